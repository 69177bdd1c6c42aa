package com.quadetec.android.quadetec.ui.ta;

import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import com.quadetec.android.quadetec.ui.util.ActionListener;

/**
 * Choice-list listener for timing mode. Expand and collapse do nothing; a child click toggles that
 * child's code in the panel's noteCodes. Codes are kept as strings, which is how
 * ChartOptionsClickListener parses them back.
 */
class SelectionToggleListener implements ActionListener {
    final ChartOptionsClickListener listener;

    SelectionToggleListener(ChartOptionsClickListener optionsListener) {
        listener = optionsListener;
    }

    @Override
    public void onGroupExpand(ExpandableListView v, int position) {
    }

    @Override
    public void onGroupCollapse(ExpandableListView v, int position) {
    }

    @Override
    public void onChildClick(ExpandableListView exView, int groupPosition, int childPosition) {
        // Encode group and child position into a single selection code
        int code = 0;
        if (groupPosition <= 2) {
            // Groups 0..2 use blocks of 24 and children count from 1. Group 1, child 4 gives 24 +
            // 5 = 29, and group 2, child 0 gives 49.
            code = groupPosition * 24 + (childPosition + 1);
        } else if (groupPosition == 3) {
            // Group 3 uses a step of 20 instead, so child 0 gives 61. Any group above 3 leaves the
            // code at 0.
            code = groupPosition * 20 + (childPosition + 1);
        }
        // A code already in the list is removed and anything else is added, so tapping twice puts
        // the list back as it was.
        if (listener.owner.noteCodes.contains(String.valueOf(code))) {
            exView.clearChoices();
            listener.owner.noteCodes.remove(String.valueOf(code));
            // clearChoices lays out no row, so the rows are bound again to drop the check mark.
            ((BaseExpandableListAdapter) exView.getExpandableListAdapter()).notifyDataSetChanged();
        } else {
            listener.owner.noteCodes.add(String.valueOf(code));
        }
    }
}
