/*
 * Holds integer constants in three nested static classes, StringRes, LayoutRes and IdRes, each a
 * flat list of public static final int fields with no methods and no state that changes. Callers
 * read a value by its qualified name, such as AppResources.StringRes.app_name. The nested classes
 * serve only as namespaces, so the same field name can appear in two of them with different
 * numbers. Every field is initialised with a literal, so each is a compile-time constant that
 * javac copies into the classes that use it; a change here reaches a caller only after that caller
 * is recompiled. The three groups use number ranges that do not overlap: IdRes lowest, LayoutRes
 * in the middle, StringRes highest.
 */
package com.rennevan.diagnose.result;

/**
 * The outer class has no fields or methods of its own; it only gives the three nested classes one
 * shared qualified prefix. It declares no constructor, so Java supplies a default one with the
 * class's public access, but no member needs an instance, because every value is reached through a
 * static nested class. Static fields are resolved by the class named in the reference, so code
 * outside must spell out the nested class, for example AppResources.IdRes.webView, or import it.
 */
public final class AppResources {

/**
 * Values in this group run from 2131623946 on the first field to 2131624721 on the last, and they
 * rise strictly down the list, so no two fields here share a number. Because of that ordering, a
 * duplicate or misplaced literal shows up as a break in the rising right-hand column when the list
 * is scanned. The lowest value is 196295 above the top of LayoutRes (2131427651), so a number
 * taken from this group cannot be mistaken for a layout number.
 */
public static final class StringRes
{

