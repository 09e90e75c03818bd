/*
 * Robolectric tests of the four-diagnose features against a StubServer that holds seeded records.
 * Before each test a server starts and a user logs in, and the signed-in user id is read so that
 * records added through StubRecords belong to that user; after the test the server stops. Tests
 * drive screens through AppDriver and the TingTest, WenTest, QieTest and WangTest helpers. They
 * take the intents the app starts through nextStarted or getNextStartedActivityForResult and
 * launch them again. They then check what screens show, what reaches the server and what comes
 * back in result intents. NATIVE graphics mode lets the screenshots draw real pixels.
 */
package com.lorrano.chinese.medicine;

import static org.junit.Assert.assertEquals;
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

import com.common.ui.refresh.XXPullToRefreshRecyclerView;

import com.common.util.data.SharedPreferencesCtrl;
import com.lorrano.chinese.medicine.qie.TCMNewWaveformRecordActivity;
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
import org.robolectric.annotation.Config;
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

    /**
     * A new server for each test; AppDriver.startServer gives it the same port every time.
     */
    private StubServer server;
    private int userId;

    @Before
    public void startServer() throws Exception {
        server = AppDriver.startServer();
        AppDriver.grantStartPermissions();
        AppDriver.login(server, "13800001313");
        // Read after login, so the records added below belong to the user whose lists the app
        // shows; -1 if login stored no id.
        userId = new SharedPreferencesCtrl(AppDriver.app(), "tcmLogin").getInt("userId", -1);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** A record of the kind, shaped as the stand-in keeps what that diagnosis posts. */
    private int add(String kind) throws Exception {
        // Every kind points its picture or media at the same server URL under files/, for example
        // files/evaluators.jpg.
        String file = server.url() + "files/" + kind + ".jpg";
        // evaluators get a tongue record whose request and result are stored as JSON strings;
        // sounds get a sound record; answers get a category; every other kind, pulses here, gets a
        // media record with a classification.
        JSONObject record = kind.equals("evaluators")
                ? new JSONObject().put("operKind", 1).put("labelAccuracy", "1").put("poster", file)
                .put("request", new JSONObject().put("tongue_image", file).toString())
                .put("rspContent", new JSONObject().put("舌色", "红").put("苔色", "黄").toString())
                : kind.equals("sounds") ? new JSONObject().put("soundUrl", file).put("soundLength", 6).put("soundType", 1)
                : kind.equals("answers") ? new JSONObject().put("cateId", 1)
                : new JSONObject().put("mediaUrl", file).put("mediaLength", 30).put("poster", file)
                .put("rspContent", new JSONObject().put("classify", "平脉").toString());
        // Returns the id the server assigned to the new record.
        return StubRecords.add(server, kind, userId, record).getInt("id");
    }

    /**
     * Depth-first search, root included, for the first view of the given type; null when there is
     * none.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        return type.cast(find(root, type::isInstance));
    }

    private static View find(View root, java.util.function.Predicate<View> match) {
        if (match.test(root)) {
            return root;
        }
        // The loop only runs for view groups; for a plain view the search ends at once.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), match);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** From the TaiJi's wang, each result screen's next button on to the next diagnosis, to the qie result. */
    @Test
    @Config(shadows = WangTest.JpegCamera.class)
    public void chainThroughTheFourDiagnosesShowsCombinedResultWhoseButtonsOpenTheResultAndRisk() throws Exception {
        // This test runs with WangTest.JpegCamera installed as a shadow, the camera allowed and
        // the tip already seen; a tongue photo of the given color is then taken and uploaded.
        QieTest.allowCameraAndKnowTip();
        Activity check = WangTest.takeAndUpload(server, android.graphics.Color.rgb(205, 90, 100));
        // Next on the tongue result starts the sound recorder for a result, and the helper
        // launches it again here.
        TingTest.tap(check, R.id.btnStartNext);
        Activity recorder = AppDriver.start(TingTest.startedForResult(check).intent);
        // Recording starts and stops on the same button, with TingTest.idleFor(3) in between.
        TingTest.tap(recorder, R.id.imgRecord);
        TingTest.idleFor(3);
        TingTest.tap(recorder, R.id.imgRecord);
        Activity take = TingTest.resultScreen(TingTest.startedForResult(recorder).intent, 3000);
        // The take screen's upload button starts the uploaded screen for a result, and its next
        // button leads to wen.
        TingTest.tap(take, R.id.btnTCMReUpload);
        Activity uploaded = AppDriver.start(TingTest.startedForResult(take).intent);
        TingTest.tap(uploaded, R.id.btnStartNext);

        Activity wen = AppDriver.start(TingTest.startedForResult(uploaded).intent);
        // Answers the questionnaire through WenTest.answer; its result screen is started with a
        // plain start, so nextStarted picks it up.
        WenTest.answer(server, wen, 2);
        Activity wenResult = AppDriver.start(AppDriver.nextStarted(wen, 2000));
        TingTest.tap(wenResult, R.id.btnStartNext);
        TCMNewWaveformRecordActivity pulse = QieTest.recorderFrom(AppDriver.start(AppDriver.nextStarted(wenResult, 2000)));
        QieTest.record(pulse, 72);
        // The upload's intent is kept because the same qie result screen is started again later to
        // test the second dialog button.
        Intent toResult = QieTest.upload(pulse);
        Activity qieResult = AppDriver.start(toResult);
        // Finishing the fourth diagnosis shows the combined result as a FourDiagnoseResultDialog
        // over the qie result screen.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof FourDiagnoseResultDialog && dialog.isShowing());

        // The diagnosis button finishes the qie result screen and starts MainActivity with an
        // intent that is delivered to a running main below.
        dialog.findViewById(ResourceIds.IdRes.btnDiagnosis).performClick();
        Intent home = AppDriver.nextStarted(qieResult, 1000);
        assertTrue(qieResult.isFinishing());
        // A separate MainActivity is built and set up, then given the intent through newIntent,
        // the way a running app receives it.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(AppDriver.app(), MainActivity.class)).setup();
        controller.newIntent(home);
        AppDriver.idle();
        MainActivity main = controller.get();
        assertTrue(main.currentFragment instanceof com.lorrano.chinese.medicine.fragment.DiagnoseHealthFragment);
        // Main then starts the diagnose result screen for a result; the check confirms which
        // activity that intent resolves to.
        org.robolectric.shadows.ShadowActivity.IntentForResult resultIntent = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(TCMDiagnoseResultActivity.class.getName(),
                AppDriver.app().getPackageManager().resolveActivity(resultIntent.intent, 0).activityInfo.name);
        final Activity result = AppDriver.start(resultIntent.intent);
        final ListView rows = (ListView) result.findViewById(com.rennevan.diagnose.result.AppResources.IdRes.listResult);
        // Rows load from the server asynchronously, so the test waits for them.
        assertTrue(AppDriver.waitFor(() -> rows.getAdapter().getCount() > 0, 5000));
        StringBuilder shown = new StringBuilder();
        // Each row's mResult is joined with line breaks, so the check below can match two adjacent
        // rows.
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            shown.append(((com.rennevan.diagnose.result.data.TCMDiagnoseListItemData) rows.getAdapter().getItem(i)).mResult).append('\n');
        }
        // The stand-in's combined result names each diagnosis's record (未选择 for none) and reads the tongue's.
        assertTrue(shown.toString(), !shown.toString().contains("未选择") && shown.toString().contains("胃寒胃火：胃火\n舌色：淡红舌"));
        // The four-diagnose record with id 1, read back for the four ids compared at the end.
        JSONObject record = StubRecords.get(server, "fourDiagnoses", 1);
        AppDriver.screenshot(result, "four_diagnose_result");

        // The health page's WebView, found anywhere in main's window.
        WebView web = find(main.getWindow().getDecorView(), WebView.class);
        int reloads = shadowOf(web).getReloadInvocations();
        // Delivering the result screen's result back to main must reload the web page exactly
        // once.
        shadowOf(main).receiveResult(resultIntent.intent, shadowOf(result).getResultCode(), null);
        assertEquals(reloads + 1, shadowOf(web).getReloadInvocations());

        // The other button: the risk tab, handed the four ids.
        Activity again = AppDriver.start(toResult);
        ShadowDialog.getLatestDialog().findViewById(ResourceIds.IdRes.btnRiskAssessment).performClick();
        // The risk button starts main with a new intent; its fragment receives the four ids under
        // diagnose_data.
        controller.newIntent(AppDriver.nextStarted(again, 1000));
        AppDriver.idle();
        TCMFourDiagnoseCheckData handed = main.currentFragment.getArguments().getParcelable("diagnose_data");
        assertEquals(record.getInt("reqTongueId"), handed.reqTongueId);
        assertEquals(record.getInt("reqSoundId"), handed.reqSoundId);
        assertEquals(record.getInt("reqQuestionId"), handed.reqQuestionId);
        // The pulse id is stored on the server as reqQieId but passed on as reqPulseId.
        assertEquals(record.getInt("reqQieId"), handed.reqPulseId);
    }

    /** The rows a records page shows once at least count of them are there. */
    private static RecyclerView rows(Activity activity, int listId, int count) throws Exception {
        // The RecyclerView inside the pull-to-refresh wrapper.
        final RecyclerView list = ((XXPullToRefreshRecyclerView) activity.findViewById(listId)).getRefreshableView();
        // Waits until the adapter holds exactly count items and at least one row is laid out; if
        // the wait times out, the assert reports it as a count mismatch.
        AppDriver.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count
                && list.getChildCount() > 0, 5000);
        assertEquals(count, list.getAdapter().getItemCount());
        return list;
    }

    /** The wizard's current step, showing count rows: ticks the first row or not, and taps the button. */
    private static void step(Activity wizard, int listId, int count, boolean tick, int button) throws Exception {
        // Only the first laid-out row is used; with a single record of a kind, that row is the
        // seeded record.
        View row = rows(wizard, listId, count).getChildAt(0);
        if (tick) {
            // Tapping frameCheck ticks the row; a step without a tick leaves the choice empty or
            // keeps the preset one.
            row.findViewById(R.id.frameCheck).performClick();
        }
        wizard.findViewById(button).performClick();
        // Drains the main looper so the wizard reaches its next step before the following call.
        AppDriver.idle();
    }

    @Test
    public void recordsOfOneKindPageDeleteAndOpenWithTheSessionUser() throws Exception {
        // Twelve records, while the first page shows ten.
        for (int i = 0; i < 12; i++) {
            add("answers");
        }
        MainActivity main = AppDriver.start(new Intent(AppDriver.app(), MainActivity.class));
        // The health-records tab and then the wen entry open the records list.
        main.findViewById(R.id.taHealthRecord).performClick();
        AppDriver.idle();
        main.findViewById(AppResources.IdRes.frFourDiagnoseWen).performClick();
        Activity records = AppDriver.start(AppDriver.nextStarted(main, 1000));
        RecyclerView list = rows(records, R.id.listWenData, 10);
        AppDriver.screenshot(records, "four_diagnose_records_wen");

        XXPullToRefreshRecyclerView pull = (XXPullToRefreshRecyclerView) records.findViewById(R.id.listWenData);
        // Loading more is started through the refresh layout's callback, as scrolling to the end
        // would, and brings the count to 12.
        pull.onBGARefreshLayoutBeginLoadingMore(pull);
        rows(records, R.id.listWenData, 12);

        // Swipe the newest record's delete item, confirm: it is gone here and on the server.
        View row = list.getChildAt(0);
        // The newest record is listed first, and its name starts with WW.
        String title = ((TextView) row.findViewById(R.id.tvName)).getText().toString();
        assertEquals("WW", title.substring(0, 2));
        final com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout swiped = (com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout) row;
        ((com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView) list).smoothOpenRightMenu(0, 0);
        assertTrue(AppDriver.waitFor(() -> {
            swiped.computeScroll();
            return swiped.isRightMenuOpen();
        }, 2000));
        ((ViewGroup) swiped.findViewById(com.yanzhenjie.recyclerview.swipe.R.id.swipe_right)).getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(ResourceIds.IdRes.btnOk).performClick();
        rows(records, R.id.listWenData, 11);
        // Record 12, the last one added and so the top row, is marked deleted on the server.
        assertTrue(StubRecords.get(server, "answers", 12).getBoolean("deleted"));

        // A row opens its detail screen for the signed-in user.
        row = list.getChildAt(0);
        // Any tagged view in the row other than the tick box opens the detail screen.
        find(row, v -> v.getTag() != null && v.getId() != R.id.frameCheck).performClick();
        Intent detail = AppDriver.nextStarted(records, 1000);
        assertEquals("com.lorrano.chinese.medicine.wen.resultDetail", detail.getAction());
        // With record 12 deleted, the top row is now record 11.
        assertEquals(11, detail.getIntExtra("id", 0));
        assertEquals(userId, detail.getIntExtra("userId", 0));
    }

    @Test
    public void wizardCombinesChosenRecordsAndHealthRecordsTabReloads() throws Exception {
        // One record of each kind; the sound id is not kept because that step is skipped.
        int tongue = add("evaluators");
        add("sounds");
        int question = add("answers");
        int pulse = add("pulses");
        MainActivity main = AppDriver.start(new Intent(AppDriver.app(), MainActivity.class));
        main.findViewById(R.id.taDiagnose).performClick();
        AppDriver.idle();
        WebView web = find(main.getWindow().getDecorView(), WebView.class);
        // The health-records page asks for a new four-diagnose through the terminal bridge.
        ((com.rennevan.common.jsbridge.JsBridge) shadowOf(web).getJavascriptInterface("terminal")).gotoNative(
                new JSONObject().put("param", new JSONObject().put("page", "zyzlCreate").put("param", "").toString()).toString());
        AppDriver.idle();
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        // A copy is launched, so the started intent kept for receiveResult stays unchanged.
        Activity wizard = AppDriver.start(new Intent(started.intent));
        step(wizard, R.id.listWangData, 1, true, R.id.btnNext);
        // Skipping the ting step makes the wizard send -1 as tingId.
        step(wizard, R.id.listTingData, 1, false, R.id.btnJump);
        step(wizard, R.id.listWenData, 1, true, R.id.btnNext);
        // The wizard is now on the qie step, its last, and the next button shows the tcmStartPG
        // text.
        assertEquals(AppDriver.app().getString(R.string.tcmStartPG), ((TextView) wizard.findViewById(R.id.btnNext)).getText().toString());
        AppDriver.screenshot(wizard, "four_diagnose_wizard_last_step");
        step(wizard, R.id.listQieData, 1, true, R.id.btnNext);

        // Ticking qie and pressing next starts the result screen with the chosen ids and finishes
        // the wizard.
        Intent resultIntent = AppDriver.nextStarted(wizard, 1000);
        assertEquals(tongue, resultIntent.getIntExtra("wangId", 0));
        assertEquals(-1, resultIntent.getIntExtra("tingId", 0));
        assertEquals(question, resultIntent.getIntExtra("wenId", 0));
        assertEquals(pulse, resultIntent.getIntExtra("qieId", 0));
        assertTrue(wizard.isFinishing());
        int reloads = shadowOf(web).getReloadInvocations();
        // Returning the wizard's result to main reloads the health page once.
        shadowOf(main).receiveResult(started.intent, shadowOf(wizard).getResultCode(), null);
        assertEquals(reloads + 1, shadowOf(web).getReloadInvocations());
    }

    @Test
    public void editVariantHandsTheChosenIdsBackUnderTheRiskAssessmentKeys() throws Exception {
        // Two pulse records: the second one is preset, so the qie step then lists both rows.
        int tongue = add("evaluators");
        int sound = add("sounds");
        int question = add("answers");
        add("pulses");
        int pulse = add("pulses");
        com.rennevan.risk.assess.data.DiagnoseResultData before = new com.rennevan.risk.assess.data.DiagnoseResultData(AppDriver.app());
        before.reqTongueId = tongue;
        before.reqSoundId = sound;
        before.reqQuestionId = question;
        before.reqPulseId = pulse;
        // The preset ids are filled in and passed as the data extra in the form toString produces.
        before.setData();
        // As the risk assessment's import asks for it.
        Activity wizard = AppDriver.start(new Intent("com.lorrano.chinese.medicine.four.diagnose.new")
                .setPackage(AppDriver.app().getPackageName()).putExtra("fragment_style", 101).putExtra("data", before.toString()));
        // No step is ticked, so every step must keep its preset choice.
        step(wizard, R.id.listWangData, 1, false, R.id.btnNext);
        step(wizard, R.id.listTingData, 1, false, R.id.btnNext);
        step(wizard, R.id.listWenData, 1, false, R.id.btnNext);
        // In this edit variant the last step's button reads save instead of tcmStartPG.
        assertEquals(AppDriver.app().getString(R.string.save), ((TextView) wizard.findViewById(R.id.btnNext)).getText().toString());
        // The qie step lists both pulse records.
        step(wizard, R.id.listQieData, 2, false, R.id.btnNext);

        // Result code 1 carries the chosen ids back in the data extra, read here with the same
        // DiagnoseResultData fields.
        assertEquals(1, shadowOf(wizard).getResultCode());
        com.rennevan.risk.assess.data.DiagnoseResultData after = new com.rennevan.risk.assess.data.DiagnoseResultData(
                AppDriver.app(), shadowOf(wizard).getResultIntent().getStringExtra("data"));
        assertEquals(tongue, after.reqTongueId);
        assertEquals(sound, after.reqSoundId);
        assertEquals(question, after.reqQuestionId);
        assertEquals(pulse, after.reqPulseId);
    }

    @Test
    public void emptyHistoryListShowsItsEmptyTextThenNewRecordsOnPullDown() throws Exception {
        // Opened directly with the history key the activity reads, for a user with no
        // four-diagnose yet.
        final Activity history = AppDriver.start(new Intent(AppDriver.app(), TCMRecordHistoryActivity.class)
                .putExtra("history_record_key", 302));
        // The empty text becomes visible once the empty load has finished.
        assertTrue(AppDriver.waitFor(() -> history.findViewById(R.id.tvHistoryNoData).getVisibility() == View.VISIBLE, 5000));
        AppDriver.screenshot(history, "four_diagnose_history_empty");

        // A four-diagnose made meanwhile shows on pull-down.
        StubRecords.add(server, "fourDiagnoses", userId, new JSONObject().put("result", "{}"));
        XXPullToRefreshRecyclerView pull = (XXPullToRefreshRecyclerView) history.findViewById(R.id.listHistoryRecord);
        // Refresh is started through the layout's callback, as a pull-down would start it.
        pull.onBGARefreshLayoutBeginRefreshing(pull);
        rows(history, R.id.listHistoryRecord, 1);
        // The empty text is hidden again once a row is there.
        assertEquals(View.GONE, history.findViewById(R.id.tvHistoryNoData).getVisibility());
    }
}
