package com.quadetec.android.quadetec.ui.ta;

import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import com.quadetec.android.quadetec.ui.util.ActionListener;

/**
 * Toggles month codes in the owner's note code set as children are clicked.
 */
class MonthSelectListener implements ActionListener {
    final ChartOptionsClickListener host;

    MonthSelectListener(ChartOptionsClickListener listener) {
        host = listener;
    }

    @Override
    public void onGroupExpand(ExpandableListView parent, int group) {
    }

    @Override
    public void onGroupCollapse(ExpandableListView parent, int group) {
    }

    @Override
    public void onChildClick(ExpandableListView parent, int group, int child) {
        // Twelve children per group; codes start at 1
        int code = group * 12 + (child + 1);
        // Group 1, child 0 gives code 13. Codes are kept as strings, so a second click on the same
        // child removes it and clears the list's checked state.
        if (host.owner.noteCodes.contains(String.valueOf(code))) {
            parent.clearChoices();
            host.owner.noteCodes.remove(String.valueOf(code));
            // clearChoices lays out no row, so the rows are bound again to drop the check mark.
            ((BaseExpandableListAdapter) parent.getExpandableListAdapter()).notifyDataSetChanged();
        } else {
            host.owner.noteCodes.add(String.valueOf(code));
        }
    }
}
