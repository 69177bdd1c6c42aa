package com.quadetec.android.quadetec.ui.ta;
import android.app.Activity;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.QuadetecFragment;
import com.quadetec.android.quadetec.data.client.Client;
import com.quadetec.android.quadetec.data.stock.Commodity;
import com.quadetec.android.quadetec.data.stock.MarketId;
import com.quadetec.android.quadetec.data.finance.DataDispatcher;
import com.quadetec.android.quadetec.data.finance.LotSize;
import com.quadetec.android.quadetec.data.finance.Refreshable;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.tick.QuoteListener;
import com.quadetec.android.quadetec.data.cache.BarData;
import com.quadetec.android.quadetec.data.cache.Dividend;
import com.quadetec.android.quadetec.data.cache.Period;
import com.quadetec.android.quadetec.data.cache.PriceBar;
import com.quadetec.android.quadetec.data.cache.PriceCalculator;
import com.quadetec.android.quadetec.data.cache.PriceSettings;
import com.quadetec.android.quadetec.data.cache.QuoteCache;
import com.quadetec.android.quadetec.data.format.AppUtil;
import com.quadetec.android.quadetec.data.format.PreferenceStore;
import com.quadetec.android.quadetec.data.format.PriceFormatter;
import com.quadetec.android.quadetec.data.format.SecurityType;
import com.quadetec.android.quadetec.ui.chart.Chart;
import com.quadetec.android.quadetec.ui.chart.ChartItem;
import com.quadetec.android.quadetec.ui.fragment.TabFragment;
import com.quadetec.android.quadetec.ui.util.MainButton;
import com.quadetec.android.quadetec.ui.util.Q98ImageButton;
import com.quadetec.android.quadetec.ui.util.ToastUtil;
import com.quadetec.android.resources.StringIds;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

public class ChartActionPanel extends QuadetecFragment {
	private static final String TAG = "chart_dev";

	/**
	 * Request types sent with branch data requests; their choice depends on the stored branch
	 * range.
	 */
	protected static final int BRANCH_GROUP_1 = 1;
	protected static final int BRANCH_GROUP_2 = 5;
	protected static final int BRANCH_GROUP_3 = 10;

	static IndicatorType chartMode2 = null;
	private static StockEntry lastStock = null;
	/**
	 * The chart views and scroll state are static, so every instance shares them.
	 */
	public static ChartFrame chartFrame;

	public static DateView dateView;
	public static MainContentChart mainChart;
	public static SubChart subChart1;
	public static SubChart subChart2;
	public static SubChart subChart0;
	public static ChartScrollView chartScrollView;
	public static Period period;
	static List barList = new ArrayList();
	public static boolean flagU = false;
	public static boolean branchResetPending = true;
	protected static boolean autoScrolling = false;
	public static int chartMode = 2;
	public static boolean analysisVisible = false;
	public static boolean flagBa = true;
	public static int barCount = 0;

	public static boolean dateScaleReturn = true;

	Activity activity;
	RelativeLayout rootLayout;
	LinearLayout bottomLayout;
	FrameLayout chartContainer;
	Q98ImageButton refreshButton;
	RelativeLayout chartLayout;
	public LinearLayout addPortfolioLayout;
	public MainButton completeButton;
	public MainButton finishButton;
	public ImageView iconView;

	public TextView actionMessage;
	public ImageView iconView2;
	FrameLayout overlayFrame;

	TextView changeView;
	TextView highText;
	TextView addPortfolioText;
	String[] groups;

	public static LineSize chartMetrics;
	private TextView volumeText;
	public boolean isSelected;
	private List originalBars;
	final String[] labels;
	final String title;
	private List bars;
	private Refreshable volumeDataSet;
	private Refreshable branchCallback;
	StockEntry currentStock;
	Commodity stockInfo;
	boolean isUpdating;
	private final PriceSettings priceSettings;

	private final QuoteListener dataRequest;
	private final Runnable refreshTask;

