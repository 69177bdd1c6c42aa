/*
 * Toggles favorite status for the stock at a fixed list position. Removing resets the star icon to
 * unselected and visible. Adding needs a cached quote with a positive last price; otherwise a
 * notice dialog is shown, or nothing happens at all. On a successful add the star is hidden and
 * the percent-change view shows the owner's close date instead.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.view.View;
import android.widget.ImageView;

import com.quadetec.android.quadetec.ui.util.FontFitTextView;

import java.util.List;

class FavoriteToggleListener implements View.OnClickListener {
    FavoriteToggleListener(WatchlistAdapter owner, List items, int position,
            ImageView favoriteImage, FontFitTextView changePercentText) {
        this.owner = owner;
        this.items = items;
        this.position = position;
        this.favoriteImage = favoriteImage;
        this.changePercentText = changePercentText;
    }

    @Override
    public void onClick(View view) {
        // The position is fixed at construction, so the code read is whatever items holds at that
        // index when the click happens.
        String stockCode = (String) items.get(position);
        
        if (owner.isFavorite(stockCode)) {
            favoriteImage.setSelected(false);
            favoriteImage.setVisibility(View.VISIBLE);
            owner.removeFavorite(stockCode);
        } else {
            com.quadetec.android.quadetec.data.company.StockEntry stockEntry = 
                (com.quadetec.android.quadetec.data.company.StockEntry) 
                com.quadetec.android.quadetec.data.company.PortfolioManager.itemCache.get(stockCode);
            
            // With no cached quote the click changes nothing: there is no message and no redraw.
            if (stockEntry == null) {
                return;
            }
            
            com.quadetec.android.quadetec.data.stock.Commodity.cacheHolder.get(stockCode);
            
            com.quadetec.android.quadetec.data.tick.QuoteData quoteData = stockEntry.history;
            // A last price of zero or below blocks the add, and a notice titled with favoriteStock
            // and worded with noDealPrice is shown.
            if (quoteData.getLastPrice() <= 0.0F) {
                com.quadetec.android.quadetec.data.portfolio.NumberFormats.showNoticeDialog(
                    owner.context,
                    owner.context.getResources().getString(com.quadetec.android.resources.StringIds.favoriteStock),
                    owner.context.getResources().getString(com.quadetec.android.resources.StringIds.noDealPrice)
                );
                return;
            } else {
                owner.addFavorite(stockCode);
                favoriteImage.setSelected(true);
                // The star gives way to the close-date text placed in the percent-change view.
                favoriteImage.setVisibility(View.GONE);
                String closeDate = owner.getCloseDate(stockCode);
                changePercentText.setText(closeDate);
                changePercentText.setVisibility(View.VISIBLE);
            }
        }
        // Both early returns skip this redraw; only a completed add or a removal reaches it.
        owner.notifyDataSetChanged();
    }

    final WatchlistAdapter owner;
    private final List items;
    private final int position;
    private final ImageView favoriteImage;
    private final FontFitTextView changePercentText;
}
