/*
 * Drives the app's login flows under Robolectric against a StubServer started fresh for each test,
 * using AppDriver to start screens, type into fields and wait. A successful login is checked in
 * three places: the "tcmLogin" preferences read through session(), the TCMConfigData store, and
 * the user held by TCMApplication. The system property "tcm.phone.number" is cleared before and
 * after every test, so a number set by startOneKey never reaches the next test. The @After step
 * stops whatever server the field holds, so a test that replaces the server must assign the new
 * one to that field.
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
import android.view.View;

import com.common.util.data.SharedPreferencesCtrl;
import com.lorrano.chinese.medicine.login.TCMLoginActivity;
import com.lorrano.chinese.medicine.login.TCMUserOneKeyLoginActivity;
import com.rennevan.common.ResourceIds;
import com.rennevan.common.data.TCMConfigData;
import com.rennevan.common.data.UserInfoData;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import tcm.stub.server.StubServer;

/** Login by SMS code against the stand-in server, the session it writes, 401, logout and one-key login. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private static final String MOBILE = "13800138000";
    /**
     * Reassigned by anUnauthorizedAnswerOpensLogin; stopServer stops whichever instance the field
     * holds last.
     */
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = AppDriver.startServer();
        System.clearProperty("tcm.phone.number");
        AppDriver.grantStartPermissions();
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("tcm.phone.number");
    }

    /**
     * Opens a new wrapper over the "tcmLogin" preferences on each call. That file is where the
     * login writes its token fields, the cached profile and the user id.
     */
    private SharedPreferencesCtrl session() {
        return new SharedPreferencesCtrl(AppDriver.app(), "tcmLogin");
    }

    @Test
    public void loginWithTheSentCodeWritesTheSession() throws Exception {
        // AppDriver.login runs the whole SMS-code login and returns the finished login screen; the
        // next check expects that screen's result code to be 5201.
        Activity login = AppDriver.login(server, MOBILE);
        assertEquals(5201, shadowOf(login).getResultCode());

        assertEquals(MOBILE, new TCMConfigData(login).getConf("username"));
        UserInfoData user = TCMConfigData.getUserInfo(login, MOBILE);
        assertTrue(user.mIsLogin);
        assertFalse(user.mToken.isEmpty());
        assertEquals("Bearer", session().getString("token_type", ""));
        // The lifetime is stored in seconds; the expiry test below builds on this 7200.
        assertEquals(7200, session().getLong("expires_in", 0));
        // CURRENT_TIME holds the login moment in epoch seconds, so its difference to the current
        // clock, also in seconds, must stay under a minute.
        assertTrue(Math.abs(System.currentTimeMillis() / 1000 - session().getLong("CURRENT_TIME", 0)) < 60);
        // The "{}" default makes getString throw if no profile was cached, rather than pass
        // silently. The profile's id must also equal the separately stored userId.
        JSONObject me = new JSONObject(session().getString("api_user_myinfo", "{}"));
        assertEquals(MOBILE, me.getString("mobile"));
        assertEquals(me.getInt("id"), session().getInt("userId", -1));
    }

    @Test
    public void theStartPicksUpAStoredLoginUntilItExpires() throws Exception {
        AppDriver.login(server, MOBILE);
        // Clearing the in-memory user forces the launch to rebuild it from what was stored.
        TCMApplication.setUserInfoData(null);
        Activity welcome = AppDriver.start(AppDriver.app().getPackageManager()
                .getLaunchIntentForPackage(AppDriver.app().getPackageName()));
        // The launch restores the user without blocking, so the test polls for up to ten seconds.
        assertTrue(AppDriver.waitFor(() -> TCMApplication.getUserInfoData() != null, 10000));
        assertEquals(MOBILE, TCMApplication.getUserInfoData().mUser);

        // Moving CURRENT_TIME 7201 seconds back makes the stored login one second older than its
        // 7200-second lifetime. The next launch must then drop it, so getUserInfo turns null and
        // no user is set.
        session().put("CURRENT_TIME", (int) (System.currentTimeMillis() / 1000 - 7201));
        TCMApplication.setUserInfoData(null);
        AppDriver.start(AppDriver.app().getPackageManager()
                .getLaunchIntentForPackage(AppDriver.app().getPackageName()));
        // The first launch's welcome screen only serves as a Context for the lookup here.
        assertTrue(AppDriver.waitFor(() -> TCMConfigData.getUserInfo(welcome, MOBILE) == null, 10000));
        assertNull(TCMApplication.getUserInfoData());
    }

    @Test
    public void aWrongCodeShowsTheServersMessageAndKeepsTheForm() throws Exception {
        Activity login = AppDriver.start(new Intent(AppDriver.app(), TCMLoginActivity.class).putExtra("loginStyle", 1));
        AppDriver.type(login, ResourceIds.IdRes.liPhone, MOBILE);
        // The send-code button sits inside the liPhoneCode layout under the fixed view id 1000.
        // Tapping it makes the server record a code for that mobile, which lastSmsCode then
        // returns.
        login.findViewById(ResourceIds.IdRes.liPhoneCode).findViewById(1000).performClick();
        assertTrue(AppDriver.waitFor(() -> server.lastSmsCode(MOBILE) != null, 5000));
        // Always differs from the sent code: if the server sent "1111" the test types "2222",
        // otherwise it types "1111".
        String wrong = server.lastSmsCode(MOBILE).equals("1111") ? "2222" : "1111";
        AppDriver.type(login, ResourceIds.IdRes.liPhoneCode, wrong);
        login.findViewById(ResourceIds.IdRes.btnLogin).performClick();
        // The toast must carry the server's error text exactly. The form stays open and nothing is
        // stored for the mobile.
        assertTrue(AppDriver.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertFalse(login.isFinishing());
        assertNull(TCMConfigData.getUserInfo(login, MOBILE));
    }

    @Test
    public void anUnauthorizedAnswerOpensLogin() throws Exception {
        AppDriver.login(server, MOBILE);
        // The replacement server is expected to answer the token the app still carries with 401.
        // The test then watches for the login screen to be opened.
        server.stop();
        server = AppDriver.startServer();

        MainActivity main = AppDriver.start(new Intent(AppDriver.app(), MainActivity.class));
        main.findViewById(R.id.taHealthRecord).performClick();
        // A one-slot array lets the lambda keep the intent it found, since locals a lambda
        // captures must be effectively final.
        final Intent[] opened = new Intent[1];
        assertTrue(AppDriver.waitFor(() -> {
            // getNextStartedActivity removes each intent it returns, so starts without the login
            // action are simply dropped while the poll goes on.
            Intent next = shadowOf(AppDriver.app()).getNextStartedActivity();
            if (next != null && "com.lorrano.chinese.medicine.login".equals(next.getAction())) {
                opened[0] = next;
            }
            return opened[0] != null;
        }, 5000));
        // Login is opened by an implicit action, so the check resolves that intent through the
        // package manager to the class that answers it.
        assertEquals(TCMLoginActivity.class.getName(),
                AppDriver.app().getPackageManager().resolveActivity(opened[0], 0).activityInfo.name);
    }

    @Test
    public void logoutFromSettingsClearsTheSessionAndOpensLogin() throws Exception {
        AppDriver.login(server, MOBILE);
        Activity settings = AppDriver.start(new Intent("com.lorrano.chinese.medicine.setting")
                .setPackage(AppDriver.app().getPackageName()));
        // The exit button must open the login screen by class, clear the user both in memory and
        // in the store, empty token_type and finish settings.
        settings.findViewById(com.lorrano.chinese.medicine.resources.ResourceIndex.ViewIds.btnExitLogin).performClick();
        Intent next = AppDriver.nextStarted(settings, 5000);
        assertNotNull(next);
        assertEquals(TCMLoginActivity.class.getName(), next.getComponent().getClassName());
        assertNull(TCMApplication.getUserInfoData());
        assertNull(TCMConfigData.getUserInfo(settings, MOBILE));
        assertEquals("", session().getString("token_type", ""));
        assertTrue(settings.isFinishing());
    }

    /**
     * Sets the number the one-key helper will find, unless number is null. It then waits until
     * TCMApplication reports one-key login as possible before opening the login screen.
     */
    private Activity startOneKey(String number) throws Exception {
        if (number != null) {
            System.setProperty("tcm.phone.number", number);
        }
        assertTrue(AppDriver.waitFor(() -> TCMApplication.isCanALiOneKeyLogin, 5000));
        return AppDriver.start(new Intent(AppDriver.app(), TCMLoginActivity.class));
    }

    @Test
    public void oneKeyLoginLogsInWithThePhonesNumber() throws Exception {
        final Activity login = startOneKey("13900139000");
        // The login screen starts the one-key helper for a result as soon as it opens. Robolectric
        // only records that start, so the test starts the helper itself.
        Intent oneKey = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals(TCMUserOneKeyLoginActivity.class.getName(), oneKey.getComponent().getClassName());
        final Activity helper = AppDriver.start(oneKey);
        // The helper's result is never handed back here, so the login screen must finish on its
        // own, with result 5201 and the helper's number as username.
        assertTrue(AppDriver.waitFor(login::isFinishing, 10000));
        assertEquals(5201, shadowOf(login).getResultCode());
        assertEquals("13900139000", new TCMConfigData(login).getConf("username"));
        assertTrue(AppDriver.waitFor(helper::isFinishing, 5000));
    }

    @Test
    public void withoutANumberOneKeyLoginFallsBackToTheForm() throws Exception {
        final Activity login = startOneKey(null);
        Intent oneKey = shadowOf(login).getNextStartedActivityForResult().intent;
        final Activity helper = AppDriver.start(oneKey);
        assertTrue(AppDriver.waitFor(helper::isFinishing, 5000));
        // Robolectric does not route results between screens, so the helper's result code and
        // intent are handed to the login screen by hand, and the queued work is then run.
        shadowOf(login).receiveResult(oneKey, shadowOf(helper).getResultCode(), shadowOf(helper).getResultIntent());
        AppDriver.idle();
        // With no number the helper finishes with 5202. The login screen then shows its frLogin
        // form instead of closing.
        assertEquals(5202, shadowOf(helper).getResultCode());
        assertEquals(View.VISIBLE, login.findViewById(AppResources.IdRes.frLogin).getVisibility());
        assertFalse(login.isFinishing());
    }
}
