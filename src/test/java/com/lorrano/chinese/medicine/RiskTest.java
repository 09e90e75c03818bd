/*
 * Robolectric tests that drive the risk assessment tab against a local stub server, with native
 * graphics so bitmaps really encode and decode. Before each test the server starts, permissions
 * are granted and a phone number logs in; after each test the server stops. Tests tap real views
 * and pass each child screen's result back to the screen that asked for it with receiveResult.
 * They then check the server's own records through send. Shared helpers open the tab, pick
 * pictures through the album picker and lay out lists so their rows exist.
 */
package com.lorrano.chinese.medicine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.lorrano.chinese.medicine.fragment.GastrosiaFragment;
import com.rennevan.common.data.TCMFourDiagnoseCheckData;
import com.rennevan.common.TcmHelper;
import com.rennevan.common.jsbridge.JsBridge;
import com.rennevan.risk.assess.TCMGastrosiaVisitDetailActivity;
import com.rennevan.risk.assess.TCMMedicationInformationActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import tcm.stub.server.StubServer;

/** Tab 307: the risk assessment to its result, reports and chip, the import, the follow-up visit. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RiskTest {

    /**
     * Set in startServer before each test and stopped in stopServer after it; send and lastRecord
     * read its url.
     */
    private StubServer server;

    /**
     * Order matters: the server has to be up before login, and READ_MEDIA_IMAGES is granted for
     * the album picker that pick drives over the files picture writes.
     */
    @Before
    public void startServer() throws Exception {
        server = AppDriver.startServer();
        AppDriver.grantStartPermissions();
        shadowOf(AppDriver.app()).grantPermissions("android.permission.READ_MEDIA_IMAGES");
        AppDriver.login(server, "13800138000");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Tab 307 of the main screen, with its fragment. */
    private static GastrosiaFragment riskTab(MainActivity main) {
        // Idle runs the fragment switch the tap queued before currentFragment is read; the cast
        // fails if any other fragment is shown.
        main.findViewById(R.id.taRiskAssessment).performClick();
        AppDriver.idle();
        return (GastrosiaFragment) main.currentFragment;
    }

    /** The assessment screen tab 307's entry opens, once its last record has loaded. */
    private static Activity openAssessment(MainActivity main) throws Exception {
        riskTab(main).getView().findViewById(AppResources.IdRes.liRiskAssess).performClick();
        Activity assess = AppDriver.start(AppDriver.nextStarted(main, 2000));
        // The screen shows a dialog while it loads; the wait ends when the latest dialog is no
        // longer showing, and assertTrue fails the test if that never happens within the bound.
        assertTrue(AppDriver.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing(), 5000));
        return assess;
    }

    /** Taps the view; the screen it asks a result from (the only one it starts). */
    private static IntentForResult tapForResult(Activity from, View view) {
        view.performClick();
        IntentForResult asked = shadowOf(from).getNextStartedActivityForResult();
        // Clearing the queue keeps this screen from being returned again by a later
        // getNextStartedActivityForResult on the same activity.
        shadowOf(from).clearNextStartedActivities();
        return asked;
    }

    /** What the four-diagnose result dialog's risk button does from the screen that shows it. */
    private static void handToTab307(org.robolectric.android.controller.ActivityController<MainActivity> controller,
                                     TCMFourDiagnoseCheckData data) throws Exception {
        // A plain activity is the host the helper starts from; newIntent then delivers the intent
        // it started to the MainActivity already running in controller, so the onNewIntent path
        // runs instead of a fresh create.
        Activity shown = Robolectric.buildActivity(Activity.class).setup().get();
        TcmHelper.startDiagnoseActivity(shown, 101, 307, data);
        controller.newIntent(AppDriver.nextStarted(shown, 2000));
        AppDriver.idle();
    }

    private static void handBack(Activity to, IntentForResult asked, Activity screen) {
        // Feeds the child screen's result code and data to the asking screen's onActivityResult;
        // asked.intent lets the shadow find the request code that was used to start it.
        shadowOf(to).receiveResult(asked.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        AppDriver.idle();
    }

    /** On an upload screen: tap the upload frame, the album, and the file in the picker's grid. */
    private static void pick(Activity upload, File file) throws Exception {
        upload.findViewById(R.id.frUploadReport).performClick();
        IntentForResult album = tapForResult(upload,
                ShadowDialog.getLatestDialog().findViewById(com.common.ui.R.id.btn_dgPhotoPic));
        Activity picker = AppDriver.start(new Intent(album.intent));
        GridView grid = picker.findViewById(com.rennevan.common.R.id.gridview);
        assertTrue(AppDriver.waitFor(() -> grid.getAdapter().getCount() > 0, 5000));
        // Clicks every position whose item equals the file's absolute path; with no match nothing
        // is clicked.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (file.getAbsolutePath().equals(grid.getAdapter().getItem(i))) {
                grid.performItemClick(null, i, 0);
            }
        }
        // Hands the picker's result code and intent back to the upload screen's onActivityResult.
        handBack(upload, album, picker);
    }

    /** A PNG of size x size pixels in the phone's Pictures folder; an empty file for size 0. */
    private static File picture(String name, int size) throws Exception {
        // The public Pictures folder is where the album picker looks; mkdirs covers a first run
        // where the folder does not exist yet.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Size 0 writes no bytes at all, which the chip test uses to get the upload refused;
            // size 8 gives an 8 x 8 image whose width is checked after download.
            if (size > 0) {
                Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        return file;
    }

    /** What a web page of the server sends with the token the app's bridge gives it; the reply's data. */
    private JSONObject send(String method, String path, JSONObject body) throws Exception {
        // The Authorization header carries the token from a JsBridge made with no WebView, so the
        // request runs as the logged-in user, as a page's would. GET passes a null body, since
        // OkHttp rejects a body on GET and requires one on POST.
        Request request = new Request.Builder().url(server.url() + "apiv1/" + path)
                .header("Authorization", new JsBridge(null, AppDriver.app()).getToken())
                .method(method, body == null ? null : RequestBody.create(MediaType.parse("application/json"), body.toString()))
                .build();
        String reply = new OkHttpClient().newCall(request).execute().body().string();
        // The reply wraps its payload in data; that value is parsed again as its own JSON object
        // and returned.
        return new JSONObject(new JSONObject(reply).getString("data"));
    }

    private JSONObject lastRecord() throws Exception {
        // The user's latest risk-answer record for the query's cateId and appType, read straight
        // from the server.
        return send("GET", "diagnosis/riskUserAnswers/lastRecord?cateId=1&appType=1", null);
    }

    /**
     * Walks one assessment: assess is refused before the questionnaire, the questionnaire and a
     * report are added, and then assess opens the result screen with the record's id.
     */
    @Test
    public void assessmentWithQuestionnaireAndReportRunsToItsResult() throws Exception {
        MainActivity main = AppDriver.start(new Intent(AppDriver.app(), MainActivity.class));
        Activity assess = openAssessment(main);
        assess.findViewById(R.id.btnAssessNow).performClick();
        assertEquals(assess.getString(R.string.tcmRiskAssessSurveyTip), ShadowToast.getTextOfLatestToast());

        IntentForResult survey = tapForResult(assess, assess.findViewById(R.id.tcmQuestionnaireSurvey));
        Activity page = AppDriver.start(new Intent(survey.intent));
        JSONObject answers = new JSONObject().put("q1", "1").put("q2", "0").put("q3", "2");
        // The answers are posted here straight to the server, and the returned id then reaches the
        // app through gotoNative on the page's terminal bridge.
        int id = send("POST", "diagnosis/riskUserAnswers", new JSONObject().put("cateId", 1)
                .put("answerContent", answers.toString())).getInt("id");
        ((JsBridge) shadowOf((android.webkit.WebView) page.findViewById(com.rennevan.common.ResourceIds.IdRes.webView))
                .getJavascriptInterface("terminal")).gotoNative("{\"param\":{\"page\":\"userAnswer\",\"param\":{\"id\":" + id + "}}}");
        AppDriver.idle();
        // The userAnswer page with its id makes the web screen finish; its result is handed back
        // before the check mark is read.
        assertTrue(page.isFinishing());
        handBack(assess, survey, page);
        assertEquals(View.VISIBLE, assess.findViewById(R.id.imgQuestionnaireSurveyCheck).getVisibility());

        IntentForResult report = tapForResult(assess, assess.findViewById(R.id.tcmCheckReport));
        Activity upload = AppDriver.start(new Intent(report.intent));
        pick(upload, picture("report.png", 8));
        upload.findViewById(R.id.btnCommitAssess).performClick();
        assertTrue(AppDriver.waitFor(upload::isFinishing, 5000));
        assertEquals(2, shadowOf(upload).getResultCode());
        handBack(assess, report, upload);
        // The upload finishes asynchronously, so the test polls lastRecord until the record has a
        // reqInspectionReport field.
        assertTrue(AppDriver.waitFor(() -> lastRecord().has("reqInspectionReport"), 5000));
        assertEquals(View.VISIBLE, assess.findViewById(R.id.imgCheckReportCheck).getVisibility());
        String reportUrl = lastRecord().getJSONArray("reqInspectionReport").getString(0);
        // Downloading the stored URL and reading width 8 shows the server kept the picked 8 x 8
        // picture.
        assertEquals(8, Bitmap.class.cast(android.graphics.BitmapFactory.decodeStream(
                new java.net.URL(reportUrl).openStream())).getWidth());
        AppDriver.screenshot(assess, "risk_assess");

        // With both parts in place, the same button now starts the result screen by action instead
        // of showing the tip.
        assess.findViewById(R.id.btnAssessNow).performClick();
        Intent result = AppDriver.nextStarted(assess, 5000);
        assertEquals("com.lorrano.chinese.medicine.risk.assess.result", result.getAction());
        assertEquals(id, result.getIntExtra("id", -1));
        JSONObject assessed = send("GET", "diagnosis/riskUserAnswers/" + id, null);
        assertEquals(1, assessed.getInt("status"));
        assertEquals(View.GONE, assess.findViewById(R.id.imgQuestionnaireSurveyCheck).getVisibility());
    }

    @Test
    public void fourDiagnoseDataHandedToTab307IsImportedAsANewRecordOfTheUser() throws Exception {
        // The controller is kept so handToTab307 can deliver a new intent to this same activity.
        org.robolectric.android.controller.ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        TCMFourDiagnoseCheckData data = new TCMFourDiagnoseCheckData();
        data.reqTongueId = 5;
        data.reqQuestionId = 7;
        handToTab307(controller, data);
        assertTrue(main.currentFragment instanceof GastrosiaFragment);

        main.currentFragment.getView().findViewById(AppResources.IdRes.liRiskAssess).performClick();
        Activity assess = AppDriver.start(AppDriver.nextStarted(main, 2000));
        // Opening the assessment imports the handed data as a new record; the wait ends when the
        // server's last record has reqTongueId 5.
        assertTrue(AppDriver.waitFor(() -> lastRecord().optInt("reqTongueId") == 5, 5000));
        assertEquals(7, lastRecord().getInt("reqQuestionId"));
        // reqPulseId was never set on the data, so optInt falls back to -1, showing the record
        // holds no usable pulse id.
        assertEquals(-1, lastRecord().optInt("reqPulseId", -1));
        assertEquals(View.VISIBLE, assess.findViewById(R.id.imgSiZhenImportCheck).getVisibility());
    }

    @Test
    public void fourDiagnoseDataHandedWhileTab307IsShownReachesItsFragment() throws Exception {
        org.robolectric.android.controller.ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class).setup();
        // The tab is opened first, so the handed data has to reach the fragment that is already
        // shown.
        GastrosiaFragment tab = riskTab(controller.get());
        TCMFourDiagnoseCheckData data = new TCMFourDiagnoseCheckData();
        data.reqTongueId = 5;
        handToTab307(controller, data);
        assertEquals(5, ((TCMFourDiagnoseCheckData) tab.getArguments().getParcelable("diagnose_data")).reqTongueId);
    }

    @Test
    public void refusedChipUploadClosesTheWaitWithTheServersMessageThenAPictureComesBack() throws Exception {
        Activity assess = openAssessment(AppDriver.start(new Intent(AppDriver.app(), MainActivity.class)));
        IntentForResult asked = tapForResult(assess, assess.findViewById(R.id.tcmChip));
        Activity chip = AppDriver.start(new Intent(asked.intent));
        pick(chip, picture("empty.png", 0));
        chip.findViewById(R.id.btnSave).performClick();
        assertTrue(AppDriver.waitFor(() -> "没有上传文件".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(chip.isFinishing());

        // A real 8 x 8 picture is then picked on the same screen; this time the save finishes the
        // screen with result code 3.
        pick(chip, picture("chip.png", 8));
        chip.findViewById(R.id.btnSave).performClick();
        assertTrue(AppDriver.waitFor(chip::isFinishing, 5000));
        assertEquals(3, shadowOf(chip).getResultCode());
        handBack(assess, asked, chip);
        assertTrue(AppDriver.waitFor(() -> lastRecord().has("reqEchipRecord"), 5000));
        // The chip_report extra in the result equals the first reqEchipRecord entry the server
        // stored.
        assertEquals(shadowOf(chip).getResultIntent().getStringExtra("chip_report"),
                lastRecord().getJSONArray("reqEchipRecord").getString(0));
    }

    /** The list laid out in full, so each row has its view. */
    private static RecyclerView laidOut(RecyclerView list) {
        // An exact width of 1080 and an unspecified height let the list measure to the full height
        // of all its rows. Layout then creates a holder for each row, so
        // findViewHolderForAdapterPosition does not return null for a row that would be off
        // screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list;
    }

    private static View symptomRow(Activity form, int row) {
        // Lays the list out again on each call, so a row changed by setLevel has its current view.
        return laidOut(form.findViewById(R.id.listSymptom)).findViewHolderForAdapterPosition(row).itemView;
    }

    /** Taps the symptom's row on the medication form and picks the level in the dialog. */
    private static void setLevel(Activity form, int row, int levelId) {
        symptomRow(form, row).performClick();
        // levelId is the level view inside the dialog the row tap opens, such as tvMild or
        // tvServere.
        ShadowDialog.getLatestDialog().findViewById(levelId).performClick();
    }

    private static String level(Activity form, int row) {
        return ((TextView) symptomRow(form, row).findViewById(R.id.tvSymptomDescribe)).getText().toString();
    }

    @Test
    public void followUpVisitSavedWithTheMedicationFormIsListedAndChangedFromItsMessage() throws Exception {
        MainActivity main = AppDriver.start(new Intent(AppDriver.app(), MainActivity.class));
        riskTab(main).getView().findViewById(AppResources.IdRes.liRiskVisit).performClick();
        Intent visitIntent = AppDriver.nextStarted(main, 2000);
        // The logged-in user's id comes from the saved api_user_myinfo JSON in the tcmLogin
        // preferences, falling back to an empty object that has no id.
        int userId = new JSONObject(new com.common.util.data.SharedPreferencesCtrl(AppDriver.app(), "tcmLogin")
                .getString("api_user_myinfo", "{}")).getInt("id");
        assertEquals(userId, visitIntent.getIntExtra("userId", -1));
        Activity visitPage = AppDriver.start(visitIntent);
        ((JsBridge) shadowOf((android.webkit.WebView) visitPage.findViewById(com.rennevan.common.ResourceIds.IdRes.webView))
                .getJavascriptInterface("terminal")).gotoNative("{\"param\":{\"page\":\"medication\",\"param\":"
                + "{\"symptom\":{\"rib_side_fullness\":\"severe\",\"stomachache_long_time\":\"moderate\"}}}}");
        // The medication page with two symptoms makes the visit page start the medication form.
        TCMMedicationInformationActivity form = AppDriver.start(AppDriver.nextStarted(visitPage, 2000));
        AppDriver.screenshot(form, "medication_form");
        // Row order follows the symptom map: rib_side_fullness is row 0, showing severe as 重, and
        // stomachache_long_time is row 1, showing moderate as 中.
        assertEquals("重", level(form, 0));
        ((EditText) form.findViewById(R.id.etMedicationTime)).setText("2026-12-01");
        setLevel(form, 0, R.id.tvMild);
        assertEquals("轻", level(form, 0));
        form.findViewById(R.id.btnSave).performClick();
        assertTrue(AppDriver.waitFor(form::isFinishing, 5000));
        JSONArray visits = send("GET", "diagnosis/followups/my?offset=0&limit=10&deleted=false&appType=1", null)
                .getJSONArray("list");
        assertEquals(1, visits.length());
        JSONObject visit = visits.getJSONObject(0);
        assertEquals(userId, visit.getInt("userId"));
        assertEquals("mild", visit.getJSONObject("symptom").getString("rib_side_fullness"));
        JSONObject medication = visit.getJSONObject("medication");
        assertEquals("2026-12-01", medication.getString("medication_time"));
        // Severe to mild on rib_side_fullness counts as improved, and the content marks that
        // symptom true.
        assertTrue(medication.getBoolean("symptoms_improved"));
        assertTrue(medication.getJSONObject("symptoms_improved_content").getBoolean("rib_side_fullness"));

        Activity records = AppDriver.start(new Intent(AppDriver.app(),
                com.lorrano.chinese.medicine.record.TCMGastrosiaVistRecordActivity.class));
        RecyclerView list = findList((ViewGroup) records.findViewById(R.id.listHistoryRecord));
        assertTrue(AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 1, 5000));
        AppDriver.screenshot(records, "visit_records");
        laidOut(list).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = AppDriver.nextStarted(records, 2000);
        assertEquals(TCMGastrosiaVisitDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(visit.getInt("id"), detail.getIntExtra("id", -1));

        Activity messages = AppDriver.start(new Intent("com.lorrano.chinese.medicine.message.manage")
                .setPackage(AppDriver.app().getPackageName()));
        // Saving the visit leaves one system message; tapping it opens the change action with the
        // same visit id.
        messages.findViewById(com.rennevan.message.MessageResources.ResourceIds.stSystemMsg).performClick();
        RecyclerView systemList = findList((ViewGroup) messages.findViewById(
                com.rennevan.message.MessageResources.ResourceIds.listSystemMessage));
        assertTrue(AppDriver.waitFor(() -> systemList.getAdapter().getItemCount() == 1, 5000));
        laidOut(systemList).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent opened = AppDriver.nextStarted(messages, 2000);
        assertEquals("com.rennevan.mediacation.report.change", opened.getAction());
        assertEquals(visit.getInt("id"), opened.getIntExtra("id", -1));
        TCMMedicationInformationActivity change = AppDriver.start(opened);
        EditText time = change.findViewById(R.id.etMedicationTime);
        // The change form loads the saved visit, so the test waits for the saved time to appear in
        // the field.
        assertTrue(AppDriver.waitFor(() -> time.getText().toString().equals("2026-12-01"), 5000));
        AppDriver.screenshot(change, "medication_change");
        assertEquals("中", level(change, 1));
        // Row 1 goes from moderate to severe; afterwards the server holds severe for
        // stomachache_long_time.
        setLevel(change, 1, R.id.tvServere);
        time.setText("2026-12-08");
        change.findViewById(R.id.btnSave).performClick();
        assertTrue(AppDriver.waitFor(change::isFinishing, 5000));
        JSONObject changed = send("GET", "diagnosis/followups/" + visit.getInt("id"), null);
        assertEquals("severe", changed.getJSONObject("symptom").getString("stomachache_long_time"));
        assertEquals("2026-12-08", changed.getJSONObject("medication").getString("medication_time"));
        // Moderate to severe is no improvement.
        assertFalse(changed.getJSONObject("medication").getBoolean("symptoms_improved"));
    }

    /**
     * Depth-first search of the group's descendants in child order, returning the first
     * RecyclerView it meets; the group itself is not checked, and null comes back when no
     * descendant is one.
     */
    private static RecyclerView findList(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            RecyclerView found = child instanceof RecyclerView ? (RecyclerView) child
                    : child instanceof ViewGroup ? findList((ViewGroup) child) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
