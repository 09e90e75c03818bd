/*
 * Groups the common screens' resource ids into nested classes by kind: ids, layouts, strings,
 * drawables, colors, dimensions and animations. IdRes, ViewIds, LayoutRes and StringRes hold fixed
 * int literals, while the drawable, color, dimension and animation classes read R. Only the first
 * four therefore have to be edited by hand when the generated ids shift. A literal that no longer
 * matches still compiles and only fails when a screen looks it up.
 */
package com.rennevan.common;

import com.lorrano.chinese.medicine.R;

/**
 * Resource ids of the common screens and dialogs, grouped by kind.
 */
public final class ResourceIds {

    /**
     * Each literal is checked only at run time: a stale value makes findViewById return null or a
     * different view rather than failing the build.
     */
    public static final class IdRes {
        public static final int btnCancel = 0x7f090046;
        /**
         * Same literal as btnClose in the lib.res ResourceIds, so both names reach one view id and
         * a change has to be made in both places.
         */
        public static final int btnClose = 0x7f090049;
        public static final int btnContinueRecord = 0x7f09004d;
        public static final int btnDiagnosis = 0x7f09004e;
        public static final int btnFinish = 0x7f090051;
        public static final int btnLogin = 0x7f090056;
        public static final int btnOk = 0x7f09005a;
        public static final int btnRestore = 0x7f090061;
        public static final int btnRiskAssessment = 0x7f090062;
        public static final int ckAllSelect = 0x7f09009e;
        public static final int dpDataPicker = 0x7f0900b2;
        public static final int emptyView = 0x7f0900b7;
        public static final int etInputName = 0x7f0900c2;
        public static final int frameChangePhone = 0x7f09010f;
        public static final int framePersionInfo = 0x7f090113;
        public static final int frameSelect = 0x7f090115;
        public static final int imgPersionPhoto = 0x7f090172;
        /**
         * Equal to imgPhoto in the feedback ResourceIds; the two are kept in step by hand.
         */
        public static final int imgPhoto = 0x7f090174;
        public static final int liButtonBottom = 0x7f0901b5;
        public static final int liPhone = 0x7f0901c7;
        public static final int liPhoneCode = 0x7f0901c8;
        public static final int liPhotoBottom = 0x7f0901ca;
        public static final int record_list = 0x7f090228;
        public static final int stAuth = 0x7f09025d;
        public static final int stBlood = 0x7f09025f;
        public static final int stHeight = 0x7f090265;
        public static final int stPersionPhoto = 0x7f09026d;
        public static final int stPhone = 0x7f09026e;
        public static final int stSex = 0x7f090274;
        public static final int stUserName = 0x7f090279;
        public static final int stWeight = 0x7f09027c;
        public static final int topName = 0x7f0902e6;
        public static final int tvAllUpload = 0x7f0902f2;
        public static final int tvNoRecord = 0x7f09032f;
        public static final int tvRecordName = 0x7f09034f;
        /**
         * tvTip and tvTip1 are consecutive literals for two separate views.
         */
        public static final int tvTip = 0x7f09036f;
        public static final int tvTip1 = 0x7f090370;
        /**
         * tv_cancle and tv_sure hold different values from ViewIds.tvCancel and ViewIds.tvOk, so
         * each pair resolves to different views.
         */
        public static final int tv_cancle = 0x7f090384;
        public static final int tv_sure = 0x7f09038d;
        /**
         * The risk tests look this id up with findViewById to reach the WebView whose terminal
         * JavaScript interface they call.
         */
        public static final int webView = 0x7f0903a3;
    }

    /**
     * A second group of literal view ids, kept apart from IdRes; no value here repeats one there.
     */
    public static final class ViewIds {
        public static final int etHeight = 0x7f0900c1;
        public static final int etWeight = 0x7f0900c9;
        public static final int liLoginItem = 0x7f0901bb;
        public static final int liSex = 0x7f0901d1;
        public static final int liUserName = 0x7f0901d5;
        public static final int reHeight = 0x7f090225;
        public static final int reWeight = 0x7f090226;
        public static final int stMan = 0x7f090267;
        public static final int stWoman = 0x7f09027e;
        public static final int stubAuth = 0x7f090282;
        public static final int tvCancel = 0x7f0902f8;
        public static final int tvOk = 0x7f090338;
        public static final int wvPersionInfo = 0x7f0903ab;
    }

