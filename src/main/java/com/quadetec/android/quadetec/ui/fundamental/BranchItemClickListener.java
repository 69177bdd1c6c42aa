/*
 * Handles a tap on a broker in the grid by gathering that broker's branches into itemCache,
 * sorting them, highlighting the tapped button and swapping the broker content for the branch
 * table, whose adapter is set to dataSource. The tapped position is also kept in the shared static
 * startIndex.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.quadetec.android.quadetec.data.brokerbranch.BrokerBranch;
import com.quadetec.android.quadetec.data.brokerbranch.BrokerBranchCache;
import com.quadetec.android.quadetec.ui.util.GridViewButton;
import com.quadetec.android.resources.StringIds;

/**
 * Listener that opens the branch list of the clicked broker.
 */
class BranchItemClickListener implements AdapterView.OnItemClickListener {
    
    final FundamentalBroker broker;
    BranchItemClickListener(FundamentalBroker b) {
        broker = b;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
        // Cleared first so branches from an earlier tap are not left alongside the new ones.
        broker.itemCache.clear();
        // The selection loop below reads this static rather than pos, so it must be set before
        // that loop runs.
        FundamentalBroker.startIndex = pos;

        // collect the branches of the clicked broker
        for (BrokerBranch b : BrokerBranchCache.getAll())
            if (b.getLevel() - broker.brokerList.get(pos).getId() == 0)
                broker.itemCache.add(b);

        broker.sortByCode(broker.itemCache);

        // select the button of the clicked broker
        for (int i = 0; i < parent.getChildCount(); i++)
            if (broker.brokerList.get(FundamentalBroker.startIndex).getName()
                    .equals(((GridViewButton) ((ViewGroup) parent.getChildAt(i)).getChildAt(0))
                            .getText().toString())) 
            {
                ((ViewGroup) parent.getChildAt(i)).getChildAt(0).setSelected(true);
            } 
            else
            {
                ((ViewGroup) parent.getChildAt(i)).getChildAt(0).setSelected(false);
            }

        // update broker branch text view
        broker.branchTitle.setText(broker.brokerList.get(pos).getName());
        broker.companyHeader.setText(broker.getResources().getString(StringIds.branch_company));

        // update broker branch table view
        broker.branchGrid.setAdapter(broker.dataSource);
        // Hiding the content layout and showing branchRelative swaps the visible panel to the
        // branch view.
        broker.contentLayout.setVisibility(View.GONE);
        broker.branchRelative.setVisibility(View.VISIBLE);
    }

}
