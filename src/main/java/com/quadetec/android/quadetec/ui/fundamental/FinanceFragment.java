/*
 * Shows a stock's financial statements in an Android fragment, either as four swipeable
 * FinanceSection list pages or as a bar chart of one metric over at most eight reporting periods.
 * Lifecycle callbacks read the selected and pending symbols from PortfolioManager. refreshData or
 * reloadData then asks BarSeries for a market-dependent set of statement DataTypes, with
 * dataListener registered to receive the results and cleared again in onPause. drawChart reads the
 * loaded records from FinanceSection.registry, computes one value per period into chartItems, and
 * copies or regroups them into previousChartItems according to chartMode. Most views and chart
 * state are static and are set by onActivityCreated, which must run before any static entry point
 * touches a view.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.QuadetecFragment;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.finance.AccIncomeRecord;
import com.quadetec.android.quadetec.data.finance.BarSeries;
import com.quadetec.android.quadetec.data.finance.CombinedKeyRatioRecord;
import com.quadetec.android.quadetec.data.finance.CombinedPriceRecord;
import com.quadetec.android.quadetec.data.finance.DataType;
import com.quadetec.android.quadetec.data.finance.EventListener;
import com.quadetec.android.quadetec.data.finance.IncomeRecord;
import com.quadetec.android.quadetec.data.finance.KeyRatioRecord;
import com.quadetec.android.quadetec.data.finance.PriceRecord;
import com.quadetec.android.quadetec.data.format.AppUtil;
import com.quadetec.android.quadetec.data.format.DateField;
import com.quadetec.android.quadetec.data.format.PriceFormatter;
import com.quadetec.android.quadetec.data.format.SecurityType;
import com.quadetec.android.quadetec.data.stock.Commodity;
import com.quadetec.android.quadetec.ui.fragment.TabFragment;
import com.quadetec.android.quadetec.ui.util.ButtonUtil;
import com.quadetec.android.quadetec.ui.util.FontFitTextView;
import com.quadetec.android.quadetec.ui.util.MainButton;
import com.quadetec.android.resources.ColorResources;
import com.quadetec.android.resources.DrawableResources;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds2;

import java.util.ArrayList;
import java.util.List;

/**
 * Most of the mutable view state lives in static fields, so updateChart, updateColumnTags,
 * clearColumnTags and getFinanceType can run without an instance. Each run of onActivityCreated
 * reassigns those fields, so they refer to the views found by the most recent instance.
 */
public class FinanceFragment extends QuadetecFragment {

	/**
	 * Page state number: refreshData sets 1, then 3 when it builds the list pages for panelIndex
	 * 4, and onResume sets 0 when the selected symbol has no cached entry.
	 */
	int pageMode = 1;
	/**
	 * Commodity record of the selected symbol, read from Commodity.cacheHolder once in
	 * onActivityCreated; it may be null when the cache has no entry.
	 */
	private Commodity stockInfo;
	private Activity activity;
	/**
	 * StockEntry of the selected symbol from PortfolioManager.itemCache. refreshChart reads its
	 * exchange, so it must be non-null whenever the chart container is visible and refreshChart
	 * runs.
	 */
	static StockEntry currentStockData;
	/**
	 * StockEntry of the pending symbol as last seen. refreshData and reloadData compare it by
	 * reference with the cache's current entry to notice a change of pending symbol, and request
	 * that entry's statements only on such a change.
	 */
	static StockEntry previousStockData;
	/**
	 * Number of list pages, set through setPageCount; refreshData loops this many times when
	 * assigning panel indexes.
	 */
	private int pageCount;
	/**
	 * Static so updateChart and refreshChart can notify it after a redraw; replaced each time
	 * onActivityCreated runs.
	 */
	private static FinanceListAdapter financeAdapter;
	private LinearLayout titleLayout;
	private MainButton financeButton;

	MainButton quarterButton;
	MainButton annualButton;
	/**
	 * Row holding the quarter and annual buttons. drawChart shows it for OperatingIncome,
	 * NetIncome, NetValue and RevPerShare and hides it for GrossMargin, ReturnOnEquity and
	 * ReturnOnAssets.
	 */
	private static LinearLayout buttonLayout;
	
	/**
	 * Each switch in this file shows one of chartContainer and listContainer and hides the other.
	 * refreshChart redraws only while chartContainer is visible, and updateColumnTags leaves every
	 * tag empty while it is.
	 */
	public static LinearLayout chartContainer;
	public static RelativeLayout listContainer;
	
	/**
	 * Bar chart view; drawChart sets its type and draw type and invalidates it after filling
	 * chartItems.
	 */
	public static FinanceChart financeChart;
	static ViewPager financePager;
	
	public static boolean visible = true;
	/**
	 * The four FinanceSection panels, created in onActivityCreated. The array starts with nulls,
	 * which clearColumnTags, updateColumnTags and reloadData check for before use.
	 */
	static FinanceSection[] columnViews = new FinanceSection[4];
	/**
	 * Per-instance array holding the same four sections, handed to every section through
	 * setFinance so each one can reach all four.
	 */
	FinanceSection[] columns = new FinanceSection[4];
	int[] rowIndexes = new int[4];
	int[] rowCounts = new int[4];
	/**
	 * Raw list handed to FundamentalPagerAdapter; it is cleared before the sections are reassigned
	 * in refreshData and reloadData.
	 */
	public static List pageItems = new ArrayList<>();
	/**
	 * Index of the chosen list page, 0 to 3, reset to 0 in onActivityCreated. The two readers map
	 * it differently: onResume treats 0 as columnViews[3] and 3 as columnViews[0], while
	 * updateColumnTags uses it directly as the array index.
	 */
	static int selectedIndex; 
	/**
	 * Security type of the selected symbol as last seen by onResume; SecurityType.Null marks a
	 * symbol with no item cache entry.
	 */
	public static SecurityType currentCategory = SecurityType.Stock;
	/**
	 * Metric last passed to drawChart. It stays null until the first draw, and while it is null
	 * refreshChart switches to the list instead of drawing.
	 */
	static FundamentalMetric currentType;
	/**
	 * Chart values for up to eight periods, newest first at index 0. drawChart never fills the
	 * ninth slot, so after resetChartItems it keeps period 0 and value Float.MIN_VALUE.
	 * fillChartItems treats period 0 as an empty slot.
	 */
	public static FundamentalDataPoint[] chartItems = {new FundamentalDataPoint(), new FundamentalDataPoint(),
			new FundamentalDataPoint(), new FundamentalDataPoint(), new FundamentalDataPoint(),
			new FundamentalDataPoint(), new FundamentalDataPoint(), new FundamentalDataPoint(),
			new FundamentalDataPoint()};
	/**
	 * Output of copyChartItems and fillChartItems, rebuilt from chartItems after each metric
	 * drawChart handles. It has the same nine slots, so a plain copy lines up index for index.
	 */
	public static FundamentalDataPoint[] previousChartItems = {new FundamentalDataPoint(), new FundamentalDataPoint(),
			new FundamentalDataPoint(), new FundamentalDataPoint(), new FundamentalDataPoint(),
			new FundamentalDataPoint(), new FundamentalDataPoint(), new FundamentalDataPoint(),
			new FundamentalDataPoint()};
	/**
	 * Metric title text; onActivityCreated styles it through styleTextView when Quadetec.isTrend()
	 * is true.
	 */
	public static FontFitTextView financeTypeText;
	private ListView financeList;
	/**
	 * Set in onResume from the commodity code: 1 for China or Hong Kong codes, 2 for the exact
	 * code "US", otherwise 0.
	 */
	private int marketType = 0;
	/**
	 * Reset to false on every onResume, and set true there when the commodity code is a Hong Kong
	 * code.
	 */
	private boolean loading = false;
	/**
	 * Page indicator images; setPageCount hides all of them, then shows the first pageCount.
	 */
	ImageView pageIndicators[] = new ImageView[4];
	/**
	 * One listener object shared by the quarter and annual buttons.
	 */
	View.OnClickListener tabClickListener = new QuarterAnnualClickListener(this);
	/**
	 * seasonType of the last drawChart call. refreshChart passes it back in, so a redraw reads the
	 * same family of statements.
	 */
	private static boolean combineMode;
	/**
	 * Value passed to FinanceChart.setType. 0 selects the annual button in onActivityCreated and
	 * makes drawChart copy chartItems as they are. Any other value selects the quarter button and,
	 * for the income, net value and revenue-per-share metrics, regroups the values through
	 * fillChartItems.
	 */
	static int chartMode;
	/**
	 * Click handler for financeButton.
	 */
	View.OnClickListener buttonClickListener = new SwitchPanelClickListener(this);

