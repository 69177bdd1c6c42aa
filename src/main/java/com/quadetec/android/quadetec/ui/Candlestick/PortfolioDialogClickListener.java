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
    final TrackItemContainer holder;

    PortfolioDialogClickListener(TrackItemContainer holder, int index) {
        this.holder = holder;
        this.index = index;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The key has the form "symbol:ident_code", so symbol "A" with ident_code "B" gives "A:B";
        // the delete and open listeners build the same form.
        String symbol = holder.adapter.activity.sortedTracks.get(index).get("symbol") + ":" +
            holder.adapter.activity.sortedTracks.get(index).get("ident_code");
        // The item is added only while the count is below the configured maximum; otherwise
        // nothing is added and only the full message is shown.
        if (PortfolioManager.getItemCount() < AppSettings.getInstance().getMaxPortfolioItems()) {
            PortfolioManager.portfolios.get(which).addItem(symbol);
            WiselyNotifySetting.addNotify(symbol);
            holder.adapter.activity.runOnUiThread(new AddPortfolioToast(this,which));
        } else {
            holder.adapter.activity.runOnUiThread( new PortfolioFullToast(this));
        }
        // The dialog is dismissed on both paths.
        dialog.dismiss();
    }
}
