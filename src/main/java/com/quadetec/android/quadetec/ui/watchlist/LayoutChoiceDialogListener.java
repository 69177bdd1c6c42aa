/*
 * Dialog click listener that turns the chosen list item into a layout number and saves it under
 * "watchlayout_choose_preference".
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.content.DialogInterface;

class LayoutChoiceDialogListener implements DialogInterface.OnClickListener
{
	final WatchListPreferences preferences;
	LayoutChoiceDialogListener(final WatchListPreferences p)
	{
		preferences = p;
	}
	 @Override
	 public void onClick(DialogInterface dialog, int which) 
	 {
	        // The stored value is the item index plus one: which 0 saves 1 and which 1 saves 2,
	        // while any other index leaves the preference unchanged.
	        if(which == 0)
	        {	     	  
	        	 preferences.sharedPreferences.edit().putInt("watchlayout_choose_preference", 1).commit();
	        }
	        if(which == 1)
	        {	
	        	   
		        preferences.sharedPreferences.edit().putInt("watchlayout_choose_preference", 2).commit();
	        }
	 }
}
