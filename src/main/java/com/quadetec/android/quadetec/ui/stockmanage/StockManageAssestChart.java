/*
 * Displays a portfolio's asset value over time as a chart screen, with the series built on the
 * daily bars of a market index. onCreate picks a layout and detail table, loads the saved trade
 * records and splits them into nonzero cash entries and trades, binds and styles the views, and
 * registers a quote listener. It then requests daily quotes for the index and every traded symbol.
 * Under a lock on points it fills the series in two passes: buildCashLine makes one point per
 * index bar from cash flows, and computeHoldingValues then adds each symbol's position value and
 * trade cash into those points. The chart views call the public setters back to show cursor and
 * axis values.
 */
package com.quadetec.android.quadetec.ui.stockmanage;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.cache.BarData;
import com.quadetec.android.quadetec.data.cache.Period;
import com.quadetec.android.quadetec.data.cache.PriceBar;
import com.quadetec.android.quadetec.data.cache.QuoteCache;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.portfolio.TradeDetailStore;
import com.quadetec.android.quadetec.data.portfolio.TradeRecord;
import com.quadetec.android.quadetec.data.portfolio.TradeType;
import com.quadetec.android.quadetec.data.stock.Commodity;
import com.quadetec.android.quadetec.data.tick.StatusListener;
import com.quadetec.android.quadetec.ui.Q98.util.ParentActivity;
import com.quadetec.android.quadetec.ui.fragment.TabFragment;
import com.quadetec.android.quadetec.ui.ta.CrossLineView;
import com.quadetec.android.quadetec.ui.util.ChartColors;
import com.quadetec.android.quadetec.ui.util.MainButton;
import com.quadetec.android.resources.ColorResources;
import com.quadetec.android.resources.Dimens;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds;
import com.quadetec.android.resources.ResourceIds2;
import com.quadetec.android.resources.StringIds;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Chart screen for the stock-manage portfolio; the main chart, sub chart and cross line read
 * points and period from it and push display text back through its setters.
 */
public class StockManageAssestChart extends ParentActivity {
	/**
	 * Static, so it holds the table chosen by the most recent onCreate: one name when the "access"
	 * extra is "Stock", the other otherwise.
	 */
	private static String tableName;
	/**
	 * Index symbol for the current market; its daily bars set the dates of every point in the
	 * series.
	 */
	static final String indexSymbol;
	static {
		indexSymbol = Quadetec.isTaiwanMarket() ? "^tse01:TW"
				: (Quadetec.isUsMarket() ? "^DJI" + ":US" : "000001:SS");
	}
	StockManageMainChart mainChart;
	StockManageSubChart subChart;
	/**
	 * One AssetPosition per daily bar of indexSymbol, in bar order; buildCashLine rebuilds it and
	 * computeHoldingValues updates the same entries in place.
	 */
	public List points = new ArrayList();
	private LinearLayout topLayout, lineLayout, layout2;
	private RelativeLayout chartFrame;
	/**
	 * Distinct traded symbols in first-seen order, then indexSymbol once subscribeQuotes finds the
	 * index entry in the cache.
	 */
	private List symbolList = new ArrayList();
	private List tradeRecords;
	private List cashRecords;
	private List allRecords;
	private TradeDetailStore dbHelper;
	CrossLineView crossLine;
	TextView dateText1, valueText1, dateText2, valueText2;
	private TextView mainValueText1, mainValueText2, mainValueText3,
			mainValueText4, mainValueText5, mainValueText6, subValue1Text1,
			subValue1Text2, subValue1Text3;

	private TextView titleText;
	MainButton periodButton1, periodButton2, rangeButton3, rangeButton4,
			rangeButton5;
	/**
	 * Range shown when the screen opens; getPeriod exposes it to the charts.
	 */
	ChartRange period = ChartRange.threeMonth;

