/*
 * String id constants, two copied from R and two written as literal numbers; all are plain ints
 * read statically.
 */
package com.lorrano.chinese.medicine.base.lib.res;

import com.lorrano.chinese.medicine.R;

/**
 * String ids of the qie dialogs.
 */
public final class Strings {
    public static final int no = 0x7f0e0136;
    public static final int tcmQieRecordSuccessTip = R.string.tcmQieRecordSuccessTip;
    public static final int tcmQieZYTip = R.string.tcmQieZYTip;
    public static final int yes = 0x7f0e0310;
}
