/*
 * Handles taps on the start and end date buttons of a BranchDaySelection. A tap switches the
 * selection to date-range mode, moves the calendar to the stored date of the tapped edge and
 * records which edge is being edited. dateSelected is true for the start edge and false for the
 * end edge. The start and end dates are static fields, so every selection instance shares them.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import com.quadetec.android.q98.Q98StringIds;
import android.view.View;
import android.widget.Button;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.resources.StringIds;

import java.util.Calendar;

final class DateButtonClickListener implements android.view.View.OnClickListener {

	final BranchDaySelection selection;

	DateButtonClickListener(BranchDaySelection branchDaySelection) {
		selection = branchDaySelection;
	}

	@Override
	public void onClick(View v) {
		Calendar cal = Calendar.getInstance();
		// Buttons are matched by id, so a view that is neither button still gets the radio and
		// label updates at the end.
		if (((Button) v).getId() == selection.startDateButton.getId()) {
			selection.dateSelected = true;
			BranchDaySelection.useDateRange = true;
			selection.calendarText.setText(selection.getResources().getString(
					StringIds.startText));

			// The stored months go straight into Calendar.set, so they are zero-based like
			// Calendar.MONTH.
			cal.set(BranchDaySelection.startYear,
					BranchDaySelection.startMonth, BranchDaySelection.startDay);
			selection.calendarView.setDate(cal.getTimeInMillis());

			if (Quadetec.isTrend()) {
				selection.startDateButton.setSelected(true);
				selection.endDateButton.setSelected(false);
			}

			// Choosing the start edge resets the stored end date to today and refreshes its label.
			// For example, tapping start always leaves a range that ends on the current date.
			Calendar toDay = Calendar.getInstance();
			int year = toDay.get(Calendar.YEAR);
			int month = toDay.get(Calendar.MONTH);
			int dayOfMonth = toDay.get(Calendar.DAY_OF_MONTH);
			BranchDaySelection.endYear = year;
			BranchDaySelection.endMonth = month;
			BranchDaySelection.endDay = dayOfMonth;

			selection.updateEndDateText();
		} else if (((Button) v).getId() == selection.endDateButton.getId()) {
			selection.dateSelected = false;
			BranchDaySelection.useDateRange = true;
			selection.calendarText.setText(selection.getResources().getString(
					Q98StringIds.endText));

			// Unlike the start branch, this branch leaves both stored dates as they are.
			cal.set(BranchDaySelection.endYear, BranchDaySelection.endMonth,
					BranchDaySelection.endDay);
			selection.calendarView.setDate(cal.getTimeInMillis());

			if (Quadetec.isTrend()) {
				selection.endDateButton.setSelected(true);
				selection.startDateButton.setSelected(false);
			}

		}
		// Both branches switch the radio pair from day count to date range and show the calendar
		// label.
		selection.dayCountRadio.setChecked(false);
		selection.dateRangeRadio.setChecked(true);

		selection.calendarText.setVisibility(View.VISIBLE);
	}
}
