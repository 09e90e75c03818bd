/*
 * Holds the integer handles this UI module passes to Android resource APIs, grouped into nested
 * classes by resource kind: view ids, strings, styles, layouts, dimensions, drawables, and
 * styleable attribute sets. There are no methods, no mutable state and no call order; every member
 * is a static final field read by qualified name, such as ResourceIds.IdRes.btnOk. The Styleable
 * group pairs each int[] attribute array with index constants, one per position, used to read a
 * TypedArray obtained with that array. The numbers are meaningful only while they match the
 * identifiers the packaged resources carry.
 */
package com.common.ui;

/**
 * Only nested constant holders live here. Each static final int with a literal initializer is a
 * compile-time constant, so Java copies its value into every class that reads it; after changing a
 * number, every such class must be recompiled or it keeps the old value. The int[] fields in
 * Styleable are not compile-time constants and are read at run time through the reference.
 */
public final class ResourceIds {

    /**
     * View identifiers, given to lookups such as View.findViewById or Activity.findViewById. A
     * lookup with an id that no view in the searched hierarchy carries returns null rather than
     * failing, so a wrong value here shows up later as a NullPointerException at the first use of
     * the view.
     */
    public static final class IdRes {
        public static final int btnOk = 2131296346;
        public static final int btnTitleRight = 2131296374;
        public static final int btnChangePhone = 2131296328;
        /**
         * Both btnX and btn_X spellings occur in this class as separate fields with separate
         * values, so a caller must use the exact field that matches the view it wants.
         */
        public static final int btn_ChangePhoneCheckCode = 2131296380;
        public static final int btn_ChangePhoneCommit = 2131296381;
        public static final int btn_CommitSuggert = 2131296382;
        public static final int btn_PasswordCommit = 2131296383;
        public static final int btn_PhoneCall = 2131296384;
        public static final int btn_PhoneCancel = 2131296385;
        public static final int btn_dgPhotoCamera = 2131296390;
        public static final int btn_dgPhotoPic = 2131296391;
        public static final int btn_dlgTipOk = 2131296393;
        public static final int corner_icon = 2131296422;
        /**
         * Generic names such as edittext, empty, img, num and text are still single ids: every
         * view a layout tags with one of them shares the value, and findViewById returns the first
         * match in the hierarchy it searches.
         */
        public static final int edittext = 2131296437;
        public static final int empty = 2131296438;
        public static final int etContacts = 2131296445;
        public static final int etContactsWay = 2131296446;
        public static final int etQuestion = 2131296453;
        public static final int et_ChangePhoneInputAccount = 2131296458;
        public static final int et_ChangePhoneInputCheckCode = 2131296459;
        public static final int et_ChangePhoneInputNewPhone = 2131296460;
        public static final int et_inputNewPassword = 2131296461;
        public static final int et_inputOldPassword = 2131296462;
        public static final int et_inputSurePassword = 2131296463;
        public static final int frClose = 2131296480;
        public static final int frameTitleRight = 2131296534;
        public static final int img = 2131296599;
        public static final int imgAdd = 2131296600;
        public static final int imgArray = 2131296601;
        public static final int imgClose = 2131296609;
        public static final int imgMessagImg = 2131296622;
        public static final int imgPhoneCall = 2131296627;
        public static final int imgPhoto = 2131296628;
        public static final int imgTip = 2131296645;
        public static final int imgTitleLeft = 2131296647;
        public static final int imgTitleLeft1 = 2131296648;
        public static final int imgTitleRight = 2131296649;
        public static final int inCommonUiAccount = 2131296660;
        public static final int inCommonUiHelp = 2131296661;
        public static final int inCommonUiPassword = 2131296662;
        public static final int iqclass_dialog_progressLinear = 2131296664;
        public static final int itemBar_title = 2131296667;
        public static final int item_img_title = 2131296668;
        public static final int itembar = 2131296670;
        public static final int liMessagImg = 2131296701;
        /**
         * The same field name also exists in StringRes with a different value (2131296758 here,
         * 2131624225 there); the enclosing class in the qualified name decides which resource is
         * meant.
         */
        public static final int load_phone_check = 2131296758;
        public static final int load_phone_number = 2131296759;
        /**
         * num (2131296780) and number (2131296781) are different ids, so a view tagged with one is
         * not found by a lookup using the other.
         */
        public static final int num = 2131296780;
        public static final int number = 2131296781;
        public static final int passord = 2131296785;
        /**
         * The three photo ids are separate constants with neighbouring but unrelated values; code
         * that walks them has to name each field rather than add 1 to the previous one.
         */
        public static final int phPhoto1 = 2131296786;
        public static final int phPhoto2 = 2131296787;
        public static final int phPhoto3 = 2131296788;
        /**
         * Not the same constant as StringRes.phone (2131624260); passing this view id where a
         * string id is expected reads a different resource or fails to resolve.
         */
        public static final int phone = 2131296789;
        public static final int radioButton = 2131296797;
        public static final int stAccountInfo = 2131296859;
        public static final int stChangePhone = 2131296864;
        public static final int stNotifyMessage = 2131296872;
        public static final int stNotifyShakeTip = 2131296873;
        public static final int stNotifySoundTip = 2131296874;
        public static final int stNotifyVoiceTip = 2131296875;
        public static final int stPassword = 2131296876;
        public static final int stSettingClient = 2131296881;
        public static final int stSettingSafety = 2131296882;
        public static final int stSettingSuggest = 2131296883;
        /**
         * text, text_view and textView are three distinct ids. Declaration order says nothing
         * about numeric order: textView (2131296978) is lower than text_view (2131296980) though
         * declared after it.
         */
        public static final int text = 2131296974;
        public static final int text_view = 2131296980;
        public static final int textView = 2131296978;
        public static final int titleContent = 2131296988;
        public static final int tvFirst = 2131297034;
        public static final int tvForgetPassword = 2131297035;
        public static final int tvInputNumber = 2131297043;
        public static final int tvLeft = 2131297047;
        public static final int tvMessageNum = 2131297054;
        public static final int tvPhoneNumber = 2131297086;
        public static final int tvRight = 2131297113;
        public static final int tvSecond = 2131297114;
        public static final int tvSettingNotifyMessage = 2131297117;
        public static final int tvSettingSafetySet = 2131297118;
        public static final int tvSettingVersionSet = 2131297119;
        public static final int tvStyle = 2131297124;
        public static final int tvSucceTip = 2131297125;
        public static final int tvText = 2131297131;
        public static final int tvThree = 2131297132;
        public static final int tvTip = 2131297135;
        public static final int tvTitleText = 2131297139;
        public static final int tvWaiting = 2131297152;
        public static final int tv_ChangePhoneNumber = 2131297155;
        public static final int tv_dlgCommonClientPhone = 2131297158;
        public static final int tv_dlgTipContent = 2131297159;
        /**
         * Like every field in IdRes, bottom, top, horizontal and vertical are view identifiers,
         * not orientation or gravity values, so they do not belong in parameters of that kind.
         */
        public static final int bottom = 2131296309;
        public static final int top = 2131296994;
        public static final int horizontal = 2131296591;
        public static final int vertical = 2131297177;
        public static final int imagview = 2131296597;
        public static final int check = 2131296410;
        public static final int content = 2131296419;
        public static final int left = 2131296682;
        public static final int right = 2131296816;
        public static final int framTop = 2131296524;
    }

