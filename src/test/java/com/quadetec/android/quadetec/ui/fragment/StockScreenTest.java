package com.quadetec.android.quadetec.ui.fragment;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.client.Client;
import com.quadetec.android.quadetec.data.client.RequestSender;
import com.quadetec.android.quadetec.data.stock.Commodity;
import com.quadetec.android.quadetec.data.tick.QuoteData;
import com.quadetec.android.quadetec.data.stock.CommodityQueryRequest;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.format.LoginStore;
import com.quadetec.android.stubs.StandInServer;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/**
 * Shared start of the per-stock screen tests: the stand-in server, a login with the demo account
 * of its data file, and the screen opened the way the app's lists open it (the selected symbol and
 * a "Location" of main tab and sub tab).
 */
public abstract class StockScreenTest {
    protected final Application app = RuntimeEnvironment.getApplication();
    protected StandInServer server;
    /** The host of the last screen opened. */
    protected ActivityController<FragmentTabActivity> controller;

    protected void login(String edition) throws Exception {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(Quadetec.EDITION_KEY, edition).commit();
        Quadetec.setAppContext(app);
        Quadetec.loadEdition(app);
        server = StandInServer.start();
        server.pointApp(app, Quadetec.isV2());
        if (!Quadetec.isV2())
            Client.setServerAddress(server.address());
        LoginStore.saveAccount("demo@example.com");
        LoginStore.savePassword("demo1234");
        Client.startConnect(true);
        if (!await(Client::isLoggedIn))
            throw new AssertionError("no login on the stand-in");
    }

    /** Opens the per-stock tab screen for symbol on main tab and sub tab, as the lists do. */
    protected FragmentTabActivity open(String symbol, int mainTab, int subTab) throws InterruptedException {
        if (Commodity.cacheHolder.get(symbol) == null) {
            // Not in the edition's bundled list (US): the user finds it with the selector's search first.
            RequestSender.sendRequestDefault(new CommodityQueryRequest(), new Object[]{symbol.split(":")[0], 1});
            if (!await(() -> Commodity.cacheHolder.get(symbol) != null))
                throw new AssertionError(symbol + " not found by the search");
        }
        PortfolioManager.loadSymbol(symbol, false);
        PortfolioManager.selectSymbol(symbol);
        Intent intent = new Intent(app, FragmentTabActivity.class).putExtra("Location", mainTab + ":" + subTab);
        controller = Robolectric.buildActivity(FragmentTabActivity.class, intent);
        FragmentTabActivity activity = controller.setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** Runs the main looper until the condition holds or 10 s pass. */
    protected boolean await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        return condition.getAsBoolean();
    }

    /** The content page of the given type that the tab screen shows, or null. */
    protected static <T> T page(Activity activity, Class<T> type) {
        for (android.app.Fragment fragment : activity.getFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.isAdded() && !fragment.isHidden())
                return type.cast(fragment);
        }
        return null;
    }

    protected static boolean shown(Activity activity, int id) {
        View view = activity.findViewById(id);
        return view != null && view.isShown();
    }

    @After
    public void stopServer() {
        Client.disconnect(false);
        Client.clearSession();
        QuoteData.clear(); // the quotes a test subscribed
        if (server != null)
            server.stop();
    }
}
