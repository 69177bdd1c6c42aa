package com.quadetec.android.quadetec.ui.ta;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.QuadetecFragment;
import com.quadetec.android.quadetec.data.brokerbranch.BrokerBranchCache;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.finance.BarSeries;
import com.quadetec.android.quadetec.data.finance.DataDispatcher;
import com.quadetec.android.quadetec.data.finance.EventListener;
import com.quadetec.android.quadetec.data.format.AppUtil;
import com.quadetec.android.quadetec.data.format.PreferenceStore;
import com.quadetec.android.quadetec.data.format.SecurityType;
import com.quadetec.android.quadetec.data.cache.Period;
import com.quadetec.android.quadetec.data.cache.QuoteCache;
import com.quadetec.android.quadetec.data.news.NewsManager;
import com.quadetec.android.quadetec.data.stock.Commodity;
import com.quadetec.android.quadetec.data.tick.QuoteData;
import com.quadetec.android.quadetec.data.tick.StatusListener;
import com.quadetec.android.quadetec.ui.chart.Chart;
import com.quadetec.android.quadetec.ui.fragment.FragmentTabActivity;
import com.quadetec.android.quadetec.ui.fragment.TabFragment;
import com.quadetec.android.quadetec.ui.fundamental.FundamentalBroker;
import com.quadetec.android.quadetec.ui.util.MainButton;
import com.quadetec.android.quadetec.ui.util.Q98ImageButton;
import com.quadetec.android.resources.DrawableResources;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

/**
 * Chart screen fragment that wires the main chart, three sub charts, date view and toolbars. Views
 * and chart state are static, so every instance shares one set and helpers like updateFirstVisible
 * can run without an instance.
 */
public class ChartActionPanel extends QuadetecFragment 
{

	static public LineSize chartMetrics;
	
	static public trendlinechart trendLineChart;
	
	static public MainButton intervalButtonTop;
	
	private static StockEntry lastStock;
	
	static public ChartFrame chartFrame;
	
	static public DateView dateView;
	
	static public MainContentChart mainChart;
	static public SubChart subChart1;
	static public SubChart subChart2;
	static public SubChart subChart0;
	
	static public ChartScrollView chartScrollView;
	static public CrossInfoView crossInfoView;
	
	static public Period period;
	
	static List barList = new ArrayList<>();
	
	public static boolean branchResetPending = true;
	public static boolean crossEnabled = true;
	
	static protected boolean autoScrolling = false;
	
	public static int rowNum = 2;
	
	static boolean consultancy = false;
	
	public static boolean analysisVisible = false;

	static public int barCount = 0;
	static public int lastVisibleIndex = 0;
	
	public LinearLayout container;
	public ImageView iconView2;
	
	FrameLayout chartContainer;
	
	Q98ImageButton firstToolButton;
	Q98ImageButton secondToolButton;
	Q98ImageButton thirdToolButton;
	Q98ImageButton fourthToolButton;
	ImageButton menuButton;
	
	Activity activity;
	TabFragment tabFragment;
	
	LinearLayout bottomLayout;
	LinearLayout trendBottomLayout;
	
	MainButton buyButton;
	Q98ImageButton alertButton;
	
	private View leftBackground;
	private View background;
	
	StockEntry currentStock;
	TimerTask hideTask;
	String[] labels;
	
	public LinearLayout toolbarContainer;
	
	final String title;
	final String[] titles;
	
	private List originalBars;
	private String country;
	private boolean isIndex;
	private boolean hasWeekly;
	
	Commodity stockInfo;
	Runnable layoutRunnable;
	NewsManager dataLoader;
	private final Runnable refreshRunnable;

