/*
 * Lets the user add and remove commodity codes in the current portfolio, either by drilling down a
 * tree of sectors or by a text search, and shows the matching codes in a grid. Browsing runs
 * loadGroups, then loadSectors, loadSubSectors and loadCommodities. Each filters
 * Sector.sectorsById by parent id and restores a stored index from PreferenceStore, until one
 * sector id lands in currentSectorId. refreshView then fetches that sector's codes once per
 * change, and subscribeSectorId registers it for live data. Searching goes through
 * searchCommodities or requestSearch, which either send a server request or run a
 * ManagePortfolioSearchTask. The market field fixed in onCreate and the Quadetec edition flags
 * pick layouts, filters and grid columns, and reads and writes of the current portfolio go through
 * currentPortfolioIndex().
 */
package com.quadetec.android.quadetec.ui.commodityselector;

import com.quadetec.android.q98.StringResources;
import com.quadetec.android.q98.Q98StringIds;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.client.Client;
import com.quadetec.android.quadetec.data.client.RequestSender;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.stock.Commodity;
import com.quadetec.android.quadetec.data.stock.CommodityBatchRequest;
import com.quadetec.android.quadetec.data.stock.CommodityCallback;
import com.quadetec.android.quadetec.data.stock.CommodityListCallback;
import com.quadetec.android.quadetec.data.stock.CommodityQueryRequest;
import com.quadetec.android.quadetec.data.stock.MarketId;
import com.quadetec.android.quadetec.data.stock.Sector;
import com.quadetec.android.quadetec.data.format.AppSettings;
import com.quadetec.android.quadetec.data.format.AppUtil;
import com.quadetec.android.quadetec.data.format.PreferenceStore;
import com.quadetec.android.quadetec.data.format.SecurityType;
import com.quadetec.android.quadetec.ui.Q98.util.ParentActivity;
import com.quadetec.android.quadetec.ui.util.CustomDialogBuilder;
import com.quadetec.android.quadetec.ui.util.FakeSpinnerButton;
import com.quadetec.android.quadetec.ui.util.MainButton;
import com.quadetec.android.quadetec.ui.util.SecondFloorButton;
import com.quadetec.android.quadetec.ui.watchlist.WiselyNotifySetting;
import com.quadetec.android.quadetec.ui.watchlist.WatchlistPage;
import com.quadetec.android.quadetec.ui.watchlist.PortfolioIndex;
import com.quadetec.android.resources.Dimens;
import com.quadetec.android.resources.DrawableResources;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds2;
import com.quadetec.android.resources.StringIds;
import com.quadetec.android.resources.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Holds the selection state of the sector tree (four indexes and the sector ids they resolve to)
 * and of the search, and passes itself to the adapters, listeners and runnables it constructs.
 */
public class ManagePortfolio_add_q98k extends ParentActivity {
	public static boolean enabledFlag = false;
	MainButton searchButton, changeButton;
	MainButton changeGroupNameButton;
	GridView portfolioGrid,  sectorGrid, subSectorGrid;
	PortfolioAdapter portfolioAdapter;
	SectorAdapter sectorAdapter;
	CommodityAdapter commodityAdapter;
	FakeSpinnerButton groupButton, leftSpinner, rightSpinner;
	HorizontalScrollView scrollView1,scrollView2;
	LinearLayout group1Layout,group2Layout,sectorLv2Layout ;
	TableRow groupRow, sectorRow, commodityRow, corLv1Row, corLv2Row ;
	Dialog dialog;
	clearableEditText searchEdit;
	TextView selectedCountView, resultText;
	EditText editText ;
	InputMethodManager inputMethodManager ;
	
	/**
	 * Set true only for the trend edition on the China market; loadSectors then skips
	 * sectorGrid.setSelection, and loadSubSectors subscribes 103 or 123, chosen from sectorId,
	 * instead of the parent's own id.
	 */
	public  boolean suppressSelection =  false;
	
	ProgressBar progressBar ;
	/**
	 * Indexed like groupList, whose sorted order it follows; rebuilt on every loadGroups call.
	 */
	SecondFloorButton[] itemButtons;
	String[] portfolioNames = null;
	Activity hostActivity;
	/**
	 * The running search; toggleSearchMode cancels and nulls it, requestSearch only cancels it
	 * before starting another.
	 */
	ManagePortfolioSearchTask searchTask;
	/**
	 * Key into scrollPositions, built by refreshView from the four selection indexes.
	 */
	String stateKey ;
	
