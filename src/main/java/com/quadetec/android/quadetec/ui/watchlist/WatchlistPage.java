/*
 * Builds and drives a stock watchlist screen: it inflates a layout, fills two linked list adapters
 * (a fixed name column and a horizontally scrolling data column) from the chosen portfolio's
 * symbols, and keeps them scroll-synchronised. Column headers change the static sort column and
 * direction; sortStocks reorders the shared symbol list in place, puts index symbols first, and
 * refreshes both adapters on the UI thread. Portfolio choice flows through
 * WatchlistState.selectedIndex and PortfolioIndex, where 0 or 99 means all portfolios. The
 * constructor must run initViews before resetSortHeaders and refreshAll. The quote status listener
 * is registered on construction and resume and cleared on pause. Dialogs handle portfolio
 * selection, renaming and removal, and a tapped row opens FragmentTabActivity for that symbol.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.cache.Period;
import com.quadetec.android.quadetec.data.format.AppUtil;
import com.quadetec.android.quadetec.data.format.PreferenceStore;
import com.quadetec.android.quadetec.data.format.SecurityType;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.stock.Commodity;
import com.quadetec.android.quadetec.data.tick.QuoteData;
import com.quadetec.android.quadetec.data.tick.StatusListener;
import com.quadetec.android.quadetec.ui.fragment.FragmentTabActivity;
import com.quadetec.android.quadetec.ui.fragment.TabFragment;
import com.quadetec.android.quadetec.ui.ta.ChartActionPanel;
import com.quadetec.android.quadetec.ui.ta.trendlinechart;
import com.quadetec.android.quadetec.ui.util.FakeSpinnerButton;
import com.quadetec.android.quadetec.ui.util.FontFitTextView;
import com.quadetec.android.quadetec.ui.util.SyncScrollListener;
import com.quadetec.android.quadetec.ui.util.ListViewHeadScroll;
import com.quadetec.android.quadetec.ui.util.ListViewScroll;
import com.quadetec.android.quadetec.ui.util.MainButton;
import com.quadetec.android.quadetec.ui.util.ToastUtil;
import com.quadetec.android.quadetec.ui.util.ListDialogBuilder;
import com.quadetec.android.quadetec.ui.util.CustomDialogBuilder;
import com.quadetec.android.resources.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class WatchlistPage extends Activity {
	/**
	 * Column codes stored in sortColumn. The integers passed to TabClickListener in initViews use
	 * the same numbering, so the recent-rise header passes 3.
	 */
	private static final int SORT_SYMBOL = 0;
	private static final int SORT_DEAL = 1;
	private static final int SORT_UP_RATIO = 2;
	private static final int SORT_RECENT_RISE = 3;
	private static final int SORT_YESTERDAY_VOL = 4;
	private static final int SORT_TOTAL_VOL = 5;
	private static final int SORT_TRACK_RATIO = 6;

	/**
	 * These flags are static, so every instance shares them. firstLoad is true only until the
	 * first refresh; onResume uses it to choose between a full reload and an adapter notify.
	 */
	public static boolean visible = true;
	/**
	 * The sort state is static, so a column and direction chosen earlier carry over to a newly
	 * built page. updateSortArrows reads lastSortColumn to restore the arrow of the column that
	 * was previously active.
	 */
	static boolean sortAscending = true;
	static int sortColumn = SORT_SYMBOL;
	static int lastSortColumn = 0;
	public static boolean resumed = false;
	public static boolean firstLoad = true;
	/**
	 * Filled from the NotifyConditionDb long-code and short-code lists. The static initializer
	 * sets both to empty lists, so they are non-null even before any page is built.
	 */
	public static List notifyConditions;
	public static List alertConditions;

	ListView mainListView;
	ListView nameListView;
	ListViewHeadScroll headScroll;
	/**
	 * Both adapters display the same symbol list. The name-column adapter is built with the extra
	 * true flag, and each adapter is set as the other's delegate.
	 */
	WatchlistAdapter mainAdapter;
	WatchlistAdapter nameAdapter;
	FakeSpinnerButton portfolioNameButton;
	ListViewScroll itemScroll;
	ImageView removeButton;
	ImageView addButton;
	ImageView thirdButton;
	ImageView searchButton;
	ImageButton removeAllButton;
	FontFitTextView headSymbolText;
	FontFitTextView dealText;
	FontFitTextView raiseText;
	FontFitTextView upRatioText;
	FontFitTextView totalVolText;
	FontFitTextView yesterdayVolText;
	FontFitTextView trackRatioText;
	FontFitTextView dealArrow;
	FontFitTextView raiseArrow;
	FontFitTextView upRatioArrow;
	FontFitTextView totalVolArrow;
	FontFitTextView yesterdayVolArrow;

	SyncScrollListener scrollSync;
	/**
	 * Index 0 holds the "all" label, and index i holds the name of portfolio i-1, matching
	 * WatchlistState.selectedIndex.
	 */
	String[] portfolioNames;
	/**
	 * Loaded from resources. refreshPortfolioNames then overwrites entries from index 1 onward
	 * with prefix + portfolio name + suffix.
	 */
	String[] defaultPortfolioNames;
	private String portfolioPrefix;
	private String portfolioSuffix;
	Dialog currentDialog;
	Context context;
	ArrayList addedStockCodes;
	Watchlist_ActionPlan actionPlan;
	/**
	 * This is the symbol list both adapters show, and it is also the lock for sortStocks and
	 * postNotifyDataChanged. It must be non-null before either of them runs, which
	 * refreshPortfolioNames ensures through getPortfolioStocks(true).
	 */
	List portfolioStocks;
	AlertDialog portfolioDialog;
	EditText editField;
	List editFields;
	Activity activity;

	String placeholder;

	FontFitTextView selectedHeader;

	/**
	 * The handler is bound to the thread that constructs the page. onResume posts refreshTask
	 * through it.
	 */
	private Handler handler = new Handler();

	/**
	 * Field initializers run in declaration order, so self is already set when the listener and
	 * runnable fields further down are created with it.
	 */
	WatchlistPage self = this;

	static {
		notifyConditions = new ArrayList();
		alertConditions = new ArrayList();
	}

	boolean removeMode = false;
	boolean thirdMode = false;
	boolean multiSelect = false;

	/**
	 * The database is opened on demand; close2 is called after each read of the condition lists.
	 */
	NotifyConditionDb conditionDb;

	public WatchlistPage(Context context,
			Watchlist_ActionPlan watchlist_actionPlan) {

		// editFields must exist before showRenameDialog clears and refills it.
		editFields = new ArrayList();

		this.actionPlan = watchlist_actionPlan;
		firstLoad = true;

		activity = (Activity) context;
		this.context = context;
		// The layout is inflated with no parent and is exposed through getRootView.
		rootView = ((LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.quoted_watchlist_view, null);
		defaultPortfolioNames = activity.getResources().getStringArray(
				R.array.default_portfolio_names_dialog);

		// Slices the second resource name into a prefix and suffix that wrap each portfolio name.
		// In the trend US case a 14-character entry gives a 6-character prefix (14 - 8) and no
		// suffix. Otherwise the prefix is characters 0–4 and the suffix runs from character 8,
		// dropping 5–7. The entry needs at least 8 characters, or substring throws.
		if (Quadetec.isTrend() && Quadetec.isUsMarket()) {
			portfolioPrefix = defaultPortfolioNames[1].substring(0,
					defaultPortfolioNames[1].length() - 8);
			portfolioSuffix = "";
		} else {
			portfolioSuffix = defaultPortfolioNames[1].substring(8);
			portfolioPrefix = defaultPortfolioNames[1].substring(0, 5);
		}

		// The views must be found first, because resetSortHeaders and refreshAll touch the header
		// texts and adapters.
		initViews();
		this.resetSortHeaders();
		QuoteData.setStatusListener(dataListener);
		refreshAll();

		firstLoad = false;

		// Loads both condition lists from the db_NotifyAndAlertCondition database, then closes it.
		if (conditionDb == null) {
			conditionDb = new NotifyConditionDb(activity,
					"db_NotifyAndAlertCondition");

			notifyConditions = conditionDb.listLongCodes();
			alertConditions = conditionDb.listShortCodes();
			conditionDb.close2();
		} else {
			notifyConditions = conditionDb.listLongCodes();
			alertConditions = conditionDb.listShortCodes();
			conditionDb.close2();
		}

	}

	/**
	 * Maps PortfolioIndex to a dialog position. 99 (all portfolios) becomes 0; any other index n
	 * becomes n + 1, so index 2 gives 3.
	 */
	final int getSelectedPortfolioPosition() {
		int currIndex = -1;
		if (PortfolioIndex.getCurrentPorfolioIndex() == 99) {
			currIndex = 0;
		} else {
			currIndex = PortfolioIndex.getCurrentPorfolioIndex() + 1;
		}
		return currIndex;
	}

	@Override
	public void onResume() {
		visible = true;
		resumed = true;
		// Schedules refreshTask 30000 ms (30 s) after each resume.
		handler.postDelayed(refreshTask, 30000L);

		// A condition list is re-read from the database only when it has become null; a list that
		// is already loaded is kept.
		if (notifyConditions == null) {
			if (conditionDb == null) {
				conditionDb = new NotifyConditionDb(activity,
						"db_NotifyAndAlertCondition");
			}
			notifyConditions = conditionDb.listLongCodes();
			conditionDb.close2();
		}
		if (alertConditions == null) {
			if (conditionDb == null) {
				conditionDb = new NotifyConditionDb(activity,
						"db_NotifyAndAlertCondition");
			}
			alertConditions = conditionDb.listShortCodes();
			conditionDb.close2();
		}

		// Re-registered here because onPause clears the listener.
		QuoteData.setStatusListener(dataListener);

		// On the first load the data is fully rebuilt; later resumes only ask the adapters to
		// redraw.
		if (firstLoad) {
			refreshAll();
		} else {
			runOnUiThread(new NotifyDataChangedRunnable(self));
		}

		// Posted to the list view so the visible-range update runs after pending layout.
		mainListView.post(new UpdateVisibleRangeRunnable(self));

		firstLoad = false;

	}

	@Override
	public void onPause() {
		resumed = false;
		// Clearing the listener stops quote updates from reaching this page while it is paused.
		QuoteData.setStatusListener(null);

		// For the LPCB source, UpdateSymbolsRunnable runs 60 * 1000 = 60000 ms (one minute) after
		// pausing.
		if (Quadetec.isLpcbSource()) {
			new Handler().postDelayed(new UpdateSymbolsRunnable(self),
					60 * 1000);
		}
	}

	/**
	 * The order matters: refreshPortfolioNames fixes selectedIndex and fills portfolioStocks, and
	 * only then can reloadWatchlist sort it.
	 */
	public void refreshAll() {
		refreshPortfolioNames();
		reloadWatchlist();
	}

	private void initViews() {
		itemScroll = (ListViewScroll) rootView
				.findViewById(R.id.linear_item_scroll);
		nameListView = (ListView) rootView
				.findViewById(R.id.listview_stockName);

		headScroll = (ListViewHeadScroll) rootView
				.findViewById(R.id.Q98T_Watchlist_listViewHeadScroll);
		mainListView = (ListView) rootView.findViewById(R.id.mlistview);
		// The two adapters point at each other so that a change in one can reach the other.
		mainAdapter = new WatchlistAdapter(activity, self);
		nameAdapter = new WatchlistAdapter(activity, self, true);

		mainAdapter.setDelegateAdapter(nameAdapter);
		nameAdapter.setDelegateAdapter(mainAdapter);

		nameListView.setAdapter(nameAdapter);

		// The head scroll owns the data list view, and that list view gets mainAdapter both as its
		// adapter and as its scroll listener.
		headScroll.setListView(mainListView);
		headScroll.getListView().setAdapter(mainAdapter);
		headScroll.getListView().setOnScrollListener(mainAdapter);
		headScroll.setListViewScroll(itemScroll);
		itemScroll.setListViewHeadScroll(getHeadScroll());
		itemScroll.setOnScrollListener(new EmptyScrollListener(self));

		// mainListView's scroll listener is replaced here with scrollSync, which keeps the two
		// columns aligned row for row.
		scrollSync = new SyncScrollListener();

		scrollSync.setLeftList(mainListView);
		scrollSync.setRightList(nameListView);
		scrollSync.setLeftAdapter(mainAdapter);
		scrollSync.setRightAdapter(nameAdapter);

		mainListView.setOnScrollListener(scrollSync);

		nameListView.setOnScrollListener(scrollSync);

		mainAdapter.setHeadScroll(headScroll);

		setItemClickListeners();

		// The setting button is hidden but still receives the shared click listener.
		settingButton = (ImageView) rootView
				.findViewById(R.id.setting_q98k);
		settingButton.setVisibility(View.GONE);
		portfolioNameButton = (FakeSpinnerButton) rootView
				.findViewById(R.id.portflio_name);
		settingButton.setOnClickListener(clickListener);
		portfolioNameButton.setOnClickListener(clickListener);

		if (Quadetec.isTrend()) {
			portfolioNameButton.setTextColor(Color.BLACK);
		}

		headSymbolText = (FontFitTextView) rootView
				.findViewById(R.id.Q98T_Watchlist_head_symbol);
		dealText = (FontFitTextView) rootView
				.findViewById(R.id.Q98T_Watchlist_item1_deal);
		raiseText = (FontFitTextView) rootView
				.findViewById(R.id.Q98T_Watchlist_item1_raise);
		upRatioText = (FontFitTextView) rootView
				.findViewById(R.id.Q98T_Watchlist_item1_upRation);
		totalVolText = (FontFitTextView) rootView
				.findViewById(R.id.Q98T_Watchlist_item1_total_vol);
		yesterdayVolText = (FontFitTextView) rootView
				.findViewById(R.id.Q98T_Watchlist_item1_yesterday_vol);
		trackRatioText = (FontFitTextView) rootView
				.findViewById(R.id.Q98T_Watchlist_item1_trackRation);

		dealArrow = (FontFitTextView) rootView
				.findViewById(R.id.Q98T_Watchlist_item1_deal_arrow);
		raiseArrow = (FontFitTextView) rootView
				.findViewById(R.id.Q98T_Watchlist_item1_raise_arrow);
		upRatioArrow = (FontFitTextView) rootView
				.findViewById(R.id.Q98T_Watchlist_item1_upRation_arrow);
		totalVolArrow = (FontFitTextView) rootView
				.findViewById(R.id.Q98T_Watchlist_item1_total_vol_arrow);
		yesterdayVolArrow = (FontFitTextView) rootView
				.findViewById(R.id.Q98T_Watchlist_item1_yesterday_vol_arrow);

		// Each header passes its column code to TabClickListener: symbol 0, deal 1, up ratio 2,
		// rise 3, yesterday volume 4, total volume 5.
		headSymbolText.setOnClickListener(new TabClickListener(this, 0));
		dealText.setOnClickListener(new TabClickListener(this, 1));
		upRatioText.setOnClickListener(new TabClickListener(this, 2));
		raiseText.setOnClickListener(new TabClickListener(this, 3));
		yesterdayVolText.setOnClickListener(new TabClickListener(this, 4));
		totalVolText.setOnClickListener(new TabClickListener(this, 5));

		// The arrows pass the same codes as their headers, so tapping an arrow acts like tapping
		// its header text.
		dealArrow.setOnClickListener(new TabClickListener(this, 1));
		upRatioArrow.setOnClickListener(new TabClickListener(this, 2));
		raiseArrow.setOnClickListener(new TabClickListener(this, 3));
		yesterdayVolArrow.setOnClickListener(new TabClickListener(this, 4));
		totalVolArrow.setOnClickListener(new TabClickListener(this, 5));

		removeAllButton = (ImageButton) rootView
				.findViewById(R.id.Head_remove_all);
		removeAllButton.setOnClickListener(new ShowOptionsDialogListener(self));

		addButton = (ImageView) rootView.findViewById(R.id.bt_add);
		thirdButton = (ImageView) rootView
				.findViewById(R.id.bt_3);
		searchButton = (ImageView) rootView
				.findViewById(R.id.bt_search);
		removeButton = (ImageView) rootView
				.findViewById(R.id.bt_remove);
		removeButton.setOnClickListener(clickListener);
		addButton.setOnClickListener(clickListener);
		thirdButton.setOnClickListener(clickListener);
		searchButton.setOnClickListener(clickListener);

		// Starts the scrollable columns at the left edge.
		headScroll.scrollTo(0, 0);
		headScroll.setOnTouchListener(new MarqueeTouchListener(self));

	}

	/**
	 * Formatting with an empty string fills the message's placeholder with nothing. OK sits in the
	 * negative-button slot and runs DeleteConfirmListener; Cancel sits in the positive slot and
	 * clears the selection.
	 */
	public void showRemoveConfirmDialog() {
		String message;
		message = String.format(context.getResources().getString(
				R.string.Alertremoveportfolioitem_trashcan), "");

		CustomDialogBuilder dialogBuilder = new CustomDialogBuilder(context,
				R.style.BaseDialogTheme);
		dialogBuilder.setTitleText(context.getResources().getString(
				R.string.q98_menu3_1));
		dialogBuilder.setMessageText(message);
		dialogBuilder.setNegativeButton(context.getResources().getString(
				R.string.ok_btn), new DeleteConfirmListener(self));
		dialogBuilder.setPositiveButton(context.getResources().getString(
				R.string.alert_dialog_cancel),
				new ClearSelectionDialogListener(self));
		currentDialog = dialogBuilder.create();
		currentDialog.show();
	}

	/**
	 * The cache entry is read before removal so the toast can still show the display name; no
	 * toast is shown when the entry is missing.
	 */
	public void removeStock(String symbol) {
		StockEntry pi = (StockEntry) PortfolioManager.itemCache
				.get(symbol);
		PortfolioManager.getCurrentPortfolio()
				.removeItemWithConfirm(symbol, false);

		if (pi != null) {
			ToastUtil.show(
					context,
					context.getResources().getString(R.string.remove) + " "
							+ pi.getDisplayName()
							+ " "
							+ context.getResources().getString(R.string.at)
							+ " "
							+ PortfolioManager.getCurrentPortfolio().getPortfolioName());
		}

		// The symbol's notify entry is removed in every case. With alerts enabled, the stored
		// WatchListNotifyCondition rows are deleted only when containsInAnyPortfolio returns
		// false. Without alerts they are always deleted.
		WiselyNotifySetting.removeNotify(symbol);
		if (Quadetec.isAlertEnabled()) {
			boolean isStockRemoved = PortfolioManager
					.containsInAnyPortfolio(symbol);
			if (!isStockRemoved) {

				WiselyNotifySetting.removeNotify(symbol);
				WiselyNotifySetting.conditionStore.deleteByCommodity(
						"WatchListNotifyCondition", symbol);
			}
		} else {
			WiselyNotifySetting.removeNotify(symbol);
			WiselyNotifySetting.conditionStore.deleteByCommodity(
					"WatchListNotifyCondition", symbol);
		}

	}

	/**
	 * Forwards the flag to postUpdateList, which applies it on the UI thread.
	 */
	static void setRemoveMode(WatchlistPage page, boolean listChanged) {
		page.postUpdateList(listChanged);
	}

	/**
	 * Forwards the flag to postUpdateHeaders, which applies it on the UI thread.
	 */
	static void setThirdMode(WatchlistPage page, boolean highlightAll) {
		page.postUpdateHeaders(highlightAll);
	}

	/**
	 * Selection-mode changes are run on the UI thread, so callers on other threads can use this
	 * method.
	 */
	void postUpdateList(boolean listChanged) {
		runOnUiThread(new SetSelectionModeRunnable(self, listChanged));
	}

	private void postUpdateHeaders(boolean highlightAll) {
		runOnUiThread(new UpdateSelectionRunnable(self, highlightAll));
	}

	/**
	 * Taps in the name column go to WatchlistItemClickListener; taps in the data columns go to
	 * WatchlistItemOpenListener.
	 */
	private void setItemClickListeners() {
		nameListView.setOnItemClickListener(new WatchlistItemClickListener(
				self));

		headScroll.getListView().setOnItemClickListener(
				new WatchlistItemOpenListener(self));
	}

	/**
	 * Creates the list on first use. Duplicates are kept, so adding a symbol twice stores it
	 * twice.
	 */
	public void addStockCode(String symbol) {
		if (addedStockCodes == null) {
			addedStockCodes = new ArrayList();
		}
		addedStockCodes.add(symbol);
	}

	/**
	 * Removes one occurrence; does nothing when the list was never created.
	 */
	public void removeStockCode(String symbol) {
		if (addedStockCodes != null && addedStockCodes.contains(symbol)) {
			addedStockCodes.remove(symbol);
		}
	}

	/**
	 * The symbol must be in PortfolioManager.itemCache, or the display-name lookup throws. The chart
	 * period is forced back to daily both in memory and in preferences.
	 */
	public void openStockDetail(String symbol) {
		TabFragment.chartPeriod = Period.DAILY;
		PreferenceStore store = PreferenceStore.getInstance(activity);
		store.setPeriod(Period.DAILY.name());

		Bundle extras = new Bundle();
		// Publishes the current display order so the chart screen uses the same symbol sequence.
		PortfolioManager.setFilteredSymbols(portfolioStocks);

		extras.putString("StockName",
				((StockEntry) PortfolioManager.itemCache
						.get(symbol)).getDisplayName());
		extras.putString("Id", symbol);
		PortfolioManager.selectSymbol(symbol);

		TabFragment.openFromWatchlist = true;

		if (isLandscape(this.context)) {
			extras.putString("action_isLandscape", "1:0");
		}

		StockEntry pi = (StockEntry) PortfolioManager.itemCache.get(symbol);
		// Packs today's date with Calendar.MONTH as returned, which is zero-based, and compares
		// the result with the entry's getLastTime.
		Calendar calendar = Calendar.getInstance();
		int date = AppUtil.packDate(calendar.get(Calendar.YEAR),
				calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
		Log.e("jordan4", "pi.getShowTrendLine()"
				+ pi.isSelected());

		extras.putString(FragmentTabActivity.fromWatchlistKey, "  ");
		// An entry flagged selected with today's time opens, in trend builds, the DIY function
		// with getSortIndex as the trend line count. Any other entry gets the Location extra and
		// has its selected flag cleared.
		if (pi.isSelected() && pi.getLastTime() == date) {
			if (Quadetec.isTrend()) {
				extras.putString("curfun", "DIY");
				extras.putInt("TrendLineCount",
						pi.getSortIndex());
				Log.e("jordan4", "pi.getTrendLineCount()"
						+ pi.getSortIndex());
				extras.putString(FragmentTabActivity.trendLineModeKey, "1:5");
			}
		} else {
			extras.putString("Location", "1:0");
			pi.setSelected(false);
			if (Quadetec.isTrend()) {
				extras.putBoolean(FragmentTabActivity.newHighLowDrawKey, false);
			}
		}

		// Resets static chart state before launching, so the chart screen reloads and leaves
		// delete mode.
		ChartActionPanel.needsReload = true;
		trendlinechart.deleteMode = false;
		activity.startActivity(new Intent(activity, FragmentTabActivity.class)
				.putExtras(extras));

	}

	public View getRootView() {
		return rootView;
	}

	/**
	 * Reloads or re-sorts the list without the sort flag that later reaches the refresh task.
	 */
	final void reloadWatchlist() {
		sortStocks(false);
	}

	/**
	 * Sorting by symbol reloads the list in portfolio order. Any other column splits the list into
	 * index symbols and the rest, sorts each part, and rebuilds the list in place with index
	 * symbols first. Symbols missing from Commodity.cacheHolder go into the non-index part. Any
	 * mixed-index flag sends index symbols into the non-index part as well.
	 */
	private void sortStocks(boolean sort) {
		synchronized (portfolioStocks) {
			if (sortColumn != SORT_SYMBOL) {
				// index symbols are sorted separately and listed first
				List newsList = new ArrayList();
				List focusIndexList = new ArrayList();
				Commodity stock;

				for (int i = 0; i < portfolioStocks.size(); ++i) {
					stock = (Commodity) Commodity.cacheHolder.get((String) portfolioStocks.get(i));
					if (stock != null && (stock.getCategory() == SecurityType.Index ||
								stock.getCategory() == SecurityType.MarketIndex) &&
								!Quadetec.isMixedIndexSortVariant()
								&& !Quadetec.isMixedIndexSortEdition()
								&& !Quadetec.isMixedIndexSortMarket()
								&& !Quadetec.isMixedIndexSortProduct()
								&& !Quadetec.isMixedIndexSortBrand()) {
						focusIndexList.add((String) portfolioStocks.get(i));
					} else {
						newsList.add((String) portfolioStocks.get(i));
					}
				}

				// The property asks java.util.Arrays for its legacy merge sort instead of TimSort,
				// which can throw IllegalArgumentException for an inconsistent comparator.
				System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
				try {
					// Index symbols use WatchlistSortComparator and the other symbols use
					// SortComparator. If a comparator makes the sort throw
					// IllegalArgumentException, the exception is printed and that part keeps
					// whatever order the sort left.
					Collections.sort(focusIndexList,
							new WatchlistSortComparator(this));
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				}
				try {
					Collections.sort(newsList, new SortComparator(this));
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} finally {
					// calling refresh and display on the UI thread
					sorting = false;
					// The list is cleared and refilled rather than replaced, so the lock and the
					// list object stay the same. With 2 index symbols and 3 others, the index
					// symbols fill positions 0–1 and the rest fill 2–4.
					portfolioStocks.clear();
					int z = 0;
					for (int i = 0; i < focusIndexList.size(); ++i) {
						portfolioStocks.add(i, (String) focusIndexList.get(i));
						z++;
					}
					for (int i = 0; i < newsList.size(); ++i) {
						portfolioStocks.add(z, (String) newsList.get(i));
						z++;
					}
					// The adapters are refreshed on the UI thread first, then the new order is
					// published to PortfolioManager.
					activity.runOnUiThread(new RefreshAdaptersTask(self, sort));
					PortfolioManager.setFilteredSymbols(portfolioStocks);

				}
				return;
			}

			// getPortfolioStocks(true) clears and refills the existing list, so the lock object
			// stays the same.
			portfolioStocks = getPortfolioStocks(true);
			postNotifyDataChanged(sort);
		}
	}

	/**
	 * Tapping the highlighted header flips the direction. A different header starts ascending,
	 * takes the selected state from the old one and becomes selectedHeader. This method does not
	 * change sortColumn; the caller sets it.
	 */
	final void selectSortHeader(FontFitTextView selected,
			FontFitTextView highlighted) {
		if (selected == highlighted) {
			sortAscending = !sortAscending ? true : false;
		} else {
			sortAscending = true;
			selected.setSelected(true);
			if (highlighted != null) {
				highlighted.setSelected(false);
			}
			selectedHeader = selected;
		}

		updateSortArrows();
	}

	/**
	 * Clears every header, then selects the one matching the static sortColumn. SORT_SYMBOL falls
	 * to default, which leaves no header selected and keeps the previous selectedHeader.
	 */
	private void resetSortHeaders() {
		headSymbolText.setSelected(false);
		dealText.setSelected(false);
		raiseText.setSelected(false);
		upRatioText.setSelected(false);
		totalVolText.setSelected(false);
		yesterdayVolText.setSelected(false);
		trackRatioText.setSelected(false);

		switch (sortColumn) {

		case SORT_TOTAL_VOL:
			totalVolText.setSelected(true);
			selectedHeader = totalVolText;
			break;

		case SORT_YESTERDAY_VOL:
			yesterdayVolText.setSelected(true);
			selectedHeader = yesterdayVolText;
			break;

		case SORT_UP_RATIO:
			upRatioText.setSelected(true);
			selectedHeader = upRatioText;
			break;

		case SORT_RECENT_RISE:
			raiseText.setSelected(true);
			selectedHeader = raiseText;
			break;

		case SORT_DEAL:
			dealText.setSelected(true);
			selectedHeader = dealText;
			break;

		case SORT_TRACK_RATIO:
			trackRatioText.setSelected(true);
			selectedHeader = trackRatioText;
			break;
		default:
			break;
		}

		updateSortArrows();
	}

	/**
	 * Gives the active column's arrow the highlight colour. A descending sort shows the arrow_u
	 * string and an ascending sort shows arrow_d. The track-ratio column swaps its header text
	 * instead of an arrow. This method only reads lastSortColumn; it does not update it.
	 */
	private void updateSortArrows() {
		switch (sortColumn) {

		case 0:
			headSymbolText.setText(activity
					.getString(R.string.Q98K_Symbol));
			break;
		case SORT_TOTAL_VOL:
			totalVolArrow.setTextColor(Color.parseColor("#fff100"));
			if (!sortAscending) {
				totalVolArrow.setText(activity.getResources().getString(
						R.string.WatchList_title_arrow_u));
			} else {
				totalVolArrow.setText(activity.getResources().getString(
						R.string.WatchList_title_arrow_d));
			}
			break;

		case SORT_YESTERDAY_VOL:
			yesterdayVolArrow.setTextColor(Color.parseColor("#fff100"));
			if (!sortAscending) {
				yesterdayVolArrow.setText(activity.getResources().getString(
						R.string.WatchList_title_arrow_u));
			} else {
				yesterdayVolArrow.setText(activity.getResources().getString(
						R.string.WatchList_title_arrow_d));
			}
			break;

		case SORT_UP_RATIO:
			upRatioArrow.setTextColor(Color.parseColor("#fff100"));
			if (!sortAscending) {
				upRatioArrow.setText(activity.getResources().getString(
						R.string.WatchList_title_arrow_u));
			} else {
				upRatioArrow.setText(activity.getResources().getString(
						R.string.WatchList_title_arrow_d));
			}
			break;

		case SORT_RECENT_RISE:
			raiseArrow.setTextColor(Color.parseColor("#fff100"));
			if (!sortAscending) {
				raiseArrow.setText(activity.getResources().getString(
						R.string.WatchList_title_arrow_u));
			} else {
				raiseArrow.setText(activity.getResources().getString(
						R.string.WatchList_title_arrow_d));
			}
			break;

		case SORT_DEAL:
			dealArrow.setTextColor(Color.parseColor("#fff100"));
			if (!sortAscending) {
				dealArrow.setText(activity.getResources().getString(
						R.string.WatchList_title_arrow_u));
			} else {
				dealArrow.setText(activity.getResources().getString(
						R.string.WatchList_title_arrow_d));
			}
			break;

		case SORT_TRACK_RATIO:
			if (!sortAscending) {
				trackRatioText.setText(activity.getResources().getString(
						R.string.WatchList_track_chg_u));
			} else {
				trackRatioText.setText(activity.getResources().getString(
						R.string.WatchList_track_chg_d));
			}
			break;
		}
		// When the column has changed, the previous column's arrow goes back to white with the
		// arrow_d text.
		if (lastSortColumn != sortColumn) {
			switch (lastSortColumn) {

			case SORT_TOTAL_VOL:
				totalVolArrow.setTextColor(Color.parseColor("#ffffff"));
				totalVolArrow.setText(activity.getResources().getString(
						R.string.WatchList_title_arrow_d));
				break;

			case SORT_YESTERDAY_VOL:
				yesterdayVolArrow.setTextColor(Color.parseColor("#ffffff"));
				yesterdayVolArrow.setText(activity.getResources().getString(
						R.string.WatchList_title_arrow_d));
				break;

			case SORT_UP_RATIO:
				upRatioArrow.setTextColor(Color.parseColor("#ffffff"));
				upRatioArrow.setText(activity.getResources().getString(
						R.string.WatchList_title_arrow_d));
				break;

			case SORT_RECENT_RISE:
				raiseArrow.setTextColor(Color.parseColor("#ffffff"));
				raiseArrow.setText(activity.getResources().getString(
						R.string.WatchList_title_arrow_d));
				break;

			case SORT_DEAL:
				dealArrow.setTextColor(Color.parseColor("#ffffff"));
				dealArrow.setText(activity.getResources().getString(
						R.string.WatchList_title_arrow_d));
				break;

			case SORT_TRACK_RATIO:
				trackRatioText.setText(activity.getResources().getString(
						R.string.WatchList_title_arrow_d));
				break;
			}
		}

	}

	/**
	 * Posted from onResume 30 s after each resume.
	 */
	private Runnable refreshTask = new ResetMarqueeRunnable(self);

	private void loadPortfolioItems() {
		// The list is created once, then cleared and refilled, so the same object is kept across
		// reloads.
		if (portfolioStocks == null) {
			portfolioStocks = new ArrayList();
		}

		portfolioStocks.clear();

		// selectedIndex 0 means all portfolios. Otherwise it is the portfolio index plus one, so 3
		// reads PortfolioManager.portfolios.get(2).
		if (WatchlistState.selectedIndex == 0) { // 0=ALL
			PortfolioManager allPortfolio = PortfolioManager
					.buildAllPortfolio(true);
			portfolioStocks.addAll(allPortfolio.symbols);

		} else {
			PortfolioManager selectedPortfolio = (PortfolioManager) PortfolioManager.portfolios
					.get(WatchlistState.selectedIndex - 1);
			portfolioStocks.addAll(selectedPortfolio.symbols);
		}
	}

	/**
	 * With true the list is reloaded from the selected portfolio. With false the current contents
	 * are returned as they are, which is null before the first load.
	 */
	public List getPortfolioStocks(boolean clear) {
		if (clear)
			loadPortfolioItems();
		return portfolioStocks;
	}

	final void refreshPortfolioNames() {
		// The array holds one extra slot for the "all" entry, so 3 portfolios give 4 names.
		portfolioNames = new String[1 + PortfolioManager.portfolios
				.size()];
		portfolioNames[0] = activity.getResources().getString(
				R.string.all_item);
		int i = 1;
		for (PortfolioManager pf : (List<PortfolioManager>) PortfolioManager.portfolios) {
			portfolioNames[i] = pf.getPortfolioName();
			defaultPortfolioNames[i] = portfolioPrefix + portfolioNames[i]
					+ portfolioSuffix;
			i++;
		}
		// selected index 0 means all portfolios, otherwise portfolio index + 1
		if (WatchlistState.selectedIndex == 0) {
			PortfolioIndex.setCurrentPorfolioIndex(99);
		}
		// PortfolioIndex decides the selection. Current index 1 gives selectedIndex 2, and the
		// button then shows portfolioNames[2].
		if (PortfolioIndex.getCurrentPorfolioIndex() == 99) {
			WatchlistState.selectedIndex = 0;
		} else {
			WatchlistState.selectedIndex = PortfolioIndex.getCurrentPorfolioIndex() + 1;
		}
		portfolioNameButton.setText(portfolioNames[WatchlistState.selectedIndex]);
		// Each call with true reloads the list, so both adapters receive freshly loaded contents.
		mainAdapter.setItemsQuietly(getPortfolioStocks(true));
		nameAdapter.setItemsQuietly(getPortfolioStocks(true));
	}

	/**
	 * Shows the names as a single-choice list with the current selection checked, then adds a
	 * rename button to the dialog header.
	 */
	final void showPortfolioSelector() {
		ViewGroup headerView = createGroupHeader();

		ListDialogBuilder backupBuilder = new ListDialogBuilder(
				context);
		portfolioDialog = backupBuilder.showSingleChoice(headerView, portfolioNames,
				WatchlistState.selectedIndex, new PortfolioSelectListener(
						self));

		MainButton linePh = new MainButton(context);
		RelativeLayout.LayoutParams phRL = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// -1 is RelativeLayout.TRUE, so these rules align the button to the right edge and centre
		// it vertically.
		phRL.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
		phRL.addRule(RelativeLayout.CENTER_VERTICAL, -1);
		linePh.setText(context.getResources().getString(R.string.rename));
		if (Quadetec.isTrend()) {
			linePh.setBackgroundResource(R.drawable.earlylearner_function_btn_lightblue);
			linePh.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity
					.getResources().getDimension(R.dimen.q98_text_size));
			linePh.setTextColor(Color.BLACK);
		}
		linePh.setOnClickListener(new ConfirmSelectionListener(self));
		headerView.addView(linePh, phRL);

	}

	/**
	 * Takes the same lock as sortStocks before queueing the refresh on the UI thread.
	 */
	private void postNotifyDataChanged(boolean sort) {
		synchronized (portfolioStocks) {
			activity.runOnUiThread(new RefreshAdaptersFlaggedTask(self,
					sort));
		}
	}

	/**
	 * The field is initialised before the constructor body runs, so it already exists when
	 * initViews attaches it to the buttons.
	 */
	private View.OnClickListener clickListener = new WatchlistToolbarClickListener(
			self);

	ImageView settingButton;
	/**
	 * Reset to false in sortStocks' finally block.
	 */
	boolean sorting = false;

	/**
	 * Compares pixel dimensions only. A square screen counts as landscape, and 1920×1080 returns
	 * true.
	 */
	public boolean isLandscape(Context context) {
		int smallestScreenWidthDp = context.getResources().getConfiguration().smallestScreenWidthDp;

		DisplayMetrics displayMetrics = context.getResources()
				.getDisplayMetrics();

		int widthPixels = displayMetrics.widthPixels;
		int heightPixels = displayMetrics.heightPixels;

		return !(heightPixels > widthPixels);
	}

	/**
	 * Builds the dialog header: a black layout holding a white, vertically centred label whose
	 * text size depends on the trend build.
	 */
	private ViewGroup createGroupHeader() {
		RelativeLayout headerLayout = new RelativeLayout(activity);
		ViewGroup.LayoutParams headerLP = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		headerLayout.setLayoutParams(headerLP);
		RelativeLayout.LayoutParams labelLP = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		TextView headerLabel = new TextView(activity);
		headerLabel.setText(activity.getResources().getString(
				R.string.Group_));
		headerLabel.setTextColor(Color.WHITE);
		headerLayout.setBackgroundColor(Color.BLACK);
		if (Quadetec.isTrend()) {
			headerLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity
					.getResources().getDimension(R.dimen.q98_text_size));
		} else {
			headerLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity
					.getResources().getDimension(
							R.dimen.q98_dialog_title_text_size));
		}
		labelLP.addRule(RelativeLayout.CENTER_VERTICAL, -1);
		headerLayout.addView(headerLabel, labelLP);
		return headerLayout;
	}

	public void showRenameDialog(int position) {
		// editFields is rebuilt in the same order as PortfolioManager.portfolios, so field i holds
		// portfolio i's name.
		editFields.clear();
		ScrollView scrollView = new ScrollView(activity);
		// The scroll area is full width (-1) and 300 px tall; each row inside it stretches to full
		// width with wrapped height.
		LinearLayout.LayoutParams sParams = new LinearLayout.LayoutParams(-1, 300);
		scrollView.setLayoutParams(sParams);

		LinearLayout layout = new LinearLayout(activity);
		layout.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
		layout.setOrientation(LinearLayout.VERTICAL);
		scrollView.addView(layout);
		scrollView.setBackgroundColor(Color.WHITE);

		for (int i = 0; i < PortfolioManager.portfolios.size(); i++) {
			LinearLayout layout2 = new LinearLayout(activity);
			layout2.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));

			layout.addView(layout2, i);
			layout2.setOrientation(LinearLayout.HORIZONTAL);
			TextView num = new TextView(activity);
			// Width weights 2 and 10 share each row between the number label and the edit field.
			num.setLayoutParams(new LinearLayout.LayoutParams(0, -2, 2));
			num.setGravity(Gravity.CENTER);
			num.setBackgroundColor(Color.WHITE);
			num.setTextColor(Color.BLACK);
			num.setTextSize(20);
			num.setText(new StringBuilder().append(i + 1).append(".")
					.toString());
			layout2.addView(num);
			editField = new EditText(activity);
			LinearLayout.LayoutParams editFieldLP = new LinearLayout.LayoutParams(
					0, LinearLayout.LayoutParams.WRAP_CONTENT, 10);
			editField.setLayoutParams(editFieldLP);
			editField.setPadding(
					(int) activity
							.getResources()
							.getDimension(
									R.dimen.ManagePortfolio_q98_edittext_paddingleft),
					0,
					(int) activity
							.getResources()
							.getDimension(
									R.dimen.ManagePortfolio_q98_edittext_paddingright),
					0);
			editField.setTextColor(Color.BLACK);
			editField.setBackgroundResource(R.drawable.editview_bg);

			editField.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
			editField.setSingleLine(true);
			if (Quadetec.isTrend()) {
				num.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity
						.getResources().getDimension(R.dimen.q98_text_size));
				editField.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity
						.getResources().getDimension(R.dimen.q98_text_size));
			}
			// US builds allow names of up to 20 characters unless a short-group-name variant or
			// edition is active; all other builds allow 10.
			if (Quadetec.isUsMarket() && !Quadetec.isShortGroupNameVariant()
					&& !Quadetec.isShortGroupNameEdition()) {
				editField
						.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
								20) });
			} else {
				editField
						.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
								10) });
			}
			editField.setFadingEdgeLength(5);
			editField.setMinLines(1);
			editField.setSingleLine();
			// Each field starts with the portfolio's current name and selects all of it on focus,
			// so typing replaces the name.
			editField.setText(((PortfolioManager) PortfolioManager.portfolios
					.get(i)).getPortfolioName());
			editField.setSelectAllOnFocus(true);
			editFields.add(editField);
			// Only trend builds focus the field at the given position.
			if (Quadetec.isTrend() && i == position) {
				editField.requestFocus();
			}
			layout2.addView(editField);
		}
		AlertDialog.Builder alertBuilder = null;
		if (Quadetec.isTrend()) {
			alertBuilder = new AlertDialog.Builder(
					context, R.style.BaseDialogTheme);
		} else {
			alertBuilder = new AlertDialog.Builder(context);
		}
		alertBuilder.setView(scrollView);
		// OK sits in the negative-button slot and runs SaveNamesListener, which reads editFields;
		// Cancel sits in the positive slot.
		alertBuilder.setNegativeButton(activity.getResources().getString(
				R.string.ok_btn), new SaveNamesListener(self));
		alertBuilder.setPositiveButton(activity.getResources().getString(
				R.string.alert_dialog_cancel), new CancelDialogListener(
				self));
		currentDialog = alertBuilder.create();
		TextView titleView = new TextView(activity);
		((AlertDialog) currentDialog).setCustomTitle(titleView);

		// The show listener receives the position so it can act on that field when the dialog
		// appears.
		currentDialog.setOnShowListener(new WatchlistPageKeyboardListener(self, position));
		currentDialog.show();
		// The title view is styled after show(), once the dialog has installed it and it has
		// layout params.
		titleView.getLayoutParams().height = -1;
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				Math.round(activity.getResources().getDimension(
						R.dimen.q98_text_size)));
		titleView.setText(R.string.rename);
		titleView.setTextColor(Color.WHITE);
		titleView.setBackgroundColor(Color.BLACK);
		titleView.setGravity(Gravity.CENTER_VERTICAL);
	}

	public ListViewHeadScroll getHeadScroll() {
		return headScroll;
	}

	/**
	 * Registered with QuoteData in the constructor and in onResume, and cleared in onPause.
	 */
	private StatusListener dataListener = new WatchlistQuoteUpdateListener(
			self);
	/**
	 * Set once in the constructor from the inflated layout.
	 */
	View rootView;

}
