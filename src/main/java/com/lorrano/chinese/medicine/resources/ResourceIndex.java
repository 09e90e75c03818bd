/*
 * Gathers named int constants into three nested tables so that other code can write a name such as
 * StringIds.app_name instead of the number 2131623998. Nothing is computed at run time: each field
 * is set on its own declaration line or, for a few blank finals, in the static block that closes
 * its table, which runs once when that table is first initialized. The tables share no state and
 * need no call order. Their ranges do not overlap: StringIds spans 2131623946 to 2131624721,
 * LayoutIds 2131427328 to 2131427651 and ViewIds 2131296262 to 2131297195, so a number from one
 * table never equals one from another.
 */
package com.lorrano.chinese.medicine.resources;

/**
 * Serves only as an outer name. It declares no fields or methods of its own, and its three nested
 * classes are static, so every constant is reached as ResourceIndex.StringIds.name without any
 * instance. Being final it cannot be extended. Java still supplies a public no-argument
 * constructor because none is declared, but an instance holds nothing.
 */
public final class ResourceIndex {

    /**
     * Every field here is public, static and final, so callers can read these numbers but cannot
     * reassign them. Most are constant variables initialized where declared; smart_wen,
     * tcmDocNumber and tcmStartQieCollect are blank finals set in the static block at the end of
     * this class. The difference matters to callers. A constant variable may serve as a switch
     * case label or annotation value, and its number is fixed into each using class when that
     * class is compiled. A blank final cannot be a case label and is read from this class when the
     * program runs.
     */
    public final static class StringIds {

        /**
         * This field and the twenty-eight below it, down to abc_toolbar_collapse_description, take
         * consecutive values from 2131623946 to 2131623974 with no gaps, in the same order as they
         * are declared.
         */
        public final static int abc_action_bar_home_description = 2131623946;

        public final static int abc_action_bar_up_description = 2131623947;

        public final static int abc_action_menu_overflow_description = 2131623948;

        public final static int abc_action_mode_done = 2131623949;

        public final static int abc_activity_chooser_view_see_all = 2131623950;

        public final static int abc_activitychooserview_choose_application = 2131623951;

        public final static int abc_capital_off = 2131623952;

        public final static int abc_capital_on = 2131623953;

        /**
         * The twelve abc_font_family fields run one apart, from 2131623954 here to 2131623965 for
         * abc_font_family_title_material. They are separate constants, and nothing in this class
         * treats them as a set or iterates over them.
         */
        public final static int abc_font_family_body_1_material = 2131623954;

        public final static int abc_font_family_body_2_material = 2131623955;

        public final static int abc_font_family_button_material = 2131623956;

        public final static int abc_font_family_caption_material = 2131623957;

        public final static int abc_font_family_display_1_material = 2131623958;

        public final static int abc_font_family_display_2_material = 2131623959;

        public final static int abc_font_family_display_3_material = 2131623960;

        public final static int abc_font_family_display_4_material = 2131623961;

        public final static int abc_font_family_headline_material = 2131623962;

        public final static int abc_font_family_menu_material = 2131623963;

        public final static int abc_font_family_subhead_material = 2131623964;

        public final static int abc_font_family_title_material = 2131623965;

        public final static int abc_search_hint = 2131623966;

        public final static int abc_searchview_description_clear = 2131623967;

        public final static int abc_searchview_description_query = 2131623968;

        public final static int abc_searchview_description_search = 2131623969;

        public final static int abc_searchview_description_submit = 2131623970;

        public final static int abc_searchview_description_voice = 2131623971;

        public final static int abc_shareactionprovider_share_with = 2131623972;

        public final static int abc_shareactionprovider_share_with_application = 2131623973;

        public final static int abc_toolbar_collapse_description = 2131623974;

        /**
         * Values skip numbers between neighbours. The field above is 2131623974 and this one is
         * 2131623976, so 2131623975 belongs to no field in StringIds. A caller that compares an
         * incoming int against these fields with == finds no match for such a skipped number.
         */
        public final static int accountNoNull = 2131623976;

        public final static int all_images = 2131623990;

        /**
         * app_name is 2131623998 and app_wen_name is 2131624009, so the ten numbers from
         * 2131623999 to 2131624008 lie between two adjacent declarations and are held by no field
         * here. Declaration order follows the field names, not the size of the gaps.
         */
        public final static int app_name = 2131623998;

        public final static int app_wen_name = 2131624009;

        public final static int appbar_scrolling_view_behavior = 2131624010;

        public final static int applyWithdrawDeposit = 2131624017;

        public final static int applyWithdrawDepositSuccess = 2131624018;

        public final static int auth = 2131624020;

        public final static int authFail = 2131624022;

        public final static int authSuccess = 2131624024;

        public final static int bankManage = 2131624035;

        public final static int birthday = 2131624052;

        public final static int bottom_sheet_behavior = 2131624053;

        public final static int character_counter_pattern = 2131624060;

        public final static int checkNewVersion = 2131624061;

        public final static int clearCache = 2131624066;

        public final static int commonClose = 2131624068;

        public final static int complete = 2131624069;

        public final static int connectError = 2131624071;

        public final static int connectTimeout = 2131624072;

        public final static int continueShoot = 2131624074;

        public final static int detail = 2131624077;

        public final static int dgCommonAgress = 2131624078;

        public final static int dgCommonAlbum = 2131624079;

        public final static int dgCommonDlgOk = 2131624080;

        public final static int dgCommonDlgTip = 2131624081;

        /**
         * The fields named after weekdays are declared in alphabetical order, not calendar order,
         * and their values follow that declaration. dgCommonFriday is 2131624082, dgCommonMondey
         * 2131624083 and dgCommonWednesday 2131624096. Code that needs the days in week order must
         * list the fields explicitly; sorting them by value will not produce week order.
         */
        public final static int dgCommonFriday = 2131624082;

        public final static int dgCommonMondey = 2131624083;

        public final static int dgCommonMoney = 2131624084;

        public final static int dgCommonPhoto = 2131624085;

        public final static int dgCommonRegect = 2131624086;

        public final static int dgCommonSaturday = 2131624087;

        public final static int dgCommonSunday = 2131624088;

        public final static int dgCommonSureUpload = 2131624089;

        public final static int dgCommonThursday = 2131624090;

        public final static int dgCommonTuesday = 2131624091;

        public final static int dgCommonUiAccount = 2131624092;

        public final static int dgCommonUiHelp = 2131624093;

        public final static int dgCommonUiPassword = 2131624094;

        public final static int dgCommonUiSetting = 2131624095;

        public final static int dgCommonWednesday = 2131624096;

        /**
         * dgCommontPhotoExample1, 2 and 3 hold the consecutive values 2131624097, 2131624098 and
         * 2131624099. They are three independent constants. Any code that derives the later ones
         * by adding 1 or 2 to the first would depend on this exact numbering staying as it is.
         */
        public final static int dgCommontPhotoExample1 = 2131624097;

        public final static int dgCommontPhotoExample2 = 2131624098;

        public final static int dgCommontPhotoExample3 = 2131624099;

        public final static int dgHomeBusy = 2131624100;

        public final static int dgHomeEmpty = 2131624101;

        public final static int dgNotifyMessage = 2131624102;

