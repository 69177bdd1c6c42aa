/*
 * Switches the performance view in and out of its selected state. Each click flips owner.selected
 * and the clicked view's selected flag, then redraws the list for the current viewMode: 0 uses
 * primaryAdapter and 1 uses secondaryAdapter. Each adapter is created and attached the first time
 * it is needed and only notified afterwards. PerformanceItemClickListener reads the same flag, so
 * row taps open a delete confirmation only while it is on.
 */
package com.quadetec.android.quadetec.ui.stockmanage;

import android.view.View;

class SelectToggleListener implements View.OnClickListener {
    final StockManageView_details_performanceV2 owner;

    SelectToggleListener(StockManageView_details_performanceV2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.selected == false) {
            v.setSelected(true);
            owner.selected = true;
            // The adapter step runs after the flag is set, in both branches. A viewMode other than
            // 0 or 1 flips the flag without touching any adapter.
            if (owner.viewMode == 0) {
                if (owner.primaryAdapter == null) {
                    owner.primaryAdapter = new StockManagePerformanceDetailsAdapter(owner, owner.context);
                    owner.listView.setAdapter(owner.primaryAdapter);
                } else {
                    owner.primaryAdapter.notifyDataSetChanged();
                }

            } else if (owner.viewMode == 1) {
                if (owner.secondaryAdapter == null) {
                    owner.secondaryAdapter = new StockManagePerformanceDetailsAdapter(owner, owner.context);
                    owner.listView.setAdapter(owner.secondaryAdapter);
                } else {
                    owner.secondaryAdapter.notifyDataSetChanged();
                }
            }

        } else {
            v.setSelected(false);
            owner.selected = false;
            if (owner.viewMode == 0) {
                // A null adapter here means this mode's list has never been attached, so it is
                // created and set on listView rather than notified.
                if (owner.primaryAdapter == null) {
                    owner.primaryAdapter = new StockManagePerformanceDetailsAdapter(owner, owner.context);
                    owner.listView.setAdapter(owner.primaryAdapter);
                } else {
                    owner.primaryAdapter.notifyDataSetChanged();
                }

            } else if (owner.viewMode == 1) {
                if (owner.secondaryAdapter == null) {
                    owner.secondaryAdapter = new StockManagePerformanceDetailsAdapter(owner, owner.context);
                    owner.listView.setAdapter(owner.secondaryAdapter);
                } else {
                    owner.secondaryAdapter.notifyDataSetChanged();
                }
            }
        }
    }
}
