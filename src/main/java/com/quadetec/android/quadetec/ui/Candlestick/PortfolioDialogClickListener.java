/*
 * Handles a choice in the portfolio selection dialog for one tracked row. It builds the key
 * symbol:ident_code from the row at index in sortedTracks. When below the item limit it adds that
 * key to the chosen portfolio and to the notification settings. It then posts the matching toast
 * to the UI thread and closes the dialog.
 */
package com.quadetec.android.quadetec.ui.Candlestick;

import android.content.DialogInterface;

import com.quadetec.android.quadetec.data.format.AppSettings;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.ui.watchlist.WiselyNotifySetting;

/**
 * Listener for portfolio selection dialog.
 * Adds track stock to selected portfolio.
 */
class PortfolioDialogClickListener implements DialogInterface.OnClickListener {

    private final int index;
    final TrackItemAddListener listener;

    PortfolioDialogClickListener(TrackItemAddListener listener, int index) {
        this.listener = listener;
        this.index = index;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String symbol = listener.adapter.activity.sortedTracks.get(index).get("symbol") + ":" +
            listener.adapter.activity.sortedTracks.get(index).get("ident_code");
        // The check uses PortfolioManager.getItemCount() with no portfolio argument; once that
        // reaches getMaxPortfolioItems nothing is stored and only the full toast shows.
        if (PortfolioManager.getItemCount() < AppSettings.getInstance().getMaxPortfolioItems()) {
            PortfolioManager.portfolios.get(which).addItem(symbol);
            WiselyNotifySetting.addNotify(symbol);
            listener.adapter.activity.runOnUiThread(new AddPortfolioToast(this,which));
        } else {
            listener.adapter.activity.runOnUiThread( new PortfolioFullToast(this));
        }
        dialog.dismiss();
    }
}
