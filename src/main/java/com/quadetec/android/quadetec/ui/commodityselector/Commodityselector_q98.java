/*
 * Runs a screen for picking one commodity, either by stepping from a market through group buttons,
 * sector grids or spinners down to a commodity grid, or by typing a code or name into a search
 * box. The launch extra "mode" decides the starting layout (currentMode) and what a pick does in
 * onCommodityChosen: select a symbol and finish, return it in the result, or open the tab
 * activity, while separate methods add a symbol to or remove it from a portfolio group. Browsing
 * runs refreshSecondFloorButtons, then refreshSectorGrid, refreshSubSectorGrid and
 * refreshSubSectorSpinner, each level clamping its saved position and passing the chosen ID to
 * updateGroupSelection, requestCommodityData and refreshCommodityGrid. Search goes through
 * startSearchTask and searchCommodity, which ask the server once per text and use a local search
 * task for repeats. The market and position fields are restored by loadPreferences in most modes
 * and saved in onPause.
 */
package com.quadetec.android.quadetec.ui.commodityselector;

import com.quadetec.android.q98.Q98StringIds;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.client.Client;
import com.quadetec.android.quadetec.data.client.RequestSender;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.company.StringCallback;
import com.quadetec.android.quadetec.data.format.AppSettings;
import com.quadetec.android.quadetec.data.format.AppUtil;
import com.quadetec.android.quadetec.data.format.SecurityType;
import com.quadetec.android.quadetec.data.stock.Commodity;
import com.quadetec.android.quadetec.data.stock.CommodityBatchRequest;
import com.quadetec.android.quadetec.data.stock.CommodityCallback;
import com.quadetec.android.quadetec.data.stock.CommodityListCallback;
import com.quadetec.android.quadetec.data.stock.CommodityQueryRequest;
import com.quadetec.android.quadetec.data.stock.MarketId;
import com.quadetec.android.quadetec.data.stock.Sector;
import com.quadetec.android.quadetec.ui.Q98.util.ParentActivity;
import com.quadetec.android.quadetec.ui.fragment.FragmentTabActivity;
import com.quadetec.android.quadetec.ui.fragment.TabFragment;
import com.quadetec.android.quadetec.ui.util.CustomDialogBuilder;
import com.quadetec.android.quadetec.ui.util.FakeSpinnerButton;
import com.quadetec.android.quadetec.ui.util.MainButton;
import com.quadetec.android.quadetec.ui.util.SecondFloorButton;
import com.quadetec.android.quadetec.ui.util.ToastUtil;
import com.quadetec.android.quadetec.ui.watchlist.WiselyNotifySetting;
import com.quadetec.android.resources.DrawableResources;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds2;
import com.quadetec.android.resources.StringIds;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Helper classes used here without an import, such as the adapters, listeners, callbacks and
 * runnables, live in this same package and so can reach the package-private fields and methods;
 * treat those as shared with them when renaming or changing their meaning.
 */
public class Commodityselector_q98 extends ParentActivity {

	private TableRow tableRowCommodityChange; //tr_commoditychange
	private TableRow tableRowCommodityOptions;
	private TableRow tableRowPortfolioGroup;//tr_portfoliogroup
	LinearLayout sectorArea;
	LinearLayout marketArea;
	private TextView titleView;
	TextView g_count;
	private HorizontalScrollView groupScrollView;
	private HorizontalScrollView groupScrollView1;
	GridView sectorGrid;
	private GridView commodityGrid;
	GridView sectorGrid1;
	CommodityGridAdapter sectorAdapter;
	SecondaryGridAdapter sectorAdapter1;
	CommodityPickAdapter commodityAdapter;
	SecondFloorButton[] secondFloorButtons;
	FakeSpinnerButton portfolioGroupSpinner;
	FakeSpinnerButton addPortfolioGroupSpinner;
	private LinearLayout linear_countmsg;
	private LinearLayout groupContainer;
	private LinearLayout groupContainer1;
	/**
	 * Layout mode, separate from mode itself, chosen from the launch mode and saved preferences.
	 * updateViewVisibility handles 0 to 5: 0 and 3 show the group and sector browser, 1, 4 and 5
	 * show the search box with an empty grid, 2 shows the portfolio spinner, and 3 and 4 also show
	 * the portfolio row and item count.
	 */
	int currentMode;
	InputMethodManager imm;
	FakeSpinnerButton marketSpinner, sectorSpinner;
	RelativeLayout sectorLayout;
	TextView resultView;
	private int lastResultCode;
	ProgressBar progressBar;
	private DisplayMetrics displayMetrics;
	private LinearLayout bottomBarLayout;
	private TextView priceLabelView;
	private TextView changeLabelView;
	CommoditySearchTask searchTask;
	private LinearLayout groupLayout;
	private MainButton wanButton;
	private MainButton chinaButton;
	private MainButton hongKongButton;
	private MainButton usaButton;
	private MainButton otherButton;
	private MainButton searchButton;
	private MainButton settingsButton;
	clearableEditText searchInput;
	String searchText = "";
	/**
	 * These hold sector IDs, not positions: currentGroupId is the parent whose children fill the
	 * first sector grid, currentSectorId the entry chosen there, sectorId the China sub-sector
	 * whose children fill the second spinner, and selectedSuperId the ID whose commodities were
	 * last requested. They are boxed and compared through intValue.
	 */
	Integer currentGroupId = 0, currentSectorId = 0, sectorId = 0, selectedSuperId = 0;
	/**
	 * Working lists of Sector objects rebuilt on each refresh: visibleCommodities backs the group
	 * buttons, groupCommodities the first sector grid, subSectorCommodities the second level and
	 * sectorCommodities the third. onCreate replaces the nulls with empty lists before any refresh
	 * calls clear on them.
	 */
	List groupCommodities = null, subSectorCommodities = null,
			sectorCommodities = null, visibleCommodities = null;
	/**
	 * Search texts already sent to the server; searchCommodity runs only the local search task
	 * when one of them is typed again.
	 */
	private List searchedTexts = new ArrayList();
	public boolean isSearchMode = false;
	/**
	 * Saved positions at each browse level. marketIndex follows the button order in
	 * updateMarketSelection: 0 Taiwan, 1 China, 2 Hong Kong, 3 USA, 4 the other button, which
	 * refreshCommodityGrid fills from a portfolio. The other four pick entries in the group
	 * buttons, first sector grid, second level and third spinner, and fall back to 0 whenever they
	 * pass the end of their list.
	 */
	int marketIndex = 0, groupIndex = 0, sectorIndex = 0, sectorIndex1 = 0,
			sectorIndex2 = 0;
	/**
	 * refreshPortfolioGroups fills this with portfolio names, and the portfolio spinners take
	 * their captions from it by position.
	 */
	ArrayList selectedCommodityNames = new ArrayList();
	/**
	 * Position in PortfolioManager.portfolios used by the main portfolio spinner and by market 4
	 * in refreshCommodityGrid; restored from preferences.
	 */
	int portfolioGroupIndex = 0;
	/**
	 * Launch mode from the intent extra of the same key, left at 0 when the intent has no extras;
	 * applyModeSettings, onCommodityChosen and the visibility filters all branch on it.
	 */
	int mode=0;
	private String helpFileName="";
	/**
	 * Length cap applied to the search box through an InputFilter in onCreate.
	 */
	private int maxInputLength=18;
	private StringCallback portfolioListener = new PortfolioChangeListener(this);
	/**
	 * TextWatcher for the 'autocomplete' search UI widget.
	 */
	TextWatcher searchWatcher=new SelectorSearchTextWatcher(this);
	DialogInterface.OnClickListener clickListener1 = new DialogDismissListener(this);
	DialogInterface.OnClickListener clickListener2 = new DialogDismissListener(this);
	DialogInterface.OnClickListener clickListener3 = new DialogDismissListener(this);
	DialogInterface.OnClickListener negativeClickListener = new DialogDismissListener(this);
	// Super IDs whose commodity lists have already been requested
	List commodityCodes = new ArrayList();
	/**
	 * The callback instances built with false are the ones requestCommodityData registers while
	 * browsing; the pair built with true below are registered by searchCommodity, and each
	 * registration replaces the other pair on Commodity.
	 */
	private final CommodityListCallback commodityListCallback = new SectorDataCallback(this, false);
	private final CommodityCallback commodityCallback = new SectorDataCallback(this, false);
	Runnable refreshTask = new SelectorRefreshRunnable(this);
	/**
	 * Super ID whose symbols were last loaded into the commodity grid; refreshCommodityGrid skips
	 * the reload while selectedSuperId still equals it, and refreshSecondFloorButtons resets it to
	 * 0 so the next browse load always happens.
	 */
	int lastSectorId = 0;
	private View.OnTouchListener touchListener = new SelectorSearchTouchListener(this);
	// Forces the next group selection to count as a change
	boolean forceRefresh = false;
	private final CommodityCallback commodityCallback1 = new SectorDataCallback(this, true);
	/*
	 * It is a callback when retrieve commodity list completed. To get the
	 * latest commodity list, update UI
	 */
	private final CommodityListCallback commodityListCallback1 = new SectorDataCallback(this, true);
	final Runnable updateRunnable = new SelectorUpdateRunnable(this);
	private View.OnClickListener searchClickListener = new SelectorSearchClickListener(this);

    /**
     * The layout is chosen before any findViewById, since every lookup below depends on it. The
     * mode extra is read before the title is set because mode 15 replaces the title.
     */
    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
    
        // The trend edition uses its own layout and, on the China market, starts with isSearchMode
        // set, which refreshSectorGrid and refreshSubSectorGrid read.
        if(Quadetec.isTrend()){
        	if(Quadetec.isChinaMarket()){
        		isSearchMode=true;
        	}
        	setContentView(LayoutIds.commodityselector_trend);
        }else{
        	 setContentView(LayoutIds.commodityselector_q98);
        }
        
