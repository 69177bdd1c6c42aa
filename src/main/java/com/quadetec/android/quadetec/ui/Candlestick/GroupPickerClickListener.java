/*
 * Shows a single-choice dialog listing portfolio names, with the activity's selectedIndex checked.
 * GroupChoiceListener handles the choice.
 */
package com.quadetec.android.quadetec.ui.Candlestick;

import com.quadetec.android.q98.StringResources;
import android.view.View;

import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.ui.util.ListDialogBuilder;

import java.util.Iterator;

class GroupPickerClickListener implements View.OnClickListener {

	final Candlestick_Result_Activity activity;

	GroupPickerClickListener(Candlestick_Result_Activity owner) {
		activity = owner;
	}

	@Override
	public void onClick(View view) {
		// The array is sized for every entry, but null portfolios are skipped, so their slots
		// remain null at the end; e.g. three portfolios with one null give two names and a
		// trailing null.
		String[] names = new String[PortfolioManager.portfolios.size()];
		int count = 0;
		Iterator iterator = PortfolioManager.portfolios.iterator();

		while (iterator.hasNext()) {
			PortfolioManager portfolio = (PortfolioManager) iterator.next();
			if (portfolio != null) {
				names[count++] = portfolio.getPortfolioName();
			}
		}

		(new ListDialogBuilder(activity))
				.showSingleChoice(names, activity.selectedIndex, activity.getResources()
						.getString(StringResources.Group_),
				   new GroupChoiceListener(this));
	}
}
