/*
 * Shows a checkable expandable list as the custom view of a dialog built through
 * CustomDialogBuilder. setData installs a new DialogExpandableListAdapter and returns the builder
 * to the caller. showDialog creates the dialog from that builder on first use and reuses it
 * afterwards. Child clicks flip the row's checked state through the adapter and are forwarded,
 * together with the dialog, to the DialogExpandableListListener, while getResult exposes the
 * adapter's result list.
 */
package com.quadetec.android.quadetec.ui.util;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ExpandableListView;

import java.util.List;

@SuppressWarnings({ "rawtypes", "unchecked", })
public class DialogExpandableList extends ExpandableListView implements ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupCollapseListener, ExpandableListView.OnGroupExpandListener {
	
	DialogExpandableListListener actionListener;
	
	DialogExpandableListAdapter adapter;
	Context context;
	String[] groupNames;
	String[][] childNames;

	// Holds the dialog settings until showDialog first calls create; both setTitle methods write
	// here.
	private CustomDialogBuilder dialogBuilder;
	private AlertDialog dialog;
	
	public void dispatchChildClick(AlertDialog alertDialog, ExpandableListView parent, int groupPosition, int childPosition) {
		if (actionListener != null)
			actionListener.onChildClick(alertDialog, parent, groupPosition, childPosition);
	}
	
	public void dispatchGroupExpand(ExpandableListView parent, int groupPosition, int childPosition) {
		if (actionListener != null)
			actionListener.onGroupExpand(parent, groupPosition, childPosition);
	}
	
	public void dispatchGroupCollapse(ExpandableListView parent, int groupPosition) {
		if (actionListener != null)
			actionListener.onGroupCollapse(parent, groupPosition);
	}
	
	public void setOnActionListener(DialogExpandableListListener listener) {
		actionListener = listener;
	}
	
	public DialogExpandableList(Context context) {
		super(context);
		
		init(context);
	}

	public void init(Context context) {
		this.context = context;
		dialogBuilder = new CustomDialogBuilder(context);
		
		// Remove the default indicator
		setGroupIndicator(null);
		setBackgroundColor(Color.WHITE);
		setCacheColorHint(0);

		setOnChildClickListener(this);
		setOnGroupExpandListener(this);
		setOnGroupCollapseListener(this);
		dialogBuilder.setCustomView(this);
	}
	
	// The adapter is replaced before the null check, so null arrays still install a new adapter
	// but skip storing the arrays and collapsing groups.
	public CustomDialogBuilder setData(String[] groupNames, String[][] childNames, boolean[] isChecks) {
		adapter = new DialogExpandableListAdapter(
			this, getContext(), groupNames, childNames, isChecks
		);
		
		setAdapter(adapter);


		if (groupNames == null || childNames == null)
			return dialogBuilder;
		
		this.groupNames = groupNames;
		this.childNames = childNames;
		adapter.notifyDataSetChanged();

		for (int i = 0; i < adapter.getGroupCount(); i++)
			if (isGroupExpanded(i))
				collapseGroup(i);
		
		return dialogBuilder;
	}

	public boolean isDialogShowing() {
		return dialog != null ? dialog.isShowing() : false;
	}
	
	public void showDialog() {
		// The dialog is created from the builder only on the first call and kept for later calls.
		if (!isDialogShowing()) {
			if (dialog == null)
				dialog = dialogBuilder.create();
			dialog.show();
		}
	}

	public void setTitle(String title) {
		dialogBuilder.setTitleText(title);
	}
	
	public void setTitle(int resId) {
		try {
			dialogBuilder.setTitleText(context.getResources().getString(resId));
		} catch (Exception e) {
			e.printStackTrace();
			dialogBuilder.setTitleText("");
		}
	}
	

	// When the group reports expanded and its index is within groupNames, passes its child count
	// to the listener and refreshes the adapter; otherwise clears checked choices.
	@Override
	public void onGroupExpand(int groupPosition) {
		if (!isGroupExpanded(groupPosition))
			clearChoices();
		else if (groupPosition < groupNames.length) {
			dispatchGroupExpand(this, groupPosition, childNames[groupPosition].length);
			adapter.notifyDataSetChanged();
		}
	}
	
	// Ignored until setData has created an adapter; passes the adapter's checks for the group
	// along with the new state.
	public void updateChoice(final int groupPosition, int childPosition, boolean isChecked) {
		if (adapter != null)
			adapter.setChecked(groupPosition, childPosition, adapter.getGroupChecks(groupPosition), isChecked);
	}
	
	public List getResult() {

		// Null until setData has run.
		return adapter != null ? adapter.result : null;
	}
	

	
	// Toggles the clicked child by passing the negation of its current state, redraws, then
	// forwards the dialog, which is null until showDialog has run.
	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		updateChoice(groupPosition, childPosition, !adapter.isChecked(groupPosition, childPosition));

		adapter.notifyDataSetChanged();
		
		dispatchChildClick(dialog, parent, groupPosition, childPosition);
		
		return false;
	}

	// Forwards the collapse only when the group no longer reports expanded and its index lies
	// within groupNames.
	@Override
	public void onGroupCollapse(int groupPosition) {
		if (isGroupExpanded(groupPosition))
			clearChoices();
		else if (groupPosition < groupNames.length)
			dispatchGroupCollapse(this, groupPosition);
	}
	
	
	
}
