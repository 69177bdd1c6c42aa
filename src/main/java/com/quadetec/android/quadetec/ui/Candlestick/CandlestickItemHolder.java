/*
 * Caches the three child views of one candlestick row so that the adapter can rebind recycled rows
 * without new lookups.
 */
package com.quadetec.android.quadetec.ui.Candlestick;

import android.widget.ImageView;
import android.widget.TextView;

class CandlestickItemHolder {
    TextView textView;
    TextView nameView;
    ImageView imageView;
    final CandlestickAdapter adapter;

    CandlestickItemHolder(CandlestickAdapter adapter) {
        this.adapter = adapter;
    }
}
