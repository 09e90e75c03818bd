/*
 * Drives the pulse-taking flow end to end under Robolectric, against a local server started before
 * each test. A test opens the recorder through the main screen's buttons and feeds the camera
 * generated NV21 fingertip frames. It then uploads the take through the recorder's dialog and
 * checks the result screen, the next diagnosis step and what the server kept. The helpers are
 * static and hold no state; the only shared state is the server, started before sign-in and
 * stopped after each test. Other cases check the guide's permission gate, a dark take that is
 * refused and deleted, and saving labels on the detail screen whose grid holds 28 pulse names.
 */
package com.lorrano.chinese.medicine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.widget.TextView;

import android.support.v7.widget.RecyclerView;

import com.common.net.JsonResult;
import com.common.net.ResponseListener;
import com.lorrano.chinese.medicine.qie.TCMNewWaveformRecordActivity;
import com.lorrano.chinese.medicine.qie.TCMPluseRecord28DetailActivity;
import com.lorrano.chinese.medicine.qie.TCMVideoRecordResultActivity;
import com.lorrano.chinese.medicine.qie.view.TCMVideoRecordSurface;

import com.rennevan.common.network.TCMGetRequest;
import com.rennevan.common.network.TCMPostRequest;
import com.rennevan.common.view.TCMPullToRefreshRecyclerView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;

import tcm.stub.server.StubServer;

