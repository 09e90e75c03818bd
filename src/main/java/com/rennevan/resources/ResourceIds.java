/*
 * Groups integer identifiers into three nested holders: one for layouts, one for views and one for
 * strings. Other code can then refer to a resource by a qualified name such as
 * ResourceIds.ViewIds.tvlog instead of a bare hexadecimal literal. Every member is a public static
 * final int set from a literal, so each one is a compile-time constant. Within each holder every
 * value has the same upper sixteen bits: 0x7f0b for layouts, 0x7f09 for views and 0x7f0e for
 * strings. Only the low sixteen bits tell one entry of a holder from the next.
 */
package com.rennevan.resources;

/**
 * The outer class only serves as a namespace and holds no state of its own. Because the nested
 * classes are static, a caller reaches a constant without creating any object; for example,
 * ResourceIds.StringIds.app_name evaluates to 0x7f0e003e.
 */
public final class ResourceIds
{
    /**
     * Layout identifiers, all beginning with 0x7f0b. No two values in this holder are equal. So,
     * checked entry by entry, any of them can serve as a case label in a switch alongside the
     * others without a duplicate-label compile error.
     */
    public static final class LayoutIds
    {
		/**
		 * These fields are compile-time constants, so javac copies the literal into every class
		 * that reads them rather than loading the field at run time. After a value here changes,
		 * every class that uses it must be recompiled, or it keeps using the old number.
		 */
		public static final int main = 0x7f0b011c;
		/**
		 * Entries are not listed in numeric order. This one, with low half 0x00c9, sits between
		 * main at 0x011c and notification_action at 0x011e, and the abc_ block further down starts
		 * at 0x0000. Callers look values up by name, so the position of a line in the list carries
		 * no meaning.
		 */
		public static final int getui_notification = 0x7f0b00c9;
		public static final int notification_action = 0x7f0b011e;
		public static final int notification_action_tombstone = 0x7f0b011f;
		public static final int notification_template_custom_big = 0x7f0b0126;
		public static final int notification_template_icon_group = 0x7f0b0127;
		public static final int notification_template_part_chronometer = 0x7f0b012b;
		public static final int notification_template_part_time = 0x7f0b012c;
		public static final int select_dialog_item_material = 0x7f0b0133;
		public static final int select_dialog_multichoice_material = 0x7f0b0134;
		public static final int select_dialog_singlechoice_material = 0x7f0b0135;
		public static final int support_simple_spinner_dropdown_item = 0x7f0b0137;
		/**
		 * The abc_ run fills the low halves 0x0000 through 0x001a, one step per line with no gaps.
		 * That gives 27 entries, from abc_action_bar_title_item here to abc_tooltip at 0x001a.
		 */
		public static final int abc_action_bar_title_item = 0x7f0b0000;
		public static final int abc_action_bar_up_container = 0x7f0b0001;
		public static final int abc_action_menu_item_layout = 0x7f0b0002;
		public static final int abc_action_menu_layout = 0x7f0b0003;
		public static final int abc_action_mode_bar = 0x7f0b0004;
		public static final int abc_action_mode_close_item_material = 0x7f0b0005;
		public static final int abc_activity_chooser_view = 0x7f0b0006;
		public static final int abc_activity_chooser_view_list_item = 0x7f0b0007;
		public static final int abc_alert_dialog_button_bar_material = 0x7f0b0008;
		public static final int abc_alert_dialog_material = 0x7f0b0009;
		public static final int abc_alert_dialog_title_material = 0x7f0b000a;
		public static final int abc_dialog_title_material = 0x7f0b000b;
		public static final int abc_expanded_menu_layout = 0x7f0b000c;
		public static final int abc_list_menu_item_checkbox = 0x7f0b000d;
		public static final int abc_list_menu_item_icon = 0x7f0b000e;
		public static final int abc_list_menu_item_layout = 0x7f0b000f;
		public static final int abc_list_menu_item_radio = 0x7f0b0010;
		public static final int abc_popup_menu_header_item_layout = 0x7f0b0011;
		public static final int abc_popup_menu_item_layout = 0x7f0b0012;
		public static final int abc_screen_content_include = 0x7f0b0013;
		public static final int abc_screen_simple = 0x7f0b0014;
		public static final int abc_screen_simple_overlay_action_mode = 0x7f0b0015;
		public static final int abc_screen_toolbar = 0x7f0b0016;
		public static final int abc_search_dropdown_item_icons_2line = 0x7f0b0017;
		public static final int abc_search_view = 0x7f0b0018;
		public static final int abc_select_dialog_material = 0x7f0b0019;
		public static final int abc_tooltip = 0x7f0b001a;
		/**
		 * silent_setting, at low half 0x0136, falls numerically between
		 * select_dialog_singlechoice_material at 0x0135 and support_simple_spinner_dropdown_item
		 * at 0x0137, even though it is declared last.
		 */
		public static final int silent_setting = 0x7f0b0136;
	}