    /**
     * String identifiers for Resources.getString, Context.getString or TextView.setText(int).
     * Unlike a view lookup, an id that does not resolve makes these calls throw
     * Resources.NotFoundException immediately.
     */
    public static final class StringRes {
        public static final int accountNoNull = 2131623976;
        public static final int detail = 2131624077;
        public static final int birthday = 2131624052;
        /**
         * The load fields differ only by suffix; load (2131624220), loadError (2131624221),
         * loadWaiting (2131624222) and load_check_code (2131624223) are four separate strings.
         */
        public static final int load_check_code = 2131624223;
        public static final int load = 2131624220;
        public static final int loadError = 2131624221;
        public static final int loadWaiting = 2131624222;
        public static final int load_phone_check = 2131624225;
        public static final int incomeRecord = 2131624198;
        public static final int setTitle = 2131624328;
        public static final int clearCache = 2131624066;
        public static final int commonClose = 2131624068;
        public static final int networkConnect = 2131624240;
        public static final int sureExit = 2131624356;
        public static final int networkDisconnect = 2131624241;
        public static final int dgPhotoCamera = 2131624106;
        public static final int dgPhotoPic = 2131624107;
        public static final int dlgCommonClientCall = 2131624143;
        public static final int dlgCommonClientCallTip = 2131624144;
        public static final int dlgCommonClientCancel = 2131624145;
        /**
         * The dgSetting strings are not declared in numeric order, for example
         * dgSettingInputNewPhone (2131624123) comes before dgSettingInputCheckCode (2131624120),
         * so neither position nor arithmetic on a neighbour picks the right entry.
         */
        public static final int dgSetting = 2131624108;
        public static final int dgSettingAccountInfoTitle = 2131624109;
        public static final int dgSettingYourAccount = 2131624141;
        public static final int dgSettingChangePhone = 2131624110;
        public static final int dgSettingSafetySetTitle = 2131624132;
        public static final int dgSettingClientTitle = 2131624114;
        public static final int dgSettingCommitSuccess = 2131624115;
        public static final int dgSettingCommitSuccess1 = 2131624116;
        public static final int dgSettingCommitSuggert = 2131624117;
        public static final int dgSettingForgetPassword = 2131624118;
        public static final int dgSettingInputNewPhone = 2131624123;
        public static final int dgSettingInputCheckCode = 2131624120;
        public static final int dgSettingChangePhoneTip = 2131624111;
        public static final int dgSettingCheckCode = 2131624113;
        public static final int dgSettingInputAccount = 2131624119;
        public static final int dgSettingChangePhoneTitle = 2131624112;
        /**
         * dgSettingInputNewPassword1 (2131624122) and dgSettingInputNewPassword (2131624121) are
         * different strings, and the same holds for the other pairs that differ only by a trailing
         * 1.
         */
        public static final int dgSettingInputNewPassword1 = 2131624122;
        public static final int dgSettingInputOldPassword = 2131624124;
        public static final int dgSettingInputNewPassword = 2131624121;
        public static final int dgSettingNewPassword = 2131624125;
        public static final int dgSettingNotifyMessage = 2131624126;
        public static final int dgSettingNotifyMessageTitle = 2131624127;
        public static final int dgSettingOldPassword = 2131624128;
        public static final int dgSettingSuggetQuestion = 2131624138;
        public static final int dgSettingVersionSet = 2131624140;
        public static final int dgSettingSuggestTitle = 2131624137;
        public static final int dgSettingSuggertUpload = 2131624135;
        public static final int dgSettingSuggertUpload1 = 2131624136;
        public static final int dgSettingSuggertContactsWay = 2131624134;
        public static final int dgSettingSuggertContacts = 2131624133;
        public static final int dgSettingPasswordTitle = 2131624131;
        public static final int dgSettingPasswordTip = 2131624130;
        public static final int dgSettingSurePassword = 2131624139;
        public static final int dgSettingPasswordCommit = 2131624129;
        public static final int finish = 2131624166;
        public static final int name = 2131624239;
        public static final int save = 2131624307;
        public static final int phoneNumber = 2131624263;
        public static final int phone = 2131624260;
        public static final int auth = 2131624020;
        public static final int authFail = 2131624022;
        public static final int authSuccess = 2131624024;
        public static final int noAuth = 2131624247;
        public static final int checkNewVersion = 2131624061;
        public static final int bankManage = 2131624035;
        public static final int userName = 2131624695;
        public static final int phoneCodeNoNull = 2131624261;
        public static final int userNameNoNull = 2131624696;
        public static final int inputRightCode = 2131624210;
        public static final int inputPassword = 2131624208;
        public static final int getPhoneCode = 2131624183;
        public static final int inputHeight = 2131624206;
        public static final int inputPhone = 2131624209;
        public static final int feedback = 2131624160;
        public static final int persionPhoto = 2131624259;
        public static final int phoneInputError = 2131624262;
        public static final int weight = 2131624710;
        public static final int startCollect = 2131624350;
        public static final int waiting = 2131624700;
        public static final int next = 2131624245;
        public static final int applyWithdrawDeposit = 2131624017;
        public static final int messageManage = 2131624232;
        public static final int persionInfo = 2131624258;
        public static final int exit_login = 2131624159;
        public static final int sex = 2131624331;
        public static final int renMingBi = 2131624297;
        public static final int legalNotice = 2131624219;
        public static final int height = 2131624195;
        public static final int withdrawDeposit = 2131624715;
        public static final int man = 2131624227;
        public static final int successTip = 2131624355;
        public static final int woman = 2131624718;
        public static final int inputAccount = 2131624202;
        public static final int yuan = 2131624721;
        public static final int app_name = 2131623998;
        public static final int passwordNoNull = 2131624252;
        public static final int applyWithdrawDepositSuccess = 2131624018;
        public static final int dgNotifySoundTip = 2131624104;
        public static final int dgHomeBusy = 2131624100;
        public static final int dgCommonUiPassword = 2131624094;
        public static final int dgCommonUiSetting = 2131624095;
        public static final int dgCommonUiHelp = 2131624093;
        public static final int dgCommonUiAccount = 2131624092;
        public static final int dgCommonMoney = 2131624084;
        public static final int dgCommonAlbum = 2131624079;
        public static final int dgCommonPhoto = 2131624085;
        /**
         * dgCommonAgress and dgCommonRegect are used by the names as they stand; a rename here
         * must be matched at every caller because the field name is the only link.
         */
        public static final int dgCommonAgress = 2131624078;
        public static final int dgCommonRegect = 2131624086;
        public static final int dgCommonDlgOk = 2131624080;
        public static final int dgCommonDlgTip = 2131624081;
        public static final int dgCommonSureUpload = 2131624089;
        public static final int dgCommontPhotoExample1 = 2131624097;
        public static final int dgCommontPhotoExample2 = 2131624098;
        public static final int dgCommontPhotoExample3 = 2131624099;
        /**
         * The seven weekday strings are not consecutive by day: Mondey is 2131624083, Tuesday
         * 2131624091 and Wednesday 2131624096. A mapping from a day number to one of these must
         * list the fields explicitly; adding an offset to the Mondey value lands on unrelated
         * strings.
         */
        public static final int dgCommonMondey = 2131624083;
        public static final int dgCommonTuesday = 2131624091;
        public static final int dgCommonWednesday = 2131624096;
        public static final int dgCommonThursday = 2131624090;
        public static final int dgCommonFriday = 2131624082;
        public static final int dgCommonSaturday = 2131624087;
        public static final int dgCommonSunday = 2131624088;
        public static final int dgHomeEmpty = 2131624101;
        public static final int dgNotifyMessage = 2131624102;
        public static final int dgNotifyShakeTip = 2131624103;
        public static final int dgNotifyVoiceTip = 2131624105;
    }

