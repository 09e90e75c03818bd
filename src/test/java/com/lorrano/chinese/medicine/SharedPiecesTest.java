/*
 * Checks two things every screen depends on: that each resource the code reads is defined, and
 * that the tip dialogs open and close. A fresh stub server is started and permissions are granted
 * before each test, and the server is stopped after it. The resource check runs an external script
 * and needs a clean exit with no output. The dialog check logs in, then opens the smart screen
 * once per fragment style and taps tvMore to raise the matching tip. It then requires that tip to
 * show text and to close on its OK button.
 */
package com.lorrano.chinese.medicine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.lorrano.chinese.medicine.qie.dialog.QieTipDialog;
import com.lorrano.chinese.medicine.wang.TongueZyDialog;
import com.rennevan.common.ResourceIds;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import tcm.stub.server.StubServer;

/** The pieces every screen reaches: resources the code names and the tip dialogs. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SharedPiecesTest {

    /**
     * One server per test: it is created in startServer and stopped in stopServer, so no test sees
     * another test's state.
     */
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = AppDriver.startServer();
        AppDriver.grantStartPermissions();
        // CAMERA and RECORD_AUDIO are granted on top of the start permissions, for every test in
        // this class.
        shadowOf(AppDriver.app()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void everyResourceTheCodeReadsIsDefined() throws Exception {
        // Merging stderr into stdout sends every message the script prints, errors included, into
        // report, where any text fails the empty-output check. The script path is relative, so the
        // test must run from the directory that holds scripts.
        Process check = new ProcessBuilder("python3", "scripts/public_ids.py", "--check").redirectErrorStream(true).start();
        StringBuilder report = new StringBuilder();
        // The output is read to its end before waitFor is called, which drains the pipe so the
        // script cannot stall on a full output buffer.
        try (BufferedReader in = new BufferedReader(new InputStreamReader(check.getInputStream(), "UTF-8"))) {
            for (String line; (line = in.readLine()) != null; ) {
                report.append(line).append('\n');
            }
        }
        // The exit code is checked first, so a failing script fails here without showing its
        // report; the next check shows the text.
        assertEquals(0, check.waitFor());
        assertEquals("", report.toString());
    }

    @Test
    public void tongueAndPulseTipsOpenFromTheirScreens() throws Exception {
        AppDriver.login(server, "13800138000");
        // tips and styles are parallel arrays: index i pairs fragment_style 6 with TongueZyDialog
        // and 9 with QieTipDialog, so a new case must be added to both.
        Class<?>[] tips = {TongueZyDialog.class, QieTipDialog.class};
        int[] styles = {6, 9};
        for (int i = 0; i < tips.length; i++) {
            // Clearing the dialog record makes getLatestDialog return only a dialog raised in this
            // pass of the loop.
            ShadowDialog.reset();
            TCMSmartActivity smart = AppDriver.start(new Intent("com.lorrano.chinese.medicine.tcmSmart")
                    .setPackage(AppDriver.app().getPackageName()).putExtra("fragment_style", styles[i]));
            smart.findViewById(R.id.tvMore).performClick();
            // Idling runs the work the click posted, so the dialog is showing before it is looked
            // up.
            AppDriver.idle();
            Dialog tip = ShadowDialog.getLatestDialog();
            assertEquals(tips[i], tip.getClass());
            assertTrue(tip.isShowing());
            // tvTip and btnOk come from ResourceIds, not from the app's R, because the dialogs use
            // those ids.
            assertTrue(((TextView) tip.findViewById(ResourceIds.IdRes.tvTip)).getText().length() > 0);
            tip.findViewById(ResourceIds.IdRes.btnOk).performClick();
            assertTrue(!tip.isShowing());
        }
    }
}
