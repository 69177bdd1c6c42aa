/*
 * Routes a tap on a custom child row's text back into ChoiceExpandableList.onChildClick with the
 * stored positions, so the row is checked as if the list had reported a native child click.
 */
package com.quadetec.android.quadetec.ui.util;

import android.view.View;

class ChildClickListener implements View.OnClickListener {

	final ChoiceListAdapter adapter;
	private final int groupPosition;
	private final int childPosition;

	ChildClickListener(ChoiceListAdapter adapter, int groupPosition,
			int childPosition) {
		this.adapter = adapter;
		this.groupPosition = groupPosition;
		this.childPosition = childPosition;
	}

	@Override
	public void onClick(View monMainButton) {
		adapter.parent.onChildClick(adapter.parent.listView, monMainButton,
				groupPosition, childPosition, 0);

	}

}
