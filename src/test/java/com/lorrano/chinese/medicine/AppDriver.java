/*
 * Test helpers that run the app under Robolectric the way a user would. startServer must run
 * before the app reads the tcm.server property. login chains start, type, the SMS code recorded by
 * the server, and waitFor. All app work runs on the main looper, which idle and waitFor drain so
 * that posted callbacks from worker threads complete before each check. Activities the app starts
 * are taken with nextStarted and launched again through start.
 */
package com.lorrano.chinese.medicine;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Drives the app the way a person would under Robolectric: launches activities through their
 * intents, lets background threads finish, follows started activities and takes screenshots.
 */
final class AppDriver {

    private AppDriver() {
    }

    /**
     * Starts a fresh stand-in server and points the app at it. Every server of the run takes the
     * same port, since WebUrls keeps the first address it reads.
     */
    static tcm.stub.server.StubServer startServer() throws java.io.IOException {
        String url = System.getProperty("tcm.server", "");
        String local = "http://127.0.0.1:";
        int port = url.startsWith(local) ? Integer.parseInt(url.substring(local.length(), url.length() - 1)) : 0;
        tcm.stub.server.StubServer server = tcm.stub.server.StubServer.start(port);
        // Written back so that later servers in the run reuse this port.
        System.setProperty("tcm.server", server.url());
        return server;
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A person taps "allow" on the storage and phone permissions the app asks for. */
    static void grantStartPermissions() {
        // Granted on the shadow application, so the app's permission checks see these permissions
        // as granted.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
    }

    /** Starts the activity the intent names (or resolves to), as the system would. */
    static <T extends Activity> T start(Intent intent) throws ClassNotFoundException {
        // An explicit component takes precedence; otherwise the package manager resolves the
        // implicit intent against the manifest.
        String name = intent.getComponent() != null ? intent.getComponent().getClassName()
                : app().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        Class<? extends Activity> type = Class.forName(name).asSubclass(Activity.class);
        // setup runs create, start, postCreate, resume and visible, and idle then runs what those
        // steps posted.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        // The caller's T is not checked here; a wrong type fails with ClassCastException where the
        // result is assigned.
        @SuppressWarnings("unchecked")
        T activity = (T) controller.get();
        return activity;
    }

    /** Runs the main looper until the condition holds, letting worker threads progress; false on timeout. */
    static boolean waitFor(java.util.concurrent.Callable<Boolean> condition, long millis) throws Exception {
        // Each round drains the main looper and then checks, so callbacks posted by worker threads
        // run before the check. With millis of 0 or less the condition is never checked and false
        // is returned.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.call()) {
                return true;
            }
            // Sleeping gives worker threads real time, because the main looper only runs what has
            // already been posted.
            Thread.sleep(50);
        }
        return false;
    }

    /** As waitFor, with the phone's clock running on meanwhile, for what the app posts delayed (Picasso's pictures). */
    static boolean waitWithClock(java.util.concurrent.Callable<Boolean> condition, long millis) throws Exception {
        return waitFor(() -> {
            // Moves the paused main looper's clock forward 100 ms before each check, so delayed
            // posts become due.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return condition.call();
        }, millis);
    }

    static void idle() {
        // Runs everything already due on the main looper without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The next started activity not yet taken, waiting for one up to the time given. Robolectric keeps
     * one list of started activities for the whole app, so a start not taken earlier comes back here.
     */
    static Intent nextStarted(final Activity from, long millis) throws Exception {
        // A one-element array lets the lambda pass back the intent it took.
        final Intent[] next = new Intent[1];
        // Each check removes one intent from the list; null remains only if the wait times out.
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null, millis);
        return next[0];
    }

    /**
     * Logs in through the login screen as a person would: types the phone number, asks for a
     * code, reads it off the stand-in server's SMS gateway, types it and taps login.
     */
    static Activity login(tcm.stub.server.StubServer server, String mobile) throws Exception {
        // An implicit intent limited to the app's package, resolved through start.
        Intent intent = new Intent("com.lorrano.chinese.medicine.login").setPackage(app().getPackageName())
                .putExtra("loginStyle", 1);
        final Activity login = start(intent);
        type(login, com.rennevan.common.ResourceIds.IdRes.liPhone, mobile);
        // The send-code button sits inside the code input layout, so it is looked up inside it.
        login.findViewById(com.rennevan.common.ResourceIds.IdRes.liPhoneCode).findViewById(1000).performClick();
        // The request reaches the server asynchronously, so the code is polled for up to 20
        // seconds.
        waitFor(() -> server.lastSmsCode(mobile) != null, 20000);
        type(login, com.rennevan.common.ResourceIds.IdRes.liPhoneCode, server.lastSmsCode(mobile));
        login.findViewById(com.rennevan.common.ResourceIds.IdRes.btnLogin).performClick();
        // A finishing login screen counts as success; otherwise the test fails here.
        if (!waitFor(login::isFinishing, 20000)) {
            throw new AssertionError("login did not finish");
        }
        return login;
    }

    /**
     * Text goes through the LoadInputLayout wrapper, so inputId must name such a layout or the
     * cast fails.
     */
    static void type(Activity activity, int inputId, String text) {
        ((com.common.ui.load.LoadInputLayout) activity.findViewById(inputId)).setEditText(text);
    }

    /** Lays the window out at phone size, draws it and saves it as target/screens/name.png. */
    static File screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // A fixed 1080x1920 size, whatever screen is configured.
        int width = 1080;
        int height = 1920;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens", name + ".png");
        // Creates target/screens under the working directory if needed; a failure here only shows
        // when the stream opens.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsoluteFile();
    }
}
