/*
 * Applies the tapped branch to the chart and returns it to the caller. During a branch change, the
 * first visible indicator sub chart, checked in the order MA, BOLL, KDJ, gets a one-element branch
 * list, the branch's level as broker id and a reset flag. ChartActionPanel.branchResetPending is
 * also raised. Whether or not that happens, the activity finishes with result code 1.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.app.Activity;
import android.view.View;

import com.quadetec.android.quadetec.data.brokerbranch.BrokerBranch;
import com.quadetec.android.quadetec.data.brokerbranch.BrokerBranchCache;
import com.quadetec.android.quadetec.ui.ta.ChartActionPanel;

import java.util.ArrayList;
import java.util.List;

class BranchListClickListener implements View.OnClickListener
{
	/**
	 * Index into broker.itemCache captured when the row was bound.
	 */
	private final int position;
	
	final BranchListAdapter adapter;

    BranchListClickListener(BranchListAdapter paramBranchListAdapter, int paramInt)
    {
        position = paramInt;
        adapter = paramBranchListAdapter;
    }

    @Override
    public void onClick(View paramView)
    {
        // branchChanged is a static flag on FundamentalBroker; when it is false the tap only
        // returns the code.
        if (FundamentalBroker.branchChanged)
        {
            // Holds only the branch looked up by the tapped item's code, so any earlier
            // multi-branch selection on the sub chart is replaced.
            List localList = new ArrayList<BrokerBranch>();
            if (ChartActionPanel.isShowMa())
            {
                localList.add(BrokerBranchCache.getBranch(((BrokerBranch) adapter.broker.itemCache.get(position)).getCode()));
                // Reset is assumed, then cleared when the sub chart's current id list has exactly
                // one entry equal to the tapped code, so picking the branch already shown does not
                // force a reset.
                ChartActionPanel.getSubChart1().setBranchReset(true);
                if ((ChartActionPanel.getSubChart1().getMultiBrokerBranchId() != null) && (ChartActionPanel.getSubChart1().getMultiBrokerBranchId().size() == 1) && (((String)ChartActionPanel.getSubChart1().getMultiBrokerBranchId().get(0)).equals(((BrokerBranch) localList.get(0)).getCode()))){
                    ChartActionPanel.getSubChart1().setBranchReset(false);
                }
                ChartActionPanel.getSubChart1().setMultiBrokerBranchId(localList);
                // getLevel of the tapped item becomes the broker id.
                ChartActionPanel.getSubChart1().setBrokerId(((BrokerBranch) adapter.broker.itemCache.get(position)).getLevel());
                ChartActionPanel.branchResetPending = true;
            }
             else if (ChartActionPanel.isShowBoll())
            {
                localList.add(BrokerBranchCache.getBranch(((BrokerBranch) adapter.broker.itemCache.get(position)).getCode()));
                // Same steps for the BOLL sub chart.
                ChartActionPanel.getSubChart2().setBranchReset(true);
                if ((ChartActionPanel.getSubChart2().getMultiBrokerBranchId() != null) && (ChartActionPanel.getSubChart2().getMultiBrokerBranchId().size() == 1) && (((String)ChartActionPanel.getSubChart2().getMultiBrokerBranchId().get(0)).equals(((BrokerBranch) localList.get(0)).getCode())))
                    ChartActionPanel.getSubChart2().setBranchReset(false);
                ChartActionPanel.getSubChart2().setMultiBrokerBranchId(localList);
                ChartActionPanel.getSubChart2().setBrokerId(((BrokerBranch) adapter.broker.itemCache.get(position)).getLevel());
                ChartActionPanel.branchResetPending = true;
            }
            else if (ChartActionPanel.isShowKdj())
            {
                localList.add(BrokerBranchCache.getBranch(((BrokerBranch) adapter.broker.itemCache.get(position)).getCode()));
                // Same steps for KDJ; with none of the three visible, no chart state changes.
                ChartActionPanel.getSubChart3().setBranchReset(true);
                if ((ChartActionPanel.getSubChart3().getMultiBrokerBranchId() != null) && (ChartActionPanel.getSubChart3().getMultiBrokerBranchId().size() == 1) && (((String)ChartActionPanel.getSubChart3().getMultiBrokerBranchId().get(0)).equals(((BrokerBranch) localList.get(0)).getCode())))
                    ChartActionPanel.getSubChart3().setBranchReset(false);
                ChartActionPanel.getSubChart3().setMultiBrokerBranchId(localList);
                ChartActionPanel.getSubChart3().setBrokerId(((BrokerBranch) adapter.broker.itemCache.get(position)).getLevel());
                ChartActionPanel.branchResetPending = true;
            }
        }
        // The branch goes back to the screen that asked for it (BrokerBranchInOut reads "brokerID").
        ((Activity)adapter.broker.context).setResult(1, new android.content.Intent().putExtra("brokerID", ((BrokerBranch) adapter.broker.itemCache.get(position)).getCode()));
        ((Activity)adapter.broker.context).finish();
    }
}
