/*
 * Shows named groups and children inside an AlertDialog and reports the user's pick. setData turns
 * string arrays into the groupData and childData maps that ChoiceListAdapter renders. A child
 * click marks that row checked, forwards the positions to the ActionListener and, unless
 * multiChoice is set, cancels the dialog. Each constructor runs one init variant, which builds the
 * dialog, registers this view as its own click and expand/collapse listener and installs the
 * adapter that setData and the title methods rely on.
 */
package com.quadetec.android.quadetec.ui.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.ExpandableListView;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.ui.ta.ChartActionPanel;
import com.quadetec.android.quadetec.ui.ta.SubChart;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.StringIds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChoiceExpandableList extends ExpandableListView implements
		ExpandableListView.OnChildClickListener,
		ExpandableListView.OnGroupCollapseListener,
		ExpandableListView.OnGroupExpandListener {

	/**
	 * May be null, in which case the dispatch methods do nothing.
	 */
	ActionListener actionListener;

	ChoiceListAdapter adapter;
	Context context;
	String[] groupNames;
	String[][] childNames;
	/**
	 * Key under which every group and child map stores its display name; the adapter reads names
	 * back with it.
	 */
	final String nameKey = "NAME";
	final String[] fromKeys = new String[] { nameKey };
	final int[] toIds = new int[] { android.R.id.text1 };

	/**
	 * One List of singleton name maps per group, in the same order as groupData; the adapter reads
	 * from it when rows are drawn.
	 */
	List childData = new ArrayList();
	List groupData = new ArrayList();
	/**
	 * Set only by setMultiChoiceModeListener; while false, a child click cancels the dialog.
	 */
	boolean multiChoice = false;

	ExpandableListView listView;
	/**
	 * Read by ChoiceListAdapter to choose its custom child rows; initWithHeader keeps it true only
	 * when Quadetec.isTrend() and Quadetec.isTaiwanMarket() both hold.
	 */
	boolean customHeader = false;
	/**
	 * When true the adapter checks rows from IndicatorView's chart and indicator types; when false
	 * it compares against subChart's value view name.
	 */
	boolean useSubChart = true;

	private ChartActionPanel chartOwner;
	SubChart subChart;

	private AlertDialog dialog;

	public boolean getCustomHeader() {
		return this.customHeader;
	}

	public void setCustomHeader(boolean isSet) {
		this.customHeader = isSet;
	}

	public ChoiceExpandableList(Context context, String diaName) {
		super(context);
		// 將原本的customHeader設定為false
		customHeader = false;

		initWithTitle(context, diaName);
	}

	public ChoiceExpandableList(Context context) {
		super(context);
		customHeader = false;

		init(context);
	}

	/**
	 * Leaves useSubChart true, so checked rows follow IndicatorView state.
	 */
	public ChoiceExpandableList(Context context, View header) {
		super(context);
		customHeader = true;
		useSubChart = true;
		chartOwner = chartOwner;
		subChart = subChart;

		initWithHeader(context, header);
	}

	/**
	 * useSubChart is false here, so checked rows are matched against the given subChart's value
	 * view name instead.
	 */
	public ChoiceExpandableList(Context context, View header,
			ChartActionPanel chartOwner, SubChart subChart) {
		super(context);
		customHeader = true;
		useSubChart = false;
		this.chartOwner = chartOwner;
		this.subChart = subChart;

		initWithHeader(context, header);
	}

	public void dispatchChildClick(ExpandableListView parent, int groupPosition,
			int childPosition) {
		if (actionListener != null)
			actionListener.onChildClick(parent, groupPosition, childPosition);
	}

	public void dispatchGroupExpand(ExpandableListView parent, int groupPosition) {
		if (actionListener != null)
			actionListener.onGroupExpand(parent, groupPosition);
	}

	public void dispatchGroupCollapse(ExpandableListView parent,
			int groupPosition) {
		if (actionListener != null)
			actionListener.onGroupCollapse(parent, groupPosition);
	}

	public void setOnActionListener(ActionListener listener) {
		actionListener = listener;
	}

	/**
	 * Also switches the list to multiple choice, so child clicks no longer close the dialog.
	 */
	public void setMultiChoiceModeListener(ActionListener listener) {
		actionListener = listener;
		setChoiceMode(CHOICE_MODE_MULTIPLE);
		multiChoice = true;
	}

	/**
	 * Adds the header before setAdapter and places this list in the dialog with zero spacing on
	 * every side.
	 */
	private void initWithHeader(Context context, View header) {
		this.context = context;
		listView = this;
		dialog = new CustomDialogBuilder(context).setNegativeButton(
				StringIds.cancal_btn, null).create();
		addHeaderView(header);

		// Remove the default indicator
		setGroupIndicator(null);
		setBackgroundColor(Color.WHITE);
		setCacheColorHint(0);
		setChoiceMode(CHOICE_MODE_SINGLE);

		setOnChildClickListener(this);
		setOnGroupExpandListener(this);
		setOnGroupCollapseListener(this);
		// customHeader, set true by the calling constructor, survives only when both Quadetec
		// checks also pass; otherwise it is cleared and the adapter uses plain single-choice rows.
		if (Quadetec.isTrend() && Quadetec.isTaiwanMarket() && customHeader) {
			customHeader = true;
			adapter = new ChoiceListAdapter(this, getContext(),
					groupData, LayoutIds.expandable_list_item,
					fromKeys, toIds, childData,
					LayoutIds.expandable_list_item_single_choice_trend,
					fromKeys, toIds);
		} else {
			customHeader = false;
			adapter = new ChoiceListAdapter(this, getContext(),
					groupData, LayoutIds.expandable_list_item,
					fromKeys, toIds, childData,
					LayoutIds.expandable_list_item_single_choice,
					fromKeys, toIds);
		}

		setAdapter(adapter);

		dialog.setView(this, 0, 0, 0, 0);
	}

	public void init(Context context) {
		this.context = context;
		customHeader = false;
		dialog = new CustomDialogBuilder(context).setNegativeButton(
				StringIds.cancal_btn, null).create();

		// Remove the default indicator
		setGroupIndicator(null);
		setBackgroundColor(Color.WHITE);
		setCacheColorHint(0);
		setChoiceMode(CHOICE_MODE_SINGLE);

		setOnChildClickListener(this);
		setOnGroupExpandListener(this);
		setOnGroupCollapseListener(this);
		adapter = new ChoiceListAdapter(this, getContext(), groupData,
				LayoutIds.expandable_list_item, fromKeys, toIds,
				childData, LayoutIds.expandable_list_item_single_choice,
				fromKeys, toIds);
		setAdapter(adapter);

		dialog.setView(this);
	}

	public void initWithTitle(Context context, String diaName) {
		this.context = context;
		customHeader = false;
		dialog = new CustomDialogBuilder(context).setTitleText(diaName)
				.setNegativeButton(StringIds.cancal_btn, null).create();

		// Remove the default indicator
		setGroupIndicator(null);
		setBackgroundColor(Color.WHITE);
		setCacheColorHint(0);
		setChoiceMode(CHOICE_MODE_SINGLE);

		setOnChildClickListener(this);
		setOnGroupExpandListener(this);
		setOnGroupCollapseListener(this);
		adapter = new ChoiceListAdapter(this, getContext(), groupData,
				LayoutIds.expandable_list_item, fromKeys, toIds,
				childData, LayoutIds.expandable_list_item_single_choice,
				fromKeys, toIds);
		setAdapter(adapter);

		dialog.setView(this);
	}

	// For multiple choices.
	public void initWithConfirm(Context context,
			DialogInterface.OnClickListener listener, String title) {
		this.context = context;
		// The listener goes on the negative button labelled with the OK string; multiChoice is
		// left as is, so clicks still cancel the dialog unless setMultiChoiceModeListener is also
		// called.
		dialog = new CustomDialogBuilder(context).setTitleText(title)
				.setNegativeButton(StringIds.ok_btn, listener)
				.create();

		// Remove the default indicator
		setGroupIndicator(null);
		setBackgroundColor(Color.WHITE);
		setCacheColorHint(0);
		setChoiceMode(CHOICE_MODE_MULTIPLE);

		setOnChildClickListener(this);
		setOnGroupExpandListener(this);
		setOnGroupCollapseListener(this);
		adapter = new ChoiceListAdapter(this, getContext(), groupData,
				LayoutIds.expandable_list_item, fromKeys, toIds,
				childData, LayoutIds.expandable_list_item_single_choice,
				fromKeys, toIds);
		setAdapter(adapter);

		dialog.setView(this);
	}

	/**
	 * Does nothing if either array is null; childNames needs at least as many rows as groupNames.
	 * Example: groups {A, B} with children {{a1}, {b1, b2}} give groupData [{NAME=A}, {NAME=B}]
	 * and childData [[{NAME=a1}], [{NAME=b1}, {NAME=b2}]], after which every group is left
	 * collapsed.
	 */
	public void setData(String[] groupNames, String[][] childNames) {
		if (groupNames == null || childNames == null)
			return;

		this.groupNames = groupNames;
		this.childNames = childNames;
		// The lists are cleared in place because the adapter was built on these same list
		// instances.
		groupData.clear();
		childData.clear();
		for (int i = 0; i < this.groupNames.length; i++) {
			groupData.add(Collections.singletonMap(nameKey,
					this.groupNames[i]));
			List groups = new ArrayList();
			if (i < this.groupNames.length)
				for (String name : this.childNames[i])
					groups.add(Collections.singletonMap(nameKey, name));
			childData.add(groups);
		}
		this.groupNames = null;
		this.childNames = null;
		adapter.notifyDataSetChanged();

		for (int i = 0; i < adapter.getGroupCount(); i++)
			if (isGroupExpanded(i))
				collapseGroup(i);
	}

	public void show() {
		if (!isDialogShowing())
			dialog.show();
	}

	public void hide() {
		if (isDialogShowing())
			dialog.dismiss();
	}

	public void setTitle(String title) {
		dialog.setTitle(title);
	}

	/**
	 * Falls back to an empty title if the resource lookup throws.
	 */
	public void setTitle(int resId) {
		try {
			dialog.setTitle(context.getResources().getString(resId));
		} catch (Exception e) {
			e.printStackTrace();
			dialog.setTitle("");
		}
	}

	public boolean isDialogShowing() {
		return dialog != null ? dialog.isShowing() : false;
	}

	/**
	 * Dispatches only when the group reports expanded and its index lies within groupData;
	 * otherwise it clears the list's checked choices.
	 */
	@Override
	public void onGroupExpand(int groupPosition) {
		if (!isGroupExpanded(groupPosition))
			clearChoices();
		else if (groupPosition < groupData.size())
			dispatchGroupExpand(this, groupPosition);
	}

	/**
	 * Converts the group and child pair to a flat list position to mark that row checked, then
	 * dispatches; the click is reported as not consumed.
	 */
	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		parent.setItemChecked(parent.getFlatListPosition(
				ExpandableListView.getPackedPositionForChild(groupPosition,
						childPosition)), true);
		dispatchChildClick(parent, groupPosition, childPosition);
		if (!multiChoice)
			dialog.cancel();
		return false;
	}

	/**
	 * Dispatches only when the group no longer reports expanded and its index is within groupData;
	 * otherwise it clears checked choices.
	 */
	@Override
	public void onGroupCollapse(int groupPosition) {
		if (isGroupExpanded(groupPosition))
			clearChoices();
		else if (groupPosition < groupData.size())
			dispatchGroupCollapse(this, groupPosition);
	}

}
