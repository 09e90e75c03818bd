package com.common.video;

import android.app.Activity;

/**
 * 功能：设置输出视频的尺寸
 */
public class CutSizeActivity extends Activity {
}
