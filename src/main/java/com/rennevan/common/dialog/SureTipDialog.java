/*
 * Shows a one-button tip dialog. It builds its view from the dlg_sure_tip layout and looks up the
 * tip text and OK button after the base constructor runs. The dialog itself receives the OK
 * button's clicks. initDialog stretches the window to the full display width and full height.
 */
package com.rennevan.common.dialog;

import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.rennevan.common.ResourceIds;

public class SureTipDialog extends BaseDialog {
	private TextView tipText;
	private TextView okButton;
	
	public SureTipDialog(Context context) {
		super(context);
		
		// These lookups come after super(context), so they only succeed if the base constructor
		// has already applied getMainView's layout.
		tipText = (TextView) findViewById(ResourceIds.IdRes.tvTip);
		okButton = (TextView) findViewById(ResourceIds.IdRes.btnOk);
		
		okButton.setOnClickListener(this);
	}

	protected int layoutId() {
		return ResourceIds.LayoutRes.dlg_sure_tip;
	}
	
	@Override
	protected View getMainView() {
		return LayoutInflater.from(getContext()).inflate(layoutId(), null);
	}

	@Override
	protected void initDialog() {
		Window window = getWindow();
		Display d = window.getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams p = window.getAttributes();
		// The factor 1.0 keeps the full display width; a smaller factor would narrow the dialog
		// proportionally.
		p.width = (int) (d.getWidth() * 1.0);
		p.height = WindowManager.LayoutParams.MATCH_PARENT;
		window.setAttributes(p);
	}
}