	/**
	 * With divergence tips on, dateScaleReturn works as a one-shot gate: the first call clears it
	 * and proceeds, and later calls return until it is set true again.
	 */
	public void updateQuote(final LineSize five, boolean flag) {
		if (Quadetec.isDivergenceTips()) {
			if (dateScaleReturn == true) {
				dateScaleReturn = false;
			} else {
				Log.e(TAG, "isDateScaleReturn");
				return; 
			} 
		}

		chartMetrics = five;
		cancelHide();

		if (flagBa == true) {
			updateChartWidths();
			mainChart.setZoomMode(true);
		}

		if (isCrossShown()) {
			final int index = getCurrentIndex();
			chartScrollView.setLayoutScroll(true);
			chartScrollView.post(new ScrollToPositionRunnable(this, index, flag));
		} else {
			// Counting every bar moves the view to the newest one.
			if (TabFragment.scrollToLatest == true)
				barCount = barList.size();
			// Scrolls so the last counted bar meets the right edge, e.g. 200 bars at zoom 6 in an
			// 800-pixel frame gives 1200 - 800 = 400. This goes negative when all bars fit.
			final int x = (int) (barCount * getChartZoom() - chartFrame.getWidth());
			chartScrollView.setLayoutScroll(true);
			// The scroll is posted, so it runs on a later pass of the UI thread rather than inside
			// this call.
			chartScrollView.post(new ScrollAfterLayoutRunnable(this, x, flag));
		}
		SharedPreferences.Editor editor = getPreferences().edit();
		saveDateScale(editor);
		editor.commit();
	}

	/**
	 * Matches by object identity. Stocks count as shown when they are the current stock, a
	 * selected overlay in compare mode, or the cached futures quote entry in weekly mode.
	 */
	private boolean isStockShown(StockEntry stock) {
		if (stock != currentStock) {
			if (TabFragment.compareMode == true) {
				String code = stock.getKey();
				for (ChartItem item : Chart.overlayItems) {
					if (item.selected) {
						if (item.symbol.equals(code)) {
							return true;
						}
					}
				}
			}

			if (!isWeekly())
				return false;
			else {
				StockEntry entry = (StockEntry) PortfolioManager.itemCache.get(AppUtil.getFuturesQuoteSymbol());
				if (stock == entry)
					return true;
			}
			return false;
		}
		return true;
	}

	/**
	 * The current stock is always first in the request array, and count tracks the list size so
	 * toArray gets an exact-size array.
	 */
	public void loadChartData() {
		if (currentStock == null)
			return;

		if (period == null)
			return;

		int count=1;
		ArrayList tempList = new ArrayList();

		tempList.add(currentStock);
		if (TabFragment.compareMode == true) {
			for (ChartItem item : Chart.overlayItems) {
				if (item.selected) {
					StockEntry stock = (StockEntry) PortfolioManager.itemCache.get(item.symbol);
					tempList.add(stock);
					count++;
				}
			}
		}

		// Periods that are neither daily nor minute also need daily data, requested before the
		// futures entry is added.
		if (!period.isDaily() && !period.isMinute()) {
			QuoteCache.loadWithListener(Period.DAILY, dataRequest,
					2,
					(StockEntry[])tempList.toArray(new StockEntry[count]));
		}

		if (period == Period.DAILY) {
			if (isWeekly()) {
				// Registers the futures quote symbol when it isn't cached; it joins the request
				// only if the cache now holds it.
				if (!PortfolioManager.itemCache.containsKey(AppUtil.getFuturesQuoteSymbol())) {
					PortfolioManager.setSlotSymbol(2, AppUtil.getFuturesQuoteSymbol());
				}

				if (PortfolioManager.itemCache.get(AppUtil.getFuturesQuoteSymbol()) != null) {
					tempList.add(PortfolioManager.itemCache.get(AppUtil.getFuturesQuoteSymbol()));
					count++;
				}
			}
		}
		if (TabFragment.needDailyData == true) {
			QuoteCache.loadWithListener(Period.DAILY, dataRequest, 2, 
					(StockEntry[])tempList.toArray(new StockEntry[count]));
		}
		// The request for the chosen period always runs last.
		QuoteCache.loadWithListener(period, dataRequest, 2,
				(StockEntry[])tempList.toArray(new StockEntry[count]));
	}

