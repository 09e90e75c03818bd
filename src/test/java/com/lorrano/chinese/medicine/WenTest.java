/*
 * Robolectric tests of the web-page screens, which act as the page by calling the JsBridge
 * registered on each WebView under the name terminal and then check which native screens the app
 * opens. Before each test a StubServer is started, permissions are granted and a user is logged
 * in. answer() posts questionnaire answers straight to the server with the token the bridge gives
 * out, then tells the app through gotoNative to show their result. The Back tests seed the WebView
 * shadow's history, because Robolectric keeps none of its own.
 */
package com.lorrano.chinese.medicine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.common.util.Helper;
import com.lorrano.chinese.medicine.record.TCMHistoryRecordDetailActivity;
import com.lorrano.chinese.medicine.wen.TCMWenMainActivity;
import com.lorrano.chinese.medicine.wen.TCMWenResultActivity;
import com.lorrano.chinese.medicine.wen.TCMWenResultDetailActivity;
import com.rennevan.common.WebUrls;
import com.rennevan.common.data.TCMFourDiagnoseCheckData;
import com.rennevan.common.dialog.ExitDialog;
import com.rennevan.common.jsbridge.JsBridge;
import com.rennevan.stomach.healthy.StomachHealthyAssessActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import tcm.stub.server.StubServer;

