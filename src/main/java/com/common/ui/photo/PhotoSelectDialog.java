/*
 * Shows a dialog with one button for picking an existing picture and one for the camera, and
 * routes their clicks to startSelectPic and startCamera. onCreate sets the layout through
 * setMyContentView before looking up the buttons. A subclass overriding setMyContentView must
 * therefore supply a layout with the same two button ids. The picture and path methods here do
 * nothing or return null, so subclasses supply that behaviour.
 */
package com.common.ui.photo;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.common.ui.R;
import com.common.ui.dialog.NoTitleDialog;

public class PhotoSelectDialog extends NoTitleDialog implements View.OnClickListener {
    protected Button btnPhotoPic;
	protected Button btnPhotoCamera;
	
	public PhotoSelectDialog(Context context) {
		super(context);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before findViewById, which otherwise returns null and the
		// listener calls below fail.
		setMyContentView();
		
		this.btnPhotoPic = (Button)findViewById(R.id.btn_dgPhotoPic);
		this.btnPhotoCamera = (Button)findViewById(R.id.btn_dgPhotoCamera);
		
		this.btnPhotoPic.setOnClickListener(this);
		this.btnPhotoCamera.setOnClickListener(this);
	}
	
	protected void setMyContentView(){
		setContentView(R.layout.dg_dlg_photo_select);
	}

	public void onClick(View v) {
		int viewId = v.getId();
		
		// Clicks from views with any other id are ignored.
		if(viewId == R.id.btn_dgPhotoPic) {
			startSelectPic();
		}
		else if(viewId == R.id.btn_dgPhotoCamera) {
			startCamera();
		}
	}
	
	public void startCamera() {
	}
	
	public void startSelectPic() {
	}
	
	/**
	 * Returns null here; subclasses that track paths override these.
	 */
	public String getTakePicPath(){
		return null;
	}
	
	public String getImgUrl(){
		return null;
	}
	
	public String getImgFilePath() {
		return null;
	}

	public void setImgFilePath(String imgFilePath) {
	}
	
	public void takePhotoFinish(){
		
	}
	
	/**
	 * The host's permission result, for a subclass whose startCamera asked for permissions.
	 */
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
	}

	public interface OnFinishClickListener{
		public void finishClick();
	}
}
