/*
 * Records each day tapped in the trade-date calendar on the activity. It sets dateSelected so the
 * dialog's confirm uses this pick, converts the 0-based month to 1-based, and writes a formatted
 * dateString. A day later than now is refused with a toast and replaced by today.
 */
package com.quadetec.android.quadetec.ui.stockmanage;

import com.quadetec.android.quadetec.ui.util.CalendarDateListener;
import com.quadetec.android.quadetec.ui.util.CalendarView;
import com.quadetec.android.quadetec.ui.util.ToastUtil;
import com.quadetec.android.resources.R;

import java.util.Calendar;
import java.util.Date;

class TradeDateChangeListener implements CalendarDateListener {

    final StockManage_addPortfolioV2 activity;

    TradeDateChangeListener(final StockManage_addPortfolioV2 a){
        activity = a;
    }

    @Override
    public void onDateChange(CalendarView view, int year, int month, int day) {
        activity.dateSelected = true;
        activity.selectedYear = year;
        activity.selectedMonth = month+1;
        activity.selectedDay = day;

        Calendar cal = Calendar.getInstance();
        // set changes only the date fields, so cal keeps the current time of day; picking today
        // therefore gives a time no later than lTime, which is read just afterwards, and the pick
        // is accepted.
        cal.set(year, month, day);

        Long selectTime=cal.getTimeInMillis();

        Date now = new Date();
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(now);
        Long lTime=cal2.getTimeInMillis();

        // A date in the future is rejected and today is used instead
        if(selectTime>lTime){
            ToastUtil.show
                    (activity,activity.
                            getString(R.string.
                                    stockmanage_portfolio_management_Toast_Message));

            // The fields and dateString are reset to today while dateSelected stays true, so a
            // confirm applies today.
            Calendar c=Calendar.getInstance();

            activity.selectedYear = c.get(Calendar.YEAR);
            activity.selectedMonth = c.get(Calendar.MONTH)+1;
            activity.selectedDay = c.get(Calendar.DAY_OF_MONTH);
            activity.dateString = activity.selectedYear + "/" + activity.selectedMonth + "/" + activity.selectedDay;
            activity.dateString = activity.formatDateString(activity.dateString);

        }else{
            activity.selectedYear = year;
            activity.selectedMonth = month+1;
            activity.selectedDay = day;
            activity.dateString = year + "/" + activity.selectedMonth + "/" + activity.selectedDay;
            activity.dateString = activity.formatDateString(activity.dateString);

        }



    }
}