	/**
	 * SECTOR shows the browse rows and SEARCH hides them; toggleSearchMode reads this value rather
	 * than flipping it, except on the US market where it forces SEARCH.
	 */
	ViewMode viewMode = ViewMode.SECTOR;
	/**
	 * Positions within groupList, sectorList, subSectorList and commodityList; each is overwritten
	 * from PreferenceStore when its list is rebuilt.
	 */
	int slotIndex = 0, sectorIndex = 0, corIndex = 0,commodityIndex = 0 ;
	List<Sector> sectorList = null, subSectorList = null ;
	List commodityList = null;
	List<Sector> groupList = null;	
	/**
	 * sectorId is the chosen group, parentSectorId the chosen second-level sector, commodityId the
	 * China sub-sector whose children fill commodityList, and currentSectorId the sector whose
	 * codes the grid shows.
	 */
	public Integer sectorId = 0, parentSectorId = 0,commodityId=0 ,currentSectorId = 0; 
	/**
	 * Starts as "-", which never equals a four-part stateKey, so the first refreshView in Q98K
	 * editions always schedules a scroll restore.
	 */
	private String lastStateKey = "-";
   /**
    * Saved grid scroll offsets keyed by stateKey; refreshView reads them and uses 0 for a key not
    * present.
    */
   final HashMap scrollPositions = new HashMap();
   Market market;
	/**
	 * One EditText per portfolio from showRenamePortfolioDialog, in portfolio order, so index i
	 * edits portfolio i.
	 */
	List editTexts = new ArrayList();
	/**
	 * Chooses the layout first, since every findViewById below depends on it, then wires views,
	 * adapters and listeners, and last starts SectorLoadRunnable on its own thread once all lists
	 * and adapters exist.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		if (Quadetec.isTrend())
		{
			if(Quadetec.isChinaMarket() ){
				suppressSelection = true;
			}
			setContentView(LayoutIds.manageportfolio_add_q98_trend);
		}
		else{
		setContentView(LayoutIds.manageportfolio_add_q98_k);
		}
		hostActivity = this ;
		 // US takes precedence over China; any other market is treated as Taiwan.
		 market = (Quadetec.isUsMarket() ) ? Market.us : (Quadetec.isChinaMarket()) ? Market.ch : Market.tw ;
		changeGroupNameButton =  (MainButton)findViewById(ResourceIds2.bt_changegroupname);
		if (Quadetec.isTrend() || Quadetec.isQ98K() || Quadetec.isQ98kFs()) {
			changeGroupNameButton.setVisibility(View.GONE);
		}
		 portfolioGrid = (GridView)findViewById(ResourceIds2.gv_portfolioitem);
		 groupButton = (FakeSpinnerButton)findViewById(ResourceIds2.group_btn);
		 searchButton = (MainButton)findViewById(ResourceIds2.search_btn);
		 groupRow = (TableRow)findViewById(ResourceIds2.grouptable);
		 sectorRow = (TableRow)findViewById(ResourceIds2.sectortable);
		 commodityRow = (TableRow)findViewById(ResourceIds2.commoditytable);
		 corLv1Row = (TableRow)findViewById(ResourceIds2.setcorlv1table);
		 corLv2Row = (TableRow)findViewById(ResourceIds2.setcorlv2table);
		 scrollView1 = (HorizontalScrollView)findViewById(ResourceIds2.hsview1);
		 scrollView2 = (HorizontalScrollView)findViewById(ResourceIds2.hsview2);
		 group1Layout = (LinearLayout)findViewById(ResourceIds2.Linear_group1);
		 group2Layout = (LinearLayout)findViewById(ResourceIds2.Linear_group2);
		 sectorGrid =(GridView)findViewById(ResourceIds2.gv_sectorlv1);
		 subSectorGrid =(GridView)findViewById(ResourceIds2.gv_sectorlv2);
		 leftSpinner = (FakeSpinnerButton)findViewById(ResourceIds2.spinner1);
		 rightSpinner =(FakeSpinnerButton)findViewById(ResourceIds2.spinner2);
		 changeButton = (MainButton)findViewById(ResourceIds2.bt_setecorchg);
		 sectorLv2Layout = (LinearLayout)findViewById(ResourceIds2.ll_sectorlv2);
		 selectedCountView = (TextView)findViewById(ResourceIds2.textview7);
		 progressBar = (ProgressBar)findViewById(ResourceIds2.progressBar1);
		 resultText = (TextView)findViewById(ResourceIds2.tv_showrwsult);
		 searchEdit = (clearableEditText)findViewById(ResourceIds2.autoCompleteSearch);
		searchEdit.setHint(getResources().getString(
				StringIds.insert_code_or_name));
		searchEdit.setSingleLine();
		// Search input is capped at 18 characters.
		searchEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
				18) });
		searchEdit.addTextChangedListener(searchWatcher);
		searchEdit.setOnTouchListener(new SearchTouchListener(this) );
		searchButton.setOnClickListener(searchClickListener);

		portfolioAdapter = new PortfolioAdapter(this, this);
		portfolioGrid.setAdapter(portfolioAdapter);
		// The scroll listener is added only for Q98K editions, the same editions for which
		// refreshView restores scroll offsets.
		if (Quadetec.isQ98K() || Quadetec.isQ98kFs()) {
			portfolioGrid.setOnScrollListener(new ListScrollListener(this));
		}

		groupButton.setOnClickListener(new PortfolioDialogClickListener(this));
		changeGroupNameButton.setOnClickListener(new ConfirmButtonListener(this)) ;
		
		changeButton.setOnClickListener(new SearchModeToggleListener(this));
		
	if (Quadetec.isTrend() && Quadetec.isChinaMarket())
	{
		// RelativeLayout.BELOW needs the anchor row to have an id, so groupRow gets one before
		// sectorRow is placed under it.
		groupRow.setId(1234);
	      RelativeLayout.LayoutParams relParams = new RelativeLayout.LayoutParams(
	         RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		relParams.addRule(RelativeLayout.BELOW, 1234) ;
		sectorRow.setLayoutParams(relParams);
	}
	// The lists are created before the adapters that are handed this activity and before the
	// loader thread starts.
	groupList = new ArrayList();
	sectorList = new ArrayList();
	subSectorList = new ArrayList();
	commodityList = new ArrayList();
	sectorAdapter = new SectorAdapter(this, this);
	sectorGrid.setAdapter(sectorAdapter);
	commodityAdapter = new CommodityAdapter(this, this);
	subSectorGrid.setAdapter(commodityAdapter);
	viewMode = ViewMode.SECTOR;
	new Thread(new SectorLoadRunnable(this)).start();
	WatchlistPage.firstLoad = true;
}



	@Override
	protected void onResume() {
		super.onResume();
		
		}

	/**
	 * Detaches the shared static listeners so callbacks stop reaching this paused screen, and
	 * writes the current portfolio index back, which turns a stored 99 into 0.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		
		//将原监听置空
		PortfolioManager.setListener(	null);
		Commodity.setRefreshListener(	null);
		Commodity.setChangeListener(	null);
		setPortfolioIndex(currentPortfolioIndex());
		PortfolioManager.selectPortfolio(currentPortfolioIndex());
	}

	/**
	 * Clears the host reference, grids, adapters and scroll views once the activity is destroyed.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (hostActivity != null) {
			hostActivity = null;
		}

		portfolioGrid = null;
		sectorGrid = subSectorGrid = null;
		sectorAdapter = null;
		commodityAdapter = null;
		portfolioAdapter = null;
		scrollView1 = scrollView2 = null;
	}
	
// 更新搜索模式
	   public void toggleSearchMode()
	   {

			// Reconfigures the screen for the current viewMode after cancelling any running
			// search. In the trend edition on the China market the stored slot, sector, group and
			// commodity indexes are first reset to 0, so browsing restarts at the first entry.
			if(Quadetec.isTrend() && Quadetec.isChinaMarket())
				{
					PreferenceStore.getInstance(getParent()).setSlotIndex(0);
		            PreferenceStore.getInstance(getParent()).setSectorIndex(0);
		            PreferenceStore.getInstance(getParent()).setGroupIndex(0);
		            PreferenceStore.getInstance(getParent()).setCommodityIndex(0);
				}

		if (searchTask != null) {
			if (!searchTask.isCancelled()) {
				searchTask.cancel(true);
			}
			searchTask = null;
		}

		resultText.setVisibility(android.view.View.GONE);
		
		// Outside the US the screen shows the state named by viewMode; the US has no visible
		// groups (isGroupVisible returns false for it), so this branch always ends in SEARCH.
		if (!market.equals(Market.us)){
		if (viewMode == ViewMode.SEARCH) {
			groupRow.setVisibility(View.GONE);
			sectorRow.setVisibility(View.GONE);
			slotIndex = 0;
			if(!Quadetec.isTrend()){changeButton.setVisibility(android.view.View.VISIBLE); }
			searchEdit.setFocusableInTouchMode(true);
			searchEdit.setFocusable(true);
				// With no codes the grid is empty and refreshList shows a count of 0 until the
				// user types.
				portfolioAdapter.setCodes(null);
				refreshList();

		} else
		{
			searchEdit.setText("");
			searchEdit.setFocusableInTouchMode(false);
			searchEdit.setFocusable(false);
			// Hides the soft keyboard, since the search field can no longer take focus.
			inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
			 inputMethodManager.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0) ;
			groupRow.setVisibility(View.VISIBLE);
			sectorRow.setVisibility(View.VISIBLE);
			changeButton.setVisibility(android.view.View.GONE);
			// refreshView fetches only when currentSectorId differs from lastSectorId, so
			// resetting it forces a new fetch even if the same sector is picked again.
			lastSectorId = 0;
			loadGroups();
		}
	}
	else {
		viewMode = ViewMode.SEARCH;
		changeButton.setVisibility(android.view.View.GONE);
		groupRow.setVisibility(View.GONE);
		sectorRow.setVisibility(View.GONE);
		slotIndex = 0;
		searchEdit.setFocusableInTouchMode(true);
		searchEdit.setFocusable(true);
			portfolioAdapter.setCodes(null);
			refreshList();
	}
	   }

   // 资料同步
			public void refreshList() {
				updateSelectedCount();
				portfolioAdapter.notifyDataSetChanged();

			}
// 更新已选数量
			public void updateSelectedCount() {
				int count = 0;
				if (portfolioAdapter.getCodes() != null) {
					for (int i = 0; i < portfolioAdapter.getCodes().size(); i++) {
						String sc = (String) portfolioAdapter.getCodes().get(i);
						if (isInPortfolio(sc))
							count++;
					}
				}
				final String template = ( count < 2 ) ? getResources().getString(StringIds.commodity_single_selected) :getResources().getString(StringIds.commodity_selected);
						selectedCountView.setText(template.replace("count", String.valueOf(count)));
			
			}

// 刷新Group--大清单
			public void loadGroups() {
				// Rebuilds the group buttons from top-level sectors (parent id 0) that pass
				// isGroupVisible, sorted by name, then restores the stored slot. An enabled group
				// shows its codes directly via refreshView; otherwise the sector row is shown and
				// loadSectors drills one level down.
				groupList.clear();
				// The scan holds the sectorsById monitor, the same one loadSectors, loadSubSectors
				// and loadCommodities take.
				synchronized (Sector.sectorsById) {
					Iterator iter = Sector.sectorsById.values().iterator();
					while (true)
					{

						if (!iter.hasNext()) {
						break ;
						}
						Sector sector = (Sector) iter.next();
						if ((sector.getParentId() == 0) && isGroupVisible(sector))
							groupList.add(sector);
					}
				}
				sortAndNames(groupList);
	
				  LinearLayout.LayoutParams rowLp;
				 // showNumber caps the label length of non-ASCII names. China outside the trend
				 // edition splits the width in two, otherwise about a fifth: on a 1080-pixel
				 // display that is 540 versus 204 pixels.
				 int showNumber = 2 ;
				if (Quadetec.isChinaMarket()&& !Quadetec.isTrend() ){
					 rowLp = new LinearLayout.LayoutParams(getWindowManager().getDefaultDisplay().getWidth()/2 , LinearLayout.LayoutParams.MATCH_PARENT) ;
					 showNumber = 7;
				}else 
				{
					rowLp = new LinearLayout.LayoutParams(getWindowManager().getDefaultDisplay().getWidth()/5-12, LinearLayout.LayoutParams.MATCH_PARENT) ;	
				}
				
				 if (Quadetec.isTrend()) { rowLp.setMargins(5, 5, 5, 5);} 
				 else  {rowLp.setMargins(1, 1, 1, 1);}
				 group1Layout.removeAllViews();
				 group2Layout.removeAllViews();
				 
				itemButtons = new SecondFloorButton[groupList.size()];

				for (int i = 0; i < groupList.size(); i++)
				{

					itemButtons[i] = new SecondFloorButton(ManagePortfolio_add_q98k.this, null);
					// Names made only of ASCII characters are shown in full. Other names are cut
					// to at most showNumber characters.
					if(((Sector) groupList.get(i)).getName().matches("[a-zA-Z\\s\\p{Punct}\\p{ASCII}]*"))
					{
						itemButtons[i].setText(((Sector) groupList.get(i)).getName());
					}
					else
					{
						itemButtons[i].setText(((Sector) groupList.get(i)).getName().substring(0, Math.min(showNumber, ((Sector) groupList.get(i)).getName().length())));				
					}
							
					// The tag holds the position in groupList, which matches itemButtons since
					// both follow the sorted order.
					itemButtons[i].setTag(i);

					if (Quadetec.isTrend()) {
						itemButtons[i]
								.setBackgroundResource(DrawableResources.earlylearner_commodity_smallbutton);
						itemButtons[i].setTextColor(getResources()
								.getColorStateList(
										DrawableResources.earlylearner_smallbutton_textcolor));
					}
					
					 // Collapsed groups go to the second row; the rest go to the first row,
					 // filtered by edition.
					 if (((Sector) groupList.get(i)).getCollapsed() ) {
						group2Layout.addView(itemButtons[i], rowLp);
					} else {

						// In the trend edition on Taiwan only buttons labelled exactly 集中 or 店頭
						// are added; the others still get a listener but are placed in no layout.
						if (Quadetec.isTrend() && Quadetec.isTaiwanMarket() ) {
							if (itemButtons[i].getText().equals("集中") || itemButtons[i].getText().equals("店頭") ) {
								group1Layout.addView(itemButtons[i], rowLp);
							}
						} else	if (Quadetec.isTrend() && Quadetec.isChinaMarket() ) {
							if (itemButtons[i].getText().toString().contains("上")){
								itemButtons[i].setText("上海");
								group1Layout.addView(itemButtons[i], rowLp);		
							}else {
								itemButtons[i].setText("深圳");
								group1Layout.addView(itemButtons[i], rowLp);
							}
																				
						} else {
							group1Layout.addView(itemButtons[i], rowLp);
						}
					}
					 itemButtons[i].setOnClickListener(new GroupClickListener(this));
				}

			    // The stored slot selects a button only while connected and below
			    // groupList.size().
			    slotIndex = PreferenceStore.getInstance(getParent()).getSlotIndex();
				if(Client.isConnected() && slotIndex < itemButtons.length){
					itemButtons[slotIndex].setSelected(true);
				} 
				// A row with no buttons hides its scroll view.
				if (group2Layout.getChildCount() == 0)
				{
					scrollView2.setVisibility(View.GONE);
				}
				if (group1Layout.getChildCount() == 0)
				{
					scrollView1.setVisibility(View.GONE);
				}
				
				// This check uses the groupList size alone, not the connection state, so a stored
				// slot in range still drives the drill-down while offline.
				if (slotIndex <  groupList.size())
				{
					if(  ((Sector)groupList.get(slotIndex)).getEnabled()  ) 
						{
					
					sectorRow.setVisibility(View.GONE);
					currentSectorId = ((Sector)groupList.get(slotIndex)).getSectorId();
					refreshView();	
				
					}
					else{
						sectorRow.setVisibility(View.VISIBLE);
					    // sectorId becomes the parent filter that loadSectors uses.
					    sectorId =  ((Sector)groupList.get(slotIndex)).getSectorId();
					    loadSectors();						
					}
				}							
				}

			/**
			 * Decides which top-level sectors become group buttons. China keeps only ids 101 and
			 * 121; the US keeps none. Taiwan keeps sectors whose market country code is TW and
			 * whose type is neither News nor Option, plus ids 590 and 750, then applies an edition
			 * rule: the free edition drops warrants and ids 650, 500, 750 and 2000; app products
			 * drop warrants, futures and ids 650, 599, 590 and 2604; the warrant edition drops
			 * only 2610; any other drops warrants and 650.
			 */
			private boolean isGroupVisible(Sector sector) {
				return (market == Market.ch) ? (sector.getSectorId() == 101 || sector.getSectorId() == 121)
						: (market == Market.tw) ? 
								((("TW").equals(sector.getMarket().getCountryCode())
										&& sector.getType() != SecurityType.News
										&& sector.getType() != SecurityType.Option)
										|| (sector.getSectorId() == 590)
										|| (sector.getSectorId() == 750 && sector.getSectorId() != 599 && sector
												.getSectorId() != 590)) 
										&& (   ( Quadetec.isFreeEdition() ? 
												(sector.getSectorId() != 650
												&& sector.getType() != SecurityType.Warrant
												&& sector.getSectorId() != 500
												&& sector.getSectorId() != 750
												&& sector.getSectorId() != 2000) 
												: Quadetec.isAppProduct() ? 
													      ((sector.getType() != SecurityType.Warrant && 
													      sector.getType() != SecurityType.Future
														&& sector.getSectorId() != 650 
														&& sector.getSectorId() != 599 
														&& sector.getSectorId() != 590
														&& sector.getSectorId() != 2604)) 
														: Quadetec.isWarrant() ? sector.getSectorId() != 2610
																															: (sector.getType() != SecurityType.Warrant && sector
																																	.getSectorId() != 650)))
								: (false);
			}
			
