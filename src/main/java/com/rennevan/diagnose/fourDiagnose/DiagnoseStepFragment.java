/*
 * Drives a picker in which the user chooses one stored record for each step, with pageType running
 * from 0 to 3 and the choices kept in resultData. Next stores the current page's selected id for
 * the step and moves on. Skip, shown only on step 1, stores -1. On step 3, next submits the ids,
 * which reach openResult before the activity finishes with code 200. Each step change moves the
 * slid menu to pageType and redraws the title, buttons and bottom bar through updateStepUi. List
 * callbacks enable next when the page has a selected record and disable it otherwise; most of them
 * leave the last step's button alone.
 */
package com.rennevan.diagnose.fourDiagnose;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.TextView;

import com.common.analytics.Analytics;
import com.common.ui.titlebar.TitleBar;
import com.common.util.LogUtil;
import com.rennevan.risk.assess.data.DiagnoseResultData;
import com.rennevan.diagnose.fourDiagnose.data.TCMDiagnoseDataBase;
import com.rennevan.lib.base.R;

/**
 * 四诊
 */
public class DiagnoseStepFragment extends DiagnoseFragment implements DiagnoseListBase.StateListener {
    protected ViewStub slidMenuStub;
    protected ViewStub emptyStub;

    protected Button nextButton;
    protected TextView jumpButton;
    protected TextView titleView;

    protected TitleBar titleCallback;

    /**
     * Collects the record id chosen at each step. A skipped step stores -1. Made with the first
     * view, once the fragment has a context.
     */
    protected DiagnoseResultData resultData;
    /**
     * Anchor for the creation-time window of list requests. It is reset to the current time on
     * every getRequestUrl call.
     */
    protected long timestamp = System.currentTimeMillis();

    protected View bottomLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (resultData == null) {
            resultData = new DiagnoseResultData(getContext());
        }

        // Only code moves the slid menu, via setToScreen(pageType). Swipes and touches are turned
        // off so the shown page follows pageType alone.
        slidMenu.setEnabled(false);
        slidMenu.setCanTouch(false);