        public final static int dgNotifyShakeTip = 2131624103;

        public final static int dgNotifySoundTip = 2131624104;

        public final static int dgNotifyVoiceTip = 2131624105;

        public final static int dgPhotoCamera = 2131624106;

        public final static int dgPhotoPic = 2131624107;

        public final static int dgSetting = 2131624108;

        public final static int dgSettingAccountInfoTitle = 2131624109;

        public final static int dgSettingChangePhone = 2131624110;

        public final static int dgSettingChangePhoneTip = 2131624111;

        public final static int dgSettingChangePhoneTitle = 2131624112;

        public final static int dgSettingCheckCode = 2131624113;

        public final static int dgSettingClientTitle = 2131624114;

        /**
         * dgSettingCommitSuccess at 2131624115 and dgSettingCommitSuccess1 at 2131624116 are
         * distinct constants, not two names for one value, so a caller that picks the wrong one
         * gets a different number. The same holds for the other pairs whose names differ only by a
         * trailing 1, such as dgSettingInputNewPassword and dgSettingInputNewPassword1.
         */
        public final static int dgSettingCommitSuccess = 2131624115;

        public final static int dgSettingCommitSuccess1 = 2131624116;

        public final static int dgSettingCommitSuggert = 2131624117;

        public final static int dgSettingForgetPassword = 2131624118;

        public final static int dgSettingInputAccount = 2131624119;

        public final static int dgSettingInputCheckCode = 2131624120;

        public final static int dgSettingInputNewPassword = 2131624121;

        public final static int dgSettingInputNewPassword1 = 2131624122;

        public final static int dgSettingInputNewPhone = 2131624123;

        public final static int dgSettingInputOldPassword = 2131624124;

        public final static int dgSettingNewPassword = 2131624125;

        public final static int dgSettingNotifyMessage = 2131624126;

        public final static int dgSettingNotifyMessageTitle = 2131624127;

        public final static int dgSettingOldPassword = 2131624128;

        public final static int dgSettingPasswordCommit = 2131624129;

        public final static int dgSettingPasswordTip = 2131624130;

        public final static int dgSettingPasswordTitle = 2131624131;

        public final static int dgSettingSafetySetTitle = 2131624132;

        public final static int dgSettingSuggertContacts = 2131624133;

        public final static int dgSettingSuggertContactsWay = 2131624134;

        public final static int dgSettingSuggertUpload = 2131624135;

        public final static int dgSettingSuggertUpload1 = 2131624136;

        public final static int dgSettingSuggestTitle = 2131624137;

        public final static int dgSettingSuggetQuestion = 2131624138;

        public final static int dgSettingSurePassword = 2131624139;

        public final static int dgSettingVersionSet = 2131624140;

        public final static int dgSettingYourAccount = 2131624141;

        public final static int dlgCommonClientCall = 2131624143;

        public final static int dlgCommonClientCallTip = 2131624144;

        public final static int dlgCommonClientCancel = 2131624145;

        public final static int exit_login = 2131624159;

        public final static int feedback = 2131624160;

        public final static int finish = 2131624166;

        public final static int folder_image_count = 2131624181;

        public final static int getPhoneCode = 2131624183;

        public final static int height = 2131624195;

        public final static int incomeRecord = 2131624198;

        public final static int inputAccount = 2131624202;

        /**
         * inputHeight here is 2131624206 and tcmInputHeight further down is 2131624447. Both
         * fields remain, with different numbers, so callers choose between them only by name;
         * neither refers to the other.
         */
        public final static int inputHeight = 2131624206;

        public final static int inputPassword = 2131624208;

        public final static int inputPhone = 2131624209;

        public final static int inputRightCode = 2131624210;

        public final static int legalNotice = 2131624219;

        public final static int load = 2131624220;

        public final static int loadError = 2131624221;

        public final static int loadWaiting = 2131624222;

        public final static int load_check_code = 2131624223;

        /**
         * ViewIds declares a field with this same simple name, set to 2131296758 rather than this
         * 2131624225, so the enclosing class name decides which number a reference yields. If one
         * source file imported both StringIds.* and ViewIds.* statically, an unqualified
         * load_phone_check there would fail to compile as ambiguous.
         */
        public final static int load_phone_check = 2131624225;

        public final static int loginAgreeProcotol = 2131624226;

        public final static int man = 2131624227;

        public final static int messageManage = 2131624232;

        public final static int min = 2131624234;

        public final static int name = 2131624239;

        public final static int networkConnect = 2131624240;

        public final static int networkDisconnect = 2131624241;

        public final static int networkError = 2131624242;

        /**
         * networkError is 2131624242 and this networkError1 is 2131624243. They are adjacent
         * values held by two separate constants, so replacing one with the other changes the
         * number passed on.
         */
        public final static int networkError1 = 2131624243;

        public final static int next = 2131624245;

        public final static int no = 2131624246;

        public final static int noAuth = 2131624247;

        public final static int origin = 2131624250;

        public final static int origin_size = 2131624251;

        public final static int passwordNoNull = 2131624252;

        public final static int password_toggle_content_description = 2131624253;

        public final static int path_password_eye = 2131624254;

        public final static int path_password_eye_mask_strike_through = 2131624255;

        public final static int path_password_eye_mask_visible = 2131624256;

        public final static int path_password_strike_through = 2131624257;

        public final static int persionInfo = 2131624258;

        public final static int persionPhoto = 2131624259;

        /**
         * ViewIds also has a field named phone, with the value 2131296789, while this one is
         * 2131624260. Code that refers to phone without naming its table depends on which class is
         * imported or enclosing, and the two numbers are unrelated.
         */
        public final static int phone = 2131624260;

        public final static int phoneCodeNoNull = 2131624261;

        public final static int phoneInputError = 2131624262;

        public final static int phoneNumber = 2131624263;

        public final static int photo_crop = 2131624264;

        public final static int picCrop = 2131624265;

        public final static int picSelect = 2131624266;

        public final static int preview_count = 2131624270;

        public final static int preview_image_count = 2131624271;

        public final static int recycler_swipe_click_load_more = 2131624290;

        public final static int recycler_swipe_data_empty = 2131624291;

        public final static int recycler_swipe_load_error = 2131624292;

        public final static int recycler_swipe_load_more_message = 2131624293;

        public final static int recycler_swipe_more_not = 2131624294;

        public final static int renMingBi = 2131624297;

        public final static int riskAssessment = 2131624304;

        public final static int save = 2131624307;

        public final static int search_menu_title = 2131624308;

        public final static int second = 2131624309;

        public final static int select_complete = 2131624314;

        public final static int select_limit = 2131624315;

        public final static int select_video_limit = 2131624316;

        public final static int setTitle = 2131624328;

        public final static int sex = 2131624331;

        public final static int shiXiaQu = 2131624339;

        /**
         * A blank final. It has no initializer, so Java requires the static block at the end of
         * StringIds to assign it exactly once. Deleting that assignment or adding a second one
         * stops compilation. Because it is not a constant variable, it cannot appear as a case
         * label in a switch, unlike the initialized fields around it.
         */
        public final static int smart_wen;

        public final static int startCollect = 2131624350;

        public final static int status_bar_notification_info_overflow = 2131624351;

