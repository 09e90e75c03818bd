/*
 * Shows a success message in a no-title dialog that closes on any tap inside its content. The
 * constructor inflates the layout, sets it as the content and finds the OK button and message
 * view. It registers this dialog as the click listener for both the root view and the button, so
 * one onClick handles both by calling closeDialog.
 */
package com.common.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.common.ui.ResourceIds;

public class SuccessDialog extends NoTitleDialog implements View.OnClickListener{
    private Button okButton;
    private TextView successTip;

    public SuccessDialog(Context context) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // With a null parent, the root element's layout_ attributes are dropped; the dialog window
        // decides the content size.
        View view = inflater.inflate(ResourceIds.LayoutRes.dlg_success_tip,null);
        setContentView(view);

        // Tapping anywhere in the content, not only the button, reaches onClick and closes the
        // dialog.
        view.setOnClickListener(this);

        okButton = (Button)view.findViewById(ResourceIds.IdRes.btnOk);
        successTip = (TextView)view.findViewById(ResourceIds.IdRes.tvSucceTip);

        okButton.setOnClickListener(this);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onClick(View v) {
        closeDialog();

    }
}
