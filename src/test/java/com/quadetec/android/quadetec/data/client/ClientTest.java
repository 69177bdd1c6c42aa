/*
 * Drives the login through the StandInLogin harness against the test server for the V2 edition
 * (token over HTTP, then a bCommand/2 frame) and the V1 Q98_A edition (an AUTH exchange, then
 * Command/15). It then checks the state the replies leave in Client: whether the session is logged
 * in, the licence status, the deadline and expiry date, the portfolio cap and whether a reconnect
 * is requested. Refusals are checked after settle, so late replies cannot flip the result. The
 * tests also cover the watchdog's keep-alive and disconnect, the sign-up activation and the trial
 * account.
 */
package com.quadetec.android.quadetec.data.client;

import static com.quadetec.android.quadetec.data.client.StandInLogin.await;
import static com.quadetec.android.quadetec.data.client.StandInLogin.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.format.AppSettings;
import com.quadetec.android.quadetec.data.format.LoginStore;
import com.quadetec.android.resources.ResourceIds2;
import com.quadetec.android.resources.StringIds;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Logging in on the stand-in server through the
 * app's login screen and client, in both flavours, and the gates that the login replies set
 * (expired service, licence, password, portfolio cap, sign-up, keep-alive).
 */
@RunWith(RobolectricTestRunner.class)
public class ClientTest {
    private StandInLogin run;

    @After
    public void stop() {
        // run stays null when the harness fails before it is assigned, so stop is skipped.
        if (run != null)
            run.stop();
    }

    @Test
    public void v2LoginReachesTheSessionAndItsLicence() throws Exception {
        run = new StandInLogin("TREND_TRADER_TW").login("demo@example.com", "demo1234");
        assertTrue(await(Client::isLoggedIn));
        assertTrue(run.server.received().contains("HTTP POST /auth2/token"));
        assertTrue(run.server.received().contains("bCommand/2"));
        // The licence status is set after the session opens, so it is polled rather than read
        // straight away.
        assertTrue(await(() -> Client.getLicense().getStatus() == ExpiryStatus.NORMAL));
        assertFalse(Client.getDeadline().isEmpty());
        assertTrue(Client.getAuthClient().getAuthInfo().getAuthority().isKchartEnabled());
        assertTrue(Client.isServiceAvailable());
    }

    @Test
    public void v2ExpiredServiceIsRefusedAndMarkedUnavailable() throws Exception {
        run = new StandInLogin("TREND_TRADER_TW").login("expired@example.com", "demo1234");
        assertTrue(await(() -> run.server.received().contains("HTTP POST /auth2/token")));
        // Once the token request is seen, settle lets any follow-up arrive; a refused account must
        // still be logged out, and its bCommand/2 is never sent.
        settle();
        assertFalse(Client.isLoggedIn());
        assertFalse(Client.isServiceAvailable());
        assertFalse(run.server.received().contains("bCommand/2"));
        // the alert names the due date of the refusal
        assertFalse(Client.getDeadline().isEmpty());
        // The dialog text is the service_expired string with the deadline filled in, so the
        // deadline that Client keeps is the one the user sees.
        assertEquals(run.app.getString(StringIds.service_expired, Client.getDeadline()),
                ((TextView) ShadowAlertDialog.getLatestDialog().findViewById(ResourceIds2.message)).getText().toString());
    }

    @Test
    public void v2WrongPasswordIsRefused() throws Exception {
        run = new StandInLogin("TREND_TRADER_TW").login("demo@example.com", "wrong-pass");
        assertTrue(await(() -> run.server.received().contains("HTTP POST /auth2/token")));
        settle();
        assertFalse(Client.isLoggedIn());
        // A wrong password leaves the auth token empty.
        assertEquals("", Client.getAuthClient().getAuthInfo().getToken());
    }

    @Test
    public void lapsedLicenceIsExpireWhileTheServiceRuns() throws Exception {
        run = new StandInLogin("TREND_TRADER_TW").login("lapsed@example.com", "demo1234");
        assertTrue(await(Client::isLoggedIn));
        // The session logs in and the service runs, but the licence status becomes EXPIRE.
        assertTrue(await(() -> Client.getLicense().getStatus() == ExpiryStatus.EXPIRE));
    }

    @Test
    public void v1LoginThroughTheAuthExchange() throws Exception {
        run = new StandInLogin("Q98_A").login("demo@example.com", "demo1234");
        assertTrue(await(Client::isLoggedIn));
        assertTrue(run.server.received().contains("AUTH"));
        assertTrue(run.server.received().contains("Command/15"));
        // The expiry date and the portfolio cap of 100 come from the V1 login reply.
        assertEquals("2087-12-31", Client.getExpiryDate());
        assertEquals(100, AppSettings.getInstance().getMaxPortfolioItems());
    }

    @Test
    public void v1ExpiredServiceStopsReconnecting() throws Exception {
        run = new StandInLogin("Q98_A").login("expired@example.com", "demo1234");
        assertTrue(await(() -> run.server.received().contains("AUTH")));
        settle();
        assertFalse(Client.isLoggedIn());
        // An expired V1 account clears reconnectRequested, so the client stops retrying, and
        // Command/15 is never sent.
        assertFalse(Client.reconnectRequested);
        assertFalse(run.server.received().contains("Command/15"));
    }

    @Test
    public void watchdogSendsKeepAliveAndReconnectsWithoutReply() throws Exception {
        run = new StandInLogin("TREND_TRADER_TW").login("demo@example.com", "demo1234");
        assertTrue(await(Client::isLoggedIn));
        // Run directly, the watchdog clears heartbeatReceived and sends a Command/5 keep-alive;
        // the server's reply sets the flag again.
        new WatchdogTask().run();
        assertFalse(Client.heartbeatReceived);
        assertTrue(await(() -> Client.heartbeatReceived));
        assertTrue(run.server.received().contains("Command/5"));
        // from the timer's own thread, with the main screen's progress bar up
        Robolectric.buildActivity(Quadetec.class).setup();
        run.server.stop();
        Client.heartbeatReceived = false;
        Throwable[] failure = {null};
        // With the server stopped and the heartbeat flag cleared, the watchdog runs on its own
        // thread. Any uncaught exception is captured and must be null, and the client must end
        // logged out.
        Thread timer = new Thread(new WatchdogTask());
        timer.setUncaughtExceptionHandler((thread, e) -> failure[0] = e);
        timer.start();
        timer.join();
        assertNull(failure[0]);
        assertTrue(await(() -> !Client.isLoggedIn()));
    }

    /** A 401 with has_account runs the sign-up "initial" call (RSA with assets/verify.der), then logs in. */
    @Test
    public void pendingAccountIsActivatedBySignUpThenLogsIn() throws Exception {
        run = new StandInLogin("TREND_TRADER_TW").login("newcomer@example.com", "demo1234");
        assertTrue(await(Client::isLoggedIn));
        // Both the completed login and the sign-up request on the server confirm the activation
        // path ran.
        assertTrue(run.server.received().contains("HTTP POST /fs_service/apiSignup/initial"));
    }

    /** Nothing in the app starts the trial: the host's call does. */
    @Test
    public void trialAccountLogsIn() throws Exception {
        run = new StandInLogin("TREND_TRADER_TW");
        // Only the harness is built, with no login call; startCreateTrial alone creates the
        // account, logs in and stores a non-empty account name.
        Client.startCreateTrial();
        assertTrue(await(Client::isLoggedIn));
        assertTrue(run.server.received().contains("HTTP POST /api/CreateTrial"));
        assertFalse(LoginStore.getAccount().isEmpty());
    }
}
