/*
 * Holds two groups of int constants, one named after layouts and one named after views, for code
 * that needs these ids as plain numbers. Each group is a nested static class with only static
 * final fields, so callers read them as ResourceIds.LayoutIds.name or ResourceIds.ViewIds.name,
 * and no value changes after class initialization. Most fields are compile-time constants, but
 * act_tongue_detect and preview_view are assigned in static initializer blocks, which changes how
 * other classes read them.
 */
package com.rennevan.camera.detect;

/**
 * Declared final so it cannot be subclassed; its only members are the two nested classes.
 */
public final class ResourceIds {
    /**
     * Entries are listed by name, and their values rise down the list, from 2131427328 to
     * 2131427639; act_tongue_detect keeps that order too, since its value 2131427415 lies between
     * abc_tooltip (2131427354) and activity_main (2131427427).
     */
    public static final class LayoutIds {
        /**
         * The 27 abc_ entries run without gaps, each value one more than the previous, from
         * 2131427328 here to 2131427354 at abc_tooltip; after them the values jump, so the list is
         * not dense overall.
         */
        public static final int abc_action_bar_title_item = 2131427328;
        public static final int abc_action_bar_up_container = 2131427329;
        public static final int abc_action_menu_item_layout = 2131427330;
        public static final int abc_action_menu_layout = 2131427331;
        public static final int abc_action_mode_bar = 2131427332;
        public static final int abc_action_mode_close_item_material = 2131427333;
        public static final int abc_activity_chooser_view = 2131427334;
        public static final int abc_activity_chooser_view_list_item = 2131427335;
        public static final int abc_alert_dialog_button_bar_material = 2131427336;
        public static final int abc_alert_dialog_material = 2131427337;
        public static final int abc_alert_dialog_title_material = 2131427338;
        public static final int abc_dialog_title_material = 2131427339;
        public static final int abc_expanded_menu_layout = 2131427340;
        public static final int abc_list_menu_item_checkbox = 2131427341;
        public static final int abc_list_menu_item_icon = 2131427342;
        public static final int abc_list_menu_item_layout = 2131427343;
        public static final int abc_list_menu_item_radio = 2131427344;
        public static final int abc_popup_menu_header_item_layout = 2131427345;
        public static final int abc_popup_menu_item_layout = 2131427346;
        public static final int abc_screen_content_include = 2131427347;
        public static final int abc_screen_simple = 2131427348;
        public static final int abc_screen_simple_overlay_action_mode = 2131427349;
        public static final int abc_screen_toolbar = 2131427350;
        public static final int abc_search_dropdown_item_icons_2line = 2131427351;
        public static final int abc_search_view = 2131427352;
        public static final int abc_select_dialog_material = 2131427353;
        public static final int abc_tooltip = 2131427354;
        /**
         * Blank final: it has no initializer here and gets its value in the static block below. It
         * is therefore not a constant variable in the Java sense, so classes that read it look the
         * field up at run time instead of having the number copied into their own code, and it
         * cannot serve as a case label in a switch statement.
         */
        public static final int act_tongue_detect;
        public static final int activity_main = 2131427427;
        public static final int camera_page = 2131427453;
        public static final int notification_action = 2131427614;
        public static final int notification_action_tombstone = 2131427615;
        public static final int notification_template_custom_big = 2131427622;
        public static final int notification_template_icon_group = 2131427623;
        public static final int notification_template_part_chronometer = 2131427627;
        public static final int notification_template_part_time = 2131427628;
        public static final int result_page = 2131427633;
        public static final int select_dialog_item_material = 2131427635;
        public static final int select_dialog_multichoice_material = 2131427636;
        public static final int select_dialog_singlechoice_material = 2131427637;
        public static final int support_simple_spinner_dropdown_item = 2131427639;

        static {
            // Runs once when LayoutIds is initialized, which the first read of act_tongue_detect
            // from any class triggers, so other code never sees the field unassigned.
            act_tongue_detect = 2131427415;
        }
    }

