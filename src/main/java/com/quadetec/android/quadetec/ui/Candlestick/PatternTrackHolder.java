/*
 * Caches the child views of one pattern track row so that PatternTrackAdapter can rebind recycled
 * rows without new lookups. The views come as three parallel sets of count label, value label and
 * section, plus an icon, a trend view and a status text.
 */
package com.quadetec.android.quadetec.ui.Candlestick;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadetec.android.quadetec.ui.trend.DIYTrendView;

public class PatternTrackHolder {
    final PatternTrackAdapter adapter;
    TextView countLabel1;
    TextView countLabel2;
    TextView countLabel3;
    TextView valueLabel1;
    TextView valueLabel2;
    TextView valueLabel3;
    TextView statusText;
    DIYTrendView trendView;
    ImageView iconView;
    LinearLayout row1Layout;
    LinearLayout row2Layout;
    LinearLayout row3Layout;

    public PatternTrackHolder(PatternTrackAdapter adapter) {
        this.adapter = adapter;
    }
}
