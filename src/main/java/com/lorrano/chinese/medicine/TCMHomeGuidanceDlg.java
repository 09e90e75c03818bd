/*
 * Shows a step-by-step guide dialog that reveals one area at a time with a matching tip.
 * HomeGuidanceLayout binds the dialog's views, maps each step number to the view to reveal and to
 * its tip text, and keeps the current step in mStyle. showDialog resets it to the first step, and
 * each tap on the next button reaches doNext through the dialog's onClick. After the third step
 * finishGuidance records completion in shared preferences, unless the static shown flag is already
 * set, and closes the dialog.
 */
package com.lorrano.chinese.medicine;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.common.ui.dialog.NoTitleDialog;
import com.common.util.data.SharedPreferencesCtrl;
import com.common.util.screen.Density;
import com.common.util.view.ViewUtil;

import java.util.HashMap;

/**
 * description：首页对话框指导类
 */

public class TCMHomeGuidanceDlg extends NoTitleDialog implements View.OnClickListener {

    /**
     * Static, so one value is shared by every instance in the process: once true, finishGuidance
     * no longer writes the preference, and setShown lets callers preset it.
     */
    public static boolean shown = false;

    private HomeGuidanceLayout layout;

    public TCMHomeGuidanceDlg(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Density.setDefault(getContext());
        super.onCreate(savedInstanceState);

        View root = LayoutInflater.from(getContext()).inflate(AppResources.LayoutRes.dlg_home_guidance, null);
        setContentView(root);

        // The layout must exist before showDialog can reset the steps, since initData is skipped
        // while it is null.
        layout = new HomeGuidanceLayout(root);
        layout.setOnClickListener(this);
    }

    public void setShown(boolean shown) {
        TCMHomeGuidanceDlg.shown = shown;
    }

    @Override
    public void showDialog() {
        super.showDialog();

        // Checked after super.showDialog; if onCreate has not run by then, the steps are not
        // reset.
        if (layout != null) {
            layout.initData();
        }
    }

    @Override
    public void onClick(View v) {
        // Only tvNext has this listener, so each tap advances the guide by one step.
        layout.doNext();
    }

    private class HomeGuidanceLayout {

        /**
         * Steps run 301, 302, 303; doNext ends the guide when the count reaches 304, the value of
         * COLSE.
         */
        public static final int INFO_COLLECTION = 301;
        public static final int DIAGNOSE = 302;
        public static final int RISK_ASSESS = 303;
        public static final int MY_HEALTH_RECORD = 304;
        public static final int COLSE = 304;
        public static final int USER_CENTER = 305;
        public static final int I_KNOW = 305;

        /**
         * Step number to the view revealed during that step; only steps 301 to 303 have an entry.
         */
        private HashMap<Integer, View> mViewMap = new HashMap<>();
        private HashMap<Integer, String> mTipMap = new HashMap<>();

        View rootView;
        View taiJiCircle;
        View frDiagnose, frHealthRecord, frRiskAssessment, frSmartAssert;
        TextView tvGiodamceTip, tvNext;

        private String tcmHomeGuidanceTJTip;
        private String tcmHomeGuidanceDiagnoseTip;
        private String tcmHomeGuidanceAssessTip;
        private String tcmIKnow;

        public HomeGuidanceLayout(View rootView) {
            // binds the view fields above by name
            ViewUtil.getViewItem(getClass(), this, rootView);

            // Disabled, so the circle does not act on taps while the guide shows it.
            if (taiJiCircle != null) {
                taiJiCircle.setEnabled(false);
            }

            mViewMap.put(INFO_COLLECTION, taiJiCircle);
            mViewMap.put(DIAGNOSE, frDiagnose);
            mViewMap.put(RISK_ASSESS, frRiskAssessment);

            tcmHomeGuidanceTJTip = getContext().getResources().getString(AppResources.StringRes.tcmHomeGuidanceTJTip);
            tcmHomeGuidanceDiagnoseTip = getContext().getResources().getString(AppResources.StringRes.tcmHomeGuidanceDiagnoseTip);
            tcmHomeGuidanceAssessTip = getContext().getResources().getString(AppResources.StringRes.tcmHomeGuidanceAssessTip);
            tcmIKnow = getContext().getResources().getString(AppResources.StringRes.tcmIKnow);

            mTipMap.put(INFO_COLLECTION, tcmHomeGuidanceTJTip);
            mTipMap.put(DIAGNOSE, tcmHomeGuidanceDiagnoseTip);
            mTipMap.put(RISK_ASSESS, tcmHomeGuidanceAssessTip);
            mTipMap.put(I_KNOW, tcmIKnow);
        }

        /**
         * Restarts at step 301 each time the dialog is shown: reveals the circle view, shows its
         * tip and resets the button label, which step 303 replaced.
         */
        public void initData() {
            mStyle = INFO_COLLECTION;

            if (tvGiodamceTip != null) {
                tvGiodamceTip.setText(mTipMap.get(mStyle));
            }

            View view = mViewMap.get(mStyle);
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }

            tvNext.setText(AppResources.StringRes.next);
        }

        public void setOnClickListener(View.OnClickListener listener) {
            if (tvNext != null) {
                tvNext.setOnClickListener(listener);
            }
        }

        /**
         * Current step, shared by initData and doNext.
         */
        int mStyle = INFO_COLLECTION;

        /**
         * Trace: from 301 a tap hides the circle and moves to 302, showing frDiagnose and its tip;
         * the next tap moves to 303, showing frRiskAssessment and switching the button to the
         * tcmIKnow text; the next hides that view and reaches 304, which equals COLSE and ends the
         * guide.
         */
        private void doNext() {
            View view = mViewMap.get(mStyle);
            if (view != null) {
                // The current step's view is hidden before the count moves on, so only one area is
                // visible at a time.
                view.setVisibility(View.INVISIBLE);
            }

            mStyle++;

            if (mStyle == COLSE) {
                finishGuidance();
            } else if (mStyle == USER_CENTER) {
                if (tvGiodamceTip != null) {
                    tvGiodamceTip.setText("");
                }
                tvNext.setText(mTipMap.get(mStyle));
            } else {
                View view1 = mViewMap.get(mStyle);
                if (view1 != null) {
                    view1.setVisibility(View.VISIBLE);
                }
                if (tvGiodamceTip != null) {
                    tvGiodamceTip.setText(mTipMap.get(mStyle));
                }

                if (mStyle == RISK_ASSESS) {
                    tvNext.setText(tcmIKnow);
                }
            }

        }

    }

    /**
     * The completion flag goes to the homeGuidance preferences on a separate thread, and only
     * while shown is still false, so later runs in the same process skip the write; shown is set
     * before the dialog closes.
     */
    private void finishGuidance() {

        if (!shown) {
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    new SharedPreferencesCtrl(getContext(),
                            "homeGuidance").put("homeGuidance", true);
                }
            }.start();
        }
        shown = true;
        closeDialog();
    }

}
