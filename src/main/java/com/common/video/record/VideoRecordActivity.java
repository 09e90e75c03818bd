/*
 * Activity that drives video recording: onCreate inflates the layout, starts accelerometer
 * orientation tracking, binds the record surface and button, and creates the save directory on a
 * background thread. One button switches between startRecording and stopRecording using the
 * recording flag, and the orientation at the moment recording starts is handed to the surface.
 * Sensor listening is dropped in onPause and restored in onResume, while onStop stops recording
 * and onDestroy stops the surface.
 */
package com.common.video.record;

import android.app.Activity;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import java.io.File;

/**
 * 功能：录制视频界面。录制按钮的事件处理
 */
public class  VideoRecordActivity extends Activity implements View.OnClickListener,
			VideoRecordSurface.RecordListener{

	private SensorManager sensorManager;
	
	/**
	 * 视频录制容器
	 */
	private VideoRecordSurface recordSurface;
	
	/**
	 * 视频录制按钮
	 */
	protected ImageView recordButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The layout must be set before the findViewById calls below, otherwise they return null.
		initLayout();
		sensorManager = (SensorManager) getSystemService(Activity.SENSOR_SERVICE);
		accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		orientationListener = new OrientationListener();
		sensorManager.registerListener(orientationListener, accelerometer,
				SensorManager.SENSOR_DELAY_UI);
		recordSurface = ((VideoRecordSurface)findViewById(ResourceIds.IdRes.vrRecord));
		recordButton = (ImageView)findViewById(ResourceIds.IdRes.imgRecord);
		recordButton.setOnClickListener(this);
		// Must run before the path is given to the surface and read by the thread; subclasses
		// override it to change the folder.
		initVideoPath();
		recordSurface.setVideoPath(videoPath);
		new Thread(){
			@Override
			public void run() {
				super.run();
				File file = new File(videoPath);
				if(!file.exists()){
					// Also creates any missing parent folders; a false result is ignored.
					file.mkdirs();
				}
			}
		}.start();
		
	}
	
	public String getVideoPath(){
		return recordSurface.getSaveVideoPath();
	}
	
	protected String videoPath;
	
	protected void initVideoPath(){
		videoPath = "/mnt/sdcard/tcm/video";
	}
	
	protected void initLayout(){
		setContentView(ResourceIds.LayoutRes.lib_video_record);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		recordSurface.stopRecord();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		recordSurface.stop();
	}

	
	/*************************************************Orientation*******************************************************************/
	/**视频录制的时候变换拍摄角度*/
	private OrientationListener orientationListener;
	/** 加速度传感器 */
	private Sensor accelerometer;
	
	@Override
	protected void onPause() {
		// 取消注册方向传感器监听
		sensorManager.unregisterListener(orientationListener);
		super.onPause();
	}
	
	/**注册传感器*/
	@Override
	protected void onResume() {
		
		// 重新注册方向传感器监听
		sensorManager.registerListener(orientationListener, accelerometer,
				SensorManager.SENSOR_DELAY_UI);
		super.onResume();
	}
	
	/**
	 * 录制按钮是否被点了
	 */
	private boolean recording = false;
	
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Only the record button toggles; other clicks are ignored.
		if(id == ResourceIds.IdRes.imgRecord){
			if(!recording){
				startRecording();
			}
			else{
				stopRecording();
			}
		}
	}

	/**
	 * 开始视频录制
	 */
	public void startRecording() {
		recording = true;
		// The orientation is sampled once here, so turning the device mid-recording does not
		// change it.
		recordSurface.record(this, orientationListener.getOrientation());
	}
	
	/**
	 * 结束视频录制
	 */
	public void stopRecording(){
		recording = false;
		recordSurface.stop();
		recordSurface.repCamera();
	}
}
