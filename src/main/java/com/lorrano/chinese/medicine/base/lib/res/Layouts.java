/*
 * A single constant copying R.layout.lib_tcm_video so callers read it from this package.
 */
package com.lorrano.chinese.medicine.base.lib.res;

import com.lorrano.chinese.medicine.R;

/**
 * Layout ids of the qie dialogs.
 */
public final class Layouts {
    public static final int lib_tcm_video = R.layout.lib_tcm_video;
}
