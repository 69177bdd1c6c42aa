/*
 * Selects the custom start date with the second date button active: it clears isFirstLoad, flips
 * the radios, updates the label or the trend button styling, and moves the calendar to the stored
 * end date.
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
 * second date button selected.
 */
class FixedDateClickListener implements View.OnClickListener {
    
    final FundamentalBroker broker;
    FixedDateClickListener(FundamentalBroker b) {
        broker = b;
    }

    @Override
    public void onClick(View v) {
        // A false isFirstLoad is what AllDatesSelectListener reads to select rightButton instead
        // of buyButton.
        broker.isFirstLoad = false;

        FundamentalBroker.useCustomStart = true;
        broker.amountRadio.setChecked(true);
        broker.radioPeriod.setChecked(false);

        if(!Quadetec.isTrend()) {
            broker.dateLabel.setVisibility(View.VISIBLE);
            broker.dateLabel.setText(broker.getResources().getString(Q98StringIds.fa_2_6_21));
        } else {
            // Selecting v and deselecting buyButton keeps a single date button selected; if v is
            // already selected, nothing changes.
            if(!v.isSelected()) 
            {
                v.setSelected(true);
                broker.buyButton.setSelected(false);
            }

            broker.moreButton.setBackgroundResource(DrawableResources.calendar_choice_button);
            broker.closeButton.setBackgroundResource(DrawableResources.calendar_choice_button);

            broker.moreButton.setTextColor(Color.WHITE);
            broker.closeButton.setTextColor(Color.WHITE);

        }

        // A start date of all zeros counts as not set, so the calendar is left where it is.
        if(FundamentalBroker.startYear != 0 || FundamentalBroker.startMonth != 0 || FundamentalBroker.startDay != 0) 
        {
            // Calendar months are zero-based, and endMonth is kept in that form; for example,
            // endMonth 0 gives January.
            Calendar endTimeCalendar = Calendar.getInstance();
            // Update date
            endTimeCalendar.set(FundamentalBroker.endYear, FundamentalBroker.endMonth, FundamentalBroker.endDay);
            broker.calendarView.setDate(endTimeCalendar.getTimeInMillis());
        }
    } // end of onClick
}
