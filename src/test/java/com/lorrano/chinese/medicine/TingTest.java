/*
 * Tests the Ting flow: recording a take, replaying and seeking it, uploading it, showing the
 * success screen and handing off to the next step. It also tests the recorder's rules on when a
 * take may be handed off. Small helpers tap views and advance the main looper. startedForResult
 * collects each for-result start and checks its request code. resultScreen writes the take file
 * and registers its length with the shadow media player, because the shadow recorder writes
 * nothing. Each test drives the recorder, then its result screen, then later screens, in that
 * order, starting each one from the intent the one before it recorded.
 */
package com.lorrano.chinese.medicine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lorrano.chinese.medicine.ting.data.SoundSuccessData;
import com.rennevan.common.data.TCMFourDiagnoseCheckData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;

import tcm.stub.server.StubServer;

/** Ting: a take recorded, played, sought, uploaded and its upload result; the recorder's take rules. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TingTest {

    /**
     * Created fresh in startServer for each test and stopped in stopServer.
     */
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = AppDriver.startServer();
        AppDriver.grantStartPermissions();
        // RECORD_AUDIO is granted beyond the start permissions so the recorder can begin a take.
        shadowOf(AppDriver.app()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Reads the text of a TextView as a String, for exact comparison with the expected label.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Package-visible and static so other tests can reuse it; idling after the click runs whatever
     * the click posted before the caller checks the result.
     */
    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        AppDriver.idle();
    }

    /**
     * Moves the main looper's clock forward by whole seconds. For example, idleFor(3) during
     * recording makes tvTime read 00:03 in the first test.
     */
    static void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** The next activity started for a result, waiting up to 5 s, taken off both of the shadow's lists. */
    static IntentForResult startedForResult(Activity from) throws Exception {
        // A one-element array lets the lambda store the value it polls, since a lambda can only
        // capture effectively final locals. If nothing starts within 5000 ms, next[0] stays null
        // and reading its requestCode fails the test.
        IntentForResult[] next = new IntentForResult[1];
        AppDriver.waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivityForResult()) != null, 5000);
        // The same start is popped from the plain started list as well. Otherwise a later
        // getNextStartedActivity or nextStarted call, such as the home-button check, would return
        // this older start.
        shadowOf(from).getNextStartedActivity();
        // Every for-result start in these flows uses request code 3000; any other code fails here.
        assertEquals(3000, next[0].requestCode);
        return next[0];
    }

    /**
     * Opens the result screen for the take, as the device would find it: the shadow recorder
     * writes nothing, so the take is written here and the player is told its length.
     */
    static Activity resultScreen(Intent handOff, int millis) throws Exception {
        // The recorder hands the take's path over in the tongueFile extra; the same nine bytes are
        // compared after upload in the first test.
        String path = handOff.getStringExtra("tongueFile");
        Files.write(new File(path).toPath(), new byte[]{'#', '!', 'A', 'M', 'R', '\n', 1, 2, 3});
        // The MediaInfo gives the source a duration of millis and no preparation delay; without it
        // the shadow player has no duration to report for this path.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(millis, 0));
        return AppDriver.start(handOff);
    }

    @Test
    public void taiJiTingRecordsPlaysUploadsAndShowsTheUploadResult() throws Exception {
        AppDriver.login(server, "13800138000");
        // Tapping imgTing on the main screen starts the recorder for result, and that intent is
        // started here.
        MainActivity main = AppDriver.start(new Intent(AppDriver.app(), MainActivity.class));
        main.findViewById(AppResources.IdRes.imgTing).performClick();
        Activity recorder = AppDriver.start(startedForResult(main).intent);
        tap(recorder, R.id.imgRecord);
        // Three seconds of recording must show 00:03, which ties tvTime to the main looper's
        // clock.
        idleFor(3);
        assertEquals("00:03", text(recorder, R.id.tvTime));
        AppDriver.screenshot(recorder, "ting_recording");
        // A second tap on imgRecord ends the take and hands its path to the result screen.
        tap(recorder, R.id.imgRecord);

        Intent take = startedForResult(recorder).intent;
        // A 3000 ms take must make tvAllTime read 00:03 within 5 s.
        final Activity result = resultScreen(take, 3000);
        assertTrue(AppDriver.waitFor(() -> text(result, R.id.tvAllTime).equals("00:03"), 5000));
        // tvRelistener starts playback, so one second later tvTime reads 00:01.
        tap(result, R.id.tvRelistener);
        idleFor(1);
        assertEquals("00:01", text(result, R.id.tvTime));
        AppDriver.screenshot(result, "ting_result");

        // Uploading starts the success screen for result; its SoundSuccessData comes from the data
        // extra.
        tap(result, R.id.btnTCMReUpload);
        Intent uploaded = startedForResult(result).intent;
        SoundSuccessData sound = uploaded.getParcelableExtra("data");
        assertTrue(sound.title.startsWith("WE"));
        // soundLength is 3, matching the 3000 ms registered for the take.
        assertEquals(3, sound.soundLength);
        // The local take file is removed once the upload is done.
        assertFalse(new File(take.getStringExtra("tongueFile")).exists());
        // Fetching soundUrl from the server must return the very bytes written in resultScreen, so
        // the upload sent the file unchanged.
        try (InputStream served = new URL(sound.soundUrl).openStream()) {
            assertArrayEquals(new byte[]{'#', '!', 'A', 'M', 'R', '\n', 1, 2, 3}, served.readAllBytes());
        }

        Activity done = AppDriver.start(uploaded);
        // The doc-number label must be the fixed prefix followed by the upload's title.
        assertEquals("档案编号：" + sound.title, text(done, R.id.tvTongueDocNumber));
        assertEquals("开始问诊采集", text(done, R.id.btnStartNext));
        AppDriver.screenshot(done, "ting_upload_success");
        tap(done, R.id.btnStartNext);
        Intent wen = startedForResult(done).intent;
        // The next step is named by class string; its diagnose_data must mark Ting as finished and
        // carry the uploaded sound's id as reqSoundId.
        assertEquals("com.lorrano.chinese.medicine.wen.TCMWenMainActivity", wen.getComponent().getClassName());
        TCMFourDiagnoseCheckData chain = wen.getParcelableExtra("diagnose_data");
        assertTrue(chain.mIsTingFinish);
        assertEquals(sound.id, chain.reqSoundId);
        tap(done, R.id.btnGoToHome);
        // The home button makes a plain start, not one for result. It is resolved through the
        // package manager, so the check holds however the intent names MainActivity.
        Intent home = shadowOf(done).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), AppDriver.app().getPackageManager()
                .resolveActivity(home, 0).activityInfo.name);
    }

    @Test
    public void doneBeforeAnyTakeOpensAnEmptyResultAndLaterTakesAreStoppedAndConfirmedFirst() throws Exception {
        // No login here: the recorder is started directly, and nothing in this test reaches the
        // server.
        Activity recorder = AppDriver.start(new Intent(AppDriver.app(), com.lorrano.chinese.medicine.ting.TCMTingActivity.class));
        tap(recorder, R.id.imgOk);
        Intent empty = startedForResult(recorder).intent;
        // Tapping imgOk before any recording still hands off, with an empty tongueFile.
        assertEquals("", empty.getStringExtra("tongueFile"));
        // The shadow player is told to throw on the empty source; the result screen must stay open
        // anyway.
        ShadowMediaPlayer.addException(DataSource.toDataSource(""), new IOException("setDataSource failed."));
        Activity result = AppDriver.start(empty);
        assertFalse(result.isFinishing());

        // While a take is recording, imgOk shows a toast and starts nothing. Stopping the take
        // then hands off a path ending in .mp3.
        tap(recorder, R.id.imgRecord);
        assertEquals("点击结束录音", text(recorder, R.id.tvRecord));
        tap(recorder, R.id.imgOk);
        assertEquals("请先结束录音", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(recorder).getNextStartedActivityForResult());
        tap(recorder, R.id.imgRecord);
        assertTrue(startedForResult(recorder).intent.getStringExtra("tongueFile").endsWith(".mp3"));

        // With a take already made, a further tap on imgRecord keeps the start label and raises a
        // confirm dialog. Recording starts only after its OK button is pressed, which the end
        // label then shows.
        tap(recorder, R.id.imgRecord);
        assertEquals("点击开始录音", text(recorder, R.id.tvRecord));
        android.app.Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        confirm.findViewById(com.rennevan.common.ResourceIds.IdRes.btnOk).performClick();
        AppDriver.idle();
        assertEquals("点击结束录音", text(recorder, R.id.tvRecord));
    }

    @Test
    public void aTakeUploadsAtTheFirstTryAfterAnUploadWhoseFileWasGone() throws Exception {
        // A login is needed because this test uploads to the server.
        AppDriver.login(server, "13800138000");
        Activity recorder = AppDriver.start(new Intent(AppDriver.app(), com.lorrano.chinese.medicine.ting.TCMTingActivity.class));
        tap(recorder, R.id.imgOk);
        // The first hand-off has an empty path. Its upload must fail with a "No such file or
        // directory" toast, and String.valueOf keeps the check working while no toast exists yet.
        ShadowMediaPlayer.addException(DataSource.toDataSource(""), new IOException("setDataSource failed."));
        Activity gone = AppDriver.start(startedForResult(recorder).intent);
        tap(gone, R.id.btnTCMReUpload);
        assertTrue(AppDriver.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast())
                .contains("No such file or directory"), 5000));

        // A new take after the failed upload must upload on its first try. The latest toast text
        // is the assertion message, so a failure shows why it failed.
        tap(recorder, R.id.imgRecord);
        tap(recorder, R.id.imgRecord);
        Activity result = resultScreen(startedForResult(recorder).intent, 3000);
        tap(result, R.id.btnTCMReUpload);
        Intent uploaded = AppDriver.nextStarted(result, 5000);
        assertNotNull(String.valueOf(ShadowToast.getTextOfLatestToast()), uploaded);
        assertEquals("com.rennevan.sound.record.upload.success", uploaded.getAction());
    }

    @Test
    public void dragWhilePlayingGoesOnFromTheDraggedPlaceWithTheSamePlayer() throws Exception {
        Activity recorder = AppDriver.start(new Intent(AppDriver.app(), com.lorrano.chinese.medicine.ting.TCMTingActivity.class));
        tap(recorder, R.id.imgRecord);
        tap(recorder, R.id.imgRecord);
        // A 5000 ms take gives the seek bar a 5-second span to drag across.
        Activity result = resultScreen(startedForResult(recorder).intent, 5000);
        tap(result, R.id.tvRelistener);
        idleFor(1);

        SeekBar bar = result.findViewById(R.id.skTime);
        // x sits 60% of the way across the bar's track, between its left and right padding. On
        // this 5000 ms take, 0.6 × 5000 = 3000, which is why progress must be 3000 ± 100 and
        // tvTime must read 00:03.
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * 0.6f;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart and halfway down the bar, make a
        // tap-seek with no movement.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f, 0));
        assertEquals(3000, bar.getProgress(), 100);
        assertEquals("00:03", text(result, R.id.tvTime));
        // Playback goes on from the new place: one second later tvTime reads 00:04.
        idleFor(1);
        assertEquals("00:04", text(result, R.id.tvTime));

        // A second tap on tvRelistener pauses, so both progress and time stay where they were
        // through 2 more seconds.
        tap(result, R.id.tvRelistener);
        int paused = bar.getProgress();
        idleFor(2);
        assertEquals(paused, bar.getProgress());
        assertEquals("00:04", text(result, R.id.tvTime));
    }

    @Test
    public void smartScreenHandsTheNextStepsResultToTheRecorderItHosts() throws Exception {
        // fragment_style 7 makes the smart screen host the recorder, whose imgRecord is found in
        // the smart activity itself.
        TCMSmartActivity smart = AppDriver.start(new Intent("com.lorrano.chinese.medicine.tcmSmart")
                .setPackage(AppDriver.app().getPackageName()).putExtra("fragment_style", 7));
        tap(smart, R.id.imgRecord);
        tap(smart, R.id.imgRecord);
        TCMFourDiagnoseCheckData chain = new TCMFourDiagnoseCheckData();
        chain.mIsTingFinish = true;
        // The smart screen's for-result start gets result code 7 and a chain marked Ting-finished.
        // The back button must then finish it with result code 6 and pass that chain on.
        shadowOf(smart).receiveResult(startedForResult(smart).intent, 7, new Intent().putExtra("diagnose_data", chain));

        tap(smart, R.id.imgBack);
        assertEquals(6, shadowOf(smart).getResultCode());
        TCMFourDiagnoseCheckData back = shadowOf(smart).getResultIntent().getParcelableExtra("diagnose_data");
        assertTrue(back.mIsTingFinish);
    }
}