	/**
	 * Works only for the current stock and non-minute periods. Weekly and monthly paged sub-charts
	 * first request daily data for the current stock, then draw their trend target.
	 */
	private void updateSubCharts(StockEntry stock) {
		if (stock == null)
			return;

		if (period == null) {
			return;
		}
		if (stock != currentStock)
			return;
		if (period.isMinute())
			return;
		if (subChart1.isCurrentIndicatorPaged())
		{
			if (period == Period.WEEKLY || period == Period.MONTHLY) {
				int tempCount=1;
				ArrayList tempList = new ArrayList();

				tempList.add(currentStock);
				QuoteCache.loadWithListener(Period.DAILY, dataRequest,
						2,
						(StockEntry[])tempList.toArray(new StockEntry[tempCount]));
			}

			subChart1.drawTrendTarget(stock);
		}
		if (subChart2.isCurrentIndicatorPaged())
		{
			if (period == Period.WEEKLY || period == Period.MONTHLY) {
				int tempCount=1;
				ArrayList tempList = new ArrayList();

				tempList.add(currentStock);
				QuoteCache.loadWithListener(Period.DAILY, dataRequest,
						2,
						(StockEntry[])tempList.toArray(new StockEntry[tempCount]));
			}

			subChart2.drawTrendTarget(stock);
		}
		if (subChart0.isCurrentIndicatorPaged())
		{
			if (period == Period.WEEKLY || period == Period.MONTHLY) {
				int tempCount=1;
				ArrayList tempList = new ArrayList();

				tempList.add(currentStock);
				QuoteCache.loadWithListener(Period.DAILY, dataRequest,
						2,
						(StockEntry[])tempList.toArray(new StockEntry[tempCount]));
			}

			subChart0.drawTrendTarget(stock);
		}
	}

	public void refreshSubCharts() {
		if (currentStock == null)
			return;

		updateSubCharts(currentStock);
	}

	/**
	 * Without branch access, the warning is shown only when some sub-chart shows a plain
	 * indicator.
	 */
	public void handleStockClick() {
		if (currentStock == null)
			return;
		
		synchronized (currentStock)
		{
			if (!TabFragment.branchLoadSuspended) 
			{
				if (Client.hasBranchAccess() == true) {
					onStockSelected(currentStock);
				} else if ((subChart1.isCurrentIndicatorPlain()) || (subChart2.isCurrentIndicatorPlain()) ||  (subChart0.isCurrentIndicatorPlain())) {
					ToastUtil.show(activity, this.getResources().getString(StringIds.branch_warning2));
				}
			}
		}
	}

