/*
 * Selects the custom start date with the first date button active. It sets isFirstLoad, flips the
 * radios, and shows the label or restyles the buttons. When a start date is stored, it also sets
 * the shared end date to today, writes that date on rightButton as year/month/day with zero
 * padding, and moves the calendar to the start date.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import com.quadetec.android.q98.Q98StringIds;
import android.graphics.Color;
import android.view.View;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.resources.DrawableResources;

import java.util.Calendar;

/**
 * Listener that switches to the custom date range with the
 * first date button selected.
 */
class RecentDateClickListener implements View.OnClickListener {
    
    final FundamentalBroker broker;
    RecentDateClickListener(FundamentalBroker b) {
        broker = b;
    }

    @Override
    public void onClick(View v) {
        // A true isFirstLoad is what AllDatesSelectListener reads to select buyButton.
        broker.isFirstLoad = true;
        FundamentalBroker.useCustomStart = true;
        broker.amountRadio.setChecked(true);
        broker.radioPeriod.setChecked(false);

        if(!Quadetec.isTrend()) {
            broker.dateLabel.setVisibility(View.VISIBLE);
            broker.dateLabel.setText(broker.getResources().getString(Q98StringIds.fa_2_6_20));
        } else {
            // Only one date button stays selected: v becomes selected and rightButton is cleared.
            if(!v.isSelected()) {
                v.setSelected(true);
                broker.rightButton.setSelected(false);
            }
            broker.moreButton.setBackgroundResource(DrawableResources.calendar_choice_button);
            broker.closeButton.setBackgroundResource(DrawableResources.calendar_choice_button);
            broker.moreButton.setTextColor(Color.WHITE);
            broker.closeButton.setTextColor(Color.WHITE);
        }

        // All-zero start fields mean no start date was chosen, so the end date and the calendar
        // are left alone.
        if(FundamentalBroker.startYear != 0 || FundamentalBroker.startMonth != 0 || FundamentalBroker.startDay != 0) {
            Calendar startTimeCalendar = Calendar.getInstance();
            // Today replaces any stored end date, and endMonth keeps Calendar's zero-based month.
            FundamentalBroker.endYear = startTimeCalendar.get(Calendar.YEAR);
            FundamentalBroker.endMonth = startTimeCalendar.get(Calendar.MONTH);
            FundamentalBroker.endDay = startTimeCalendar.get(Calendar.DATE);

            // The month is shown as endMonth+1, and the month and the day each get a leading zero
            // when below 10; for example, endMonth 2 and endDay 5 give Y/03/05.
            if(FundamentalBroker.endMonth+ 1 < 10 && FundamentalBroker.endDay >= 10)
                broker.rightButton.setText(FundamentalBroker.endYear+"/0"+(FundamentalBroker.endMonth+ 1)+"/"+FundamentalBroker.endDay);
            else if (FundamentalBroker.endMonth+ 1 >= 10 && FundamentalBroker.endDay < 10)
                broker.rightButton.setText(FundamentalBroker.endYear+"/"+(FundamentalBroker.endMonth+ 1)+"/0"+FundamentalBroker.endDay);
            else if (FundamentalBroker.endMonth+ 1 < 10 && FundamentalBroker.endDay < 10)
                broker.rightButton.setText(FundamentalBroker.endYear+"/0"+(FundamentalBroker.endMonth+ 1)+"/0"+FundamentalBroker.endDay);
            else
                broker.rightButton.setText(FundamentalBroker.endYear+"/"+(FundamentalBroker.endMonth+ 1)+"/"+FundamentalBroker.endDay);

            // Update date
            startTimeCalendar.set(FundamentalBroker.startYear, FundamentalBroker.startMonth, FundamentalBroker.startDay);
            // The same Calendar that read today is reused, and set replaces only year, month and
            // day, so the time of day still comes from getInstance.
            broker.calendarView.setDate(startTimeCalendar.getTimeInMillis());
        }
    }  // end of onClick
}
