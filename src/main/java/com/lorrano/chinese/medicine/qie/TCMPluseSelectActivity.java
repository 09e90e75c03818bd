/*
 * Lets the user choose how to take the pulse. Two buttons start the activity for action
 * com.rennevan.qie.main within this app, passing style 1 or 2 along with the caller's user and
 * request ids. The skip button hands all of this screen's extras on to
 * TcmHelper.startRobotBaseInfo. A spoken tip plays while the screen is visible.
 */
package com.lorrano.chinese.medicine.qie;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.common.util.CommonUtil;
import com.common.util.LogUtil;
import com.rennevan.common.TcmHelper;
import com.rennevan.common.activity.TCMCommonActivity;
import com.rennevan.common.data.TCMFourDiagnoseCheckData;
import com.lorrano.chinese.medicine.common.res.R;

public class TCMPluseSelectActivity extends TCMCommonActivity implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.act_pluse_select, null);
        setContentView(view);

        myTitleOperator = new TitleOperator(this, view);
        myTitleOperator.setTitleText(getResources().getString(R.string.tcmSelectPluseTitle));

        Button connectButton = (Button) findViewById(R.id.btnSariPluse1);
        Button pluseButton = (Button) findViewById(R.id.btnSariPluse2);
        Button pluseButton3 = (Button) findViewById(R.id.btnSariPluse3);

        connectButton.setOnClickListener(this);
        pluseButton.setOnClickListener(this);
        pluseButton3.setOnClickListener(this);

        TextView jumpBtn = (TextView) findViewById(R.id.btnJump);
        jumpBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        final int id = view.getId();

        if (id == R.id.btnSariPluse1) {

            launchSariPulse("com.rennevan.qie.main", 1);
        } else if (id == R.id.btnSariPluse2) {

            launchSariPulse("com.rennevan.qie.main", 2);
        } else if (id == R.id.btnSariPluse3) {

        } else if (id == R.id.btnJump) { // skip

            forwardExtras();

        }
    }

    // go to the next

    protected void forwardExtras() {
        Intent intent = getIntent();
        Bundle bundle = null;
        if (intent != null) {
            bundle = intent.getExtras();
        }

        TcmHelper.startRobotBaseInfo(this, bundle);
    }

    private void launchSariPulse(String action, int style) {
        // setPackage keeps the implicit intent inside this app's own package. Ids missing from the
        // incoming intent are forwarded as -1, and diagnose_data as null.
        Intent intent = new Intent(action);
        intent.setPackage(getPackageName());

        Intent data = getIntent();
        if (data != null) {
            int userId = data.getIntExtra("userId", -1);
            int tongueId = data.getIntExtra("reqTongueId", -1);
            int soundId = data.getIntExtra("reqSoundId", -1);
            int questionId = data.getIntExtra("reqQuestionId", -1);
            TCMFourDiagnoseCheckData diagnoseData = data.getParcelableExtra("diagnose_data");

            intent.putExtra("diagnose_data", diagnoseData);

            LogUtil.e("tongueId is " + tongueId + " tingId is " + soundId);
            intent.putExtra("userId", userId);
            intent.putExtra("reqTongueId", tongueId);
            intent.putExtra("reqSoundId", soundId);
            intent.putExtra("reqQuestionId", questionId);
        }

        // The style is added even when there is no incoming intent, and it carries which button
        // was pressed, 1 or 2.
        intent.putExtra("sariPluseStyle", style);
        startActivity(intent);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Starts in onStart and stops in onStop, so the tip plays again each time the screen comes
        // back into view.
        startPlayVoice(CommonUtil.getRawResId(this, "tcm_pluse_select_tip"), false);
    }

    @Override
    public void onStop() {
        super.onStop();
        stopPlayVoice();
    }
}
