/*
 * Opens the APN single-choice dialog with the entry saved under "apn" preselected. It lists apnApp
 * in fixed account mode and apnNames otherwise, and sends the pick to positiveClickListener.
 */
package com.quadetec.android.quadetec.ui.setting;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.quadetec.android.quadetec.ui.util.ListDialogBuilder;

class ApnChoiceClickListener implements View.OnClickListener {
	final SettingConnection connection;

	ApnChoiceClickListener(SettingConnection connection) {
		this.connection = connection;
	}
	
	@Override
	public void onClick(View v) {
		SharedPreferences sp = connection.getSharedPreferences(
				"Preference_apn", Context.MODE_PRIVATE);
		String apnString = sp.getString("apn", "1");
		// A missing key gives "1". Outside fixed mode, values of 2 or more fall back to 1, so "2"
		// gives 1 and "0" stays 0. An empty string keeps 1, and Integer.valueOf throws on a
		// non-numeric value.
		int index = 1;
		if (!apnString.equals("")) {
			if (SettingConnection.fixedAccountMode) {
				index = Integer.valueOf(apnString);
			} else {
				index = (Integer.valueOf(apnString) < 2) ? Integer.valueOf(apnString)
						: 1;
			}
		}
		new ListDialogBuilder(connection).showSingleChoice(
				SettingConnection.fixedAccountMode ? connection.apnApp
						: connection.apnNames, index, "APN",
						connection.positiveClickListener);
	}
}
