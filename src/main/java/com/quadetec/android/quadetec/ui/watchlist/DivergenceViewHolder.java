/*
 * Holds the row layout, radio and label that DivergenceTypeAdapter finds once per inflated row and
 * attaches to that row as its tag.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class DivergenceViewHolder {
    final DivergenceTypeAdapter adapter;

    RelativeLayout layout;
    public RadioButton radio;
    TextView label;

    public DivergenceViewHolder(final DivergenceTypeAdapter divergencetypeadapter) {
        super();
        adapter = divergencetypeadapter;
    }
}
