/*
 * Builds the watchlist settings screen. onCreate connects a string adapter to the list view, and
 * reloadData fills that adapter from the merged portfolio, so row positions and symbols indices
 * stay the same. The quote status listener is registered only between onResume and onPause.
 * confirmRemove's dialog gives the chosen symbol to the removal listener.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.stock.Commodity;
import com.quadetec.android.quadetec.data.tick.QuoteData;
import com.quadetec.android.quadetec.data.tick.StatusListener;
import com.quadetec.android.quadetec.ui.Q98.util.ParentActivity;
import com.quadetec.android.quadetec.ui.util.CustomDialogBuilder;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.R;
import com.quadetec.android.resources.ResourceIds2;
import com.quadetec.android.resources.StringIds;

import java.util.ArrayList;
import java.util.List;

/**
 * The watchlist settings: every watched stock with its last price. Tapping one offers to take it
 * off the watchlist. The list follows quote updates while the screen is shown.
 */
public class Q98_k_WatchlistSettingActivity extends ParentActivity {
	ArrayAdapter<String> listAdapter;
	/**
	 * Follows the adapter: index i holds the symbol of row i, which WatchlistItemRemoveListener
	 * reads by tapped position.
	 */
	final List<String> symbols = new ArrayList<String>();
	/**
	 * One instance is kept so the same listener object is registered on every resume.
	 */
	private final StatusListener statusListener = new StockUpdateCallback(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.layout_q98k_watchlist_setting);
		listAdapter = new ArrayAdapter<String>(this, LayoutIds.layout_q98k_watchlist_setting_item,
				ResourceIds2.textView1);
		ListView listView = (ListView) findViewById(ResourceIds2.listView1);
		listView.setAdapter(listAdapter);
		listView.setOnItemClickListener(new WatchlistItemRemoveListener(this));
		Commodity.setRefreshListener(new DataReadyCallback(this));
		reloadData();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Quote updates reach this screen only while it is in the foreground, and the reload picks
		// up prices that changed while it was paused.
		QuoteData.setStatusListener(statusListener);
		reloadData();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The cast gives the null its StatusListener type, and passing it detaches this screen's
		// listener.
		QuoteData.setStatusListener((StatusListener) null);
	}

	/**
	 * Lists the stocks of all portfolios again, each as its name and last price.
	 */
	void reloadData() {
		// symbols is refilled before the adapter is rebuilt, so every row position maps back to
		// the right symbol.
		symbols.clear();
		symbols.addAll(PortfolioManager.buildAllPortfolio(true).symbols);
		listAdapter.clear();
		for (String symbol : symbols) {
			StockEntry entry = (StockEntry) PortfolioManager.itemCache.get(symbol);
			// A symbol with no cached entry shows as the bare symbol. Otherwise the row shows the
			// display name, two spaces, then the last price.
			listAdapter.add(entry == null ? symbol
					: entry.getDisplayName() + "  " + entry.history.getLastPrice());
		}
		runOnUiThread(new WatchlistRefreshRunnable(this));
	}

	/**
	 * Asks whether to take the stock off every portfolio and its alerts.
	 */
	void confirmRemove(String symbol) {
		// The positive button carries the cancel label and the negative button the OK label, so OK
		// goes to the removal listener holding this symbol.
		new CustomDialogBuilder(this, R.style.BaseDialogTheme)
				.setTitleText(getString(StringIds.q98_menu3_1))
				.setMessageText(getString(StringIds.remove) + " " + symbol + "?")
				.setPositiveButton(getString(StringIds.alert_dialog_cancel), new WatchlistSettingCancelListener(this))
				.setNegativeButton(getString(StringIds.ok_btn), new WatchlistRemoveConfirmListener(this, symbol))
				.show();
	}
}
