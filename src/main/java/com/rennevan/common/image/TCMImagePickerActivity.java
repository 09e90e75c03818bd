/*
 * Image-grid picker screen. It uses its own layout and title bar and routes crops to
 * TCMImagePickCropActivity. It reduces any selection to the first image's path and returns it
 * under "extra_result_items". The result code says whether a crop is expected (5003, activity
 * stays open) or the pick is final (1004, activity finishes).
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
import com.pbq.imagepicker.model.ImageItem;
import com.pbq.imagepicker.ui.image.ImageGridActivity;
import com.rennevan.common.ResourceIds;
import com.rennevan.common.TcmHelper;

import java.util.ArrayList;

public class TCMImagePickerActivity extends ImageGridActivity {

    // title
    private PickerTitleBar titleBar;
    
    @Override
    protected void initViews()
    {
        View rootView = LayoutInflater.from(this).inflate(ResourceIds.LayoutRes.act_image_select, null);
        setContentView(rootView);
        titleBar = new PickerTitleBar(this, rootView);
        titleBar.setTitle(getResources().getString(ResourceIds.StringRes.picSelect));
        // The base class reads this field to decide which activity to launch for cropping, so it
        // must be set here in initViews.
        cropActivityClass = TCMImagePickCropActivity.class;
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		
		TcmHelper.applyStatusBarStyle(this, getResources().getColor(ResourceIds.ColorRes.white));
	}
	
	@Override
    public void onImagesSelected(ArrayList<ImageItem> images) {
		
		// value stays empty when the list is null or empty or its first item is null. The caller
		// then receives "" rather than a missing extra.
		String value = "";
		if(images != null && images.size() != 0)
		{
			ImageItem image = images.get(0);
			if(image != null)
			{
				value = image.path;
			}
		}
		
		
		Intent intent = new Intent();
		intent.putExtra("extra_result_items" , value);
		
		// 修改标识，是否需要修改图片
		if(needCrop) // 需要跳到编辑模式
		{
			// With needCrop the activity is not finished here, because the crop step still
			// follows.
			setResult(5003, intent);
		}
		else
		{
			setResult(1004, intent);
			finish();
		}
    }
	
	@Override
	public void onIntentResult(Intent data) {
		// With no result data, code 1004 is set with an empty path; unlike onImagesSelected, this
		// branch does not finish the activity.
		if(data == null)
		{
			Intent intent = new Intent();
			intent.putExtra("extra_result_items" , "");
			setResult(1004, intent);
		}
		else
		{
			// The returned list is read under the same "extra_result_items" key and goes through
			// the normal selection path.
			onImagesSelected(data.<ImageItem>getParcelableArrayListExtra("extra_result_items"));
		}
	}
	
    private class PickerTitleBar extends CommonTitlePage
    {
        public PickerTitleBar(Activity act, View rootview)
        {
            super(act, rootview);
            setExitListener();
        }
        
        public void setTitle(String title)
        {
        	mCommonTitle.setTitle(title);
        }
        
        @Override
        public void exit()
        {
        	TCMImagePickerActivity.this.finish();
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
