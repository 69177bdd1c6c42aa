/*
 * Tests the calendar in its two uses under Robolectric. Built with a start date and a callback, it
 * is shown as a popup; a tap on a day reports the date as a year, month and day array and closes
 * the dialog. Built as a plain view with a change listener, it reports a day set and tapped, and
 * its header changes as the week list scrolls. Both tests read child 0 as the header text and
 * child 2 as the ListView of week rows, and tap through the shared tap helper.
 */
package com.quadetec.android.quadetec.ui.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;

/** The calendar as a popup date picker and as a view with a date listener. */
@RunWith(RobolectricTestRunner.class)
public class CalendarViewTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Splits the row into seven equal columns and aims at the middle of one; for a 700-pixel row
     * and dayIndex 2, x = 2.5 * 100 = 250. A down and an up at the same point 50 ms apart read as
     * a tap, not a drag.
     */
    private static void tap(View row, int dayIndex) {
        float x = (dayIndex + 0.5f) * row.getWidth() / 7f;
        long t = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 5, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, 5, 0));
    }

    @Test
    public void popupPicksADayAndCloses() {
        final int[][] picked = { null };
        CalendarView calendar = new CalendarView(activity, "2024/3/15", date -> picked[0] = date);
        calendar.show();
        // Runs the main looper so the popup's layout and posted work finish before its header and
        // rows are read.
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(((TextView) calendar.getChildAt(0)).getText().toString().contains("2024"));
        ListView weeks = (ListView) calendar.getChildAt(2);
        // The chosen week is the second row; pick the Monday of that week, the 11th.
        tap(weeks.getChildAt(1), (Calendar.MONDAY - Calendar.getInstance().getFirstDayOfWeek() + 7) % 7);
        // The start string gives March as 3, yet the callback reports 2, the zero-based month that
        // Calendar uses.
        assertArrayEquals(new int[] { 2024, 2, 11 }, picked[0]);
        // The pick alone has to close the popup; nothing in the test dismisses it.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void viewReportsTheDayAndFollowsTheScrolledMonth() {
        CalendarView calendar = new CalendarView(activity, null);
        activity.setContentView(calendar);
        final int[] changed = new int[3];
        calendar.setOnDateChangeListener((view, y, m, d) -> { changed[0] = y; changed[1] = m; changed[2] = d; });
        Calendar date = Calendar.getInstance();
        date.set(2023, Calendar.JANUARY, 18);
        calendar.setDate(date.getTimeInMillis());
        ShadowLooper.idleMainLooper();
        String january = ((TextView) calendar.getChildAt(0)).getText().toString();
        // The column is the weekday's offset from the locale's first day of the week, kept in 0..6
        // by adding 7 before the modulo. 18 January 2023 is a Wednesday (4), so with Sunday (1)
        // first this gives (4 - 1 + 7) % 7 = 3.
        tap(((ListView) calendar.getChildAt(2)).getChildAt(1), (date.get(Calendar.DAY_OF_WEEK) - date.getFirstDayOfWeek() + 7) % 7);
        assertEquals(2023, changed[0]);
        assertEquals(Calendar.JANUARY, changed[1]);
        assertEquals(18, changed[2]);

        ListView weeks = (ListView) calendar.getChildAt(2);
        // Jumping 20 weeks past the first visible row lands near June, still within 2023, so the
        // header must name another month of the same year.
        weeks.setSelection(weeks.getFirstVisiblePosition() + 20);
        ShadowLooper.idleMainLooper();
        String later = ((TextView) calendar.getChildAt(0)).getText().toString();
        assertFalse(january.equals(later));
        assertTrue(later.contains("2023"));
    }
}