        public final static int successTip = 2131624355;

        public final static int sureExit = 2131624356;

        public final static int tcmAddBank = 2131624365;

        public final static int tcmAddr = 2131624366;

        public final static int tcmAllSelect = 2131624367;

        public final static int tcmAllUpload = 2131624368;

        public final static int tcmAlreadyUpload = 2131624369;

        public final static int tcmAnanlyzsReport = 2131624370;

        public final static int tcmAnlyzsResult = 2131624371;

        public final static int tcmBaseInfo = 2131624374;

        public final static int tcmBlood = 2131624376;

        public final static int tcmBlood1 = 2131624377;

        public final static int tcmCanNoGetCodeError = 2131624378;

        public final static int tcmCancel = 2131624379;

        public final static int tcmChange = 2131624381;

        public final static int tcmChangeName = 2131624382;

        public final static int tcmChangePic = 2131624383;

        public final static int tcmChangeSuccess = 2131624384;

        public final static int tcmCleanCacheTip = 2131624391;

        public final static int tcmDelete = 2131624402;

        public final static int tcmDeleteRecord = 2131624403;

        public final static int tcmDiagnosis = 2131624407;

        /**
         * Also a blank final, so reading it from another class makes Java initialize StringIds
         * first, whereas reading a constant variable such as tcmDiagnosis does not trigger that
         * initialization. StringIds has nothing else to initialize, so the only effect is that the
         * value is present on first read.
         */
        public final static int tcmDocNumber;

        public final static int tcmExitLogin = 2131624415;

        public final static int tcmExitSuccess = 2131624416;

        public final static int tcmFileNameNoNull = 2131624419;

        public final static int tcmFileRenameError = 2131624420;

        public final static int tcmFinish = 2131624421;

        public final static int tcmForuDiagnoseResultTip = 2131624423;

        public final static int tcmGetCodeError = 2131624426;

        public final static int tcmGoToHome = 2131624429;

        public final static int tcmHome = 2131624431;

        public final static int tcmIDCardNo = 2131624440;

        public final static int tcmInputAddr = 2131624445;

        public final static int tcmInputBirthday = 2131624446;

        public final static int tcmInputHeight = 2131624447;

        public final static int tcmInputName = 2131624448;

        public final static int tcmInputName1 = 2131624449;

        public final static int tcmInputRightName = 2131624450;

        public final static int tcmInputRightName1 = 2131624451;

        public final static int tcmInputSex = 2131624452;

        public final static int tcmInputWeight = 2131624453;

        public final static int tcmIsUpload = 2131624456;

        public final static int tcmJump = 2131624457;

        public final static int tcmLegalNotice = 2131624458;

        public final static int tcmLoginLegal = 2131624459;

        public final static int tcmLoginTip = 2131624460;

        public final static int tcmLookMore = 2131624462;

        public final static int tcmNetworkDisconnectError = 2131624471;

        public final static int tcmNetworkLoadError = 2131624472;

        public final static int tcmNoNetwork = 2131624475;

        public final static int tcmNoSet = 2131624480;

        public final static int tcmOk = 2131624488;

        public final static int tcmOneKeyLogin = 2131624489;

        public final static int tcmPatientSaveSuccess = 2131624490;

        public final static int tcmPatientSickPersionDoc = 2131624491;

        public final static int tcmPharmacyRecommend = 2131624493;

        public final static int tcmQieNoOpen = 2131624501;

        public final static int tcmRecordFinish = 2131624516;

        public final static int tcmReload = 2131624520;

        public final static int tcmRename = 2131624521;

        public final static int tcmRestore = 2131624524;

        public final static int tcmRobotAnalyzs = 2131624532;

        public final static int tcmSelectSex = 2131624536;

        public final static int tcmSelectTimeZQ = 2131624537;

        public final static int tcmSetHeight = 2131624539;

        public final static int tcmSetSex = 2131624540;

        public final static int tcmSetUserName = 2131624541;

        public final static int tcmSetWeight = 2131624542;

        public final static int tcmSmartTaskAffinity = 2131624550;

        public final static int tcmStartAsess = 2131624551;

        public final static int tcmStartAuth = 2131624552;

        public final static int tcmStartOneKeyLogin = 2131624554;

        /**
         * As a blank final, this field is read from StringIds when code using it runs, rather than
         * having its number fixed into that code when it is compiled. A change to its assignment
         * in the static block is therefore seen by already compiled callers. A change to an
         * initialized field like tcmStartTingCollect is only seen by callers compiled again.
         */
        public final static int tcmStartQieCollect;

        public final static int tcmStartTingCollect = 2131624558;

        public final static int tcmStartWangCollect = 2131624559;

        public final static int tcmStartWenCollect = 2131624560;

        /**
         * tcmStomachHealthyProcotol at 2131624563 and tcmStomachHealthyProtocol at 2131624564 are
         * two separate fields with adjacent values. Neither is an alias of the other, so swapping
         * one for the other in a caller changes which number it uses.
         */
        public final static int tcmStomachHealthyProcotol = 2131624563;

        public final static int tcmStomachHealthyProtocol = 2131624564;

        public final static int tcmTingNoOpen = 2131624578;

        public final static int tcmTip = 2131624590;

        public final static int tcmUploadSuccess = 2131624604;

        public final static int tcmWalletDifference = 2131624620;

        public final static int tcmWangNoOpen = 2131624628;

        public final static int tcmWenNoOpen = 2131624643;

        public final static int tcmWenUploadSuccess = 2131624644;

        public final static int tcm_all = 2131624645;

        public final static int tcm_change_phone = 2131624649;

        public final static int tcm_get_now = 2131624650;

        public final static int tcm_old_phone = 2131624652;

        public final static int tcm_protocol_name = 2131624653;

        public final static int tcm_smart_qie = 2131624654;

        /**
         * The seven third_ fields, from third_cancel through third_wxcircle, hold consecutive
         * values from 2131624667 to 2131624673 in declaration order.
         */
        public final static int third_cancel = 2131624667;

        public final static int third_qq = 2131624668;

        public final static int third_qzone = 2131624669;

        public final static int third_share = 2131624670;

        public final static int third_sina = 2131624671;

        public final static int third_wechat = 2131624672;

        public final static int third_wxcircle = 2131624673;

        public final static int userName = 2131624695;

        public final static int userNameNoNull = 2131624696;

        public final static int waiting = 2131624700;

        public final static int weight = 2131624710;

        public final static int withdrawDeposit = 2131624715;

        public final static int woman = 2131624718;

        public final static int xian = 2131624719;

        public final static int yes = 2131624720;

        /**
         * At 2131624721, yuan holds the highest value in StringIds. Every LayoutIds and ViewIds
         * value is lower than every StringIds value, which is why the three tables cannot collide.
         */
        public final static int yuan = 2131624721;

        static {
            // 2131624348 places smart_wen between shiXiaQu at 2131624339 and startCollect at
            // 2131624350, consistent with where the field is declared in the list.
            smart_wen = 2131624348;
            // 2131624411 falls between tcmDiagnosis at 2131624407 and tcmExitLogin at 2131624415,
            // the two fields declared around tcmDocNumber.
            tcmDocNumber = 2131624411;
            // 2131624557 sits between tcmStartOneKeyLogin at 2131624554 and tcmStartTingCollect at
            // 2131624558, so this value also keeps the field in declaration order.
            tcmStartQieCollect = 2131624557;
        }
    }

