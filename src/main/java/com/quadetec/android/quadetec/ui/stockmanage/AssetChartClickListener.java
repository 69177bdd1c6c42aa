/*
 * Opens the asset chart screen with "access" set to "Position", after first calling
 * Sector.showPage with a new list.
 */
package com.quadetec.android.quadetec.ui.stockmanage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quadetec.android.quadetec.data.stock.Sector;

import java.util.ArrayList;
import java.util.List;

class AssetChartClickListener implements View.OnClickListener {
	final PortfolioView owner;

	AssetChartClickListener(PortfolioView pv) {
		owner = pv;
	}

	@Override
	public void onClick(View v) {
		List objss = new ArrayList();
		// objss is freshly created and empty, so showPage gets a start of 0 and a count of 0.
		Sector.showPage(0, objss.size(), objss);
		Bundle bundle = new Bundle();
		bundle.putString("access", "Position");

		Intent intent = new Intent(PortfolioView.context, StockManageAssestChart.class);
		// Relies on the static PortfolioView.context being set when the click happens.
		PortfolioView.context.startActivity(intent.putExtras(bundle));
	}
}
