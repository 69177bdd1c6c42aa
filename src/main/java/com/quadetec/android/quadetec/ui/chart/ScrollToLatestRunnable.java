/*
 * Brings the realtime tick list up to date on the UI thread and moves the selection to the newest
 * row.
 */
package com.quadetec.android.quadetec.ui.chart;

import com.quadetec.android.quadetec.data.tick.TickView;

import java.util.List;

class ScrollToLatestRunnable implements Runnable
{
	final ChartDataListener listener;

	ScrollToLatestRunnable(ChartDataListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void run() {
		listener.chart.initInfoMsg();

		// Items are rebuilt and the adapter notified only while the user is not scrolling. This
		// keeps rows from changing under the user's finger.
		if (!listener.chart.scrolling) {
			listener.chart.buildItems();
			listener.chart.adapter.notifyDataSetChanged();
		}
		
		int firstVisible = listener.chart.listView.getFirstVisiblePosition();
		int count = listener.chart.listView.getCount();
	
		List<TickView> list = listener.chart.stock.getTicks();
		
		// When ticks exist, every branch below selects the last row. With an empty tick list, the
		// position is left alone.
		if (list.size() > 0) { //有資料
			TickView item = (TickView) list.get(list.size() - 1);
			if ((count - firstVisible) > 24) {
				listener.chart.listView.setSelection(listener.chart.listView.getCount() - 1);
			} else {
				if (!listener.chart.scrolling) {
					listener.chart.listView.setSelection(listener.chart.listView.getCount() - 1);
				}else {
					listener.chart.listView.setSelection(listener.chart.listView.getCount() - 1);
				}
			}
		}
	}
}
