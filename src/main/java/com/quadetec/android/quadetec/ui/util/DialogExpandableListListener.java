package com.quadetec.android.quadetec.ui.util;

import android.app.AlertDialog;
import android.widget.ExpandableListView;

/**
 * Told of the clicks, expansions and collapses in a DialogExpandableList.
 */
public interface DialogExpandableListListener {
	void onChildClick(AlertDialog dialog, ExpandableListView parent, int groupPosition, int childPosition);

	void onGroupExpand(ExpandableListView parent, int groupPosition, int childCount);

	void onGroupCollapse(ExpandableListView parent, int groupPosition);
}
