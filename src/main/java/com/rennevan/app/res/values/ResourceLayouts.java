/*
 * Gives the four-diagnose frame layout id a stable name.
 */
package com.rennevan.app.res.values;

import com.lorrano.chinese.medicine.R;

/**
 * Layout ids of the four-diagnose record screen.
 */
public final class ResourceLayouts {
    public static final int frame_four_diagnose = R.layout.frame_four_diagnose;
}