/**
 * The web pages, played through their terminal bridge: wen (questionnaire, its result, detail and
 * Back) and the main screen's tabs 302 (health records) and 306 (stomach health).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WenTest {

    /**
     * A fresh server for each test; login in startServer needs it running.
     */
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = AppDriver.startServer();
        AppDriver.grantStartPermissions();
        AppDriver.login(server, "13800138000");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The main screen after a tap on the view given (a tab or a TaiJi part). */
    private static MainActivity mainAfterTap(int view) throws Exception {
        // Idling runs the queued main-looper work, so the tap's effects are complete on return.
        MainActivity main = AppDriver.start(new Intent(AppDriver.app(), MainActivity.class));
        main.findViewById(view).performClick();
        AppDriver.idle();
        return main;
    }

    /** The wen screen the TaiJi part 问 opens on the main screen. */
    private TCMWenMainActivity openWen() throws Exception {
        // Waits up to 2000 ms for the activity that the TaiJi tap started, then starts it.
        return AppDriver.start(AppDriver.nextStarted(mainAfterTap(AppResources.IdRes.imgWen), 2000));
    }

    private static WebView page(Activity activity) {
        return activity.findViewById(com.rennevan.common.ResourceIds.IdRes.webView);
    }

    private static JsBridge terminal(Activity activity) {
        // The shadow returns the object added with addJavascriptInterface under the name terminal.
        return (JsBridge) shadowOf(page(activity)).getJavascriptInterface("terminal");
    }

    /** The page's answers to one questionnaire posted, then its result asked for; the answer. */
    static JSONObject answer(StubServer server, Activity page, int cateId) throws Exception {
        // The answers are posted first, so the record exists on the server before the page tells
        // the app its id.
        JSONObject answer = postAnswers(server, terminal(page), cateId);
        // The outer param names the page userAnswer; the inner param carries the new record's id.
        terminal(page).gotoNative("{\"param\":{\"page\":\"userAnswer\",\"param\":{\"id\":" + answer.getInt("id") + "}}}");
        return answer;
    }

    /** The page's post of one questionnaire's answers, sent with the token the bridge gives it. */
    private static JSONObject postAnswers(StubServer server, JsBridge terminal, int cateId) throws Exception {
        // Fixed answers; cateId selects which questionnaire they belong to.
        String body = new JSONObject().put("cateId", cateId).put("answers", "1:A,2:C").toString();
        // The bridge's token goes in the Authorization header, as the page itself would send it.
        Request request = new Request.Builder().url(server.url() + "apiv1/diagnosis/questionUserAnswers")
                .header("Authorization", terminal.getToken())
                .post(RequestBody.create(MediaType.parse("application/json"), body)).build();
        String reply = new OkHttpClient().newCall(request).execute().body().string();
        // The reply's data field is itself a JSON string, so it is parsed a second time.
        return new JSONObject(new JSONObject(reply).getString("data"));
    }

    @Test
    public void answerShowsItsResultThenDetailAndGoesOnToQie() throws Exception {
        TCMWenMainActivity wen = openWen();
        // The guide page is asked for with the user's token, so over https.
        assertTrue(page(wen).getUrl(), page(wen).getUrl().startsWith("https://inquiry.example:69/PreGuide.html?id="));
        JsBridge terminal = terminal(wen);
        terminal.setTitle("{\"param\":\"胃肠问卷\"}");
        // Idling lets the title change reach the title bar before it is read.
        AppDriver.idle();
        TextView title = wen.findViewById(com.common.ui.R.id.tvTitleText);
        assertEquals("胃肠问卷", title.getText().toString());
        assertEquals(View.VISIBLE, wen.findViewById(com.common.ui.R.id.imgTitleLeft).getVisibility());

        JSONObject answer = answer(server, wen, 2);
        int id = answer.getInt("id");
        Intent opened = AppDriver.nextStarted(wen, 2000);
        assertEquals(TCMWenResultActivity.class.getName(), opened.getComponent().getClassName());
        TCMWenResultActivity result = AppDriver.start(opened);
        TextView number = result.findViewById(R.id.tvNumber);
        // The number is filled in after an asynchronous load, so the test waits for it.
        assertTrue(AppDriver.waitFor(() -> number.getText().length() > 0, 5000));
        assertEquals(answer.getString("title"), number.getText().toString());
        assertEquals(Helper.long2DateString(answer.getLong("createdTime")),
                ((TextView) result.findViewById(R.id.tvTime)).getText().toString());
        TextView next = result.findViewById(R.id.btnStartNext);
        assertEquals(result.getString(R.string.tcmStartQieCollect), next.getText().toString());
        AppDriver.screenshot(result, "wen_result");

        result.findViewById(R.id.frameDetail).performClick();
        Intent detail = AppDriver.nextStarted(result, 2000);
        assertEquals(TCMWenResultDetailActivity.class.getName(), detail.getComponent().getClassName());
        Activity detailScreen = AppDriver.start(detail);
        // The detail URL is inquiryFileUrl, then the record id, then the cateId of 2 as a query.
        assertEquals(WebUrls.inquiryFileUrl + id + "?cateId=2", page(detailScreen).getUrl());

        next.performClick();
        Intent qie = AppDriver.nextStarted(result, 2000);
        // The qie class is matched by name, and the diagnose data it receives must mark wen as
        // finished under this record id.
        assertEquals("com.lorrano.chinese.medicine.qie.TCMPluseSelectActivity", qie.getComponent().getClassName());
        TCMFourDiagnoseCheckData data = qie.getParcelableExtra("diagnose_data");
        assertTrue(data.mIsWenFinish);
        assertEquals(id, data.reqQuestionId);
    }

    @Test
    public void smartScreenWenPageOpensTheResultOfItsAnswer() throws Exception {
        // Fragment style 8 makes the smart screen show the wen page.
        TCMSmartActivity smart = AppDriver.start(new Intent("com.lorrano.chinese.medicine.tcmSmart")
                .setPackage(AppDriver.app().getPackageName()).putExtra("fragment_style", 8));
        // Uses questionnaire 3, and checks that the result screen gets the id of the same record.
        int id = answer(server, smart, 3).getInt("id");
        Intent opened = AppDriver.nextStarted(smart, 2000);
        assertEquals(TCMWenResultActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(id, opened.getIntExtra("id", 0));
    }

    @Test
    public void backWalksThePageHistoryThenClosesWithTheDiagnoseData() throws Exception {
        TCMWenMainActivity wen = openWen();
        WebView page = page(wen);
        String first = page.getUrl();
        // Robolectric's WebView keeps no history of its own: the first page, then the page's link.
        shadowOf(page).pushEntryToHistory(first);
        // With two entries, the first Back returns to the first page and the second finds no
        // history and closes.
        shadowOf(page).pushEntryToHistory("http://inquiry.example:69/Question.html?page=2");

        wen.onBackPressed();
        assertFalse(wen.isFinishing());
        assertEquals(first, page.getUrl());

        wen.onBackPressed();
        assertTrue(wen.isFinishing());
        // 7 is the result code the wen screen closes with, carrying the diagnose data.
        assertEquals(7, shadowOf(wen).getResultCode());
        assertTrue(shadowOf(wen).getResultIntent().hasExtra("diagnose_data"));
    }

    @Test
    public void healthRecordPageOpensTheRecordDetailAndReloadsOnItsResult() throws Exception {
        MainActivity main = mainAfterTap(R.id.taDiagnose);
        WebView page = page(main);
        // Here the id and type are sent as strings.
        terminal(main).gotoNative("{\"param\":{\"page\":\"healthDetail\",\"param\":{\"id\":\"12\",\"type\":\"1\"}}}");
        AppDriver.idle();
        ShadowActivity.IntentForResult opened = shadowOf(main).getNextStartedActivityForResult();
        // The record detail is started for a result with request code 1000.
        assertEquals(1000, opened.requestCode);
        Activity detail = AppDriver.start(new Intent(opened.intent));
        assertEquals(TCMHistoryRecordDetailActivity.class, detail.getClass());
        assertEquals(WebUrls.healthDetailUrl + "/12", page(detail).getUrl());

        // A result code of 200 makes the health page reload exactly once.
        shadowOf(main).receiveResult(opened.intent, 200, null);
        assertEquals(1, shadowOf(page).getReloadInvocations());
    }

    @Test
    public void stomachPageOpensItsArticleAndBackWalksThePageBeforeAskingToExit() throws Exception {
        MainActivity main = mainAfterTap(R.id.taSmartAssert);
        WebView page = page(main);
        // Here the article id is a number, and it ends up as the last segment of the article URL.
        terminal(main).gotoNative("{\"param\":{\"page\":\"articleDetail\",\"param\":{\"id\":5}}}");
        Activity article = AppDriver.start(AppDriver.nextStarted(main, 2000));
        assertEquals(StomachHealthyAssessActivity.class, article.getClass());
        assertEquals(WebUrls.articleDetailUrl + "/5", page(article).getUrl());
        article.onBackPressed();
        assertTrue(article.isFinishing());

        // Robolectric's WebView keeps no history of its own: the list page, then a page it links to.
        shadowOf(page).pushEntryToHistory(WebUrls.articleListUrl);
        shadowOf(page).pushEntryToHistory(WebUrls.gastricHealthInfoListUrl);
        // The first Back goes back in the page history rather than offering to exit.
        main.onBackPressed();
        assertEquals(WebUrls.articleListUrl, page.getUrl());
        assertFalse(ShadowDialog.getLatestDialog() instanceof ExitDialog);
        // On the list page with no history left, Back opens the exit dialog.
        main.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ExitDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
