/*
 * Handles a tap on a symbol grid button. If the long-press popup is showing, it redraws the symbol
 * grid and dismisses the popup. Otherwise it selects the tapped symbol, publishes all of
 * symbolList as the filtered symbols, stores the period and opens FragmentTabActivity.
 */
package com.quadetec.android.quadetec.ui.Candlestick;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quadetec.android.quadetec.data.cache.Period;
import com.quadetec.android.quadetec.data.format.PreferenceStore;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.ui.fragment.FragmentTabActivity;

import java.util.ArrayList;
import java.util.Iterator;

class SymbolItemClickListener implements View.OnClickListener {

	final SymbolGridAdapter adapter;
	private final int position;

	SymbolItemClickListener(SymbolGridAdapter owner, int index) {
		adapter = owner;
		position = index;
	}

	@Override
	public void onClick(View view) {
		if (!adapter.owner.popupMenu.isShowing()) {
			// Skips positions that are no longer in symbolList.
			if (position < adapter.owner.symbolList.size()) {
				PortfolioManager.selectSymbol((String) adapter.owner.symbolList
													  .get(position));
				// Builds a new list in symbolList order for setFilteredSymbols.
				ArrayList symbols = new ArrayList();
				Iterator iterator = adapter.owner.symbolList.iterator();

				while (iterator.hasNext()) {
					String symbol = (String) iterator.next();
					symbols.add(symbol);
				}

				PortfolioManager.setFilteredSymbols(symbols);
				// periodType 0 stores DAILY, 1 stores WEEKLY and any other value stores MONTHLY.
				PreferenceStore
						.getInstance(adapter.owner.context)
						.setPeriod(adapter.owner.periodType == 0 ? Period.DAILY
								   .name() : adapter.owner.periodType == 1 ? Period.WEEKLY
										 .name() : Period.MONTHLY.name());
				Bundle extras = new Bundle();
				extras.putString("Location", "1:0");
				Intent intent = new Intent();
				intent.setClass(adapter.owner.context, FragmentTabActivity.class);
				intent.putExtras(extras);
				adapter.owner.startActivity(intent);
			}
		} else {
			// Redrawing rebuilds the button whose visibility the long press changed.
			adapter.owner.symbolAdapter.notifyDataSetChanged();
			adapter.owner.popupMenu.dismiss();
		}

	}
}
