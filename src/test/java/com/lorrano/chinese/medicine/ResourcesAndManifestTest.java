package com.lorrano.chinese.medicine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;

import com.common.util.CommonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesAndManifestTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private void assertResource(int id, String type, String name) {
        Resources res = context.getResources();
        assertEquals(type, res.getResourceTypeName(id));
        assertEquals(name, res.getResourceEntryName(id));
    }

    @Test
    public void holderIdsNameThePackagedResources() {
        assertResource(AppResources.LayoutRes.activity_main, "layout", "activity_main");
        assertResource(com.common.ui.ResourceIds.IdRes.btnTitleRight, "id", "btnTitleRight");
        assertResource(com.rennevan.diagnose.result.AppResources.StringRes.connectError, "string", "connectError");
        int[] wheel = com.common.ui.ResourceIds.Styleable.WheelView;
        assertResource(wheel[com.common.ui.ResourceIds.Styleable.WheelView_unitHeight], "attr", "unitHeight");
    }

    @Test
    public void categoryResolvesToItsActivityWhichStarts() throws Exception {
        ResolveInfo info = CommonUtil.getResolveinfo(context, "com.rennevan.login.category");
        assertNotNull(info);
        Intent intent = new Intent().setClassName(context, info.activityInfo.name);
        Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        assertEquals("com.lorrano.chinese.medicine.login.TCMLoginActivity", activity.getClass().getName());
    }
}
