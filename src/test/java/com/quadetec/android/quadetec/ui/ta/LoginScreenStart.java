package com.quadetec.android.quadetec.ui.ta;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.quadetec.android.q98.ui.register.ActivityLogin;
import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.client.Client;
import com.quadetec.android.quadetec.data.format.PreferenceStore;
import com.quadetec.android.quadetec.data.tick.QuoteData;
import com.quadetec.android.resources.ResourceIds2;
import com.quadetec.android.stubs.StandInServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/**
 * The start of the screens' job tests: the launcher on an edition, a login on the stand-in server
 * through the login screen, and the screen an activity started next.
 */
public final class LoginScreenStart {
	private LoginScreenStart() {
	}

	public static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** The launcher of edition (an Edition name), past the login chooser. */
	public static Quadetec launch(String edition) {
		PreferenceManager.getDefaultSharedPreferences(app()).edit().putString(Quadetec.EDITION_KEY, edition).commit();
		Quadetec.loadEdition(app());
		PreferenceStore.getInstance(app()).setLoginRequired(false);
		// A new process has no screen listening to quotes; the screens of earlier tests of this JVM
		// stay registered and would take this login's quotes.
		for (int slot = 0; slot < 3; slot++) {
			QuoteData.setStatusListener(null, slot);
		}
		Quadetec main = Robolectric.buildActivity(Quadetec.class).setup().get();
		while (shadowOf(main).getNextStartedActivity() != null) {
		}
		return main;
	}

	/** Starts the stand-in, points the app at it and logs in demo@example.com on the login screen. */
	public static StandInServer login() throws Exception {
		// A session of an earlier test (its server stopped) must not count as this login.
		Client.disconnect(false);
		Client.clearSession();
		StandInServer server = StandInServer.start();
		server.pointApp(app(), Quadetec.isV2());
		if (!Quadetec.isV2()) {
			Client.setServerAddress(server.address());
		}
		ActivityLogin login = Robolectric.buildActivity(ActivityLogin.class).setup().get();
		((EditText) login.findViewById(ResourceIds2.account)).setText("demo@example.com");
		((EditText) login.findViewById(ResourceIds2.password)).setText("demo1234");
		login.startLogin(null);
		// At times the first login request of a run reaches nothing (the stand-in receives no
		// frame); the user would tap login again.
		if (!waitFor(Client::isLoggedIn, 10000)) {
			login.startLogin(null);
		}
		if (!waitFor(Client::isLoggedIn, 30000)) {
			server.stop();
			throw new AssertionError("no login on the stand-in: " + server.received());
		}
		return server;
	}

	/** Runs the main looper until condition holds or ms pass. */
	public static boolean waitFor(BooleanSupplier condition, long ms) throws InterruptedException {
		long until = System.currentTimeMillis() + ms;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < until) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(20);
		}
		ShadowLooper.idleMainLooper();
		return condition.getAsBoolean();
	}

	/** The next activity of class type that from started, created and resumed; null if none. */
	public static <A extends Activity> A next(Activity from, Class<A> type) {
		Intent intent;
		while ((intent = shadowOf(from).getNextStartedActivity()) != null) {
			if (intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName())) {
				return Robolectric.buildActivity(type, intent).setup().get();
			}
		}
		return null;
	}

	/** The view under root whose tag is tag (a menu grid's item has its index), or null. */
	public static View tagged(View root, Object tag) {
		if (tag.equals(root.getTag())) {
			return root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View found = tagged(((ViewGroup) root).getChildAt(i), tag);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The launcher back on the default edition. */
	public static void reset() {
		PreferenceManager.getDefaultSharedPreferences(app()).edit().remove(Quadetec.EDITION_KEY).commit();
		Quadetec.loadEdition(app());
	}
}
