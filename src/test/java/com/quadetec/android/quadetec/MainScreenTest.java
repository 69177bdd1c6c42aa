package com.quadetec.android.quadetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.preference.PreferenceManager;

import com.quadetec.android.q98.ui.webview.WebViewActivity;
import com.quadetec.android.quadetec.data.client.Client;
import com.quadetec.android.quadetec.data.client.LogoutReceiver;
import com.quadetec.android.quadetec.data.client.StandInLogin;
import com.quadetec.android.quadetec.ui.Candlestick.ExplanationActivity;
import com.quadetec.android.quadetec.ui.setting.SettingConnection;
import com.quadetec.android.quadetec.ui.util.TitleBar;
import com.quadetec.android.quadetec.data.format.PreferenceStore;
import com.quadetec.android.quadetec.ui.Q98.menu.MenuConfig;
import com.quadetec.android.quadetec.ui.Q98.menu.MenuItemId;
import com.quadetec.android.quadetec.ui.Q98.menu.stockmenuActivity;
import com.quadetec.android.quadetec.ui.trend.Trend_Activity;
import com.quadetec.android.resources.R;
import com.quadetec.android.resources.ResourceIds2;
import com.quadetec.android.stubs.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * The application Robolectric sets up for each test; preferences, system-service shadows and
     * the package-manager shadow are all reached through it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Both settings are written before the activity is built so that its creation reads them;
     * commit() writes the edition synchronously for the same reason.
     */
    private Quadetec start(String edition) {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(Quadetec.EDITION_KEY, edition).commit();
        // With the login requirement on, the launch opens the register-or-login chooser (see
        // QuadetecStartTest), which these tests do not want.
        PreferenceStore.getInstance(app).setLoginRequired(false);
        Quadetec main = Robolectric.buildActivity(Quadetec.class).setup().get();
        // Each call removes one intent from the shadow's queue; the loop ends at null, so no
        // launch-time activity is mistaken for one started by a click.
        while (shadowOf(main).getNextStartedActivity() != null) {
        }
        return main;
    }

    /** A tile of the trend decision panel opens its screen. */
    @Test
    public void decisionTileOpensItsScreen() {
        Quadetec main = start("TREND_TRADER_TW");
        // In this edition ImageView1 is a tile of the decision panel, and its click starts the
        // trend screen.
        main.findViewById(ResourceIds2.ImageView1).performClick();
        assertEquals(Trend_Activity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** The Service item of a menu-grid edition opens its sub-menu screen. */
    @Test
    public void serviceItemOpensTheSubMenu() {
        Quadetec main = start("QUADETEC_FS");
        // openItem reports true when it handled the item, and it records the item in the static
        // stockmenuActivity.currentTarget.
        assertTrue(MenuConfig.openItem(main, MenuItemId.Service));
        assertEquals(MenuItemId.Service, stockmenuActivity.currentTarget);
        assertEquals(stockmenuActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Built without an intent, the sub-menu screen relies on the static currentTarget that
        // openItem left behind.
        android.app.Activity subMenu = Robolectric.buildActivity(stockmenuActivity.class).setup().get();
        // its icons stand three to a row, as on the main screen's pages
        assertEquals(3, ((GridView) subMenu.findViewById(ResourceIds2.q98_grid_view)).getNumColumns());
    }

    /** The main menu's account dialog offers the login again. */
    @Test
    public void accountDialogOffersTheLogin() {
        Quadetec main = start("TREND_TRADER_TW");
        // Clicks the options menu item whose id is 0, which in this edition opens the account
        // dialog.
        shadowOf(main).clickMenuItem(0);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs any work the button click posted before the started-activity
        // queue is read.
        ShadowLooper.idleMainLooper();
        assertEquals("com.quadetec.android.q98.ui.register.ActivityRegister",
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** The newer client version that the server names at login is offered once per notice. */
    @Test
    public void newerVersionIsOfferedOnce() throws Exception {
        StandInLogin run = new StandInLogin("TREND_TRADER_TW").login("demo@example.com", "demo1234");
        try {
            // The condition ends the wait once the latest dialog's message shows the version;
            // assertTrue fails if the wait gives up first.
            assertTrue(StandInLogin.await(() -> {
                View message = ShadowAlertDialog.getLatestDialog().findViewById(ResourceIds2.message);
                return message != null && ((TextView) message).getText().toString().endsWith(" 9.9.0");
            }));
        } finally {
            run.stop();
        }
        // The dialog count is taken after the first notice, so a second version check for the same
        // notice must leave it unchanged.
        int shown = ShadowDialog.getShownDialogs().size();
        QuadetecLifecycle.checkVersion(app, 0);
        ShadowLooper.idleMainLooper();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    /** At start the ad list is fetched and its banners shown; the banners and link buttons open its links. */
    @Test
    public void adBarOpensTheAdListLinks() throws Exception {
        // The server is started and the app pointed at it, in V2 form, before the activity exists,
        // because the ad list is fetched at start.
        StandInServer server = StandInServer.start();
        server.pointApp(app, true);
        Quadetec main = start("TREND_TRADER_TW");
        try {
            // Waits for both banners: the right one has its image and the left one's link list is
            // filled.
            assertTrue(StandInLogin.await(() -> ((ImageView) main.findViewById(ResourceIds2.rightRelative)).getDrawable() != null
                    && !main.leftBanner.getHttp().isEmpty())); // both banners' links loaded
        } finally {
            server.stop();
        }
        // The contact and share buttons open the left banner's first link, while the right banner
        // and help open the second link.
        main.findViewById(R.id.contact).performClick();
        assertEquals("https://www.example.com/ad/app/1", shadowOf(main).getNextStartedActivity().getDataString());
        main.findViewById(ResourceIds2.rightRelative).performClick();
        assertEquals("https://www.example.com/ad/app/2", shadowOf(main).getNextStartedActivity().getDataString());
        main.findViewById(ResourceIds2.help).performClick();
        assertEquals("https://www.example.com/ad/app/2", shadowOf(main).getNextStartedActivity().getDataString());
        main.findViewById(R.id.share).performClick();
        assertEquals("https://www.example.com/ad/app/1", shadowOf(main).getNextStartedActivity().getDataString());
        // news and report open their links on Wi-Fi only
        main.findViewById(ResourceIds2.news).performClick();
        // Robolectric's default network is not Wi-Fi, so clicking news starts nothing yet.
        assertNull(shadowOf(main).getNextStartedActivity());
        // Marks Wi-Fi as connected, after which the same news click opens its link.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
        main.findViewById(ResourceIds2.news).performClick();
        assertEquals("https://www.example.com/ad/app/1", shadowOf(main).getNextStartedActivity().getDataString());
        main.findViewById(ResourceIds2.report).performClick();
        assertEquals("https://www.example.com/ad/app/2", shadowOf(main).getNextStartedActivity().getDataString());
    }

    /** The drawer's contact icon: without LINE installed, an offer to get it from the store. */
    @Test
    public void contactOffersLineFromTheStore() {
        Quadetec main = start("TREND_TRADER_TW");
        // The drawer list is measured and laid out so that its adapter can build row views against
        // a sized parent.
        main.drawerList.measure(0, 0);
        main.drawerList.layout(0, 0, 280, 800);
        // The adapter's last position is the bottom bar that holds the contact icon.
        android.view.View bar = main.drawerList.getAdapter().getView(main.drawerList.getAdapter().getCount() - 1, null, main.drawerList);
        bar.findViewById(ResourceIds2.ibt_qna).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The messaging app is not installed in Robolectric's package manager, so the dialog's
        // neutral button offers its store page.
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("market://details?id=jp.naver.line.android", shadowOf(main).getNextStartedActivity().getDataString());
    }

    /** The base screen's "main menu" item returns to the main screen. */
    @Test
    public void mainMenuItemReturnsHome() {
        start("Q98_A");
        // The sub-menu screen is built without an intent, so the static currentTarget has to be
        // set first.
        com.quadetec.android.quadetec.ui.Q98.menu.stockmenuActivity.currentTarget = MenuItemId.Service;
        android.app.Activity screen = Robolectric.buildActivity(stockmenuActivity.class).setup().get();
        shadowOf(screen).clickMenuItem(0);
        android.content.Intent home = shadowOf(screen).getNextStartedActivity();
        assertEquals(Quadetec.class.getName(), home.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TOP brings back the main screen already in the task and drops the
        // screens above it, rather than stacking a new copy.
        assertTrue((home.getFlags() & android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    /**
     * Pops started activities until one targets the given class, and returns it, or null once the
     * queue runs dry; the intents it skips are lost to later calls.
     */
    private Intent nextStarted(android.app.Activity activity, Class<?> type) {
        Intent next;
        while ((next = shadowOf(activity).getNextStartedActivity()) != null
                && !type.getName().equals(next.getComponent().getClassName())) {
        }
        return next;
    }

    /** The header titles the page; its settings icon shows and, like its tips icon, opens its screen. */
    @Test
    public void headerOpensSettingsAndTips() {
        Quadetec main = start("QUADETEC_APP");
        // The header title is the menu title of the first root item, which is the page shown at
        // start.
        assertEquals(MenuConfig.getTitle(main, Quadetec.getRootItems().get(0)),
                ((TextView) main.findViewById(ResourceIds2.q98_function_title)).getText().toString());
        // the settings icon shows its art beside the title (the code pads it on three sides)
        assertNotNull(((ImageView) main.findViewById(ResourceIds2.ib_setting2)).getDrawable());
        main.findViewById(ResourceIds2.ib_setting2).performClick();
        assertNotNull(nextStarted(main, SettingConnection.class));
        // the header's tips icon has its room from the screen's first layout
        View tipsIcon = main.findViewById(ResourceIds2.header).findViewWithTag(TitleBar.questionBarTag);
        assertTrue(tipsIcon.getHeight() > 0);
        tipsIcon.performClick();
        Intent tips = nextStarted(main, ExplanationActivity.class);
        // The tips page URL is built from the client's product code, with the first lesson page
        // under it.
        assertEquals("http://www.stockapp.example/app/" + Client.getProductCode() + "/edu/1.html", tips.getStringExtra("url"));
    }

    /** The drawer's service row (Taiwan) opens the service page. */
    @Test
    public void serviceRowOpensTheServicePage() {
        Quadetec main = start("TREND_TRADER_TW");
        // Adapter position 2 is the service row in this edition's drawer.
        main.drawerList.getAdapter().getView(2, null, main.drawerList).performClick();
        Intent page = nextStarted(main, WebViewActivity.class);
        assertEquals(WebViewActivity.getServiceUrl(), page.getStringExtra("url"));
        // The web screen is built from the very intent that was started, and its WebView shadow
        // records the URL it loaded.
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        assertEquals(WebViewActivity.getServiceUrl(),
                shadowOf((android.webkit.WebView) web.findViewById(ResourceIds2.webview)).getLastLoadedUrl());
    }

    /** An app installed while the main screen is up appears, named, in its apps grid. */
    @Test
    public void installedAppJoinsTheAppsGrid() throws Exception {
        Quadetec main = start("QUADETEC_FS");
        GridView grid = (GridView) main.appsMenu.getview().findViewById(ResourceIds2.q98_grid_view);
        // An old count of -1 makes awaitCount return as soon as the grid has any items, giving the
        // starting count.
        int before = awaitCount(grid, -1);
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "com.example.notes";
        app.activityInfo.name = "com.example.notes.Main";
        app.activityInfo.applicationInfo = new android.content.pm.ApplicationInfo();
        app.activityInfo.applicationInfo.packageName = "com.example.notes";
        app.nonLocalizedLabel = "Notes";
        // Registers the app so that a package-manager query for launcher activities returns it.
        shadowOf(this.app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), app);
        // The package-added broadcast makes the main screen rebuild its apps grid, which should
        // then hold one more entry.
        this.app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.notes")));
        assertEquals(before + 1, awaitCount(grid, before));
        // the apps page, brought to the front, shows each app's name within its cell
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) main.findViewById(ResourceIds2.pager);
        // The apps page is the pager's last page, and idling lets it lay out its cells.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        ShadowLooper.idleMainLooper();
        TextView label = (TextView) grid.getChildAt(0).findViewById(ResourceIds2.grid_label);
        // The left edge of the label's first line, less its scroll, must fall inside the label's
        // width, so the name starts within its cell.
        assertTrue(label.getLayout().getLineLeft(0) - label.getScrollX() < label.getWidth());
    }

    /**
     * Runs up to 100 rounds of idling the main looper and sleeping 50 ms, about five seconds, and
     * stops early when the count is positive and differs from old. For example, with old 4 it
     * waits until the grid shows 5. It returns the current count even on timeout, so the caller's
     * assertion shows the mismatch.
     */
    private static int awaitCount(GridView grid, int old) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper();
            if (grid.getAdapter().getCount() > 0 && grid.getAdapter().getCount() != old) {
                break;
            }
            Thread.sleep(50);
        }
        return grid.getAdapter().getCount();
    }

    /** The screen going off (auto-connect on, outside trading hours) schedules the logout. */
    @Test
    public void screenOffSchedulesTheLogout() {
        start("TREND_TRADER_TW");
        ShadowAlarmManager alarms = shadowOf((android.app.AlarmManager) app.getSystemService(android.content.Context.ALARM_SERVICE));
        // Any logout already scheduled is cancelled before the baseline is counted, so the
        // comparison measures only the alarm that screen-off adds.
        Client.cancelLogout();
        int scheduled = alarms.getScheduledAlarms().size();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        ShadowLooper.idleMainLooper();
        assertEquals(scheduled + 1, alarms.getScheduledAlarms().size());
        // The scheduled alarm's pending intent is unpacked through its shadow to find the
        // broadcast it will send.
        Intent logout = shadowOf(alarms.getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(LogoutReceiver.class.getName(), logout.getComponent().getClassName());
    }
}
