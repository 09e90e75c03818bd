/*
 * Screen for changing the phone number. It inflates its layout, sets the title text through the
 * base activity's title operator, and places a ChangePhoneFragment into frameChangePhone. Any
 * extras on the launching Intent are handed to that fragment as its arguments.
 */
package com.rennevan.common.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.rennevan.common.ResourceIds;
import com.rennevan.common.activity.TCMCommonActivity;
import com.rennevan.common.webfragment.BaseFragment;

public class ChangeLoginInfoActivity extends TCMCommonActivity{
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setupViews();
	}
	
	protected void setupViews()
	{
		View rootView = getLayoutInflater().inflate(ResourceIds.LayoutRes.act_tcm_change_phone, null);
		setContentView(rootView);
		// title 基类
		myTitleOperator = new TitleOperator(this, rootView);
		myTitleOperator.setTitleText(getResources().getString(ResourceIds.StringRes.tcm_change_phone));

		Intent intent = getIntent();
		Bundle argu = null;
		if(intent != null)
			argu = intent.getExtras();
		BaseFragment fragment = new ChangePhoneFragment();
		// The fragment gets the whole extras Bundle only when one exists; otherwise it has no
		// arguments.
		if(argu != null)
			fragment.setArguments(argu);
		addFragment(fragment, ResourceIds.IdRes.frameChangePhone);
	}
}