	private StatusListener dataListener = new ChartUpdateListener(this);
	private View.OnClickListener clickListener = new ChartRangeClickListener(
			this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (Quadetec.isTrend()) {
			setContentView(LayoutIds.assest_chart_fortrend);
		} else {
			setContentView(LayoutIds.assest_chart);
		}
		Intent retrieve = getIntent();
		Bundle buddle = retrieve.getExtras();
		String access = buddle.getString("access");
		// A missing "access" extra, or a missing extras bundle, throws here, because the string is
		// dereferenced directly.
		if (access.equals("Stock")) {
			tableName = "stockmanage_zh_tw_details";
		} else {
			tableName = "stockmanage_details";
		}

		// The same mode chooses the record set the store loads and, for the "Stock" access, which
		// account_type label goes into the title.
		int mode = StockManage_portfolio_managementV2.positionType.getIndex();
		dbHelper = new TradeDetailStore(getBaseContext(), tableName, mode);
		allRecords = dbHelper.loadBySymbol("date ,timestamp asc");
		cashRecords = new ArrayList();
		tradeRecords = new ArrayList();
		// Cash records with a price of 0 are dropped here, so buildCashLine never sees a zero
		// deposit; every record of any other type counts as a trade.
		for (int i = 0; i < allRecords.size(); i++) {
			if (((TradeRecord) allRecords.get(i)).getType() == TradeType.Cash) {
				if (((TradeRecord) allRecords.get(i)).getPrice() != 0)
					cashRecords.add(((TradeRecord) allRecords.get(i)));
			} else {
				tradeRecords.add(((TradeRecord) allRecords.get(i)));
			}
		}
		chartFrame = (RelativeLayout) findViewById(ResourceIds2.tachartframe);
		titleText = (TextView) findViewById(ResourceIds2.assestTitle);
		topLayout = (LinearLayout) findViewById(ResourceIds2.linearlayout1);
		if (!Quadetec.isTrend())
			layout2 = (LinearLayout) findViewById(ResourceIds2.linearlayout2);
		if (Quadetec.isTrend())
			lineLayout = (LinearLayout) findViewById(ResourceIds2.ll_line);

		periodButton1 = (MainButton) findViewById(ResourceIds2.button1);
		periodButton2 = (MainButton) findViewById(ResourceIds2.button2);
		rangeButton3 = (MainButton) findViewById(ResourceIds2.button3);
		rangeButton4 = (MainButton) findViewById(ResourceIds2.button4);
		rangeButton5 = (MainButton) findViewById(ResourceIds2.button5);

		mainChart = (StockManageMainChart) findViewById(ResourceIds2.mainChart);
		subChart = (StockManageSubChart) findViewById(ResourceIds2.subChart);
		crossLine = (CrossLineView) findViewById(ResourceIds2.crossLine);
		dateText1 = (TextView) findViewById(ResourceIds2.dateText1);
		valueText1 = (TextView) findViewById(ResourceIds2.valueText1);
		if (!Quadetec.isTrend()) {
			dateText2 = (TextView) findViewById(ResourceIds2.dateText2);
			valueText2 = (TextView) findViewById(ResourceIds2.valueText2);
		}
		mainValueText1 = (TextView) findViewById(ResourceIds2.mainValueText1);
		mainValueText2 = (TextView) findViewById(ResourceIds2.mainValueText2);
		mainValueText3 = (TextView) findViewById(ResourceIds2.mainValueText3);
		mainValueText4 = (TextView) findViewById(ResourceIds2.mainValueText4);
		mainValueText5 = (TextView) findViewById(ResourceIds2.mainValueText5);
		mainValueText6 = (TextView) findViewById(ResourceIds2.mainValueText6);
		if (!Quadetec.isTrend()) {
			subValue1Text1 = (TextView) findViewById(ResourceIds2.subValue1_Text1);
			subValue1Text2 = (TextView) findViewById(ResourceIds2.subValue1_Text2);
			subValue1Text3 = (TextView) findViewById(ResourceIds2.subValue1_Text3);
		}
		if (Quadetec.isTrend())
			lineLayout.setVisibility(View.VISIBLE);

		// In this branch the isTrend checks inside are always true, so only the trend views are
		// recolored; the else branch handles the non-trend layout and the light theme.
		if (Quadetec.isTrend() && TabFragment.darkTheme) {
			topLayout.setBackgroundColor(Color.BLACK);
			if (!Quadetec.isTrend())
				layout2.setBackgroundColor(Color.BLACK);
			lineLayout.setBackgroundColor(Color.parseColor("#777777"));
			dateText1.setTextColor(Color.WHITE);
			valueText1.setTextColor(Color.WHITE);
			if (!Quadetec.isTrend()) {
				dateText2.setTextColor(Color.WHITE);
				valueText2.setTextColor(Color.WHITE);
			}
			mainValueText1.setTextColor(Color.WHITE);
			mainValueText2.setTextColor(Color.WHITE);
			mainValueText3.setTextColor(Color.WHITE);
			mainValueText4.setTextColor(Color.WHITE);
			mainValueText5.setTextColor(Color.WHITE);
			mainValueText6.setTextColor(Color.WHITE);
			if (!Quadetec.isTrend()) {
				subValue1Text1.setTextColor(Color.WHITE);
				subValue1Text2.setTextColor(Color.WHITE);
				subValue1Text3.setTextColor(Color.WHITE);
			}
		} else {
			topLayout.setBackgroundColor(Color.WHITE);
			if (!Quadetec.isTrend())
				layout2.setBackgroundColor(Color.WHITE);
			// the line layout only exists in the trend layout
			if (Quadetec.isTrend())
				lineLayout.setBackgroundColor(Color.parseColor("#ff000000"));
			dateText1.setTextColor(Color.BLACK);
			valueText1.setTextColor(Color.BLACK);
			if (!Quadetec.isTrend()) {
				dateText2.setTextColor(Color.BLACK);
				valueText2.setTextColor(Color.BLACK);
			}
			mainValueText1.setTextColor(Color.BLACK);
			mainValueText2.setTextColor(Color.BLACK);
			mainValueText3.setTextColor(Color.BLACK);
			mainValueText4.setTextColor(Color.BLACK);
			mainValueText5.setTextColor(Color.BLACK);
			mainValueText6.setTextColor(Color.BLACK);
			if (!Quadetec.isTrend()) {
				subValue1Text1.setTextColor(Color.BLACK);
				subValue1Text2.setTextColor(Color.BLACK);
				subValue1Text3.setTextColor(Color.BLACK);
			}
		}

		// The screen width is converted to dp so the size threshold does not depend on pixel
		// density; for example, 1080 px at density 3.0 gives 360 dp, which is under 600, so the
		// buttons get the smaller font.
		DisplayMetrics metrics = new DisplayMetrics();
		Display display = getWindowManager().getDefaultDisplay();
		display.getMetrics(metrics);
		int widthDp = (int) (metrics.widthPixels / metrics.density);

		if (widthDp < 600) {
			final float defaultFontSize = getResources().getDimension(
					Dimens.assest_button_textSize_2);
			periodButton1.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					defaultFontSize);
			periodButton2.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					defaultFontSize);
			rangeButton3.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					defaultFontSize);
			rangeButton4.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					defaultFontSize);
			rangeButton5.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					defaultFontSize);
		}
		periodButton1.setOnClickListener(clickListener);
		periodButton2.setOnClickListener(clickListener);
		rangeButton3.setOnClickListener(clickListener);
		rangeButton4.setOnClickListener(clickListener);
		rangeButton5.setOnClickListener(clickListener);

		periodButton1.setSelected(true);
		// Each button's width is its text size times a character count times 1.2; for example, a
		// 30 px text size with a count of 3 gives (int)(30*3*1.2) = 108 px. The text size read
		// here already includes the smaller font set above.
		if (Quadetec.isQ98S() || Quadetec.isQ98A()
				|| Quadetec.isMainProduct()) {
			periodButton1.getLayoutParams().width = (int) ((periodButton1
					.getTextSize() * 3) * 1.2);
			periodButton2.getLayoutParams().width = (int) ((periodButton2
					.getTextSize() * 3) * 1.2);
			rangeButton3.getLayoutParams().width = (int) ((rangeButton3
					.getTextSize() * 4) * 1.2);
			rangeButton4.getLayoutParams().width = (int) ((rangeButton4
					.getTextSize() * 3) * 1.2);
			rangeButton5.getLayoutParams().width = (int) ((rangeButton5
					.getTextSize() * 3) * 1.2);
		} else {
			if (!Quadetec.isTrend()) {
				periodButton1.getLayoutParams().width = (int) ((periodButton1
						.getTextSize() * 4) * 1.2);
				periodButton2.getLayoutParams().width = (int) ((periodButton2
						.getTextSize() * 4) * 1.2);
				rangeButton3.getLayoutParams().width = (int) ((rangeButton3
						.getTextSize() * 4) * 1.2);
				rangeButton4.getLayoutParams().width = (int) ((rangeButton4
						.getTextSize() * 4) * 1.2);
				rangeButton5.getLayoutParams().width = (int) ((rangeButton5
						.getTextSize() * 4) * 1.2);
			} else {
				findViewById(ResourceIds2.mainValue_name)
						.setBackgroundResource(
								ColorResources.earlyLearner_smallButton);
				if (Quadetec.isUsMarket())
					((LinearLayout.LayoutParams) titleText.getLayoutParams()).weight = 1.5f;
			}
		}
		mainChart.setCrossLineView(crossLine);
		mainChart.setParentActivity(this);
		if (!Quadetec.isTrend()) {
			subChart.setParentActivity(this);
		}
		// The listener is registered before the quotes are requested in subscribeQuotes, so it is
		// in place when the requested data arrives.
		QuoteCache.addListener(dataListener);

		if (access.equals("Stock")) {
			if (mode == 0) {
				titleText.setText(getResources().getString(
						StringIds.assest_chart_title)
						+ "-"
						+ getResources().getStringArray(
								ResourceIds.account_type)[0]);
			} else
				titleText.setText(getResources().getString(
						StringIds.assest_chart_title)
						+ "-"
						+ getResources().getStringArray(
								ResourceIds.account_type)[1]);
		}
		// Duplicate symbols across trades are kept once, so each symbol's quotes are requested
		// only once.
		for (int i = 0; i < tradeRecords.size(); i++) {
			if (!symbolList.contains(((TradeRecord) tradeRecords.get(i))
					.getSymbol()))
				symbolList.add(((TradeRecord) tradeRecords.get(i)).getSymbol());
		}

		subscribeQuotes();
		// buildCashLine must run first: it clears points and creates one entry per index bar, and
		// computeHoldingValues reads and overwrites those entries by position.
		synchronized (points) {
			buildCashLine();
			computeHoldingValues();
		}

		if (Quadetec.isTrend()) {
			rangeButton5
					.setText(StringIds.assest_chart_three_year_trend);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Passes null to QuoteCache.addListener; nothing in onResume registers dataListener again.
		QuoteCache.addListener((StatusListener) null);
	}

	/**
	 * Sets the index as the primary symbol, then asks QuoteCache for daily bars of the index plus
	 * every traded symbol in one call; if the index is not in itemCache, nothing is requested.
	 */
	private void subscribeQuotes() {
		PortfolioManager.setPrimarySymbol(indexSymbol);
		StockEntry entry = (StockEntry) PortfolioManager.itemCache.get(indexSymbol);
		if(entry != null){
		// indexSymbol now appears in tmpList twice: once as the first element and again when the
		// loop reaches the end of symbolList.
		symbolList.add(indexSymbol);
		// count starts at 1 for the entry added before the loop and grows once per symbol, so the
		// array passed to toArray exactly fits tmpList.
		int count = 1;

		List tmpList = new ArrayList();
		tmpList.add(entry);
		for (int i = 0; i < symbolList.size(); i++) {
			entry = (StockEntry) PortfolioManager.itemCache.get(symbolList.get(i));

			// Symbols not in itemCache get a new StockEntry built from the Commodity cache, so
			// their quotes can still be loaded.
			if (entry == null) {
				final Commodity c = Commodity.cacheHolder
						.get((String) symbolList.get(i));
				entry = new StockEntry(c.getExchange(), c.getType(),
						c.getSector(), c.getCode());
			}
			tmpList.add(entry);
			count++;
		}

		QuoteCache.loadAll(Period.DAILY,
				(StockEntry[]) tmpList.toArray(new StockEntry[count]));
		}
	}

	/**
	 * Builds the cash-only series: each point carries the running cash total and that bar's
	 * deposits. Bars before the first cash record get NaN values, and bars after it carry the
	 * running total forward with a zero change. Example: bars B1..B3 with two 1000 and 500 records
	 * dated B2 give B1 = NaN, B2 = (1500, 1500, 1500) and B3 = (1500, 0, 0).
	 */
	final void buildCashLine() {
		points.clear();
		List bars = ((StockEntry) PortfolioManager.itemCache.get(indexSymbol)).quote
				.getBars(Period.DAILY);
		// cashIndex only moves forward, so each cash record is folded into exactly one bar.
		int cashIndex = 0;
		boolean flag = false;
		boolean cashFlag = false;
		float currentCashValue = 0;
		// Each bar adds at most one new point; later records on the same bar replace that point.
		// As a result, points.size() equals bars.size(), which computeHoldingValues depends on.
		for (int i = 0; i < bars.size(); i++) {
			boolean flag2 = false;
			if (cashRecords.size() != 0) {
				// Cash records are in ascending date order from the query. Every record dated on
				// or before this bar is folded into it, so records older than the first bar all
				// land on the first bar. The zero-date check applies only to the record that opens
				// the run.
				// A bar's packed date is a short, negative from 2024 on; it is masked wherever it
				// meets a record's int date.
				if (cashRecords.size() > cashIndex
						&& ((TradeRecord) cashRecords.get(cashIndex)).getDate() != 0
						&& ((TradeRecord) cashRecords.get(cashIndex))
								.getDate() <= (((BarData) bars.get(i)).getDate() & 0xFFFF)) {
					// The loop body runs at least once because the enclosing test already matched
					// the record at cashIndex.
					do {
						// packed date: years since 1960, month, day
						int year = (((TradeRecord) cashRecords
								.get(cashIndex)).getDate() >> 9) + 1960;
						int month = (((TradeRecord) cashRecords
								.get(cashIndex)).getDate() >> 5) & 0xf;
						int day = ((TradeRecord) cashRecords
								.get(cashIndex)).getDate() & 0x1f;
						double cashValue = ((TradeRecord) cashRecords
								.get(cashIndex)).getPrice();
						currentCashValue += cashValue;
						// The first record that matches this exact date and amount still raises
						// the running total, but its per-bar amount is counted as 0; flag limits
						// this to one record.
						if (!flag && year == 2014 && month == 1
								&& day == 1
								&& ((TradeRecord) cashRecords
										.get(cashIndex)).getPrice() == 100000) {
							flag = true;
							cashValue = 0;
						}
						// A second record on the same bar finds the last point's id equal to this
						// bar's date. It then replaces that point, adding its amount to the one
						// already there, so the bar shows the sum of the day's deposits.
						int size = points.size();
						if (size > 0
								&& ((AssetPosition) points.get(size - 1))
										.getId() == ((BarData) bars.get(i))
										.getDate()) {
							points.set(
									size - 1,
									new AssetPosition(
											this,
											((BarData) bars.get(i))
													.getDate(),
											currentCashValue,
											((AssetPosition) points
													.get(size - 1))
													.getAmount() + cashValue,
											(int) (cashValue + ((AssetPosition) points
													.get(--size))
													.getAmount())));
						} else {
							AssetPosition temp = new AssetPosition(
									this, ((BarData) bars.get(i))
											.getDate(), currentCashValue,
									cashValue, (int) cashValue);

							points.add(temp);
						}
						cashFlag = true;
						cashIndex++;
						flag2 = true;
					} while (cashRecords.size() > cashIndex
							&& ((TradeRecord) cashRecords
									.get(cashIndex)).getDate() <= (((BarData) bars
									.get(i)).getDate() & 0xFFFF));
				}
				// Once any cash has been seen (cashFlag), a bar with no records of its own repeats
				// the running total with a zero change.
				if (cashFlag && !flag2) {
					AssetPosition temp = new AssetPosition(this,
							((BarData) bars.get(i)).getDate(),
							currentCashValue, 0, (int) 0);

					points.add(temp);
				} else if (!flag2) {
					// No cash record has been reached yet, so the bar's values stay NaN and the
					// chart leaves them blank.
					AssetPosition temp = new AssetPosition(this,
							((BarData) bars.get(i)).getDate(),
							Double.NaN, Double.NaN, (int) 0);

					points.add(temp);
				}
			} else {
				AssetPosition temp = new AssetPosition(this,
						((BarData) bars.get(i)).getDate(), Double.NaN,
						Double.NaN, (int) 0);

				points.add(temp);
			}
		}
	}

	/**
	 * Adds every traded symbol's effect to the cash series, one symbol per pass. For each bar, the
	 * point's price becomes the existing price plus shares held times the close, plus the
	 * cumulative net trade cash (buys negative, sells positive). The amount becomes the change
	 * from the previous point. Example: 1000 cash, 10 shares bought at 20 on bar k with close 21
	 * gives 1000 - 200 + 210 = 1010. A close of 22 on the next bar gives 1020 and an amount of 10.
	 */
	final void computeHoldingValues() {
		// Despite its name, this list holds the distinct traded symbols, not index data.
		List indexSymbolList = new ArrayList();
		List indexBars = ((StockEntry) PortfolioManager.itemCache.get(indexSymbol)).quote
				.getBars(Period.DAILY);
		for (int i = 0; i < tradeRecords.size(); i++) {
			if (!indexSymbolList.contains(((TradeRecord) tradeRecords.get(i))
					.getSymbol()))
				indexSymbolList.add(((TradeRecord) tradeRecords.get(i))
						.getSymbol());
		}
		// Every pass adds onto the prices left by the previous symbols, so after the last pass
		// each price includes all holdings.
		for (int i = 0; i < indexSymbolList.size(); i++) {
			StockEntry entry = (StockEntry) PortfolioManager.itemCache.get(indexSymbolList
					.get(i));
			if (entry == null) {
				final Commodity c = Commodity.cacheHolder
						.get((String) indexSymbolList.get(i));
				entry = new StockEntry(c.getExchange(), c.getType(),
						c.getSector(), c.getCode());
			}

			List bars = entry.quote.getBars(Period.DAILY);
			List barList = new ArrayList();
			// Two-pointer merge that aligns the symbol's bars to the index dates. A matching date
			// keeps the symbol bar. A symbol date missing from the index is skipped. An index date
			// missing from the symbol gets a copy of the index bar with NaN prices. The merge
			// stops when either list runs out, so barList can be shorter than indexBars.
			for (int j = 0, s = 0; j < indexBars.size() && s < bars.size();) {
				// Equality compares the raw dates, while the ordering tests below mask them to 16
				// bits.
				if (((BarData) indexBars.get(j)).getDate() == ((BarData) bars
						.get(s)).getDate()) {
					barList.add((BarData) bars.get(s));
					j++;
					s++;
				} else if ((((BarData) indexBars.get(j)).getDate() & 0xFFFF) > (((BarData) bars
						.get(s)).getDate() & 0xFFFF)) {
					// Symbol bar dated before the current index bar: it has no slot in the series
					// and is dropped.
					s++;
				} else {
					// Placeholder for a day the symbol did not trade; its NaN close later makes
					// temp NaN, which is reset to 0.
					PriceBar temp = new PriceBar((BarData) indexBars.get(j));
					temp.setOpen(Float.NaN);
					temp.setHigh(Float.NaN);
					temp.setLow(Float.NaN);
					temp.setClose(Float.NaN);
					barList.add(temp);
					j++;
				}

			}
			@SuppressWarnings("unchecked")
			List tmpBars = new ArrayList(barList);
			double temppp = 0;
			// countVolume, temppp and isTrade are not reset per bar. They accumulate over the
			// whole pass, giving shares held and net trade cash up to each bar.
			int countVolume = 0, k = 0;
			boolean isTrade = false;
			// k steps through points on every iteration; j advances only when tmpBars[j] has the
			// date of index bar k, which holds for every entry the merge produced.
			for (int j = 0; j < tmpBars.size() && k < points.size(); j = ((BarData) indexBars
					.get(k)).getDate() == ((BarData) tmpBars.get(j)).getDate() ? j + 1
					: j, k++) {
				for (int l = 0; l < tradeRecords.size(); l++) {
					if (((TradeRecord) tradeRecords.get(l)).getSymbol().equals(
							indexSymbolList.get(i))) {

						// Trades are matched to a bar by exact date against the masked bar date,
						// so a trade on a day with no index bar is never counted.
						if (((TradeRecord) tradeRecords.get(l)).getDate() == (((BarData) tmpBars
								.get(j)).getDate() & 0xFFFF)
								&& (((TradeRecord) tradeRecords.get(l))
										.getType() == TradeType.Buy
								|| ((TradeRecord) tradeRecords.get(l))
										.getType() == TradeType.Cover)) {
							isTrade = true;
							// On the Taiwan market, volumes and cash are multiplied by 1000. For
							// example, a buy of 2 at 50 adds 2000 to countVolume and subtracts
							// 100000 from temppp.
							if (Quadetec.isTaiwanMarket()) {
								countVolume += ((TradeRecord) tradeRecords
										.get(l)).getVolume() * 1000;
								temppp += -(((TradeRecord) tradeRecords.get(l))
										.getPrice())
										* ((TradeRecord) tradeRecords.get(l))
												.getVolume() * 1000.0;
							} else {
								countVolume += ((TradeRecord) tradeRecords
										.get(l)).getVolume();
								temppp += -(((TradeRecord) tradeRecords.get(l))
										.getPrice())
										* ((TradeRecord) tradeRecords.get(l))
												.getVolume();
							}

						} else if (((TradeRecord) tradeRecords.get(l))
								.getDate() == (((BarData) tmpBars.get(j))
								.getDate() & 0xFFFF)
								&& (((TradeRecord) tradeRecords.get(l))
										.getType() == TradeType.Sell
								|| ((TradeRecord) tradeRecords.get(l))
										.getType() == TradeType.Short)) {
							isTrade = true;
							if (Quadetec.isTaiwanMarket()) {
								countVolume -= ((TradeRecord) tradeRecords
										.get(l)).getVolume() * 1000;
								temppp += ((TradeRecord) tradeRecords.get(l))
										.getPrice()
										* ((TradeRecord) tradeRecords.get(l))
												.getVolume() * 1000.0;
							} else {
								countVolume -= ((TradeRecord) tradeRecords
										.get(l)).getVolume();
								temppp += ((TradeRecord) tradeRecords.get(l))
										.getPrice()
										* ((TradeRecord) tradeRecords.get(l))
												.getVolume();
							}
						}
					}

				}
				// The close is truncated to cents before use; the +0.1 absorbs float error, so a
				// close stored as 20.999999 becomes floor(2100.0999)/100 = 21.00.
				double temp = countVolume
						* (((Math.floor(((BarData) tmpBars.get(j)).getClose() * 100 + 0.1)) / 100));
				// money1 and money2 are the current and previous points' prices before this pass's
				// update; for k > 0 the previous point has already been updated earlier in this
				// pass.
				double money1 = ((AssetPosition) points.get(k)).getPrice();
				double money2 = 0;
				if (k > 0) {
					money2 = ((AssetPosition) points.get(k - 1)).getPrice();
				}
				// A NaN price, before any cash, becomes 0 only after a trade has occurred, so
				// positions bought before any deposit still produce values.
				if (Double.isNaN(((AssetPosition) points.get(k)).getPrice()) && isTrade)
					money1 = 0.0;
				if (k > 0)
					if (Double.isNaN(((AssetPosition) points.get(k - 1)).getPrice())
							&& isTrade)
						money2 = 0.0;
				if (Double.isNaN(temp))
					temp = 0.0;

				// Rounds toward zero at two decimals: floor for positive totals and ceil for
				// negative ones. For example, 12.349 becomes 12.34 and -12.349 becomes -12.34. A
				// NaN sum fails the test and takes the ceil branch, which keeps it NaN.
				if (((AssetPosition) points.get(k)).getPrice() + temppp + temp > 0)
					((AssetPosition) points.get(k)).setPrice((Math
							.floor(((temp + (money1 + temppp)) * 100 + 0.1)) / 100));
				else
					((AssetPosition) points.get(k)).setPrice((Math.ceil(((temp + (money1 + temppp)) * 100 - 0.1)) / 100));
				// After a trade, the amount is computed from the updated price; otherwise it comes
				// from the price read before the update, which is the same value when nothing is
				// held.
				if (isTrade)
					money1 = ((AssetPosition) points.get(k)).getPrice();
				// The first point has no predecessor, so its amount is its whole value.
				if (k == 0) {
					if (((AssetPosition) points.get(k)).getPrice() > 0)
						((AssetPosition) points.get(k)).setAmount((Math
								.floor(money1 * 100 + 0.1) / 100));
					else
						((AssetPosition) points.get(k)).setAmount((Math.ceil(money1 * 100 - 0.1) / 100));
				} else {
					// A previous NaN point counts as 0, so the first valued bar shows its full
					// value as the change.
					if (!Double.isNaN(money1) && Double.isNaN(money2)) {
						money2 = 0.0;
					}
					// The difference is taken in cents and truncated toward zero in the same way
					// as the price; for example, 1020 - 1010 gives an amount of 10.00.
					if (money1 - money2 > 0)
						((AssetPosition) points.get(k)).setAmount((Math.floor(money1 * 100 - money2 * 100 + 0.1) / 100));
					else
						((AssetPosition) points.get(k)).setAmount((Math.ceil(money1 * 100 - money2 * 100 - 0.1) / 100));
				}

			}
		}
	}

	/**
	 * Decimal places shrink as the magnitude grows: 1234.567 shows as "$1,234.57", 12345.67 as
	 * "$12,345.7" and 123456.7 as "$123,457". The negative subpattern has no minus sign, so a loss
	 * shows only through downColor. A value of 0 shows "0" and NaN shows an empty string, both in
	 * zeroColor.
	 */
	public void setDateValue(String strDate, double dblValue) {
		dateText1.setText(strDate);
		DecimalFormat df;
		if (Math.abs(dblValue) < 10000) {
			df = new DecimalFormat("#,##0.00;#,##0.00");
		} else if (Math.abs(dblValue) < 100000) {
			df = new DecimalFormat("#,##0.0;#,##0.0");
		} else {
			df = new DecimalFormat("#,##0;#,##0");
		}
		if (dblValue == 0) {
			valueText1.setText("0");
		} else if (Double.isNaN(dblValue)) {
			valueText1.setText("");
		} else {
			valueText1.setText("$" + df.format(dblValue));
		}
		if (dblValue > 0) {
			valueText1.setTextColor(ChartColors.upColor);
		} else if (dblValue < 0) {
			valueText1.setTextColor(ChartColors.downColor);
		} else {
			valueText1.setTextColor(ChartColors.zeroColor);
		}
	}

	public void setMainValues(String mainValueText1, String mainValueText2,
			String mainValueText3, String mainValueText4,
			String mainValueText5, String mainValueText6) {
		this.mainValueText1.setText(mainValueText1);
		this.mainValueText2.setText(mainValueText2);
		this.mainValueText3.setText(mainValueText3);
		this.mainValueText4.setText(mainValueText4);
		this.mainValueText5.setText(mainValueText5);
		this.mainValueText6.setText(mainValueText6);
	}

	public void setSubValues(String subValueText1, String subValueText2,
			String subValueText3) {

		// Adds a "+" to positive values only; text that already has "-", is empty, or is exactly
		// "0.00" is left as it is. For example, "1.25" becomes "+1.25", while "0.0" would still
		// get a "+".
		if (!subValueText1.contains("-") && !subValueText1.equals("")
				&& !subValueText1.equals("0.00"))
			subValueText1 = "+" + subValueText1;

		this.subValue1Text1.setText(subValueText1);
		this.subValue1Text2.setText(subValueText2);

		if (!subValueText3.contains("-") && !subValueText3.equals("")
				&& !subValueText3.equals("0.00"))
			subValueText3 = "+" + subValueText3;

		this.subValue1Text3.setText(subValueText3);
	}

	/**
	 * Formats the second value the same way as setDateValue, but only in the non-trend layout,
	 * because dateText2 and valueText2 are bound only there. The date is set and then hidden.
	 */
	public void setSecondDateValue(String strDate, double dblValue) {
		if (!Quadetec.isTrend()) {
			dateText2.setText(strDate);
			dateText2.setVisibility(View.INVISIBLE);
			DecimalFormat df;
			if (Math.abs(dblValue) < 10000) {
				df = new DecimalFormat("#,##0.00;#,##0.00");
			} else if (Math.abs(dblValue) < 100000) {
				df = new DecimalFormat("#,##0.0;#,##0.0");
			} else {
				df = new DecimalFormat("#,##0;#,##0");
			}
			if (dblValue == 0) {
				valueText2.setText("0");
			} else if (Double.isNaN(dblValue)) {
				valueText2.setText("");
			} else {
				valueText2.setText("$" + df.format(dblValue));
			}
			if (dblValue > 0) {
				valueText2.setTextColor(ChartColors.upColor);
			} else if (dblValue < 0) {
				valueText2.setTextColor(ChartColors.downColor);
			} else {
				valueText2.setTextColor(ChartColors.zeroColor);
			}
		}
	}

	public void clearMainValues(String mainValueText1, String mainValueText2,
			String mainValueText3, String mainValueText4,
			String mainValueText5, String mainValueText6) {
	}

	/**
	 * Spaces six axis labels evenly down the main chart. mainChart.getHeight() is 0 until layout
	 * has run, so this must be called after the chart is measured. Example: a height of 500 with
	 * text sizes 30 and 20 gives bottomMostY 450 and gap 90, so labels sit 90 px apart. Each label
	 * is shifted up by the top-line height and down by two thirds of the text size.
	 */
	public void showMainValues() {
		final float topMostY = getResources().getDimension(
				Dimens.tachart_text_size);
		final float bottomMostY = mainChart.getHeight()
				- getResources().getDimension(Dimens.q98_text_size_small)
				- topMostY;
		final int numValues = 6;
		// bottomMostY is truncated to an int before dividing by 5, so the gap can be up to 0.2 px
		// short of the exact spacing.
		final float gap = (int) bottomMostY / (float) (numValues - 1);

		((RelativeLayout.LayoutParams) mainValueText1.getLayoutParams()).topMargin = (int) (topMostY
				+ gap
				* 0
				- getResources().getDimension(Dimens.assest_topline_height) + (getResources()
				.getDimension(Dimens.tachart_text_size) / 3) * 2);

		((RelativeLayout.LayoutParams) mainValueText2.getLayoutParams()).topMargin = (int) (topMostY
				+ (int) (gap
				* 1)
				- getResources().getDimension(Dimens.assest_topline_height) + (getResources()
				.getDimension(Dimens.tachart_text_size) / 3) * 2);

		((RelativeLayout.LayoutParams) mainValueText3.getLayoutParams()).topMargin = (int) (topMostY
				+ gap
				* 2
				- getResources().getDimension(Dimens.assest_topline_height) + (getResources()
				.getDimension(Dimens.tachart_text_size) / 3) * 2);

		((RelativeLayout.LayoutParams) mainValueText4.getLayoutParams()).topMargin = (int) (topMostY
				+ gap
				* 3
				- getResources().getDimension(Dimens.assest_topline_height) + (getResources()
				.getDimension(Dimens.tachart_text_size) / 3) * 2);

		((RelativeLayout.LayoutParams) mainValueText5.getLayoutParams()).topMargin = (int) (topMostY
				+ gap
				* 4
				- getResources().getDimension(Dimens.assest_topline_height) + (getResources()
				.getDimension(Dimens.tachart_text_size) / 3) * 2);

		((RelativeLayout.LayoutParams) mainValueText6.getLayoutParams()).topMargin = (int) (topMostY
				+ gap
				* 5
				- getResources().getDimension(Dimens.assest_topline_height) + (getResources()
				.getDimension(Dimens.tachart_text_size) / 3) * 2);

		mainValueText1.setVisibility(View.VISIBLE);
		mainValueText2.setVisibility(View.VISIBLE);
		mainValueText3.setVisibility(View.VISIBLE);
		mainValueText4.setVisibility(View.VISIBLE);
		mainValueText5.setVisibility(View.VISIBLE);
		mainValueText6.setVisibility(View.VISIBLE);
	}

	/**
	 * Places the three sub-chart labels at one, two and three quarters of the fixed sub-view
	 * height. The first is nudged down and the last up by a third of the text size, to keep them
	 * inside the view. Only call this in the non-trend layout, where these labels are bound.
	 */
	public void showSubValues() {
		final double height = getResources().getDimension(
				Dimens.assest_subvalueview_height);
		((RelativeLayout.LayoutParams) subValue1Text1.getLayoutParams()).topMargin = (int) (height
				/ 4 + (getResources().getDimension(Dimens.tachart_text_size) / 3));
		((RelativeLayout.LayoutParams) subValue1Text2.getLayoutParams()).topMargin = (int) (height / 4 * 2);
		((RelativeLayout.LayoutParams) subValue1Text3.getLayoutParams()).topMargin = (int) (height
				/ 4 * 3 - (getResources().getDimension(Dimens.tachart_text_size) / 3));
		subValue1Text1.setVisibility(View.VISIBLE);
		subValue1Text2.setVisibility(View.VISIBLE);
		subValue1Text3.setVisibility(View.VISIBLE);
	}

	public ChartRange getPeriod() {
		return period;
	}

	/**
	 * Returns the live list itself, which buildCashLine and computeHoldingValues rewrite in place.
	 */
	public synchronized List getPoints() {
		return points;
	}

	
	
}