    /**
     * Holds numbers from 2131427328 to 2131427651, above every ViewIds value and below every
     * StringIds value. As in StringIds, most fields are set where declared.
     * act_tcm_common_fram_layout and act_wen_result are the two blank finals, and they get their
     * values in the static block at the end of this class.
     */
    public final static class LayoutIds {

        /**
         * This field and the twenty-six after it, through abc_tooltip, take the consecutive values
         * 2131427328 to 2131427354 with no gaps, in declaration order.
         */
        public final static int abc_action_bar_title_item = 2131427328;

        public final static int abc_action_bar_up_container = 2131427329;

        public final static int abc_action_menu_item_layout = 2131427330;

        public final static int abc_action_menu_layout = 2131427331;

        public final static int abc_action_mode_bar = 2131427332;

        public final static int abc_action_mode_close_item_material = 2131427333;

        public final static int abc_activity_chooser_view = 2131427334;

        public final static int abc_activity_chooser_view_list_item = 2131427335;

        public final static int abc_alert_dialog_button_bar_material = 2131427336;

        public final static int abc_alert_dialog_material = 2131427337;

        public final static int abc_alert_dialog_title_material = 2131427338;

        public final static int abc_dialog_title_material = 2131427339;

        public final static int abc_expanded_menu_layout = 2131427340;

        public final static int abc_list_menu_item_checkbox = 2131427341;

        public final static int abc_list_menu_item_icon = 2131427342;

        public final static int abc_list_menu_item_layout = 2131427343;

        public final static int abc_list_menu_item_radio = 2131427344;

        public final static int abc_popup_menu_header_item_layout = 2131427345;

        public final static int abc_popup_menu_item_layout = 2131427346;

        public final static int abc_screen_content_include = 2131427347;

        public final static int abc_screen_simple = 2131427348;

        public final static int abc_screen_simple_overlay_action_mode = 2131427349;

        public final static int abc_screen_toolbar = 2131427350;

        public final static int abc_search_dropdown_item_icons_2line = 2131427351;

        public final static int abc_search_view = 2131427352;

        public final static int abc_select_dialog_material = 2131427353;

        public final static int abc_tooltip = 2131427354;

        /**
         * abc_tooltip above is 2131427354 and this field is 2131427357, so 2131427355 and
         * 2131427356 are held by no field in LayoutIds. An int compared against this table may
         * therefore match nothing even when it lies inside the table's range.
         */
        public final static int act_address_select = 2131427357;

        public final static int act_empty_layout = 2131427365;

        public final static int act_image_crop = 2131427367;

        public final static int act_image_select = 2131427368;

        public final static int act_one_key_login = 2131427373;

        /**
         * act_persion_info_set is 2131427374 and act_persion_info_set1 is 2131427375. They are
         * separate constants, and a caller receives whichever number it names.
         */
        public final static int act_persion_info_set = 2131427374;

        public final static int act_persion_info_set1 = 2131427375;

        public final static int act_tcm_change_phone = 2131427382;

        /**
         * A blank final, assigned once in the static block below. It cannot be a switch case
         * label, and reading it from outside makes Java initialize LayoutIds before the value is
         * returned.
         */
        public final static int act_tcm_common_fram_layout;

        public final static int act_tcm_common_webview_layout = 2131427386;

        public final static int act_tcm_date_picker = 2131427387;

        public final static int act_tcm_login = 2131427392;

        public final static int act_tcm_persion_info = 2131427393;

        public final static int act_tcm_protocol = 2131427394;

        public final static int act_tcm_record_success = 2131427401;

        public final static int act_tcm_setting = 2131427403;

        public final static int act_tcm_wallet = 2131427408;

        /**
         * Like the other blank finals, its value is read from LayoutIds when the program runs
         * rather than fixed into callers at compile time. A changed assignment below is therefore
         * seen by callers that were not compiled again, unlike a change to act_wen_result_detail
         * on the next line.
         */
        public final static int act_wen_result;

        public final static int act_wen_result_detail = 2131427423;

        public final static int activity_image_crop = 2131427424;

        public final static int activity_image_grid = 2131427425;

        public final static int activity_image_preview = 2131427426;

        public final static int activity_main = 2131427427;

        public final static int activity_video_grid = 2131427428;

        public final static int activity_video_preview = 2131427430;

        public final static int adapter_camera_item = 2131427444;

        public final static int adapter_folder_image_item = 2131427445;

        public final static int adapter_folder_video_item = 2131427446;

        public final static int adapter_image_item = 2131427447;

        public final static int adapter_record_item = 2131427448;

        public final static int adapter_video_item = 2131427449;

        public final static int design_bottom_navigation_item = 2131427455;

        public final static int design_bottom_sheet_dialog = 2131427456;

        public final static int design_layout_snackbar = 2131427457;

        public final static int design_layout_snackbar_include = 2131427458;

        public final static int design_layout_tab_icon = 2131427459;

        public final static int design_layout_tab_text = 2131427460;

        /**
         * ViewIds declares a field with this same name set to 2131296429, while this one is
         * 2131427461. Which number a reference yields depends entirely on the class that qualifies
         * it, and a file importing both tables on demand cannot use the bare name.
         */
        public final static int design_menu_item_action_area = 2131427461;

        public final static int design_navigation_item = 2131427462;

        public final static int design_navigation_item_header = 2131427463;

        public final static int design_navigation_item_separator = 2131427464;

        public final static int design_navigation_item_subheader = 2131427465;

        public final static int design_navigation_menu = 2131427466;

        public final static int design_navigation_menu_item = 2131427467;

        public final static int design_text_input_password_icon = 2131427468;

        public final static int dg_common_title = 2131427469;

        public final static int dg_dlg_client_call_dlg = 2131427470;

        public final static int dg_dlg_photo_select = 2131427471;

        public final static int dg_dlg_tip = 2131427472;

        public final static int dg_home_page_three_textview = 2131427473;

        public final static int dg_photo_example_layout = 2131427474;

        public final static int dg_photo_view_layout = 2131427475;

        public final static int dg_setting_change_phone = 2131427476;

        public final static int dg_setting_client_layout = 2131427477;

        public final static int dg_setting_commit_success_layout = 2131427478;

        public final static int dg_setting_info_layout = 2131427479;

        public final static int dg_setting_layout = 2131427480;

        public final static int dg_setting_main_layout = 2131427481;

        public final static int dg_setting_message_layout = 2131427482;

        public final static int dg_setting_password_layout = 2131427483;

        public final static int dg_setting_safety_layout = 2131427484;

        public final static int dg_setting_safety_main_layout = 2131427485;

        public final static int dg_setting_suggest = 2131427486;

        public final static int dg_setting_suggest_pic_item = 2131427487;

        public final static int dg_setting_suggest_success_layout = 2131427488;

        public final static int dg_setting_version_layout = 2131427489;

        public final static int dg_tablayout_textview = 2131427490;

        public final static int dlg_four_diagnose_result = 2131427494;

        public final static int dlg_more_layout = 2131427496;

