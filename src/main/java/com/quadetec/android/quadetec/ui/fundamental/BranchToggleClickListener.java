/*
 * Toggles one branch's code in the chooser's selectedList when its grid button is clicked, with at
 * most ten codes selected at once. After any change, both the branch grid adapter and the
 * chosen-list adapter are notified, so the button highlights and the chosen list redraw together.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.view.View;

import com.quadetec.android.quadetec.data.brokerbranch.BrokerBranch;
import com.quadetec.android.quadetec.ui.util.ToastUtil;
import com.quadetec.android.resources.StringIds;

class BranchToggleClickListener implements View.OnClickListener {
    private final int position;
    final BranchGridAdapter adapter;

    BranchToggleClickListener(BranchGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The position was fixed when the cell was bound; the code is read again from filteredList
        // when the click happens.
        if (adapter.chooser.selectedList.contains(((BrokerBranch) adapter.chooser.filteredList.get(position)).getCode())) {
            adapter.chooser.selectedList.remove(((BrokerBranch) adapter.chooser.filteredList.get(position)).getCode());
            adapter.chooser.branchAdapter.notifyDataSetChanged();
            adapter.chooser.chosenAdapter.notifyDataSetChanged();
        } else {
            // A code is added only while fewer than 10 are selected; with 10 already chosen the
            // click shows the branch_limit toast and changes nothing. Removal has no limit.
            if (adapter.chooser.selectedList.size() < 10) {
                adapter.chooser.selectedList.add(((BrokerBranch) adapter.chooser.filteredList.get(position)).getCode());
                adapter.chooser.branchAdapter.notifyDataSetChanged();
                adapter.chooser.chosenAdapter.notifyDataSetChanged();
            } else {
                ToastUtil.show(adapter.chooser.activity, adapter.chooser.getResources().getString(StringIds.branch_limit));
            }
        }
    }

}
