/*
 * Hosts four diagnosis list pages (wang, ting, wen, qie) behind a sliding menu and a row of tabs,
 * and loads each page's list from the network. A page is built only when its tab is first
 * selected. Tab clicks move the slide menu, and onViewChange passes the index to
 * TabController.onTabSelected, which swaps the highlight colours and points currentPage at the
 * page. requestList fetches data for currentPage and posts the parsed list to a Handler; the
 * message code (301 refresh, 302 load more) comes from the page's load mode and decides how the
 * data is shown. The import button gathers the selected ids of the pages into DiagnoseResultData
 * and an intent for the result screen, and the empty protected hooks let subclasses react to each
 * step.
 */
package com.rennevan.diagnose.fourDiagnose;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.common.net.JsonResult;
import com.common.net.NetworkUtil;
import com.common.net.ResponseListener;
import com.common.ui.menu.SlidMenu;
import com.common.ui.refresh.RefreshListener;
import com.common.ui.refresh.XXPullToRefreshRecyclerView;
import com.common.ui.titlebar.TitleBar;
import com.common.util.CommonUtil;
import com.common.util.LogUtil;
import com.common.util.network.NetworkTool;
import com.rennevan.app.res.values.ResourceColors;
import com.rennevan.app.res.values.ResourceIds;
import com.rennevan.app.res.values.ResourceLayouts;
import com.rennevan.app.res.values.ResourceStrings;
import com.rennevan.common.dialog.CommonDialog;
import com.rennevan.common.dialog.DialogClickListener;
import com.rennevan.common.network.TCMGetRequest;
import com.rennevan.common.webfragment.BaseFragment;
import com.rennevan.risk.assess.data.DiagnoseResultData;
import com.rennevan.diagnose.fourDiagnose.view.TCMSelectTextLayout;
import com.rennevan.diagnose.fourDiagnose.view.TCMSlidMenu;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as slide-menu listener, pull-refresh listener and dialog listener for its pages, and
 * handles clicks from the import and re-get buttons.
 */
