/*
 * Shows the user's stock holdings on a one-page ViewPager, one side at a time, long or short,
 * chosen by the static positionType. That static value is shared by every instance, so a new
 * screen opens on the side last used. onCreate builds the views, hides or wires the add and help
 * buttons by build type, and loads trade details for both sides. Each onResume resets
 * PortfolioView's static load flags, sets the cost-average label, reloads the list for the current
 * side and binds a fresh adapter. Leaving the screen by back, pause or destroy sets
 * StockManageView_detailsV2.useLocalData to true.
 */
package com.quadetec.android.quadetec.ui.stockmanage;

import com.quadetec.android.q98.Q98StringIds;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.portfolio.PositionSide;
import com.quadetec.android.quadetec.data.portfolio.TradeDetailStore;
import com.quadetec.android.quadetec.ui.util.HorizontalListView;
import com.quadetec.android.quadetec.ui.util.TitleBar;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds2;
import com.quadetec.android.resources.StringIds;

import java.util.ArrayList;
import java.util.List;

// 庫存
@SuppressLint("WorldWriteableFiles")
public class StockManage_portfolio_managementV2 extends
		com.quadetec.android.quadetec.ui.Q98.util.ParentActivity {
	/**
	 * Static, so the Long default is applied only the first time any instance is created in the
	 * process; later instances keep whichever side is current.
	 */
	public static boolean defaultModeSet = false;
	/**
	 * Its index decides the side: 0 gives the long label and 1 the short label in onResume, and
	 * the same index is passed to loadPortfolio.
	 */
	public static PositionSide positionType;
	ViewPager viewPager;
	PortfolioManagementPagerAdapter pagerAdapter;
	List pageViews;
	PortfolioView portfolioView;
	TextView messageText;
	
	// 系統帳戶餘額
	TextView moneyText;
	
	
	ImageView addButton;
	LinearLayout contentLayout;
	private TitleBar titleBar;
	private android.view.View currentPageView;
	private HorizontalListView listView;
	StockManagePortfolioAdapter listAdapter;
	static List stockList;
	private TradeDetailStore detailStorage;
	private boolean pendingFlag = false;
	boolean ready = false;
	public Handler uiHandler = new Handler();
	/**
	 * Run directly in onResume and removed from uiHandler in both onResume and onPause.
	 */
	Runnable refreshTask = new ToggleRefreshRunnable(this);
	/**
	 * Set to 1 in onResume and 0 in onPause.
	 */
	int visibilityState = 1;
	public boolean delayed = false;
	Handler delayHandler = new Handler();
	/**
	 * Static reference to the live activity, set in onCreate and onResume and cleared in
	 * onDestroy.
	 */
	static Context activeInstance;


	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		activeInstance = this;
		setContentView(LayoutIds.stockmanage_portfolio);
		if (defaultModeSet == false) {
			positionType = PositionSide.Long;
			defaultModeSet = true;
		}
		this.viewPager = (ViewPager) findViewById(ResourceIds2.viewpager);
		titleBar = (TitleBar) findViewById(ResourceIds2.title);
		addButton = (ImageView) findViewById(ResourceIds2.add_btn);

		if (Quadetec.isAppProduct() == true) {
			// 取消新增按鈕
			addButton.setVisibility(View.GONE);
		}

		if (Quadetec.isTrend()) {
			addButton.setVisibility(View.GONE);

		}

		// The help (question) button on the title bar is wired only when the trend check is false.
		if (Quadetec.isTrend() == false) {
			PortfolioEducationClickListener educationClick = new PortfolioEducationClickListener(
					this);
			titleBar.setQuestionClickListener(educationClick);
		}

		
		
		messageText = (TextView) findViewById(ResourceIds2.TextView01)  ;
		// The layout's default message is replaced only on the trading-system UI outside the US
		// market.
		if (Quadetec.isTradingSystemUi() &&!Quadetec.isUsMarket())	{
			String message = this.getResources().getString(StringIds.stockmanage_portfolio_management3);		
			messageText.setText(message);
			
		} 
		
		moneyText= (TextView) findViewById(ResourceIds2.tv_Money) ;
		contentLayout= (LinearLayout) findViewById(ResourceIds2.ll1);
		// Starts hidden; nothing in this class makes it visible.
		contentLayout.setVisibility(android.view.View.GONE);

		
		// Only one page is added, so the pager holds just the portfolio view.
		pageViews = new ArrayList();
		portfolioView = new PortfolioView(this);
		portfolioView.setTopButton(0);
		pageViews.add(portfolioView.getView());
		pagerAdapter = new PortfolioManagementPagerAdapter(this, pageViews);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(0);

		// 產生空的stockList有資料再bind
		stockList = new ArrayList();

		// 載入多、空兩邊的交易明細
		detailStorage = new TradeDetailStore(
				getBaseContext(),
				"stockmanage_details",
				PositionSide.Long.getIndex());
		detailStorage.loadAll();

		// Both stores share the "stockmanage_details" name and differ only by side index, so long
		// and short details load separately; the field keeps the Short store.
		detailStorage = new TradeDetailStore(getBaseContext(),
				"stockmanage_details",
				PositionSide.Short.getIndex());
		detailStorage.loadAll();

		if (Quadetec.isTrend()) {
			addButton.setOnClickListener(new PortfolioManagementAddClickListener(this));
		}
	}

	@Override
	protected void onResume() {
		activeInstance = this;
		
		visibilityState = 1;
		// Removing pending posts before running the task directly keeps a queued copy from running
		// again later.
		uiHandler.removeCallbacks(refreshTask);
		refreshTask.run();
		// Clearing these static flags makes PortfolioView treat both sides as not loaded and not
		// shown each time the screen returns.
		PortfolioView.longLoaded = false;
		PortfolioView.shortLoaded = false;
		PortfolioView.longShown = false;
		PortfolioView.shortShown = false;
		portfolioView.setButton(positionType.getIndex());

		
		// Long and Short change word
		int PositionSide = positionType.getIndex();
		if (PositionSide==0) {
			// 這裡是長倉部分的設定
			String value = this.getResources().getString(StringIds.stockmanage_portfolio_management_buyprice_avg);
			portfolioView.getcost_avg().setText(value);
		}
		else
		if (PositionSide==1) {
			// 這裡是短倉部分的設定
			String value = this.getResources().getString(Q98StringIds.stockmanage_portfolio_management_shortprice_avg);
			// Only the short label is forced onto one line.
			portfolioView.getcost_avg().setSingleLine(true);
			portfolioView.getcost_avg().setText(value);
		}
		
		currentPageView = portfolioView.getView();
		listView = (HorizontalListView) currentPageView
				.findViewById(ResourceIds2.mlistview);
		// The scroll listener and the adapter are rebuilt on every resume from loadPortfolio for
		// the current side, so data changed elsewhere shows when the user comes back.
		listView.setOnScrollListener(new PortfolioScrollListener(this));

		 stockList = portfolioView.loadPortfolio(getBaseContext(),
		positionType.getIndex());
		listAdapter = new StockManagePortfolioAdapter(this.activeInstance,
				stockList, listView);
		listView.setAdapter(listAdapter);
		listView.setClickable(false);
		// Puts the header scroll back at its left edge each time the list is rebound.
		portfolioView.headScroll.setScrollX(0);

		super.onResume();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		
		StockManageView_detailsV2.useLocalData = true;
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		StockManageView_detailsV2.useLocalData = true;
		
		// Clearing listeners, portfolioView's context and headScroll, and the static
		// activeInstance drops references that would keep the destroyed activity reachable.
		titleBar.setQuestionClickListener(null);
		titleBar.setHomeClickListener(null);
		if (titleBar.getRootView() != null) {
		}
		if (titleBar != null) {
			titleBar = null;
		}
		// 釋放靜態參考
		if (portfolioView.headScroll != null) {
			portfolioView.headScroll = null;
		}

		if (portfolioView.context != null) {
			portfolioView.context = null;
		}
		if (activeInstance != null) {
			activeInstance = null;
		}


	}

	@Override
	protected void onPause() {
		// Marks the screen hidden and stops the refresh task so it does not run while paused.
		visibilityState = 0;
		uiHandler.removeCallbacks(refreshTask);
		StockManageView_detailsV2.useLocalData = true;
		super.onPause();
	}

	/**
	 * Sets delayed to true and runs PortfolioRefreshRunnable 500 ms later on delayHandler; nothing
	 * in this class sets delayed back to false.
	 */
	final void postDelayedRefresh() {
		delayed = true;
		Runnable refreshRunnable = new PortfolioRefreshRunnable(this);
		delayHandler.postDelayed(refreshRunnable, 500);
	}

	public boolean isDelayed() {
		return delayed;
	}

	public boolean isReady() {
		return ready;
	}


}