	 /**
	  * This field starts a run of 29 fields, ending at abc_toolbar_collapse_description, whose
	  * values step by exactly 1 from 2131623946 to 2131623974. The step is a fact of these
	  * particular literals and not a rule of the class: the very next field jumps by 2. Code that
	  * needs a neighbouring entry must name that field rather than add an offset to this one.
	  */
	 public static final int abc_action_bar_home_description=2131623946;
	 public static final int abc_action_bar_up_description=2131623947;
	 public static final int abc_action_menu_overflow_description=2131623948;
	 public static final int abc_action_mode_done=2131623949;
	 public static final int abc_activity_chooser_view_see_all=2131623950;
	 public static final int abc_activitychooserview_choose_application=2131623951;
	 public static final int abc_capital_off=2131623952;
	 public static final int abc_capital_on=2131623953;
	 /**
	  * The eleven abc_font_family_ fields hold consecutive values, 2131623954 to 2131623964,
	  * matching their alphabetical order. The literals carry no link to their position in the
	  * list. A name added by hand inside such a block therefore needs a number that is checked
	  * against its neighbours, not one inferred from where the line sits.
	  */
	 public static final int abc_font_family_body_1_material=2131623954;
	 public static final int abc_font_family_body_2_material=2131623955;
	 public static final int abc_font_family_button_material=2131623956;
	 public static final int abc_font_family_caption_material=2131623957;
	 public static final int abc_font_family_display_1_material=2131623958;
	 public static final int abc_font_family_display_2_material=2131623959;
	 public static final int abc_font_family_display_3_material=2131623960;
	 public static final int abc_font_family_display_4_material=2131623961;
	 public static final int abc_font_family_headline_material=2131623962;
	 public static final int abc_font_family_menu_material=2131623963;
	 public static final int abc_font_family_subhead_material=2131623964;
	 public static final int abc_font_family_title_material=2131623965;
	 public static final int abc_search_hint=2131623966;
	 public static final int abc_searchview_description_clear=2131623967;
	 public static final int abc_searchview_description_query=2131623968;
	 public static final int abc_searchview_description_search=2131623969;
	 public static final int abc_searchview_description_submit=2131623970;
	 public static final int abc_searchview_description_voice=2131623971;
	 public static final int abc_shareactionprovider_share_with=2131623972;
	 public static final int abc_shareactionprovider_share_with_application=2131623973;
	 public static final int abc_toolbar_collapse_description=2131623974;
	 /**
	  * Here the sequence skips a number: abc_toolbar_collapse_description is 2131623974 and this
	  * field is 2131623976. As a result abc_toolbar_collapse_description + 1 evaluates to
	  * 2131623975, which no field in StringRes holds. Arithmetic between entries is never a valid
	  * way to reach another constant.
	  */
	 public static final int accountNoNull=2131623976;
	 public static final int all_images=2131623990;
	 public static final int app_name=2131623998;
	 public static final int appbar_scrolling_view_behavior=2131624010;
	 public static final int applyWithdrawDeposit=2131624017;
	 public static final int applyWithdrawDepositSuccess=2131624018;
	 public static final int auth=2131624020;
	 public static final int authFail=2131624022;
	 public static final int authSuccess=2131624024;
	 public static final int bankManage=2131624035;
	 public static final int birthday=2131624052;
	 public static final int bottom_sheet_behavior=2131624053;
	 public static final int character_counter_pattern=2131624060;
	 public static final int checkNewVersion=2131624061;
	 public static final int clearCache=2131624066;
	 public static final int commonClose=2131624068;
	 public static final int complete=2131624069;
	 public static final int connectError=2131624071;
	 public static final int connectTimeout=2131624072;
	 public static final int continueShoot=2131624074;
	 public static final int detail=2131624077;
	 public static final int dgCommonAgress=2131624078;
	 public static final int dgCommonAlbum=2131624079;
	 public static final int dgCommonDlgOk=2131624080;
	 public static final int dgCommonDlgTip=2131624081;
	 public static final int dgCommonFriday=2131624082;
	 /**
	  * Fields are referenced by exact identifier, including names that differ from a neighbour by
	  * a single letter, as dgCommonMondey (2131624083) and dgCommonMoney (2131624084) do. Both
	  * compile, so typing one in place of the other gives no error and simply passes the other
	  * number along. A rename is a different matter: the compiler flags every caller that still
	  * uses the old name.
	  */
	 public static final int dgCommonMondey=2131624083;
	 public static final int dgCommonMoney=2131624084;
	 public static final int dgCommonPhoto=2131624085;
	 public static final int dgCommonRegect=2131624086;
	 public static final int dgCommonSaturday=2131624087;
	 public static final int dgCommonSunday=2131624088;
	 public static final int dgCommonSureUpload=2131624089;
	 public static final int dgCommonThursday=2131624090;
	 public static final int dgCommonTuesday=2131624091;
	 public static final int dgCommonUiAccount=2131624092;
	 public static final int dgCommonUiHelp=2131624093;
	 public static final int dgCommonUiPassword=2131624094;
	 public static final int dgCommonUiSetting=2131624095;
	 public static final int dgCommonWednesday=2131624096;
	 public static final int dgCommontPhotoExample1=2131624097;
	 public static final int dgCommontPhotoExample2=2131624098;
	 public static final int dgCommontPhotoExample3=2131624099;
	 public static final int dgHomeBusy=2131624100;
	 public static final int dgHomeEmpty=2131624101;
	 public static final int dgNotifyMessage=2131624102;
	 public static final int dgNotifyShakeTip=2131624103;
	 public static final int dgNotifySoundTip=2131624104;
	 public static final int dgNotifyVoiceTip=2131624105;
	 public static final int dgPhotoCamera=2131624106;
	 public static final int dgPhotoPic=2131624107;
	 public static final int dgSetting=2131624108;
	 public static final int dgSettingAccountInfoTitle=2131624109;
	 public static final int dgSettingChangePhone=2131624110;
	 public static final int dgSettingChangePhoneTip=2131624111;
	 public static final int dgSettingChangePhoneTitle=2131624112;
	 public static final int dgSettingCheckCode=2131624113;
	 public static final int dgSettingClientTitle=2131624114;
	 public static final int dgSettingCommitSuccess=2131624115;
	 /**
	  * A trailing 1 makes a separate field with its own number, not a variant of the field above.
	  * dgSettingCommitSuccess is 2131624115 and this is 2131624116, so a caller that drops the
	  * suffix silently gets the other value, with no compile error, because both names exist. The
	  * same holds for the other pairs in this class that differ only by a final 1, such as
	  * networkError and networkError1, or tcmBlood and tcmBlood1.
	  */
	 public static final int dgSettingCommitSuccess1=2131624116;
	 public static final int dgSettingCommitSuggert=2131624117;
	 public static final int dgSettingForgetPassword=2131624118;
	 public static final int dgSettingInputAccount=2131624119;
	 public static final int dgSettingInputCheckCode=2131624120;
	 public static final int dgSettingInputNewPassword=2131624121;
	 public static final int dgSettingInputNewPassword1=2131624122;
	 public static final int dgSettingInputNewPhone=2131624123;
	 public static final int dgSettingInputOldPassword=2131624124;
	 public static final int dgSettingNewPassword=2131624125;
	 public static final int dgSettingNotifyMessage=2131624126;
	 public static final int dgSettingNotifyMessageTitle=2131624127;
	 public static final int dgSettingOldPassword=2131624128;
	 public static final int dgSettingPasswordCommit=2131624129;
	 public static final int dgSettingPasswordTip=2131624130;
	 public static final int dgSettingPasswordTitle=2131624131;
	 public static final int dgSettingSafetySetTitle=2131624132;
	 public static final int dgSettingSuggertContacts=2131624133;
	 public static final int dgSettingSuggertContactsWay=2131624134;
	 public static final int dgSettingSuggertUpload=2131624135;
	 public static final int dgSettingSuggertUpload1=2131624136;
	 public static final int dgSettingSuggestTitle=2131624137;
	 public static final int dgSettingSuggetQuestion=2131624138;
	 public static final int dgSettingSurePassword=2131624139;
	 public static final int dgSettingVersionSet=2131624140;
	 public static final int dgSettingYourAccount=2131624141;
	 public static final int dlgCommonClientCall=2131624143;
	 public static final int dlgCommonClientCallTip=2131624144;
	 public static final int dlgCommonClientCancel=2131624145;
	 /**
	  * Related names do not share numbers. exit_login is 2131624159, while tcmExitLogin further
	  * down is 2131624415; commonClose, finish and tcmFinish likewise each have their own value.
	  * Nothing in the class maps one of these to another, so switching which name a caller uses
	  * changes the value it hands on.
	  */
	 public static final int exit_login=2131624159;
	 public static final int feedback=2131624160;
	 public static final int finish=2131624166;
	 public static final int folder_image_count=2131624181;
	 public static final int getPhoneCode=2131624183;
	 public static final int height=2131624195;
	 public static final int incomeRecord=2131624198;
	 public static final int inputAccount=2131624202;
	 public static final int inputHeight=2131624206;
	 public static final int inputPassword=2131624208;
	 public static final int inputPhone=2131624209;
	 public static final int inputRightCode=2131624210;
	 public static final int legalNotice=2131624219;
	 public static final int load=2131624220;
	 public static final int loadError=2131624221;
	 public static final int loadWaiting=2131624222;
	 public static final int load_check_code=2131624223;
	 /**
	  * The name load_phone_check also appears in IdRes, where it is 2131296758 instead of this
	  * field's 2131624225. The two do not clash because each nested class has its own scope. If a
	  * file imports the members of both nested classes with on-demand static imports, however, the
	  * bare name becomes ambiguous, and the compiler rejects any unqualified use of it.
	  */
	 public static final int load_phone_check=2131624225;
	 public static final int loginAgreeProcotol=2131624226;
	 public static final int man=2131624227;
	 public static final int messageManage=2131624232;
	 public static final int min=2131624234;
	 public static final int name=2131624239;
	 public static final int networkConnect=2131624240;
	 public static final int networkDisconnect=2131624241;
	 public static final int networkError=2131624242;
	 public static final int networkError1=2131624243;
	 public static final int next=2131624245;
	 public static final int no=2131624246;
	 public static final int noAuth=2131624247;
	 public static final int origin=2131624250;
	 public static final int origin_size=2131624251;
	 public static final int passwordNoNull=2131624252;
	 public static final int password_toggle_content_description=2131624253;
	 public static final int path_password_eye=2131624254;
	 public static final int path_password_eye_mask_strike_through=2131624255;
	 public static final int path_password_eye_mask_visible=2131624256;
	 public static final int path_password_strike_through=2131624257;
	 public static final int persionInfo=2131624258;
	 public static final int persionPhoto=2131624259;
	 /**
	  * IdRes also has a field named phone (2131296789). Write StringRes.phone or IdRes.phone
	  * explicitly: both are plain ints, so passing one where the other is wanted type-checks
	  * without complaint and only yields the wrong number at run time.
	  */
	 public static final int phone=2131624260;
	 public static final int phoneCodeNoNull=2131624261;
	 public static final int phoneInputError=2131624262;
	 public static final int phoneNumber=2131624263;
	 public static final int photo_crop=2131624264;
	 public static final int picCrop=2131624265;
	 public static final int picSelect=2131624266;
	 public static final int preview_count=2131624270;
	 public static final int preview_image_count=2131624271;
	 /**
	  * The five recycler_swipe_ fields take consecutive values, 2131624290 through 2131624294,
	  * after a jump of 19 from preview_image_count at 2131624271. Gaps like this are common
	  * throughout the group. The numbers skipped between fields belong to no constant declared in
	  * this class.
	  */
	 public static final int recycler_swipe_click_load_more=2131624290;
	 public static final int recycler_swipe_data_empty=2131624291;
	 public static final int recycler_swipe_load_error=2131624292;
	 public static final int recycler_swipe_load_more_message=2131624293;
	 public static final int recycler_swipe_more_not=2131624294;
	 public static final int renMingBi=2131624297;
	 public static final int riskAssessment=2131624304;
	 public static final int save=2131624307;
	 public static final int search_menu_title=2131624308;
	 public static final int second=2131624309;
	 public static final int select_complete=2131624314;
	 public static final int select_limit=2131624315;
	 public static final int select_video_limit=2131624316;
	 public static final int setTitle=2131624328;
	 public static final int sex=2131624331;
	 public static final int shiXiaQu=2131624339;
	 public static final int startCollect=2131624350;
	 public static final int status_bar_notification_info_overflow=2131624351;
	 public static final int successTip=2131624355;
	 public static final int sureExit=2131624356;
	 public static final int tcmAddBank=2131624365;
	 public static final int tcmAddr=2131624366;
	 public static final int tcmAllSelect=2131624367;
	 public static final int tcmAllUpload=2131624368;
	 public static final int tcmAlreadyUpload=2131624369;
	 public static final int tcmAnanlyzsReport=2131624370;
	 public static final int tcmAnlyzsResult=2131624371;
	 public static final int tcmBaseInfo=2131624374;
	 public static final int tcmBlood=2131624376;
	 public static final int tcmBlood1=2131624377;
	 public static final int tcmCanNoGetCodeError=2131624378;
	 public static final int tcmCancel=2131624379;
	 public static final int tcmChange=2131624381;
	 public static final int tcmChangeName=2131624382;
	 public static final int tcmChangePic=2131624383;
	 public static final int tcmChangeSuccess=2131624384;
	 public static final int tcmCleanCacheTip=2131624391;
	 public static final int tcmCollectUploadReport=2131624395;
	 public static final int tcmCollectUploadReportBL=2131624397;
	 public static final int tcmCommitAssess=2131624399;
	 public static final int tcmDelete=2131624402;
	 public static final int tcmDeleteRecord=2131624403;
	 public static final int tcmDiagnoseReport=2131624405;
	 public static final int tcmDiagnoseResult=2131624406;
	 public static final int tcmDiagnosis=2131624407;
	 public static final int tcmDocNumber=2131624411;
	 /**
	  * tcmExitLogin and tcmExitSuccess are adjacent in value (2131624415 and 2131624416) but
	  * remain two independent constants. Only the literal on each line decides what a caller
	  * receives. Reordering these lines changes nothing, while editing one literal changes the
	  * behaviour of every class that reads it, once that class is rebuilt.
	  */
	 public static final int tcmExitLogin=2131624415;
	 public static final int tcmExitSuccess=2131624416;
	 public static final int tcmFileNameNoNull=2131624419;
	 public static final int tcmFileRenameError=2131624420;
	 public static final int tcmFinish=2131624421;
	 public static final int tcmForuDiagnoseResultTip=2131624423;
	 public static final int tcmGetCodeError=2131624426;
	 public static final int tcmGoToHome=2131624429;
	 public static final int tcmHome=2131624431;
	 public static final int tcmIDCardNo=2131624440;
	 public static final int tcmInputAddr=2131624445;
	 public static final int tcmInputBirthday=2131624446;
	 public static final int tcmInputHeight=2131624447;
	 public static final int tcmInputName=2131624448;
	 public static final int tcmInputName1=2131624449;
	 public static final int tcmInputRightName=2131624450;
	 public static final int tcmInputRightName1=2131624451;
	 public static final int tcmInputSex=2131624452;
	 public static final int tcmInputWeight=2131624453;
	 public static final int tcmIsUpload=2131624456;
	 public static final int tcmJump=2131624457;
	 public static final int tcmLegalNotice=2131624458;
	 public static final int tcmLoginLegal=2131624459;
	 public static final int tcmLoginTip=2131624460;
	 public static final int tcmLookMore=2131624462;
	 public static final int tcmNetworkDisconnectError=2131624471;
	 public static final int tcmNetworkLoadError=2131624472;
	 public static final int tcmNoNetwork=2131624475;
	 public static final int tcmNoSet=2131624480;
	 public static final int tcmOk=2131624488;
	 public static final int tcmOneKeyLogin=2131624489;
	 public static final int tcmPatientSaveSuccess=2131624490;
	 public static final int tcmPatientSickPersionDoc=2131624491;
	 public static final int tcmPharmacyRecommend=2131624493;
	 public static final int tcmPharmacyRecommendPG=2131624494;
	 public static final int tcmQieNoOpen=2131624501;
	 public static final int tcmRecordFinish=2131624516;
	 public static final int tcmReload=2131624520;
	 public static final int tcmRename=2131624521;
	 public static final int tcmReportUpload=2131624522;
	 public static final int tcmRestore=2131624524;
	 public static final int tcmResultGist=2131624525;
	 public static final int tcmRobotAnalyzs=2131624532;
	 public static final int tcmSelectSex=2131624536;
	 public static final int tcmSelectTimeZQ=2131624537;
	 public static final int tcmSetHeight=2131624539;
	 public static final int tcmSetSex=2131624540;
	 public static final int tcmSetUserName=2131624541;
	 public static final int tcmSetWeight=2131624542;
	 public static final int tcmSmartTaskAffinity=2131624550;
	 public static final int tcmStartAsess=2131624551;
	 public static final int tcmStartAuth=2131624552;
	 public static final int tcmStartOneKeyLogin=2131624554;
	 public static final int tcmStartQieCollect=2131624557;
	 public static final int tcmStartTingCollect=2131624558;
	 public static final int tcmStartWangCollect=2131624559;
	 public static final int tcmStartWenCollect=2131624560;
	 /**
	  * tcmStomachHealthyProcotol (2131624563) and tcmStomachHealthyProtocol (2131624564) are two
	  * distinct fields whose names differ in two letters. Each carries its own number and neither
	  * is an alias of the other, so code must name the one whose value it needs. Choosing the
	  * other compiles cleanly and returns the neighbouring number.
	  */
	 public static final int tcmStomachHealthyProcotol=2131624563;
	 public static final int tcmStomachHealthyProtocol=2131624564;
	 public static final int tcmTingNoOpen=2131624578;
	 public static final int tcmTip=2131624590;
	 public static final int tcmUploadReport=2131624602;
	 public static final int tcmUploadSuccess=2131624604;
	 public static final int tcmUploadYouReport=2131624607;
	 public static final int tcmWalletDifference=2131624620;
	 public static final int tcmWangNoOpen=2131624628;
	 public static final int tcmWenNoOpen=2131624643;
	 public static final int tcm_all=2131624645;
	 public static final int tcm_change_phone=2131624649;
	 public static final int tcm_get_now=2131624650;
	 public static final int tcm_old_phone=2131624652;
	 public static final int tcm_protocol_name=2131624653;
	 public static final int tcm_smart_qie=2131624654;
	 /**
	  * The seven third_ fields run consecutively from 2131624667 to 2131624673. The next field,
	  * userName, jumps to 2131624695, which shows that a group of related names occupies a
	  * contiguous block only when its literals happen to be written that way.
	  */
	 public static final int third_cancel=2131624667;
	 public static final int third_qq=2131624668;
	 public static final int third_qzone=2131624669;
	 public static final int third_share=2131624670;
	 public static final int third_sina=2131624671;
	 public static final int third_wechat=2131624672;
	 public static final int third_wxcircle=2131624673;
	 public static final int userName=2131624695;
	 public static final int userNameNoNull=2131624696;
	 public static final int waiting=2131624700;
	 public static final int weight=2131624710;
	 public static final int withdrawDeposit=2131624715;
	 public static final int woman=2131624718;
	 public static final int xian=2131624719;
	 public static final int yes=2131624720;
	 /**
	  * This is the highest value in StringRes and in the whole class. It leaves 15858926 below
	  * Integer.MAX_VALUE (2147483647), so every literal here fits an int with room to spare. A
	  * literal written above 2147483647 would not compile as an int, rather than wrapping silently
	  * to a negative number.
	  */
	 public static final int yuan=2131624721;
	
}


/**
 * Values in this group span 2131427328 to 2131427651, between the IdRes range below and the
 * StringRes range above. Unlike the other two groups, the list order here does not strictly follow
 * numeric order, so a reader must not assume the last line holds the largest number without
 * checking, although in this group it does.
 */
public static final class LayoutRes {

/**
 * This field starts a run of 27 fields, ending at abc_tooltip, whose values rise by 1 from
 * 2131427328 to 2131427354. The field that follows, act_address_select, is 2131427357, so
 * 2131427355 and 2131427356 match no layout constant shown here.
 */
public static final int abc_action_bar_title_item=2131427328;
public static final int abc_action_bar_up_container=2131427329;
public static final int abc_action_menu_item_layout=2131427330;
public static final int abc_action_menu_layout=2131427331;
public static final int abc_action_mode_bar=2131427332;
public static final int abc_action_mode_close_item_material=2131427333;
public static final int abc_activity_chooser_view=2131427334;
public static final int abc_activity_chooser_view_list_item=2131427335;
public static final int abc_alert_dialog_button_bar_material=2131427336;
public static final int abc_alert_dialog_material=2131427337;
public static final int abc_alert_dialog_title_material=2131427338;
public static final int abc_dialog_title_material=2131427339;
public static final int abc_expanded_menu_layout=2131427340;
public static final int abc_list_menu_item_checkbox=2131427341;
public static final int abc_list_menu_item_icon=2131427342;
public static final int abc_list_menu_item_layout=2131427343;
public static final int abc_list_menu_item_radio=2131427344;
public static final int abc_popup_menu_header_item_layout=2131427345;
public static final int abc_popup_menu_item_layout=2131427346;
public static final int abc_screen_content_include=2131427347;
public static final int abc_screen_simple=2131427348;
public static final int abc_screen_simple_overlay_action_mode=2131427349;
public static final int abc_screen_toolbar=2131427350;
public static final int abc_search_dropdown_item_icons_2line=2131427351;
public static final int abc_search_view=2131427352;
public static final int abc_select_dialog_material=2131427353;
public static final int abc_tooltip=2131427354;
public static final int act_address_select=2131427357;
public static final int act_empty_layout=2131427365;
public static final int act_image_crop=2131427367;
public static final int act_image_select=2131427368;
public static final int act_one_key_login=2131427373;
/**
 * This field is declared before act_persion_info_set but numbered above it: 2131427376 here,
 * against 2131427374 and 2131427375 on the next two lines. Neither declaration order nor name
 * order decides a value; each literal stands alone. Moving lines is harmless, and any tool that
 * searches these fields must sort them by value rather than rely on their position.
 */
public static final int act_pharmacy_recommend=2131427376;
public static final int act_persion_info_set=2131427374;
public static final int act_persion_info_set1=2131427375;


/**
 * Blank lines around this entry mean nothing to Java. Its value, 2131427382, sits between
 * 2131427375 on the line above and 2131427385 on the line below, so the numbers in between go
 * unused by any field in this group.
 */
public static final int act_tcm_change_phone=2131427382;

public static final int act_tcm_common_fram_layout=2131427385;
public static final int act_tcm_common_webview_layout=2131427386;
public static final int act_tcm_date_picker=2131427387;
public static final int act_tcm_diagnose_result=2131427388;
public static final int act_tcm_diagnose_result1=2131427389;
public static final int act_tcm_login=2131427392;
public static final int act_tcm_persion_info=2131427393;
public static final int act_tcm_protocol=2131427394;
public static final int act_tcm_record_success=2131427401;
public static final int act_tcm_report_upload=2131427402;
public static final int act_tcm_setting=2131427403;


public static final int act_tcm_wallet=2131427408;
public static final int activity_image_crop=2131427424;
public static final int activity_image_grid=2131427425;
public static final int activity_image_preview=2131427426;
public static final int activity_main=2131427427;
public static final int activity_video_grid=2131427428;
public static final int activity_video_preview=2131427430;
public static final int adapt_diagnose_result_item=2131427432;
public static final int adapter_camera_item=2131427444;
public static final int adapter_folder_image_item=2131427445;
public static final int adapter_folder_video_item=2131427446;
public static final int adapter_image_item=2131427447;
public static final int adapter_record_item=2131427448;
public static final int adapter_video_item=2131427449;
/**
 * This field starts an unbroken run of 36 fields, ending at dg_tablayout_textview, whose values
 * climb by 1 from 2131427455 to 2131427490. The blank lines inside the run do not interrupt the
 * numbering. After the run, dlg_four_diagnose_result jumps to 2131427494.
 */
public static final int design_bottom_navigation_item=2131427455;
public static final int design_bottom_sheet_dialog=2131427456;
public static final int design_layout_snackbar=2131427457;
public static final int design_layout_snackbar_include=2131427458;
public static final int design_layout_tab_icon=2131427459;
public static final int design_layout_tab_text=2131427460;
/**
 * IdRes also declares design_menu_item_action_area, with the value 2131296429 instead of this
 * field's 2131427461. A layout number and a view number with the same name are different ints.
 * Code that reads the field without naming the nested class gets whichever one the imports in
 * scope resolve to.
 */
public static final int design_menu_item_action_area=2131427461;
public static final int design_navigation_item=2131427462;
public static final int design_navigation_item_header=2131427463;
public static final int design_navigation_item_separator=2131427464;
public static final int design_navigation_item_subheader=2131427465;
public static final int design_navigation_menu=2131427466;
public static final int design_navigation_menu_item=2131427467;
public static final int design_text_input_password_icon=2131427468;
public static final int dg_common_title=2131427469;
public static final int dg_dlg_client_call_dlg=2131427470;
public static final int dg_dlg_photo_select=2131427471;
public static final int dg_dlg_tip=2131427472;
public static final int dg_home_page_three_textview=2131427473;


public static final int dg_photo_example_layout=2131427474;
public static final int dg_photo_view_layout=2131427475;
public static final int dg_setting_change_phone=2131427476;
public static final int dg_setting_client_layout=2131427477;
public static final int dg_setting_commit_success_layout=2131427478;
public static final int dg_setting_info_layout=2131427479;
public static final int dg_setting_layout=2131427480;
public static final int dg_setting_main_layout=2131427481;
public static final int dg_setting_message_layout=2131427482;
public static final int dg_setting_password_layout=2131427483;
public static final int dg_setting_safety_layout=2131427484;
public static final int dg_setting_safety_main_layout=2131427485;
public static final int dg_setting_suggest=2131427486;
public static final int dg_setting_suggest_pic_item=2131427487;
public static final int dg_setting_suggest_success_layout=2131427488;
public static final int dg_setting_version_layout=2131427489;
public static final int dg_tablayout_textview=2131427490;
public static final int dlg_four_diagnose_result=2131427494;
public static final int dlg_more_layout=2131427496;
public static final int dlg_persion_img_layout=2131427497;

public static final int dlg_success_tip=2131427500;
public static final int dlg_sure_tip=2131427501;
public static final int dlg_tcm_delete=2131427503;
public static final int dlg_tcm_rename=2131427504;
public static final int dlg_tip=2131427505;

/**
 * dlg_waiting (2131427508) follows dlg_tip (2131427505) with two unused numbers between them. Lone
 * entries like this one, separated by blank lines, are still ordinary members of LayoutRes with
 * nothing special about them.
 */
public static final int dlg_waiting=2131427508;

public static final int frame_change_phone=2131427516;

public static final int frame_tcm_persion_info=2131427527;

public static final int horizontal_img_tab=2131427530;
public static final int img_tab=2131427531;
public static final int img_tab_tip=2131427532;
public static final int include_top_bar=2131427533;
public static final int item_bar=2131427535;
public static final int layout_window_address=2131427537;
public static final int lib_bottom_button=2131427539;
public static final int lib_btn=2131427541;
public static final int lib_close=2131427542;
public static final int lib_common_title=2131427546;
public static final int lib_image_select=2131427560;
public static final int lib_login_account=2131427563;
public static final int lib_login_phone=2131427564;
public static final int lib_real_name_auth=2131427575;
public static final int lib_robot_smart_head=2131427578;
public static final int lib_tcm_bottom_btn_layout=2131427583;
public static final int lib_tcm_webview_layout=2131427588;
public static final int lib_two_text=2131427595;
public static final int lib_two_text_array=2131427596;
public static final int lib_video_record_item=2131427598;
public static final int lib_voice_record_item=2131427599;
public static final int load_check_layout=2131427610;
public static final int load_password_layout=2131427611;
public static final int message_item_layout=2131427613;

/**
 * The fifteen notification_ fields form a consecutive block from 2131427614 to 2131427628.
 * pop_folder continues directly at 2131427629, so the block has no boundary in the numbering. Only
 * the name prefix sets these fields apart from their neighbours.
 */
public static final int notification_action=2131427614;
public static final int notification_action_tombstone=2131427615;
public static final int notification_media_action=2131427616;
public static final int notification_media_cancel_action=2131427617;
public static final int notification_template_big_media=2131427618;
public static final int notification_template_big_media_custom=2131427619;
public static final int notification_template_big_media_narrow=2131427620;
public static final int notification_template_big_media_narrow_custom=2131427621;
public static final int notification_template_custom_big=2131427622;
public static final int notification_template_icon_group=2131427623;
public static final int notification_template_lines_media=2131427624;
public static final int notification_template_media=2131427625;
public static final int notification_template_media_custom=2131427626;
public static final int notification_template_part_chronometer=2131427627;
public static final int notification_template_part_time=2131427628;
public static final int pop_folder=2131427629;
/**
 * recycler_swipe_view_item (2131427630) and recycler_swipe_view_item1 (2131427631) are separate
 * constants one number apart. A caller that means one and names the other still compiles, so the
 * suffix must be chosen deliberately.
 */
public static final int recycler_swipe_view_item=2131427630;
public static final int recycler_swipe_view_item1=2131427631;
public static final int recycler_swipe_view_load_more=2131427632;

public static final int select_dialog_item_material=2131427635;
public static final int select_dialog_multichoice_material=2131427636;
public static final int select_dialog_singlechoice_material=2131427637;
public static final int support_simple_spinner_dropdown_item=2131427639;


public static final int textview_cornericon=2131427640;
public static final int third_share_layout=2131427641;
/**
 * third_share_lib is declared both here (2131427642) and in IdRes (2131296983). Always qualify it
 * with the nested class: the two numbers have the same int type, and nothing in Java keeps one
 * from being passed where the other belongs.
 */
public static final int third_share_lib=2131427642;
public static final int view_normal_refresh_footer=2131427646;
public static final int view_refresh_header_meituan=2131427647;
public static final int view_refresh_header_mooc_style=2131427648;
public static final int view_refresh_header_normal=2131427649;
public static final int view_refresh_header_stickiness=2131427650;
/**
 * This is the largest layout value, 2131427651. IdRes, declared next, restarts lower at
 * 2131296262, so the order of the nested classes in the file says nothing about which range holds
 * the higher numbers.
 */
public static final int viewpager_video_item=2131427651;


}

/**
 * Values in this group span 2131296262 to 2131297195 and rise strictly down the list, so no two
 * fields share a number. The top of the range is 130133 below the lowest layout value
 * (2131427328), which keeps view numbers apart from layout numbers as long as new entries respect
 * that bound.
 */
public static final class IdRes {

