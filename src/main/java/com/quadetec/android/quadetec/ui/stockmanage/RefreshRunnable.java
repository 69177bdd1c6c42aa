/*
 * Refreshes the trade-date screen on the UI thread after quote data arrives. It redraws the date
 * label, or the no-transaction text if dateString is not valid, reruns compare_Calendar against
 * today, and reloads the cash balance for the current tradeDate and positionType. Unlike the
 * confirm path, it leaves tradeDate and the layouts unchanged.
 */
package com.quadetec.android.quadetec.ui.stockmanage;

import com.quadetec.android.resources.R;

import java.util.Calendar;

class RefreshRunnable implements Runnable{

    final DataLoadCallback parent;

    RefreshRunnable(final DataLoadCallback a){
        parent = a;
    }

    @Override
    public void run() {

        parent.activity.dateTextView.setText(parent.activity
                .isDateValid(parent.activity.dateString) ? parent.activity.dateString : parent.activity
                .getResources().getString(R.string.stockmanage_portfolio_management3_notransaction));
        Calendar today_calendar = Calendar.getInstance();
        parent.activity.compare_Calendar(parent.activity.dateString, today_calendar);
        parent.activity.cashBalance = parent.activity.getCashBalance(parent.activity
                        .getBaseContext(), parent.activity.tradeDate,
                "stockmanage_details", parent.activity.positionType);
        parent.activity.cashBalanceText.setText("$"+parent.activity.cashBalance);

    }
}
