/*
 * Base for a Context-holding component; init runs from the constructor, before any subclass
 * constructor body, while onCreate does nothing and isCreate returns false unless overridden.
 */
package com.brivirix.login;

import android.content.Context;

public abstract class ThirdPartyApplication {
	protected Context mContext;

	public ThirdPartyApplication(Context context) {
		this.mContext = context;
		init();
	}

	protected void init() {

	}

	public void onCreate() {

	}

	public boolean isCreate() {
		return false;
	}

}
