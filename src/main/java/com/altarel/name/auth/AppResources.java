/*
 * Holds named int values in four nested tables, split by the nested class names into view ids,
 * layouts, drawables and strings. Other code refers to them by qualified name, such as
 * AppResources.IdRes.add. Most fields are constant variables with their value in the declaration,
 * so the compiler copies that value into every class that reads them. A few are blank finals that
 * a static block at the end of their own table fills in when that nested class is initialized.
 * There are no methods, instances or mutable state, so the only ordering rule is that each blank
 * final gets exactly one assignment during its table's initialization.
 */
package com.altarel.name.auth;

/**
 * Serves only as a namespace for the nested tables; it has no fields of its own and nothing reads
 * an instance. Initializing AppResources does not initialize any nested class, and each nested
 * class is initialized separately on its own first active use.
 */
public final class AppResources {

    /**
     * View id table. Its shown values run from 2131296263 to 2131297194, a numeric range apart
     * from the other three tables. Because every value is a plain int, the compiler will not stop
     * an IdRes value from being passed where a StringRes value is expected.
     */
    public final static class IdRes {

        /**
         * A constant variable. Code such as case AppResources.IdRes.action_bar: compiles as a
         * switch label, and the compiler copies 2131296263 into the calling class. If this number
         * changes, callers keep the old value until they are recompiled.
         */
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
        /**
         * The values are not consecutive: activity_chooser_view_content is 2131296281 and the next
         * entry, add, is 2131296284. Code must never work out one id by adding an offset to
         * another.
         */
        public final static int activity_chooser_view_content = 2131296281;
        public final static int add = 2131296284;
        public final static int alertTitle = 2131296285;
        /**
         * Only the name separates these entries from words used elsewhere. async and blocking sit
         * in this table beside view ids with values 2131296288 and 2131296308, and they are read
         * the same way as any other IdRes field.
         */
        public final static int async = 2131296288;
        public final static int blocking = 2131296308;
        public final static int bottom = 2131296309;
        /**
         * A blank final with no initializer, so the compiler requires exactly one assignment in
         * this class's static initializer. Deleting the assignment below, or adding a second one,
         * is a compile error. Its value, 2131296316, is set there.
         */
        public final static int btCardNumber;
        /**
         * Not a constant expression, so it cannot be a switch case label, an annotation element or
         * part of another constant; an if comparison has to be used instead. The other blank
         * finals in this table follow the same rule.
         */
        public final static int btUser;
        /**
         * Reading btnAuth is an active use of IdRes, so it triggers class initialization and the
         * static block runs first. Reading a constant such as add does not initialize IdRes,
         * because the compiler has already replaced that reference with its number.
         */
        public final static int btnAuth;
        /**
         * A constant placed between blank finals. Its 2131296328 falls between btnAuth's
         * 2131296323 and btnOk's 2131296346, both set in the static block, so the deferred values
         * continue the same numeric sequence as their neighbours.
         */
        public final static int btnChangePhone = 2131296328;
        /**
         * The value is read at run time from this class rather than copied into callers. Changing
         * the 2131296346 assigned below therefore reaches existing compiled callers without
         * recompiling them, which is not true of the constants around it.
         */
        public final static int btnOk;
        public final static int btnTitleRight = 2131296374;
        public final static int btn_ChangePhoneCheckCode = 2131296380;
        public final static int btn_ChangePhoneCommit = 2131296381;
        public final static int btn_CommitSuggert = 2131296382;
        public final static int btn_PasswordCommit = 2131296383;
        public final static int btn_PhoneCall = 2131296384;
        public final static int btn_PhoneCancel = 2131296385;
        public final static int btn_dgPhotoCamera = 2131296390;
        public final static int btn_dgPhotoPic = 2131296391;
        public final static int btn_dlgTipOk = 2131296393;
        public final static int buttonPanel = 2131296401;
        public final static int check = 2131296410;
        public final static int checkbox = 2131296411;
        public final static int chronometer = 2131296412;
        public final static int content = 2131296419;
        public final static int contentPanel = 2131296420;
        public final static int corner_icon = 2131296422;
        public final static int custom = 2131296423;
        public final static int customPanel = 2131296424;
        public final static int decor_content_parent = 2131296426;
        public final static int default_activity_button = 2131296427;
        public final static int edit_query = 2131296436;
        public final static int edittext = 2131296437;
        public final static int empty = 2131296438;
        public final static int end = 2131296440;
        public final static int etContacts = 2131296445;
        public final static int etContactsWay = 2131296446;
        public final static int etQuestion = 2131296453;
        public final static int et_ChangePhoneInputAccount = 2131296458;
        public final static int et_ChangePhoneInputCheckCode = 2131296459;
        public final static int et_ChangePhoneInputNewPhone = 2131296460;
        public final static int et_inputNewPassword = 2131296461;
        public final static int et_inputOldPassword = 2131296462;
        public final static int et_inputSurePassword = 2131296463;
        public final static int expand_activities_button = 2131296465;
        public final static int expanded_menu = 2131296466;
        public final static int forever = 2131296476;
        public final static int frClose = 2131296480;
        public final static int framTop = 2131296524;
        public final static int frameTitleRight = 2131296534;
        public final static int home = 2131296589;
        public final static int horizontal = 2131296591;
        public final static int icon = 2131296592;
        public final static int icon_group = 2131296593;
        public final static int image = 2131296595;
        public final static int imagview = 2131296597;
        public final static int img = 2131296599;
        public final static int imgAdd = 2131296600;
        public final static int imgArray = 2131296601;
        public final static int imgClose = 2131296609;
        public final static int imgMessagImg = 2131296622;
        public final static int imgPhoneCall = 2131296627;
        public final static int imgPhoto = 2131296628;
        public final static int imgTip = 2131296645;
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
        public final static int itembar = 2131296670;
        public final static int left = 2131296682;
        public final static int liMessagImg = 2131296701;
        public final static int line1 = 2131296734;
        public final static int line3 = 2131296735;
        public final static int listMode = 2131296748;
        public final static int list_item = 2131296757;
        /**
         * The same name appears in StringRes with the different value 2131624225. The nested class
         * qualifier keeps the two apart, so callers must name the table they mean.
         */
        public final static int load_phone_check = 2131296758;
        public final static int load_phone_number = 2131296759;
        public final static int message = 2131296767;
        public final static int multiply = 2131296771;
        public final static int none = 2131296775;
        public final static int normal = 2131296776;
        public final static int notification_background = 2131296777;
        public final static int notification_main_column = 2131296778;
        public final static int notification_main_column_container = 2131296779;
        public final static int num = 2131296780;
        public final static int number = 2131296781;
        public final static int parentPanel = 2131296783;
        public final static int passord = 2131296785;
        public final static int phPhoto1 = 2131296786;
        public final static int phPhoto2 = 2131296787;
        public final static int phPhoto3 = 2131296788;
        /**
         * StringRes also has a field named phone, with the value 2131624260. IdRes.phone and
         * StringRes.phone are unrelated ints, and mixing them up still compiles.
         */
        public final static int phone = 2131296789;
        public final static int progress_circular = 2131296794;
        public final static int progress_horizontal = 2131296795;
        public final static int radio = 2131296796;
        public final static int radioButton = 2131296797;
        public final static int right = 2131296816;
        public final static int right_icon = 2131296817;
        public final static int right_side = 2131296818;
        public final static int screen = 2131296823;
        public final static int scrollIndicatorDown = 2131296825;
        public final static int scrollIndicatorUp = 2131296826;
        public final static int scrollView = 2131296827;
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
        public final static int shortcut = 2131296843;
        public final static int spacer = 2131296854;
        public final static int split_action_bar = 2131296855;
        public final static int src_atop = 2131296856;
        public final static int src_in = 2131296857;
        public final static int src_over = 2131296858;
        public final static int stAccountInfo = 2131296859;
        public final static int stChangePhone = 2131296864;
        public final static int stNotifyMessage = 2131296872;
        public final static int stNotifyShakeTip = 2131296873;
        public final static int stNotifySoundTip = 2131296874;
        public final static int stNotifyVoiceTip = 2131296875;
        public final static int stPassword = 2131296876;
        public final static int stSettingClient = 2131296881;
        public final static int stSettingSafety = 2131296882;
        public final static int stSettingSuggest = 2131296883;
        /**
         * Like start, the layout-style words here (end, left, right, top, bottom, horizontal,
         * vertical) are plain view id values in this table. They are not flags, and combining them
         * with bitwise operators has no meaning the code defines.
         */
        public final static int start = 2131296895;
        public final static int submenuarrow = 2131296924;
        public final static int submit_area = 2131296925;
        public final static int tabMode = 2131296951;
        public final static int tag_transition_group = 2131296952;
        public final static int text = 2131296974;
        public final static int text2 = 2131296975;
        public final static int textSpacerNoButtons = 2131296976;
        public final static int textSpacerNoTitle = 2131296977;
        public final static int textView = 2131296978;
        public final static int text_view = 2131296980;
        public final static int time = 2131296984;
        public final static int title = 2131296987;
        public final static int titleContent = 2131296988;
        public final static int titleDividerNoCustom = 2131296989;
        public final static int title_template = 2131296992;
        public final static int top = 2131296994;
        public final static int topPanel = 2131296999;
        public final static int tvFirst = 2131297034;
        public final static int tvForgetPassword = 2131297035;
        public final static int tvInputNumber = 2131297043;
        public final static int tvLeft = 2131297047;
        public final static int tvMessageNum = 2131297054;
        public final static int tvPhoneNumber = 2131297086;
        public final static int tvRight = 2131297113;
        public final static int tvSecond = 2131297114;
        public final static int tvSettingNotifyMessage = 2131297117;
        public final static int tvSettingSafetySet = 2131297118;
        public final static int tvSettingVersionSet = 2131297119;
        public final static int tvStyle = 2131297124;
        public final static int tvSucceTip = 2131297125;
        public final static int tvText = 2131297131;
        public final static int tvThree = 2131297132;
        public final static int tvTip = 2131297135;
        public final static int tvTitleText = 2131297139;
        public final static int tvWaiting = 2131297152;
        public final static int tv_ChangePhoneNumber = 2131297155;
        public final static int tv_dlgCommonClientPhone = 2131297158;
        public final static int tv_dlgTipContent = 2131297159;
        public final static int uniform = 2131297174;
        public final static int up = 2131297175;
        public final static int vertical = 2131297177;
        /**
         * The last and highest shown IdRes value, 2131297194. Every literal in these tables is
         * below the int maximum of 2147483647, so it fits in an int without a long suffix. A value
         * above that limit would not compile as an int literal.
         */
        public final static int wrap_content = 2131297194;