	/**
	 * Acts only for the current stock on the daily period.
	 */
	public void onStockSelected(StockEntry stock) {
		if (stock == null)
			return;
		if (stock != currentStock)
			return;
		if (period != Period.DAILY)
			return;

		if (lastStock == null) {
			lastStock = stock;
			setShowMa(true);
			setShowBoll(true);
			setShowKdj(true);
		}

		// lastStock is static, so it survives across instances. branchResetPending lets one stock
		// change pass without resetting which sub-charts are refreshed.
		if ((lastStock == stock) || (branchResetPending)) {
			branchResetPending = false;
		} else {
			// On a stock change, only the sub-chart whose indicator changed by click is refreshed;
			// if none did, all three are.
			if (subChart1.getChangeByClick() == true) {
				setShowMa(true);
				setShowBoll(false);
				setShowKdj(false);
			} else if (subChart2.getChangeByClick() == true) {
				setShowMa(false);
				setShowBoll(true);
				setShowKdj(false);
			} else if (subChart0.getChangeByClick() == true) {
				setShowMa(false);
				setShowBoll(false);
				setShowKdj(true);
			} else {
				setShowMa(true);
				setShowBoll(true);
				setShowKdj(true);
			}

			lastStock = stock;
		}

		DataDispatcher.setCallback(branchCallback);

		// Each show flag marks pending work for one sub-chart and is cleared once that chart is
		// updated.
		if ((subChart1.isCurrentIndicatorPlain()) && (isShowMa())) {
			int tempType = BRANCH_GROUP_2;
			if (subChart1.getCurrentIndicator() == IndicatorType.Branch7) {
				Iterator iter = PreferenceStore.getInstance(Quadetec.getAppContext()).getBranchKeys().iterator();
				String str;
				String temp = "";
				// Stops at the first saved key that begins with this stock's code.
				while ((iter.hasNext()) && (temp.equals(""))) {
					str = ((String) iter.next());
					if (str.startsWith(stock.getCode())) {
						temp = str;
					}
				}

				// No saved branch entry for this stock: request the branch data again
				if (temp.equals("")) {
					// Range 0 gives group 1, range 1 keeps group 2, range 2 gives group 3, and any
					// other value sends type 0.
					if (PreferenceStore.getInstance(Quadetec.getAppContext()).getBranchRange() == 0)
						tempType = BRANCH_GROUP_1;
					else if (PreferenceStore.getInstance(Quadetec.getAppContext()).getBranchRange() != 1) {
						if (PreferenceStore.getInstance(Quadetec.getAppContext()).getBranchRange() == 2)
							tempType = BRANCH_GROUP_3;
						else
							tempType = 0;
					}
					subChart1.setBranchReset(true);
					if (stockInfo.getCategory() == SecurityType.Stock) {
						// Replaces the branchCallback set above, but only when a request is
						// actually sent.
						DataDispatcher.setCallback(volumeDataSet);

						// The date-bounded request is used only when both a start and an end date
						// are stored; otherwise the LotSize.ONE form is used.
						if ((PreferenceStore.getInstance(Quadetec.getAppContext()).getStartDate() != 0) && (PreferenceStore.getInstance(Quadetec.getAppContext()).getEndDate() != 0))
							DataDispatcher.requestBranchData(stock, LotSize.ZERO, 0, tempType,
									PreferenceStore.getInstance(Quadetec.getAppContext()).getStartDate(),
									PreferenceStore.getInstance(Quadetec.getAppContext()).getEndDate());
						else {
							DataDispatcher.requestBranchData(stock, LotSize.ONE, 0, tempType );
						}

						showLoadingDialog();
					}
					// Returning here leaves later sub-charts' show flags and every changeByClick
					// flag set, so a later call finishes them. It returns even when no request is
					// sent for non-stock securities.
					return;
				}
			}
			subChart1.updateBranchData(stock, lastStock);
			setShowMa(false);
		}
		if ((subChart2.isCurrentIndicatorPlain()) && (isShowBoll())) {
			int tempType = BRANCH_GROUP_2;
			if (subChart2.getCurrentIndicator() == IndicatorType.Branch7) {
				Iterator iter = PreferenceStore.getInstance(Quadetec.getAppContext()).getBranchKeys().iterator();
				String str;
				String temp = "";
				while ((iter.hasNext()) && (temp.equals(""))) {
					str = ((String) iter.next());
					if (str.startsWith(stock.getCode())) {
						temp = str;
					}
				}

				if (temp.equals("")) {
					if (PreferenceStore.getInstance(Quadetec.getAppContext()).getBranchRange() == 0)
						tempType = BRANCH_GROUP_1;
					else if (PreferenceStore.getInstance(Quadetec.getAppContext()).getBranchRange() != 1) {
						if (PreferenceStore.getInstance(Quadetec.getAppContext()).getBranchRange() == 2)
							tempType = BRANCH_GROUP_3;
						else
							tempType = 0;
					}
					subChart2.setBranchReset(true);
					if (stockInfo.getCategory() == SecurityType.Stock) {
						DataDispatcher.setCallback(volumeDataSet);

						if ((PreferenceStore.getInstance(Quadetec.getAppContext()).getStartDate() != 0) && (PreferenceStore.getInstance(Quadetec.getAppContext()).getEndDate() != 0))
							DataDispatcher.requestBranchData(stock, LotSize.ZERO, 0, tempType,
									PreferenceStore.getInstance(Quadetec.getAppContext()).getStartDate(),
									PreferenceStore.getInstance(Quadetec.getAppContext()).getEndDate());
						else {
							DataDispatcher.requestBranchData(stock, LotSize.ONE, 0, tempType );
						}

						showLoadingDialogSecond();
					}
					return;
				}
			}
			subChart2.updateBranchData(stock, lastStock);
			setShowBoll(false);
		}
		if ((subChart0.isCurrentIndicatorPlain()) && (isShowKdj())) {
			int tempType = BRANCH_GROUP_2;
			if (subChart0.getCurrentIndicator() == IndicatorType.Branch7) {
				Iterator iter = PreferenceStore.getInstance(Quadetec.getAppContext()).getBranchKeys().iterator();
				String str;
				String temp = "";
				while ((iter.hasNext()) && (temp.equals(""))) {
					str = ((String) iter.next());
					if (str.startsWith(stock.getCode())) {
						temp = str;
					}
				}

				if (temp.equals("")) {
					if (PreferenceStore.getInstance(Quadetec.getAppContext()).getBranchRange() == 0)
						tempType = BRANCH_GROUP_1;
					else if (PreferenceStore.getInstance(Quadetec.getAppContext()).getBranchRange() != 1) {
						if (PreferenceStore.getInstance(Quadetec.getAppContext()).getBranchRange() == 2)
							tempType = BRANCH_GROUP_3;
						else
							tempType = 0;
					}
					subChart0.setBranchReset(true);
					if (stockInfo.getCategory() == SecurityType.Stock) {
						DataDispatcher.setCallback(volumeDataSet);

						if ((PreferenceStore.getInstance(Quadetec.getAppContext()).getStartDate() != 0) && (PreferenceStore.getInstance(Quadetec.getAppContext()).getEndDate() != 0))
							DataDispatcher.requestBranchData(stock, LotSize.ZERO, 0, tempType,
									PreferenceStore.getInstance(Quadetec.getAppContext()).getStartDate(),
									PreferenceStore.getInstance(Quadetec.getAppContext()).getEndDate());
						else {
							DataDispatcher.requestBranchData(stock, LotSize.ONE, 0, tempType);
						}

						showLoadingDialogThird();
					}
					return;
				}
			}
			subChart0.updateBranchData(stock, lastStock);
			setShowKdj(false);
		}

		subChart1.setChangeByClick(false);
		subChart2.setChangeByClick(false);
		subChart0.setChangeByClick(false);
	}

