/*
 * Lists symptom entries in a RecyclerView, each row showing a symptom's label and its severity
 * word in that severity's color, and lets the user change the severity through a popup dialog. The
 * constructor builds four lookup tables keyed by symptom code or severity key, and binding reads
 * the data list through them. Tapping a row stores its position in mSelectIndex and opens the
 * shared dialog. The dialog's choice comes back through onClick(int), which updates the improved
 * flag, then the entry's severity, then refreshes the list.
 */
package com.rennevan.upload.report.mediacation.adapt;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennevan.common.SymptomConstants;
import com.rennevan.common.click.ItemClickAdapter;
import com.rennevan.common.dialog.DialogClickListener;
import com.rennevan.diagnose.app.res.R;
import com.rennevan.upload.report.data.TCMSymptomData;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TCMSymptomAdapt extends ItemClickAdapter implements View.OnClickListener, DialogClickListener {
	private List<TCMSymptomData> mTCMSymptomtDataList;
	/**
	 * Indexed by the dialog's choice: 1 gives "mild", 2 "moderate" and 3 "severe"; these keys
	 * match the keys of the three severity maps built in the constructor.
	 */
	private static final String[] mSymptomDescribeList = {"none","mild","moderate","severe"};
	/**
	 * Maps a symptom code to its display label, filled first from the constants and then from the
	 * JSON array.
	 */
	private HashMap<String, String> mSymptomMap;
	
	/**
	 * Created on the first row tap and reused for every later tap.
	 */
	private TCMSymptomDescrobeDlg mTCMSymptomDescrobeDlg;

	
	private HashMap<String,String> mSymptomDescribeMap;
	private HashMap<String,Integer> mSymptomLevelMap;
	
	private HashMap<String,Integer> mSymptomDescribeColorMap;
	
	private int symptomDescropbeMidColor = 0;
	private int symptomDescropbeModerateColor = 0;
	private int symptomDescropbeServereColor;
	private int noneColor = 0;
	
	/**
	 * Position of the row whose dialog is open, -1 until the first tap; onClick(int) reads it to
	 * know which entry to change.
	 */
	private int mSelectIndex = -1;
	
	public TCMSymptomAdapt(Context context,List<TCMSymptomData> tcmSymptomtDataList,JSONArray ar) {
		super();
		mContext = context;
		mTCMSymptomtDataList = tcmSymptomtDataList;
		mSymptomDescribeMap = new HashMap<String, String>();
		mSymptomLevelMap = new HashMap<String, Integer>();
		noneColor = mContext.getResources().getColor(R.color.symptomDescropbeNoneColor);
		symptomDescropbeMidColor = mContext.getResources().getColor(R.color.symptomDescropbeMidColor);
		symptomDescropbeModerateColor = mContext.getResources().getColor(R.color.symptomDescropbeModerateColor);
		symptomDescropbeServereColor = mContext.getResources().getColor(R.color.symptomDescropbeServereColor);
		
		mSymptomMap = new HashMap<String, String>();
		mSymptomDescribeColorMap = new HashMap<String, Integer>();
		
		// Pairs keys and labels by index, so symptomLabels must be at least as long as
		// symptomKeys.
		for(int i = 0;i < SymptomConstants.symptomKeys.length;i++) {
			mSymptomMap.put(SymptomConstants.symptomKeys[i], SymptomConstants.symptomLabels[i]);
		}
		
		// JSON entries are put after the constants, so a code present in both shows the JSON
		// title; an element lacking "code" or "title" throws JSONException and only that element
		// is skipped.
		if (ar != null) {
			int N = ar.length();
			for (int i = 0; i < N; ++i) {
				try {

					JSONObject c = ar.getJSONObject(i);
					String code = c.getString("code");
					String title = c.getString("title");
					Log.e("json", " code is " + code + " title is " + title);
					mSymptomMap.put(code, title);
				} catch (JSONException e) {
					e.printStackTrace();
					
				}
			}
		}
		
		
		mSymptomDescribeMap.put("none", "无症状");
		mSymptomDescribeMap.put("mild", "轻");
		mSymptomDescribeMap.put("moderate", "中");
		mSymptomDescribeMap.put("severe", "重");
		
		mSymptomLevelMap.put("none", 0);
		mSymptomLevelMap.put("mild", 1);
		mSymptomLevelMap.put("moderate", 2);
		mSymptomLevelMap.put("severe", 3);
		
		mSymptomDescribeColorMap.put("none", noneColor);
		mSymptomDescribeColorMap.put("mild",symptomDescropbeMidColor);
		mSymptomDescribeColorMap.put("moderate",symptomDescropbeModerateColor);
		mSymptomDescribeColorMap.put("severe", symptomDescropbeServereColor);
		

	}

	@Override
	public int getItemCount() {
		if (mTCMSymptomtDataList != null) {
			return mTCMSymptomtDataList.size();
		}
		return 0;
	}
	

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		super.onBindViewHolder(holder, position);

		final TCMHospitalViewHolder tcHolder = (TCMHospitalViewHolder) holder;

		TCMSymptomData tcmSymptomData = mTCMSymptomtDataList.get(position);
		
		// Both severity lookups need symptomDescribe to be one of the four keys; for any other
		// value the color lookup returns null and unboxing it to int throws.
		String symptomDescribe = mSymptomDescribeMap.get(tcmSymptomData.symptomDescribe);
		String sympton = mSymptomMap.get(tcmSymptomData.symptomName);
		int color = mSymptomDescribeColorMap.get(tcmSymptomData.symptomDescribe);

		
		tcHolder.tvSymptomDescribe.setText(symptomDescribe);
		tcHolder.tvSymptomDescribe.setTextColor(color);
		tcHolder.tvSympton.setText(sympton);
		
		// One listener serves all rows, so the position tag is how onClick(View) finds the tapped
		// entry.
		tcHolder.liSympton.setTag(position);
		tcHolder.liSympton.setOnClickListener(this);

	}
	
	private static class TCMHospitalViewHolder extends RecyclerView.ViewHolder {
		
		private LinearLayout liSympton;
		private TextView tvSympton;
		private TextView tvSymptomDescribe;
		
		public TCMHospitalViewHolder(View itemView) {
			super(itemView);
			liSympton = (LinearLayout) itemView.findViewById(R.id.liSympton);
			tvSympton = (TextView) itemView.findViewById(R.id.tvSympton);
			tvSymptomDescribe =  (TextView) itemView.findViewById(R.id.tvSymptomDescribe);
		}
	}

	@Override
	public TCMHospitalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new TCMHospitalViewHolder(LayoutInflater
				.from(mContext).inflate(
						R.layout.item_symptom, parent, false));
	}

	@Override
	public void onClick(View view) {
		// The cast relies on the Integer tag set in onBindViewHolder.
		int index = (Integer) view.getTag();
		
		if (mTCMSymptomDescrobeDlg == null) {
			mTCMSymptomDescrobeDlg = new TCMSymptomDescrobeDlg (mContext);
			mTCMSymptomDescrobeDlg.setDlgClickListener(this);
		}
		TCMSymptomData data = mTCMSymptomtDataList.get(index);
		// The dialog is given the display label rather than the code, together with the current
		// severity key.
		mTCMSymptomDescrobeDlg.setTCMSymptomData(mSymptomMap.get(data.symptomName), data.symptomDescribe);
		mSelectIndex = index;
		mTCMSymptomDescrobeDlg.showDialog();
	}

	@Override
	public void onClick(int index) {
		// Example: the dialog sends 3 for its severe view, which selects "severe" here.
		String selectDescribe = mSymptomDescribeList[index];
		TCMSymptomData data = mTCMSymptomtDataList.get(mSelectIndex);
		// Must run before symptomDescribe is overwritten, because it compares the old level with
		// the new one; in the other order both levels would be equal and the flag would always be
		// false.
		setSymptomsImproved(data,selectDescribe);
		data.symptomDescribe = selectDescribe;
		// Redraws every row, not only the changed one.
		notifyDataSetChanged();
	}
	
	/**
	 * Only a lower level sets the flag: severe(3) to mild(1) gives true; mild(1) to severe(3) and
	 * an unchanged level give false.
	 */
	private void setSymptomsImproved(TCMSymptomData data ,String selectDescribe) {
		int sDescribe = mSymptomLevelMap.get(data.symptomDescribe);
		int describe = mSymptomLevelMap.get(selectDescribe);
		if (describe < sDescribe) {
			data.symptoms_improved = true;
		}else {
			data.symptoms_improved = false;
		}
	}
	
	
}
