/*
 * Runs the app's launch path once and saves a screenshot of each screen it reaches, printing each
 * saved path. It takes the launcher intent from the package manager, starts it and waits up to 10
 * s for frGuidance to become visible. It then moves the slide menu to screen 2 and taps
 * btnExperience, then starts the main screen from the intent that tap records. Last, it opens the
 * login screen directly with loginStyle 1. The server is started once for the class and stopped
 * after all its tests.
 */
package com.lorrano.chinese.medicine;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.common.ui.menu.SlidMenu;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import tcm.stub.server.StubServer;

/**
 * The start command (see README): starts the stand-in server, points the app at it, launches the
 * app from its launcher entry, lets the splash pass and saves a screenshot of each screen reached.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppDriver.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void start() throws Exception {
        AppDriver.grantStartPermissions();
        Intent launch = AppDriver.app().getPackageManager()
                .getLaunchIntentForPackage(AppDriver.app().getPackageName());
        final Activity welcome = AppDriver.start(launch);
        // waitFor returns false once 10000 ms pass without the condition, which fails with the
        // message "splash passes".
        assertTrue("splash passes", AppDriver.waitFor(
                () -> welcome.findViewById(AppResources.IdRes.frGuidance).getVisibility() == View.VISIBLE, 10000));
        System.out.println("welcome slide: " + AppDriver.screenshot(welcome, "welcome"));

        ((SlidMenu) welcome.findViewById(AppResources.IdRes.slidMenu)).setToScreen(2);
        // The slide menu is moved to screen 2 just before this click. The click only records the
        // intent it starts; nextStarted then takes that intent, waiting up to 5000 ms, and is null
        // if none comes.
        welcome.findViewById(AppResources.IdRes.btnExperience).performClick();
        Intent main = AppDriver.nextStarted(welcome, 5000);
        assertNotNull("main screen starts", main);
        Activity mainActivity = AppDriver.start(main);
        System.out.println("main screen: " + AppDriver.screenshot(mainActivity, "main"));

        // The SMS form, as shown when one-key login is not to be had.
        Activity login = AppDriver.start(new Intent("com.lorrano.chinese.medicine.login")
                .setPackage(AppDriver.app().getPackageName()).putExtra("loginStyle", 1));
        // The path that screenshot returns is printed, so a run's output lists where each image
        // went.
        System.out.println("login: " + AppDriver.screenshot(login, "login"));
    }
}
