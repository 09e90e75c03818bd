/*
 * Checks that constant resource ids kept in holder classes resolve, in the packaged app, to
 * resources of the expected type and entry name.
 */
package com.lorrano.chinese.medicine;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesAndManifestTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Both names must match, so a constant pointing at a shifted id or at a same-named resource of
     * another type fails.
     */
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
        // A styleable is an array of attribute ids; indexing it with WheelView_unitHeight must
        // give the unitHeight attr.
        assertResource(wheel[com.common.ui.ResourceIds.Styleable.WheelView_unitHeight], "attr", "unitHeight");
    }

}
