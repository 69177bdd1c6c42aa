/*
 * Dialog button handler that cancels the dialog it belongs to and does nothing else.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
	

    CancelDialogListener(WatchlistPage page) {
    	activity = page;
    }
	final WatchlistPage activity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
