/*
 * Base for dialogs built from one inflated view with Cancel and OK buttons. The constructor sizes
 * the window and then installs the view from getMainView. Both steps go through overridable
 * methods that run before any subclass field initializer. The shared click handler routes the two
 * button ids to hooks, and OK reports code 200 to the listener before closing.
 */
package com.rennevan.common.dialog;

import android.content.Context;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.common.ui.dialog.NoTitleDialog;
import com.rennevan.common.ResourceIds;

public abstract class BaseDialog extends NoTitleDialog implements View.OnClickListener {
    protected DialogClickListener mDlgClickListener;
    protected View mMainView;
    public BaseDialog(Context context) {
        super(context);
        initDialog();
        initView();
    }
    protected void initDialog(){
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // Uses 80% of the display width, so 1080 px gives 864 px; the height follows the content.
        p.width = (int) (display.getWidth() * 0.8);
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(p);
    }

    public void setDlgClickListener(DialogClickListener listener){
        mDlgClickListener = listener;
    }
    protected void initView(){
        mMainView = getMainView();
        setContentView(mMainView);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == ResourceIds.IdRes.btnCancel) {
            onCancelClick();
            closeDialog();
        } else if (id == ResourceIds.IdRes.btnOk) {
            onOkClick();
        }
    }
    protected void onCancelClick(){
    }
    /**
     * A subclass that overrides this and returns without calling super keeps the dialog open.
     */
    protected void onOkClick(){
        if (mDlgClickListener != null ){
            mDlgClickListener.onClick(200);
        }
        closeDialog();
    }
    protected abstract View getMainView();
}