	public void applyOrientation() 
	{
		
		DisplayMetrics metrics = new DisplayMetrics();
	    activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
	    int width = metrics.widthPixels;
	    int height = metrics.heightPixels;	    
	    
	    Period character;	    
	    if(TabFragment.portfolioMode == false) {
		    if(TabFragment.intradayMode){
		    	 character = Period.valueOf(
				   			PreferenceStore.getInstance(activity).getIntradayPeriodName()
				   			);
		    }
		    else { 
		    	character = Period.valueOf(
		    			PreferenceStore.getInstance(activity).getDailyPeriodName()
		    			);
		    } 
	    }
	    else{
	    	character = Period.valueOf(PreferenceStore.getInstance(activity).getPeriodNameFor(PortfolioManager.getSelectedSymbol()));
	    }
	    
	    // landscape layout
	    if(width > height)
	    {
	    	FragmentTabActivity.initialized = true;

			hideCross();
	    	
			trendLineChart.setmagbottom(dateView.getHeight());
			
			ChartConstants.orientationMode = 3;
			
			mainChart.updateValueRows(true);
			
			subChart1.updateLabels(true);
			subChart1.show();
			
			subChart1.collapseBottom();
			
			subChart2.hide();
			subChart0.hide();
			subChart1.setValueMarginBottom(subChart2);
			
			mainChart.hasTrendLineChanged();
			
			mainChart.recalculate();
			
			chartFrame.invalidate();
									
			if(tabFragment!=null)
			{
				tabFragment.getView().setVisibility(View.GONE);
			}

			bottomLayout.setVisibility(View.VISIBLE);				

			if (Quadetec.isTrend()) {
				trendBottomLayout.setVisibility(View.VISIBLE);
				bottomLayout.setVisibility(View.GONE);
			}
						
			updateToolButtons();
			if(activity instanceof FragmentTabActivity)
				((FragmentTabActivity)activity).clearButtonTags();
			bottomLayout.setTag("toolbar");
			
			chartContainer.requestLayout();
			updateLandscape(true);
			
			if(trendLineChart!=null)
				trendLineChart.setRedraw(true);
			
			// set alert button
			if(character.isMinute()&& !Quadetec.isFreePeriodAllowed())
				alertButton.setEnabled(false);
			else
				alertButton.setEnabled(true);
			
			// Placed after the toolbar visibility above so gain modes override it and show the
			// title bar instead.
			if (TabFragment.gainMode || TabFragment.gainModeAlt) {
				
					tabFragment.setTitleLayout(2);
					tabFragment.getView().setVisibility(View.VISIBLE);
					
					bottomLayout.setVisibility(View.GONE);	
					trendBottomLayout.setVisibility(View.GONE);
					
					leftBackground.setBackgroundResource(0);
					if (!Quadetec.isTrend())
						background.setBackgroundResource(0);
			}
			
			// Runs after the gain-mode block so compact layout always clears both backgrounds.
			if (TabFragment.compactLayout) {
				leftBackground.setBackgroundResource(0);
				background.setBackgroundResource(0);
			}
			
			if (TabFragment.portfolioMode) {
				applyPortfolioLayout();
			}
	    }

		
		if(TabFragment.portfolioMode == false){
			if ((Quadetec.isTrend()) && !TabFragment.trendCompared)
			{
				Log.e("kevin","steTrendLineMode");	
				
				if (TabFragment.trendLineOn) {
					// Long trend lines (over 60) get 100 bar slots, otherwise 60. Slot width is
					// scroll width / barLimit with a 2 px gap. Example: 600 px / 100 gives a 6.0
					// slot and 4.0 body. Before layout the width is 0, giving a 0 slot and -2
					// body.
					if(TabFragment.trendLength > 60 && TabFragment.trendLineOn)
		           {
		        	   TabFragment.barLimit =100;
		        	   LineSize.Size1.setSize((chartScrollView.getWidth())/100.0f, (chartScrollView.getWidth())/100.0f - 2.0f);
		           }
		           else
		           {
		        	   TabFragment.barLimit = 60;
		        	   LineSize.Size1.setSize((float)chartScrollView.getWidth()/(float)TabFragment.barLimit, (float)chartScrollView.getWidth()/(float)TabFragment.barLimit - 2.0f);
		           }
		           updateQuote(LineSize.Size1, true);
				}
				else {
					TabFragment.barLimit = 60;
					LineSize.Size1.setSize((float)chartScrollView.getWidth()/(float)TabFragment.barLimit, (float)chartScrollView.getWidth()/(float)TabFragment.barLimit - 2.0f);
					updateQuote(LineSize.Size1, true);
				}
			}
				else{
						updateQuote(TabFragment.computeBarWidth(true, MainContentChart.getScrollViewWidth()), true);
				}
		}
		else{
			TabFragment.barLimit = 100;
			LineSize.Size1.setSize((float)chartScrollView.getWidth()/(float)TabFragment.barLimit, (float)chartScrollView.getWidth()/(float)TabFragment.barLimit - 2.0f);
		
			
			updateQuote(LineSize.Size1, true);
			
			// Posted so the layout runnable runs on a later main-loop pass, after the size change
			// above.
			new Handler().post(layoutRunnable);
			
			updateFirstVisible();
		}
		
		// Compare mode 1 shows only the main chart, so all sub charts are hidden.
		if(TabFragment.trendCompared && MainValueView.chartMode == 1){
			mainChart.updateValueRows(true);
			
			subChart1.hide();			
			subChart2.hide();
			subChart0.hide();			
			
			mainChart.isExtended();   

			if(alertButton.isSelected()&& !Quadetec.isFreePeriodAllowed()){ 
				buyButton.setEnabled(false);
				intervalButtonTop.setEnabled(false);
			}
			else{
				buyButton.setEnabled(true);
				intervalButtonTop.setEnabled(true);
				
			}

			// set alert button
			if(character.isMinute()&& !Quadetec.isFreePeriodAllowed())
				alertButton.setEnabled(false);
			else
				alertButton.setEnabled(true);
		}

		// add button for symbols not yet in a portfolio
		if(!PortfolioManager.containsInAnyPortfolio(PortfolioManager.getSelectedSymbol())
				&& !Quadetec.isWarrant())
		{
			if(iconView2!=null)
			{
				if (!Quadetec.isTrend())
					iconView2.setImageResource(DrawableResources.add_portfolio);
				else
					iconView2.setImageResource(DrawableResources.earlylearner_plus_gray);
			}
		}
		// remove button remains for delete
		else
		{
			if(iconView2!=null)
				if (!Quadetec.isTrend())
					iconView2.setImageResource(DrawableResources.q98_portfolioitem_delete);
				else
					iconView2.setImageResource(DrawableResources.earlylearner_trashcan_unpress);
		}
		
		// Saved trend lines are reloaded only for a single, non-portfolio, non-compared chart.
		if(tabFragment.hasSavedTrendLine(PortfolioManager.getSelectedSymbol()) && !TabFragment.portfolioMode && !TabFragment.trendCompared) {
			trendLineChart.loadWatchList();
		}
		
		showTradeSummary();
		
		this.refreshChartLayout();
	}
	
