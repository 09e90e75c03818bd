/*
 * Success dialog that closes its host activity when clicked and does nothing on back.
 */
package com.common.feedback;

import android.app.Activity;
import android.view.View;

import com.common.ui.dialog.SuccessDialog;

public class FinishDialog extends SuccessDialog {
  private Activity activity;
  public FinishDialog(Activity ctx) {
    super(ctx);
    activity = ctx;
  }

  @Override
  public void onClick(View view) {
    activity.finish();
  }

  @Override
  public void onBackPressed() {

  }
}
