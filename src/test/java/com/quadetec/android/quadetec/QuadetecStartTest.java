package com.quadetec.android.quadetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;

import com.quadetec.android.q98.ui.register.ActivityRegister;
import com.quadetec.android.quadetec.data.format.PreferenceStore;
import com.quadetec.android.quadetec.ui.Q98.menu.MenuConfig;
import com.quadetec.android.quadetec.ui.Q98.menu.MenuItem2;
import com.quadetec.android.quadetec.ui.setting.SettingConnection;
import com.quadetec.android.resources.ResourceIds2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QuadetecStartTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private Quadetec start(String edition, boolean loginRequired) {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(Quadetec.EDITION_KEY, edition).commit();
        PreferenceStore.getInstance(app).setLoginRequired(loginRequired);
        return Robolectric.buildActivity(Quadetec.class).setup().get();
    }

    @After
    public void restoreEdition() {
        Quadetec.applyEdition(Quadetec.DEFAULT_EDITION);
    }

    /** S1/S2: while login is required the register-or-login chooser covers the main screen. */
    @Test
    public void loginRequiredOpensTheChooser() {
        Quadetec main = start("TREND_TRADER_TW", true);
        Intent next = shadowOf(main).getNextStartedActivity();
        while (next != null && !ActivityRegister.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(main).getNextStartedActivity();
        }
        assertEquals(ActivityRegister.class.getName(), next.getComponent().getClassName());
    }

    /** S1/S14: the trend edition shows the drawer: header, six rows, the bottom bar. */
    @Test
    public void drawerEditionListsItsRows() {
        Quadetec main = start("TREND_TRADER_TW", false);
        assertEquals(8, main.drawerList.getAdapter().getCount());
        assertEquals(1, ((ViewPager) main.findViewById(ResourceIds2.pager)).getAdapter().getCount());
    }

    /** S1/S12: a menu-grid edition has one page per root menu item. */
    @Test
    public void menuGridEditionHasOnePagePerRoot() {
        Quadetec main = start("Q98_FS", false);
        assertEquals(Quadetec.getRootItems().size(),
                ((ViewPager) main.findViewById(ResourceIds2.pager)).getAdapter().getCount());
        assertTrue(Quadetec.getRootItems().contains(MenuItem2.Common_App));
    }

    /** S10: a menu item opens its screen. */
    @Test
    public void menuItemOpensItsScreen() {
        Quadetec main = start("Q98_FS", false);
        while (shadowOf(main).getNextStartedActivity() != null) {
        }
        assertTrue(MenuConfig.openItem(main, MenuItem2.Connect_setting));
        assertEquals(SettingConnection.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
