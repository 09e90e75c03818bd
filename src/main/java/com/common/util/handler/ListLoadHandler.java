/*
 * Subclass of android.os.Handler that adds no behavior of its own.
 */
package com.common.util.handler;

import android.os.Handler;

public class ListLoadHandler extends Handler {

}