/** Qie: a pulse take from the camera, its upload, the stand-in's analysis and the result; label detail. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QieTest {

    /**
     * Assigned in startServer and stopped in stopServer, one per test; the result test's
     * expectation of record id 1 relies on that fresh start.
     */
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = AppDriver.startServer();
        AppDriver.grantStartPermissions();
        // Camera and microphone grants come after the general start grants; without both, the
        // pulse guide finishes instead of going on.
        allowCameraAndKnowTip();
    }

    /** Lets the camera and microphone be used and the phone's player know the half-second tip the pulse-style screen plays. */
    static void allowCameraAndKnowTip() {
        // Granted on the shadow application, so every activity started later sees them; the
        // permission test overrides them with denyPermissions.
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        String pkg = AppDriver.app().getPackageName();
        // The shadow player fails on a source it has no MediaInfo for, so the raw tip is
        // registered under the android.resource URI built from the package and the resource id;
        // the second argument 0 is the preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + pkg + "/"
                + AppDriver.app().getResources().getIdentifier("tcm_pluse_select_tip", "raw", pkg)),
                new ShadowMediaPlayer.MediaInfo(500, 0));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Opens the recorder the way a person does: TaiJi 切, the first pulse style, start. */
    private TCMNewWaveformRecordActivity openRecorder() throws Exception {
        AppDriver.login(server, "13800138000");
        MainActivity main = AppDriver.start(new Intent(AppDriver.app(), MainActivity.class));
        main.findViewById(AppResources.IdRes.imgQie).performClick();
        // Robolectric records started intents without launching them, so each step reads the next
        // intent from the shadow within 2000 ms and starts it by hand.
        return recorderFrom(AppDriver.start(AppDriver.nextStarted(main, 2000)));
    }

    /** From the pulse-style screen: the first pulse style, then start on its guide. */
    static TCMNewWaveformRecordActivity recorderFrom(Activity select) throws Exception {
        select.findViewById(R.id.btnSariPluse1).performClick();
        Activity guide = AppDriver.start(AppDriver.nextStarted(select, 2000));
        // Idling runs the guide's posted work before the start tap.
        AppDriver.idle();
        guide.findViewById(R.id.btnStartRecord).performClick();
        return AppDriver.start(AppDriver.nextStarted(guide, 2000));
    }

    /** Fingertip frames for 15 s at the camera's 10 frames a second: red, beating at the rate given (0: dark). */
    static void record(TCMNewWaveformRecordActivity recorder, int beatsPerMinute) throws Exception {
        TCMVideoRecordSurface surface = recorder.findViewById(R.id.vrRecord);
        // The private camera field is declared on VideoRecordTextureView, not on the surface's own
        // class, so it is read from that class by reflection.
        java.lang.reflect.Field field = us.renbenix.svideo.view.VideoRecordTextureView.class.getDeclaredField("camera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(surface);
        Camera.Parameters parameters = camera.getParameters();
        // Set before the record tap so recording starts at ten frames a second; 150 frames then
        // span 15 s.
        parameters.setPreviewFrameRate(10);
        camera.setParameters(parameters);
        recorder.findViewById(R.id.imgRecord).performClick();
        // Frames must match the preview size, which sizes each NV21 buffer at w*h*3/2 bytes.
        int w = surface.getPreviewWidth();
        int h = surface.getPreviewHeight();
        for (int i = 0; i < 150; i++) {
            // Red swings 25 around 190 at beats/60 cycles a second, sampled every tenth of a
            // second: at 72 bpm that is 1.2 Hz, about 8.3 frames a beat, so frame 0 gives 190 and
            // frame 2 about 215. Rate 0 gives a flat 10 on every channel.
            double red = beatsPerMinute == 0 ? 10 : 190 + 25 * Math.sin(2 * Math.PI * beatsPerMinute / 60.0 * i / 10);
            double other = beatsPerMinute == 0 ? 10 : 20;
            shadowOf(camera).invokePreviewCallback(nv21(w, h, red, other));
            final int frames = i + 1;
            // Waits until the surface has read this frame before handing over the next, so frames
            // arrive one at a time.
            AppDriver.waitFor(() -> surface.getRedList().size() >= frames, 5000);
            // Advances the main looper's clock by one frame's time, keeping the recorder's timers
            // in step with the frames.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /**
     * Builds a flat-colour NV21 frame: a full-size Y plane followed by interleaved V,U pairs at
     * quarter resolution.
     */
    private static byte[] nv21(int w, int h, double r, double gb) {
        byte[] frame = new byte[w * h * 3 / 2];
        // BT.601 full-range conversion with green equal to blue, so 0.587+0.114 becomes 0.701. For
        // r=190 and gb=20 this gives y=71, v=213 and u=99; the dark frame gives y=10 and v=u=128.
        // The byte cast keeps the low 8 bits, so 213 is stored as -43 with the right bit pattern.
        byte y = (byte) Math.round(0.299 * r + 0.701 * gb);
        byte v = (byte) Math.round(128 + 0.5 * r - 0.5 * gb);
        byte u = (byte) Math.round(128 - 0.168736 * r + 0.168736 * gb);
        java.util.Arrays.fill(frame, 0, w * h, y);
        // NV21 puts V before U in each chroma pair.
        for (int i = w * h; i < frame.length; i += 2) {
            frame[i] = v;
            frame[i + 1] = u;
        }
        return frame;
    }

    /** Uploads the take from the dialog the recorder shows; the result screen's intent. */
    static Intent upload(TCMNewWaveformRecordActivity recorder) throws Exception {
        // The phone's player reads the take's length from its AVI header: frame time times frames.
        String avi = recorder.getVideoPath();
        // The avih data begins after the 12-byte RIFF header, the 12-byte LIST header and the
        // 8-byte chunk header. Offset 32 is therefore microseconds per frame and offset 48 the
        // total frames, both little-endian.
        try (RandomAccessFile file = new RandomAccessFile(avi, "r")) {
            ByteBuffer header = ByteBuffer.allocate(52).order(ByteOrder.LITTLE_ENDIAN);
            file.readFully(header.array());
            // Microseconds times frames over 1000 gives milliseconds, computed in long so the
            // product cannot overflow int: 100000 µs times 150 frames gives 15000 ms.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(avi),
                    new ShadowMediaPlayer.MediaInfo((int) ((long) header.getInt(32) * header.getInt(48) / 1000), 0));
        }
        Dialog upload = ShadowDialog.getLatestDialog();
        assertTrue(upload.isShowing());
        // The app's started activities are one list, newest first: drop the earlier ones to await the result screen.
        while (shadowOf(recorder).getNextStartedActivity() != null) {
            continue;
        }
        // Confirming starts the upload; the result screen's intent is allowed 10 s because it
        // comes only after the server round trip.
        upload.findViewById(R.id.btnOk).performClick();
        return AppDriver.nextStarted(recorder, 10000);
    }

    /** Storage is never granted from API 33 on; the guide goes on only with both camera and microphone. */
    @Test
    public void pulseGuideGoesOnOnlyWithCameraAndMicrophone() throws Exception {
        // Everything is denied first so only each answer's grants count; storage stays denied in
        // both cases.
        shadowOf(AppDriver.app()).denyPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Camera alone is not enough: the guide finishes.
        assertTrue(guideAnswered(Manifest.permission.CAMERA).isFinishing());
        assertFalse(guideAnswered(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO).isFinishing());
    }

    /** Opens the pulse guide and answers its permission request, allowing only the permissions given. */
    private static Activity guideAnswered(String... allowed) throws Exception {
        // The guide is opened by its action within this app's package and asks for permissions as
        // it starts.
        Activity guide = AppDriver.start(new Intent("com.rennevan.qie.main").setPackage(AppDriver.app().getPackageName()));
        // The recorded request fixes the order the answers must follow.
        String[] asked = shadowOf(guide).getLastRequestedPermission().requestedPermissions;
        int[] answers = new int[asked.length];
        for (int i = 0; i < asked.length; i++) {
            // Example: allowed CAMERA with asked CAMERA, RECORD_AUDIO gives GRANTED then DENIED.
            answers[i] = java.util.Arrays.asList(allowed).contains(asked[i])
                    ? android.content.pm.PackageManager.PERMISSION_GRANTED : android.content.pm.PackageManager.PERMISSION_DENIED;
        }
        // The guide's reaction, finishing or not, is what the test checks.
        guide.onRequestPermissionsResult(100, asked, answers);
        return guide;
    }

    @Test
    public void pulseTakeIsUploadedAnalysedAndItsResultShown() throws Exception {
        TCMNewWaveformRecordActivity recorder = openRecorder();
        record(recorder, 72);
        AppDriver.screenshot(recorder, "qie-upload");
        Intent result = upload(recorder);
        // Built with a controller rather than AppDriver.start so the screen can be destroyed at
        // the end and its file cleanup checked.
        org.robolectric.android.controller.ActivityController<TCMVideoRecordResultActivity> screen =
                org.robolectric.Robolectric.buildActivity(TCMVideoRecordResultActivity.class, result).setup();
        TCMVideoRecordResultActivity shown = screen.get();
        android.widget.ImageView trace = shown.findViewById(R.id.imgResult);
        // The picture loader hands its pictures over in batches after a delay of the phone's clock.
        assertTrue(AppDriver.waitWithClock(() -> trace.getDrawable() != null, 5000));
        AppDriver.screenshot(shown, "qie-result");
        assertEquals("平脉", ((TextView) shown.findViewById(R.id.tvPluseAnalyzeResult)).getText().toString());
        // The title ends with the record number: QZ, today's date as yyyyMMdd and a five-digit
        // sequence, 00001 for the first take on a fresh server.
        assertTrue(((TextView) shown.findViewById(R.id.tvTitle)).getText().toString().endsWith("QZ"
                + new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date()) + "00001"));

        // Going on passes the diagnose data to the next step, with the pulse step marked done and
        // the new record's id.
        shown.findViewById(R.id.btnStartNext).performClick();
        Intent next = AppDriver.nextStarted(shown, 2000);
        assertEquals("com.lorrano.chinese.medicine.wang.TCMWangMainActivity", next.getComponent().getClassName());
        com.rennevan.common.data.TCMFourDiagnoseCheckData marked = next.getParcelableExtra("diagnose_data");
        assertTrue(marked.mIsQieFinish);
        assertEquals(1, marked.reqPulseId);

        // The server's copy must point at uploaded files for both the video and its poster.
        JSONObject kept = send(shown, "GET", "diagnosis/pulses/1", null);
        assertTrue(kept.getString("mediaUrl").contains("/files/pulse/") && kept.getString("poster").contains("/files/pulse/"));
        // The result picture is a local file named in the intent's data; it exists only while the
        // result screen lives.
        File picture = new File(((com.lorrano.chinese.medicine.qie.data.TCMQieResultData) result.getParcelableExtra("data")).picPath);
        assertTrue(picture.exists());
        screen.destroy();
        assertFalse(picture.exists());
    }

    @Test
    public void darkTakeFindsNoFingerAndIsDeleted() throws Exception {
        TCMNewWaveformRecordActivity recorder = openRecorder();
        // Dark frames show no fingertip, so the recorder reports an error instead of offering an
        // upload.
        record(recorder, 0);
        assertEquals(recorder.getString(R.string.tcmPluseRecordError), ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog() instanceof com.lorrano.chinese.medicine.qie.dialog.RecordSuccessDialog);
        File take = new File(recorder.getVideoPath());
        // The take is deleted asynchronously, so this polls for up to 5 s.
        assertTrue(AppDriver.waitFor(() -> !take.exists(), 5000));
    }

    /** Sends a request through the app's own request classes as the signed-in user; the answer's data. */
    private static JSONObject send(Activity from, String method, String path, String body) throws Exception {
        // A one-slot array lets the anonymous listener hand its result out, since a captured local
        // must be effectively final.
        JsonResult[] answer = new JsonResult[1];
        // Success and error both fill the slot, so the wait ends either way and an error's data is
        // returned as well.
        ResponseListener listener = new ResponseListener() {
            @Override
            public void onSuccess(JsonResult result) {
                answer[0] = result;
            }

            @Override
            public void onError(JsonResult error) {
                answer[0] = error;
            }
        };
        // Paths go on the app's configured base URL, so requests reach the server the app uses.
        String url = com.common.net.ApiUrl.getBaseUrl() + path;
        if (method.equals("POST")) {
            new TCMPostRequest(from, url, body, listener).startAsync();
        } else {
            new TCMGetRequest(from, url, listener).startAsync();
        }
        // startAsync returns at once; the answer is polled for up to 5 s.
        assertTrue(AppDriver.waitFor(() -> answer[0] != null, 5000));
        return new JSONObject(answer[0].getString("data"));
    }

    private static TCMPluseRecord28DetailActivity openDetail(int id) throws Exception {
        // The id, type 1 and userId -1 extras select the record the screen loads.
        TCMPluseRecord28DetailActivity detail = AppDriver.start(new Intent("com.rennevan.video.record.qie.record.detail")
                .setPackage(AppDriver.app().getPackageName()).putExtra("id", id).putExtra("type", 1).putExtra("userId", -1));
        RecyclerView grid = ((TCMPullToRefreshRecyclerView) detail.findViewById(R.id.list28Pluse)).getRefreshableView();
        // Ready only when the adapter exists and holds all 28 pulse names.
        assertTrue(AppDriver.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 28, 5000));
        AppDriver.screenshot(detail, "qie-label-detail");
        return detail;
    }

    private static void tapPulse(Activity detail, String name) {
        RecyclerView grid = ((TCMPullToRefreshRecyclerView) detail.findViewById(R.id.list28Pluse)).getRefreshableView();
        // Only rows that have a view are searched, and every row whose name matches is clicked.
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView item = grid.getChildAt(i).findViewById(R.id.tvPluseResult);
            if (item.getText().toString().equals(name)) {
                item.performClick();
            }
        }
    }

    @Test
    public void labelDetailSavesTheLabelsKeepingTheLengthAndReopensUnchanged() throws Exception {
        AppDriver.login(server, "13800138000");
        MainActivity main = AppDriver.start(new Intent(AppDriver.app(), MainActivity.class));
        // The record is created through the app's request class with a 15-second length and no
        // labels; only its id is kept.
        int id = send(main, "POST", "diagnosis/pulses?fetchRsp=0",
                "{\"soundType\":1,\"mediaUrl\":\"v.avi\",\"mediaLength\":15,\"poster\":\"\"}").getInt("id");

        TCMPluseRecord28DetailActivity detail = openDetail(id);
        // A hand, a finger and one pulse name are chosen, then saved with the title bar's right
        // button.
        detail.findViewById(R.id.tvLeft).performClick();
        detail.findViewById(R.id.tvFinger1).performClick();
        tapPulse(detail, "浮");
        AppDriver.screenshot(detail, "qie-label-detail-changed");
        detail.findViewById(R.id.btnTitleRight).performClick();
        // The save is confirmed by the edit-success toast, awaited for up to 5 s.
        assertTrue(AppDriver.waitFor(() -> detail.getString(R.string.tcmEditSuccess).equals(ShadowToast.getTextOfLatestToast()), 5000));

        JSONObject saved = send(main, "GET", "diagnosis/pulses/" + id, null);
        // The three choices come back as one list in tap order, and the length stays 15, so saving
        // labels leaves the media length alone.
        assertEquals("[\"左手\",\"单按\",\"浮\"]", saved.getJSONArray("label28result").toString());
        assertEquals(15, saved.getInt("mediaLength"));

        TCMPluseRecord28DetailActivity again = openDetail(id);
        // Reopening loads the saved labels into the edit field.
        assertTrue(((TextView) again.findViewById(R.id.tvPluseEdit)).getText().toString().contains("浮"));
        again.onBackPressed();
        assertTrue(again.isFinishing());
    }
}
