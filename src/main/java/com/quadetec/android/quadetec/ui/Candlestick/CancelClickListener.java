/*
 * Dialog button listener for TrackListActivity that cancels the dialog, so any OnCancelListener
 * set on the dialog runs as well.
 */
package com.quadetec.android.quadetec.ui.Candlestick;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final TrackListActivity activity;

    CancelClickListener(TrackListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Keeps the entry; only the dialog closes.
        dialog.cancel();
    }
}
