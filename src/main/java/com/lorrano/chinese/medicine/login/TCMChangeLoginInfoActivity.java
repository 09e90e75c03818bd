/*
 * Exposes the shared change-login-info screen under this app's package without changing its
 * behavior.
 */
package com.lorrano.chinese.medicine.login;

import com.rennevan.common.login.ChangeLoginInfoActivity;

public class TCMChangeLoginInfoActivity extends ChangeLoginInfoActivity {
}
