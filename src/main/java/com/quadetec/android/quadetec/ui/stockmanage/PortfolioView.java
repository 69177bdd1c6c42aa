/*
 * Builds and fills a portfolio summary screen for two position sides, indexed 0 and 1 in
 * loadPortfolio. The constructor inflates one of two layouts depending on Quadetec.isTrend(),
 * binds widgets in findViews, sizes the header columns in layoutColumns and labels the two tab
 * buttons. loadPortfolio reads Position rows and cash records, accumulates side totals in instance
 * fields, returns one row map per qualifying symbol, and passes a statistics map to
 * setBottomStasticalData, which formats and colours the summary text views. calcOpenCost replays a
 * symbol's trade records in date order to get the short cost still open after covers. Static
 * fields carry the selected tab and side between calls.
 */
package com.quadetec.android.quadetec.ui.stockmanage;

import com.quadetec.android.q98.Q98StringIds;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.finance.LotSize;
import com.quadetec.android.quadetec.data.format.PriceFormatter;
import com.quadetec.android.quadetec.data.portfolio.NumberFormats;
import com.quadetec.android.quadetec.data.portfolio.Position;
import com.quadetec.android.quadetec.data.portfolio.PositionStore;
import com.quadetec.android.quadetec.data.portfolio.TradeDetailStore;
import com.quadetec.android.quadetec.data.portfolio.TradeRecord;
import com.quadetec.android.quadetec.data.portfolio.TradeRecordImpl;
import com.quadetec.android.quadetec.data.portfolio.TradeType;
import com.quadetec.android.quadetec.data.tick.QuoteData;
import com.quadetec.android.quadetec.ui.util.ChartColors;
import com.quadetec.android.quadetec.ui.util.FontFitTextView;
import com.quadetec.android.quadetec.ui.util.HorizontalListView;
import com.quadetec.android.quadetec.ui.util.ListViewHeadScroll;
import com.quadetec.android.quadetec.ui.util.MainButton;
import com.quadetec.android.quadetec.ui.util.Q98ImageMainButton;
import com.quadetec.android.quadetec.ui.watchlist.ConditionEntry;
import com.quadetec.android.quadetec.ui.watchlist.NotifyConditionDb;
import com.quadetec.android.resources.ColorResources;
import com.quadetec.android.resources.Dimens;
import com.quadetec.android.resources.DrawableResources;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.StringIds;
import com.quadetec.android.resources.ResourceIds2;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * The widget tree is rootView, which getView() returns; this View object itself supplies the
 * context for inflate and getResources.
 */
public class PortfolioView extends View {

	HorizontalListView horizontalListView;
	View rootView;
	private int rowHeight;
	Context contextAlt;
	StockManagePortfolioAdapter longAdapter;
	StockManagePortfolioAdapter shortAdapter;
	/**
	 * Either 0 or 1, and it picks which tab button setButton marks as selected. The constructor
	 * resets it from the activity's positionType.
	 */
	public static int selectedTab = 0;
	public static boolean isSecondTab;
	List longList, shortList, cashDetails;

	static NotifyConditionDb notifyDb;
	/**
	 * Holds the 1-based side number, 1 or 2, while the parameter of loadPortfolio, sumCashFlow and
	 * calcOpenCost is 0-based. loadPortfolio sets this field before its second pass, so
	 * NotifyConditionDb.loadConditions reads the matching side.
	 */
	static int portfolioType;
	private static int listColumnHeight;
	public static boolean longLoaded = false,

		longShown = false,

		shortLoaded = false,

		shortShown = false;
	public static LotSize defaultUnit = LotSize.ONE;
	List horizontalList = new ArrayList();
	Map topStatsMap = new HashMap(),
			  bottomStatsMap = new HashMap();
		Intent intent = new Intent();
	private static boolean isScrolling = false;
	public static ListViewHeadScroll headScroll;
	protected static int firstVisibleItem;
	public static boolean useAverageCost = true;//設定顯示 平均成本 或 實際成本
	private int headerMargin = 4;
	private FontFitTextView gainCashHeader,riskCashHeader, lastHeader, totalHeader, qtyHeader,
			nameHeader, enterPriceHeader, closePriceHeader,
			volumeHeader, stopPriceHeader,textView9, textView5,
			exposeVolumeHeader, riskRatioHeader, feeHeader, unrealizedHeader,
			dealHeader, valueHeader, closePriceValue, riskCashView;
	private LinearLayout lastValueLayout, costTotalLayout;
	private TextView enterDateHeader, functionHeader, symbolHeader, unrealizedPercentValue, labelTextView14;
	FontFitTextView costAvgHeader, textView1tv, unrealizedValue, costValue, exposeVolumeValue, unrealizedCashLabel, labelTextView11;
	FontFitTextView textView6,netValueValue,netValuePercentValue,textView2Percent,textView15;		
	FontFitTextView textView2;
	Button tabButton1,tabButton7 ;
	TextView textView99,textView13;
	private ImageView scrollImage;
	final int constantOne = 1,constantTwo = 2;
	LinearLayout topButtonLayout;
	public MainButton  shortButton,bottomButton,moreButton;
	public Q98ImageMainButton imageButton2;
		int textSize = 12;
		/**
		 * Accumulators for loadPortfolio: names ending in Top belong to side 0 and names ending in
		 * Bottom to side 1. Each must be 0 when loadPortfolio starts, because it adds into them,
		 * and loadPortfolio zeroes them again before it returns.
		 */
		long cashTotalTop = 0;
		long cashTotalBottom = 0;
		double costTop = 0;
		double costBottom=0;
		double netValueTop = 0;
		double realizedGainTop = 0;
		double unrealizedGainTop = 0;
		double exposeTop=0;
		double riskPercentTop =0;
		double netValueBottom = 0;
		double realizedGainBottom = 0;
		double unrealizedGainBottom = 0;
		double exposeBottom=0;
		double riskPercentBottom=0;
		private TradeDetailStore detailsDb;
		private PositionStore summaryDb;
		private Position currentSummary;
		/**
		 * Running sums for one loadPortfolio call. totalPositionCost adds volume times average
		 * cost for each position, totalPositionCostAlt adds calcOpenCost for each symbol in
		 * average-cost mode, and totalClosePriceCost adds volume times the current price.
		 * previousPositionCost keeps the last total after the reset.
		 */
		private double totalPositionCost=0;
		double previousPositionCost =0;
		private double totalPositionCostAlt=0;
		private double totalClosePriceCost=0;
		List summaryItems;
	/**
	 * Static copy of the constructing context, used by layoutColumns and by the calcOpenCost
	 * calls. It must be a StockManage_portfolio_managementV2, because layoutColumns casts it to
	 * that type.
	 */
	static Context context;

