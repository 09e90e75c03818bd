/*
 * Hosts the recording-result screen. It inflates act_ting_record_success, chooses the title from
 * the "type" extra (0 means upload, anything else means detail) and builds a
 * TCMRecordSuccessOperator. All lifecycle calls, activity results and the exit action go to that
 * operator. createContentView and createOperator are protected so subclasses can swap the layout
 * or the operator.
 */
package com.lorrano.chinese.medicine.ting.success;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.rennevan.common.activity.TCMCommonActivity;
import com.lorrano.chinese.medicine.module.res.R;

public class TCMTingRecordSuccessActivity extends TCMCommonActivity {
    protected TCMRecordSuccessOperator recordOperator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = createContentView();
        setContentView(rootView);
        myTitleOperator = new TitleOperator(this, rootView);
        int type = getIntent().getIntExtra("type", 0);

        if (type == 0) {
            myTitleOperator.setTitleText(getResources().getString(R.string.tcmTingUploadSound));
        } else {
            myTitleOperator.setTitleText(getResources().getString(R.string.tcmTingDetail));
        }

        // Created after setContentView and the title, because the operator binds its views from
        // rootView and reads the same intent.
        recordOperator = createOperator(rootView);
    }

    protected View createContentView() {
        Context context = this;
        LayoutInflater mInflater = LayoutInflater.from(context);
        final View container = mInflater.inflate(
                R.layout.act_ting_record_success, null);
        return container;
    }

    protected TCMRecordSuccessOperator createOperator(View rootView) {
        TCMRecordSuccessOperator op = new TCMRecordSuccessOperator(rootView, this);
        return op;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // recordOperator is always set in onCreate, so no null check is made here.
        recordOperator.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        recordOperator.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        recordOperator.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        recordOperator.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
        recordOperator.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The operator reacts only to request 3000 with result code 7, taking the returned
        // diagnosis data and finishing.
        recordOperator.handleActivityResult(requestCode, resultCode, data);
    }

    /**
     * Exiting goes through finishWithResult so any diagnosis data returns to the caller with
     * result code 7.
     */
    @Override
    public void activityExit() {
        recordOperator.finishWithResult();
    }
}