        // Assigned at class initialization, so these are not compile-time constants.
        static {
            // Runs once, when IdRes is first initialized, under the JVM's class-initialization
            // lock. After it finishes, the four fields keep these values. Each assignment is
            // independent of the others, so their order within the block does not matter.
            btCardNumber = 2131296316;
            btUser = 2131296317;
            btnAuth = 2131296323;
            btnOk = 2131296346;
        }
    }

    /**
     * Layout table. Its shown values run from 2131427328 to 2131427640, above both the IdRes and
     * DrawableRes ranges. Initializing LayoutRes does not initialize IdRes or any other sibling
     * table.
     */
    public final static class LayoutRes {

        /**
         * The abc_ entries form an unbroken run from 2131427328 to 2131427354. After that the
         * numbers jump: act_real_name_auth is 2131427379 and activity_main is 2131427427, so gaps
         * are normal here as well.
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
         * A blank final set to 2131427379 in this table's static block. Like the IdRes blank
         * finals, it cannot be a switch label, and reading it initializes LayoutRes.
         */
        public final static int act_real_name_auth;
        public final static int activity_main = 2131427427;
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
        /**
         * A blank final. Its assigned 2131427492 lies between dg_tablayout_textview (2131427490)
         * and dlg_success_tip (2131427500), so it keeps the rising order of the listing even
         * though the value is written further down.
         */
        public final static int dlg_auth_success;
        public final static int dlg_success_tip = 2131427500;
        public final static int dlg_tip = 2131427505;
        public final static int dlg_waiting = 2131427508;
        public final static int horizontal_img_tab = 2131427530;
        public final static int img_tab = 2131427531;
        public final static int img_tab_tip = 2131427532;
        public final static int item_bar = 2131427535;
        /**
         * The lib_ entries are spread out: lib_close is 2131427542, lib_common_title is 2131427546
         * and lib_two_text is 2131427595. The numbers give no way to move from one layout to the
         * next.
         */
        public final static int lib_close = 2131427542;
        public final static int lib_common_title = 2131427546;
        public final static int lib_two_text = 2131427595;
        public final static int lib_two_text_array = 2131427596;
        public final static int load_check_layout = 2131427610;
        public final static int load_password_layout = 2131427611;
        public final static int message_item_layout = 2131427613;
        public final static int notification_action = 2131427614;
        public final static int notification_action_tombstone = 2131427615;
        public final static int notification_template_custom_big = 2131427622;
        public final static int notification_template_icon_group = 2131427623;
        public final static int notification_template_part_chronometer = 2131427627;
        public final static int notification_template_part_time = 2131427628;
        public final static int select_dialog_item_material = 2131427635;
        public final static int select_dialog_multichoice_material = 2131427636;
        public final static int select_dialog_singlechoice_material = 2131427637;
        public final static int support_simple_spinner_dropdown_item = 2131427639;
        /**
         * The last and highest shown LayoutRes value. New entries need a distinct value in this
         * table, because callers that compare ints cannot tell two fields with the same number
         * apart.
         */
        public final static int textview_cornericon = 2131427640;