    /**
     * Style identifiers, passed where the platform takes a style or theme resource, such as the
     * theme argument of a Dialog constructor or a default style for a view.
     */
    public static final class Style {
        public static final int customDialogStyle = 2131689887;
        public static final int common_line_style = 2131689885;
        public static final int common_jg_line_style = 2131689884;
        public static final int common_title_line_style = 2131689886;
        /**
         * The three DGDialog_ styles are distinct values, so switching a dialog between full
         * screen, transparent full screen and transparent without a title means passing a
         * different field, not combining them.
         */
        public static final int DGDialog_Fullscreen = 2131689637;
        public static final int setting_line_style = 2131689914;
        public static final int safety_setting_item_style = 2131689913;
        public static final int DGDialog_Fullscreen_Transparent = 2131689638;
        public static final int DGDialog_NoTitle_Transparent = 2131689639;
        public static final int commonButtonStyle = 2131689882;
        public static final int commonTextViewStyle = 2131689883;
        public static final int DGSettingLayoutStyle = 2131689640;
        public static final int setting_password_text_style = 2131689917;
        public static final int setting_password_edit_style = 2131689915;
        public static final int setting_password_text_style1 = 2131689918;
        public static final int setting_password_layout_style = 2131689916;
    }

    /**
     * Layout identifiers for LayoutInflater.inflate or Activity.setContentView. An id without a
     * matching layout makes inflation throw Resources.NotFoundException, and the view ids in IdRes
     * can only be found inside a layout that actually declares them.
     */
    public static final class LayoutRes {
        public static final int lib_close = 2131427542;
        public static final int img_tab = 2131427531;
        public static final int dg_tablayout_textview = 2131427490;
        public static final int dg_common_title = 2131427469;
        public static final int dg_setting_layout = 2131427480;
        public static final int dg_setting_message_layout = 2131427482;
        public static final int dg_setting_safety_layout = 2131427484;
        public static final int dlg_tip = 2131427505;
        public static final int dlg_success_tip = 2131427500;
        public static final int dg_setting_info_layout = 2131427479;
        public static final int dg_setting_main_layout = 2131427481;
        public static final int dg_setting_client_layout = 2131427477;
        public static final int dg_setting_suggest = 2131427486;
        public static final int dg_setting_suggest_success_layout = 2131427488;
        public static final int dg_setting_change_phone = 2131427476;
        public static final int dg_setting_version_layout = 2131427489;
        public static final int dg_setting_suggest_pic_item = 2131427487;
        public static final int dg_photo_view_layout = 2131427475;
        public static final int dg_dlg_photo_select = 2131427471;
        public static final int dg_setting_safety_main_layout = 2131427485;
        public static final int dg_setting_commit_success_layout = 2131427478;
        public static final int img_tab_tip = 2131427532;
        public static final int dg_home_page_three_textview = 2131427473;
        public static final int dg_dlg_client_call_dlg = 2131427470;
        /**
         * load_check_layout and load_password_layout are separate layouts; the IdRes fields
         * load_phone_check and load_phone_number are view ids, not layouts, and cannot be
         * inflated.
         */
        public static final int load_check_layout = 2131427610;
        public static final int dg_setting_password_layout = 2131427483;
        public static final int horizontal_img_tab = 2131427530;
        public static final int message_item_layout = 2131427613;
        public static final int lib_two_text = 2131427595;
        public static final int lib_two_text_array = 2131427596;
        public static final int item_bar = 2131427535;
        public static final int textview_cornericon = 2131427640;
        public static final int dg_photo_example_layout = 2131427474;
        public static final int lib_common_title = 2131427546;
        public static final int dg_dlg_tip = 2131427472;
        public static final int dlg_waiting = 2131427508;
        public static final int load_password_layout = 2131427611;
    }

