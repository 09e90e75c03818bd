/*
 * Settings screen that supplies the logout, login-navigation and update-check behaviour that the
 * base settings activity calls into. exitLogin does its storage work on a worker thread and always
 * signals the handler with message 1001, whether or not a stored user was found. toLogin records
 * the sign-off, opens the login screen and closes this one. onCheckUpdate builds an optional,
 * non-retrying updater and starts it.
 */
package com.lorrano.chinese.medicine.setting;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.common.analytics.Analytics;
import com.common.update.BaseUpdate;
import com.common.update.UpdateFactory;
import com.common.util.CommonUtil;
import com.common.util.LogUtil;
import com.common.util.data.SharedPreferencesCtrl;
import com.rennevan.common.application.TCMCommonApplication;
import com.rennevan.common.data.TCMConfigData;
import com.rennevan.common.data.UserInfoData;
import com.rennevan.common.setting.TCMSettingActivity;
import com.lorrano.chinese.medicine.TCMApplication;

public class TCMMySettingActivity extends TCMSettingActivity
{
  /**
   * Looks up the user by the "username" config value. When that user is found, it marks them
   * logged out, clears the "tcmLogin" preferences, stores and then deletes the user record, and
   * clears the application's user data.
   */
  @Override
  protected void exitLogin()
  {
    runOnWorkThread(new Runnable(){

      @Override
      public void run() {
        String username = new TCMConfigData(getApplicationContext()).getConf("username");
        UserInfoData data = TCMConfigData.getUserInfo(getApplicationContext(), username);
        if(data != null)
        {
          data.mIsLogin = false;
          SharedPreferencesCtrl spCtrl = new SharedPreferencesCtrl(getApplicationContext(), "tcmLogin");
          // The alias must be read here, before clear() below empties the "tcmLogin" preferences
          // that hold it.
          unbindAlias(spCtrl);
          spCtrl.put("CURRENT_TIME", 0);
          spCtrl.clear();
          boolean isExitLogin = TCMConfigData.updateUserInfo(getApplicationContext(), username, data);
          TCMConfigData.deleteUserInfo(TCMMySettingActivity.this,username);
          LogUtil.e(" is exitLogin is " + isExitLogin);
          TCMApplication.setUserInfoData(null);
          handler.sendEmptyMessage(1001);
        }
        else
          handler.sendEmptyMessage(1001);
      }
    });

  }

  /**
   * Unbinds the alias saved under "Alias"; an empty or missing value skips the application call.
   */
  private void unbindAlias(SharedPreferencesCtrl aCtrl)
  {
    String aAlias = aCtrl.getString("Alias", "");
    if(aAlias != null && aAlias.length() > 0)
      ((TCMCommonApplication) getApplication()).unBindAlias(aAlias);
  }

  /**
   * Finds the login screen by the category "com.rennevan.login.category". If nothing resolves, no
   * activity is started.
   */
  private void startLoginActivity()
  {
    ResolveInfo aInfo = CommonUtil.getResolveinfo(this, "com.rennevan.login.category");
    if(aInfo != null)
    {
      String aPackage = aInfo.activityInfo.packageName;
      String aActivity = aInfo.activityInfo.name;
      Intent aIntent = new Intent();
      aIntent.setComponent(new ComponentName(aPackage, aActivity));
      startActivityForResult(aIntent, 5200);
    }
  }

  @Override
  public void toLogin()
  {
    // The sign-off is recorded before leaving, so it happens even when no login screen resolves
    // and nothing is started.
    Analytics.profileSignOff(this);

    startLoginActivity();
    finish();
  }
  
  private void checkUpdate()
  {
    BaseUpdate aCommonUpdate = UpdateFactory.create(this, "com.common.update.pgy.PgyUpdate");
    LogUtil.e("commonUpdate is "+aCommonUpdate);
    // A null result means no updater could be created, and the check is skipped.
    if(aCommonUpdate == null)
      return;
    
    // These settings make the update optional, offer no retry, and delete previously downloaded
    // packages.
    aCommonUpdate.setForced(false);
    aCommonUpdate.setUserCanRetry(false);
    aCommonUpdate.setDeleteHistroyApk(true);
    aCommonUpdate.startUpdate();
  }

  @Override
  protected void onCheckUpdate()
  {
    checkUpdate();
  }
}
