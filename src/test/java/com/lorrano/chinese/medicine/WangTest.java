/*
 * Robolectric tests that drive the tongue-photo flow through AppDriver against a StubServer that
 * is started before each test and stopped after it. The JpegCamera shadow replaces
 * Camera.takePicture, so the shutter either delivers a JPEG built by photo() or throws for as many
 * taps as a test sets. takePhoto walks from the main screen to the wang screen and then to
 * TongueDetectActivity, hands the detector's result back, and records photoPath. takeAndUpload
 * goes on to the commit-check screen, and analysis opens the stored result by record id. The
 * camera fields and photoPath are static, so a test must set jpeg before pressing the shutter.
 */
package com.lorrano.chinese.medicine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.hardware.Camera;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.ui.TwoTextViewLayout;

import com.lorrano.chinese.medicine.base.res.R;
import com.lorrano.chinese.medicine.wang.TCMWangCommitCheckActivity;
import com.lorrano.chinese.medicine.wang.TCMWangMainActivity;
import com.rennevan.detect.tongue.TongueDetectActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;

import java.io.ByteArrayOutputStream;

import tcm.stub.server.StubServer;

/** Wang: the tongue photo taken, uploaded, evaluated by the stand-in, and its result read. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = WangTest.JpegCamera.class)
public class WangTest {

    /** The camera hands the picture a test sets as the JPEG of each photo taken. */
    @Implements(Camera.class)
    public static class JpegCamera extends ShadowCamera {
        /**
         * Static so that a test can set it without a reference to the shadow instance Robolectric
         * creates for each Camera.
         */
        static byte[] jpeg;
        /** How many of the next photos the camera refuses, as a busy camera does. */
        static int refusals;
        /**
         * Robolectric injects the Camera being shadowed, which is passed to the callback as the
         * camera that took the picture.
         */
        @RealObject
        Camera real;

        /**
         * Only the picture callback is called; the shutter and raw callbacks are ignored.
         */
        @Implementation
        @Override
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw,
                                   Camera.PictureCallback picture) {
            // With refusals = 1, the first tap throws and leaves 0, and the second tap delivers
            // the photo.
            if (refusals > 0) {
                refusals--;
                throw new RuntimeException("takePicture failed");
            }
            // The callback runs on the caller's thread before takePicture returns.
            picture.onPictureTaken(jpeg, real);
        }
    }

    /**
     * A fresh server for each test, set in startServer and stopped in stopServer.
     */
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = AppDriver.startServer();
        // Permissions are granted before any activity starts, so no screen stops to ask for them.
        AppDriver.grantStartPermissions();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** A JPEG photo: an oval of the given colour on a grey ground. */
    private static byte[] photo(int color) {
        // A 480x640 picture with a 300x440 oval centred in it; the tests pass a reddish colour
        // when they expect a tongue result and a bluish one when they expect none.
        Bitmap bitmap = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(120, 120, 125));
        Paint paint = new Paint();
        paint.setColor(color);
        new Canvas(bitmap).drawOval(new RectF(90, 120, 390, 560), paint);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // At JPEG quality 90, the compressed bytes become what the camera hands back.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /** The next activity the app started for a result whose intent names (or resolves to) the class. */
    private static ShadowActivity.IntentForResult startedForResult(Activity from, Class<?> type) throws Exception {
        // A one-element array lets the lambda hand its match back to the enclosing method.
        ShadowActivity.IntentForResult[] found = new ShadowActivity.IntentForResult[1];
        AppDriver.waitFor(() -> {
            // Drains the activity's queue of started-for-result intents; entries that don't match
            // are consumed, so a later call will not see them.
            for (ShadowActivity.IntentForResult next; (next = shadowOf(from).getNextStartedActivityForResult()) != null; ) {
                Intent intent = new Intent(next.intent);
                // An explicit intent names its class; an implicit one is resolved through the
                // package manager to the activity that would handle it.
                String name = intent.getComponent() != null ? intent.getComponent().getClassName()
                        : AppDriver.app().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
                if (name.equals(type.getName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        }, 10000);
        // Null if nothing matched within the 10 seconds.
        return found[0];
    }

    /** The picture file of the last photo takePhoto took. */
    private static String photoPath;

    /**
     * From the TaiJi tab: the wang part, start, the tongue camera taking the photo, upload;
     * answers the commit-check screen the upload opens. Needs the JpegCamera shadow.
     */
    static TCMWangCommitCheckActivity takeAndUpload(StubServer server, int tongueColour) throws Exception {
        TCMWangMainActivity wang = takePhoto(server, tongueColour);
        wang.findViewById(R.id.btnSariUpload).performClick();
        // Starts the commit-check screen from the intent that the upload tap started for a result.
        TCMWangCommitCheckActivity check = AppDriver.start(startedForResult(wang, TCMWangCommitCheckActivity.class).intent);
        ImageView tongue = check.findViewById(R.id.imgTongue);
        // The wait ends at once if the layout has no imgTongue view; otherwise it lasts until the
        // uploaded photo is drawn.
        AppDriver.waitWithClock(() -> tongue == null || tongue.getDrawable() != null, 10000);
        return check;
    }

    /** From the TaiJi tab: the wang part, start, the tongue camera taking the photo, shown beside the example. */
    private static TCMWangMainActivity takePhoto(StubServer server, int tongueColour) throws Exception {
        // Must be set before the shutter, since the camera shadow reads it at the moment of the
        // tap.
        JpegCamera.jpeg = photo(tongueColour);
        // With the camera permission already granted, the detect screen does not stop to request
        // it.
        shadowOf(AppDriver.app()).grantPermissions(android.Manifest.permission.CAMERA);
        MainActivity main = AppDriver.start(new Intent(AppDriver.app(), MainActivity.class));
        AppDriver.login(server, "13800138000");
        main.findViewById(AppResources.IdRes.imgWang).performClick();
        TCMWangMainActivity wang = AppDriver.start(startedForResult(main, TCMWangMainActivity.class).intent);
        wang.findViewById(R.id.btnStartShoot).performClick();
        ShadowActivity.IntentForResult camera = startedForResult(wang, TongueDetectActivity.class);
        // The detect screen is started from a copy of the intent the wang screen sent.
        Activity detect = AppDriver.start(new Intent(camera.intent));
        detect.findViewById(com.rennevan.detect.tongue.R.id.btnTakePhoto).performClick();
        // The detector finishes itself once the photo is taken.
        assertTrue(AppDriver.waitFor(detect::isFinishing, 10000));
        // Delivers the detector's result code and intent to the wang screen, as the framework
        // would through onActivityResult.
        shadowOf(wang).receiveResult(camera.intent, shadowOf(detect).getResultCode(), shadowOf(detect).getResultIntent());
        // Kept so that a test can change the picture file before uploading it.
        photoPath = ((com.rennevan.common.bean.TongueData) shadowOf(detect).getResultIntent().getParcelableExtra("tongueData")).filePath;
        ImageView mine = wang.findViewById(R.id.imgTongue1);
        // imgTongue1 shows the user's photo once it has loaded; imgTongue2 holds the example
        // picture.
        assertTrue(AppDriver.waitWithClock(() -> mine.getDrawable() != null, 10000));
        assertNotNull(((ImageView) wang.findViewById(R.id.imgTongue2)).getDrawable());
        AppDriver.screenshot(wang, "wang-compare");
        return wang;
    }

    /**
     * The view must exist; this returns the text of the TwoTextViewLayout's second child when the
     * row is visible, and null when it is hidden.
     */
    private static String row(Activity activity, int id) {
        View row = activity.findViewById(id);
        return row.getVisibility() == View.VISIBLE ? ((TextView) ((TwoTextViewLayout) row).getChildAt(1)).getText().toString() : null;
    }

    /** The tongue result as a tongue message opens it. */
    private static Activity analysis(int id) throws Exception {
        // The implicit action is limited to the app's own package; the integer tongueData extra
        // and the record id select what the result screen shows.
        Activity result = AppDriver.start(new Intent("com.rennevan.wang.smart.analyze.result")
                .setPackage(AppDriver.app().getPackageName()).putExtra("tongueData", 100).putExtra("id", id));
        ImageView poster = result.findViewById(R.id.imgExample);
        // The example poster being drawn is taken as the sign that the screen has loaded.
        assertTrue(AppDriver.waitWithClock(() -> poster.getDrawable() != null, 10000));
        return result;
    }

    @Test
    public void tongueTakenUploadedAndItsResultRead() throws Exception {
        TCMWangCommitCheckActivity check = takeAndUpload(server, Color.rgb(205, 90, 100));
        AppDriver.screenshot(check, "wang-commit-check");
        // The record's document number, which the commit-check screen shows at the end of its
        // number label.
        String title = check.getIntent().getStringExtra("tongueData");
        assertTrue(((TextView) check.findViewById(R.id.tvTongueDocNumber1)).getText().toString().endsWith(title));
        assertEquals("淡红舌", row(check, R.id.tcmTongue));
        assertEquals("正常舌形", row(check, R.id.tcmTongueResult));
        assertEquals("白苔", row(check, R.id.tcmTongue2));
        assertEquals("薄苔", row(check, R.id.tcmTongue1));
        assertEquals("气血调和，多属正常", row(check, R.id.tcmTongueResult1));
        assertNotNull(((ImageView) check.findViewById(R.id.imgTongue)).getDrawable());
        check.findViewById(R.id.btnStartNext).performClick();
        // The next-step tap must start the ting screen for a result.
        assertNotNull(startedForResult(check, com.lorrano.chinese.medicine.ting.TCMTingActivity.class));

        // Reopens the same record through its id, defaulting to 0 if the extra is absent.
        Activity result = analysis(check.getIntent().getIntExtra("id", 0));
        AppDriver.screenshot(result, "wang-analysis-result");
        assertEquals(title, ((TextView) result.findViewById(R.id.tvDocNum)).getText().toString());
        assertEquals("淡红舌", row(result, R.id.tcmTongue));
        assertEquals("白苔", row(result, R.id.tcmTongue2));
        // The success layout has no tip view at all.
        assertNull(result.findViewById(R.id.tvTip));
    }

    @Test
    public void pictureWithoutATongueIsCommittedButItsResultShowsTheFailedPanel() throws Exception {
        // A bluish oval, for which the expected outcome is no recognised tongue.
        TCMWangCommitCheckActivity check = takeAndUpload(server, Color.rgb(90, 110, 160));
        String title = check.getIntent().getStringExtra("tongueData");
        assertTrue(((TextView) check.findViewById(R.id.tvTongueDocNumber)).getText().toString().endsWith(title));
        // With no tongue found, the result rows are absent from this layout.
        assertNull(check.findViewById(R.id.tcmTongue));

        Activity result = analysis(check.getIntent().getIntExtra("id", 0));
        AppDriver.screenshot(result, "wang-analysis-failed");
        // The failed panel is the visible tip.
        assertEquals(View.VISIBLE, result.findViewById(R.id.tvTip).getVisibility());
        assertNull(result.findViewById(R.id.tcmTongue));
    }

    @Test
    public void uploadTheServerRefusesClosesTheWaitAndLetsThePersonUploadAgain() throws Exception {
        TCMWangMainActivity wang = takePhoto(server, Color.rgb(205, 90, 100));
        // The picture is left empty, so the server refuses the upload.
        new java.io.FileOutputStream(photoPath).close();
        wang.findViewById(R.id.btnSariUpload).performClick();
        // The latest dialog is the waiting dialog that the upload tap opened.
        android.app.Dialog waiting = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(AppDriver.waitFor(() -> !waiting.isShowing(), 10000));
        // After the refusal the upload button is usable again.
        assertTrue(wang.findViewById(R.id.btnSariUpload).isEnabled());
    }

    @Test
    public void photoTheCameraFailsToTakeIsTakenAtTheNextTap() throws Exception {
        JpegCamera.jpeg = photo(Color.rgb(205, 90, 100));
        shadowOf(AppDriver.app()).grantPermissions(android.Manifest.permission.CAMERA);
        // Builds the detector directly, without going through the main screen.
        TongueDetectActivity detect = Robolectric.buildActivity(TongueDetectActivity.class).setup().get();
        View shutter = detect.findViewById(com.rennevan.detect.tongue.R.id.btnTakePhoto);
        JpegCamera.refusals = 1;
        shutter.performClick();
        // A refused shot leaves the detector open for another tap.
        assertFalse(detect.isFinishing());
        shutter.performClick();
        assertTrue(AppDriver.waitFor(detect::isFinishing, 10000));
        // 2000 is the result code the detector sets after a successful shot.
        assertEquals(2000, shadowOf(detect).getResultCode());
    }

    @Test
    public void tongueCameraRefusedClosesWithoutACrash() throws Exception {
        // setup() drives create, start and resume; the camera permission is not granted here, so
        // the detector requests it.
        ActivityController<TongueDetectActivity> camera = Robolectric.buildActivity(TongueDetectActivity.class).setup();
        TongueDetectActivity detect = camera.get();
        String[] asked = shadowOf(detect).getLastRequestedPermission().requestedPermissions;
        int[] refused = new int[asked.length];
        java.util.Arrays.fill(refused, android.content.pm.PackageManager.PERMISSION_DENIED);
        // Request code 100, with every requested permission denied.
        detect.onRequestPermissionsResult(100, asked, refused);
        assertTrue(detect.isFinishing());
        // Runs the rest of the lifecycle to show that teardown also completes.
        camera.pause().stop().destroy();
    }
}