        // Assigned at class initialization, so these are not compile-time constants.
        static {
            // Fills in both LayoutRes blank finals exactly once during class initialization. A
            // field added as a blank final above must get its single assignment here, or the class
            // will not compile.
            act_real_name_auth = 2131427379;
            dlg_auth_success = 2131427492;
        }
    }

    /**
     * Drawable table. It is declared after LayoutRes but holds the lowest numbers: 2131230726
     * here, then IdRes from 2131296263, LayoutRes from 2131427328 and StringRes from 2131623936.
     * The order of the tables in the source is therefore not their numeric order.
     */
    public final static class DrawableRes {
        /**
         * The abc_ drawables run without gaps from 2131230726 to 2131230808. arrow_down, the next
         * entry, then skips to 2131230810.
         */
        public final static int abc_ab_share_pack_mtrl_alpha = 2131230726;
        public final static int abc_action_bar_item_background_material = 2131230727;
        public final static int abc_btn_borderless_material = 2131230728;
        public final static int abc_btn_check_material = 2131230729;
        public final static int abc_btn_check_to_on_mtrl_000 = 2131230730;
        public final static int abc_btn_check_to_on_mtrl_015 = 2131230731;
        public final static int abc_btn_colored_material = 2131230732;
        public final static int abc_btn_default_mtrl_shape = 2131230733;
        public final static int abc_btn_radio_material = 2131230734;
        public final static int abc_btn_radio_to_on_mtrl_000 = 2131230735;
        public final static int abc_btn_radio_to_on_mtrl_015 = 2131230736;
        public final static int abc_btn_switch_to_on_mtrl_00001 = 2131230737;
        public final static int abc_btn_switch_to_on_mtrl_00012 = 2131230738;
        public final static int abc_cab_background_internal_bg = 2131230739;
        public final static int abc_cab_background_top_material = 2131230740;
        public final static int abc_cab_background_top_mtrl_alpha = 2131230741;
        public final static int abc_control_background_material = 2131230742;
        public final static int abc_dialog_material_background = 2131230743;
        public final static int abc_edit_text_material = 2131230744;
        public final static int abc_ic_ab_back_material = 2131230745;
        public final static int abc_ic_arrow_drop_right_black_24dp = 2131230746;
        public final static int abc_ic_clear_material = 2131230747;
        public final static int abc_ic_commit_search_api_mtrl_alpha = 2131230748;
        public final static int abc_ic_go_search_api_material = 2131230749;
        public final static int abc_ic_menu_copy_mtrl_am_alpha = 2131230750;
        public final static int abc_ic_menu_cut_mtrl_alpha = 2131230751;
        public final static int abc_ic_menu_overflow_material = 2131230752;
        public final static int abc_ic_menu_paste_mtrl_am_alpha = 2131230753;
        public final static int abc_ic_menu_selectall_mtrl_alpha = 2131230754;
        public final static int abc_ic_menu_share_mtrl_alpha = 2131230755;
        public final static int abc_ic_search_api_material = 2131230756;
        public final static int abc_ic_star_black_16dp = 2131230757;
        public final static int abc_ic_star_black_36dp = 2131230758;
        public final static int abc_ic_star_black_48dp = 2131230759;
        public final static int abc_ic_star_half_black_16dp = 2131230760;
        public final static int abc_ic_star_half_black_36dp = 2131230761;
        public final static int abc_ic_star_half_black_48dp = 2131230762;
        public final static int abc_ic_voice_search_api_material = 2131230763;
        public final static int abc_item_background_holo_dark = 2131230764;
        public final static int abc_item_background_holo_light = 2131230765;
        public final static int abc_list_divider_mtrl_alpha = 2131230766;
        public final static int abc_list_focused_holo = 2131230767;
        public final static int abc_list_longpressed_holo = 2131230768;
        public final static int abc_list_pressed_holo_dark = 2131230769;
        public final static int abc_list_pressed_holo_light = 2131230770;
        public final static int abc_list_selector_background_transition_holo_dark = 2131230771;
        public final static int abc_list_selector_background_transition_holo_light = 2131230772;
        public final static int abc_list_selector_disabled_holo_dark = 2131230773;
        public final static int abc_list_selector_disabled_holo_light = 2131230774;
        public final static int abc_list_selector_holo_dark = 2131230775;
        public final static int abc_list_selector_holo_light = 2131230776;
        public final static int abc_menu_hardkey_panel_mtrl_mult = 2131230777;
        public final static int abc_popup_background_mtrl_mult = 2131230778;
        public final static int abc_ratingbar_indicator_material = 2131230779;
        public final static int abc_ratingbar_material = 2131230780;
        public final static int abc_ratingbar_small_material = 2131230781;
        public final static int abc_scrubber_control_off_mtrl_alpha = 2131230782;
        public final static int abc_scrubber_control_to_pressed_mtrl_000 = 2131230783;
        public final static int abc_scrubber_control_to_pressed_mtrl_005 = 2131230784;
        public final static int abc_scrubber_primary_mtrl_alpha = 2131230785;
        public final static int abc_scrubber_track_mtrl_alpha = 2131230786;
        public final static int abc_seekbar_thumb_material = 2131230787;
        public final static int abc_seekbar_tick_mark_material = 2131230788;
        public final static int abc_seekbar_track_material = 2131230789;
        public final static int abc_spinner_mtrl_am_alpha = 2131230790;
        public final static int abc_spinner_textfield_background_material = 2131230791;
        public final static int abc_switch_thumb_material = 2131230792;
        public final static int abc_switch_track_mtrl_alpha = 2131230793;
        public final static int abc_tab_indicator_material = 2131230794;
        public final static int abc_tab_indicator_mtrl_alpha = 2131230795;
        public final static int abc_text_cursor_material = 2131230796;
        public final static int abc_text_select_handle_left_mtrl_dark = 2131230797;
        public final static int abc_text_select_handle_left_mtrl_light = 2131230798;
        public final static int abc_text_select_handle_middle_mtrl_dark = 2131230799;
        public final static int abc_text_select_handle_middle_mtrl_light = 2131230800;
        public final static int abc_text_select_handle_right_mtrl_dark = 2131230801;
        public final static int abc_text_select_handle_right_mtrl_light = 2131230802;
        public final static int abc_textfield_activated_mtrl_alpha = 2131230803;
        public final static int abc_textfield_default_mtrl_alpha = 2131230804;
        public final static int abc_textfield_search_activated_mtrl_alpha = 2131230805;
        public final static int abc_textfield_search_default_mtrl_alpha = 2131230806;
        public final static int abc_textfield_search_material = 2131230807;
        public final static int abc_vector_test = 2131230808;
        public final static int arrow_down = 2131230810;
        public final static int arrow_left = 2131230811;
        public final static int arrow_right = 2131230812;
        public final static int arrow_up = 2131230813;
        public final static int auth_edit_bk = 2131230814;
        public final static int auth_file_img_banner = 2131230815;
        /**
         * A blank final set to 2131230816 in the static block below. auth_toast_icon_hint follows
         * at 2131230817 and authentication_img at 2131230818, so these deferred values sit in the
         * same sequence as the constants.
         */
        public final static int auth_toast_icon_error;
        public final static int auth_toast_icon_hint;
        public final static int authentication_img = 2131230818;
        public final static int bk_press1 = 2131230834;
        public final static int card_bg = 2131230836;
        public final static int common_btn_bk = 2131230837;
        public final static int common_btn_bk1 = 2131230838;
        public final static int common_btn_bk2 = 2131230839;
        public final static int common_btn_enable = 2131230840;
        public final static int common_btn_status_bk = 2131230841;
        public final static int common_photo_img_bk = 2131230842;
        public final static int common_photo_img_bk1 = 2131230843;
        public final static int common_round_white_bk = 2131230844;
        public final static int common_shadow_bk = 2131230845;
        public final static int common_shadow_bk1 = 2131230846;
        public final static int common_white_alpha_bk = 2131230847;
        public final static int common_white_bk = 2131230848;
        public final static int common_white_bk1 = 2131230849;
        public final static int dialogBtnBk = 2131230857;
        public final static int dlg_waiting_bg = 2131230858;
        public final static int down_arrow = 2131230859;
        public final static int file_icon_enter = 2131230860;
        /**
         * The star pair takes two adjacent values, 2131230866 and 2131230867. Callers should still
         * name each field rather than rely on that adjacency.
         */
        public final static int icon_star_emptyx = 2131230866;
        public final static int icon_star_fullx = 2131230867;
        public final static int load_input_bk = 2131230868;
        public final static int notification_action_background = 2131230871;
        public final static int notification_bg = 2131230872;
        public final static int notification_bg_low = 2131230873;
        public final static int notification_bg_low_normal = 2131230874;
        public final static int notification_bg_low_pressed = 2131230875;
        public final static int notification_bg_normal = 2131230876;
        public final static int notification_bg_normal_pressed = 2131230877;
        public final static int notification_icon_background = 2131230878;
        public final static int notification_template_icon_bg = 2131230879;
        public final static int notification_template_icon_low_bg = 2131230880;
        public final static int notification_tile_bg = 2131230881;
        public final static int notify_panel_notification_icon_bg = 2131230882;
        public final static int progressbar_style_background = 2131230883;
        public final static int right_arrow = 2131230895;
        public final static int round_red_bk = 2131230896;
        public final static int round_transparent_bk = 2131230897;
        /**
         * A large gap in the numbers here: round_transparent_bk is 2131230897, while tcm_shadow_bk
         * is 2131231060.
         */
        public final static int tcm_shadow_bk = 2131231060;
        public final static int text_bg = 2131231114;
        public final static int tooltip_frame_dark = 2131231117;
        public final static int tooltip_frame_light = 2131231118;
        public final static int tpv_default_icon = 2131231119;
        public final static int transparent = 2131231120;
        /**
         * The last and highest shown DrawableRes value, 2131231137. It is unrelated to the int
         * named white in any other table.
         */
        public final static int white = 2131231137;

