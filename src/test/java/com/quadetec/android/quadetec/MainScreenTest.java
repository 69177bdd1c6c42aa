package com.quadetec.android.quadetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.preference.PreferenceManager;

import com.quadetec.android.quadetec.data.client.Client;
import com.quadetec.android.quadetec.data.format.PreferenceStore;
import com.quadetec.android.quadetec.ui.Q98.menu.MenuConfig;
import com.quadetec.android.quadetec.ui.Q98.menu.MenuItem2;
import com.quadetec.android.quadetec.ui.Q98.menu.stockmenuActivity;
import com.quadetec.android.quadetec.ui.trend.Trend_Activity;
import com.quadetec.android.resources.ResourceIds2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private Quadetec start(String edition) {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(Quadetec.EDITION_KEY, edition).commit();
        PreferenceStore.getInstance(app).setLoginRequired(false);
        Quadetec main = Robolectric.buildActivity(Quadetec.class).setup().get();
        while (shadowOf(main).getNextStartedActivity() != null) {
        }
        return main;
    }

    /** S13: a tile of the trend decision panel opens its screen. */
    @Test
    public void decisionTileOpensItsScreen() {
        Quadetec main = start("TREND_TRADER_TW");
        main.findViewById(ResourceIds2.ImageView1).performClick();
        assertEquals(Trend_Activity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** S9: the Service item of a menu-grid edition opens its sub-menu screen. */
    @Test
    public void serviceItemOpensTheSubMenu() {
        Quadetec main = start("Q98_FS");
        assertTrue(MenuConfig.openItem(main, MenuItem2.Service));
        assertEquals(MenuItem2.Service, stockmenuActivity.currentTarget);
        assertEquals(stockmenuActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        Robolectric.buildActivity(stockmenuActivity.class).setup();
    }

    /** S20: the main menu's account dialog offers the login again. */
    @Test
    public void accountDialogOffersTheLogin() {
        Quadetec main = start("TREND_TRADER_TW");
        shadowOf(main).clickMenuItem(0);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("com.quadetec.android.q98.ui.register.ActivityRegister",
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** S29: a newer client version from the server is offered once per notice. */
    @Test
    public void newerVersionIsOfferedOnce() {
        Quadetec main = start("TREND_TRADER_TW");
        Client.clientVersion = "9.9.9";
        int shown = ShadowDialog.getShownDialogs().size();
        Quadetec1.checkVersion(main, 7);
        ShadowLooper.idleMainLooper();
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
        Quadetec1.checkVersion(main, 7);
        ShadowLooper.idleMainLooper();
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
    }

    /** S15: the drawer's contact icon: without LINE installed, an offer to get it from the store. */
    @Test
    public void contactOffersLineFromTheStore() {
        Quadetec main = start("TREND_TRADER_TW");
        main.drawerList.measure(0, 0);
        main.drawerList.layout(0, 0, 280, 800);
        android.view.View bar = main.drawerList.getAdapter().getView(main.drawerList.getAdapter().getCount() - 1, null, main.drawerList);
        bar.findViewById(ResourceIds2.ibt_qna).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("market://details?id=jp.naver.line.android", shadowOf(main).getNextStartedActivity().getDataString());
    }

    /** S21: the base screen's "main menu" item returns to the main screen. */
    @Test
    public void mainMenuItemReturnsHome() {
        start("Q98_A");
        com.quadetec.android.quadetec.ui.Q98.menu.stockmenuActivity.currentTarget = MenuItem2.Service;
        android.app.Activity screen = Robolectric.buildActivity(stockmenuActivity.class).setup().get();
        shadowOf(screen).clickMenuItem(0);
        android.content.Intent home = shadowOf(screen).getNextStartedActivity();
        assertEquals(Quadetec.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }
}
