/*
 * Holds the row layout, radio and label that CostOptionAdapter looks up once per inflated row and
 * attaches to the row as its tag.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class CostOptionViewHolder {
    final CostOptionAdapter adapter;

    RelativeLayout layout;
    public RadioButton radio;
    TextView label;

    public CostOptionViewHolder(final CostOptionAdapter costoptionadapter) {
        super();
        adapter = costoptionadapter;
    }
}