	/**
	 * View identifiers, all beginning with 0x7f09. Because the upper half differs from the layout
	 * and string holders, a view id can never equal a layout or string id even when the names
	 * match. For example, end is 0x7f0900b8 here but 0x7f0e00d5 in StringIds.
	 */
	public static final class ViewIds
    {
		/**
		 * The action-related entries from action_bar down to activity_chooser_view_content fill
		 * the low halves 0x0007 through 0x0019 without a gap, which makes 19 consecutive values.
		 */
		public static final int action_bar = 0x7f090007;
		public static final int action_bar_activity_content = 0x7f090008;
		public static final int action_bar_container = 0x7f090009;
		public static final int action_bar_root = 0x7f09000a;
		public static final int action_bar_spinner = 0x7f09000b;
		public static final int action_bar_subtitle = 0x7f09000c;
		public static final int action_bar_title = 0x7f09000d;
		public static final int action_container = 0x7f09000e;
		public static final int action_context_bar = 0x7f09000f;
		public static final int action_divider = 0x7f090010;
		public static final int action_image = 0x7f090011;
		public static final int action_menu_divider = 0x7f090012;
		public static final int action_menu_presenter = 0x7f090013;
		public static final int action_mode_bar = 0x7f090014;
		public static final int action_mode_bar_stub = 0x7f090015;
		public static final int action_mode_close_button = 0x7f090016;
		public static final int action_text = 0x7f090017;
		public static final int actions = 0x7f090018;
		public static final int activity_chooser_view_content = 0x7f090019;
		public static final int add = 0x7f09001c;
		public static final int alertTitle = 0x7f09001d;
		public static final int async = 0x7f090020;
		public static final int blocking = 0x7f090034;
		public static final int bottom = 0x7f090035;
		public static final int buttonPanel = 0x7f090091;
		public static final int checkbox = 0x7f09009b;
		public static final int chronometer = 0x7f09009c;
		public static final int contentPanel = 0x7f0900a4;
		public static final int custom = 0x7f0900a7;
		public static final int customPanel = 0x7f0900a8;
		public static final int decor_content_parent = 0x7f0900aa;
		public static final int default_activity_button = 0x7f0900ab;
		public static final int edit_query = 0x7f0900b4;
		public static final int end = 0x7f0900b8;
		public static final int expand_activities_button = 0x7f0900d1;
		public static final int expanded_menu = 0x7f0900d2;
		public static final int forever = 0x7f0900dc;
		/**
		 * The entries sharing this name prefix run without a gap from 0x0117 on this line to
		 * 0x014a at getui_title_headsup. That makes 52 consecutive values, so a new entry with the
		 * same prefix cannot take a number inside that span without colliding.
		 */
		public static final int getui_big_bigtext_defaultView = 0x7f090117;
		public static final int getui_big_bigview_defaultView = 0x7f090118;
		public static final int getui_big_defaultView = 0x7f090119;
		public static final int getui_big_default_Content = 0x7f09011a;
		public static final int getui_big_imageView_headsup = 0x7f09011b;
		public static final int getui_big_imageView_headsup2 = 0x7f09011c;
		public static final int getui_big_notification = 0x7f09011d;
		public static final int getui_big_notification_content = 0x7f09011e;
		public static final int getui_big_notification_date = 0x7f09011f;
		public static final int getui_big_notification_icon = 0x7f090120;
		public static final int getui_big_notification_icon2 = 0x7f090121;
		public static final int getui_big_notification_title = 0x7f090122;
		public static final int getui_big_notification_title_center = 0x7f090123;
		public static final int getui_big_text_headsup = 0x7f090124;
		public static final int getui_bigview_banner = 0x7f090125;
		public static final int getui_bigview_expanded = 0x7f090126;
		public static final int getui_headsup_banner = 0x7f090127;
		public static final int getui_icon_headsup = 0x7f090128;
		public static final int getui_message_headsup = 0x7f090129;
		public static final int getui_notification_L = 0x7f09012a;
		public static final int getui_notification_L_context = 0x7f09012b;
		public static final int getui_notification_L_icon = 0x7f09012c;
		public static final int getui_notification_L_line1 = 0x7f09012d;
		public static final int getui_notification_L_line2 = 0x7f09012e;
		public static final int getui_notification_L_line3 = 0x7f09012f;
		public static final int getui_notification_L_right_icon = 0x7f090130;
		public static final int getui_notification_L_time = 0x7f090131;
		/**
		 * Java matches field names literally, so any reference must spell this name exactly as
		 * declared, including the doubled underscore.
		 */
		public static final int getui_notification__style2_title = 0x7f090132;
		public static final int getui_notification_bg = 0x7f090133;
		public static final int getui_notification_date = 0x7f090134;
		public static final int getui_notification_download_L = 0x7f090135;
		public static final int getui_notification_download_content = 0x7f090136;
		public static final int getui_notification_download_content_L = 0x7f090137;
		public static final int getui_notification_download_info_L = 0x7f090138;
		public static final int getui_notification_download_progressBar_L = 0x7f090139;
		public static final int getui_notification_download_progressbar = 0x7f09013a;
		public static final int getui_notification_download_title_L = 0x7f09013b;
		public static final int getui_notification_headsup = 0x7f09013c;
		public static final int getui_notification_icon = 0x7f09013d;
		public static final int getui_notification_icon2 = 0x7f09013e;
		public static final int getui_notification_l_layout = 0x7f09013f;
		public static final int getui_notification_style1 = 0x7f090140;
		public static final int getui_notification_style1_content = 0x7f090141;
		public static final int getui_notification_style1_title = 0x7f090142;
		public static final int getui_notification_style2 = 0x7f090143;
		public static final int getui_notification_style3 = 0x7f090144;
		public static final int getui_notification_style3_content = 0x7f090145;
		public static final int getui_notification_style4 = 0x7f090146;
		public static final int getui_notification_title_L = 0x7f090147;
		public static final int getui_root_view = 0x7f090148;
		public static final int getui_time_headsup = 0x7f090149;
		public static final int getui_title_headsup = 0x7f09014a;
		/**
		 * From here the values resume ascending order with gaps: home at 0x014d comes three steps
		 * after the end of the previous run at 0x014a.
		 */
		public static final int home = 0x7f09014d;
		public static final int icon = 0x7f090150;
		public static final int icon_group = 0x7f090151;
		public static final int image = 0x7f090153;
		public static final int info = 0x7f090197;
		public static final int italic = 0x7f09019a;
		public static final int left = 0x7f0901aa;
		public static final int line1 = 0x7f0901de;
		public static final int line3 = 0x7f0901df;
		public static final int listMode = 0x7f0901ec;
		public static final int list_item = 0x7f0901f5;
		public static final int message = 0x7f0901ff;
		public static final int multiply = 0x7f090203;
		public static final int none = 0x7f090207;
		public static final int normal = 0x7f090208;
		public static final int notification_background = 0x7f090209;
		public static final int notification_main_column = 0x7f09020a;
		public static final int notification_main_column_container = 0x7f09020b;
		public static final int parentPanel = 0x7f09020f;
		public static final int progress_circular = 0x7f09021a;
		public static final int progress_horizontal = 0x7f09021b;
		public static final int radio = 0x7f09021c;
		public static final int right = 0x7f090230;
		public static final int right_icon = 0x7f090231;
		public static final int right_side = 0x7f090232;
		public static final int screen = 0x7f090237;
		public static final int scrollIndicatorDown = 0x7f090239;
		public static final int scrollIndicatorUp = 0x7f09023a;
		public static final int scrollView = 0x7f09023b;
		public static final int search_badge = 0x7f09023e;
		public static final int search_bar = 0x7f09023f;
		public static final int search_button = 0x7f090240;
		public static final int search_close_btn = 0x7f090241;
		public static final int search_edit_frame = 0x7f090242;
		public static final int search_go_btn = 0x7f090243;
		public static final int search_mag_icon = 0x7f090244;
		public static final int search_plate = 0x7f090245;
		public static final int search_src_text = 0x7f090246;
		public static final int search_voice_btn = 0x7f090247;
		public static final int select_dialog_listview = 0x7f090248;
		public static final int shortcut = 0x7f09024b;
		public static final int spacer = 0x7f090256;
		public static final int split_action_bar = 0x7f090257;
		public static final int src_atop = 0x7f090258;
		public static final int src_in = 0x7f090259;
		public static final int src_over = 0x7f09025a;
		public static final int start = 0x7f09027f;
		public static final int submenuarrow = 0x7f09029c;
		public static final int submit_area = 0x7f09029d;
		public static final int tabMode = 0x7f0902b7;
		public static final int tag_transition_group = 0x7f0902b8;
		public static final int text = 0x7f0902ce;
		public static final int text2 = 0x7f0902cf;
		public static final int textSpacerNoButtons = 0x7f0902d0;
		public static final int textSpacerNoTitle = 0x7f0902d1;
		public static final int time = 0x7f0902d8;
		public static final int title = 0x7f0902db;
		public static final int titleDividerNoCustom = 0x7f0902dd;
		public static final int title_template = 0x7f0902e0;
		public static final int top = 0x7f0902e2;
		public static final int topPanel = 0x7f0902e7;
		public static final int uniform = 0x7f090396;
		public static final int up = 0x7f090397;
		public static final int wrap_content = 0x7f0903aa;
		/**
		 * The entries from here to the end of this holder are appended out of numeric order. For
		 * example, btn_bind_alias at 0x0083 is declared after btn_pmsg at 0x008c, and
		 * tvmastersecret at 0x0395 sits just below uniform at 0x0396, which is declared much
		 * earlier.
		 */
		public static final int btn_pmsg = 0x7f09008c;
		public static final int btn_psmsg = 0x7f09008e;
		public static final int btn_service = 0x7f09008f;
		public static final int btn_unbind_alias = 0x7f090090;
		public static final int btn_bind_alias = 0x7f090083;
		public static final int btn_clear = 0x7f090084;
		public static final int tvlog = 0x7f090393;
		public static final int tvloglabel = 0x7f090394;
		public static final int btnAddTag = 0x7f09003f;
		public static final int beginText = 0x7f090032;
		public static final int durationText = 0x7f0900b3;
		public static final int btnGetCid = 0x7f090052;
		public static final int tvclientid = 0x7f090392;
		public static final int btnSilentime = 0x7f090069;
		public static final int btnVersion = 0x7f090078;
		/**
		 * The tv-prefixed ids together fill one contiguous run from 0x038f to 0x0395, even though
		 * they are declared in scattered order. The run is tvappid, tvappkey and tvappsecret at
		 * 0x038f to 0x0391, then tvclientid at 0x0392, tvlog at 0x0393, tvloglabel at 0x0394 and
		 * tvmastersecret at 0x0395.
		 */
		public static final int tvappid = 0x7f09038f;
		public static final int tvappkey = 0x7f090390;
		public static final int tvappsecret = 0x7f090391;
		public static final int tvmastersecret = 0x7f090395;
    }