	public void refreshIfEnabled() {
		if (!Quadetec.isNewsOnly())
			return;
		if (currentStock == null)
			return;
		getTodayDateKey();
	}

	public int getTodayDateKey() {
		Calendar calendar = Calendar.getInstance();
		// Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH. MONTH counts from 0, so
		// January reads 0 and becomes 1.
		int year = calendar.get(1);
		int month = calendar.get(2) + 1;
		int day = calendar.get(5);
		return AppUtil.packDate(year, month, day);
	}

	public boolean isReKLineTwStock() {
		// The null checks come before the calls that use these values, so short-circuit evaluation
		// keeps those calls from running on null. An unset market type (MarketId.Null) also
		// qualifies.
		return ((!TabFragment.compareMode) && 
				(getPeriod() != null)
				&& (IndicatorView.chartType != null)
				&& (stockInfo != null)
				&& (currentStock != null)
				&& (getPeriod().isDaily()) 
				&& (IndicatorView.chartType == ChartType.ReKLine)
				&& (stockInfo.getCode().equals("TW"))
				&& ((currentStock.getMarketType() == MarketId.TaiwanStockOTC.ordinal()) 
						|| (currentStock.getMarketType() == MarketId.TaiwanStockTSE.ordinal())
						|| (currentStock.getMarketType() == MarketId.Null.ordinal()))
						&& (stockInfo.getCategory() != SecurityType.Index) 
						&& (stockInfo.getCategory() != SecurityType.MarketIndex)
						&& (stockInfo.getCategory() != SecurityType.Warrant));
	}

	public void refreshIndicators() {
		// Only renderers that implement SearchMode are refreshed; the others are left as they are.
		if ((subChart1.getCurrentIndicator().getRenderer(subChart1) instanceof SearchMode)) {
			((SearchMode) subChart1.getCurrentIndicator().getRenderer(subChart1)).refresh();
		}

		if ((subChart2.getCurrentIndicator().getRenderer(subChart2) instanceof SearchMode)) {
			((SearchMode) subChart2.getCurrentIndicator().getRenderer(subChart2)).refresh();
		}

		if ((subChart0.getCurrentIndicator().getRenderer(subChart0) instanceof SearchMode)) {
			((SearchMode) subChart0.getCurrentIndicator().getRenderer(subChart0)).refresh();
		}
	}

