/*
 * Turns a tap on a performance list row into a delete confirmation. It shows a confirm dialog only
 * while owner.selected is set, and the dialog's confirm listener, ItemDeleteConfirmListener,
 * receives the tapped position.
 */
package com.quadetec.android.quadetec.ui.stockmanage;

import android.view.View;
import android.widget.AdapterView;

import com.quadetec.android.quadetec.data.portfolio.NumberFormats;
import com.quadetec.android.resources.StringIds;

class PerformanceItemClickListener implements AdapterView.OnItemClickListener {
    final StockManageView_details_performanceV2 owner;

    PerformanceItemClickListener(StockManageView_details_performanceV2 owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // owner.selected is flipped by SelectToggleListener. While it is false, the tap is ignored
        // entirely.
        if (owner.selected) {
            NumberFormats.showConfirmDialog(owner.context,
                    owner.getResources().getString(StringIds.stockmanage_portfolio_management2),
                    owner.getResources().getString(StringIds.stockmanage_portfolio_management_AlertDialog_Message9),
                    new ItemDeleteConfirmListener(this, position));
        }
    }
}