    /**
     * Built the same way as LayoutIds: names in sorted order with rising values, from 2131296263
     * at action_bar to 2131297194 at wrap_content, plus one blank final, preview_view, set in the
     * static block at the end.
     */
    public static final class ViewIds {
        /**
         * The entries from action_bar down to activity_chooser_view_content form a gap-free run of
         * 19 values, 2131296263 through 2131296281; the next entry, add, skips to 2131296284.
         */
        public static final int action_bar = 2131296263;
        public static final int action_bar_activity_content = 2131296264;
        public static final int action_bar_container = 2131296265;
        public static final int action_bar_root = 2131296266;
        public static final int action_bar_spinner = 2131296267;
        public static final int action_bar_subtitle = 2131296268;
        public static final int action_bar_title = 2131296269;
        public static final int action_container = 2131296270;
        public static final int action_context_bar = 2131296271;
        public static final int action_divider = 2131296272;
        public static final int action_image = 2131296273;
        public static final int action_menu_divider = 2131296274;
        public static final int action_menu_presenter = 2131296275;
        public static final int action_mode_bar = 2131296276;
        public static final int action_mode_bar_stub = 2131296277;
        public static final int action_mode_close_button = 2131296278;
        public static final int action_text = 2131296279;
        public static final int actions = 2131296280;
        public static final int activity_chooser_view_content = 2131296281;
        public static final int add = 2131296284;
        public static final int alertTitle = 2131296285;
        public static final int async = 2131296288;
        public static final int blocking = 2131296308;
        public static final int bottom = 2131296309;
        public static final int buttonPanel = 2131296401;
        public static final int checkbox = 2131296411;
        public static final int chronometer = 2131296412;
        public static final int contentPanel = 2131296420;
        public static final int custom = 2131296423;
        public static final int customPanel = 2131296424;
        public static final int decor_content_parent = 2131296426;
        public static final int default_activity_button = 2131296427;
        public static final int edit_query = 2131296436;
        public static final int end = 2131296440;
        public static final int expand_activities_button = 2131296465;
        public static final int expanded_menu = 2131296466;
        public static final int forever = 2131296476;
        public static final int home = 2131296589;
        public static final int icon = 2131296592;
        public static final int icon_group = 2131296593;
        public static final int image = 2131296595;
        public static final int info = 2131296663;
        public static final int italic = 2131296666;
        public static final int left = 2131296682;
        public static final int line1 = 2131296734;
        public static final int line3 = 2131296735;
        public static final int listMode = 2131296748;
        public static final int list_item = 2131296757;
        public static final int message = 2131296767;
        public static final int multiply = 2131296771;
        public static final int none = 2131296775;
        public static final int normal = 2131296776;
        public static final int notification_background = 2131296777;
        public static final int notification_main_column = 2131296778;
        public static final int notification_main_column_container = 2131296779;
        public static final int parentPanel = 2131296783;
        /**
         * Blank final like act_tongue_detect; its value 2131296791 comes from the static block and
         * falls between parentPanel (2131296783) and progress_circular (2131296794), matching its
         * sorted position.
         */
        public static final int preview_view;
        public static final int progress_circular = 2131296794;
        public static final int progress_horizontal = 2131296795;
        public static final int radio = 2131296796;
        public static final int right = 2131296816;
        public static final int right_icon = 2131296817;
        public static final int right_side = 2131296818;
        public static final int screen = 2131296823;
        public static final int scrollIndicatorDown = 2131296825;
        public static final int scrollIndicatorUp = 2131296826;
        public static final int scrollView = 2131296827;
        public static final int search_badge = 2131296830;
        public static final int search_bar = 2131296831;
        public static final int search_button = 2131296832;
        public static final int search_close_btn = 2131296833;
        public static final int search_edit_frame = 2131296834;
        public static final int search_go_btn = 2131296835;
        public static final int search_mag_icon = 2131296836;
        public static final int search_plate = 2131296837;
        public static final int search_src_text = 2131296838;
        public static final int search_voice_btn = 2131296839;
        public static final int select_dialog_listview = 2131296840;
        public static final int shortcut = 2131296843;
        public static final int spacer = 2131296854;
        public static final int split_action_bar = 2131296855;
        public static final int src_atop = 2131296856;
        public static final int src_in = 2131296857;
        public static final int src_over = 2131296858;
        public static final int start = 2131296895;
        public static final int submenuarrow = 2131296924;
        public static final int submit_area = 2131296925;
        public static final int tabMode = 2131296951;
        public static final int tag_transition_group = 2131296952;
        public static final int text = 2131296974;
        public static final int text2 = 2131296975;
        public static final int textSpacerNoButtons = 2131296976;
        public static final int textSpacerNoTitle = 2131296977;
        public static final int time = 2131296984;
        public static final int title = 2131296987;
        public static final int titleDividerNoCustom = 2131296989;
        public static final int title_template = 2131296992;
        public static final int top = 2131296994;
        public static final int topPanel = 2131296999;
        /**
         * Values jump here from 2131296999 at topPanel to 2131297174, the widest gap in ViewIds.
         */
        public static final int uniform = 2131297174;
        public static final int up = 2131297175;
        public static final int wrap_content = 2131297194;

        static {
            // Reading preview_view from another class triggers ViewIds initialization, which runs
            // this assignment first.
            preview_view = 2131296791;
        }
    }
}
