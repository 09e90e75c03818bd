/*
 * Recording screen built on the base record activity, adding an enable flag, a static slot for the
 * result screen's class, and a state-toggle callback that does nothing by default.
 */
package com.common.video;

import com.common.video.record.VideoRecordActivity;

/**
 * 功能：视频录制界面
 */
public class RecordedActivity extends VideoRecordActivity {
	
	protected boolean recordEnabled = true;
	
	/**
	 * 视频录制的结果二级界面
	 */
	public static Class<?> resultActivityClass;
	
	/**
	 * 状态切换的回调，默认不做处理
	 */
	public class ToggleHandler{
		protected ToggleHandler(){
		}

		public void onToggle(boolean isSharing){
			
		}
	}
	
	/**
	 * Subclasses can replace this with their own handler to react to toggles.
	 */
	protected ToggleHandler stateListener = new ToggleHandler();
}
