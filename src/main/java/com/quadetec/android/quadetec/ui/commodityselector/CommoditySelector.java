/*
 * Shows the current portfolio's stocks in a multi-choice list, filtered by the search text, and
 * removes the checked ones on the remove button. symbols and the adapter are filled together, so
 * adapter row i shows the name of symbols.get(i). Checked codes live in the static selected set,
 * and refresh() re-checks rows from it because rebuilding the list clears the checks. Removing a
 * code also drops its notification setup once no portfolio holds it anymore.
 */
package com.quadetec.android.quadetec.ui.commodityselector;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.ui.watchlist.WiselyNotifySetting;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The portfolio editor: the stocks of the current portfolio, filtered by the search field. A tap
 * selects or unselects a stock; the remove button takes the selected ones off the portfolio.
 */
public class CommoditySelector implements View.OnClickListener {
	/**
	 * The codes chosen for removal; one selection serves every editor.
	 */
	static final Set<String> selected = new HashSet<String>();

	final Activity activity;
	private final View view;
	public EditText searchField;
	final ListView listView;
	final List<String> symbols = new ArrayList<String>();
	final ArrayAdapter<String> adapter;

	public CommoditySelector(Activity activity, ViewGroup parent) {
		this.activity = activity;
		// The view is inflated without attaching it to parent; the caller adds getView() itself.
		view = LayoutInflater.from(activity).inflate(LayoutIds.manageportfolio_q98_k, parent, false);
		searchField = (EditText) view.findViewById(ResourceIds2.search_edit_frame);
		searchField.addTextChangedListener(new SelectorFilterWatcher(this));
		listView = (ListView) view.findViewById(ResourceIds2.mlistview);
		listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		adapter = new ArrayAdapter<String>(activity, LayoutIds.manageportfolio_item_q98_k, ResourceIds2.textView1);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new SelectorItemClickListener(this));
		view.findViewById(ResourceIds2.bt_remove).setOnClickListener(this);
	}

	public View getView() {
		return view;
	}

	/**
	 * Lists the current portfolio's stocks again, keeping those that match the search text.
	 */
	public void refresh() {
		// The filter is trimmed and upper-cased and then matched as a substring of the upper-cased
		// code or display name. For example, " ab " matches code "XAB1", and an empty filter keeps
		// every stock.
		String filter = searchField.getText().toString().trim().toUpperCase();
		symbols.clear();
		adapter.clear();
		for (Object symbol : PortfolioManager.getCurrentPortfolio().symbols) {
			StockEntry entry = (StockEntry) PortfolioManager.itemCache.get(symbol);
			// A symbol with no cached entry is listed and matched by its code alone.
			String name = entry == null ? (String) symbol : entry.getDisplayName();
			if (filter.length() == 0 || ((String) symbol).toUpperCase().contains(filter)
					|| name.toUpperCase().contains(filter)) {
				symbols.add((String) symbol);
				adapter.add(name);
			}
		}
		// Checks are restored by row index, which works because symbols and the adapter rows line
		// up one to one.
		for (int i = 0; i < symbols.size(); i++) {
			listView.setItemChecked(i, selected.contains(symbols.get(i)));
		}
	}

	public static void clearSelection() {
		selected.clear();
	}

	/**
	 * Stores the order of the portfolios' stocks.
	 */
	public void saveSelection() {
		PortfolioManager.saveItemOrder();
	}

	@Override
	public void onClick(View v) {
		PortfolioManager portfolio = PortfolioManager.getCurrentPortfolio();
		for (String code : selected) {
			portfolio.removeItem(code);
			// A notification and its stored conditions are deleted only when the code has left
			// every portfolio, so a stock still held in another portfolio keeps its alerts.
			if (!PortfolioManager.containsInAnyPortfolio(code)) {
				WiselyNotifySetting.removeNotify(code);
				WiselyNotifySetting.conditionStore.deleteByCommodity("WatchListNotifyCondition", code);
			}
		}
		// Selection is cleared before refresh(), so the rebuilt list shows no checks.
		clearSelection();
		refresh();
	}
}
