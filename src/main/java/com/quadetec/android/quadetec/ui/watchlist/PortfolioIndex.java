package com.quadetec.android.quadetec.ui.watchlist;

import android.app.Dialog;
import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.format.PriceFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * The portfolio index that the screens share (99 = all portfolios), and a quote page of the old
 * watchlist: the symbols of one portfolio (0 = all of them) with their last price and change, or
 * in Alert mode the symbols that have notify conditions with their gain and stop levels.
 */
public class PortfolioIndex extends ListView {
	public static int index = 0;
	/**
	 * The alert dialog a page has open; PortfolioActivity closes it when it pauses.
	 */
	public static Dialog dialog;

	private final int portfolio;
	/**
	 * Whether a row has shown a price yet.
	 */
	boolean quoted;
	/**
	 * The symbols of the page, whose quotes the watchlist subscribes while the page is shown.
	 */
	List symbols = new ArrayList();
	private final ArrayAdapter<String> adapter;

	public static int getCurrentPorfolioIndex() {
		return index;
	}

	public static void setCurrentPorfolioIndex(int value) {
		index = value;
	}

	public PortfolioIndex(Context context, int portfolio) {
		super(context);
		this.portfolio = portfolio;
		adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, new ArrayList<String>());
		setAdapter(adapter);
		refresh();
	}

	/**
	 * Rebuilds the rows from the portfolio and the latest quotes.
	 */
	public void refresh() {
		adapter.clear();
		if (WatchlistState.mode == ViewMode.Alert) {
			synchronized (WiselyNotifySetting.alertItems) {
				for (WatchlistItem item : WiselyNotifySetting.alertItems) {
					adapter.add(item.getName() + "  " + item.getGain() + " / " + item.getStop());
				}
			}
			return;
		}
		symbols = portfolio > 0 && portfolio <= PortfolioManager.portfolios.size()
				? PortfolioManager.portfolios.get(portfolio - 1).symbols
				: PortfolioManager.getAllPortfolio().symbols;
		for (Object symbol : symbols) {
			StockEntry entry = (StockEntry) PortfolioManager.itemCache.get(symbol);
			if (entry == null) {
				adapter.add(String.valueOf(symbol));
			} else {
				float last = entry.history.getLastPrice();
				quoted |= last != 0;
				adapter.add(entry.getDisplayName() + "  " + PriceFormatter.formatPrice((String) symbol, last) + "  "
						+ PriceFormatter.formatChange(last - entry.history.getPrevClose(), (String) symbol));
			}
		}
	}
}
