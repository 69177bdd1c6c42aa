/*
 * Opens the owner's popup menu one button width to the left of the long-pressed id-map button. It
 * records mode 1 and the row position, then attaches the owner's touch listener to the id-map
 * view.
 */
package com.quadetec.android.quadetec.ui.Candlestick;

import android.view.View;

class IdMapItemLongClickListener implements View.OnLongClickListener {

	final IdMapGridAdapter adapter;
	private final int position;

	IdMapItemLongClickListener(IdMapGridAdapter owner, int index) {
		adapter = owner;
		position = index;
	}

	@Override
	public boolean onLongClick(View view) {
		view.setVisibility(4);
		int[] location = new int[2];
		view.getLocationInWindow(location);
		adapter.owner.popupMenu
				.show(view, location[0] - view.getWidth(), location[1]);
		adapter.owner.longPressMode = 1;
		adapter.owner.longPressPosition = position;
		adapter.owner.idMapView
				.setOnTouchListener(adapter.owner.touchListener);
		// Returns true, so the long press is reported as consumed.
		return true;
	}
}
