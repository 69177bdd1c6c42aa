/*
 * Hosts the TabFragment declared in the activity layout and drives it almost entirely through
 * static fields on TabFragment, ChartActionPanel, trendlinechart, IndicatorView and
 * Q98_ActionPlan. onCreate records screen metrics and turns the launch extras into tab indices and
 * mode flags: a "Location" extra, a trend-line-mode extra, or defaults. onResume then binds the
 * selected portfolio symbol to the fragment, picks a compare stock, and relabels and shows or
 * hides the button row by security category, market code and app edition flags. The back key is
 * intercepted for landscape charts and for fundamental broker sub-views. Choosing the
 * online-helper menu item clears and reassigns view tags for the current tab. Because the flags
 * are static, they outlive this activity and carry over into the next launch unless a branch here
 * resets them.
 */
package com.quadetec.android.quadetec.ui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.ResumedActivity;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.news.NewsCache;
import com.quadetec.android.quadetec.data.format.SecurityType;
import com.quadetec.android.quadetec.data.stock.Commodity;
import com.quadetec.android.quadetec.ui.chart.ChartFragment;
import com.quadetec.android.quadetec.ui.chart.ChartOverlay;
import com.quadetec.android.quadetec.ui.chart.RealtimeFragment;
import com.quadetec.android.quadetec.ui.fundamental.FinanceFragment;
import com.quadetec.android.quadetec.ui.fundamental.FundamentalCategory;
import com.quadetec.android.quadetec.ui.fundamental.FinancingFragment;
import com.quadetec.android.quadetec.ui.fundamental.FundamentalBroker;
import com.quadetec.android.quadetec.ui.fundamental.FundamentalFragment;
import com.quadetec.android.quadetec.ui.fundamental.InstitutionalFragment;
import com.quadetec.android.quadetec.ui.ta.ChartActionPanel;
import com.quadetec.android.quadetec.ui.ta.ChartSettings;
import com.quadetec.android.quadetec.ui.ta.IndicatorView;
import com.quadetec.android.quadetec.ui.ta.MainContentChart;
import com.quadetec.android.quadetec.ui.ta.PointSetMode;
import com.quadetec.android.quadetec.ui.ta.TrendParametersActivity;
import com.quadetec.android.quadetec.ui.ta.trendlinechart;
import com.quadetec.android.quadetec.ui.watchlist.Q98_ActionPlan;
import com.quadetec.android.resources.R;

public class FragmentTabActivity extends ResumedActivity
{
    /**
     * Intent extra names checked in onCreate. For all but newHighLowDraw, only the presence of the
     * key matters, not its value. Other screens that launch this activity must use these same
     * constants for the branches to match.
     */
    public static String trendLineModeKey = "trendLineMode";
    public static String fromWatchlistKey = "fromWatchlist";
    public static String newHighLowDrawKey = "newHighLowDraw";
    public static String noPaintEraserCutKey = "noPaintEraserCut";
    public static String landscapeKey = "Landscape";
    
    /**
     * Passed to setTransitionMode in onResume (firstMode) and onPause (secondMode). firstMode is
     * also the only dialog id that onCreateDialog builds.
     */
    private final int firstMode = 1;
    private final int secondMode = 2;
   
	/**
	 * Read only by applyChartMode. While it stays false, main and sub button tags are reassigned
	 * on every call.
	 */
	public static Boolean initialized = false;
	/**
	 * True from onResume until onPause, so other code can tell whether this screen is in the
	 * foreground.
	 */
	public static Boolean resumed3 = false;
	/**
	 * Pixel height and smallest width in dp, captured in onCreate and compared in onResume to
	 * choose the warrant label size.
	 */
	public static int screenHeight;
	public static int smallestScreenWidth;
	
	 /**
	  * Points at the most recently created instance and is cleared in onDestroy, so the static
	  * field does not keep a destroyed activity reachable.
	  */
	 public static Activity currentActivity2;
	
	/**
	 * Reset to false on each onResume.
	 */
	public static boolean fixedFlag=false;
	
	
	public static boolean enabled=true;