        public final static int dlg_persion_img_layout = 2131427497;

        public final static int dlg_success_tip = 2131427500;

        public final static int dlg_sure_tip = 2131427501;

        public final static int dlg_tcm_delete = 2131427503;

        public final static int dlg_tcm_rename = 2131427504;

        public final static int dlg_tip = 2131427505;

        public final static int dlg_waiting = 2131427508;

        public final static int frag_wen_layout = 2131427515;

        public final static int frame_change_phone = 2131427516;

        public final static int frame_tcm_persion_info = 2131427527;

        public final static int horizontal_img_tab = 2131427530;

        public final static int img_tab = 2131427531;

        public final static int img_tab_tip = 2131427532;

        public final static int include_top_bar = 2131427533;

        public final static int item_bar = 2131427535;

        public final static int layout_window_address = 2131427537;

        public final static int lib_bottom_button = 2131427539;

        public final static int lib_btn = 2131427541;

        public final static int lib_close = 2131427542;

        public final static int lib_common_title = 2131427546;

        public final static int lib_image_select = 2131427560;

        public final static int lib_login_account = 2131427563;

        public final static int lib_login_phone = 2131427564;

        public final static int lib_real_name_auth = 2131427575;

        public final static int lib_robot_smart_head = 2131427578;

        public final static int lib_tcm_bottom_btn_layout = 2131427583;

        public final static int lib_tcm_webview_layout = 2131427588;

        public final static int lib_two_text = 2131427595;

        public final static int lib_two_text_array = 2131427596;

        public final static int lib_video_record_item = 2131427598;

        public final static int lib_voice_record_item = 2131427599;

        public final static int lib_wen_item = 2131427607;

        public final static int load_check_layout = 2131427610;

        public final static int load_password_layout = 2131427611;

        public final static int message_item_layout = 2131427613;

        /**
         * The fifteen notification_ fields from here through notification_template_part_time take
         * consecutive values from 2131427614 to 2131427628.
         */
        public final static int notification_action = 2131427614;

        public final static int notification_action_tombstone = 2131427615;

        public final static int notification_media_action = 2131427616;

        public final static int notification_media_cancel_action = 2131427617;

        public final static int notification_template_big_media = 2131427618;

        public final static int notification_template_big_media_custom = 2131427619;

        public final static int notification_template_big_media_narrow = 2131427620;

        public final static int notification_template_big_media_narrow_custom = 2131427621;

        public final static int notification_template_custom_big = 2131427622;

        public final static int notification_template_icon_group = 2131427623;

        public final static int notification_template_lines_media = 2131427624;

        public final static int notification_template_media = 2131427625;

        public final static int notification_template_media_custom = 2131427626;

        public final static int notification_template_part_chronometer = 2131427627;

        public final static int notification_template_part_time = 2131427628;

        public final static int pop_folder = 2131427629;

        /**
         * recycler_swipe_view_item at 2131427630 and recycler_swipe_view_item1 at 2131427631 are
         * two distinct constants, followed by recycler_swipe_view_load_more at 2131427632.
         */
        public final static int recycler_swipe_view_item = 2131427630;

        public final static int recycler_swipe_view_item1 = 2131427631;

        public final static int recycler_swipe_view_load_more = 2131427632;

        public final static int select_dialog_item_material = 2131427635;

        public final static int select_dialog_multichoice_material = 2131427636;

        public final static int select_dialog_singlechoice_material = 2131427637;

        public final static int support_simple_spinner_dropdown_item = 2131427639;

        public final static int textview_cornericon = 2131427640;

        public final static int third_share_layout = 2131427641;

        /**
         * ViewIds has a field of the same name with the value 2131296983, unrelated to this
         * 2131427642. A caller must qualify it with LayoutIds or ViewIds to choose one.
         */
        public final static int third_share_lib = 2131427642;

        public final static int view_normal_refresh_footer = 2131427646;

        public final static int view_refresh_header_meituan = 2131427647;

        public final static int view_refresh_header_mooc_style = 2131427648;

        public final static int view_refresh_header_normal = 2131427649;

        public final static int view_refresh_header_stickiness = 2131427650;

        /**
         * At 2131427651, viewpager_video_item is the highest value in LayoutIds, still below the
         * lowest StringIds value of 2131623946.
         */
        public final static int viewpager_video_item = 2131427651;

        static {
            // 2131427385 places this field between act_tcm_change_phone at 2131427382 and
            // act_tcm_common_webview_layout at 2131427386, matching its position in the list.
            act_tcm_common_fram_layout = 2131427385;
            // 2131427422 is one below act_wen_result_detail at 2131427423, the field declared
            // right after act_wen_result.
            act_wen_result = 2131427422;
        }
    }

    /**
     * Holds the lowest numbers of the three tables, from 2131296262 to 2131297195. Seven fields
     * are blank finals, all set in the static block at the end: btnGoToHome, btnStartNext, frame,
     * frameDetail, tvDocNumber, tvNumber and tvTime. Several names here also appear in StringIds
     * or LayoutIds with other numbers, so these fields must be referenced through ViewIds.
     */
    public final static class ViewIds {

        /**
         * action0 holds the lowest value in ViewIds. It and the nineteen fields after it, through
         * activity_chooser_view_content, run consecutively from 2131296262 to 2131296281.
         */
        public final static int action0 = 2131296262;

        public final static int action_bar = 2131296263;

        public final static int action_bar_activity_content = 2131296264;

        public final static int action_bar_container = 2131296265;

        public final static int action_bar_root = 2131296266;

        public final static int action_bar_spinner = 2131296267;

        public final static int action_bar_subtitle = 2131296268;

        public final static int action_bar_title = 2131296269;

        public final static int action_container = 2131296270;

        public final static int action_context_bar = 2131296271;

        public final static int action_divider = 2131296272;

        public final static int action_image = 2131296273;

        public final static int action_menu_divider = 2131296274;

        public final static int action_menu_presenter = 2131296275;

        public final static int action_mode_bar = 2131296276;

        public final static int action_mode_bar_stub = 2131296277;

        public final static int action_mode_close_button = 2131296278;

        public final static int action_text = 2131296279;

        public final static int actions = 2131296280;

        public final static int activity_chooser_view_content = 2131296281;

        /**
         * activity_chooser_view_content above is 2131296281 and add is 2131296284, so 2131296282
         * and 2131296283 are held by no field in ViewIds.
         */
        public final static int add = 2131296284;

        public final static int alertTitle = 2131296285;

        public final static int async = 2131296288;

        public final static int auto = 2131296303;

        public final static int blocking = 2131296308;

        public final static int bottom = 2131296309;

        public final static int bottom_bar = 2131296312;

        public final static int btBankCardNumber = 2131296313;

        public final static int btBankCardUser = 2131296314;

        public final static int btnCancel = 2131296326;

        public final static int btnChange = 2131296327;

        public final static int btnChangePhone = 2131296328;

        public final static int btnClose = 2131296329;

        public final static int btnContinue = 2131296332;

        public final static int btnContinueRecord = 2131296333;

        public final static int btnDiagnosis = 2131296334;

        public final static int btnExitLogin = 2131296335;

        public final static int btnFinish = 2131296337;

