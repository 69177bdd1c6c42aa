/*
 * Refreshes the chart fragment's info view and chart, and on the first page also its quote panel.
 * When a notice is pending, it also updates the tick list.
 */
package com.quadetec.android.quadetec.ui.chart;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.tick.TickView;
import com.quadetec.android.quadetec.ui.util.ToastUtil;
import com.quadetec.android.resources.StringIds;

import java.util.List;

class ChartRedrawRunnable implements Runnable
{
	final ChartHost host;

	ChartRedrawRunnable(ChartHost host) {
		this.host = host;
	}
	
	@Override
	public void run() {		
		host.fragment.infoView.refresh();
		host.fragment.chartView.redraw();
		
		if (Chart.currentPage == 0) {
			host.fragment.quotePanel.updateInfo(PortfolioManager.getSelectedSymbol());
		}
		
		if (Quadetec.pendingNotice) {
			host.fragment.tickAdapter.notifyDataSetChanged();
			// For example, with 100 rows and the first visible at 70, 30 rows remain, which is
			// more than 24. The user is far from the end, so a toast shows the newest tick's time
			// instead of jumping.
			int n = host.fragment.tickListView.getFirstVisiblePosition();
			if (host.fragment.tickListView.getCount() - n > 24) {
				List<TickView> list = host.fragment.stock.getTicks();
				// This reads index getCount() - 1 from the tick list, so that list must hold at
				// least as many items as the list view shows.
				TickView item = (TickView) list.get(host.fragment.tickListView.getCount() - 1);
				ToastUtil.show(host.fragment.tickListView.getContext(), host.fragment.
						getString(StringIds.add_new) + ": " + host.fragment.formatTime(item.getTime()));
			}else {
				// Jumping to the last row only happens when the user is not scrolling. Otherwise
				// the same toast is shown.
				if (!host.fragment.scrolling) {
					host.fragment.tickListView.setSelection(host.fragment.tickListView.getCount() - 1);
				}else{
					List<TickView> list = host.fragment.stock.getTicks();
					TickView item = (TickView) list.get(host.fragment.tickListView.getCount() - 1);
					ToastUtil.show(host.fragment.tickListView.getContext(), host.fragment.
							getString(StringIds.add_new) + ": " + host.fragment.formatTime(item.getTime()));
				}
			}
		}
	}
}
