/*
 * Base activity whose two launch methods, startActivity and startActivityForResult, start the
 * target and then apply the shared TcmHelper activity transition.
 */
package com.rennevan.common.wallet;

import android.app.Activity;
import android.content.Intent;

import com.rennevan.common.TcmHelper;

/**
 * 钱包相关Activity
 * */
public class TCMWalletActivity extends Activity {

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        TcmHelper.applyActivityTransition(this);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        // The call comes after super so the transition follows this launch, matching the
        // startActivity override above.
        TcmHelper.applyActivityTransition(this);
    }
}
