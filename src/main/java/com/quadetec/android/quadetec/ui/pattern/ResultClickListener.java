/*
 * Handles a tap on a result button. Without network it shows a toast; with network but no service
 * available it opens the online payment menu item; otherwise it selects the tapped result's symbol
 * and starts the TA chart screen. The page and its activity are reached through the button adapter
 * and its group adapter.
 */
package com.quadetec.android.quadetec.ui.pattern;

import android.content.Intent;
import android.view.View;

import com.quadetec.android.quadetec.data.client.Client;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.pattern.PatternResult;
import com.quadetec.android.quadetec.ui.Q98.menu.MenuConfig;
import com.quadetec.android.quadetec.ui.Q98.menu.MenuItemId;
import com.quadetec.android.quadetec.ui.ta.SimpleTaChartActivity;
import com.quadetec.android.quadetec.ui.util.ToastUtil;
import com.quadetec.android.resources.StringIds;

class ResultClickListener implements View.OnClickListener {

	final ResultButtonAdapter buttonAdapter;

	ResultClickListener(ResultButtonAdapter buttonAdapter) {
		this.buttonAdapter = buttonAdapter;
	}

	public void onClick(View v) {
		if (!Client.isNetworkAvailable()) {
			ToastUtil.show(this.buttonAdapter.groupAdapter.page.activity,
			      StringIds.network_unavailable);
		} else if (Client.isServiceAvailable()) {
			// Position written by ResultButtonAdapter.getView; it is checked against the current
			// list because setItems can replace the list after the bind.
			Integer index = (Integer) v.getTag();
			if ((this.buttonAdapter.items != null)
			      && (index.intValue() < this.buttonAdapter.items.size())) {
				PortfolioManager.selectSymbol(((PatternResult) this.buttonAdapter.items
				      .get(index.intValue())).getSymbol());
				Intent intent = new Intent(
				      this.buttonAdapter.groupAdapter.page.activity,
				      SimpleTaChartActivity.class);
				intent.addFlags(536870912);
				this.buttonAdapter.groupAdapter.page.startActivity(intent);
			}
		} else {
			MenuConfig.openItem(this.buttonAdapter.groupAdapter.page.activity,
			      MenuItemId.Online_Payment);
		}
	}
}
