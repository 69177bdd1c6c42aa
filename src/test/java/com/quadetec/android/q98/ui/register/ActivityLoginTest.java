/*
 * Drives ActivityLogin through Robolectric. An empty password is rejected with a toast and no
 * connection. A real login against StandInServer starts the Quadetec activity, and once that is
 * set up, login is no longer required and the client is logged in.
 */
package com.quadetec.android.q98.ui.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.client.Client;
import com.quadetec.android.quadetec.data.format.PreferenceStore;
import com.quadetec.android.resources.ResourceIds2;
import com.quadetec.android.resources.StringIds;
import com.quadetec.android.stubs.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ActivityLoginTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds and resumes a fresh login activity and types into its two fields; the caller then
     * calls startLogin.
     */
    private ActivityLogin fill(String account, String password) {
        ActivityLogin login = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        ((EditText) login.findViewById(ResourceIds2.account)).setText(account);
        ((EditText) login.findViewById(ResourceIds2.password)).setText(password);
        return login;
    }

    /** An empty field is refused before anything is sent. */
    @Test
    public void emptyPasswordIsRefused() {
        ActivityLogin login = fill("demo@example.com", "");
        // The click handler is called directly, with no view.
        login.startLogin(null);
        assertEquals(app.getString(StringIds.please_key_in), ShadowToast.getTextOfLatestToast());
        assertFalse(Client.isConnected());
    }

    /** An account of the stand-in logs in and the main screen comes back. */
    @Test
    public void standInAccountReturnsToTheMainScreen() throws Exception {
        // Loads the saved edition first, so isV2 gives the same answer for pointApp and for the
        // address check.
        Quadetec.loadEdition(app);
        StandInServer server = StandInServer.start();
        try {
            server.pointApp(app, Quadetec.isV2());
            if (!Quadetec.isV2()) {
                Client.setServerAddress(server.address());
            }
            // Set up front so that the check after the main screen starts shows that a successful
            // login cleared it.
            PreferenceStore.getInstance(app).setLoginRequired(true);
            ActivityLogin login = fill("demo@example.com", "demo1234");
            login.startLogin(null);
            Intent next = null;
            // Polls for up to twenty seconds, running queued main-looper work and sleeping 50 ms
            // between checks, because the login result arrives asynchronously. If nothing starts
            // in time, next stays null and the assertion below fails.
            long until = System.currentTimeMillis() + 20000;
            while (next == null && System.currentTimeMillis() < until) {
                ShadowLooper.idleMainLooper();
                next = shadowOf(login).getNextStartedActivity();
                Thread.sleep(50);
            }
            assertEquals(Quadetec.class.getName(), next.getComponent().getClassName());
            Robolectric.buildActivity(Quadetec.class, next).setup();
            assertFalse(PreferenceStore.getInstance(app).isLoginRequired());
            assertTrue(Client.isLoggedIn());
        } finally {
            // Stops the server even when an assertion fails, so no listener is left running for
            // later tests.
            server.stop();
        }
    }
}