    private void loadCurrentStock()
    {
        PortfolioManager.releaseSelectedSymbol();
        String stockSymbol = PortfolioManager.getSelectedSymbol();
        
        if(!PortfolioManager.itemCache.containsKey(stockSymbol)) 
        	PortfolioManager.setPrimarySymbol(stockSymbol); 
                
        // Previous stock is kept before currentStock is replaced. A symbol missing from the cache
        // yields null, and the sector and stock data below are skipped.
        lastStock = currentStock;
        currentStock = (StockEntry) PortfolioManager.itemCache.get(stockSymbol);
        
        // update stock and sector data
        if(currentStock!=null)
        {
	        country = currentStock.getExchange();
	        
	        stockInfo = Commodity.cacheHolder.lookup(currentStock.getKey());
	        
	        if(stockInfo.getCategory()!= SecurityType.Index && stockInfo.getCategory()!= SecurityType.Future)
	        Commodity.setSectorName(stockInfo.getCode(), stockInfo.getExchange());
	        
	        if(stockInfo!=null && ( stockInfo.getCategory() == SecurityType.Index ||stockInfo.getCategory() == SecurityType.MarketIndex ))
	        	isIndex = true;
	        
	        // Only futures use the "Future" preference keys for sub charts.
	        hasWeekly = stockInfo.getCategory() == SecurityType.Future;
	        
	        if (TabFragment.trendCompared){
	        	String pendingSymbol = PortfolioManager.getPendingSymbol();

	        	// Empty pending symbol: a default is stored as pending. The overlay below still
	        	// uses the value read here.
	        	if (pendingSymbol.length() == 0) {
	        		PortfolioManager.setPendingSymbol(PortfolioManager.getDefaultSymbol(), false);
	        	}
	        	
	        	Chart.overlay[0].symbol = pendingSymbol;
	        	Chart.overlay[0].enabled = true;
	        	
	        	if (!PortfolioManager.itemCache.containsKey(pendingSymbol)) 
	            	PortfolioManager.setPrimarySymbol(pendingSymbol);
	        }
        }        
    }
	