 		displayMetrics = new DisplayMetrics();
 		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
 		
 		Bundle extras = getIntent().getExtras();		
 		if(extras!=null)
 			mode = extras.getInt("mode");

        // look up all the GUI items we'll need later

        titleView = (TextView) findViewById(ResourceIds2.tv_title);
		// A following mode 15 check can still overwrite this title.
		if (TabFragment.trendCompared) {
			titleView.setText(this.getResources().getString(Q98StringIds.double_commodity_selector_q98));
		}
        if(mode==15){
        	titleView.setText(this.getResources().getString(StringIds.commodityselector_search));
        }
        wanButton = (MainButton) findViewById(ResourceIds2.bt_tw);
        chinaButton = (MainButton) findViewById(ResourceIds2.bt_ch);
        hongKongButton = (MainButton) findViewById(ResourceIds2.bt_hk);
        usaButton = (MainButton) findViewById(ResourceIds2.bt_us);
        otherButton=(MainButton)findViewById(ResourceIds2.bt_other);
        searchButton = (MainButton) findViewById(ResourceIds2.bt_search);
        resultView=(TextView)findViewById(ResourceIds2.tv_showrwsult);
        marketSpinner = (FakeSpinnerButton)findViewById(ResourceIds2.spinner1);
        sectorSpinner = (FakeSpinnerButton)findViewById(ResourceIds2.spinner2);
        sectorLayout= (RelativeLayout)findViewById(ResourceIds2.RelativeLayout1);
        searchInput = (clearableEditText) findViewById(ResourceIds2.autocompletetv);
        tableRowCommodityChange=(TableRow)findViewById(ResourceIds2.tr_commoditychange);
        marketArea=(LinearLayout)findViewById(ResourceIds2.tableRow2);
        sectorArea=(LinearLayout)findViewById(ResourceIds2.LinearLayout1);
        tableRowCommodityOptions=(TableRow) findViewById(ResourceIds2.tableRow5);
        groupScrollView = (HorizontalScrollView)findViewById(ResourceIds2.hsview1);
        groupScrollView1 = (HorizontalScrollView)findViewById(ResourceIds2.hsview2);
        groupContainer = (LinearLayout)findViewById(ResourceIds2.Linear_group);
        groupContainer1=(LinearLayout)findViewById(ResourceIds2.Linear_group1);
        sectorGrid = (GridView)findViewById(ResourceIds2.gv_sector);
        sectorGrid1 = (GridView) findViewById(ResourceIds2.GridView01);
        commodityGrid= (GridView) findViewById(ResourceIds2.gv_commodity);
        progressBar= (ProgressBar) findViewById(ResourceIds2.progressBar1);
        
        settingsButton = (MainButton) findViewById(ResourceIds2.bt_setecorchg);
        portfolioGroupSpinner = (FakeSpinnerButton)findViewById(ResourceIds2.sp_Portfoliogroup);
        groupLayout=(LinearLayout)findViewById(ResourceIds2.linear_search);
        bottomBarLayout = (LinearLayout) findViewById(ResourceIds2.ll1);
        priceLabelView = (TextView)findViewById(ResourceIds2.textView6);
        changeLabelView = (TextView)findViewById(ResourceIds2.textView7);
        
        addPortfolioGroupSpinner = (FakeSpinnerButton)findViewById(ResourceIds2.sp_addportfoliogroup);
        tableRowPortfolioGroup =(TableRow)findViewById(ResourceIds2.tr_portfoliogroup);
        tableRowCommodityChange =(TableRow)findViewById(ResourceIds2.tr_commoditychange);
        linear_countmsg =(LinearLayout)findViewById(ResourceIds2.linear_countmsg);
        g_count = (TextView)findViewById(ResourceIds2.tv_count);

        // Market button captions
        wanButton.setText(this.getResources().getString(Q98StringIds.taiwan));
        chinaButton.setText(this.getResources().getString(StringIds.china));
        hongKongButton.setText(this.getResources().getString(Q98StringIds.hongkong));
        usaButton.setText(this.getResources().getString(Q98StringIds.usa));

