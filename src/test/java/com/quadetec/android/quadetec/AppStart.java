package com.quadetec.android.quadetec;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;


import com.quadetec.android.q98.ui.register.ActivityLogin;
import com.quadetec.android.quadetec.data.client.Client;
import com.quadetec.android.resources.ResourceIds2;
import com.quadetec.android.stubs.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (build/run.sh): starts the stand-in server (stubs/) on loopback ports and points the
 * app's settings at it; Robolectric is the host of the app. It creates, starts and resumes
 * the launcher and delivers each service and activity intent the app starts; with run.account and
 * run.password it types them into the login screen and taps login, as a user would. Then it
 * prints the text of the visible views and writes a screenshot (run.png).
 * Not a test: surefire runs it only when named (-Dtest=AppStart).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void run() throws Exception {
        String edition = System.getProperty("run.edition", "");
        if (edition.length() > 0) {
            PreferenceManager.getDefaultSharedPreferences(app).edit().putString(Quadetec.EDITION_KEY, edition).commit();
        }
        Quadetec.loadEdition(app);
        // The host phone's IMEI (a carrier edition's account is the device).
        shadowOf((android.telephony.TelephonyManager) app.getSystemService(android.content.Context.TELEPHONY_SERVICE))
                .setDeviceId("356938035643809");
        StandInServer server = StandInServer.start();
        try {
            server.pointApp(app, Quadetec.isV2());
            if (!Quadetec.isV2()) {
                Client.setServerAddress(server.address());
            }
            drive();
        } finally {
            server.stop();
        }
    }

    private void drive() throws Exception {
        Activity top = Robolectric.buildActivity(Quadetec.class).setup().get();
        top = deliverStarts(top);

        String account = System.getProperty("run.account", "");
        long until = System.currentTimeMillis() + Long.getLong("run.wait", 20000L);
        if (account.length() == 0 && top instanceof Quadetec) {
            // No login screen came up: an edition that logs in by itself (a carrier's device account).
            while (System.currentTimeMillis() < until && !Client.isLoggedIn()) {
                ShadowLooper.idleMainLooper();
                top = deliverStarts(top);
                Thread.sleep(100);
            }
        }
        if (account.length() > 0) {
            if (!(top instanceof ActivityLogin)) {
                top = deliver(new Intent(top, ActivityLogin.class));
            }
            ((EditText) top.findViewById(ResourceIds2.account)).setText(account);
            ((EditText) top.findViewById(ResourceIds2.password)).setText(System.getProperty("run.password", ""));
            ((ActivityLogin) top).startLogin(null);
            while (System.currentTimeMillis() < until && !(top instanceof Quadetec)) {
                ShadowLooper.idleMainLooper();
                top = deliverStarts(top);
                Thread.sleep(100);
            }
        }
        ShadowLooper.idleMainLooper();
        report(top);
    }

    /**
     * Delivers the service and activity intents the app has started, the last activity ending on
     * top. A service already running gets the new start command.
     */
    private Activity deliverStarts(Activity top) {
        Intent next;
        while ((next = shadowOf(app).getNextStartedService()) != null) {
            startService(next);
        }
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            top = deliver(next);
        }
        return top;
    }

    private final java.util.Map<String, ServiceController<? extends Service>> services =
            new java.util.HashMap<String, ServiceController<? extends Service>>();

    private void startService(Intent intent) {
        try {
            String name = intent.getComponent().getClassName();
            ServiceController<? extends Service> service = services.get(name);
            if (service == null) {
                service = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create();
                services.put(name, service);
            }
            service.withIntent(intent).startCommand(0, services.size());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private Activity deliver(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private void report(Activity top) throws Exception {
        View root = top.getWindow().getDecorView();
        System.out.println("== " + top.getClass().getSimpleName() + " (edition " + Quadetec.getEdition()
                + (Client.isLoggedIn() ? ", logged in as " + com.quadetec.android.quadetec.data.format.LoginStore.getAccount() : "") + ")");
        printText(root);
        int width = root.getWidth() > 0 ? root.getWidth() : 480;
        int height = root.getHeight() > 0 ? root.getHeight() : 800;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(System.getProperty("run.png", "run.png"));
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("== screenshot " + file.getAbsolutePath());
    }

    private void printText(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                System.out.println(text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printText(group.getChildAt(i));
            }
        }
    }
}
