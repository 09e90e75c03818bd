/*
 * Lists the saved video recordings found under the video storage path, using a loader thread from
 * the superclass. The thread's results come back through three callbacks: the initial load builds
 * the list or shows an empty state, a pull-down replaces the list and a pull-up appends files. All
 * three share the records list, which is bound to the adapter.
 */
package com.lorrano.chinese.medicine.qie;

import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.rennevan.common.StoragePaths;
import com.rennevan.common.TcmHelper;
import com.rennevan.common.activity.TCMRecordSuccessActivity;
import com.rennevan.common.data.TCMRecordData;
import com.lorrano.chinese.medicine.common.res.R;
import com.lorrano.chinese.medicine.qie.adapter.RecordListAdapter;

import java.io.File;
import java.util.ArrayList;

public class TCMVideoRecordSuccessActivity extends TCMRecordSuccessActivity {
	/**
	 * Shared by all load callbacks; the adapter holds this same list, so changes take effect after
	 * notifyDataSetChanged.
	 */
	ArrayList<TCMRecordData> records = new ArrayList<TCMRecordData>();

	@Override
	public void onCreate(Bundle saveInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(saveInstanceState);
		noRecordText.setText(getString(R.string.noQieRecord));
		titleController.setTitle(getString(R.string.tcmVideoRecordSuccess));
		// The loader scans the video directory, and its results arrive through the onInitialLoad,
		// onPullDownLoaded and onPullUpLoaded overrides.
		fileLoader = new TCMRecordSuccessActivity.FileLoaderThread(StoragePaths.videoPath);
		fileLoader.start();
	}

	@Override
	protected void onInitialLoad(Object result) {
		ArrayList<TCMRecordData> list = (ArrayList<TCMRecordData>) result;
		// An empty result hides the list and its selection controls and shows the "no record" text
		// instead.
		if (list.isEmpty()) {
			recordList.setVisibility(View.GONE);
			noRecordText.setVisibility(View.VISIBLE);
			topBar.setVisibility(View.GONE);
			selectFrame.setVisibility(View.GONE);
		} else {
			for (int i = 0; i < list.size(); i++) {
				records.add(list.get(i));
			}
			recordList.setVisibility(View.VISIBLE);
			noRecordText.setVisibility(View.GONE);
			topBar.setVisibility(View.VISIBLE);
			selectFrame.setVisibility(View.VISIBLE);
			recordAdapter = new RecordListAdapter(this, records);
			recordList.setAdapter(recordAdapter);
		}

	}

	@Override
	protected void onPullDownLoaded(Object result) {
		ArrayList<TCMRecordData> list = (ArrayList<TCMRecordData>) result;
		// Clearing before refilling makes a pull-down a full replacement rather than an append.
		records.clear();
		for (int i = 0; i < list.size(); i++) {
			records.add(list.get(i));
		}
		recordAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onPullUpLoaded(Object result) {
		// Pull-up results are raw files, so each one becomes a record with its name, path and a
		// duration text read from the video.
		File[] files = (File[]) result;
		if(files !=null){
		for (int i = 0; i < files.length; i++) {
			TCMRecordData data = new TCMRecordData();
			data.mFileName = files[i].getName();
			data.mFilePath = files[i].getPath();
			data.mTime = TcmHelper.getVideoDurationText(data.mFilePath);
			records.add(data);
		}
		recordAdapter.notifyDataSetChanged();
	}
	}

}
