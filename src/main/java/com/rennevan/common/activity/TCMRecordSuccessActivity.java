/*
 * Shows a paged list of recorded files from one folder, and lets the user either go on recording
 * or return home. A FileLoaderThread lists the folder and keeps every file in the shared
 * recordFiles list. It posts pages back to the main-thread handler by message code: 0 for the
 * first page, 1 for a pull-down refresh and 2 for a pull-up page. The activity and the loader
 * share startIndex, the position of the next file not yet shown, which clampToPage resets and the
 * code-2 branch advances. After its first scan the loader runs its own Looper until onDestroy
 * calls quitLooper.
 */
package com.rennevan.common.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.common.ui.CommonTitlePage;
import com.common.ui.refresh.RefreshListener;
import com.common.ui.refresh.XXPullToRefreshRecyclerView;
import com.common.util.CommonUtil;
import com.rennevan.common.ResourceIds;
import com.rennevan.common.TcmHelper;
import com.rennevan.common.data.TCMRecordData;
import com.rennevan.common.view.RecordListAdapter;
import com.rennevan.common.view.TCMPullToRefreshRecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TCMRecordSuccessActivity extends Activity implements View.OnClickListener,
		RecordListAdapter.OnDeleteListener {
	protected CheckBox selectAllCheck;
	protected TextView uploadAllText;
	protected TextView recordNameText;
	protected TCMPullToRefreshRecyclerView recordList;
	protected Button continueButton;
	protected RecordTitleController titleController;
	protected View topBar;
	protected View selectFrame;
	protected TextView noRecordText;

	protected Handler handler;
	protected RecordListAdapter recordAdapter;

	protected int selectedCount;
	protected int uploadCount;

	protected List<File> recordFiles;
	protected FileLoaderThread fileLoader;
	/**
	 * Largest number of files in one page; clampToPage and the code-2 branch both cut pages to
	 * this size.
	 */
	protected final int pageSize = 6;
	/**
	 * Index in recordFiles of the first file not yet handed out as a page; written on the main
	 * thread by the load methods and on the loader thread by clampToPage and the code-2 branch.
	 */
	protected int startIndex;
	protected int pageNumber;
	/**
	 * View id of the title bar's right button, looked up by name at the end of onCreate and
	 * compared in onClick.
	 */
	private int rightButtonId;

	public TCMRecordSuccessActivity() {
		selectedCount = 0;
		startIndex = 0;
		uploadCount = 0;
		pageNumber = 1;
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Window features have to be requested before setContentView, so this comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		LayoutInflater inflater = getLayoutInflater();
		View page = inflater.inflate(
				ResourceIds.LayoutRes.act_tcm_record_success, null);
		setContentView(page);

		recordNameText = (TextView) findViewById(ResourceIds.IdRes.tvRecordName);
		uploadAllText = (TextView) findViewById(ResourceIds.IdRes.tvAllUpload);
		selectAllCheck = (CheckBox) findViewById(ResourceIds.IdRes.ckAllSelect);
		noRecordText = (TextView) findViewById(ResourceIds.IdRes.tvNoRecord);

		recordList = (TCMPullToRefreshRecyclerView) findViewById(ResourceIds.IdRes.record_list);
		recordList.setHasPullUpFriction(false);
		recordList.setLayoutManager(1, 1);

		topBar = findViewById(ResourceIds.IdRes.topName);
		selectFrame = findViewById(ResourceIds.IdRes.frameSelect);

		continueButton = (Button) findViewById(ResourceIds.IdRes.btnContinueRecord);
		continueButton.setOnClickListener(this);

		uploadAllText.setOnClickListener(this);

		// Wires the title bar; its right button calls back into onClick, which finishes the
		// activity.
		titleController = new RecordTitleController(this, page);

		Intent intent = getIntent();
		if (intent != null) {
			showRecordName(intent);
		}

		// Pull-down asks for a fresh first page and pull-up asks for the page after the items
		// already shown; both reach the loader only through fileLoader.
		recordList.setOnRefreshListener(new RefreshListener() {
			@Override
			public void onPullDownToRefresh(Object refreshView) {
				onPullDown((XXPullToRefreshRecyclerView) refreshView);
			}

			@Override
			public void onPullUpToRefresh(Object refreshView) {
				onPullUp((XXPullToRefreshRecyclerView) refreshView);
			}

			public void onPullDown(XXPullToRefreshRecyclerView refreshView) {
				loadPreviousPage();
			}

			public void onPullUp(XXPullToRefreshRecyclerView refreshView) {
				loadNextPage();
			}
		});

		// The handler is created here on the main thread, so the messages the loader thread posts
		// to it are processed on the main thread.
		initHandler();
		
		rightButtonId = CommonUtil.getIdResId(this, "btnTitleRight");
	}

	/**
	 * Asks the loader for a fresh first page; the code-1 branch runs buildRecordData, which
	 * recomputes startIndex through clampToPage.
	 */
	protected void loadPreviousPage() {
		startIndex = recordAdapter.getItemCount() - 1;
		fileLoader.requestRefresh();
	}

	/**
	 * The next page starts right after the items the adapter already holds; with 6 items shown,
	 * the loader copies from index 6.
	 */
	protected void loadNextPage() {
		startIndex = recordAdapter.getItemCount();
		fileLoader.requestNextPage();
	}

	private void initHandler() {
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// Codes match what FileLoaderThread sends: 0 once after the folder scan, 1 after a
				// refresh, 2 after a next-page load; 1 and 2 also stop the pull indicator.
				switch (msg.what) {
				case 0:
					onInitialLoad(msg.obj);
					if (recordAdapter != null) {
						// The adapter receives the whole recordFiles list, not only the first page
						// carried in msg.obj.
						recordAdapter.setFiles(recordFiles);
					}
					break;
				case 1:
					onPullDownLoaded(msg.obj);
					recordList.onRefreshComplete();
					break;
				case 2:
					onPullUpLoaded(msg.obj);
					recordList.onRefreshComplete();
					break;
				default:
					break;
				}
			}
		};
	}
	
	/**
	 * Empty hooks for subclasses; msg.obj is a List of TCMRecordData for codes 0 and 1, and a File
	 * array, possibly empty, for code 2.
	 */
	protected void onInitialLoad(Object obj) {
		
	}
	
	protected void onPullDownLoaded(Object obj) {
		
	}
	
	protected void onPullUpLoaded(Object obj) {
		
	}
	

	/**
	 * Sets startIndex to the end of the first page and returns that page's size, at most pageSize:
	 * 10 files give 6 with startIndex 6, while 4 files give 4 with startIndex 4.
	 */
	protected int clampToPage(List<File> fileList) {
		startIndex = 0;
		int fileAllNum = fileList.size();

		if (fileAllNum > pageSize) {
			startIndex += pageSize;
			fileAllNum = pageSize;
		} else {
			startIndex = fileAllNum;
		}

		return fileAllNum;
	}

	/**
	 * Builds one TCMRecordData for each file of the first page, with name, path and a duration
	 * text from TcmHelper; both callers run on the loader thread, so reading durations stays off
	 * the main thread.
	 */
	protected Object buildRecordData(List<File> fileList) {
		int fileAllNum = clampToPage(fileList);
		
		List<TCMRecordData> resultData = new ArrayList<TCMRecordData>();
		for (int i = 0; i < fileAllNum; i++) {
			TCMRecordData tcmRecordData = new TCMRecordData();
			tcmRecordData.mFileName = fileList.get(i).getName();
			tcmRecordData.mFilePath = fileList.get(i).getPath();
			tcmRecordData.mTime = TcmHelper
					.getVideoDurationText(tcmRecordData.mFilePath);
			resultData.add(tcmRecordData);
		}
		return resultData;
	}

	@Override
	public void onDeleted(int currentSize) {
		recordFiles.size();
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();

		if (id == ResourceIds.IdRes.btnContinueRecord) {
			onContinueClicked(view);
		} else if (id == rightButtonId) {
			finish();
		}
	}

	/**
	 * Starts the screen registered for this action, limited to this app's own package by
	 * setPackage, then closes this one.
	 */
	protected void onContinueClicked(View view) {
		Intent intent = new Intent("com.lorrano.chinese.medicine.tcmSmart");
		intent.setPackage(this.getPackageName());
		startActivity(intent);
		finish();
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		if (intent != null) {
			showRecordName(intent);
		}
	}

	/**
	 * Shows the name of the file given in the tongueFile extra, and only when the path is
	 * non-empty and the file exists; otherwise the previous text stays.
	 */
	public void showRecordName(Intent intent) {
		String videoPath = intent.getStringExtra("tongueFile");
		if (videoPath != null && videoPath.length() != 0) {
			File videoFile = new File(videoPath);
			if (videoFile.exists()) {
				recordNameText.setText(videoFile.getName());
			}
		}
	}

	/**
	 * Title bar with the left button hidden and a black right button labelled with the home
	 * string; both that button and exit lead to finish.
	 */
	public class RecordTitleController extends CommonTitlePage {
		public RecordTitleController(Activity activity, View page) {
			super(activity, page);

			setExitListener();
			mCommonTitle.setLeftVisible(false);
			mCommonTitle.setRightClickListener(TCMRecordSuccessActivity.this);
			mCommonTitle
					.setRightText(TCMRecordSuccessActivity.this.getString(ResourceIds.StringRes.tcmHome));
			mCommonTitle.setRightTextColor(0xff000000);
			mCommonTitle.setRightVisible(true);
		}

		public void setTitle(String title) {
			mCommonTitle.setTitle(title);
		}

		@Override
		protected void exit() {
			TCMRecordSuccessActivity.this.finish();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Quitting the loader's Looper lets its run method return, so the thread ends along with
		// the activity.
		if (fileLoader != null) {
			fileLoader.quitLooper();
		}

		if (recordAdapter != null) {
			recordAdapter.closeDialogs();
		}
	}

	public class FileLoaderThread extends Thread {
		private String folderPath;
		protected int fileCount;
		protected File[] files;
		/**
		 * Handler bound to the loader's Looper; it stays null until run has prepared it, so
		 * requests made earlier only end the pull indicator.
		 */
		private volatile Handler uiHandler;
		private final Object looperLock = new Object();
		/**
		 * Set by quitLooper and guarded by looperLock together with uiHandler, so a quit requested
		 * before the Looper exists is not lost.
		 */
		private boolean quitRequested;

		public FileLoaderThread(String videoPath) {
			fileCount = 0;
			folderPath = videoPath;
		}

		@Override
		public void run() {
			super.run();
			// recordFiles is replaced here, on this thread, before any message goes out.
			recordFiles = new ArrayList<File>();
			File videoFolder = new File(folderPath);

			if (videoFolder != null) {
				// listFiles gives null when the path is not a readable folder; then no code-0
				// message is sent, but the Looper still starts. Files keep the listFiles order,
				// which is not sorted.
				files = videoFolder.listFiles();
				if (files != null) {
					fileCount = files.length;
					Log.e("li", " mFileAllNum is " + fileCount);
					for (int i = 0; i < files.length; i++) {
						recordFiles.add(files[i]);
					}
					Object result = buildRecordData(recordFiles);
					Message initialMsg = handler.obtainMessage();
					initialMsg.what = 0;
					initialMsg.obj = result;
					handler.sendMessage(initialMsg);
				}
			}
			// Looper.prepare must come before loaderHandler is created, because that handler binds
			// to this thread's Looper.
			Looper.prepare();
			Handler loaderHandler = new Handler() {

				@Override
				public void handleMessage(Message msg) {
					super.handleMessage(msg);

					switch (msg.what) {
					case 1:
						Object refreshResult = buildRecordData(recordFiles);
						Message refreshMsg = handler.obtainMessage();
						refreshMsg.what = 1;
						refreshMsg.obj = refreshResult;
						handler.sendMessage(refreshMsg);
						break;
					case 2:
						// Example: 10 files with startIndex 6 take the second branch below, copy
						// files 6 to 9 and set startIndex to 10; the next request then sends an
						// empty array.
						fileCount = recordFiles.size();
						Log.e("lo", "mFileAllNum is " + fileCount
								+ " mFileStartIndex is " + startIndex);
						// No files remain past startIndex, so it sends an empty what 2 message and
						// returns.
						if (fileCount <= startIndex) {
							handler.sendMessage(handler.obtainMessage(2, new File[0]));
							return;
						}
						Message loadMoreMsg = handler.obtainMessage();
						loadMoreMsg.what = 2;
						File[] tcmFiles = null;
						if (fileCount >= startIndex + pageSize) {
							tcmFiles = new File[pageSize];
							for (int i = 0; i < pageSize; i++) {
								tcmFiles[i] = recordFiles.get(startIndex + i);
							}
							startIndex += pageSize;
						} else if (fileCount < startIndex + pageSize) {
							int init = fileCount - startIndex;
							tcmFiles = new File[init];
							for (int i = 0; i < init; i++) {
								tcmFiles[i] = recordFiles.get(startIndex + i);
							}
							startIndex = fileCount;
						}
						loadMoreMsg.obj = tcmFiles;
						handler.sendMessage(loadMoreMsg);
						break;
					}
				}
			};
			// If quitLooper ran before the handler existed, the Looper is quit now, so loop
			// returns at once instead of waiting for messages.
			synchronized (looperLock) {
				uiHandler = loaderHandler;
				if (quitRequested) {
					Looper.myLooper().quit();
				}
			}
			Looper.loop();
		}

		/**
		 * Can be called from any thread; it quits the loader's Looper now, or marks the quit for
		 * run to apply once the Looper exists.
		 */
		public void quitLooper() {
			synchronized (looperLock) {
				quitRequested = true;
				if (uiHandler != null) {
					uiHandler.getLooper().quit();
				}
			}
		}

		public void requestRefresh() {
			Handler loader = uiHandler;
			if (loader != null) {
				loader.sendEmptyMessage(1);
			} else {
				recordList.onRefreshComplete();
			}
		}

		public void requestNextPage() {
			Handler loader = uiHandler;
			if (loader != null) {
				loader.sendEmptyMessage(2);
			} else {
				recordList.onRefreshComplete();
			}
		}
	}
}
