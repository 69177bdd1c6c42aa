package com.quadetec.android.quadetec.ui.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.quadetec.android.quadetec.Quadetec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** U3: the quick-launch broadcast brings the app's main activity up when the app is not running. */
@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {
    @Test
    public void quickLaunchStartsTheLauncherWhenTheAppIsInactive() {
        Application app = RuntimeEnvironment.getApplication();
        new QuickLaunchReceiver().onReceive(app, new Intent());
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Quadetec.class.getName(), started.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }
}
