/*
 * Opens the trade-date dialog. It inflates a CalendarView, wires it to the activity's
 * dateChangeListener, preselects the activity's selectedYear, selectedMonth and selectedDay, and
 * shows it with ConfirmDateListener and CancelDateListener. The month is held 1-based on the
 * activity.
 */
package com.quadetec.android.quadetec.ui.stockmanage;

import android.view.LayoutInflater;
import android.view.View;

import com.quadetec.android.quadetec.ui.util.CalendarView;
import com.quadetec.android.quadetec.ui.util.CustomDialogBuilder;
import com.quadetec.android.resources.R;

import java.util.Date;

class CalendarButtonListener implements View.OnClickListener {

    final StockManage_addPortfolioV2 activity;

    CalendarButtonListener(final StockManage_addPortfolioV2 a){
        activity = a;
    }

    @Override
    public void onClick(View arg0) {

        LayoutInflater calendarviewInflater =
                LayoutInflater.from(activity);

        View calendarviewView = null;
        calendarviewView =
                calendarviewInflater.
                        inflate(R.layout.stockmanage_dialog_calendarview,null);

        activity.calendarView = (CalendarView)calendarviewView.findViewById(R.id.calendar);
        // Each pick in the calendar goes to the activity's dateChangeListener before any dialog
        // button is pressed.
        activity.calendarView.setOnDateChangeListener(activity.dateChangeListener);
        Date date= new Date();

        // The day is set to 1 before the year and month so that a day missing from the target
        // month cannot roll over: today being the 31st with selected month 2 would otherwise jump
        // into month 3. Date counts years from 1900 and months from 0, hence the offsets.
        date.setDate(1);
        date.setYear(activity.selectedYear-1900);
        date.setMonth(activity.selectedMonth-1);
        date.setDate(activity.selectedDay);
        activity.calendarView.setDate(date.getTime());

        new CustomDialogBuilder(activity)
                .setTitleText(activity.getResources().getString(R.string.stockmanage_portfolio_management_calendarViewDialog_titleMessage))
                .setCustomView(calendarviewView)
                .setNegativeButton(R.string.ok_btn, new ConfirmDateListener(this))
                .setPositiveButton(R.string.cancal_btn, new CancelDateListener(this))
                .create().show();

    }
}
