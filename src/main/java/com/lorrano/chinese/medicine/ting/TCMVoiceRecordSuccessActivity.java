/*
 * Lists the recordings found under StoragePaths.soundPath. onCreate reads userId, sets the
 * empty-state text and the title, attaches a VoiceRecordAdapter over records, and starts a
 * FileLoaderThread on the sound directory. buildRecordData turns files into entries. The three
 * load hooks write their results into records and notify the adapter.
 */
package com.lorrano.chinese.medicine.ting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.common.util.CommonUtil;
import com.common.util.Helper;
import com.rennevan.common.StoragePaths;
import com.rennevan.common.TcmHelper;
import com.rennevan.common.activity.TCMRecordSuccessActivity;
import com.lorrano.chinese.medicine.base.resource.ResourceIds;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TCMVoiceRecordSuccessActivity extends TCMRecordSuccessActivity
{
	private int page = 0;
	protected ArrayList<TCMTingRecordData> records;
	protected int userId = -1;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Intent aIntent = this.getIntent();
		if(aIntent != null)
		{
			userId = aIntent.getIntExtra("userId", -1);
		}
		records = new ArrayList<TCMTingRecordData>();
		noRecordText.setText(getString(ResourceIds.string.tcmNoTingRecord));
		titleController.setTitle(getString(ResourceIds.string.tcmMyTingTitle));
		
		VoiceRecordAdapter adapter = new VoiceRecordAdapter(this, records);
		adapter.setUserId(userId);
		recordAdapter = adapter;
		
		recordList.setAdapter(recordAdapter);

		fileLoader = new FileLoaderThread(StoragePaths.soundPath);
		fileLoader.start();
	}

	@Override
	protected Object buildRecordData(List<File> files)
	{
		// Only the first clampToPage(files) files become entries. Each gets its name, path,
		// duration in mAllTime, a formatted duration and the file's modification time.
		final int pageCount = clampToPage(files);

		ArrayList<Object> result = new ArrayList<>();
		for(int i=0;i<pageCount;i++) {
			TCMTingRecordData recordData = new TCMTingRecordData();
			File file = files.get(i);
			recordData.mFileName = file.getName();
			recordData.mFilePath = file.getPath();
			recordData.mAllTime = CommonUtil.getVideoDuration(recordData.mFilePath);
			recordData.mTime = TcmHelper.formatDuration(recordData.mAllTime);
			recordData.mCreateTime = Helper.long2DateString(file.lastModified());
			result.add(recordData);
		}

		return result;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	protected void onInitialLoad(Object json)
	{
		ArrayList<TCMTingRecordData> images = (ArrayList<TCMTingRecordData>)json;
		showRecords(images);
	}
	
	/**
	 * An empty result hides the list, top bar and selection frame and shows the no-record text.
	 * Otherwise, entries are appended to records rather than replacing them.
	 */
	private void showRecords(ArrayList<TCMTingRecordData> aVideos)
	{
		if(aVideos.isEmpty())
		{
			recordList.setVisibility(View.GONE);
			noRecordText.setVisibility(View.VISIBLE);
			topBar.setVisibility(View.GONE);
			selectFrame.setVisibility(View.GONE);
		}
		else{
			for(int i=0;i<aVideos.size();i++)
				records.add(aVideos.get(i));		
			recordList.setVisibility(View.VISIBLE);
			noRecordText.setVisibility(View.GONE);
			recordAdapter.notifyDataSetChanged(); 
		}	
	}
	

	@SuppressWarnings({ "unchecked", "unused" })
	@Override
	protected void onPullDownLoaded(Object json)
	{
		ArrayList<TCMTingRecordData> list1 = (ArrayList<TCMTingRecordData>) json;
		// Pull-down replaces the whole list, unlike the initial load, which appends.
		records.clear();
		for(int i=0;i<list1.size();i++)
			((ArrayList<TCMTingRecordData>)records).add(list1.get(i));
		recordAdapter.notifyDataSetChanged();
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onPullUpLoaded(Object json)
	{
		// Pull-up results arrive as a File array rather than built entries, so only name, path and
		// a duration text are set. A null array changes nothing.
		File[] recordFiles = (File[])json;

		if(recordFiles != null)
		{
			for(int i=0;i<recordFiles.length;i++)
			{
				TCMTingRecordData recordData = new TCMTingRecordData();
				recordData.mFileName = recordFiles[i].getName();
				recordData.mFilePath = recordFiles[i].getPath();
				recordData.mTime = TcmHelper.getVideoDurationText(recordData.mFilePath);
				records.add(recordData);
			}
			
			recordAdapter.notifyDataSetChanged();
		}
			
	}


	/**
	 * Continue just closes the screen.
	 */
	@Override
	protected void onContinueClicked(View aView)
	{
		finish();
	}
	
}