public class DiagnoseFragment extends BaseFragment implements
        SlidMenu.OnViewChangeListener, RefreshListener, DialogClickListener {
    protected TCMSlidMenu slidMenu;
    protected TabController tabController;
    protected ResponseListener pageCallback;
    /**
     * Set when the "data" argument is 1. It is passed to setSelectMode of each page when that page
     * is selected.
     */
    protected boolean bottomHidden = false;
    protected DiagnoseListBase wangPage;
    protected DiagnoseListBase wenPage;
    protected DiagnoseListBase tingPage;
    protected DiagnoseListBase qiePage;
    /**
     * Resolved in initColors. That must run before TabController is built, because its constructor
     * paints the first tab with themeColor.
     */
    protected int themeColor;
    protected int textColor;
    /**
     * Set by onTabSelected. requestList, loadMore and the handler cases use it directly, so they
     * expect a tab to have been selected first.
     */
    protected DiagnoseListBase currentPage;
    /**
     * Read from the "data" argument; the value 1 hides the bottom layout.
     */
    protected int dataMode = 0;

    /**
     * Tab index 0 to 3 that loadIfNeeded selects, read from the "type" argument; an index outside
     * that range selects nothing.
     */
    protected int pageType = 0;
    /**
     * Cleared on the first onResume, so the initial tab is selected once per fragment instance.
     */
    protected boolean needsLoad = true;
    /**
     * Built in initHandler. Network callbacks reach the UI only through messages posted to it.
     */
    private Handler handler;

    @Override
    public void onPullDownToRefresh(Object adapter) {
        // The refresh callback's argument is the list view itself. A pull-down reloads from the
        // start through loadFromNetwork.
        XXPullToRefreshRecyclerView recyclerView = (XXPullToRefreshRecyclerView) adapter;
        loadFromNetwork(recyclerView);
    }

    @Override
    public void onPullUpToRefresh(Object adapter) {
        // A pull-up fetches the next batch through loadMore.
        XXPullToRefreshRecyclerView recyclerView = (XXPullToRefreshRecyclerView) adapter;
        loadMore(recyclerView);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // rootView must be set before readArguments, which looks up the bottom layout inside it.
        rootView = inflateView(inflater, container);
        readArguments();
        slidMenu = (TCMSlidMenu) rootView.findViewById(ResourceIds.tcmSlidMenu);
        slidMenu.setOnViewChangeListener(this);
        // The handler, colours and page callback are prepared before TabController, whose
        // constructor uses themeColor. No page exists yet; pages are created on first tab
        // selection.
        initHandler();
        initColors();
        initCallback();
        tabController = new TabController();
        // Both buttons may be absent from the layout. When present they route to onClick(View).
        Button importBtn = (Button) rootView.findViewById(ResourceIds.btnImport);
        if (importBtn != null) {
            importBtn.setOnClickListener(this);
        }
        Button reGetBtn = (Button) rootView.findViewById(ResourceIds.btnReGetDiagnose);
        if (reGetBtn != null) {
            reGetBtn.setOnClickListener(this);
        }
        // Every handler message closes this dialog, and requestList, onStart and the delete flow
        // show it.
        loadingDialog = new CommonDialog(getActivity());
        wenHint = getString(ResourceStrings.getWenData);
        wangHint = getString(ResourceStrings.getWangData);
        tingHint = getString(ResourceStrings.getTingData);
        qieHint = getString(ResourceStrings.getQieData);
        return rootView;
    }

    protected void initCallback() {
        // Handed to every page as its patch callback. A zero result code posts 3001, which makes
        // the current page drop its selected item. Any other code, or an error, goes with the
        // handler to NetworkUtil.dispatchResponseWithCode.
        pageCallback = new ResponseListener() {
            @Override
            public void onSuccess(JsonResult result) {
                if (result.getCode() == 0) {
                    handler.sendEmptyMessage(3001);
                } else {
                    LogUtil.e(" delete msg error is " + result.getString("message"));
                    NetworkUtil.dispatchResponseWithCode(getActivity(), handler, result);
                }
            }

            @Override
            public void onError(JsonResult result) {
                NetworkUtil.dispatchResponseWithCode(getActivity(), handler, result);
                LogUtil.e(" delete msg error is " + result.getString("message"));
            }
        };
    }

    /**
     * Runs from onResume, but only the first call selects pageType. That selection builds the page
     * and issues its first list request.
     */
    protected void loadIfNeeded() {
        if (needsLoad) {
            needsLoad = false;
            tabController.selectTab(pageType);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Image loading for the visible page is paused in onPause and resumed here.
        if (currentPage != null) {
            currentPage.resumeImageLoading();
        }
        loadIfNeeded();
        onShow();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (currentPage != null) {
            currentPage.pauseImageLoading();
        }
        onHide();
    }

    protected View inflateView(LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(ResourceLayouts.frame_four_diagnose, container, false);
    }

    protected void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            // With dataMode 1 the bottom layout is hidden and bottomHidden turns on select mode
            // for each page as it is selected. Without arguments, both dataMode and pageType stay
            // 0.
            dataMode = args.getInt("data", 0);
            if (dataMode == 1) {
                View layout = rootView.findViewById(ResourceIds.bottomLayout);
                if (layout != null) {
                    layout.setVisibility(View.GONE);
                }
                bottomHidden = true;
            }
            pageType = args.getInt("type", 0);
        }
    }

    /**
     * Spinner shown while a request or delete is pending; closed by every handler message.
     */
    private CommonDialog loadingDialog;
    /**
     * Toast texts that onClick(View) shows when a required page has no selection; loaded in
     * onCreateView.
     */
    private String wenHint;
    private String wangHint;
    private String tingHint;
    private String qieHint;


    private void initHandler() {
        // Handler running on the thread that creates the fragment view. It closes the spinner for
        // every message, then acts on msg.what.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // The first message closes the dialog after 500 ms instead of at once, which keeps
                // it up briefly for the very first result. Later messages close it immediately.
                if (firstMessage) {
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            loadingDialog.closeDialog();
                        }
                    };
                    handler.postDelayed(runnable, 500);
                    firstMessage = false;
                } else {
                    loadingDialog.closeDialog();
                }
                switch (msg.what) {
                    // 300 only returns the current page to its list state.
                    case 300:
                        currentPage.showListState();
                        break;
                    // list data after a pull-down refresh
                    case 301: {
                        // msg.obj is the {page, list} pair built in requestList. The page comes
                        // from the request, not from currentPage, so a reply lands on the page
                        // that asked even after a tab switch.
                        Object[] reply = (Object[]) msg.obj;
                        DiagnoseListBase page = (DiagnoseListBase) reply[0];
                        page.dispatchData((JSONArray) reply[1]);
                        page.refreshDisplay();
                        onDataAppended();
                        break;
                    }
                    // list data after a pull-up load
                    case 302: {
                        Object[] reply = (Object[]) msg.obj;
                        DiagnoseListBase page = (DiagnoseListBase) reply[0];
                        page.dispatchData((JSONArray) reply[1]);
                        // Unlike 301, a load-more reply refreshes only the display state and then
                        // calls onDataLoaded.
                        page.refreshDisplayState();
                        onDataLoaded();
                        break;
                    }
                    // -100 stops the refresh spinner, shows the server error view and calls
                    // onLoadEmpty.
                    case -100:
                        currentPage.finishRefresh();
                        currentPage.showServerError();
                        onLoadEmpty();
                        break;
                    // -1000 carries a message string in msg.obj, which is shown as a toast.
                    case -1000:
                        currentPage.finishRefresh();
                        CommonUtil.showToast(getContext(), (String) msg.obj);
                        break;
                    // 200 carries a string result, forwarded with the selected ids to the result
                    // screen.
                    case 200:
                        openResultWithData((String) msg.obj);
                        break;
                    // an item was deleted on the server
                    case 3001:
                        if (currentPage != null) {
                            currentPage.removeSelectedItem();
                        }
                        break;
                }
            }
        };
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The re-get button repeats the current page's action.
        if (id == ResourceIds.btnReGetDiagnose) {
            if (currentPage != null) {
                currentPage.onActionClick();
            }
        } else if (id == ResourceIds.btnImport) {
            // Import needs wang and wen pages that have loaded and hold a selection (an id other
            // than -1). They are checked in that order, so the wang hint is shown when both fail.
            // Ting and qie are optional.
            if (wangPage == null || wangPage.isFirstLoad() || wangPage.getSelectedDiagnoseId() == -1) {
                CommonUtil.showToast(getActivity(), wangHint);
            } else if (wenPage == null || wenPage.isFirstLoad() || wenPage.getSelectedDiagnoseId() == -1) {
                CommonUtil.showToast(getActivity(), wenHint);
            } else {
                submitDiagnose();
            }
        }
    }

    protected void openResultWithData(String data) {
        // Builds the same intent as openResult plus the "data" string. Ting and qie fall back to
        // -1 when their pages were never created. setPackage keeps the implicit action inside this
        // app.
        int wangId = wangPage.getSelectedDiagnoseId();
        int wenId = wenPage.getSelectedDiagnoseId();
        int tingId = tingPage != null ? tingPage.getSelectedDiagnoseId() : -1;
        int qieId = qiePage != null ? qiePage.getSelectedDiagnoseId() : -1;
        Intent i = new Intent("com.lorrano.chinese.medicine.diagnose.result");
        i.setPackage(getActivity().getPackageName());
        i.putExtra("wangId", wangId);
        i.putExtra("wenId", wenId);
        i.putExtra("tingId", tingId);
        i.putExtra("qieId", qieId);
        i.putExtra("data", data);
        getActivity().startActivity(i);
    }

    @Override
    public void onViewChange(int view) {
        LogUtil.e(" OnViewChange index is " + view);
        // The slide menu reports the screen index here, and that index drives the tab and page
        // switch.
        tabController.onTabSelected(view);
    }


    public void loadFromNetwork(XXPullToRefreshRecyclerView recyclerView) {
        // A status below 0 means no network. The refresh spinner stops and the network error is
        // shown. Otherwise load mode 301 marks the reply as a fresh list.
        int state = NetworkTool.getNetwordStatus(getActivity());
        if (state < 0) {
            currentPage.finishRefresh();
            onNetworkError();
            return;
        }

        currentPage.showStartCollect();
        currentPage.setLoadMode(301);
        requestList();
    }

    /**
     * Shows the network error on the current page, then runs the onLoadEmpty hook.
     */
    protected void onNetworkError() {
        currentPage.showNetworkError();
        onLoadEmpty();
    }

    public void loadMore(XXPullToRefreshRecyclerView recyclerView) {
        // Mode 302 is set first, so the next reply is handled as a load-more. When the page has no
        // more data, nothing is requested and the spinner just stops.
        currentPage.setLoadMode(302);
        if (currentPage.hasMoreData()) {
            int state = NetworkTool.getNetwordStatus(getActivity());
            if (state < 0) {
                currentPage.finishRefresh();
                onNetworkError();
                onLoadEmpty();
                return;
            }
            currentPage.showStartCollect();
            requestList();
        } else {
            currentPage.finishRefresh();
        }
    }


    public void onTick(long leftTime) {
    }

    @Override
    public void onClick(int id) {
        if (currentPage != null) {
            loadingDialog.showDialog();
            currentPage.handleDeleteResult(id);
        }
    }


    @Override
    public void setCommonTitle(TitleBar titleBar) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the spinner and releases the current page's adapter when the fragment is
        // destroyed.
        loadingDialog.closeDialog();
        currentPage.releaseAdapter();
    }

    /**
     * Used only by the handler, to delay closing the dialog for the first message.
     */
    private boolean firstMessage = true;

    protected void initColors() {
        themeColor = getResources().getColor(ResourceColors.common_theme_color);
        textColor = getResources().getColor(ResourceColors.tcm_common_text_color);
    }

    /**
     * Fetches the list for currentPage. A missing network shows the error view and sends nothing.
     */
    protected void requestList() {
        int state = NetworkTool.getNetwordStatus(getActivity());
        if (state < 0) {
            currentPage.showNetworkError();
            return;
        }
        // While a request is in flight for this page, further calls do nothing.
        // setLoadingMore(true) below arms that guard.
        if (currentPage.isLoadingMore()) {
            return;
        }
        currentPage.showStartCollect();
        currentPage.setLoadingMore(true);
        loadingDialog.showDialog();
        // Captured so the callback updates the page that issued the request.
        final DiagnoseListBase requestPage = currentPage;
        ResponseListener listener = new ResponseListener() {
            @Override
            public void onSuccess(JsonResult result) {
                if (result.getCode() == 0) {
                    // Code 0 means the "data" string holds an object with a "list" array. The
                    // whole object goes to setListData before the array is posted.
                    String jsonString = result.getString("data");
                    LogUtil.e("  result.getString isss " + jsonString);
                    try {
                        JSONObject jsonObject = new JSONObject(jsonString);
                        requestPage.setListData(jsonObject);
                        JSONArray jsonArray = jsonObject.getJSONArray("list");
                        LogUtil.e(" jsonArray length is " + jsonArray.length());
                        Message message = handler.obtainMessage();
                        // what is the page's load mode (301 or 302 after the refresh paths), which
                        // picks the handler case.
                        message.what = requestPage.getLoadMode();
                        message.obj = new Object[]{requestPage, jsonArray};
                        handler.sendMessage(message);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    NetworkUtil.dispatchResponseWithCode(getActivity(), handler, result);
                }
            }

            @Override
            public void onError(JsonResult result) {
                LogUtil.e("error getDiagnosisList result is " + result.getJson().toString());
                NetworkUtil.dispatchResponseWithCode(getActivity(), handler, result);
            }
        };
        LogUtil.e(" getRequestUrl is " + currentPage.buildListUrl());
        // The URL comes from getRequestUrl, an override point that defaults to the current page's
        // list URL.
        new TCMGetRequest(getActivity(), getRequestUrl(), listener).startAsync();
    }

    protected String getRequestUrl() {
        return currentPage.buildListUrl();
    }

    @Override
    public void onStart() {
        super.onStart();
        // When the visible page has not loaded yet, the spinner is shown and requestList runs 2000
        // ms later through delayedShowRunnable.
        if (currentPage != null && currentPage.isFirstLoad()) {
            loadingDialog.showDialog();
            handler.postDelayed(delayedShowRunnable, 2000);
        }
    }

    /**
     * Posted from onStart to start the delayed first list request.
     */
    private Runnable delayedShowRunnable = new Runnable() {
        @Override
        public void run() {
            requestList();
        }
    };

    protected WenDiagnosePage createWenPage() {
        // Each factory wires in the shared pageCallback and this fragment as dialog listener;
        // subclasses may override them to supply other pages.
        WenDiagnosePage pageBase = new WenDiagnosePage(getActivity(), rootView);
        pageBase.setPatchCallback(pageCallback);
        pageBase.setDialogListener(this);
        return pageBase;
    }

    protected WangDiagnosePage createWangPage() {
        WangDiagnosePage pageBase = new WangDiagnosePage(getActivity(), rootView);
        pageBase.setPatchCallback(pageCallback);
        pageBase.setDialogListener(this);
        return pageBase;
    }

    protected SoundDiagnoseList createTingPage() {
        SoundDiagnoseList pageBase = new SoundDiagnoseList(getActivity(), rootView);
        pageBase.setPatchCallback(pageCallback);
        pageBase.setDialogListener(this);
        return pageBase;
    }

    protected PulseDiagnoseList createQiePage() {
        PulseDiagnoseList pageBase = new PulseDiagnoseList(getActivity(), rootView);
        pageBase.setPatchCallback(pageCallback);
        pageBase.setDialogListener(this);
        return pageBase;
    }

    protected void submitDiagnose() {

        // Maps the selections onto the result data: wang to reqTongueId, wen to reqQuestionId,
        // ting to reqSoundId, qie to reqPulseId.
        int wangId = wangPage.getSelectedDiagnoseId();
        int wenId = wenPage.getSelectedDiagnoseId();
        int tingId = tingPage != null ? tingPage.getSelectedDiagnoseId() : -1;
        int qieId = qiePage != null ? qiePage.getSelectedDiagnoseId() : -1;
        DiagnoseResultData data = new DiagnoseResultData(getContext());
        // A ting or qie id of -1 leaves the sound or pulse value of DiagnoseResultData as the
        // constructor set it.
        if (qieId != -1) {
            data.reqPulseId = qieId;
        }
        if (tingId != -1) {
            data.reqSoundId = tingId;
        }
        data.reqTongueId = wangId;
        data.reqQuestionId = wenId;
        data.setData();
        openResult(data);
    }

    protected void openResult(DiagnoseResultData result) {
        // Sends the four request ids to the result screen, restricted to this app's package. It
        // has no "data" extra.
        int reqTongueId = result.reqTongueId;
        int reqQuestionId = result.reqQuestionId;
        int reqSoundId = result.reqSoundId;
        int reqQieId = result.reqPulseId;

        Intent i = new Intent("com.lorrano.chinese.medicine.diagnose.result");
        i.setPackage(getActivity().getPackageName());
        i.putExtra("wangId", reqTongueId);
        i.putExtra("wenId", reqQuestionId);
        i.putExtra("tingId", reqSoundId);
        i.putExtra("qieId", reqQieId);
        getActivity().startActivity(i);
    }

    protected void onTabClick(View view) {
        int index;
        // Maps the tab view to a slide-menu screen: wang 0, ting 1, wen 2, qie 3, the same order
        // as selectTab and onTabSelected. An unknown view goes to 0.
        int id = view.getId();
        if (id == ResourceIds.stWang) {
            index = 0;
        } else if (id == ResourceIds.stWen) {
            index = 2;
        } else if (id == ResourceIds.stTing) {
            index = 1;
        } else if (id == ResourceIds.stQie) {
            index = 3;
        } else {
            index = 0;
        }
        slidMenu.setToScreen(index);
    }

    /**
     * Owns the four tab views and handles clicks on them and on the pages' start buttons.
     * onTabSelected switches the current tab and page.
     */
    protected class TabController implements View.OnClickListener {
        public TCMSelectTextLayout wangTab;
        public TCMSelectTextLayout tingTab;
        public TCMSelectTextLayout wenTab;
        public TCMSelectTextLayout qieTab;
        public TCMSelectTextLayout currentTab;
        /**
         * Starts at -1, so the first onTabSelected call never returns early.
         */
        private int selectedIndex = -1;

        TabController() {
            // Tabs absent from the layout stay null and are skipped. Only wang starts highlighted,
            // and it is the initial currentTab.
            wangTab = (TCMSelectTextLayout) rootView.findViewById(ResourceIds.stWang);
            tingTab = (TCMSelectTextLayout) rootView.findViewById(ResourceIds.stTing);
            wenTab = (TCMSelectTextLayout) rootView.findViewById(ResourceIds.stWen);
            qieTab = (TCMSelectTextLayout) rootView.findViewById(ResourceIds.stQie);
            if (qieTab != null) {
                qieTab.lineShow(false);
                qieTab.setOnClickListener(this);
            }
            if (wenTab != null) {
                wenTab.lineShow(false);
                wenTab.setOnClickListener(this);
            }
            if (wangTab != null) {
                wangTab.setTextColor(themeColor);
                wangTab.setLineColor(themeColor);
                wangTab.setOnClickListener(this);
            }
            currentTab = wangTab;
            if (tingTab != null) {
                tingTab.lineShow(false);
                tingTab.setOnClickListener(this);
            }
        }

        public void selectTab(int index) {
            // performClick routes through onClick and onTabClick to the slide menu, so selecting a
            // tab goes the same way as a user tap.
            switch (index) {
                case 0:
                    if (wangTab != null) {
                        wangTab.performClick();
                    }
                    break;
                case 1:
                    if (tingTab != null) {
                        tingTab.performClick();
                    }
                    break;
                case 2:
                    if (wenTab != null) {
                        wenTab.performClick();
                    }
                    break;
                case 3:
                    if (qieTab != null) {
                        qieTab.performClick();
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            // These ids belong to the pages' start buttons, which get this controller through
            // setActionClickListener. Without an error, the page runs its own action. With an
            // error, the list is requested again if the network status is above 0; otherwise the
            // network error is shown.
            if (id == ResourceIds.btnWangStartCollect || id == ResourceIds.btnTingStartCollect ||
                    id == ResourceIds.btnWenStartCollect || id == ResourceIds.btnQieStartCollect) {
                if (!currentPage.hasError()) {
                    currentPage.onActionClick();
                } else {
                    int state = NetworkTool.getNetwordStatus(getActivity());
                    if (state > 0) {
                        requestList();
                    } else {
                        currentPage.showNetworkError();
                    }
                }
            } else {
                onTabClick(v);
            }
        }

        public void onTabSelected(int view) {
            // Selecting the index already shown is ignored.
            if (view == selectedIndex) return;
            if (currentTab != null) {
                currentTab.setTextColor(textColor);
                currentTab.setLineColor(textColor);
                currentTab.lineShow(false);
            }
            // The leaving page hides its stub and pauses image loading.
            if (currentPage != null) {
                currentPage.setStubVisible(false);
                currentPage.pauseImageLoading();
            }
            LogUtil.e(" click index is " + view);
            switch (view) {
                case 0:
                    selectedIndex = 0;
                    currentTab = wangTab;
                    // First visit only: build the page and register refresh callbacks. It is made
                    // current before requestList, which reads currentPage.
                    if (wangPage == null) {
                        wangPage = createWangPage();
                        wangPage.initViews();
                        wangPage.setRefreshListener(DiagnoseFragment.this);
                        currentPage = wangPage;
                        currentPage.setActionClickListener(this);
                        requestList();
                    }
                    currentPage = wangPage;
                    break;
                case 1:
                    currentTab = tingTab;
                    selectedIndex = 1;
                    if (tingPage == null) {
                        tingPage = createTingPage();
                        tingPage.initViews();
                        tingPage.setRefreshListener(DiagnoseFragment.this);
                        currentPage = tingPage;
                        currentPage.setActionClickListener(this);
                        requestList();
                    }
                    currentPage = tingPage;
                    break;
                case 2:
                    currentTab = wenTab;
                    selectedIndex = 2;
                    if (wenPage == null) {
                        wenPage = createWenPage();
                        wenPage.initViews();
                        wenPage.setRefreshListener(DiagnoseFragment.this);
                        currentPage = wenPage;
                        currentPage.setActionClickListener(this);
                        requestList();
                    }
                    currentPage = wenPage;
                    break;
                case 3:
                    currentTab = qieTab;
                    selectedIndex = 3;
                    if (qiePage == null) {
                        qiePage = createQiePage();
                        qiePage.initViews();
                        qiePage.setRefreshListener(DiagnoseFragment.this);
                        currentPage = qiePage;
                        currentPage.setActionClickListener(this);
                        requestList();
                    }
                    currentPage = qiePage;
                    break;
                default:
                    break;
            }
            if (currentTab != null) {
                currentTab.lineShow(true);
                currentTab.setLineColor(themeColor);
                currentTab.setTextColor(themeColor);
            }
            // Every selection reapplies select mode, shows the stub and resumes image loading,
            // then runs the onReady hook.
            currentPage.setSelectMode(bottomHidden);
            currentPage.setStubVisible(true);
            currentPage.resumeImageLoading();
            selectedIndex = view;
            onReady();
        }
    }

    /**
     * Empty hooks for subclasses. onShow and onHide follow resume and pause, onLoadEmpty follows
     * error paths, onDataAppended follows 301 replies, onDataLoaded follows 302 replies, and
     * onReady follows each tab change.
     */
    protected void onShow() {
    }

    protected void onHide() {
    }

    protected void onLoadEmpty() {

    }

    protected void onDataLoaded() {

    }

    protected void onDataAppended() {

    }

    protected void onReady() {

    }

    /**
     * Returns true in this class; subclasses may override it.
     */
    public boolean canRefresh() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1000 with result code 200 reloads the current page's list.
        if (requestCode == 1000 && resultCode == 200) {
            requestList();
        }
    }


}
