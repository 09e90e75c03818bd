/*
 * Screen that hosts the sound-recording fragment once microphone and storage permissions are
 * granted. onCreate reads userId and the record id from the starting intent. checkPermissions then
 * either shows the fragment at once or asks for both permissions, and onRequestPermissionsResult
 * handles the answer. The fragment is added to the frameLayout container with the intent's
 * diagnose_data, userId and id as arguments, and activity results are passed on to it.
 */
package com.lorrano.chinese.medicine.ting;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Window;

import com.common.util.LogUtil;
import com.common.util.system.SystemPermission;
import com.rennevan.common.activity.TCMCommonActivity;
import com.rennevan.common.data.TCMFourDiagnoseCheckData;
import com.lorrano.chinese.medicine.base.resource.ResourceIds;

public class TCMTingActivity extends TCMCommonActivity
{
	private int userId = -1;
	
	protected Fragment recordFragment;
	protected int recordId = 0;
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// This must come before setContentView, because window features cannot be requested after
		// content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(ResourceIds.layout.act_ting_main);

		Intent aIntent = this.getIntent();
		if(aIntent != null)
		{
			// The defaults -1 and 0 are kept when the extras are absent.
			userId = aIntent.getIntExtra("userId", -1);
			recordId = aIntent.getIntExtra("id", 0);
		}
		checkPermissions();
	}

	public void checkPermissions(){
		if (SystemPermission.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
				&& SystemPermission.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
				) {

			LogUtil.e("SystemPermission.checkSelfPermission");
			showRecordFragment();

		} else {
			// 如果没有授权，则请求授权
			LogUtil.e("SystemPermission.requestPermissions");
			SystemPermission.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE});
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permission, int[] grantResults)
	{
		super.onRequestPermissionsResult(requestCode, permission, grantResults);
		LogUtil.e("SystemPermission.requestPermissions requestCode is "+requestCode);
		// Only the first result decides, which is RECORD_AUDIO given the order requested. A
		// denial, an empty result or any other request code closes the screen.
		if (requestCode == SystemPermission.PERMISSION_CODE && grantResults.length > 0
				&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			showRecordFragment();

		} else {
			finish();

		}
	}
	
	protected void addFragment2(Fragment aFragment)
	{
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction aTransaction = fragmentManager
				.beginTransaction();

		Intent intent = getIntent();
		TCMFourDiagnoseCheckData checkData = intent.getParcelableExtra("diagnose_data");


		Bundle aBundle = new Bundle();
		aBundle.putParcelable("diagnose_data", checkData);
		aBundle.putInt("userId", userId);
		aBundle.putInt("id", recordId);
		aFragment.setArguments(aBundle);
		aTransaction.add(ResourceIds.id.frameLayout, aFragment);
		// Commits even if the activity state was already saved, where commit() would throw.
		aTransaction.commitAllowingStateLoss();
	}
	
	protected void showRecordFragment()
	{
		// Reuses a fragment already in the container, such as one restored after recreation, so
		// that a second one is not added.
		recordFragment = getSupportFragmentManager().findFragmentById(ResourceIds.id.frameLayout);
		if (recordFragment == null) {
			recordFragment = new SoundRecordFragment();
			addFragment2(recordFragment);
		}
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		super.onActivityResult(requestCode, resultCode, data);
		
		if(recordFragment != null)
			recordFragment.onActivityResult(requestCode, resultCode, data);
	}


}
