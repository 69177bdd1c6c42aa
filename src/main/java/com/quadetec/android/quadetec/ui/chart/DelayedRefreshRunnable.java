/*
 * Called on the handler's thread one second after PostRefreshRunnable posts it, and refreshes the
 * owning fragment's chart.
 */
package com.quadetec.android.quadetec.ui.chart;

class DelayedRefreshRunnable implements Runnable
{
	final PostRefreshRunnable poster;

	DelayedRefreshRunnable(PostRefreshRunnable poster) {
		this.poster = poster;
	}
	
	@Override
	public void run() { poster.fragment.refreshChart(); }
}
