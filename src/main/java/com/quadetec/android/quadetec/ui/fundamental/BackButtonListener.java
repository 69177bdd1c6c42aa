/*
 * Handles the back control of the broker screen in two stages. When the main content is showing,
 * it clears any pending branch choice on the active sub chart and finishes the activity. When the
 * branch panel is showing, it returns to the main content instead. Visibility 0 is View.VISIBLE.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.app.Activity;
import android.view.View;

import com.quadetec.android.quadetec.ui.ta.ChartActionPanel;
import com.quadetec.android.resources.StringIds;

class BackButtonListener implements View.OnClickListener {
    final FundamentalBroker broker;

    BackButtonListener(FundamentalBroker paramFundamentalBroker) {
        broker = paramFundamentalBroker;
    }

    @Override
    public void onClick(View paramView) {
        if (broker.contentLayout.getVisibility() == 0) {
            // Only when a branch was chosen: the first visible chart, MA then BOLL, loses its
            // branch list and broker id and is flagged for reset.
            if (FundamentalBroker.branchChanged) {
                if (ChartActionPanel.isShowMa()) {
                    ChartActionPanel.getSubChart1().setMultiBrokerBranchId(null);
                    ChartActionPanel.getSubChart1().setBrokerId(0);
                    ChartActionPanel.getSubChart1().setBranchReset(true);
                    ChartActionPanel.branchResetPending = true;
                } else if (ChartActionPanel.isShowBoll()) {
                    ChartActionPanel.getSubChart2().setMultiBrokerBranchId(null);
                    ChartActionPanel.getSubChart2().setBrokerId(0);
                    ChartActionPanel.getSubChart2().setBranchReset(true);
                    ChartActionPanel.branchResetPending = true;
                }
            }
            ((Activity) broker.context).finish();
        } else if (broker.branchRelative.getVisibility() == 0) {
            broker.branchTitle.setText("");
            broker.companyHeader.setText(broker.getResources().getString(StringIds.head_company));

            broker.contentLayout.setVisibility(View.VISIBLE);
            broker.branchRelative.setVisibility(View.GONE);
        }
    }
}
