/*
 * Hosts one of four diagnosis screens, picked by the fragment_style extra, in the fragment
 * container inherited from MainTabActivity, with the bottom area hidden. onCreate shows the chosen
 * fragment, remembers it as activeFragment and sets the matching title. onNewIntent can close the
 * screen or pass new tongue data to the tongue fragment. A tab click ends the activity with a
 * result code naming the tab. onActivityResult decodes fragment request codes to update the title
 * and hands request 3000 to the active fragment.
 */
package com.lorrano.chinese.medicine;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import com.common.util.LogUtil;
import com.common.util.system.SystemPermission;
import com.lorrano.chinese.medicine.qie.VideoRecordFragment;
import com.lorrano.chinese.medicine.ting.SoundRecordFragment;
import com.lorrano.chinese.medicine.wang.TongueInspectionFragment;
import com.lorrano.chinese.medicine.wen.WenWebFragment;

/**
 * description：智慧诊断
 */
public class TCMSmartActivity extends MainTabActivity {

    /**
     * The fragment shown by onCreate; it receives forwarded results for request 3000 and stays
     * null when the style matches no case.
     */
    private Fragment activeFragment;

    private Fragment wangFragment;
    private Fragment tingFragment;
    private Fragment wenFragment;
    private Fragment qieFragment;

    /**
     * 6 TongueInspectionFragment, 7 SoundRecordFragment, 8 WenWebFragment, 9 VideoRecordFragment;
     * onNewIntent checks it for 6.
     */
    private int style = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LogUtil.e(" TCMSmartActivity onCreate");

        // Must follow super.onCreate, which fills rootView.
        titleBar = new SmartTitleBar(this, rootView);
        View root = rootView.findViewById(AppResources.IdRes.bottom);
        ((ImageView) rootView.findViewById(AppResources.IdRes.imgMainBg)).setImageDrawable(null);
        // This screen uses neither the bottom area nor the main background image of the shared
        // layout.
        root.setVisibility(View.GONE);
        Intent intent = getIntent();
        // Default title, kept for style 6 and for any style that matches no case.
        String title = getString(AppResources.StringRes.smart_wang);
        // A missing intent or extra falls back to 6.
        style = intent == null ? 6 : intent.getIntExtra("fragment_style", 6);
        switch (style) {
            case 7:
                tingFragment = new SoundRecordFragment();
                // After a restart the container already holds the fragment, which is the one kept.
                tingFragment = showFragment(tingFragment);
                activeFragment = tingFragment;
                title = getString(AppResources.StringRes.smart_ting);
                break;
            case 8:
                findViewById(AppResources.IdRes.top);
                Bundle args = intent.getExtras();
                wenFragment = new WenWebFragment();
                // The whole extras bundle becomes the fragment's arguments.
                wenFragment.setArguments(args);
                wenFragment = showFragment(wenFragment);
                ((WenWebFragment) wenFragment).setCommonTitle(titleBar.getCommonTitle());
                activeFragment = wenFragment;
                title = getString(AppResources.StringRes.smart_wen);
                break;
            case 9:
                // Permission requests are asynchronous, so the video fragment is shown right away
                // whether or not they are granted.
                if (!SystemPermission.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA)
                        ) {
                    requestCameraPermission();
                }
                if (!SystemPermission.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        ) {
                    SystemPermission.requestPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
                if (!SystemPermission.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE)
                        ) {
                    SystemPermission.requestPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE);
                }
                qieFragment = new VideoRecordFragment();
                qieFragment = showFragment(qieFragment);
                activeFragment = qieFragment;
                title = getString(AppResources.StringRes.smart_qie);
                break;
            case 6:
                wangFragment = new TongueInspectionFragment();
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    wangFragment.setArguments(bundle);
                }
                wangFragment = showFragment(wangFragment);
                activeFragment = wangFragment;

                // The value 2001 replays a result into the fragment as if request 1000 had
                // returned result code 2001, with this intent as the data.
                int tongueData = intent.getIntExtra("tongueData", -1);
                if (tongueData == 2001) {
                    activeFragment.onActivityResult(1000, 2001, intent);
                }
                break;
            default:
                break;
        }
        titleBar.setTitle(title);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtil.e(" mCurrentStyle is " + style);
        // Without the extra the value is 200, which does not close the screen; only 300 does.
        int styleExtra = intent.getIntExtra("fragment_style", 200);
        if (styleExtra == 300) {
            finish();
            return;
        }

        // Only the tongue screen reacts, and wangFragment is set only for style 6. The new
        // intent's extras go to restoreTongueData, while getIntent() still returns the original
        // intent because setIntent is not called.
        if (6 == style) {
            Bundle args = intent.getExtras();
            titleBar.setTitle(getResources().getString(AppResources.StringRes.tcmWangUpload));
            ((TongueInspectionFragment)wangFragment).restoreTongueData(args);
        }
    }

    @Override
    public void onClick(View v) {
        // Tells the caller which tab was tapped. Example: taSmartAssert gives 306; an id that
        // matches none keeps 301, the same code as taHealthRecord.
        int resultCode = 301;
        if (v.getId() == AppResources.IdRes.taHealthRecord) {
            resultCode = 301;
        } else if (v.getId() == AppResources.IdRes.taDiagnose) {
            resultCode = 302;
        } else if (v.getId() == AppResources.IdRes.taSmartAssert) {
            resultCode = 306;
        } else if (v.getId() == AppResources.IdRes.taRiskAssessment) {
            resultCode = 307;
        } else if (v.getId() == AppResources.IdRes.frColl) {
            resultCode = 305;
        }
        setResult(resultCode);
        finish();
    }

    private void requestCameraPermission() {
        // Request code 1, for the camera only.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
    }

    /**
     * Gives the title bar's exit action a meaning here: it closes the activity.
     */
    private class SmartTitleBar extends CommonTitleBar {
        public SmartTitleBar(Activity activity, View root) {
            super(activity, root);
            setExitListener();
        }

        @Override
        protected void exit() {
            TCMSmartActivity.this.finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes directly instead of the default handling, so Back never pops a fragment first.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // the upper 16 bits carry the fragment index, the lower 16 bits the fragment's own request code
        int fragmentIndex = requestCode >> 16;
        if (fragmentIndex != 0) {
            // Example: request 1000 from the first fragment arrives as 66536 (65536 + 1000); the
            // shift gives index 1, and XOR with 65536 clears the index bits, leaving 1000.
            int fragmentRequestCode = (fragmentIndex << 16) ^ requestCode;

            LogUtil.e(" fragmentIndex is " + fragmentIndex + " resultCode is " + resultCode + " fragmentRequestCode is " + fragmentRequestCode);

            // Code 9 is accepted with no action; code 1000 with result 2000 switches the title to
            // the upload title.
            switch (fragmentRequestCode) {
                case 9:
                    break;
                case 1000:
                    switch (resultCode) {
                        case 2000:
                            titleBar.setTitle(getResources().getString(AppResources.StringRes.tcmWangUpload));
                            break;
                    }
                    break;
            }
        } else if (requestCode == 3000 && activeFragment != null) {
            // The hosted fragment starts the next step through this activity: its result goes back to it.
            activeFragment.onActivityResult(requestCode, resultCode, data);
        }
        // Always called, so FragmentActivity can still deliver fragment-encoded results to the
        // fragment that asked.
        super.onActivityResult(requestCode, resultCode, data);
    }

}