    private void restoreIndicators()
    { 
    	SharedPreferences prefs = getPreferences();
    	
    	if(hasWeekly)
    	{
	    	if(period ==Period.DAILY)
	    	{
		    	// Defaults when nothing is stored: VOL for the first sub chart, RSI for the other
		    	// two.
		    	String savedSub1 = prefs.getString(prefKey("Sub1", "Future"), IndicatorType.VOL.name());
		    	String savedSub2 = prefs.getString(prefKey("Sub2", "Future"), IndicatorType.RSI.name());
		    	String savedSub0 = prefs.getString(prefKey("Sub0", "Future"), IndicatorType.RSI.name());
		    	
		    	
	
		    	// A futures price-difference indicator needs a futures quote symbol. When that
		    	// symbol is empty, a substitute indicator is shown instead.
		    	if( IndicatorType.valueOf(savedSub1).name().equals(IndicatorType.Future_Price_Diff.name()) && AppUtil.getFuturesQuoteSymbol().equals(""))
		    		subChart1.setCurrentIndicator(IndicatorType.valueOf(IndicatorType.AMOUNT_SHARE_SUM.name())); // relay indicator to AMOUNT_SHARE_SUM
		    	else if(TabFragment.gainMode)
		    		subChart1.setCurrentIndicator(IndicatorType.GAIN);
		    	else
		    		subChart1.setCurrentIndicator(IndicatorType.valueOf(savedSub1));
		    	
		    	if( IndicatorType.valueOf(savedSub2).name().equals(IndicatorType.Future_Price_Diff.name()) && AppUtil.getFuturesQuoteSymbol().equals(""))
		    		subChart2.setCurrentIndicator(IndicatorType.valueOf(IndicatorType.Future_THREE_AMOUNT_SHARE_SUM.name()));
		    	else
		    		subChart2.setCurrentIndicator(IndicatorType.valueOf(savedSub2));
		    	
		    	if( IndicatorType.valueOf(savedSub0).name().equals(IndicatorType.Future_Price_Diff.name()) && AppUtil.getFuturesQuoteSymbol().equals(""))
		    		subChart0.setCurrentIndicator(IndicatorType.valueOf(IndicatorType.Future_THREE_AMOUNT_SHARE_SUM.name()));
		    	else
		    		subChart0.setCurrentIndicator(IndicatorType.valueOf(savedSub0));	
	    	}
	    	else
	    	{
	    		if(TabFragment.todayIndexMode)
	    	    {
	    			subChart1.setCurrentIndicator(IndicatorType.valueOf(IndicatorType.Consultancy_TODAYINDEX.name()));
	    			subChart2.setCurrentIndicator(IndicatorType.valueOf(prefs.getString(prefKey("Sub2", "CHUSHK"), IndicatorType.RSI.name())));
	    	    	subChart0.setCurrentIndicator(IndicatorType.valueOf(prefs.getString(prefKey("Sub0", "CHUSHK"), IndicatorType.RSI.name())));
	    	    }
	    		else
	    		{
	    			subChart1.setCurrentIndicator(IndicatorType.valueOf(prefs.getString(prefKey("Sub1", "Future"), IndicatorType.VOL.name()))); 
			    	subChart2.setCurrentIndicator(IndicatorType.valueOf(prefs.getString(prefKey("Sub2", "Future"), IndicatorType.RSI.name())));
			    	subChart0.setCurrentIndicator(IndicatorType.valueOf(prefs.getString(prefKey("Sub0", "Future"), IndicatorType.RSI.name())));	
	    		}
		    		
	    	}
    	}
    	else
    	{    
    		if(TabFragment.gainMode)
    		{
    			subChart1.setCurrentIndicator(IndicatorType.GAIN);
    			subChart2.setCurrentIndicator(IndicatorType.valueOf(prefs.getString(prefKey("Sub2", "CHUSHK"), IndicatorType.RSI.name())));
        		subChart0.setCurrentIndicator(IndicatorType.valueOf(prefs.getString(prefKey("Sub0", "CHUSHK"), IndicatorType.RSI.name())));
    		}
    		else if(!isTaiwan())
    		{
    			subChart1.setCurrentIndicator(IndicatorType.valueOf(prefs.getString(prefKey("Sub1", "CHUSHK"), IndicatorType.VOL.name()))); 
    			subChart2.setCurrentIndicator(IndicatorType.valueOf(prefs.getString(prefKey("Sub2", "CHUSHK"), IndicatorType.RSI.name()))); 
        		subChart0.setCurrentIndicator(IndicatorType.valueOf(prefs.getString(prefKey("Sub0", "CHUSHK"), IndicatorType.RSI.name())));
    		}
    		else
    		{
    			if(TabFragment.decisionMode)
        	    {
        			subChart1.setCurrentIndicator(IndicatorType.valueOf(IndicatorType.Consultancy_DECISION.name()));
        			subChart2.setCurrentIndicator(IndicatorType.valueOf(IndicatorType.Consultancy_TRACE.name()));
        			subChart0.setCurrentIndicator(IndicatorType.valueOf(prefs.getString(prefKey("Sub0", "CHUSHK"), IndicatorType.RSI.name())));
        	    }
        	    else if(TabFragment.extremeMode)
        	    {
        	    	subChart1.setCurrentIndicator(IndicatorType.valueOf(IndicatorType.Consultancy_EXTREME.name())); 
        	    	subChart2.setCurrentIndicator(IndicatorType.valueOf(prefs.getString(prefKey("Sub2", "CHUSHK"), IndicatorType.RSI.name())));
            		subChart0.setCurrentIndicator(IndicatorType.valueOf(prefs.getString(prefKey("Sub0", "CHUSHK"), IndicatorType.RSI.name())));
        	    }
        	    else if(TabFragment.todayIndexMode)
        	    {
        	    	subChart1.setCurrentIndicator(IndicatorType.valueOf(IndicatorType.Consultancy_TODAYINDEX.name()));
        			subChart2.setCurrentIndicator(IndicatorType.valueOf(prefs.getString(prefKey("Sub2", "CHUSHK"), IndicatorType.RSI.name())));
        	    	subChart0.setCurrentIndicator(IndicatorType.valueOf(prefs.getString(prefKey("Sub0", "CHUSHK"), IndicatorType.RSI.name())));
        	    }
        	    else
        	    {
        	    	subChart1.setCurrentIndicator(IndicatorType.valueOf(prefs.getString(prefKey("Sub1", ""), IndicatorType.VOL.name()))); 
        	    	subChart2.setCurrentIndicator(IndicatorType.valueOf(prefs.getString(prefKey("Sub2", ""), IndicatorType.RSI.name()))); 
            		subChart0.setCurrentIndicator(IndicatorType.valueOf(prefs.getString(prefKey("Sub0", ""), IndicatorType.RSI.name())));
        	    }
    		}
    		
    	}
    	// These overrides run after the mode-specific choices, so auto-scroll and then the broker
    	// branch view win for subChart1.
    	if(isAutoScroll())
        	subChart1.setCurrentIndicator(getIndicatorState());
    	
    	if(isSubChartVisible())
    	{
    		subChart1.setCurrentIndicator(IndicatorType.Branch1);
    		
    		// Single-element list holding only the currently selected branch.
    		List brokerBranches = new ArrayList<>();

			brokerBranches.add(BrokerBranchCache.getBranch(FundamentalBroker.selectedBranch));
    		
    		subChart1.setMultiBrokerBranchId(brokerBranches);
    		subChart1.setBrokerId(BrokerBranchCache.getBranch(FundamentalBroker.selectedBranch).getId());
    		
    		subChart1.setBranchReset(true);
    		
    		branchResetPending = true;
    	}
    	
		subChart1.refreshValueView();
		subChart2.refreshValueView();
		subChart0.refreshValueView();
    }
    
