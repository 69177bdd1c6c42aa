/*
 * Holds one row's label and icon views together with the panel that owns the row.
 */
package com.quadetec.android.quadetec.ui.Candlestick;

import android.widget.ImageView;
import android.widget.TextView;

class ItemHolder {
    final CandlestickModePanel owner;
    TextView label;
    ImageView icon;

    ItemHolder(CandlestickModePanel owner) {
        this.owner = owner;
    }
}
