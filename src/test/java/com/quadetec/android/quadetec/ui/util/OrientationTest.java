/*
 * Checks that OrientationHelper sets portrait on a plain activity, then sets an unspecified
 * orientation once the settings screen's auto-detect checkbox listener has seen a tick. The only
 * change between the two checks is that listener call, and a new helper is made after it.
 */
package com.quadetec.android.quadetec.ui.util;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.preference.CheckBoxPreference;

import com.quadetec.android.quadetec.ui.setting.Q98_PreferencesSetting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Screens stay in portrait unless "detect display" is ticked in the preferences. */
@RunWith(RobolectricTestRunner.class)
public class OrientationTest {
    @Test
    public void portraitUnlessAutoDetectIsOn() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        new OrientationHelper(screen).applyOrientation();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, screen.getRequestedOrientation());

        Q98_PreferencesSetting settings = Robolectric.buildActivity(Q98_PreferencesSetting.class).setup().get();
        CheckBoxPreference box = (CheckBoxPreference) settings.getPreferenceScreen().findPreference("AutoDetectDisplay.dat");
        // The listener is called directly with Boolean.TRUE instead of clicking the box, so the
        // second assertion does not depend on the checkbox's own checked state.
        box.getOnPreferenceChangeListener().onPreferenceChange(box, Boolean.TRUE);
        new OrientationHelper(screen).applyOrientation();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, screen.getRequestedOrientation());
    }
}
