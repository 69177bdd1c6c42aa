package com.quadetec.android.quadetec.ui.Candlestick;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.quadetec.android.q98.Q98StringIds;
import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.client.Client;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.equationscreener.KlineQueryHelper;
import com.quadetec.android.quadetec.data.equationscreener.ScreenerDb;
import com.quadetec.android.quadetec.data.equationscreener.ScreenerResultListener;
import com.quadetec.android.quadetec.data.equationscreener.TrackStore;
import com.quadetec.android.quadetec.data.equationscreener.eq_paser;
import com.quadetec.android.quadetec.data.format.AppSettings;
import com.quadetec.android.quadetec.data.format.AppUtil;
import com.quadetec.android.quadetec.data.stock.Commodity;
import com.quadetec.android.quadetec.ui.Q98.util.ParentActivity;
import com.quadetec.android.quadetec.ui.util.CustomDialogBuilder;
import com.quadetec.android.quadetec.ui.util.LoadingDialog;
import com.quadetec.android.quadetec.ui.util.MainButton;
import com.quadetec.android.quadetec.ui.util.ToastUtil;
import com.quadetec.android.quadetec.ui.watchlist.WiselyNotifySetting;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds2;
import com.quadetec.android.resources.StringIds;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The screening result of one typed candlestick pattern (extra "Id": 0-11 long, 100-111 short,
 * "name" its label) for the day, week or month bars: the symbols that match it now (each is also
 * tracked for PartternTrackActivity), the symbols tracked under it before, and one portfolio group.
 * A long press on a symbol offers to add it to the group (or to remove it, in the group's grid); a
 * tap opens its chart.
 */
public class Candlestick_Result_Activity extends ParentActivity {
	Context context;
	int patternId;
	/** 0 day, 1 week, 2 month */
	int periodType;
	/** the shown portfolio group */
	int selectedIndex;
	final List equationResults = new ArrayList();
	final List idMapList = new ArrayList();
	final List symbolList = new ArrayList();
	EquationResultGridAdapter equationAdapter;
	IdMapGridAdapter idMapAdapter;
	SymbolGridAdapter symbolAdapter;
	GridView equationView;
	GridView idMapView;
	GridView symbolView;
	TextView titleView;
	TextView countView;
	MainButton[] periodButtons;
	ResultPopupMenu popupMenu;
	/** the grid of the long-pressed symbol: 0 results, 1 tracked, 2 group */
	int longPressMode;
	int longPressPosition;
	View.OnTouchListener touchListener;
	String removedSymbol = "";
	KlineQueryHelper marketData;
	TrackStore trackStore;
	LoadingDialog progressDialog;
	/** a screening was waited for when the screen paused */
	boolean screenPending;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(LayoutIds.candlestick_result);
		patternId = getIntent().getIntExtra("Id", 0);
		String name = getIntent().getStringExtra("name");
		((TextView) findViewById(ResourceIds2.tv_name)).setText(name == null ? "" : name);
		countView = (TextView) findViewById(ResourceIds2.tv_result);
		titleView = (TextView) findViewById(ResourceIds2.tv_title);
		equationView = (GridView) findViewById(ResourceIds2.gridView1);
		idMapView = (GridView) findViewById(ResourceIds2.GridView01);
		symbolView = (GridView) findViewById(ResourceIds2.GridView2);
		periodButtons = new MainButton[] { (MainButton) findViewById(ResourceIds2.button1),
				(MainButton) findViewById(ResourceIds2.button2), (MainButton) findViewById(ResourceIds2.button3) };
		for (int i = 0; i < periodButtons.length; i++) {
			periodButtons[i].setTag(Integer.valueOf(i));
			periodButtons[i].setOnClickListener(new ResultPeriodClickListener(this));
		}
		marketData = new KlineQueryHelper(this);
		trackStore = new TrackStore(this);
		progressDialog = new LoadingDialog(this);
		progressDialog.setMessage(getString(Q98StringIds.eq_searchingforwaiting));
		equationAdapter = new EquationResultGridAdapter(this, this);
		idMapAdapter = new IdMapGridAdapter(this, this);
		symbolAdapter = new SymbolGridAdapter(this, this);
		equationView.setAdapter(equationAdapter);
		idMapView.setAdapter(idMapAdapter);
		symbolView.setAdapter(symbolAdapter);
		popupMenu = new ResultPopupMenu(this);
		touchListener = new PopupTouchListener(this);
		titleView.setOnClickListener(new GroupPickerClickListener(this));
		PortfolioManager current = PortfolioManager.getCurrentPortfolio();
		selectedIndex = current == null || current.getPortfolioIndex() == null ? 0
				: Math.max(0, Math.min(PortfolioManager.portfolios.size() - 1, current.getPortfolioIndex().intValue()));
		selectPeriod(0);
	}

	@Override
	protected void onResume() {
		super.onResume();
		trackStore.open(this);
		PortfolioManager.setCallback(new ResultLoadCallback(this));
		loadGroup(selectedIndex);
		if (screenPending) {
			screenPending = false;
			selectPeriod(periodType);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		PortfolioManager.setCallback(null);
		eq_paser.setListener((ScreenerResultListener) null);
		screenPending = progressDialog.isShowing();
		if (screenPending) {
			progressDialog.dismiss();
		}
		if (popupMenu.isShowing()) {
			popupMenu.dismiss();
		}
	}

	/** Screens the market for the pattern on the bars of period 0 day, 1 week or 2 month. */
	void selectPeriod(int period) {
		periodType = period;
		for (int i = 0; i < periodButtons.length; i++) {
			periodButtons[i].setSelected(i == period);
		}
		loadTracked();
		equationResults.clear();
		equationAdapter.notifyDataSetChanged();
		countView.setText("");
		// Without a connection no request goes out, so nothing is waited for.
		if (!Client.isConnected()) {
			ToastUtil.show(this, getString(StringIds.login_failure_error));
			return;
		}
		String[] markets = eq_paser.getCodesString().split("&");
		Integer[] codes = new Integer[markets.length];
		for (int i = 0; i < markets.length; i++) {
			codes[i] = Integer.valueOf(markets[i]);
		}
		eq_paser.setListener(new ResultScreenListener(this));
		eq_paser.requestScreen(codes, marketData.lookupPeriodName(patternId, periodType), patternId, getRequestSerial(), 0, 1, false);
		progressDialog.show();
	}

	/** The serial of the screening of the shown pattern and period, which its answer carries. */
	int getRequestSerial() {
		return patternId * 10 + periodType;
	}

	/** Shows a finished screening, and tracks each hit under the pattern from the last trading day. */
	void showResults(List results, int resultCode) {
		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		equationResults.clear();
		if (results != null && resultCode != 0xFFFE) {
			equationResults.addAll(results);
		}
		String date = new SimpleDateFormat(Quadetec.isUsMarket() ? "MM/dd/yyyy" : "yyyy/MM/dd", Locale.US)
				.format(AppUtil.unpackDate(ScreenerDb.getLastTradingDate()).getTime());
		for (Object result : equationResults) {
			eq_paser.resultitem item = (eq_paser.resultitem) result;
			trackStore.insertTrack(item.getSymbol(), item.getCost(), date, patternId, 0, periodType, item.getDataSession());
		}
		countView.setText(eq_paser.buildMessage(this, equationResults.size(), false));
		equationAdapter.notifyDataSetChanged();
		loadTracked();
	}

	/** The symbols tracked under the pattern for the shown period. */
	void loadTracked() {
		trackStore.loadTracks(patternId, 0, periodType, idMapList);
		idMapAdapter.notifyDataSetChanged();
	}

	/** Shows the symbols of portfolio group index. */
	void loadGroup(int index) {
		if (index < 0 || index >= PortfolioManager.portfolios.size()) {
			return;
		}
		symbolList.clear();
		PortfolioManager group = PortfolioManager.portfolios.get(index);
		if (group != null && group.symbols != null) {
			symbolList.addAll(group.symbols);
		}
		runOnUiThread(new SymbolTextUpdater(this, index));
	}

	/** The symbol under the long press, or null when the grid has changed since. */
	String getLongPressSymbol() {
		List list = longPressMode == 0 ? equationResults : longPressMode == 1 ? idMapList : symbolList;
		if (longPressPosition >= list.size()) {
			return null;
		}
		Object item = list.get(longPressPosition);
		if (longPressMode == 0) {
			return ((eq_paser.resultitem) item).getSymbol();
		}
		return longPressMode == 1 ? (String) ((java.util.HashMap) item).get("Id") : (String) item;
	}

	/** The popup's action: add the symbol to the shown group, or remove it from the group. */
	void onPopupAction() {
		popupMenu.dismiss();
		String symbol = getLongPressSymbol();
		if (symbol == null) {
			return;
		}
		PortfolioManager group = PortfolioManager.portfolios.get(selectedIndex);
		if (longPressMode == 2) {
			removedSymbol = symbol;
			group.removeItemWithConfirm(symbol, false);
			WiselyNotifySetting.removeNotify(symbol);
			loadGroup(selectedIndex);
			runOnUiThread(new RemovePortfolioTipRunnable(new ResultRef(this)));
			return;
		}
		if (group.symbols.contains(symbol)) {
			ToastUtil.show(this, getString(StringIds.already_exist_in_the_watchlist));
			return;
		}
		// A symbol of another group is moved, once the user agrees.
		for (int i = 0; i < PortfolioManager.portfolios.size(); i++) {
			PortfolioManager other = PortfolioManager.portfolios.get(i);
			if (other != null && other.symbols != null && other.symbols.contains(symbol)) {
				CustomDialogBuilder builder = new CustomDialogBuilder(this);
				builder.setTitleText(getString(StringIds.WatchList_title_Move));
				builder.setMessageText(formatMessage(getString(StringIds.WatchList_title_Move), toDisplayName(symbol)));
				builder.setPositiveButton(getString(Q98StringIds.eq_alertok), new AddPortfolioConfirmListener(this, i, symbol));
				builder.setNegativeButton(getString(Q98StringIds.eq_alertcancel), new AdapterRefreshDialogListener(this));
				builder.create().show();
				return;
			}
		}
		if (PortfolioManager.getItemCount() >= AppSettings.getInstance().getMaxPortfolioItems()) {
			ToastUtil.show(this, getString(StringIds.portfolioitem_full));
			return;
		}
		group.addItem(symbol);
		WiselyNotifySetting.addNotify(symbol);
		loadGroup(selectedIndex);
		ToastUtil.show(this, formatMessage(getString(Q98StringIds.track_tip_addportfolio), toDisplayName(symbol)));
	}

	/** A message naming a symbol: the "%1$s" of the text, or the name after it. */
	String formatMessage(String text, String name) {
		return text.contains("%1$s") ? String.format(text, name) : text + " " + name;
	}

	/** How a symbol is shown: its code in the US market, else its name; the key itself when unknown. */
	String toDisplayName(String symbol) {
		Commodity commodity = symbol == null ? null : Commodity.cacheHolder.get(symbol);
		if (commodity == null) {
			return symbol == null ? "" : AppUtil.removeLastSegment(symbol);
		}
		return Quadetec.isUsMarket() ? commodity.getCode() : commodity.getName();
	}
}
