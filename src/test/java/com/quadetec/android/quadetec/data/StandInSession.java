package com.quadetec.android.quadetec.data;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.preference.PreferenceManager;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.client.Client;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.format.LoginStore;
import com.quadetec.android.quadetec.data.tick.QuoteData;
import com.quadetec.android.stubs.StandInServer;

import org.junit.After;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/**
 * Test support: logs the app in on the stand-in server (stubs/) with the demo account,
 * as a user's login does, and waits for the answers the data layer's listeners get.
 */
public abstract class StandInSession {
    protected final Application app = RuntimeEnvironment.getApplication();
    protected StandInServer server;

    /** Logs in with the given edition (an Edition name) and waits for the session. */
    protected void login(String edition) throws Exception {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(Quadetec.EDITION_KEY, edition).commit();
        Quadetec.setAppContext(app);
        Quadetec.loadEdition(app);
        server = StandInServer.start();
        server.pointApp(app, Quadetec.isV2());
        if (!Quadetec.isV2()) {
            Client.setServerAddress(server.address());
        }
        LoginStore.saveAccount("demo@example.com");
        LoginStore.savePassword("demo1234");
        Client.startConnect(true);
        assertTrue("logged in", await(Client::isLoggedIn));
        // the market list starts the refresh chain (sectors, brokers, branches, emerging stocks),
        // which ends with Command/17 (Command/25 in the news edition)
        assertTrue("refreshed", await(() -> received("TA/26") && (received("Command/17") || received("Command/25"))));
    }

    protected void login() throws Exception {
        login("TREND_TRADER_TW");
    }

    /** The stock of a symbol, loaded into the cache and subscribed; waits for its stock id. */
    protected StockEntry stock(String symbol) throws Exception {
        assertTrue("known symbol " + symbol, await(() -> PortfolioManager.loadSymbol(symbol, true)));
        StockEntry stock = PortfolioManager.itemCache.get(symbol);
        assertTrue("subscribed " + symbol, await(() -> stock.getLastPrice() != null && stock.getLastPrice() > 0));
        return stock;
    }

    /** Runs the main looper until the condition holds or 10 s pass. */
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        return condition.getAsBoolean();
    }

    /** True once the stand-in received a frame or HTTP request ("TA/37", "HTTP GET /path"). */
    protected boolean received(String what) {
        return server.received().contains(what);
    }

    @After
    public void logout() {
        Client.disconnect(false);
        Client.clearSession();
        QuoteData.clear();
        PortfolioManager.itemCache.clear();
        if (server != null) {
            server.stop();
        }
    }
}