			/**
			 * Filters lower-level sectors, checked in this order: app products drop warrants and
			 * futures; the warrant edition keeps all; the trend edition on China drops names
			 * containing A or B; the trend edition elsewhere drops warrants; anything else is
			 * kept.
			 */
			private boolean isCommodityVisible(Sector sector)
			{
				return (Quadetec.isAppProduct()?(sector.getType() != SecurityType.Warrant && sector
						.getType() != SecurityType.Future):
						(Quadetec.isWarrant())?true:
						(Quadetec.isTrend() && Quadetec.isChinaMarket()) ? (!sector.getName().toString().contains("A")&&!sector.getName().toString().contains("B")) :
						(Quadetec.isTrend() ) ? sector.getType() != SecurityType.Warrant : true);	
			}
			
			/**
			 * Accepts a code by its market suffix: :TW without a ^tp prefix for Taiwan, :SS or :SZ
			 * for China, :US for the US. For app products a Taiwan code also needs a cached
			 * Commodity whose category is neither warrant nor future, whose sector is not
			 * MarketId.TaiwanXing and whose sectors include none of 376, 751, 598 or 2604.
			 */
			boolean isAllowedCode(String code) {
				switch (market) {
				case tw:
					boolean validtw = false;
					Commodity cinfo = Commodity.cacheHolder.get(code);
					validtw =( code.endsWith(":TW") && !code.startsWith("^tp")) ;
					if (Quadetec.isAppProduct() && validtw) {
						validtw = cinfo.getCategory() != SecurityType.Warrant 
								&& cinfo.getCategory() != SecurityType.Future
								&& !cinfo.getSector().equals( MarketId.TaiwanXing)
								&& !cinfo.getSectors().contains(376)&& !cinfo.getSectors().contains(751)&& !cinfo.getSectors().contains(598)&& !cinfo.getSectors().contains(2604);
						 
					}
					return validtw;
				case ch:
					return (code.endsWith(":SS") || code.endsWith(":SZ")) ? true : false;
				case us:
					return code.endsWith(":US");
				}
				return false;
			}		

// 刷新Sector--小清单
			int lastSectorId = 0 ;
			/**
			 * Rebuilds sectorList from children of sectorId that pass isCommodityVisible, restores
			 * sectorIndex from PreferenceStore, takes that entry's id as parentSectorId and
			 * continues with loadSubSectors. With no children only the list is cleared, so
			 * parentSectorId keeps its previous value.
			 */
			public void loadSectors()
			{
				sectorList.clear();
				synchronized (Sector.sectorsById) {
					Iterator iter = Sector.sectorsById.values().iterator();
					while (iter.hasNext())
					{
						Sector sector = (Sector) iter.next();
						if ((sector.getParentId() == sectorId.intValue()) && isCommodityVisible(sector))
							{
							sectorList.add(sector);						
							}
							
					}
				}
				sortAndNames(sectorList);
				if (sectorIndex >= sectorList.size()) sectorIndex = 0 ;
				if (sectorList.size()!= 0) {
					sectorAdapter.notifyDataSetChanged();
					sectorIndex = PreferenceStore.getInstance(getParent()).getSectorIndex() ;
					parentSectorId = ((Sector)sectorList.get(sectorIndex)).getSectorId();	
						// With suppressSelection on, the trend China screen leaves the grid
						// selection untouched.
						if(Quadetec.isTrend() && Quadetec.isChinaMarket() )
						{
							if(!suppressSelection){
								sectorGrid.setSelection(sectorIndex);
							}
							
						}else
						{
							sectorGrid.setSelection(sectorIndex);
						}
						loadSubSectors();
				}
							
			}
			
// 刷新SubSector--小清单下
			public void 	loadSubSectors()
			{ 
				// Resets corIndex and commodityIndex, gathers children of parentSectorId, then
				// picks the final sector. An enabled parent becomes currentSectorId and the third
				// row is hidden; otherwise China fills a spinner and goes on to loadCommodities,
				// while other markets show the children in subSectorGrid and take the stored cor
				// index.
				corIndex = commodityIndex = 0;
				subSectorList.clear();
				synchronized (Sector.sectorsById) {
					Iterator iter = Sector.sectorsById.values().iterator();

					while (iter.hasNext())
					{
						Sector sector = (Sector) iter.next();
						if (sector.getParentId() == parentSectorId.intValue() && isCommodityVisible(sector) )
							subSectorList.add(sector);
					}
				}
				Sector psector = (Sector)Sector.sectorsById.get(parentSectorId);
				if (psector.getEnabled())
				{
					currentSectorId = psector.getSectorId();
					corLv2Row.setVisibility(View.GONE);
					 Log.e("Kai", "CurrSectorSuperID"+ currentSectorId.intValue()) ;
					 if(Quadetec.isTrend() && Quadetec.isChinaMarket() ) {
						if (suppressSelection )
							{
							// With suppressSelection, group 101 maps to sector 103 and any other
							// group to 123.
							if (sectorId==101 ) currentSectorId = 103 ;else {currentSectorId = 123 ;} 
							subscribeSectorId(currentSectorId);
							}else{
								subscribeSectorId(currentSectorId);

							}
					 }else{
						   subscribeSectorId(currentSectorId);				   
					 }
					refreshView();
				}else
				{
				if (market == Market.ch ) {
					// subNames follows the sorted subSectorList, so corIndex indexes both.
					String[] subNames = sortAndNames(subSectorList);
					corLv2Row.setVisibility(View.VISIBLE);
					subSectorGrid.setVisibility(android.view.View.GONE);
					sectorLv2Layout.setVisibility(android.view.View.VISIBLE);
					if (corIndex >= subSectorList.size()) corIndex = 0 ;
					// The stored cor index falls back to 0 outside subSectorList, which is sorted
					// by name just above.
					corIndex = PreferenceStore.getInstance(getParent()).getCorIndex();				
					if (corIndex >= subSectorList.size()) corIndex = 0 ;
					commodityId = ((Sector)subSectorList.get(corIndex)).getSectorId();					
					leftSpinner.setText(subNames[corIndex]);
					leftSpinner.setOnClickListener(new SubSectorSpinnerListener(this,subNames) );
					loadCommodities();
				} else {
				sortAndNames(subSectorList);
				corLv2Row.setVisibility(View.VISIBLE);
				subSectorGrid.setVisibility(android.view.View.VISIBLE);
				sectorLv2Layout.setVisibility(android.view.View.GONE);
				commodityAdapter.notifyDataSetInvalidated();
				
				if (corIndex >= subSectorList.size()) corIndex = 0 ;
				corIndex = PreferenceStore.getInstance(getParent()).getCorIndex();
				currentSectorId = ((Sector)subSectorList.get(corIndex)).getSectorId();

			    subSectorGrid.setSelection(corIndex) ;
				subscribeSectorId(currentSectorId);
				refreshView();				
				}			
			}
			}
// 刷新Commodity--SubSector清单右侧	
			public void loadCommodities()
			{
				// Fills commodityList with children of commodityId, restores the stored commodity
				// index within range and makes that entry the current sector, subscribing and
				// refreshing it. When the list is empty the spinner label and currentSectorId keep
				// their previous values.
				commodityList.clear();
				synchronized (Sector.sectorsById) {
					Iterator iter = Sector.sectorsById.values().iterator();

					while (iter.hasNext()) {
						Sector sector = (Sector) iter.next();
						if (sector.getParentId() == commodityId.intValue() && isCommodityVisible(sector) )
							commodityList.add(sector);
					}
				}
				
				String[] comNames = sortAndNames(commodityList);
				if (commodityIndex >= commodityList.size()) commodityIndex = 0 ;
				// The stored commodity index falls back to 0 outside commodityList. An empty
				// list loads nothing.
				commodityIndex = PreferenceStore.getInstance(getParent()).getCommodityIndex()	;
				if (commodityIndex >= commodityList.size()) commodityIndex = 0 ;
				if (commodityList.isEmpty()) return ;
				rightSpinner.setText(comNames[commodityIndex]) ;
				rightSpinner.setOnClickListener(new CategorySpinnerListener(this,comNames) );
				
				currentSectorId = ((Sector)commodityList.get(commodityIndex)).getSectorId();
				subscribeSectorId(currentSectorId);
				refreshView();
			}

