/*
 * Empty activity that only exposes two static class references for other code to set.
 */
package com.common.video;

import android.app.Activity;

public class EditVideoActivity extends Activity{

	public static Class<?> cutSizeActivityClass;
	
	public static Class<?> cutTimeActivityClass;
}