    /**
     * Layout ids as literals; act_persion_info_set and act_persion_info_set1 are distinct values,
     * so each names its own layout.
     */
    public static final class LayoutRes {
        public static final int act_empty_layout = 0x7f0b0025;
        public static final int act_image_crop = 0x7f0b0027;
        public static final int act_image_select = 0x7f0b0028;
        public static final int act_persion_info_set = 0x7f0b002e;
        public static final int act_persion_info_set1 = 0x7f0b002f;
        public static final int act_tcm_login = 0x7f0b0040;
        public static final int act_tcm_change_phone = 0x7f0b0036;
        public static final int act_tcm_common_webview_layout = 0x7f0b003a;
        public static final int act_tcm_date_picker = 0x7f0b003b;
        public static final int act_tcm_persion_info = 0x7f0b0041;
        public static final int act_tcm_record_success = 0x7f0b0049;
        public static final int dlg_four_diagnose_result = 0x7f0b00a6;
        public static final int dlg_more_layout = 0x7f0b00a8;
        public static final int dlg_persion_img_layout = 0x7f0b00a9;
        public static final int dlg_sure_tip = 0x7f0b00ad;
        public static final int dlg_tcm_delete = 0x7f0b00af;
        public static final int dlg_tcm_rename = 0x7f0b00b0;
        public static final int frame_tcm_persion_info = 0x7f0b00c7;
        public static final int lib_tcm_webview_layout = 0x7f0b0104;
    }

    /**
     * String ids as literals; Resources.getString with a value that matches no string throws
     * Resources.NotFoundException at run time.
     */
    public static final class StringRes {
        public static final int authSuccess = 0x7f0e0058;
        public static final int commonClose = 0x7f0e0084;
        public static final int finish = 0x7f0e00e6;
        public static final int getPhoneCode = 0x7f0e00f7;
        public static final int man = 0x7f0e0123;
        public static final int no = 0x7f0e0136;
        public static final int picCrop = 0x7f0e0149;
        public static final int picSelect = 0x7f0e014a;
        public static final int tcmChangePic = 0x7f0e01bf;
        public static final int tcmFileNameNoNull = 0x7f0e01e3;
        public static final int tcmHome = 0x7f0e01ef;
        public static final int tcmInputRightName = 0x7f0e0202;
        public static final int tcmInputRightName1 = 0x7f0e0203;
        public static final int tcmInputWeight = 0x7f0e0205;
        public static final int tcmIsUpload = 0x7f0e0208;
        public static final int tcmLegalNotice = 0x7f0e020a;
        public static final int tcmNoSet = 0x7f0e0220;
        public static final int tcmSelectSex = 0x7f0e0258;
        public static final int tcmSetHeight = 0x7f0e025b;
        public static final int tcmSetSex = 0x7f0e025c;
        public static final int tcmSetUserName = 0x7f0e025d;
        public static final int tcmSetWeight = 0x7f0e025e;
        public static final int tcmStartAsess = 0x7f0e0267;
        public static final int tcmStomachHealthyProtocol = 0x7f0e0274;
        public static final int tcm_change_phone = 0x7f0e02c9;
        public static final int tcm_protocol_name = 0x7f0e02cd;
        public static final int waiting = 0x7f0e02fc;
        public static final int woman = 0x7f0e030e;
        public static final int yes = 0x7f0e0310;
    }

    /**
     * From here on, each group reads R, so these values follow the generated class without hand
     * edits.
     */
    public static final class DrawableRes {
        public static final int tcm_get_phone_code_bk = R.drawable.tcm_get_phone_code_bk;
        public static final int tcm_get_phone_code_bk1 = R.drawable.tcm_get_phone_code_bk1;
        public static final int tcm_person_img_head = R.drawable.tcm_person_img_head;
    }

    public static final class ColorRes {
        public static final int common_text_color1 = R.color.common_text_color1;
        public static final int white = R.color.white;
    }

    public static final class DimenRes {
        public static final int tcmBottomHeight = R.dimen.tcmBottomHeight;
        public static final int tcmHeadImgSize = R.dimen.tcmHeadImgSize;
        public static final int tcmMargin = R.dimen.tcmMargin;
        public static final int tcmTitleHeight = R.dimen.tcmTitleHeight;
    }

    /**
     * Animation ids from R; enter and exit are two separate resources.
     */
    public static final class AnimIds {
        public static final int enter = R.anim.enter;
        public static final int exit = R.anim.exit;
    }
}
