/*
 * Holds the label, radio button and row layout of one picker row so ActionPlanAdapter can rebind
 * recycled views without repeated lookups.
 */
package com.quadetec.android.quadetec.ui.stockmanage;

import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ActionPlanItemViewHolder {

    final ActionPlanAdapter adapter;
    public ActionPlanItemViewHolder(ActionPlanAdapter a){
        adapter = a;
    }
    TextView label;

    public RadioButton radio;

    RelativeLayout layout;

}
