/*
 * Runs a screen with a diagnosis message page and a system message page, switched by tabs and by a
 * sliding menu. Only the page in currentPage is loaded. loadData starts a GET for that page's URL,
 * and the reply comes back as a Handler message whose what code picks what the page does next.
 * Pull gestures set the page type first, so the code separates a reload (301) from a next page
 * (302). The system page is built only when its tab is first selected.
 */
package com.rennevan.message;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.common.net.JsonResult;
import com.common.net.NetworkUtil;
import com.common.net.ResponseListener;
import com.common.ui.menu.SlidMenu;
import com.common.ui.refresh.RefreshListener;
import com.common.ui.refresh.XXPullToRefreshRecyclerView;
import com.common.util.CommonUtil;
import com.common.util.LogUtil;
import com.common.util.network.NetworkTool;
import com.rennevan.common.activity.TCMCommonActivity;
import com.rennevan.common.dialog.CommonDialog;
import com.rennevan.common.network.TCMGetRequest;
import com.rennevan.message.view.TCMMsgSelectTextLayout;
import com.rennevan.message.view.TCMMsgSlidMenu;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TCMMessageManageActivity extends TCMCommonActivity implements View.OnClickListener,SlidMenu.OnViewChangeListener,
																			RefreshListener{
	
	/**
	 * Both refresh callbacks cast the Object they get, so this listener may be registered only on
	 * XXPullToRefreshRecyclerView instances.
	 */
	@Override
	public void onPullDownToRefresh(Object view){
		XXPullToRefreshRecyclerView pullView = (XXPullToRefreshRecyclerView) view;
		pullDownLoad(pullView);
	}
	
	@Override
	public void onPullUpToRefresh(Object view){
		XXPullToRefreshRecyclerView  pullToRefreshLayout = (XXPullToRefreshRecyclerView) view;
		pullUpLoad(pullToRefreshLayout);
		
	}
	
	private int pageIndex = 0;
	protected int themeColor;
	protected int textColor;
	
	protected TabSwitcher tabSwitcher;
	
	protected TCMMsgSlidMenu slidMenu;

	private CommonDialog loadingDialog;
	protected BaseMessageView currentPage;

	protected BaseMessageView diagnosisPage;
	protected BaseMessageView systemPage;
	
	private Handler handler;
	
	protected View rootView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		rootView = getLayoutInflater().inflate(MessageResources.LayoutRes.act_message_manage_layout, null);
		setContentView(rootView);

		myTitleOperator = new TitleOperator(this, rootView);

		myTitleOperator.setTitleText(getResources().getString(MessageResources.StringRes.tcmMessageTitle));

		loadingDialog = new CommonDialog(this);

		// Built after setContentView because TabSwitcher's field initializers look up both tabs
		// with findViewById.
		tabSwitcher = new TabSwitcher();

		initColors();
		// The handler must exist before setHandler and loadData below, because the response
		// listener posts every reply to it.
		initHandler();
		
		diagnosisPage = new DiagnoseMessageView(this, rootView);
		diagnosisPage.initViews();
		diagnosisPage.setRetryListener(this);
		diagnosisPage.setOnRefreshListener(this);
		
		currentPage = diagnosisPage;
		currentPage.setHandler(handler);
		
		slidMenu = (TCMMsgSlidMenu) findViewById(MessageResources.ResourceIds.tcmMsgSlidMenu);
		slidMenu.setOnViewChangeListener(this);

		// Only a positive status loads at start; zero or below shows the network error.
		int networdStatus = NetworkTool.getNetwordStatus(this);

		if (networdStatus > 0) {
			loadData();
		} else {
			currentPage.showNetworkError();
		}
	}
	
	protected void initColors() {
		themeColor = getResources().getColor(MessageResources.ColorRes.common_theme_color);
		textColor = getResources().getColor(MessageResources.ColorRes.tcm_common_text_color);
	}
	
	private void initHandler(){
		handler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// Closed for every code, so any reply hides the dialog that loadData showed.
				loadingDialog.closeDialog();

				// -1000 ends the refresh, clears the loading flag and toasts the String in obj;
				// -100 ends the refresh and shows the load error; 200 and unknown codes do nothing
				// further.
				switch (msg.what) {
				case -1000:
					currentPage.completeRefresh();
					currentPage.setLoading(false);
					String message = (String) msg.obj;
					CommonUtil.showToast(getApplication(), message);
					break;
				case -100:

					currentPage.completeRefresh();
					currentPage.showLoadError();
					break;
				case 200:

					break;
				case 300:
					currentPage.refreshAll();

					break;
				// 301 and 302 carry {page, JSONArray} from loadData and act on that page, not on
				// currentPage. Both feed the array to handleResult and differ only in the refresh
				// call that follows.
				case 302: {
					Object[] reply = (Object[]) msg.obj;
					BaseMessageView page = (BaseMessageView) reply[0];
					page.handleResult((JSONArray) reply[1]);
					page.refreshOnShow();
					break;
				}
				case 301: {
					Object[] reply = (Object[]) msg.obj;
					BaseMessageView page = (BaseMessageView) reply[0];
					page.handleResult((JSONArray) reply[1]);
					page.refreshOnReload();
					break;
				}
				case 2000:
					currentPage.onMessageRead(msg.arg1);
					break;
				default:
					break;
				}
			}
		};
	}
	
	@Override
	public void onClick(View v) {
		
		int id = v.getId();
		
		// Both retry buttons share one path: a positive status shows content again and reloads,
		// anything else shows the network error.
		if (id == MessageResources.ResourceIds.btnMessageRelead
				|| id == MessageResources.ResourceIds.btnSystemRelead) {
			
			int networdStatus = NetworkTool.getNetwordStatus(this);

			if (networdStatus > 0) {
				currentPage.showContent();
				loadData();
			} else {
				currentPage.showNetworkError();
			}
		}
	}
	
	/**
	 * Only a negative status stops the pull, ending the refresh and showing the network error.
	 */
	public void pullDownLoad(XXPullToRefreshRecyclerView  pullToRefreshLayout) {
		int networdStatus = NetworkTool.getNetwordStatus(TCMMessageManageActivity.this);
		if (networdStatus < 0) {
			currentPage.completeRefresh();
			currentPage.showNetworkError();
			return;
		} else {
			currentPage.showContent();
		}
		
		// The type stays on the page, so later loads for it, retries included, are answered with
		// 301 until a pull-up sets 302.
		currentPage.setPageType(301);
		
		LogUtil.e("onPullDownToRefresh");
		loadData();
	}
	
	/**
	 * Sets type 302 first and then loads only if the page reports more data; at the end of the
	 * list it only ends the refresh, and no request is sent.
	 */
	public void pullUpLoad(XXPullToRefreshRecyclerView  pullToRefreshLayout) {
		currentPage.setPageType(302);
		boolean hasMoreData = currentPage.hasMoreData();
		
		if(hasMoreData){
			int networdStatus = NetworkTool.getNetwordStatus(TCMMessageManageActivity.this);
			if (networdStatus < 0) {
				currentPage.completeRefresh();
				currentPage.showNetworkError();
				return;
			} else {
				currentPage.showContent();
			}
			loadData();
		}else{
			currentPage.completeRefresh();
		}
	}
	
	@Override
	public void onViewChange(int viewIndex) {
		tabSwitcher.selectTab(viewIndex);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		loadingDialog.closeDialog();
	}

	/**
	 * The isLoading guard drops a call while the current page is flagged as loading; the flag is
	 * set before the request starts.
	 */
	protected void loadData() {
		if (currentPage.isLoading())
			return;

		currentPage.setLoading(true);

		loadingDialog.showDialog();
		final BaseMessageView requestPage = currentPage;
		
		ResponseListener responseListener = new ResponseListener() {
			
				@Override
				public void onSuccess(JsonResult result) {
					// A nonzero code, like onError, goes to NetworkUtil.dispatchResponseWithCode
					// with this handler. Code 0 expects "data" to be JSON object text with a
					// "list" array, and the page parses the whole object before the array is
					// taken. A JSONException is only logged, and then no message is sent.
					if(result.getCode() == 0){
						String strData = result.getString("data");
						LogUtil.e("  result.getString isss "+strData);
						
						try {
							JSONObject jsonObject = new JSONObject(strData);
							requestPage.parseListData(jsonObject);
							JSONArray jsonArray = jsonObject.getJSONArray("list");
							LogUtil.e(" jsonArray length is "+jsonArray.length());
							Message msg = handler.obtainMessage();
								// The page that asked gets the result, even after a tab switch
								// during the request.
								msg.what = requestPage.getPageType();
								msg.obj = new Object[]{requestPage, jsonArray};
								handler.sendMessage(msg);
							} catch (JSONException e) {
								e.printStackTrace();
							}
					}else{
						NetworkUtil.dispatchResponseWithCode(TCMMessageManageActivity.this, handler, result);
					}
				}
				
				@Override
				public void onError(JsonResult result) {
					LogUtil.e("error getDiagnosisList result is " + result.getJson().toString());
					NetworkUtil.dispatchResponseWithCode(TCMMessageManageActivity.this, handler, result);
				}
			};

		String url = currentPage.getUrl();

		TCMGetRequest loadDataReq = new TCMGetRequest(this, url, responseListener);

		loadDataReq.startAsync();

	}

	/**
	 * Keeps the tab highlight in step with the sliding menu and swaps currentPage. A tab click
	 * only moves the menu to a screen; the restyling and page swap happen in selectTab, which
	 * onViewChange calls with the menu's index.
	 */
	protected class TabSwitcher implements View.OnClickListener {

		/**
		 * Starts at -1 so that the first selectTab call, even for tab 0, is never skipped.
		 */
		private int lastTab = -1;

		public TCMMsgSelectTextLayout currentTab;

		TCMMsgSelectTextLayout diagnoseTab = (TCMMsgSelectTextLayout) findViewById(MessageResources.ResourceIds.stFourDiagnose);
		TCMMsgSelectTextLayout systemTab = (TCMMsgSelectTextLayout) findViewById(MessageResources.ResourceIds.stSystemMsg);

		TabSwitcher() {

			if (diagnoseTab != null) {
				diagnoseTab.lineShow(true);
				diagnoseTab.setOnClickListener(this);
			}

			currentTab = diagnoseTab;

			if (systemTab != null) {
				systemTab.lineShow(false);
				systemTab.setOnClickListener(this);
			}
		}

		@Override
		public void onClick(View v) {
			int id = v.getId();

			int position = 0;

			if (id == MessageResources.ResourceIds.stFourDiagnose) {
				position = 0;
			} else if (id == MessageResources.ResourceIds.stSystemMsg) {
				position = 1;
			}
			
			slidMenu.setToScreen(position);
		}
		
		/**
		 * Repeating the last index returns at once. Otherwise the old tab takes textColor and the
		 * old page's stub is hidden, the target page is built on first use, and the new tab takes
		 * themeColor. For example, the first switch to 1 creates systemPage and loads it if the
		 * status is positive; a later switch to 1 only restyles and reassigns.
		 */
		public void selectTab(int tagPosition) {
			if (tagPosition == lastTab)
				return;

			if (currentTab != null) {
				currentTab.setTextColor(textColor);
				currentTab.setLineColor(textColor);
				currentTab.lineShow(false);
			}
			
			if (currentPage != null) {
				currentPage.setStubVisible(false);
			}

			int networdStatus = NetworkTool.getNetwordStatus(TCMMessageManageActivity.this);

			switch (tagPosition) {
			case 0:
				lastTab = 0;
				currentTab = diagnoseTab;

				if (diagnosisPage == null) {
					diagnosisPage = new DiagnoseMessageView(TCMMessageManageActivity.this, rootView);
					diagnosisPage.initViews();
					diagnosisPage.setOnRefreshListener(TCMMessageManageActivity.this);
					// currentPage is set before loadData because loadData reads the loading flag
					// and URL from currentPage.
					currentPage = diagnosisPage;

					currentPage.setRetryListener(TCMMessageManageActivity.this);

					if (networdStatus > 0) {
						loadData();
					} else {
						currentPage.showNetworkError();
					}
				}

				currentPage = diagnosisPage;
				break;
			case 1:
				currentTab = systemTab;
				lastTab = 1;

				if (systemPage == null) {
					systemPage = new SystemMessageView(TCMMessageManageActivity.this, rootView);
					systemPage.initViews();
					systemPage.setOnRefreshListener(TCMMessageManageActivity.this);

					currentPage = systemPage;

					currentPage.setRetryListener(TCMMessageManageActivity.this);

					if (networdStatus > 0) {
						loadData();
					} else {
						currentPage.showNetworkError();
					}
				}

				currentPage = systemPage;
				break;

			// Any other index changes no page, but the styling below still runs and lastTab takes
			// that index.
			default:
				break;
			}

			if (currentTab != null) {
				currentTab.setLineColor(themeColor);
				currentTab.setTextColor(themeColor);
				currentTab.lineShow(true);
			}
			
			currentPage.setStubVisible(true);
			
			currentPage.setHandler(handler);

			lastTab = tagPosition;
		}
	}
	
}
