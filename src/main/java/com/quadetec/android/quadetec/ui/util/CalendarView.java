/*
 * Builds its whole layout in code: a month title, a weekday header and a ListView whose rows are
 * WeekViews, one per week counted from firstWeek. Every row turns its position into dates through
 * weekStart, and the selected Calendar, focusedMonth and scrollState are shared state that each
 * WeekView reads when it draws or is tapped. handleScroll and handleScrollStateChanged are static
 * and take the calendar explicitly, so the list's scroll listener can forward to them. A tap goes
 * through onDayPicked, which updates the selection and calls the listeners. init must run before
 * setDate, because setDate writes monthName and scrolls weekList.
 */
package com.quadetec.android.quadetec.ui.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.quadetec.android.resources.AttrIds;
import com.quadetec.android.resources.ColorResources;

import java.text.DateFormatSymbols;
import java.util.Calendar;

/**
 * Month calendar: the month's name, a row of day names and a scrolling list of weeks from 1900
 * to 2100. Tapping a day selects it and tells the CalendarDateListener. Built with an Activity, a
 * "y/m/d" date and a DateSelectListener, show() puts it in a dialog that a tap on a day closes.
 */
public class CalendarView extends LinearLayout {
	/**
	 * Day counts come from dividing millisecond differences by this, which is why
	 * daysFromFirstWeek first corrects for time-zone offset changes.
	 */
	private static final long MILLIS_PER_DAY = 86400000L;
	/**
	 * The list begins with the week holding 1 January of FIRST_YEAR and ends with the week holding
	 * 31 December of LAST_YEAR.
	 */
	private static final int FIRST_YEAR = 1900, LAST_YEAR = 2100;

	/**
	 * List position 0 starts here; weekStart clones it and adds weeks, so it must not change after
	 * init.
	 */
	private final Calendar firstWeek = Calendar.getInstance();
	/**
	 * The picked day; WeekView matches it by year and day of year, so its time of day does not
	 * affect the highlight.
	 */
	private final Calendar selected = Calendar.getInstance();
	private int weekCount;
	/**
	 * Month index from 0 whose dates draw in the focused color; -1 until setFocusedMonth first
	 * runs.
	 */
	private int focusedMonth = -1;
	/**
	 * A tap picks a day only while this is idle, so lifting a finger at the end of a scroll
	 * selects nothing.
	 */
	private int scrollState = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
	private TextView monthName;
	private ListView weekList;
	private CalendarDateListener dateListener;
	/**
	 * Set only by the popup constructor; when it is set, onDayPicked also closes the dialog.
	 */
	private DateSelectListener selectListener;
	private AlertDialog dialog;

	public CalendarView(Context context) {
		this(context, null);
	}

	public CalendarView(Context context, AttributeSet attrs) {
		// The theme's calendarViewStyle is the default style for views built from XML.
		this(context, attrs, AttrIds.calendarViewStyle);
	}