	public void setReKLineMode(boolean skipRefresh) {
		if (isReKLineTwStock()) {
			isUpdating = true;
			// Copies then clears, leaving bars empty so the next updateBarData sees fewer bars
			// than the source and rebuilds the adjusted prices.
			bars = new ArrayList(originalBars);
			bars.clear();
			if (!skipRefresh){
				refreshIndicators();
			}
            if (flagU == false)
                mainChart.setZoomMode(true);
			
			subChart1.reloadData();
			subChart2.reloadData();
			subChart0.reloadData();
			updateChartWidths();
			Commodity commodity = Commodity.registry.lookup(PortfolioManager.getCurrentSymbol());
			PriceCalculator.setSettings(priceSettings);
			PriceCalculator.setExchange(commodity.getExchange());
		} else if (isUpdating) {
			isUpdating = false;
			refreshIndicators();
			subChart1.reloadData();
			subChart2.reloadData();
			subChart0.reloadData();
			
			mainChart.setZoomMode(true);
		}
	}

	/**
	 * Rebuilds the adjusted list only when it holds fewer bars than the source; otherwise only the
	 * newest bar is refreshed. An empty source leaves both lists unchanged.
	 */
	final void updateBarData() {
		if (getBars().size() == 0) {
			return;
		}

		if (bars.size() < getBars().size()) {
			bars.clear();
			List infoList = PriceCalculator.getDividends();
			List tempBars = getBars();
			float open;
			float high;
			float low;
			float close;
			for (int i = 0; i < tempBars.size(); i++) {
				String date = PriceFormatter.formatDate(((BarData) tempBars.get(i)).getDate());
				float volume = ((BarData) tempBars.get(i)).getVolume();
				open = ((BarData) tempBars.get(i)).getOpen();
				high = ((BarData) tempBars.get(i)).getHigh();
				low = ((BarData) tempBars.get(i)).getLow();
				close = ((BarData) tempBars.get(i)).getClose();
				// Adjust prices for every dividend dated after this bar
				for (int j = 0; j < infoList.size(); j++) {
					// Dates are compared as formatted strings, so the formatted bar date and the
					// dividend date must share one fixed-width, year-first layout. Each later
					// dividend is applied in turn, so two later dividends compound. Volume is
					// never adjusted.
					if (date.compareTo(((Dividend) infoList.get(j)).getDate()) < 0) {
						open = PriceCalculator.adjust(open,
								(Dividend) infoList.get(j));
						high = PriceCalculator.adjust(high,
								(Dividend) infoList.get(j));
						low = PriceCalculator.adjust(low,
								(Dividend) infoList.get(j));
						close = PriceCalculator.adjust(
								close, (Dividend) infoList.get(j));
					}
				}

				bars.add(new PriceBar(((BarData) tempBars.get(i)).getDate(), open, high, low, close, volume));
			}

			// A shallow copy: this list and bars hold the same PriceBar objects, so editing an
			// element through one list also changes it in the other.
			originalBars = new ArrayList(bars);
		} else {
			// Copies the source's last open, high, low and close onto the last adjusted bar as
			// they are, without the dividend pass. Nothing happens until a rebuild has filled
			// originalBars.
			if (originalBars.size() > 0) {
				float open = (((BarData) getBars().get(getBars().size() - 1)).getOpen());
				float high = (((BarData) getBars().get(getBars().size() - 1)).getHigh());
				float low = (((BarData) getBars().get(getBars().size() - 1)).getLow());
				float close = (((BarData) getBars().get(getBars().size() - 1)).getClose());

				((BarData) originalBars.get(originalBars.size() - 1)).setOpen(open);
				((BarData) originalBars.get(originalBars.size() - 1)).setHigh(high);
				((BarData) originalBars.get(originalBars.size() - 1)).setLow(low);
				((BarData) originalBars.get(originalBars.size() - 1)).setClose(close);
			}
		}
	}

	public List getOriginalBars() {
		return originalBars;
	}

	/**
	 * Runs only when mainTab is 1. The ReKLine mode step comes last so it works on freshly loaded
	 * data and sub-charts.
	 */
	public void reloadAll() {
		if (TabFragment.mainTab == 1) {
			loadChartData();
			refreshSubCharts();
			handleStockClick();
			refreshIfEnabled();
			setReKLineMode(false);
		}
	}

	/**
	 * Overridden to leave the title unchanged.
	 */
	@Override
	protected void setTitleText(final String title) {
	}
}
