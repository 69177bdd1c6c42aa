/*
 * Opens the chart screen for one portfolio row when tapped. For a logged-in user it selects the
 * row's symbol and starts FragmentTabActivity with extras for location, orientation and trend
 * drawing. Otherwise it shows the billing tip.
 */
package com.quadetec.android.quadetec.ui.stockmanage;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.client.Client;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.ui.fragment.FragmentTabActivity;
import com.quadetec.android.quadetec.ui.fragment.TabFragment;
import com.quadetec.android.quadetec.ui.ta.ChartActionPanel;

import java.util.HashMap;

class PositionDetailClickListener implements View.OnClickListener {
	final PortfolioAdapter owner;
	private final int position;
	PositionDetailClickListener(PortfolioAdapter owner, int pos) {
		this.owner = owner;
		this.position = pos;
	}
	@Override
	public void onClick(View v) {
		if(Boolean.valueOf(Client.isLoggedIn())) {
			// A position at or beyond the current item count is ignored instead of failing in get.
			if(this.position < this.owner.items.size()) {
				PortfolioManager.selectSymbol((String) ((HashMap) this.owner.items.get(position)).get("symbol"));
				TabFragment.openFromPortfolio = true;
				Bundle extras = new Bundle();
				extras.putString("Location", "1:0");
				// In landscape, the extras carry the landscape key with the same location string
				// and ChartActionPanel is flagged for landscape.
				if(this.owner.context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
					ChartActionPanel.landscapeRequested = true;
					extras.putString(FragmentTabActivity.landscapeKey, "1:0");
					ChartActionPanel.landscapeRequested = true;
				}
				// Only in trend mode is newHighLowDrawKey added, set to true.
				if(Quadetec.isTrend()) {
					extras.putBoolean(FragmentTabActivity.newHighLowDrawKey, true);
				}
				Intent intent = new Intent(this.owner.context, FragmentTabActivity.class).putExtras(extras);
				this.owner.context.startActivity(intent);
			}
		}
		else
			Quadetec.showBillingTip(this.owner.context);
	}
}