	 /**
	  * This field starts a run of 20 fields, ending at activity_chooser_view_content, whose values
	  * step by 1 from 2131296262 to 2131296281. The next field, add, is 2131296284, which again
	  * shows that unbroken sequences are local to a few lines and are not a rule of the group.
	  */
	 public static final int action0=2131296262;
	 public static final int action_bar=2131296263;
	 public static final int action_bar_activity_content=2131296264;
	 public static final int action_bar_container=2131296265;
	 public static final int action_bar_root=2131296266;
	 public static final int action_bar_spinner=2131296267;
	 public static final int action_bar_subtitle=2131296268;
	 public static final int action_bar_title=2131296269;
	 public static final int action_container=2131296270;
	 public static final int action_context_bar=2131296271;
	 public static final int action_divider=2131296272;
	 public static final int action_image=2131296273;
	 public static final int action_menu_divider=2131296274;
	 public static final int action_menu_presenter=2131296275;
	 public static final int action_mode_bar=2131296276;
	 public static final int action_mode_bar_stub=2131296277;
	 public static final int action_mode_close_button=2131296278;
	 public static final int action_text=2131296279;
	 public static final int actions=2131296280;
	 public static final int activity_chooser_view_content=2131296281;
	 public static final int add=2131296284;
	 public static final int alertTitle=2131296285;
	 public static final int async=2131296288;
	 public static final int auto=2131296303;
	 public static final int blocking=2131296308;
	 public static final int bottom=2131296309;
	 public static final int bottomLayout=2131296310;
	 public static final int bottom_bar=2131296312;
	 public static final int btBankCardNumber=2131296313;
	 public static final int btBankCardUser=2131296314;
	 /**
	  * Each of these fields is a constant expression, so it can serve as a case label in a switch
	  * on an int. A switch listing both btnCancel (2131296326) and btnChange (2131296327)
	  * compiles. If two fields used in one switch ever held the same number, the compiler would
	  * reject the duplicate label, so such switches double as a check against reused values.
	  */
	 public static final int btnCancel=2131296326;
	 public static final int btnChange=2131296327;
	 public static final int btnChangePhone=2131296328;
	 public static final int btnClose=2131296329;
	 public static final int btnCommitAssess=2131296331;
	 public static final int btnContinue=2131296332;
	 public static final int btnContinueRecord=2131296333;
	 public static final int btnDiagnosis=2131296334;
	 public static final int btnExitLogin=2131296335;
	 public static final int btnFinish=2131296337;
	 public static final int btnGoToHome=2131296339;
	 public static final int btnLogin=2131296342;
	 public static final int btnOk=2131296346;
	 public static final int btnPatientSickPersionDoc=2131296347;
	 public static final int btnPharmacyRecommendPG=2131296348;
	 public static final int btnRelead=2131296352;
	 public static final int btnRestore=2131296353;
	 public static final int btnRiskAssessment=2131296354;
	 public static final int btnSave=2131296360;
	 public static final int btnStartAuth=2131296362;
	 public static final int btnStartNext=2131296364;
	 public static final int btnTitleRight=2131296374;
	 /**
	  * Names with a btn_ prefix sit beside camel-case btn names, for example btnChangePhone
	  * (2131296328) and btn_ChangePhoneCommit (2131296381). Java identifiers are sensitive to case
	  * and underscores, so only the exact spelling compiles. Two names that look alike to a reader
	  * are always two separate fields.
	  */
	 public static final int btn_ChangePhoneCheckCode=2131296380;
	 public static final int btn_ChangePhoneCommit=2131296381;
	 public static final int btn_CommitSuggert=2131296382;
	 public static final int btn_PasswordCommit=2131296383;
	 public static final int btn_PhoneCall=2131296384;
	 public static final int btn_PhoneCancel=2131296385;
	 public static final int btn_back=2131296386;
	 public static final int btn_del=2131296389;
	 public static final int btn_dgPhotoCamera=2131296390;
	 public static final int btn_dgPhotoPic=2131296391;
	 public static final int btn_dir=2131296392;
	 public static final int btn_dlgTipOk=2131296393;
	 public static final int btn_ok=2131296394;
	 public static final int btn_play=2131296395;
	 public static final int btn_preview=2131296397;
	 public static final int buttonPanel=2131296401;
	 public static final int camera=2131296402;
	 public static final int cancel_action=2131296404;
	 public static final int cb_check=2131296405;
	 public static final int cb_origin=2131296406;
	 public static final int center=2131296407;
	 public static final int check=2131296410;
	 public static final int checkbox=2131296411;
	 public static final int chronometer=2131296412;
	 public static final int circle=2131296413;
	 public static final int ckAllSelect=2131296414;
	 public static final int container=2131296418;
	 public static final int content=2131296419;
	 public static final int contentPanel=2131296420;
	 public static final int coordinator=2131296421;
	 public static final int corner_icon=2131296422;
	 public static final int custom=2131296423;
	 public static final int customPanel=2131296424;
	 public static final int cv_crop_image=2131296425;
	 public static final int decor_content_parent=2131296426;
	 public static final int default_activity_button=2131296427;
	 public static final int design_bottom_sheet=2131296428;
	 public static final int design_menu_item_action_area=2131296429;
	 public static final int design_menu_item_action_area_stub=2131296430;
	 public static final int design_menu_item_text=2131296431;
	 public static final int design_navigation_view=2131296432;
	 public static final int dpDataPicker=2131296434;
	 public static final int edit_query=2131296436;
	 public static final int edittext=2131296437;
	 public static final int empty=2131296438;
	 public static final int emptyView=2131296439;
	 public static final int end=2131296440;
	 public static final int end_padder=2131296441;
	 public static final int etAddr=2131296444;
	 public static final int etContacts=2131296445;
	 public static final int etContactsWay=2131296446;
	 public static final int etHeight=2131296449;
	 public static final int etInputName=2131296450;
	 public static final int etQuestion=2131296453;
	 public static final int etWeight=2131296457;
	 public static final int et_ChangePhoneInputAccount=2131296458;
	 public static final int et_ChangePhoneInputCheckCode=2131296459;
	 public static final int et_ChangePhoneInputNewPhone=2131296460;
	 public static final int et_inputNewPassword=2131296461;
	 public static final int et_inputOldPassword=2131296462;
	 public static final int et_inputSurePassword=2131296463;
	 public static final int expand_activities_button=2131296465;
	 public static final int expanded_menu=2131296466;
	 public static final int fill=2131296471;
	 public static final int fixed=2131296474;
	 public static final int footer_bar=2131296475;
	 public static final int forever=2131296476;
	 public static final int frBottom=2131296479;
	 public static final int frClose=2131296480;
	 public static final int frLogin=2131296493;
	 public static final int frOtherLayout=2131296499;
	 public static final int frReport=2131296500;
	 public static final int frUploadReport=2131296511;
	 public static final int frWebView=2131296521;
	 public static final int framTop=2131296524;
	 public static final int frame=2131296526;
	 public static final int frameChangePhone=2131296527;
	 public static final int framePersionInfo=2131296531;
	 public static final int framePlay=2131296532;
	 public static final int frameSelect=2131296533;
	 public static final int frameTitleRight=2131296534;
	 public static final int ghost_view=2131296587;
	 public static final int gridview=2131296588;
	 public static final int home=2131296589;
	 public static final int horizontal=2131296591;
	 public static final int icon=2131296592;
	 public static final int icon_group=2131296593;
	 public static final int image=2131296595;
	 public static final int imageview=2131296596;
	 /**
	  * imageview (2131296596) and imagview (2131296597) differ by one letter and are one number
	  * apart. Both are valid fields, so a mistyped reference between them compiles and quietly
	  * selects the other value.
	  */
	 public static final int imagview=2131296597;
	 public static final int img=2131296599;
	 public static final int imgAdd=2131296600;
	 public static final int imgArray=2131296601;
	 public static final int imgBK=2131296603;
	 public static final int imgCheck=2131296606;
	 public static final int imgClose=2131296609;
	 public static final int imgFrame=2131296614;
	 public static final int imgLogo=2131296618;
	 public static final int imgMessagImg=2131296622;
	 public static final int imgPersionPhoto=2131296626;
	 public static final int imgPhoneCall=2131296627;
	 public static final int imgPhoto=2131296628;
	 public static final int imgPlay=2131296630;
	 public static final int imgReport=2131296635;
	 public static final int imgResult=2131296637;
	 public static final int imgTip=2131296645;
	 public static final int imgTitle=2131296646;
	 public static final int imgTitleLeft=2131296647;
	 public static final int imgTitleLeft1=2131296648;
	 public static final int imgTitleRight=2131296649;
	 public static final int inCommonUiAccount=2131296660;
	 public static final int inCommonUiHelp=2131296661;
	 public static final int inCommonUiPassword=2131296662;
	 public static final int info=2131296663;
	 public static final int iqclass_dialog_progressLinear=2131296664;
	 public static final int italic=2131296666;
	 public static final int itemBar_title=2131296667;
	 public static final int item_img_title=2131296668;
	 public static final int item_touch_helper_previous_elevation=2131296669;
	 public static final int itembar=2131296670;
	 public static final int iv_cover=2131296671;
	 public static final int iv_folder_check=2131296672;
	 public static final int iv_meituan_pull_down=2131296673;
	 public static final int iv_meituan_release_refreshing=2131296674;
	 public static final int iv_normal_refresh_footer_chrysanthemum=2131296675;
	 public static final int iv_normal_refresh_header_arrow=2131296676;
	 public static final int iv_normal_refresh_header_chrysanthemum=2131296677;
	 public static final int iv_thumb=2131296678;
	 public static final int largeLabel=2131296679;
	 public static final int layoutBottom=2131296680;
	 public static final int left=2131296682;
	 public static final int liAccount=2131296685;
	 public static final int liAddr=2131296687;
	 public static final int liAddrLayout=2131296688;
	 public static final int liAuth=2131296689;
	 public static final int liBirthday=2131296690;
	 public static final int liBlood=2131296691;
	 public static final int liBottom=2131296692;
	 public static final int liButtonBottom=2131296693;
	 public static final int liError=2131296694;
	 public static final int liLoading=2131296698;
	 public static final int liLoginItem=2131296699;
	 public static final int liLoginLayout=2131296700;
	 public static final int liMessagImg=2131296701;
	 public static final int liParent=2131296708;
	 public static final int liPassword=2131296710;
	 public static final int liPhone=2131296711;
	 public static final int liPhoneCode=2131296712;
	 public static final int liPhoneLayout=2131296713;
	 public static final int liPhotoBottom=2131296714;
	 public static final int liResult=2131296718;
	 public static final int liSex=2131296721;
	 public static final int liUserName=2131296725;
	 public static final int linAllUpload=2131296731;
	 public static final int line=2131296733;
	 /**
	  * line3 directly follows line1 in value (2131296734, then 2131296735), and no field named
	  * line2 exists. A numeric suffix therefore neither predicts a value nor implies a complete
	  * series. Code that loops over names built from suffixes would find gaps.
	  */
	 public static final int line1=2131296734;
	 public static final int line3=2131296735;
	 public static final int lineAddr=2131296736;
	 public static final int lineBlood=2131296737;
	 public static final int lineBlood1=2131296738;
	 public static final int lineFeedback=2131296739;
	 public static final int lineHead=2131296740;
	 public static final int lineHeight=2131296741;
	 public static final int lineWeight=2131296742;
	 public static final int listMode=2131296748;
	 public static final int listResult=2131296751;
	 public static final int listView=2131296754;
	 public static final int list_item=2131296757;
	 public static final int load_phone_check=2131296758;
	 public static final int load_phone_number=2131296759;
	 public static final int loginPhone=2131296760;
	 public static final int margin=2131296761;
	 public static final int mask=2131296762;
	 public static final int masked=2131296763;
	 public static final int masker=2131296764;
	 public static final int media_actions=2131296765;
	 public static final int meiTuanView=2131296766;
	 public static final int message=2131296767;
	 public static final int mini=2131296769;
	 public static final int moocView=2131296770;
	 public static final int multiply=2131296771;
	 public static final int navigation_header_container=2131296773;
	 public static final int none=2131296775;
	 public static final int normal=2131296776;
	 public static final int notification_background=2131296777;
	 public static final int notification_main_column=2131296778;
	 public static final int notification_main_column_container=2131296779;
	 public static final int num=2131296780;
	 public static final int number=2131296781;
	 public static final int parallax=2131296782;
	 public static final int parentPanel=2131296783;
	 public static final int parent_matrix=2131296784;
	 public static final int passord=2131296785;
	 /**
	  * phPhoto1, phPhoto2 and phPhoto3 happen to take consecutive values, 2131296786 to
	  * 2131296788. Because the line1 and line3 fields show that suffixes and numbers need not line
	  * up, code should still name each field rather than compute phPhoto1 + 2.
	  */
	 public static final int phPhoto1=2131296786;
	 public static final int phPhoto2=2131296787;
	 public static final int phPhoto3=2131296788;
	 public static final int phone=2131296789;
	 public static final int pin=2131296790;
	 public static final int progress_bar=2131296793;
	 public static final int progress_circular=2131296794;
	 public static final int progress_horizontal=2131296795;
	 public static final int radio=2131296796;
	 public static final int radioButton=2131296797;
	 public static final int reHeight=2131296805;
	 public static final int reWeight=2131296806;
	 public static final int record_list=2131296808;
	 public static final int rectangle=2131296809;
	 public static final int relSeekBar=2131296811;
	 public static final int right=2131296816;
	 public static final int right_icon=2131296817;
	 public static final int right_side=2131296818;
	 public static final int save_image_matrix=2131296820;
	 public static final int save_non_transition_alpha=2131296821;
	 public static final int save_scale_type=2131296822;
	 public static final int screen=2131296823;
	 public static final int scrollIndicatorDown=2131296825;
	 public static final int scrollIndicatorUp=2131296826;
	 public static final int scrollView=2131296827;
	 public static final int scrollable=2131296828;
	 public static final int search_badge=2131296830;
	 public static final int search_bar=2131296831;
	 public static final int search_button=2131296832;
	 public static final int search_close_btn=2131296833;
	 public static final int search_edit_frame=2131296834;
	 public static final int search_go_btn=2131296835;
	 public static final int search_mag_icon=2131296836;
	 public static final int search_plate=2131296837;
	 public static final int search_src_text=2131296838;
	 public static final int search_voice_btn=2131296839;
	 public static final int select_dialog_listview=2131296840;
	 public static final int shape_id=2131296842;
	 public static final int shortcut=2131296843;
	 public static final int skTime=2131296847;
	 public static final int smallLabel=2131296850;
	 public static final int snackbar_action=2131296851;
	 public static final int snackbar_text=2131296852;
	 public static final int spacer=2131296854;
	 public static final int split_action_bar=2131296855;
	 public static final int src_atop=2131296856;
	 public static final int src_in=2131296857;
	 public static final int src_over=2131296858;
	 public static final int stAccountInfo=2131296859;
	 public static final int stAddr=2131296860;
	 public static final int stAuth=2131296861;
	 public static final int stBirthday=2131296862;
	 public static final int stBlood=2131296863;
	 public static final int stChangePhone=2131296864;
	 public static final int stCheckVersion=2131296865;
	 public static final int stClearCache=2131296866;
	 public static final int stFeedback=2131296867;
	 public static final int stHeight=2131296869;
	 public static final int stLegalNotice=2131296870;
	 public static final int stMan=2131296871;
	 public static final int stNotifyMessage=2131296872;
	 public static final int stNotifyShakeTip=2131296873;
	 public static final int stNotifySoundTip=2131296874;
	 public static final int stNotifyVoiceTip=2131296875;
	 public static final int stPassword=2131296876;
	 public static final int stPersionPhoto=2131296877;
	 public static final int stPhone=2131296878;
	 public static final int stSettingClient=2131296881;
	 public static final int stSettingSafety=2131296882;
	 public static final int stSettingSuggest=2131296883;
	 public static final int stSex=2131296884;
	 public static final int stUserName=2131296889;
	 public static final int stWeight=2131296892;
	 public static final int stWoman=2131296894;
	 public static final int start=2131296895;
	 public static final int status_bar_latest_event_content=2131296896;
	 public static final int stickinessRefreshView=2131296897;
	 public static final int stubAuth=2131296898;
	 public static final int stubLoginAccount=2131296904;
	 public static final int stubLoginPhone=2131296905;
	 public static final int submenuarrow=2131296924;
	 public static final int submit_area=2131296925;
	 public static final int swipe_content=2131296926;
	 public static final int swipe_left=2131296927;
	 public static final int swipe_right=2131296928;
	 public static final int tabMode=2131296951;
	 public static final int tag_transition_group=2131296952;
	 public static final int text=2131296974;
	 public static final int text2=2131296975;
	 public static final int textSpacerNoButtons=2131296976;
	 public static final int textSpacerNoTitle=2131296977;
	 public static final int textView=2131296978;
	 public static final int text_input_password_toggle=2131296979;
	 public static final int text_view=2131296980;
	 public static final int textinput_counter=2131296981;
	 public static final int textinput_error=2131296982;
	 public static final int third_share_lib=2131296983;
	 public static final int time=2131296984;
	 public static final int title=2131296987;
	 public static final int titleContent=2131296988;
	 public static final int titleDividerNoCustom=2131296989;
	 public static final int titleLine=2131296990;
	 public static final int title_template=2131296992;
	 public static final int top=2131296994;
	 /**
	  * topBar (2131296995) and top_bar (2131297002) are distinct view numbers whose names differ
	  * only by case and an underscore. Use the one whose value is meant; the compiler accepts
	  * either.
	  */
	 public static final int topBar=2131296995;
	 public static final int topLine=2131296997;
	 public static final int topName=2131296998;
	 public static final int topPanel=2131296999;
	 public static final int topTitle=2131297000;
	 public static final int top_bar=2131297002;
	 public static final int touch_outside=2131297003;
	 public static final int transition_current_scene=2131297004;
	 public static final int transition_layout_save=2131297005;
	 public static final int transition_position=2131297006;
	 public static final int transition_scene_layoutid_cache=2131297007;
	 public static final int transition_transform=2131297008;
	 public static final int tvAllTime=2131297009;
	 public static final int tvAllUpload=2131297010;
	 public static final int tvCancel=2131297016;
	 public static final int tvClick=2131297019;
	 public static final int tvCreateTime=2131297022;
	 public static final int tvDelete=2131297024;
	 public static final int tvFirst=2131297034;
	 public static final int tvForgetPassword=2131297035;
	 public static final int tvInputNumber=2131297043;
	 public static final int tvLeft=2131297047;
	 public static final int tvLogoTip=2131297048;
	 public static final int tvMessageNum=2131297054;
	 public static final int tvName=2131297062;
	 public static final int tvNoRecord=2131297071;
	 public static final int tvNoRecordData=2131297072;
	 public static final int tvOk=2131297080;
	 public static final int tvOneKeyLogin=2131297081;
	 /**
	  * tvPersionInfo (2131297083) and tvPersionInfo1 (2131297084) are two independent constants,
	  * like the other suffix pairs in this class. Dropping the 1 still compiles and yields the
	  * other number.
	  */
	 public static final int tvPersionInfo=2131297083;
	 public static final int tvPersionInfo1=2131297084;
	 public static final int tvPhone=2131297085;
	 public static final int tvPhoneNumber=2131297086;
	 public static final int tvProtocol=2131297093;
	 public static final int tvProtocolHealthy=2131297094;
	 public static final int tvProtocolLegalNotice=2131297095;
	 public static final int tvQQShare=2131297096;
	 public static final int tvQZoneShare=2131297097;
	 public static final int tvRecordName=2131297103;
	 public static final int tvRelistener=2131297107;
	 public static final int tvRename=2131297108;
	 public static final int tvResult=2131297109;
	 public static final int tvResultGist=2131297112;
	 public static final int tvRight=2131297113;
	 public static final int tvSecond=2131297114;
	 public static final int tvSettingNotifyMessage=2131297117;
	 public static final int tvSettingSafetySet=2131297118;
	 public static final int tvSettingVersionSet=2131297119;
	 public static final int tvSinaShare=2131297121;
	 public static final int tvStyle=2131297124;
	 public static final int tvSucceTip=2131297125;
	 public static final int tvSwitch=2131297126;
	 public static final int tvText=2131297131;
	 public static final int tvThree=2131297132;
	 public static final int tvTime=2131297133;
	 public static final int tvTip=2131297135;
	 public static final int tvTip1=2131297136;
	 public static final int tvTitleReport=2131297138;
	 public static final int tvTitleText=2131297139;
	 public static final int tvUpload=2131297145;
	 public static final int tvUploadReport=2131297146;
	 public static final int tvVersion=2131297150;
	 public static final int tvWaiting=2131297152;
	 public static final int tvWechatShare=2131297153;
	 public static final int tvWxcircleShare=2131297154;
	 public static final int tv_ChangePhoneNumber=2131297155;
	 public static final int tv_cancle=2131297156;
	 public static final int tv_des=2131297157;
	 public static final int tv_dlgCommonClientPhone=2131297158;
	 public static final int tv_dlgTipContent=2131297159;
	 public static final int tv_folder_name=2131297160;
	 public static final int tv_image_count=2131297161;
	 public static final int tv_load_more_message=2131297162;
	 public static final int tv_normal_refresh_footer_status=2131297163;
	 public static final int tv_normal_refresh_header_status=2131297164;
	 
	 public static final int tv_sure=2131297165;
	 public static final int tv_timelong=2131297166;
	 
	 /**
	  * uniform (2131297174) jumps 8 from tv_timelong (2131297166). The blank lines above it have
	  * no link to that gap; only the literals set the numbering.
	  */
	 public static final int uniform=2131297174;
	 public static final int up=2131297175;
	 public static final int vertical=2131297177;
	 public static final int view_offset_helper=2131297182;
	 public static final int viewpager=2131297183;
	 public static final int visible=2131297184;
	 public static final int webView=2131297187;
	 public static final int wh_city=2131297189;
	 public static final int wh_province=2131297190;
	 public static final int wh_region=2131297191;
	 public static final int win_address=2131297192;
	 public static final int wrap_content=2131297194;
	 /**
	  * This is the largest IdRes value, 2131297195. A new field here must stay below 2131427328 to
	  * keep this range apart from LayoutRes, which leaves 130132 unused numbers between this value
	  * and that bound.
	  */
	 public static final int wvPersionInfo=2131297195;

}

}
