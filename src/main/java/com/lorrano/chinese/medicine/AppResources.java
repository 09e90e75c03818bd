/*
 * Constant holders that copy resource ids under plain names, one nested class per resource kind:
 * view ids, layouts, strings, drawables, colors and dimensions. Each field is a public static
 * final int read without an instance, so code can refer to AppResources.IdRes.tvTitle and the like
 * in place of the R class. Most entries point at the generated R constant of the same name; a few
 * hold a number written out in full, which stays as written whatever R holds, and both kinds are
 * read alike.
 */
package com.lorrano.chinese.medicine;

/**
 * Resource ids of the app shell, grouped by kind.
 */
public final class AppResources {

    /**
     * View ids listed in alphabetical order of field name, each field named exactly as the R id it
     * holds or stands for, so a new id fits in under its R name.
     */
    public static final class IdRes {
        public static final int bottom = 0x7f090035;
        public static final int btnExperience = R.id.btnExperience;
        public static final int frBankManage = R.id.frBankManage;
        public static final int frColl = R.id.frColl;
        public static final int frFourDiagnoseQie = R.id.frFourDiagnoseQie;
        public static final int frFourDiagnoseTing = R.id.frFourDiagnoseTing;
        public static final int frFourDiagnoseWang = R.id.frFourDiagnoseWang;
        public static final int frFourDiagnoseWen = R.id.frFourDiagnoseWen;
        public static final int frGuidance = R.id.frGuidance;
        public static final int frLogin = 0x7f0900ed;
        public static final int frMessageManage = R.id.frMessageManage;
        public static final int frStomachRiskAssessment = R.id.frStomachRiskAssessment;
        public static final int frTCMEMR = R.id.frTCMEMR;
        public static final int frTCMSiZhen = R.id.frTCMSiZhen;
        public static final int frWalletDifference = R.id.frWalletDifference;
        public static final int frWalletIncome = R.id.frWalletIncome;
        public static final int frWelcome = R.id.frWelcome;
        public static final int frame = 0x7f09010e;
        public static final int imgContent = R.id.imgContent;
        public static final int imgLogo = 0x7f09016a;
        public static final int imgMainBg = R.id.imgMainBg;
        public static final int imgQie = R.id.imgQie;
        public static final int imgTing = R.id.imgTing;
        public static final int imgWang = R.id.imgWang;
        public static final int imgWen = R.id.imgWen;
        public static final int liLoginLayout = 0x7f0901bc;
        public static final int liPointList = R.id.liPointList;
        public static final int liRiskAssess = R.id.liRiskAssess;
        public static final int liRiskVisit = R.id.liRiskVisit;
        public static final int slidMenu = R.id.slidMenu;
        public static final int stubPrev = R.id.stubPrev;
        public static final int taAuth = R.id.taAuth;
        public static final int taDiagnose = R.id.taDiagnose;
        public static final int taHealthRecord = R.id.taHealthRecord;
        public static final int taMessageManage = R.id.taMessageManage;
        public static final int taPersionInfo = R.id.taPersionInfo;
        public static final int taRiskAssessment = R.id.taRiskAssessment;
        public static final int taSet = R.id.taSet;
        public static final int taSmartAssert = R.id.taSmartAssert;
        public static final int taTCMEMR = R.id.taTCMEMR;
        public static final int taTCMSiZhen = R.id.taTCMSiZhen;
        public static final int taUser = R.id.taUser;
        public static final int taWalletDifference = R.id.taWalletDifference;
        public static final int taWalletWithdraw = R.id.taWalletWithdraw;
        public static final int tcmPharmacyRecommend = R.id.tcmPharmacyRecommend;
        public static final int tjCircle = R.id.tjCircle;
        public static final int top = 0x7f0902e2;
        public static final int tvContent = R.id.tvContent;
        public static final int tvInformationCollection = R.id.tvInformationCollection;
        public static final int tvName = 0x7f090326;
        public static final int tvStomachRiskAssessment = R.id.tvStomachRiskAssessment;
        public static final int tvStomachRiskVist = R.id.tvStomachRiskVist;
        public static final int tvTime = 0x7f09036d;
        public static final int tvTitle = R.id.tvTitle;
        public static final int viewJG1 = R.id.viewJG1;
        public static final int viewJG2 = R.id.viewJG2;
    }

