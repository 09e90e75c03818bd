/*
 * Popup showing one symptom's label with three severity choices; a choice is passed to the
 * registered DialogClickListener as 1, 2 or 3, and the dialog then closes. setTCMSymptomData
 * writes into views that getMainView binds, so the view must be built before the data is set.
 */
package com.rennevan.upload.report.mediacation.adapt;

import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.common.util.view.ViewUtil;
import com.rennevan.common.dialog.BaseDialog;
import com.rennevan.diagnose.app.res.R;

public class TCMSymptomDescrobeDlg extends BaseDialog {
	
	private MyView myView;
	
	/**
	 * Values sent to the listener; the adapter uses them as indexes into its severity array, where
	 * index 0 would mean none.
	 */
	public static final int NONE = 0;
	public static final int MILD = 1;
	public static final int MODERATE = 2;
	public static final int SERVERE = 3;


	public TCMSymptomDescrobeDlg(Context context) {
		super(context);
	}
	
	

	
	public String mSymptomName;
	
	public String mSymptomDescribe;
	
	public void setTCMSymptomData(String symptomName,String symptomDescribe) {
		mSymptomName = symptomName;
		mSymptomDescribe = symptomDescribe;
		myView.tvSymptom.setText(mSymptomName);
	}

	@Override
	protected View getMainView() {
		View view = LayoutInflater.from(getContext()).inflate(
				R.layout.dlg_symptom_descrobe, null);

		// myView is assigned only here, and setTCMSymptomData dereferences it.
		myView = new MyView(view);
		myView.setOnClickListener(this);

		return view;
	}

	private class MyView {

		TextView tvSymptom; // 症状
		View imgClose;

		TextView tvMild;
		TextView tvModerate;
		TextView tvServere;


		public MyView(View view) {
			ViewUtil.getViewItem(this.getClass(), this, view);
		}

		public void setOnClickListener(View.OnClickListener l) {
			imgClose.setOnClickListener(l);
			tvMild.setOnClickListener(l);
			tvModerate.setOnClickListener(l);
			tvServere.setOnClickListener(l);
		}

	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// The close view sends nothing and only reaches closeDialog below.
		if (id == R.id.imgClose) {

		} else if (id == R.id.tvMild) {
			if (mDlgClickListener != null) {
				mDlgClickListener.onClick(MILD);
			}
			
		} else if (id == R.id.tvModerate) {
			if (mDlgClickListener != null) {
				mDlgClickListener.onClick(MODERATE);
			}
		} else if (id == R.id.tvServere) {
			if (mDlgClickListener != null) {
				mDlgClickListener.onClick(SERVERE);
			}
		}
		// Runs after every click, so picking a choice both notifies the listener and dismisses the
		// dialog.
		closeDialog();
	}

	@Override
	protected void initDialog() {
		WindowManager m = getWindow().getWindowManager();
		Display d = m.getDefaultDisplay(); // 为获取屏幕宽、高
		android.view.WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
		// The factor 1.0 makes the dialog exactly as wide as the display.
		p.width = (int) (d.getWidth() * 1.0); // 宽度
		p.height = ViewGroup.LayoutParams.MATCH_PARENT;

		getWindow().setAttributes(p);
	}

}