    /**
     * The order of the extras checks matters. A "Location" extra wins over trendLineModeKey, and
     * only the Location branch reads the landscape, high/low, value-lock and eraser extras. Flags
     * that a branch does not set keep whatever value an earlier launch left in the static fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Commodity.cacheHolder.get(PortfolioManager.getSelectedSymbol());
        Commodity.cacheHolder.get(PortfolioManager.getSelectedSymbol());
	     // heightPixels is the raw display height in pixels, while smallestScreenWidthDp is in dp.
	     // A typical phone therefore yields 360 and a pixel height such as 1280 or 1920.
	     DisplayMetrics metrics_two = new DisplayMetrics();
	     getWindowManager().getDefaultDisplay().getMetrics(metrics_two);
	     screenHeight=metrics_two.heightPixels;
	     smallestScreenWidth=getResources().getConfiguration().smallestScreenWidthDp;
        
    	// The layout must be inflated before findFragmentById at the next fragment lookup, because
    	// the tab fragment is declared inside this layout.
    	setContentView(R.layout.activity_fragment_tab);
        currentActivity2 = this;
        
        // Extras are null when the activity is started without any, which leads to the outer else
        // branch with default tabs.
        Bundle bundle = getIntent().getExtras();
        
        tabFragment = (TabFragment) getFragmentManager().findFragmentById(R.id.fragment_tab);

        if (bundle != null) {
            if (bundle.containsKey("Location")) {
            	String param = bundle.getString("Location");
            	
            	// The value must look like "main:sub". For example, "2:4" selects main tab 2 and
            	// sub tab 4. A value without a colon throws ArrayIndexOutOfBoundsException, and a
            	// non-numeric part throws NumberFormatException.
            	String[] ints = param.split(":");
            	TabFragment.setMainTab(Integer.parseInt(ints[0]));
            	TabFragment.setSubTab(Integer.parseInt(ints[1]));
            	TabFragment.altPeriodStore = false;
            	IndicatorView.adjustLastBar = false;                
            	trendlinechart.hasTrendData = false;
                // The presence of "SpecialFunction" keeps an existing trend line open. Otherwise
                // it is closed before the flags below are applied.
                if(!bundle.containsKey("SpecialFunction"))
            	     tabFragment.closeTrendLine();
            	// Landscape is set only from "action_isLandscape". When that extra is absent, the
            	// chart action panel's trend line flags are also reset.
            	if (bundle.containsKey("action_isLandscape")) {
        			TabFragment.isLandscape = true;
        		} else {
        			TabFragment.isLandscape = false;
        			ChartActionPanel.resetTrendlineFlags();
        		}
            	// Without the landscape key, every trend flag is switched back on through
            	// Q98_ActionPlan.
            	if (bundle.containsKey(landscapeKey)) {        			
        			TabFragment.landscapeKeyFlag = true;
        		}
        		else {
        			TabFragment.landscapeKeyFlag = false;
        			Q98_ActionPlan.enableAllTrendFlags();
        		}
            	
            	// Presence alone turns highLowMode on and switches point selection to system
            	// support. The boolean value is stored separately, so an extra set to false still
            	// enables highLowMode but with newHighLowDrawValue false.
            	if (bundle.containsKey(newHighLowDrawKey)) {        			
        			ChartActionPanel.pointSetMode = PointSetMode.System_Support;
        			TabFragment.highLowMode = true;
        			TabFragment.newHighLowDrawValue = bundle.getBoolean(newHighLowDrawKey);
        		}
        		else {
        			TabFragment.highLowMode = false;
        			TabFragment.newHighLowDrawValue = false;
        		}
            	
            	// Presence-only flags. Each one is written in both branches, so a previous
            	// launch's value never survives a Location launch.
            	if (bundle.containsKey("valueViewNoClick")) {
        			TabFragment.valuesLocked = true;
        		}
        		else {
        			TabFragment.valuesLocked = false;
        		}
            	
            	if (bundle.containsKey(noPaintEraserCutKey)) {
        			TabFragment.noPaintEraserCutFlag = true;
        		}
            	else {
            		TabFragment.noPaintEraserCutFlag = false;
            	}
            	
            	if (bundle.containsKey(fromWatchlistKey)) {
            		TabFragment.openFromWatchlist = true;
        		}
            	else {
            		TabFragment.openFromWatchlist = false;
            	}
            	
            	// The bar count goes back to 100 on every Location launch. If the trend settings
            	// key is missing, the intraday, daily, weekly and trend-line switches are all
            	// turned off together.
            	TabFragment.trendBarCount = 100;            	            	
            	if (bundle.containsKey(TabFragment.trendSettingsKey)) {            		
            		TabFragment.setTrendLineEnabled(true);
            	} else {
            		TabFragment.setIntradayEnabled(false);
            		TabFragment.setDailyEnabled(false);
            		TabFragment.setWeeklyEnabled(false);
            		TabFragment.setTrendLineEnabled(false);
            	}

            }
            else if (bundle.containsKey(FragmentTabActivity.trendLineModeKey)) {
            	Log.e("trace4", "bundle.containsKey(trendLineMode)");
            	String param = bundle.getString(FragmentTabActivity.trendLineModeKey);
            	
            	String[] ints = param.split(":");
            	TabFragment.setMainTab(1);
            	TabFragment.setSubTab(0);  
            	Q98_ActionPlan.enableAllTrendFlags();
            	
            	// The bar count comes from "TrendLineCount" only when "curfun" is present. If
            	// "curfun" is there but "TrendLineCount" is not, Bundle.getInt returns 0.
            	if (bundle.containsKey("curfun")) {
            		TabFragment.trendBarCount = bundle.getInt("TrendLineCount");
            	} else
            		TabFragment.trendBarCount = 100;
            	
            	// A "LoadDate" string becomes the tracked date and marks trend data as present.
            	// Without it, the chart is told there is none.
            	if (bundle.containsKey("LoadDate")) {
            		trendlinechart.setTrackDate(bundle.getString("LoadDate"));
            		trendlinechart.hasTrendData = true;
            	} else
            		trendlinechart.hasTrendData = false;
            	
            	// "notUpdate" sets IndicatorView.adjustLastBar. This branch and the Location
            	// branch both set it explicitly, so no stale value carries over here.
            	if (bundle.containsKey("notUpdate")) {
            		IndicatorView.adjustLastBar = true;
            	} else
            		IndicatorView.adjustLastBar = false;
            	
            	if (bundle.containsKey(landscapeKey)) {        			
        			TabFragment.landscapeKeyFlag = true;
        		}
        		else {
        			TabFragment.landscapeKeyFlag = false;
        		}
            	
            	if (bundle.containsKey(fromWatchlistKey)) {        			
        			TabFragment.openFromWatchlist = true;
        		}
        		else {
        			TabFragment.openFromWatchlist = false;
        		}
            	
            	// These modes are forced regardless of the extras: trend-line mode on, with
            	// landscape, high/low and value locking all off.
            	ChartActionPanel.trendLineMode = true;
            	TabFragment.highLowMode = false;
            	TabFragment.isLandscape = false;
            	TabFragment.valuesLocked = false;
            	
            	trendlinechart.chartEnabled = true;
            	
            	tabFragment.closeTrendLine();
            	
            	TabFragment.setIntradayEnabled(false);          
            	
            	TabFragment.altPeriodStore = true;     
            	// Runs last in this branch, so its editing defaults are the values left in place
            	// when the chart starts.
            	resetTrendLineState();
            			
				}
            else {            	
            	TabFragment.setMainTab(0); 
            	TabFragment.setSubTab(0);
            	TabFragment.trendBarCount = 100;
            	TabFragment.isLandscape = false;
            	TabFragment.altPeriodStore = false;
            	trendlinechart.hasTrendData = false;
            	TabFragment.noPaintEraserCutFlag = false;
            	Q98_ActionPlan.enableAllTrendFlags();            	
            	
            	TabFragment.setIntradayEnabled(false);
            	tabFragment.closeTrendLine();
            	tabFragment.closeTrendLine();
            }
        } else {
        	TabFragment.setMainTab(0);
        	TabFragment.noPaintEraserCutFlag = false;
        	TabFragment.setSubTab(0);
        	TabFragment.isLandscape = false;
        	TabFragment.altPeriodStore = false;
        	
        	TabFragment.setIntradayEnabled(false);
            tabFragment.closeTrendLine();
        }
    }

    /**
     * Builds a dialog only for id firstMode (1); any other id returns null. The title is
     * TrendParametersActivity.selectedParameter.toString(), so that value must be set before the
     * dialog is requested. The four edit fields are kept on this activity, which is also what the
     * confirm listener receives.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog= null;
        switch(id) {
            case firstMode:
                LayoutInflater inflater = LayoutInflater.from(this);
                View view = inflater.inflate(R.layout.ta_settings_edit, null);
                dailyEdit = (EditText) view.findViewById(R.id.daily_edit);
                weeklyEdit = (EditText) view.findViewById(R.id.weekly_edit);
                monthlyEdit = (EditText) view.findViewById(R.id.monthly_edit);
                minutelyEdit = (EditText) view.findViewById(R.id.minutely_edit);
                dialog = new AlertDialog.Builder(this)
                        .setTitle(TrendParametersActivity.selectedParameter.toString())
                        .setView(view)
                        .setPositiveButton(R.string.ok_btn, new TrendParamsConfirmListener(this))
                        .setNegativeButton(R.string.cancal_btn, null)
                        .create();
                break;
        }

        return dialog;
    }

	/**
	 * Null until dialog 1 has been created for the first time, then they refer to that dialog's
	 * inflated views.
	 */
	EditText dailyEdit;
	EditText weeklyEdit;
	EditText monthlyEdit;
	EditText minutelyEdit;
	/**
	 * Assigned in onCreate from the layout. onResume, onDestroy, onKeyDown's paths and the tag
	 * methods all dereference it without a null check.
	 */
	TabFragment tabFragment;

