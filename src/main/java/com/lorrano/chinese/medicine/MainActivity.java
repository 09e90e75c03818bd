/*
 * Hosts the main screen's tabs, each known by a style code: 301 health record, 302 diagnose, 305
 * collection, 306 smart assert and 307 risk assessment, each backed by a fragment created on first
 * use and reused afterwards. A tab change can come from the launch or a new intent through
 * initFragment, from a tap through onClick, or from an activity result, and each path updates the
 * shared selectedIndex, the tab icons and the title bar. Taps on the health, diagnose and risk
 * tabs need a logged-in user; otherwise the login screen opens and loginStyle keeps the tapped tab
 * until its result arrives.
 */
package com.lorrano.chinese.medicine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.common.analytics.Analytics;
import com.common.statusbar.StatusBarCompat;
import com.common.update.BaseUpdate;
import com.common.update.UpdateFactory;
import com.common.util.LogUtil;
import com.common.util.data.SharedPreferencesCtrl;
import com.common.util.network.NetWorkChangReceiver;
import com.rennevan.common.TcmHelper;
import com.rennevan.common.data.TCMFourDiagnoseCheckData;
import com.rennevan.common.data.UserInfoData;
import com.rennevan.common.dialog.DialogClickListener;
import com.rennevan.common.dialog.ExitDialog;
import com.rennevan.common.webfragment.BaseFragment;
import com.rennevan.stomach.healthy.StomachHealthyFragment;
import com.lorrano.chinese.medicine.fragment.DiagnoseHealthFragment;
import com.lorrano.chinese.medicine.fragment.FourDiagnoseFragment;
import com.lorrano.chinese.medicine.fragment.GastrosiaFragment;
import com.lorrano.chinese.medicine.fragment.HealthFragment;
import com.lorrano.chinese.medicine.login.TCMLoginActivity;
import com.lorrano.chinese.medicine.record.TCMRecordHistoryActivity;

/**
 * Also serves as the exit dialog's click listener, receiving its button code in onClick(int).
 */
public class MainActivity extends MainTabActivity implements DialogClickListener {
    private String healthTitle;
    private String diagnosisTitle;
    private String msgCenterTitle;
    private String userCenterTitle;
    private String appNameTitle;
    private String stomachHealthyTitle;
    private String smartAssertTitle;
    private String riskAssessmentTitle;

    /**
     * Tab fragments start null and are created the first time their tab opens, from either
     * switchFragment or onClick, then kept for later visits.
     */
    private Fragment healthFragment;
    private BaseFragment diagnoseFragment;
    private Fragment riskFragment;
    private StomachHealthyFragment stomachFragment;
    private Fragment collectionFragment;
    private TextView titleView;
    private View bottomLayout;

