/*
 * Builds a TitleBar over the page's activity and main view when the page is constructed, then
 * hides its left element. Helpers set the title from a string resource, set the right element's
 * background, and make a left click finish the activity.
 */
package com.common.ui;

import android.app.Activity;
import android.view.View;

import com.common.ui.titlebar.TitleBar;

public class CommonTitlePage extends BasePage {
    /**
     * 标题栏
     */
    protected TitleBar mCommonTitle;

    public CommonTitlePage(Activity activity, View mainView) {
        super(activity, mainView);
        // init runs after super has set mActivity and mMainView, so TitleBar receives both; a
        // subclass override of init runs before that subclass's own field initializers.
        init();
    }

    protected void init() {
        mCommonTitle = new TitleBar(mActivity, mMainView);
        mCommonTitle.setLeftVisible(false);
    }

    /**
     * Only attaches the listener; the left element that init hid stays hidden.
     */
    protected void setExitListener() {
        View.OnClickListener listener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                exit();
            }
        };

        mCommonTitle.setLeftClickListener(listener);
    }

    public void setRightBG(int id) {
        mCommonTitle.setRightBackgroundResource(id);
    }

    protected void setTitleName(int id) {
        // The id is resolved through the activity's resources, so an unknown id throws
        // Resources.NotFoundException.
        mCommonTitle.setTitle(mActivity.getString(id));
    }

    protected void exit() {
        // Finishes the whole host activity, not just this page object.
        mActivity.finish();
    }

    public TitleBar getCommonTitle() {
        return mCommonTitle;
    }

}
