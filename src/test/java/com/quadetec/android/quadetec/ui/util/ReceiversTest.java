package com.quadetec.android.quadetec.ui.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.client.StandInLogin;
import com.quadetec.android.quadetec.ui.ta.LoginScreenStart;
import com.quadetec.android.resources.ResourceIds2;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The quick-launch broadcast brings the app up; a login's notice reaches the running app as its important message. */
@RunWith(RobolectricTestRunner.class)
// The quick launch needs the app not yet running, so it runs before the test that launches it.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ReceiversTest {
    @Test
    public void quickLaunchStartsTheLauncherWhenTheAppIsInactive() throws Exception {
        // A main screen left by an earlier test class in this JVM would make the app look active.
        java.lang.reflect.Field main = Quadetec.class.getDeclaredField("mainActivity");
        main.setAccessible(true);
        main.set(null, null);
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent("com.quadetec.android.quadetec.QUICK_LAUNCH").setPackage(app.getPackageName()));
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Quadetec.class.getName(), started.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    /** The notice of a login reply comes to the running app as its important message. */
    @Test
    public void runningAppShowsTheLoginNotice() throws Exception {
        LoginScreenStart.launch("TREND_TRADER_TW");
        StandInLogin run = new StandInLogin("TREND_TRADER_TW").login("notice@example.com", "demo1234");
        try {
            assertTrue(StandInLogin.await(() -> ShadowDialog.getLatestDialog() != null
                    && ShadowDialog.getLatestDialog().findViewById(ResourceIds2.message) != null));
        } finally {
            run.stop();
        }
        String text = ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(ResourceIds2.message)).getText().toString();
        assertTrue(text, text.startsWith("Maintenance tonight from 22:00 to 23:00. Your service runs until "));
    }
}