	/**
	 * Set to null by onResume when the selected symbol has no cached entry.
	 */
	BarSeries financeData;
	BarSeries accountData;
	/**
	 * Receives BarSeries results. refreshData and reloadData register it, and onPause removes it.
	 */
	EventListener dataListener = new FinanceDataListener(this);
    
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Without a container the fragment has no place in a layout, so nothing is inflated and
		// null is returned.
		return container == null ? null : inflateWithFrame(inflater, container, LayoutIds.layout_finance_fragment);
	}
	
	@Override  
	public void onActivityCreated(Bundle savedInstanceState) {  
		// Every lookup below goes through activity.findViewById, so the fragment's layout must
		// already be attached to the activity when this runs.
		super.onActivityCreated(savedInstanceState);
		activity = getActivity();

		// Stores null when the selected symbol has no Commodity record.
		stockInfo = Commodity.cacheHolder.get(PortfolioManager.getSelectedSymbol());

		financePager = (ViewPager) activity.findViewById(ResourceIds2.financePage);
		chartContainer = (LinearLayout) activity.findViewById(ResourceIds2.financeChart);
		listContainer = (RelativeLayout) activity.findViewById(ResourceIds2.financeList);
		financeButton = (MainButton) activity.findViewById(ResourceIds2.financeBtn);
		quarterButton = (MainButton) activity.findViewById(ResourceIds2.fin_quarter);
		annualButton = (MainButton) activity.findViewById(ResourceIds2.fin_annual);
		financeList = (ListView) activity.findViewById(ResourceIds2.Finance_ListView);

		financeChart = (FinanceChart) activity.findViewById(ResourceIds2.fundamental_view_finance);
		financeTypeText = (FontFitTextView) activity.findViewById(ResourceIds2.financeType);
		buttonLayout = (LinearLayout) activity.findViewById(ResourceIds2.buttonLinear);

		// Fresh sections replace any left in the static array by an earlier instance.
		columnViews[0] = new FinanceSection(getActivity());
		columnViews[1] = new FinanceSection(getActivity());
		columnViews[2] = new FinanceSection(getActivity());
		columnViews[3] = new FinanceSection(getActivity());

		// All four slots are filled before any setFinance call, so every section receives the
		// complete array. Merging the two loops would hand early sections an array with later
		// entries still null.
		for (int i = 0; i < 4; i++) {
			columns[i] = columnViews[i];
		}
		for (int i = 0; i < 4; i++) {
			columnViews[i].setFinance(columns);
		}

		// Starting category for this instance; onResume replaces it with the selected commodity's
		// category.
		currentCategory = SecurityType.Stock;
		pageIndicators[0] = (ImageView) getActivity().findViewById(ResourceIds2.finance_page1);
		pageIndicators[1] = (ImageView) getActivity().findViewById(ResourceIds2.finance_page2);
		pageIndicators[2] = (ImageView) getActivity().findViewById(ResourceIds2.finance_page3);
		pageIndicators[3] = (ImageView) getActivity().findViewById(ResourceIds2.finance_page4);
		// Starts on the first page; onResume uses this index to decide which section is set up
		// first.
		selectedIndex = 0;

		quarterButton.setOnClickListener(tabClickListener);
		annualButton.setOnClickListener(tabClickListener);
		// chartMode 0 marks annual as selected and any other value marks quarter; both buttons
		// report clicks to tabClickListener.
		if (chartMode == 0) {
			quarterButton.setSelected(false);
			annualButton.setSelected(true);
		} else {
			quarterButton.setSelected(true);
			annualButton.setSelected(false);
		}

		// The adapter is kept in a static field even when the list view is absent. updateChart and
		// refreshChart call notifyDataSetChanged on it directly.
		financeAdapter = new FinanceListAdapter(this, activity);
		if (financeList != null) {
			financeList.setAdapter(financeAdapter);
		}
		financeButton.setOnClickListener(buttonClickListener);

		// Runs after every view above is found, because refreshData can touch chartContainer,
		// listContainer, financePager and the page indicators.
		refreshData();

		// In the Trend appearance every panel gets a black background, and the two period buttons
		// get white text, an equal share of the row and the same baseline drawable.
		if (Quadetec.isTrend()) {
			titleLayout = (LinearLayout) activity.findViewById(ResourceIds2.titleLayout);
			titleLayout.setBackgroundColor(Color.BLACK);
			chartContainer.setBackgroundColor(Color.BLACK);
			buttonLayout.setBackgroundColor(Color.BLACK);
			listContainer.setBackgroundColor(Color.BLACK);
			styleTextView(financeTypeText, false);
			ButtonUtil.setBackground(financeButton, getResources().getDrawable(
					DrawableResources.earlylearner_commodity_whitebutton));
			financeButton.setTextColor(Color.BLACK);
			// Converts 2 dp to pixels for the current screen. With a density of 3.0 applyDimension
			// returns 6.0, which is cast to 6 pixels of top padding.
			int paddingPixel = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.0F,
					getResources().getDisplayMetrics());
			financeButton.setPadding(0, paddingPixel, 0, 0);

			annualButton.setTextColor(Color.WHITE);
			quarterButton.setTextColor(Color.WHITE);
			// WRAP_CONTENT width with weight 1.0 on both buttons makes them split the row's spare
			// width equally.
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.MATCH_PARENT, 1.0F);
			quarterButton.setLayoutParams(lp);
			annualButton.setLayoutParams(lp);
			ButtonUtil.setBackground(quarterButton, getResources().getDrawable(
					DrawableResources.earlylearner_baseline_butoon));
			ButtonUtil.setBackground(annualButton, getResources().getDrawable(
					DrawableResources.earlylearner_baseline_butoon));
		}
	}

	/**
	 * Starts loading statements for the pending or the selected stock and, for pageType 4, sets up
	 * the four list pages. Unless TabFragment.panelGroup is 0, it only re-reads currentStockData
	 * and registers the listener.
	 */
	public void refreshData() {
		// Re-read on every call, so it matches the selected symbol even when nothing else below
		// runs.
		currentStockData = (StockEntry) PortfolioManager.itemCache.get(PortfolioManager.getSelectedSymbol());
		// Registered again on every call, since onPause sets the BarSeries listener to null; the
		// requests below are issued only after this.
		BarSeries.setListener(dataListener);
		if (TabFragment.panelGroup == 0) {
			pageMode = 1;
			// On the first call previousStockData is seeded with the pending entry. The comparison
			// below then finds them equal, and the selected stock's statements are requested
			// instead.
			if (previousStockData == null)
				previousStockData = (StockEntry) PortfolioManager.itemCache.get(PortfolioManager.getPendingSymbol());
			// Compares object references with the cache entry. A new pending entry is stored and
			// then requested only if it is non-null and not the same object as currentStockData;
			// in this branch the selected stock is never requested.
			if (previousStockData != PortfolioManager.itemCache.get(PortfolioManager.getPendingSymbol())) {
				previousStockData = (StockEntry) PortfolioManager.itemCache.get(PortfolioManager.getPendingSymbol());
				if (previousStockData != null && currentStockData != previousStockData) {
					// The DataType set depends on the market: four US types, four China types, or,
					// for other markets, eight types that pair each combined statement with its
					// plain one.
					if (Quadetec.isUsMarket()) {
						BarSeries.request(previousStockData, DataType.BALANCE_SHEET_US,
								DataType.INCOME_STATEMENT_US, DataType.CASH_FLOW_STATEMENT_US,
								DataType.KEY_RATIOS_US);
					} else if (Quadetec.isChinaMarket()) {
						BarSeries.request(previousStockData, DataType.BALANCE_SHEET_CN,
								DataType.ACC_INCOME_STATEMENT_CN,
								DataType.ACC_CASH_FLOW_STATEMENT_CN, DataType.KEY_RATIOS_CN);
					} else {
						BarSeries.request(previousStockData, DataType.COMBINE_BALANCE_SHEET,
								DataType.BALANCE_SHEET, DataType.ACC_COMBINE_INCOME_STATEMENT,
								DataType.ACC_INCOME_STATEMENT, DataType.ACC_COMBINE_CASH_FLOW_STATEMENT,
								DataType.ACC_CASH_FLOW_STATEMENT, DataType.COMBINE_KEY_RATIOS,
								DataType.KEY_RATIOS);
					}
				}
			} else {
				// The pending entry has not changed, so the selected stock is re-read and its
				// statements requested with the same market-dependent type sets.
				currentStockData = (StockEntry) PortfolioManager.itemCache.get(PortfolioManager.getSelectedSymbol());
				if (Quadetec.isUsMarket()) {
					BarSeries.request(currentStockData, DataType.BALANCE_SHEET_US,
							DataType.INCOME_STATEMENT_US, DataType.CASH_FLOW_STATEMENT_US,
							DataType.KEY_RATIOS_US);
				} else if (Quadetec.isChinaMarket()) {
					BarSeries.request(currentStockData, DataType.BALANCE_SHEET_CN,
							DataType.ACC_INCOME_STATEMENT_CN, DataType.ACC_CASH_FLOW_STATEMENT_CN,
							DataType.KEY_RATIOS_CN);
				} else {
					BarSeries.request(currentStockData, DataType.COMBINE_BALANCE_SHEET,
							DataType.BALANCE_SHEET, DataType.ACC_COMBINE_INCOME_STATEMENT,
							DataType.ACC_INCOME_STATEMENT, DataType.ACC_COMBINE_CASH_FLOW_STATEMENT,
							DataType.ACC_CASH_FLOW_STATEMENT, DataType.COMBINE_KEY_RATIOS,
							DataType.KEY_RATIOS);
				}
			}

			// Only panelIndex 4 rebuilds the list pages; any other value leaves the pager
			// untouched.
			switch (TabFragment.panelIndex) {
				case 4:
					// The page list is emptied and the list shown before the sections are
					// reassigned.
					pageItems.clear();
					pageMode = 3;
					chartContainer.setVisibility(View.GONE);
					listContainer.setVisibility(View.VISIBLE);
					// For the US market sections 1, 2 and 3 get setAccPosition(1); section 0 is
					// not changed.
					if (Quadetec.isUsMarket()) {
						columnViews[1].setAccPosition(1);
						columnViews[2].setAccPosition(1);
						columnViews[3].setAccPosition(1);
					}

					// Four pages make all four indicators visible.
					setPageCount(4);
					// With pageCount 4 the switch calls setPanelIndex on sections 3, 1, 2 and 0,
					// in that order, each with its own array index. The call order is what differs
					// from array order, and reloadData uses the same order.
					for (int i = 0; i < pageCount; i++) {
						switch (i) {
							case 0:
								columnViews[3].setPanelIndex(3);
								break;
							case 1:
								columnViews[1].setPanelIndex(1);
								break;
							case 2:
								columnViews[2].setPanelIndex(2);
								break;
							case 3:
								columnViews[0].setPanelIndex(0);
								break;
							default:
								break;
						}
					}
					// An adapter is attached only when the pager has none. Later calls keep the
					// existing adapter, which was built over the same static pageItems list.
					if (financePager.getAdapter() == null)
						financePager.setAdapter(new FundamentalPagerAdapter(this, pageItems));
					// Each call installs a new page change listener in place of the previous one
					// and returns the pager to the first page.
					financePager.setOnPageChangeListener(new FundamentalPageChangeListener(this));
					financePager.setCurrentItem(0);
					break;
				default:
					break;
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		Log.d("come", "onresume");

		// Cleared on every resume; set again below for Hong Kong codes.
		loading = false;
		// releaseSelectedSymbol runs before the symbol is read, so the read sees whatever
		// selection that call leaves.
		PortfolioManager.releaseSelectedSymbol();
		String selectedSymbol = PortfolioManager.getSelectedSymbol();

		// A missing entry triggers setPrimarySymbol, and the cache is checked again because that
		// call can add the entry.
		if (!PortfolioManager.itemCache.containsKey(selectedSymbol)) {
			PortfolioManager.setPrimarySymbol(selectedSymbol);
		}
		// Still no entry: the fragment drops its data, sets page mode 0 and category Null, and
		// returns before any panel or chart work.
		if (!PortfolioManager.itemCache.containsKey(selectedSymbol)) {
			financeData = null;
			pageMode = 0;
			currentCategory = SecurityType.Null;
			return;
		}

		Commodity newStockInfo = Commodity.cacheHolder.get(selectedSymbol);
		// Without a Commodity record the method stops here, keeping the previous category and
		// market type.
		if (newStockInfo == null) {
			return;
		}

		String code = newStockInfo.getCode();
		if (AppUtil.isHongKong(code)) loading = true;
		// Worked case: a China or Hong Kong code gives 1, the exact code "US" gives 2, anything
		// else gives 0. A Hong Kong code has also set loading above.
		if (AppUtil.isChina(code) || AppUtil.isHongKong(code)) {
			marketType = 1;
		} else if (code.equals("US")) {
			marketType = 2;
		} else {
			marketType = 0;
		}

		SecurityType tempCategory = currentCategory;

		// The category is replaced when it differs, and also whenever the old one was Stock or
		// Future. For any other unchanged category, skipping the assignment leaves the same value
		// in place.
		if (tempCategory != newStockInfo.getCategory() || tempCategory == SecurityType.Stock || tempCategory == SecurityType.Future) {
			currentCategory = newStockInfo.getCategory();
			if (currentCategory == SecurityType.Stock && tempCategory == SecurityType.Stock && pageMode > 0) {
				int previousPageMode = pageMode - 1;
			}
		}

		// Panel setup and the query thread run only when the main tab is 2 and the sub tab is 4.
		if (TabFragment.mainTab == 2 && TabFragment.subTab == 4) {
			// The section for the chosen page is set up before the query thread starts.
			// selectedIndex 0 maps to section 3, 1 to 1, 2 to 2 and 3 to 0, the same mapping
			// refreshData's loop uses for page positions.
			if (selectedIndex == 0) {
				columnViews[3].setPanelIndex(3);
			} else if (selectedIndex == 1) {
				columnViews[1].setPanelIndex(1);
			} else if (selectedIndex == 2) {
				columnViews[2].setPanelIndex(2);
			} else if (selectedIndex == 3) {
				columnViews[0].setPanelIndex(0);
			}

			// FinanceQueryRunnable runs on its own thread, concurrently with the remaining
			// setPanelIndex calls and refreshChart below.
			Thread thread = new Thread(new FinanceQueryRunnable(this));
			thread.start();

			// The other three sections are set up after the thread starts; for selectedIndex 0
			// those are sections 1, 2 and 0.
			if (selectedIndex == 0) {
				columnViews[1].setPanelIndex(1);
				columnViews[2].setPanelIndex(2);
				columnViews[0].setPanelIndex(0);
			} else if (selectedIndex == 1) {
				columnViews[0].setPanelIndex(0);
				columnViews[2].setPanelIndex(2);
				columnViews[3].setPanelIndex(3);
			} else if (selectedIndex == 2) {
				columnViews[0].setPanelIndex(0);
				columnViews[1].setPanelIndex(1);
				columnViews[3].setPanelIndex(3);
			} else if (selectedIndex == 3) {
				columnViews[3].setPanelIndex(3);
				columnViews[1].setPanelIndex(1);
				columnViews[2].setPanelIndex(2);
			}
			// Redraws only if the chart container is visible at this point.
			refreshChart();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Sets the BarSeries listener to null; refreshData and reloadData register dataListener
		// again.
		BarSeries.setListener(null);
	}

	@Override
	public void onStop() {
		super.onStop();
	}
	
	/**
	 * Redraws the last metric with its last seasonType, but only while the chart container is
	 * visible, the selected stock's exchange is "TW" and a metric has already been drawn. In any
	 * other visible case it swaps to the list. currentStockData must be non-null when the chart is
	 * visible.
	 */
	final void refreshChart() {
		if (chartContainer.getVisibility() == View.VISIBLE) {
			if (currentStockData.getExchange().equals("TW") && currentType != null) {
				drawChart(currentType, combineMode);
				financeChart.invalidate();
				financeAdapter.notifyDataSetChanged();
			} else {
				chartContainer.setVisibility(View.GONE);
				listContainer.setVisibility(View.VISIBLE);
			}
		}
	}
	
	/**
	 * Marks every slot empty with period 0 and value Float.MIN_VALUE. The metric branches in
	 * drawChart leave that value in place when no figure can be computed.
	 */
	private static void resetChartItems() {
		for (int i = 0; i < chartItems.length; i++) {
			chartItems[i].period = 0;
			chartItems[i].value = Float.MIN_VALUE;
		}
	}
	
	/**
	 * Same reset for previousChartItems; copyChartItems and fillChartItems both start with it.
	 */
	private static void resetPreviousChartItems() {
		for (int i = 0; i < previousChartItems.length; i++) {
			previousChartItems[i].period = 0;
			previousChartItems[i].value = Float.MIN_VALUE;
		}
	}

	// Groups the chart items by the last digit of their YY_Q period text
	static void fillChartItems() {
		// The output starts empty, so any slot not reached below keeps period 0.
		resetPreviousChartItems();
		for (int i = 0; i < chartItems.length; i++) {
			int period = chartItems[i].period;
			float value = chartItems[i].value;
			if (period == 0) continue;
			// periodYear is the last character of the YY_Q text parsed as an int. The date is
			// formatted twice, once for the text and once for its length.
			int periodYear = Integer.valueOf(PriceFormatter.formatDate(period, DateField.YY_Q).substring(PriceFormatter.formatDate(period, DateField.YY_Q).length() - 1));
			// Scans the output from the front for a slot whose YY_Q digit matches, or for the
			// first empty slot. Each earlier item fills at most one slot, so by j = i an empty
			// slot has been reached and every item with a nonzero period is placed.
			for (int j = 0; j <= i; j++) {
				if (previousChartItems[j].period != 0 && Integer.valueOf(PriceFormatter.formatDate(previousChartItems[j].period, DateField.YY_Q).substring(PriceFormatter.formatDate(previousChartItems[j].period, DateField.YY_Q).length() - 1)) == periodYear) {
					// A match whose Q text equals the next slot's moves on; otherwise the item is
					// inserted right after slot j. Example with last digits 1, 2, 1 for items A,
					// B, C and differing Q texts: A goes to slot 0, B to slot 1, then C matches A
					// and is inserted at slot 1, giving A, C, B. Had A and B shared a Q text, C
					// would land in slot 2.
					if (PriceFormatter.formatDate(previousChartItems[j].period, DateField.Q).equals(PriceFormatter.formatDate(previousChartItems[j + 1].period, DateField.Q))) {
						continue;
					} else {
						// Shifts slots j + 1 up to the second-last one right by one, working from
						// the end. The old contents of the last slot are dropped.
						int start = previousChartItems.length - 1;
						int end = j + 1;
						for (int m = start; m > end; m--) {
							previousChartItems[m].period = previousChartItems[m - 1].period;
							previousChartItems[m].value = previousChartItems[m - 1].value;
						}
						previousChartItems[j + 1].period = period;
						previousChartItems[j + 1].value = value;
						break;
					}
				} else if (previousChartItems[j].period == 0) {
					previousChartItems[j].period = period;
					previousChartItems[j].value = value;
					break;
				}
			}
		}
	}
	
	/**
	 * Plain copy used when chartMode is 0, and in every case for GrossMargin, ReturnOnEquity and
	 * ReturnOnAssets.
	 */
	static void copyChartItems() {
		resetPreviousChartItems();
		for (int i = 0; i < chartItems.length; i++) {
			previousChartItems[i].period = chartItems[i].period;
			previousChartItems[i].value = chartItems[i].value;
		}
	}
	
	/**
	 * Fills chartItems for one metric from FinanceSection.registry. seasonType true reads the
	 * income statements, key ratios and prices; false reads the accumulated income statements and
	 * the combined key ratios and prices. Slot i takes the record at size - i - 1, so the list's
	 * last record lands in slot 0, and at most eight slots are filled. The metric and flag are
	 * stored first so refreshChart can repeat the draw.
	 */
	private static void drawChart(FundamentalMetric type, boolean seasonType) {
		resetChartItems();
		currentType = type;
		combineMode = seasonType;
		// The chart type follows chartMode for every metric.
		financeChart.setType(chartMode);
		switch (type) {
		case OperatingIncome:
			// Income metrics: a statement is charted as its own figure in millions when the
			// backward scan reaches an earlier year first. Otherwise it is charted as the
			// difference from the nearest earlier report of the same year.
			buttonLayout.setVisibility(View.VISIBLE);
			financeChart.setDrawType(0);
			if (seasonType) {
				// count caps size at 8. With 5 statements, slots 0 to 4 take records 4 down to 0.
				int size = FinanceSection.registry.getIncomeStatements().getRecords().size();
				int count = size < 8 ? size : 8;
				for (int i = 0; i < count; i++) {
					IncomeRecord record = (IncomeRecord) FinanceSection.registry.getIncomeStatements().getRecords().get(size - i - 1);
					// periodKind comes from FinanceSection.quarterOf applied to the four bits
					// above the low five of the period value. year comes from the ROC_Y text and
					// quarter from the character at index 1 of the Q text.
					int periodKind = FinanceSection.quarterOf(record.getPeriod() >> 5 & 0xF);
					int year = Integer.parseInt(PriceFormatter.formatDate(record.getPeriod(), DateField.ROC_Y));
					int quarter = Integer.parseInt(PriceFormatter.formatDate(record.getPeriod(), DateField.Q).substring(1, 2));
					// The scan starts at the record's own index. Its year and quarter match but
					// are not lower, so the scan steps back at once.
					int j = size - i - 1;
					int kind;
					IncomeRecord previous;
					// Find the preceding report of the same year
					while (true) {
						// Running off the start keeps periodKind with no previous record. A
						// periodKind of 1 then charts the full figure, and any other value leaves
						// the slot empty with value 0.
						if (j < 0) {
							kind = periodKind;
							previous = null;
							break;
						}
						String yearText = PriceFormatter.formatDate(((IncomeRecord) FinanceSection.registry.getIncomeStatements().getRecords().get(j)).getPeriod(), DateField.ROC_Y);
						String quarterText = PriceFormatter.formatDate(((IncomeRecord) FinanceSection.registry.getIncomeStatements().getRecords().get(j)).getPeriod(), DateField.Q).substring(1, 2);
						// Reaching an earlier year first forces kind 1, so the record is charted
						// as its full figure.
						if (Integer.parseInt(yearText) < year) {
							kind = 1;
							previous = null;
							break;
						}
						// An earlier quarter of the same year becomes the baseline to subtract.
						if (yearText.equals(String.valueOf(year)) && Integer.parseInt(quarterText) < quarter) {
							previous = (IncomeRecord) FinanceSection.registry.getIncomeStatements().getRecords().get(j);
							kind = periodKind;
							break;
						}
						j--;
					}
					// Worked case: operating income of 5,000,000 against a same-year baseline of
					// 3,000,000 charts roundValue(5) minus roundValue(3), rounded once more. A NaN
					// baseline falls back to the record's own figure in millions.
					if (kind == 1) {
						chartItems[i].period = record.getPeriod();
						chartItems[i].value = PriceFormatter.roundValue(record.getOperatingIncome() / 1E06F);
					} else if (previous != null) {
						if (Float.isNaN(previous.getOperatingIncome())) {
							chartItems[i].period = record.getPeriod();
							chartItems[i].value = PriceFormatter.roundValue(record.getOperatingIncome() / 1E06F);
						} else {
							chartItems[i].period = record.getPeriod();
							chartItems[i].value = PriceFormatter.roundValue(PriceFormatter.roundValue(record.getOperatingIncome()
									/ 1E06F) - PriceFormatter.roundValue(previous.getOperatingIncome() / 1E06F));
						}
					} else {
						// Period 0 leaves this slot empty for fillChartItems.
						chartItems[i].period = 0;
						chartItems[i].value = 0.0F;
					}
				}
			} else {
				// Same calculation on the accumulated income statements.
				int size = FinanceSection.registry.getAccIncomeStatements().getRecords().size();
				int count = size < 8 ? size : 8;
				for (int i = 0; i < count; i++) {
					AccIncomeRecord record = (AccIncomeRecord) FinanceSection.registry.getAccIncomeStatements().getRecords().get(size - i - 1);
					int periodKind = FinanceSection.quarterOf(record.getPeriod() >> 5 & 0xF);
					int year = Integer.parseInt(PriceFormatter.formatDate(record.getPeriod(), DateField.ROC_Y));
					int quarter = Integer.parseInt(PriceFormatter.formatDate(record.getPeriod(), DateField.Q).substring(1, 2));
					int j = size - i - 1;
					int kind;
					AccIncomeRecord previous;
					while (true) {
						if (j < 0) {
							kind = periodKind;
							previous = null;
							break;
						}
						String yearText = PriceFormatter.formatDate(((AccIncomeRecord) FinanceSection.registry.getAccIncomeStatements().getRecords().get(j)).getPeriod(), DateField.ROC_Y);
						String quarterText = PriceFormatter.formatDate(((AccIncomeRecord) FinanceSection.registry.getAccIncomeStatements().getRecords().get(j)).getPeriod(), DateField.Q).substring(1, 2);
						if (Integer.parseInt(yearText) < year) {
							kind = 1;
							previous = null;
							break;
						}
						if (yearText.equals(String.valueOf(year)) && Integer.parseInt(quarterText) < quarter) {
							previous = (AccIncomeRecord) FinanceSection.registry.getAccIncomeStatements().getRecords().get(j);
							kind = periodKind;
							break;
						}
						j--;
					}
					if (kind == 1) {
						chartItems[i].period = record.getPeriod();
						chartItems[i].value = PriceFormatter.roundValue(record.getOperatingIncome() / 1E06F);
					} else if (previous != null) {
						if (Float.isNaN(previous.getOperatingIncome())) {
							chartItems[i].period = record.getPeriod();
							chartItems[i].value = PriceFormatter.roundValue(record.getOperatingIncome() / 1E06F);
						} else {
							chartItems[i].period = record.getPeriod();
							chartItems[i].value = PriceFormatter.roundValue(PriceFormatter.roundValue(record.getOperatingIncome()
									/ 1E06F) - PriceFormatter.roundValue(previous.getOperatingIncome() / 1E06F));
						}
					} else {
						chartItems[i].period = 0;
						chartItems[i].value = 0.0F;
					}
				}
			}
			// chartMode 0 keeps the order; any other mode regroups the values by the last YY_Q
			// digit.
			if (chartMode == 0) {
				copyChartItems();
				break;
			}
			fillChartItems();
			break;
		case NetIncome:
			// Same method as operating income, using getNetIncome for both the record and its
			// baseline.
			buttonLayout.setVisibility(View.VISIBLE);
			financeChart.setDrawType(0);
			if (seasonType) {
				int size = FinanceSection.registry.getIncomeStatements().getRecords().size();
				int count = size < 8 ? size : 8;
				for (int i = 0; i < count; i++) {
					IncomeRecord record = (IncomeRecord) FinanceSection.registry.getIncomeStatements().getRecords().get(size - i - 1);
					int periodKind = FinanceSection.quarterOf(record.getPeriod() >> 5 & 0xF);
					int year = Integer.parseInt(PriceFormatter.formatDate(record.getPeriod(), DateField.ROC_Y));
					int quarter = Integer.parseInt(PriceFormatter.formatDate(record.getPeriod(), DateField.Q).substring(1, 2));
					int j = size - i - 1;
					int kind;
					IncomeRecord previous;
					while (true) {
						if (j < 0) {
							kind = periodKind;
							previous = null;
							break;
						}
						String yearText = PriceFormatter.formatDate(((IncomeRecord) FinanceSection.registry.getIncomeStatements().getRecords().get(j)).getPeriod(), DateField.ROC_Y);
						String quarterText = PriceFormatter.formatDate(((IncomeRecord) FinanceSection.registry.getIncomeStatements().getRecords().get(j)).getPeriod(), DateField.Q).substring(1, 2);
						if (Integer.parseInt(yearText) < year) {
							kind = 1;
							previous = null;
							break;
						}
						if (yearText.equals(String.valueOf(year)) && Integer.parseInt(quarterText) < quarter) {
							previous = (IncomeRecord) FinanceSection.registry.getIncomeStatements().getRecords().get(j);
							kind = periodKind;
							break;
						}
						j--;
					}
					// Full figure in millions when no same-year baseline applies.
					if (kind == 1) {
						chartItems[i].period = record.getPeriod();
						chartItems[i].value = PriceFormatter.roundValue(record.getNetIncome() / 1E06F);
					} else if (previous != null) {
						if (Float.isNaN(previous.getNetIncome())) {
							chartItems[i].period = record.getPeriod();
							chartItems[i].value = PriceFormatter.roundValue(record.getNetIncome() / 1E06F);
						} else {
							chartItems[i].period = record.getPeriod();
							chartItems[i].value = PriceFormatter.roundValue(PriceFormatter.roundValue(record.getNetIncome()
									/ 1E06F) - PriceFormatter.roundValue(previous.getNetIncome() / 1E06F));
						}
					} else {
						chartItems[i].period = 0;
						chartItems[i].value = 0.0F;
					}
				}
			} else {
				// Accumulated statements, with the same net income rules.
				int size = FinanceSection.registry.getAccIncomeStatements().getRecords().size();
				int count = size < 8 ? size : 8;
				for (int i = 0; i < count; i++) {
					AccIncomeRecord record = (AccIncomeRecord) FinanceSection.registry.getAccIncomeStatements().getRecords().get(size - i - 1);
					int periodKind = FinanceSection.quarterOf(record.getPeriod() >> 5 & 0xF);
					int year = Integer.parseInt(PriceFormatter.formatDate(record.getPeriod(), DateField.ROC_Y));
					int quarter = Integer.parseInt(PriceFormatter.formatDate(record.getPeriod(), DateField.Q).substring(1, 2));
					int j = size - i - 1;
					int kind;
					AccIncomeRecord previous;
					while (true) {
						if (j < 0) {
							kind = periodKind;
							previous = null;
							break;
						}
						String yearText = PriceFormatter.formatDate(((AccIncomeRecord) FinanceSection.registry.getAccIncomeStatements().getRecords().get(j)).getPeriod(), DateField.ROC_Y);
						String quarterText = PriceFormatter.formatDate(((AccIncomeRecord) FinanceSection.registry.getAccIncomeStatements().getRecords().get(j)).getPeriod(), DateField.Q).substring(1, 2);
						if (Integer.parseInt(yearText) < year) {
							kind = 1;
							previous = null;
							break;
						}
						if (yearText.equals(String.valueOf(year)) && Integer.parseInt(quarterText) < quarter) {
							previous = (AccIncomeRecord) FinanceSection.registry.getAccIncomeStatements().getRecords().get(j);
							kind = periodKind;
							break;
						}
						j--;
					}
					if (kind == 1) {
						chartItems[i].period = record.getPeriod();
						chartItems[i].value = PriceFormatter.roundValue(record.getNetIncome() / 1E06F);
					} else if (previous != null) {
						if (Float.isNaN(previous.getNetIncome())) {
							chartItems[i].period = record.getPeriod();
							chartItems[i].value = PriceFormatter.roundValue(record.getNetIncome() / 1E06F);
						} else {
							chartItems[i].period = record.getPeriod();
							chartItems[i].value = PriceFormatter.roundValue(PriceFormatter.roundValue(record.getNetIncome()
									/ 1E06F) - PriceFormatter.roundValue(previous.getNetIncome() / 1E06F));
						}
					} else {
						chartItems[i].period = 0;
						chartItems[i].value = 0.0F;
					}
				}
			}
			if (chartMode == 0) {
				copyChartItems();
				break;
			}
			fillChartItems();
			break;
		case GrossMargin:
			// Ratio metric drawn with draw type 1 and no period buttons; its values are copied
			// without regrouping at the end.
			buttonLayout.setVisibility(View.GONE);
			financeChart.setDrawType(1);
			if (seasonType) {
				int size = FinanceSection.registry.getKeyRatios().getRecords().size();
				int count = size < 8 ? size : 8;
				// The loop also stops once i reaches the length of either list, so a shorter
				// income list limits how many slots are filled.
				for (int i = 0; i < count && FinanceSection.registry.getKeyRatios().getRecords().size() > i && FinanceSection.registry.getIncomeStatements().getRecords().size() > i; i++) {
					KeyRatioRecord keyratio = (KeyRatioRecord) FinanceSection.registry.getKeyRatios().getRecords().get(size - i - 1);
					IncomeRecord incomeRecord = null;
					int year = Integer.parseInt(PriceFormatter.formatDate(keyratio.getPeriod(), DateField.ROC_Y));
					int quarter = Integer.parseInt(PriceFormatter.formatDate(keyratio.getPeriod(), DateField.Q).substring(1, 2));
					int incomeYear = 0;
					int incomeQuarter = 0;
					int periodKind = FinanceSection.quarterOf(keyratio.getPeriod() >> 5 & 0xF);
					// Looks backward from index size - i - 1 of the income list for the record
					// with exactly the key ratio's year and quarter. If none exists, incomeRecord
					// stays null.
					int j = FinanceSection.registry.getIncomeStatements().getRecords().size() - i - 1;
					while (j >= 0) {
						String yearText = PriceFormatter.formatDate(((IncomeRecord) FinanceSection.registry.getIncomeStatements().getRecords().get(j)).getPeriod(), DateField.ROC_Y);
						String quarterText = PriceFormatter.formatDate(((IncomeRecord) FinanceSection.registry.getIncomeStatements().getRecords().get(j)).getPeriod(), DateField.Q).substring(1, 2);
						if (Integer.parseInt(yearText) != year || Integer.parseInt(quarterText) != quarter) {
							j--;
							continue;
						}
						IncomeRecord match = (IncomeRecord) FinanceSection.registry.getIncomeStatements().getRecords().get(j);
						incomeYear = Integer.parseInt(PriceFormatter.formatDate(match.getPeriod(), DateField.ROC_Y));
						incomeQuarter = Integer.parseInt(PriceFormatter.formatDate(match.getPeriod(), DateField.Q).substring(1, 2));
						incomeRecord = match;
						break;
					}
					// periodKind becomes 1 when the nearest earlier key ratio is from an earlier
					// year. The scan starts on this key ratio, which matches neither test. If it
					// reaches index 0 without a hit, periodKind keeps its quarterOf value.
					for (int k = FinanceSection.registry.getKeyRatios().getRecords().size() - i - 1; k >= 0; k--) {
						String yearText = PriceFormatter.formatDate(((KeyRatioRecord) FinanceSection.registry.getKeyRatios().getRecords().get(k)).getPeriod(), DateField.ROC_Y);
						String quarterText = PriceFormatter.formatDate(((KeyRatioRecord) FinanceSection.registry.getKeyRatios().getRecords().get(k)).getPeriod(), DateField.Q).substring(1, 2);
						if (Integer.parseInt(yearText) < year) {
							periodKind = 1;
							break;
						}
						if (yearText.equals(String.valueOf(year)) && Integer.parseInt(quarterText) < quarter) {
							break;
						}
					}
					// Baseline for differencing: an earlier quarter of the matched year. If the
					// scan crosses into an earlier year first, the record just after that point is
					// used, and that record can be the matched one itself.
					int k = FinanceSection.registry.getIncomeStatements().getRecords().size() - i - 1;
					IncomeRecord previousIncome;
					while (true) {
						if (k < 0) {
							previousIncome = null;
							break;
						}
						String yearText = PriceFormatter.formatDate(((IncomeRecord) FinanceSection.registry.getIncomeStatements().getRecords().get(k)).getPeriod(), DateField.ROC_Y);
						String quarterText = PriceFormatter.formatDate(((IncomeRecord) FinanceSection.registry.getIncomeStatements().getRecords().get(k)).getPeriod(), DateField.Q).substring(1, 2);
						if (Integer.parseInt(yearText) < incomeYear) {
							previousIncome = (IncomeRecord) FinanceSection.registry.getIncomeStatements().getRecords().get(k + 1);
							break;
						}
						if (yearText.equals(String.valueOf(incomeYear)) && Integer.parseInt(quarterText) < incomeQuarter) {
							previousIncome = (IncomeRecord) FinanceSection.registry.getIncomeStatements().getRecords().get(k);
							break;
						}
						k--;
					}
					// With no matching income record the slot is emptied, and the break ends the
					// whole loop, so later slots keep their reset values.
					if (incomeRecord == null) {
						chartItems[i].period = 0;
						chartItems[i].value = Float.MIN_VALUE;
						break;
					}
					// Full-figure case: gross profit over revenue, both in millions, taken from
					// the record alone.
					if (periodKind == 1) {
						float grossProfit = PriceFormatter.roundValue(incomeRecord.getGrossProfit() / 1E06F);
						float revenue = PriceFormatter.roundValue(incomeRecord.getRevenue() / 1E06F);
						chartItems[i].period = keyratio.getPeriod();
						// The formatPercent text is used only when it is not "----": its last
						// character is dropped and the rest is parsed as a float. Otherwise value
						// keeps Float.MIN_VALUE from the reset.
						if (!PriceFormatter.formatPercent(grossProfit, revenue, true, true).equals("----")) {
							chartItems[i].value = Float.parseFloat(PriceFormatter.formatPercent(grossProfit, revenue, true, true)
									.substring(0, PriceFormatter.formatPercent(grossProfit, revenue, true, true).length() - 1));
						}
					} else {
						// No baseline: the slot is emptied and the loop ends here too.
						if (previousIncome == null) {
							chartItems[i].period = 0;
							chartItems[i].value = Float.MIN_VALUE;
							break;
						}
						float grossProfit;
						float revenue;
						// A baseline that is the record itself means no subtraction; otherwise
						// both figures are differences. Worked case: gross profit of 300 million
						// against 200 million and revenue of 1,000 million against 600 million
						// pass 100 and 400 to formatPercent.
						if (incomeRecord == previousIncome) {
							grossProfit = PriceFormatter.roundValue(incomeRecord.getGrossProfit() / 1E06F);
							revenue = PriceFormatter.roundValue(incomeRecord.getRevenue() / 1E06F);
						} else {
							grossProfit = PriceFormatter.roundValue(incomeRecord.getGrossProfit() / 1E06F)
									- PriceFormatter.roundValue(previousIncome.getGrossProfit() / 1E06F);
							revenue = PriceFormatter.roundValue(incomeRecord.getRevenue() / 1E06F)
									- PriceFormatter.roundValue(previousIncome.getRevenue() / 1E06F);
						}
						// This branch stamps the income record's period, while the full-figure
						// branch stamps the key ratio's.
						chartItems[i].period = incomeRecord.getPeriod();
						if (!PriceFormatter.formatPercent(grossProfit, revenue, true, true).equals("----")) {
							chartItems[i].value = Float.parseFloat(PriceFormatter.formatPercent(grossProfit, revenue, true, true)
									.substring(0, PriceFormatter.formatPercent(grossProfit, revenue, true, true).length() - 1));
						}
					}
				}
			} else {
				// Same gross margin calculation on combined key ratios and accumulated income
				// statements.
				int size = FinanceSection.registry.getCombinedKeyRatios().getRecords().size();
				int count = size < 8 ? size : 8;
				for (int i = 0; i < count && FinanceSection.registry.getCombinedKeyRatios().getRecords().size() > i && FinanceSection.registry.getAccIncomeStatements().getRecords().size() > i; i++) {
					CombinedKeyRatioRecord keyratio = (CombinedKeyRatioRecord) FinanceSection.registry.getCombinedKeyRatios().getRecords().get(size - i - 1);
					AccIncomeRecord incomeRecord = null;
					int year = Integer.parseInt(PriceFormatter.formatDate(keyratio.getPeriod(), DateField.ROC_Y));
					int quarter = Integer.parseInt(PriceFormatter.formatDate(keyratio.getPeriod(), DateField.Q).substring(1, 2));
					int incomeYear = 0;
					int incomeQuarter = 0;
					int periodKind = FinanceSection.quarterOf(keyratio.getPeriod() >> 5 & 0xF);
					int j = FinanceSection.registry.getAccIncomeStatements().getRecords().size() - i - 1;
					while (j >= 0) {
						String yearText = PriceFormatter.formatDate(((AccIncomeRecord) FinanceSection.registry.getAccIncomeStatements().getRecords().get(j)).getPeriod(), DateField.ROC_Y);
						String quarterText = PriceFormatter.formatDate(((AccIncomeRecord) FinanceSection.registry.getAccIncomeStatements().getRecords().get(j)).getPeriod(), DateField.Q).substring(1, 2);
						if (Integer.parseInt(yearText) != year || Integer.parseInt(quarterText) != quarter) {
							j--;
							continue;
						}
						AccIncomeRecord match = (AccIncomeRecord) FinanceSection.registry.getAccIncomeStatements().getRecords().get(j);
						incomeYear = Integer.parseInt(PriceFormatter.formatDate(match.getPeriod(), DateField.ROC_Y));
						incomeQuarter = Integer.parseInt(PriceFormatter.formatDate(match.getPeriod(), DateField.Q).substring(1, 2));
						incomeRecord = match;
						break;
					}
					for (int k = FinanceSection.registry.getCombinedKeyRatios().getRecords().size() - i - 1; k >= 0; k--) {
						String yearText = PriceFormatter.formatDate(((CombinedKeyRatioRecord) FinanceSection.registry.getCombinedKeyRatios().getRecords().get(k)).getPeriod(), DateField.ROC_Y);
						String quarterText = PriceFormatter.formatDate(((CombinedKeyRatioRecord) FinanceSection.registry.getCombinedKeyRatios().getRecords().get(k)).getPeriod(), DateField.Q).substring(1, 2);
						if (Integer.parseInt(yearText) < year) {
							periodKind = 1;
							break;
						}
						if (yearText.equals(String.valueOf(year)) && Integer.parseInt(quarterText) < quarter) {
							break;
						}
					}
					int k = FinanceSection.registry.getAccIncomeStatements().getRecords().size() - i - 1;
					AccIncomeRecord previousIncome;
					while (true) {
						if (k < 0) {
							previousIncome = null;
							break;
						}
						String yearText = PriceFormatter.formatDate(((AccIncomeRecord) FinanceSection.registry.getAccIncomeStatements().getRecords().get(k)).getPeriod(), DateField.ROC_Y);
						String quarterText = PriceFormatter.formatDate(((AccIncomeRecord) FinanceSection.registry.getAccIncomeStatements().getRecords().get(k)).getPeriod(), DateField.Q).substring(1, 2);
						if (Integer.parseInt(yearText) < incomeYear) {
							previousIncome = (AccIncomeRecord) FinanceSection.registry.getAccIncomeStatements().getRecords().get(k + 1);
							break;
						}
						if (yearText.equals(String.valueOf(incomeYear)) && Integer.parseInt(quarterText) < incomeQuarter) {
							previousIncome = (AccIncomeRecord) FinanceSection.registry.getAccIncomeStatements().getRecords().get(k);
							break;
						}
						k--;
					}
					if (incomeRecord == null) {
						chartItems[i].period = 0;
						chartItems[i].value = Float.MIN_VALUE;
						break;
					}
					if (periodKind == 1) {
						float grossProfit = PriceFormatter.roundValue(incomeRecord.getGrossProfit() / 1E06F);
						float revenue = PriceFormatter.roundValue(incomeRecord.getRevenue() / 1E06F);
						chartItems[i].period = keyratio.getPeriod();
						if (!PriceFormatter.formatPercent(grossProfit, revenue, true, true).equals("----")) {
							chartItems[i].value = Float.parseFloat(PriceFormatter.formatPercent(grossProfit, revenue, true, true)
									.substring(0, PriceFormatter.formatPercent(grossProfit, revenue, true, true).length() - 1));
						}
					} else {
						if (previousIncome == null) {
							chartItems[i].period = 0;
							chartItems[i].value = Float.MIN_VALUE;
							break;
						}
						float grossProfit;
						float revenue;
						if (incomeRecord == previousIncome) {
							grossProfit = PriceFormatter.roundValue(incomeRecord.getGrossProfit() / 1E06F);
							revenue = PriceFormatter.roundValue(incomeRecord.getRevenue() / 1E06F);
						} else {
							grossProfit = PriceFormatter.roundValue(incomeRecord.getGrossProfit() / 1E06F)
									- PriceFormatter.roundValue(previousIncome.getGrossProfit() / 1E06F);
							revenue = PriceFormatter.roundValue(incomeRecord.getRevenue() / 1E06F)
									- PriceFormatter.roundValue(previousIncome.getRevenue() / 1E06F);
						}
						chartItems[i].period = incomeRecord.getPeriod();
						if (!PriceFormatter.formatPercent(grossProfit, revenue, true, true).equals("----")) {
							chartItems[i].value = Float.parseFloat(PriceFormatter.formatPercent(grossProfit, revenue, true, true)
									.substring(0, PriceFormatter.formatPercent(grossProfit, revenue, true, true).length() - 1));
						}
					}
				}
			}
			// Gross margin skips fillChartItems whatever chartMode is.
			copyChartItems();
			break;
		case NetValue:
			// Net value needs no calculation: each slot takes the key ratio's getNetValue and
			// period directly.
			buttonLayout.setVisibility(View.VISIBLE);
			financeChart.setDrawType(0);
			if (seasonType) {
				int size = FinanceSection.registry.getKeyRatios().getRecords().size();
				int count = size < 8 ? size : 8;
				for (int i = 0; i < count; i++) {
					KeyRatioRecord keyratio = (KeyRatioRecord) FinanceSection.registry.getKeyRatios().getRecords().get(size - i - 1);
					chartItems[i].period = keyratio.getPeriod();
					chartItems[i].value = keyratio.getNetValue();
				}
			} else {
				int size = FinanceSection.registry.getCombinedKeyRatios().getRecords().size();
				int count = size < 8 ? size : 8;
				for (int i = 0; i < count; i++) {
					CombinedKeyRatioRecord keyratio = (CombinedKeyRatioRecord) FinanceSection.registry.getCombinedKeyRatios().getRecords().get(size - i - 1);
					chartItems[i].period = keyratio.getPeriod();
					chartItems[i].value = keyratio.getNetValue();
				}
			}
			if (chartMode == 0) {
				copyChartItems();
				break;
			}
			fillChartItems();
			break;
		case RevPerShare:
			buttonLayout.setVisibility(View.VISIBLE);
			// Revenue per share: revenue divided by one tenth of share capital, cut to two
			// decimals toward zero.
			financeChart.setDrawType(0);
			if (seasonType) {
				int size = FinanceSection.registry.getKeyRatios().getRecords().size();
				int count = size < 8 ? size : 8;
				// Requires key ratios, prices and income statements all longer than i. Unlike
				// gross margin, a missing record empties the slot without ending the loop.
				for (int i = 0; i < count && FinanceSection.registry.getKeyRatios().getRecords().size() > i && FinanceSection.registry.getPrices().getRecords().size() > i
						&& FinanceSection.registry.getIncomeStatements().getRecords().size() > i; i++) {
					KeyRatioRecord keyratio = (KeyRatioRecord) FinanceSection.registry.getKeyRatios().getRecords().get(size - i - 1);
					PriceRecord priceRecord = null;
					IncomeRecord incomeRecord = null;
					int year = Integer.parseInt(PriceFormatter.formatDate(keyratio.getPeriod(), DateField.ROC_Y));
					int quarter = Integer.parseInt(PriceFormatter.formatDate(keyratio.getPeriod(), DateField.Q).substring(1, 2));
					int incomeYear = 0;
					int incomeQuarter = 0;
					int periodKind = FinanceSection.quarterOf(keyratio.getPeriod() >> 5 & 0xF);
					int j = FinanceSection.registry.getIncomeStatements().getRecords().size() - i - 1;
					while (j >= 0) {
						String yearText = PriceFormatter.formatDate(((IncomeRecord) FinanceSection.registry.getIncomeStatements().getRecords().get(j)).getPeriod(), DateField.ROC_Y);
						String quarterText = PriceFormatter.formatDate(((IncomeRecord) FinanceSection.registry.getIncomeStatements().getRecords().get(j)).getPeriod(), DateField.Q).substring(1, 2);
						if (Integer.parseInt(yearText) != year || Integer.parseInt(quarterText) != quarter) {
							j--;
							continue;
						}
						IncomeRecord match = (IncomeRecord) FinanceSection.registry.getIncomeStatements().getRecords().get(j);
						incomeYear = Integer.parseInt(PriceFormatter.formatDate(match.getPeriod(), DateField.ROC_Y));
						incomeQuarter = Integer.parseInt(PriceFormatter.formatDate(match.getPeriod(), DateField.Q).substring(1, 2));
						incomeRecord = match;
						break;
					}
					// Price record with exactly the key ratio's year and quarter, searched
					// backward from index size - i - 1 of the price list; it stays null when none
					// matches.
					for (int k = FinanceSection.registry.getPrices().getRecords().size() - i - 1; k >= 0; k--) {
						String yearText = PriceFormatter.formatDate(((PriceRecord) FinanceSection.registry.getPrices().getRecords().get(k)).getPeriod(), DateField.ROC_Y);
						String quarterText = PriceFormatter.formatDate(((PriceRecord) FinanceSection.registry.getPrices().getRecords().get(k)).getPeriod(), DateField.Q).substring(1, 2);
						if (Integer.parseInt(yearText) == year && Integer.parseInt(quarterText) == quarter) {
							priceRecord = (PriceRecord) FinanceSection.registry.getPrices().getRecords().get(k);
							break;
						}
					}
					for (int k = FinanceSection.registry.getKeyRatios().getRecords().size() - i - 1; k >= 0; k--) {
						String yearText = PriceFormatter.formatDate(((KeyRatioRecord) FinanceSection.registry.getKeyRatios().getRecords().get(k)).getPeriod(), DateField.ROC_Y);
						String quarterText = PriceFormatter.formatDate(((KeyRatioRecord) FinanceSection.registry.getKeyRatios().getRecords().get(k)).getPeriod(), DateField.Q).substring(1, 2);
						if (Integer.parseInt(yearText) < year) {
							periodKind = 1;
							break;
						}
						if (yearText.equals(String.valueOf(year)) && Integer.parseInt(quarterText) < quarter) {
							break;
						}
					}
					int k = FinanceSection.registry.getIncomeStatements().getRecords().size() - i - 1;
					IncomeRecord previousIncome;
					while (true) {
						if (k < 0) {
							previousIncome = null;
							break;
						}
						String yearText = PriceFormatter.formatDate(((IncomeRecord) FinanceSection.registry.getIncomeStatements().getRecords().get(k)).getPeriod(), DateField.ROC_Y);
						String quarterText = PriceFormatter.formatDate(((IncomeRecord) FinanceSection.registry.getIncomeStatements().getRecords().get(k)).getPeriod(), DateField.Q).substring(1, 2);
						if (Integer.parseInt(yearText) < incomeYear) {
							previousIncome = (IncomeRecord) FinanceSection.registry.getIncomeStatements().getRecords().get(k + 1);
							break;
						}
						if (yearText.equals(String.valueOf(incomeYear)) && Integer.parseInt(quarterText) < incomeQuarter) {
							previousIncome = (IncomeRecord) FinanceSection.registry.getIncomeStatements().getRecords().get(k);
							break;
						}
						k--;
					}
					// Full-figure case: the sign of the raw ratio picks floor for non-negative
					// results and ceil for negative ones, so both cut toward zero at two decimals.
					// Worked case: 12.345 gives floor(1234.5) / 100 = 12.34, and -12.345 gives
					// ceil(-1234.5) / 100 = -12.34. The sign test divides unrounded figures, while
					// the stored value uses the roundValue results.
					if (periodKind == 1) {
						if (incomeRecord != null && priceRecord != null) {
							if (incomeRecord.getRevenue() / (priceRecord.getShareCapital() / 10.0F) >= 0.0F) {
								if (!Float.isNaN((float) (Math.floor(PriceFormatter.roundValue(incomeRecord.getRevenue())
										/ PriceFormatter.roundValue(priceRecord.getShareCapital() / 10.0F) * 100.0F) / 100.0))
										&& !Float.isInfinite((float) (Math.floor(PriceFormatter.roundValue(incomeRecord.getRevenue())
										/ PriceFormatter.roundValue(priceRecord.getShareCapital() / 10.0F) * 100.0F) / 100.0))) {
									chartItems[i].period = keyratio.getPeriod();
									chartItems[i].value = (float) (Math.floor(PriceFormatter.roundValue(incomeRecord.getRevenue())
											/ PriceFormatter.roundValue(priceRecord.getShareCapital() / 10.0F) * 100.0F) / 100.0);
								} else {
									// NaN or infinite results, such as from a zero share capital,
									// keep the key ratio's period with Float.MIN_VALUE.
									chartItems[i].period = keyratio.getPeriod();
									chartItems[i].value = Float.MIN_VALUE;
								}
							} else if (!Float.isNaN((float) Math.ceil(PriceFormatter.roundValue(incomeRecord.getRevenue())
									/ PriceFormatter.roundValue(priceRecord.getShareCapital() / 10.0F) * 100.0F) / 100.0F)
									&& !Float.isInfinite((float) Math.ceil(PriceFormatter.roundValue(incomeRecord.getRevenue())
									/ PriceFormatter.roundValue(priceRecord.getShareCapital() / 10.0F) * 100.0F) / 100.0F)) {
								chartItems[i].period = keyratio.getPeriod();
								chartItems[i].value = (float) (Math.ceil(PriceFormatter.roundValue(incomeRecord.getRevenue())
										/ PriceFormatter.roundValue(priceRecord.getShareCapital() / 10.0F) * 100.0F) / 100.0);
							} else {
								chartItems[i].period = keyratio.getPeriod();
								chartItems[i].value = Float.MIN_VALUE;
							}
						} else {
							// Without both an income and a price record the slot is emptied.
							chartItems[i].period = 0;
							chartItems[i].value = Float.MIN_VALUE;
						}
					} else if (incomeRecord != null && previousIncome != null && priceRecord != null) {
						float revenue;
						if (incomeRecord == previousIncome) {
							revenue = Math.abs(PriceFormatter.roundValue(incomeRecord.getRevenue()));
						} else {
							revenue = Math.abs(PriceFormatter.roundValue(incomeRecord.getRevenue())
									- PriceFormatter.roundValue(previousIncome.getRevenue()));
						}
						float shares = PriceFormatter.roundValue(priceRecord.getShareCapital() / 10.0F);
						if (revenue / shares >= 0.0F) {
							if (!Float.isNaN((float) Math.floor(revenue / shares * 100.0F) / 100.0F)
									&& !Float.isInfinite((float) Math.floor(revenue / shares * 100.0F) / 100.0F)) {
								chartItems[i].period = keyratio.getPeriod();
								chartItems[i].value = (float) (Math.floor(revenue / shares * 100.0F) / 100.0);
							} else {
								chartItems[i].period = keyratio.getPeriod();
								chartItems[i].value = Float.MIN_VALUE;
							}
						} else if (!Float.isNaN((float) Math.ceil(revenue / shares * 100.0F) / 100.0F)
								&& !Float.isInfinite((float) Math.ceil(revenue / shares * 100.0F) / 100.0F)) {
							chartItems[i].period = keyratio.getPeriod();
							chartItems[i].value = (float) (Math.ceil(revenue / shares * 100.0F) / 100.0);
						} else {
							chartItems[i].period = keyratio.getPeriod();
							chartItems[i].value = Float.MIN_VALUE;
						}
					} else {
						// A missing income, baseline or price record empties the slot.
						chartItems[i].period = 0;
						chartItems[i].value = Float.MIN_VALUE;
					}
				}
			} else {
				int size = FinanceSection.registry.getCombinedKeyRatios().getRecords().size();
				int count = size < 8 ? size : 8;
				// Combined key ratios and prices with accumulated income statements; the list
				// lengths bound the loop the same way.
				for (int i = 0; i < count && FinanceSection.registry.getCombinedKeyRatios().getRecords().size() > i && FinanceSection.registry.getCombinedPrices().getRecords().size() > i
						&& FinanceSection.registry.getAccIncomeStatements().getRecords().size() > i; i++) {
					CombinedKeyRatioRecord keyratio = (CombinedKeyRatioRecord) FinanceSection.registry.getCombinedKeyRatios().getRecords().get(size - i - 1);
					CombinedPriceRecord priceRecord = null;
					AccIncomeRecord incomeRecord = null;
					int year = Integer.parseInt(PriceFormatter.formatDate(keyratio.getPeriod(), DateField.ROC_Y));
					int quarter = Integer.parseInt(PriceFormatter.formatDate(keyratio.getPeriod(), DateField.Q).substring(1, 2));
					int incomeYear = 0;
					int incomeQuarter = 0;
					int periodKind = FinanceSection.quarterOf(keyratio.getPeriod() >> 5 & 0xF);
					int j = FinanceSection.registry.getAccIncomeStatements().getRecords().size() - i - 1;
					while (j >= 0) {
						String yearText = PriceFormatter.formatDate(((AccIncomeRecord) FinanceSection.registry.getAccIncomeStatements().getRecords().get(j)).getPeriod(), DateField.ROC_Y);
						String quarterText = PriceFormatter.formatDate(((AccIncomeRecord) FinanceSection.registry.getAccIncomeStatements().getRecords().get(j)).getPeriod(), DateField.Q).substring(1, 2);
						if (Integer.parseInt(yearText) != year || Integer.parseInt(quarterText) != quarter) {
							j--;
							continue;
						}
						AccIncomeRecord match = (AccIncomeRecord) FinanceSection.registry.getAccIncomeStatements().getRecords().get(j);
						incomeYear = Integer.parseInt(PriceFormatter.formatDate(match.getPeriod(), DateField.ROC_Y));
						incomeQuarter = Integer.parseInt(PriceFormatter.formatDate(match.getPeriod(), DateField.Q).substring(1, 2));
						incomeRecord = match;
						break;
					}
					for (int k = FinanceSection.registry.getCombinedPrices().getRecords().size() - i - 1; k >= 0; k--) {
						String yearText = PriceFormatter.formatDate(((CombinedPriceRecord) FinanceSection.registry.getCombinedPrices().getRecords().get(k)).getPeriod(), DateField.ROC_Y);
						String quarterText = PriceFormatter.formatDate(((CombinedPriceRecord) FinanceSection.registry.getCombinedPrices().getRecords().get(k)).getPeriod(), DateField.Q).substring(1, 2);
						if (Integer.parseInt(yearText) == year && Integer.parseInt(quarterText) == quarter) {
							priceRecord = (CombinedPriceRecord) FinanceSection.registry.getCombinedPrices().getRecords().get(k);
							break;
						}
					}
					// In this variant the period-kind scan compares with incomeYear and
					// incomeQuarter, which equal the key ratio's year and quarter whenever an
					// income record matched.
					for (int k = FinanceSection.registry.getCombinedKeyRatios().getRecords().size() - i - 1; k >= 0; k--) {
						String yearText = PriceFormatter.formatDate(((CombinedKeyRatioRecord) FinanceSection.registry.getCombinedKeyRatios().getRecords().get(k)).getPeriod(), DateField.ROC_Y);
						String quarterText = PriceFormatter.formatDate(((CombinedKeyRatioRecord) FinanceSection.registry.getCombinedKeyRatios().getRecords().get(k)).getPeriod(), DateField.Q).substring(1, 2);
						if (Integer.parseInt(yearText) < incomeYear) {
							periodKind = 1;
							break;
						}
						if (yearText.equals(String.valueOf(incomeYear)) && Integer.parseInt(quarterText) < incomeQuarter) {
							break;
						}
					}
					int k = FinanceSection.registry.getAccIncomeStatements().getRecords().size() - i - 1;
					AccIncomeRecord previousIncome;
					while (true) {
						if (k < 0) {
							previousIncome = null;
							break;
						}
						String yearText = PriceFormatter.formatDate(((AccIncomeRecord) FinanceSection.registry.getAccIncomeStatements().getRecords().get(k)).getPeriod(), DateField.ROC_Y);
						String quarterText = PriceFormatter.formatDate(((AccIncomeRecord) FinanceSection.registry.getAccIncomeStatements().getRecords().get(k)).getPeriod(), DateField.Q).substring(1, 2);
						if (Integer.parseInt(yearText) < incomeYear) {
							previousIncome = (AccIncomeRecord) FinanceSection.registry.getAccIncomeStatements().getRecords().get(k + 1);
							break;
						}
						if (yearText.equals(String.valueOf(incomeYear)) && Integer.parseInt(quarterText) < incomeQuarter) {
							previousIncome = (AccIncomeRecord) FinanceSection.registry.getAccIncomeStatements().getRecords().get(k);
							break;
						}
						k--;
					}
					if (periodKind == 1) {
						if (incomeRecord != null && priceRecord != null) {
							if (incomeRecord.getRevenue() / (priceRecord.getShareCapital() / 10.0F) >= 0.0F) {
								if (!Float.isNaN((float) (Math.floor(PriceFormatter.roundValue(incomeRecord.getRevenue())
										/ PriceFormatter.roundValue(priceRecord.getShareCapital() / 10.0F) * 100.0F) / 100.0))
										&& !Float.isInfinite((float) (Math.floor(PriceFormatter.roundValue(incomeRecord.getRevenue())
										/ PriceFormatter.roundValue(priceRecord.getShareCapital() / 10.0F) * 100.0F) / 100.0))) {
									chartItems[i].period = keyratio.getPeriod();
									chartItems[i].value = (float) (Math.floor(PriceFormatter.roundValue(incomeRecord.getRevenue())
											/ PriceFormatter.roundValue(priceRecord.getShareCapital() / 10.0F) * 100.0F) / 100.0);
								} else {
									chartItems[i].period = keyratio.getPeriod();
									chartItems[i].value = Float.MIN_VALUE;
								}
							} else if (!Float.isNaN((float) Math.ceil(PriceFormatter.roundValue(incomeRecord.getRevenue())
									/ PriceFormatter.roundValue(priceRecord.getShareCapital() / 10.0F) * 100.0F) / 100.0F)
									&& !Float.isInfinite((float) Math.ceil(PriceFormatter.roundValue(incomeRecord.getRevenue())
									/ PriceFormatter.roundValue(priceRecord.getShareCapital() / 10.0F) * 100.0F) / 100.0F)) {
								chartItems[i].period = keyratio.getPeriod();
								chartItems[i].value = (float) (Math.ceil(PriceFormatter.roundValue(incomeRecord.getRevenue())
										/ PriceFormatter.roundValue(priceRecord.getShareCapital() / 10.0F) * 100.0F) / 100.0);
							} else {
								chartItems[i].period = keyratio.getPeriod();
								chartItems[i].value = Float.MIN_VALUE;
							}
						} else {
							chartItems[i].period = 0;
							chartItems[i].value = Float.MIN_VALUE;
						}
					} else if (priceRecord != null && incomeRecord != null && previousIncome != null) {
						float revenue;
						if (incomeRecord == previousIncome) {
							revenue = Math.abs(PriceFormatter.roundValue(incomeRecord.getRevenue()));
						} else {
							revenue = Math.abs(PriceFormatter.roundValue(incomeRecord.getRevenue())
									- PriceFormatter.roundValue(previousIncome.getRevenue()));
						}
						float shares = PriceFormatter.roundValue(priceRecord.getShareCapital() / 10.0F);
						if (revenue / shares >= 0.0F) {
							if (!Float.isNaN((float) Math.floor(revenue / shares * 100.0F) / 100.0F)
									&& !Float.isInfinite((float) Math.floor(revenue / shares * 100.0F) / 100.0F)) {
								chartItems[i].period = keyratio.getPeriod();
								chartItems[i].value = (float) (Math.floor(revenue / shares * 100.0F) / 100.0);
							} else {
								chartItems[i].period = keyratio.getPeriod();
								chartItems[i].value = Float.MIN_VALUE;
							}
						} else if (!Float.isNaN((float) Math.ceil(revenue / shares * 100.0F) / 100.0F)
								&& !Float.isInfinite((float) Math.ceil(revenue / shares * 100.0F) / 100.0F)) {
							chartItems[i].period = keyratio.getPeriod();
							chartItems[i].value = (float) (Math.ceil(revenue / shares * 100.0F) / 100.0);
						} else {
							chartItems[i].period = keyratio.getPeriod();
							chartItems[i].value = Float.MIN_VALUE;
						}
					} else {
						chartItems[i].period = 0;
						chartItems[i].value = Float.MIN_VALUE;
					}
				}
			}
			// Same chartMode choice as the income metrics.
			if (chartMode == 0) {
				copyChartItems();
				break;
			}
			fillChartItems();
			break;
		case ReturnOnEquity:
			// Return on equity: net income over the average of this period's equity and the prior
			// year's same-quarter equity; the values are copied without regrouping at the end.
			buttonLayout.setVisibility(View.GONE);
			financeChart.setDrawType(1);
			if (seasonType) {
				int size = FinanceSection.registry.getKeyRatios().getRecords().size();
				int count = size < 8 ? size : 8;
				for (int i = 0; i < count && FinanceSection.registry.getKeyRatios().getRecords().size() > i && FinanceSection.registry.getPrices().getRecords().size() > i
						&& FinanceSection.registry.getIncomeStatements().getRecords().size() > i; i++) {
					KeyRatioRecord keyratio = (KeyRatioRecord) FinanceSection.registry.getKeyRatios().getRecords().get(size - i - 1);
					PriceRecord priceRecord = null;
					PriceRecord priceRecordLast = null;
					IncomeRecord incomeRecord = null;
					int year = Integer.parseInt(PriceFormatter.formatDate(keyratio.getPeriod(), DateField.ROC_Y));
					int quarter = Integer.parseInt(PriceFormatter.formatDate(keyratio.getPeriod(), DateField.Q).substring(1, 2));
					int incomeYear = 0;
					int incomeQuarter = 0;
					int priceYear = 0;
					int priceQuarter = 0;
					int periodKind = FinanceSection.quarterOf(keyratio.getPeriod() >> 5 & 0xF);
					int j = FinanceSection.registry.getIncomeStatements().getRecords().size() - i - 1;
					while (j >= 0) {
						String yearText = PriceFormatter.formatDate(((IncomeRecord) FinanceSection.registry.getIncomeStatements().getRecords().get(j)).getPeriod(), DateField.ROC_Y);
						String quarterText = PriceFormatter.formatDate(((IncomeRecord) FinanceSection.registry.getIncomeStatements().getRecords().get(j)).getPeriod(), DateField.Q).substring(1, 2);
						if (Integer.parseInt(yearText) != year || Integer.parseInt(quarterText) != quarter) {
							j--;
							continue;
						}
						IncomeRecord match = (IncomeRecord) FinanceSection.registry.getIncomeStatements().getRecords().get(j);
						incomeYear = Integer.parseInt(PriceFormatter.formatDate(match.getPeriod(), DateField.ROC_Y));
						incomeQuarter = Integer.parseInt(PriceFormatter.formatDate(match.getPeriod(), DateField.Q).substring(1, 2));
						incomeRecord = match;
						break;
					}
					// Price record for exactly this year and quarter. Its year and quarter seed
					// the search for last year's record below.
					int p = FinanceSection.registry.getPrices().getRecords().size() - i - 1;
					while (p >= 0) {
						String yearText = PriceFormatter.formatDate(((PriceRecord) FinanceSection.registry.getPrices().getRecords().get(p)).getPeriod(), DateField.ROC_Y);
						String quarterText = PriceFormatter.formatDate(((PriceRecord) FinanceSection.registry.getPrices().getRecords().get(p)).getPeriod(), DateField.Q).substring(1, 2);
						if (Integer.parseInt(yearText) != year || Integer.parseInt(quarterText) != quarter) {
							p--;
							continue;
						}
						PriceRecord match = (PriceRecord) FinanceSection.registry.getPrices().getRecords().get(p);
						priceYear = Integer.parseInt(PriceFormatter.formatDate(match.getPeriod(), DateField.ROC_Y));
						priceQuarter = Integer.parseInt(PriceFormatter.formatDate(match.getPeriod(), DateField.Q).substring(1, 2));
						priceRecord = match;
						break;
					}
					for (int k = FinanceSection.registry.getKeyRatios().getRecords().size() - i - 1; k >= 0; k--) {
						String yearText = PriceFormatter.formatDate(((KeyRatioRecord) FinanceSection.registry.getKeyRatios().getRecords().get(k)).getPeriod(), DateField.ROC_Y);
						String quarterText = PriceFormatter.formatDate(((KeyRatioRecord) FinanceSection.registry.getKeyRatios().getRecords().get(k)).getPeriod(), DateField.Q).substring(1, 2);
						if (Integer.parseInt(yearText) < year) {
							periodKind = 1;
							break;
						}
						if (yearText.equals(String.valueOf(year)) && Integer.parseInt(quarterText) < quarter) {
							break;
						}
					}
					// Same quarter of the previous year, used for the average equity
					for (int k = FinanceSection.registry.getPrices().getRecords().size() - i - 1; k >= 0; k--) {
						String yearText = PriceFormatter.formatDate(((PriceRecord) FinanceSection.registry.getPrices().getRecords().get(k)).getPeriod(), DateField.ROC_Y);
						String quarterText = PriceFormatter.formatDate(((PriceRecord) FinanceSection.registry.getPrices().getRecords().get(k)).getPeriod(), DateField.Q).substring(1, 2);
						// The loop never breaks, so when several records match, the one at the
						// lowest index is kept. The quarter is compared as text against
						// String.valueOf(priceQuarter).
						if (yearText.equals(String.valueOf(priceYear - 1)) && quarterText.equals(String.valueOf(priceQuarter))) {
							priceRecordLast = (PriceRecord) FinanceSection.registry.getPrices().getRecords().get(k);
						}
					}
					int k = FinanceSection.registry.getIncomeStatements().getRecords().size() - i - 1;
					IncomeRecord previousIncome;
					while (true) {
						if (k < 0) {
							previousIncome = null;
							break;
						}
						String yearText = PriceFormatter.formatDate(((IncomeRecord) FinanceSection.registry.getIncomeStatements().getRecords().get(k)).getPeriod(), DateField.ROC_Y);
						String quarterText = PriceFormatter.formatDate(((IncomeRecord) FinanceSection.registry.getIncomeStatements().getRecords().get(k)).getPeriod(), DateField.Q).substring(1, 2);
						if (Integer.parseInt(yearText) < incomeYear) {
							previousIncome = (IncomeRecord) FinanceSection.registry.getIncomeStatements().getRecords().get(k + 1);
							break;
						}
						if (yearText.equals(String.valueOf(incomeYear)) && Integer.parseInt(quarterText) < incomeQuarter) {
							previousIncome = (IncomeRecord) FinanceSection.registry.getIncomeStatements().getRecords().get(k);
							break;
						}
						k--;
					}
					// All three records are required. Otherwise the slot keeps the key ratio's
					// period with Float.MIN_VALUE and the loop continues.
					if (incomeRecord != null && priceRecord != null && priceRecordLast != null) {
						if (periodKind == 1) {
							// Unlike the income metrics, these figures are not divided by 1E06.
							// Worked case: equity of 800 now and 700 a year earlier averages 750,
							// and net income is set against that in formatPercent.
							float netIncome = PriceFormatter.roundValue(incomeRecord.getNetIncome());
							float averageEquity = (PriceFormatter.roundValue(priceRecord.getEquity())
									+ PriceFormatter.roundValue(priceRecordLast.getEquity())) / 2.0F;
							chartItems[i].period = keyratio.getPeriod();
							if (!PriceFormatter.formatPercent(netIncome, averageEquity, true, true).equals("----")) {
								chartItems[i].value = Float.parseFloat(PriceFormatter.formatPercent(netIncome, averageEquity, true, true)
										.substring(0, PriceFormatter.formatPercent(netIncome, averageEquity, true, true).length() - 1));
							}
						} else {
							// No baseline for a later report: the slot gets the key ratio's period
							// with Float.MIN_VALUE, and the loop ends.
							if (previousIncome == null) {
								chartItems[i].period = keyratio.getPeriod();
								chartItems[i].value = Float.MIN_VALUE;
								break;
							}
							float netIncome;
							// Later reports use the net income difference from the baseline, or
							// the record's own figure when the baseline is the record itself.
							if (incomeRecord == previousIncome) {
								netIncome = PriceFormatter.roundValue(incomeRecord.getNetIncome());
							} else {
								netIncome = PriceFormatter.roundValue(incomeRecord.getNetIncome())
										- PriceFormatter.roundValue(previousIncome.getNetIncome());
							}
							float averageEquity = (PriceFormatter.roundValue(priceRecord.getEquity())
									+ PriceFormatter.roundValue(priceRecordLast.getEquity())) / 2.0F;
							chartItems[i].period = keyratio.getPeriod();
							if (!PriceFormatter.formatPercent(netIncome, averageEquity, true, true).equals("----")) {
								chartItems[i].value = Float.parseFloat(PriceFormatter.formatPercent(netIncome, averageEquity, true, true)
										.substring(0, PriceFormatter.formatPercent(netIncome, averageEquity, true, true).length() - 1));
							}
						}
					} else {
						chartItems[i].period = keyratio.getPeriod();
						chartItems[i].value = Float.MIN_VALUE;
					}
				}
			} else {
				// Same return on equity on combined key ratios and prices with accumulated income
				// statements.
				int size = FinanceSection.registry.getCombinedKeyRatios().getRecords().size();
				int count = size < 8 ? size : 8;
				for (int i = 0; i < count && FinanceSection.registry.getCombinedKeyRatios().getRecords().size() > i && FinanceSection.registry.getCombinedPrices().getRecords().size() > i
						&& FinanceSection.registry.getAccIncomeStatements().getRecords().size() > i; i++) {
					CombinedKeyRatioRecord keyratio = (CombinedKeyRatioRecord) FinanceSection.registry.getCombinedKeyRatios().getRecords().get(size - i - 1);
					CombinedPriceRecord priceRecord = null;
					CombinedPriceRecord priceRecordLast = null;
					AccIncomeRecord incomeRecord = null;
					int year = Integer.parseInt(PriceFormatter.formatDate(keyratio.getPeriod(), DateField.ROC_Y));
					int quarter = Integer.parseInt(PriceFormatter.formatDate(keyratio.getPeriod(), DateField.Q).substring(1, 2));
					int incomeYear = 0;
					int incomeQuarter = 0;
					int priceYear = 0;
					int priceQuarter = 0;
					int periodKind = FinanceSection.quarterOf(keyratio.getPeriod() >> 5 & 0xF);
					int j = FinanceSection.registry.getAccIncomeStatements().getRecords().size() - i - 1;
					while (j >= 0) {
						String yearText = PriceFormatter.formatDate(((AccIncomeRecord) FinanceSection.registry.getAccIncomeStatements().getRecords().get(j)).getPeriod(), DateField.ROC_Y);
						String quarterText = PriceFormatter.formatDate(((AccIncomeRecord) FinanceSection.registry.getAccIncomeStatements().getRecords().get(j)).getPeriod(), DateField.Q).substring(1, 2);
						if (Integer.parseInt(yearText) != year || Integer.parseInt(quarterText) != quarter) {
							j--;
							continue;
						}
						AccIncomeRecord match = (AccIncomeRecord) FinanceSection.registry.getAccIncomeStatements().getRecords().get(j);
						incomeYear = Integer.parseInt(PriceFormatter.formatDate(match.getPeriod(), DateField.ROC_Y));
						incomeQuarter = Integer.parseInt(PriceFormatter.formatDate(match.getPeriod(), DateField.Q).substring(1, 2));
						incomeRecord = match;
						break;
					}
					int p = FinanceSection.registry.getCombinedPrices().getRecords().size() - i - 1;
					while (p >= 0) {
						String yearText = PriceFormatter.formatDate(((CombinedPriceRecord) FinanceSection.registry.getCombinedPrices().getRecords().get(p)).getPeriod(), DateField.ROC_Y);
						String quarterText = PriceFormatter.formatDate(((CombinedPriceRecord) FinanceSection.registry.getCombinedPrices().getRecords().get(p)).getPeriod(), DateField.Q).substring(1, 2);
						if (Integer.parseInt(yearText) != year || Integer.parseInt(quarterText) != quarter) {
							p--;
							continue;
						}
						CombinedPriceRecord match = (CombinedPriceRecord) FinanceSection.registry.getCombinedPrices().getRecords().get(p);
						priceYear = Integer.parseInt(PriceFormatter.formatDate(match.getPeriod(), DateField.ROC_Y));
						priceQuarter = Integer.parseInt(PriceFormatter.formatDate(match.getPeriod(), DateField.Q).substring(1, 2));
						priceRecord = match;
						break;
					}
					for (int k = FinanceSection.registry.getCombinedKeyRatios().getRecords().size() - i - 1; k >= 0; k--) {
						String yearText = PriceFormatter.formatDate(((CombinedKeyRatioRecord) FinanceSection.registry.getCombinedKeyRatios().getRecords().get(k)).getPeriod(), DateField.ROC_Y);
						String quarterText = PriceFormatter.formatDate(((CombinedKeyRatioRecord) FinanceSection.registry.getCombinedKeyRatios().getRecords().get(k)).getPeriod(), DateField.Q).substring(1, 2);
						if (Integer.parseInt(yearText) < year) {
							periodKind = 1;
							break;
						}
						if (yearText.equals(String.valueOf(year)) && Integer.parseInt(quarterText) < quarter) {
							break;
						}
					}
					for (int k = FinanceSection.registry.getCombinedPrices().getRecords().size() - i - 1; k >= 0; k--) {
						String yearText = PriceFormatter.formatDate(((CombinedPriceRecord) FinanceSection.registry.getCombinedPrices().getRecords().get(k)).getPeriod(), DateField.ROC_Y);
						String quarterText = PriceFormatter.formatDate(((CombinedPriceRecord) FinanceSection.registry.getCombinedPrices().getRecords().get(k)).getPeriod(), DateField.Q).substring(1, 2);
						if (yearText.equals(String.valueOf(priceYear - 1)) && quarterText.equals(String.valueOf(priceQuarter))) {
							priceRecordLast = (CombinedPriceRecord) FinanceSection.registry.getCombinedPrices().getRecords().get(k);
						}
					}
					int k = FinanceSection.registry.getAccIncomeStatements().getRecords().size() - i - 1;
					AccIncomeRecord previousIncome;
					while (true) {
						if (k < 0) {
							previousIncome = null;
							break;
						}
						String yearText = PriceFormatter.formatDate(((AccIncomeRecord) FinanceSection.registry.getAccIncomeStatements().getRecords().get(k)).getPeriod(), DateField.ROC_Y);
						String quarterText = PriceFormatter.formatDate(((AccIncomeRecord) FinanceSection.registry.getAccIncomeStatements().getRecords().get(k)).getPeriod(), DateField.Q).substring(1, 2);
						if (Integer.parseInt(yearText) < incomeYear) {
							previousIncome = (AccIncomeRecord) FinanceSection.registry.getAccIncomeStatements().getRecords().get(k + 1);
							break;
						}
						if (yearText.equals(String.valueOf(incomeYear)) && Integer.parseInt(quarterText) < incomeQuarter) {
							previousIncome = (AccIncomeRecord) FinanceSection.registry.getAccIncomeStatements().getRecords().get(k);
							break;
						}
						k--;
					}
					if (incomeRecord != null && priceRecord != null && priceRecordLast != null) {
						if (periodKind == 1) {
							float netIncome = PriceFormatter.roundValue(incomeRecord.getNetIncome());
							float averageEquity = (PriceFormatter.roundValue(priceRecord.getEquity())
									+ PriceFormatter.roundValue(priceRecordLast.getEquity())) / 2.0F;
							chartItems[i].period = keyratio.getPeriod();
							if (!PriceFormatter.formatPercent(netIncome, averageEquity, true, true).equals("----")) {
								chartItems[i].value = Float.parseFloat(PriceFormatter.formatPercent(netIncome, averageEquity, true, true)
										.substring(0, PriceFormatter.formatPercent(netIncome, averageEquity, true, true).length() - 1));
							}
						} else {
							if (previousIncome == null) {
								chartItems[i].period = keyratio.getPeriod();
								chartItems[i].value = Float.MIN_VALUE;
								break;
							}
							float netIncome;
							if (incomeRecord == previousIncome) {
								netIncome = PriceFormatter.roundValue(incomeRecord.getNetIncome());
							} else {
								netIncome = PriceFormatter.roundValue(incomeRecord.getNetIncome())
										- PriceFormatter.roundValue(previousIncome.getNetIncome());
							}
							float averageEquity = (PriceFormatter.roundValue(priceRecord.getEquity())
									+ PriceFormatter.roundValue(priceRecordLast.getEquity())) / 2.0F;
							chartItems[i].period = keyratio.getPeriod();
							if (!PriceFormatter.formatPercent(netIncome, averageEquity, true, true).equals("----")) {
								chartItems[i].value = Float.parseFloat(PriceFormatter.formatPercent(netIncome, averageEquity, true, true)
										.substring(0, PriceFormatter.formatPercent(netIncome, averageEquity, true, true).length() - 1));
							}
						}
					} else {
						chartItems[i].period = keyratio.getPeriod();
						chartItems[i].value = Float.MIN_VALUE;
					}
				}
			}
			copyChartItems();
			break;
		case ReturnOnAssets:
			// Return on assets: adjusted income over average total assets, all in millions; the
			// values are copied without regrouping at the end.
			buttonLayout.setVisibility(View.GONE);
			financeChart.setDrawType(1);
			if (seasonType) {
				int size = FinanceSection.registry.getKeyRatios().getRecords().size();
				int count = size < 8 ? size : 8;
				for (int i = 0; i < count && FinanceSection.registry.getKeyRatios().getRecords().size() > i && FinanceSection.registry.getPrices().getRecords().size() > i
						&& FinanceSection.registry.getIncomeStatements().getRecords().size() > i; i++) {
					KeyRatioRecord keyratio = (KeyRatioRecord) FinanceSection.registry.getKeyRatios().getRecords().get(size - i - 1);
					PriceRecord priceRecord = null;
					PriceRecord priceRecordLast = null;
					IncomeRecord incomeRecord = null;
					int year = Integer.parseInt(PriceFormatter.formatDate(keyratio.getPeriod(), DateField.ROC_Y));
					int quarter = Integer.parseInt(PriceFormatter.formatDate(keyratio.getPeriod(), DateField.Q).substring(1, 2));
					int incomeYear = 0;
					int incomeQuarter = 0;
					int priceYear = 0;
					int priceQuarter = 0;
					int periodKind = FinanceSection.quarterOf(keyratio.getPeriod() >> 5 & 0xF);
					int j = FinanceSection.registry.getIncomeStatements().getRecords().size() - i - 1;
					while (j >= 0) {
						String yearText = PriceFormatter.formatDate(((IncomeRecord) FinanceSection.registry.getIncomeStatements().getRecords().get(j)).getPeriod(), DateField.ROC_Y);
						String quarterText = PriceFormatter.formatDate(((IncomeRecord) FinanceSection.registry.getIncomeStatements().getRecords().get(j)).getPeriod(), DateField.Q).substring(1, 2);
						if (Integer.parseInt(yearText) != year || Integer.parseInt(quarterText) != quarter) {
							j--;
							continue;
						}
						IncomeRecord match = (IncomeRecord) FinanceSection.registry.getIncomeStatements().getRecords().get(j);
						incomeYear = Integer.parseInt(PriceFormatter.formatDate(match.getPeriod(), DateField.ROC_Y));
						incomeQuarter = Integer.parseInt(PriceFormatter.formatDate(match.getPeriod(), DateField.Q).substring(1, 2));
						incomeRecord = match;
						break;
					}
					int p = FinanceSection.registry.getPrices().getRecords().size() - i - 1;
					while (p >= 0) {
						String yearText = PriceFormatter.formatDate(((PriceRecord) FinanceSection.registry.getPrices().getRecords().get(p)).getPeriod(), DateField.ROC_Y);
						String quarterText = PriceFormatter.formatDate(((PriceRecord) FinanceSection.registry.getPrices().getRecords().get(p)).getPeriod(), DateField.Q).substring(1, 2);
						if (Integer.parseInt(yearText) != year || Integer.parseInt(quarterText) != quarter) {
							p--;
							continue;
						}
						PriceRecord match = (PriceRecord) FinanceSection.registry.getPrices().getRecords().get(p);
						priceYear = Integer.parseInt(PriceFormatter.formatDate(match.getPeriod(), DateField.ROC_Y));
						priceQuarter = Integer.parseInt(PriceFormatter.formatDate(match.getPeriod(), DateField.Q).substring(1, 2));
						priceRecord = match;
						break;
					}
					for (int k = FinanceSection.registry.getKeyRatios().getRecords().size() - i - 1; k >= 0; k--) {
						String yearText = PriceFormatter.formatDate(((KeyRatioRecord) FinanceSection.registry.getKeyRatios().getRecords().get(k)).getPeriod(), DateField.ROC_Y);
						String quarterText = PriceFormatter.formatDate(((KeyRatioRecord) FinanceSection.registry.getKeyRatios().getRecords().get(k)).getPeriod(), DateField.Q).substring(1, 2);
						if (Integer.parseInt(yearText) < year) {
							periodKind = 1;
							break;
						}
						if (yearText.equals(String.valueOf(year)) && Integer.parseInt(quarterText) < quarter) {
							break;
						}
					}
					// Prior-year same-quarter record for average total assets; as for equity, the
					// lowest-index match wins.
					for (int k = FinanceSection.registry.getPrices().getRecords().size() - i - 1; k >= 0; k--) {
						String yearText = PriceFormatter.formatDate(((PriceRecord) FinanceSection.registry.getPrices().getRecords().get(k)).getPeriod(), DateField.ROC_Y);
						String quarterText = PriceFormatter.formatDate(((PriceRecord) FinanceSection.registry.getPrices().getRecords().get(k)).getPeriod(), DateField.Q).substring(1, 2);
						if (yearText.equals(String.valueOf(priceYear - 1)) && quarterText.equals(String.valueOf(priceQuarter))) {
							priceRecordLast = (PriceRecord) FinanceSection.registry.getPrices().getRecords().get(k);
						}
					}
					int k = FinanceSection.registry.getIncomeStatements().getRecords().size() - i - 1;
					IncomeRecord previousIncome;
					while (true) {
						if (k < 0) {
							previousIncome = null;
							break;
						}
						String yearText = PriceFormatter.formatDate(((IncomeRecord) FinanceSection.registry.getIncomeStatements().getRecords().get(k)).getPeriod(), DateField.ROC_Y);
						String quarterText = PriceFormatter.formatDate(((IncomeRecord) FinanceSection.registry.getIncomeStatements().getRecords().get(k)).getPeriod(), DateField.Q).substring(1, 2);
						if (Integer.parseInt(yearText) < incomeYear) {
							previousIncome = (IncomeRecord) FinanceSection.registry.getIncomeStatements().getRecords().get(k + 1);
							break;
						}
						if (yearText.equals(String.valueOf(incomeYear)) && Integer.parseInt(quarterText) < incomeQuarter) {
							previousIncome = (IncomeRecord) FinanceSection.registry.getIncomeStatements().getRecords().get(k);
							break;
						}
						k--;
					}
					// Worked case: net income 100, interest 20, tax 25 and pretax income 125 give
					// 100 + 20 × (1 − 0.2) = 116. Total assets of 1,000 and 900 average 950, so
					// 116 and 950 go to formatPercent.
					if (incomeRecord != null && priceRecord != null && priceRecordLast != null) {
						if (periodKind == 1) {
							// Net income plus after-tax interest expense
							float adjustedIncome = PriceFormatter.roundValue(incomeRecord.getNetIncome() / 1E06F)
									+ PriceFormatter.roundValue(incomeRecord.getInterestExpense() / 1E06F) * (1.0F
									- PriceFormatter.roundValue(incomeRecord.getIncomeTax() / 1E06F)
									/ PriceFormatter.roundValue(incomeRecord.getPretaxIncome() / 1E06F));
							float averageAssets = (PriceFormatter.roundValue(priceRecord.getTotalAssets() / 1E06F)
									+ PriceFormatter.roundValue(priceRecordLast.getTotalAssets() / 1E06F)) / 2.0F;
							chartItems[i].period = keyratio.getPeriod();
							if (!PriceFormatter.formatPercent(adjustedIncome, averageAssets, true, true).equals("----")) {
								chartItems[i].value = Float.parseFloat(PriceFormatter.formatPercent(adjustedIncome, averageAssets, true, true)
										.substring(0, PriceFormatter.formatPercent(adjustedIncome, averageAssets, true, true).length() - 1));
							} else {
								// A "----" result sets Float.MIN_VALUE explicitly here rather than
								// relying on the reset.
								chartItems[i].value = Float.MIN_VALUE;
							}
						} else {
							if (previousIncome == null) {
								chartItems[i].period = keyratio.getPeriod();
								chartItems[i].value = Float.MIN_VALUE;
								break;
							}
							float netIncome;
							float interest;
							float taxRate;
							// For later reports every component, tax and pretax income included,
							// is the difference from the baseline before the tax rate is formed.
							// Worked case: tax of 40 against 25 and pretax income of 200 against
							// 125 give 15 / 75 = 0.2.
							if (incomeRecord == previousIncome) {
								netIncome = PriceFormatter.roundValue(incomeRecord.getNetIncome() / 1E06F);
								interest = PriceFormatter.roundValue(incomeRecord.getInterestExpense() / 1E06F);
								taxRate = PriceFormatter.roundValue(incomeRecord.getIncomeTax() / 1E06F)
										/ PriceFormatter.roundValue(incomeRecord.getPretaxIncome() / 1E06F);
							} else {
								netIncome = PriceFormatter.roundValue(incomeRecord.getNetIncome() / 1E06F)
										- PriceFormatter.roundValue(previousIncome.getNetIncome() / 1E06F);
								interest = PriceFormatter.roundValue(incomeRecord.getInterestExpense() / 1E06F)
										- PriceFormatter.roundValue(previousIncome.getInterestExpense() / 1E06F);
								taxRate = (PriceFormatter.roundValue(incomeRecord.getIncomeTax() / 1E06F)
										- PriceFormatter.roundValue(previousIncome.getIncomeTax() / 1E06F))
										/ (PriceFormatter.roundValue(incomeRecord.getPretaxIncome() / 1E06F)
										- PriceFormatter.roundValue(previousIncome.getPretaxIncome() / 1E06F));
							}
							// Average of this period's and the prior year's total assets in
							// millions, as in the full-figure branch.
							float averageAssets = (PriceFormatter.roundValue(priceRecord.getTotalAssets() / 1E06F)
									+ PriceFormatter.roundValue(priceRecordLast.getTotalAssets() / 1E06F)) / 2.0F;
							chartItems[i].period = keyratio.getPeriod();
							if (!PriceFormatter.formatPercent((1.0F - taxRate) * interest + netIncome, averageAssets, true, true)
									.equals("----")) {
								chartItems[i].value = Float.parseFloat(PriceFormatter.formatPercent((1.0F - taxRate) * interest + netIncome, averageAssets, true, true)
										.substring(0, PriceFormatter.formatPercent((1.0F - taxRate) * interest + netIncome, averageAssets, true, true).length() - 1));
							} else {
								chartItems[i].value = Float.MIN_VALUE;
							}
						}
					} else {
						chartItems[i].period = keyratio.getPeriod();
						chartItems[i].value = Float.MIN_VALUE;
					}
				}
			} else {
				// Same return on assets on combined key ratios and prices with accumulated income
				// statements.
				int size = FinanceSection.registry.getCombinedKeyRatios().getRecords().size();
				int count = size < 8 ? size : 8;
				for (int i = 0; i < count && FinanceSection.registry.getCombinedKeyRatios().getRecords().size() > i && FinanceSection.registry.getCombinedPrices().getRecords().size() > i
						&& FinanceSection.registry.getAccIncomeStatements().getRecords().size() > i; i++) {
					CombinedKeyRatioRecord keyratio = (CombinedKeyRatioRecord) FinanceSection.registry.getCombinedKeyRatios().getRecords().get(size - i - 1);
					CombinedPriceRecord priceRecord = null;
					CombinedPriceRecord priceRecordLast = null;
					AccIncomeRecord incomeRecord = null;
					int year = Integer.parseInt(PriceFormatter.formatDate(keyratio.getPeriod(), DateField.ROC_Y));
					int quarter = Integer.parseInt(PriceFormatter.formatDate(keyratio.getPeriod(), DateField.Q).substring(1, 2));
					int incomeYear = 0;
					int incomeQuarter = 0;
					int priceYear = 0;
					int priceQuarter = 0;
					int periodKind = FinanceSection.quarterOf(keyratio.getPeriod() >> 5 & 0xF);
					int j = FinanceSection.registry.getAccIncomeStatements().getRecords().size() - i - 1;
					while (j >= 0) {
						String yearText = PriceFormatter.formatDate(((AccIncomeRecord) FinanceSection.registry.getAccIncomeStatements().getRecords().get(j)).getPeriod(), DateField.ROC_Y);
						String quarterText = PriceFormatter.formatDate(((AccIncomeRecord) FinanceSection.registry.getAccIncomeStatements().getRecords().get(j)).getPeriod(), DateField.Q).substring(1, 2);
						if (Integer.parseInt(yearText) != year || Integer.parseInt(quarterText) != quarter) {
							j--;
							continue;
						}
						AccIncomeRecord match = (AccIncomeRecord) FinanceSection.registry.getAccIncomeStatements().getRecords().get(j);
						incomeYear = Integer.parseInt(PriceFormatter.formatDate(match.getPeriod(), DateField.ROC_Y));
						incomeQuarter = Integer.parseInt(PriceFormatter.formatDate(match.getPeriod(), DateField.Q).substring(1, 2));
						incomeRecord = match;
						break;
					}
					int p = FinanceSection.registry.getCombinedPrices().getRecords().size() - i - 1;
					while (p >= 0) {
						String yearText = PriceFormatter.formatDate(((CombinedPriceRecord) FinanceSection.registry.getCombinedPrices().getRecords().get(p)).getPeriod(), DateField.ROC_Y);
						String quarterText = PriceFormatter.formatDate(((CombinedPriceRecord) FinanceSection.registry.getCombinedPrices().getRecords().get(p)).getPeriod(), DateField.Q).substring(1, 2);
						if (Integer.parseInt(yearText) != year || Integer.parseInt(quarterText) != quarter) {
							p--;
							continue;
						}
						CombinedPriceRecord match = (CombinedPriceRecord) FinanceSection.registry.getCombinedPrices().getRecords().get(p);
						priceYear = Integer.parseInt(PriceFormatter.formatDate(match.getPeriod(), DateField.ROC_Y));
						priceQuarter = Integer.parseInt(PriceFormatter.formatDate(match.getPeriod(), DateField.Q).substring(1, 2));
						priceRecord = match;
						break;
					}
					for (int k = FinanceSection.registry.getCombinedKeyRatios().getRecords().size() - i - 1; k >= 0; k--) {
						String yearText = PriceFormatter.formatDate(((CombinedKeyRatioRecord) FinanceSection.registry.getCombinedKeyRatios().getRecords().get(k)).getPeriod(), DateField.ROC_Y);
						String quarterText = PriceFormatter.formatDate(((CombinedKeyRatioRecord) FinanceSection.registry.getCombinedKeyRatios().getRecords().get(k)).getPeriod(), DateField.Q).substring(1, 2);
						if (Integer.parseInt(yearText) < year) {
							periodKind = 1;
							break;
						}
						if (yearText.equals(String.valueOf(year)) && Integer.parseInt(quarterText) < quarter) {
							break;
						}
					}
					for (int k = FinanceSection.registry.getCombinedPrices().getRecords().size() - i - 1; k >= 0; k--) {
						String yearText = PriceFormatter.formatDate(((CombinedPriceRecord) FinanceSection.registry.getCombinedPrices().getRecords().get(k)).getPeriod(), DateField.ROC_Y);
						String quarterText = PriceFormatter.formatDate(((CombinedPriceRecord) FinanceSection.registry.getCombinedPrices().getRecords().get(k)).getPeriod(), DateField.Q).substring(1, 2);
						if (yearText.equals(String.valueOf(priceYear - 1)) && quarterText.equals(String.valueOf(priceQuarter))) {
							priceRecordLast = (CombinedPriceRecord) FinanceSection.registry.getCombinedPrices().getRecords().get(k);
						}
					}
					int k = FinanceSection.registry.getAccIncomeStatements().getRecords().size() - i - 1;
					AccIncomeRecord previousIncome;
					while (true) {
						if (k < 0) {
							previousIncome = null;
							break;
						}
						String yearText = PriceFormatter.formatDate(((AccIncomeRecord) FinanceSection.registry.getAccIncomeStatements().getRecords().get(k)).getPeriod(), DateField.ROC_Y);
						String quarterText = PriceFormatter.formatDate(((AccIncomeRecord) FinanceSection.registry.getAccIncomeStatements().getRecords().get(k)).getPeriod(), DateField.Q).substring(1, 2);
						if (Integer.parseInt(yearText) < incomeYear) {
							previousIncome = (AccIncomeRecord) FinanceSection.registry.getAccIncomeStatements().getRecords().get(k + 1);
							break;
						}
						if (yearText.equals(String.valueOf(incomeYear)) && Integer.parseInt(quarterText) < incomeQuarter) {
							previousIncome = (AccIncomeRecord) FinanceSection.registry.getAccIncomeStatements().getRecords().get(k);
							break;
						}
						k--;
					}
					if (incomeRecord != null && priceRecord != null && priceRecordLast != null) {
						if (periodKind == 1) {
							float adjustedIncome = PriceFormatter.roundValue(incomeRecord.getNetIncome() / 1E06F)
									+ PriceFormatter.roundValue(incomeRecord.getInterestExpense() / 1E06F) * (1.0F
									- PriceFormatter.roundValue(incomeRecord.getIncomeTax() / 1E06F)
									/ PriceFormatter.roundValue(incomeRecord.getPretaxIncome() / 1E06F));
							float averageAssets = (PriceFormatter.roundValue(priceRecord.getTotalAssets() / 1E06F)
									+ PriceFormatter.roundValue(priceRecordLast.getTotalAssets() / 1E06F)) / 2.0F;
							chartItems[i].period = keyratio.getPeriod();
							if (!PriceFormatter.formatPercent(adjustedIncome, averageAssets, true, true).equals("----")) {
								chartItems[i].value = Float.parseFloat(PriceFormatter.formatPercent(adjustedIncome, averageAssets, true, true)
										.substring(0, PriceFormatter.formatPercent(adjustedIncome, averageAssets, true, true).length() - 1));
							} else {
								chartItems[i].value = Float.MIN_VALUE;
							}
						} else {
							if (previousIncome == null) {
								chartItems[i].period = keyratio.getPeriod();
								chartItems[i].value = Float.MIN_VALUE;
								break;
							}
							float netIncome;
							float interest;
							float taxRate;
							if (incomeRecord == previousIncome) {
								netIncome = PriceFormatter.roundValue(incomeRecord.getNetIncome() / 1E06F);
								interest = PriceFormatter.roundValue(incomeRecord.getInterestExpense() / 1E06F);
								taxRate = PriceFormatter.roundValue(incomeRecord.getIncomeTax() / 1E06F)
										/ PriceFormatter.roundValue(incomeRecord.getPretaxIncome() / 1E06F);
							} else {
								netIncome = PriceFormatter.roundValue(incomeRecord.getNetIncome() / 1E06F)
										- PriceFormatter.roundValue(previousIncome.getNetIncome() / 1E06F);
								interest = PriceFormatter.roundValue(incomeRecord.getInterestExpense() / 1E06F)
										- PriceFormatter.roundValue(previousIncome.getInterestExpense() / 1E06F);
								taxRate = (PriceFormatter.roundValue(incomeRecord.getIncomeTax() / 1E06F)
										- PriceFormatter.roundValue(previousIncome.getIncomeTax() / 1E06F))
										/ (PriceFormatter.roundValue(incomeRecord.getPretaxIncome() / 1E06F)
										- PriceFormatter.roundValue(previousIncome.getPretaxIncome() / 1E06F));
							}
							float averageAssets = (PriceFormatter.roundValue(priceRecord.getTotalAssets() / 1E06F)
									+ PriceFormatter.roundValue(priceRecordLast.getTotalAssets() / 1E06F)) / 2.0F;
							chartItems[i].period = keyratio.getPeriod();
							if (!PriceFormatter.formatPercent((1.0F - taxRate) * interest + netIncome, averageAssets, true, true)
									.equals("----")) {
								chartItems[i].value = Float.parseFloat(PriceFormatter.formatPercent((1.0F - taxRate) * interest + netIncome, averageAssets, true, true)
										.substring(0, PriceFormatter.formatPercent((1.0F - taxRate) * interest + netIncome, averageAssets, true, true).length() - 1));
							} else {
								chartItems[i].value = Float.MIN_VALUE;
							}
						}
					} else {
						chartItems[i].period = keyratio.getPeriod();
						chartItems[i].value = Float.MIN_VALUE;
					}
				}
			}
			copyChartItems();
			break;
		// Any other metric leaves chartItems reset and previousChartItems unchanged.
		default:
			break;
		}
		// Invalidated once at the end, after whichever metric branch ran.
		financeChart.invalidate();
	}

	/**
	 * Entry point for other classes: draws the metric, then refreshes the list adapter.
	 * onActivityCreated must have run, since the chart views and financeAdapter are set there.
	 */
	public static void updateChart(FundamentalMetric type, boolean seasonType) {
		drawChart(type, seasonType);
		financeAdapter.notifyDataSetChanged();
	}
	
	/**
	 * Null until the first drawChart call.
	 */
	public static FundamentalMetric getFinanceType() {
		return currentType;
	}
	
	/**
	 * Hides all indicators, then shows the first count of them unless count is 1, so a single page
	 * shows none. Worked case: count 3 shows indicators 0 to 2 and hides 3. count must not exceed
	 * the four indicators.
	 */
	private void setPageCount(int count) {
		pageCount = count;
		for (int i = 0; i < pageIndicators.length; i++) {
			pageIndicators[i].setVisibility(View.GONE);
		}

		if (pageCount != 1) {
			for (int i = 0; i < pageCount; i++) {
				pageIndicators[i].setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Clears every section's tags, then tags the section at index selectedIndex. While the chart
	 * is visible all tags stay empty. With the list visible, check boxes get finance_combine when
	 * visible, the compare button gets finance_compare, the type button finance_type except in
	 * section 3, and sections 1 to 3 tag the acc button finance_acc.
	 */
	public static void updateColumnTags() {
		clearColumnTags();
		if (selectedIndex == 0) {
			if (columnViews[0] != null) {
				if (chartContainer.getVisibility() == View.VISIBLE) {
					columnViews[0].getCheckBox().setTag("");
					columnViews[0].getMainButtonCheckBox().setTag("");
					columnViews[0].getButtonCompare().setTag("");
					columnViews[0].getButtonType().setTag("");
					columnViews[0].getButtonAcc().setTag("");
				} else {
					int tagValue = columnViews[0].getCheckBox().getVisibility();
					if (tagValue == View.VISIBLE) {
						columnViews[0].getCheckBox().setTag("finance_combine");
					} else {
						columnViews[0].getCheckBox().setTag("");
					}

					tagValue = columnViews[0].getMainButtonCheckBox().getVisibility();
					if (tagValue == View.VISIBLE) {
						columnViews[0].getMainButtonCheckBox().setTag("finance_combine");
					} else {
						columnViews[0].getMainButtonCheckBox().setTag("");
					}
					columnViews[0].getButtonCompare().setTag("finance_compare");
					columnViews[0].getButtonType().setTag("finance_type");
					columnViews[0].getButtonAcc().setTag("");
				}
			}
		} else if (selectedIndex == 1) {
			if (columnViews[1] != null) {
				if (chartContainer.getVisibility() == View.VISIBLE) {
					columnViews[1].getCheckBox().setTag("");
					columnViews[1].getMainButtonCheckBox().setTag("");
					columnViews[1].getButtonCompare().setTag("");
					columnViews[1].getButtonType().setTag("");
					columnViews[1].getButtonAcc().setTag("");
				} else {
					int tagValue = columnViews[1].getCheckBox().getVisibility();
					if (tagValue == View.VISIBLE) {
						columnViews[1].getCheckBox().setTag("finance_combine");
					} else {
						columnViews[1].getCheckBox().setTag("");
					}

					tagValue = columnViews[1].getMainButtonCheckBox().getVisibility();
					if (tagValue == View.VISIBLE) {
						columnViews[1].getMainButtonCheckBox().setTag("finance_combine");
					} else {
						columnViews[1].getMainButtonCheckBox().setTag("");
					}

					columnViews[1].getButtonAcc().setTag("finance_acc");
					columnViews[1].getButtonCompare().setTag("finance_compare");
					columnViews[1].getButtonType().setTag("finance_type");
				}
			}
		} else if (selectedIndex == 2) {
			if (columnViews[2] != null) {
				if (chartContainer.getVisibility() == View.VISIBLE) {
					columnViews[2].getCheckBox().setTag("");
					columnViews[2].getMainButtonCheckBox().setTag("");
					columnViews[2].getButtonCompare().setTag("");
					columnViews[2].getButtonType().setTag("");
					columnViews[2].getButtonAcc().setTag("");
				} else {
					int tagValue = columnViews[2].getCheckBox().getVisibility();
					if (tagValue == View.VISIBLE) {
						columnViews[2].getCheckBox().setTag("finance_combine");
					} else {
						columnViews[2].getCheckBox().setTag("");
					}

					tagValue = columnViews[2].getMainButtonCheckBox().getVisibility();
					if (tagValue == View.VISIBLE) {
						columnViews[2].getMainButtonCheckBox().setTag("finance_combine");
					} else {
						columnViews[2].getMainButtonCheckBox().setTag("");
					}
					// After the visibility tests, sections 2 and 3 tag both check boxes
					// finance_combine whatever their visibility, so the preceding tests do not
					// change the outcome there.
					columnViews[2].getCheckBox().setTag("finance_combine");
					columnViews[2].getMainButtonCheckBox().setTag("finance_combine");
					columnViews[2].getButtonAcc().setTag("finance_acc");
					columnViews[2].getButtonCompare().setTag("finance_compare");
					columnViews[2].getButtonType().setTag("finance_type");
				}
			}
		} else if (selectedIndex == 3) {
			if (columnViews[3] != null) {
				if (chartContainer.getVisibility() == View.VISIBLE) {
					columnViews[3].getCheckBox().setTag("");
					columnViews[3].getMainButtonCheckBox().setTag("");
					columnViews[3].getButtonCompare().setTag("");
					columnViews[3].getButtonType().setTag("");
					columnViews[3].getButtonAcc().setTag("");
				} else {
					int tagValue = columnViews[3].getCheckBox().getVisibility();
					if (tagValue == View.VISIBLE) {
						columnViews[3].getCheckBox().setTag("finance_combine");
					} else {
						columnViews[3].getCheckBox().setTag("");
					}

					tagValue = columnViews[3].getMainButtonCheckBox().getVisibility();
					if (tagValue == View.VISIBLE) {
						columnViews[3].getMainButtonCheckBox().setTag("finance_combine");
					} else {
						columnViews[3].getMainButtonCheckBox().setTag("");
					}

					columnViews[3].getCheckBox().setTag("finance_combine");
					columnViews[3].getMainButtonCheckBox().setTag("finance_combine");
					columnViews[3].getButtonAcc().setTag("finance_acc");
					columnViews[3].getButtonCompare().setTag("finance_compare");
					// Section 3 leaves its type button untagged.
					columnViews[3].getButtonType().setTag("");
				}
			}
		}
	}

	/**
	 * Empties the five control tags of each section already created; null slots left before
	 * onActivityCreated are skipped.
	 */
	public static void clearColumnTags() {
		for (int i = 0; i < columnViews.length; i++) {
			if (columnViews[i] != null) {
				// Reset tags
				columnViews[i].getCheckBox().setTag("");
				columnViews[i].getMainButtonCheckBox().setTag("");
				columnViews[i].getButtonAcc().setTag("");
				columnViews[i].getButtonCompare().setTag("");
				columnViews[i].getButtonType().setTag("");
			}
		}
	}

	/**
	 * Re-requests statements and rebuilds the list pages without the panelGroup check that
	 * refreshData has. A changed pending entry is requested only when it has a Commodity record
	 * that is not a MarketIndex and differs from currentStockData. The selected stock is requested
	 * whenever currentStockData was already set.
	 */
	public void reloadData() {
		// The first call seeds the pending entry, so the comparison below finds no change and no
		// pending request happens on that call.
		if (previousStockData == null)
			previousStockData = (StockEntry) PortfolioManager.itemCache.get(PortfolioManager.getPendingSymbol());
		if (previousStockData != PortfolioManager.itemCache.get(PortfolioManager.getPendingSymbol())) {
			previousStockData = (StockEntry) PortfolioManager.itemCache.get(PortfolioManager.getPendingSymbol());
			Commodity commodityInfo = Commodity.cacheHolder.get(PortfolioManager.getPendingSymbol());
			if (commodityInfo != null && previousStockData != null && commodityInfo.getCategory() != SecurityType.MarketIndex) {
				if (currentStockData != previousStockData) {
					// dataListener is registered only on this path and on the selected-stock path
					// below.
					BarSeries.setListener(dataListener);
					if (Quadetec.isUsMarket()) {
						BarSeries.request(previousStockData, DataType.BALANCE_SHEET_US,
								DataType.INCOME_STATEMENT_US, DataType.CASH_FLOW_STATEMENT_US,
								DataType.KEY_RATIOS_US);
					} else if (Quadetec.isChinaMarket()) {
						BarSeries.request(previousStockData, DataType.BALANCE_SHEET_CN,
								DataType.ACC_INCOME_STATEMENT_CN,
								DataType.ACC_CASH_FLOW_STATEMENT_CN, DataType.KEY_RATIOS_CN);
					} else {
						BarSeries.request(previousStockData, DataType.COMBINE_BALANCE_SHEET,
								DataType.BALANCE_SHEET, DataType.ACC_COMBINE_INCOME_STATEMENT,
								DataType.ACC_INCOME_STATEMENT, DataType.ACC_COMBINE_CASH_FLOW_STATEMENT,
								DataType.ACC_CASH_FLOW_STATEMENT, DataType.COMBINE_KEY_RATIOS,
								DataType.KEY_RATIOS);
					}
				}
			}
		}
		// Tests the entry held before this call, so if currentStockData was never set, no request
		// is made for the selected stock.
		if (currentStockData != null) {
			currentStockData = (StockEntry) PortfolioManager.itemCache.get(PortfolioManager.getSelectedSymbol());
			BarSeries.setListener(dataListener);
			if (Quadetec.isUsMarket()) {
				BarSeries.request(currentStockData, DataType.BALANCE_SHEET_US,
						DataType.INCOME_STATEMENT_US, DataType.CASH_FLOW_STATEMENT_US,
						DataType.KEY_RATIOS_US);
			} else if (Quadetec.isChinaMarket()) {
				BarSeries.request(currentStockData, DataType.BALANCE_SHEET_CN,
						DataType.ACC_INCOME_STATEMENT_CN,
						DataType.ACC_CASH_FLOW_STATEMENT_CN, DataType.KEY_RATIOS_CN);
			} else {
				BarSeries.request(currentStockData, DataType.COMBINE_BALANCE_SHEET,
						DataType.BALANCE_SHEET, DataType.ACC_COMBINE_INCOME_STATEMENT,
						DataType.ACC_INCOME_STATEMENT, DataType.ACC_COMBINE_CASH_FLOW_STATEMENT,
						DataType.ACC_CASH_FLOW_STATEMENT, DataType.COMBINE_KEY_RATIOS,
						DataType.KEY_RATIOS);
			}
		}
		// Stops before any page work if onActivityCreated has not created the sections yet.
		if (columnViews[0] == null || columnViews[1] == null || columnViews[2] == null || columnViews[3] == null) {
			return;
		}
		pageItems.clear();
		if (Quadetec.isUsMarket()) {
			columnViews[1].setAccPosition(1);
			columnViews[2].setAccPosition(1);
			columnViews[3].setAccPosition(1);
		}
		// Same section order as refreshData: 3, 1, 2, then 0.
		columnViews[3].setPanelIndex(3);
		columnViews[1].setPanelIndex(1);
		columnViews[2].setPanelIndex(2);
		columnViews[0].setPanelIndex(0);
		if (financePager.getAdapter() == null)
			financePager.setAdapter(new FundamentalPagerAdapter(this, pageItems));
		financePager.setOnPageChangeListener(new FundamentalPageChangeListener(this));
		// refreshChart needs a non-null currentStockData when the chart is visible.
		refreshChart();
	}

	/**
	 * Static wrapper that styles the view through the given fragment's resources.
	 */
	static TextView applyTextStyle(FinanceFragment fragment, TextView textView, boolean isSelected) {
		return fragment.styleTextView(textView, isSelected);
	}
	
	/**
	 * Selected views get the gray color from ColorResources and others black; the text is white
	 * either way, and the same view is returned.
	 */
	TextView styleTextView(TextView textView, boolean isSelected) {
		if (isSelected) {
			textView.setBackgroundColor(this.getResources().getColor(
					ColorResources.earlylearner_gray));
			textView.setTextColor(Color.WHITE);
		} else {
			textView.setBackgroundColor(Color.BLACK);
			textView.setTextColor(Color.WHITE);
		}
		return textView;
	}
	
}
