/*
 * Exercises the message centre under Robolectric with native graphics, so that
 * AppDriver.screenshot can capture its tabs. It also installs WangTest's JpegCamera shadow for the
 * tongue capture in the first test. unread reads the badge on a newly started MainActivity each
 * time. rows waits for a tab's list to fill, tapFirst opens its first row and checks the opened
 * screen's action, and text reads a cell; together they walk each tab from list to detail.
 */
package com.lorrano.chinese.medicine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.common.ui.refresh.XXPullToRefreshRecyclerView;
import com.common.util.data.SharedPreferencesCtrl;
import com.rennevan.message.MessageResources;
import com.rennevan.message.MessageResources.ResourceIds;
import com.rennevan.message.TCMMessageManageActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import tcm.stub.server.StubServer;

/** The message centre: each tab lists its own kind, reading one marks it read, the user centre's unread count. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = WangTest.JpegCamera.class)
public class MessageCentreTest {

    private static final String MOBILE = "13800138000";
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

    /** The user centre's unread count: its text, or "" while it is hidden. */
    private static String unread() throws Exception {
        // The always-false waitFor only serves as a 1.5-second pause for the badge to load; its
        // result is ignored.
        MainActivity main = AppDriver.start(new Intent(AppDriver.app(), MainActivity.class));
        main.findViewById(R.id.taHealthRecord).performClick();
        AppDriver.waitFor(() -> false, 1500);
        TextView count = main.findViewById(R.id.tvMsgNum);
        return count.getVisibility() == View.VISIBLE ? count.getText().toString() : "";
    }

    /** The list of a tab once it holds that many rows, laid out at phone size. */
    private static RecyclerView rows(Activity centre, int listId, int count, String screen) throws Exception {
        // The pull-to-refresh wrapper holds the RecyclerView that owns the adapter. The wait
        // allows up to 20 seconds for exactly count rows before the screenshot is taken.
        RecyclerView list = ((XXPullToRefreshRecyclerView) centre.findViewById(listId)).getRefreshableView();
        assertTrue(AppDriver.waitFor(() -> list.getAdapter().getItemCount() == count, 20000));
        AppDriver.screenshot(centre, screen);
        return list;
    }

    /** Taps the list's first row and answers the screen it opens, which must have the action. */
    private static Intent tapFirst(Activity centre, RecyclerView list, String action) throws Exception {
        // Drains starts recorded earlier, so that nextStarted after the tap returns the start this
        // tap caused.
        while (shadowOf(centre).getNextStartedActivity() != null) {
            AppDriver.idle(); // what earlier screens started
        }
        // Child 0 is the first laid-out row; rows has already waited for the list to fill.
        list.getChildAt(0).performClick();
        Intent opened = AppDriver.nextStarted(centre, 20000);
        assertEquals(action, opened.getAction());
        return opened;
    }

    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void eachTabListsItsKindAndReadingOneMarksItRead() throws Exception {
        // Taking and uploading a tongue photo yields the one diagnosis message this test expects.
        // The returned screen's id extra is the evaluation that message must lead back to.
        int evaluation = WangTest.takeAndUpload(server, Color.rgb(205, 90, 100)).getIntent().getIntExtra("id", 0);
        JSONObject user = new JSONObject(new SharedPreferencesCtrl(AppDriver.app(), "tcmLogin").getString("api_user_myinfo", ""));
        // Adds a follow-up notification with objId 7 and visited false for the signed-in user,
        // whose id comes from the cached profile. Together with the diagnosis, this makes the
        // badge read "2".
        tcm.stub.server.StubRecords.add(server, "notifications", user.getInt("id"), new JSONObject().put("cateId", 4).put("cateCode", "FOLLOWUP")
                .put("objId", 7).put("visited", false).put("summary", "随访已保存"));
        assertEquals("2", unread());

        MainActivity main = AppDriver.start(new Intent(AppDriver.app(), MainActivity.class));
        main.findViewById(R.id.taHealthRecord).performClick();
        AppDriver.idle();
        AppDriver.screenshot(main, "user_centre");
        main.findViewById(R.id.taMessageManage).performClick();
        TCMMessageManageActivity centre = AppDriver.start(AppDriver.nextStarted(main, 2000));
        RecyclerView diagnoses = rows(centre, ResourceIds.listMessage, 1, "messages-diagnosis");
        assertEquals("舌象分析结果：淡红舌，白苔", text(diagnoses, 0, ResourceIds.tvMessage));
        // Reading the diagnosis opens the analyze result with that evaluation id and tongueData
        // 100, and the badge drops to "1".
        Intent result = tapFirst(centre, diagnoses, "com.rennevan.wang.smart.analyze.result");
        assertEquals(100, result.getIntExtra("tongueData", 0));
        assertEquals(evaluation, result.getIntExtra("id", 0));
        assertEquals("1", unread());

        // The system tab lists the follow-up notification. Tapping it opens the report change
        // screen with objId 7 as its id.
        centre.findViewById(ResourceIds.stSystemMsg).performClick();
        RecyclerView system = rows(centre, ResourceIds.listSystemMessage, 1, "messages-system");
        assertEquals("随访已保存", text(system, 0, ResourceIds.tvMessage));
        Intent visit = tapFirst(centre, system, "com.rennevan.mediacation.report.change");
        assertEquals(7, visit.getIntExtra("id", 0));
        // One second later nothing further must have been started. With both messages read, the
        // badge is hidden, so unread gives "".
        AppDriver.waitFor(() -> false, 1000);
        assertNull(shadowOf(centre).getNextStartedActivity());
        assertEquals("", unread());
    }

    @Test
    public void unreachableServerShowsTheErrorStateAndRetryLoads() throws Exception {
        AppDriver.login(server, MOBILE);
        // With the server stopped, the centre's load fails, and both the retry button and the
        // network error text must appear.
        server.stop();
        TCMMessageManageActivity centre = AppDriver.start(new Intent("com.lorrano.chinese.medicine.message.manage")
                .setPackage(AppDriver.app().getPackageName()));
        View retry = centre.findViewById(ResourceIds.btnMessageRelead);
        assertTrue(AppDriver.waitFor(() -> retry.getVisibility() == View.VISIBLE, 20000));
        TextView state = centre.findViewById(ResourceIds.tvMessageNoRecordData);
        assertEquals(centre.getString(MessageResources.Strings.tcmNetworkLoadError), state.getText().toString());
        AppDriver.screenshot(centre, "messages-error");

        // A new server is started and the user signed in against it before retry. The reload then
        // hides retry and shows the empty-list text, since this user has no messages.
        server = AppDriver.startServer();
        AppDriver.login(server, MOBILE);
        retry.performClick();
        assertTrue(AppDriver.waitFor(() -> retry.getVisibility() == View.GONE, 20000));
        assertEquals(centre.getString(MessageResources.Strings.tcmMessageNoRecordData), state.getText().toString());
    }
}