			/**
			 * Sorts the list in place with SectorNameComparator and returns the names in the new
			 * order, so names[i] always labels list.get(i); an empty list gives an empty array.
			 */
			private String[] sortAndNames(List list) 
				{
				Collections.sort(list, new SectorNameComparator(this));
				String[] names = new String[list.size()];

				for (int i = 0; i < names.length; i++) {
					names[i] = ((Sector) list.get(i)).getName();
				}
				return names;
			}

			// 默认不处理
			public void onSelectionChanged() { }

			/**
			 * A stored index of 99 is read as portfolio 0; any other value is returned unchanged.
			 */
			final int currentPortfolioIndex(){
				return (PortfolioIndex.getCurrentPorfolioIndex() == 99) ? 0  : PortfolioIndex.getCurrentPorfolioIndex();
		}
		void setPortfolioIndex(int index){
			PortfolioIndex.setCurrentPorfolioIndex(index);
		}
		

			public   DialogInterface.OnClickListener portfolioSelectListener = new PortfolioSelectListener(this);

			/**
			 * Copies portfolio names in list order, then labels the group button with the current
			 * portfolio's name; the array size follows PortfolioManager.portfolios.
			 */
			final void refreshPortfolioNames() {

				portfolioNames = new String[PortfolioManager.portfolios.size()];
				int i = 0;
				Iterator iter = PortfolioManager.portfolios.iterator();

				while (iter.hasNext()) {
					PortfolioManager portfolio = (PortfolioManager) iter.next();
					portfolioNames[i++] = portfolio.getPortfolioName();
				}
				groupButton.setText(portfolioNames[currentPortfolioIndex()]);
			}


