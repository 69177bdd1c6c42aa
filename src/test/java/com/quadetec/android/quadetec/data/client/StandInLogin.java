package com.quadetec.android.quadetec.data.client;

import android.app.Application;
import android.preference.PreferenceManager;
import android.widget.EditText;

import com.quadetec.android.q98.ui.register.ActivityLogin;
import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.resources.ResourceIds2;
import com.quadetec.android.stubs.StandInServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/** Test helper: the stand-in server, the app pointed at it, and a login from the login screen. */
public class StandInLogin {
    public final Application app = RuntimeEnvironment.getApplication();
    public StandInServer server;
    public ActivityController<ActivityLogin> screen;

    /** Starts the stand-in and points the app's settings at it, in the given edition. */
    public StandInLogin(String edition) throws Exception {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(Quadetec.EDITION_KEY, edition).commit();
        Quadetec.loadEdition(app);
        server = StandInServer.start();
        server.pointApp(app, Quadetec.isV2());
        if (!Quadetec.isV2())
            Client.setServerAddress(server.address());
        screen = Robolectric.buildActivity(ActivityLogin.class).setup();
    }

    /** Types the account and password into the login screen and taps login, as a user would. */
    public StandInLogin login(String account, String password) {
        ((EditText) screen.get().findViewById(ResourceIds2.account)).setText(account);
        ((EditText) screen.get().findViewById(ResourceIds2.password)).setText(password);
        screen.get().startLogin(null);
        return this;
    }

    /** Runs the main looper until the condition holds or 10 s pass. */
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        return condition.getAsBoolean();
    }

    /** Runs the main looper for a second: long enough for a refused login to be handled. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
    }

    public int count(String request) {
        int n = 0;
        for (String r : server.received())
            if (r.equals(request))
                n++;
        return n;
    }

    public void stop() {
        Client.disconnect(false);
        Client.clearSession();
        server.stop();
    }
}
