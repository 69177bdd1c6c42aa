package com.quadetec.android.quadetec.ui.ta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.cache.Period;
import com.quadetec.android.quadetec.data.cache.PriceBar;
import com.quadetec.android.quadetec.data.brokerbranch.BrokerBranchCache;
import com.quadetec.android.quadetec.data.finance.DailyQuote;
import com.quadetec.android.quadetec.data.finance.DataDispatcher;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.stock.Commodity;
import com.quadetec.android.quadetec.data.tick.QuoteData;
import com.quadetec.android.quadetec.ui.fragment.FragmentTabActivity;
import com.quadetec.android.quadetec.data.format.AppUtil;
import com.quadetec.android.quadetec.data.format.PriceFormatter;
import com.quadetec.android.quadetec.data.portfolio.PositionStore;
import com.quadetec.android.quadetec.data.portfolio.TradeDetailStore;
import com.quadetec.android.quadetec.data.portfolio.TradeRecord;
import com.quadetec.android.quadetec.data.portfolio.TradeType;
import com.quadetec.android.quadetec.ui.stockmanage.StockManage_portfolio_managementV2;
import com.quadetec.android.quadetec.ui.Q98.menu.MenuConfig;
import com.quadetec.android.quadetec.ui.Q98.menu.MenuItemId;
import com.quadetec.android.quadetec.ui.watchlist.NotifyConditionDb;
import com.quadetec.android.quadetec.ui.watchlist.Q98_ActionPlan;
import com.quadetec.android.quadetec.ui.watchlist.AppDriver;
import com.quadetec.android.quadetec.ui.watchlist.WatchlistItem;
import com.quadetec.android.quadetec.ui.watchlist.WiselyNotifyService;
import com.quadetec.android.quadetec.ui.watchlist.WiselyNotifySetting;
import com.quadetec.android.resources.R;
import com.quadetec.android.resources.ResourceIds2;
import com.quadetec.android.resources.StringIds;
import com.quadetec.android.stubs.StandInServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The TA chart tab of a watchlist symbol, its drawings, action lines, favourite mark and trade notes, and the indicator periods it reads. */
@RunWith(RobolectricTestRunner.class)
public class TaJobsTest {
	private StandInServer server;

	@After
	public void stop() {
		// The test leaves its chart open: its quote listener must not take the next session's
		// quotes while the next chart is built.
		QuoteData.unsubscribeAll();
		if (server != null) {
			server.stop();
		}
		TradeMarkPainter.release(); // as leaving the notes chart does: the next test's chart has no trade marks
		trendlinechart.chartEnabled = false; // a test's paint mode does not carry over to the next test's chart
		LoginScreenStart.reset();
	}