    /**
     * String identifiers, all beginning with 0x7f0e, and no two of them are equal. Each field
     * holds only an int; nothing in this class produces the text that the name refers to.
     */
    public static final class StringIds
    {
		/**
		 * This abc_ run fills the low halves 0x000a through 0x0026 without a gap, which gives 29
		 * entries ending at abc_toolbar_collapse_description.
		 */
		public static final int abc_action_bar_home_description = 0x7f0e000a;
		public static final int abc_action_bar_up_description = 0x7f0e000b;
		public static final int abc_action_menu_overflow_description = 0x7f0e000c;
		public static final int abc_action_mode_done = 0x7f0e000d;
		public static final int abc_activity_chooser_view_see_all = 0x7f0e000e;
		public static final int abc_activitychooserview_choose_application = 0x7f0e000f;
		public static final int abc_capital_off = 0x7f0e0010;
		public static final int abc_capital_on = 0x7f0e0011;
		public static final int abc_font_family_body_1_material = 0x7f0e0012;
		public static final int abc_font_family_body_2_material = 0x7f0e0013;
		public static final int abc_font_family_button_material = 0x7f0e0014;
		public static final int abc_font_family_caption_material = 0x7f0e0015;
		public static final int abc_font_family_display_1_material = 0x7f0e0016;
		public static final int abc_font_family_display_2_material = 0x7f0e0017;
		public static final int abc_font_family_display_3_material = 0x7f0e0018;
		public static final int abc_font_family_display_4_material = 0x7f0e0019;
		public static final int abc_font_family_headline_material = 0x7f0e001a;
		public static final int abc_font_family_menu_material = 0x7f0e001b;
		public static final int abc_font_family_subhead_material = 0x7f0e001c;
		public static final int abc_font_family_title_material = 0x7f0e001d;
		public static final int abc_search_hint = 0x7f0e001e;
		public static final int abc_searchview_description_clear = 0x7f0e001f;
		public static final int abc_searchview_description_query = 0x7f0e0020;
		public static final int abc_searchview_description_search = 0x7f0e0021;
		public static final int abc_searchview_description_submit = 0x7f0e0022;
		public static final int abc_searchview_description_voice = 0x7f0e0023;
		public static final int abc_shareactionprovider_share_with = 0x7f0e0024;
		public static final int abc_shareactionprovider_share_with_application = 0x7f0e0025;
		public static final int abc_toolbar_collapse_description = 0x7f0e0026;