    /**
     * The transition mode is set before super.onPause, while skipping the transition is requested
     * after it. resumed3 drops to false last.
     */
    @Override
    protected void onPause() {
    	setTransitionMode(secondMode);
        super.onPause();

        setSkipTransition(true);
        resumed3 = false;
    }

	/**
	 * Binds the stock first (activity reference, saved preferences, selected symbol), then sets
	 * visibility in stages where later stages override earlier ones. In order: category matrix,
	 * then Taiwan app, then free edition, then product app, then news edition. The selected symbol
	 * must be in Commodity.cacheHolder, because getName and getCategory are called on the result
	 * directly.
	 */
	@Override
	protected void onResume() {
		setTransitionMode(firstMode);
		super.onResume();
		
		resumed3 = true;


		TabFragment.activityRef = this;
		tabFragment.loadPreferences();
		tabFragment.selectStock(Commodity.cacheHolder.get(
				PortfolioManager.getSelectedSymbol()).getName(),
				PortfolioManager.getSelectedSymbol());

		Commodity cm = Commodity.cacheHolder.get(PortfolioManager.getSelectedSymbol());

		// Warrants get no compare stock. For other securities, a non-empty pending symbol is
		// compared only if it is cached. An empty one is replaced by the default symbol, which is
		// also stored in slot 0 and compared only when cacheHolder contains it.
		if(cm.getCategory()!=SecurityType.Warrant)
		{
			if (!PortfolioManager.getPendingSymbol().equals("")) 
			{
				Commodity c = Commodity.cacheHolder.get(PortfolioManager.getPendingSymbol());
				
				if (c != null) {
					tabFragment.setCompareStock(c.getName(),
							c.getFullCode());
				}
	
			} 
			else 
			{
				PortfolioManager.setPendingSymbol(PortfolioManager.getDefaultSymbol(), false);
				PortfolioManager.setSlotSymbol(0, PortfolioManager.getPendingSymbol());
				
				if (Commodity.cacheHolder.contains(PortfolioManager.getPendingSymbol())) 
				{
					tabFragment.setCompareStock(Commodity.cacheHolder.get(PortfolioManager.getPendingSymbol()).getName(), PortfolioManager.getPendingSymbol());
				}
			}
		}
		
		
        // For warrants in the free edition, four buttons are hidden and the immediate button gets
        // weight 0.38. Label size then depends on the screen. A 360 dp width uses 25, 33 or 50 px
        // for heights up to 960, 1280 or 1920. A width of 600 dp or more uses two-line labels.
        // Anything else uses 21 px. For example, a 360 dp screen that is 2560 px high fails all
        // three height checks and, being under 600 dp, ends in the 21 px branch.
        if(cm.getCategory() == SecurityType.Warrant)
        {	//權證選單顯示調整
        	if (Quadetec.isFreeEdition()) {
    	    	tabFragment.newsButton.setVisibility(View.GONE);
    	        tabFragment.basicText.setVisibility(View.GONE);
    	        tabFragment.bargainChipButton.setVisibility(View.GONE);
    	        tabFragment.technologyButton.setVisibility(View.GONE);
    	        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT,
    	    	    	0.38f);
    	    	tabFragment.immediateButton.setLayoutParams(layoutParams);
        	}
        	if(smallestScreenWidth == 360&&screenHeight<=960)
            {	
            	tabFragment.newsButton.setText("情境試算");
            	tabFragment.newsButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,25);
    	    	tabFragment.newsButton.setPadding(3, 0, 3, 10); 
    	    	tabFragment.basicText.setText("基本資料");
    	    	tabFragment.basicText.setTextSize(TypedValue.COMPLEX_UNIT_PX,25);
    	        tabFragment.basicText.setPadding(3, 0, 3, 10);
    	        tabFragment.bargainChipButton.setText("價值分析");
    	        tabFragment.bargainChipButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,25);
    	        tabFragment.bargainChipButton.setPadding(3, 0, 3, 10);
    	        tabFragment.technologyButton.setText("歷史對照");
    	        tabFragment.technologyButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,25);
    	        tabFragment.technologyButton.setPadding(3, 0, 3, 10);
    	        tabFragment.immediateButton.setText("即時對照");
    	        tabFragment.immediateButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,25);
    	        tabFragment.immediateButton.setPadding(3, 0, 3, 10);
            	
            }
        	else if(smallestScreenWidth == 360&&screenHeight<=1280)
            {
        		tabFragment.newsButton.setText("情境試算");
        		tabFragment.newsButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,33);
    	    	tabFragment.newsButton.setPadding(3, 0, 3, 12); 
    	    	tabFragment.basicText.setText("基本資料");
    	    	tabFragment.basicText.setTextSize(TypedValue.COMPLEX_UNIT_PX,33);
    	        tabFragment.basicText.setPadding(3, 0, 3, 12);
    	        tabFragment.bargainChipButton.setText("價值分析");
    	        tabFragment.bargainChipButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,33);
    	        tabFragment.bargainChipButton.setPadding(3, 0, 3, 12);
    	        tabFragment.technologyButton.setText("歷史對照");
    	        tabFragment.technologyButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,33);
    	        tabFragment.technologyButton.setPadding(3, 0, 3, 12);
    	        tabFragment.immediateButton.setText("即時對照");
    	        tabFragment.immediateButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,33);
    	        tabFragment.immediateButton.setPadding(3, 0, 3, 12);
            	
            }
        	else if(smallestScreenWidth == 360&&screenHeight<=1920)
            {
        		tabFragment.newsButton.setText("情境試算");
        		tabFragment.newsButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,50);
    	    	tabFragment.newsButton.setPadding(3, 0, 3, 20); 
    	    	tabFragment.basicText.setText("基本資料");
    	    	tabFragment.basicText.setTextSize(TypedValue.COMPLEX_UNIT_PX,50);
    	        tabFragment.basicText.setPadding(3, 0, 3, 20);
    	        tabFragment.bargainChipButton.setText("價值分析");
    	        tabFragment.bargainChipButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,50);
    	        tabFragment.bargainChipButton.setPadding(3, 0, 3, 20);
    	        tabFragment.technologyButton.setText("歷史對照");
    	        tabFragment.technologyButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,50);
    	        tabFragment.technologyButton.setPadding(3, 0, 3, 20);
    	        tabFragment.immediateButton.setText("即時對照");
    	        tabFragment.immediateButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,50);
    	        tabFragment.immediateButton.setPadding(3, 0, 3, 20);
            	
            }
        	else if(smallestScreenWidth >=600)
        	
		    {
        		//分二行
        		tabFragment.newsButton.setText("情境\n試算");
		    	// getDimension already returns pixels, so the size is passed as COMPLEX_UNIT_PX to
		    	// keep the dimension from being scaled a second time.
		    	tabFragment.newsButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.q98_warant_title_text_size));
		    	tabFragment.newsButton.setPadding(3, 0, 3, 0); 
		    	tabFragment.basicText.setText("基本\n資料");
		    	tabFragment.basicText.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.q98_warant_title_text_size));
		        tabFragment.basicText.setPadding(3, 0, 3, 0);
		        tabFragment.bargainChipButton.setText("價值\n分析");
		        tabFragment.bargainChipButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.q98_warant_title_text_size));
		        tabFragment.bargainChipButton.setPadding(3, 0, 3, 0);
		        tabFragment.technologyButton.setText("歷史\n對照");
		        tabFragment.technologyButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.q98_warant_title_text_size));
		        tabFragment.technologyButton.setPadding(3, 0, 3, 0);
		        tabFragment.immediateButton.setText("即時\n對照");
		        tabFragment.immediateButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.q98_warant_title_text_size));
		        tabFragment.immediateButton.setPadding(3, 0, 3, 0);
		    }
        	else 
        	{
        		
        		tabFragment.newsButton.setText("情境試算");
		    	tabFragment.newsButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,21);
		    	tabFragment.newsButton.setPadding(3, 0, 3, 10); 
		    	tabFragment.basicText.setText("基本資料");
		    	tabFragment.basicText.setTextSize(TypedValue.COMPLEX_UNIT_PX,21);
		        tabFragment.basicText.setPadding(3, 0, 3, 10);
		        tabFragment.bargainChipButton.setText("價值分析");
		        tabFragment.bargainChipButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,21);
		        tabFragment.bargainChipButton.setPadding(3, 0, 3, 10);
		        tabFragment.technologyButton.setText("歷史對照");
		        tabFragment.technologyButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,21);
		        tabFragment.technologyButton.setPadding(3, 0, 3, 10);
		        tabFragment.immediateButton.setText("即時對照");
		        tabFragment.immediateButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,21);
		        tabFragment.immediateButton.setPadding(3, 0, 3, 10);
		    }
        	
        }
        else
        {	//一般的選單列
        	// Restores what the free-edition warrant branch hides and puts the immediate button
        	// back to weight 1.0. This matters when the selected symbol changes from a warrant to
        	// another security between resumes, since the same fragment views are reused.
        	if (Quadetec.isFreeEdition()) {
        		tabFragment.basicText.setVisibility(View.VISIBLE);
        		tabFragment.bargainChipButton.setVisibility(View.VISIBLE);
        		tabFragment.technologyButton.setVisibility(View.VISIBLE);
        		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT,
        	    	    	1.00f);
        	    	tabFragment.immediateButton.setLayoutParams(layoutParams);
            	}
            	tabFragment.newsButton.setText(getResources().getString(R.string.news));
        		// Non-warrant labels come from string resources and share one dimension size,
        		// again applied as pixels.
        		tabFragment.newsButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.q98_text_size)); 
              tabFragment.basicText.setText(getResources().getString(R.string.basic));
              tabFragment.basicText.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.q98_text_size));
              tabFragment.bargainChipButton.setText(getResources().getString(R.string.bargaing_chip));
              tabFragment.bargainChipButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.q98_text_size));
              tabFragment.technologyButton.setText(getResources().getString(R.string.technology));
              tabFragment.technologyButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.q98_text_size));
              tabFragment.immediateButton.setText(getResources().getString(R.string.immediate));
              tabFragment.immediateButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.q98_text_size));
    	   }    	
        
		// Visibility matrix for the search-warrants and distribute buttons. Non-TW stock: search
		// hidden, distribute shown. TW stock: both shown unless this is the Taiwan app. Future:
		// both hidden. Other TW securities: index types show search only, the rest show both. Any
		// other non-TW security: both hidden.
		if (cm != null) {
			if (cm.getCategory() == SecurityType.Stock) {
				if (!cm.getCode().equals("TW"))
				{//非台灣市場
					tabFragment.searchWarrantsButton.setVisibility(View.GONE);
					tabFragment.distributeButton.setVisibility(View.VISIBLE);
				} 
				else 
				{//台灣市場
					if (Quadetec.isAppTaiwan()) {
						tabFragment.searchWarrantsButton.setVisibility(View.GONE);
						tabFragment.distributeButton.setVisibility(View.VISIBLE);
					}
					else
					{
						tabFragment.searchWarrantsButton.setVisibility(View.VISIBLE);
						tabFragment.distributeButton.setVisibility(View.VISIBLE);
					}
				}
			} else {
				if (cm.getCategory() == SecurityType.Future) {
					tabFragment.searchWarrantsButton.setVisibility(View.GONE);
					tabFragment.distributeButton.setVisibility(View.GONE);
				} 
				else if (cm.getCode().equals("TW")) {
					if (cm.getCategory() == SecurityType.Index
							|| cm.getCategory() == SecurityType.MarketIndex) 
					{
						tabFragment.searchWarrantsButton.setVisibility(View.VISIBLE);
						tabFragment.distributeButton.setVisibility(View.GONE);
					} 
					else 
					{
						tabFragment.searchWarrantsButton.setVisibility(View.VISIBLE);
						tabFragment.distributeButton.setVisibility(View.VISIBLE);
					}
				} 
				else 
				{
					tabFragment.searchWarrantsButton.setVisibility(View.GONE);
					tabFragment.distributeButton.setVisibility(View.GONE);
				}
			}
		}
		
		// Overrides the matrix above for the Taiwan app, whatever the category.
		if(Quadetec.isAppTaiwan())
		{
			tabFragment.searchWarrantsButton.setVisibility(View.GONE);
			tabFragment.distributeButton.setVisibility(View.VISIBLE);
		}
		
		//如果是外匯，隱藏AVL按鈕
		if(cm.getCategory()==SecurityType.Forex)
		{
			tabFragment.avlButton.setVisibility(View.GONE);
			TabFragment.avlFlag=false;
		}
		else
		{
			tabFragment.avlButton.setVisibility(View.VISIBLE);
			TabFragment.avlFlag=getSharedPreferences("tabfragment", Context.MODE_PRIVATE).getBoolean("AVL_flag", false);
		}
		
		// Applied after the Taiwan override, so the free edition hides distribute even in the
		// Taiwan app.
		if (Quadetec.isFreeEdition())
		{
			tabFragment.distributeButton.setVisibility(View.GONE);
		}
		
		fixedFlag=false;
		if(Quadetec.isAppProduct())
			tabFragment.searchWarrantsButton.setVisibility(View.GONE);
		
        // This is the final word on newsButton visibility, and it overrides the GONE set for
        // free-edition warrants above. The news edition asks for the stock's news of today, which
        // its intraday chart marks.
        if(Quadetec.isNewsOnly()) {
        	tabFragment.newsButton.setVisibility(View.VISIBLE);
        	// The portfolio item cached for the selected symbol is cast to StockEntry, so any
        	// other entry type there would throw ClassCastException.
        	NewsCache.requestStockNews((StockEntry) PortfolioManager.itemCache.get(PortfolioManager.getSelectedSymbol()), PortfolioManager.getSelectedSymbol());
        } else
        	tabFragment.newsButton.setVisibility(View.GONE);
  	
	}

	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

		PortfolioManager.setFilteredSymbols(null);
		tabFragment.closeTrendLine();
        
        if(currentActivity2 != null)
            currentActivity2 = null;

    }

    /**
     * For the back key, the checks run in order: landscape, broker loading in the Trend build,
     * finance chart, then fundamental view modes 2 and 3. Paths that return without calling super
     * skip the default back handling in onKeyDown. Every other key goes straight to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if ((keyCode == KeyEvent.KEYCODE_BACK))
        {
        	// In landscape, the chart action panel's task is started instead of leaving the
        	// screen.
        	if(TabFragment.isLandscape) {        		
        		ChartActionPanel.startTask();
        		return false;
        	} else if (Quadetec.isTrend()) {
                // Looks for a visible FinancingFragment tagged "specialFragment1", and only if
                // there is none, a visible InstitutionalFragment tagged "specialFragment2".
                // Whichever is found supplies the broker and receives this activity as its host.
                FragmentManager fm = getFragmentManager();
                Fragment fragment = fm.findFragmentByTag("specialFragment1");
                FundamentalBroker broker = null;

                if (fragment instanceof FinancingFragment && fragment.isVisible()) {
                    FinancingFragment tmpFragment = (FinancingFragment) fragment;
                    FinancingFragment.hostActivity = this;
                    broker = tmpFragment.getBroker();
                } else {
                    fragment = fm.findFragmentByTag("specialFragment2");

                    if (fragment instanceof InstitutionalFragment && fragment.isVisible()) {
                        InstitutionalFragment tmpFragment = (InstitutionalFragment) fragment;
                        InstitutionalFragment.hostActivity = this;
                        broker = tmpFragment.getThreeCorpsBroker();
                    }
                }

                // While a broker is loading, back steps its view: view 5 for loan trading, view 4
                // for the three institutional corps. The key is then consumed by returning true.
                if (broker != null && broker.isLoading()) {
                    if (broker.getLastMode() == FundamentalCategory.Loan_Trading /* 借券賣出 */) {
                        broker.updateBrokerView(5, 0);
                    } else if (broker.getLastMode() == FundamentalCategory.Three_Corps /* 三大法人 */) {
                        broker.updateBrokerView(4, 0);
                    }

                    broker.setFundamental_2_6_2_invisible(false);
                    return true;
                }
            }
        	
        	// On main tab 2, sub tab 4, back first swaps the finance chart for its list. If the
        	// list is already showing, control falls through to the final super call.
        	if(TabFragment.mainTab == 2 && TabFragment.subTab == 4)
        	{
        		if(FinanceFragment.chartContainer.getVisibility() == View.VISIBLE)
        		{
        			FinanceFragment.chartContainer.setVisibility(View.GONE);
        			FinanceFragment.listContainer.setVisibility(View.VISIBLE);
        			return false;
        		}
        	}
        	else if(FundamentalBroker.viewMode == 2 && !FundamentalBroker.isLoaded)
        	{
        		FragmentManager fm = getFragmentManager();
        		Fragment f = fm.findFragmentByTag("specialFragment5");
        	   	if(f instanceof FundamentalFragment && f.isVisible())
		           	{
		           	FundamentalFragment.getBroker().updateBrokerView(8,0);
		           	return false;
		           	}
        	   	else
        	   		return true;
        	}
        	else if(FundamentalBroker.viewMode == 3)
        	{
        		FragmentManager fm = getFragmentManager();
        		Fragment f = fm.findFragmentByTag("specialFragment5");
        	   	if(f instanceof FundamentalFragment  && f.isVisible())
        		   {
        		   FundamentalFragment.getBroker().updateBrokerView(8,1);
        		   return false;
        		   }
        	   	else
        	   		return true;
        	}
            else 
        		return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }
	
	 /**
	  * The chosen item is identified by comparing its title with the online_helper_on string, not
	  * by item id. Tags are applied before super runs, and false is returned in every case.
	  */
	 @Override 
	 public boolean onOptionsItemSelected(MenuItem item) 
     {				
		if(item.getTitle().equals(getResources().getString(R.string.online_helper_on)))
		{
			applyChartMode();
		}
		super.onOptionsItemSelected(item);
		
		return false;	
     }
	
	/**
	 * Tags the top row by category and edition. Warrants get "w_" tags. Other securities get a
	 * "_free" suffix in the free edition and a chip tag chosen by category. For example, a future
	 * in the free edition gets "basic_button_free" and "future_chip_button_free".
	 */
	private void tagMainButtons() {
		Commodity cm = Commodity.cacheHolder.get(PortfolioManager.getSelectedSymbol());
		if (cm.getCategory() == SecurityType.Warrant ) {
            tabFragment.immediateButton.setTag("w_imm_button");
            tabFragment.technologyButton.setTag("w_ta_button");
            tabFragment.basicText.setTag("w_basic_button");
            tabFragment.bargainChipButton.setTag("w_chip_button");
            tabFragment.newsButton.setTag("w_news_button");
            tabFragment.stockName.setTag("w_stock_name");
            
        } else {
        	tabFragment.immediateButton.setTag("imm_button");
            tabFragment.technologyButton.setTag("ta_button");
            if (Quadetec.isFreeEdition()) {
            	tabFragment.basicText.setTag("basic_button_free");
            } else {
            	tabFragment.basicText.setTag("basic_button");
            }//定義basicButton的tag
            if (cm.getCategory() == SecurityType.Future) {
            	if (Quadetec.isFreeEdition()) {
            		tabFragment.bargainChipButton.setTag("future_chip_button_free");
                } else {
                	tabFragment.bargainChipButton.setTag("future_chip_button");
                }
            } else {
            	// Sector membership decides between the "emer_" and plain chip tags. The list is
            	// passed on unchanged.
            	java.util.List sectors = cm.getSectors();
            	if(tabFragment.isInSpecialSector(sectors)) {
            		if (Quadetec.isFreeEdition()) {
                		tabFragment.bargainChipButton.setTag("emer_chip_button_free");
                    } else {
                    	tabFragment.bargainChipButton.setTag("emer_chip_button");
                    }
            	}
            	else {
            		if (Quadetec.isFreeEdition()) {
                		tabFragment.bargainChipButton.setTag("chip_button_free");
                    } else {
                    	tabFragment.bargainChipButton.setTag("chip_button");
                    }
            	}
            }
            
            tabFragment.newsButton.setTag("news_button");
           
            tabFragment.stockName.setTag("stock_name");
            
        }
	}

	/**
	 * Tags the sub-row for the current main and sub tab. The trend buttons on tab 0 are tagged
	 * only for non-warrants, and the compare, zoom, CDP and warrant search tags are added only
	 * when warrantSearchEnabled is true.
	 */
	private void tagSubButtons() {
		Commodity cm = Commodity.cacheHolder.get(PortfolioManager.getSelectedSymbol());
		if (cm.getCategory() != SecurityType.Warrant) {        	
            if(TabFragment.warrantSearchEnabled && TabFragment.mainTab == 0)
            {
                tabFragment.trendTredButton.setTag("tred_button");
                tabFragment.trendDetailButton.setTag("detail_button");
                tabFragment.trendPriceButton.setTag("price_button");
                tabFragment.distributeButton.setTag("distribute_button");
                tabFragment.trendCompareButton.setTag("tred_compard_button");
	            
	            tabFragment.showHighLowButton.setTag("zoom_button");
	            tabFragment.cdpButton.setTag("cdp_button");
                tabFragment.searchWarrantsButton.setTag("search_warrants_button");
                // A symbol already held in any portfolio gets an empty tag on the add icon, so the
                // add button is tagged only when adding is still possible.
                if (PortfolioManager.containsInAnyPortfolio(PortfolioManager.getSelectedSymbol()))
                	tabFragment.addPortfolioIcon.setTag("");
                else
                	tabFragment.addPortfolioIcon.setTag("add_portfolio_button");
                
                if(tabFragment.tredPanel.getVisibility()==View.GONE)
                	tabFragment.tredPanel.setTag("");
                else 
                	tabFragment.tredPanel.setTag("tred_compard");
            }
            else if(!TabFragment.warrantSearchEnabled && TabFragment.mainTab == 0)
            {
            	tabFragment.trendTredButton.setTag("tred_button");
                tabFragment.trendDetailButton.setTag("detail_button");
                tabFragment.trendPriceButton.setTag("price_button");
                tabFragment.distributeButton.setTag("distribute_button");
            }
            
        }
		switch(TabFragment.mainTab) {
		case 0:
			switch(TabFragment.subTab) {
			case 0:
				break;
			}
			break;
		// On tab 1, sub tabs 0 and 1 tag the full chart toolset. Sub tab 4 tags only the period
		// buttons and the field button. Sub tabs 2 and 3 tag nothing.
		case 1:
			switch(TabFragment.subTab) {
			case 0:
			case 1:
				tabFragment.dayChartButton.setTag("daychart");
	            tabFragment.monthChartButton.setTag("monthchart");
	            tabFragment.weekChartButton.setTag("weekchart");
	            tabFragment.cutChartButton.setTag("cutchart");
	            TabFragment.fieldButton.setTag("field");
	            tabFragment.compareToggle.setTag("mutledchart");
	            tabFragment.paintButton.setTag("paint");

	            tabFragment.eraserButton.setTag("easer");
	            tabFragment.zoomInButton.setTag("deduse");
	            tabFragment.reduceButton.setTag("reduse");
	            break;
			case 2:
				break;
			case 3:
				break;
			case 4:
				tabFragment.dayChartButton.setTag("daychart");
		        tabFragment.monthChartButton.setTag("monthchart");
		        tabFragment.weekChartButton.setTag("weekchart");
		        tabFragment.cutChartButton.setTag("cutchart");
		        TabFragment.fieldButton.setTag("field");
				break;
			}
			break;
		// Fundamental tab: revenue and dividend tags get a "_free" suffix in the free edition. The
		// other tags are the same in both editions.
		case 2:
			tabFragment.companyButton.setTag("company");
			if (Quadetec.isFreeEdition()) {
	        	tabFragment.incomeButton.setTag("revenue_free");
				tabFragment.exchangeButton.setTag("dividend_free");
				
				
	        } else {
	        	tabFragment.incomeButton.setTag("revenue");
				tabFragment.exchangeButton.setTag("dividend");
	        }
			tabFragment.epsButton.setTag("eps");
			tabFragment.reportText.setTag("finance");
			tabFragment.dividendsText.setTag("dividend_us");
			break;
		// Chip tab: futures use "future_" tags for inventory, loan and three corps.
		case 3:
			if (cm.getCategory() == SecurityType.Future) {
				tabFragment.inventoryButton.setTag("future_inventory");
				tabFragment.financingButton.setTag("future_loan");
				tabFragment.threeMainButton.setTag("future_three_corp");
				tabFragment.mainButton.setTag("main");
				tabFragment.mainButton.setTag("main_plus");
			} else {
				tabFragment.inventoryButton.setTag("inventory");
				tabFragment.financingButton.setTag("loan");
				tabFragment.threeMainButton.setTag("three_corp");
				tabFragment.mainButton.setTag("main");
				tabFragment.mainButton.setTag("main_plus");
			}
			// The warrant analysis area is tagged only while visible.
			if(tabFragment.layoutWarrantAnalysis.getVisibility()==View.GONE)
            	tabFragment.layoutWarrantAnalysis.setTag("");
            else
            	tabFragment.layoutWarrantAnalysis.setTag("warranthsitoryarea");
			
			
			// Runs after the tags are assigned, so any chip button that is GONE ends with an empty
			// tag.
			if(tabFragment.inventoryButton.getVisibility()==View.GONE)
            	tabFragment.inventoryButton.setTag("");
			if(tabFragment.financingButton.getVisibility()==View.GONE)
            	tabFragment.financingButton.setTag("");
			if(tabFragment.threeMainButton.getVisibility()==View.GONE)
            	tabFragment.threeMainButton.setTag("");
			if(tabFragment.mainButton.getVisibility()==View.GONE)
            	tabFragment.mainButton.setTag("");
			if(tabFragment.mainButton.getVisibility()==View.GONE)
            	tabFragment.mainButton.setTag("");
			break;
		case 4:
			switch(TabFragment.subTab) {
			case 0:
				break;
			}
			break;
		}
	}
	
	
	
	/**
	 * Resets every tag touched by the two tag methods to the empty string, then clears tags held
	 * by the chart, realtime, overlay, action panel and finance classes. The add-portfolio icon is
	 * cleared only in the Trend build.
	 */
	public void clearButtonTags() {
		tabFragment.trendCompareButton.setTag("");
		tabFragment.tredPanel.setTag("");
		tabFragment.showHighLowButton.setTag("");
		tabFragment.cdpButton.setTag("");
		tabFragment.searchWarrantsButton.setTag("");
		if (Quadetec.isTrend())
			tabFragment.addPortfolioIcon.setTag("");
		tabFragment.trendTredButton.setTag("");
        tabFragment.trendDetailButton.setTag("");
        tabFragment.trendPriceButton.setTag("");
        tabFragment.distributeButton.setTag("");
        tabFragment.dayChartButton.setTag("");
        tabFragment.monthChartButton.setTag("");
        tabFragment.weekChartButton.setTag("");
        tabFragment.cutChartButton.setTag("");
        TabFragment.fieldButton.setTag("");
        tabFragment.compareToggle.setTag("");
        tabFragment.paintButton.setTag("");
        tabFragment.eraserButton.setTag("");
        tabFragment.zoomInButton.setTag("");
        tabFragment.reduceButton.setTag("");

        tabFragment.layoutWarrantAnalysis.setTag("");

        tabFragment.companyButton.setTag("");
        tabFragment.incomeButton.setTag("");
		tabFragment.exchangeButton.setTag("");  
		tabFragment.epsButton.setTag("");
		tabFragment.reportText.setTag("");
        tabFragment.inventoryButton.setTag("");
        tabFragment.financingButton.setTag("");
        tabFragment.threeMainButton.setTag("");
        tabFragment.mainButton.setTag("");
        tabFragment.mainButton.setTag("");

        tabFragment.immediateButton.setTag("");
        tabFragment.technologyButton.setTag("");
        tabFragment.basicText.setTag("");
        tabFragment.bargainChipButton.setTag("");
        tabFragment.newsButton.setTag("");
        tabFragment.stockName.setTag("");
        tabFragment.dividendsText.setTag("");

        ChartFragment.resetState();
        RealtimeFragment.clearInfoTag();
        ChartOverlay.clearOverlay();
        ChartActionPanel.clearViewTags();
        FinanceFragment.clearColumnTags();
	}
	
	/**
	 * Clears all tags first so that nothing from a previously viewed tab lingers, then retags
	 * while initialized is false. After that, it refreshes helpers for the current tab. Warrants
	 * skip every tab. Tab 0 picks its helper by lastBasicTab 0 to 3. Tab 1, sub tabs 0 and 2, tag
	 * the visible chart panel views.
	 */
	private void applyChartMode() {
		clearButtonTags();
		if (!initialized) {
			tagMainButtons();
			tagSubButtons();
		}

		Commodity cm = Commodity.cacheHolder.get(PortfolioManager.getSelectedSymbol());
		
		switch(TabFragment.mainTab) {
		case 0:	//TREND
			if (cm.getCategory() == SecurityType.Warrant ) {
				break;
			} else {
				switch(TabFragment.lastBasicTab) {
				case 0:
					if (cm.getCategory() != SecurityType.Warrant ) {
						ChartFragment.refreshState();
					}
					break;
				case 1:
					if (cm.getCategory() != SecurityType.Warrant ) {
						RealtimeFragment.setInfoTag();
					}
					break;
				case 2:
					if (cm.getCategory() != SecurityType.Warrant ) {
						ChartOverlay.showOverlay();
					}
					break;
				case 3:
					if (cm.getCategory() != SecurityType.Warrant ) {
						ChartOverlay.showOverlayAlt();
					}
					break;
				}
			}
			break;
		case 1: //技術分析
			if (cm.getCategory() == SecurityType.Warrant ) {
				break;
			} else {
				switch(TabFragment.subTab) {
				case 0:
					ChartActionPanel.tagVisibleViews();
					break;
				case 1:
					if (tabFragment.overlayFragment != null) {

					}
					break;
				case 2:
					ChartActionPanel.tagVisibleViews();
					break;
				case 3:
					break;
				case 4:
					if (TabFragment.pendingMode == 0) {

					
					}
					break;
				}
			}
			break;
		case 2: //基本分析
			if (cm.getCategory() == SecurityType.Warrant ) {
				break;
			}
			switch(TabFragment.subTab) {
			case 0:
				break;
			case 1:
				break;
			case 2:
				break;
			case 3:
				break;
			case 4:
				((FinanceFragment) tabFragment.financeFragment).reloadData();
				break;
			case 5:
				break;
			}
			break;
		case 3: //籌碼分析
			if (cm.getCategory() == SecurityType.Warrant ) {
				break;
			} else {
				switch(TabFragment.subTab) {
				case 0:
					if (cm.getCategory() == SecurityType.Future) {
					}
					break;
				case 1:
					if (cm.getCategory() == SecurityType.Future) {
					}
					break;
				case 2:
					if (cm.getCategory() == SecurityType.Future) {
					}
					break;
				case 3:
					break;
				case 4:
					break;
				case 5:
					break;
				case 6:
					if (tabFragment.stockId != null) {
					}
					break;
				}
			}
			break;
			
		case 4:
			if (cm.getCategory() == SecurityType.Warrant ) {
				break;
			} else {
				switch(TabFragment.subTab) {
				
				case 0:
					break;
				}
			}
			break;
			
		default:
			break;
		}
	}
	
	/**
	 * Called only from the trend-line-mode branch of onCreate. It leaves drawing on, editing and
	 * auto scroll off, the high/low scale off, and the point set mode at index 1.
	 */
	private void resetTrendLineState() {
		trendlinechart.editMode = false;
        trendlinechart.drawMode = true;
        trendlinechart.autoScroll = false;
        MainContentChart.useHighLowScale = false;
        ChartActionPanel.pointSetMode = PointSetMode.fromIndex(1);
	}
}
