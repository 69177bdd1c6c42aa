/*
 * Validates a date tapped on the calendar against the stored start and end of a broker date range.
 * It then either snaps the calendar back with a warning toast, or stores the pick and shows it on
 * the start or end button. Dates are compared as packed integer keys: (year − 1960) shifted left 9
 * bits, plus (month + 1) shifted left 5, plus day. These keys sort in calendar order because the
 * day fits in 5 bits and the month in 4. broker.isFirstLoad selects which end is edited, true for
 * the start and false for the end, and the range lives in static FundamentalBroker fields seen by
 * every instance.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.view.View;

import com.quadetec.android.q98.Q98StringIds;
import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.ui.util.CalendarDateListener;
import com.quadetec.android.quadetec.ui.util.CalendarView;
import com.quadetec.android.quadetec.ui.util.ToastUtil;
import com.quadetec.android.resources.DrawableResources;

import java.util.Calendar;
import java.util.Date;

class BranchDateListener implements CalendarDateListener {
    /**
     * Today's packed key, fixed when the listener is built; an end pick later than it is rejected.
     */
    int todayKey;
    Calendar today;
    final FundamentalBroker broker;

    BranchDateListener(FundamentalBroker fundamentalBroker)
    {
        broker = fundamentalBroker;

        today = Calendar.getInstance();
        // packed date key: years since 1960, then month (1-based), then day
        todayKey = (((today.get(Calendar.YEAR) - 1960 << 9) + (1 + today.get(Calendar.MONTH) << 5)) + today.get(Calendar.DATE));
    }

    @Override
    public void onDateChange(CalendarView calendarView, int year, int month, int day)
    {
        // Always false, so in trend mode the end button is selected exactly when the start button
        // is not.
        boolean bool = false;
        Date storedDate = new Date();
        // These switches happen before validation, so even a rejected pick moves the screen to the
        // custom-start amount mode.
        FundamentalBroker.useCustomStart = true;
        broker.amountRadio.setChecked(true);
        broker.radioPeriod.setChecked(false);

        if (!Quadetec.isTrend()) {
            broker.dateLabel.setVisibility(View.VISIBLE);
        }
        else
        {
            // -1 is opaque white.
            broker.moreButton.setTextColor(-1);
            broker.closeButton.setTextColor(-1);
            broker.moreButton.setBackgroundResource(DrawableResources.calendar_choice_button);
            broker.closeButton.setBackgroundResource(DrawableResources.calendar_choice_button);
            broker.buyButton.setSelected(broker.isFirstLoad);
            broker.rightButton.setSelected(broker.isFirstLoad ? bool : true);
        }

        // month arrives zero-based like Calendar.MONTH, hence the + 1; for 2020, month 4, day 15
        // the key is 30720 + 160 + 15 = 30895.
        int codeA = year - 1960 <<9;
        int codeB = month + 1 << 5;
        int selectKey = codeA + codeB + day;

        codeA = FundamentalBroker.endYear - 1960 <<9;
        codeB = FundamentalBroker.endMonth + 1 << 5;
        int endKey = codeA + codeB + FundamentalBroker.endDay;

        codeA = FundamentalBroker.startYear - 1960 <<9;
        codeB = FundamentalBroker.startMonth + 1 << 5;
        int startKey = codeA + codeB + FundamentalBroker.startDay;

        // Nothing is validated or stored until an end date exists; with all end fields zero a pick
        // has no effect beyond the mode switches above.
        if ((FundamentalBroker.endYear != 0) || (FundamentalBroker.endMonth != 0) || (FundamentalBroker.endDay != 0))
        {
            // Checks run in order and the first match wins: a start after the end, an end before
            // the start, either before broker.firstDate (which must use the same packing), and an
            // end after today. Each one resets the calendar to the stored value of the end being
            // edited and toasts a warning.
            if ((selectKey > endKey) && (broker.isFirstLoad))
            {
                // Date.setYear counts from 1900 and setMonth is zero-based, matching how the
                // static fields store months; the time of day stays at the current time.
                storedDate.setYear(FundamentalBroker.startYear - 1900);
                storedDate.setMonth(FundamentalBroker.startMonth);
                storedDate.setDate(FundamentalBroker.startDay);
                calendarView.setDate(storedDate.getTime());
                ToastUtil.show(Quadetec.getAppContext(), broker.getResources().getString(Q98StringIds.warning1));
            }
            else if ((startKey > selectKey) && (!broker.isFirstLoad))
            {
                storedDate.setYear(FundamentalBroker.endYear - 1900);
                storedDate.setMonth(FundamentalBroker.endMonth);
                storedDate.setDate(FundamentalBroker.endDay);
                calendarView.setDate(storedDate.getTime());
                ToastUtil.show(Quadetec.getAppContext(), broker.getResources().getString(Q98StringIds.warning2));
            }
            else if ((selectKey < broker.firstDate) && (broker.isFirstLoad))
            {
                storedDate.setYear(FundamentalBroker.startYear - 1900);
                storedDate.setMonth(FundamentalBroker.startMonth);
                storedDate.setDate(FundamentalBroker.startDay);
                calendarView.setDate(storedDate.getTime());
                ToastUtil.show(Quadetec.getAppContext(), broker.getResources().getString(Q98StringIds.warning3));
            }
            else if ((selectKey < broker.firstDate) && (!broker.isFirstLoad))
            {
                storedDate.setYear(FundamentalBroker.endYear - 1900);
                storedDate.setMonth(FundamentalBroker.endMonth);
                storedDate.setDate(FundamentalBroker.endDay);
                calendarView.setDate(storedDate.getTime());
                ToastUtil.show(Quadetec.getAppContext(), broker.getResources().getString(Q98StringIds.warning3));
            }
            else if ((selectKey > todayKey) && (!broker.isFirstLoad))
            {
                storedDate.setYear(FundamentalBroker.endYear - 1900);
                storedDate.setMonth(FundamentalBroker.endMonth);
                storedDate.setDate(FundamentalBroker.endDay);
                calendarView.setDate(storedDate.getTime());
                ToastUtil.show(Quadetec.getAppContext(), broker.getResources().getString(Q98StringIds.warning3));
            }
            else if (broker.isFirstLoad)
            {
                // The stored month stays zero-based; only the button label adds 1.
                FundamentalBroker.startYear = year;
                FundamentalBroker.startMonth = month;
                FundamentalBroker.startDay = day;
                // A month and day of zero show a dash placeholder; otherwise month and day are
                // zero-padded to two digits, so 2021, month 2, day 5 shows as 2021/03/05.
                if ((FundamentalBroker.startMonth == 0) && (FundamentalBroker.startMonth == 0) && (FundamentalBroker.startDay == 0))
                {
                    broker.buyButton.setText("----/--/--");
                }
                else if ((FundamentalBroker.startMonth + 1 < 10) && (FundamentalBroker.startDay >= 10))
                {
                    broker.buyButton.setText(FundamentalBroker.startYear + "/0" + (FundamentalBroker.startMonth + 1) + "/" + FundamentalBroker.startDay);
                }
                else if ((FundamentalBroker.startDay < 10) && (FundamentalBroker.startMonth + 1 >= 10))
                {
                    broker.buyButton.setText(FundamentalBroker.startYear + "/" + (FundamentalBroker.startMonth + 1) + "/0" + FundamentalBroker.startDay);
                }
                else if ((FundamentalBroker.startMonth + 1 < 10) && (FundamentalBroker.startDay < 10))
                {
                    broker.buyButton.setText(FundamentalBroker.startYear + "/0" + (FundamentalBroker.startMonth + 1) + "/0" + FundamentalBroker.startDay);
                }
                else
                {
                    broker.buyButton.setText(FundamentalBroker.startYear + "/" + (FundamentalBroker.startMonth + 1) + "/" + FundamentalBroker.startDay);
                }
                // dateLabel gets one string after a start pick and a different one after an end
                // pick.
                broker.dateLabel.setText(broker.getResources().getString(Q98StringIds.fa_2_6_20));
            }
            else
            {
                FundamentalBroker.endYear = year;
                FundamentalBroker.endMonth = month;
                FundamentalBroker.endDay = day;
                // Same formatting for the end button, with the placeholder only when year, month
                // and day are all zero.
                if ((FundamentalBroker.endYear == 0) && (FundamentalBroker.endMonth == 0) && (FundamentalBroker.endDay == 0))
                {
                    broker.rightButton.setText("----/--/--");
                }
                else if ((FundamentalBroker.endMonth + 1 < 10) && (FundamentalBroker.endDay >= 10))
                {
                    broker.rightButton.setText(FundamentalBroker.endYear + "/0" + (FundamentalBroker.endMonth + 1) + "/" + FundamentalBroker.endDay);
                }
                else if ((FundamentalBroker.endMonth + 1 >= 10) && (FundamentalBroker.endDay < 10))
                {
                    broker.rightButton.setText(FundamentalBroker.endYear + "/" + (FundamentalBroker.endMonth + 1) + "/0" + FundamentalBroker.endDay);
                }
                else if ((FundamentalBroker.endMonth + 1 < 10) && (FundamentalBroker.endDay < 10))
                {
                    broker.rightButton.setText(FundamentalBroker.endYear + "/0" + (FundamentalBroker.endMonth + 1) + "/0" + FundamentalBroker.endDay);
                }
                else
                {
                    broker.rightButton.setText(FundamentalBroker.endYear + "/" + (FundamentalBroker.endMonth + 1) + "/" + FundamentalBroker.endDay);
                }
                broker.dateLabel.setText(broker.getResources().getString(Q98StringIds.fa_2_6_21));
            }
        }
    }
}
