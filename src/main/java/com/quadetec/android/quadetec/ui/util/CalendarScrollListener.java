/*
 * Relays both scroll callbacks from a list to CalendarView's static handlers, passing along the
 * CalendarView it was built with so the handlers know which calendar to update.
 */
package com.quadetec.android.quadetec.ui.util;

import android.widget.AbsListView;

class CalendarScrollListener implements AbsListView.OnScrollListener
    {
        /**
         * Fixed at construction; each callback hands it to the handler as the first argument.
         */
        final CalendarView calendarView;

        CalendarScrollListener(CalendarView view)
        {
            calendarView = view;
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState)
        {
            CalendarView.handleScrollStateChanged(calendarView, view, scrollState);
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,
                int visibleItemCount, int totalItemCount)
        {
            CalendarView.handleScroll(calendarView, view, firstVisibleItem, visibleItemCount,
                    totalItemCount);
        }
    }