    private ExitDialog exitDialog;
    private TCMHomeGuidanceDlg guidanceDlg;
    /**
     * Tab style waiting on a login result; 305, set initially and again by onStart when no user is
     * logged in, makes login results go to the current fragment instead of switching tabs.
     */
    private int loginStyle = 305;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title bar has to exist before initFragment below, because switchFragment sets titles
        // through it and gives its common title to fragments.
        titleBar = new CommonTitleHolder(this, rootView);
        healthTitle = getString(R.string.myHealthRecord);
        diagnosisTitle = getString(R.string.tcmDiagnosis);
        msgCenterTitle = getString(R.string.msgCenter);
        userCenterTitle = getString(R.string.userCenter);
        // healthTitle ends up holding the user-center string, replacing the value read from
        // myHealthRecord above.
        healthTitle = userCenterTitle;
        appNameTitle = getString(R.string.tcm_app_name);
        stomachHealthyTitle = getString(R.string.tcmStomachHealthy);
        smartAssertTitle = getString(R.string.tcmSmartAssert);
        riskAssessmentTitle = getString(R.string.riskAssessment2);
        bottomLayout = findViewById(R.id.bottomLayout);
        // firstIn is true here, so switchFragment shows the fragment with showFragment; later
        // calls pass false and swap it in with the base class's switchFragment(Fragment, int).
        initFragment(getIntent(), true);
        exitDialog = new ExitDialog(this);
        exitDialog.setDlgClickListener(this);
        titleView = infoCollectionText;
        delayCheckUpdate();
        // The static flag is checked first, so once the guide is known to be shown in this process
        // no preference read or thread starts.
        if (!TCMHomeGuidanceDlg.shown) {
            showHomeGuidance();
        }
    }

    /**
     * Reads the homeGuidance preference on a worker thread and, when it is still false, builds and
     * shows the guide through runOnUiThread, since dialogs must be created on the UI thread. The
     * value copied into the static flag is what onCreate checks next time.
     */
    private void showHomeGuidance() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                SharedPreferencesCtrl spf = new SharedPreferencesCtrl(getApplicationContext(),"homeGuidance");
                TCMHomeGuidanceDlg.shown = spf.getBoolean("homeGuidance", false);
                if (!TCMHomeGuidanceDlg.shown) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            guidanceDlg = new TCMHomeGuidanceDlg(MainActivity.this);
                            guidanceDlg.showDialog();
                        }
                    });
                }
            }
        }.start();
    }

    /**
     * Creates the updater by class name and returns quietly when the factory gives null; otherwise
     * it sets the forced, user-retry and history-APK flags as shown and starts it.
     */
    private void checkUpdate() {
        BaseUpdate commonUpdate = UpdateFactory.create(this, "com.common.update.pgy.PgyUpdate");
        LogUtil.e("commonUpdate is " + commonUpdate);
        if (commonUpdate == null) {
            return;
        }
        commonUpdate.setForced(false);
        commonUpdate.setUserCanRetry(false);
        commonUpdate.setDeleteHistroyApk(true);
        commonUpdate.startUpdate();
    }

    /**
     * The Handler belongs to the thread running onCreate, the main thread, so checkUpdate runs
     * there 2000 ms later rather than inside onCreate.
     */
    private void delayCheckUpdate() {
        final Runnable updateTask = new Runnable() {
            @Override
            public void run() {
                checkUpdate();
            }
        };
        new Handler().postDelayed(updateTask, 2000);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A missing type extra defaults to 300 and is handled like an explicit 300: the tab is
        // chosen again from the intent's fragment_style.
        int type = intent.getIntExtra("type", 300);
        if (type == 300) {
            initFragment(intent, false);
        } else if (type == 101) {
            // For type 101, fragment_style picks the action: 6 to 9 each pass a component name and
            // the check data to TcmHelper.startDiagnoseForResult, 307 opens the risk tab with that
            // data, and 302 opens the diagnose tab and then the result screen; a missing style,
            // read as -1, or any other value does nothing. Type values other than 300 and 101 are
            // ignored.
            int style = intent.getIntExtra("fragment_style", -1);
            TCMFourDiagnoseCheckData diagnoseCheckData = intent.getParcelableExtra("diagnose_data");
            switch (style) {
                case 6:
                    TcmHelper.startDiagnoseForResult(this, "com.rennevan.smart.diagnose.category.wang", diagnoseCheckData);
                    break;
                case 7:
                    TcmHelper.startDiagnoseForResult(this, "com.rennevan.smart.diagnose.category.ting", diagnoseCheckData);
                    break;
                case 8:
                    TcmHelper.startDiagnoseForResult(this, "com.rennevan.smart.diagnose.category.wen", diagnoseCheckData);
                    break;
                case 9:
                    TcmHelper.startDiagnoseForResult(this, "com.rennevan.smart.diagnose.category.qie.select", diagnoseCheckData);
                    break;
                case 307:
                    // The risk fragment receives the check data together with type 0 as its
                    // arguments; needRefresh false swaps it in instead of calling showFragment.
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("diagnose_data", diagnoseCheckData);
                    bundle.putInt("type", 0);
                    switchFragment(style, false, bundle);
                    break;
                case 302:
                    // initFragment reads fragment_style, 302 here, from this same intent, so the
                    // diagnose tab is selected before the result screen starts.
                    initFragment(intent, false);
                    Intent intent2 = TcmHelper.createComponentIntent(this, "com.rennevan.smart.diagnose.result.category");
                    // createComponentIntent can return null, and the result screen is then
                    // skipped. This branch needs the diagnose_data extra, because its four request
                    // ids are read without a null check. The result returns under request 1000,
                    // which onActivityResult passes to the current fragment.
                    if (intent2 != null) {
                        intent2.putExtra("wangId", diagnoseCheckData.reqTongueId);
                        intent2.putExtra("wenId", diagnoseCheckData.reqQuestionId);
                        intent2.putExtra("tingId", diagnoseCheckData.reqSoundId);
                        intent2.putExtra("qieId", diagnoseCheckData.reqPulseId);
                        startActivityForResult(intent2, 1000);
                    }
                    break;
            }
        }
    }

    /**
     * Switches to the tab for a style code: creates its fragment on first use, makes it
     * currentFragment, sets the title, applies the arguments, swaps it in, then refreshes toolbar,
     * tab highlight and status bar.
     */
    private void switchFragment(int style, boolean needRefresh, Bundle bundle) {
        // Reselecting the same tab does not switch fragments. Only the diagnose tab reloads its
        // data; new arguments still reach the fragment shown.
        if (selectedIndex == style) {
            if (style == 302 && currentFragment != null) {
                ((DiagnoseHealthFragment) currentFragment).reloadData();
            }
            if (bundle != null && currentFragment != null) {
                currentFragment.setArguments(bundle);
            }
            return;
        }
        // resetTabIcon reads the old selectedIndex, so it must run before the new style is stored
        // on the next line.
        resetTabIcon();
        selectedIndex = style;
        // titleStr left null, as for an unknown style, keeps the current title; the empty string
        // set for 302 and 306 clears the title text.
        String titleStr = null;
        switch (style) {
            case 301:
                if (healthFragment == null) {
                    healthFragment = new HealthFragment();
                }

                titleStr = healthTitle;
                currentFragment = healthFragment;
                break;
            case 302:
                titleStr = diagnosisTitle;
                titleStr = "";
                if (diagnoseFragment == null) {
                    diagnoseFragment = new DiagnoseHealthFragment();
                }
                diagnoseFragment.setCommonTitle(titleBar.getCommonTitle());
                currentFragment = diagnoseFragment;
                break;
            case 305:
                titleStr = appNameTitle;
                if (collectionFragment == null) {
                    collectionFragment = new FourDiagnoseFragment();
                }
                currentFragment = collectionFragment;
                topView.setVisibility(View.VISIBLE);
                break;
            case 306:
                titleStr = smartAssertTitle;
                titleStr = "";
                if (stomachFragment == null) {
                    stomachFragment = new StomachHealthyFragment();
                }
                stomachFragment.setCommonTitle(titleBar.getCommonTitle());
                currentFragment = stomachFragment;
                break;
            case 307:
                titleStr = riskAssessmentTitle;
                if (riskFragment == null) {
                    riskFragment = new GastrosiaFragment();
                }

                currentFragment = riskFragment;
                break;
            default:
                break;
        }
        if (titleStr != null) {
            titleBar.getCommonTitle().setTitleTextVisible(true);
            titleBar.setTitle(titleStr);
        }
        // An unknown style leaves currentFragment as it was, so the arguments and the swap go to
        // the fragment already shown.
        if (bundle != null) {
            currentFragment.setArguments(bundle);
        }
        if (needRefresh) {
            showFragment(currentFragment);
        } else {
            switchFragment(currentFragment, frameId);
        }

        // All three read selectedIndex, so they run last, after the new style is stored.
        updateToolbar();
        selectTab(selectedIndex);
        updateStatusBar();
    }

    private void switchFragment(int style, boolean needRefresh) {
        switchFragment(style, needRefresh, null);
    }

    /**
     * Restores the normal icon and common_text_color2 text on extraTab, the tab view selectTab
     * last highlighted, then clears selectedIndex to -1. Styles with no icon listed, such as 305,
     * change nothing and keep selectedIndex, and -1 returns at once, so a second call does
     * nothing.
     */
    private void resetTabIcon() {
        if (selectedIndex == -1) {
            return;
        }
        int normalIcon = -1;
        switch (selectedIndex) {
            case 301:
                normalIcon = R.drawable.tcm_health;
                break;
            case 302:
                normalIcon = R.drawable.tcm_diagnosis;
                break;
            case 306:
                normalIcon = R.drawable.tcm_smartfllow;
                break;
            case 307:
                normalIcon = R.drawable.tcm_risk;
                break;
            default:
                break;
        }
        if (extraTab != null && normalIcon != -1) {
            extraTab.setImage(normalIcon);
            extraTab.setTextColor(getResources().getColor(R.color.common_text_color2));
            selectedIndex = -1;
        }
    }

    /**
     * Chooses the tab from the intent's fragment_style, defaulting to 305, or to 301 when no
     * intent is given, and switches to it with a fresh Bundle; for 302 it carries type 300 and
     * otherwise it is empty, so earlier arguments are replaced either way.
     */
    protected void initFragment(Intent intent, boolean firstIn) {
        int style = 301;
        if (intent != null) {
            style = intent.getIntExtra("fragment_style", 305);
        }
        LogUtil.e(" initFragment style is " + style);
        Bundle bundle = new Bundle();
        int tabId = -1;
        switch (style) {
            case 301:
                tabId = R.id.taHealthRecord;
                break;
            case 302:
                tabId = R.id.taDiagnose;
                bundle.putInt("type", 300);
                break;
            case 305:
                tabId = R.id.frColl;
                break;
            case 306:
                tabId = R.id.taSmartAssert;
                break;
            case 307:
                tabId = R.id.taRiskAssessment;
                break;
            default:
                break;
        }
        switchFragment(style, firstIn, bundle);
    }

    /**
     * Opens the login screen under request 5200, whose result onActivityResult handles according
     * to loginStyle.
     */
    private void navigateToLogin() {
        Intent intent = new Intent();
        intent.setClass(this, TCMLoginActivity.class);
        startActivityForResult(intent, 5200);
    }

    /**
     * Handles clicks on the four tabs, the collection item and the title's left image. The health,
     * diagnose and risk tabs first check the stored user and open login instead when none is
     * logged in; smart assert and collection skip that check. The chosen tab's fragment is created
     * if needed, titled and swapped in, then bottom bar, title bar and status bar follow
     * selectedIndex.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id != R.id.frColl) {
            if (id == R.id.taHealthRecord) {
                loginStyle = 301;
            } else if (id == R.id.taDiagnose) {
                loginStyle = 302;
            } else if (id == R.id.taSmartAssert) {
                loginStyle = 306;
            } else if (id == R.id.taRiskAssessment) {
                loginStyle = 307;
            }
            // Any other id, such as the left title image, keeps the previous loginStyle, so
            // whether it needs a login depends on the last tab requested.
            if (loginStyle != 306) {
                UserInfoData userInfoData = TCMApplication.getUserInfoData();
                LogUtil.e(" userInfoData is " + userInfoData);
                if (userInfoData == null || !userInfoData.mIsLogin) {
                    navigateToLogin();
                    return;
                }
            }
        }
        // The left title image keeps the current tab; every other id clears the previous tab's
        // highlight first.
        if (id != R.id.imgTitleLeft) {
            resetTabIcon();
        }
        if (id != R.id.imgTitleLeft) {
            // These branches repeat the per-tab setup of switchFragment(int, boolean, Bundle) but
            // swap through the base class method directly, so a change to one tab's setup has to
            // be made in both places.
            if (id == R.id.taHealthRecord) {
                if (healthFragment == null) {
                    healthFragment = new HealthFragment();
                }
                titleBar.setTitle(healthTitle);
                switchFragment(healthFragment, frameId);

                selectedIndex = 301;
            } else if (id == R.id.taDiagnose) {
                selectedIndex = 302;
                titleBar.setTitle(diagnosisTitle);

                titleBar.setTitle("");
                if (diagnoseFragment == null) {
                    diagnoseFragment = new DiagnoseHealthFragment();
                }
                diagnoseFragment.setCommonTitle(titleBar.getCommonTitle());
                // Clears arguments left by an intent-driven switch, such as the type 300 Bundle
                // from initFragment, so the tapped tab opens without them.
                diagnoseFragment.setArguments(null);
                switchFragment(diagnoseFragment, frameId);
            } else if (id == R.id.taSmartAssert) {
                selectedIndex = 306;
                titleBar.setTitle(smartAssertTitle);
                titleBar.setTitle("");
                if (stomachFragment == null) {
                    stomachFragment = new StomachHealthyFragment();
                }

                stomachFragment.setCommonTitle(titleBar.getCommonTitle());
                switchFragment(stomachFragment, frameId);
            } else if (id == R.id.taRiskAssessment) {
                selectedIndex = 307;
                titleBar.setTitle(riskAssessmentTitle);
                if (riskFragment == null) {
                    riskFragment = new GastrosiaFragment();
                }
                // Drops arguments a type 101 intent may have set, such as diagnose_data with type
                // 0.
                riskFragment.setArguments(null);
                switchFragment(riskFragment, frameId);
            } else if (id == R.id.frColl) {
                titleBar.setTitle(appNameTitle);
                if (collectionFragment == null) {
                    collectionFragment = new FourDiagnoseFragment();
                }
                // Collection is not a highlighted tab: selectedIndex -1 skips selectTab below, so
                // its label colours are set here by hand and the title shows the guide icon.
                selectedIndex = -1;
                topView.setVisibility(View.VISIBLE);
                switchFragment(collectionFragment, frameId);
                if (extraTab != null) {
                    extraTab.setTextColor(getResources().getColor(R.color.common_text_color2));
                }
                infoCollectionText.setTextColor(getResources().getColor(R.color.common_theme_color2));
            }
        }
        // Risk and collection give the bottom bar the layout background colour; the other tabs
        // make it white.
        if (selectedIndex != -1) {
            selectTab(selectedIndex);
            if (selectedIndex == 307) {
                bottomLayout.setBackgroundColor(getResources().getColor(R.color.common_layout_bk_color));
            } else {
                bottomLayout.setBackgroundColor(getResources().getColor(R.color.white));
            }
            updateToolbar();
        } else {
            bottomLayout.setBackgroundColor(getResources().getColor(R.color.common_layout_bk_color));
            titleBar.setTitleVisible(true);
            titleBar.getCommonTitle().setTitleTextVisible(true);
            titleBar.setTitleResId(R.drawable.tcm_nav_guide);
        }
        updateStatusBar();
    }

    /**
     * Every tab gets a white status bar.
     */
    private void updateStatusBar() {
        if (selectedIndex == 301) {
            StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        } else {
            StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        }
    }

    /**
     * Sets title-bar and top-view visibility for selectedIndex: diagnose and smart assert hide the
     * title bar, risk shows it with the history-record icon, health hides it and removes the top
     * view, and 305 shows it with the guide icon. Any other value, including -1, changes nothing.
     */
    private void updateToolbar() {
        if (selectedIndex == 302 || selectedIndex == 307) {
            topView.setVisibility(View.VISIBLE);
            if (selectedIndex == 307) {
                titleBar.setTitleVisible(true);
                titleBar.getCommonTitle().setTitleTextVisible(true);
                titleBar.setTitleResId(R.drawable.tcm_history_record);
            } else {
                titleBar.setTitleVisible(false);
            }
        } else if (selectedIndex == 306) {
            titleBar.setTitleVisible(false);
            topView.setVisibility(View.VISIBLE);

        } else if (selectedIndex == 301) {
            titleBar.setTitleVisible(false);
            titleBar.getCommonTitle().setTitleTextVisible(true);
            topView.setVisibility(View.GONE);
        } else if (selectedIndex == 305) {
            topView.setVisibility(View.VISIBLE);
            titleBar.setTitleVisible(true);
            titleBar.getCommonTitle().setTitleTextVisible(true);
            titleBar.setTitleResId(R.drawable.tcm_nav_guide);
        }
    }

    /**
     * Stores the tab view for the style in extraTab, so the next resetTabIcon restores that same
     * view, then gives it the selected icon and theme colour and sets the collection label to
     * common_text_color2; -1, 305 and unknown styles change nothing.
     */
    private void selectTab(int style) {
        if (style == -1) {
            return;
        }
        int selectIcon = -1;
        switch (style) {
            case 301:
                extraTab = healthRecordTab;
                selectIcon = R.drawable.tcm_health_select;
                break;
            case 302:
                extraTab = diagnoseTab;
                selectIcon = R.drawable.tcm_diagnosis_select;
                break;
            case 307:
                extraTab = riskAssessmentTab;
                selectIcon = R.drawable.tcm_risk_select;
                break;
            case 306:
                extraTab = smartAssertTab;
                selectIcon = R.drawable.tcm_smartfllow_select;
                break;
            default:
                break;
        }
        if (extraTab != null && selectIcon != -1) {
            extraTab.setImage(selectIcon);
            extraTab.setTextColor(getResources().getColor(R.color.common_theme_color2));
            infoCollectionText.setTextColor(getResources().getColor(R.color.common_text_color2));
        }
    }

    /**
     * Routes results by request code. For 3000, result 400 opens the exit dialog and any other
     * non-zero result is taken as a tab style and opened. For the login request 5200 and for 0, a
     * loginStyle of 305 passes the result to the current fragment; otherwise only result 5201
     * opens the tab in loginStyle. Every other request, such as 1000, reaches the current fragment
     * when one exists.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.e(" requestCode is " + requestCode + " resultCode is " + resultCode);
        if (requestCode == 3000) {
            if (resultCode == 400) {
                exitDialog.showDialog();
            } else if (resultCode != 0) {
                // For example resultCode 307 opens the risk tab, while a value that is no style
                // code still becomes selectedIndex.
                switchFragment(resultCode, false);
            }
        } else if (requestCode == 5200 ||
                requestCode == 0) {
            LogUtil.e("mLoginStyle is " + loginStyle);
            if (loginStyle == 305) {
                currentFragment.onActivityResult(requestCode, resultCode, data);
            } else {
                if (resultCode == 5201) {
                    switchFragment(loginStyle, false);
                }
            }
        } else {
            if (currentFragment != null) {
                currentFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onClick(int which) {
        // Button code 200 finishes the activity; any other code leaves it open.
        if (which == 200) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // On the smart assert tab the fragment sees back first, and the exit dialog opens only
        // when handleBackPressed returns true; other tabs open it straight away.
        if (selectedIndex == 306) {
            LogUtil.e("mCurrentFragment == fragStomachHealthy");
            if (stomachFragment.handleBackPressed()) {
                exitDialog.showDialog();
            }
        } else {
            exitDialog.showDialog();
        }
    }

    /**
     * Reloads the user on every start; with no logged-in user it resets loginStyle to 305 and
     * switches to the collection tab, whatever tab was showing.
     */
    @Override
    public void onStart() {
        super.onStart();
        ((TCMApplication) getApplication()).initUserInfo();
        UserInfoData userInfoData = TCMApplication.getUserInfoData();
        if (userInfoData == null || !userInfoData.mIsLogin) {
            loginStyle = 305;
            switchFragment(loginStyle, false);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.resume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        Analytics.pause(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The guide dialog exists only if it was built by the first-run check or by the title
        // bar's right button.
        if (guidanceDlg != null) {
            guidanceDlg.closeDialog();
        }
    }

    /**
     * Passes regained connectivity, with its type, to the current fragment, which must then be a
     * BaseFragment for the cast to hold; lost connectivity is ignored.
     */
    protected class WebNetworkChangeReceiver extends NetWorkChangReceiver {

        @Override
        protected void onNetworkConnect(int type) {
            LogUtil.e(" mCurrentFragment onNetworkConnect type is " + type);
            if (currentFragment != null) {
                ((BaseFragment) currentFragment).onNetworkChanged(type);
            }
        }

        @Override
        protected void onNetworkDisconnect() {

        }

        protected WebNetworkChangeReceiver() {
            super(null);
        }
    }

    /**
     * Sets up the shared title: no left button, and a right button with the history-record text
     * and the guide image. That button shows the guide dialog on every tab but diagnose and risk,
     * and on those two opens the record history with the current style under history_record_key.
     */
    private class CommonTitleHolder extends CommonTitleBar {

        public CommonTitleHolder(Activity activity, View view) {
            super(activity, view);
            mCommonTitle = getCommonTitle();
            mCommonTitle.setLeftVisible(false);
            mCommonTitle.setRightVisible(true);
            mCommonTitle.setRightText(getString(R.string.tcmHistoryRecord));
            mCommonTitle.setRightImage(R.drawable.tcm_nav_guide);
            mCommonTitle.setRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (selectedIndex != 302 && selectedIndex != 307) {
                        // A dialog made here is built with setShown(true); one made by the
                        // first-run check is reused as it is.
                        if (guidanceDlg == null) {
                            guidanceDlg = new TCMHomeGuidanceDlg(MainActivity.this);
                            guidanceDlg.setShown(true);
                        }
                        if (guidanceDlg != null) {
                            guidanceDlg.showDialog();
                        }
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(MainActivity.this, TCMRecordHistoryActivity.class);
                        intent.putExtra("history_record_key", selectedIndex);
                        startActivity(intent);
                    }
                }
            });
        }

        @Override
        protected void exit() {
            // The title's exit action goes through onBackPressed, so it gets the same smart-assert
            // and exit-dialog handling.
            onBackPressed();
        }
    }
}
