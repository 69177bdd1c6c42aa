/*
 * Applies the date chosen in the trade-date dialog when its confirm button is pressed. It resolves
 * the date to today if no pick was recorded, or else to the pick already stored by the calendar
 * listener, and shows that date or a no-transaction text. It packs the date into tradeDate and,
 * for position types 0 and 1, toggles two layouts against today. Finally it reruns the date
 * comparison and refreshes the cash balance for that date. It relies on dateSelected and
 * dateString having been set by the calendar listener before it runs.
 */
package com.quadetec.android.quadetec.ui.stockmanage;

import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;

import com.quadetec.android.quadetec.data.format.AppUtil;
import com.quadetec.android.resources.R;

import java.util.Calendar;

class ConfirmDateListener implements DialogInterface.OnClickListener {

    final CalendarButtonListener parent;

    ConfirmDateListener(final CalendarButtonListener a){
        parent = a;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        // dateSelected being false means there was no pick in this dialog, so today is used;
        // Calendar.MONTH is 0-based, hence the increment to the 1-based month kept on the
        // activity.
        if(!parent.activity.dateSelected){
            Calendar c=Calendar.getInstance();
            parent.activity.selectedYear = c.get(Calendar.YEAR);
            parent.activity.selectedMonth = c.get(Calendar.MONTH);
            parent.activity.selectedMonth++;
            parent.activity.selectedDay = c.get(Calendar.DAY_OF_MONTH);
            parent.activity.dateString = parent.activity.selectedYear + "/" + parent.activity.selectedMonth + "/" + parent.activity.selectedDay;
            parent.activity.dateString = parent.activity.formatDateString(parent.activity.dateString);
            parent.activity.dateTextView.setText(parent.activity
                    .isDateValid(parent.activity.dateString) ? parent.activity.dateString : parent.activity
                    .getResources().getString(R.string.stockmanage_portfolio_management3_notransaction));

        }else{
            // A pick has already written dateString, so only the display is updated here, and the
            // flag is cleared so a later dialog closed without a pick falls back to today.
            parent.activity.dateTextView.setText(parent.activity
                    .isDateValid(parent.activity.dateString) ? parent.activity.dateString : parent.activity
                    .getResources().getString(R.string.stockmanage_portfolio_management3_notransaction));
            parent.activity.dateSelected = false;
        }

        // Both packed values use 1-based months, so tradeDate and today's value d are compared in
        // the same convention.
        parent.activity.tradeDate = AppUtil.packDate(parent.activity.selectedYear, parent.activity.selectedMonth, parent.activity.selectedDay);
        Calendar today_calendar = Calendar.getInstance();
        int d =AppUtil.packDate(today_calendar.get(Calendar.YEAR), (today_calendar.get(Calendar.MONTH)+1), today_calendar.get(Calendar.DAY_OF_MONTH));
        // For position types 0 and 1, a trade date before today hides LinearLayout55 and
        // LinearLayout57. Today or later shows them again, and other types skip
        // this.
        if(parent.activity.positionType==0){
            if(parent.activity.tradeDate<d){
                LinearLayout lay55=(LinearLayout)parent.activity.findViewById(R.id.LinearLayout55);
                LinearLayout lay57=(LinearLayout)parent.activity.findViewById(R.id.LinearLayout57);
                lay55.setVisibility(View.GONE);
                lay57.setVisibility(View.GONE);
            }else{
                LinearLayout lay55=(LinearLayout)parent.activity.findViewById(R.id.LinearLayout55);
                LinearLayout lay57=(LinearLayout)parent.activity.findViewById(R.id.LinearLayout57);
                lay55.setVisibility(View.VISIBLE);
                lay57.setVisibility(View.VISIBLE);
            }
        }else if(parent.activity.positionType==1){
            if(parent.activity.tradeDate<d){
                LinearLayout lay55=(LinearLayout)parent.activity.findViewById(R.id.LinearLayout55);
                LinearLayout lay57=(LinearLayout)parent.activity.findViewById(R.id.LinearLayout57);
                lay55.setVisibility(View.GONE);
                lay57.setVisibility(View.GONE);
            }else{
                LinearLayout lay55=(LinearLayout)parent.activity.findViewById(R.id.LinearLayout55);
                LinearLayout lay57=(LinearLayout)parent.activity.findViewById(R.id.LinearLayout57);
                lay55.setVisibility(View.VISIBLE);
                lay57.setVisibility(View.VISIBLE);
            }
        }

        parent.activity.compare_Calendar(parent.activity.dateString, today_calendar);

        // The balance is looked up for the packed trade date and the position type, then shown
        // with a dollar prefix.
        parent.activity.cashBalance = parent.activity.getCashBalance(parent.activity
                        .getBaseContext(), parent.activity.tradeDate,
                "stockmanage_details", parent.activity.positionType);
        parent.activity.cashBalanceText.setText("$"+parent.activity.cashBalance);

    }

}
