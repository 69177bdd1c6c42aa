/*
 * Applies the side picked in the sort dialog while keeping the current day range.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.content.DialogInterface;

class SortDialogListener implements DialogInterface.OnClickListener {
    final SortClickListener sortClickListener;

    SortDialogListener(SortClickListener sortClickListener) {
        this.sortClickListener = sortClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        final int day = sortClickListener.fragment.dayRange.ordinal();
        // The list position becomes the column, so position 0 means BUY and 1 means SELL in
        // setBrokerOption.
        sortClickListener.fragment.setBrokerOption(day, which);
        dialog.dismiss();
    }
}
