/*
 * Opens the owner's popup menu one button width to the left of the long-pressed symbol button. It
 * records mode 2 and the row position, then attaches the owner's touch listener to the symbol
 * view.
 */
package com.quadetec.android.quadetec.ui.Candlestick;

import android.view.View;

class SymbolItemLongClickListener implements View.OnLongClickListener {

	final SymbolGridAdapter adapter;
	private final int position;

	SymbolItemLongClickListener(SymbolGridAdapter owner, int index) {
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
		adapter.owner.longPressMode = 2;
		adapter.owner.longPressPosition = position;
		adapter.owner.symbolView
				.setOnTouchListener(adapter.owner.touchListener);
		// Returns true, so the long press is reported as consumed.
		return true;
	}
}
