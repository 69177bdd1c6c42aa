package com.quadetec.android.quadetec.ui.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.client.Client;
import com.quadetec.android.quadetec.ui.ta.TStart;
import com.quadetec.android.resources.ResourceIds2;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** U3: the quick-launch broadcast brings the app up; the important-message broadcast shows the message. */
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
        new QuickLaunchReceiver().onReceive(app, new Intent());
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Quadetec.class.getName(), started.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    @Test
    public void runningAppShowsTheImportantMessage() {
        TStart.launch("TREND_TRADER_TW");
        Client.importantMessage = "Maintenance on %s";
        new ImportantMessageReceiver().onReceive(TStart.app(), new Intent());
        ShadowLooper.idleMainLooper();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(true, dialog.isShowing());
        String text = ((android.widget.TextView) dialog.findViewById(ResourceIds2.message)).getText().toString();
        assertEquals(true, text.startsWith("Maintenance on "));
    }
}
