/*
 * An image slot that inflates its own thumbnail and close frame and records whether an image is
 * set, and from which path. The feedback screen reads getIsSetImg and getImgPath to pick free
 * slots and to decide which files to upload.
 */
package com.common.feedback;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.common.util.BitmapUtil;
import com.common.util.CommonUtil;

public class FeedbackImgLayout1 extends FeedbackImgLayout implements View.OnClickListener {
  private ImageView photoImage;
  private ImageView closeImage;
  private View closeFrame;

  public boolean selected;

  private boolean imageSet;
  private String imagePath;

  public FeedbackImgLayout1(Context context, AttributeSet attrs) {
    super(context, attrs);
    imageSet = false;
    selected = false;
    imagePath = "";
  }

  /**
   * Runs from the parent constructor, before this class's constructor body, which then resets the
   * image state.
   */
  @Override
  protected void computeItemSize() {
    super.computeItemSize();
    LayoutInflater inflater = LayoutInflater.from(getContext());
    inflater.inflate(ResourceIds.layout.lib_img_layout, this);
  }

  @Override
  public void onFinishInflate() {
    super.onFinishInflate();
    closeImage = (ImageView) findViewById(ResourceIds.id.imgClose);
    photoImage = (ImageView) findViewById(ResourceIds.id.imgPhoto);
    closeFrame = findViewById(ResourceIds.id.frClose);
    int closeId = CommonUtil.getImageResId(getContext(), "tcm_close");
    if (closeId > 0) {
      closeImage.setImageResource(closeId);
    }

    closeFrame.setOnClickListener(this);
    closeFrame.setVisibility(View.GONE);
  }

  public void setImgPhoto(String imgPath) {
    // A null or empty path is ignored, leaving the slot unchanged. A valid path is decoded at
    // itemSize on each side.
    if(imgPath == null || imgPath.length() == 0){
      return;
    }
    imagePath = imgPath;
    imageSet = true;
    closeFrame.setVisibility(View.VISIBLE);
    BitmapUtil.getImageBitmapByFile(getContext(), imgPath, photoImage, itemSize, itemSize);
  }

  /**
   * Marks the slot as set without storing a path or showing the close frame, so getImgPath keeps
   * its previous value.
   */
  public void setImgPhoto(Bitmap bitmap) {
    if(bitmap == null){
      return;
    }
    imageSet = true;
    photoImage.setImageBitmap(bitmap);
  }

  /**
   * Recycles whatever drawing-cache bitmap the thumbnail reports, then clears the image and resets
   * the path and set flag.
   */
  public void onBitmapDelete() {
    Bitmap curPhotoBitmap = photoImage.getDrawingCache();
    photoImage.setImageBitmap(null);
    if (curPhotoBitmap != null) {
      curPhotoBitmap.recycle();
    }
    closeFrame.setVisibility(View.GONE);
    imageSet = false;
    imagePath = "";
  }

  /**
   * Replaces the close frame's id and click listener, so the owner's handler receives its clicks
   * under the new id.
   */
  public void setFrCloseId(int id) {
    closeFrame.setId(id);
  }

  public void setCloseListener(OnClickListener onClickListener) {
    closeFrame.setOnClickListener(onClickListener);
  }

  @Override
  public void onClick(View view) {
    int id = view.getId();
    if (id == ResourceIds.id.frClose) {
      onBitmapDelete();
    }
  }

  public boolean getIsSetImg(){
    return imageSet;
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Looks the thumbnail up again if it is still null, so the child is measured even before
    // onFinishInflate.
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    if(photoImage == null){
      photoImage = (ImageView)findViewById(ResourceIds.id.imgPhoto);
    }
    if(photoImage != null){
      // 关于measure子View的方法，可以看一下View中的Measure的方法
      this.measureChild(photoImage, widthMeasureSpec,  heightMeasureSpec);
    }
  }

  public String getImgPath() {
    return imagePath;
  }

}
