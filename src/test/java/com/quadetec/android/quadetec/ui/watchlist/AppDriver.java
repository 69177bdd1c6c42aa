package com.quadetec.android.quadetec.ui.watchlist;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.client.Client;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.format.LoginStore;
import com.quadetec.android.quadetec.data.format.PreferenceStore;
import com.quadetec.android.quadetec.data.stock.Commodity;
import com.quadetec.android.quadetec.data.tick.QuoteData;
import com.quadetec.android.quadetec.ui.Q98.menu.MenuConfig;
import com.quadetec.android.quadetec.ui.Q98.menu.MenuItemId;

import com.quadetec.android.stubs.StandInServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/** Test support: starts the launcher in an edition and opens screens as the app does. */
public final class AppDriver {
    private AppDriver() {
    }

    /** The launcher, started in the given edition with login not required. */
    public static Quadetec start(String edition) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(Quadetec.EDITION_KEY, edition).commit();
        PreferenceStore.getInstance(RuntimeEnvironment.getApplication()).setLoginRequired(false);
        Quadetec main = Robolectric.buildActivity(Quadetec.class).setup().get();
        while (shadowOf(main).getNextStartedActivity() != null) {
        }
        return main;
    }

    /**
     * Starts the stand-in server, points the app at it and logs in with the demo account; the
     * caller stops the server.
     */
    public static StandInServer login() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // a session of an earlier test of the class (its server stopped) must not hold this login up
        Client.disconnect(false);
        Client.clearSession();
        StandInServer server = StandInServer.start();
        server.pointApp(app, Quadetec.isV2());
        if (!Quadetec.isV2()) {
            Client.setServerAddress(server.address());
        }
        LoginStore.saveAccount("demo@example.com");
        LoginStore.savePassword("demo1234");
        Client.startConnect(true);
        // the commodity list arrives after the login; a code not in it gets no portfolio row
        if (!await(() -> Client.isLoggedIn() && Commodity.cacheHolder.contains("2330:TW"))) {
            throw new AssertionError("no login on the stand-in");
        }
        return server;
    }

    /**
     * Puts the stock in the first group and waits for its quote from the stand-in: the
     * subscription answer gives the stock its id, the snapshot its prices.
     */
    public static StockEntry quoted(String code) throws Exception {
        PortfolioManager.portfolios.get(0).addItem(code);
        final StockEntry entry = (StockEntry) PortfolioManager.itemCache.get(code);
        await(() -> entry.getLastPrice() != null && entry.getLastPrice().intValue() != 0);
        QuoteData.requestSnapshot(entry);
        if (!await(() -> entry.history.getLastPrice() > 0)) {
            throw new AssertionError("no quote for " + code);
        }
        return entry;
    }

    /** Runs the main looper until the condition holds or 20 s pass; returns the condition. */
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        long until = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < until) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        return condition.getAsBoolean();
    }

    /** Opens a menu item from the launcher and returns the screen it started. */
    public static <T extends Activity> T menu(Activity from, MenuItemId item, Class<T> type) {
        MenuConfig.openItem(from, item);
        return next(from, type);
    }

    /** Creates, starts and resumes the next activity of the given type that from started. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent;
        while ((intent = shadowOf(from).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName())) {
                T screen = Robolectric.buildActivity(type, intent).setup().get();
                ShadowLooper.idleMainLooper();
                return screen;
            }
        }
        throw new AssertionError("not started: " + type.getName());
    }

    /** The intent of the next activity that from started, or null. */
    public static Intent started(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    /** The texts of the visible text views under view, joined by newlines. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    /** The texts of the latest dialog. */
    public static String texts(Dialog dialog) {
        return texts(dialog.getWindow().getDecorView());
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The visible view under view whose text is text, or null. */
    public static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static AlertDialog dialog() {
        ShadowLooper.idleMainLooper();
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }
}