    public void restorePreferences()
    {
    	SharedPreferences prefs = getPreferences();
        
        // restore period and size
        if(TabFragment.chartPeriod!=null)
        	this.period = TabFragment.chartPeriod;
        else if(TabFragment.portfolioMode){
        	this.period = Period.valueOf(
        			PreferenceStore.getInstance(activity).getPeriodNameFor(
        					PortfolioManager.getSelectedSymbol()));
        }
        else if(TabFragment.intradayMode){
        	
        	this.period = Period.valueOf(
        			PreferenceStore.getInstance(activity).getIntradayPeriodName()); 
        }
        else{	
        	this.period = Period.valueOf(
        			PreferenceStore.getInstance(activity).getDailyPeriodName());
        }
        
        chartMetrics = LineSize.valueOf(prefs.getString("DateScale", LineSize.MEDIUM.name()));
        
        if(crossEnabled)
        	TabFragment.barLimit = prefs.getInt("barCount", 60);
        
        // An unmeasured scroll view cannot size bars from the saved scale, so the medium scale is
        // used instead.
        if(chartScrollView.getMeasuredWidth()==0)
        	chartMetrics = LineSize.MEDIUM;
        
        // Must follow the period assignment above, since every indicator key includes the period.
        restoreIndicators();

        if(activity instanceof FragmentTabActivity)
        	MainValueView.chartMode = prefs.getInt("trade_compare_position", 0);
        else
        	MainValueView.chartMode = 0;
        
        if(period == Period.DAILY)
	    { 
	    	// Analysis and portfolio views always open daily charts as candlesticks, ignoring the
	    	// saved type.
	    	if(analysisVisible || TabFragment.portfolioMode)
	    	{
	    		mainChart.setChartType(ChartType.CANDLESTICK);
	    	}
	    	else
	    	{
	    		mainChart.setChartType(ChartType.valueOf(prefs.getString(prefKey("ChartType", ""), ChartType.CANDLESTICK.name())));
	    	}
	    }
	    else
	    {
	    	mainChart.setChartType(ChartType.valueOf(prefs.getString(prefKey("ChartType", ""), ChartType.CANDLESTICK.name())));
	    }
        
        if(TabFragment.todayIndexMode)
    	{
        	mainChart.setIndicator(MainIndicatorType.TODAY_INDEX);
    	}
        else
        {
	        if(TabFragment.portfolioMode)
			{
	        	// This key has no period suffix, matching saveIndicatorAction.
	        	mainChart.setIndicatorForMarket(MainIndicatorType.valueOf(prefs.getString("MainChartIndicator_action", MainIndicatorType.DEFAULT.name())));
			}
	        else if(TabFragment.intradayMode)
	    	{
	    		mainChart.setIndicatorForMode(MainIndicatorType.valueOf(prefs.getString(prefKey("MainChartIndicator_action_Load", ""), MainIndicatorType.DEFAULT.name())));
	    	}
	        else
	        {
	        	mainChart.setIndicator(MainIndicatorType.valueOf(prefs.getString(prefKey("MainChartIndicator", ""), MainIndicatorType.MOVING_AVERAGE.name())));
	        }
        }
        
        rowNum = prefs.getInt(prefKey("rownum", ""), 2);
        
        // applyOrientation sets initialized and calls refreshChartLayout itself, so this call
        // covers only the first load.
        if(!FragmentTabActivity.initialized)
        	this.refreshChartLayout();
        
    }
    
