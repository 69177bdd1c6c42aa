/*
 * Holds references to the widgets of one list row: an ImageView, an ImageButton, eight
 * FontFitTextView fields, a FrameLayout, two LinearLayouts and a ListViewItemScroll. It also keeps
 * the StockManageDetailsAdapter given to its constructor. It has no behaviour, so callers set and
 * read the fields directly.
 */
package com.quadetec.android.quadetec.ui.stockmanage;

import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quadetec.android.quadetec.ui.util.FontFitTextView;
import com.quadetec.android.quadetec.ui.util.ListViewItemScroll;

class ItemViewHolder {
    ImageView    iconView;
    ImageButton  moreButton;
    FontFitTextView symbolView;
    FontFitTextView nameView;
    FontFitTextView quantityView;
    FontFitTextView costView;
    FontFitTextView profitView;
    FontFitTextView rateView;
    FontFitTextView valueView;
    FontFitTextView priceView;

    FrameLayout  frameLayout;
    LinearLayout leftLayout;
    LinearLayout rightLayout;
    ListViewItemScroll listScroll;

    final StockManageDetailsAdapter owner;

    ItemViewHolder(StockManageDetailsAdapter owner) {
        this.owner = owner;
    }
}
