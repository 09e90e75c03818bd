/*
 * Four view ids for the qie dialogs: btnClose and imgClose are fixed literals, and the other two
 * are read from R.
 */
package com.lorrano.chinese.medicine.base.lib.res;

import com.lorrano.chinese.medicine.R;

/**
 * View ids of the qie dialogs.
 */
public final class ResourceIds {
    public static final int btnClose = 0x7f090049;
    public static final int btnUpload = R.id.btnUpload;
    public static final int imgClose = 0x7f090161;
    public static final int myVideoView = R.id.myVideoView;
}
