package com.common.video;

import android.app.Activity;

/**
 * 功能：裁剪视频视频时间段
 */
public class CutTimeActivity extends Activity {
}
