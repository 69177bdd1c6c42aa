/*
 * Handles a tap on one equation-screener result button. If the long-press popup is showing, the
 * tap only redraws the equation grid and dismisses the popup. Otherwise the tapped symbol is
 * selected and a chart opens. With K-chart authority, every result symbol is published as the
 * filtered list, the period is stored and FragmentTabActivity opens. Without that authority,
 * SimpleTaChartActivity opens instead.
 */
package com.quadetec.android.quadetec.ui.Candlestick;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quadetec.android.quadetec.data.cache.Period;
import com.quadetec.android.quadetec.data.client.Client;
import com.quadetec.android.quadetec.data.format.PreferenceStore;
import com.quadetec.android.quadetec.data.equationscreener.eq_paser.resultitem;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.ui.fragment.FragmentTabActivity;
import com.quadetec.android.quadetec.ui.ta.SimpleTaChartActivity;

import java.util.ArrayList;
import java.util.Iterator;

class EquationResultClickListener implements View.OnClickListener {

	final EquationResultGridAdapter adapter;
	/**
	 * Index into owner.equationResults, fixed when the button was bound.
	 */
	private final int position;

	EquationResultClickListener(EquationResultGridAdapter owner, int index) {
		adapter = owner;
		position = index;
	}

	@Override
	public void onClick(View view) {
		if (!adapter.owner.popupMenu.isShowing()) {
			if (Client.getAuthClient().getAuthInfo().getAuthority().isKchartEnabled()) {
				PortfolioManager
						.selectSymbol((
											  (resultitem) adapter.owner
													  .equationResults.get(
													  position)).getSymbol());
				// Gathers the symbol of every result, in list order, for setFilteredSymbols.
				ArrayList symbols = new ArrayList();
				Iterator iterator = adapter.owner.equationResults.iterator();

				while (iterator.hasNext()) {
					resultitem item = (resultitem) iterator.next();
					symbols.add(item.getSymbol());
				}

				PortfolioManager.setFilteredSymbols(symbols);
				// periodType 0 stores DAILY, 1 stores WEEKLY and any other value stores MONTHLY;
				// e.g. 2 or -1 both give MONTHLY.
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
			} else {
				PortfolioManager
						.selectSymbol((
											  (resultitem) adapter.owner
													  .equationResults.get(
													  position)).getSymbol());
				// Without K-chart authority, no filtered list and no period are stored; only the
				// selected symbol changes.
				Intent chartIntent = new Intent(adapter.owner.context, SimpleTaChartActivity.class);
				chartIntent.addFlags(536870912);
				adapter.owner.startActivity(chartIntent);
			}
		} else {
			// The long press changed the pressed button's visibility; redrawing builds new
			// buttons, and each one calls setVisibility(0) again.
			adapter.owner.equationAdapter.notifyDataSetChanged();
			adapter.owner.popupMenu.dismiss();
		}

	}
}