			/*********************** 以下为搜索 **************************/

			public DialogInterface.OnClickListener confirmListener = new ConfirmListener(this);
			TextWatcher searchWatcher = new SearchTextWatcher(this);

			private View.OnClickListener searchClickListener = new SearchClickListener(this);	
			
			/**
			 * Queries matching the letters-and-digits pattern need at least 2 characters, any
			 * other query at least 1; shorter ones clear the grid, progress bar and result text. A
			 * query not yet in requestedSymbols is sent to the server once while connected, after
			 * pointing the shared Commodity listeners at the search callbacks; while disconnected
			 * a new query sends nothing and runs no task. A query seen before runs a
			 * ManagePortfolioSearchTask with cached set to false.
			 */
			final void searchCommodities(String query) {
				if (query.matches("[A-Z|a-z|0-9]+")) {
					if (query.length() < 2 ) {
						portfolioAdapter.setCodes(null);
						portfolioAdapter.notifyDataSetChanged();
						progressBar.setVisibility(View.GONE);
						resultText.setVisibility(android.view.View.GONE);
						return;
					}
				}else if (query.length() < 1 ) {
					portfolioAdapter.setCodes(null);
					portfolioAdapter.notifyDataSetChanged();
					progressBar.setVisibility(View.GONE);
					resultText.setVisibility(android.view.View.GONE);
					return ; 
				} 
				
				if(!requestedSymbols.contains(query)) {		
					if(Client.isConnected()) {	
					Commodity.setRefreshListener(commodityCallback);
					Commodity.setChangeListener(commodityListCallback);
					// The query is recorded only once a request is actually sent, so a query typed
					// while offline is tried again on the next call.
					requestedSymbols.add(query);
					int commodityType = 1;
					// Taiwan app builds and the trend edition on Taiwan send a batch request with
					// the query, two fixed integers and the stock, index, market index and ETF
					// type ordinals; others send a plain query with type 1.
					if(Quadetec.isAppTaiwan() || (Quadetec.isTrend() && Quadetec.isTaiwanMarket())){

						CommodityBatchRequest cbr = new CommodityBatchRequest();
						RequestSender.sendRequestDefault(
								cbr,
								new Object[]{
								query,
								new Integer[]{21, 2},
								new Integer[]{SecurityType.Stock.ordinal(),SecurityType.Index.ordinal(),SecurityType.MarketIndex.ordinal(),SecurityType.ETF.ordinal()}
						}
						);

					}else{
						CommodityQueryRequest cqr = new CommodityQueryRequest();
						RequestSender.sendRequestDefault(
								cqr,
								new Object[]{
								query,
								commodityType
						}
						);
					}
					}
				} else {
					searchTask = new ManagePortfolioSearchTask(this, false, query);
					searchTask.execute(query);
				}
			}
			
