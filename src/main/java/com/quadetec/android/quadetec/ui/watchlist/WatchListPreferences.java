/*
 * Builds the preference screen in code: a check box stored under a key, and a plain entry whose
 * click goes to ShowDialogPreferenceListener. Both work on the "watchlist_preference" file.
 * onCreateDialog builds only dialog 10 and passes every other id to the superclass.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceScreen;

import com.quadetec.android.quadetec.ui.Q98.util.BasePreferenceActivity;
import com.quadetec.android.resources.R;

/**
 * The watchlist preferences: whether the quote page shows its info panel, and which of the two
 * row layouts it uses.
 */
public class WatchListPreferences extends BasePreferenceActivity {
	SharedPreferences sharedPreferences;
	CheckBoxPreference infoPanelCheckBox;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sharedPreferences = getSharedPreferences("watchlist_preference", MODE_PRIVATE);
		// This is set before any preference is created, so the check box persists to the same file
		// that sharedPreferences opens.
		getPreferenceManager().setSharedPreferencesName("watchlist_preference");
		PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(this);
		infoPanelCheckBox = new CheckBoxPreference(this);
		infoPanelCheckBox.setKey("InfoPanel_preference");
		infoPanelCheckBox.setTitle(R.string.pref_info_panel);
		// The box shows as checked when nothing has been stored under its key yet.
		infoPanelCheckBox.setDefaultValue(Boolean.TRUE);
		infoPanelCheckBox.setOnPreferenceClickListener(new InfoPanelPreferenceListener(this));
		screen.addPreference(infoPanelCheckBox);
		Preference layoutChoice = new Preference(this);
		layoutChoice.setTitle(R.string.pref_watch_layout);
		layoutChoice.setOnPreferenceClickListener(new ShowDialogPreferenceListener(this));
		screen.addPreference(layoutChoice);
		setPreferenceScreen(screen);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Dialog 10 picks the row layout: the first choice is layout 1, the second layout 2.
		if (id == 10) {
			// Cancel only closes the dialog. A picked item goes to LayoutChoiceDialogListener with
			// its index.
			return new AlertDialog.Builder(this).setTitle(R.string.pref_watch_layout)
					.setItems(R.array.watch_layout_names, new LayoutChoiceDialogListener(this))
					.setNegativeButton(android.R.string.cancel, new EmptyDialogClickListener(this)).create();
		}
		return super.onCreateDialog(id);
	}
}
