/*
 * Handles a tap on an id-map grid button. If the long-press popup is showing, it redraws the
 * id-map grid and dismisses the popup. Otherwise it selects the tapped symbol, publishes every
 * "Id" in the list as the filtered symbols, stores the period and opens FragmentTabActivity.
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
import java.util.HashMap;
import java.util.Iterator;

class IdMapItemClickListener implements View.OnClickListener {

	final IdMapGridAdapter adapter;
	private final int position;

	IdMapItemClickListener(IdMapGridAdapter owner, int index) {
		adapter = owner;
		position = index;
	}

	@Override
	public void onClick(View view) {
		if (!adapter.owner.popupMenu.isShowing()) {
			// Skips positions that are no longer in idMapList, e.g. after the list has shrunk
			// since binding.
			if (position < adapter.owner.idMapList.size()) {
				PortfolioManager
						.selectSymbol((String) ((HashMap) adapter.owner
																.idMapList
																.get(position))
								.get("Id"));
				// Gathers the "Id" value of every entry, in list order.
				ArrayList symbols = new ArrayList();
				Iterator iterator = adapter.owner.idMapList.iterator();

				while (iterator.hasNext()) {
					HashMap entry = (HashMap) iterator.next();
					symbols.add((String) entry.get("Id"));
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
			adapter.owner.idMapAdapter.notifyDataSetChanged();
			adapter.owner.popupMenu.dismiss();
		}

	}
}
