/*
 * Keeps the app's watchlist portfolios in memory and in a local "portfolio" database, loading them
 * once in the static block at class load. Each instance holds an ordered symbol list and a
 * parallel list of ranked ListItem objects. Adding or removing an item updates those lists, the
 * shared static symbol sets, the per-symbol cache and the database rows. Static role symbols
 * (selected, pending, primary, tertiary, slot arrays) are checked with countPortfoliosContaining
 * or SymbolStatus before a symbol's cached data or server subscription is released. Subscriptions
 * are sent through RequestSender with single-item or watchlist encoders.
 */
package com.quadetec.android.quadetec.data.company;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.client.Client;
import com.quadetec.android.quadetec.data.client.CallbackRegistry;
import com.quadetec.android.quadetec.data.client.RequestSender;
import com.quadetec.android.quadetec.data.equationscreener.ScreenerDb;
import com.quadetec.android.quadetec.data.format.AppSettings;
import com.quadetec.android.quadetec.data.format.PacketType;
import com.quadetec.android.quadetec.data.format.PreferenceStore;
import com.quadetec.android.quadetec.data.format.SecurityType;
import com.quadetec.android.quadetec.data.news.NewsItem;
import com.quadetec.android.quadetec.data.news.NewsManager;
import com.quadetec.android.quadetec.data.portfolio.PositionStore;
import com.quadetec.android.quadetec.data.stock.Commodity;
import com.quadetec.android.quadetec.data.stock.Sector;
import com.quadetec.android.quadetec.ui.Q98.util.ParentActivity;
import com.quadetec.android.quadetec.ui.util.CustomDialogBuilder;
import com.quadetec.android.quadetec.ui.watchlist.NotifyConditionDb;
import com.quadetec.android.quadetec.ui.watchlist.PortfolioIndex;
import com.quadetec.android.resources.ResourceIds;
import com.quadetec.android.resources.StringIds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PortfolioManager {

	/**
	 * Index of this portfolio. Loaded and default portfolios are numbered from 1, so
	 * portfolios.get(index - 1) finds them; the combined portfolio uses 99.
	 */
	private Integer portfolioIndex;
	private String portfolioName;
	/**
	 * Ordered symbols of this portfolio. selectPortfolio can replace this list object with a new
	 * one, so callers should not keep a reference to it across that call.
	 */
	public List symbols = null;
	/**
	 * One ListItem per symbol. Each item's count holds the owning portfolio index, and its rank is
	 * used for sorting and for the stored order column.
	 */
	public List items = null;

	/**
	 * Chosen once in the static block from the market region; it is the fallback whenever
	 * selection or pending would otherwise become empty.
	 */
	private static String defaultSymbol;

	/**
	 * Role symbols use "" to mean unset. Each one counts as a use in countSpecialRoles, which
	 * keeps a symbol's data alive while it holds a role.
	 */
	private static String primarySymbol = "";
	private static String secondarySymbol = "";
	private static String quaternarySymbol = "";
	private static String tertiarySymbol = "";
	/**
	 * Six role slots each, filled with "" in the static block. getSlotSymbol and getAltSlotSymbol
	 * return "" for any index outside 0..5.
	 */
	private static String[] slotSymbols = null;
	private static String[] altSlotSymbols = null;
	private static PortfolioManager currentPortfolio = null;
	private static String selectedSymbol = "";
	private static String pendingSymbol = "";
	private static String cachedSymbol = "";

	public static String getDefaultSymbol() {
		return defaultSymbol;
	}

	/**
	 * Matches by substring in a fixed order. A name containing "TW" wins even if it also contains
	 * "US", and any name matching neither falls through to the last symbol.
	 */
	private static String resolveDefaultSymbol(String marketName) {
		if (marketName.contains("TW")) {
			return "^tse01:TW";
		} else if (marketName.contains("US")) {
			return "^DJI:US";
		} else {
			return "000001:SS";
		}
	}

	public static void reset() {
	}

	public static String getSelectedSymbol() {
		return selectedSymbol;
	}

	/**
	 * A non-empty symbol is first saved as the last symbol in preferences. If it equals the
	 * pending symbol, pending (and slot 0) moves to the previous selection, or to the default when
	 * nothing was selected, so the two never coincide. The old selection's data is released only
	 * when no portfolio or role still counts it.
	 */
	public static void selectSymbol(String symbol) {
		if (!symbol.equals("")) {
			PreferenceStore.getInstance(Quadetec.getAppContext()).setLastSymbol(symbol);
		}
		if (symbol.equals(getPendingSymbol())) {
			if (!getSelectedSymbol().equals("")) {
				// Passes false so setPendingSymbol does not call back into selectSymbol and
				// recurse.
				setPendingSymbol(getSelectedSymbol(), false);
				setSlotSymbol(0, getSelectedSymbol());
			} else {
				setPendingSymbol(defaultSymbol, false);
				setSlotSymbol(0, defaultSymbol);
			}
		}
		if (!selectedSymbol.equals(symbol)) {
			if (countPortfoliosContaining(selectedSymbol) == 0) {
				releaseSymbol(selectedSymbol);
			}
			selectedSymbol = symbol;
		}
	}

	/**
	 * With immediate set and symbol equal to the selection, the two are swapped. Example: selected
	 * "A", pending "B", setPendingSymbol("A", true) calls selectSymbol("B"). That sets pending to
	 * "A" and slot 0 to "A", then selects "B". Because slot 0 now holds "A", "A" is not released.
	 * When control returns, pending already equals "A", so nothing more changes.
	 */
	public static void setPendingSymbol(String symbol, boolean immediate) {
		if (immediate && symbol.equals(getSelectedSymbol())) {
			if (!getPendingSymbol().equals("")) {
				selectSymbol(getPendingSymbol());
			} else {
				selectSymbol(defaultSymbol);
			}
		}
		if (!pendingSymbol.equals(symbol)) {
			if (countPortfoliosContaining(pendingSymbol) == 0) {
				releaseSymbol(pendingSymbol);
			}
			pendingSymbol = symbol;
		}
	}

	/**
	 * Same replacement as the second half of setPendingSymbol, without the swap with the
	 * selection.
	 */
	public static void switchPendingSymbol(String symbol) {
		if (!pendingSymbol.equals(symbol)) {
			if (countPortfoliosContaining(pendingSymbol) == 0) {
				releaseSymbol(pendingSymbol);
			}
			pendingSymbol = symbol;
		}
	}

	public static String getPendingSymbol() {
		return pendingSymbol;
	}

	public static void releaseSelectedSymbol() {
		if (countPortfoliosContaining(selectedSymbol) == 0) {
			releaseSymbol(selectedSymbol);
		}
	}

	/**
	 * Frees the entry's history, quote database and detail, but leaves the entry in itemCache;
	 * unloadSymbol also removes it. News for the symbol is dropped even when no entry is cached.
	 */
	private static void releaseSymbol(String symbol) {
		StockEntry stockEntry = (StockEntry) itemCache.get(symbol);
		if (stockEntry != null) {
			stockEntry.history.clearData();
			stockEntry.quote.database.close();
			stockEntry.detail.reset();
		}
		NewsItem.removeByCommodity(symbol);
	}

	public static void saveItemOrder() {
		try {
			// Taiwan non-strategy builds number the items of each portfolio from 0 separately. The
			// UPDATE matches on itemId alone, so a symbol held in several portfolios gets the
			// position written last.
			if (Quadetec.isTaiwanMarket() && !Quadetec.isStrategy()) {
				int i = 0;
				int j = 0;
				portfolioDb.beginTransaction();
				for (i = 0; i < portfolios.size(); ++i) {
					PortfolioManager portfolio = (PortfolioManager) portfolios.get(i);
					j = 0;
					for (Iterator sym_it = portfolio.symbols.iterator(); sym_it.hasNext();) {
						String symbol = (String) sym_it.next();
						String str = " update itemsOfPortfolio set itemportfolioOrder = " + j + " WHERE itemId = \"" + symbol + "\"";
						portfolioDb.execute(str);
						++j;
					}
				}
				portfolioDb.commitTransaction();
			} else {
				// getAllPortfolio rebuilds the combined list before it is read. The copy is taken
				// under the same lock that buildAllPortfolio holds while rewriting that list.
				List<String> List_Item = getAllPortfolio().symbols;
				List Sync_Item_List;
				synchronized (allPortfolio.symbols) {
					Sync_Item_List = new ArrayList<String>(List_Item);
				}
				Iterator sym_it = Sync_Item_List.iterator();
				int i = 0;
				String symbol = "";
				portfolioDb.beginTransaction();
				while (sym_it.hasNext()) {
					symbol = (String) sym_it.next();
					String str = " update itemsOfPortfolio set itemportfolioOrder = " + i + " WHERE itemId = \"" + symbol + "\"";
					portfolioDb.execute(str);
					++i;
				}
				portfolioDb.commitTransaction();
			}

		} catch (SQLException exception) {
			exception.getStackTrace();
		}
	}

	/**
	 * index is 1-based: index 1 writes positions 0, 1, 2... for portfolios.get(0) in its current
	 * list order, inside a single transaction.
	 */
	public static void saveOrderForPortfolio(final int index) {
		int i = 0;
		portfolioDb.beginTransaction();
		PortfolioManager portfolio = portfolios.get(index - 1);
		i = 0;
		for (Iterator sym_it = portfolio.symbols.iterator(); sym_it.hasNext();) {
			String symbol = (String) sym_it.next();
			String str = " update itemsOfPortfolio set itemportfolioOrder = " + i + " WHERE itemId = \"" + symbol + "\"";
			portfolioDb.execute(str);
			++i;
		}
		portfolioDb.commitTransaction();
	}

	/**
	 * Rewrites the row whose portfolioIndex column equals index, setting both its index and its
	 * name.
	 */
	public static void updatePortfolioName(int index, String name) {
		try {
			ContentValues values = new ContentValues();
			values.put(PortfolioIndexColumn, index);
			values.put(PortfolioName, name);
			portfolioDb.update(TABLE_PORTFOLIOS, values, PortfolioIndexColumn
					+ " = " + index, null);
		} catch (SQLException exception) {
			exception.getStackTrace();
		}
	}

	/**
	 * Rebuilds the combined portfolio on every call, so the count reflects all portfolios as they
	 * are now.
	 */
	public static int getItemCount() {
		return getAllPortfolio().symbols.size();
	}

	public PortfolioManager(final Integer index, final String name) {
		setPortfolioIndex(index);
		setPortfolioName(name);
		symbols = new ArrayList<String>();
		// Both lists start empty; addItem keeps them in step by appending to each.
		items = new ArrayList<ListItem>();
	}

	/**
	 * Does nothing if the symbol is already here, or if loadSymbol fails because the symbol is
	 * missing from the Commodity cache or its market is not allowed. Otherwise the symbol is added
	 * to allSymbols, this list and items, and a database row is inserted.
	 */
	public void addItem(String symbol) {
		if (!symbols.contains(symbol)) {
			if (!loadSymbol(symbol, true)) {
				return;
			}

			Commodity commodity = (Commodity) Commodity.cacheHolder.get(symbol);
			allSymbols.add(symbol);
			// The symbol is appended before the rank loops run, so the new item counts itself.
			symbols.add(symbol);
			ListItem item = new ListItem();
			item.setName(symbol);
			item.setCount(portfolioIndex.intValue());
			int i = 0;
			int j = 0;
			// index symbols are ranked from -500 upwards by the number of indices held,
			// other symbols by the total number of held items
			if (commodity != null && (commodity.getCategory() == SecurityType.Index || commodity.getCategory() == SecurityType.MarketIndex)
					&& !Quadetec.isQ98S() && !Quadetec.isQ98A() && !Quadetec.isQuadetecProduct() && !Quadetec.isFreeEdition()
					&& !Quadetec.isWarrant()) {
				// Example: with two index symbols already held, adding a third gives -500 + 3 =
				// -497. Index symbols listed in several portfolios are counted once per portfolio.
				j = -500;
				for (i = 0; i < portfolios.size(); ++i) {
					PortfolioManager portfolio = (PortfolioManager) portfolios.get(i);
					for (Iterator sym_it = portfolio.symbols.iterator(); sym_it.hasNext();) {
						String sym = (String) sym_it.next();
						Commodity comm = (Commodity) Commodity.cacheHolder.get(sym);
						if (comm != null && (comm.getCategory() == SecurityType.Index || comm.getCategory() == SecurityType.MarketIndex)) {
							++j;
						}
					}
				}
			} else {
				// Non-index rank is the total size of all portfolios after the add. Example:
				// portfolios of 3 and 4 symbols give rank 7.
				for (i = 0; i < portfolios.size(); ++i) {
					PortfolioManager portfolio = (PortfolioManager) portfolios.get(i);
					j += portfolio.symbols.size();
				}
			}
			item.setRank(j);
			items.add(item);
			try {
				ContentValues values = new ContentValues();
				values.put(ItemId, symbol);
				values.put(ItemPortfolioIndex, portfolioIndex);
				// The editions that ranked by count store that rank in the order column; the
				// others store this portfolio's new size, its 1-based position.
				if (!Quadetec.isQ98S() && !Quadetec.isQ98A() && !Quadetec.isQuadetecProduct() && !Quadetec.isFreeEdition() && !Quadetec.isWarrant()) {
					values.put(ItemRanking, j);
				} else {
					values.put(ItemRanking, symbols.size());
				}
				portfolioDb.insert(TABLE_ITEMS_OF_PORTFOLIO, values);
			} catch (SQLException exception) {
				exception.getStackTrace();
			}
		}
	}

	private static BooleanCallback listener;

	public static void setListener(BooleanCallback listener) {
		PortfolioManager.listener = listener;
	}

	/**
	 * Called with true after every completed removal; ignored when no listener is set.
	 */
	private static void notifyListener(boolean flag) {
		if (PortfolioManager.listener != null) {
			PortfolioManager.listener.onStateChanged(flag);
		}
	}

	/**
	 * Shown when the symbol still has notify conditions. The OK button hands control to a
	 * ManagerClickListener bound to this manager.
	 */
	private void showDeleteConfirm(final String symbol) {
		new CustomDialogBuilder(ParentActivity.getCurrentActivity())
		.setTitleText(
				ParentActivity.getCurrentActivity().getResources().getString(StringIds.q98_menu3_1))
				.setMessageText(
						ParentActivity.getCurrentActivity().getResources().getString(StringIds.Q98K_DeleteAction_Alert_1))
						.setCancelable(false)
						.setPositiveButton(StringIds.ok_btn, new ManagerClickListener(this))
						.show();
	}

	/**
	 * Shown when holdings exist; its OK button goes to a ManagerCancelListener bound to this
	 * manager.
	 */
	private void showDeleteBlockedAlert(final String symbol) {
		new CustomDialogBuilder(ParentActivity.getCurrentActivity())
		.setTitleText(
				ParentActivity.getCurrentActivity().getResources().getString(StringIds.q98_menu3_1))
				.setMessageText(
						ParentActivity.getCurrentActivity().getResources().getString(StringIds.Q98K_DeleteAction_Alert_2))
						.setCancelable(false)
						.setPositiveButton(StringIds.ok_btn, new ManagerCancelListener(this))
						.show();
	}

	/**
	 * Creates the shared notifyDb on first use. It deletes the symbol's rows from the three
	 * watchlist condition tables, closes the database, then removes screener alerts for the
	 * symbol.
	 */
	private void clearNotifyConditions(final String symbol) {
		if (notifyDb == null) {
			notifyDb = new NotifyConditionDb(ParentActivity.getCurrentActivity(), "db_NotifyAndAlertCondition");
		}
		notifyDb.deleteByCommodity("WatchListNotifyCondition", symbol);
		notifyDb.deleteByCommodity("WatchListNotifyCondition_long", symbol);
		notifyDb.deleteByCommodity("WatchListNotifyCondition_short", symbol);
		notifyDb.close2();
		ScreenerDb.deleteAlertsFor(symbol);
	}

	public void removeItem(String symbol) {
		removeItemWithConfirm(symbol, true);
	}

	/**
	 * Removes without dialogs or holding checks. In the trading system UI the symbol's notify
	 * conditions and screener alerts are also cleared.
	 */
	public void removeItemAndNotify(String symbol) {
		if (Quadetec.isTradingSystemUi()) {
			removeItemFromPortfolio(symbol);
			clearNotifyConditions(symbol);
		} else {
			removeItemFromPortfolio(symbol);
		}
	}

	/**
	 * In the trading system UI with showDialog, holdings block removal with an alert. Notify
	 * conditions show a confirm dialog and leave the removal to its button listener. Only a symbol
	 * with neither is removed at once.
	 */
	public void removeItemWithConfirm(String symbol, boolean showDialog) {
		if (Quadetec.isTradingSystemUi()) {
			if (showDialog) {
				if (hasStockHoldings(symbol)) {
					showDeleteBlockedAlert(symbol);
				} else if (hasNotifyConditions(symbol)) {
					showDeleteConfirm(symbol);
				} else {
					removeItemFromPortfolio(symbol);
				}
			} else {
				removeItemFromPortfolio(symbol);
			}
		} else {
			removeItemFromPortfolio(symbol);
		}
	}

	/**
	 * Does nothing unless the symbol is in this portfolio. Calling getAllPortfolio here rebuilds
	 * the combined list as a side effect. i is the symbol's position here and indexes items as
	 * well, since both lists are filled together.
	 */
	private void removeItemFromPortfolio(String symbol) {
		if (symbols.contains(symbol)) {
			List allItems = getAllPortfolio().items;
			int i = symbols.indexOf(symbol);
			Commodity commodity = (Commodity) Commodity.cacheHolder.get(symbol);
			// move the ranks of the items after the removed one down by one
			if (PortfolioIndex.getCurrentPorfolioIndex() == 99) {
				// In the combined view only items after the removed one shift. Index ranks are
				// negative and move one further down, for example -497 to -498; other positive
				// ranks drop by one. Rank 0 is never touched.
				if (i >= 0 && i < items.size()) {
					int count = items.size();
					if (commodity != null && (commodity.getCategory() == SecurityType.Index || commodity.getCategory() == SecurityType.MarketIndex)) {
						int j = i + 1;
						while (j < count) {
							if (((ListItem) items.get(j)).getRank() < 0) {
								((ListItem) items.get(j)).setRank(((ListItem) items.get(j)).getRank() - 1);
							}
							++j;
						}
					} else {
						int j = i + 1;
						while (j < count) {
							if (((ListItem) items.get(j)).getRank() > 0) {
								((ListItem) items.get(j)).setRank(((ListItem) items.get(j)).getRank() - 1);
							}
							++j;
						}
					}
				}
			} else if (i >= 0 && i < items.size()) {
				int count = allItems.size();
				int j = 0;
				// Finds the symbol in the combined items. The shift starts at its own position, so
				// the removed item's rank changes too.
				for (j = 0; j < allItems.size(); ++j) {
					String sym = ((ListItem) allItems.get(j)).getName();
					if (sym.equals(symbol)) {
						break;
					}
				}
				j = j == allItems.size() ? -1 : j;
				if (j != -1) {
					if (commodity != null && (commodity.getCategory() == SecurityType.Index || commodity.getCategory() == SecurityType.MarketIndex)) {
						while (j < count) {
							if (((ListItem) allItems.get(j)).getRank() < 0) {
								((ListItem) allItems.get(j)).setRank(((ListItem) allItems.get(j)).getRank() - 1);
							}
							++j;
						}
					} else {
						while (j < count) {
							if (((ListItem) allItems.get(j)).getRank() > 0) {
								((ListItem) allItems.get(j)).setRank(((ListItem) allItems.get(j)).getRank() - 1);
							}
							++j;
						}
					}
				}
			}
			// count holds the owning portfolio's 1-based index, so count2 is its 0-based position.
			// Example: count 3 gives count2 2.
			int count2 = ((ListItem) items.get(i)).getCount() - 1;
			items.remove(i);
			symbols.remove(symbol);
			int j = 0;
			int k = count2 + 1;
			// The combined view walks every portfolio; otherwise only portfolios.get(count2) is
			// visited. In each visited portfolio the first matching item is removed.
			if (PortfolioIndex.getCurrentPorfolioIndex() == 99) {
				k = portfolios.size();
				j = 0;
			} else {
				j = count2;
			}
			while (j < k) {
				Iterator item_it = (((PortfolioManager) portfolios.get(j)).items).iterator();
				while (item_it.hasNext()) {
					ListItem itemObj = (ListItem) item_it.next();
					String sym = itemObj.getName();
					if (sym.equals(symbol)) {
						((PortfolioManager) portfolios.get(j)).items.remove(itemObj);
						((PortfolioManager) portfolios.get(j)).symbols.remove(symbol);
						break;
					}
				}
				++j;
			}
			// The global sets drop the symbol only when no portfolio holds it any more.
			if (!containsInAnyPortfolio(symbol)) {
				allSymbols.remove(symbol);
				activeSymbols.remove(symbol);
			}
			try {
				String s = "itemId='" + symbol + "'";
				// After the loop j equals k, the owning 1-based index (count2 + 1) outside the
				// combined view. Example: count 3 deletes rows with itemPortfolioIndex '3'; in the
				// combined view every row for the symbol is deleted.
				if (PortfolioIndex.getCurrentPorfolioIndex() != 99) {
					s = s + " and itemPortfolioIndex='" + j + "'";
				}
				portfolioDb.delete(TABLE_ITEMS_OF_PORTFOLIO, s);
			} catch (SQLException exception) {
				exception.getStackTrace();
			}
			// Taiwan builds outside the combined view rewrite only this portfolio's order. Other
			// cases rewrite every portfolio, 1 through size.
			if (Quadetec.isTaiwanMarket() && !Quadetec.isStrategy() && !Quadetec.isAppProduct() && !Quadetec.isQuadetecProduct() && !Quadetec.isTrend() && portfolioIndex.intValue() != 99) {
				saveOrderForPortfolio(portfolioIndex.intValue());
			} else {
				if (j != -1) {
					for (i = 1; i <= portfolios.size(); ++i) {
						saveOrderForPortfolio(i);
					}
				}
			}
			// SymbolStatus is evaluated after the symbol left the lists. A zero count unsubscribes
			// it, and a zero total also unloads its cache entry.
			SymbolStatus info = getItemInfo(symbol);
			if (info.getCount() == 0) {
				unsubscribeSymbol(symbol);
			}
			if (info.total == 0 && itemCache.containsKey(symbol)) {
				unloadSymbol(symbol);
			}
			notifyListener(true);
		}
	}

	/**
	 * Checks only the first row of the long and short condition tables. A row counts when its
	 * _action value is not -1. The shared database is closed again before returning.
	 */
	private boolean hasNotifyConditions(String symbol) {
		if (notifyDb == null) {
			notifyDb = new NotifyConditionDb(ParentActivity.getCurrentActivity(), "db_NotifyAndAlertCondition");
		}
		Cursor cursor = null;
		int dir1 = -1;
		cursor = notifyDb.queryByCommodity("WatchListNotifyCondition_long", symbol);
		if (cursor.moveToFirst()) {
			dir1 = cursor.getInt(cursor.getColumnIndex("_action"));
		}
		cursor.close();
		int dir2 = -1;
		cursor = notifyDb.queryByCommodity("WatchListNotifyCondition_short", symbol);
		if (cursor.moveToFirst()) {
			dir2 = cursor.getInt(cursor.getColumnIndex("_action"));
		}
		cursor.close();
		notifyDb.close2();
		return dir1 != -1 || dir2 != -1;
	}

	/**
	 * Reads the cost in accounts 0 and 1 of the "stockmanage_sum" store. Any nonzero cost in
	 * either account counts as a holding.
	 */
	private boolean hasStockHoldings(String symbol) {
		PositionStore accountA = new PositionStore(Quadetec.getActiveActivity(), "stockmanage_sum", 0);
		double balA = accountA.getCost(symbol);
		PositionStore accountB = new PositionStore(Quadetec.getActiveActivity(), "stockmanage_sum", 1);
		double balB = accountB.getCost(symbol);
		return balA != 0.0 || balB != 0.0;
	}

	/**
	 * Fills the first portfolio, and in one branch the second one too, with market-specific
	 * symbols. That branch needs at least two portfolios. Each add goes through loadSymbol, so
	 * symbols missing from the Commodity cache are skipped.
	 */
	public static void seedDefaultItems() {
		if (!Quadetec.isWebPaymentProduct()) {
			if (!Quadetec.usesPagerLayout()) {
				if (Quadetec.isUsMarket()) {
					((PortfolioManager) portfolios.get(0)).addItem("GOOG:US");
					((PortfolioManager) portfolios.get(0)).addItem("AMZN:US");
					((PortfolioManager) portfolios.get(0)).addItem("AAPL:US");
					((PortfolioManager) portfolios.get(0)).addItem("JPM:US");
					((PortfolioManager) portfolios.get(0)).addItem("GS:US");
				} else if (Quadetec.isChinaMarket()) {
					((PortfolioManager) portfolios.get(0)).addItem("600519:SS");
					((PortfolioManager) portfolios.get(0)).addItem("600000:SS");
					((PortfolioManager) portfolios.get(0)).addItem("600019:SS");
					((PortfolioManager) portfolios.get(0)).addItem("000024:SZ");
					((PortfolioManager) portfolios.get(0)).addItem("000100:SZ");
				} else if (Quadetec.isAppTaiwan()) {
					((PortfolioManager) portfolios.get(0)).addItem("^tse01:TW");
				} else if (!Quadetec.isWarrant()) {
					((PortfolioManager) portfolios.get(0)).addItem("^tse01:TW");
					((PortfolioManager) portfolios.get(1)).addItem("2330:TW");
					((PortfolioManager) portfolios.get(1)).addItem("2881:TW");
					((PortfolioManager) portfolios.get(1)).addItem("2912:TW");
					((PortfolioManager) portfolios.get(1)).addItem("1301:TW");
				}
			} else {
				if (Quadetec.isUsMarket()) {
					((PortfolioManager) portfolios.get(0)).addItem("^DJI:US");
					((PortfolioManager) portfolios.get(0)).addItem("^IXIC:US");
					((PortfolioManager) portfolios.get(0)).addItem("^SOXX:US");
					((PortfolioManager) portfolios.get(0)).addItem("^GSPC:US");
				} else if (Quadetec.isChinaMarket()) {
					((PortfolioManager) portfolios.get(0)).addItem("000001:SS");
					((PortfolioManager) portfolios.get(0)).addItem("399001:SZ");
				} else {
					((PortfolioManager) portfolios.get(0)).addItem("^tse01:TW");
				}
			}
		}
	}

	/**
	 * Stops at the first portfolio that holds the symbol.
	 */
	public static boolean containsInAnyPortfolio(String symbol) {
		boolean found = false;
		for (PortfolioManager manager : portfolios) {
			if (manager.symbols.contains(symbol)) {
				found = true;
				break;
			}
		}
		return found;
	}

	/**
	 * Portfolio membership adds at most 1 however many portfolios hold the symbol. Example: a
	 * symbol in two portfolios and in slot 2 gives 1 + 1 = 2. Zero means nothing still uses it.
	 */
	public static int countPortfoliosContaining(String symbol) {
		boolean found = false;
		for (PortfolioManager manager : portfolios) {
			if (manager.symbols.contains(symbol)) {
				found = true;
				break;
			}
		}
		int count = (found ? 1 : 0) + countSpecialRoles(symbol);
		return count;
	}

	/**
	 * One point each for primary, any slot, any alt slot, secondary, tertiary and quaternary, so
	 * at most 6. Passing "" matches every unset role, so an empty symbol never reaches 0 while any
	 * role is unset.
	 */
	static int countSpecialRoles(String symbol) {
		int count = symbol.compareTo(getPrimarySymbol()) == 0 ? 1 : 0;
		boolean found = false;
		for (int idx = 0; idx < 6; ++idx) {
			if (symbol.compareTo(getSlotSymbol(idx)) == 0) {
				found = true;
				break;
			}
		}
		count += found ? 1 : 0;
		found = false;
		for (int idx = 0; idx < 6; ++idx) {
			if (symbol.compareTo(getAltSlotSymbol(idx)) == 0) {
				found = true;
				break;
			}
		}
		count += found ? 1 : 0;
		count += symbol.compareTo(getSecondarySymbol()) == 0 ? 1 : 0;
		count += symbol.compareTo(getTertiarySymbol()) == 0 ? 1 : 0;
		count += symbol.compareTo(getQuaternarySymbol()) == 0 ? 1 : 0;
		return count;
	}

	public static int getItemStateCode(String symbol) {
		SymbolStatus info = new SymbolStatus(symbol);
		return info.total;
	}

	public static SymbolStatus getItemInfo(String symbol) {
		SymbolStatus info = new SymbolStatus(symbol);
		return info;
	}

	/**
	 * For the Lpcb source, symbols not yet in activeSymbols are loaded without the subscription
	 * cap. Otherwise an uncached symbol is loaded, and it is capped and subscribed only if it
	 * belongs to a portfolio (allSymbols).
	 */
	private static boolean ensureSymbolLoaded(String symbol) {
		if (Quadetec.isLpcbSource()) {
			if (!activeSymbols.contains(symbol)) {
				if (!loadSymbol(symbol, false)) {
					return false;
				}
			}
		} else {
			if (!itemCache.containsKey(symbol)) {
				if (!loadSymbol(symbol, allSymbols.contains(symbol))) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Returns false for a symbol missing from the Commodity cache, for a region that disallows its
	 * code, or when an IndexOutOfBoundsException is caught. It returns true even when offline or
	 * over the item limit; in those cases only the cache entry is created.
	 */
	public static boolean loadSymbol(String symbol, boolean subscribe) {
		try {
			if (!Commodity.cacheHolder.contains(symbol)) {
				return false;
			}
			Commodity commodity = (Commodity) Commodity.cacheHolder.get(symbol);
			if (!isMarketAllowed(commodity.getCode())) {
				return false;
			}
			// Each symbol gets one StockEntry; later loads reuse it.
			if (!itemCache.containsKey(symbol)) {
				StockEntry stockEntry = new StockEntry(commodity.getExchange(),
						commodity.getType(), commodity.getSector(),
						commodity.getCode());
				itemCache.put(symbol, stockEntry);
			}
			if (Client.isConnected()) {
				if (subscribe) {
					// Capped subscription: the symbol joins activeSymbols and is subscribed only
					// while fewer than the maximum are active. For the Lpcb source it must also
					// have an alert condition code; if not, the method returns true without
					// subscribing.
					if (activeSymbols.size() < AppSettings.getInstance()
							.getMaxPortfolioItems()) {
						if (Quadetec.isLpcbSource()) {
							NotifyConditionDb db = new NotifyConditionDb(
									Quadetec.getAppContext(),
									"db_NotifyAndAlertCondition");
							List alertCodes = new ArrayList(db.listAllCodes());
							db.close2();
							if (!alertCodes.contains(symbol)) {
								return true;
							}
						}
						activeSymbols.add(symbol);
						subscribeSymbol(symbol);
					}
				} else {
					// Uncapped path: subscribes without adding to activeSymbols, so the cap does
					// not count it.
					subscribeSymbol(symbol);
				}
			}
			return true;
		} catch (IndexOutOfBoundsException err) {
			err.getStackTrace();
		}
		return false;
	}

	/**
	 * The old symbol leaves the pending set only when its base count is exactly 1. The new symbol
	 * is always added, even when it is "".
	 */
	private static void updatePendingSet(String oldSymbol, String newSymbol,
			int oldStatus) {
		if (oldStatus == 1) {
			pendingSymbols.remove(oldSymbol);
		}
		pendingSymbols.add(newSymbol);
	}

	/**
	 * Unlike releaseSymbol it tolerates a missing quote or detail and drops the cache entry. The
	 * only exception is the Lpcb source, which keeps entries for symbols that are still in a
	 * portfolio.
	 */
	public static void unloadSymbol(String symbol) {
		StockEntry stockEntry = (StockEntry) itemCache.get(symbol);
		if (stockEntry != null) {
			if (stockEntry.quote != null) {
				stockEntry.quote.database.close();
			}
			if (stockEntry.detail != null) {
				stockEntry.detail.reset();
			}
		}
		NewsItem.removeByCommodity(symbol);
		if (!Quadetec.isLpcbSource() || !allSymbols.contains(symbol)) {
			itemCache.remove(symbol);
		}
	}

	/**
	 * Drops news and the cache entry without closing the quote database or resetting detail.
	 */
	public static void dropSymbolCache(String symbol) {
		NewsItem.removeByCommodity(symbol);
		if (!Quadetec.isLpcbSource() || !allSymbols.contains(symbol)) {
			itemCache.remove(symbol);
		}
	}

	/**
	 * Web payment builds treat every symbol as active. Otherwise a symbol is active when it is
	 * subscribed, pending, or in the current sector list.
	 */
	public static boolean isSymbolActive(String symbol) {
		return Quadetec.isWebPaymentProduct() || activeSymbols.contains(symbol)
				|| pendingSymbols.contains(symbol)
				|| Sector.getCurrentList().contains(symbol);
	}

	public static boolean isSymbolAlerted(String symbol) {
		return Quadetec.isLpcbSource() ? (allSymbols.contains(symbol) && Sector.pageItems.contains(symbol))
				: activeSymbols.contains(symbol);
	}

	/**
	 * Rebuilds the set from scratch, capped at the maximum. Without the Lpcb source the first
	 * symbols of allSymbols are taken in insertion order: with a maximum of 2 and [A, B, C], the
	 * set becomes {A, B}. A maximum of 0 leaves it empty.
	 */
	private static void refreshActiveSymbols() {
		int maxItems = AppSettings.getInstance().getMaxPortfolioItems();
		activeSymbols.clear();
		if (Quadetec.isLpcbSource()) {
			NotifyConditionDb db = new NotifyConditionDb(
					Quadetec.getAppContext(),
					"db_NotifyAndAlertCondition");
			List alertCodes = new ArrayList(db.listAllCodes());
			db.close2();
			int limit = 0;
			Iterator codeIt = alertCodes.iterator();
			while (codeIt.hasNext()) {
				if (limit >= maxItems) {
					break;
				}
				activeSymbols.add((String) codeIt.next());
				++limit;
			}
		} else {
			int limit = 0;
			Iterator symbolIt = allSymbols.iterator();
			while (symbolIt.hasNext()) {
				if (limit >= maxItems) {
					return;
				}
				activeSymbols.add((String) symbolIt.next());
				++limit;
			}
		}
	}

	public static String getPrimarySymbol() {
		return PortfolioManager.primarySymbol;
	}

	public static void setPrimarySymbol(String symbol) {
		// The old symbol is released by its SymbolStatus total. A total of 1 means this role was
		// its only use, so it is unsubscribed (when connected) and fully unloaded. A flagged total
		// of 2 or less is unsubscribed and released, keeping the cache entry.
		if (symbol.compareTo(primarySymbol) != 0) {
			String oldSymbol = primarySymbol;
			SymbolStatus info = new SymbolStatus(oldSymbol);
			if (info.total == 1) {
				if (Client.isConnected()) {
					unsubscribeSymbol(oldSymbol);
				}
				unloadSymbol(oldSymbol);
			} else if (info.total <= 2 && info.flagged) {
				if (Client.isConnected()) {
					unsubscribeSymbol(oldSymbol);
				}
				releaseSymbol(oldSymbol);
			}
			updatePendingSet(oldSymbol, symbol, info.baseCount);
			// Both branches do the same thing. If loading fails, primarySymbol keeps its old value
			// even though that symbol may already have been released.
			if (itemCache.containsKey(symbol) && isSymbolAlerted(symbol)) {
				if (ensureSymbolLoaded(symbol)) {
					primarySymbol = symbol;
				}
			} else {
				if (ensureSymbolLoaded(symbol)) {
					primarySymbol = symbol;
				}
			}
		}
	}

	public static String getQuaternarySymbol() {
		return PortfolioManager.quaternarySymbol;
	}

	public static String getTertiarySymbol() {
		return PortfolioManager.tertiarySymbol;
	}

	public static void setTertiarySymbol(String symbol) {
		if (symbol.compareTo(tertiarySymbol) != 0) {
			String oldSymbol = tertiarySymbol;
			SymbolStatus info = new SymbolStatus(oldSymbol);
			if (info.total == 1) {
				if (Client.isConnected()) {
					unsubscribeSymbol(oldSymbol);
				}
				unloadSymbol(oldSymbol);
			} else if (info.total <= 2 && info.flagged) {
				if (Client.isConnected()) {
					unsubscribeSymbol(oldSymbol);
				}
				releaseSymbol(oldSymbol);
			}
			updatePendingSet(oldSymbol, symbol, info.baseCount);
			// Unlike setPrimarySymbol, the new value is stored whether or not loading succeeds.
			if (itemCache.containsKey(symbol)) {
				tertiarySymbol = symbol;
			} else {
				tertiarySymbol = symbol;
				ensureSymbolLoaded(symbol);
			}
		}
	}

	public static String getSecondarySymbol() {
		return PortfolioManager.secondarySymbol;
	}

	/**
	 * Returns false only for an index outside the array. Setting the same symbol again returns
	 * true at once. Otherwise the old symbol is released as in setPrimarySymbol, and the new one
	 * is stored whatever ensureSymbolLoaded returns.
	 */
	public static boolean setSlotSymbol(int idx, String symbol) {
		if (idx < 0 || idx >= slotSymbols.length) {
			return false;
		}
		String oldSymbol = slotSymbols[idx];
		if (symbol.equals(oldSymbol)) {
			return true;
		}
		SymbolStatus info = new SymbolStatus(oldSymbol);
		if (info.total == 1) {
			if (Client.isConnected()) {
				unsubscribeSymbol(oldSymbol);
			}
			unloadSymbol(oldSymbol);
		} else if (info.total <= 2 && info.flagged && !symbol.equals(oldSymbol)) {
			if (Client.isConnected()) {
				unsubscribeSymbol(oldSymbol);
			}
			releaseSymbol(oldSymbol);
		}
		updatePendingSet(oldSymbol, symbol, info.baseCount);
		ensureSymbolLoaded(symbol);
		slotSymbols[idx] = symbol;
		return true;
	}

	public static String getSlotSymbol(int slot) {
		return slot >= 0 && slot < slotSymbols.length ? slotSymbols[slot] : "";
	}

	public static String getAltSlotSymbol(int slot) {
		return slot >= 0 && slot < altSlotSymbols.length ? altSlotSymbols[slot]
				: "";
	}

	public void setPortfolioIndex(final Integer portfolioIndex) {
		this.portfolioIndex = portfolioIndex;
	}

	public Integer getPortfolioIndex() {
		return portfolioIndex;
	}

	public void setPortfolioName(final String portfolioName) {
		this.portfolioName = portfolioName;
	}

	public String getPortfolioName() {
		return portfolioName;
	}

	/**
	 * Web payment builds route to onSymbolSelected instead of sending a request, and their
	 * unsubscribe sends nothing.
	 */
	public static void subscribeSymbol(String symbol) {
		if (Quadetec.isWebPaymentProduct()) {
			onSymbolSelected(symbol);
		} else {
			sendSubscription(true, symbol);
		}
	}

	public static void unsubscribeSymbol(String symbol) {
		if (!Quadetec.isWebPaymentProduct()) {
			sendSubscription(false, symbol);
		}
	}

	/**
	 * The flag stays null when no session is logged in. When logged in, it is true for symbols
	 * ending in TW or HK and false for the rest, and it is handed to sendRequestChecked with the
	 * request.
	 */
	private static void sendSubscription(boolean subscribe, String symbol) {
		Boolean flag = null;
		if (Quadetec.isSessionLogged()) {
			flag = (symbol.endsWith("TW") || symbol.endsWith("HK"));
		}
		RequestSender.sendRequestChecked(new SingleItemRequestEncoder(),
				new Object[] { subscribe, symbol }, flag);
	}

	/**
	 * Recomputes the capped active set, then resubscribes it together with every pending symbol. A
	 * logged-in session sends TW and HK symbols in a batch of their own.
	 */
	public static void resubscribeAll() {
		refreshActiveSymbols();
		Set all = new HashSet(activeSymbols);
		all.addAll(pendingSymbols);
		if (Quadetec.isSessionLogged()) {
			Set delayed = new HashSet();
			for (Iterator it = all.iterator(); it.hasNext();) {
				String symbol = (String) it.next();
				if (symbol.endsWith("TW") || symbol.endsWith("HK")) {
					delayed.add(symbol);
				}
			}
			all.removeAll(delayed);
			sendBulkSubscription(all, false);
			sendBulkSubscription(delayed, true);
		} else {
			sendBulkSubscription(all, null);
		}
	}

	private static void sendBulkSubscription(Set<String> symbols, Boolean flag) {
		// Empty batches send nothing. The array of symbols goes out with a trailing true in one
		// watchlist request.
		if (symbols.size() > 0) {
			RequestSender.sendLengthRequest(new WatchlistRequestEncoder(), new Object[] {
					(String[]) symbols.toArray(new String[0]), true });
		}
	}

	private static void onSymbolSelected(String symbol) {
	}

	// index 99 stands for the combined portfolio of all items
	public static void selectPortfolio(int portfolioIndex) {
		// The combined view is rebuilt fresh. Ranked editions merge items without duplicates and
		// sort them with ItemRankComparator, then take symbols in sorted order. Other editions
		// merge symbols in portfolio order and drop repeats.
		if (portfolioIndex == 99) {
			allPortfolio.symbols.clear();
			if (!Quadetec.isQ98S() && !Quadetec.isQ98A() && !Quadetec.isQuadetecProduct() && !Quadetec.isFreeEdition() && !Quadetec.isWarrant()) {
				synchronized (allPortfolio.items) {
					allPortfolio.items.clear();
					for (PortfolioManager portfolio : portfolios) {
						List<ListItem> list_item = portfolio.items;
						for (Iterator item_it = list_item.iterator(); item_it.hasNext();) {
							ListItem elem = (ListItem) item_it.next();
							if (!allPortfolio.items.contains(elem)) {
								allPortfolio.items.add(elem);
							}
						}
					}
					Collections.sort(allPortfolio.items, new ItemRankComparator());
					for (ListItem elem : (List<ListItem>) allPortfolio.items) {
						allPortfolio.symbols.add(elem.getName());
					}
				}
			} else {
				for (PortfolioManager portfolio : portfolios) {
					List list_sym = portfolio.symbols;
					for (Iterator sym_it = list_sym.iterator(); sym_it.hasNext();) {
						String sym = (String) sym_it.next();
						if (!allPortfolio.symbols.contains(sym)) {
							allPortfolio.symbols.add(sym);
						}
					}
				}
			}
			currentPortfolio = allPortfolio;
		} else {
			// Here portfolioIndex is a 0-based list position, not the 1-based stored index. Items
			// are sorted, then symbols are rebuilt in item order, keeping only names already in
			// the list.
			if (!Quadetec.isQ98S() && !Quadetec.isQ98A() && !Quadetec.isQuadetecProduct() && !Quadetec.isFreeEdition() && !Quadetec.isWarrant()) {
				synchronized (((PortfolioManager) portfolios.get(portfolioIndex)).items) {
					Collections.sort(((PortfolioManager) portfolios.get(portfolioIndex)).items, new ItemRankOrderComparator());
				}
				List filtered = new ArrayList();
				for (Iterator item_it = (((PortfolioManager) portfolios.get(portfolioIndex)).items).iterator(); item_it.hasNext();) {
					ListItem listItem = (ListItem) item_it.next();
					if (((PortfolioManager) portfolios.get(portfolioIndex)).symbols.contains(listItem.getName())) {
						filtered.add(listItem.getName());
					}
				}
				((PortfolioManager) portfolios.get(portfolioIndex)).symbols = filtered;
				currentPortfolio = portfolios.get(portfolioIndex);
			} else {
				currentPortfolio = portfolios.get(portfolioIndex);
			}
		}
		// The filtered list is built from a copy of the chosen portfolio's symbols.
		List browsable = new ArrayList(currentPortfolio.symbols);
		setFilteredSymbols(browsable);
	}

	public static PortfolioManager getCurrentPortfolio() {
		return currentPortfolio;
	}

	/**
	 * Empties the combined portfolio, or the current portfolio and then the one at portfolioIndex.
	 * Removing while counting up skips the element that slides into the freed slot, so the outer
	 * while repeats until the list is empty. In the trading system UI the first symbol that fails
	 * confirmSymbolRemovable stops the first pass and skips the second.
	 */
	public static void switchPortfolio(int portfolioIndex) {
		boolean listExtracted;
		if (portfolioIndex == 99) {
			listExtracted = true;
			PortfolioManager currPortfolio = allPortfolio;
			extractAll:
			while (currPortfolio.symbols.size() != 0) {
				for (int i = 0; i < currPortfolio.symbols.size(); ++i) {
					String sym = (String) currPortfolio.symbols.get(i);
					if (Quadetec.isTradingSystemUi()) {
						if (!confirmSymbolRemovable(sym)) {
							listExtracted = false;
							break extractAll;
						}
						currPortfolio.removeItemFromPortfolio(sym);
					} else {
						currPortfolio.removeItemFromPortfolio(sym);
					}
				}
			}
			// Second pass with no confirmation; it runs only when the first pass finished without
			// being blocked.
			while (allPortfolio.symbols.size() != 0 && listExtracted) {
				for (int x = 0; x < allPortfolio.symbols.size(); ++x) {
					String sym = (String) allPortfolio.symbols.get(x);
					allPortfolio.removeItemFromPortfolio(sym);
				}
			}
		} else {
			listExtracted = true;
			PortfolioManager currPortfolio = currentPortfolio;
			extractCurrent:
			while (currPortfolio.symbols.size() != 0) {
				for (int i = 0; i < currPortfolio.symbols.size(); ++i) {
					String sym = (String) currPortfolio.symbols.get(i);
					if (Quadetec.isTradingSystemUi()) {
						if (!confirmSymbolRemovable(sym)) {
							listExtracted = false;
							break extractCurrent;
						}
						currPortfolio.removeItemFromPortfolio(sym);
					} else {
						currPortfolio.removeItemFromPortfolio(sym);
					}
				}
			}
			// portfolioIndex is a 0-based list position. This portfolio is emptied only after the
			// current one finished without a block.
			currentPortfolio = portfolios.get(portfolioIndex);
			while (currentPortfolio.symbols.size() != 0 && listExtracted) {
				for (int x = 0; x < currentPortfolio.symbols.size(); ++x) {
					String sym = (String) currentPortfolio.symbols.get(x);
					currentPortfolio.removeItemFromPortfolio(sym);
				}
			}
			currentPortfolio = portfolios.get(portfolioIndex);
		}
	}

	/**
	 * Returns true only when both accounts have zero cost and the first long or short condition
	 * row is missing or has _action -1. Otherwise it shows one alert and returns false; the
	 * holdings alert takes precedence over the conditions alert.
	 */
	public static boolean confirmSymbolRemovable(final String symbol) {
		PositionStore accountA = new PositionStore(Quadetec.getActiveActivity(), "stockmanage_sum", 0);
		double balA = accountA.getCost(symbol);
		PositionStore accountB = new PositionStore(Quadetec.getActiveActivity(), "stockmanage_sum", 1);
		double balB = accountB.getCost(symbol);
		if (balA == 0.0 && balB == 0.0) {
			if (notifyDb == null) {
				notifyDb = new NotifyConditionDb(ParentActivity.getCurrentActivity(), "db_NotifyAndAlertCondition");
			}
			Cursor cursor = null;
			int dir1 = -1;
			cursor = notifyDb.queryByCommodity("WatchListNotifyCondition_long", symbol);
			if (cursor.moveToFirst()) {
				dir1 = cursor.getInt(cursor.getColumnIndex("_action"));
			}
			cursor.close();
			int dir2 = -1;
			cursor = notifyDb.queryByCommodity("WatchListNotifyCondition_short", symbol);
			if (cursor.moveToFirst()) {
				dir2 = cursor.getInt(cursor.getColumnIndex("_action"));
			}
			cursor.close();
			notifyDb.close2();
			if (dir1 == -1 && dir2 == -1) {
				return true;
			} else {
				new CustomDialogBuilder(ParentActivity.getCurrentActivity())
				.setTitleText(
						ParentActivity.getCurrentActivity().getResources().getString(StringIds.q98_menu3_1))
						.setMessageText(
								ParentActivity.getCurrentActivity().getResources().getString(StringIds.Q98K_DeleteAction_Alert_1))
								.setCancelable(false)
								.setPositiveButton(StringIds.ok_btn, new DismissClickListener())
								.show();
				return false;
			}
		} else {
			new CustomDialogBuilder(ParentActivity.getCurrentActivity())
			.setTitleText(
					ParentActivity.getCurrentActivity().getResources().getString(StringIds.q98_menu3_1))
					.setMessageText(
							ParentActivity.getCurrentActivity().getResources().getString(StringIds.Q98K_DeleteAction_Alert_2))
							.setCancelable(false)
							.setPositiveButton(StringIds.ok_btn, new EmptyClickListener())
							.show();
			return false;
		}
	}

	/**
	 * Keeps only symbols known to the Commodity cache whose category is not Warrant, in the given
	 * order. Passing null clears the filtered list.
	 */
	public static void setFilteredSymbols(List symbols) {
		if (symbols != null) {
			List filtered = new ArrayList();
			for (Iterator it = symbols.iterator(); it.hasNext();) {
				String sym = (String) it.next();
				Commodity com = (Commodity) Commodity.cacheHolder.get(sym);
				if (com != null && com.getCategory() != SecurityType.Warrant) {
					filtered.add(sym);
				}
			}
			filteredSymbols = filtered;
		} else {
			filteredSymbols = null;
		}
	}

	public static List getFilteredSymbols() {
		return filteredSymbols;
	}

	/**
	 * Stores the caller's list object itself, so later changes to it show through
	 * getSourceSymbols.
	 */
	public static void setSourceSymbols(List symbols) {
		sourceSymbols = symbols;
	}

	public static List getSourceSymbols() {
		return sourceSymbols;
	}

	static StringCallback callback;

	public static void setCallback(StringCallback listener) {
		callback = listener;
	}

	/**
	 * Rejects a portfolio index of 65535 or more and the default symbol. symbol must not be null.
	 */
	public static boolean isSymbolAllowed(int portfolioIndex, String symbol) {
		if (portfolioIndex >= 65535 || symbol.equals(defaultSymbol)) {
			return false;
		}
		return true;
	}

	public static void flushPendingDeletions() {
		// The list is copied and cleared before removal starts, so any deletions queued during the
		// loop wait for the next flush.
		List<String> pending = new ArrayList<String>(pendingDeletions);
		pendingDeletions.clear();
		if (pending.size() > 0) {
			for (int idx = 0; idx < pending.size(); ++idx) {
				Commodity.removeCommodity((String) pending.get(idx));
			}
		}
	}

	public static PortfolioManager getAllPortfolio() {
		return buildAllPortfolio(false);
	}

	/**
	 * Locks the symbols list and then the items list, in that order. flag forces the ranked merge
	 * even in Taiwan builds. In the US market the ^IXIC item's rank is set on the shared ListItem
	 * object, so its owning portfolio sees the new rank too.
	 */
	public static PortfolioManager buildAllPortfolio(boolean flag) {
		synchronized (allPortfolio.symbols) {
			allPortfolio.symbols.clear();
			if (!Quadetec.isTaiwanMarket() || Quadetec.isStrategy() || Quadetec.isAppProduct() || Quadetec.isTrend() || flag) {
				synchronized (allPortfolio.items) {
					allPortfolio.items.clear();
					for (PortfolioManager portfolio : portfolios) {
						List list_item = portfolio.items;
						for (Iterator it = list_item.iterator(); it.hasNext();) {
							ListItem elem = (ListItem) it.next();
							if (!allPortfolio.items.contains(elem)) {
								if (Quadetec.isUsMarket()) {
									if ("^IXIC:US".equals(elem.getName())) {
										elem.setRank(-32768);
									}
								}
								allPortfolio.items.add(elem);
							}
						}
					}
					Collections.sort(allPortfolio.items, new ItemRankSortComparator());
					// Symbols are read from a copy of the sorted items.
					List<ListItem> copy = new ArrayList<ListItem>(allPortfolio.items);
					for (ListItem elem : copy) {
						allPortfolio.symbols.add(elem.getName());
					}
				}
			} else {
				for (PortfolioManager portfolio : portfolios) {
					List list_sym = portfolio.symbols;
					for (Iterator sym_it = list_sym.iterator(); sym_it.hasNext();) {
						String sym = (String) sym_it.next();
						if (!allPortfolio.symbols.contains(sym)) {
							allPortfolio.symbols.add(sym);
						}
					}
				}
			}
		}
		return allPortfolio;
	}

	/**
	 * Regions not listed allow every market. Example: in the US region the codes "TW", "SS", "SZ"
	 * and "HK" are rejected.
	 */
	public static boolean isMarketAllowed(String marketCode) {
		switch (Quadetec.getMarketRegion()) {
		case US:
			return !marketCode.equals("TW") && !marketCode.equals("SS")
					&& !marketCode.equals("SZ") && !marketCode.equals("HK");
		case CN:
			return !marketCode.equals("TW") && !marketCode.equals("US")
					&& !marketCode.equals("HK");
		case TW:
			return !marketCode.equals("US") && !marketCode.equals("SS")
					&& !marketCode.equals("SZ") && !marketCode.equals("HK");
		default:
		}
		return true;
	}

	/**
	 * Created on first use by several methods and closed with close2 after each use; the same
	 * object is reused afterwards.
	 */
	static NotifyConditionDb notifyDb;

	private static final PortfolioDatabase portfolioDb;

	/**
	 * Synchronized map of per-symbol data. Entries are created by loadSymbol and removed by
	 * unloadSymbol or dropSymbolCache.
	 */
	public static Map<String, StockEntry> itemCache;

	/**
	 * Insertion-ordered set of every symbol in any portfolio, so refreshActiveSymbols can take the
	 * first N in the order they were added.
	 */
	public static Set allSymbols;

	private static Set pendingSymbols;

	/**
	 * Symbols subscribed on the capped path, never more than the maximum item count.
	 */
	static Set activeSymbols;

	private static PortfolioManager allPortfolio;

	private static NewsManager appSettings;

	/**
	 * Filled by the static block. Its list position is the 1-based index minus one when names come
	 * from defaults.
	 */
	public static final List<PortfolioManager> portfolios;

	private static Cursor portfolioCursor = null;

	private static Cursor itemsCursor = null;

	static List pendingDeletions;

	private static List filteredSymbols;

	private static List sourceSymbols;

	private static final String TABLE_ITEMS_OF_PORTFOLIO = "itemsOfPortfolio";

	private static final String ItemId = "itemId";

	private static final String ItemPortfolioIndex = "itemPortfolioIndex";

	/**
	 * The order column holds rank values from addItem and plain positions after any save; saving
	 * overwrites the ranks.
	 */
	private static final String ItemRanking = "itemportfolioOrder";

	private static final String TABLE_PORTFOLIOS = "portfolios";

	private static final String PortfolioName = "portfolioName";

	private static final String PortfolioIndexColumn = "portfolioIndex";

	static {
		// The sets, lists and slot arrays must exist before the database load below, because
		// addItem and seedDefaultItems use them.
		currentPortfolio = null;
		defaultSymbol = resolveDefaultSymbol(Quadetec.getMarketRegion().toString());
		itemCache = Collections
				.synchronizedMap(new HashMap());
		allSymbols = Collections.synchronizedSet(new LinkedHashSet());
		pendingSymbols = Collections.synchronizedSet(new HashSet());
		activeSymbols = Collections.synchronizedSet(new HashSet());
		portfolioCursor = null;
		itemsCursor = null;
		pendingDeletions = new ArrayList();
		filteredSymbols = null;
		sourceSymbols = null;
		allPortfolio = null;
		appSettings = NewsManager.getInstance();
		portfolios = new ArrayList<PortfolioManager>();
		portfolioCursor = null;
		primarySymbol = "";
		secondarySymbol = "";
		quaternarySymbol = "";
		tertiarySymbol = "";
		slotSymbols = null;
		altSlotSymbols = null;
		currentPortfolio = null;
		selectedSymbol = "";
		pendingSymbol = "";
		cachedSymbol = "";
		slotSymbols = new String[6];
		for (int i = 0; i < 6; ++i) {
			slotSymbols[i] = "";
		}

		altSlotSymbols = new String[6];
		for (int i = 0; i < 6; ++i) {
			altSlotSymbols[i] = "";
		}

		// Falls back to the current activity when no application context was set before the class
		// was first used.
		if (Quadetec.getAppContext() == null) {
			Quadetec.setAppContext(ParentActivity.getCurrentActivity());
		}
		portfolioDb = new PortfolioDatabase(Quadetec.getAppContext(),
				"portfolio");
		portfolioCursor = portfolioDb.queryTable(TABLE_PORTFOLIOS);
		int n = 0;
		int m = 0;
		if (portfolioCursor != null) {
			n = portfolioCursor.getCount();
		}
		// m is the size of the default name list for this edition; n is the number of stored
		// portfolio rows.
		if (Quadetec.isFreeEdition()) {
			m = Quadetec.getAppContext().getResources().getStringArray((ResourceIds.default_portfolio_names_free)).length;
		} else {
			m = Quadetec.getAppContext().getResources().getStringArray((ResourceIds.default_portfolio_names)).length;
		}

		// An empty table or a count mismatch rebuilds the list from the defaults with indices
		// 1..m, discarding stored names. Example: 5 stored rows and 6 default names give 6 default
		// portfolios.
		if (n == 0 || (m != n)) {
			if (Quadetec.getAppContext() != null) {
				String[] defaultNames = null;
				if (Quadetec.isFreeEdition()) {
					defaultNames = Quadetec.getAppContext().getResources().getStringArray((ResourceIds.default_portfolio_names_free));
				} else {
					defaultNames = Quadetec.getAppContext().getResources().getStringArray((ResourceIds.default_portfolio_names));
				}
				int count = 1;
				for (String elem : defaultNames) {
					PortfolioManager portfolio = new PortfolioManager(count, elem);
					portfolios.add(portfolio);
					++count;
				}
			}
		} else {
			portfolioCursor.moveToFirst();
			while (!portfolioCursor.isAfterLast()) {
				// Column 0 is the index and column 1 the name. US builds outside Trend keep only
				// portfolios with index 5 or less.
				int mgrIdx = portfolioCursor.getInt(0);
				String mgrName = portfolioCursor.getString(1);
				if (Quadetec.isUsMarket() && !Quadetec.isTrend()) {
					if (mgrIdx <= 5) {
						PortfolioManager portfolio = new PortfolioManager(mgrIdx,
								mgrName);
						portfolios.add(portfolio);
					}
				} else {
					PortfolioManager portfolio = new PortfolioManager(mgrIdx, mgrName);
					portfolios.add(portfolio);
				}
				portfolioCursor.moveToNext();
			}
		}
		// The combined portfolio is created once; getAllPortfolio and buildAllPortfolio rely on it
		// existing.
		allPortfolio = new PortfolioManager(99, Quadetec.getAppContext().getResources().getString((StringIds.portfolio_all)));
		if (portfolioCursor != null) {
			portfolioCursor.close();
		}
		// Needs at least one portfolio; get(0) throws IndexOutOfBoundsException when the list is
		// empty.
		currentPortfolio = portfolios.get(0);
		itemsCursor = portfolioDb.queryTable(TABLE_ITEMS_OF_PORTFOLIO);
		int itemCount = 0;
		if (itemsCursor != null) {
			itemCount = itemsCursor.getCount();
		}
		// An empty item table triggers default seeding. Otherwise, when alerts are disabled,
		// duplicate rows are removed first and the table is queried again.
		if (itemCount == 0) {
			seedDefaultItems();
		} else {
			if (!Quadetec.isAlertEnabled()) {
				itemsCursor = portfolioDb.queryDuplicateItems();
				if (itemsCursor != null) {
					portfolioDb.removeDuplicates(itemsCursor);
				}
				itemsCursor = portfolioDb.queryTable(TABLE_ITEMS_OF_PORTFOLIO);
			}
			itemsCursor.moveToFirst();
			while (!itemsCursor.isAfterLast()) {
				String itemSymbol = itemsCursor.getString(0);
				int portfoIndex = itemsCursor.getInt(1);
				// Stored indices are 1-based. Rows with an empty symbol or an index beyond the
				// list are skipped.
				if (itemSymbol.compareTo("") != 0 && portfoIndex <= portfolios.size()) {
					portfolios.get(portfoIndex - 1).addItem(itemSymbol);
				}
				itemsCursor.moveToNext();
			}
		}
		if (itemsCursor != null) {
			itemsCursor.close();
		}
		// The portfolios table is rewritten from the in-memory list so it matches exactly what was
		// loaded or created.
		portfolioDb.delete(TABLE_PORTFOLIOS, null);
		for (PortfolioManager portfolio : portfolios) {
			try {
				ContentValues prefValues = new ContentValues();
				prefValues.put(PortfolioIndexColumn, portfolio.portfolioIndex);
				prefValues.put(PortfolioName, portfolio.portfolioName);
				portfolioDb.insert(TABLE_PORTFOLIOS, prefValues);
			} catch (SQLException exception) {
				exception.getStackTrace();
			}
		}
		// The first symbol of the first portfolio becomes the initial selection; with no symbols
		// the selection stays "".
		if (currentPortfolio.symbols.size() > 0) {
			selectedSymbol = (String) currentPortfolio.symbols.get(0);
		}
		// Registers handlers for command packet 2 and bCommand packet 9 so the watchlist can react
		// to server messages.
		CallbackRegistry.register(PacketType.Command, 2, new WatchlistNotifyHandler());
		CallbackRegistry.register(PacketType.bCommand, 9, new WatchlistUpdateHandler());
	}
}
