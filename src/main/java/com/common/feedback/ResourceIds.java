/*
 * Holds the feedback screen's layout, string, view and dimension ids as int constants in nested
 * classes named after the resource kinds, so callers write ResourceIds.id.btnCommit much as they
 * would with R.
 */
package com.common.feedback;

import com.lorrano.chinese.medicine.R;

/**
 * Resource ids of the feedback screen. Numbered values must equal the app's generated ids.
 */
public final class ResourceIds {

    public static final class layout {
        public static final int act_feedback = R.layout.act_feedback;
        public static final int lib_img_layout = R.layout.lib_img_layout;
    }

    public static final class string {
        public static final int feedback = 0x7f0e00e0;
    }

    public static final class id {
        public static final int fbSelectPhoto = R.id.fbSelectPhoto;
        public static final int btnCommit = R.id.btnCommit;
        /**
         * Same literal as imgClose in the lib.res ResourceIds. Fields given as R references follow
         * the generated class, while literals like this one stay fixed when the resources change.
         */
        public static final int imgClose = 0x7f090161;
        public static final int imgPhoto = 0x7f090174;
        public static final int frClose = 0x7f0900e0;
    }

    public static final class dimen {
        public static final int feedbackEditHeight = R.dimen.feedbackEditHeight;
        public static final int feedbackMargin = R.dimen.feedbackMargin;
        public static final int feedbackEditMinHeight = R.dimen.feedbackEditMinHeight;
        public static final int commonBtnHeight = 0x7f070059;
        public static final int titleHeight = 0x7f07012c;
    }
}
