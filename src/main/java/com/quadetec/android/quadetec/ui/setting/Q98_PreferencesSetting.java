package com.quadetec.android.quadetec.ui.setting;

import android.content.Context;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;

import com.quadetec.android.quadetec.ui.Q98.util.BasePreferenceActivity;
import com.quadetec.android.resources.R;

/**
 * The preference screen of the menu: automatic login and background data download, both kept in
 * the "Preload" preferences.
 */
public class Q98_PreferencesSetting extends BasePreferenceActivity {
	static final String PREFS = "Preload";
	static final String KEY_AUTO_LOGIN = "isAutoLogin";
	static final String KEY_RECEIVE_DATA = "isReceiveData";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PreferenceManager manager = getPreferenceManager();
		manager.setSharedPreferencesName(PREFS);
		PreferenceScreen screen = manager.createPreferenceScreen(this);
		screen.addPreference(checkBox(KEY_AUTO_LOGIN, R.string.pref_auto_login));
		screen.addPreference(checkBox(KEY_RECEIVE_DATA, R.string.pref_data_download));
		setPreferenceScreen(screen);
	}

	private CheckBoxPreference checkBox(String key, int title) {
		CheckBoxPreference box = new CheckBoxPreference(this);
		box.setKey(key);
		box.setTitle(title);
		box.setDefaultValue(Boolean.TRUE);
		return box;
	}

	/**
	 * Whether the daily automatic login may run; on unless turned off here.
	 */
	public static boolean isAutoLoginEnabled(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_AUTO_LOGIN, true);
	}

	/**
	 * Whether market data is downloaded in the background; on unless turned off here or in the
	 * connection settings.
	 */
	public static boolean isDataPreloadEnabled(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_RECEIVE_DATA, true);
	}

	/**
	 * Whether the realtime connection starts by itself; off unless turned on in the connection
	 * settings.
	 */
	public static boolean readFlagDefaultFalse(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("realtime_connect", false);
	}
}