        /**
         * A blank final assigned 2131296339 in the static block, between btnFinish at 2131296337
         * and btnLogin at 2131296342. Unlike those two, it cannot be used as a switch case label.
         */
        public final static int btnGoToHome;

        public final static int btnLogin = 2131296342;

        public final static int btnOk = 2131296346;

        public final static int btnPatientSickPersionDoc = 2131296347;

        public final static int btnRelead = 2131296352;

        public final static int btnRestore = 2131296353;

        public final static int btnRiskAssessment = 2131296354;

        public final static int btnSave = 2131296360;

        public final static int btnStartAuth = 2131296362;

        /**
         * A blank final assigned 2131296364, between btnStartAuth at 2131296362 and btnTitleRight
         * at 2131296374. Callers read it from ViewIds at run time, which initializes the class if
         * it is not yet initialized.
         */
        public final static int btnStartNext;

        public final static int btnTitleRight = 2131296374;

        public final static int btn_ChangePhoneCheckCode = 2131296380;

        public final static int btn_ChangePhoneCommit = 2131296381;

        public final static int btn_CommitSuggert = 2131296382;

        public final static int btn_PasswordCommit = 2131296383;

        public final static int btn_PhoneCall = 2131296384;

        public final static int btn_PhoneCancel = 2131296385;

        public final static int btn_back = 2131296386;

        public final static int btn_del = 2131296389;

        public final static int btn_dgPhotoCamera = 2131296390;

        public final static int btn_dgPhotoPic = 2131296391;

        public final static int btn_dir = 2131296392;

        public final static int btn_dlgTipOk = 2131296393;

        public final static int btn_ok = 2131296394;

        public final static int btn_play = 2131296395;

        public final static int btn_preview = 2131296397;

        public final static int buttonPanel = 2131296401;

        public final static int camera = 2131296402;

        public final static int cancel_action = 2131296404;

        public final static int cb_check = 2131296405;

        public final static int cb_origin = 2131296406;

        public final static int center = 2131296407;

        public final static int check = 2131296410;

        public final static int checkbox = 2131296411;

        public final static int chronometer = 2131296412;

        public final static int circle = 2131296413;

        public final static int ckAllSelect = 2131296414;

        public final static int container = 2131296418;

        public final static int content = 2131296419;

        public final static int contentPanel = 2131296420;

        public final static int coordinator = 2131296421;

        public final static int corner_icon = 2131296422;

        public final static int custom = 2131296423;

        public final static int customPanel = 2131296424;

        public final static int cv_crop_image = 2131296425;

        public final static int decor_content_parent = 2131296426;

        public final static int default_activity_button = 2131296427;

        public final static int design_bottom_sheet = 2131296428;

        /**
         * This ViewIds field is 2131296429, while LayoutIds.design_menu_item_action_area is
         * 2131427461. The next line declares design_menu_item_action_area_stub as a separate
         * field, one higher at 2131296430.
         */
        public final static int design_menu_item_action_area = 2131296429;

        public final static int design_menu_item_action_area_stub = 2131296430;

        public final static int design_menu_item_text = 2131296431;

        public final static int design_navigation_view = 2131296432;

        public final static int dpDataPicker = 2131296434;

        public final static int edit_query = 2131296436;

        public final static int edittext = 2131296437;

        public final static int empty = 2131296438;

        public final static int emptyView = 2131296439;

        public final static int end = 2131296440;

        public final static int end_padder = 2131296441;

        public final static int etAddr = 2131296444;

        public final static int etContacts = 2131296445;

        public final static int etContactsWay = 2131296446;

        public final static int etHeight = 2131296449;

        public final static int etInputName = 2131296450;

        public final static int etQuestion = 2131296453;

        public final static int etWeight = 2131296457;

        public final static int et_ChangePhoneInputAccount = 2131296458;

        public final static int et_ChangePhoneInputCheckCode = 2131296459;

        public final static int et_ChangePhoneInputNewPhone = 2131296460;

        public final static int et_inputNewPassword = 2131296461;

        public final static int et_inputOldPassword = 2131296462;

        public final static int et_inputSurePassword = 2131296463;

        public final static int expand_activities_button = 2131296465;

        public final static int expanded_menu = 2131296466;

        public final static int fill = 2131296471;

        public final static int fixed = 2131296474;

        public final static int footer_bar = 2131296475;

        public final static int forever = 2131296476;

        public final static int frBottom = 2131296479;

        public final static int frClose = 2131296480;

        public final static int frLogin = 2131296493;

        public final static int frOtherLayout = 2131296499;

        public final static int frWebView = 2131296521;

        public final static int framTop = 2131296524;

        /**
         * A blank final assigned 2131296526, between framTop at 2131296524 and frameChangePhone at
         * 2131296527. It cannot serve as a switch case label, so code that branches on it needs if
         * comparisons.
         */
        public final static int frame;

        public final static int frameChangePhone = 2131296527;

        /**
         * A blank final assigned 2131296529, between frameChangePhone at 2131296527 and
         * framePersionInfo at 2131296531.
         */
        public final static int frameDetail;

        public final static int framePersionInfo = 2131296531;

        public final static int framePlay = 2131296532;

        public final static int frameSelect = 2131296533;

        public final static int frameTitleRight = 2131296534;

        public final static int ghost_view = 2131296587;

        public final static int gridview = 2131296588;

        public final static int home = 2131296589;

        public final static int horizontal = 2131296591;

        public final static int icon = 2131296592;

        public final static int icon_group = 2131296593;

        public final static int image = 2131296595;

        /**
         * imageview at 2131296596 and imagview at 2131296597 are separate fields, as are image at
         * 2131296595 and img at 2131296599 nearby. Each name gives its own number, so they cannot
         * be used interchangeably.
         */
        public final static int imageview = 2131296596;

        public final static int imagview = 2131296597;

        public final static int img = 2131296599;

        public final static int imgAdd = 2131296600;

        public final static int imgArray = 2131296601;

        public final static int imgBK = 2131296603;

        public final static int imgCheck = 2131296606;

        public final static int imgClose = 2131296609;

        public final static int imgFrame = 2131296614;

        public final static int imgLeft = 2131296617;

        public final static int imgLogo = 2131296618;

        public final static int imgMessagImg = 2131296622;

        public final static int imgPersionPhoto = 2131296626;

        public final static int imgPhoneCall = 2131296627;

        public final static int imgPhoto = 2131296628;

        public final static int imgPlay = 2131296630;

        public final static int imgTip = 2131296645;

        public final static int imgTitle = 2131296646;

        public final static int imgTitleLeft = 2131296647;

        public final static int imgTitleLeft1 = 2131296648;

        public final static int imgTitleRight = 2131296649;

        public final static int inCommonUiAccount = 2131296660;

        public final static int inCommonUiHelp = 2131296661;

        public final static int inCommonUiPassword = 2131296662;

        public final static int info = 2131296663;

        public final static int iqclass_dialog_progressLinear = 2131296664;

        public final static int italic = 2131296666;

        public final static int itemBar_title = 2131296667;

        public final static int item_img_title = 2131296668;

        public final static int item_touch_helper_previous_elevation = 2131296669;

        public final static int itembar = 2131296670;

        public final static int iv_cover = 2131296671;

