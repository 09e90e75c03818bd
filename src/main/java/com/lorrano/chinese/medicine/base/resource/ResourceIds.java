/*
 * Re-exports generated R ids of the ting screens as constants, grouped into id, layout and string
 * classes, so every value here follows the app's R class.
 */
package com.lorrano.chinese.medicine.base.resource;

import com.lorrano.chinese.medicine.R;

/**
 * Resource ids of the ting screens, grouped by kind.
 */
public final class ResourceIds {

    public static final class id {
        public static final int frameLayout = R.id.frameLayout;
        public static final int tvResult1 = R.id.tvResult1;
        public static final int tvResult2 = R.id.tvResult2;
    }

    public static final class layout {
        public static final int act_analyzs_ting_report = R.layout.act_analyzs_ting_report;
        public static final int act_ting_main = R.layout.act_ting_main;
    }

    /**
     * Each value is read through R, so a renamed or removed string breaks the build here rather
     * than failing at run time.
     */
    public static final class string {
        public static final int tcmMyTingTitle = R.string.tcmMyTingTitle;
        public static final int tcmNoTingRecord = R.string.tcmNoTingRecord;
        public static final int tcmVoiceAnalyzsReport = R.string.tcmVoiceAnalyzsReport;
    }
}