    /**
     * Index under the crosshair when it is shown, otherwise the last bar. An empty bar list gives
     * 0.
     */
    public int getCurrentIndex()
    { 
    	if(isCrossShown())
    		return crossInfoView.getIndex();
    	else if(barList.isEmpty())
    		return 0;
    	else
    		return barList.size()-1;
    }
    
    @Override
    public void onPause()
    { 
        super.onPause();
        
        // Listeners are detached before the caches are released and reset, so no callback sees
        // cleared data.
        QuoteCache.addListenerAt(null, 2);
        QuoteData.setStatusListener((StatusListener)null, 2);
        
        // release cache 
    	QuoteCache.releaseAll();
    	        
    	QuoteData.reset();
    	
        BarSeries.setListener((EventListener)null);
        BarSeries.clear();
        DataDispatcher.setCallback(null);
	        
        if(hideTask!=null)
			hideTask.cancel();
        
		QuoteData.stopUpdates();
        
        NewsManager.setListener(null);
        if(dataLoader!=null)
        	dataLoader.reset();
       
        // store preferences
        savePreferences();

        // clear original hist data
        originalBars.clear();
               
        if(analysisVisible)
        	analysisVisible = false;

        // Zoom control is kept in both gain modes.
        if(ZoomControl.isEnabled() && TabFragment.gainMode == false && TabFragment.gainModeAlt == false)
        	ZoomControl.release();
        
        // Lines are saved only for a normal chart with trend-line mode off.
        if(TabFragment.portfolioMode == false && TabFragment.trendLineOn == false)
        	trendLineChart.saveLines();
    }
    