	/**
	 * Reads the activity's static positionType, so StockManage_portfolio_managementV2.positionType
	 * must be set before this constructor runs.
	 */
	public PortfolioView(Context context) {
		super(context);
		selectedTab = 0;
		portfolioType = 1;
		PortfolioView.context = context;
		this.contextAlt = context;

		// Index 0 selects tab 0 and side 1, and index 1 selects tab 1 and side 2. Any other index
		// keeps the defaults set just above.
		int isSecondTab = StockManage_portfolio_managementV2.positionType
				.getIndex();
		if (isSecondTab == 0) {
			PortfolioView.selectedTab = 0;
			PortfolioView.portfolioType = 1;
			PortfolioView.isSecondTab = false;
		} else if (isSecondTab == 1) {
			PortfolioView.selectedTab = 1;
			PortfolioView.portfolioType = 2;
			PortfolioView.isSecondTab = true;
		}

		// The trend layout carries extra widgets: the help and add buttons, the scroll image and
		// the percent labels. findViews and this constructor look those up only in trend mode.
		if (Quadetec.isTrend()){
			rootView = inflate(context,
					LayoutIds.stockmanage_portfolio_viewv2_for_trend,
					null);}
		else{
			rootView = inflate(context,
				LayoutIds.stockmanage_portfolio_viewv2,
				null);}
		// findViews must run before layoutColumns. layoutColumns sets LayoutParams on
		// functionHeader, symbolHeader, costTotalLayout and lastValueLayout, which only findViews
		// assigns; without it they would be null and throw NullPointerException.
		findViews();
		horizontalListView = (HorizontalListView) rootView.findViewById(ResourceIds2.mlistview);
		listColumnHeight = (int) getResources().getDimension(Dimens.q98k_listview_item_height);
		// MATCH_PARENT is the height given to every header column's LayoutParams in layoutColumns.
		rowHeight = LinearLayout.LayoutParams.MATCH_PARENT;
		layoutColumns();
		bottomButton = (MainButton) rootView.findViewById(ResourceIds2.bt_more);
		shortButton = (MainButton) rootView.findViewById(ResourceIds2.bt_zero);
		topButtonLayout = (LinearLayout) rootView.findViewById(ResourceIds2.ll1);

		// In the Taiwan and China markets shortButton gets the green background, and in the US
		// market bottomButton gets it. Any other market keeps the layout's own texts and
		// backgrounds.
		if (Quadetec.isTaiwanMarket()||Quadetec.isChinaMarket())
		{
			bottomButton.setText(getResources().getString(StringIds.stockmanage_portfolio_management_long));
			shortButton.setText(getResources().getString(StringIds.stockmanage_portfolio_management_Short));

			if (!Quadetec.isTrend())
				shortButton.setBackgroundResource(DrawableResources.main_button_green);
			else
				shortButton.setBackgroundResource(DrawableResources.earlylearner_baseline_button_green);
		}
		else if (Quadetec.isUsMarket()) {
			bottomButton.setText(getResources().getString(StringIds.Q98K_Long));
			shortButton.setText(getResources().getString(StringIds.Q98K_Short));

			if (!Quadetec.isTrend())
				bottomButton.setBackgroundResource(DrawableResources.main_button_green);
			else
				bottomButton.setBackgroundResource(DrawableResources.earlylearner_baseline_button_green);
		}
		// The selection is applied from selectedTab before the listeners are attached. Both
		// buttons get a TabClickListener built with this view.
		this.setButton(selectedTab);
		bottomButton.setOnClickListener(new TabClickListener(this));
		shortButton.setOnClickListener(new TabClickListener(this));

		if(Quadetec.isTrend()){
		scrollImage  = (ImageView) rootView.findViewById(ResourceIds2.image_scroll);
		// The scroll image is sized from the list item height. For example, an item height of 120
		// px gives an image 40 px tall, pinned to the parent's top-right corner. The -1 passed to
		// addRule is RelativeLayout.TRUE.
		int screenWidth = Quadetec.getActiveActivity().getWindowManager().getDefaultDisplay().getWidth();
		int height = (int) getResources().getDimension(Dimens.q98_listview_item_height);
		android.widget.RelativeLayout.LayoutParams lpTitle = new android.widget.RelativeLayout.LayoutParams(
				android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT, height/3);
		lpTitle.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
		lpTitle.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
		scrollImage.setLayoutParams(lpTitle);
		scrollImage.setScaleType(ImageView.ScaleType.FIT_XY);}
	}
	//讀取列表
	List loadPortfolio(Context context, int portfolioType) {

		// Makes two passes over the same Position rows. The first pass sums realized and
		// unrealized gain for the side and combines them with the cash total to get cost and net
		// value. The second pass needs that net value to turn each symbol's risk cash into a
		// percent. portfolioType must be 0 or 1; with any other value rows are read but no totals
		// or statistics are set.
		List resultData = new ArrayList();
		summaryDb = new PositionStore(
				context, "stockmanage_sum", portfolioType);
	
		// Maps the 0-based argument to the static 1-based side before the second pass, where the
		// condition store loads PortfolioView.portfolioType.
		switch (portfolioType) {
			case 0:PortfolioView.portfolioType = 1;break;
			case 1:PortfolioView.portfolioType = 2;break;
		}
		
		this.summaryItems = summaryDb.loadAll();
		
		//calculate total and subtotal
		
		int size = summaryItems.size();
		if (size > 0) {
			
			double totalREAL = 0,
				totalRISK=0;

		//loop summary
		for (int i = 0; i < size; i++) {
			
			currentSummary = (Position) summaryItems.get(i);//取出對象

			String symbol = currentSummary.getSymbol();
			double unrealizedCost = currentSummary.getUnrealizedCost();
			int unrealizedVolume = currentSummary.getUnrealizedVolume();
			// Taiwan volumes are stored in lots, and multiplying by 1000 gives shares. For
			// example, 3 lots become 3000 before any price product.
			if (Quadetec.isTaiwanMarket()){
				unrealizedVolume = unrealizedVolume*1000;
			}
			double realizedCost = currentSummary.getRealizedCost();
			int realizedVolume = currentSummary.getRealizedVolume();
			if (Quadetec.isTaiwanMarket()){
				realizedVolume = realizedVolume*1000;
			}
			double realizedSellPrice = currentSummary.getRealizedSellPrice();


			double closePrice = 0;
			// The current price comes from the cached quote: the last price, or the previous close
			// when the last price is 0. A symbol missing from PortfolioManager.itemCache keeps a
			// price of 0.
			Map stockEntryCache = PortfolioManager.itemCache;
			final boolean contains = stockEntryCache.containsKey(symbol);
			if (contains) {
				QuoteData stockCache = ((StockEntry) stockEntryCache.get(symbol)).history;
				closePrice = stockCache.getLastPrice();
				if(closePrice == 0)
				     closePrice = stockCache.getPrevClose();			
			}
			
			// Side 1 negates both results, so a price falling below cost counts as a gain.
			// Example: 2000 shares realized at a sell price of 55 against a cost of 50 give 2000 ×
			// 5 = 10000 on side 0 and -10000 on side 1. totalREAL and totalRISK hold one symbol's
			// values, not a running sum.
			switch (portfolioType) {
				case 0:
					totalREAL = realizedVolume * (realizedSellPrice - realizedCost);//已實現=出場量*(出場X-入場X)
					totalRISK = unrealizedVolume * (closePrice - unrealizedCost);//未實現=入場量*(現在$-入場$)
					break;
				case 1:
					totalREAL = -(realizedVolume * (realizedSellPrice - realizedCost));
					totalRISK = -(unrealizedVolume * (closePrice - unrealizedCost));
					break;
			}
		
			String unrealizedText = NumberFormats.formatPrice(totalRISK, false);
			String realizedText = NumberFormats.formatPrice(totalREAL, false);
			
			switch (portfolioType) {
			
				case 0:

					// BigDecimal cannot parse '----', so if either amount fails to format, both
					// become 0 and this symbol adds nothing to either total.
					if(unrealizedText.equals("----")||realizedText.equals("----")){
							unrealizedText="0";
							realizedText="0";}
						// The running double is turned into a decimal string and added as a
						// BigDecimal to the formatted amount. The sum is therefore taken on the
						// decimal digits formatPrice produced, not on the raw binary doubles.
						String totalREALText = String.valueOf(this.realizedGainTop);
						String totalRISKText = String.valueOf(this.unrealizedGainTop);
						BigDecimal totalPriceTop1 = new BigDecimal(totalREALText);
						BigDecimal totalPriceTop2 = new BigDecimal(realizedText);
						BigDecimal totalPriceTop4 = new BigDecimal(totalRISKText);
						BigDecimal totalSumTop = new BigDecimal(unrealizedText);
						this.realizedGainTop = Double.valueOf(totalPriceTop1.add(totalPriceTop2).toString());
						this.unrealizedGainTop = Double.valueOf(totalPriceTop4.add(totalSumTop).toString());
					break;
					
				case 1:
					if(unrealizedText.equals("----")||realizedText.equals("----")){
							unrealizedText="0";
							realizedText="0";}
						String totalREALTextPage = String.valueOf(this.realizedGainBottom);
						String totalRISKPage = String.valueOf(this.unrealizedGainBottom);
						BigDecimal totalPricePage = new BigDecimal(totalREALTextPage);
						BigDecimal totalPricePage2 = new BigDecimal(realizedText);
						BigDecimal totalPricePage4 = new BigDecimal(totalRISKPage);
						BigDecimal totalSumPage = new BigDecimal(unrealizedText);
						this.realizedGainBottom = Double.valueOf(totalPricePage.add(totalPricePage2).toString());
						this.unrealizedGainBottom = Double.valueOf(totalPricePage4.add(totalSumPage).toString());
						break;
				default:
					break;
				}
		}
		// Cost is cash plus realized gain, and net value also adds unrealized gain. Example: cash
		// 100000, realized 10000 and unrealized -4000 give a cost of 110000 and a net value of
		// 106000.
		switch (portfolioType) {

		case 0:
			cashTotalTop = sumCashFlow(context, portfolioType);
			costTop = cashTotalTop+this.realizedGainTop;
			netValueTop = cashTotalTop + this.realizedGainTop + this.unrealizedGainTop;
			break;
		case 1:
			cashTotalBottom = sumCashFlow(context,portfolioType);
			costBottom = cashTotalBottom+this.realizedGainBottom;
			netValueBottom = cashTotalBottom + this.realizedGainBottom + this.unrealizedGainBottom;
			break;
		}
	
	}else{
		switch (portfolioType) {
		
		case 0:
		cashTotalTop = sumCashFlow(context, portfolioType);
		netValueTop = cashTotalTop;
		costTop = cashTotalTop;
		break;
	case 1:
		cashTotalBottom = sumCashFlow(context, portfolioType);
		netValueBottom = cashTotalBottom;
		costBottom = cashTotalBottom;
		break;
	}
	}


	// The second pass builds the row maps. Only symbols with a nonzero open volume and an entry in
	// the notify condition map produce a row. Other symbols with open volume can still add to the
	// position-cost and market-value totals.
	if (size > 0) {
	
	double 	gainCash = 0,
			gainPercent = 0;
	double riskCash = 0,
			riskPercent = 0;

	//loop summary
	for (int i = 0; i < size; i++) {

		currentSummary = (Position) summaryItems.get(i);//取出對象

		String symbol = currentSummary.getSymbol();
		double unrealizedCost = currentSummary.getUnrealizedCost();
		int UnrealizedVolume = currentSummary.getUnrealizedVolume();
		// UnrealizedVolume_page keeps the Taiwan lot count, so the row map can show lots while
		// every product below uses shares.
		int UnrealizedVolume_page = 0;
		if (Quadetec.isTaiwanMarket()){
			UnrealizedVolume_page = UnrealizedVolume;
			UnrealizedVolume = UnrealizedVolume*1000;
		}

		double realizedCost = currentSummary.getRealizedCost();
		int realizedVolume = currentSummary.getRealizedVolume();
		if (Quadetec.isTaiwanMarket()){
			realizedVolume = realizedVolume*1000;
		}	

			if (UnrealizedVolume != 0) {
				double realizedSellPrice = currentSummary.getRealizedSellPrice();
				// Outside Taiwan, amounts smaller than 10000 in size are rounded to cents through
				// a float product. For example, 12.3456 × 100 = 1234.56, which rounds to 1235 and
				// divides back to 12.35.
				double positionCash = UnrealizedVolume * unrealizedCost;
				if(!Quadetec.isTaiwanMarket()){
					if( Math.abs(positionCash) < 10000)
						positionCash = Math.round(positionCash*100f)/100f;}
				
				String posi_cash = NumberFormats.formatPrice(Double.valueOf(positionCash), false);			
				if(!posi_cash.equals("----")){
					double posi_cashDouble = Double.valueOf(posi_cash);
					DecimalFormat decimalFormat = null;
					if (Quadetec.isTaiwanMarket()){
						// The negative subpattern has no minus sign, so a negative amount is
						// written as its magnitude. Taiwan amounts get no decimals; other amounts
						// get two decimals when smaller than 10000 in size.
						decimalFormat = new DecimalFormat("###0;###0");}
					else{
						if(Math.abs(posi_cashDouble) < 10000)
							decimalFormat = new DecimalFormat("###0.00;###0.00");
						else
							decimalFormat = new DecimalFormat("###0;###0");}
							posi_cash =decimalFormat.format(posi_cashDouble);}
				
				// 持倉成本
				if (!posi_cash.equals("----")) {
					// Adds the rounded position cash into totalPositionCost, summing through
					// BigDecimal strings as in the first pass.
					BigDecimal positionCashPage = new BigDecimal(posi_cash);
					String positionCashText = String
					.valueOf(this.totalPositionCost);
					BigDecimal positionCashPage3 = new BigDecimal(
					positionCashText);
					this.totalPositionCost = Double
					.valueOf(positionCashPage
					 .add(positionCashPage3)
					.toString());
					// 系統設定顯示平均成本或實際成本
					if (useAverageCost){
						// Average-cost mode also sums calcOpenCost for the symbol over all its
						// records; with isOnDate false the date argument is ignored. The side-1
						// remainder cash then uses this total instead of totalPositionCost.
						String tempTrue=NumberFormats.formatPrice(Double.valueOf(PortfolioView.calcOpenCost(
								PortfolioView.context, portfolioType,
								symbol, false, 0)), false);
						BigDecimal pageTrue = new BigDecimal(tempTrue);
						String pageTrueText = String.valueOf(this.totalPositionCostAlt);
						BigDecimal pageTruePage = new BigDecimal(pageTrueText);
						this.totalPositionCostAlt = Double.valueOf(pageTrue.add(pageTruePage).toString());
					}

					// 現價
					double closePrice = 0;
					Map stockEntryCache = PortfolioManager.itemCache;
					final boolean contains = stockEntryCache
							.containsKey(symbol);
					if (contains) {
						QuoteData stockCache = ((StockEntry) stockEntryCache
								.get(symbol)).history;
						closePrice = stockCache.getLastPrice();
						if (closePrice == 0)
							closePrice = stockCache.getPrevClose();
					}
					// The price is formatted for the symbol and parsed back for the market value.
					// A '----' result leaves the parsed price at 0.
					String close_price = PriceFormatter
							.formatPrice(symbol,
									Double.valueOf(closePrice));
					double closePriceDouble=0;
					if(!close_price.equals("----")){
							closePriceDouble=Double.valueOf(close_price);}

					double close = 0;

					// Market value is 0 when no price was found. Otherwise it is the formatted
					// price times shares, for example 48.00 × 1000 = 48000.
					if (closePrice == 0) {
						close = 0;
					} else {
						close = (closePriceDouble)
								* UnrealizedVolume;
					}
				
					String close_total = NumberFormats.formatPrice(Double.valueOf(close),false);
				
					if (!close_total.equals("----")){
						DecimalFormat decimalFormat = null;
						double close_totalDouble = Double.valueOf(close_total);
						if (Quadetec.isTaiwanMarket()){
							decimalFormat = new DecimalFormat("###0;###0");
						}else{
							if(Math.abs(close_totalDouble) < 10000)
								decimalFormat = new DecimalFormat("###0.00;###0.00");
							else
								decimalFormat = new DecimalFormat("###0;###0");
						}
						close_total = decimalFormat.format(Double.valueOf(close_total));}

					if (!close_total.equals("----")) {
							BigDecimal closeTotalPage = new BigDecimal(close_total);
							String closePriceCostText = String.valueOf(totalClosePriceCost);
							BigDecimal closePriceAvg = new BigDecimal(closePriceCostText);
							this.totalClosePriceCost = Double.valueOf(closeTotalPage.add(closePriceAvg).toString());
							// gainCash uses the raw price, not the formatted one. On side 0, a
							// cost of 50, a price of 48 and 1000 shares give -2000 and -4 percent;
							// side 1 negates both to 2000 and 4.
							switch (portfolioType) {
								case 0://相減
									gainCash = ((closePrice - unrealizedCost) * UnrealizedVolume);
									gainPercent = ((closePrice - unrealizedCost) / unrealizedCost * 100);
									break;
								case 1://相減
									gainCash = -(closePrice - unrealizedCost)
											* UnrealizedVolume;
									gainPercent = -(closePrice - unrealizedCost)/unrealizedCost* 100;
									break;
							}
							//用來比較定義的停損價與現價並算出風險金
							PortfolioView.notifyDb = new NotifyConditionDb(PortfolioView.context, "db_NotifyAndAlertCondition");
							notifyDb.loadConditions(PortfolioView.portfolioType);
							Map<Double, ConditionEntry> topStops = new TreeMap<Double, ConditionEntry>();
							ConditionEntry con = new ConditionEntry(notifyDb);
							SortedMap map_condMap = notifyDb.getConditionMap();
							boolean contains_stop = map_condMap.containsKey(symbol);

							if (contains_stop) {//如果有這個商品設定的停損價與%都要抓出來用
									ConditionEntry cond = (ConditionEntry) map_condMap
											.get(symbol);
									// atLoss is a percent of the entry cost and stopValue is the
									// stop price. The stop is passed through its decimal string
									// into a BigDecimal before use.
									double percent = cond.atLoss;
									String  stop_price = String.valueOf(cond.stopValue);
									double stopPriceDouble= new BigDecimal(stop_price).doubleValue();
									// Side 0, price at or above the stop: risk is the drop from
									// cost to the stop, e.g. cost 50, stop 45, 1000 shares gives
									// 5000, or 0 if stop ≥ cost. Price below the stop: atLoss 10
									// sets a floor at 45. A price of 44 under the floor gives
									// (50-44)×1000 = 6000. With stop 47 and price 46, the risk is
									// (50-45)×1000 = 5000.
									switch (portfolioType) {
										case 0:
											if (closePrice >= stopPriceDouble) { //收盤價比停損價高  						
												if (unrealizedCost > stopPriceDouble) {
													riskCash =( (unrealizedCost - stopPriceDouble)) * UnrealizedVolume;									
														if(riskCash<0)
															riskCash=0;}
												else{
													if (unrealizedCost <= stopPriceDouble) {
														riskCash=0;}
												}
											} else {
												if (closePrice < stopPriceDouble) {//收盤價比停損價低
													double unrealizedCostPage = (1 - percent / 100.0)* unrealizedCost;
													if(closePrice < unrealizedCostPage){//收盤價比進場X*(1-percent / 100.0)的距離低,算出與入場$的差別
														riskCash = ( unrealizedCost-closePrice) * UnrealizedVolume;
														if(riskCash<0)
														riskCash=0;}
													else{
														if(closePrice >= unrealizedCostPage){
															unrealizedCostPage = (1 - percent / 100.0)* unrealizedCost;
															riskCash = (unrealizedCost - unrealizedCostPage) * UnrealizedVolume;
																if(riskCash<0)
																riskCash=0;}
													}
												}
											}
											// riskCash passes through formatPrice twice, first
											// with true and then with false. A '----' result
											// counts as 0, so BigDecimal can parse the amount
											// added to exposeTop.
											String closeRiskPrice2 = NumberFormats.formatPrice(Double.valueOf(NumberFormats.formatPrice(riskCash, true)), false);
											if (closeRiskPrice2.equals("----"))
												closeRiskPrice2 = "0";
											
											String riskCashTotal2 = String.valueOf(this.exposeTop);
											BigDecimal riskCashTotalPage2 = new BigDecimal(riskCashTotal2);
											BigDecimal closeTotalPage2 = new BigDecimal(closeRiskPrice2);
											this.exposeTop = Double.valueOf(riskCashTotalPage2.add(closeTotalPage2).toString());
											break;

										// Side 1 mirrors side 0 upward. If the price is above the
										// stop, atLoss 10 on a cost of 50 sets a ceiling of 55: a
										// price of 58 gives (58-50)×volume, and with stop 52 a
										// price of 53 gives (55-50)×volume. If the price is at or
										// below the stop, the risk is the rise from cost to the
										// stop, e.g. stop 55 gives 5×volume, or 0 when cost ≥
										// stop.
										case 1:
											if (closePrice > stopPriceDouble) {	//收盤價比停損價高
												double unrealizedCostPage = (1 + percent/ 100.0)* unrealizedCost;
												if(closePrice > unrealizedCostPage){//收盤價比進場X*(1+percent / 100.0)高,算出與入場$的差別
													riskCash =  -(( unrealizedCost -closePrice)) * UnrealizedVolume;
													if(riskCash<0)
														riskCash=0;}
												else{
													if(closePrice <=  unrealizedCostPage){
														riskCash =-((unrealizedCost -unrealizedCostPage)) * UnrealizedVolume;
														if(riskCash<0)
														riskCash=0;}
												}
											} else {
												if (closePrice <= stopPriceDouble) {
													if (unrealizedCost < stopPriceDouble) {
														riskCash = -((unrealizedCost - stopPriceDouble)) * UnrealizedVolume;	
														if(riskCash<0)
														riskCash=0;}
													else{
														if (unrealizedCost >= stopPriceDouble) {
															riskCash =  0;
														}
													}
												}
											}
											String closeRiskPrice = NumberFormats.formatPrice(Double.valueOf(NumberFormats.formatPrice(riskCash, true)), false);
											if (closeRiskPrice.equals("----"))
												closeRiskPrice = "0";
											
											String positionCostText = String.valueOf(this.exposeBottom);
											BigDecimal positionCostTotal2 = new BigDecimal(positionCostText);
											BigDecimal closeRiskTotalPage = new BigDecimal(closeRiskPrice);
											this.exposeBottom = Double.valueOf(positionCostTotal2.add(closeRiskTotalPage).toString());
											break;
										default:
											break;
										}

									 double gainValue = (closePrice - unrealizedCost) * UnrealizedVolume;
									 //已實現=出場量*(出場X-入場X)
									 double realizedCash = (realizedSellPrice - realizedCost) * realizedVolume;
										// riskPercent divides this symbol's risk cash by the
										// side's net value from the first pass. For example, 5000
										// against 100000 gives 5.
										switch (portfolioType) {

										case 0:
											String botton = NumberFormats.formatPrice(Double.valueOf(NumberFormats.formatPrice(riskCash, true)), false);
											if (botton.equals("----"))
												botton = "0";
											
											Double netValueTops = Double.valueOf(NumberFormats.formatPrice(netValueTop, false));
											riskPercent = Double.valueOf(botton)/netValueTops * 100;
											break;

										case 1:
											String bottoms = NumberFormats.formatPrice(Double.valueOf(NumberFormats.formatPrice(riskCash, true)), false);
											if (bottoms.equals("----"))
												bottoms = "0";
											
											Double netValueBottoms = Double.valueOf(NumberFormats.formatPrice(netValueBottom, false));
											riskPercent = Double.valueOf(bottoms)/netValueBottoms * 100;
											break;
										default:
											break;
										}
									
										
									// The row map holds the figures under string keys. In Taiwan
									// the volume is put back into lots first, while total and
									// total_position stay in share amounts.
									HashMap element = new HashMap();
									if(Quadetec.isTaiwanMarket()){
										UnrealizedVolume = UnrealizedVolume_page;}
									element.put("symbol", symbol);
									element.put("unrealizedVolume", UnrealizedVolume);
									element.put("unrealizedCost",unrealizedCost);
									element.put("total",positionCash);
									element.put("total_position",close);
									element.put("closePrice", closePrice);
									element.put("gain_cash", gainCash);
									element.put("gain_percent", gainPercent);
									element.put("stopPrice", stopPriceDouble);
									element.put("risk_cash", riskCash);
									element.put("risk_percent", riskPercent);
								  
									resultData.add(element);
								}
							}
						}
					}
				}
			
		// The side's risk ratio is total exposure over net value. A net value of 0 gives infinity
		// or NaN, which setBottomStasticalData shows as '----'.
		switch (portfolioType) {

		case 0:
		riskPercentTop = exposeTop
		/ netValueTop * 100;

		break;
		case 1:
		riskPercentBottom = exposeBottom
		/ netValueBottom * 100;
		break;
		default:
		break;
		}
	}
	
	// Without positions, market value, unrealized total and exposure are 0, and the risk ratio is
	// the string '----'. setBottomStasticalData checks for that string before casting to Double.
	if (size == 0) {
		switch (portfolioType) {

		case 0:
			if (!topStatsMap.isEmpty())
				topStatsMap.clear();
			topStatsMap.put("totalCash_", (double) cashTotalTop);
			topStatsMap.put("assests_netValue_", netValueTop);
			topStatsMap.put("_closePrice_cost", 0.0);
			topStatsMap.put("remainder_cash",costTop-this.totalPositionCost);
			topStatsMap.put("total_unrealized_",0.0);	
			topStatsMap.put("total_exposeVolume_",0.0);
			topStatsMap.put("total_riskration_","----");
			topStatsMap.put("position_cost",0.0);
			this.setBottomStasticalData(topStatsMap);
			break;

		case 1:
			if (!bottomStatsMap.isEmpty())
				bottomStatsMap.clear();
			bottomStatsMap.put("totalCash_", (double) cashTotalBottom);
			bottomStatsMap.put("assests_netValue_", netValueBottom);
			bottomStatsMap.put("_closePrice_cost", 0.0);
			// Side 1 subtracts the calcOpenCost total in average-cost mode, while side 0 always
			// subtracts totalPositionCost.
			bottomStatsMap.put("remainder_cash",PortfolioView.useAverageCost?costBottom-this.totalPositionCostAlt:costBottom-this.totalPositionCost);
			bottomStatsMap.put("total_unrealized_",0.0);	
			bottomStatsMap.put("total_exposeVolume_",0.0);
			bottomStatsMap.put("total_riskration_","----");
			bottomStatsMap.put("position_cost",0.0);
			this.setBottomStasticalData(bottomStatsMap);
			break;
		}
	
	}else
	{
		// With positions, each key gets the side's accumulated total from the two passes, and
		// remainder_cash is cost minus the position cost chosen as above.
		switch (portfolioType) {

		case 0:
			if (!topStatsMap.isEmpty())
				topStatsMap.clear();
			topStatsMap.put("totalCash_", (double) cashTotalTop);
			topStatsMap.put("assests_netValue_", netValueTop);
			topStatsMap.put("total_unrealized_",unrealizedGainTop);	
			topStatsMap.put("total_exposeVolume_",exposeTop);
			topStatsMap.put("total_riskration_",riskPercentTop);
			topStatsMap.put("_closePrice_cost", totalClosePriceCost);
			topStatsMap.put("remainder_cash", costTop-this.totalPositionCost);
			topStatsMap.put("position_cost", this.totalPositionCost);
			this.setBottomStasticalData(topStatsMap);
			break;

		case 1:
			if (!bottomStatsMap.isEmpty())
				bottomStatsMap.clear();
			bottomStatsMap.put("totalCash_", (double) cashTotalBottom);
			bottomStatsMap.put("assests_netValue_", netValueBottom);
			bottomStatsMap.put("total_unrealized_",unrealizedGainBottom);
			bottomStatsMap.put("total_exposeVolume_",exposeBottom);
			bottomStatsMap.put("total_riskration_",riskPercentBottom);
			bottomStatsMap.put("_closePrice_cost", totalClosePriceCost);
			bottomStatsMap.put("remainder_cash", PortfolioView.useAverageCost?costBottom-this.totalPositionCostAlt:costBottom-this.totalPositionCost);
			bottomStatsMap.put("position_cost", this.totalPositionCost);
			this.setBottomStasticalData(bottomStatsMap);
			break;
		default:
			break;
		}
	
	}

		// Zeroing every accumulator here lets the next call start from 0, because both passes add
		// into these fields.
		this.previousPositionCost = totalPositionCost ;

		this.costTop = 0;
		this.costBottom=0;
		this.cashTotalTop = 0;
		this.netValueTop = 0;
		this.realizedGainTop = 0;
		this.unrealizedGainTop = 0;
		this.exposeTop=0;
		this.riskPercentTop =0;
		
		this.cashTotalBottom = 0;
		this.netValueBottom = 0 ;
		this.realizedGainBottom = 0;
		this.unrealizedGainBottom = 0;
		this.exposeBottom=0;
		this.riskPercentBottom=0;

		this.totalPositionCost=0;
		this.totalClosePriceCost = 0;
		this.totalPositionCostAlt=0;
		return resultData;
	
	}

