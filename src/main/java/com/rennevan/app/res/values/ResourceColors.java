/*
 * Gives the record screen's two color ids stable names.
 */
package com.rennevan.app.res.values;

import com.lorrano.chinese.medicine.R;

/**
 * Color ids of the four-diagnose record screen.
 */
public final class ResourceColors {
    public static final int common_theme_color = R.color.common_theme_color;
    public static final int tcm_common_text_color = R.color.tcm_common_text_color;
}