	/**
	 * The chart tab shows the symbol's daily bars from the server, and weekly bars after the week button;
	 * back on daily bars, a sub-chart shows the institutional trades.
	 */
	@Test
	public void chartTabShowsDailyThenWeeklyBars() throws Exception {
		ChartActionPanel chart = openChart("PATTERN_TRADER_TW");
		int daily = ChartActionPanel.mainChart.getLinesSize();
		assertEquals(daily, chart.getBars().size());
		// the grey heart marks the symbol a favourite with its last close.
		chart.addFavButton.performClick();
		assertTrue(chart.isFavorite(chart.currentStock.getCode()));
		assertEquals(View.VISIBLE, chart.clearFavButton.getVisibility());
		chart.weekChartButton.performClick();
		assertTrue(LoginScreenStart.waitFor(() -> ChartActionPanel.mainChart.getLinesSize() > 0
				&& ChartActionPanel.mainChart.getLinesSize() < 40, 15000));
		assertEquals(Period.WEEKLY, chart.getPeriod());
		// Each sub-chart's labels and scale stand with it, in the value band above it and beside it.
		assertEquals(ChartActionPanel.subChart1.getBottom(), ChartActionPanel.subValueView1.getBottom());
		assertEquals(ChartActionPanel.subChart2.getBottom(), ChartActionPanel.subValueView2.getBottom());
		// The volume sub-chart is scaled to the bars in view.
		MainContentChart main = ChartActionPanel.mainChart;
		double max = 0;
		for (int i = main.startIndex; i < Math.min(main.endIndex, chart.getBars().size()); i++) {
			max = Math.max(max, ((com.quadetec.android.quadetec.data.cache.BarData) chart.getBars().get(i)).getVolume());
		}
		assertEquals(max, ChartActionPanel.subChart1.maxValue, 0.5);
		// Back on daily bars, sub-chart 1's menu picks the institutional trades; the band shows the
		// newest bar's date with its value beside it.
		chart.dailyButton.performClick();
		ChartActionPanel.subValueView1.findViewById(ResourceIds2.subValue1_name).performClick();
		ExpandableListView menu = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ExpandableListView.class);
		menu.expandGroup(1);
		menu.performItemClick(null, menu.getFlatListPosition(ExpandableListView.getPackedPositionForChild(1, 0)), 0);
		android.widget.TextView value = (android.widget.TextView) chart.activity.findViewById(ResourceIds2.subChart1_value1);
		assertTrue(LoginScreenStart.waitFor(() -> value.getText().length() > 0 && value.getWidth() >= value.getPaint().measureText(value.getText().toString()), 15000));
		// Turned landscape, the chart takes the screen in this edition too.
		RuntimeEnvironment.setQualifiers("+land");
		chart.activity.onConfigurationChanged(chart.activity.getResources().getConfiguration());
		assertEquals(View.GONE, chart.tabFragment.getView().getVisibility());
	}

	/**
	 * A week's short balance in percent of its volume, from a day before today's row has come:
	 * today's volume, which the week's bar holds, is left out of the divisor.
	 */
	@Test
	public void absolutePercentLeavesTodaysVolumeOut() throws Exception {
		SubChart chart = new SubChart(RuntimeEnvironment.getApplication());
		chart.host = new ChartActionPanel();
		chart.host.currentStock = new StockEntry("2330", 0, 0, "TW");
		set(chart.host.currentStock.history, "referencePrice", 600f); // yesterday's close
		set(chart.host.currentStock.history, "totalVolume", 3000d); // today's volume so far
		DailyQuote day = new DailyQuote();
		set(day, "value3", 500f); // a day's short balance
		AbsolutePercentRenderer percent = new AbsolutePercentRenderer(chart);
		assertEquals(25, percent.getValueFor(day, new PriceBar(1, 600, 600, 600, 600, 5000), 'D', false), 1e-6);
		// a week that holds today's volume alone has no value, not an endless one
		assertEquals(Double.MIN_VALUE, percent.getValueFor(day, new PriceBar(1, 600, 600, 600, 600, 3000), 'D', false), 0);
	}

	/**
	 * The branch sub-chart, from the server's branch detail rows of a watched stock: on the day
	 * the stock moved most, the stand-in's first branch (which trades with the move) bought or
	 * sold on net with that move.
	 */
	@Test
	public void branchChartShowsTheDaysNetBuying() throws Exception {
		ChartActionPanel chart = openChart("TREND_TRADER_TW"); // its login loads the branches
		PortfolioManager.portfolios.get(0).addItem("2330:TW");
		assertTrue(LoginScreenStart.waitFor(() -> BrokerBranchCache.getBranch("1020") != null, 15000));
		DataDispatcher.requestSpecial(java.util.Collections.singletonList(BrokerBranchCache.getBranch("1020")),
				chart.currentStock, 0, 780);
		assertTrue(LoginScreenStart.waitFor(() -> !DataDispatcher.getSpecialHandler().getDetailCount().isEmpty(), 15000));
		SubChart sub = ChartActionPanel.subChart1;
		new BranchChart(sub).computeValues();
		int day = 0;
		for (int i = 0; i < sub.dataCount - 1; i++) { // the newest bar may still be today's live one
			if (move(sub.dataList.get(i)) > move(sub.dataList.get(day))) {
				day = i;
			}
		}
		double net = sub.values1[day];
		assertTrue(net != Double.MIN_VALUE); // the day has its row
		assertEquals(Math.signum(sub.dataList.get(day).getClose() - sub.dataList.get(day).getOpen()), Math.signum(net), 0);
	}

	private static float move(com.quadetec.android.quadetec.data.cache.BarData bar) {
		return Math.abs(bar.getClose() - bar.getOpen()) / bar.getOpen();
	}

	private static void set(Object target, String field, Object value) throws Exception {
		java.lang.reflect.Field f = target.getClass().getDeclaredField(field);
		f.setAccessible(true);
		f.set(target, value);
	}

	/** The chart tab of 2330 (a stock, which the chart compares with the index), once its daily bars are drawn. */
	private ChartActionPanel openChart(String edition) throws Exception {
		Quadetec main = LoginScreenStart.launch(edition);
		server = LoginScreenStart.login();
		String symbol = "2330:TW";
		PortfolioManager.loadSymbol(symbol, true);
		assertTrue(LoginScreenStart.waitFor(() -> Commodity.cacheHolder.contains(symbol), 15000));
		PortfolioManager.selectSymbol(symbol);
		return panelOf(Robolectric.buildActivity(FragmentTabActivity.class,
				new Intent(main, FragmentTabActivity.class).putExtra("Location", "1:0")).setup().get());
	}

	private static void touch(View view, int action, float x, float y) {
		MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	/** A finger's tap on view's middle, through its window: a view drawn over it takes the tap first. */
	private static void tap(View view) {
		int[] at = new int[2];
		view.getLocationInWindow(at);
		touch(view.getRootView(), MotionEvent.ACTION_DOWN, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f);
		touch(view.getRootView(), MotionEvent.ACTION_UP, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f);
		ShadowLooper.idleMainLooper();
	}

	/** The first view of type under root, or null. */
	private static <V extends View> V find(View root, Class<V> type) {
		if (type.isInstance(root)) {
			return type.cast(root);
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				V found = find(((ViewGroup) root).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Picks drawing tool child of the paint button's analysis menu. */
	private static void pickTool(int child) {
		ChartActionPanel.eraserButtonTrend.performClick();
		ExpandableListView menu = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ExpandableListView.class);
		assertNotNull(menu);
		menu.expandGroup(0);
		menu.performItemClick(null, menu.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, child)), 0);
	}

	/** The paint button and the analysis menu's trend-line tool draw a line; the eraser removes it. */
	@Test
	public void trendLineIsDrawnAndErased() throws Exception {
		ChartActionPanel chart = openChart("PATTERN_TRADER_TW");
		trendlinechart lines = ChartActionPanel.trendLineChart;
		pickTool(2);
		assertEquals(DrawingToolType.Parallel_Line, ChartActionPanel.drawTool);
		touch(lines, MotionEvent.ACTION_DOWN, 20, 40);
		touch(lines, MotionEvent.ACTION_MOVE, 100, 80);
		touch(lines, MotionEvent.ACTION_UP, 100, 80);
		assertEquals(1, lines.lines.size());
		TrendLine line = lines.lines.get(0);
		assertEquals(DrawingToolType.Parallel_Line, line.getSource());
		// The line lies on the bars under the touches.
		assertTrue(line.value1 >= ChartActionPanel.mainChart.minPrice && line.value1 <= ChartActionPanel.mainChart.maxPrice);
		// The eraser's first option deletes the line that is touched, once confirmed.
		ChartActionPanel.actionImageButton.performClick();
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
		assertTrue(trendlinechart.deleteMode);
		line = lines.lines.get(0);
		float x = (lines.xForIndex(line.row) + lines.xForIndex(line.column)) / 2;
		float y = (lines.computeIntercept(line.row, line.value1) + lines.computeIntercept(line.column, line.value2)) / 2;
		touch(lines, MotionEvent.ACTION_DOWN, x, y);
		// The touch asks at once (a later dialog, such as a loading one, must not be taken for it).
		AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(line, trendlinechart.selectedLine);
		touch(lines, MotionEvent.ACTION_UP, x, y);
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(0, lines.lines.size());
	}

	/**
	 * In the trend edition: a period pick shows no second (plain) period row and keeps
	 * the compare button; the paint button's list of line types picks the trend line, closes, and a drag draws it;
	 * the compare button then compares the stock with the index.
	 */
	@Test
	public void trendEditionLineTypeIsPicked() throws Exception {
		ChartActionPanel chart = openChart("TREND_TRADER_TW");
		chart.activity.findViewById(ResourceIds2.trend_weekchart).performClick();
		assertTrue(chart.activity.findViewById(ResourceIds2.trend_daychart).isShown());
		assertTrue(!chart.activity.findViewById(ResourceIds2.daychart).isShown());
		assertTrue(chart.activity.findViewById(ResourceIds2.trend_ib_multchart).isShown());
		chart.activity.findViewById(ResourceIds2.trend_ib_paint).performClick();
		AlertDialog types = (AlertDialog) ShadowDialog.getLatestDialog();
		// its white title stands on a black bar, as the dialog theme is light
		assertEquals(Color.BLACK, ((ColorDrawable) ((View) AppDriver.find(types.getWindow().getDecorView(),
				chart.getString(StringIds.select_trendpower_pain_tool)).getParent()).getBackground()).getColor());
		shadowOf(types).clickOnItem(2);
		assertEquals(DrawingToolType.Trend_Line, ChartActionPanel.drawTool);
		assertTrue(!types.isShowing());
		trendlinechart lines = ChartActionPanel.trendLineChart;
		touch(lines, MotionEvent.ACTION_DOWN, 20, 40);
		touch(lines, MotionEvent.ACTION_MOVE, 100, 80);
		touch(lines, MotionEvent.ACTION_UP, 100, 80);
		assertEquals(1, lines.lines.size());
		// the compare button's first kind compares the stock with the index: both lines are
		// drawn on the chart's scale, and each label shows its close beside the name.
		chart.activity.findViewById(ResourceIds2.trend_ib_multchart).performClick();
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
		android.widget.TextView index = (android.widget.TextView) chart.activity.findViewById(ResourceIds2.mainChart_Value2);
		assertTrue(LoginScreenStart.waitFor(() -> index.getText().length() > 0 && index.getWidth() >= index.getPaint().measureText(index.getText().toString()), 15000));
		MainContentChart main = ChartActionPanel.mainChart;
		int last = main.cachedValues.length - 1;
		for (double[] line : new double[][] {main.cachedValues, main.primaryLines[0]}) {
			assertTrue(line[last] >= main.minPrice && line[last] <= main.maxPrice);
		}
		assertTrue(!java.util.Arrays.equals(main.cachedValues, main.primaryLines[0]));
		assertTrue(((android.widget.TextView) chart.activity.findViewById(ResourceIds2.mainChart_Value1)).getWidth() > 0);
	}

	/** The chart panel of tab, once its daily bars are drawn. */
	private static ChartActionPanel panelOf(FragmentTabActivity tab) throws Exception {
		ChartActionPanel chart = null;
		for (Fragment f : tab.getFragmentManager().getFragments()) {
			if (f instanceof ChartActionPanel) {
				chart = (ChartActionPanel) f;
			}
		}
		assertNotNull(chart);
		// A user touches it once it has scrolled to the newest bars (a scroll posted after them).
		assertTrue(LoginScreenStart.waitFor(() -> ChartActionPanel.mainChart.getLinesSize() > 100 && ChartActionPanel.chartScrollView.getScrollX() > 0, 15000));
		return chart;
	}

	/**
	 * A planned stock's chart, opened from the action plan: after the High button, the drawn
	 * line shows its price on the button and becomes the stock's long stop when the chart is left.
	 * The plan opens the chart for planning when it is held landscape.
	 */
	@Test
	@Config(qualifiers = "+land")
	public void actionLineBecomesTheLongStop() throws Exception {
		Quadetec main = LoginScreenStart.launch("PATTERN_TRADER_TW");
		// A user logs in after the start's thread (its last step starts the alert service) has
		// screened the planned stocks: its screener shares, and closes, the plan's candlestick
		// database.
		assertTrue(LoginScreenStart.waitFor(() -> shadowOf(main).getAllStartedServices().stream()
				.anyMatch(started -> WiselyNotifyService.class.getName().equals(started.getComponent().getClassName())), 10000));
		server = LoginScreenStart.login();
		PortfolioManager.portfolios.get(0).addItem("2330:TW");
		new NotifyConditionDb(main, "db_NotifyAndAlertCondition").updateAction("2330:TW", 1);
		MenuConfig.openItem(main, MenuItemId.Action);
		Q98_ActionPlan plan = LoginScreenStart.next(main, Q98_ActionPlan.class);
		ListView list = (ListView) plan.findViewById(R.id.mlistview);
		assertTrue(LoginScreenStart.waitFor(() -> Commodity.cacheHolder.contains("2330:TW") && rowOf(list, "2330:TW") != null, 30000));
		rowOf(list, "2330:TW").findViewById(ResourceIds2.relativeLayout_symbol).performClick();
		FragmentTabActivity tab = LoginScreenStart.next(plan, FragmentTabActivity.class);
		ChartActionPanel chart = panelOf(tab);
		chart.highButton.performClick();
		assertEquals(TrendLineAction.Action_High, ChartActionPanel.actionMode);
		pickTool(1);
		trendlinechart lines = ChartActionPanel.trendLineChart;
		touch(lines, MotionEvent.ACTION_DOWN, 20, 40);
		touch(lines, MotionEvent.ACTION_MOVE, 100, 80);
		touch(lines, MotionEvent.ACTION_UP, 100, 80);
		TrendLine line = lines.lines.get(lines.lines.size() - 1);
		assertEquals(TrendLineAction.Action_High, line.getAction());
		// The High button shows the line's price; the action panel leaves the chart its height.
		assertTrue(chart.highButton.getText().toString().contains(PriceFormatter.formatPrice(lines.lineValue(line))));
		assertTrue(ChartActionPanel.mainChart.getHeight() > ChartActionPanel.subChart1.getHeight());
		tab.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		WatchlistItem item = WiselyNotifySetting.itemMap.get("2330:TW");
		assertTrue(LoginScreenStart.waitFor(() -> item.getLongPainStop() != null, 10000));
		assertEquals(PriceFormatter.formatPrice("2330:TW", lines.lineValue(line)), item.getLongPainStop());
	}

	/** The action-plan row that shows symbol's name, or null. */
	private static View rowOf(ListView list, String symbol) {
		String name = Commodity.cacheHolder.get(symbol).getName();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (name.equals(((android.widget.TextView) row.findViewById(ResourceIds2.item_symbol)).getText().toString())) {
				return row;
			}
		}
		return null;
	}

	/**
	 * A holding's chart, opened from the holdings row, marks the buy on its day's bar and shows
	 * its newest trade's note box; the note typed there is kept on the trade. Turned landscape, the
	 * chart takes the screen.
	 */
	@Test
	public void tradeNoteIsKeptOnTheTrade() throws Exception {
		Quadetec main = LoginScreenStart.launch("TREND_TRADER_TW");
		server = LoginScreenStart.login();
		TradeDetailStore details = new TradeDetailStore(main, "stockmanage_details", 0);
		java.time.LocalDate day = server.data().redate(java.time.LocalDate.of(2024, 1, 3)); // a day of the bars, as the session dates it
		details.addTradeWithTime(AppUtil.packDate(day.getYear(), day.getMonthValue(), day.getDayOfMonth()), "2330:TW", TradeType.Buy, 1, 600, 1);
		ChartActionPanel chart = holdingsChart(main, "2330:TW", 600);
		EditText note = (EditText) chart.activity.findViewById(ResourceIds2.et_note);
		// The chart lays itself out for the screen a moment after it resumes.
		ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
		assertTrue(LoginScreenStart.waitFor(note::isEnabled, 10000));
		note.setText("breakout");
		assertEquals("breakout", ((TradeRecord) details.query("symbol = ? ", new String[] {"2330:TW"}).get(0)).getTextDetails());
		View root = chart.activity.getWindow().getDecorView();
		android.graphics.Canvas canvas = new android.graphics.Canvas();
		root.draw(canvas); // the first pass keeps the chart's width, the next draws its bars
		root.draw(canvas);
		assertTrue(((TradeMark) TradeMarkPainter.getMarks().get(0)).getBottom() > 0); // the buy's mark is drawn on its bar
		// Turned landscape, the chart takes the screen with the trend edition's landscape toolbar.
		RuntimeEnvironment.setQualifiers("+land");
		chart.activity.onConfigurationChanged(chart.activity.getResources().getConfiguration());
		assertEquals(View.VISIBLE, chart.normalToolbar.getVisibility());
		assertEquals(View.GONE, chart.tabFragment.getView().getVisibility());
	}

	/** Holds one share of symbol at price, then opens its chart from the holdings list. */
	private static ChartActionPanel holdingsChart(Quadetec main, String symbol, int price) throws Exception {
		new PositionStore(main, "stockmanage_sum", 0).insertPosition(symbol, 1, price, 0, 0, 0);
		new NotifyConditionDb(main, "db_NotifyAndAlertCondition").updateAction(symbol, 1);
		PortfolioManager.loadSymbol(symbol, true);
		assertTrue(LoginScreenStart.waitFor(() -> PortfolioManager.itemCache.get(symbol).getLastPrice() != null, 15000));
		assertTrue(MenuConfig.openItem(main, MenuItemId.Portfolio));
		StockManage_portfolio_managementV2 holdings = LoginScreenStart.next(main, StockManage_portfolio_managementV2.class);
		ListView list = (ListView) holdings.findViewById(ResourceIds2.mlistview);
		assertTrue(LoginScreenStart.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1, 15000));
		list.getAdapter().getView(0, null, list).findViewById(R.id.stockmanage_portfolio_management_g).performClick();
		return panelOf(LoginScreenStart.next(holdings, FragmentTabActivity.class));
	}

	/**
	 * In the timing edition: a trade whose note names the first DIY module, which no module
	 * fills yet, shows that note's empty-module icon in the note row of its chart. (2317: no
	 * other case here opens its chart, which a case before may have left loaded.)
	 */
	@Test
	public void timingNoteShowsAnEmptyModule() throws Exception {
		Quadetec main = LoginScreenStart.launch("TIMING_TRADER_TW");
		server = LoginScreenStart.login();
		TradeDetailStore details = new TradeDetailStore(main, "stockmanage_details", 0);
		java.time.LocalDate day = server.data().redate(java.time.LocalDate.of(2024, 1, 3));
		int date = AppUtil.packDate(day.getYear(), day.getMonthValue(), day.getDayOfMonth());
		details.addTradeWithTime(date, "2317:TW", TradeType.Buy, 1, 105, 1);
		details.insertDetail(TradeType.Buy.name(), "2317:TW", date, "", "61");
		ChartActionPanel chart = holdingsChart(main, "2317:TW", 105);
		ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
		ViewGroup notes = (ViewGroup) chart.activity.findViewById(ResourceIds2.scrollLinear);
		assertTrue(LoginScreenStart.waitFor(() -> notes.getChildCount() == 1, 10000));
	}

	/**
	 * On the chart, a tap on the main value strip's name opens the indicator menu, whose Kline
	 * edit button opens the indicator periods; an edited daily period is kept for the indicator and in its file.
	 */
	@Test
	public void editedDailyPeriodIsSaved() throws Exception {
		ChartActionPanel chart = openChart("TREND_TRADER_TW");
		tap(chart.activity.findViewById(ResourceIds2.mainValue_name));
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		ShadowDialog.getLatestDialog().findViewById(ResourceIds2.bt_paramSettings).performClick();
		TrendParametersActivity screen = LoginScreenStart.next(chart.activity, TrendParametersActivity.class);
		assertNotNull(screen);
		ListView list = (ListView) screen.findViewById(ResourceIds2.list);
		assertTrue(LoginScreenStart.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0, 10000));
		View row = list.getAdapter().getView(0, null, list);
		row.findViewById(ResourceIds2.daily_params).performClick();
		TaIndicator indicator = TrendParametersActivity.selectedParameter;
		assertNotNull(screen.termIds + " / " + TaIndicator.getLabel(TaIndicator.MA1), indicator);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		((android.widget.EditText) dialog.findViewById(ResourceIds2.daily_edit)).setText("7");
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		org.robolectric.shadows.ShadowLooper.idleMainLooper();
		assertEquals(7, indicator.getPeriod(Period.DAILY));
		TaIndicator.loadAllFromFile(screen);
		assertEquals(7, indicator.getPeriod(Period.DAILY));
	}

	/** In the free edition: its rows after MA3 step over the hidden averages, and a row's period edits its own indicator. */
	@Test
	public void freeEditionRowEditsItsOwnIndicator() throws Exception {
		LoginScreenStart.launch("Q98_F");
		server = LoginScreenStart.login();
		TrendParametersActivity screen = Robolectric.buildActivity(TrendParametersActivity.class).setup().get();
		ListView list = (ListView) screen.findViewById(ResourceIds2.list);
		int row = TaIndicator.MA3.ordinal() + 1;
		assertTrue(LoginScreenStart.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > row, 10000));
		list.getAdapter().getView(row, null, list).findViewById(ResourceIds2.daily_params).performClick();
		assertEquals(TaIndicator.values()[row + 3], TrendParametersActivity.selectedParameter);
	}
}