	/**
	 * Sums the price field of every record of type 'Cash' in the side's details store. With no
	 * such record the result is 0.
	 */
	long sumCashFlow(Context context, int portfolioType){
		long sumCash = 0;
		detailsDb = new TradeDetailStore(context, "stockmanage_details", portfolioType);
		// The list is kept in the cashDetails field and replaced on each call, just as detailsDb
		// is.
		cashDetails = detailsDb.query(" type = ? ",new String[]{"Cash"});
		if(cashDetails.size() > 0)
		{
			for ( int i = 0 ; i < cashDetails.size() ; i++ ){
			TradeRecordImpl transactionItem = (TradeRecordImpl) cashDetails.get(i);
			sumCash += transactionItem.getPrice();
			}}

		return sumCash;
		
	}

	/**
	 * Takes a View visibility constant (VISIBLE, INVISIBLE or GONE) and applies it to
	 * topButtonLayout.
	 */
	public void setTopButton(int visible) {
		topButtonLayout.setVisibility(visible);

	}
	/**
	 * For 0 or 1, marks exactly one of the two tab buttons as selected. Any other value leaves
	 * both buttons as they are.
	 */
	public void setButton(int selected) {
		switch (selected) {
		case 0:
			bottomButton.setSelected(true);
			shortButton.setSelected(false);			
			break;
		case 1:
			bottomButton.setSelected(false);
			shortButton.setSelected(true);			
			break;
		default:

			break;
		}
	}
	
