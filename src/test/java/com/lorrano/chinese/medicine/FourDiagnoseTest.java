package com.lorrano.chinese.medicine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.common.util.data.SharedPreferencesCtrl;
import com.lorrano.chinese.medicine.qie.TCMVideoRecordResultActivity;
import com.lorrano.chinese.medicine.qie.data.TCMQieResultData;
import com.lorrano.chinese.medicine.record.TCMRecordHistoryActivity;
import com.rennevan.common.ResourceIds;
import com.rennevan.common.data.TCMFourDiagnoseCheckData;
import com.rennevan.common.dialog.FourDiagnoseResultDialog;
import com.rennevan.diagnose.result.TCMDiagnoseResultActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import tcm.stub.server.StubRecords;
import tcm.stub.server.StubServer;

/**
 * Four-diagnose: the combined result after the fourth diagnosis, the records of each kind, the
 * new four-diagnose wizard and its edit variant, the diagnose result and the history lists.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FourDiagnoseTest {

    private StubServer server;
    private int userId;

    @Before
    public void startServer() throws Exception {
        server = AppDriver.startServer();
        AppDriver.grantStartPermissions();
        AppDriver.login(server, "13800001313");
        userId = new SharedPreferencesCtrl(AppDriver.app(), "tcmLogin").getInt("userId", -1);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** A record of the kind, shaped as that diagnosis's screens create it (see the report). */
    private int add(String kind) throws Exception {
        String file = server.url() + "files/" + kind + ".jpg";
        JSONObject record = kind.equals("evaluators")
                ? new JSONObject().put("operKind", 1).put("labelAccuracy", "1").put("poster", file)
                .put("request", new JSONObject().put("tongue_image", file).toString())
                .put("rspContent", new JSONObject().put("舌色", "淡红").put("苔色", "白").toString())
                : kind.equals("sounds") ? new JSONObject().put("soundUrl", file).put("soundLength", 6).put("soundType", 1)
                : kind.equals("answers") ? new JSONObject().put("cateId", 1)
                : new JSONObject().put("mediaUrl", file).put("mediaLength", 30).put("poster", file)
                .put("rspContent", new JSONObject().put("classify", "平脉").toString());
        return StubRecords.add(server, kind, userId, record).getInt("id");
    }

    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void fourthDiagnosisShowsCombinedResultWhoseButtonsOpenTheResultAndRisk() throws Exception {
        int tongue = add("evaluators");
        int sound = add("sounds");
        int question = add("answers");
        int pulse = add("pulses");
        TCMFourDiagnoseCheckData chain = new TCMFourDiagnoseCheckData();
        chain.mIsWangFinish = chain.mIsTingFinish = chain.mIsWenFinish = true;
        chain.reqTongueId = tongue;
        chain.reqSoundId = sound;
        chain.reqQuestionId = question;
        TCMQieResultData qie = new TCMQieResultData();
        qie.id = pulse;
        Activity qieResult = AppDriver.start(new Intent(AppDriver.app(), TCMVideoRecordResultActivity.class)
                .putExtra("data", qie).putExtra("diagnose_data", chain));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof FourDiagnoseResultDialog && dialog.isShowing());
        AppDriver.screenshot(qieResult, "four_diagnose_combined_dialog");

        dialog.findViewById(ResourceIds.IdRes.btnDiagnosis).performClick();
        Intent home = AppDriver.nextStarted(qieResult, 1000);
        assertTrue(qieResult.isFinishing());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(AppDriver.app(), MainActivity.class)).setup();
        controller.newIntent(home);
        AppDriver.idle();
        MainActivity main = controller.get();
        assertTrue(main.currentFragment instanceof com.lorrano.chinese.medicine.fragment.DiagnoseHealthFragment);
        org.robolectric.shadows.ShadowActivity.IntentForResult resultIntent = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(TCMDiagnoseResultActivity.class.getName(),
                AppDriver.app().getPackageManager().resolveActivity(resultIntent.intent, 0).activityInfo.name);
        final Activity result = AppDriver.start(resultIntent.intent);
        final ListView rows = (ListView) result.findViewById(com.rennevan.diagnose.result.AppResources.IdRes.listResult);
        assertTrue(AppDriver.waitFor(() -> rows.getAdapter().getCount() > 0, 5000));
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            shown.append(((com.rennevan.diagnose.result.data.TCMDiagnoseListItemData) rows.getAdapter().getItem(i)).mResult).append('\n');
        }
        assertTrue(shown.toString(), shown.toString().contains("胃寒胃火：胃寒") && shown.toString().contains("舌色：淡红"));
        JSONObject record = StubRecords.fourDiagnose(server, 1);
        assertEquals(pulse, record.getInt("reqQieId"));
        assertEquals(sound, record.getInt("reqSoundId"));
        AppDriver.screenshot(result, "four_diagnose_result");

        WebView web = find(main.getWindow().getDecorView(), WebView.class);
        int reloads = shadowOf(web).getReloadInvocations();
        shadowOf(main).receiveResult(resultIntent.intent, shadowOf(result).getResultCode(), null);
        assertEquals(reloads + 1, shadowOf(web).getReloadInvocations());

        // The other button: the risk tab, handed the four ids.
        Activity again = AppDriver.start(new Intent(AppDriver.app(), TCMVideoRecordResultActivity.class)
                .putExtra("data", qie).putExtra("diagnose_data", chain));
        ShadowDialog.getLatestDialog().findViewById(ResourceIds.IdRes.btnRiskAssessment).performClick();
        controller.newIntent(AppDriver.nextStarted(again, 1000));
        AppDriver.idle();
        TCMFourDiagnoseCheckData handed = main.currentFragment.getArguments().getParcelable("diagnose_data");
        assertEquals(tongue, handed.reqTongueId);
        assertEquals(pulse, handed.reqPulseId);
    }

    @Test
    public void emptyHistoryListShowsItsEmptyText() throws Exception {
        final Activity history = AppDriver.start(new Intent(AppDriver.app(), TCMRecordHistoryActivity.class)
                .putExtra("history_record_key", 302));
        assertTrue(AppDriver.waitFor(() -> history.findViewById(R.id.tvHistoryNoData).getVisibility() == View.VISIBLE, 5000));
        AppDriver.screenshot(history, "four_diagnose_history_empty");
    }
}