    /**
     * Skipped in auto-scroll, analysis, gain mode or when skipPrefs is set. In those modes the
     * charts hold forced indicators (gain mode puts GAIN on subChart1) that would otherwise
     * overwrite the user's stored choice.
     */
    private void savePreferences()
    {
    	if(isAutoScroll() || analysisVisible)
    		return;
    	
    	if(TabFragment.gainMode)
    		return;
    	
    	if(TabFragment.skipPrefs)
    		return;
    
    	Editor editor = getPreferences().edit();
    	
    	if(!TabFragment.portfolioMode)
    	{
	    	// only change normal period in normal mode
	    	PreferenceStore.getInstance(activity).setDefaultPeriod(period.name());
    	}
    	else
    		PreferenceStore.getInstance(activity).setPeriodFor(PortfolioManager.getSelectedSymbol(), period.name());
    		
    	saveBarCount(editor);
    	saveDateScale(editor);
    	
    	// revert
    	crossEnabled = true;
    	
    	saveRowNum(editor);
    	
    	saveSubIndicator(editor, 0);
    	saveSubIndicator(editor, 1);
    	saveSubIndicator(editor, 2);
    	
    	saveChartType(editor);
    	if(TabFragment.portfolioMode)
    	{
    		saveIndicatorAction(editor);
    	}
    	else if(TabFragment.intradayMode)
    	{
    		saveIndicatorActionLoad(editor);
    	}
    	else
    	{
    		saveIndicator(editor);
    	}
    	
    	// save everything
    	editor.commit();	
    	
    }
    
    /**
     * Builds a preference key from prefix, market tag and period. Every minute period maps to the
     * same "MINUTE" suffix, so all intraday intervals share one saved setting. A null period falls
     * back to the DAILY name. Period must be set before any save or restore, or keys land under
     * the wrong suffix.
     */
    public String prefKey(String prefix, String market)
    { 
    	if(period == null)
    		return prefix+market+Period.DAILY.name();
    	else if(period.isMinute()) 
    		return prefix+market+"MINUTE";
    	else
    		return prefix+market+period.toString();
    }
    
    public void saveRowNum(Editor editor)
    {
    	// restorePreferences reads this key back into rowNum, defaulting to 2.
    	editor.putInt(prefKey("rownum", ""), getPeriodType());
    }

    public int getMaxScrollX()
    { 
    	// Total content width minus visible width. Example: 100 bars at zoom 8 in a 600 px frame
    	// gives 200. The result is negative when all bars fit.
    	int maxX = (int)((barList.size()*getChartZoom())-chartFrame.getWidth());
    	return maxX;
    }
    
    public void saveBarCount(Editor editor)
    {
    	editor.putInt("barCount", TabFragment.barLimit);
    }
    
    public void saveDateScale(Editor editor)
    {
    	if(chartMetrics!=null)
    		editor.putString("DateScale", chartMetrics.name());
    }
    
    public void saveChartType(Editor editor)
    {
    	
    	if(mainChart.getChartType()!=null){
    		editor.putString(prefKey("ChartType", ""), mainChart.getChartType().name());
    	}
    }
    
