/*
 * Overrides only the success hook of the shared one-key login screen, so that a successful login
 * simply closes it.
 */
package com.lorrano.chinese.medicine.login;

import com.rennevan.common.login.TCMOneKeyLoginActivity;

public class TCMUserOneKeyLoginActivity extends TCMOneKeyLoginActivity {
    @Override
    protected void onLoginSuccess() {
        finish();
    }
}
