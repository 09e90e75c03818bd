package com.common.third.ali.key;

public final class R {

    public static final class array {
        public static final int send_emoji_item_format=0x7f030000;
        public static final int send_img_item=0x7f030001;
        public static final int send_music_item=0x7f030002;
        public static final int send_video_item=0x7f030003;
        public static final int send_webpage_item=0x7f030004;

    }
    public static final class style {
        public static final int Share_Dialog_Fullscreen_Transparent=0x7f0f00c4;
        public static final int authsdk_dialog=0x7f0f0193;
        public static final int authsdk_loading_dialog=0x7f0f0194;
        public static final int third_share_text_style=0x7f0f020d;
    }
    public static final class raw {
        public static final int keep=0x7f0d0000;
    }
    public static final class mipmap {
        public static final int socialize_click_qq=0x7f0c0019;
        public static final int socialize_click_qzone=0x7f0c001a;
        public static final int socialize_click_sina=0x7f0c001b;
        public static final int socialize_click_wxchat=0x7f0c001c;
        public static final int socialize_click_wxcircle=0x7f0c001d;
        public static final int socialize_qq=0x7f0c001e;
        public static final int socialize_qzone=0x7f0c001f;
        public static final int socialize_sina=0x7f0c0020;
        public static final int socialize_wxchat=0x7f0c0021;
        public static final int socialize_wxcircle=0x7f0c0022;
    }
    public static final class color {
        public static final int login_theme_color1=0x7f0600b0;
        public static final int login_tip_color=0x7f0600b1;
        public static final int share_transparent_background=0x7f0600ff;
    }
    public static final class anim {
        public static final int authsdk_anim_loading=0x7f01000c;
        public static final int umcsdk_anim_loading=0x7f010021;
    }
    public static final class styleable {
        public static final int thirdShareItemStyle_android_src=0x00000001;
        public static final int thirdShareItemStyle_android_text=0x00000002;
        public static final int thirdShareItemStyle_android_textSize=0x00000000;
        public static final int[] thirdShareItemStyle={0x01010095, 0x01010119, 0x0101014f};
    }
    public static final class layout {
        public static final int authsdk_dialog_layout=0x7f0b007a;
        public static final int authsdk_loading_dialog_layout=0x7f0b007b;
        public static final int third_share_layout=0x7f0b0139;
        public static final int third_share_lib=0x7f0b013a;
    }
    public static final class string {
        public static final int app_back=0x7f0e0037;
        public static final int app_cancel=0x7f0e0038;
        public static final int app_continue=0x7f0e0039;
        public static final int app_delete=0x7f0e003a;
        public static final int app_edit=0x7f0e003b;
        public static final int app_find=0x7f0e003c;
        public static final int app_finish=0x7f0e003d;
        public static final int app_name=0x7f0e003e;
        public static final int app_nextstep=0x7f0e003f;
        public static final int app_ok=0x7f0e0040;
        public static final int app_prevstep=0x7f0e0041;
        public static final int app_save=0x7f0e0043;
        public static final int app_send=0x7f0e0044;
        public static final int app_set=0x7f0e0045;
        public static final int app_share=0x7f0e0046;
        public static final int app_tip=0x7f0e0047;
        public static final int applet_seccode_fail_tip=0x7f0e004d;
        public static final int applet_seccode_tip=0x7f0e004e;
        public static final int applet_secimg_change=0x7f0e004f;
        public static final int applet_secimg_title=0x7f0e0050;
        public static final int auth=0x7f0e0054;
        public static final int authsdk_app_name=0x7f0e005a;
        public static final int cancel_auth=0x7f0e007b;
        public static final int check_subscribe_message=0x7f0e007f;
        public static final int check_timeline_supported=0x7f0e0080;
        public static final int enter=0x7f0e00d6;
        public static final int errcode_cancel=0x7f0e00d7;
        public static final int errcode_deny=0x7f0e00d8;
        public static final int errcode_success=0x7f0e00d9;
        public static final int errcode_unknown=0x7f0e00da;
        public static final int errcode_unsupported=0x7f0e00db;
        public static final int fmt_afternoon=0x7f0e00e7;
        public static final int fmt_date=0x7f0e00e8;
        public static final int fmt_datetime=0x7f0e00e9;
        public static final int fmt_dawn=0x7f0e00ea;
        public static final int fmt_evening=0x7f0e00eb;
        public static final int fmt_iap_err=0x7f0e00ec;
        public static final int fmt_in60min=0x7f0e00ed;
        public static final int fmt_justnow=0x7f0e00ee;
        public static final int fmt_longdate=0x7f0e00ef;
        public static final int fmt_longtime=0x7f0e00f0;
        public static final int fmt_morning=0x7f0e00f1;
        public static final int fmt_noon=0x7f0e00f2;
        public static final int fmt_patime=0x7f0e00f3;
        public static final int fmt_pre_yesterday=0x7f0e00f4;
        public static final int get_from_wx_title=0x7f0e00fc;
        public static final int get_token_from_weixin=0x7f0e00fd;
        public static final int get_userInfo_from_weixin=0x7f0e00fe;
        public static final int goto_send=0x7f0e0100;
        public static final int headimg=0x7f0e0101;
        public static final int hello=0x7f0e0104;
        public static final int input_mini_program_appid=0x7f0e0116;
        public static final int is_timeline=0x7f0e0117;
        public static final int jump_to_offline_pay=0x7f0e0118;
        public static final int launch_wx=0x7f0e011a;
        public static final int qrcode_scanned=0x7f0e0159;
        public static final int qrcode_wait_for_scan=0x7f0e015a;
        public static final int receive=0x7f0e0161;
        public static final int reg=0x7f0e0167;
        public static final int register_as_weixin_app_sender=0x7f0e0168;
        public static final int result_json_decode_err=0x7f0e016a;
        public static final int result_network_err=0x7f0e016b;
        public static final int result_normal_err=0x7f0e016c;
        public static final int result_succ=0x7f0e016d;
        public static final int result_timeout_err=0x7f0e016e;
        public static final int result_user_cancel=0x7f0e016f;
        public static final int send_img=0x7f0e017d;
        public static final int send_img_file_not_exist=0x7f0e017e;
        public static final int send_music=0x7f0e0180;
        public static final int send_pic=0x7f0e0181;
        public static final int send_text=0x7f0e0182;
        public static final int send_text_default=0x7f0e0183;
        public static final int send_to_wx_title=0x7f0e0184;
        public static final int send_video=0x7f0e0185;
        public static final int send_webpage=0x7f0e0186;
        public static final int share_appdata_to_weixin=0x7f0e018c;
        public static final int share_music_to_weixin=0x7f0e018d;
        public static final int share_pic_to_weixin=0x7f0e018e;
        public static final int share_text_default=0x7f0e018f;
        public static final int share_text_to_weixin=0x7f0e0190;
        public static final int share_url_to_weixin=0x7f0e0191;
        public static final int share_video_to_weixin=0x7f0e0192;
        public static final int show_from_wx_tip=0x7f0e0195;
        public static final int show_from_wx_title=0x7f0e0196;
        public static final int subscribe_message=0x7f0e01a1;
        public static final int subscribe_mini_program=0x7f0e01a2;
        public static final int target_scene=0x7f0e01a9;
        public static final int target_scene_favorite=0x7f0e01aa;
        public static final int target_scene_session=0x7f0e01ab;
        public static final int target_scene_timeline=0x7f0e01ac;
        public static final int third_cancel=0x7f0e02db;
        public static final int third_qq=0x7f0e02dc;
        public static final int third_qzone=0x7f0e02dd;
        public static final int third_share=0x7f0e02de;
        public static final int third_sina=0x7f0e02df;
        public static final int third_wechat=0x7f0e02e0;
        public static final int third_wxcircle=0x7f0e02e1;
        public static final int unregister_from_weixin=0x7f0e02f3;
        public static final int verify_password_null_tip=0x7f0e02f9;
    }
    public static final class id {
        public static final int authsdk_back_btn=0x7f090021;
        public static final int authsdk_checkbox_view=0x7f090022;
        public static final int authsdk_iv_loading=0x7f090023;
        public static final int authsdk_login_view=0x7f090024;
        public static final int authsdk_logorl_view=0x7f090025;
        public static final int authsdk_nologobg_view=0x7f090026;
        public static final int authsdk_number_view=0x7f090027;
        public static final int authsdk_progressBar=0x7f090028;
        public static final int authsdk_protocol_view=0x7f090029;
        public static final int authsdk_switch_view=0x7f09002a;
        public static final int authsdk_title_rl=0x7f09002b;
        public static final int authsdk_title_tv=0x7f09002c;
        public static final int authsdk_title_view=0x7f09002d;
        public static final int authsdk_webview=0x7f09002e;
        public static final int btnCancel=0x7f090046;
        public static final int third_share_lib=0x7f0902d7;
        public static final int tvQQShare=0x7f090348;
        public static final int tvQZoneShare=0x7f090349;
        public static final int tvSinaShare=0x7f090361;
        public static final int tvWechatShare=0x7f090381;
        public static final int tvWxcircleShare=0x7f090382;
    }
    public static final class drawable {
        public static final int ali_login_bk=0x7f080059;
        public static final int authsdk_bg_loading_dialog=0x7f080063;
        public static final int authsdk_checkbox_checked_bg=0x7f080064;
        public static final int authsdk_checkbox_uncheck_bg=0x7f080065;
        public static final int authsdk_dialog_login_btn_bg=0x7f080066;
        public static final int authsdk_load_dot_white=0x7f080067;
        public static final int authsdk_return_bg=0x7f080068;
        public static final int authsdk_waiting_icon=0x7f080069;
        public static final int share_bg=0x7f0800b8;
        public static final int umcsdk_check_image=0x7f080191;
        public static final int umcsdk_exception_bg=0x7f080192;
        public static final int umcsdk_exception_icon=0x7f080193;
        public static final int umcsdk_load_complete_w=0x7f080194;
        public static final int umcsdk_load_dot_white=0x7f080195;
        public static final int umcsdk_login_btn_bg=0x7f080196;
        public static final int umcsdk_login_btn_normal=0x7f080197;
        public static final int umcsdk_login_btn_press=0x7f080198;
        public static final int umcsdk_login_btn_unable=0x7f080199;
        public static final int umcsdk_mobile_logo=0x7f08019a;
        public static final int umcsdk_return_bg=0x7f08019b;
        public static final int umcsdk_shape_input=0x7f08019c;
        public static final int umcsdk_toast_bg=0x7f08019d;
        public static final int umcsdk_uncheck_image=0x7f08019e;
    }
}
