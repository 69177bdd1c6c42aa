/*
 * Starts StockManage_add_or_reduce_itemV2 when the neutral button is pressed in the dialog that
 * ItemDeleteConfirmListener shows for asset type 0. The year, month and day decoded from the
 * blocking record's packed date are passed as int extras, alongside an "add" extra of 0.
 */
package com.quadetec.android.quadetec.ui.stockmanage;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

class LongOpenEditDateListener implements android.content.DialogInterface.OnClickListener {
    private final int day;
    private final int month;
    private final int year;
    final ItemDeleteConfirmListener owner;

    LongOpenEditDateListener(ItemDeleteConfirmListener owner, int year, int month, int day) {
        this.owner = owner;
        this.year  = year;
        this.month = month;
        this.day   = day;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent();
        Bundle data = new Bundle();
        data.putInt("add", 0);
        data.putInt("year", this.year);
        data.putInt("month", this.month);
        data.putInt("day", this.day);
        intent.putExtras(data);
        // owner.owner.owner walks from ItemDeleteConfirmListener to PerformanceItemClickListener
        // to the performance view, and that view's context launches the screen.
        intent.setClass(owner.owner.owner.context, StockManage_add_or_reduce_itemV2.class);
        owner.owner.owner.context.startActivity(intent);
    }
}
