/*
 * Handles a row's remove button by showing a confirm dialog with the portfolio management title
 * and the removal message.
 */
package com.quadetec.android.quadetec.ui.stockmanage;

import android.view.View;

import com.quadetec.android.quadetec.data.portfolio.NumberFormats;
import com.quadetec.android.resources.StringIds;

class RemoveItemClickListener
implements View.OnClickListener {
    final StockManageDetailsAdapter adapter;
    private final int position;

    RemoveItemClickListener(StockManageDetailsAdapter stockManageDetailsAdapter, int position) {
        this.adapter = stockManageDetailsAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The row position captured at bind time is handed to an ItemActionClickListener, which
        // runs when the dialog is confirmed.
        NumberFormats.showConfirmDialog(this.adapter.owner.context, this.adapter.owner.getResources().getString(StringIds.stockmanage_portfolio_management2), this.adapter.owner.getResources().getString(StringIds.stockmanage_portfolio_management_AlertDialog_Message9), new ItemActionClickListener(this, this.position));
    }
}
