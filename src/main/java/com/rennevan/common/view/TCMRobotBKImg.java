/*
 * Plain view that, after inflation, takes its background from the image resource named
 * tcm_robot_collect_bk.
 */
package com.rennevan.common.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.common.util.CommonUtil;

/**
 * 机器按键采集用的背景
 */

public class TCMRobotBKImg extends View {

    public TCMRobotBKImg(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        int bkResId = CommonUtil.getImageResId(getContext(), "tcm_robot_collect_bk");
        // A non-positive id counts as no such image, and the background is then left unchanged.
        if (bkResId > 0) {
            setBackgroundResource(bkResId);
        }
    }
}
