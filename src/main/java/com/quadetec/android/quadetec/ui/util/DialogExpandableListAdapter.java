/*
 * Keeps check state in a boolean[][] with one array per child group and rebuilds result from it
 * after every change, so result lists checked children in group order, then child order. Null name
 * arrays become empty ones and a null child array becomes a group with no children. setChecked
 * takes the single-choice flag as an argument, so a caller gets one-choice behaviour only by
 * passing getGroupChecks for that group.
 */
package com.quadetec.android.quadetec.ui.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckedTextView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter of DialogExpandableList: one row a group and a checkable row a child. In a group whose
 * isChecks flag is set at most one child is checked; the other groups take any number. result
 * lists the checked children as {group, child} pairs, in list order.
 */
class DialogExpandableListAdapter extends BaseExpandableListAdapter {
	final DialogExpandableList list;
	final Context context;
	final String[] groupNames;
	final String[][] childNames;
	final boolean[] isChecks;
	final boolean[][] checked;
	/**
	 * Holds int[] {group, child} pairs; it is cleared and refilled, never replaced, so a reference
	 * held elsewhere sees each update.
	 */
	List result = new ArrayList();

	DialogExpandableListAdapter(DialogExpandableList list, Context context, String[] groupNames, String[][] childNames, boolean[] isChecks) {
		this.list = list;
		this.context = context;
		this.groupNames = groupNames != null ? groupNames : new String[0];
		this.childNames = childNames != null ? childNames : new String[0][];
		this.isChecks = isChecks;
		// Sized from childNames, so groups past the end of groupNames still get slots although
		// getGroupCount hides them.
		checked = new boolean[this.childNames.length][];
		for (int i = 0; i < checked.length; i++)
			checked[i] = new boolean[this.childNames[i] != null ? this.childNames[i].length : 0];
	}

	/** Whether the group takes a single choice. */
	boolean getGroupChecks(int groupPosition) {
		// A null or short isChecks array leaves a group in multiple choice.
		return isChecks != null && groupPosition < isChecks.length && isChecks[groupPosition];
	}

	boolean isChecked(int groupPosition, int childPosition) {
		return checked[groupPosition][childPosition];
	}

	void setChecked(int groupPosition, int childPosition, boolean singleChoice, boolean isChecked) {
		// Clearing first leaves only the new child checked; unchecking in single choice clears
		// just that child.
		if (singleChoice && isChecked) {
			for (int i = 0; i < checked[groupPosition].length; i++)
				checked[groupPosition][i] = false;
		}
		checked[groupPosition][childPosition] = isChecked;
		// Rebuilt from scratch: checks at (0,1) and (2,0) give [{0,1}, {2,0}].
		result.clear();
		for (int g = 0; g < checked.length; g++)
			for (int c = 0; c < checked[g].length; c++)
				if (checked[g][c])
					result.add(new int[] { g, c });
	}

	@Override
	public int getGroupCount() {
		// The smaller length keeps getGroup and getChild within both arrays.
		return Math.min(groupNames.length, childNames.length);
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Read from checked, so a group with a null child array reports zero children.
		return checked[groupPosition].length;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groupNames[groupPosition];
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return childNames[groupPosition][childPosition];
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are positions, which stay stable while the name arrays are unchanged.
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		TextView view = convertView instanceof TextView ? (TextView) convertView
				: (TextView) View.inflate(context, android.R.layout.simple_expandable_list_item_1, null);
		view.setText(groupNames[groupPosition]);
		return view;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		// convertView is not reused; each call inflates the layout matching the group's choice
		// mode.
		CheckedTextView view = (CheckedTextView) View.inflate(context, getGroupChecks(groupPosition)
				? android.R.layout.simple_list_item_single_choice : android.R.layout.simple_list_item_multiple_choice, null);
		view.setText(childNames[groupPosition][childPosition]);
		view.setChecked(checked[groupPosition][childPosition]);
		return view;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
