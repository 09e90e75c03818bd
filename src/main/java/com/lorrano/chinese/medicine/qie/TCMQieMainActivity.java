/*
 * Hosts the pulse recording fragment and asks for the camera and audio permissions it needs, plus
 * storage permissions below Android 10. onCreate adds the fragment with the intent's ids as
 * arguments, then requests any missing permissions. If all are granted, addContentFragment runs
 * again; otherwise the screen closes. Activity results and the exit action are passed on to the
 * fragment.
 */
package com.lorrano.chinese.medicine.qie;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;

import com.common.util.LogUtil;
import com.common.util.system.SystemPermission;
import com.rennevan.common.activity.TCMCommonActivity;
import com.rennevan.common.data.TCMFourDiagnoseCheckData;
import com.lorrano.chinese.medicine.common.res.R;

import java.util.ArrayList;

/**
 * Smart qie view
 */

public class TCMQieMainActivity extends TCMCommonActivity {
    /**
     * Fragment held in R.id.frame; onActivityResult and activityExit use it, so it is set in
     * onCreate before either can run.
     */
    protected VideoRecordFragment contentFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = createContentView();
        setContentView(view);

        myTitleOperator = new TitleOperator(this, view);
        myTitleOperator.setTitleText(getString(R.string.tcmSmartQieTitle));

        addContentFragment();

        checkAndRequestPermissions();
    }

    protected View createContentView() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.act_tcm_common_fram_layout, null);
        return view;
    }

    private void checkAndRequestPermissions() {
        // Only missing permissions are collected, and the request is made only if the list is not
        // empty, so a device that has already granted everything gets no permission callback from
        // here.
        ArrayList<String> permissionList = new ArrayList<>();

        if (!SystemPermission.checkSelfPermission(getApplicationContext(),
                Manifest.permission.CAMERA)) {
            permissionList.add(Manifest.permission.CAMERA);
        }

        // Storage only below API 29, as in TCMPhotoDialog: it is never granted on API 33 and up.
        boolean needsStorage = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q;
        if (needsStorage && !SystemPermission.checkSelfPermission(getApplicationContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (needsStorage && !SystemPermission.checkSelfPermission(getApplicationContext(),
                Manifest.permission.READ_EXTERNAL_STORAGE)) {
            permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        if (!SystemPermission.checkSelfPermission(getApplicationContext(),
                Manifest.permission.RECORD_AUDIO)) {
            permissionList.add(Manifest.permission.RECORD_AUDIO);
        }

        LogUtil.e("permissionList size is " + permissionList.size());

        if (permissionList.size() > 0) {
            // Copies the list into the array form that requestPermissions takes.
            String[] pList = new String[permissionList.size()];
            for (int i = 0; i < permissionList.size(); i++) {
                pList[i] = permissionList.get(i);
                LogUtil.e("pList is " + pList[i]);
            }

            SystemPermission.requestPermissions(TCMQieMainActivity.this, pList);
        }
    }

    protected void addContentFragment() {
        // Missing extras fall back to -1 for the user and request ids and to 0 for id; with no
        // intent the bundle stays empty.
        Bundle bundle = new Bundle();
        Intent intent = getIntent();

        if (intent != null) {
            int userId = intent.getIntExtra("userId", -1);
            int id = intent.getIntExtra("id", 0);

            int reqTongueId = intent.getIntExtra("reqTongueId", -1);
            int reqQuestionId = intent.getIntExtra("reqQuestionId", -1);
            int reqSoundId = intent.getIntExtra("reqSoundId", -1);

            TCMFourDiagnoseCheckData diagnoseData = intent.getParcelableExtra("diagnose_data");

            bundle.putInt("userId", userId);
            bundle.putInt("id", id);

            bundle.putParcelable("diagnose_data", diagnoseData);

            bundle.putInt("reqTongueId", reqTongueId);
            bundle.putInt("reqQuestionId", reqQuestionId);
            bundle.putInt("reqSoundId", reqSoundId);
        }

        Fragment fragment = createFragment();
        fragment.setArguments(bundle);

        // The cast requires createFragment, and any override of it, to return a
        // VideoRecordFragment.
        contentFragment = (VideoRecordFragment) addFragment(fragment, R.id.frame);
    }

    /**
     * Overridable hook. The default is a PulseSelectFragment, which is assigned to a
     * VideoRecordFragment field and so is one.
     */
    protected Fragment createFragment() {
        contentFragment = new PulseSelectFragment();
        return contentFragment;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtil.e("SystemPermission.requestPermissions requestCode is " + requestCode);

        // Every requested permission decides. If any is denied, or the code is not 100,
        // the screen closes.
        if (requestCode == SystemPermission.PERMISSION_CODE
                && grantResults.length > 0
                && allGranted(grantResults)) {
            // R.id.frame already holds the fragment added in onCreate, so addFragment returns that
            // one and contentFragment keeps pointing to the attached fragment.
            addContentFragment();
        } else {
            finish();
        }
    }

    /**
     * Returns true for an empty array, which is why the caller also checks the length.
     */
    private static boolean allGranted(int[] grantResults) {
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result on to the fragment after the base handling.
        contentFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void activityExit() {
        // The fragment's finishWithResult runs before finish, while the activity is still open.
        contentFragment.finishWithResult();
        finish();
    }
}
