/*
 * Keeps the views found in one inflated row so PlanListAdapter can reuse them through the row's
 * tag instead of searching again, along with the adapter that made it.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class PlanRowHolder {
    RelativeLayout rowLayout;
    TextView label;
    LinearLayout actionContainer;
    public RadioButton radio;
    final PlanListAdapter adapter;

	public PlanRowHolder(PlanListAdapter planAdapter) {
		adapter = planAdapter;
	}
}
