/*
 * Holds the five child views of one settings list row. WatchListAdapter stores it in the row's
 * tag, so a recycled row can be bound again without searching its layout.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.widget.ImageView;

import com.quadetec.android.quadetec.ui.util.FontFitTextView;

class WatchItemViewHolder {

    WatchItemViewHolder(WatchListAdapter watchlistadapter) {
        adapter = watchlistadapter;
    }

    final WatchListAdapter adapter;
    ImageView deleteIcon;
    FontFitTextView nameView;
    ImageView moveIcon;
    ImageView selectIcon;
    FontFitTextView selectedText;
}
