/*
 * Checks the app's start and its main screen under Robolectric, with a StubServer for each test.
 * It covers the welcome slides on first launch, which main tabs and TaiJi parts need a login, and
 * the fragment TCMSmartActivity shows for each fragment_style. It also covers the one-time home
 * guidance dialog, the exit confirmation and TCMConfigData's overwrite rule. Once-only behaviour
 * is read back from the "homeGuidance" preferences through prefs, and AppDriver.login signs in
 * before any guarded part is tapped.
 */
package com.lorrano.chinese.medicine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.common.util.data.SharedPreferencesCtrl;
import com.lorrano.chinese.medicine.fragment.FourDiagnoseFragment;
import com.lorrano.chinese.medicine.fragment.HealthFragment;
import com.lorrano.chinese.medicine.login.TCMLoginActivity;
import com.rennevan.common.data.TCMConfigData;
import com.rennevan.stomach.healthy.StomachHealthyFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import tcm.stub.server.StubServer;

/** The start: welcome slides, the main tab screen, its login gating and guidance, the config store. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = AppDriver.startServer();
        AppDriver.grantStartPermissions();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * An unset key counts as false, so on a fresh install both welcomeGuidance and homeGuidance
     * read false.
     */
    private boolean prefs(String key) {
        return new SharedPreferencesCtrl(AppDriver.app(), "homeGuidance").getBoolean(key, false);
    }

    /**
     * Uses the launcher intent of the app's own package, so this starts whatever screen the
     * manifest marks as the entry.
     */
    private Activity launch() throws Exception {
        return AppDriver.start(AppDriver.app().getPackageManager()
                .getLaunchIntentForPackage(AppDriver.app().getPackageName()));
    }

    @Test
    public void welcomeSlidesLeadToMainOnceThenStartGoesStraightThere() throws Exception {
        final Activity welcome = launch();
        // frGuidance may become visible only after a delay, hence the wait of up to ten seconds.
        assertTrue(AppDriver.waitFor(() -> welcome.findViewById(AppResources.IdRes.frGuidance).getVisibility() == View.VISIBLE, 10000));
        // liPointList must hold three children, one indicator per slide.
        assertEquals(3, ((android.view.ViewGroup) welcome.findViewById(AppResources.IdRes.liPointList)).getChildCount());
        welcome.findViewById(AppResources.IdRes.btnExperience).performClick();
        assertEquals(MainActivity.class.getName(), AppDriver.nextStarted(welcome, 5000).getComponent().getClassName());
        // The flag may be written after MainActivity starts, hence the wait. It is this flag that
        // makes the second launch skip the slides, go straight to MainActivity and leave
        // frGuidance gone.
        assertTrue(AppDriver.waitFor(() -> prefs("welcomeGuidance"), 5000));

        Activity again = launch();
        Intent next = AppDriver.nextStarted(again, 10000);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(View.GONE, again.findViewById(AppResources.IdRes.frGuidance).getVisibility());
    }

    @Test
    public void tabsNeedLoginExceptStomachHealthAndShowTheirFragmentAfterLogin() throws Exception {
        MainActivity main = AppDriver.start(new Intent(AppDriver.app(), MainActivity.class));
        // Without a login, MainActivity opens on FourDiagnoseFragment.
        assertTrue(main.currentFragment instanceof FourDiagnoseFragment);

        main.findViewById(R.id.taHealthRecord).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult login = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(TCMLoginActivity.class.getName(), login.intent.getComponent().getClassName());
        // The health record tab asks for the login screen with request code 5200.
        assertEquals(5200, login.requestCode);
        // Pops the matching entry from the plain started queue, so the later checks for no new
        // start see only starts caused by later taps.
        shadowOf(main).getNextStartedActivity();

        main.findViewById(R.id.taSmartAssert).performClick();
        AppDriver.idle();
        // Stomach health opens without a login: nothing is started and its fragment becomes
        // current.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(main.currentFragment instanceof StomachHealthyFragment);

        // After the login, the same health record tab shows HealthFragment and starts no login
        // screen.
        AppDriver.login(server, "13800138000");
        main.findViewById(R.id.taHealthRecord).performClick();
        AppDriver.idle();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(main.currentFragment instanceof HealthFragment);
    }

    @Test
    public void taiJiPartsOpenLoginThenTheirDiagnosis() throws Exception {
        MainActivity main = AppDriver.start(new Intent(AppDriver.app(), MainActivity.class));
        // Before any login, tapping a TaiJi part opens the login screen instead of a diagnosis.
        main.findViewById(AppResources.IdRes.imgWang).performClick();
        assertEquals(TCMLoginActivity.class.getName(),
                AppDriver.nextStarted(main, 2000).getComponent().getClassName());

        AppDriver.login(server, "13800138000");
        // Each row holds the AppResources.IdRes field name of a part, the activity it must open
        // and its fragment_style. For example, imgTing must open TCMTingActivity with
        // fragment_style 7.
        String[][] parts = {{"imgWang", "com.lorrano.chinese.medicine.wang.TCMWangMainActivity", "6"},
                {"imgTing", "com.lorrano.chinese.medicine.ting.TCMTingActivity", "7"},
                {"imgWen", "com.lorrano.chinese.medicine.wen.TCMWenMainActivity", "8"},
                {"imgQie", "com.lorrano.chinese.medicine.qie.TCMPluseSelectActivity", "9"}};
        for (String[] part : parts) {
            // The view id is read by reflection from the field named in the row, so the table can
            // hold names instead of ids.
            main.findViewById(AppResources.IdRes.class.getField(part[0]).getInt(null)).performClick();
            Intent opened = AppDriver.nextStarted(main, 2000);
            assertEquals(part[1], opened.getComponent().getClassName());
            assertEquals(Integer.parseInt(part[2]), opened.getIntExtra("fragment_style", 0));
            // Every part must also pass a diagnose_data parcelable.
            assertNotNull(opened.getParcelableExtra("diagnose_data"));
        }
    }

    @Test
    public void smartScreenHostsTheDiagnosisItsStyleNames() throws Exception {
        // Camera and microphone are granted up front, and the loop then expects each style's
        // fragment to be resumed.
        shadowOf(AppDriver.app()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.RECORD_AUDIO);
        AppDriver.login(server, "13800138000");
        Class<?>[] fragments = {com.lorrano.chinese.medicine.wang.TongueInspectionFragment.class,
                com.lorrano.chinese.medicine.ting.SoundRecordFragment.class,
                com.lorrano.chinese.medicine.wen.WenWebFragment.class,
                com.lorrano.chinese.medicine.qie.VideoRecordFragment.class};
        // Styles 6 to 9 index fragments 0 to 3; for example, style 8 expects WenWebFragment. A
        // fresh TCMSmartActivity is started for each style from its implicit action.
        for (int style = 6; style <= 9; style++) {
            TCMSmartActivity smart = AppDriver.start(new Intent("com.lorrano.chinese.medicine.tcmSmart")
                    .setPackage(AppDriver.app().getPackageName()).putExtra("fragment_style", style));
            android.support.v4.app.Fragment shown = smart.getSupportFragmentManager()
                    .findFragmentById(AppResources.IdRes.frame);
            assertEquals(fragments[style - 6], shown.getClass());
            assertTrue(shown.isResumed());
        }
    }

    @Test
    public void homeGuidanceStepsToTheEndAndIsShownOnlyOnce() throws Exception {
        AppDriver.start(new Intent(AppDriver.app(), MainActivity.class));
        // The guidance dialog appears by itself some time after MainActivity starts.
        assertTrue(AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() instanceof TCMHomeGuidanceDlg, 5000));
        Dialog guidance = ShadowDialog.getLatestDialog();
        View next = guidance.findViewById(R.id.tvNext);
        // Three taps on tvNext step through the guidance. The dialog must still be showing before
        // each tap and be closed after the third.
        for (int step = 0; step < 3; step++) {
            assertTrue(guidance.isShowing());
            next.performClick();
        }
        assertFalse(guidance.isShowing());
        // Finishing the guidance stores the homeGuidance flag that keeps the dialog away later.
        assertTrue(AppDriver.waitFor(() -> prefs("homeGuidance"), 5000));

        // reset clears the latest dialog, so a null afterwards means the second MainActivity
        // showed none. The sleep and idle give a delayed show time to happen.
        ShadowDialog.reset();
        AppDriver.start(new Intent(AppDriver.app(), MainActivity.class));
        Thread.sleep(500);
        AppDriver.idle();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void backOnTheMainScreenAsksBeforeExiting() throws Exception {
        MainActivity main = AppDriver.start(new Intent(AppDriver.app(), MainActivity.class));
        // Back does not finish at once but shows an exit dialog; its btnOk is what finishes the
        // activity.
        main.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        exit.findViewById(com.rennevan.common.ResourceIds.IdRes.btnOk).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void configStoreKeepsOneValuePerName() throws Exception {
        Activity context = AppDriver.start(new Intent(AppDriver.app(), MainActivity.class));
        // Two writes under the same name: the later value replaces the earlier one, so the read
        // returns the second.
        TCMConfigData.updateConf(context, "username", "13800000001");
        TCMConfigData.updateConf(context, "username", "13800000002");
        assertEquals("13800000002", new TCMConfigData(context).getConf("username"));
    }
}
