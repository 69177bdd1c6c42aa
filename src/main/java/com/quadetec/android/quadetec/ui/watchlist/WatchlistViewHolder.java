/*
 * Holds the views of one watchlist row so an adapter can fill them directly: nine text views for
 * quote figures and four icons for favorite, alert, selection and check state.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.widget.ImageView;

import com.quadetec.android.quadetec.ui.util.FontFitTextView;

class WatchlistViewHolder {
    WatchlistViewHolder(WatchlistAdapter owner) {
        this.owner = owner;
    }

    final WatchlistAdapter owner;

    FontFitTextView nameText;
    FontFitTextView lastPriceText;
    FontFitTextView changeText;
    FontFitTextView changePercentText;
    FontFitTextView highText;
    FontFitTextView lowText;
    FontFitTextView volumeText;
    FontFitTextView turnoverText;
    FontFitTextView amountText;
    ImageView favoriteIcon;
    ImageView alertIcon;
    ImageView selectIcon;
    ImageView checkIcon;
}