    /**
     * Dimension identifiers. Resources.getDimension returns the size in pixels as a float,
     * getDimensionPixelSize rounds it to a whole pixel count, and getDimensionPixelOffset
     * truncates it; the result depends on the screen density, not on this number.
     */
    public static final class DimenRes {
        public static final int defaultottomHeight = 2131165285;
        public static final int load_btn_default_size1 = 2131165352;
        public static final int load_btn_default_size = 2131165351;
        /**
         * The size comes from the dimension resource this id points to; the field holds only the
         * identifier, so the px in the name promises nothing about the value read.
         */
        public static final int text_size_24px = 2131165483;
        public static final int dg_order_text_size = 2131165324;
        public static final int dg_setting_test_size = 2131165326;
        public static final int dg_setting_padding = 2131165325;
        public static final int specalMargin = 2131165384;
        public static final int commonRightBtnSize = 2131165276;
        public static final int photoMargin = 2131165372;
        public static final int margin = 2131165353;
        public static final int radius_size = 2131165373;
        public static final int radius_size1 = 2131165374;
        public static final int padding = 2131165371;
        public static final int margin1 = 2131165354;
        public static final int dg_title_height = 2131165327;
        public static final int shadow_bk_radius1 = 2131165383;
        public static final int shadow_bk_radius = 2131165382;
        /**
         * Unrelated to Styleable.CustomInfo_lineHeight, which is an index (12) into an attribute
         * array, not a dimension identifier.
         */
        public static final int lineHeight = 2131165350;
        public static final int commonTextSize = 2131165277;
        public static final int commonTitleTextSize = 2131165278;
        public static final int titleHeight = 2131165484;
        public static final int commonBtnTextSize = 2131165274;
        public static final int commonBottomMargin = 2131165272;
        public static final int commonBtnHeight = 2131165273;
        public static final int commonBtnWidth = 2131165275;
        public static final int commonBottomBtnRadius = 2131165271;
    }

