/*
 * Image-crop screen built on the picker library's crop activity. It supplies its own layout and a
 * title bar whose right "finish" button calls the base class's cropImage. It hands the cropped
 * file's path back to the caller and closes. It also reports resume and pause to Analytics.
 */
package com.rennevan.common.image;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.common.analytics.Analytics;
import com.common.ui.CommonTitlePage;
import com.imagepicker.activity.ImagePickerCropActivity;
import com.rennevan.common.ResourceIds;
import com.rennevan.common.TcmHelper;

import java.io.File;

public class TCMImagePickCropActivity extends ImagePickerCropActivity
{
	// title
    private CropTitleBar titleBar;
    
    @Override
    protected void initViews()
    {
        View rootView = LayoutInflater.from(this).inflate(ResourceIds.LayoutRes.act_image_crop, null);
        setContentView(rootView);
        titleBar = new CropTitleBar(this, rootView);
        titleBar.setTitle(getResources().getString(ResourceIds.StringRes.picCrop));
    }
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature must run before any setContentView, which initViews performs. That
		// is why it comes ahead of super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		
		TcmHelper.applyStatusBarStyle(this, getResources().getColor(ResourceIds.ColorRes.white));
	}
	
	@Override
	public void onImageCropped(File croppedImage) {
		String path = croppedImage.getAbsolutePath();
		Intent intent = new Intent();
		intent.putExtra("extra_result_items" , path);
		// Result code 5003 is the same one TCMImagePickerActivity uses when a crop is requested,
		// so the caller can treat both alike; the path travels under "extra_result_items".
		setResult(5003, intent);
		finish();
	}
	
	/**
	 * The title bar's exit action only finishes this activity, so leaving through it sets no
	 * result.
	 */
	private class CropTitleBar extends CommonTitlePage
    {
        
        public CropTitleBar(Activity act, View rootview)
        {
            super(act, rootview);
            mCommonTitle.setRightVisible(true);
            mCommonTitle.setRightText(TCMImagePickCropActivity.this.getString(ResourceIds.StringRes.finish));
            mCommonTitle.setRightClickListener(new View.OnClickListener()
            {
                
                @Override
                public void onClick(View v)
                {
                	TCMImagePickCropActivity.this.cropImage();
                }
            });
            setExitListener();
        }
        
        public void setTitle(String title)
        {
        	mCommonTitle.setTitle(title);
        }
        
        @Override
        public void exit()
        {
        	TCMImagePickCropActivity.this.finish();
        }
    }
	
	@Override
	public void onResume()
	{
		super.onResume();
		Analytics.resume(this);
	}

	@Override
	public void onPause()
	{
		super.onPause();
		Analytics.pause(this);
	}
}
