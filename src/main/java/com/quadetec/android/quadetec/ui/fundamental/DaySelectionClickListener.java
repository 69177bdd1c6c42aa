/*
 * Handles taps on the 1, 5, 10 and 20 day buttons of a BranchDaySelection by storing the count in
 * the shared static selectedDays, switching the form from date-range to day-count mode and moving
 * the button highlight.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.view.View;
import android.widget.Button;

class DaySelectionClickListener implements View.OnClickListener {

	DaySelectionClickListener(BranchDaySelection selection1) {
		selection = selection1;
	}
	final BranchDaySelection selection;
	@Override
	public void onClick(View view) {
		// determine which one is clicked and set selectedDays properly
		if(((Button)view).getId() == selection.oneDayButton.getId() )
			BranchDaySelection.selectedDays = 1;

		else if(((Button)view).getId() == selection.fiveDayButton.getId() )
			BranchDaySelection.selectedDays = 5;

		else if(((Button)view).getId() == selection.tenDayButton.getId() )
			BranchDaySelection.selectedDays = 10;
		
		else if(((Button)view).getId() == selection.twentyDayButton.getId() )
			BranchDaySelection.selectedDays = 20;
				
		// A view that matches none of the four buttons leaves selectedDays at its earlier value,
		// but the day-count mode below is still switched on and that old count is shown.
		selection.dayCountRadio.setChecked(true);
		selection.dateRangeRadio.setChecked(false);
		selection.dayCountText.setText( String.valueOf(BranchDaySelection.selectedDays) );
		BranchDaySelection.useDateRange = false;
		selection.calendarText.setVisibility( android.view.View.INVISIBLE );
		selection.highlightDayButton(BranchDaySelection.selectedDays);

	}
}