        // Created here because the refresh methods call clear on these lists and would otherwise
        // meet null.
        visibleCommodities = new ArrayList();
		groupCommodities = new ArrayList();
		subSectorCommodities = new ArrayList();
		sectorCommodities = new ArrayList();
		searchInput.setHint(this.getResources().getString(StringIds.insert_code_or_name));
		searchInput.setSingleLine();
		searchInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxInputLength)});
		// Starts as RESULT_OK; onCommodityChosen switches it to 1 before any setResult call.
		lastResultCode = RESULT_OK;
		
		// One listener class serves all five market buttons and the settings button, each with its
		// own instance.
		wanButton.setOnClickListener(new MarketClickListener(this));
		chinaButton.setOnClickListener(new MarketClickListener(this));
		hongKongButton.setOnClickListener(new MarketClickListener(this));
		usaButton.setOnClickListener(new MarketClickListener(this));
		otherButton.setOnClickListener(new MarketClickListener(this));
		settingsButton.setOnClickListener(new MarketClickListener(this));
		searchInput.setOnTouchListener(touchListener);
		searchButton.setOnClickListener(searchClickListener);
		searchInput.addTextChangedListener(searchWatcher);

	    commodityAdapter = new CommodityPickAdapter(this,this);
	    commodityGrid.setAdapter(commodityAdapter);  
	    
	    sectorAdapter = new CommodityGridAdapter(this,this);
	    sectorGrid.setAdapter(sectorAdapter);
	    
	    sectorAdapter1 = new SecondaryGridAdapter(this,this);
	    sectorGrid1.setAdapter(sectorAdapter1);
	
		// In the trend edition on the China market the first sector grid and its area shrink to
		// their content.
		if (Quadetec.isTrend() && Quadetec.isChinaMarket()) {
			LinearLayout.LayoutParams paramCustom = 
					new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
			sectorGrid.setLayoutParams(paramCustom);
			sectorArea.setLayoutParams(paramCustom);
		}
		// The market row shows only outside the warrant and trend editions; updateViewVisibility
		// reads this later to decide whether the settings button appears.
		if( ( ! Quadetec.isWarrant() ) && ( ! Quadetec.isTrend() ) ){
			marketArea.setVisibility( LinearLayout.VISIBLE );
		}else{
			marketArea.setVisibility( LinearLayout.GONE );
		}
		imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE); 

		// Started only after every view, adapter and listener above has been bound.
		new Thread(new InitRunnable(this)).start();
    }
    
    /**
     * Restores the search box focus that onPause turns off.
     */
    @Override
    public void onResume() {
		searchInput.setFocusableInTouchMode(true);
		searchInput.setFocusable(true);
		super.onResume();
	}
    
	 /**
	  * Clears the listeners set through the class-level setters on PortfolioManager and Commodity,
	  * so replies arriving while paused find no callback, then stops a running search and hides
	  * its progress bar and result line.
	  */
	 @Override
	    public void onPause()
	    {
	        super.onPause();
	        PortfolioManager.setCallback(null);
	        Commodity.setRefreshListener(null);
	        Commodity.setChangeListener(null);
	        
			searchInput.setFocusableInTouchMode(false);
			searchInput.setFocusable(false);
			imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
			
			if (searchTask != null) {
				if (!searchTask.isCancelled()) {
					searchTask.cancel(true);
				}
			}
			progressBar.setVisibility(View.GONE);
			resultView.setVisibility(View.GONE);
			
	        // Preferences are saved only for layout modes 0 to 4, so a visit in layout 5 leaves
	        // the stored positions untouched.
	        if (currentMode == 0 || currentMode == 1
	        		|| currentMode == 2 || currentMode == 3 || currentMode == 4) {
	            savePreferences();
	        }
	    }
	 
	 // Tags each visible area with its name, empty tag when hidden
	 private void updateTagsByVisibility()
	 {
		 // Each view below is tagged with a fixed name while visible and with an empty string
		 // otherwise, so findViewWithTag with that name matches it only while it is shown.
		 if (addPortfolioGroupSpinner.getVisibility() == LinearLayout.VISIBLE)
		 {
			 addPortfolioGroupSpinner.setTag("sp_addPortfoliogroup");
		 }
		 else
		 {
			 addPortfolioGroupSpinner.setTag("");
		 }
		 
		 if (marketArea.getVisibility() == LinearLayout.VISIBLE)
		 {
			 marketArea.setTag("market");
		 }
		 else
		 {
			 marketArea.setTag("");
		 }
		 
		 if (groupLayout.getVisibility() == LinearLayout.VISIBLE)
		 {
			 groupLayout.setTag("search");
		 }
		 else
		 {
			 groupLayout.setTag("");
		 }
		 
		 if (groupScrollView.getVisibility() == LinearLayout.VISIBLE)
		 {
			 groupScrollView.setTag("grouparea");
		 }
		 else
		 {
			 groupScrollView.setTag("");
		 }
		 
		 if (groupScrollView1.getVisibility() == LinearLayout.VISIBLE)
		 {
			 groupScrollView1.setTag("grouparea1");
		 }
		 else
		 {
			groupScrollView1.setTag("");
		 }
		 
		 if (portfolioGroupSpinner.getVisibility() == LinearLayout.VISIBLE)
		 {
			 portfolioGroupSpinner.setTag("sp_Portfoliogroup");
		 }
		 else
		 {
			 portfolioGroupSpinner.setTag("");
		 }
		 
		 // The two sector grids keep their names only when both the grid and the enclosing sector
		 // area are visible.
		 if (sectorArea.getVisibility() == LinearLayout.VISIBLE)
		 {
			 if(sectorGrid.getVisibility()==LinearLayout.VISIBLE){
				 sectorGrid.setTag("sector");
			 }else{
				 sectorGrid.setTag("");
			 }
			 if(sectorGrid1.getVisibility()==LinearLayout.VISIBLE){
				 sectorGrid1.setTag("sector1");
			 }else{
				 sectorGrid1.setTag("");
			 }
		 }
		 else
		 {
			 sectorGrid.setTag("");
			 sectorGrid1.setTag("");
		 }
		 
		 if (tableRowCommodityOptions.getVisibility() == LinearLayout.VISIBLE)
		 {
			 tableRowCommodityOptions.setTag("commodity");
		 }
		 else
		 {
			tableRowCommodityOptions.setTag("");
		 }
	 }
	
	/**
	 * Turns the launch mode into a layout mode, help file name, set of visible market buttons and
	 * starting positions. Where loadPreferences runs after currentMode is set it may override it:
	 * mode 1 starts at 3 but becomes 4 when the saved market is 3. Modes 6, 10 and 13 skip
	 * preferences and reset every position; unlisted modes keep currentMode as it was. Market
	 * buttons and layout are refreshed last, from the final values.
	 */
	final void applyModeSettings() {
		switch (mode) {
		case 0:
			currentMode = 0;
			loadPreferences();
			helpFileName="online_helper_commodityselector.xml";
			break;
		case 1:
			currentMode = 3;
			helpFileName="online_helper_commodityselector_addportfolio.xml";
			// Only this mode selects portfolio 99 and listens for portfolio changes; onPause
			// removes the listener.
			PortfolioManager.selectPortfolio(99);
			PortfolioManager.setCallback(portfolioListener);
			loadPreferences();
			break;
		case 2:
			currentMode = 0;
			loadPreferences();
			helpFileName="online_helper_commodityselector.xml";
			break;
		case 3:
			currentMode = 5;
			chinaButton.setVisibility(View.GONE);
			hongKongButton.setVisibility(View.GONE);
			wanButton.setVisibility(View.GONE);
			otherButton.setVisibility(View.GONE);
		    helpFileName="online_helper_commodityselector.xml";
			break;
		case 4:
			currentMode = 0;
			loadPreferences();
			helpFileName="online_helper_commodityselector_kpi.xml";
			break;
		case 5:
		case 15:
			currentMode = 1;
			loadPreferences();
			helpFileName="online_helper_commodityselector.xml";
			break;
		case 6:
			currentMode = 0;
			resultView.setText(this.getResources().getString(Q98StringIds.warrantnodata));
			chinaButton.setVisibility(View.INVISIBLE);
			hongKongButton.setVisibility(View.INVISIBLE);
			usaButton.setVisibility(View.INVISIBLE);
			otherButton.setVisibility(View.INVISIBLE);
			marketIndex = 0;
			groupIndex = 0;
			sectorIndex = 0;
			sectorIndex1 = 0;
			sectorIndex2 = 0;
			helpFileName="online_helper_commodityselector_warrant.xml";
			break;
		case 7:
			currentMode = 0;
			loadPreferences();
			helpFileName="online_helper_commodityselector_finance.xml";
			break;
		case 8:
			chinaButton.setVisibility(View.GONE);
			hongKongButton.setVisibility(View.GONE);
			usaButton.setVisibility(View.GONE);
			currentMode = 0;
			helpFileName="online_helper_commodityselector_order.xml";
			loadPreferences();
			break;
		case 9:
			currentMode = 5;
			chinaButton.setVisibility(View.GONE);
			hongKongButton.setVisibility(View.GONE);
			wanButton.setVisibility(View.GONE);
			otherButton.setVisibility(View.GONE);
			helpFileName="online_helper_commodityselector_order.xml";
			break;
		case 10:
			wanButton.setVisibility(View.GONE);
			chinaButton.setVisibility(View.GONE);
			usaButton.setVisibility(View.GONE);
			otherButton.setVisibility(View.GONE);
			marketIndex = 2;
			groupIndex = 0;
			sectorIndex = 0;
			sectorIndex1 = 0;
			sectorIndex2 = 0;
			currentMode = 0;
			helpFileName="online_helper_commodityselector_order.xml";
			break;
		case 11:
			hongKongButton.setVisibility(View.GONE);
			chinaButton.setVisibility(View.GONE);
			usaButton.setVisibility(View.GONE);
			otherButton.setVisibility(View.GONE);
			// Preferences are loaded first and then marketIndex and currentMode are forced, so
			// this mode, like 12 and 14, always opens on market 0 in the browse layout while
			// keeping the saved group and sector positions.
			loadPreferences();
			marketIndex = 0;
			currentMode = 0;
			helpFileName="online_helper_commodityselector_order.xml";
			break;
		case 12:
			hongKongButton.setVisibility(View.GONE);
			chinaButton.setVisibility(View.GONE);
			usaButton.setVisibility(View.GONE);
			otherButton.setVisibility(View.GONE);
			loadPreferences();
			marketIndex = 0;
			currentMode = 0;
			helpFileName="online_helper_commodityselector_order.xml";
			break;
		case 13:
			currentMode = 0;
			hongKongButton.setVisibility(View.GONE);
			chinaButton.setVisibility(View.GONE);
			usaButton.setVisibility(View.GONE);
			otherButton.setVisibility(View.GONE);
			groupIndex = 0;
			sectorIndex = 0;
			sectorIndex1 = 0;
			sectorIndex2 = 0;
			marketIndex = 0;
			helpFileName="online_helper_commodityselector_backtesting.xml";
			break;
		case 14:
			hongKongButton.setVisibility(View.GONE);
			chinaButton.setVisibility(View.GONE);
			usaButton.setVisibility(View.GONE);
			otherButton.setVisibility(View.GONE);
			loadPreferences();
			marketIndex = 0;
			currentMode = 0;
			helpFileName="online_helper_commodityselector_order.xml";
			break;
		default:
			break;
		}
		updateMarketSelection();
		updateViewVisibility();
	}

	/**
	 * Lays the screen out for currentMode. Any running search is cancelled and dropped first so it
	 * no longer runs against the new layout, and the result line, progress bar and settings button
	 * start hidden so each case shows only what it needs.
	 */
	final void updateViewVisibility() {
		// Cancel any pending tasks...
		if (searchTask != null) {
			if (!searchTask.isCancelled()) {
				searchTask.cancel(true);
			}
			searchTask = null;
		}

		resultView.setVisibility(View.GONE);
		progressBar.setVisibility(View.GONE);
		settingsButton.setVisibility(View.GONE);

		// "Mode" dependent UI visibility...
		switch (currentMode) {
		case 0:
			// Makes the next updateGroupSelection report a change even if selectedSuperId is
			// unchanged, so re-entering browse reloads the commodity grid.
			forceRefresh = true;
			resultView.setVisibility(View.GONE);
			groupLayout.setVisibility(View.VISIBLE);
			portfolioGroupSpinner.setVisibility(View.INVISIBLE);
			linear_countmsg.setVisibility(View.INVISIBLE);
			groupScrollView.setVisibility(View.VISIBLE);
			groupScrollView1.setVisibility(View.VISIBLE);
			sectorArea.setVisibility(View.VISIBLE);
			searchInput.setFocusableInTouchMode(false);
			searchInput.setFocusable(false);
            imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
			refreshSecondFloorButtons();
			break;

		case 1:
			if (!Quadetec.isTrend()) {
				// Outside the trend edition the settings button appears only when the market row
				// is hidden.
				settingsButton.setVisibility(marketArea.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
			}
            groupLayout.setVisibility(View.VISIBLE);
            portfolioGroupSpinner.setVisibility(View.INVISIBLE);
            linear_countmsg.setVisibility(View.INVISIBLE);
            groupScrollView.setVisibility(View.GONE);
            groupScrollView1.setVisibility(View.GONE);
            sectorArea.setVisibility(View.GONE);
            searchInput.setText("");
            searchInput.setFocusableInTouchMode(true);
			searchInput.setFocusable(true);
            // Search layouts start with an empty commodity grid until a search fills it.
            commodityAdapter.setItems(null);
            commodityAdapter.notifyDataSetInvalidated();
            break;
		case 2:
            resultView.setVisibility(View.GONE);
            imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
            groupLayout.setVisibility(View.INVISIBLE);
            portfolioGroupSpinner.setVisibility(View.VISIBLE);
            linear_countmsg.setVisibility(View.INVISIBLE);
            groupScrollView.setVisibility(View.GONE);
            groupScrollView1.setVisibility(View.GONE);
            sectorArea.setVisibility(View.GONE);
            // The spinner is filled before the grid; with market 4 the grid then lists the symbols
            // of portfolio portfolioGroupIndex.
            refreshPortfolioGroups();
            refreshCommodityGrid();
            break;
		case 3:
			forceRefresh = true;
			resultView.setVisibility(View.GONE);
            imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
            groupScrollView.setVisibility(View.VISIBLE);
            groupScrollView1.setVisibility(View.VISIBLE);
            sectorArea.setVisibility(View.VISIBLE);
            tableRowCommodityChange.setVisibility(View.GONE);
            tableRowPortfolioGroup.setVisibility(View.VISIBLE);
            linear_countmsg.setVisibility(View.VISIBLE);
            otherButton.setVisibility(View.GONE);
            searchInput.setFocusableInTouchMode(false);
			searchInput.setFocusable(false);
			updateCountText();
            refreshPortfolioGroups();
            refreshSecondFloorButtons();
			break;
		case 4:
			if (!Quadetec.isTrend()) {
				settingsButton.setVisibility(marketArea.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
			}
            imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
            resultView.setVisibility(View.GONE);
            searchInput.setInputType(0x00010000);
            groupScrollView.setVisibility(View.GONE);
            groupScrollView1.setVisibility(View.GONE);
            sectorArea.setVisibility(View.GONE);
            otherButton.setVisibility(View.GONE);
            tableRowCommodityChange.setVisibility(View.GONE);
			tableRowPortfolioGroup.setVisibility(View.VISIBLE);       
		    linear_countmsg.setVisibility(View.VISIBLE);
		    updateCountText();
		    refreshPortfolioGroups();
		    searchInput.setFocusableInTouchMode(true);
		    searchInput.setFocusable(true);
		    commodityAdapter.setItems(null);
            commodityAdapter.notifyDataSetInvalidated();
			break;
		case 5:
			// Search layout fixed to the USA market: the US button is marked and marketIndex set
			// to 3, a fresh adapter replaces the old one, and every market button loses its click
			// listener so the market cannot be changed.
			usaButton.setSelected(true);
			searchInput.setText("");
			marketIndex = 3;
			groupLayout.setVisibility(View.VISIBLE);
			portfolioGroupSpinner.setVisibility(View.INVISIBLE);
			linear_countmsg.setVisibility(View.INVISIBLE);
			groupScrollView.setVisibility(View.GONE);
			sectorArea.setVisibility(View.GONE);
			groupScrollView1.setVisibility(View.GONE);
			searchInput.setFocusableInTouchMode(true);
			searchInput.setFocusable(true);
			commodityAdapter.setItems(null);
			commodityAdapter = new CommodityPickAdapter(this,this);
			commodityGrid.setAdapter(commodityAdapter);
			wanButton.setOnClickListener(null);
			chinaButton.setOnClickListener(null);
			usaButton.setOnClickListener(null);
			hongKongButton.setOnClickListener(null);
			otherButton.setOnClickListener(null);
			break;

		default:
			break;
		}

		//Update the "Help" & "Settings" button display...
		if (linear_countmsg.getVisibility() == View.INVISIBLE && settingsButton.getVisibility()== View.GONE) {
			bottomBarLayout.setVisibility(View.GONE);
		} else if (currentMode == 3 || currentMode == 4) {
			bottomBarLayout.setVisibility(View.VISIBLE);
			if(settingsButton.getVisibility() == View.VISIBLE){
				priceLabelView.setVisibility(View.VISIBLE);
				changeLabelView.setVisibility(View.GONE);
			}else{
				priceLabelView.setVisibility(View.GONE);
				changeLabelView.setVisibility(View.VISIBLE);
			}
		} else {
			bottomBarLayout.setVisibility(View.VISIBLE);
		}
		
		// Tags are refreshed last, after every visibility change above.
		updateTagsByVisibility();
	}
	  
	/**
	 * Marks exactly one market button selected. Values of 5 or more fall back to 0; a negative
	 * value matches no case and leaves the selections as they were.
	 */
	final void updateMarketSelection() {
		if (marketIndex >= 5) {
			marketIndex = 0;
		}
		switch(marketIndex) {
		case 0:
			wanButton.setSelected(true);
			chinaButton.setSelected(false);
			hongKongButton.setSelected(false);
			usaButton.setSelected(false);
			otherButton.setSelected(false);
			break;
		case 1:
			wanButton.setSelected(false);
			chinaButton.setSelected(true);
			hongKongButton.setSelected(false);
			usaButton.setSelected(false);
			otherButton.setSelected(false);
			break;
		case 2:
			wanButton.setSelected(false);
			chinaButton.setSelected(false);
			hongKongButton.setSelected(true);
			usaButton.setSelected(false);
			otherButton.setSelected(false);
			break;
		case 3:
			wanButton.setSelected(false);
			chinaButton.setSelected(false);
			hongKongButton.setSelected(false);
			usaButton.setSelected(true);
			otherButton.setSelected(false);
			break;
		case 4:
			wanButton.setSelected(false);
			chinaButton.setSelected(false);
			hongKongButton.setSelected(false);
			usaButton.setSelected(false);
			otherButton.setSelected(true);
			break;
		default:
			break;
		}
	}
	
	/**
	 * The portfolio group position lives in ScreenInfo, not in the groupIndex field, which is the
	 * position among the group buttons.
	 */
	final int getGroupIndex() {
		return ScreenInfo.getGroupIndex();
	}
	
	private void setGroupIndex(int index) {
		ScreenInfo.setgropindex(index);
	}
	
	/**
	 * Rebuilds the portfolio name list and the array handed to the spinner click listener. The
	 * array is sized before locking and null portfolios are skipped, so its last slots stay null
	 * when any entry is null. Layouts 3 and 4 caption the add-to-group spinner from the ScreenInfo
	 * position, the rest the main spinner from portfolioGroupIndex; either position must fall
	 * inside the name list.
	 */
	private void refreshPortfolioGroups() {
		
		selectedCommodityNames.clear();
        String[] portfolioGroups = new String[PortfolioManager.portfolios.size()];

        synchronized (PortfolioManager.portfolios) 
        {
             int counter = 0;
             for (PortfolioManager s : (List<PortfolioManager>) PortfolioManager.portfolios) 
             {
                  if (s == null) continue;
                  selectedCommodityNames.add(s.getPortfolioName());
                  portfolioGroups[counter++] = s.getPortfolioName();
             }
        }

		if(currentMode == 3 || currentMode == 4){
			addPortfolioGroupSpinner.setText((CharSequence)selectedCommodityNames.get(getGroupIndex()));
			addPortfolioGroupSpinner.setOnClickListener(new AddPortfolioGroupClickListener(this,portfolioGroups));
		}else{
			portfolioGroupSpinner.setText((CharSequence)selectedCommodityNames.get(portfolioGroupIndex));
			portfolioGroupSpinner.setOnClickListener(new PortfolioGroupClickListener(this,portfolioGroups));
		}
		
	}
	  
	/**
	 * Decides which sectors become group buttons. Only sectors whose parent ID equals superID
	 * qualify: 2610 with the warrant edition in mode 6, else 0. Markets 0 to 2 then apply their
	 * own rules, and markets 3 and 4 accept none. For example, on market 0 in mode 8 a Taiwan
	 * sector with ID 21 passes, while one with ID 3 does not.
	 */
	private boolean isCommodityVisible(Sector s) {
		boolean commodityVisible = false;
		 int superID =((Quadetec.isWarrant() && mode == 6) ? 2610 : 0);
			
		 if (s.getParentId() != superID) return false;
			
			switch (marketIndex)
			{
				case 0: // Taiwan
					{
				        if (mode == 6) 
						{
				        	if(Quadetec.isWarrant()){				        		
				        		if("TW".equals(s.getMarket().getCountryCode()))
				        			commodityVisible = true;
				        	}else{
				        		if ("TW".equals(s.getMarket().getCountryCode()) && s.getSectorId() == 650)
									commodityVisible = true;
				        	}
						}
						else if (mode == 8)
						{
							if ("TW".equals(s.getMarket().getCountryCode()) && (s.getSectorId() == 21 || s.getSectorId() == 2
									|| s.getSectorId() == 599))
								commodityVisible = true;
						}
						else if (mode == 11)
						{
							if ("TW".equals(s.getMarket().getCountryCode()) && s.getSectorId() == 3 && s.getType() != SecurityType.Index)
								commodityVisible = true;
						}
						else if (mode == 12)
						{
							if ("TW".equals(s.getMarket().getCountryCode()) && (s.getSectorId() == 2 || s.getSectorId() == 21))
								commodityVisible = true;
						}
						else if (mode == 14)
						{
							if ("TW".equals(s.getMarket().getCountryCode()) && (s.getSectorId() == 2 || s.getSectorId() == 21))
								commodityVisible = true;
						}
						else if (mode == 13)
						{
							if ("TW".equals(s.getMarket().getCountryCode()) && (s.getSectorId() == 2 || s.getSectorId() == 21))
								commodityVisible = true;
						}
				        else if (("TW".equals(s.getMarket().getCountryCode()) && s.getType() != SecurityType.News && s.getType() != SecurityType.Option) || s.getSectorId() == 590 || s.getSectorId() == 750)
						{
							// Other modes accept Taiwan sectors that are neither news nor options,
							// plus IDs 590 and 750 from any country; then the stock-only, app and
							// warrant editions each drop their own set of types and IDs, and any
							// other edition drops only warrants and ID 650.
							if (Quadetec.isStockOnlyEdition()) {
								if (s.getSectorId() != 650 && s.getType() != SecurityType.Warrant && s.getSectorId() != 500 && s.getSectorId() != 750 && s.getSectorId() != 2000){
									commodityVisible = true;
								}
							} else if (Quadetec.isAppProduct()) {
								if (s.getType() != SecurityType.Warrant
									&& s.getType() != SecurityType.Future
									&& s.getSectorId() != 650
									&& s.getSectorId() != 599
									&& s.getSectorId() != 590
									&& s.getSectorId() != 2604) {
									commodityVisible = true;
								}
							} else if (Quadetec.isWarrant()) {
								if(s.getSectorId() != 2610){
									commodityVisible = true;
								}
							}else{
								if (s.getType() != SecurityType.Warrant
									&& s.getSectorId() != 650) {
									commodityVisible = true;
								}
							}
						}
					}
				break;

				case 1: // China
					// China keeps ID 101 and the non-news, non-option sector 121, whatever their
					// country code.
					if (s.getSectorId() == 101
							|| (s.getSectorId() == 121 && s.getType() != SecurityType.News && s.getType() != SecurityType.Option)) {
						commodityVisible = true;
					}
					break;

				case 2: // Hong Kong
					if ("HK".equals(s.getMarket().getCountryCode()) && (s.getType() != SecurityType.News && s.getType() != SecurityType.Option))
						commodityVisible = true;
					break;

				default: 
					break;
			}
	 	 
		 return commodityVisible;
	}
	 
	/**
	 * Filter for the first and second sector levels. The mode checks come before the edition
	 * checks: modes 8, 10, 11, 12 and 14 drop index and warrant sectors, modes 7 and 13 drop
	 * warrants; otherwise the trend edition on China drops any name containing a capital A or B,
	 * the trend edition elsewhere drops warrants, and the app edition drops warrants and futures.
	 * Everything else is shown.
	 */
	private boolean isSectorItemVisible(Sector s) {
	
		    if (mode == 8 || mode == 12 || mode == 11 || mode == 10 || mode == 14) {
		    	if (s.getType() == SecurityType.Index || s.getType() == SecurityType.Warrant) {
		    		return false;
		    	}
		    } else if (mode == 13 || mode == 7) {
		    	if (s.getType() == SecurityType.Warrant) {
		    		return false;
		    	}
		    } else if (Quadetec.isTrend()) {
		    	if (Quadetec.isChinaMarket()) {
		    		String name = s.getName().toString();
		    		if (name.contains("A")) {
		    			return false;
		    		}
		    		if (name.contains("B")) {
		    			return false;
		    		}
		    	} else if (s.getType() == SecurityType.Warrant) {
		    		return false;
		    	}
		    } else if (Quadetec.isAppProduct()) {
		    	if (s.getType() == SecurityType.Warrant
		    			|| s.getType() == SecurityType.Future) {
		    		return false;
		    	}
		    } else if (Quadetec.isWarrant()) {
		    	// every sector is shown
		    }
		    return true;
	}

	/**
	 * Builds the group button rows from the sectors isCommodityVisible accepts, then opens the
	 * saved group: an enabled group requests its commodities at once, otherwise its sectors fill
	 * the grids through refreshSectorGrid. With no visible sector the activity finishes instead.
	 */
	private void refreshSecondFloorButtons() {
		lastSectorId = 0;
		visibleCommodities.clear();
		
		synchronized (Sector.sectorsById) {
			for (Sector s : (Collection<Sector>) Sector.sectorsById.values()) {    
				if (isCommodityVisible(s)) {
					visibleCommodities.add(s);
					Log.e("Leo","s.getMName():"+s.getName()+",s.getMSuperID():"+s.getParentId());
				}
			}
		}

		if (visibleCommodities.size() == 0) {
			finish();
			return;
		}
		sortCommodities(visibleCommodities);
		int btLength;
		LinearLayout.LayoutParams params;
		// China outside the trend edition uses half the screen width and labels of up to 7
		// characters, everything else a fifth of the width minus 12 pixels and 2 characters; on a
		// 1080-pixel wide screen that is 540 or 204 pixels.
		if (Quadetec.isChinaMarket()&&!Quadetec.isTrend()) {
			params = new LinearLayout.LayoutParams(getWindowManager().getDefaultDisplay().getWidth()/2, LinearLayout.LayoutParams.FILL_PARENT);
			btLength = 7;
		}else{
			params = new LinearLayout.LayoutParams(getWindowManager().getDefaultDisplay().getWidth()/5-12, LinearLayout.LayoutParams.FILL_PARENT);
			btLength = 2;
		}
		if(Quadetec.isTrend()){
			params.setMargins(5, 5, 5, 5);
		}else{
			params.setMargins(1, 1, 1, 1);
		}

        groupContainer.removeAllViews();
        groupContainer1.removeAllViews();

        secondFloorButtons = new SecondFloorButton[visibleCommodities.size()];
        for (int i = 0; i < visibleCommodities.size(); i++) {
			secondFloorButtons[i] = new SecondFloorButton(this, null);
        
			// Non-ASCII names are cut to the button's label length
			if(((Sector)visibleCommodities.get(i)).getName().matches("[a-zA-Z\\s\\p{Punct}\\p{ASCII}]*")){
				secondFloorButtons[i].setText(((Sector)visibleCommodities.get(i)).getName());
			}else{
				// A non-ASCII name shorter than btLength characters is shown whole.
				String sectorName = ((Sector)visibleCommodities.get(i)).getName();
				// For example, a four-character name with btLength 2 shows its first two
				// characters.
				secondFloorButtons[i].setText(sectorName.substring(0, Math.min(btLength, sectorName.length())));
			}
            secondFloorButtons[i].setSelected(false);
            // The position tag lets scrollToView find this button again through findViewWithTag.
            secondFloorButtons[i].setTag(Integer.valueOf(i));

			if(Quadetec.isTrend()){
				secondFloorButtons[i].setBackgroundResource(DrawableResources.earlylearner_commodity_smallbutton);   
				secondFloorButtons[i].setTextColor(this.getResources().getColorStateList(DrawableResources.earlylearner_smallbutton_textcolor));
			}
			
			// Collapsed sectors go to the second row; the rest go to the first row, subject to the
			// trend edition rules below.
			if(((Sector)visibleCommodities.get(i)).getCollapsed()) {

				groupContainer1.addView(secondFloorButtons[i], params);   

			}else if(Quadetec.isTrend()&&Quadetec.isTaiwanMarket()){
				if(secondFloorButtons[i].getText().equals("\u96c6\u4e2d")
						|| secondFloorButtons[i].getText().equals("\u5e97\u982d")
						){
					groupContainer.addView(secondFloorButtons[i], params); 
				}
				
			}else if(Quadetec.isTrend()&&Quadetec.isChinaMarket()){
				if(secondFloorButtons[i].getText().toString().contains("\u4e0a")){
					secondFloorButtons[i].setText("\u4e0a\u6d77");
					groupContainer.addView(secondFloorButtons[i], params); 
				}else {
					secondFloorButtons[i].setText("\u6df1\u5733");
					groupContainer.addView(secondFloorButtons[i], params); 
				}
				
			}else{
            groupContainer.addView(secondFloorButtons[i], params);   
            }
            secondFloorButtons[i].setOnClickListener(new SectionClickListener(this));
        }

        // A row with no buttons is hidden, and the trend edition always hides the second row.
        groupScrollView1.setVisibility((groupContainer1.getChildCount()==0)? HorizontalScrollView.GONE:HorizontalScrollView.VISIBLE);
        groupScrollView.setVisibility((groupContainer.getChildCount()==0)? HorizontalScrollView.GONE:HorizontalScrollView.VISIBLE);
        
        if(Quadetec.isTrend()){
        	groupScrollView1.setVisibility(View.GONE);
        }
        
        // A saved position past the end falls back to 0, e.g. a stored 7 with five visible
        // sectors.
        if(groupIndex>=visibleCommodities.size()){
        	groupIndex = 0;
        }
        if (secondFloorButtons.length != 0) {	
        	secondFloorButtons[groupIndex].setSelected(true);
        	
        	// The row to scroll is the one the selected button was placed in, chosen by the same
        	// collapsed flag.
        	if(((Sector)visibleCommodities.get(groupIndex)).getCollapsed()) {
            	scrollToView(groupScrollView1,
    					groupScrollView1.findViewWithTag(Integer.valueOf(groupIndex)));
        	}else{
        	scrollToView(groupScrollView,
					groupScrollView.findViewWithTag(Integer.valueOf(groupIndex)));
        	}
        }

        // An enabled group is a leaf: the sector grids are hidden and its own ID is requested, but
        // only when updateGroupSelection reports a change. The method returns here either way and
        // leaves currentGroupId alone.
        if (((Sector)visibleCommodities.get(groupIndex)).getEnabled()) { 
	        if (updateGroupSelection(((Sector)visibleCommodities.get(groupIndex)).getSectorId())) {
	            sectorGrid.setVisibility(View.GONE);
	            sectorGrid1.setVisibility(View.GONE);
	            sectorLayout.setVisibility(View.GONE);
	            sectorArea.setVisibility(View.GONE);
	            
	            selectedSuperId = ((Sector)visibleCommodities.get(groupIndex)).getSectorId();
	            requestCommodityData(selectedSuperId);
	            refreshCommodityGrid();
	        }
	        return;
        }
        sectorGrid.setVisibility(View.VISIBLE);
        sectorGrid1.setVisibility(View.VISIBLE);
        sectorLayout.setVisibility(View.VISIBLE);
        sectorArea.setVisibility(View.VISIBLE);
        currentGroupId = ((Sector)visibleCommodities.get(groupIndex)).getSectorId();
        refreshSectorGrid();
    }  
	
	private void scrollToView(final HorizontalScrollView scroll,final View view)
	{
	    // Posting defers the scroll to the view's message queue, so it runs after the buttons just
	    // added have been laid out.
	    scroll.post(new ScrollRunnable(this,view,scroll));
	}
    
	/**
	 * Fills the first sector grid with the visible children of currentGroupId, restores
	 * sectorIndex and passes the chosen sector to refreshSubSectorGrid. When the group has no
	 * visible children nothing further runs, so the lower levels and the commodity grid keep their
	 * old contents.
	 */
	final void refreshSectorGrid() {
        groupCommodities.clear();
        
        synchronized (Sector.sectorsById) {
			for (Sector s : (Collection<Sector>) Sector.sectorsById.values()) {
					if ((s.getParentId() == currentGroupId.intValue()) && isSectorItemVisible(s)) {
						groupCommodities.add(s);
					}
			}
		}

        sortCommodities(groupCommodities);
        sectorAdapter.notifyDataSetInvalidated();
        	
			// e.g. a saved position 4 with three sectors becomes 0.
			if(sectorIndex>=groupCommodities.size()){
				sectorIndex=0;
       }
			if(groupCommodities.size()!=0){
				// Warrant sectors are not remembered outside warrant mode
				if (((Sector)groupCommodities.get(sectorIndex)).getEnabled() 
						&& ((Sector)groupCommodities.get(sectorIndex)).getType() == SecurityType.Warrant && mode != 6) {
					sectorIndex=0;
				}

				currentSectorId= ((Sector)groupCommodities.get(sectorIndex)).getSectorId();
				// In the trend edition on China, search mode leaves the grid selection untouched.
				if (Quadetec.isTrend()&&Quadetec.isChinaMarket()){
					if (!isSearchMode) {
						sectorGrid.setSelection(sectorIndex);						
					}

				}else{
					sectorGrid.setSelection(sectorIndex);
				}
				refreshSubSectorGrid();			
			}
			
    }
   
	/**
	 * Handles the chosen first-level sector, looked up by currentSectorId, which must exist in
	 * Sector.sectorsById. An enabled sector is a leaf whose commodities are requested directly;
	 * otherwise its visible children form the second level, shown as a spinner pair on the China
	 * market and as the second grid elsewhere.
	 */
	final void refreshSubSectorGrid() {

		Sector stock = (Sector) Sector.sectorsById.get(currentSectorId);
		if (stock.getEnabled()) {
			sectorGrid1.setVisibility(View.GONE);
			sectorLayout.setVisibility(View.GONE);

			if (updateGroupSelection(stock.getSectorId())) {
				// In the trend edition on China in search mode the requested ID is replaced: 103
				// when the group is 101, 123 for any other group, and selectedSuperId follows so
				// the grid loads that same ID.
				if(Quadetec.isTrend()&&Quadetec.isChinaMarket()&&isSearchMode){
					if (currentGroupId.intValue()==101) {
						selectedSuperId=103;
						requestCommodityData(Integer.valueOf(103));
					}else{
						selectedSuperId=123;
						requestCommodityData(Integer.valueOf(123));
					}
				}else{
					requestCommodityData(selectedSuperId);
				}
				refreshCommodityGrid();
			}
		} else {

			subSectorCommodities.clear();
			synchronized (Sector.sectorsById) {
				for (Sector s : (Collection<Sector>) Sector.sectorsById.values()) {
					if ((s.getParentId() == currentSectorId.intValue()) && isSectorItemVisible(s)) {
						subSectorCommodities.add(s);
					}
				}
			}

			// The spinner path expects at least one visible child, since it reads position
			// sectorIndex1 after clamping; the names array is parallel to the sorted list, so the
			// same position gives the caption.
			if (marketIndex == 1) {
				String[] commodityNames = sortCommodities(subSectorCommodities);

				sectorGrid1.setVisibility(View.GONE);
				sectorLayout.setVisibility(View.VISIBLE);

				if (sectorIndex1 >= subSectorCommodities.size()) {
					sectorIndex1 = 0;
				}

				sectorId = ((Sector) subSectorCommodities.get(sectorIndex1))
						.getSectorId();

				marketSpinner.setText(commodityNames[sectorIndex1]);
				marketSpinner.setOnClickListener(new MarketSpinnerClickListener(this, commodityNames));

				refreshSubSectorSpinner();

			} else {
				sortCommodities(subSectorCommodities);
				sectorGrid1.setVisibility(View.VISIBLE);
				sectorLayout.setVisibility(View.GONE);
				
				// The grid is invalidated before the position is clamped; commodities are
				// requested and the selection moved only when the chosen child differs from
				// selectedSuperId or a refresh is forced.
				sectorAdapter1.notifyDataSetInvalidated();
				if (sectorIndex1 >= subSectorCommodities.size()) {
					sectorIndex1 = 0;
				}
				if (updateGroupSelection(((Sector) subSectorCommodities
						.get(sectorIndex1)).getSectorId())) {
					requestCommodityData(selectedSuperId);
					refreshCommodityGrid();
					sectorGrid1.setSelection(sectorIndex1);
				}
			}
		}
	}

	/**
	 * Third level for the China market: every child of sectorId, without the isSectorItemVisible
	 * filter. The saved sectorIndex2 is clamped, its name becomes the spinner caption and its ID
	 * goes through updateGroupSelection, requestCommodityData and refreshCommodityGrid; at least
	 * one child is expected.
	 */
	final void refreshSubSectorSpinner() {

		sectorCommodities.clear();
		synchronized (Sector.sectorsById) {
			for (Sector s : (Collection<Sector>) Sector.sectorsById.values()) {
				if (s.getParentId() == sectorId.intValue()) {
					sectorCommodities.add(s);
				}
			}
		}

		String[] commodityTitles = sortCommodities(sectorCommodities);
		if (sectorIndex2>= sectorCommodities.size()) {
			sectorIndex2 = 0;
		}
		sectorSpinner.setText(commodityTitles[sectorIndex2]);
		sectorSpinner.setOnClickListener(new SectorSpinnerClickListener(this, commodityTitles));

		if (updateGroupSelection(
				((Sector)sectorCommodities.get(sectorIndex2)).getSectorId())) {
			requestCommodityData(selectedSuperId);
			refreshCommodityGrid();
		}
	}
  
  // Requests each super ID's commodity list only once
  void requestCommodityData(Integer superID) {
      // Nothing is recorded while disconnected, so the same ID is tried again on a later call. The
      // browse callbacks are set before the fetch so its reply reaches them, replacing any search
      // callbacks, and the ID is recorded as soon as the fetch is issued, so it is never requested
      // twice by this activity.
      if (Client.isConnected()) {
    	  if ( ! commodityCodes.contains(superID) ) {
    		  Commodity.setChangeListener(commodityListCallback);
			  Commodity.setRefreshListener(commodityCallback);
			  Commodity.fetchSecurity(superID.intValue());
              commodityCodes.add(superID);
          }
      }
  }
                                     
  final void refreshCommodityGrid() {
    	// Three columns by default; Hong Kong outside the browse layouts uses two and the USA one.
    	commodityGrid.setNumColumns(3);
        switch (marketIndex) {
            case 0:{
            	// In browse layouts 0 and 3 the grid reloads only when selectedSuperId differs
            	// from lastSectorId: items are cleared, the empty grid is redrawn on the UI thread
            	// and SymbolsLoader is asked for the new ID's symbols. Example: lastSectorId 21
            	// and selectedSuperId 21 does nothing. Other layouts only redraw.
            	if(currentMode == 0 || currentMode == 3){
            		 if (lastSectorId != selectedSuperId.intValue()) {
 		                lastSectorId = selectedSuperId;
 		                commodityAdapter.setItems(null);
 		               runOnUiThread(new SelectorRefresher(this));
 		               SymbolsLoader.fetch(selectedSuperId, new SortedSymbolsListener(this));
            		 }
            	}else{
            		runOnUiThread(new SelectorRefresher(this));
            	}
                break;
            }
            // China differs from Taiwan in redrawing with SelectorRefreshTask and receiving
            // results through SectorSymbolsListener; Hong Kong redraws with SelectorRefresher and
            // also uses SectorSymbolsListener.
            case 1: {
            	if( currentMode == 0 || currentMode == 3 ){
	     		   if (lastSectorId != selectedSuperId.intValue()) {
	     		                lastSectorId = selectedSuperId;
	     		                commodityAdapter.setItems(null);
	     		               runOnUiThread(new SelectorRefreshTask(this));
	     		               SymbolsLoader.fetch(selectedSuperId, new SectorSymbolsListener(this));
	     		        }
            	}else{
            		runOnUiThread(new SelectorRefresher(this));
            	}
            	 break;
            }
            case 2: {
            	if( currentMode == 0 || currentMode == 3 ){
		    		   if (lastSectorId != selectedSuperId.intValue()) {
		    		                lastSectorId = selectedSuperId;
		    		                commodityAdapter.setItems(null);
		    		               runOnUiThread(new SelectorRefresher(this));
		    		               SymbolsLoader.fetch(selectedSuperId, new SectorSymbolsListener(this));
		    		          }
            	}else{
            		 commodityGrid.setNumColumns(2);
            		runOnUiThread(new SelectorRefresher(this));
            	}
               break;
           }
			case 3: {
            		commodityGrid.setNumColumns(1);
            		runOnUiThread(new SelectorRefresher(this));
                break;
            }
            case 4: {
                // Market 4 shows the symbols of portfolio portfolioGroupIndex, skipping null
                // entries, with no server request.
                final List allCodes = new ArrayList();
                final PortfolioManager selectedPortfolio = (PortfolioManager) PortfolioManager.portfolios.get(portfolioGroupIndex);
                for (String s : (List<String>) selectedPortfolio.symbols) 
                {
                     if (s == null) continue;
                     allCodes.add(s);
                }
                
                commodityAdapter.setItems(allCodes);
                runOnUiThread(new SelectorRefresher(this));
                break;
            }
            default:
                break;
        }
    }
    
    /**
     * Builds a cached commodity's display text: on the USA market the code after
     * AppUtil.removeLastSegment, five spaces and the name, on other markets just the name. A
     * symbol missing from the cache gives an empty string.
     */
    private String getActionType(String cp) {
    	String displayName = "";
       
		final Commodity stock = Commodity.cacheHolder.get(cp);

		if (stock != null) 
		{
			if (marketIndex == 3)
			{
				String cpShort = AppUtil.removeLastSegment(cp);
				displayName = new StringBuilder(String.valueOf(cpShort)).append("     ").append(stock.getName()).toString();
			}
			else
				displayName = stock.getName();
		}

		return displayName;
    }

    /**
     * Returns the configured maximum number of portfolio items, which updateCountText shows as the
     * limit.
     */
    final int getCurrentPortfolioGroupId() {
        return AppSettings.getInstance().getMaxPortfolioItems();
    }
    
    // Moves the commodity into the current group, or reports it is already there
    void toggleWatchlistMembership(String cp) {
        boolean removed = false;
        final Commodity c = Commodity.cacheHolder.get(cp);
        final String symbolName = (c != null) ? c.getName() : "";
        // When the current group lacks the symbol, it is first removed from every group holding
        // it, its notification dropped once if any removal happened, then added to the current
        // group with a new notification. Otherwise a toast shows the code and cached name, or
        // nothing after the code when it is not cached.
        if ( ! ((PortfolioManager) PortfolioManager.portfolios.get(getGroupIndex())).symbols.contains(cp) ) {
            for (PortfolioManager s : (List<PortfolioManager>) PortfolioManager.portfolios) 
            {
            	 if (s.symbols.contains(cp)){
            		 s.removeItem(cp);
            		 removed=true;
            	 }
            }
            if(removed){
            	WiselyNotifySetting.removeNotify(cp);
            }
           ((PortfolioManager) PortfolioManager.portfolios.get(getGroupIndex())).addItem(cp);
  		   WiselyNotifySetting.addNotify(cp);
  		   // Portfolio 99 is selected again after the change, the same value applyModeSettings
  		   // selects in mode 1.
  		   PortfolioManager.selectPortfolio(99);
        } else {
            ToastUtil.show(this, getResources().getString(StringIds.group_added) + ": " + cp+" "+symbolName);
        }
    }
    
    /**
     * Removes the symbol from the current ScreenInfo group, selects portfolio 99, and drops the
     * symbol's notification together with its stored watch-list notify conditions.
     */
    void addToPortfolioGroup(String cp) {
        int iCurrentGroup = getGroupIndex();
        ((PortfolioManager) PortfolioManager.portfolios.get(iCurrentGroup)).removeItem(cp);
        PortfolioManager.selectPortfolio(99);
        WiselyNotifySetting.removeNotify(cp);
        WiselyNotifySetting.conditionStore.deleteByCommodity("WatchListNotifyCondition", cp);
    }
    
    /**
     * Shows the number of watch-list items against the maximum allowed.
     */
    final void updateCountText() {
        g_count.setText(PortfolioManager.getItemCount() + "/" + getCurrentPortfolioGroupId());
    }
  
    /**
     * Checks membership in the group chosen by the ScreenInfo position, the same group the two
     * edit methods above act on.
     */
    final boolean isInPortfolioGroup(String cp) {
       int iCurrentGroup = getGroupIndex();
       return ((PortfolioManager) PortfolioManager.portfolios.get(iCurrentGroup)).symbols.contains(cp);
    }

	/**
	 * The OK text sits on the negative button and routes to SelectorOkClickListener; the cancel
	 * text sits on the positive button and only dismisses.
	 */
	final void showWarrantDialog() {
		CustomDialogBuilder dialog = new CustomDialogBuilder(this);
		dialog.setTitleText(this.getResources().getString(Q98StringIds.towarrantcommodityselector));
		dialog.setNegativeButton(this.getResources().getString(Q98StringIds.eq_alertok), new SelectorOkClickListener(this));
		dialog.setPositiveButton(getResources().getString(Q98StringIds.eq_alertcancel), new DialogDismissListener(this));
		dialog.create().show();
	}

	/**
	 * Sorts the list in place with SortComparator and returns the names in sorted order, so
	 * position i of the array names element i of the list; spinner captions rely on that pairing.
	 * Every element must be a Sector.
	 */
	private String[] sortCommodities(List commodityList) {

		// Sort the commodityList...
		Collections.sort(commodityList, new SortComparator(this));

		String[] commodities = new String[commodityList.size()];

		for (int i = 0; i < commodities.length; i++) {
			commodities[i] = ((Sector)commodityList.get(i)).getName();
		}

		return commodities;
	}
	
	  // Returns true when the selected super ID changed or a refresh was forced
	  boolean updateGroupSelection(int selectedIndex) {
		   // The argument is an ID, compared with and stored into selectedSuperId. Example: with
		   // selectedSuperId 21 and no forced refresh, passing 21 returns false and passing 22
		   // stores 22 and returns true. A forced refresh is used up by the first call.
		   boolean changed = false;

	       if (selectedSuperId.intValue() != selectedIndex || forceRefresh) {
	            forceRefresh = false;
	            selectedSuperId = selectedIndex;
	            changed = true;
	        }

	        return changed;
	    }
    
    /**
     * Acts on the picked commodity by launch mode. lastResultCode becomes 1 first, so each
     * setResult below reports 1. Modes 3, 7, 9, 10, 11 and 13 finish without a result, mode 0 sets
     * one only for warrants, modes 5 and 15 open the tab activity without finishing, and mode 1 or
     * any unlisted mode does nothing.
     */
    void onCommodityChosen(final Commodity c) {
    
        lastResultCode = 1;
        
    	switch (mode) {
    	case 0:
    		PortfolioManager.selectSymbol(c.getFullCode());
            PortfolioManager.setFilteredSymbols(null);
            PortfolioManager.getSlotSymbol(commodityAdapter.getSelectedSlot());
            
            // The selected symbol must be in the commodity cache here, since its category is read
            // without a null check.
            final Commodity selectedCommodity = Commodity.cacheHolder.get(PortfolioManager.getSelectedSymbol());
            final SecurityType secuType = selectedCommodity.getCategory();
            if ( secuType == SecurityType.Warrant ) {
                setResult(lastResultCode);
            }
            Commodityselector_q98.this.finish();
            break;
        case 2:
            PortfolioManager.setPendingSymbol(c.getFullCode(), true);
            PortfolioManager.setSlotSymbol(0,c.getFullCode());
        	Commodityselector_q98.this.setResult(lastResultCode);
        	Commodityselector_q98.this.finish();
            break;
        case 3:
            PortfolioManager.selectSymbol(c.getFullCode());
     		final Intent intent = new Intent();
			intent.setClass(Commodityselector_q98.this, FragmentTabActivity.class);
			startActivity(intent);
			Commodityselector_q98.this.finish();
            break;
        case 4:
        	final Bundle b = new Bundle();
            // The caller reads the full code from the commodity extra.
            b.putString("commodity", c.getFullCode());
            final Intent data = new Intent();
            data.putExtras(b);
            Commodityselector_q98.this.setResult(1, data);
            Commodityselector_q98.this.finish();
            break;
		case 5:
		case 15:
			PortfolioManager.selectSymbol(c.getFullCode());
	        PortfolioManager.setFilteredSymbols(null);
	        PortfolioManager.getSlotSymbol(commodityAdapter.getSelectedSlot());
			Intent bacTesting = new Intent();
			bacTesting.setClass(this,FragmentTabActivity.class);
	        Bundle bundle_add = new Bundle();
	        // In the trend edition the tab activity also gets a location extra and false under
	        // FragmentTabActivity.newHighLowDrawKey.
	        if(Quadetec.isTrend()){
	        	bundle_add.putString("Location", "1:0");
	        	bundle_add.putBoolean(FragmentTabActivity.newHighLowDrawKey, false);
	        }
			bacTesting.putExtras(bundle_add);
			startActivity(bacTesting);
			break;
        case 6:
        	PortfolioManager.setTertiarySymbol(c.getFullCode());
            PortfolioManager.selectSymbol(c.getFullCode());
            setResult(lastResultCode);
            Commodityselector_q98.this.finish();
        	break;
        case 7:
            PortfolioManager.setPendingSymbol( c.getFullCode(), true );
            PortfolioManager.setSlotSymbol(0, c.getFullCode());
            Commodityselector_q98.this.finish();
        	break;
        case 8:
        	PortfolioManager.selectSymbol(c.getFullCode());
            setResult(lastResultCode);
            Commodityselector_q98.this.finish();
        	break;
        case 9:
            PortfolioManager.selectSymbol(c.getFullCode());
			Commodityselector_q98.this.finish();
        	break;
        case 10:
            PortfolioManager.selectSymbol(c.getFullCode());
			Commodityselector_q98.this.finish();
        	break;
        case 11:
            PortfolioManager.selectSymbol(c.getFullCode());
			Commodityselector_q98.this.finish();
        	break;
        case 12:
        	PortfolioManager.selectSymbol(c.getFullCode());
            setResult(lastResultCode);
            Commodityselector_q98.this.finish();
        	break;
        case 13:
			Commodityselector_q98.this.finish();
        	break;
        case 14:
        	PortfolioManager.selectSymbol(c.getFullCode());
            setResult(lastResultCode);
            Commodityselector_q98.this.finish();
        	break;
		default:
			break;
		}
}
    
	/**
	 * Inside the brackets '|' is a literal, so letters, digits and '|' count as alphanumeric; such
	 * text needs at least two characters, any other text at least one. Too short text clears the
	 * grid, progress bar and result line. Example: "A" clears, "AB" searches, a single Chinese
	 * character searches.
	 */
	final void searchCommodity(String searchText) {
		if (searchText.matches("[A-Z|a-z|0-9]+")) {
			if (searchText.length() < 2) {
				commodityAdapter.setItems(null);     
				commodityAdapter.notifyDataSetChanged();
				progressBar.setVisibility(View.GONE);
				resultView.setVisibility(View.GONE);
				return;
			}
		} else {
			if (searchText.length() < 1) {
				commodityAdapter.setItems(null);     
				commodityAdapter.notifyDataSetChanged();
				progressBar.setVisibility(View.GONE);
				resultView.setVisibility(View.GONE);
				return;
			}
		}
		// A text seen for the first time goes to the server with the search callbacks registered
		// first; it is recorded only when connected, so text typed offline is sent again later. A
		// repeated text runs only the local search task, with false as its user-input flag.
		if (!searchedTexts.contains(searchText)) {
			if (Client.isConnected()) {
				Commodity.setRefreshListener(commodityCallback1);
				Commodity.setChangeListener(commodityListCallback1);
				searchedTexts.add(searchText);
				// Taiwan editions, including the trend edition on Taiwan, send a batch request
				// limited to sector IDs 21 and 2 and to the stock, index, market-index and ETF
				// types as enum ordinals; other editions send a query request with the text and 1.
				if (Quadetec.isAppTaiwan()||
						(Quadetec.isTrend()&&Quadetec.isTaiwanMarket())) {
					RequestSender
					.sendRequestDefault(
							new CommodityBatchRequest(),
							new Object[] {
									searchText,
									new Integer[] { 21, 2 },
									new Integer[] {
											SecurityType.Stock.ordinal(),
											SecurityType.Index.ordinal(),
											SecurityType.MarketIndex.ordinal(),
											SecurityType.ETF.ordinal() } });
				} else {

					RequestSender.sendRequestDefault(
							new CommodityQueryRequest(), new Object[] {
									searchText, 1 });
				}
			}

		} else {

			searchTask = new CommoditySearchTask(this, false, searchText);
			searchTask.execute(new String[] { searchText });
		}
	    
	}
	
	/**
	 * Restarts the search from the text box, only in search layouts 1, 4 and 5, cancelling any
	 * running search first. Empty text clears the grid; alphanumeric text is always searched,
	 * passing isUserInput only when longer than one character; other text is searched only when
	 * containsZhuyin finds no Zhuyin symbol in it.
	 */
	void startSearchTask(final boolean isUserInput) {
  	    if(currentMode == 1 || currentMode == 4 || currentMode == 5) {
		    
		    if (searchTask != null) {
	            if (!searchTask.isCancelled()) {
	                searchTask.cancel(true);
	            }
		    }

	        final String searchText = this.searchInput.getText().toString();
	        if (searchText == null) {
	            return;
	        }            
	        	if (searchText.length() == 0) {
	        		commodityAdapter.setItems(null);     
					commodityAdapter.notifyDataSetChanged();
					progressBar.setVisibility(View.GONE);
					resultView.setVisibility(View.GONE);
	        	}else  if (searchText.matches("[A-Z|a-z|0-9]+")) {
	    			if (searchText.length() > 1) {
			    	  searchTask = new CommoditySearchTask(this, isUserInput, searchText);
			           searchTask.execute(new String[] { searchText });
	    			}else{
						searchTask = new CommoditySearchTask(this, false, searchText);
				           searchTask.execute(new String[] { searchText });
	    			}
    			}else{
			    	  if(!containsZhuyin(searchText)){
			        searchTask = new CommoditySearchTask(this, isUserInput, searchText);
			           searchTask.execute(new String[] { searchText });
			    	  }
			    }
        } 
	}
	
	/**
	 * Returns true if the text contains a Zhuyin (Bopomofo) symbol or tone mark.
	 */
	  public boolean containsZhuyin (String str) {  
          // Compares character by character against the fixed symbol list and stops at the first
          // match; an empty string returns false.
          boolean bResp = false;
          char[] ch = str.toCharArray();
          
          String regx = "\u3105\u3106\u3107\u3108\u3109\u310a\u310b\u310c\u310d\u310e\u310f\u3110\u3111\u3112\u3113\u3114\u3115\u3116\u3117\u3118\u3119\u3127\u3128\u3129\u311a\u311b\u311c\u311d\u311e\u311f\u3120\u3121\u3122\u3123\u3124\u3125\u3126\u02c7\u02cb\u02ca\u02cb\u02d9";

          for( int i=0; i<str.length(); i++) {
              if ( regx.contains(String.valueOf(ch[i])) ) {
                  bResp = true;                                    
                  break;
              }
          }
       
          return bResp;
  }
	
	/**
	 * Tells whether a symbol belongs to the current market and mode, mostly by suffix: :SS or :SZ
	 * for China, :HK for Hong Kong, :US for the USA. Market 4 and any other value always give
	 * false.
	 */
	final boolean isCommodityInCurrentMarket(String symbol) {

		switch (marketIndex)
		{
			case 0: // Taiwan
			{
				final Commodity stock = Commodity.cacheHolder.get(symbol);
				// Taiwan needs the :TW suffix and rejects symbols starting with ^tp; past this
				// check the symbol must be cached, as its sectors and category are read without a
				// null check. Mode 6 wants sector 651 or 652, mode 11 futures, mode 12 stocks or
				// warrants, modes 7 and 13 anything but warrants.
				if (!symbol.endsWith(":TW") || symbol.startsWith("^tp")) {
					break;
				}
				boolean inMarket;
				if (mode == 6)
				{
					inMarket = stock.getSectors().contains(Integer.valueOf(651))
							|| stock.getSectors().contains(Integer.valueOf(652));
				}
				else if (mode == 11)
				{
					inMarket = stock.getCategory() == SecurityType.Future;
				}
				else if (mode == 12)
				{
					inMarket = stock.getCategory() == SecurityType.Stock
							|| stock.getCategory() == SecurityType.Warrant;
				}
				else if (mode != 13 && mode != 7)
				{
					// Remaining modes accept everything outside the app edition; in it a symbol is
					// rejected when it is a warrant or future, lies in MarketId.TaiwanXing, or
					// belongs to any listed sector ID.
					inMarket = !Quadetec.isAppProduct()
							|| (stock.getCategory() != SecurityType.Warrant
							&& stock.getCategory() != SecurityType.Future
							&& !stock.getSector().equals(MarketId.TaiwanXing)
							&& !stock.getSectors().contains(Integer.valueOf(376))
							&& !stock.getSectors().contains(Integer.valueOf(751))
							&& !stock.getSectors().contains(Integer.valueOf(598))
							&& !stock.getSectors().contains(Integer.valueOf(2604)));
				}
				else
				{
					inMarket = stock.getCategory() != SecurityType.Warrant;
				}
				if (inMarket) {
					return true;
				}
				break;
			}

			case 1: // China
				if (symbol.endsWith(":SS") 
					|| symbol.endsWith(":SZ")) {
					return true;
				}
				break;

			case 2: // Hong Kong
				if (symbol.endsWith(":HK")) {
					return true;
				}
				break;

			case 3: // U.S.A
				if (symbol.endsWith(":US")) {
					return true;
				}
				break;

			default:
				break;
		}
	        		        		        
	        return false;
	    }
	    
	    
	    /**
	     * Restores the browse positions and search flag, then forces the market to one the edition
	     * allows and picks currentMode; the caller's currentMode stays when no rule below replaces
	     * it.
	     */
	    private void loadPreferences() {
	    	
	    	SharedPreferences prefs = getPreferences();
	    	
	    	marketIndex = prefs.getInt("market", 0);
	    	groupIndex = prefs.getInt("grouptmp", 0);
			sectorIndex = prefs.getInt("sectortmplv1", 0);
			sectorIndex1 = prefs.getInt("sectortmplv2", 0);
			sectorIndex2 = prefs.getInt("sectortmplv3", 0);
	        portfolioGroupIndex = prefs.getInt("currporfoliogroup", 0);
	        boolean searchMode = prefs.getBoolean("isSearchmode", false);
    		// Each edition allows its own market or the other button (4) and otherwise falls back
    		// to its own, e.g. a saved 2 in the Taiwan edition becomes 0; the US trend edition
    		// always uses 3, and other editions keep the saved value.
    		if(Quadetec.isUsMarket()){
            	chinaButton.setVisibility(View.GONE);
                hongKongButton.setVisibility(View.GONE);
                wanButton.setVisibility(View.GONE);
                usaButton.setVisibility(View.VISIBLE);

                marketIndex = (marketIndex == 3 || marketIndex == 4) ? marketIndex : 3;
            
                if (Quadetec.isTrend()) {
					marketIndex = 3;
				}

    		}else if(Quadetec.isChinaMarket()){
    			usaButton.setVisibility(View.GONE);
    			hongKongButton.setVisibility(View.GONE);
    			wanButton.setVisibility(View.GONE);
    			marketIndex = (marketIndex == 1 || marketIndex == 4) ? marketIndex : 1;
    		}else if(Quadetec.isTaiwanMarket()){

    			usaButton.setVisibility(View.GONE);
    			hongKongButton.setVisibility(View.GONE);
    			chinaButton.setVisibility(View.GONE);
    			marketIndex = (marketIndex == 0 || marketIndex == 4) ? marketIndex : 0;
    		}
	        if (mode == 15) {
	            marketArea.setVisibility(View.GONE);
	        }
	        // Outside mode 1, the trend edition always searches; otherwise the USA market searches
	        // and market 4 shows the portfolio layout, and outside the trend edition a saved
	        // search flag wins over both.
	        if(mode != 1){
	        	if(Quadetec.isTrend()){
	                currentMode = 1;
	        	}else{
	        		if(marketIndex == 3){
	        			currentMode = 1;
	        		}else if(marketIndex == 4){
	        			currentMode = 2;
	        		}
	        	}
	            if(searchMode&&!Quadetec.isTrend()){
	            	currentMode = 1;
	            }
	            
			}else{
					// Mode 1 cannot use market 4, so it is mapped back to the edition's market;
					// the USA market or a saved search flag then switch to layout 4, else the
					// caller's 3 stays.
					if(marketIndex == 4){

						if(Quadetec.isUsMarket()){
							marketIndex = 3;
						}else if(Quadetec.isChinaMarket()){
							marketIndex = 1;
						}else if(Quadetec.isTaiwanMarket()){
							marketIndex = 0;
						}
						
					}
			        if(marketIndex == 3){
			        	currentMode = 4;
			        }
			        if(searchMode){
			        	currentMode = 4;
			        }
			}
	    }
	    
	    /**
	     * Writes the keys loadPreferences reads, plus the selected super ID. The search flag is
	     * true for layouts 1 and 4, which sends the next visit back to a search layout. commit
	     * writes synchronously before onPause returns.
	     */
	    private void savePreferences() {
	    
	    	SharedPreferences.Editor prefsEditor = getPreferences().edit();
	    	
	    	prefsEditor.putInt("market", marketIndex); 
			prefsEditor.putInt("grouptmp", groupIndex); 
			prefsEditor.putInt("sectortmplv1", sectorIndex);
			prefsEditor.putInt("sectortmplv2", sectorIndex1);
			prefsEditor.putInt("sectortmplv3", sectorIndex2); 
			prefsEditor.putInt("currporfoliogroup", portfolioGroupIndex);
			if(currentMode==1 || currentMode==4){
				prefsEditor.putBoolean("isSearchmode", true);
			}else{
				prefsEditor.putBoolean("isSearchmode", false);
			}
			prefsEditor.putInt("CurrSectorSuperID", selectedSuperId);
			prefsEditor.commit();
	    }
	    
	    /**
	     * Every mode reads and writes the same private preferences file.
	     */
	    private SharedPreferences getPreferences() {
	    	SharedPreferences prefs = getSharedPreferences("Commodityselector", MODE_PRIVATE);
	        return prefs;
	    }
}
