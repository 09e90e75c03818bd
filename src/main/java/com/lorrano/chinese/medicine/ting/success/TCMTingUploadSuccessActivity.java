/*
 * Shows the confirmation after a sound upload. It reads the SoundSuccessData parcel that
 * onUploadSucceeded put under "data", keeps its id in categoryRequestId and shows the document
 * number as a prefix string plus the record's title. The home button starts the default diagnosis,
 * and the next button, set up with category 7, moves on to the next collection step.
 */
package com.lorrano.chinese.medicine.ting.success;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.rennevan.common.TcmHelper;
import com.rennevan.common.activity.TCMCommonActivity;
import com.rennevan.common.activity.TCMCommonResultActivity;
import com.lorrano.chinese.medicine.module.res.R;
import com.lorrano.chinese.medicine.ting.data.SoundSuccessData;

public class TCMTingUploadSuccessActivity extends TCMCommonResultActivity implements View.OnClickListener {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = createContentView();
        setContentView(rootView);

        myTitleOperator = new TCMCommonActivity.TitleOperator(this, rootView);
        myTitleOperator.setTitleText(getResources().getString(R.string.tcm_smart_ting));

        Intent intent = getIntent();
        if (intent != null) {
            // The parcel is read from the "data" extra. When the intent exists, that extra is
            // assumed present, since its fields are read without a check.
            SoundSuccessData data = intent.getParcelableExtra("data");
            categoryRequestId = data.id;
            TextView tvTongueDocNumber = findViewById(R.id.tvTongueDocNumber);
            String soundNumber = getResources().getString(R.string.tcmDocNumber);
            String number = soundNumber + data.title;
            tvTongueDocNumber.setText(number);
        }

        // The home button is optional in the layout, so it is wired only when found.
        Button btnGoToHome = findViewById(R.id.btnGoToHome);
        if (btnGoToHome != null){
            btnGoToHome.setOnClickListener(this);
        }

        /**
         * 设置下一项按钮
         */
        setupNextButton(7,this,getResources().getString(R.string.tcmStartWenCollect));
    }

    protected View createContentView() {
        Context context = this;

        LayoutInflater mInflater = LayoutInflater.from(context);
        final View container = mInflater.inflate(
                R.layout.act_ting_upload_success, null);
        return container;
    }


    /**
     * Both buttons route here. btnStartNext calls goToNextCategory with the same 7 that was passed
     * to setupNextButton.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnGoToHome) {
            TcmHelper.startDefaultDiagnose(this);
        } else if (id == R.id.btnStartNext){
            goToNextCategory(7);
        }
    }
}