    /**
     * Layout ids in the same name-for-name form as IdRes, one with a literal number and the rest
     * from R.layout.
     */
    public static final class LayoutRes {
        public static final int act_welcome = R.layout.act_welcome;
        public static final int activity_main = 0x7f0b0063;
        public static final int adapt_history_record_item = R.layout.adapt_history_record_item;
        public static final int dlg_home_guidance = R.layout.dlg_home_guidance;
        public static final int frame_gastrosia_layout = R.layout.frame_gastrosia_layout;
        public static final int frame_health1 = R.layout.frame_health1;
        public static final int frame_information_collection = R.layout.frame_information_collection;
        public static final int lib_cus_taiji = R.layout.lib_cus_taiji;
        public static final int lib_welcome_slid_view = R.layout.lib_welcome_slid_view;
    }

    /**
     * String ids named as their string resources, including names that differ only by a suffix,
     * such as wen and wen1, which are separate resources.
     */
    public static final class StringRes {
        public static final int next = 0x7f0e0135;
        public static final int qie = R.string.qie;
        public static final int smart_qie = R.string.smart_qie;
        public static final int smart_ting = R.string.smart_ting;
        public static final int smart_wang = R.string.smart_wang;
        public static final int smart_wen = 0x7f0e019c;
        public static final int tcmAuth = R.string.tcmAuth;
        public static final int tcmHomeGuidanceAssessTip = R.string.tcmHomeGuidanceAssessTip;
        public static final int tcmHomeGuidanceDiagnoseTip = R.string.tcmHomeGuidanceDiagnoseTip;
        public static final int tcmHomeGuidanceTJTip = R.string.tcmHomeGuidanceTJTip;
        public static final int tcmIKnow = R.string.tcmIKnow;
        public static final int tcmNoAuth = R.string.tcmNoAuth;
        public static final int tcmStartOneKeyLogin = 0x7f0e026a;
        public static final int tcmWangUpload = R.string.tcmWangUpload;
        public static final int tcmWelcomeTipContent1 = R.string.tcmWelcomeTipContent1;
        public static final int tcmWelcomeTipContent2 = R.string.tcmWelcomeTipContent2;
        public static final int tcmWelcomeTipContent3 = R.string.tcmWelcomeTipContent3;
        public static final int tcmWelcomeTipTitle1 = R.string.tcmWelcomeTipTitle1;
        public static final int tcmWelcomeTipTitle2 = R.string.tcmWelcomeTipTitle2;
        public static final int tcmWelcomeTipTitle3 = R.string.tcmWelcomeTipTitle3;
        public static final int waiting = 0x7f0e02fc;
        public static final int wang = R.string.wang;
        public static final int wen = R.string.wen;
        public static final int wen1 = R.string.wen1;
    }

    /**
     * Drawable ids, all taken from R.drawable under the same names.
     */
    public static final class DrawableRes {
        public static final int tcm_logo = R.drawable.tcm_logo;
        public static final int tcm_person_img_head = R.drawable.tcm_person_img_head;
        public static final int tcm_taiji = R.drawable.tcm_taiji;
        public static final int tcm_welcome_guide_img1 = R.drawable.tcm_welcome_guide_img1;
        public static final int tcm_welcome_guide_img2 = R.drawable.tcm_welcome_guide_img2;
        public static final int tcm_welcome_guide_img3 = R.drawable.tcm_welcome_guide_img3;
    }

    /**
     * Color resource ids, not color values; they still have to be resolved through the resources
     * to get a color.
     */
    public static final class ColorRes {
        public static final int common_layout_bk = R.color.common_layout_bk;
        public static final int common_theme_color = R.color.common_theme_color;
        public static final int common_tip_color = R.color.common_tip_color;
    }

    /**
     * Dimension resource ids, not sizes; resolving them through the resources gives pixel values
     * for the current screen.
     */
    public static final class DimenRes {
        public static final int tcmBottomHeight = R.dimen.tcmBottomHeight;
        public static final int tcmHeadImgSize = R.dimen.tcmHeadImgSize;
        public static final int tcmPointMargin = R.dimen.tcmPointMargin;
        public static final int tcmPointSize = R.dimen.tcmPointSize;
        public static final int titleHeight = 0x7f07012c;
    }
}
