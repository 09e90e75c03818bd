/*
 * Hosts the tongue-inspection fragment and routes intents and results to it. onCreate copies the
 * launching extras plus the diagnose_data parcelable into the fragment's arguments and attaches it
 * to R.id.frame. New intents and request-1000 results restore tongue data and switch the title to
 * the upload text. onActivityResult splits request codes whose upper 16 bits are non-zero,
 * forwards 5001 and unknown codes unchanged, and drops code 9. Exit lets the fragment consume the
 * back action first, then finishes with the fragment's result.
 */
package com.lorrano.chinese.medicine.wang;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.common.ui.titlebar.TitleBar;
import com.common.util.CommonUtil;
import com.common.util.LogUtil;
import com.rennevan.common.activity.TCMCommonActivity;
import com.rennevan.common.data.TCMFourDiagnoseCheckData;
import com.lorrano.chinese.medicine.base.res.R;

/**
 * 望诊的主界面
 */
public class TCMWangMainActivity extends TCMCommonActivity {
    /**
     * Reassigned to the instance that addFragment returns, so every later call reaches the
     * fragment that is actually attached.
     */
    private TongueInspectionFragment wangFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = LayoutInflater.from(this);

        View mainView = inflater.inflate(R.layout.act_tcm_common_fram_layout, null);
        setContentView(mainView);
        myTitleOperator = new TCMCommonActivity.TitleOperator(this, mainView);
        myTitleOperator.setTitleText(getString(R.string.smart_wang));

        wangFragment = createFragment();
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            // Without extras, an empty bundle is created so diagnose_data can still be attached.
            // With no intent at all, the fragment gets no arguments.
            if (bundle == null) {
                bundle = new Bundle();
            }
            bundle.putParcelable("diagnose_data",
                    (TCMFourDiagnoseCheckData) intent.getParcelableExtra("diagnose_data"));
            wangFragment.setArguments(bundle);
        }
        // After a restart the container already holds the fragment, which is the one kept.
        wangFragment = (TongueInspectionFragment) addFragment(wangFragment, R.id.frame);
        // The fragment is given the activity's title bar only after it is attached.
        wangFragment.setCommonTitle(myTitleOperator.getCommonTitle());
    }

    /**
     * Subclasses can override this to host a different TongueInspectionFragment.
     */
    protected TongueInspectionFragment createFragment() {
        return new TongueInspectionFragment();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle bundle = intent.getExtras();
        // The extras bundle is passed on as is, even when the new intent carries none.
        myTitleOperator.setTitleText(getResources().getString(R.string.tcmWangUpload));
        wangFragment.restoreTongueData(bundle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.e(" requestCode is " + requestCode + " resultCode is " + resultCode);
        // Codes returned to fragment-started activities carry a nonzero upper half. For example,
        // 66536 (0x103E8) gives fragmentIndex 1 and a low part of 1000.
        int fragmentIndex = requestCode >> 16;
        Log.e("wang", " wange requestCode is " + requestCode + " resultCode is " + resultCode);
        // 5001 is checked before the index split, so it always reaches the fragment with its code
        // unchanged.
        if (requestCode == 5001) {
            wangFragment.onActivityResult(requestCode, resultCode, data);
        } else if (fragmentIndex != 0) {// 高16位非0时取低16位作为请求码
            int fragmentRequestCode = requestCode & 0x0000FFFF;
            LogUtil.e(" fragmentIndex is " + fragmentIndex + " resultCode is " + resultCode + " fragmentRequestCode is " + fragmentRequestCode);
            // In this branch, only low part 1000 with result 2000 does anything: it restores from
            // the returned extras rather than forwarding. Every other low part is dropped.
            switch (fragmentRequestCode) {
            case 9:
                break;
            case 1000:
                if (resultCode == 2000) {
                    myTitleOperator.setTitleText(getResources().getString(R.string.tcmWangUpload));
                    Bundle bundle = data.getExtras();
                    wangFragment.restoreTongueData(bundle);
                }
                break;
            default:
                break;
            }
        } else if (requestCode == 9) {

        } else if (requestCode == 1000) {
            // A plain 1000 is forwarded only with result code 2000; any other result for it is
            // dropped.
            if (resultCode == 2000) {
                myTitleOperator.setTitleText(getResources().getString(R.string.tcmWangUpload));
                wangFragment.onActivityResult(requestCode, resultCode, data);
            }
        } else {
            wangFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void activityExit() {
        // A true return means the fragment consumed the back action, so the activity stays open.
        if (!wangFragment.handleBackPressed()) {// 如果fragment没有处理返回事件
            wangFragment.finishWithResult();
            finish();
        }
    }

    @Override
    public void setRightClose() {
        TitleBar titleBar = myTitleOperator.getCommonTitle();

        View.OnClickListener listener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        };

        // The lookup is by name, and a value above zero means the image exists in this build's
        // resources.
        int resId = CommonUtil.getImageResId(this, "tcm_nav_return");
        if (resId > 0) {
            titleBar.setLeftImageResource(resId);
        }

        resId = CommonUtil.getImageResId(this, "tcm_nav_close");
        // With a close image, the right frame shows it and the plain right view is hidden. Without
        // it, the right view is shown instead. Both paths finish the activity on click.
        if (resId > 0) {
            titleBar.setRightImage(resId);
            titleBar.setRightVisible(Boolean.FALSE);
            titleBar.setRightFrameVisible(true);
            titleBar.setRightFrameClickListener(listener);
        } else {
            titleBar.setRightVisible(Boolean.TRUE);
            titleBar.setRightFrameClickListener(listener);
        }

    }

}
