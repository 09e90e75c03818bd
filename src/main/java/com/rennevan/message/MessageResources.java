/*
 * Holds int constants grouped by resource kind, so the message screens use these names instead of
 * R directly. Most entries alias fields of the generated R class and follow it when ids change.
 * The entries written as plain numbers do not follow it. Some names appear in two groups with the
 * same value.
 */
package com.rennevan.message;

import com.lorrano.chinese.medicine.R;

/**
 * Resource ids of the message screens. Numbered values must equal the app's generated ids.
 */
public final class MessageResources {

    /**
     * LayoutRes and Layouts are separate groups with one layout each, so code must look a layout
     * up in the group that declares it.
     */
    public static final class LayoutRes {
        public static final int act_message_manage_layout = R.layout.act_message_manage_layout;
    }

    public static final class Layouts {
        public static final int adapt_message_item1 = R.layout.adapt_message_item1;
    }

    public static final class StringRes {
        public static final int tcmMessageTitle = R.string.tcmMessageTitle;
    }

    /**
     * This group mixes both kinds: the two network error strings are fixed numbers, while
     * tcmMessageNoRecordData follows R.
     */
    public static final class Strings {
        public static final int tcmNetworkLoadError = 0x7f0e0218;
        public static final int tcmNetworkDisconnectError = 0x7f0e0217;
        public static final int tcmMessageNoRecordData = R.string.tcmMessageNoRecordData;
    }

    /**
     * ColorRes and Colors both expose tcm_common_text_color with the same R value, so either group
     * serves for that name.
     */
    public static final class ColorRes {
        public static final int common_theme_color = R.color.common_theme_color;
        public static final int tcm_common_text_color = R.color.tcm_common_text_color;
    }

    public static final class Colors {
        public static final int tcm_common_text_color = R.color.tcm_common_text_color;
        public static final int tcm_common_theme_text_color = R.color.tcm_common_theme_text_color;
    }

    public static final class Drawables {
        public static final int history_img_nothing = R.drawable.history_img_nothing;
        public static final int tcm_server_error_img = R.drawable.tcm_server_error_img;
        public static final int tcm_network_error_img = R.drawable.tcm_network_error_img;
        public static final int tcm_notice_icon_news = R.drawable.tcm_notice_icon_news;
        public static final int tcm_notice_icon_news_msg = R.drawable.tcm_notice_icon_news_msg;
    }

    public static final class Dimens {
        public static final int msgLineWidth = R.dimen.msgLineWidth;
    }

    /**
     * View ids of the message layouts. Only tvTime is a fixed number; every other id follows R.
     */
    public static final class ResourceIds {
        public static final int tcmMsgSlidMenu = R.id.tcmMsgSlidMenu;
        public static final int stFourDiagnose = R.id.stFourDiagnose;
        public static final int stSystemMsg = R.id.stSystemMsg;
        public static final int stubMsgDiagnose1 = R.id.stubMsgDiagnose1;
        public static final int listMessage = R.id.listMessage;
        public static final int tvMessageNoRecordData = R.id.tvMessageNoRecordData;
        public static final int liMessageErrorLayout = R.id.liMessageErrorLayout;
        public static final int btnMessageRelead = R.id.btnMessageRelead;
        public static final int stubMsgSystem = R.id.stubMsgSystem;
        public static final int listSystemMessage = R.id.listSystemMessage;
        public static final int tvSystemNoRecordData = R.id.tvSystemNoRecordData;
        public static final int liSystemError = R.id.liSystemError;
        public static final int btnSystemRelead = R.id.btnSystemRelead;
        public static final int tvTime = 0x7f09036d;
        public static final int tvMessage = R.id.tvMessage;
        public static final int tvMsgStyle = R.id.tvMsgStyle;
        public static final int imgMsg = R.id.imgMsg;
    }
}
