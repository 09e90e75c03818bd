/*
 * Groups the layout, view and dimension ids used by the qie recording screen.
 */
package com.lorrano.chinese.medicine.resources.qie;

import com.lorrano.chinese.medicine.R;

/**
 * Resource ids of the qie recording screen. Numbered values must equal the app's generated ids.
 */
public final class QieResources {

    public static final class Layout {
        public static final int act_tcm_qie_record = R.layout.act_tcm_qie_record;
    }

    public static final class Id {
        /**
         * A fixed number, not an R reference, so it won't follow a change of the generated ids.
         */
        public static final int imgRecord = 0x7f09017a;
    }

    public static final class Dimen {
        public static final int tcmPadding1 = R.dimen.tcmPadding1;
        public static final int tcmQieRecordMargin = R.dimen.tcmQieRecordMargin;
        public static final int margin1 = 0x7f0700aa;
    }
}
