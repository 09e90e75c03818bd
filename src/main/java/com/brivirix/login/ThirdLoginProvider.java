/*
 * Base for one login provider tied to an Activity, an app key and an app id; subclasses implement
 * login, cancel and logout plus hooks for activity results, saved state and destroy, and report
 * through the listener set beforehand.
 */
package com.brivirix.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public abstract class ThirdLoginProvider {
	protected ThirdLoginListener thirdLoginAuthListener;
	protected Activity act;
	protected String appId;
	protected String appKey;

	/**
	 * Takes the key before the id, the reverse of the field order above.
	 */
	public ThirdLoginProvider(Activity act, String appKey, String appId){
		this.act = act;
		this.appId = appId;
		this.appKey = appKey;
	}

	public void setThirdLoginAuthListener(ThirdLoginListener thirdLoginAuthListener) {
		this.thirdLoginAuthListener = thirdLoginAuthListener;
	}

	public void setOther(Object object) {

	}

	public abstract void thirdLogin();

	public abstract void cancelLogin();

	public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

	public abstract void thirdLogout();

	public abstract void onDestroy();

	public abstract void onSaveInstanceState(Bundle outState);

}