        // Assigned at class initialization, so these are not compile-time constants.
        static {
            // Sets the two auth_toast_icon fields once when DrawableRes is initialized. Reading
            // either field triggers this block, while reading a constant drawable in this table
            // does not.
            auth_toast_icon_error = 2131230816;
            auth_toast_icon_hint = 2131230817;
        }
    }

    /**
     * String table, the largest in this class. It has fourteen blank finals, more than any other
     * table, and all of them are assigned in its closing static block. Shown values run from
     * 2131623936 to 2131624721.
     */
    public final static class StringRes {
        /**
         * The only constant before the upper-case group. Its 2131623936 is followed by CODINGERROR
         * through LASTOFNUMBER, which are assigned 2131623937 to 2131623944 in the static block.
         */
        public final static int AuthIDCard = 2131623936;
        /**
         * These eight upper-case fields are blank finals with no value here. Their consecutive
         * values are written in the static block, and none of them can be used in a switch label
         * or a constant expression.
         */
        public final static int CODINGERROR;
        public final static int INVALIDBIRTH;
        public final static int INVALIDCALIBRATION;
        public final static int INVALIDDAY;
        public final static int INVALIDMONTH;
        public final static int INVALIDSCOPE;
        public final static int LACKDIGITS;
        public final static int LASTOFNUMBER;
        /**
         * The abc_ strings start at 2131623946, one past the gap after LASTOFNUMBER's 2131623944,
         * and run consecutively to 2131623974.
         */
        public final static int abc_action_bar_home_description = 2131623946;
        public final static int abc_action_bar_up_description = 2131623947;
        public final static int abc_action_menu_overflow_description = 2131623948;
        public final static int abc_action_mode_done = 2131623949;
        public final static int abc_activity_chooser_view_see_all = 2131623950;
        public final static int abc_activitychooserview_choose_application = 2131623951;
        public final static int abc_capital_off = 2131623952;
        public final static int abc_capital_on = 2131623953;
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
        public final static int accountNoNull = 2131623976;
        public final static int app_name = 2131623998;
        public final static int applyWithdrawDeposit = 2131624017;
        public final static int applyWithdrawDepositSuccess = 2131624018;
        public final static int auth = 2131624020;
        public final static int authCheckTip = 2131624021;
        /**
         * A blank final. Its assigned 2131624022 sits exactly between authCheckTip (2131624021)
         * and authStart (2131624023).
         */
        public final static int authFail;
        public final static int authStart = 2131624023;
        public final static int authSuccess = 2131624024;
        public final static int authSystemRealAuth = 2131624025;
        public final static int bankManage = 2131624035;
        public final static int birthday = 2131624052;
        public final static int checkNewVersion = 2131624061;
        public final static int clearCache = 2131624066;
        public final static int commonClose = 2131624068;
        public final static int connectError = 2131624071;
        public final static int connectTimeout = 2131624072;
        public final static int detail = 2131624077;
        public final static int dgCommonAgress = 2131624078;
        public final static int dgCommonAlbum = 2131624079;
        public final static int dgCommonDlgOk = 2131624080;
        public final static int dgCommonDlgTip = 2131624081;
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
        public final static int getPhoneCode = 2131624183;
        public final static int height = 2131624195;
        public final static int incomeRecord = 2131624198;
        public final static int inputAccount = 2131624202;
        /**
         * This is one of four input-related blank finals, alongside inputName, inputRightIDCard
         * and inputRightName. Their values, 2131624203, 2131624207, 2131624211 and 2131624212, are
         * set in the static block, so reading any of them initializes StringRes.
         */
        public final static int inputAuthIDCard;
        public final static int inputHeight = 2131624206;
        public final static int inputName;
        public final static int inputPassword = 2131624208;
        public final static int inputPhone = 2131624209;
        public final static int inputRightCode = 2131624210;
        public final static int inputRightIDCard;
        public final static int inputRightName;
        public final static int legalNotice = 2131624219;
        public final static int load = 2131624220;
        public final static int loadError = 2131624221;
        public final static int loadWaiting = 2131624222;
        public final static int load_check_code = 2131624223;
        public final static int load_phone_check = 2131624225;
        public final static int man = 2131624227;
        public final static int messageManage = 2131624232;
        public final static int name = 2131624239;
        public final static int networkConnect = 2131624240;
        public final static int networkDisconnect = 2131624241;
        public final static int networkError = 2131624242;
        public final static int networkError1 = 2131624243;
        public final static int next = 2131624245;
        public final static int noAuth = 2131624247;
        public final static int passwordNoNull = 2131624252;
        public final static int persionInfo = 2131624258;
        public final static int persionPhoto = 2131624259;
        /**
         * This is unrelated to IdRes.phone (2131296789). The two fields share a name but have
         * different values, and the compiler treats both as plain ints.
         */
        public final static int phone = 2131624260;
        public final static int phoneCodeNoNull = 2131624261;
        public final static int phoneInputError = 2131624262;
        public final static int phoneNumber = 2131624263;
        public final static int realAuthSuccess = 2131624284;
        public final static int realName = 2131624285;
        /**
         * This field and realNameAuthTitle1 are separate fields, with values 2131624287 (set in
         * the static block) and 2131624288. Here the second is one more than the first, but code
         * must name each field rather than add one.
         */
        public final static int realNameAuthTitle;
        public final static int realNameAuthTitle1 = 2131624288;
        public final static int renMingBi = 2131624297;
        public final static int save = 2131624307;
        public final static int search_menu_title = 2131624308;
        public final static int setTitle = 2131624328;
        public final static int sex = 2131624331;
        public final static int startCollect = 2131624350;
        public final static int status_bar_notification_info_overflow = 2131624351;
        public final static int successTip = 2131624355;
        public final static int sureExit = 2131624356;
        /**
         * There is a jump here: sureExit is 2131624356 and userName is 2131624695, so the listing
         * has a wide gap at this point.
         */
        public final static int userName = 2131624695;
        public final static int userNameNoNull = 2131624696;
        public final static int waiting = 2131624700;
        public final static int weight = 2131624710;
        public final static int withdrawDeposit = 2131624715;
        public final static int woman = 2131624718;
        /**
         * The last and highest shown StringRes value, 2131624721, which is still below the int
         * maximum of 2147483647.
         */
        public final static int yuan = 2131624721;

        // Assigned at class initialization, so these are not compile-time constants.
        static {
            // Assigns all fourteen StringRes blank finals once when the class is first
            // initialized. Because callers read these values at run time, changing a number here
            // reaches them without recompiling them, unlike the constants declared above.
            CODINGERROR = 2131623937;
            INVALIDBIRTH = 2131623938;
            INVALIDCALIBRATION = 2131623939;
            INVALIDDAY = 2131623940;
            INVALIDMONTH = 2131623941;
            INVALIDSCOPE = 2131623942;
            LACKDIGITS = 2131623943;
            LASTOFNUMBER = 2131623944;
            authFail = 2131624022;
            inputAuthIDCard = 2131624203;
            inputName = 2131624207;
            inputRightIDCard = 2131624211;
            inputRightName = 2131624212;
            realNameAuthTitle = 2131624287;
        }
    }

}
