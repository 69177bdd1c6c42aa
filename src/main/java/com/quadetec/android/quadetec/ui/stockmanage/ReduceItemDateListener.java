/*
 * Starts the add-or-reduce item screen on the date of the record found by findFirstInvalidRecord.
 * It is used for the type 1 branch of PortfolioItemClickListener, when its dialog's neutral button
 * is clicked.
 */
package com.quadetec.android.quadetec.ui.stockmanage;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

class ReduceItemDateListener
implements DialogInterface.OnClickListener {
    final PortfolioItemClickListener listener;
    private final int year;
    private final int month;
    private final int day;

    ReduceItemDateListener(PortfolioItemClickListener portfolioItemClickListener, int year, int month, int day) {
        this.listener = portfolioItemClickListener;
        this.year = year;
        this.month = month;
        this.day = day;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The extras match AddItemDateListener exactly, including an "add" value of 0, so the
        // started screen gets the same input from either branch.
        bundle.putInt("add", 0);
        bundle.putInt("year", this.year);
        bundle.putInt("month", this.month);
        bundle.putInt("day", this.day);
        intent.putExtras(bundle);
        intent.setClass(this.listener.confirmListener.owner.context, StockManage_add_or_reduce_itemV2.class);
        this.listener.confirmListener.owner.context.startActivity(intent);
    }
}
