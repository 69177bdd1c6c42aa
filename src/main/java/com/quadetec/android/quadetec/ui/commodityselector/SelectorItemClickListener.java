/*
 * Toggles a code's membership in the static CommoditySelector.selected set. The set is shared by
 * every selector.
 */
package com.quadetec.android.quadetec.ui.commodityselector;

import android.view.View;
import android.widget.AdapterView;

/**
 * Toggles a stock of the portfolio editor in or out of the selection.
 */
class SelectorItemClickListener implements AdapterView.OnItemClickListener {
	final CommoditySelector selector;

	SelectorItemClickListener(CommoditySelector selector) {
		this.selector = selector;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String code = selector.symbols.get(position);
		// remove returns false when the code is absent, so the code is added instead. A code
		// already present is removed.
		if (!CommoditySelector.selected.remove(code)) {
			CommoditySelector.selected.add(code);
		}
		// The check mark is read back from the set, so the row always matches membership.
		selector.listView.setItemChecked(position, CommoditySelector.selected.contains(code));
	}
}
