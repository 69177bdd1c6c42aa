/*
 * Holds the icon, the two side layouts and the three fitted text views of one ActionPlanAdapter
 * row.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quadetec.android.quadetec.ui.util.FontFitTextView;

class QuoteRowHolder {
    final ActionPlanAdapter adapter;

    LinearLayout leftLayout;
    LinearLayout rightLayout;
    ImageView iconView;
    FontFitTextView titleView;

    FontFitTextView valueView;

    FontFitTextView subView;

    QuoteRowHolder(final ActionPlanAdapter actionplanadapter) {
        super();
        adapter = actionplanadapter;
    }
}