        public final static int iv_folder_check = 2131296672;

        public final static int iv_meituan_pull_down = 2131296673;

        public final static int iv_meituan_release_refreshing = 2131296674;

        public final static int iv_normal_refresh_footer_chrysanthemum = 2131296675;

        public final static int iv_normal_refresh_header_arrow = 2131296676;

        public final static int iv_normal_refresh_header_chrysanthemum = 2131296677;

        public final static int iv_thumb = 2131296678;

        public final static int largeLabel = 2131296679;

        public final static int layoutBottom = 2131296680;

        public final static int left = 2131296682;

        public final static int liAccount = 2131296685;

        public final static int liAddr = 2131296687;

        public final static int liAddrLayout = 2131296688;

        public final static int liAuth = 2131296689;

        public final static int liBirthday = 2131296690;

        public final static int liBlood = 2131296691;

        public final static int liBottom = 2131296692;

        public final static int liButtonBottom = 2131296693;

        public final static int liError = 2131296694;

        public final static int liLoading = 2131296698;

        public final static int liLoginItem = 2131296699;

        public final static int liLoginLayout = 2131296700;

        public final static int liMessagImg = 2131296701;

        public final static int liParent = 2131296708;

        public final static int liPassword = 2131296710;

        public final static int liPhone = 2131296711;

        public final static int liPhoneCode = 2131296712;

        public final static int liPhoneLayout = 2131296713;

        public final static int liPhotoBottom = 2131296714;

        public final static int liSex = 2131296721;

        public final static int liUserName = 2131296725;

        public final static int linAllUpload = 2131296731;

        public final static int line = 2131296733;

        public final static int line1 = 2131296734;

        public final static int line3 = 2131296735;

        public final static int lineAddr = 2131296736;

        public final static int lineBlood = 2131296737;

        public final static int lineBlood1 = 2131296738;

        public final static int lineFeedback = 2131296739;

        public final static int lineHead = 2131296740;

        public final static int lineHeight = 2131296741;

        public final static int lineWeight = 2131296742;

        public final static int listMode = 2131296748;

        public final static int listView = 2131296754;

        public final static int list_item = 2131296757;

        /**
         * This ViewIds field is 2131296758, while StringIds.load_phone_check is 2131624225. The
         * neighbouring load_phone_number, at 2131296759, has no counterpart in StringIds.
         */
        public final static int load_phone_check = 2131296758;

        public final static int load_phone_number = 2131296759;

        public final static int loginPhone = 2131296760;

        public final static int margin = 2131296761;

        public final static int mask = 2131296762;

        public final static int masked = 2131296763;

        public final static int masker = 2131296764;

        public final static int media_actions = 2131296765;

        public final static int meiTuanView = 2131296766;

        public final static int message = 2131296767;

        public final static int mini = 2131296769;

        public final static int moocView = 2131296770;

        public final static int multiply = 2131296771;

        public final static int navigation_header_container = 2131296773;

        public final static int none = 2131296775;

        public final static int normal = 2131296776;

        public final static int notification_background = 2131296777;

        public final static int notification_main_column = 2131296778;

        public final static int notification_main_column_container = 2131296779;

        public final static int num = 2131296780;

        public final static int number = 2131296781;

        public final static int parallax = 2131296782;

        public final static int parentPanel = 2131296783;

        public final static int parent_matrix = 2131296784;

        public final static int passord = 2131296785;

        /**
         * phPhoto1, phPhoto2 and phPhoto3 hold the consecutive values 2131296786, 2131296787 and
         * 2131296788, as three independent constants.
         */
        public final static int phPhoto1 = 2131296786;

        public final static int phPhoto2 = 2131296787;

        public final static int phPhoto3 = 2131296788;

        /**
         * This phone is 2131296789, while StringIds.phone is 2131624260. Because the ranges of the
         * two tables do not overlap, code holding one of these numbers can tell which table it
         * came from.
         */
        public final static int phone = 2131296789;

        public final static int pin = 2131296790;

        public final static int progress_bar = 2131296793;

        public final static int progress_circular = 2131296794;

        public final static int progress_horizontal = 2131296795;

        public final static int radio = 2131296796;

        public final static int radioButton = 2131296797;

        public final static int reHeight = 2131296805;

        public final static int reWeight = 2131296806;

        public final static int record_list = 2131296808;

        public final static int rectangle = 2131296809;

        public final static int relSeekBar = 2131296811;

        public final static int right = 2131296816;

        public final static int right_icon = 2131296817;

        public final static int right_side = 2131296818;

        public final static int save_image_matrix = 2131296820;

        public final static int save_non_transition_alpha = 2131296821;

        public final static int save_scale_type = 2131296822;

        public final static int screen = 2131296823;

        public final static int scrollIndicatorDown = 2131296825;

        public final static int scrollIndicatorUp = 2131296826;

        public final static int scrollView = 2131296827;

        public final static int scrollable = 2131296828;

        public final static int search_badge = 2131296830;

        public final static int search_bar = 2131296831;

        public final static int search_button = 2131296832;

        public final static int search_close_btn = 2131296833;

        public final static int search_edit_frame = 2131296834;

        public final static int search_go_btn = 2131296835;

        public final static int search_mag_icon = 2131296836;

        public final static int search_plate = 2131296837;

        public final static int search_src_text = 2131296838;

        public final static int search_voice_btn = 2131296839;

        public final static int select_dialog_listview = 2131296840;

        public final static int shape_id = 2131296842;

        public final static int shortcut = 2131296843;

        public final static int skTime = 2131296847;

        public final static int smallLabel = 2131296850;

        public final static int snackbar_action = 2131296851;

        public final static int snackbar_text = 2131296852;

        public final static int spacer = 2131296854;

        public final static int split_action_bar = 2131296855;

        public final static int src_atop = 2131296856;

        public final static int src_in = 2131296857;

        public final static int src_over = 2131296858;

        public final static int stAccountInfo = 2131296859;

        public final static int stAddr = 2131296860;

        public final static int stAuth = 2131296861;

        public final static int stBirthday = 2131296862;

        public final static int stBlood = 2131296863;

        public final static int stChangePhone = 2131296864;

        public final static int stCheckVersion = 2131296865;

        public final static int stClearCache = 2131296866;

        public final static int stFeedback = 2131296867;

        public final static int stHeight = 2131296869;

        public final static int stLegalNotice = 2131296870;

        public final static int stMan = 2131296871;

        public final static int stNotifyMessage = 2131296872;

        public final static int stNotifyShakeTip = 2131296873;

        public final static int stNotifySoundTip = 2131296874;

        public final static int stNotifyVoiceTip = 2131296875;

        public final static int stPassword = 2131296876;

        public final static int stPersionPhoto = 2131296877;

        public final static int stPhone = 2131296878;

        public final static int stSettingClient = 2131296881;

        public final static int stSettingSafety = 2131296882;

        public final static int stSettingSuggest = 2131296883;

        public final static int stSex = 2131296884;

        public final static int stUserName = 2131296889;

        public final static int stWeight = 2131296892;

        public final static int stWoman = 2131296894;

        public final static int start = 2131296895;

        public final static int status_bar_latest_event_content = 2131296896;

        public final static int stickinessRefreshView = 2131296897;

