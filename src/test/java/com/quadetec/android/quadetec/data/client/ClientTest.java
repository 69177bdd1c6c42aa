package com.quadetec.android.quadetec.data.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.preference.PreferenceManager;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.format.LoginStore;
import com.quadetec.android.stubs.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * C1, C2, C8, C11, C13, C15, C16: logging in on the stand-in server through the app's client, in
 * both flavours, and the gates that the login replies set (expired service, licence, password).
 */
@RunWith(RobolectricTestRunner.class)
public class ClientTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Integer> codes = new ArrayList<>();
    private StandInServer server;

    private void start(String edition, String account, String password) throws Exception {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(Quadetec.EDITION_KEY, edition).commit();
        Quadetec.setAppContext(app);
        Quadetec.loadEdition(app);
        server = StandInServer.start();
        server.pointApp(app, Quadetec.isV2());
        if (!Quadetec.isV2())
            Client.setServerAddress(server.address());
        LoginStore.saveAccount(account);
        LoginStore.savePassword(password);
        Client.setErrorListener((message, code, mode) -> codes.add(code), 0);
        Client.startConnect(true);
    }

    /** Runs the main looper (the token reply's handler) until the condition holds or 10 s pass. */
    private boolean await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        return condition.getAsBoolean();
    }

    @After
    public void stop() {
        Client.disconnect(false);
        Client.clearSession();
        if (server != null)
            server.stop();
    }

    @Test
    public void v2LoginReachesTheSessionAndItsLicence() throws Exception {
        start("TREND_TRADER_TW", "demo@example.com", "demo1234");
        assertTrue(await(Client::isLoggedIn));
        assertTrue(server.received().contains("HTTP POST /auth2/token"));
        assertTrue(server.received().contains("bCommand/2"));
        assertTrue(await(() -> Client.getLicense().getStatus() == ExpiryStatus.NORMAL));
        assertFalse(Client.getDeadline().isEmpty());
        assertTrue(Client.getAuthClient().getAuthInfo().getAuthority().isKchartEnabled());
    }

    @Test
    public void v2ExpiredServiceIsRefusedAndMarkedUnavailable() throws Exception {
        start("TREND_TRADER_TW", "expired@example.com", "demo1234");
        assertTrue(await(() -> codes.contains(402)));
        assertFalse(Client.isLoggedIn());
        assertFalse(Client.isServiceAvailable());
        assertFalse(server.received().contains("bCommand/2"));
    }

    @Test
    public void v2WrongPasswordIsRefused() throws Exception {
        start("TREND_TRADER_TW", "demo@example.com", "wrong-pass");
        assertTrue(await(() -> codes.contains(401)));
        assertFalse(Client.isLoggedIn());
    }

    @Test
    public void lapsedLicenceIsExpireWhileTheServiceRuns() throws Exception {
        start("TREND_TRADER_TW", "lapsed@example.com", "demo1234");
        assertTrue(await(Client::isLoggedIn));
        assertTrue(await(() -> Client.getLicense().getStatus() == ExpiryStatus.EXPIRE));
    }

    @Test
    public void v1LoginThroughTheAuthExchange() throws Exception {
        start("Q98_A", "demo@example.com", "demo1234");
        assertTrue(await(Client::isLoggedIn));
        assertTrue(server.received().contains("AUTH"));
        assertTrue(server.received().contains("Command/15"));
        assertEquals("2099-12-31", Client.getExpiryDate());
    }

    @Test
    public void v1ExpiredServiceStopsReconnecting() throws Exception {
        start("Q98_A", "expired@example.com", "demo1234");
        assertTrue(await(() -> codes.contains(4)));
        assertFalse(Client.isLoggedIn());
        assertFalse(Client.reconnectRequested);
    }

    @Test
    public void watchdogSendsKeepAliveAndReconnectsWithoutReply() throws Exception {
        start("TREND_TRADER_TW", "demo@example.com", "demo1234");
        assertTrue(await(Client::isLoggedIn));
        new WatchdogTask().run();
        assertFalse(Client.heartbeatReceived);
        assertTrue(await(() -> Client.heartbeatReceived));
        assertTrue(server.received().contains("Command/5"));
        server.stop();
        Client.heartbeatReceived = false;
        new WatchdogTask().run();
        assertTrue(await(() -> !Client.isLoggedIn()));
    }

    @Test
    public void trialAccountLogsIn() throws Exception {
        start("TREND_TRADER_TW", "", "");
        Client.startCreateTrial();
        assertTrue(await(Client::isLoggedIn));
        assertTrue(server.received().contains("HTTP POST /api/CreateTrial"));
        assertFalse(LoginStore.getAccount().isEmpty());
    }
}
