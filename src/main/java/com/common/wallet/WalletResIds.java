/*
 * Constants for wallet view ids and dimensions, each copied from the app's R class so wallet code
 * reads them from one place, with nested classes named id and dimen like R's.
 */
package com.common.wallet;

import com.lorrano.chinese.medicine.R;

/**
 * Resource ids of the wallet views.
 */
public final class WalletResIds {

    public static final class id {
        public static final int topLayout = R.id.topLayout;
        public static final int btnAddBank = R.id.btnAddBank;
    }

    public static final class dimen {
        public static final int bankBottomHeight = R.dimen.bankBottomHeight;
        public static final int bankMargin = R.dimen.bankMargin;
    }
}