			/**
			 * Static, so it spans every instance of this screen in the process: each query is sent
			 * to the server at most once, and later searches for it go to the task.
			 */
			private static final List requestedSymbols = new ArrayList(); 
			private final CommodityCallback commodityCallback = new SearchDataCallback(this, true);
			
			private final CommodityListCallback commodityListCallback = new SearchDataCallback(this, true);

			/**
			 * Runs only in SEARCH mode and cancels any running task first. An empty query clears
			 * the grid and count; a one-character letters-and-digits query always searches
			 * uncached, a longer one uses the given cached flag, and any other query uses the
			 * cached flag unless it contains Zhuyin.
			 */
			void requestSearch(boolean cached) {
				if (viewMode != ViewMode.SEARCH) {
					return;
				}
				if (searchTask != null) {
					if (!searchTask.isCancelled()) {
						searchTask.cancel(true);
					}
				}

				String query = searchEdit.getText().toString();
				if (query != null) {
					if (query.length() == 0) {
						portfolioAdapter.setCodes(null);
						portfolioAdapter.notifyDataSetChanged();
						progressBar.setVisibility(View.GONE);
						resultText.setVisibility(android.view.View.GONE);
						updateSelectedCount();
					} else {
						if (query.matches("[A-Z|a-z|0-9]+")) {
							if (query.length() > 1) {
								searchTask = new ManagePortfolioSearchTask(this,
										cached, query);
								searchTask.execute(query);
							} else {
								searchTask = new ManagePortfolioSearchTask(this,
										false, query);
								searchTask.execute(query);
							}
						} else {
							// 含注音符号时不搜索
							if (!containsZhuyin(query)) {
								searchTask = new ManagePortfolioSearchTask(this,
										cached, query);
								searchTask.execute(query);
							}

						}
					}
				}

			}

			/**
			 * Returns true at the first character of query found in the zhuyin string, e.g. Latin
			 * letters followed by one bopomofo symbol give true; an empty query gives false.
			 */
			public boolean containsZhuyin(String query) {
				String zhuyin = "ㄅㄆㄇㄈㄉㄊㄋㄌㄍㄎㄏㄐㄑㄒㄓㄔㄕㄖㄗㄘㄙㄧㄨㄩㄚㄛㄜㄝㄞㄟㄠㄡㄢㄣㄤㄥㄦˇˋˊˋ˙";
				boolean contains = false;
				char[] in = query.toCharArray();

				for (int i = 0; i < query.length(); i++) {
					if (zhuyin.contains(String.valueOf(in[i]))) {
						contains = true;
						break;
					}
				}
				return contains;
			}

			/**
			 * Returns the first portfolio index other than the current one whose symbols contain
			 * code, or -1; a code held only by the current portfolio therefore gives -1.
			 */
			int findPortfolioContaining(String code){
				for (int i = 0; i < PortfolioManager.portfolios.size(); i++) {
					if(((PortfolioManager) PortfolioManager.portfolios.get(i)).symbols.contains(code) ){						
						if(currentPortfolioIndex() != i) return i ;
					} 
				}
				return -1;
			}

			/**
			 * Checks only the portfolio at currentPortfolioIndex().
			 */
			public boolean isInPortfolio(String code) {
				return ((PortfolioManager) PortfolioManager.portfolios
						.get(currentPortfolioIndex())).symbols
						.contains(code);

			}

			final int maxPortfolioItems() {
				return AppSettings.getInstance().getMaxPortfolioItems();
			}

