/*
 * Holds the views of one tracked-stock row, namely the date, symbol, price, change, volume,
 * pattern and result texts plus two images, along with the TrackListActivity that owns it.
 */
package com.quadetec.android.quadetec.ui.Candlestick;

import android.widget.ImageView;
import android.widget.TextView;

import com.quadetec.android.quadetec.ui.util.FontFitTextView;

public class TrackItemViewHolder {
    final TrackListActivity activity;
    public TrackItemViewHolder(TrackListActivity activity){
        this.activity=activity;
    }
    FontFitTextView dateText;
    TextView symbolText;
    FontFitTextView priceText;
    FontFitTextView changeText;
    FontFitTextView volumeText;
    FontFitTextView patternText;
    FontFitTextView resultText;
    ImageView iconImage;
    ImageView arrowImage;
}
