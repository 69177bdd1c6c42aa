/*
 * Callback contract that ChoiceExpandableList uses to forward group expand, group collapse and
 * child click events from its list.
 */
package com.quadetec.android.quadetec.ui.util;

import android.widget.ExpandableListView;

public interface ActionListener {

	public void onGroupExpand(ExpandableListView parent, int groupPosition);
	public void onChildClick(ExpandableListView parent, int groupPosition, int childPosition);
	public void onGroupCollapse(ExpandableListView parent, int groupPosition);

}
