/*
 * Change listener that Q98_PreferencesSetting gives to each of its check boxes. Those boxes are
 * not persistent, so this listener stores each new state itself.
 */
package com.quadetec.android.quadetec.ui.setting;

import android.content.Context;
import android.preference.Preference;

import com.quadetec.android.quadetec.data.format.LoginStore;

/**
 * Stores a checked or unchecked preference: data download in the "Preload" preferences, the
 * others in their flag files.
 */
class PreferenceFlagListener implements Preference.OnPreferenceChangeListener {
	final Q98_PreferencesSetting activity;

	PreferenceFlagListener(Q98_PreferencesSetting activity) {
		this.activity = activity;
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		// A CheckBoxPreference reports its new value as a Boolean, and the cast fails on any other
		// type.
		boolean checked = ((Boolean) newValue).booleanValue();
		if (preference.getKey().equals(Q98_PreferencesSetting.RECEIVE_DATA)) {
			activity.getSharedPreferences("Preload", Context.MODE_PRIVATE).edit().putBoolean(Q98_PreferencesSetting.RECEIVE_DATA, checked).commit();
		} else {
			LoginStore.writeTextFile(activity, preference.getKey(), checked ? "1" : "0");
		}
		// Returning true accepts the change, so the box shows the new state.
		return true;
	}
}
