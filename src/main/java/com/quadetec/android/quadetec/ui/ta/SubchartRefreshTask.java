/*
 * Applies a finished special-handler result to each sub chart waiting for it, then lines all three
 * sub charts up with the main chart's visible range.
 */
package com.quadetec.android.quadetec.ui.ta;

import android.util.Log;

import com.quadetec.android.quadetec.data.finance.DataDispatcher;

class SubchartRefreshTask implements Runnable {
    final ChartActionPanel host;

    SubchartRefreshTask(ChartActionPanel pageHost) {
        this.host = pageHost;
    }

    @Override
    public void run() {
        // A sub chart is updated only when its multi-branch id is not null and equals the
        // handler's conditions. Its dialog is closed, the branch is applied and the data and range
        // are reset.
        if (ChartActionPanel.subChart1.getMultiBranchId() != null && ChartActionPanel.subChart1.getMultiBranchId().equals(DataDispatcher.getSpecialHandler().getConditions())) {
            Log.d("ss", "update subchart1");
            if (this.host.subChart1Dialog != null) {
                this.host.subChart1Dialog.dismiss();
            }
            ChartActionPanel.subChart1.setBranchReset(false);
            ChartActionPanel.subChart1.setBranch(DataDispatcher.getSpecialHandler());
            ChartActionPanel.subChart1.reloadData();
            ChartActionPanel.subChart1.resetRange();
            if (!ChartActionPanel.chartFrozen) {
                ChartActionPanel.mainChart.setZoomMode(true);
            }
            // Only subChart1 clears the consultancy flag; the other two branches leave it
            // unchanged.
            ChartActionPanel.consultancy = false;
        }
        if (ChartActionPanel.subChart2.getMultiBranchId() != null && ChartActionPanel.subChart2.getMultiBranchId().equals(DataDispatcher.getSpecialHandler().getConditions())) {
            Log.d("ss", "update subchart2");
            if (this.host.subChart2Dialog != null) {
                this.host.subChart2Dialog.dismiss();
            }
            ChartActionPanel.subChart2.setBranchReset(false);
            ChartActionPanel.subChart2.setBranch(DataDispatcher.getSpecialHandler());
            ChartActionPanel.subChart2.reloadData();
            ChartActionPanel.subChart2.resetRange();
            if (!ChartActionPanel.chartFrozen) {
                ChartActionPanel.mainChart.setZoomMode(true);
            }
        }
        if (ChartActionPanel.subChart0.getMultiBranchId() != null && ChartActionPanel.subChart0.getMultiBranchId().equals(DataDispatcher.getSpecialHandler().getConditions())) {
            Log.d("ss", "update subchart0");
            if (this.host.subChart0Dialog != null) {
                this.host.subChart0Dialog.dismiss();
            }
            ChartActionPanel.subChart0.setBranchReset(false);
            ChartActionPanel.subChart0.setBranch(DataDispatcher.getSpecialHandler());
            ChartActionPanel.subChart0.reloadData();
            ChartActionPanel.subChart0.resetRange();
            if (!ChartActionPanel.chartFrozen) {
                ChartActionPanel.mainChart.setZoomMode(true);
            }
        }
        // This runs after the branch updates, so outside the China market it overrides their
        // resetRange calls.
        if (!this.host.isChinaMarket() && this.host.getBars() != null && this.host.getBars().size() > 0) {
            ChartActionPanel.subChart1.setRange(ChartActionPanel.mainChart.getStartIndex(), ChartActionPanel.mainChart.getEndIndex());
            ChartActionPanel.subChart2.setRange(ChartActionPanel.mainChart.getStartIndex(), ChartActionPanel.mainChart.getEndIndex());
            ChartActionPanel.subChart0.setRange(ChartActionPanel.mainChart.getStartIndex(), ChartActionPanel.mainChart.getEndIndex());
            // The selected index is the last bar; with 200 bars each sub chart gets index 199.
            int size = this.host.getBars().size() - 1;
            ChartActionPanel.subChart1.setIndex(size);
            ChartActionPanel.subChart2.setIndex(size);
            ChartActionPanel.subChart0.setIndex(size);
        }
    }
}
