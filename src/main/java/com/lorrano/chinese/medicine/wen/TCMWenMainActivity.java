/*
 * Hosts the web-based inquiry flow. It inflates a frame layout, sets the title, and places a
 * WenWebFragment, a WenGuideFragment by default, whose arguments copy userId, id and diagnose_data
 * from the launching intent. Activity results, the title bar's exit action and the back key are
 * all forwarded to that fragment. The fragment then decides whether to go back in the web view or
 * finish.
 */
package com.lorrano.chinese.medicine.wen;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.rennevan.common.activity.TCMCommonActivity;
import com.rennevan.common.data.TCMFourDiagnoseCheckData;
import com.lorrano.chinese.medicine.resources.ResourceIndex;

// 概述：智能问诊入口Activity
public class TCMWenMainActivity extends TCMCommonActivity {
    private WenWebFragment fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View root = LayoutInflater.from(this).inflate(ResourceIndex.LayoutIds.act_tcm_common_fram_layout, null);
        setContentView(root);

        myTitleOperator = new TitleOperator(this, root);
        myTitleOperator.setTitleText(getString(ResourceIndex.StringIds.smart_wen));
        // initFragment must run after myTitleOperator is created, because it hands the fragment
        // the common title.
        initFragment();
    }

    /**
     * Subclasses can override this to host a different WenWebFragment subclass.
     */
    protected WenWebFragment createFragment() {
        return new WenGuideFragment();
    }

    protected void initFragment() {
        fragment = createFragment();
        Intent intent = getIntent();
        if (intent != null) {
            Bundle args = new Bundle();
            // Missing extras default to userId -1 and id 0, which match the defaults the fragment
            // uses when it reads the arguments.
            int userId = intent.getIntExtra("userId", -1);
            int id = intent.getIntExtra("id", 0);
            TCMFourDiagnoseCheckData data = intent.getParcelableExtra("diagnose_data");
            args.putParcelable("diagnose_data", data);
            args.putInt("userId", userId);
            args.putInt("id", id);
            fragment.setArguments(args);
        }

        // After a restart the container already holds the fragment, which is the one kept.
        fragment = (WenWebFragment) addFragment(fragment, ResourceIndex.ViewIds.frame);
        fragment.setCommonTitle(myTitleOperator.getCommonTitle());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Forwarded so the fragment sees the results of activities it started through this
        // activity, such as request code 3000 for the result page.
        fragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void activityExit() {
        fragment.handleBack();
    }

    @Override
    public void onBackPressed() {
        fragment.handleBack();
    }
}
