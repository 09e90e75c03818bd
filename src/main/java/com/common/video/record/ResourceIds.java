/*
 * Holds integer resource ids as compile-time constants, grouped into IdRes for view ids and
 * LayoutRes for layout ids. The values are literals, so any change to the resources they refer to
 * needs a matching edit here.
 */
package com.common.video.record;

final public class ResourceIds {


    final public static class IdRes {
        public static final int activity_vedio_record = 0x7f09001a;
        public static final int activity_video_play = 0x7f09001b;

        public static final int imgRecord = 0x7f09017a;

        public static final int libPlayVideo_tv_cancel=0x7f0901d6;

        public static final int libPlayVideo_tv_more=0x7f0901d7;

        public static final int libPlayVideo_tv_title=0x7f0901d8;

        public static final int libPlayVideo_videoView=0x7f0901d9;

        public static final int libTitle_RL=0x7f0901da;

        public static final int vrRecord=0x7f0903a1;
    }


    final public static class LayoutRes {
        public static final int activity_video_play=0x7f0b0065;
        public static final int lib_video_record=0x7f0b010d;

    }
}
