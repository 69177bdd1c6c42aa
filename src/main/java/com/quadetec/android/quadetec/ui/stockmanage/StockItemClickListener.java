/*
 * Opens the chart screen for the row at a fixed list position when the client is logged in;
 * otherwise shows the billing tip. It reads the symbol from the adapter's item map and selects it
 * in PortfolioManager. It then marks TabFragment as entered from a portfolio item and starts
 * FragmentTabActivity with a location extra, plus landscape and new-high-low extras when they
 * apply.
 */
package com.quadetec.android.quadetec.ui.stockmanage;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.client.Client;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.ui.fragment.FragmentTabActivity;
import com.quadetec.android.quadetec.ui.fragment.TabFragment;
import com.quadetec.android.quadetec.ui.ta.ChartActionPanel;

import java.util.HashMap;

 class StockItemClickListener implements OnClickListener {
	private final int position;
	final StockManagePortfolioAdapter holder;
	
	StockItemClickListener(StockManagePortfolioAdapter holder, int position) {
	    this.holder = holder;
	    this.position = position;
	}

	@Override
	public void onClick(View v) {

	    if(Boolean.valueOf(Client.isLoggedIn())){
		// A position at or past the end does nothing, e.g. position 5 when items holds 5 entries.
		if(position < holder.items.size()){
		    // Each item must be a HashMap with a "symbol" entry; without one, toString is called
		    // on null and throws.
		    String symbol = ((HashMap) holder.items.get(position)).get("symbol").toString();
		    PortfolioManager.selectSymbol(symbol);
		    TabFragment.fromPortfolioItem = true;
		    Bundle localBundle = new Bundle();
		    localBundle.putString("Location", "1:0");
		    // Landscape is requested only when the device is already in landscape.
		    if (holder.context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			ChartActionPanel.landscapeRequested = true;
			localBundle.putString(FragmentTabActivity.landscapeKey, "1:0");
			ChartActionPanel.landscapeRequested=true;
		    }
		    // The new-high-low drawing extra is added only in the trend build.
		    if(Quadetec.isTrend()){
			localBundle.putBoolean(FragmentTabActivity.newHighLowDrawKey, true);
		    }
		    Intent localIntent = new Intent(holder.context, FragmentTabActivity.class).putExtras(localBundle);
		    holder.context.startActivity(localIntent);
		}
	    }else{
		Quadetec.showBillingTip(holder.context);
	    }
			}
	}
