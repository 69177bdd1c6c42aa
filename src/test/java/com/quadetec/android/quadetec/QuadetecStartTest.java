/*
 * Checks what the main screen does at launch for each edition and login setting: the chooser that
 * covers it when login is required, the drawer and pager of the trend edition, one page per root
 * menu item, a menu item opening its screen, a carrier edition logging in by itself, and the
 * start's file and deletion work. start writes the edition and the login flag before building the
 * activity so that its creation reads them. restoreEdition runs after each test and puts back the
 * default edition, which is held statically, so that no test inherits another's.
 */
package com.quadetec.android.quadetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.TextView;

import com.quadetec.android.q98.ui.register.ActivityRegister;
import com.quadetec.android.quadetec.data.client.Client;
import com.quadetec.android.quadetec.data.format.LoginStore;
import com.quadetec.android.quadetec.data.format.PreferenceStore;
import com.quadetec.android.quadetec.ui.Q98.menu.MenuConfig;
import com.quadetec.android.quadetec.ui.Q98.menu.MenuItemId;
import com.quadetec.android.quadetec.ui.setting.SettingConnection;
import com.quadetec.android.resources.ResourceIds2;
import com.quadetec.android.stubs.StandInServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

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

    /** While login is required the register-or-login chooser covers the main screen. */
    @Test
    public void loginRequiredOpensTheChooser() {
        Quadetec main = start("TREND_TRADER_TW", true);
        // Other activities may be started at launch, so the loop skips them until it reaches the
        // chooser.
        Intent next = shadowOf(main).getNextStartedActivity();
        while (next != null && !ActivityRegister.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(main).getNextStartedActivity();
        }
        assertEquals(ActivityRegister.class.getName(), next.getComponent().getClassName());
    }

    /**
     * The trend edition shows the drawer: header, six rows, the bottom bar; its pages are
     * the decision grid and the trend home menu, whose first tile shows its label in its room.
     */
    @Test
    public void drawerEditionListsItsRows() {
        Quadetec main = start("TREND_TRADER_TW", false);
        // Eight rows: the header, six rows and the bottom bar.
        assertEquals(8, main.drawerList.getAdapter().getCount());
        ViewPager pager = (ViewPager) main.findViewById(ResourceIds2.pager);
        // Two pages: the decision grid first, then the trend home menu at index 1.
        assertEquals(2, pager.getAdapter().getCount());
        pager.setCurrentItem(1, false);
        // Idling lays out the newly selected page so that its first tile has a size.
        ShadowLooper.idleMainLooper();
        TextView label = (TextView) ((GridView) main.findViewById(ResourceIds2.q98_grid_view)).getChildAt(0).findViewById(ResourceIds2.grid_label);
        assertEquals("Typical trend", label.getText().toString());
        assertTrue(label.getHeight() > 0);
        // Together with the positive height, this checks that the label's first line begins inside
        // its visible width.
        assertTrue(label.getLayout().getLineLeft(0) - label.getScrollX() < label.getWidth());
    }

    /** A menu-grid edition has one page per root menu item. */
    @Test
    public void menuGridEditionHasOnePagePerRoot() {
        Quadetec main = start("QUADETEC_FS", false);
        // The pager's page count equals the number of root items, one page each.
        assertEquals(Quadetec.getRootItems().size(),
                ((ViewPager) main.findViewById(ResourceIds2.pager)).getAdapter().getCount());
        assertTrue(Quadetec.getRootItems().contains(MenuItemId.Common_App));
    }

    /** A menu item opens its screen. */
    @Test
    public void menuItemOpensItsScreen() {
        Quadetec main = start("QUADETEC_FS", false);
        // Drains the launch-time activities so the next one read comes from openItem.
        while (shadowOf(main).getNextStartedActivity() != null) {
        }
        assertTrue(MenuConfig.openItem(main, MenuItemId.Connect_setting));
        assertEquals(SettingConnection.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** In a carrier edition the first start gets the device's trial password and logs in, no chooser. */
    @Test
    public void carrierEditionLogsInWithTheDeviceAccount() throws Exception {
        // The device ID is set before the start because the carrier edition uses it as its
        // account, as the assertion on the stored account shows.
        shadowOf((android.telephony.TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("356938035643809");
        StandInServer server = StandInServer.start();
        try {
            server.pointApp(app, false);
            // With pointApp in non-V2 form, the client also gets the server address directly.
            Client.setServerAddress(server.address());
            Quadetec main = start("Q98_FS", true);
            // Although login is required, a carrier edition starts no chooser and logs in by
            // itself.
            assertNull(shadowOf(main).getNextStartedActivity());
            // Polls the main looper every 50 ms for up to 20 seconds until the client reports it
            // is logged in.
            long until = System.currentTimeMillis() + 20000;
            while (!Client.isLoggedIn() && System.currentTimeMillis() < until) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(50);
            }
            assertTrue(Client.isLoggedIn());
            assertEquals("356938035643809", LoginStore.getAccount());
            assertTrue(LoginStore.hasSavedPassword());
        } finally {
            server.stop();
        }
    }

    /** The start flushes the pending deletions and, after the splash pause, copies the preload files. */
    @Test
    @SuppressWarnings("unchecked")
    public void startCopiesPreloadFilesAndFlushesDeletions() throws Exception {
        // The pending deletions are a private static list, reached by reflection, so the test can
        // queue an entry that the start must flush.
        java.lang.reflect.Field field = com.quadetec.android.quadetec.data.company.PortfolioManager.class.getDeclaredField("pendingDeletions");
        field.setAccessible(true);
        java.util.List<String> pending = (java.util.List<String>) field.get(null);
        pending.add("9999:TW");
        com.quadetec.android.quadetec.data.preload.PreloadDataLoader.entries.clear();
        start("TREND_TRADER_TW", false);
        // Polls every 100 ms for up to ten seconds until the list is empty and both files exist in
        // the app's files directory; the assertions below then report which condition failed.
        long until = System.currentTimeMillis() + 10000;
        while ((!pending.isEmpty() || !app.getFileStreamPath("seq").exists() || !app.getFileStreamPath("modifyTime.dat").exists())
                && System.currentTimeMillis() < until) {
            Thread.sleep(100);
        }
        assertTrue(pending.isEmpty());
        assertTrue(app.getFileStreamPath("seq").exists());
        assertTrue(app.getFileStreamPath("modifyTime.dat").exists());
    }
}
