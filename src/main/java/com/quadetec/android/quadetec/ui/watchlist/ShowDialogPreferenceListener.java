/*
 * Preference click listener that asks the watch-list preferences screen to show the dialog with id
 * 10 and reports the click as handled.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.preference.Preference;

class ShowDialogPreferenceListener implements Preference.OnPreferenceClickListener
{
	final WatchListPreferences preferences;
	ShowDialogPreferenceListener(final WatchListPreferences p)
	{
		preferences = p;
	}
	 @Override
	    public boolean onPreferenceClick(Preference preference) {
	    	preferences.showDialog(10);
	    	return true;
	    }
	   
}
