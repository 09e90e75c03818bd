/*
 * Mirrors the names of R's nested classes (layout, string, id, color), so code can write
 * RiskAssessRes.id.frame the way it would write R.id.frame. Entries that name the generated R
 * class by its full package follow it. The two numeric entries do not.
 */
package com.rennevan.risk.assess;

/**
 * Resource ids of the risk assessment screens. Numbered values must equal the app's generated ids.
 */
public final class RiskAssessRes {

    public static final class layout {
        /**
         * A fixed number, unlike frame_risk_assess1 below. It has to be changed by hand if the
         * generated layout id moves.
         */
        public static final int act_tcm_common_fram_layout = 0x7f0b0039;
        public static final int frame_risk_assess1 = com.lorrano.chinese.medicine.R.layout.frame_risk_assess1;
    }

    public static final class string {
        public static final int tcmGastrosiaRiskAssess = com.lorrano.chinese.medicine.R.string.tcmGastrosiaRiskAssess;
        public static final int tcmRiskAssessBT = com.lorrano.chinese.medicine.R.string.tcmRiskAssessBT;
        public static final int tcmRiskAssessSurveyTip = com.lorrano.chinese.medicine.R.string.tcmRiskAssessSurveyTip;
    }

    public static final class id {
        /**
         * Like act_tcm_common_fram_layout, this is a fixed number among R references.
         */
        public static final int frame = 0x7f09010e;
        public static final int btnAssessNow = com.lorrano.chinese.medicine.R.id.btnAssessNow;
        public static final int btnStomachHealthyConsult = com.lorrano.chinese.medicine.R.id.btnStomachHealthyConsult;
        public static final int tcmCaseUpload = com.lorrano.chinese.medicine.R.id.tcmCaseUpload;
        public static final int tcmSiZhenImport = com.lorrano.chinese.medicine.R.id.tcmSiZhenImport;
        public static final int tcmQuestionnaireSurvey = com.lorrano.chinese.medicine.R.id.tcmQuestionnaireSurvey;
        public static final int tcmCheckReport = com.lorrano.chinese.medicine.R.id.tcmCheckReport;
        public static final int tcmChip = com.lorrano.chinese.medicine.R.id.tcmChip;
    }

    public static final class color {
        public static final int common_bk_red = com.lorrano.chinese.medicine.R.color.common_bk_red;
    }
}
