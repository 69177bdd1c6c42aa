/*
 * Handles a tap on a cost-option radio. It stores the row index as the cost type for
 * plan.selectedCode, redraws the list so the checks follow the new value, then dismisses
 * plan.costTypeDialog.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.view.View;

class CostOptionClickListener implements View.OnClickListener {
    final CostOptionAdapter adapter;

    private final int position;

    CostOptionClickListener(final CostOptionAdapter costoptionadapter, final int position1) {
        adapter = costoptionadapter;
        position = position1;
    }

    public void onClick(final View view) {
        adapter.plan.setCostType(position,
                adapter.plan.selectedCode);
        adapter.notifyDataSetChanged();
        adapter.plan.costTypeDialog.dismiss();
    }
}
