/*
 * A square frame whose side is the offered width capped at a quarter of the screen width. Example:
 * on a 1080 px screen, itemSize is 270, so a 400 px offer measures 270x270. Subclasses reuse
 * itemSize.
 */
package com.common.feedback;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class FeedbackImgLayout extends FrameLayout {

  private int leftMargin = 0;
  protected int itemSize = 0;
  public FeedbackImgLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    computeItemSize();
  }

  protected void computeItemSize() {
    getResources().getDimensionPixelSize(ResourceIds.dimen.feedbackMargin);
    leftMargin = 0;
    int screenWidth = getResources().getDisplayMetrics().widthPixels;
    // leftMargin is always 0 here, so itemSize is screenWidth / 4 with integer division.
    itemSize = (screenWidth - leftMargin * 1) / 4;
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    int width = MeasureSpec.getSize(widthMeasureSpec);
    int height = MeasureSpec.getSize(heightMeasureSpec);
    if (width > itemSize) {
      width = itemSize;
    }
    setMeasuredDimension(width, width);
  }
}
