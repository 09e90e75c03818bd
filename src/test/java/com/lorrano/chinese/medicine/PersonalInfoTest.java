/*
 * Drives the user centre's personal info, avatar, phone change, real-name check, feedback and
 * signature upload under Robolectric with native graphics. Each test starts signed in against a
 * fresh StubServer. Screens are reached by tapping through MainActivity in fromUserCentre. A
 * screen started for a result goes through follow, which records the request in a one-slot array,
 * then handBack, which returns that screen's result; they must be called in that order with the
 * same slot. Outcomes are checked in the cached profile in "tcmLogin", in the page's rows, and in
 * the server's own record, which get reads with the current bearer token.
 */
package com.lorrano.chinese.medicine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import com.altarel.name.auth.AppResources;
import com.common.ui.load.TextAndEditLayout;
import com.common.util.data.SharedPreferencesCtrl;
import com.rennevan.common.ResourceIds;
import com.rennevan.common.data.TCMConfigData;
import com.rennevan.common.persion.TCMPersionInfoItem;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import tcm.stub.server.StubServer;

/** The user centre's personal info against the stand-in: profile edits, avatar, phone, real name, signature. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PersonalInfoTest {

    private static final String MOBILE = "13800138000";
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = AppDriver.startServer();
        AppDriver.grantStartPermissions();
        // Every test starts signed in, so get can always read a token from TCMApplication.
        AppDriver.login(server, MOBILE);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Opens personal info from the user centre tab and waits for the profile to load. */
    private Activity openInfo() throws Exception {
        // An empty phone row means the profile has not arrived yet; waiting for its text makes the
        // page ready to edit.
        Activity info = fromUserCentre(com.lorrano.chinese.medicine.AppResources.IdRes.taPersionInfo);
        assertTrue(AppDriver.waitFor(() -> row(info, ResourceIds.IdRes.stPhone).length() > 0, 5000));
        return info;
    }

    /** The screen an entry of the user centre tab opens. */
    private static Activity fromUserCentre(int entry) throws Exception {
        // Starts a new MainActivity on every call and idles after opening the user centre tab
        // before tapping the entry. The entry's recorded start is then started through AppDriver,
        // since Robolectric only records it.
        MainActivity main = AppDriver.start(new Intent(AppDriver.app(), MainActivity.class));
        main.findViewById(R.id.taHealthRecord).performClick();
        AppDriver.idle();
        main.findViewById(entry).performClick();
        return AppDriver.start(AppDriver.nextStarted(main, 2000));
    }

    private static String row(Activity activity, int id) {
        // A row shows its current value as its right-hand text.
        return ((TCMPersionInfoItem) activity.findViewById(id)).getRightText();
    }

    private static JSONObject cached() throws Exception {
        // The "{}" default turns a missing profile into an empty object, on which getString throws
        // instead of returning null.
        return new JSONObject(new SharedPreferencesCtrl(AppDriver.app(), "tcmLogin").getString("api_user_myinfo", "{}"));
    }

    /** Starts the screen the activity asked a result of; the caller hands the result back with handBack. */
    private static Activity follow(Activity from, IntentForResult[] asked) throws Exception {
        // Pops the next start-for-result into the caller's slot and starts a copy of its intent. A
        // null here fails the test at once; otherwise handBack later reads the slot.
        asked[0] = shadowOf(from).getNextStartedActivityForResult();
        assertNotNull(asked[0]);
        return AppDriver.start(new Intent(asked[0].intent));
    }

    private static void handBack(Activity from, IntentForResult asked, Activity screen) {
        // Delivers the screen's result code and result intent, with the original request intent,
        // to the caller's onActivityResult. It then runs whatever that handler posted.
        shadowOf(from).receiveResult(asked.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        AppDriver.idle();
    }

    /** Picks the one album picture from the photo dialog the screen shows and hands it back. */
    private static void pickFromAlbum(Activity screen) throws Exception {
        // Only one picture is placed in the album for these tests, so the grid must settle at one
        // item. Item 0 is picked and the picker's result goes back to the screen.
        ShadowDialog.getLatestDialog().findViewById(com.common.ui.R.id.btn_dgPhotoPic).performClick();
        IntentForResult[] asked = new IntentForResult[1];
        Activity picker = follow(screen, asked);
        GridView grid = picker.findViewById(com.rennevan.common.R.id.gridview);
        assertTrue(AppDriver.waitFor(() -> grid.getAdapter().getCount() == 1, 5000));
        grid.performItemClick(null, 0, 0);
        handBack(screen, asked[0], picker);
    }

    /** A person drags the picker wheel all the way up and confirms: the last option. */
    private static void pickLast(Dialog picker) {
        // The drag starts at y 100000 and ends at 0, far beyond any list of options, so the wheel
        // always stops on its last option before tvOk confirms it.
        View wheel = picker.findViewById(ResourceIds.ViewIds.wvPersionInfo);
        long now = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100000, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, 0, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 0, 0));
        picker.findViewById(ResourceIds.ViewIds.tvOk).performClick();
    }

    private static File picture(File folder, String name) throws Exception {
        folder.mkdirs();
        File file = new File(folder, name);
        // The whole picture is one colour, 0xff3366cc, so any scaled or cropped copy keeps red
        // 0x33 and blue 0xcc, which isPhoto checks.
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the file's length can be compared with the bytes the server
            // later returns.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static byte[] fetch(String url) throws Exception {
        // Reads the whole answer into memory; the tests compare its length with the file that was
        // sent.
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    public void editedFieldsAreKeptByTheServerAndShownAfterReload() throws Exception {
        Activity info = openInfo();
        info.findViewById(ResourceIds.IdRes.stUserName).performClick();
        Dialog name = ShadowDialog.getLatestDialog();
        ((com.common.ui.load.LoadInputLayout) name.findViewById(ResourceIds.ViewIds.liUserName)).setEditText("");
        // Saving with an empty name must be refused with the dialog still open; only the non-empty
        // name that follows is sent.
        name.findViewById(com.common.ui.R.id.btnTitleRight).performClick();
        assertTrue(name.isShowing());
        ((com.common.ui.load.LoadInputLayout) name.findViewById(ResourceIds.ViewIds.liUserName)).setEditText("青木");
        name.findViewById(com.common.ui.R.id.btnTitleRight).performClick();
        // The name counts as saved once the cached profile carries it.
        assertTrue(AppDriver.waitFor(() -> "青木".equals(cached().getString("nickName")), 5000));

        info.findViewById(ResourceIds.IdRes.stSex).performClick();
        // pickLast chooses each picker's last option; the test expects sex "2", blood type "AB"
        // and height "249".
        pickLast(ShadowDialog.getLatestDialog());
        assertTrue(AppDriver.waitFor(() -> "2".equals(cached().getString("sex")), 5000));
        info.findViewById(ResourceIds.IdRes.stBlood).performClick();
        pickLast(ShadowDialog.getLatestDialog());
        assertTrue(AppDriver.waitFor(() -> "AB".equals(cached().getString("bloodType")), 5000));
        info.findViewById(ResourceIds.IdRes.stHeight).performClick();
        pickLast(ShadowDialog.getLatestDialog());
        assertTrue(AppDriver.waitFor(() -> "249".equals(cached().getString("height")), 5000));

        // A second page, loaded anew, must show the saved values, with sex 2 shown by its label
        // and the height with a cm suffix.
        Activity again = openInfo();
        AppDriver.screenshot(again, "personal_info_edited");
        assertEquals("青木", row(again, ResourceIds.IdRes.stUserName));
        assertEquals("女", row(again, ResourceIds.IdRes.stSex));
        assertEquals("AB", row(again, ResourceIds.IdRes.stBlood));
        assertEquals("249cm", row(again, ResourceIds.IdRes.stHeight));
    }

    @Test
    public void avatarPickedFromTheAlbumIsCroppedUploadedAndShown() throws Exception {
        File photo = picture(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "me.png");
        Activity info = openInfo();
        info.findViewById(ResourceIds.IdRes.stPersionPhoto).performClick();
        // The album route: request 5001 starts the picker, then request 5003 starts the crop, and
        // each result is handed back in turn.
        ShadowDialog.getLatestDialog().findViewById(com.common.ui.R.id.btn_dgPhotoPic).performClick();
        IntentForResult[] asked = new IntentForResult[1];
        Activity picker = follow(info, asked);
        assertEquals(5001, asked[0].requestCode);
        GridView grid = picker.findViewById(com.rennevan.common.R.id.gridview);
        assertTrue(AppDriver.waitFor(() -> grid.getAdapter().getCount() == 1, 5000));
        // The picker lists files by absolute path, and the one PNG in Pictures is its only item.
        assertEquals(photo.getAbsolutePath(), grid.getAdapter().getItem(0));
        grid.performItemClick(null, 0, 0);
        handBack(info, asked[0], picker);

        Activity crop = follow(info, asked);
        assertEquals(5003, asked[0].requestCode);
        // Confirming the crop with its right title button produces the result that is handed back.
        crop.findViewById(com.common.ui.R.id.btnTitleRight).performClick();
        handBack(info, asked[0], crop);
        // The upload counts as done once the cached avatar URL points into /files/avater/.
        assertTrue(AppDriver.waitFor(() -> cached().getString("avater").contains("/files/avater/"), 5000));
        Bitmap uploaded = android.graphics.BitmapFactory.decodeStream(new URL(cached().getString("avater")).openStream());
        // The 300 by 200 picture comes back 200 by 200, a square as tall as its short side.
        assertEquals(200, uploaded.getWidth());
        assertEquals(200, uploaded.getHeight());
        // The server's own record must carry the same URL the app cached.
        assertEquals(cached().getString("avater"), new JSONObject(fetchMe()).getString("avater"));
        android.widget.ImageView head = info.findViewById(ResourceIds.IdRes.imgPersionPhoto);
        // Polls with AppDriver.waitWithClock until the head view shows the test picture's colours.
        assertTrue(AppDriver.waitWithClock(() -> isPhoto(head), 5000));
        AppDriver.screenshot(info, "personal_info_avatar");
    }

    @Test
    public void avatarTheServerRefusesClosesTheWait() throws Exception {
        // Only puts the one album picture in place; its path is not needed here.
        picture(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "me.png");
        Activity info = openInfo();
        info.findViewById(ResourceIds.IdRes.stPersionPhoto).performClick();
        pickFromAlbum(info);
        IntentForResult[] asked = new IntentForResult[1];
        Activity crop = follow(info, asked);
        crop.findViewById(com.common.ui.R.id.btnTitleRight).performClick();
        // The cropped picture is left empty, so the server refuses the upload.
        new FileOutputStream(shadowOf(crop).getResultIntent().getStringExtra("extra_result_items")).close();
        // Handing back the emptied crop makes the app upload it. The latest dialog after that is
        // the waiting one, and it must close once the upload is refused.
        handBack(info, asked[0], crop);
        Dialog waiting = ShadowDialog.getLatestDialog();
        assertTrue(AppDriver.waitFor(() -> !waiting.isShowing(), 5000));
    }

    /** The view shows the blue test picture. */
    private static boolean isPhoto(android.widget.ImageView view) {
        // Only a BitmapDrawable can hold the picture; any other drawable, or none, counts as not
        // shown.
        if (!(view.getDrawable() instanceof android.graphics.drawable.BitmapDrawable)) {
            return false;
        }
        Bitmap shown = ((android.graphics.drawable.BitmapDrawable) view.getDrawable()).getBitmap();
        // Samples the centre pixel and allows a difference under 8 in red and in blue; green is
        // not checked.
        int middle = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
        return Math.abs(android.graphics.Color.blue(middle) - 0xcc) < 8 && Math.abs(android.graphics.Color.red(middle) - 0x33) < 8;
    }

    private String fetchMe() throws Exception {
        // Reads the signed-in user's record from the server.
        return get("accounts/users/me");
    }

    /** The data the server answers the signed-in user's GET of the path with. */
    private String get(String path) throws Exception {
        // Builds the URL as server.url() plus "apiv1/" plus the path. The token comes from the
        // in-memory user, so the caller must still be signed in. It returns the data field as text
        // for the caller to parse.
        java.net.HttpURLConnection connection = (java.net.HttpURLConnection)
                new URL(server.url() + "apiv1/" + path).openConnection();
        connection.setRequestProperty("Authorization", "Bearer " + TCMApplication.getUserInfoData().mToken);
        try (InputStream in = connection.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), "UTF-8")).getString("data");
        }
    }

    @Test
    public void cameraPhotoReachesTheCrop() throws Exception {
        shadowOf(AppDriver.app()).grantPermissions(android.Manifest.permission.CAMERA);
        // installCamera registers a camera app, so the app's capture intent resolves.
        installCamera();
        Activity info = openInfo();
        info.findViewById(ResourceIds.IdRes.stPersionPhoto).performClick();
        ShadowDialog.getLatestDialog().findViewById(com.common.ui.R.id.btn_dgPhotoCamera).performClick();
        // The camera route starts with request 5002 and passes an EXTRA_OUTPUT Uri for the photo.
        IntentForResult shot = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(5002, shot.requestCode);
        Uri output = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The test acts as the camera: it writes a PNG's bytes into the Uri the app handed out,
        // then answers RESULT_OK with no data. The app must therefore read the photo from that
        // Uri.
        File taken = picture(AppDriver.app().getCacheDir(), "shot.png");
        try (OutputStream out = info.getContentResolver().openOutputStream(output)) {
            out.write(java.nio.file.Files.readAllBytes(taken.toPath()));
        }
        shadowOf(info).receiveResult(shot.intent, Activity.RESULT_OK, null);
        // The crop is started with request 5003 on a file holding exactly the written bytes.
        IntentForResult crop = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(5003, crop.requestCode);
        assertEquals(taken.length(), new File(crop.intent.getStringExtra("path")).length());
    }

    /** A camera app on the phone; FileProvider forgets the folders of the tests before (one process, new apps). */
    private static void installCamera() throws Exception {
        // FileProvider keeps its path roots in the static sCache map. Clearing it by reflection
        // makes the roots be read again for the current application.
        java.lang.reflect.Field roots = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        // A minimal ResolveInfo is enough for the package manager to answer ACTION_IMAGE_CAPTURE
        // with an activity.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "Camera";
        shadowOf(AppDriver.app().getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
    }

    /** Settings, opened from the user centre, then its feedback entry. */
    private Activity openFeedback() throws Exception {
        // Settings comes from the user centre's taSet entry, and feedback from the stFeedback
        // entry in settings.
        Activity settings = fromUserCentre(com.lorrano.chinese.medicine.AppResources.IdRes.taSet);
        settings.findViewById(com.lorrano.chinese.medicine.resources.ResourceIndex.ViewIds.stFeedback).performClick();
        return AppDriver.start(AppDriver.nextStarted(settings, 2000));
    }

    @Test
    public void feedbackWithAPictureIsKeptByTheServer() throws Exception {
        File photo = picture(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "slow.png");
        Activity feedback = openFeedback();
        ((android.widget.EditText) feedback.findViewById(R.id.etFeedback)).setText("报告打开很慢");
        ((android.widget.EditText) feedback.findViewById(R.id.etEmail)).setText("me@example.com");
        feedback.findViewById(R.id.fbSelectPhoto).performClick();
        pickFromAlbum(feedback);
        // After one picture the counter reads "1/3", and the first photo slot must get a drawable.
        assertEquals("1/3", ((android.widget.TextView) feedback.findViewById(R.id.tvPicNumber)).getText().toString());
        android.widget.ImageView slot = feedback.findViewById(R.id.fbImagPhoto1).findViewById(R.id.imgPhoto);
        assertTrue(AppDriver.waitWithClock(() -> slot.getDrawable() != null, 5000));
        AppDriver.screenshot(feedback, "feedback_with_picture");

        feedback.findViewById(R.id.btnCommit).performClick();
        // Sending must finish the feedback screen. The first entry of the server's "my" list must
        // then carry the text, the email and a screenshot of the PNG's exact length.
        assertTrue(AppDriver.waitWithClock(feedback::isFinishing, 8000));
        JSONObject kept = new JSONObject(get("info/feedbacks/my")).getJSONArray("list").getJSONObject(0);
        assertEquals("报告打开很慢", kept.getString("content"));
        assertEquals("me@example.com", kept.getString("email"));
        assertEquals(photo.length(), fetch(kept.getJSONArray("screenshots").getString(0)).length);
    }

    @Test
    public void feedbackWithAPictureSentOfflineClosesTheWaitAndStays() throws Exception {
        picture(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "slow.png");
        Activity feedback = openFeedback();
        ((android.widget.EditText) feedback.findViewById(R.id.etFeedback)).setText("报告打开很慢");
        feedback.findViewById(R.id.fbSelectPhoto).performClick();
        pickFromAlbum(feedback);
        // With no active network the send fails offline; the waiting dialog must close and the
        // screen stay open.
        shadowOf(feedback.getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(null);
        feedback.findViewById(R.id.btnCommit).performClick();
        Dialog waiting = ShadowDialog.getLatestDialog();
        assertTrue(AppDriver.waitFor(() -> !waiting.isShowing(), 5000));
        assertFalse(feedback.isFinishing());
    }

    @Test
    public void cameraAskedFromFeedbackOpensOnceThePermissionIsGranted() throws Exception {
        installCamera();
        Activity feedback = openFeedback();
        feedback.findViewById(R.id.fbSelectPhoto).performClick();
        ShadowDialog.getLatestDialog().findViewById(com.common.ui.R.id.btn_dgPhotoCamera).performClick();
        // Without CAMERA the camera button asks for permissions with request 100. Robolectric
        // records this as a started ACTION_REQUEST_PERMISSIONS intent.
        assertEquals(100, shadowOf(feedback).getLastRequestedPermission().requestCode);
        assertEquals(android.content.pm.PackageManager.ACTION_REQUEST_PERMISSIONS,
                shadowOf(feedback).getNextStartedActivityForResult().intent.getAction());
        shadowOf(AppDriver.app()).grantPermissions(android.Manifest.permission.CAMERA);
        // Passing 0, which is PackageManager.PERMISSION_GRANTED, for both permissions makes the
        // screen open the camera with request 5002.
        feedback.onRequestPermissionsResult(100, new String[]{android.Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{0, 0});
        assertEquals(5002, shadowOf(feedback).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void changedPhoneIsKeptByTheAppAndTheNextStartFindsTheLogin() throws Exception {
        String newMobile = "13900139000";
        Activity info = openInfo();
        info.findViewById(ResourceIds.IdRes.stPhone).performClick();
        IntentForResult[] asked = new IntentForResult[1];
        Activity change = follow(info, asked);
        // The phone change screen is asked for with request 5101 and uses the same send-code
        // button, view id 1000 inside liPhoneCode.
        assertEquals(5101, asked[0].requestCode);
        AppDriver.type(change, ResourceIds.IdRes.liPhone, newMobile);
        change.findViewById(ResourceIds.IdRes.liPhoneCode).findViewById(1000).performClick();
        assertTrue(AppDriver.waitFor(() -> server.lastSmsCode(newMobile) != null, 5000));
        String code = server.lastSmsCode(newMobile);
        // Always differs from the sent code: "1111" if the server sent "0000", otherwise "0000".
        // The screen must then show the error toast and stay open.
        AppDriver.type(change, ResourceIds.IdRes.liPhoneCode, code.equals("0000") ? "1111" : "0000");
        AppDriver.screenshot(change, "change_phone");
        change.findViewById(com.rennevan.common.R.id.btn_ChangePhoneCommit).performClick();
        assertTrue(AppDriver.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertTrue(!change.isFinishing());

        // With the right code the screen finishes and its result goes back to the page.
        AppDriver.type(change, ResourceIds.IdRes.liPhoneCode, code);
        change.findViewById(com.rennevan.common.R.id.btn_ChangePhoneCommit).performClick();
        assertTrue(AppDriver.waitFor(change::isFinishing, 5000));
        handBack(info, asked[0], change);
        // The new mobile must appear in the row, the cached profile, the username config and the
        // in-memory user.
        assertEquals(newMobile, row(info, ResourceIds.IdRes.stPhone));
        assertEquals(newMobile, cached().getString("mobile"));
        assertEquals(newMobile, new TCMConfigData(info).getConf("username"));
        assertEquals(newMobile, TCMApplication.getUserInfoData().mUser);

        // Drops the in-memory user and relaunches, to check that the login restored from storage
        // carries the new mobile and that the server holds it too.
        TCMApplication.setUserInfoData(null);
        AppDriver.start(AppDriver.app().getPackageManager().getLaunchIntentForPackage(AppDriver.app().getPackageName()));
        assertTrue(AppDriver.waitFor(() -> TCMApplication.getUserInfoData() != null, 10000));
        assertEquals(newMobile, TCMApplication.getUserInfoData().mMobile);
        assertEquals(newMobile, new JSONObject(fetchMe()).getString("mobile"));
    }

    @Test
    public void realNameAuthRefusesABadNumberAndMarksTheUserVerified() throws Exception {
        Activity info = openInfo();
        info.findViewById(ResourceIds.IdRes.stAuth).performClick();
        IntentForResult[] asked = new IntentForResult[1];
        Activity auth = follow(info, asked);
        ((TextAndEditLayout) auth.findViewById(AppResources.IdRes.btUser)).setRightEditText("张三");
        TextAndEditLayout card = auth.findViewById(AppResources.IdRes.btCardNumber);
        // This number must be refused without waiting: the toast is read right after the click,
        // its second child holds INVALIDCALIBRATION's text, and the server still reports the user
        // as unverified.
        card.setRightEditText("110105194912310021");
        auth.findViewById(AppResources.IdRes.btnAuth).performClick();
        android.view.ViewGroup tip = (android.view.ViewGroup) ShadowToast.getLatestToast().getView();
        assertEquals(auth.getString(AppResources.StringRes.INVALIDCALIBRATION),
                ((android.widget.TextView) tip.getChildAt(1)).getText().toString());
        assertTrue(!new JSONObject(fetchMe()).getBoolean("verified"));

        // The corrected number is accepted and a success dialog with btnOk appears. After its
        // result goes back, the row shows authSuccess and the server reports verified.
        card.setRightEditText("11010519491231002X");
        auth.findViewById(AppResources.IdRes.btnAuth).performClick();
        assertTrue(AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(AppResources.IdRes.btnOk) != null, 5000));
        AppDriver.screenshot(auth, "real_name_auth_success");
        ShadowDialog.getLatestDialog().findViewById(AppResources.IdRes.btnOk).performClick();
        handBack(info, asked[0], auth);
        assertEquals(info.getString(ResourceIds.StringRes.authSuccess), row(info, ResourceIds.IdRes.stAuth));
        assertTrue(new JSONObject(fetchMe()).getBoolean("verified"));

        // The user centre must then show imgAuthentication for the verified user.
        MainActivity main = AppDriver.start(new Intent(AppDriver.app(), MainActivity.class));
        main.findViewById(R.id.taHealthRecord).performClick();
        assertTrue(AppDriver.waitFor(() -> main.findViewById(
                R.id.imgAuthentication).getVisibility() == View.VISIBLE, 5000));
    }

    @Test
    public void signatureIsUploadedIntoTheUsersDetails() throws Exception {
        File sign = picture(AppDriver.app().getCacheDir(), "sign.png");
        // The upload screen takes the PNG path and the user id stored at login. It must finish
        // with 100 and a signImg URL whose bytes match the file and which the server keeps under
        // ext.signImg.
        int userId = new SharedPreferencesCtrl(AppDriver.app(), "tcmLogin").getInt("userId", -1);
        Intent intent = new Intent(AppDriver.app(), com.rennevan.common.activity.TCMUploadSignFileActivity.class)
                .putExtra("signPng", sign.getAbsolutePath()).putExtra("userId", userId);
        Activity upload = AppDriver.start(intent);
        assertTrue(AppDriver.waitFor(upload::isFinishing, 5000));
        assertEquals(100, shadowOf(upload).getResultCode());
        String url = shadowOf(upload).getResultIntent().getStringExtra("signImg");
        assertEquals(sign.length(), fetch(url).length);
        assertEquals(url, new JSONObject(fetchMe()).getJSONObject("ext").getString("signImg"));

        // putExtra replaces signPng on the same intent with a file that was never written. The
        // result is read with no wait, and the screen must answer 101.
        Activity missing = AppDriver.start(intent.putExtra("signPng", new File(sign.getParent(), "none.png").getPath()));
        assertEquals(101, shadowOf(missing).getResultCode());
    }
}
