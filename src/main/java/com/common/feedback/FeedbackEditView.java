/*
 * Sizes the feedback text box from the screen height once, when it is built. Every measure pass
 * then forces that height and keeps the width the parent offers.
 */
package com.common.feedback;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import com.common.util.CommonUtil;
import com.common.util.LogUtil;

public class FeedbackEditView extends EditText {
  private int feedbackEditHeight = 0;
  private int feedbackMargin = 0;
  private int editViewHeight = 0;

  private int statusBarHeight;
  private int screenHeight;

  public FeedbackEditView(Context context, AttributeSet attrs) {
    super(context, attrs);
    computeEditHeight();
  }

  /************计算EditText的高度开始**************/
  private void computeEditHeight() {
    statusBarHeight = CommonUtil.getStatusBarHeight(getContext());
    feedbackEditHeight = getResources().getDimensionPixelSize(ResourceIds.dimen.feedbackEditHeight);
    feedbackMargin = getResources().getDimensionPixelSize(ResourceIds.dimen.feedbackMargin);
    screenHeight = getResources().getDisplayMetrics().heightPixels;
    int toActionHeight = getResources().getDimensionPixelSize(ResourceIds.dimen.commonBtnHeight);
    int tcmMarginBottomResId = CommonUtil.getDimenResId(getContext(), "tcmMarginBottom");
    int toolbarHeight = getResources().getDimensionPixelSize(ResourceIds.dimen.titleHeight);
    int tcmMarginBottom = 0;
    if (tcmMarginBottomResId > 0) {
      tcmMarginBottom = getResources().getDimensionPixelSize(tcmMarginBottomResId);
    }
    // Subtracts the status bar, action button, optional bottom margin and toolbar from the screen
    // height, then four margins. Example: 1920-60-144-0-144 = 1572, and with margin 24, 1572-96 =
    // 1476.
    int realScreenHeight = screenHeight - statusBarHeight - toActionHeight - tcmMarginBottom - toolbarHeight;
    int editHeight = realScreenHeight - 4 * feedbackMargin;
    // When the space is below the preferred height, the fixed minimum height is used. Otherwise
    // two fifths of the space are used, capped at the preferred height. Example: 1476*2/5 = 590,
    // and min(590, 600) = 590.
    if (editHeight < feedbackEditHeight) {
      editViewHeight = getResources().getDimensionPixelSize(ResourceIds.dimen.feedbackEditMinHeight);
    } else {
      LogUtil.e(" editHeight is " + editHeight + " feedbackEditHeight is " + feedbackEditHeight);
      editViewHeight = editHeight * 2 / 5;
      editViewHeight =  editViewHeight > feedbackEditHeight ? feedbackEditHeight : editViewHeight;
      LogUtil.e(" myFeedbackEditHeight is " + editViewHeight + " feedbackEditHeight is " + feedbackEditHeight);
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    int width = MeasureSpec.getSize(widthMeasureSpec);
    int height = MeasureSpec.getSize(heightMeasureSpec);
    // The forced height applies only when positive; otherwise the size from super.onMeasure
    // stands.
    if (editViewHeight > 0) {
      setMeasuredDimension(width, editViewHeight);
    }
  }
  /************计算EditText的高度结束**************/
}
