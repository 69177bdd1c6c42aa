package com.quadetec.android.quadetec.ui.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * InfoPrefs
 */
public class InfoPrefs {

    /**
     * Shared Preferences
     */
    static SharedPreferences prefs = null;

    /**
     * Commodity.
     */
    private static String commodity = "";

    /**
     * state.
     */
    private static int typeNumber = 0;

    /**
     * state.
     */
    private static int channelNumber = 0;

    /**
     * Shared Preference ShowTypeId.
     */
    private static int showTypeId = 0;

    /**
     * 
     * @param ctx
     *            Context
     */
    public static void load(final Context ctx) {

        // Until load has run, prefs is null: save and reset then only change the static copies.
        // A missing key keeps the current in-memory value.
        prefs = ctx.getSharedPreferences("InfoPref", Context.MODE_PRIVATE);
        commodity = prefs.getString("InfoPref_ExCurrentCommodity", commodity);
        typeNumber = prefs.getInt("InfoPref_TypeNumber", typeNumber);
        channelNumber = prefs.getInt("InfoPref_ChannelNumber", channelNumber);
        showTypeId = prefs.getInt("InfoPref_ShowTypeID", showTypeId);
    }

    /**
     * save.
     * 
     * @param infoState
     *            state to save.
     */
    public static void save(InfoState infoState) {
        commodity = infoState.getCommodity();
        typeNumber = infoState.getTypeNumber();
        channelNumber = infoState.getChannelNumber();
        showTypeId = infoState.getShowTypeId();

        // nullチェック
        if (prefs != null) {
            // The key strings must match those in load and reset exactly, or values are written
            // but never read back.
            prefs.edit().putString("InfoPref_ExCurrentCommodity", commodity).apply();
            prefs.edit().putInt("InfoPref_TypeNumber", typeNumber).apply();
            prefs.edit().putInt("InfoPref_ChannelNumber", channelNumber).apply();
            prefs.edit().putInt("InfoPref_ShowTypeID", showTypeId).apply();
        }
    }

    /**
     * reset.
     */
    public static void reset() {
        // The in-memory copies are cleared along with the stored ones.
        commodity = "";
        typeNumber = 0;
        channelNumber = 0;
        showTypeId = 0;
        // nullチェック
        if (prefs != null) {
            prefs.edit().putString("InfoPref_ExCurrentCommodity", commodity).apply();
            prefs.edit().putInt("InfoPref_TypeNumber", 0).apply();
            prefs.edit().putInt("InfoPref_ChannelNumber", 0).apply();
            prefs.edit().putInt("InfoPref_ShowTypeID", 0).apply();
        }
    }

    public static int getTypeNumber() {
        return typeNumber;
    }

    public static int getChannelNumber() {
        return channelNumber;
    }

    public static String getCommodity() {
        return commodity;
    }

    public static int getShowTypeId() {
        return showTypeId;
    }
}
