package com.quadetec.android.quadetec.ui.guide;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.quadetec.android.resources.ResourceIds2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The product guide and the help screens open on their sections. */
@RunWith(RobolectricTestRunner.class)
public class GuideTest {

    private <T extends Activity> T start(Class<T> type, Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        if (extras != null)
            intent.putExtras(extras);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The guide shows its scrolling sections. */
    @Test
    public void productGuide() {
        guide activity = start(guide.class, null);
        assertNotNull(activity.findViewById(ResourceIds2.scrollView));
    }

    /** The guide opened at a section shows that section's title and text. */
    @Test
    public void productGuideSection() {
        guide activity = start(guide.class, new Intent().putExtra("key", 2));
        assertTrue(activity.findViewById(ResourceIds2.content_title_2).isShown() && activity.findViewById(ResourceIds2.content_text_2).isShown());
    }

    /** The help start page. */
    @Test
    public void helpHome() {
        help_home activity = start(help_home.class, new Intent().putExtra("key_moveTo", -1));
        assertTrue(activity.findViewById(ResourceIds2.scrollView).isShown());
    }

    /** A topic help opens on its section and returns result 2 on back. */
    @Test
    public void topicHelp() {
        help_diy activity = start(help_diy.class, new Intent().putExtra("key_moveTo", 5));
        activity.onBackPressed();
        assertTrue(org.robolectric.Shadows.shadowOf(activity).getResultCode() == 2);
    }

    /** The typical-trend help opened at section 3 scrolls to that section's title. */
    @Test
    public void typicalHelpSection() {
        ActivityController<help_typical> screen = Robolectric.buildActivity(help_typical.class, new Intent(RuntimeEnvironment.getApplication(), help_typical.class).putExtra("key_moveTo", 3)).setup();
        screen.get().findViewById(ResourceIds2.layout_content_text_4_next2).setMinimumHeight(1000);
        screen.get().findViewById(ResourceIds2.layout_content_title_4).setMinimumHeight(3000);
        ShadowLooper.idleMainLooper();
        screen.windowFocusChanged(true);
        int top = screen.get().findViewById(ResourceIds2.layout_content_title_3).getTop();
        assertTrue(top > 0 && screen.get().findViewById(ResourceIds2.scrollView).getScrollY() == top);
    }

    /** The old help screens start from the host's intent. */
    @Test
    public void oldHelp() {
        assertNotNull(start(help.class, null).findViewById(ResourceIds2.scrollView));
        assertNotNull(start(help_en.class, null).findViewById(ResourceIds2.scrollView));
    }
}