        public final static int stubAuth = 2131296898;

        public final static int stubLoginAccount = 2131296904;

        public final static int stubLoginPhone = 2131296905;

        public final static int submenuarrow = 2131296924;

        public final static int submit_area = 2131296925;

        public final static int swipe_content = 2131296926;

        public final static int swipe_left = 2131296927;

        public final static int swipe_right = 2131296928;

        public final static int tabMode = 2131296951;

        public final static int tag_transition_group = 2131296952;

        public final static int text = 2131296974;

        public final static int text2 = 2131296975;

        public final static int textSpacerNoButtons = 2131296976;

        public final static int textSpacerNoTitle = 2131296977;

        public final static int textView = 2131296978;

        public final static int text_input_password_toggle = 2131296979;

        public final static int text_view = 2131296980;

        public final static int textinput_counter = 2131296981;

        public final static int textinput_error = 2131296982;

        /**
         * This is ViewIds.third_share_lib at 2131296983. LayoutIds.third_share_lib, with the same
         * name, is 2131427642.
         */
        public final static int third_share_lib = 2131296983;

        public final static int time = 2131296984;

        public final static int title = 2131296987;

        public final static int titleContent = 2131296988;

        public final static int titleDividerNoCustom = 2131296989;

        public final static int titleLine = 2131296990;

        public final static int titleView = 2131296991;

        public final static int title_template = 2131296992;

        public final static int top = 2131296994;

        public final static int topBar = 2131296995;

        public final static int topLine = 2131296997;

        public final static int topName = 2131296998;

        public final static int topPanel = 2131296999;

        public final static int topTitle = 2131297000;

        public final static int top_bar = 2131297002;

        public final static int touch_outside = 2131297003;

        public final static int transition_current_scene = 2131297004;

        public final static int transition_layout_save = 2131297005;

        public final static int transition_position = 2131297006;

        public final static int transition_scene_layoutid_cache = 2131297007;

        public final static int transition_transform = 2131297008;

        public final static int tvAllTime = 2131297009;

        public final static int tvAllUpload = 2131297010;

        public final static int tvCancel = 2131297016;

        public final static int tvClick = 2131297019;

        public final static int tvCreateTime = 2131297022;

        public final static int tvDelete = 2131297024;

        /**
         * A blank final assigned 2131297027, between tvDelete at 2131297024 and tvFirst at
         * 2131297034. StringIds.tcmDocNumber is a different field with the value 2131624411,
         * despite the similar name.
         */
        public final static int tvDocNumber;

        public final static int tvFirst = 2131297034;

        public final static int tvForgetPassword = 2131297035;

        public final static int tvInputNumber = 2131297043;

        public final static int tvLeft = 2131297047;

        public final static int tvLogoTip = 2131297048;

        public final static int tvMessageNum = 2131297054;

        public final static int tvName = 2131297062;

        public final static int tvNoRecord = 2131297071;

        public final static int tvNoRecordData = 2131297072;

        /**
         * A blank final assigned 2131297079, between tvNoRecordData at 2131297072 and tvOk at
         * 2131297080.
         */
        public final static int tvNumber;

        public final static int tvOk = 2131297080;

        public final static int tvOneKeyLogin = 2131297081;

        public final static int tvPersionInfo = 2131297083;

        public final static int tvPersionInfo1 = 2131297084;

        public final static int tvPhone = 2131297085;

        public final static int tvPhoneNumber = 2131297086;

        public final static int tvProtocol = 2131297093;

        public final static int tvProtocolHealthy = 2131297094;

        public final static int tvProtocolLegalNotice = 2131297095;

        public final static int tvQQShare = 2131297096;

        public final static int tvQZoneShare = 2131297097;

        public final static int tvRecordName = 2131297103;

        public final static int tvRelistener = 2131297107;

        public final static int tvRename = 2131297108;

        public final static int tvRight = 2131297113;

        public final static int tvSecond = 2131297114;

        public final static int tvSettingNotifyMessage = 2131297117;

        public final static int tvSettingSafetySet = 2131297118;

        public final static int tvSettingVersionSet = 2131297119;

        public final static int tvSinaShare = 2131297121;

        public final static int tvStyle = 2131297124;

        public final static int tvSucceTip = 2131297125;

        public final static int tvSwitch = 2131297126;

        public final static int tvText = 2131297131;

        public final static int tvThree = 2131297132;

        /**
         * A blank final assigned 2131297133, between tvThree at 2131297132 and tvTip at
         * 2131297135.
         */
        public final static int tvTime;

        public final static int tvTip = 2131297135;

        public final static int tvTip1 = 2131297136;

        public final static int tvTitleReport = 2131297138;

        public final static int tvTitleText = 2131297139;

        public final static int tvUpload = 2131297145;

        public final static int tvVersion = 2131297150;

        public final static int tvWaiting = 2131297152;

        public final static int tvWechatShare = 2131297153;

        public final static int tvWxcircleShare = 2131297154;

        public final static int tv_ChangePhoneNumber = 2131297155;

        public final static int tv_cancle = 2131297156;

        public final static int tv_des = 2131297157;

        public final static int tv_dlgCommonClientPhone = 2131297158;

        public final static int tv_dlgTipContent = 2131297159;

        public final static int tv_folder_name = 2131297160;

        public final static int tv_image_count = 2131297161;

        public final static int tv_load_more_message = 2131297162;

        public final static int tv_normal_refresh_footer_status = 2131297163;

        public final static int tv_normal_refresh_header_status = 2131297164;

        public final static int tv_sure = 2131297165;

        public final static int tv_timelong = 2131297166;

        public final static int uniform = 2131297174;

        public final static int up = 2131297175;

        public final static int vertical = 2131297177;

        public final static int view_offset_helper = 2131297182;

        public final static int viewpager = 2131297183;

        public final static int visible = 2131297184;

        public final static int webView = 2131297187;

        public final static int webWen = 2131297188;

        /**
         * wh_city, wh_province and wh_region take the consecutive values 2131297189, 2131297190
         * and 2131297191. Their numbers follow alphabetical order of the names, not any ordering
         * between the three.
         */
        public final static int wh_city = 2131297189;

        public final static int wh_province = 2131297190;

        public final static int wh_region = 2131297191;

        public final static int win_address = 2131297192;

        public final static int wrap_content = 2131297194;

        /**
         * At 2131297195, wvPersionInfo holds the highest value in ViewIds, still below the lowest
         * LayoutIds value of 2131427328.
         */
        public final static int wvPersionInfo = 2131297195;

        static {
            // Each value assigned in this block falls between the values of the fields declared
            // just before and after its field. For example, btnGoToHome at 2131296339 sits between
            // btnFinish at 2131296337 and btnLogin at 2131296342.
            btnGoToHome = 2131296339;
            btnStartNext = 2131296364;
            // frame is 2131296526 and frameDetail, two lines down, is 2131296529.
            // frameChangePhone, at 2131296527 and set on its declaration line, falls between them.
            frame = 2131296526;
            frameDetail = 2131296529;
            tvDocNumber = 2131297027;
            tvNumber = 2131297079;
            // tvTime gets 2131297133, the last value this block sets and the highest of the seven.
            tvTime = 2131297133;
        }
    }
}
