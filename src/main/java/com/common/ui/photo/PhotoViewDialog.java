/*
 * Shows a full-screen dialog holding one ImageView that closes when its content is tapped.
 * onCreate inflates the layout without a parent, registers the root view for clicks and sets it as
 * content with fill-parent params. setImagePath stores the path in imagePath for subclasses to
 * read.
 */
package com.common.ui.photo;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.common.ui.R;
import com.common.ui.dialog.FullscreenDialog;

public class PhotoViewDialog extends FullscreenDialog implements View.OnClickListener {
	protected ImageView photoView;
    protected String imagePath = null;
    
	public PhotoViewDialog(Context context) {
		super(context);
	}
	
	@Override
	public  void onCreate(Bundle savedInstanceState){
	    super.onCreate(savedInstanceState);
		
	    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
	            LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);

	    // Inflated with a null root the view has no layout params of its own, which is why lp is
	    // passed to setContentView.
	    View view = LayoutInflater.from(getContext()).inflate(R.layout.dg_photo_view_layout, null);
	    
	    photoView = (ImageView)view.findViewById(R.id.imgPhoto);
	    
	    view.setOnClickListener(this);
		
	    setContentView(view, lp);
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}
	
	@Override
	public void onClick(View v) {
		// Any click that reaches the root view closes the dialog.
		closeDialog();
	}
	
	@Override
	public void show() {
	    super.show();
	}
}