        return view;
    }

    @Override
    protected View inflateView(LayoutInflater inflater, @Nullable ViewGroup container) {
        View rootView = inflater.inflate(R.layout.frame_four_diagnose1, container, false);

        slidMenuStub = (ViewStub) rootView.findViewById(R.id.stubSlidMenu);
        // Making the stub visible inflates the slid menu now. The empty-state stub is only looked
        // up here.
        slidMenuStub.setVisibility(View.VISIBLE);

        emptyStub = (ViewStub) rootView.findViewById(R.id.stubDiagnoseEmpty);

        titleView = (TextView) rootView.findViewById(R.id.tvDiagnoseTitle);

        bottomLayout = rootView.findViewById(R.id.bottomLayout);

        nextButton = (Button) rootView.findViewById(R.id.btnNext);
        jumpButton = (TextView) rootView.findViewById(R.id.btnJump);

        // The null checks let layouts without either button still inflate. Both buttons route
        // their clicks to onClick.
        if (nextButton != null) {
            nextButton.setOnClickListener(this);
        }

        if (jumpButton != null) {
            jumpButton.setOnClickListener(this);
        }

        return rootView;
    }

    @Override
    public void onClick(View view) {
        // Base handling runs first; only the two step buttons are handled below.
        super.onClick(view);

        int id = view.getId();

        if (id == R.id.btnNext) {
            // The id is stored before the step check, so on step 3 it lands in reqPulseId before
            // submitting.
            setRequestId(currentPage.getSelectedDiagnoseId());

            if (pageType == 3) {
                submitDiagnose();
            } else {
                TCMDiagnoseDataBase checkedData = currentPage.findSelectedItem();

                // The step advances only when the page reports a selected item. Otherwise the id
                // is still recorded, but the step stays put.
                if (checkedData != null) {
                    pageType += 1;
                    initHandler();
                }
            }
        } else if (id == R.id.btnJump) {
            // Skipping stores -1 for this step and advances with no selection check.
            setRequestId(-1);

            pageType += 1;
            initHandler();
        }
    }

    /**
     * Maps pageType to a field: 0 goes to reqTongueId, 1 to reqSoundId, 2 to reqQuestionId and 3
     * to reqPulseId. Any other value stores nothing.
     */
    protected void setRequestId(int requestId) {
        switch (pageType) {
            case 0:
                resultData.reqTongueId = requestId;
                break;
            case 1:
                resultData.reqSoundId = requestId;
                break;
            case 2:
                resultData.reqQuestionId = requestId;
                break;
            case 3:
                resultData.reqPulseId = requestId;
                break;
            default:
                break;
        }
    }


    protected void initHandler() {

        // On steps 0 to 2, next starts disabled until a record is picked. Step 3 is enabled in
        // updateStepUi.
        if (pageType != 3) {
            nextButton.setEnabled(false);
        }

        syncScreenStep();

        updateStepUi();
    }

    /**
     * Same redraw as initHandler, but it leaves next's enabled state as it was. canRefresh uses it
     * when stepping back.
     */
    protected void refreshView() {

        syncScreenStep();

        updateStepUi();
    }

    private void updateStepUi() {
        TCMDiagnoseDataBase checkedData = currentPage.findSelectedItem();
        boolean isChecked = false;
        if (checkedData != null) {
            isChecked = checkedData.mIsSelect;
        }

        // While the page's first load is pending, each step sets its own bar and next visibility
        // below. Once loaded, both are shown on every step.
        boolean isFirstLoad = currentPage.isFirstLoad();
        if (!isFirstLoad) {
            setBottomVisible(true);
            setNextVisible(true);
        }

        switch (pageType) {
            case 0:
                titleView.setText(getResources().getString(R.string.wangz));
                showTitle(getResources().getString(R.string.wangz));

                // Skip is visible only on step 1.
                jumpButton.setVisibility(View.INVISIBLE);
                if (isFirstLoad) {
                    setBottomVisible(false);
                    setNextVisible(false);
                }

                break;
            case 1:
                titleView.setText(getResources().getString(R.string.wenz));
                showTitle(getResources().getString(R.string.wenz));

                jumpButton.setVisibility(View.VISIBLE);
                jumpButton.setEnabled(true);

                if (isFirstLoad) {
                    setBottomVisible(true);
                    setNextVisible(false);
                }

                break;
            case 2:
                jumpButton.setVisibility(View.INVISIBLE);
                jumpButton.setEnabled(true);

                showTitle(getResources().getString(R.string.wen1z));
                titleView.setText(getResources().getString(R.string.wen1z));

                // Restores the next label, e.g. after stepping back from step 3, where
                // setStartText replaced it.
                nextButton.setText(getResources().getString(R.string.next));

                if (isFirstLoad) {
                    setBottomVisible(false);
                    setNextVisible(false);
                }


                break;
            case 3:
                jumpButton.setVisibility(View.INVISIBLE);

                showTitle(getResources().getString(R.string.qiez));
                titleView.setText(getResources().getString(R.string.qiez));

                // Overridable label for the final button; DiagnoseEditFragment swaps in save.
                setStartText();

                if (isFirstLoad) {
                    setBottomVisible(true);
                    setNextVisible(true);
                }

                nextButton.setEnabled(true);

                break;
            default:
                break;
        }

        // A marked selection re-enables next even after initHandler disabled it, e.g. on returning
        // to a step whose earlier choice is still marked.
        if (isChecked) {
            nextButton.setEnabled(true);
        }
    }

    protected void setStartText() {
        nextButton.setText(getResources().getString(R.string.tcmStartPG));
    }

    // -------------------------对于steps的处理-----------------------------

    private void syncScreenStep() {
        // pageType doubles as the slid menu's screen index.
        slidMenu.setToScreen(pageType);
    }

    // -----------------------Slid Menu-----------------------------------

    @Override
    protected void loadIfNeeded() {
        // needsLoad makes this run once. Later step changes sync the screen through initHandler or
        // refreshView.
        if (needsLoad) {
            needsLoad = false;

            syncScreenStep();
        }

    }


    @Override
    protected void submitDiagnose() {
        resultData.setData();
        LogUtil.e(" mDiagnoseResultData is " + resultData.toString());
        openResultWithData(resultData.toString());
    }

    @Override
    protected String getRequestUrl() {
        timestamp = System.currentTimeMillis();

        // The time bounds are joined with '&', so buildListUrl's result must already carry a query
        // string.
        String url = currentPage.buildListUrl();

        // The window runs from 5 days (432,000,000 ms, which still fits in int) before now to 10
        // minutes (600,000 ms) after. For example, now = 1,000,000,000,000 gives
        // createdTimeGte=999,568,000,000 and createdTimeLte=1,000,000,600,000.
        StringBuilder builder = new StringBuilder(url)
                .append("&")
                .append("createdTimeGte").append("=").append(timestamp - 5 * 24 * 60 * 60 * 1000)
                .append("&")
                .append("createdTimeLte").append("=").append(timestamp + 10 * 60 * 1000);

        return builder.toString();
    }

    @Override
    public void onTick(long startedAt) {
        timestamp = startedAt;

        requestList();
    }

    @Override
    protected void onReady() {
        // Puts the current page into selection mode: editable, tab type 1, nothing checked, with
        // this fragment as its state listener.
        if (currentPage != null) {
            currentPage.setEmptyActionVisible(true);
            currentPage.setStateListener((DiagnoseListBase.StateListener)this);

            currentPage.setAdapterEditable(true);
            currentPage.setTabType(1, true);
            currentPage.setAdapterChecked(false);
        }
    }

    @Override
    public void setCommonTitle(TitleBar cb) {
        titleCallback = cb;
    }

    private void showTitle(String title) {
        if (titleCallback != null) {
            titleCallback.setTitle(title);
        }
    }

    private void setNextVisible(boolean visible) {
        if (nextButton == null) {
            return;
        }

        if (visible) {
            nextButton.setVisibility(View.VISIBLE);
        } else {
            nextButton.setVisibility(View.GONE);
        }
    }

    private void setBottomVisible(boolean visible) {
        if (bottomLayout == null) {
            return;
        }

        if (visible) {
            bottomLayout.setVisibility(View.VISIBLE);
        } else {
            bottomLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        // When visible is true, next is hidden on steps 0 to 2. Step 1 keeps the bottom bar shown,
        // and step 3 is left unchanged.
        switch (pageType) {
            case 0:
                setNextVisible(!visible);
                setBottomVisible(!visible);
                break;
            case 1:
                setNextVisible(!visible);
                setBottomVisible(true);
                break;
            case 2:
                setNextVisible(!visible);
                setBottomVisible(!visible);
                break;
            default:
                break;
        }
    }


    @Override
    public void onItemClick(int position) {
        // On the last step, updateStepUi keeps next enabled, so item clicks there don't toggle it.
        if (pageType == 3) return ;

        if (currentPage != null) {
            TCMDiagnoseDataBase checkedData = currentPage.findSelectedItem();

            if (checkedData != null && checkedData.mIsSelect) {
                nextButton.setEnabled(true);
            } else {
                nextButton.setEnabled(false);
            }
        }
    }

    @Override
    public boolean canRefresh() {
        // On step 0 this returns true and changes nothing. On later steps it goes back one step
        // (e.g. 2 to 1), redraws, and returns false; ids already stored are kept.
        if (pageType == 0) {
            return true;
        }

        pageType -= 1;

        refreshView();

        return false;
    }

    /**
     * Opens the result screen with the ids chosen per step, reports result code 200 to the calling
     * activity (which reloads its records) and closes.
     */
    @Override
    protected void openResultWithData(String resultData) {
        // Uses the field rather than the string argument. DiagnoseEditFragment's override uses the
        // string instead.
        openResult(this.resultData);

        getActivity().setResult(200);
        getActivity().finish();
    }

    @Override
    protected void onDataLoaded() {
        // After a load, next follows the page's selection state. This runs on step 3 too.
        if (currentPage != null) {
            TCMDiagnoseDataBase checkedData = currentPage.findSelectedItem();

            if (checkedData != null && checkedData.mIsSelect) {
                nextButton.setEnabled(true);
            } else {
                nextButton.setEnabled(false);
            }
        }
    }

    @Override
    protected void onDataAppended() {
        // More rows arriving disable next on steps 0 to 2 until the user makes a selection again.
        if (pageType != 3) {
            nextButton.setEnabled(false);
        }
    }

    @Override
    protected WangDiagnosePage createWangPage() {
        WangDiagnosePage wangDiagnosePage = super.createWangPage();
        // The tongue page starts with no record checked, as onReady also sets for the current
        // page.
        wangDiagnosePage.setAdapterChecked(false);

        return wangDiagnosePage;
    }

    @Override
    protected void onShow() {
        Analytics.beginEvent(getContext(), "tcmImportDiagnoseHealthAssess");
    }

    @Override
    protected void onHide() {
        Analytics.endEvent(getContext(), "tcmImportDiagnoseHealthAssess");
    }

    @Override
    protected void onLoadEmpty() {
        // An empty list leaves nothing to pick, so next is disabled except on step 3.
        if (pageType != 3) {
            nextButton.setEnabled(false);
        }
    }
}