			/**
			 * Returns an empty string for a code missing from Commodity.cacheHolder. Taiwan and
			 * China show the cached name; the US shows the code passed through
			 * AppUtil.removeLastSegment, five spaces, then the name.
			 */
			public String getDisplayName(String code) {
				String value = "";
				Commodity info = Commodity.cacheHolder
						.get(code);
				if (info != null)
					switch (market) {
					case tw:
						value = info.getName();
						break;
					case ch:
						value = info.getName();
						break;
					case us: {
						String index = AppUtil.removeLastSegment(code);
						value = index+ "     "+ info.getName();

					}
						break;
					}
				return value;
			}
			/**
			 * Does nothing when the code is already in the current portfolio. Otherwise the code
			 * is added directly when no other portfolio holds it, or whenever alerts are enabled;
			 * when another portfolio holds it and alerts are off, a dialog is shown instead.
			 */
			public void addStockToPortfolio(View view,final String code, String stockName) {
			
					if (!isInPortfolio(code)) {
				 		int index = findPortfolioContaining(code);
				 		if (index == -1 || Quadetec.isAlertEnabled() ) {
							PortfolioManager portfolio = (PortfolioManager) PortfolioManager.portfolios
									.get(currentPortfolioIndex());
							// Adding also registers the code with WiselyNotifySetting, then
							// updates the count, marks the tapped view as selected and reselects
							// the portfolio.
							portfolio.addItem(code);
							WiselyNotifySetting.addNotify(code);
							updateSelectedCount();
							onSelectionChanged();
							view.setSelected(true);
							PortfolioManager.selectPortfolio(currentPortfolioIndex());
				 		}
				 		else
						 {						 	
							showExistDialog(view, code, index, currentPortfolioIndex());
						 }
					 }
					}					

			// 商品已在其他组合时，询问是否移到目前组合
			private void showExistDialog(View view, String code, int index, int currentIndex) {
				// The message replaces &s with the name of the portfolio at currentIndex. The
				// positive button carries the eq_alertcancel label and ExistCancelListener; the
				// negative one carries eq_alertok and MoveToPortfolioListener, which receives both
				// indexes, the code and the tapped view.
				CustomDialogBuilder dialogBuilder = new CustomDialogBuilder(
						hostActivity);
				dialogBuilder
						.setMessageText(
								hostActivity
										.getResources()
										.getString(
												StringIds.portfolio_hasExist)
										.replace(
												"&s",
												((PortfolioManager) PortfolioManager.portfolios
														.get(currentIndex))
														.getPortfolioName()));
				dialogBuilder
						.setPositiveButton(
								getResources().getString(
										Q98StringIds.eq_alertcancel),
								new ExistCancelListener(this));
				dialogBuilder
						.setNegativeButton(
								getResources().getString(
										Q98StringIds.eq_alertok),
								new MoveToPortfolioListener(this, index, code, currentIndex, view));
				Dialog dialog = dialogBuilder.create();
				dialog.show();
			}
			
			/**
			 * Removes code from the current portfolio. With alerts enabled its notification and
			 * WatchListNotifyCondition entries are deleted only when no portfolio still holds it;
			 * with alerts off they are always deleted. The view's selected state is then reread
			 * from the portfolio rather than set to false.
			 */
			public void removeStock(View view,String code) {
				int index = currentPortfolioIndex();
				((PortfolioManager) PortfolioManager.portfolios.get(index)).removeItem(code);
				
						if (Quadetec.isAlertEnabled()) {								
								if ( !PortfolioManager.containsInAnyPortfolio(code)) {
									WiselyNotifySetting.removeNotify(code);
									WiselyNotifySetting.conditionStore.deleteByCommodity(
											"WatchListNotifyCondition", code);									
								}
						} else {
									WiselyNotifySetting.removeNotify(code);
									WiselyNotifySetting.conditionStore
											.deleteByCommodity("WatchListNotifyCondition",
													code);									
					}
					onSelectionChanged();
					updateSelectedCount();
					view.setSelected(isInPortfolio(code));
				}
			
			final Runnable refreshRunnable = new RefreshRunnable(this);
			
			Runnable updateRunnable = new UpdateRunnable(this);
			
						/**
						 * Registers each sector id for live data at most once per screen and only
						 * while connected; an id requested offline is not recorded, so a later
						 * call tries again. It points the shared Commodity listeners at the add
						 * callbacks before fetching, replacing any search callbacks that
						 * searchCommodities set.
						 */
						public void subscribeSectorId(Integer CurrentId) {		
								if(Client.isConnected()){
								if (!registeredIds.contains(CurrentId)) {
									registeredIds.add(CurrentId);
									Commodity.setChangeListener(addListCallback);
									Commodity.setRefreshListener(addCallback);
									Commodity.fetchSecurity(CurrentId.intValue());
								}
							}
						}
			/**
			 * In SECTOR mode on Taiwan or China, a change of currentSectorId clears the grid and
			 * asks SymbolsLoader for that sector's codes; the same id again does nothing. Search
			 * mode and the US only refresh the grid, and the US uses one column instead of three.
			 */
			void refreshView()
			{		
				portfolioGrid.setNumColumns(3);
				// The indexes are joined as digits, e.g. slot 1, sector 2, cor 0, commodity 3 give
				// "1203".
				stateKey = String.valueOf(slotIndex)+sectorIndex+corIndex+commodityIndex;
			
				switch(market){
				case tw:	
					if(viewMode != ViewMode.SECTOR)
						{
						refreshList();
						 }else {
						 if ( lastSectorId != currentSectorId.intValue() ) {
							lastSectorId = currentSectorId;
							portfolioAdapter.setCodes(null);
							refreshList();
							SymbolsLoader.fetchSector(currentSectorId, new SectorSearchCallback(this));
						 }
					
						
						}
					break;
				case ch:
					if(viewMode == ViewMode.SECTOR){
						 if ( lastSectorId != currentSectorId.intValue() ) {
							lastSectorId = currentSectorId;
							portfolioAdapter.setCodes(null);
							refreshList();
							SymbolsLoader.fetchSector(currentSectorId, new SectorSearchCallback(this));
						 }
					}else {
						refreshList();
					}	
					break;
				case us:
					portfolioGrid.setNumColumns(1);	
					refreshList();
					break;
				}
				// Q98K editions restore the saved scroll offset when the selection state changes,
				// posted to the grid to run 300 ms later.
				if (Quadetec.isQ98K()||Quadetec.isQ98kFs()) {
					if (!stateKey.equals(lastStateKey)) {

						lastStateKey = stateKey;
						int scrollTop = scrollPositions.containsKey(stateKey) ? (Integer) scrollPositions
								.get(stateKey) : 0;

						portfolioGrid.postDelayed(new ScrollRestoreRunnable(
								this, scrollTop), 300);
					}
				}
			}
		