    /**
     * Drawable identifiers for calls such as View.setBackgroundResource,
     * ImageView.setImageResource or ContextCompat.getDrawable.
     */
    public static final class DrawableRes {
        public static final int card_bg = 2131230836;
        public static final int progressbar_style_background = 2131230883;
        public static final int text_bg = 2131231114;
        public static final int common_btn_bk2 = 2131230839;
        public static final int common_round_white_bk = 2131230844;
        public static final int common_btn_bk1 = 2131230838;
        public static final int common_shadow_bk = 2131230845;
        public static final int load_input_bk = 2131230868;
        public static final int bk_press1 = 2131230834;
        public static final int common_photo_img_bk1 = 2131230843;
        public static final int common_btn_bk = 2131230837;
        public static final int common_photo_img_bk = 2131230842;
        public static final int common_white_alpha_bk = 2131230847;
        public static final int common_btn_status_bk = 2131230841;
        public static final int common_white_bk1 = 2131230849;
        public static final int common_white_bk = 2131230848;
        public static final int tcm_shadow_bk = 2131231060;
        public static final int dlg_waiting_bg = 2131230858;
        public static final int file_icon_enter = 2131230860;
        public static final int common_btn_enable = 2131230840;
        public static final int common_shadow_bk1 = 2131230846;
        public static final int dialogBtnBk = 2131230857;
        /**
         * arrow_down, down_arrow, arrow_right and right_arrow are four separate drawables with
         * four different values.
         */
        public static final int arrow_down = 2131230810;
        public static final int arrow_left = 2131230811;
        public static final int arrow_right = 2131230812;
        public static final int arrow_up = 2131230813;
        public static final int down_arrow = 2131230859;
        public static final int icon_star_emptyx = 2131230866;
        public static final int icon_star_fullx = 2131230867;
        public static final int right_arrow = 2131230895;
        public static final int round_red_bk = 2131230896;
        public static final int round_transparent_bk = 2131230897;
        public static final int tpv_default_icon = 2131231119;
        /**
         * transparent and white are drawable identifiers, not ARGB colour values; given to a
         * method that takes a colour int such as setBackgroundColor, the identifier's bits would
         * be read as a colour.
         */
        public static final int transparent = 2131231120;
        public static final int white = 2131231137;
    }