	/**
	 * Callers place the returned rootView in their own view hierarchy.
	 */
	public View getView(){
		return rootView;
	}
	
	//設定column寬高
	private void layoutColumns() {
		// The cast requires the constructing context to be StockManage_portfolio_managementV2. In
		// trend mode the bottom bar is sized by LayoutSizer, posted to the bar's message queue
		// instead of running at once.
		int width = ((StockManage_portfolio_managementV2) context).getWindowManager().getDefaultDisplay().getWidth();
		
		if (Quadetec.isTrend()) {
			RelativeLayout linear_bottom = (RelativeLayout) rootView.findViewById(ResourceIds2.linearlayout_bottom);
			linear_bottom.post(new LayoutSizer(this,linear_bottom));
		}
		
		int textSize = (int) context.getResources().getDimension(Dimens.q98_text_size);
		// These headers are looked up again, as in findViews. In the Taiwan and China markets the
		// quantity header text is replaced.
		qtyHeader =  (FontFitTextView) rootView.findViewById(ResourceIds2.stockmanage_portfolio_management_qty);
		qtyHeader.setVisibility(android.view.View.VISIBLE);
		if (Quadetec.isTaiwanMarket()||Quadetec.isChinaMarket()) {
			String functionTitle = context.getResources().getString(Q98StringIds.stockmanage_portfolio_management_stock);
			qtyHeader.setText(functionTitle);
		}
		
		costAvgHeader =  (FontFitTextView) rootView.findViewById(ResourceIds2.stockmanage_portfolio_management_cost_avg);
		costAvgHeader.setVisibility(android.view.View.VISIBLE);
		totalHeader =  (FontFitTextView) rootView.findViewById(ResourceIds2.stockmanage_portfolio_management_total);

		totalHeader.setVisibility(android.view.View.VISIBLE);

		lastHeader=  (FontFitTextView) rootView.findViewById(ResourceIds2.stockmanage_portfolio_management_last);
		lastHeader.setVisibility(android.view.View.VISIBLE);

		valueHeader =  (FontFitTextView) rootView.findViewById(ResourceIds2.stockmanage_portfolio_management_value);
		valueHeader.setVisibility(android.view.View.VISIBLE);

		gainCashHeader =  (FontFitTextView) rootView.findViewById(ResourceIds2.stockmanage_portfolio_management_gain_cash);
		gainCashHeader.setVisibility(android.view.View.VISIBLE);

		riskCashHeader =  (FontFitTextView) rootView.findViewById(ResourceIds2.stockmanage_portfolio_management_risk_cash);
		riskCashHeader.setVisibility(android.view.View.VISIBLE);

		// Widths are multiples of the q98_text_size dimension. With 12 px, the function column is
		// 108 px in trend mode or 84 px otherwise, the symbol column is 48 px, and the other
		// columns are 54 px.
		if (Quadetec.isTrend()) 
			functionHeader.setLayoutParams(new LinearLayout.LayoutParams(textSize * 9, rowHeight));
		else
			functionHeader.setLayoutParams(new LinearLayout.LayoutParams(textSize * 7, rowHeight));
		
		symbolHeader.setLayoutParams(new LinearLayout.LayoutParams(textSize * 4, rowHeight));
		qtyHeader.setLayoutParams(new LinearLayout.LayoutParams(
				(int) (textSize * 4.5), rowHeight));
		// Both orientation branches set the same widths, so orientation does not change these
		// columns.
		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			costTotalLayout.setLayoutParams(new LinearLayout.LayoutParams(
					(int) (textSize * 4.5), rowHeight));
			lastValueLayout.setLayoutParams(new LinearLayout.LayoutParams(
					(int) (textSize * 4.5), rowHeight));

			costAvgHeader.setLayoutParams(new LinearLayout.LayoutParams(
					(int) (textSize * 4.5), rowHeight));
			totalHeader.setLayoutParams(new LinearLayout.LayoutParams(
					(int) (textSize * 4.5), rowHeight));
			lastHeader.setLayoutParams(new LinearLayout.LayoutParams((int) (textSize * 4.5), rowHeight));
		} else {
			costTotalLayout.setLayoutParams(new LinearLayout.LayoutParams(
					(int) (textSize * 4.5), rowHeight));
			lastValueLayout.setLayoutParams(new LinearLayout.LayoutParams(
					(int) (textSize * 4.5), rowHeight));
			costAvgHeader.setLayoutParams(new LinearLayout.LayoutParams(
					(int) (textSize * 4.5), rowHeight));
			totalHeader.setLayoutParams(new LinearLayout.LayoutParams(
					(int) (textSize * 4.5), rowHeight));
			lastHeader.setLayoutParams(new LinearLayout.LayoutParams((int) (textSize * 4.5), rowHeight));
		}

