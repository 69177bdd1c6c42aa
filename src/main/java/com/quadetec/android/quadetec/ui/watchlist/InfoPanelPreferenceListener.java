/*
 * Preference click listener that copies the info-panel checkbox's current state into shared
 * preferences under "InfoPanel_preference".
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.preference.Preference;

class InfoPanelPreferenceListener implements Preference.OnPreferenceClickListener
{
	final WatchListPreferences preferences;
	InfoPanelPreferenceListener(final WatchListPreferences p)
	{
		preferences = p;
	}
    @Override
	public boolean onPreferenceClick(Preference preference) 
	{

		// Both branches store exactly the checkbox state; commit writes synchronously, and
		// returning true tells the framework the click was handled.
		if(preferences.infoPanelCheckBox.isChecked())
		{	   
			
			preferences.sharedPreferences.edit().putBoolean("InfoPanel_preference", true).commit();
		}

		else
		{

			preferences.sharedPreferences.edit().putBoolean("InfoPanel_preference", false).commit();
		}
		
		return true;
	}

}
