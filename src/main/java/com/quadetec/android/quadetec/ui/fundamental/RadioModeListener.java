/*
 * Switches the branch-day selection between a day-count mode and a date-range mode when either
 * radio button is tapped. The code unchecks the other radio itself and stores the mode in
 * BranchDaySelection.useDateRange.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.view.View;
import android.widget.RadioButton;

import java.util.Calendar;

class RadioModeListener implements View.OnClickListener {
    final BranchDaySelection selection;

    RadioModeListener(BranchDaySelection selection2) {
        this.selection = selection2;
    }

    @Override
    public void onClick(View view) {
        if (((RadioButton) view).getId() == this.selection.dayCountRadio.getId()) {
            BranchDaySelection.useDateRange = false;
            this.selection.dateRangeRadio.setChecked(false);
            this.selection.calendarText.setVisibility(View.INVISIBLE);
            // Day-count mode hides the calendar text and highlights the button for the stored
            // selectedDays.
            this.selection.highlightDayButton(BranchDaySelection.selectedDays);
        } else if (((RadioButton) view).getId() == this.selection.dateRangeRadio.getId()) {
            BranchDaySelection.useDateRange = true;
            this.selection.dayCountRadio.setChecked(false);
            this.selection.calendarText.setVisibility(View.VISIBLE);

            Calendar instance = Calendar.getInstance();
            // Calendar months are zero-based, so startMonth must already use Calendar's numbering,
            // and the calendar view then jumps to the stored start date.
            instance.set(BranchDaySelection.startYear, BranchDaySelection.startMonth, BranchDaySelection.startDay);
            this.selection.calendarView.setDate(instance.getTimeInMillis());
        }
    }
}
