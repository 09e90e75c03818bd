/*
 * Gives the fetch and no-data string ids of the four-diagnose screen stable names.
 */
package com.rennevan.app.res.values;

import com.lorrano.chinese.medicine.R;

/**
 * String ids of the four-diagnose record screen.
 */
public final class ResourceStrings {
    public static final int getQieData = R.string.getQieData;
    public static final int getTingData = R.string.getTingData;
    public static final int getWangData = R.string.getWangData;
    public static final int getWenData = R.string.getWenData;
    public static final int tcmNoWangData = R.string.tcmNoWangData;
    public static final int tcmNoWangData1 = R.string.tcmNoWangData1;
    public static final int tcmNoWenData = R.string.tcmNoWenData;
    public static final int tcmNoWenData1 = R.string.tcmNoWenData1;
    /**
     * These two are fixed numbers and don't follow the generated R ids as the entries above do.
     */
    public static final int tcmWangNoOpen = 0x7f0e02b4;
    public static final int tcmWenNoOpen = 0x7f0e02c3;
}
