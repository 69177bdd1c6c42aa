/*
 * Validates each day picked on the calendar and stores it as the start or the end of a date range
 * kept in static fields of BranchDaySelection. Any pick first switches the selection dialog to
 * date-range mode and shows the calendar. The picked day is then checked against the other bound
 * and, in trend mode, against today. A refused pick rolls the calendar back to the stored bound
 * and shows a warning. An accepted pick overwrites the stored fields and refreshes the matching
 * date label.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.view.View;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.ui.util.CalendarView;
import com.quadetec.android.quadetec.ui.util.CalendarDateListener;
import com.quadetec.android.quadetec.ui.util.ToastUtil;
import com.quadetec.android.resources.R;

import java.util.Calendar;
import java.util.Date;

class BranchDayCalendarListener implements CalendarDateListener {
	
	/**
	 * Dialog whose radios, buttons, calendar layout and dateSelected flag this listener reads and
	 * changes.
	 */
	final BranchDaySelection selection;
	BranchDayCalendarListener(BranchDaySelection selection) {
		this.selection = selection;
	}

	@Override
	public void onDateChange(CalendarView view, int year, int month,
			int dayOfMonth) {
		Date d = new Date();
		selection.dayCountRadio.setChecked(false);
    	selection.dateRangeRadio.setChecked(true);

		// The flag is static, so date-range mode stays on for every user of BranchDaySelection,
		// not only this dialog.
		BranchDaySelection.useDateRange = true;
		
		selection.calendarLayout.setVisibility(View.VISIBLE);
		
		// dateSelected true means the start date is being edited; false means the end date.
		if (selection.dateSelected){
			selection.startDateButton.setSelected(true);
		}else{
			selection.endDateButton.setSelected(true);
		}
		
		// Today's year, month and day, used only by the trend-mode check below.
		Calendar c = Calendar.getInstance();  
		int nowyear = c.get(Calendar.YEAR);  
		int nowmonth = c.get(Calendar.MONTH); 
		int nowday = c.get(Calendar.DATE);

		// Each date becomes one key, year*10000 + month*100 + day, so a single integer comparison
		// orders dates: month 2 day 5 adds 205, below month 3 day 1 at 301, and a later year adds
		// at least 10000 more. A start later than the stored end is refused here.
		if ((year*10000) + (month*100) + dayOfMonth >
		(BranchDaySelection.endYear*10000) + (BranchDaySelection.endMonth*100) + BranchDaySelection.endDay &&
		selection.dateSelected == true){
			// Date.setYear counts from 1900, so the stored year is offset before the calendar
			// snaps back to the stored start.
			d.setYear(BranchDaySelection.startYear - 1900);
			d.setMonth(BranchDaySelection.startMonth);
			d.setDate(BranchDaySelection.startDay);
			view.setDate(d.getTime()); 
			ToastUtil.show(Quadetec.getAppContext(), selection.getResources().getString(R.string.warning1));
		}
		else if (Quadetec.isTrend() && (nowyear*10000)+(nowmonth*100)+nowday <
		(year*10000) + (month*100) + dayOfMonth &&
		selection.dateSelected == false){
			// Reached in trend mode when the end being picked lies after today; the calendar
			// returns to the stored end.
			d.setYear(BranchDaySelection.endYear - 1900);
			d.setMonth(BranchDaySelection.endMonth);
			d.setDate(BranchDaySelection.endDay);
			view.setDate(d.getTime()); 
			ToastUtil.show(Quadetec.getAppContext(), selection.getResources().getString(R.string.warning4));
		}
		else if ((BranchDaySelection.startYear*10000) + (BranchDaySelection.startMonth*100) + BranchDaySelection.startDay >
		(year*10000) + (month*100) + dayOfMonth &&
				selection.dateSelected == false){
			// Reached when the end being picked lies before the stored start; an end equal to the
			// start passes.
			d.setYear(BranchDaySelection.endYear - 1900);
			d.setMonth(BranchDaySelection.endMonth);
			d.setDate(BranchDaySelection.endDay);
			view.setDate(d.getTime()); 
			ToastUtil.show(Quadetec.getAppContext(), selection.getResources().getString(R.string.warning2));
		}else{
			// Only a pick that passed every check reaches this point.
			if (selection.dateSelected){
				BranchDaySelection.startYear = year;
				BranchDaySelection.startMonth = month;
				BranchDaySelection.startDay = dayOfMonth;
				
				selection.updateStartDateText();
			}else{
				BranchDaySelection.endYear = year;
				BranchDaySelection.endMonth = month;
				BranchDaySelection.endDay = dayOfMonth;
				
				selection.updateEndDateText();
			}
		}
	}
}
