/*
 * Reuses the step-by-step record picker to edit an earlier selection. Record ids passed in the
 * "data" argument are preselected one step at a time, and the final button is labelled save. The
 * chosen ids go back to the calling activity as an Intent extra with result code 1, instead of
 * opening a result screen.
 */
package com.rennevan.diagnose.fourDiagnose;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common.analytics.Analytics;
import com.common.util.LogUtil;
import com.rennevan.risk.assess.data.DiagnoseResultData;
import com.rennevan.lib.base.R;

public class DiagnoseEditFragment extends DiagnoseStepFragment {
    /**
     * Built only when the "data" argument is non-empty. It stays null otherwise, and onReady then
     * skips preselection.
     */
    private DiagnoseResultData importedResult;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            String data = args.getString("data");
            if (data != null && data.length() > 0) {
                importedResult = new DiagnoseResultData(getContext(), data);
            }
        }

        return view;
    }

    @Override
    protected void setStartText() {
        // Shown on the last step in place of the base class's start label.
        nextButton.setText(getResources().getString(R.string.save));
    }

    @Override
    protected void submitDiagnose() {
        resultData.setData();
        openResultWithData(resultData.toString());
    }

    @Override
    public boolean canRefresh() {
        LogUtil.e(" mSmartStyle is " + pageType);
        // Same back-stepping as the base class, with the current step logged first. It returns
        // true only on step 0.
        if (pageType == 0) {
            return true;
        }

        pageType -= 1;

        refreshView();

        return false;
    }

    @Override
    protected void openResultWithData(String resultData) {
        Intent intent = new Intent();
        intent.putExtra("data", resultData);
        // Result code 1, with the joined ids under "data", hands the edited selection back to the
        // caller before the activity closes.
        getActivity().setResult(1, intent);
        getActivity().finish();

    }

    @Override
    protected void onReady() {
        super.onReady();

        // Each imported id is used once. After the id for the current pageType is passed to the
        // page, the field is set to -1, so a later onReady on that step (e.g. after stepping back)
        // passes -1 instead.
        if (importedResult == null) return ;

        switch (pageType) {
            case 0:
                currentPage.setAdapterPosition(importedResult.reqTongueId);
                importedResult.reqTongueId = -1;
                break;
            case 1:
                currentPage.setAdapterPosition(importedResult.reqSoundId);
                importedResult.reqSoundId = -1;
                break;
            case 2:
                currentPage.setAdapterPosition(importedResult.reqQuestionId);
                importedResult.reqQuestionId = -1;
                break;
            case 3:
                currentPage.setAdapterPosition(importedResult.reqPulseId);
                importedResult.reqPulseId = -1;
                break;
            default:
                break;
        }
    }

    @Override
    protected void onShow() {
        // The analytics event runs from onShow to onHide under its own name, separate from the
        // base class's event.
        Analytics.beginEvent(getContext(), "tcmFourDiagnoseImport");
    }

    @Override
    protected void onHide() {
        Analytics.endEvent(getContext(), "tcmFourDiagnoseImport");
    }
}
