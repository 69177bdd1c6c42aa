package com.quadetec.android.quadetec;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.quadetec.android.quadetec.data.client.Client;
import com.quadetec.android.quadetec.data.stock.Commodity;
import com.quadetec.android.quadetec.data.stock.Sector;

/**
 * Start-up and clean-up of the main screen, the version (air-upgrade) check after login, and the
 * kind of page in front.
 */
public class QuadetecLifecycle {
    static boolean subPageMode = false;
    static boolean settingsMode = false;
    static boolean realtimeActive = false;

    /**
     * Prepares the symbol and sector tables; mode 1 is the start of the main screen.
     */
    public static void startup(Context context, int mode) {
        if (Quadetec.getAppContext() == null) {
            Quadetec.setAppContext(context);
        }
        Commodity.initialize();
        Sector.initialize();
    }

    /** The main screen is gone: the connection service stops. */
    public static void cleanup() {
        Client.stopService();
    }

    /**
     * After login: when the server names a client version other than this one, and that notice
     * (by its time stamp) was not shown yet, it offers the upgrade.
     */
    public static void checkVersion(Context context, int timestamp) {
        String latest = Client.clientVersion;
        if (latest == null || latest.length() == 0 || latest.equals(Quadetec.getPackageVersion())
                || Quadetec.hasNoAirUpgrade()) {
            return;
        }
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        String key = latest + "@" + timestamp;
        if (key.equals(preferences.getString("version_notice", ""))) {
            return;
        }
        preferences.edit().putString("version_notice", key).apply();
        Activity activity = Quadetec.getActiveActivity();
        if (activity != null) {
            activity.runOnUiThread(new VersionNoticeRunnable(activity, latest));
        }
    }

    public static void setSubPageMode(boolean value) {
        subPageMode = value;
    }

    public static void setSettingsMode(boolean value) {
        settingsMode = value;
    }

    public static void setRealtimeActive(boolean value) {
        realtimeActive = value;
    }
}
