package com.quadetec.android.quadetec.ui.util;

/**
 * Told the day that the user picks on a CalendarView; month counts from 0.
 */
public interface CalendarDateListener {
	void onDateChange(CalendarView view, int year, int month, int dayOfMonth);
}
