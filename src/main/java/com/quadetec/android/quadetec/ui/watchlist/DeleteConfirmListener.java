/*
 * Confirmation button handler that posts removal of the page's marked stock codes to the UI thread
 * through DeleteItemsRunnable.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.content.DialogInterface;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
	
	final WatchlistPage activity;

    DeleteConfirmListener(WatchlistPage page) {
    	activity = page;
    
    }

    @Override
    public void onClick(DialogInterface dialog,int which) {
    	activity.runOnUiThread(new DeleteItemsRunnable(this));
    }
}