		gainCashHeader.setGravity(Gravity.CENTER);
		valueHeader.setGravity(Gravity.CENTER);
		lastHeader.setGravity(Gravity.CENTER);
		totalHeader.setGravity(Gravity.CENTER);
		costAvgHeader.setGravity(Gravity.CENTER);
		lastValueLayout.setGravity(Gravity.CENTER);
		costTotalLayout.setGravity(Gravity.CENTER);
		riskCashHeader.setGravity(Gravity.CENTER);
		qtyHeader.setGravity(Gravity.CENTER);
		symbolHeader.setGravity(Gravity.CENTER);

	}

	/**
	 * Reads totalCash_, assests_netValue_, _closePrice_cost, remainder_cash and position_cost as
	 * Double. total_riskration_ may be the string '----', and the other keys are checked against
	 * '----' before any cast. Outside trend mode each value is coloured by sign and prefixed with
	 * '$'; trend mode uses yellow, has no '$', and shows 0.00 as 0.
	 */
	public void setBottomStasticalData(Map data) {
		String DecimalValueAlt = null;
		String keyStrValue;

		double keyDoubleValue = (Double) data.get("totalCash_");
		String keyDoubleValueStr = NumberFormats.formatPrice(Double.valueOf(keyDoubleValue), false);
		DecimalFormat decimalFormat = null;
		// Grouped formats have no minus sign in the negative pattern, so -12345.6 becomes '12,346'
		// and -1234.5 becomes '1,234.50'. The sign survives only in the colour chosen below from
		// the raw value.
		if (!keyDoubleValueStr.equals("----")) {
			if (Quadetec.isTaiwanMarket()) 
				decimalFormat = new DecimalFormat("#,##0;#,##0");
			else {
				if (Math.abs(keyDoubleValue) < 10000) 
					decimalFormat = new DecimalFormat("#,##0.00;#,##0.00");
				else 	
					decimalFormat = new DecimalFormat("#,##0;#,##0");
			}
			
			// Parses formatPrice's output back, so when that output is not '----' it must be a
			// plain number Double.valueOf accepts.
			keyDoubleValueStr = decimalFormat.format(Double.valueOf(keyDoubleValueStr));
		}
		
		if (!Quadetec.isTrend()) {	
			// Text that reads as zero is drawn black whatever the sign of the raw value, so a
			// small nonzero value that rounds to 0 is also black.
			if (keyDoubleValueStr.equals("0") || keyDoubleValueStr.equals("----") ||keyDoubleValueStr.equals("0.00")) {
				textView2.setTextColor(Color.BLACK);
			} else {
				if (keyDoubleValue > 0) 
					textView2.setTextColor(ChartColors.upColor);
				else if (keyDoubleValue < 0)
					textView2.setTextColor(ChartColors.downColor);
			}
		} else 
			textView2.setTextColor(getResources().getColor(ColorResources.earlylearner_price_yellow));
		
		if(Quadetec.isTrend()){
			if(keyDoubleValueStr.equals("0.00"))
				textView2.setText("0");
			else
				textView2.setText(keyDoubleValueStr);}
		else
			textView2.setText("$" + keyDoubleValueStr);
		
		double netValue = (Double) data.get("assests_netValue_");
		String netValueStr = NumberFormats.formatPrice(Double.valueOf(netValue),
						false);
		
		if(!netValueStr.equals("----")){
			if(Quadetec.isTaiwanMarket()){
				decimalFormat = new DecimalFormat("#,##0;#,##0");}
			else{
				if( Math.abs(netValue) < 10000)
					decimalFormat = new DecimalFormat("#,##0.00;#,##0.00");
				else
					decimalFormat = new DecimalFormat("#,##0;#,##0");}
			netValueStr = decimalFormat.format(Double.valueOf(netValueStr));
		}
		
		if(!Quadetec.isTrend()){
		if (netValueStr.equals("0") || netValueStr.equals("----") || netValueStr.equals("0.00")) {

			netValueValue.setTextColor(Color.BLACK);
		} else {
			if (netValue > 0) 
				netValueValue.setTextColor(ChartColors.upColor);
			else
				netValueValue.setTextColor(ChartColors.downColor);
		}
		}
		else{
			netValueValue.setTextColor(getResources().getColor(ColorResources.earlylearner_price_yellow));
			netValuePercentValue.setTextColor(getResources().getColor(ColorResources.earlylearner_price_yellow));
		}

		// df keeps two decimals, but parseDouble followed by String.valueOf drops trailing zeros.
		// A net value of 110000 over cash of 100000 shows '(110.0%)'. A ratio of 0.004 formats to
		// '.00', parses to 0.0 and shows '(0.00%)'.
		DecimalFormat df = new DecimalFormat("##.00");
		if (Quadetec.isTrend()) {
			String total_shortcash_str4;
						
			if (netValueStr.equals("0")||netValueStr.equals("----")|| netValueStr.equals("0.00")||
					keyDoubleValueStr.equals("0")||keyDoubleValueStr.equals("----")|| keyDoubleValueStr.equals("0.00")){
				total_shortcash_str4="(0.00%)";
			}else{
				// net value as a percentage of the total cash
				double temp1=Double.parseDouble(df.format(netValue/keyDoubleValue*100));
				if(temp1==0.0)
					total_shortcash_str4="(0.00%)";
				else
					total_shortcash_str4="("+String.valueOf(temp1)+"%)";
			}
			if (netValueStr.equals("0.00"))
				netValueValue.setText("0");
			else
				netValueValue.setText(netValueStr);
			netValuePercentValue.setText(total_shortcash_str4);

		}else{
			netValueValue.setText("$" + netValueStr);
		}

		// Read as a string first, so '----' can be shown without casting to Double.
		keyStrValue = data.get("total_unrealized_").toString();//未實現
		if(Quadetec.isTrend()){
			unrealizedValue.setTextColor(getResources().getColor(ColorResources.earlylearner_price_yellow));
			unrealizedPercentValue.setTextColor(getResources().getColor(ColorResources.earlylearner_price_yellow));
		}
		if (keyStrValue.equals("----")) {
			if(!Quadetec.isTrend())
			unrealizedValue.setTextColor(Color.BLACK);
			unrealizedValue.setText(keyStrValue);
		}
		else{
		
		keyDoubleValue = (Double) data.get("total_unrealized_");
		DecimalValueAlt = NumberFormats.formatPrice(Double.valueOf(keyDoubleValue), false);		
				
		if(!DecimalValueAlt.equals("----")){
			if(Quadetec.isTaiwanMarket()){
				decimalFormat = new DecimalFormat("#,##0;#,##0");}
			else{
				if( Math.abs(keyDoubleValue) < 10000)
					decimalFormat = new DecimalFormat("#,##0.00;#,##0.00");
				else
					decimalFormat = new DecimalFormat("#,##0;#,##0");}
			DecimalValueAlt = decimalFormat.format(Double.valueOf(DecimalValueAlt));}
		
		if(!Quadetec.isTrend()){
		if (DecimalValueAlt.equals("0") || DecimalValueAlt.equals("----") || DecimalValueAlt.equals("0.00")) {
			unrealizedValue.setTextColor(Color.BLACK);
		} else {
			if (keyDoubleValue > 0) 
				unrealizedValue.setTextColor(ChartColors.upColor);
			else
				unrealizedValue.setTextColor(ChartColors.downColor);
		}
		}
		
if(Quadetec.isTrend()){
			String total_shortcash_str4;

			// The percent is the unrealized total over position_cost, e.g. -2000 over 50000 gives
			// '(-4.0%)'. The listed zero strings on either side fall back to '(0.00%)'.
			String position_cost_str = data.get("position_cost").toString();
			Log.e("jordan", "position_cost_str1"+position_cost_str);
			Log.e("jordan", "total_unrealized_str"+DecimalValueAlt);
			
			if (DecimalValueAlt.equals("0")||DecimalValueAlt.equals("----")||DecimalValueAlt.equals("0.00")
					||position_cost_str.equals("0")||position_cost_str.equals("----")||position_cost_str.equals("0.00")){
					total_shortcash_str4="(0.00%)";
			}else{
				double temp1 = keyDoubleValue/(Double)data.get("position_cost")*100;
					double percent=0;
					// A non-finite quotient formats to text parseDouble rejects, so percent stays
					// 0 in that case.
					try{
						percent=Double.parseDouble(df.format(temp1));
					}catch(Exception e){
						// keep 0 when the formatted value cannot be parsed
					}
					total_shortcash_str4="("+String.valueOf(percent)+"%)";}
		unrealizedPercentValue.setText(total_shortcash_str4);
		if (DecimalValueAlt.equals("0.00"))
			unrealizedValue.setText("0");
		else
			unrealizedValue.setText(DecimalValueAlt);
	}else
		unrealizedValue.setText("$" + DecimalValueAlt);
	}

// In trend mode the market-value total goes to closePriceValue. Outside trend mode the same key
// fills costValue further down.
if(Quadetec.isTrend()){
		keyStrValue = data.get("_closePrice_cost").toString();
		if (Quadetec.isTrend())
		closePriceValue.setTextColor(getResources().getColor(ColorResources.earlylearner_price_yellow));
		if (keyStrValue.equals("----")) {
			closePriceValue.setText(keyStrValue);
			if(!Quadetec.isTrend())
			closePriceValue.setTextColor(Color.BLACK);
		}else{
			keyDoubleValue = (Double) data.get("_closePrice_cost");
			keyDoubleValueStr = String.valueOf(keyDoubleValue);
			if(!keyDoubleValueStr.equals("----")){
				double keyDoubleValueAlt = Double.valueOf(keyDoubleValueStr);
				if(Quadetec.isTaiwanMarket()){
					decimalFormat = new DecimalFormat("#,##0;#,##0");}
				else{
					if( Math.abs(keyDoubleValueAlt) < 10000)
						decimalFormat = new DecimalFormat("#,##0.00;#,##0.00");
					else
						decimalFormat = new DecimalFormat("#,##0;#,##0");}
				keyDoubleValueStr = decimalFormat.format(Double.valueOf(keyDoubleValueStr));}
			if(keyDoubleValueStr.equals("0.00"))
				keyDoubleValueStr="0";
			closePriceValue.setText(keyDoubleValueStr);
		}
}

	// Outside trend mode any nonzero exposure is drawn in the down colour whatever its sign, and
	// the risk-ratio label textView99 takes the same colour.
	keyStrValue = data.get("total_exposeVolume_").toString();//曝險金
	
	if(Quadetec.isTrend()){
		exposeVolumeValue.setTextColor(getResources().getColor(ColorResources.earlylearner_price_yellow));
		textView99.setTextColor(getResources().getColor(ColorResources.earlylearner_price_yellow));
	}
	
	if (keyStrValue.equals("----")) {
		if(!Quadetec.isTrend())
		exposeVolumeValue.setTextColor(Color.BLACK);
		exposeVolumeValue.setText("----");
		if(!Quadetec.isTrend())
		textView99.setTextColor(Color.BLACK);
		textView99.setText("(----)");
	} else {
		keyDoubleValue = (Double) data.get("total_exposeVolume_");
		// Exposure is passed to formatPrice with true, unlike the other totals, before it is
		// regrouped.
		keyDoubleValueStr = NumberFormats.formatPrice(Double.valueOf(keyDoubleValue),true);
		if(!keyDoubleValueStr.equals("----")){
			if(Quadetec.isTaiwanMarket()){
				decimalFormat = new DecimalFormat("#,##0;#,##0");}
			else{
				if( Math.abs(keyDoubleValue) < 10000)
					decimalFormat = new DecimalFormat("#,##0.00;#,##0.00");
				else
					decimalFormat = new DecimalFormat("#,##0;#,##0");}
			keyDoubleValueStr = decimalFormat.format(Double.valueOf(keyDoubleValueStr));}
		
		if(!Quadetec.isTrend()){
		if (keyDoubleValueStr.equals("0")  || keyDoubleValueStr.equals("0.00")) {
			exposeVolumeValue.setTextColor(Color.BLACK);
			textView99.setTextColor(Color.BLACK);
		} else
		{
			exposeVolumeValue.setTextColor(ChartColors.downColor);
			textView99.setTextColor(ChartColors.downColor);
		}}
		
		// total_riskration_ is '----' only on the empty-position path and is then shown as
		// '(0.00%)'. An infinite, NaN or negative ratio is shown as '----'.
		String riskRatioText = data.get("total_riskration_").toString();//風險比
		if (riskRatioText.equals("----")) {
			if (!Quadetec.isTrend()) 
				textView99.setTextColor(Color.BLACK);
			textView99.setText("(0.00%)");
		} else {

			double riskRatio = (Double) data.get("total_riskration_");
			String riskRatioStr = (Double.isInfinite(riskRatio)||Double.isNaN(riskRatio)||riskRatio<0)?"----":NumberFormats.formatPriceText(Double.valueOf(riskRatio).toString(), true);

// In this branch the text is set only outside trend mode, but the colour turns black in both
// modes.
if (riskRatioStr.equals("----")){
	if (!Quadetec.isTrend()) 
				textView99.setText("----");	
	textView99.setTextColor(Color.BLACK);
}else{
	if (riskRatioStr.equals("0.00")) {
				textView99.setText("("+riskRatioStr+"%)");
				if(!Quadetec.isTrend())
				textView99.setTextColor(Color.BLACK);
	}else {
				textView99.setText("("+riskRatioStr+"%)");
				if(!Quadetec.isTrend())
					textView99.setTextColor(ChartColors.downColor);
			}
}
		}
		
		// A '----' exposure amount is displayed as 0.
		if (keyDoubleValueStr.equals("----") )
			exposeVolumeValue.setText("0");
		else {
			if(Quadetec.isTrend()){
				if (keyDoubleValueStr.equals("0.00"))
					keyDoubleValueStr="0";
				exposeVolumeValue.setText(keyDoubleValueStr);}
			else
				exposeVolumeValue.setText("$"+ keyDoubleValueStr);
		}
	}

	// Trend mode only: position_cost goes to textView15, formatted like the other totals.
	if(Quadetec.isTrend()){
		keyStrValue = data.get("position_cost").toString();//目前成本
		if (Quadetec.isTrend())
		textView15.setTextColor(getResources().getColor(ColorResources.earlylearner_price_yellow));
		if (keyStrValue.equals("----")) {
			textView15.setText(keyStrValue);
			if(!Quadetec.isTrend())
			textView15.setTextColor(Color.BLACK);
		} else {
			keyDoubleValue = (Double) data.get("position_cost");
			keyDoubleValueStr = String.valueOf(keyDoubleValue);
			if(!keyDoubleValueStr.equals("----")){
				double keyDoubleValueAlt = Double.valueOf(keyDoubleValueStr);
				if(Quadetec.isTaiwanMarket()){
					decimalFormat = new DecimalFormat("#,##0;#,##0");}
				else{
					if( Math.abs(keyDoubleValue) < 10000)
						decimalFormat = new DecimalFormat("#,##0.00;#,##0.00");
					else
						decimalFormat = new DecimalFormat("#,##0;#,##0");}
				keyDoubleValueStr = decimalFormat.format(Double.valueOf(keyDoubleValueStr));}
			if (Quadetec.isTrend()) {
				if(keyDoubleValueStr.equals("0.00"))
					keyDoubleValueStr="0";
				textView15.setText(keyDoubleValueStr);}
			else
				textView15.setText("$" + keyDoubleValueStr);
		}}
	
// Outside trend mode the market-value total goes to costValue, with a '$' prefix and a colour by
// sign.
if (!Quadetec.isTrend()){
		keyStrValue = data.get("_closePrice_cost").toString();
		
		if(Quadetec.isTrend())
		costValue.setTextColor(getResources().getColor(ColorResources.earlylearner_price_yellow));
		
		if (keyStrValue.equals("----")) {
			if(!Quadetec.isTrend())
			costValue.setTextColor(Color.BLACK);
			costValue.setText(keyStrValue);}
		else{
			keyDoubleValue = (Double) data.get("_closePrice_cost");
			keyDoubleValueStr = String.valueOf(keyDoubleValue);
			if(!keyDoubleValueStr.equals("----")){
				double keyDoubleValueAlt = Double.valueOf(keyDoubleValueStr);
				if(Quadetec.isTaiwanMarket()){
					decimalFormat = new DecimalFormat("#,##0;#,##0");}
				else{
					if( Math.abs(keyDoubleValueAlt) < 10000)
						decimalFormat = new DecimalFormat("#,##0.00;#,##0.00");
					else
						decimalFormat = new DecimalFormat("#,##0;#,##0");}
				keyDoubleValueStr = decimalFormat.format(Double.valueOf(keyDoubleValueStr));}
			costValue.setText("$" + keyDoubleValueStr);
			if (!Quadetec.isTrend()){	
				if (keyDoubleValueStr.equals("0") || keyDoubleValueStr.equals("----") || keyDoubleValueStr.equals("0.00")) {
					costValue.setTextColor(Color.BLACK);
				} else {
					if (keyDoubleValue > 0) 
						costValue.setTextColor(ChartColors.upColor);
					else if (keyDoubleValue < 0)
						costValue.setTextColor(ChartColors.downColor);
				}
			}	
		}}
	
		// remainder_cash is always a Double from loadPortfolio. String.valueOf never yields
		// '----', so the value is always regrouped before it reaches textView6.
		keyDoubleValue = (Double) data.get("remainder_cash");//閒置資金
		keyDoubleValueStr = String.valueOf(keyDoubleValue);
		if(!keyDoubleValueStr.equals("----")){
			double keyDoubleValueAlt = Double.valueOf(keyDoubleValueStr);
			if(Quadetec.isTaiwanMarket()){
				decimalFormat = new DecimalFormat("#,##0;#,##0");}
			else{
				if( Math.abs(keyDoubleValueAlt) < 10000)
					decimalFormat = new DecimalFormat("#,##0.00;#,##0.00");
				else
					decimalFormat = new DecimalFormat("#,##0;#,##0");}
			keyDoubleValueStr = decimalFormat.format(Double.valueOf(keyDoubleValueStr));}
		if(!Quadetec.isTrend()){
		if (keyDoubleValueStr.equals("0") || keyDoubleValueStr.equals("----") || keyDoubleValueStr.equals("0.00")) {
			textView6.setTextColor(Color.BLACK);
		} else {
			if (keyDoubleValue > 0) 
				textView6.setTextColor(ChartColors.upColor);
			else if (keyDoubleValue < 0)
				textView6.setTextColor(ChartColors.downColor);
		}
		}else {
			textView6.setTextColor(getResources().getColor(ColorResources.earlylearner_price_yellow));
		}
		if (Quadetec.isTrend()) {
			if (keyDoubleValueStr.equals("0.00"))
				keyDoubleValueStr="0";
			textView6.setText(keyDoubleValueStr);}
		else
			textView6.setText("$"+ keyDoubleValueStr);
	}

	/**
	 * Binds the header and summary widgets of whichever layout was inflated. The two layouts use
	 * the same ids for different roles: view_textView12 is exposeVolumeValue in trend mode and
	 * costValue otherwise. Fields bound only in the other mode stay null.
	 */
	private void findViews() {
		if (Quadetec.isTrend()) {
		
		// The help and add buttons exist only in the trend layout. moreButton stays null
		// otherwise, which is why its listener is attached under the same check.
		imageButton2 = (Q98ImageMainButton) rootView.findViewById(ResourceIds2.bt_2);
		moreButton = (MainButton) rootView.findViewById(ResourceIds2.bt_3);
		
		imageButton2.setOnClickListener(new HelpPositionClickListener(this));
		}
		// The static headScroll is linked to the list with id mlistview, the same view the
		// constructor casts to HorizontalListView.
		headScroll = (ListViewHeadScroll) rootView.findViewById(ResourceIds2.linearHead);
		headScroll.setListView((ListView) rootView.findViewById(ResourceIds2.mlistview));
		textView1tv = (FontFitTextView) rootView.findViewById(ResourceIds2.view_textView1tv);
		tabButton1 = (Button) rootView.findViewById(ResourceIds2.view_textView1);
		tabButton1.setSelected(true);
		tabButton1.setClickable(true);
		tabButton1.setOnClickListener(new AddOrReduceCashClickListener(this));
		tabButton7 = (MainButton) rootView.findViewById(ResourceIds2.view_textView7);
		tabButton7.setClickable(true);
		tabButton7.setOnClickListener(new AssetChartClickListener(this));
		if (Quadetec.isTrend())
		moreButton.setOnClickListener(new AddPortfolioClickListener(this));

		enterDateHeader = (TextView) rootView.findViewById(ResourceIds2.stockmanage_portfolio_management_EnterDate);
		enterDateHeader.setVisibility(android.view.View.GONE);
		nameHeader =  (FontFitTextView) rootView.findViewById(ResourceIds2.stockmanage_portfolio_management_Name);
		nameHeader.setVisibility(android.view.View.GONE);
		enterPriceHeader =  (FontFitTextView) rootView.findViewById(ResourceIds2.stockmanage_portfolio_management_EnterPrice);
		enterPriceHeader.setVisibility(android.view.View.GONE);
		closePriceHeader =  (FontFitTextView) rootView.findViewById(ResourceIds2.stockmanage_portfolio_management_ClosePrice);
		closePriceHeader.setVisibility(android.view.View.GONE);
		volumeHeader =  (FontFitTextView) rootView.findViewById(ResourceIds2.stockmanage_portfolio_management_Volume);
		volumeHeader.setVisibility(android.view.View.GONE);
		stopPriceHeader =  (FontFitTextView) rootView.findViewById(ResourceIds2.stockmanage_portfolio_management_StopPirce);
		stopPriceHeader.setVisibility(android.view.View.GONE);
		exposeVolumeHeader =  (FontFitTextView) rootView.findViewById(ResourceIds2.stockmanage_portfolio_management_ExposeVolume);
		exposeVolumeHeader.setVisibility(android.view.View.GONE);
		riskRatioHeader =  (FontFitTextView) rootView.findViewById(ResourceIds2.stockmanage_portfolio_management_RiskRation);
		riskRatioHeader.setVisibility(android.view.View.GONE);
		feeHeader =  (FontFitTextView) rootView.findViewById(ResourceIds2.stockmanage_portfolio_management_Fee);
		feeHeader.setVisibility(android.view.View.GONE);
		unrealizedHeader =  (FontFitTextView) rootView.findViewById(ResourceIds2.stockmanage_portfolio_management_Unrealized_gains_loss);
		unrealizedHeader.setVisibility(android.view.View.GONE);
		dealHeader =  (FontFitTextView) rootView.findViewById(ResourceIds2.stockmanage_portfolio_management_Deal);
		dealHeader.setVisibility(android.view.View.GONE);

		functionHeader =  (TextView) rootView.findViewById(ResourceIds2.stockmanage_portfolio_management_function);
		// In the trading-system UI the function and symbol headers take alternative strings.
		if (Quadetec.isTradingSystemUi()) {
			String functionTitle = this.getResources().getString(StringIds.stockmanage_portfolio_management_function1);
			functionHeader.setText(functionTitle);
		}
		functionHeader.setVisibility(android.view.View.VISIBLE);
		
		symbolHeader =  (TextView) rootView.findViewById(ResourceIds2.stockmanage_portfolio_management_symbol);
		if (Quadetec.isTradingSystemUi()) {
			String functionTitle = this.getResources().getString(Q98StringIds.stockmanage_portfolio_management_symbol);
			symbolHeader.setText(functionTitle);
		}
		symbolHeader.setVisibility(android.view.View.VISIBLE);
		
		qtyHeader =  (FontFitTextView) rootView.findViewById(ResourceIds2.stockmanage_portfolio_management_qty);
		qtyHeader.setVisibility(android.view.View.VISIBLE);
		
		costAvgHeader =  (FontFitTextView) rootView.findViewById(ResourceIds2.stockmanage_portfolio_management_cost_avg);
		costAvgHeader.setVisibility(android.view.View.VISIBLE);
		totalHeader =  (FontFitTextView) rootView.findViewById(ResourceIds2.stockmanage_portfolio_management_total);

		totalHeader.setVisibility(android.view.View.VISIBLE);

		lastHeader=  (FontFitTextView) rootView.findViewById(ResourceIds2.stockmanage_portfolio_management_last);
		lastHeader.setVisibility(android.view.View.VISIBLE);

		valueHeader =  (FontFitTextView) rootView.findViewById(ResourceIds2.stockmanage_portfolio_management_value);
		valueHeader.setVisibility(android.view.View.VISIBLE);

		gainCashHeader =  (FontFitTextView) rootView.findViewById(ResourceIds2.stockmanage_portfolio_management_gain_cash);
		gainCashHeader.setVisibility(android.view.View.VISIBLE);

		riskCashView =  (FontFitTextView) rootView.findViewById(ResourceIds2.stockmanage_portfolio_management_risk_cash);
		riskCashView.setVisibility(android.view.View.VISIBLE);
		
		costTotalLayout = (LinearLayout) rootView.findViewById(ResourceIds2.stockmanage_portfolio_management_cost_total);
		costTotalLayout.setVisibility(android.view.View.VISIBLE);
		lastValueLayout = (LinearLayout) rootView.findViewById(ResourceIds2.stockmanage_portfolio_management_last_value);
		lastValueLayout.setVisibility(android.view.View.VISIBLE);

		tabButton1 = (Button) rootView.findViewById(ResourceIds2.view_textView1);
		textView2 = (FontFitTextView) rootView.findViewById(ResourceIds2.view_textView2);
		netValueValue = (FontFitTextView) rootView.findViewById(ResourceIds2.view_textView8);
		textView1tv = (FontFitTextView) rootView.findViewById(ResourceIds2.view_textView1tv);
		
		textView13 = (TextView) rootView.findViewById(ResourceIds2.view_textView13);
		textView13.setSelected(true);
		textView15 = (FontFitTextView) rootView.findViewById(ResourceIds2.view_textView15);	
		if (Quadetec.isTrend()){
			labelTextView14 = (TextView) rootView.findViewById(ResourceIds2.view_textView14);
			closePriceValue = (FontFitTextView) rootView.findViewById(ResourceIds2.view_textView16);
			textView5 = (FontFitTextView) rootView.findViewById(ResourceIds2.view_textView5);
			textView6 = (FontFitTextView) rootView.findViewById(ResourceIds2.view_textView6);
			
			unrealizedCashLabel = (FontFitTextView) rootView.findViewById(ResourceIds2.view_textView11);
			exposeVolumeValue = (FontFitTextView) rootView.findViewById(ResourceIds2.view_textView12);
			netValuePercentValue = (FontFitTextView) rootView.findViewById(ResourceIds2.view_textView8_percient);
			textView2Percent = (FontFitTextView) rootView.findViewById(ResourceIds2.view_textView2_percient);
			
		}else{
			labelTextView11 = (FontFitTextView) rootView.findViewById(ResourceIds2.view_textView11);
			costValue = (FontFitTextView) rootView.findViewById(ResourceIds2.view_textView12);
			textView5 = (FontFitTextView) rootView.findViewById(ResourceIds2.view_textView14);
			textView6 = (FontFitTextView) rootView.findViewById(ResourceIds2.view_textView16);	
			
			unrealizedCashLabel = (FontFitTextView) rootView.findViewById(ResourceIds2.view_textView5);
			exposeVolumeValue = (FontFitTextView) rootView.findViewById(ResourceIds2.view_textView6);
		}
		textView99 = (TextView) rootView.findViewById(ResourceIds2.view_textView99);
		textView99.setVisibility(android.view.View.VISIBLE);
		tabButton7 = (Button) rootView.findViewById(ResourceIds2.view_textView7);
		tabButton7.setSelected(true);
		textView9 = (FontFitTextView) rootView.findViewById(ResourceIds2.view_textView9);
		
		unrealizedValue = (FontFitTextView) rootView.findViewById(ResourceIds2.view_textView10);
		unrealizedPercentValue = (TextView) rootView.findViewById(ResourceIds2.view_textView10_percient);
		
	}

	/**
	 * Static; set from the item-height dimension in each constructor call.
	 */
	public static int getList_column_hight() {
		return listColumnHeight;
	}

	public static ListViewHeadScroll getheadScroll() {
		return headScroll;
	}

	public FontFitTextView getcost_avg() {
		return costAvgHeader;
	}
	public static boolean getisScrolling_position() {
		return isScrolling;
	}

	public static int getfirstVisibleItem() {
		return firstVisibleItem;
	}

	/**
	 * Replays the symbol's records oldest first, by date and then timestamp, and returns the cost
	 * of the short volume still open. Each Short record adds volume × price, and each Cover
	 * removes matched volume at the matched rows' prices. With isOnDate true, only records dated
	 * up to date count. Records of other types are skipped, so with no Short record the result is
	 * 0.
	 */
	public static double calcOpenCost(Context context,
			int portfolioType, String symbol, Boolean isOnDate, int date) {
		TradeDetailStore db = new TradeDetailStore(
				context, "stockmanage_details", portfolioType);
		List shortPositions, data;

		if (isOnDate) { // only the records up to the given date

			data = db.queryOrdered("symbol=? and date <= ?", new String[] {
					symbol, String.valueOf(date) }, "date asc,timestamp asc");

		} else { // all records of the symbol
			data = db.queryOrdered("symbol=?", new String[] { symbol },
					"date asc,timestamp asc");

		}
		shortPositions = new ArrayList();
		int size = data.size();
		double openCost = 0;
		boolean firstLoop = true;
		double openPrice = 0;
		int openVolume = 0;
		// openVolume and openPrice track a volume-weighted average short price: 1000 at 50
		// followed by 1000 at 60 gives 2000 at 55. closeVolume and buyVolumeTotal are running
		// counts. Only openCost is returned.
		int closeVolume = 0, closeVolumeAlt = 0;
		int buyVolumeTotal = 0;
		// if the list is not empty
		if (size > 0) {
			// loop the source list

			for (int i = 0; i < size; i++) {
				TradeRecord data_ = (TradeRecord) data.get(i);

				int buyPositionUnrealizedVolume = data_.getVolume();
				if (Quadetec.isTaiwanMarket()){
					buyPositionUnrealizedVolume = buyPositionUnrealizedVolume*1000;}
				double buyPositionUnrealizedCost = data_.getPrice();
				data_.getTimestamp();
				TradeType type = data_.getType();

				switch (type) {

					case Short://計算放空
						
						// Each Short record is also kept in shortPositions as an open row for
						// later covers to consume.
						shortPositions.add(data_);
							//入場價格*入場數量
							openCost += buyPositionUnrealizedVolume * buyPositionUnrealizedCost;
							buyVolumeTotal += buyPositionUnrealizedVolume;
							if (firstLoop) {
								openVolume = buyPositionUnrealizedVolume;
								openPrice = buyPositionUnrealizedCost;
								firstLoop = false;
								break;
							}	
							openVolume += buyPositionUnrealizedVolume;
							openPrice = (openPrice * (openVolume - buyPositionUnrealizedVolume) + buyPositionUnrealizedCost
											* buyPositionUnrealizedVolume)
									/ openVolume;
						break;
					case Cover://平倉量依序從shortPositions扣除

						// openVolume is floored at 0 when a cover exceeds it.
						if (openVolume >= buyPositionUnrealizedVolume) {
							openVolume -= buyPositionUnrealizedVolume;}
						 else {
							 openVolume = 0;
						} 

						// Rows are sorted with ValueAscComparator before matching, so covers
						// consume rows in that comparator's order rather than in record order.
						if (shortPositions.size() > 1) {
							Collections.sort(shortPositions,new ValueAscComparator());}

						closeVolume += buyPositionUnrealizedVolume;
						closeVolumeAlt += buyPositionUnrealizedVolume;

						// Match the covered volume against shortPositions,
						// starting with the first item
						if (shortPositions.size() > 0) {
							// Both branches below end with break, so only the first row (j = 0) is
							// matched directly. Any excess spills into the inner loop over the
							// rows that follow.
							for (int j = 0, k = shortPositions.size(); j < k; j++) {

								TradeRecordImpl openPosition = (TradeRecordImpl) shortPositions.get(j);
								
								int openPositionUnrealizedVolume = openPosition.getVolume();
								if (Quadetec.isTaiwanMarket()){
									openPositionUnrealizedVolume = openPositionUnrealizedVolume*1000;}
								double openPositionUnrealizedCost = openPosition.getPrice();

								// Here the first row covers the whole volume. A row of 1000 at 50
								// with a cover of 400 removes 400 × 50 = 20000 from openCost and
								// leaves the row at 600. A cover of exactly 1000 removes the row.
								if (openPositionUnrealizedVolume >= buyPositionUnrealizedVolume) {

									int unrealizedNewVolume = openPositionUnrealizedVolume
											- buyPositionUnrealizedVolume;

									
									if (unrealizedNewVolume == 0) {
										
										openCost -= openPositionUnrealizedVolume*openPositionUnrealizedCost;
										
										shortPositions.remove(j);
									
									} else {
										// Update the remaining unit of this row
										// and put it back on shortPositions
										
										openCost -= buyPositionUnrealizedVolume*openPositionUnrealizedCost;
																				
										// Taiwan rows store lots, so shares are divided by 1000
										// before setVolume. The records are the in-memory query
										// results, and no call in this method saves them.
										openPosition
												.setVolume(Quadetec.isTaiwanMarket()? unrealizedNewVolume/1000 : unrealizedNewVolume);
										
										shortPositions.remove(j);// Remove
																	// original
										
										shortPositions.add(j,openPosition);// Re-add
																			// the
																			// remainder
									}
									
									break;
								} else {

									// The current position can't absorb all of
									// the covered units, so the next rows on
									// shortPositions have to be checked

									int volumeRemainder = buyPositionUnrealizedVolume
											- openPositionUnrealizedVolume;

									// The cover exceeds the first row, so that row's whole cost is
									// removed and volumeRemainder is taken from the following
									// rows. With rows 1000 at 50 and 1000 at 60 and a cover of
									// 1500, 50000 is removed first. The remaining 500 then removes
									// 500 × 60 = 30000, leaving openCost at 30000 and that row at
									// 500.
									openCost -= openPositionUnrealizedVolume*openPositionUnrealizedCost;
									
									shortPositions.remove(j);

									// Running sum of the volume of the following
									// rows, used to find the row that changes
									int totalVolumeLoop = 0;

									// l stays 0: every pass removes or replaces the first row
									for (int l = 0; l < shortPositions.size();) {

										TradeRecordImpl accommodatingBuyPosition = (TradeRecordImpl) shortPositions.get(l);
										
										int accommodatingBuyPositionUnrealizedVolume = accommodatingBuyPosition
												.getVolume();
										if (Quadetec.isTaiwanMarket()){
											accommodatingBuyPositionUnrealizedVolume = accommodatingBuyPositionUnrealizedVolume*1000;}
										
										double accommodatingBuyPositionUnrealizedCost = accommodatingBuyPosition
												.getPrice();

										// totalVolumeLoop adds row volumes until it reaches
										// volumeRemainder. If the rows run out first, the
										// uncovered rest changes nothing.
										totalVolumeLoop += accommodatingBuyPositionUnrealizedVolume;
										if (totalVolumeLoop >= volumeRemainder) {

											// This row absorbs the rest of
											// volumeRemainder; check whether it
											// still has units left
											int unrealizedVR = totalVolumeLoop
													- volumeRemainder;

											// unrealizedVR is what is left of this row after the
											// remainder. Only the consumed part, row volume minus
											// unrealizedVR, is costed out.
											if (unrealizedVR == 0) {
												openCost -= accommodatingBuyPositionUnrealizedCost*accommodatingBuyPositionUnrealizedVolume;

												
												shortPositions.remove(l);
											} else {
												openCost -= accommodatingBuyPositionUnrealizedCost*(accommodatingBuyPositionUnrealizedVolume-unrealizedVR);
												
												unrealizedVR= Quadetec.isTaiwanMarket()? unrealizedVR/1000 : unrealizedVR;
												accommodatingBuyPosition
														.setVolume(unrealizedVR);
												shortPositions.remove(l);
												shortPositions.add(l,accommodatingBuyPosition);
											}
											int remainingUnrealizedVolume = accommodatingBuyPositionUnrealizedVolume
													- unrealizedVR;
											
											break;
										} else {// totalVolumeLoop < volumeRemainder
												// remove this row, since it has
												// already been absorbed by the
												// volumeRemainder

											openCost -= accommodatingBuyPositionUnrealizedCost*accommodatingBuyPositionUnrealizedVolume;
											
											shortPositions.remove(l);
										}
									}
									break;
								}
							}
						}
						
						break;
					default:
						break;
				}
			}

		}
		// The result is 0 for an empty record list, because openCost starts at 0.
		return openCost;

	}
}
