/*
 * Dialog click listener that holds the watch-list preferences screen; its onClick returns without
 * acting on the clicked button.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.content.DialogInterface;

class EmptyDialogClickListener implements DialogInterface.OnClickListener
{
	final WatchListPreferences preferences;
	EmptyDialogClickListener(final WatchListPreferences p)
	{
		preferences = p;
	}
	 @Override
	 public void onClick(DialogInterface dialog, int which){
		 
	 }
}