    /**
     * Attribute sets for custom views. Passing one of the int[] arrays to
     * Context.obtainStyledAttributes returns a TypedArray whose slot i holds the value of the
     * attribute at position i of that array. The Name_attr ints are those positions. For every
     * array here the index constants run from 0 to length minus 1 with exactly one constant per
     * position, so TypedArray reads stay in range.
     */
    public static final class Styleable {
        /**
         * Positions into AutoFitTextView, which has two entries: maxTextSize reads slot 0 and
         * minTextSize slot 1 of a TypedArray built from that array.
         */
        public static final int AutoFitTextView_maxTextSize = 0;
        public static final int AutoFitTextView_minTextSize = 1;
        /**
         * Positions 0 to 4 of the five-entry CircleImageView array.
         */
        public static final int CircleImageView_civ_border_color = 0;
        public static final int CircleImageView_civ_border_overlay = 1;
        public static final int CircleImageView_civ_border_width = 2;
        public static final int CircleImageView_civ_circle_background_color = 3;
        public static final int CircleImageView_civ_fill_color = 4;
        /**
         * CustomInfo has 22 entries and 22 index constants, 0 to 21. These indices are valid only
         * on a TypedArray obtained with CustomInfo. For example, CustomLoad_inputStyle (8) used on
         * it would read CustomInfo_leftDrawablePadding instead.
         */
        public static final int CustomInfo_editHint = 0;
        public static final int CustomInfo_editTextInputStyle = 1;
        public static final int CustomInfo_endDrawable = 2;
        public static final int CustomInfo_hasLine = 3;
        public static final int CustomInfo_hasTopInfo = 4;
        public static final int CustomInfo_infoLftDrawable = 5;
        public static final int CustomInfo_infoLineColor = 6;
        public static final int CustomInfo_isRightLocal = 7;
        public static final int CustomInfo_leftDrawablePadding = 8;
        public static final int CustomInfo_leftText = 9;
        public static final int CustomInfo_leftTextColor = 10;
        public static final int CustomInfo_leftTextSize = 11;
        public static final int CustomInfo_lineHeight = 12;
        public static final int CustomInfo_lineWidth = 13;
        public static final int CustomInfo_rightDrawable = 14;
        public static final int CustomInfo_rightDrawablePadding = 15;
        public static final int CustomInfo_rightStyle = 16;
        public static final int CustomInfo_rightText = 17;
        public static final int CustomInfo_rightTextColor = 18;
        public static final int CustomInfo_rightTextSize = 19;
        public static final int CustomInfo_rightWidth = 20;
        public static final int CustomInfo_showEndImg = 21;
        /**
         * Positions 0 to 13 of the 14-entry CustomLoad array.
         */
        public static final int CustomLoad_btnDrawable = 0;
        public static final int CustomLoad_btnHeight = 1;
        public static final int CustomLoad_btnText = 2;
        public static final int CustomLoad_btnTextColor = 3;
        public static final int CustomLoad_btnTextSize = 4;
        public static final int CustomLoad_btnWidth = 5;
        public static final int CustomLoad_hintText = 6;
        public static final int CustomLoad_inputHintTextColor = 7;
        public static final int CustomLoad_inputStyle = 8;
        public static final int CustomLoad_inputTextColor = 9;
        public static final int CustomLoad_inputTextSize = 10;
        public static final int CustomLoad_inputeText = 11;
        public static final int CustomLoad_leftDrawable = 12;
        public static final int CustomLoad_showLeftImg = 13;
        /**
         * CustomMaintain and CustomMessage each restart at 0, because each index counts within its
         * own array only.
         */
        public static final int CustomMaintain_maintainContent = 0;
        public static final int CustomMaintain_maintainDrawable = 1;
        public static final int CustomMaintain_maintainName = 2;
        public static final int CustomMessage_lineColor = 0;
        public static final int CustomMessage_msgDrawable = 1;
        public static final int CustomMessage_msgNumber = 2;
        public static final int CustomMessage_msgTitle = 3;
        /**
         * Positions 0 to 7 of the eight-entry CustomPhoto array.
         */
        public static final int CustomPhoto_customPhotoBtnBackground = 0;
        public static final int CustomPhoto_customPhotoBtnText = 1;
        public static final int CustomPhoto_customPhotoBtnTextColor = 2;
        public static final int CustomPhoto_customPhotoBtnTextSize = 3;
        public static final int CustomPhoto_customPhotoDrawable = 4;
        public static final int CustomPhoto_customPhotoText = 5;
        public static final int CustomPhoto_customPhotoTextColor = 6;
        public static final int CustomPhoto_customPhotoTextSize = 7;
        public static final int CustomTextView_customText = 0;
        public static final int CustomTextView_customTextColor = 1;
        public static final int CustomTextView_customTextSize = 2;
        /**
         * The nine CustomThreeTextView indices group first, second and third text as text, colour
         * and size, at 0 to 2, 3 to 5 and 6 to 8.
         */
        public static final int CustomThreeTextView_customFirstText = 0;
        public static final int CustomThreeTextView_customFirstTextColor = 1;
        public static final int CustomThreeTextView_customFirstTextSize = 2;
        public static final int CustomThreeTextView_customSecondText = 3;
        public static final int CustomThreeTextView_customSecondTextColor = 4;
        public static final int CustomThreeTextView_customSecondTextSize = 5;
        public static final int CustomThreeTextView_customThreeText = 6;
        public static final int CustomThreeTextView_customThreeTextColor = 7;
        public static final int CustomThreeTextView_customThreeTextSize = 8;
        /**
         * Positions 0 to 14 of the 15-entry CustomTwoTextView array. CustomTwoTextView_margin (5)
         * is an index, not the dimension DimenRes.margin.
         */
        public static final int CustomTwoTextView_firstText = 0;
        public static final int CustomTwoTextView_firstTextBk = 1;
        public static final int CustomTwoTextView_firstTextColor = 2;
        public static final int CustomTwoTextView_firstTextDrawable = 3;
        public static final int CustomTwoTextView_firstTextSize = 4;
        public static final int CustomTwoTextView_margin = 5;
        public static final int CustomTwoTextView_rightArrayDrawable = 6;
        public static final int CustomTwoTextView_secondText = 7;
        public static final int CustomTwoTextView_secondTextBk = 8;
        public static final int CustomTwoTextView_secondTextColor = 9;
        public static final int CustomTwoTextView_secondTextSize = 10;
        public static final int CustomTwoTextView_showFirst = 11;
        public static final int CustomTwoTextView_showSecond = 12;
        public static final int CustomTwoTextView_showTextArray = 13;
        public static final int CustomTwoTextView_textLayoutStyle = 14;
        /**
         * Positions 0 to 3 of the four-entry Evaluate array.
         */
        public static final int Evaluate_evaluateMargin = 0;
        public static final int Evaluate_evaluatePositiveSrc = 1;
        public static final int Evaluate_evaluateReverseSrc = 2;
        public static final int Evaluate_evaluateVal = 3;
        /**
         * Positions follow the array, not the declaration order here.
         * ImageTextView_android_textSize is 0 and textColor 1 because those are the first two
         * entries, 16842901 and 16842904. Entry 2 of this array has no counterpart in
         * TextViewCornerIcon, so src is 3 and text is 4 here, while the same attributes are 2 and
         * 3 in TextViewCornerIcon.
         */
        public static final int ImageTextView_android_orientation = 2;
        public static final int ImageTextView_android_src = 3;
        public static final int ImageTextView_android_text = 4;
        public static final int ImageTextView_android_textColor = 1;
        public static final int ImageTextView_android_textSize = 0;
        public static final int ImageTextView_imageHeight = 5;
        public static final int ImageTextView_imageWidth = 6;
        /**
         * Positions 0 to 6 of the seven-entry RingProgressAttr array.
         */
        public static final int RingProgressAttr_innerStrokeWidth = 0;
        public static final int RingProgressAttr_max = 1;
        public static final int RingProgressAttr_ringBackgroundColor = 2;
        public static final int RingProgressAttr_ringGradientEndColor = 3;
        public static final int RingProgressAttr_ringGradientStartColor = 4;
        public static final int RingProgressAttr_startAngle = 5;
        public static final int RingProgressAttr_strokeWidth = 6;
        /**
         * Positions 0 to 6 of the seven-entry ShadowContainer array; ShadowContainer_enable is the
         * last slot, 6.
         */
        public static final int ShadowContainer_containerCornerRadius = 0;
        public static final int ShadowContainer_containerDeltaLength = 1;
        public static final int ShadowContainer_containerShadowColor = 2;
        public static final int ShadowContainer_containerShadowRadius = 3;
        public static final int ShadowContainer_deltaX = 4;
        public static final int ShadowContainer_deltaY = 5;
        public static final int ShadowContainer_enable = 6;
        /**
         * Positions 0 to 5 of the six-entry ShrinkTextView array.
         */
        public static final int ShrinkTextView_ShrinkViewColor = 0;
        public static final int ShrinkTextView_ShrinkViewDefaultHide = 1;
        public static final int ShrinkTextView_ShrinkViewDrawable = 2;
        public static final int ShrinkTextView_ShrinkViewSize = 3;
        public static final int ShrinkTextView_ShrinkViewSrc = 4;
        public static final int ShrinkTextView_ShrinkViewText = 5;
        /**
         * The TextAndEdit_ names start at 1 because slot 0 of the array is its smallest value,
         * 16843296, which TextAndEdit_Layout_android_inputType, declared last, points at.
         */
        public static final int TextAndEdit_Layout_TextAndEdit_Edit_BK = 1;
        public static final int TextAndEdit_Layout_TextAndEdit_Edit_Hint = 2;
        public static final int TextAndEdit_Layout_TextAndEdit_Edit_Text = 3;
        public static final int TextAndEdit_Layout_TextAndEdit_Edit_TextColor = 4;
        public static final int TextAndEdit_Layout_TextAndEdit_Edit_TextSize = 5;
        public static final int TextAndEdit_Layout_TextAndEdit_Text = 6;
        public static final int TextAndEdit_Layout_TextAndEdit_TextColor = 7;
        public static final int TextAndEdit_Layout_TextAndEdit_TextSize = 8;
        public static final int TextAndEdit_Layout_TextAndEdit_TextWidth = 9;
        public static final int TextAndEdit_Layout_android_inputType = 0;
        /**
         * TextViewCornerIcon and TipTextView share their first four array values, so their
         * android_ indices match (textSize 0, textColor 1, src 2, text 3). Their fifth slot, 4,
         * holds each view's own attribute.
         */
        public static final int TextViewCornerIcon_android_src = 2;
        public static final int TextViewCornerIcon_android_text = 3;
        public static final int TextViewCornerIcon_android_textColor = 1;
        public static final int TextViewCornerIcon_android_textSize = 0;
        public static final int TextViewCornerIcon_ct_ci_selected = 4;
        public static final int TipTextView_android_src = 2;
        public static final int TipTextView_android_text = 3;
        public static final int TipTextView_android_textColor = 1;
        public static final int TipTextView_android_textSize = 0;
        public static final int TipTextView_tpVIconLeft = 4;
        /**
         * Positions 0 and 1 of the two-entry TriangleView array.
         */
        public static final int TriangleView_trv_color = 0;
        public static final int TriangleView_trv_direction = 1;
        /**
         * Positions 0 to 10 of the 11-entry WheelView array; unitHeight, 10, is the last slot.
         */
        public static final int WheelView_WVlineColor = 0;
        public static final int WheelView_WVlineHeight = 1;
        public static final int WheelView_isEnable = 2;
        public static final int WheelView_itemNumber = 3;
        public static final int WheelView_maskHeight = 4;
        public static final int WheelView_noEmpty = 5;
        public static final int WheelView_normalTextColor = 6;
        public static final int WheelView_normalTextSize = 7;
        public static final int WheelView_selectedTextColor = 8;
        public static final int WheelView_selectedTextSize = 9;
        public static final int WheelView_unitHeight = 10;
        /**
         * Every array in this class lists its values in ascending numeric order, and the index
         * constants are tied to that order. Adding an attribute in its sorted place shifts every
         * later entry. For example, a new value between the two here would move
         * AutoFitTextView_minTextSize from 1 to 2, and that constant must change with it.
         */
        public static final int[] AutoFitTextView = {2130968899, 2130968902};
        public static final int[] CircleImageView = {2130968686, 2130968687, 2130968688, 2130968689, 2130968690};
        /**
         * The 22 values here match the 22 CustomInfo_ constants above. Removing an entry without
         * renumbering the later constants makes them read the wrong attribute, and the highest one
         * run past the end of the TypedArray.
         */
        public static final int[] CustomInfo = {2130968770, 2130968773, 2130968777, 2130968818, 2130968819, 2130968837,
                2130968838, 2130968849, 2130968870, 2130968871, 2130968872, 2130968873, 2130968876, 2130968877,
                2130968942, 2130968943, 2130968944, 2130968945, 2130968946, 2130968947, 2130968949, 2130968970};
        /**
         * Fourteen values for the fourteen CustomLoad_ constants; leftDrawable at 12 and
         * showLeftImg at 13 index the last two.
         */
        public static final int[] CustomLoad = {2130968666, 2130968667, 2130968668, 2130968669, 2130968670, 2130968671,
                2130968825, 2130968841, 2130968842, 2130968843, 2130968844, 2130968845, 2130968869, 2130968972};
        public static final int[] CustomMaintain = {2130968891, 2130968892, 2130968893};
        public static final int[] CustomMessage = {2130968875, 2130968903, 2130968904, 2130968905};
        public static final int[] CustomPhoto = {2130968739, 2130968740, 2130968741, 2130968742, 2130968743, 2130968744,
                2130968745, 2130968746};
        public static final int[] CustomTextView = {2130968750, 2130968751, 2130968752};
        public static final int[] CustomThreeTextView = {2130968735, 2130968736, 2130968737, 2130968747, 2130968748,
                2130968749, 2130968753, 2130968754, 2130968755};
        public static final int[] CustomTwoTextView = {2130968800, 2130968801, 2130968802, 2130968803, 2130968804,
                2130968894, 2130968941, 2130968959, 2130968960, 2130968961, 2130968962, 2130968971, 2130968973,
                2130968975, 2130969031};
        public static final int[] Evaluate = {2130968780, 2130968781, 2130968782, 2130968783};
        /**
         * The platform attribute values come first because they are the smallest numbers. The
         * array has seven entries for the seven ImageTextView_ constants, with the view's own
         * imageHeight and imageWidth at 5 and 6.
         */
        public static final int[] ImageTextView = {16842901, 16842904, 16842948, 16843033, 16843087, 2130968834,
                2130968835};
        public static final int[] RingProgressAttr = {2130968840, 2130968896, 2130968950, 2130968951, 2130968952,
                2130968985, 2130968991};
        public static final int[] ShadowContainer = {2130968709, 2130968710, 2130968711, 2130968712, 2130968757,
                2130968758, 2130968776};
        public static final int[] ShrinkTextView = {2130968576, 2130968577, 2130968578, 2130968579, 2130968580,
                2130968581};
        /**
         * Ten entries. The platform value at slot 0 is why TextAndEdit_Layout_android_inputType is
         * 0 and the other TextAndEdit_ indices run from 1 to 9.
         */
        public static final int[] TextAndEdit_Layout = {16843296, 2130968582, 2130968583, 2130968584, 2130968585,
                2130968586, 2130968587, 2130968588, 2130968589, 2130968590};
        /**
         * Five entries, the first four identical to TipTextView's. Only slot 4 differs between the
         * two arrays, so the ct_ci_selected and tpVIconLeft indices are both 4 but read different
         * attributes.
         */
        public static final int[] TextViewCornerIcon = {16842901, 16842904, 16843033, 16843087, 2130968734};
        public static final int[] TipTextView = {16842901, 16842904, 16843033, 16843087, 2130969059};
        public static final int[] TriangleView = {2130969063, 2130969064};
        /**
         * Eleven entries for the eleven WheelView_ constants. The last value, 2130969065, is the
         * largest and sits at unitHeight's index, 10.
         */
        public static final int[] WheelView = {2130968591, 2130968592, 2130968847, 2130968852, 2130968895, 2130968910,
                2130968911, 2130968912, 2130968966, 2130968967, 2130969065};
    }

}
