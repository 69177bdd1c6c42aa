/*
 * Cancels the dialog whose button was pressed, which also runs that dialog's cancel listener if
 * one is set; the ShowOptionsDialogListener passed in is only stored.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.content.DialogInterface;

/**
 * Closes the delete confirmation without changing anything.
 */
class DeleteCancelListener implements DialogInterface.OnClickListener {
	

    DeleteCancelListener(ShowOptionsDialogListener owner) {
    	listener = owner;
    }

	final ShowOptionsDialogListener listener;


    @Override
    public void onClick(DialogInterface dialog,int which) {
        dialog.cancel();
    }
}
