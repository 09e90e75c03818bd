/*
 * Shows a message and an image in a no-title transparent dialog that closes on any tap, inside or
 * outside its content. The constructor inflates the layout and sets it as content before looking
 * up the two child views. setTipText and setTipImage then change what the dialog shows.
 */
package com.common.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.ui.ResourceIds;

/**
 * TipDialog（提示信息Dialog）
 */
public class TipDialog extends BaseDialog {
    //提示消息
    private TextView tipText;

    //提示图片
    private ImageView tipImage;
    public TipDialog(Context context){
        super(context,ResourceIds.Style.DGDialog_NoTitle_Transparent);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(ResourceIds.LayoutRes.dlg_tip,null);
        setContentView(view);
        // The lookups have to come after setContentView, because the dialog's findViewById
        // searches only the content already set.
        tipText = (TextView)findViewById(ResourceIds.IdRes.tvTip);
        tipImage = (ImageView)findViewById(ResourceIds.IdRes.imgTip);
        // Tapping anywhere in the content closes the dialog through closeDialog.
        view.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View arg0){
                TipDialog.this.closeDialog();
            }
        });
        // Also lets a tap outside the window dismiss the dialog.
        setCanceledOnTouchOutside(true);
    }
    public void setTipText(String text){
        tipText.setText(text);
    }
    public void setTipImage(int resourceId){
        tipImage.setImageResource(resourceId);
    }
}
