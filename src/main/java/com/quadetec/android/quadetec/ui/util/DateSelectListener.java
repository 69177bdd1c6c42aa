package com.quadetec.android.quadetec.ui.util;

/**
 * Told the date picked in a CalendarView popup, as {year, month index from 0, day}.
 */
public interface DateSelectListener {
	void onDateSelected(int[] date);
}
