/*
 * Wraps the title-bar views inside a given root view, so an activity can set the title, side
 * images, right button and click listeners through one object. The constructor finds every view
 * once by id and keeps the references, so rootView must already contain the title-bar layout. The
 * setters forward to those views. The activity is used only for its resources when decoding an
 * image from a resource id.
 */
package com.common.ui.titlebar;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.ui.R;

public class TitleBar {
    private Activity activity;
    private View titleContent;
    private FrameLayout leftFrame ;
    private ImageView leftImage;
    private Button rightButton;
    private TextView titleText;
    private ImageView rightImage;
    private View rightFrame;
    
    private View rootView;

    /**
     * All lookups happen here; an id absent from rootView leaves its field null, and the setter
     * using it then throws NullPointerException.
     */
    public TitleBar(Activity activity, View rootView){
        this.activity = activity;
        this.rootView = rootView;
        this.titleContent = rootView.findViewById(R.id.titleContent);
        this.leftImage = (ImageView) rootView.findViewById(R.id.imgTitleLeft1);
        this.rightButton = (Button) rootView.findViewById(R.id.btnTitleRight);
        this.titleText = (TextView) rootView.findViewById(R.id.tvTitleText);
        this.leftFrame = (FrameLayout) rootView.findViewById(R.id.imgTitleLeft);
        this.rightImage = (ImageView) rootView.findViewById(R.id.imgTitleRight);
        this.rightFrame = rootView.findViewById(R.id.frameTitleRight);
    }



    public void setTitle(String title){
        this.titleText.setText(title);
    }

    /**
     * The listener goes on leftFrame rather than leftImage, so the whole frame is the touch area.
     */
    public void setLeftClickListener(View.OnClickListener listener){
        this.leftFrame.setOnClickListener(listener);
    }
    
    /**
     * rightButton and rightFrame are separate views, each with its own listener and visibility
     * setter.
     */
    public void setRightClickListener(View.OnClickListener listener){
        this.rightButton.setOnClickListener(listener);
    }
    
    public void setRightFrameClickListener(View.OnClickListener listener){
    	this.rightFrame.setOnClickListener(listener);
    }
    
    /**
     * GONE takes the button out of layout, so neighbouring views can use its space.
     */
    public void setRightVisible(boolean visible){
        if(visible){
            this.rightButton.setVisibility(View.VISIBLE);
        }
        else{
            this.rightButton.setVisibility(View.GONE);
        }
    }
    
    public void setRightFrameVisible(boolean visible){
        if(visible){
            this.rightFrame.setVisibility(View.VISIBLE);
        }
        else{
            this.rightFrame.setVisibility(View.GONE);
        }
    }
    
    public void setLeftVisible(boolean visible){
    	if(visible){
            this.leftFrame.setVisibility(View.VISIBLE);
        }
        else{
            this.leftFrame.setVisibility(View.GONE);
        }
    }
    
    /**
     * Decodes the resource into a full bitmap with the activity's resources, then hands it to
     * setRightImage(Bitmap).
     */
    public void setRightImage(int resId){
        Bitmap bitmap = BitmapFactory.decodeResource(this.activity.getResources(), resId);
        
        setRightImage(bitmap);
    }
    
    public void setRightImage(Bitmap bitmap){
        Bitmap oldBitmap = this.rightImage.getDrawingCache();
        this.rightImage.setImageBitmap(null);
        
        if((oldBitmap != null) && (oldBitmap.isRecycled())){
            oldBitmap.recycle();
        }
        
        // A null bitmap leaves the image empty.
        this.rightImage.setImageBitmap(bitmap);
    }
    
    /**
     * Returns the live view, so changes made by callers apply to the title bar directly.
     */
    public ImageView getRightImage(){
        return this.rightImage;
    }
    
    /**
     * Passing 0 removes the background; text and text color are set separately below.
     */
    public void setRightBackgroundResource(int resId){
        this.rightButton.setBackgroundResource(resId);
    }
    
    public void setLeftImageResource(int resId){
        this.leftImage.setImageResource(resId);
    }

    public void setRightText(String text){
        this.rightButton.setText(text);
    }
    
    public void setRightTextColor(int color){
        this.rightButton.setTextColor(color);
    }
    
    /**
     * INVISIBLE keeps the text's space, so the views around it don't shift, unlike the GONE used
     * for the side controls.
     */
    public void setTitleVisible(boolean visible) {
        if (visible) {
            this.titleText.setVisibility(View.VISIBLE);
        } else {
            this.titleText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Shows or hides titleContent, the area around the title text; setTitleVisible hides only the
     * text inside it.
     */
    public void setTitleTextVisible(boolean visible) {
        if (visible) {
            this.titleContent.setVisibility(View.VISIBLE);
        } else {
            this.titleContent.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Callers pass a drawable id: the image is drawn left of the title text, on the same view, so
     * setTitleVisible hides it too. 0 removes it.
     */
    public void setTitleResource(int resId) {
        // Only the left slot is set; top, right and bottom are cleared by passing 0.
        this.titleText.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }
}
