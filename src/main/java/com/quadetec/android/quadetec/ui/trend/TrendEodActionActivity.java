/*
 * Lists end-of-day trend action items for the Long or Short direction. onCreate shows a loading
 * dialog, registers the trend screener callback and calls loadSymbols. loadSymbols requests a
 * daily quote through QuoteCache for each portfolio stock that has a screener alert; when none has
 * one, it builds the worker runnables and runs one on the current thread. loadItems turns stored
 * action rows into TrendItems, filterItems keeps those whose tolerance matches the direction, and
 * refresh redraws the list. toggleState switches between the in-session and previous-session
 * modes. Listeners are cleared in onPause and set again in onResume.
 */
package com.quadetec.android.quadetec.ui.trend;

import com.quadetec.android.q98.StringResources;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.cache.DataListener;
import com.quadetec.android.quadetec.data.cache.Period;
import com.quadetec.android.quadetec.data.cache.QuoteCache;
import com.quadetec.android.quadetec.data.client.Client;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.equationscreener.ScreenerAlertItem;
import com.quadetec.android.quadetec.data.equationscreener.ScreenerDb;
import com.quadetec.android.quadetec.data.equationscreener.ScreenerMode;
import com.quadetec.android.quadetec.data.stock.Commodity;
import com.quadetec.android.quadetec.data.trend.TrendCallback;
import com.quadetec.android.quadetec.data.trend.TrendDataStore;
import com.quadetec.android.quadetec.data.trend.TrendScreener;
import com.quadetec.android.quadetec.ui.Q98.util.ParentActivity;
import com.quadetec.android.quadetec.ui.util.FontFitTextView;
import com.quadetec.android.quadetec.ui.util.LoadingDialog;
import com.quadetec.android.quadetec.ui.util.MainButton;
import com.quadetec.android.quadetec.ui.util.SecondFloorButton;
import com.quadetec.android.quadetec.ui.util.TitleBar;
import com.quadetec.android.quadetec.ui.watchlist.NotifyConditionDb;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds2;
import com.quadetec.android.resources.StringIds;
import com.quadetec.android.resources.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class TrendEodActionActivity extends ParentActivity {
	/**
	 * Shared by every instance; loadItems(true) reads its rows instead of the database, so it must
	 * hold the rows before that call.
	 */
	public static List presetList;

	MainButton longButton;
	MainButton shortButton;
	TextView titleText;
	ListView listView;
	MainButton adSettingButton;
	FontFitTextView timeText;
	TitleBar titleBar;
	/**
	 * One slot per visible item. filterItems reallocates it to the visible count, and clearPanels
	 * empties and nulls each slot.
	 */
	LinearLayout[] panels;
	TrendAdapter adapter;
	List<TrendItem> items;
	List<TrendItem> visibleItems;
	LoadingDialog progressDialog;
	TrendDirection direction = TrendDirection.Long;
	/**
	 * buildTabs makes indices 0 to 5 the long tabs and 6 to 11 the short tabs.
	 */
	int tabCount = 12;
	NotifyConditionDb notifyDb;
	List sortKeys;
	Period timeframe = Period.DAILY;
	SecondFloorButton settingButton;
	List tabs;
	boolean loaded;
	boolean flag = false;
	List symbols = new ArrayList();
	private List dailySymbols = new ArrayList();
	List selectedSymbols = new ArrayList();
	Context context;
	HashMap cache;
	MainButton changeButton;
	Thread refreshThread;
	Thread loadThread;
	/**
	 * 0 while in the in-session mode and 1 in the previous-session mode, as toggleState sets it;
	 * stopThread uses it to pick which thread to stop.
	 */
	int state = 0;
	/**
	 * stopThread sets it to false when leaving state 0 and to true when leaving state 1; it is
	 * also set to false just before the last-session load runs.
	 */
	boolean running = true;
	boolean paused;
	private TrendCallback trendListener = new EodTrendCallback(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.context = this;
		setContentView(LayoutIds.candlestick_quick_activity);
		this.longButton = (MainButton) findViewById(ResourceIds2.bt_more);
		this.shortButton = (MainButton) findViewById(ResourceIds2.bt_zero);
		this.titleText = (TextView) findViewById(ResourceIds2.TextView01);
		this.listView = (ListView) findViewById(ResourceIds2.listView1);
		this.adSettingButton = (MainButton) findViewById(ResourceIds2.bt_adsetting);
		this.longButton.setOnClickListener(new DirectionClickListener(this));
		this.shortButton.setOnClickListener(new DirectionClickListener(this));
		// The two buttons must already be found; since direction starts as Long, Long is shown
		// selected.
		updateTypeButtons();
		this.changeButton = (MainButton) findViewById(ResourceIds2.bt_change);
		this.timeText = (FontFitTextView) findViewById(ResourceIds2.time_textView);
		this.changeButton.setVisibility(View.GONE);
		this.timeText.setVisibility(View.GONE);
		this.longButton.setText(getResources().getString(StringIds.Q98K_Long));
		this.shortButton.setText(getResources().getString(StringIds.Q98K_Short));
		this.notifyDb = new NotifyConditionDb(this.context, "db_NotifyAndAlertCondition");
		this.adSettingButton.setVisibility(View.GONE);
		this.progressDialog = new LoadingDialog(this);
		this.progressDialog.setTitle(getResources().getString(StringResources.EOD_Action_Check));
		this.progressDialog.setCanceledOnTouchOutside(false);
		this.progressDialog.setMessage(getResources().getString(StringIds.data_init));
		this.progressDialog.show();
		this.items = new ArrayList();
		this.visibleItems = new ArrayList();
		this.titleText.setText(getResources().getString(StringResources.EOD_Action_Check));
		this.titleBar = (TitleBar) findViewById(ResourceIds2.title);
		this.adapter = new TrendAdapter(this, this);
		this.listView.setAdapter(this.adapter);
		this.listView.setOnItemClickListener(new EodItemClickListener(this));
		this.titleBar.setIsHomeIconVisable(false);
		this.titleBar.setQuestionClickListener(new EodHelpClickListener(this));
		this.settingButton = (SecondFloorButton) findViewById(ResourceIds2.setting_button);
		this.settingButton.setText(StringResources.Kline_In_session);
		if (Quadetec.isTrend()) {
			this.settingButton.setTextAppearance(this, R.style.AppBaseTheme);
		}
		this.settingButton.setOnClickListener(new EodRefreshClickListener(this));
		// Registered here and in onResume, and cleared in onPause.
		TrendScreener.setListener(this.trendListener);
		loadSymbols();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Restores what onPause cleared. Quotes that came in while paused were dropped, so after a
		// pause the alerted stocks not reported yet are asked again.
		TrendScreener.setListener(this.trendListener);
		// A pause drops quotes, because onPause clears the QuoteCache listener, so alerted stocks
		// are requested again only after a real pause.
		if (this.paused && !this.selectedSymbols.isEmpty()) {
			QuoteCache.setListener(new EodTradeListener(this));
			// Iterating over a copy keeps the loop from failing if selectedSymbols changes while
			// the requests go out.
			for (StockEntry e : new ArrayList<StockEntry>(this.selectedSymbols)) {
				QuoteCache.loadOne(Period.DAILY, e);
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		TrendScreener.setListener(null);
		QuoteCache.setListener((DataListener) null);
		this.paused = true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		clearPanels();
		if (this.tabs != null) {
			this.tabs.clear();
			this.tabs = null;
		}
	}

	// Marks the items that have alerts and starts the trend screener on them.
	final boolean applyScreener() {
		// Returns true when the screener is already running (without marking anything) or when
		// alerts were found and it was started; returns false when not logged in or when no alerts
		// exist.
		boolean r = false;
		if (Client.isLoggedIn()) {
			if (TrendScreener.isRunning())
			{
				r = true;
				return r;
			} else {
				int date = ScreenerDb.getLastTradingDate();
				List screenerList = ScreenerDb.buildAlertList(date, ScreenerMode.TREN);
				for (int i = 0; i < screenerList.size(); ++i) {
					for (int j = 0; j < this.items.size(); ++j) {
						// The break marks only the first item with a matching code, so a second
						// item with the same code stays unselected.
						if (this.items.get(j).getCode().equals(((ScreenerAlertItem) screenerList.get(i)).getCommodityId())) {
							this.items.get(j).setSelected(true);
							break;
						}
					}
				}
				if (screenerList.size() > 0) {
					TrendScreener.setListener(this.trendListener);
					TrendScreener.start(this, this.timeframe, screenerList, date);
					screenerList.clear();
					r = true;
				} else
					screenerList.clear();
			}
		}
		return r;
	}

	/**
	 * Order matters: filterItems reallocates panels after clearPanels has emptied the old ones,
	 * and only then is the adapter notified on the UI thread.
	 */
	final void refresh() {
		updateTypeButtons();
		clearPanels();
		filterItems();
		runOnUiThread(new EodAdapterNotifyRunnable(this));
	}

	/**
	 * Keeps the array length and nulls only the occupied slots, after removing their child views.
	 */
	private void clearPanels() {
		if (this.panels != null) {
			for (int i = 0; i < this.panels.length; i++) {
				if (this.panels[i] != null) {
					this.panels[i].removeAllViews();
					this.panels[i] = null;
				}
			}
		}
		System.gc();
	}

	private void updateTypeButtons() {
		this.longButton.setSelected(this.direction.equals(TrendDirection.Long));
		this.shortButton.setSelected(this.direction.equals(TrendDirection.Short));
	}

	/**
	 * Index i above 5 maps to type i - 6 with order 1, else type i with order 0; e.g. index 8
	 * gives resId 2, order 1 and key "typed_short_2", and index 3 gives resId 3, order 0 and key
	 * "typed_long_3".
	 */
	final void buildTabs() {
		this.tabs = new ArrayList();
		for (int index = 0; index < this.tabCount; index++) {
			ListItemData data = new ListItemData(this);
			data.setName(TrendDataStore.getTrendLongName(this.context, index > 5 ? index - 6 : index, index > 5 ? 1 : 0));
			data.setResId(index > 5 ? index - 6 : index);
			data.setOrder(index > 5 ? 1 : 0);
			data.setIcon(TrendDataStore.getTrendDrawable(this.context, index > 5 ? index - 6 : index, index > 5 ? 1 : 0));
			if (index < 6) {
				this.tabs.add(new ValuePair(this, "typed_long_" + index, data));
			} else {
				this.tabs.add(new ValuePair(this, "typed_short_" + (index - 6), data));
			}
		}
	}

	/**
	 * Each row needs "id", "value" and a "type" holding integer text, or Integer.valueOf throws
	 * NumberFormatException. The sort runs only when sortKeys has entries.
	 */
	void loadItems(boolean state) {
		List<HashMap<String, String>> ls = ScreenerDb.getActionList(ScreenerMode.TREN);
		if (state == true) {
			ls = TrendEodActionActivity.presetList;
		}
		this.items.clear();
		for (int i = 0; i < ls.size(); i++) {
			TrendItem ti = new TrendItem(this);
			ti.setCode((String) ls.get(i).get("id"));
			ti.setName(stockName((String) ls.get(i).get("id")));
			ti.setTolerance(Integer.valueOf((String) ls.get(i).get("type")).intValue());
			ti.setValues(splitValues((String) ls.get(i).get("value")));
			this.items.add(ti);
		}
		if ((this.sortKeys != null) && (this.sortKeys.size() > 0)) {
			Collections.sort(this.items, new EodOrderComparator(this));
		}
	}

	/**
	 * Tolerance 1 means long only, 2 short only and 3 both; other values never appear. E.g.
	 * tolerances [1, 2, 3, 0] under Long keep the first and third items, and panels gets length 2.
	 */
	final void filterItems() {
		this.visibleItems.clear();
		for (int i = 0; i < this.items.size(); i++) {
			if (this.direction.equals(TrendDirection.Long)) {
				if ((this.items.get(i).getTolerance() == 1) || (this.items.get(i).getTolerance() == 3)) {
					this.visibleItems.add(this.items.get(i));
				}
			} else if ((this.items.get(i).getTolerance() == 2) || (this.items.get(i).getTolerance() == 3)) {
				this.visibleItems.add(this.items.get(i));
			}
		}
		this.panels = new LinearLayout[this.visibleItems.size()];
	}

	/**
	 * Splits on "&": "a&b&c" gives [a, b, c], "a&&b" gives [a, "", b], and String.split drops
	 * trailing empties, so "a&b&" gives [a, b]. A null or empty string gives an empty list.
	 */
	List splitValues(String str) {
		List ls = new ArrayList();
		if ((str != null) && (str.length() != 0)) {
			String[] arr = str.split("&");
			if (arr.length > 0) {
				for (int i = 0; i < arr.length; i++) {
					ls.add(arr[i]);
				}
			}
		}
		return ls;
	}

	/**
	 * Ids ending in ":US" show the commodity's exchange field and others its name; an id missing
	 * from the cache gives "".
	 */
	private String stockName(String id) {
		Commodity cv = Commodity.cacheHolder.get(id);

		return cv != null ? id.endsWith(":US") ? cv.getExchange() : cv.getName() : "";
	}

	/**
	 * Linear search by key such as "typed_long_0"; returns null for an unknown key. tabs must have
	 * been built by buildTabs first.
	 */
	public Object findTabValue(String type) {
		Object r = null;
		for (int i = 0; i < this.tabs.size(); i++) {
			if (((ValuePair) this.tabs.get(i)).getKey().equals(type)) {
				r = ((ValuePair) this.tabs.get(i)).getValue();
				break;
			}
		}
		return r;
	}

	/**
	 * Only creates the threads. Callers choose start() for a background run or run() to execute
	 * the task on the current thread.
	 */
	public void startThreads() {
		this.refreshThread = new Thread(new EodLoadTask(this));
		this.loadThread = new Thread(new EodRefreshTask(this));
	}

	public void showProgress() {
		this.progressDialog = new LoadingDialog(this);
		this.progressDialog.setIcon(0);
		this.progressDialog.setTitle(getResources().getString(StringResources.EOD_Action_Check));
		this.progressDialog.setCanceledOnTouchOutside(false);
		this.progressDialog.setMessage(getResources().getString(StringIds.data_init));
		this.progressDialog.show();
	}

	/**
	 * From state 0 it stops the refresh thread, moves to 1 and starts the load thread. From 1 it
	 * stops the load thread, moves to 0 and, by market time, starts the refresh thread or runs the
	 * load. stopThread needs the thread field set by an earlier startThreads.
	 */
	public void toggleState() {
		switch (this.state) {
		case 0:
			showProgress();
			stopThread(this.state);
			startThreads();
			this.settingButton.setText(StringResources.Kline_presious_session);
			state = 1;
			this.loadThread.start();
			break;
		case 1:
			showProgress();
			stopThread(this.state);
			startThreads();
			this.settingButton.setText(StringResources.Kline_In_session);
			state = 0;
			Calendar cal = Calendar.getInstance();
			// during the trading session refresh live data, otherwise load the last session
			if ((ScreenerDb.getMarketMinuteOfDay(cal) > ScreenerDb.getOpenMinute()) && (ScreenerDb.getMarketMinuteOfDay(cal) < ScreenerDb.getSessionEndMinute()))
				this.refreshThread.start();
			else {
				this.running = false;
				// run() executes the task on the calling thread rather than on a new one.
				this.loadThread.run();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * interrupt only signals the thread; the task itself has to notice it. The field is then
	 * nulled, so the same state cannot be stopped twice without startThreads running in between.
	 */
	protected void stopThread(int state) {
		switch (state) {
		case 0:
			this.running = false;
			this.refreshThread.interrupt();
			this.refreshThread = null;
			break;
		case 1:
			this.running = true;
			this.loadThread.interrupt();
			this.loadThread = null;
			break;
		default:
			break;
		}
	}

	/**
	 * E.g. three portfolio symbols with one alert give one loadOne call and no thread; with no
	 * alerts, the thread branch runs instead.
	 */
	private void loadSymbols() {
		// itemCache may not hold every symbol, so a null StockEntry can enter both lists.
		this.symbols = PortfolioManager.getAllPortfolio().symbols;
		for (String s : (List<String>) this.symbols) {
			StockEntry item = (StockEntry) PortfolioManager.itemCache.get(s);
			if (ScreenerDb.hasAlert(s)) {
				this.dailySymbols.add(item);
				this.selectedSymbols.add(item);
			}
		}
		QuoteCache.setListener(new EodTradeListener(this));
		if ((this.dailySymbols.size() == 0) || (this.dailySymbols == null)) {
			startThreads();
			Calendar cal = Calendar.getInstance();
			// The market minute must lie strictly between the open minute and the session-end
			// minute, so both boundary minutes count as outside the session.
			if ((ScreenerDb.getMarketMinuteOfDay(cal) > ScreenerDb.getOpenMinute()) && (ScreenerDb.getMarketMinuteOfDay(cal) < ScreenerDb.getSessionEndMinute()))
				this.refreshThread.run();
			else {
				this.running = false;
				this.loadThread.run();
			}
		} else
			for (StockEntry e : (List<StockEntry>) this.dailySymbols) {
				QuoteCache.loadOne(Period.DAILY, e);
			}
	}
}