    public void saveIndicator(Editor editor)
    {
    	if(mainChart.getIndicator()!=null){
    		editor.putString(prefKey("MainChartIndicator", ""), mainChart.getIndicator().name());
    	}
    }
    
    public void saveIndicatorAction(Editor editor)
    {
    	if(mainChart.getIndicator()!=null){
    		editor.putString("MainChartIndicator_action", mainChart.getIndicator().name());
    	}
    }
    
    public void saveIndicatorActionLoad(Editor editor)
    {
    	if(mainChart.getIndicator()!=null){
    		editor.putString(prefKey("MainChartIndicator_action_Load", ""), mainChart.getIndicator().name());
    	}
    }
        
    /**
     * which 0, 1 and 2 map to subChart1 ("Sub1"), subChart2 ("Sub2") and subChart0 ("Sub0").
     * Market tag is "Future" when hasWeekly, "CHUSHK" outside Taiwan and "" for Taiwan. These keys
     * must stay identical to the ones restoreIndicators reads back. A null indicator leaves the
     * stored value untouched.
     */
    public void saveSubIndicator(Editor editor, int which)
    {
    	switch(which)
    	{
    	case 0: 
    		
    		if(hasWeekly)
	    	{
    			if(subChart1.getCurrentIndicator()!=null)
    	    		editor.putString(prefKey("Sub1","Future"), subChart1.getCurrentIndicator().name());
	    	}
	    	else
	    	{	
	    		if(!isTaiwan())
	    		{	
	    			if(subChart1.getCurrentIndicator()!=null)
	    	    		editor.putString(prefKey("Sub1","CHUSHK"), subChart1.getCurrentIndicator().name());
	    		}
	    		else 
	    		{
	    			if(subChart1.getCurrentIndicator()!=null)
	    	    		editor.putString(prefKey("Sub1",""), subChart1.getCurrentIndicator().name());
	    		}
	    	} 
    		break; 
    	case 1:
    		if(hasWeekly)
	    	{
    			if(subChart2.getCurrentIndicator()!=null)
    	    		editor.putString(prefKey("Sub2","Future"), subChart2.getCurrentIndicator().name());
	    	}
	    	else
	    	{
	    		if(!isTaiwan())
	    		{	
	    			if(subChart2.getCurrentIndicator()!=null)
	    	    		editor.putString(prefKey("Sub2","CHUSHK"), subChart2.getCurrentIndicator().name());
	    		}
	    		else
	    		{
	    			if(subChart2.getCurrentIndicator()!=null)
	    	    		editor.putString(prefKey("Sub2",""), subChart2.getCurrentIndicator().name());
	    		}
	    	}
	    	
    		break;
    	case 2: // extra label
    		if(hasWeekly)
	    	{
    			if(subChart0.getCurrentIndicator()!=null)
    	    		editor.putString(prefKey("Sub0","Future"), subChart0.getCurrentIndicator().name());
	    	}
	    	else
	    	{
	    		if(!isTaiwan())
	    		{	
	    			if(subChart0.getCurrentIndicator()!=null)
	    	    		editor.putString(prefKey("Sub0","CHUSHK"), subChart0.getCurrentIndicator().name());
	    		}
	    		else
	    		{
	    			if(subChart0.getCurrentIndicator()!=null)
	    	    		editor.putString(prefKey("Sub0",""), subChart0.getCurrentIndicator().name());
	    		}
	    	}
	    	break;
    	default:
    		break;
    	}
    }
		
	public static void updateFirstVisible()
    { 
    	// Count of bars up to the rightmost visible pixel. Example: scrollX 0, width 600, zoom 10
    	// gives 599/10 + 1 = 60.9, truncated to 60.
    	barCount = (int)((chartScrollView.getScrollX()+chartFrame.getWidth()-1)/getChartZoom()+1.0f);
    }
    
    public static void updateLastVisible()
    { 
    	// Same formula as updateFirstVisible, stored in lastVisibleIndex.
    	lastVisibleIndex = (int)((chartScrollView.getScrollX()+chartFrame.getWidth()-1)/getChartZoom()+1.0f);
    }
	
}