			/**
			 * Builds a scrolling list of numbered EditTexts, one per portfolio and prefilled with
			 * its name, inside an AlertDialog. slotCount picks the field that takes focus in the
			 * trend edition and is passed on to ShowListener.
			 */
			public void showRenamePortfolioDialog(final int slotCount) {
				// Cleared first so editTexts holds only this dialog's fields.
				editTexts.clear();

				ScrollView scrollView = new ScrollView(hostActivity);
				LinearLayout.LayoutParams scrollParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, 300);
				scrollView.setLayoutParams(scrollParams);

				LinearLayout dialogLayout = new LinearLayout(hostActivity);
				LinearLayout.LayoutParams dialogParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				dialogLayout.setLayoutParams(dialogParams);
				dialogLayout.setOrientation(LinearLayout.VERTICAL);
				scrollView.addView(dialogLayout);

				scrollView.setBackgroundColor(Color.WHITE);
				for (int i = 0; i < PortfolioManager.portfolios.size(); i++) {
					LinearLayout editTextLayout = new LinearLayout(hostActivity);
					editTextLayout.setLayoutParams(new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
					dialogLayout.addView(editTextLayout, i);
					editTextLayout.setOrientation(LinearLayout.HORIZONTAL);

					TextView textView = new TextView(hostActivity);
					textView.setLayoutParams(new LinearLayout.LayoutParams(0,
							LinearLayout.LayoutParams.WRAP_CONTENT, 2));
					textView.setGravity(Gravity.CENTER);
					textView.setBackgroundColor(Color.WHITE);
					textView.setTextColor(Color.BLACK);
					textView.setTextSize(20);
					textView.setText((i + 1) + ".");
					editTextLayout.addView(textView);

					editText = new EditText(hostActivity);
					editText.setLayoutParams(new LinearLayout.LayoutParams(0,
							LinearLayout.LayoutParams.WRAP_CONTENT, 10));
					editText.setPadding((int)getResources().getDimension(Dimens.ManagePortfolio_q98_edittext_paddingleft) , 0, (int)getResources().getDimension(Dimens.ManagePortfolio_q98_edittext_paddingright), 0);
					editText.setTextColor(Color.BLACK);
					editText.setBackgroundResource(DrawableResources.editview_bg);
					editText.setTextSize(TypedValue.COMPLEX_UNIT_SP ,20);
					editText.setSingleLine(true);
					
					if (Quadetec.isTrend() ) { 
						textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(Dimens.q98_text_size)); 
						editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(Dimens.q98_text_size)); 
					}

					// Names may be 20 characters in the full US edition and 10 elsewhere.
					if (Quadetec.isUsMarket() && !Quadetec.isSpecialEdition() && !Quadetec.isLiteVersion()) {
						editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter( 20 ) });
					} else {
						editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(10) });
					}
					editText.setFadingEdgeLength(5);
					editText.setMinLines(1);
					editText.setSingleLine();
					editText.setText(((PortfolioManager) PortfolioManager.portfolios.get(i)).getPortfolioName());
					editText.setSelectAllOnFocus(true);
					if (Quadetec.isTrend()) {
						if (i == slotCount) { editText.requestFocus(); }
					}
					editTexts.add(editText);
					editTextLayout.addView(editText);
				}

				AlertDialog.Builder builder;
				if (Quadetec.isTrend() ) builder =new AlertDialog.Builder(hostActivity, R.style.BaseDialogTheme);
				else builder = new AlertDialog.Builder(hostActivity);

				builder.setView(scrollView);
				// OK sits on the negative button and cancel on the positive one, the same
				// placement showExistDialog uses.
				builder.setNegativeButton(hostActivity.getResources().getString(
						StringIds.ok_btn), new OkClickListener(this));
				builder.setPositiveButton(
						getResources().getString(
								StringIds.alert_dialog_cancel),
						new RenameCancelListener(this));

				dialog = builder.create();
				final TextView customTitle = new TextView(hostActivity);
				((AlertDialog) dialog).setCustomTitle(customTitle);
				dialog.setOnShowListener(new ShowListener(this, slotCount));
				((AlertDialog) dialog).show();


				// The custom title is styled after show(); its height is set through the layout
				// params it has once the dialog is shown.
				customTitle.getLayoutParams().height =android.view.ViewGroup.LayoutParams.MATCH_PARENT;
				customTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX ,Math.round((getResources().getDimension(Dimens.q98_text_size))));
				customTitle.setText(StringIds.rename);
				customTitle.setTextColor(Color.WHITE);
				customTitle.setBackgroundColor(Color.BLACK);
				customTitle.setGravity(Gravity.CENTER_VERTICAL);

			}
			
			/**
			 * Back finishes the activity and still passes the key to super for the returned
			 * result.
			 */
			@Override
			public boolean onKeyDown(int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					finish();
				}
				return super.onKeyDown(keyCode, event);
			}

			/**
			 * Create a group header
			 */
			final ViewGroup createGroupHeader() {
				// Returns a black, fill-parent RelativeLayout holding a white, vertically centred
				// Group_ label, sized by q98_text_size in the trend edition and by the dialog
				// title size otherwise.
				RelativeLayout layout = new RelativeLayout(hostActivity);
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
				layout.setLayoutParams(layoutParams);

				RelativeLayout.LayoutParams relParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				TextView view= new TextView(hostActivity);
				view.setText( getResources().getString(StringResources.Group_));
				view.setTextColor(Color.WHITE);
				layout.setBackgroundColor(Color.BLACK);
				if (Quadetec.isTrend()) { view.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(Dimens.q98_text_size)); } 
				else view.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(Dimens.q98_dialog_title_text_size));
				
				
				relParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
				layout.addView(view, relParams);
				return layout;
			}

			/**
			 * Sector ids already passed to Commodity.fetchSecurity by this screen.
			 */
			List registeredIds = new ArrayList();
			
			/**
			 * The add callbacks are built with false and the search callbacks with true;
			 * subscribeSectorId installs these two.
			 */
			private final CommodityListCallback addListCallback = new SearchDataCallback(this, false);

				private final CommodityCallback addCallback = new SearchDataCallback(this, false);

}
