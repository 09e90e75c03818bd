/*
 * Full-screen message dialog with a main tip, a sub tip and an OK button, built on BaseDialog.
 */
package com.rennevan.common.dialog;

import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.rennevan.common.ResourceIds;

public class MoreDialog extends BaseDialog {
    /**
     * These initializers run after the BaseDialog constructor has set the content view, so
     * findViewById finds the inflated views. Only OK gets a click listener.
     */
    private TextView tipText = (TextView) findViewById(ResourceIds.IdRes.tvTip);
    private TextView subTipText = (TextView) findViewById(ResourceIds.IdRes.tvTip1);
    private TextView okButton = (TextView) findViewById(ResourceIds.IdRes.btnOk);

    public MoreDialog(Context context) {
        super(context);
        okButton.setOnClickListener(this);
    }
    protected int getLayoutId(){
        return ResourceIds.LayoutRes.dlg_more_layout;
    }
    @Override
    protected View getMainView() {
        return LayoutInflater.from(getContext()).inflate(getLayoutId(), null);
    }

    public void setSubTip(String tip){
        subTipText.setText(tip);
    }
    public void setTip(String tip){
        tipText.setText(tip);
    }
    /**
     * Replaces the base 80% width with the full display width and a match-parent height.
     */
    @Override
    protected void initDialog() {
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = (int) (display.getWidth() * 1);
        p.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(p);
    }
}
