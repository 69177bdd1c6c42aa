/*
 * Schedules a chart refresh one second later, but only in news-only mode and only when the
 * commodity is not a warrant.
 */
package com.quadetec.android.quadetec.ui.chart;

import android.os.Handler;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.format.SecurityType;

class PostRefreshRunnable implements Runnable
{
	final ChartFragment fragment;

	PostRefreshRunnable(ChartFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void run() {
		if (fragment.commodity.getCategory() != SecurityType.Warrant) {
			if (Quadetec.isNewsOnly()) {
				// A Handler with no arguments binds to the current thread's Looper, so run must be
				// called on a thread that has one, such as the UI thread.
				Handler handler = new Handler();
				handler.postDelayed(new DelayedRefreshRunnable(this), 1000);
			}
		}
	}
}
