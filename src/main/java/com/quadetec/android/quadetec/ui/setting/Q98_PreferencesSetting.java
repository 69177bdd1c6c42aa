package com.quadetec.android.quadetec.ui.setting;

import android.content.Context;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;

import com.quadetec.android.quadetec.data.format.LoginStore;
import com.quadetec.android.quadetec.ui.Q98.util.BasePreferenceActivity;
import com.quadetec.android.resources.R;

/**
 * The preference screen of the menu. Automatic connection, automatic display rotation and
 * automatic login are kept in the flag files that LoginStore reads ("1" on, "0" off); background
 * data download is kept in the "Preload" preferences that the connection screen shares.
 */
public class Q98_PreferencesSetting extends BasePreferenceActivity {
	static final String AUTO_CONNECT = "AutoConnect.dat";
	static final String AUTO_DISPLAY = "AutoDetectDisplay.dat";
	static final String AUTO_LOGIN = "AutoLogin.dat";
	static final String RECEIVE_DATA = "isReceiveData";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(this);
		screen.addPreference(checkBox(AUTO_CONNECT, R.string.pref_auto_connect, LoginStore.isAutoConnect()));
		screen.addPreference(checkBox(AUTO_DISPLAY, R.string.pref_auto_display, LoginStore.isAutoDetectDisplay(this)));
		screen.addPreference(checkBox(AUTO_LOGIN, R.string.pref_auto_login, isAutoLoginEnabled(this)));
		screen.addPreference(checkBox(RECEIVE_DATA, R.string.pref_data_download, isDataPreloadEnabled(this)));
		setPreferenceScreen(screen);
	}

	private CheckBoxPreference checkBox(String key, int title, boolean checked) {
		CheckBoxPreference box = new CheckBoxPreference(this);
		box.setKey(key);
		box.setTitle(title);
		box.setPersistent(false);
		box.setChecked(checked);
		box.setOnPreferenceChangeListener(new PreferenceFlagListener(this));
		return box;
	}

	/**
	 * Whether the daily automatic login may run; on unless turned off here.
	 */
	public static boolean isAutoLoginEnabled(Context context) {
		return LoginStore.readFlagDefaultTrue(context, AUTO_LOGIN);
	}

	public static void setAutoLoginEnabled(Context context, boolean enabled) {
		LoginStore.writeTextFile(context, AUTO_LOGIN, enabled ? "1" : "0");
	}

	/**
	 * Whether market data is downloaded in the background; on unless turned off here or in the
	 * connection settings.
	 */
	public static boolean isDataPreloadEnabled(Context context) {
		return context.getSharedPreferences("Preload", Context.MODE_PRIVATE).getBoolean(RECEIVE_DATA, true);
	}

	/**
	 * Whether the realtime connection starts by itself; off unless turned on in the connection
	 * settings.
	 */
	public static boolean readFlagDefaultFalse(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("realtime_connect", false);
	}
}