		/**
		 * The add_tag group fills 0x002b through 0x0035, 11 consecutive values. Between the end of
		 * the abc_ run at 0x0026 and this line, the numbers 0x0027 to 0x002a are not declared in
		 * this holder.
		 */
		public static final int add_tag = 0x7f0e002b;
		public static final int add_tag_error_black_list = 0x7f0e002c;
		public static final int add_tag_error_count = 0x7f0e002d;
		public static final int add_tag_error_exceed = 0x7f0e002e;
		public static final int add_tag_error_frequency = 0x7f0e002f;
		public static final int add_tag_error_not_online = 0x7f0e0030;
		public static final int add_tag_error_null = 0x7f0e0031;
		public static final int add_tag_error_repeat = 0x7f0e0032;
		public static final int add_tag_error_unbind = 0x7f0e0033;
		public static final int add_tag_success = 0x7f0e0034;
		public static final int add_tag_unknown_exception = 0x7f0e0035;
		public static final int app_name = 0x7f0e003e;
		public static final int appid = 0x7f0e004b;
		public static final int appkey = 0x7f0e004c;
		public static final int appsecret = 0x7f0e0053;
		public static final int begin = 0x7f0e0067;
		/**
		 * The bind_alias group fills 0x0069 through 0x0072. The unbind_alias group further down
		 * repeats the same suffixes in the same order at 0x02e9 through 0x02f2. As a result, each
		 * bind entry plus 0x0280 gives its unbind counterpart; for example, 0x7f0e006b plus 0x280
		 * is 0x7f0e02eb for the cid_lost pair. That relation holds for every pair declared here,
		 * but nothing enforces it if either list is edited.
		 */
		public static final int bind_alias = 0x7f0e0069;
		public static final int bind_alias_error_alias_invalid = 0x7f0e006a;
		public static final int bind_alias_error_cid_lost = 0x7f0e006b;
		public static final int bind_alias_error_connect_lost = 0x7f0e006c;
		public static final int bind_alias_error_frequency = 0x7f0e006d;
		public static final int bind_alias_error_param_error = 0x7f0e006e;
		public static final int bind_alias_error_request_filter = 0x7f0e006f;
		public static final int bind_alias_error_sn_invalid = 0x7f0e0070;
		public static final int bind_alias_success = 0x7f0e0071;
		public static final int bind_alias_unknown_exception = 0x7f0e0072;
		public static final int bindcell = 0x7f0e0073;
		public static final int cancel = 0x7f0e007a;
		public static final int clear = 0x7f0e0081;
		public static final int clientid = 0x7f0e0083;
		public static final int confirm = 0x7f0e0086;
		public static final int duration = 0x7f0e00d3;
		public static final int enablelog = 0x7f0e00d4;
		/**
		 * The simple name end is also declared in ViewIds with a different value, and start is
		 * shared the same way. If both holders' members are brought in with static on-demand
		 * imports, using the bare name is ambiguous and does not compile, so such references
		 * should be qualified with the nested class.
		 */
		public static final int end = 0x7f0e00d5;
		public static final int exit = 0x7f0e00dd;
		public static final int getclientid = 0x7f0e00ff;
		public static final int mastersecret = 0x7f0e0124;
		public static final int network_invalid = 0x7f0e0134;
		public static final int no_clientid = 0x7f0e0139;
		public static final int pmsg = 0x7f0e014b;
		public static final int psmsg = 0x7f0e0150;
		/**
		 * The push-prefixed entries occupy 0x0151 through 0x0154 consecutively, right after psmsg
		 * at 0x0150.
		 */
		public static final int push_notification_msg_content = 0x7f0e0151;
		public static final int push_notification_msg_title = 0x7f0e0152;
		public static final int push_notification_title = 0x7f0e0153;
		public static final int push_transmission_data = 0x7f0e0154;
		public static final int search_menu_title = 0x7f0e0174;
		public static final int send_msg = 0x7f0e017f;
		public static final int set_heartbeat = 0x7f0e0189;
		public static final int set_silenttime = 0x7f0e018a;
		public static final int show_cid = 0x7f0e0194;
		public static final int show_version = 0x7f0e0197;
		public static final int silentime = 0x7f0e0198;
		public static final int start = 0x7f0e019d;
		public static final int status_bar_notification_info_overflow = 0x7f0e019f;
		public static final int stop = 0x7f0e01a0;
		/**
		 * After stop at 0x01a0, the values jump to transmit at 0x02e8, which directly precedes the
		 * unbind_alias group. None of the numbers in between are declared in this holder.
		 */
		public static final int transmit = 0x7f0e02e8;
		public static final int unbind_alias = 0x7f0e02e9;
		/**
		 * Each unbind error entry here pairs with the bind entry of the same suffix, 0x0280 lower.
		 * For example, unbind_alias_error_alias_invalid at 0x02ea matches
		 * bind_alias_error_alias_invalid at 0x006a.
		 */
		public static final int unbind_alias_error_alias_invalid = 0x7f0e02ea;
		public static final int unbind_alias_error_cid_lost = 0x7f0e02eb;
		public static final int unbind_alias_error_connect_lost = 0x7f0e02ec;
		public static final int unbind_alias_error_frequency = 0x7f0e02ed;
		public static final int unbind_alias_error_param_error = 0x7f0e02ee;
		public static final int unbind_alias_error_request_filter = 0x7f0e02ef;
		public static final int unbind_alias_error_sn_invalid = 0x7f0e02f0;
		public static final int unbind_alias_success = 0x7f0e02f1;
		public static final int unbind_alias_unknown_exception = 0x7f0e02f2;
		/**
		 * version, at low half 0x02fa, is the highest value in the string holder. It sits eight
		 * steps past unbind_alias_unknown_exception at 0x02f2.
		 */
		public static final int version = 0x7f0e02fa;
    }
}