	public CalendarView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	/** date is "year/month/day" with months from 1. */
	public CalendarView(Activity activity, String date, DateSelectListener listener) {
		super(activity);
		init();
		selectListener = listener;
		// Fewer than three parts or a non-numeric part makes the parsing below throw.
		String[] parts = date.split("/");
		Calendar c = Calendar.getInstance();
		// clear() zeroes the time fields, so the selection starts at midnight.
		c.clear();
		// The month in the string counts from 1, so a month part of 3 becomes index 2, March.
		c.set(Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()) - 1, Integer.parseInt(parts[2].trim()));
		setDate(c.getTimeInMillis());
	}

	private void init() {
		setOrientation(VERTICAL);
		firstWeek.clear();
		firstWeek.set(FIRST_YEAR, Calendar.JANUARY, 1);
		// Steps back to the first day of the week: if 1 January is a Monday (2) and weeks start on
		// Sunday (1), it moves back (2 - 1 + 7) % 7 = 1 day. The + 7 keeps the value non-negative
		// when the week starts on a later weekday.
		firstWeek.add(Calendar.DAY_OF_MONTH, -((firstWeek.get(Calendar.DAY_OF_WEEK) - firstWeek.getFirstDayOfWeek() + 7) % 7));
		Calendar last = Calendar.getInstance();
		last.clear();
		last.set(LAST_YEAR, Calendar.DECEMBER, 31);
		// Whole weeks up to the last day, plus one for the week holding that day: 13 days after
		// firstWeek gives 13 / 7 + 1 = 2 rows.
		weekCount = daysFromFirstWeek(last) / 7 + 1;

		monthName = new TextView(getContext());
		monthName.setGravity(Gravity.CENTER);
		monthName.setTextSize(18);
		addView(monthName, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		LinearLayout dayNames = new LinearLayout(getContext());
		String[] shortNames = new DateFormatSymbols().getShortWeekdays();
		for (int i = 0; i < 7; i++) {
			TextView name = new TextView(getContext());
			name.setGravity(Gravity.CENTER);
			// getShortWeekdays is indexed by the Calendar constants 1 (Sunday) to 7 (Saturday).
			// With Monday (2) first, i = 0 gives (1 + 0) % 7 + 1 = 2, Monday, and i = 6 wraps to
			// 1, Sunday.
			name.setText(shortNames[(firstWeek.getFirstDayOfWeek() - 1 + i) % 7 + 1]);
			dayNames.addView(name, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
		addView(dayNames, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		weekList = new ListView(getContext());
		weekList.setDivider(null);
		weekList.setVerticalScrollBarEnabled(false);
		weekList.setAdapter(new WeekAdapter());
		weekList.setOnScrollListener(new CalendarScrollListener(this));
		// Six rows of 40dp, the same height WeekView sets as its minimum.
		int height = (int) (getResources().getDisplayMetrics().density * 40 * 6);
		addView(weekList, new LayoutParams(LayoutParams.MATCH_PARENT, height));
	}

	private int daysFromFirstWeek(Calendar day) {
		// Adding the offset difference keeps a day across a clock change whole: a day that is one
		// hour short would otherwise divide down to 0.
		long offset = day.getTimeZone().getOffset(day.getTimeInMillis())
				- firstWeek.getTimeZone().getOffset(firstWeek.getTimeInMillis());
		return (int) ((day.getTimeInMillis() + offset - firstWeek.getTimeInMillis()) / MILLIS_PER_DAY);
	}

	public void setOnDateChangeListener(CalendarDateListener listener) {
		dateListener = listener;
	}

	public long getDate() {
		return selected.getTimeInMillis();
	}

	/** Selects the day of millis and scrolls its week to the top. */
	public void setDate(long millis) {
		selected.setTimeInMillis(millis);
		// The title is updated before the scroll, so rows redrawn by scrollToSelected colour the
		// new month.
		setFocusedMonth(selected.get(Calendar.MONTH), selected.get(Calendar.YEAR));
		scrollToSelected();
	}

	/** A list attached to a new window forgets a pending selection, so it is set again. */
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Posted so the scroll runs after the current attach pass.
		post(new Runnable() {
			@Override
			public void run() {
				scrollToSelected();
			}
		});
	}

	/** Shows the selected week as the second row. */
	private void scrollToSelected() {
		// A selection 20 days after firstWeek is week 2, so position 1 goes to the top; Math.max
		// keeps week 0 at position 0.
		weekList.setSelection(Math.max(0, daysFromFirstWeek(selected) / 7 - 1));
		// Redraws the visible rows so the highlight moves without a scroll.
		weekList.invalidateViews();
	}

	private void setFocusedMonth(int month, int year) {
		focusedMonth = month;
		// Month names come from the default locale and are indexed from 0, as Calendar.MONTH is.
		monthName.setText(new DateFormatSymbols().getMonths()[month] + " " + year);
	}

	public void show() {
		// The dialog holds this view; a tap on a day closes it only when a select listener is set.
		dialog = new AlertDialog.Builder(getContext()).setView(this).create();
		dialog.show();
	}

	private void onDayPicked(Calendar day) {
		// day comes from dayAt as a fresh clone, so only its time is copied into selected.
		selected.setTimeInMillis(day.getTimeInMillis());
		weekList.invalidateViews();
		int year = day.get(Calendar.YEAR), month = day.get(Calendar.MONTH), dayOfMonth = day.get(Calendar.DAY_OF_MONTH);
		// dateListener hears every pick; the popup path then closes the dialog before reporting
		// the same date.
		if (dateListener != null)
			dateListener.onDateChange(this, year, month, dayOfMonth);
		if (selectListener != null) {
			if (dialog != null)
				dialog.dismiss();
			selectListener.onDateSelected(new int[] { year, month, dayOfMonth });
		}
	}

	/** The month shown is that of the week a third of the way down the visible weeks. */
	static void handleScroll(CalendarView calendar, AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// No visible rows means nothing to measure, as before the first layout.
		if (visibleItemCount == 0)
			return;
		// With rows 100 to 105 visible, row 102 is used; adding 3 days takes its middle day, so a
		// week split across two months counts for the month holding most of its days.
		Calendar day = calendar.weekStart(firstVisibleItem + visibleItemCount / 3);
		day.add(Calendar.DAY_OF_MONTH, 3);
		if (day.get(Calendar.MONTH) != calendar.focusedMonth) {
			calendar.setFocusedMonth(day.get(Calendar.MONTH), day.get(Calendar.YEAR));
			// Redraws so dates switch between the focused and unfocused colours.
			view.invalidateViews();
		}
	}

	static void handleScrollStateChanged(CalendarView calendar, AbsListView view, int scrollState) {
		// Only recorded here; WeekView.onTouchEvent reads it.
		calendar.scrollState = scrollState;
	}

	private Calendar weekStart(int week) {
		Calendar day = (Calendar) firstWeek.clone();
		// Adding days through DAY_OF_MONTH carries over month and year ends.
		day.add(Calendar.DAY_OF_MONTH, week * 7);
		return day;
	}

	private class WeekAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return weekCount;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled WeekView is reused and given its new week.
			WeekView week = convertView instanceof WeekView ? (WeekView) convertView : new WeekView(getContext());
			week.setWeek(position);
			return week;
		}
	}

	private class WeekView extends View {
		private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		private Calendar start;

		WeekView(Context context) {
			super(context);
			paint.setTextAlign(Paint.Align.CENTER);
			// scaledDensity follows the user's font scale.
			paint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
			setMinimumHeight((int) (40 * getResources().getDisplayMetrics().density));
		}

		void setWeek(int week) {
			start = weekStart(week);
			invalidate();
		}

		private Calendar dayAt(int index) {
			Calendar day = (Calendar) start.clone();
			day.add(Calendar.DAY_OF_MONTH, index);
			return day;
		}

		@Override
		protected void onDraw(Canvas canvas) {
			float cell = getWidth() / 7f;
			paint.setColor(getResources().getColor(ColorResources.weekSeparatorLineColor));
			// The separator is drawn at y 0, and the selection rectangle starts at y 1 so it stays
			// visible.
			canvas.drawLine(0, 0, getWidth(), 0, paint);
			for (int i = 0; i < 7; i++) {
				Calendar day = dayAt(i);
				boolean isSelected = day.get(Calendar.YEAR) == selected.get(Calendar.YEAR)
						&& day.get(Calendar.DAY_OF_YEAR) == selected.get(Calendar.DAY_OF_YEAR);
				if (isSelected) {
					paint.setColor(getResources().getColor(ColorResources.selectedWeekColor));
					canvas.drawRect(i * cell, 1, (i + 1) * cell, getHeight(), paint);
				}
				paint.setColor(getResources().getColor(day.get(Calendar.MONTH) == focusedMonth
						? ColorResources.focusedMonthDateColor : ColorResources.unfocusedMonthDateColor));
				// Since ascent is negative, (height - ascent - descent) / 2 is the baseline that
				// centres the digits vertically.
				canvas.drawText(String.valueOf(day.get(Calendar.DAY_OF_MONTH)), (i + 0.5f) * cell,
						(getHeight() - paint.ascent() - paint.descent()) / 2, paint);
			}
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			// Consuming ACTION_DOWN is what makes the later ACTION_UP arrive here.
			if (event.getAction() == MotionEvent.ACTION_DOWN)
				return true;
			if (event.getAction() == MotionEvent.ACTION_UP && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
					&& getWidth() > 0) {
				// Width 700 and x 350 give 350 * 7 / 700 = 3.5, cut to 3, the fourth day; the
				// clamp keeps touches at or past the edges within 0 to 6.
				int index = Math.min(6, Math.max(0, (int) (event.getX() * 7 / getWidth())));
				onDayPicked(dayAt(index));
				return true;
			}
			return super.onTouchEvent(event);
		}
	}
}
