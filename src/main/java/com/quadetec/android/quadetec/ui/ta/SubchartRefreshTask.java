package com.quadetec.android.quadetec.ui.ta;

import android.util.Log;

import com.quadetec.android.quadetec.data.finance.DataDispatcher;

/**
 * Applies a loaded branch to each sub chart whose branch id matches, then scrolls the sub charts
 * to the last bar.
 */
class SubchartRefreshTask implements Runnable {
    final PageHost host;

    SubchartRefreshTask(PageHost pageHost) {
        this.host = pageHost;
    }

    @Override
    public void run() {
        // A sub chart is updated only when its stored id equals the dispatcher's current branch
        // id. A null id is skipped, and several sub charts may match at once.
        if (PageHost.subChart1.getMultiBranchId() != null && PageHost.subChart1.getMultiBranchId().equals(DataDispatcher.getInstance().getBranchId())) {
            Log.d("ss", "update subchart1");
            // The sub chart's own loading dialog is closed first, if one was created.
            if (this.host.subChart1Dialog != null) {
                this.host.subChart1Dialog.dismiss();
            }
            // The reset flag is cleared before the branch is set. Data is then reloaded and the
            // series rebuilt, in that order.
            PageHost.subChart1.setBranchReset(false);
            PageHost.subChart1.setBranch(DataDispatcher.getInstance());
            PageHost.subChart1.reloadData();
            PageHost.subChart1.rebuildSeries();
            if (!PageHost.chartFrozen) {
                PageHost.mainChart.setZoomMode(true);
            }
            // Only subChart1 clears consultancy.
            PageHost.consultancy = false;
        }
        if (PageHost.subChart2.getMultiBranchId() != null && PageHost.subChart2.getMultiBranchId().equals(DataDispatcher.getInstance().getBranchId())) {
            Log.d("ss", "update subchart2");
            if (this.host.subChart2Dialog != null) {
                this.host.subChart2Dialog.dismiss();
            }
            PageHost.subChart2.setBranchReset(false);
            PageHost.subChart2.setBranch(DataDispatcher.getInstance());
            PageHost.subChart2.reloadData();
            PageHost.subChart2.rebuildSeries();
            if (!PageHost.chartFrozen) {
                PageHost.mainChart.setZoomMode(true);
            }
        }
        if (PageHost.subChart0.getMultiBranchId() != null && PageHost.subChart0.getMultiBranchId().equals(DataDispatcher.getInstance().getBranchId())) {
            Log.d("ss", "update subchart0");
            if (this.host.subChart0Dialog != null) {
                this.host.subChart0Dialog.dismiss();
            }
            PageHost.subChart0.setBranchReset(false);
            PageHost.subChart0.setBranch(DataDispatcher.getInstance());
            PageHost.subChart0.reloadData();
            PageHost.subChart0.rebuildSeries();
            if (!PageHost.chartFrozen) {
                PageHost.mainChart.setZoomMode(true);
            }
        }
        // Scroll sync runs only outside the China market and needs at least one bar. size is the
        // last bar index; for example, 250 bars give 249.
        if (!this.host.isChinaMarket() && this.host.getBars() != null && this.host.getBars().size() > 0) {
            PageHost.subChart1.updateScrollPosition(true);
            PageHost.subChart2.updateScrollPosition(true);
            PageHost.subChart0.updateScrollPosition(true);
            int size = this.host.getBars().size() - 1;
            PageHost.subChart1.indexToY(size);
            PageHost.subChart2.indexToY(size);
            PageHost.subChart0.indexToY(size);
        }
    }
}
