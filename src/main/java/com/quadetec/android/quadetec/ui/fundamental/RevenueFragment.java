/*
 * Shows revenue pages for the selected portfolio symbol in a ViewPager with page dots.
 * onActivityCreated binds the views and builds the FundamentalPanel. onResume finds the selected
 * symbol, sets marketType and regionCode, and calls loadRevenue. On main tab 2, sub-tab 1,
 * loadRevenue registers updateListener with BarSeries, requests HISTORIC_REVENUE, and loads one
 * page in the free edition or two otherwise. When data arrives, RevenueUpdateListener posts
 * RevenueUpdateRunnable to the static activity; onPause clears the listener again. Static fields
 * such as activity, revenueType, marketType and pageViews outlive any one fragment.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.QuadetecFragment;
import com.quadetec.android.quadetec.data.stock.Commodity;
import com.quadetec.android.quadetec.data.format.AppUtil;
import com.quadetec.android.quadetec.data.format.SecurityType;
import com.quadetec.android.quadetec.data.finance.BarSeries;
import com.quadetec.android.quadetec.data.finance.DataType;
import com.quadetec.android.quadetec.data.finance.EventListener;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.ui.fragment.TabFragment;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds2;

import java.util.ArrayList;
import java.util.List;

public class RevenueFragment extends QuadetecFragment {

	static TextView dayView;

	/**
	 * Set in onActivityCreated and read by RevenueUpdateListener, which posts nothing while it is
	 * null.
	 */
	public static Activity activity;

	/**
	 * Set to 6 by loadRevenue for sub-tab 1, logged by the update runnable, and copied to
	 * savedRevenueType on pause.
	 */
	static int revenueType;

	public static boolean stockSelected = true;

	/**
	 * Static, so onResume compares against the value left by any earlier instance.
	 */
	public static SecurityType marketType = SecurityType.Stock;

	/**
	 * The pager adapter is built over this same list object, so it is cleared and refilled in
	 * place; assigning a new list would not reach an adapter that is already set.
	 */
	public static List pageViews = new ArrayList();

	StockEntry stockInfo;

	BarSeries company;

	FundamentalPanel revenueChart;

	ViewPager revenuePager;

	int pageCount;

	private Commodity companyRecord;

	private int savedRevenueType;

	/**
	 * Set to 1 when revenue loads and to 0 when the symbol has no cached entry.
	 */
	int optionNumber = 1;

	private int regionCode = 0;

	private boolean dataPending = false;

	EventListener updateListener = new RevenueUpdateListener(this);
	
	/**
	 * Two dots, matching the most pages this fragment loads.
	 */
	ImageView[] pageDots = new ImageView[2];

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = null;

		// With no container the fragment supplies no view.
		if (container == null) {

			return null;
			
		} else {

			view = inflateWithFrame(inflater, container, LayoutIds.layout_revenue_fragment);
		}

		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);
		
		activity = getActivity();
		
		companyRecord = Commodity.cacheHolder.get(PortfolioManager.getSelectedSymbol());
		
		dayView = (TextView) getActivity().findViewById(ResourceIds2.dayText);
		
		revenuePager = (ViewPager) getActivity().findViewById(ResourceIds2.revePage);
		
		// In trend mode the panel is built on the active activity and the page background turns
		// black; otherwise the panel uses the application context.
		if (Quadetec.isTrend()) {
			
			revenueChart = new FundamentalPanel(Quadetec.getActiveActivity());
			
			((RelativeLayout) activity.findViewById(ResourceIds2.rel_page)).setBackgroundColor(Color.BLACK);
			
		} else {
			
			revenueChart = new FundamentalPanel(Quadetec.getAppContext());
		}

		// Reset to Stock on every activity creation, before onResume compares it.
		marketType = SecurityType.Stock;
		
		pageDots[0] = (ImageView) getActivity().findViewById(ResourceIds2.reve_page1);
		pageDots[1] = (ImageView) getActivity().findViewById(ResourceIds2.reve_page2);
		
		Log.d("ss", "before setcontent");
		Log.d("ss", "out aftercontent");

	}

	/**
	 * The selected symbol must be in PortfolioManager.itemCache, since stockInfo.detail is read
	 * without a null check; onResume calls this only in that case.
	 */
	public void loadRevenue() {

		stockInfo = (StockEntry) PortfolioManager.itemCache.get(PortfolioManager.getSelectedSymbol());

		company = stockInfo.detail;

		// Only main tab 2 loads anything, and sub-tab 1 is its only handled case.
		if (TabFragment.mainTab == 2) {

			revenueChart.setVisibility(View.VISIBLE);
			
			optionNumber = 1;

			switch (TabFragment.subTab) {
			
			case 1:
				
				// Pages are cleared first, so a reload does not append to the old pages.
				pageViews.clear();

				// The listener is registered before the request, so it is in place for the reply.
				BarSeries.setListener(updateListener);

				BarSeries.request(stockInfo, DataType.HISTORIC_REVENUE);

				revenueType = 6;

				if (Quadetec.isFreeEdition()) {
					
					// Free edition gives pageCount 1 and no dots; otherwise 2 pages and both dots.
					pageCount = 1;
					
				} else {
					
					pageCount = 2;
				}
				
				showPageDots(pageCount);

				// Loads page 0, and also page 1 when pageCount is 2.
				for (int i = 0; i < pageCount; i++) {
					
					switch (i) {
					
					case 0:
						revenueChart.loadPage(FundamentalType.Revenues_In_Millions.ordinal(), 0);
						break;
					case 1:
						revenueChart.loadPage(FundamentalType.Revenues_In_Millions.ordinal(), 1);
						break;
					default:
						break;
					}
				}
				
				// The adapter is created once; later loads refill the same pageViews list it
				// holds.
				if (revenuePager.getAdapter() == null) {
					
					revenuePager.setAdapter(new RevenuePagerAdapter(this, pageViews));
				}

				revenuePager.setOnPageChangeListener(new RevenuePageChangeListener(this));
				
				// Each load returns to the first page.
				revenuePager.setCurrentItem(0);
				
				break;
			}
		}
	}

	@Override
	public void onResume() {

		super.onResume();
		
		Log.d("come", "onresume");

		dataPending = false;

		// The selected symbol is released and read again. If it is not cached, setPrimarySymbol is
		// tried, and the cache is checked a second time.
		PortfolioManager.releaseSelectedSymbol();
		String selectedSymbol = PortfolioManager.getSelectedSymbol();

		if (!PortfolioManager.itemCache.containsKey(selectedSymbol)) {
			PortfolioManager.setPrimarySymbol(selectedSymbol);
		}

		// Still absent: the fields are cleared, marketType becomes Null, and no revenue is loaded.
		if (!PortfolioManager.itemCache.containsKey(selectedSymbol)) {
			
			company = null;
			
			optionNumber = 0;

			marketType = SecurityType.Null;
			
		} else {

			Commodity commodity = Commodity.cacheHolder.get(selectedSymbol);
			
			// A cached entry without a Commodity record loads nothing either.
			if (commodity != null) {
				
				String code = commodity.getCode();
				
				if (AppUtil.isHongKong(code)) {
					dataPending = true;
				}
				
				// China or Hong Kong codes give 1, the exact code "US" gives 2, and anything else
				// gives 0.
				if (AppUtil.isChina(code) || AppUtil.isHongKong(code)) {
					regionCode = 1;
				} else if (code.equals("US")) {
					regionCode = 2;
				} else {
					regionCode = 0;
				}
				
				SecurityType previousType = marketType;
				
				// Whichever way this goes, marketType ends equal to commodity.getCategory(): when
				// the condition is false, the previous value already equals it.
				if ((previousType != commodity.getCategory())
						|| (previousType == SecurityType.Stock)
						|| (previousType == SecurityType.Future)) {
					
					marketType = commodity.getCategory();
					
					if ((marketType == SecurityType.Stock)
							&& (previousType == SecurityType.Stock)) {
						
						if (optionNumber > 0)
							;
					}
				}

				loadRevenue();
			}
		}
	}

	@Override
	public void onPause() {

		super.onPause();
		
		Log.d("ss", "revenue on pause");

		// Cleared so that no revenue events arrive while paused.
		BarSeries.setListener(null);

		savedRevenueType = revenueType;
	}

	@Override
	public void onStop() {

		super.onStop();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (activity == getActivity()) activity = null; // a later screen's page hears of its data once it is created
	}

	// page indicators are only shown when there is more than one page
	void showPageDots(int pageCount) {
		
		// All dots are hidden first, so a drop from two pages to one hides the second dot.
		for (int i = 0; i < pageDots.length; i++) {
			
				pageDots[i].setVisibility(TextView.GONE);
		}
		
		if (pageCount == 1) {
			
		} else {
			
			// pageCount must not exceed pageDots.length, or the index goes out of bounds.
			for (int i = 0; i < pageCount; i++) {
				
				pageDots[i].setVisibility(TextView.VISIBLE);
			}
		}
	}

	/**
	 * Repeats loadRevenue's sub-tab 1 work without the tab check and without resetting
	 * revenueType, optionNumber or the current page. It does nothing if the symbol is not cached,
	 * and only sends the request if revenueChart is null.
	 */
	public void reloadPages() {
		
		stockInfo = (StockEntry) PortfolioManager.itemCache.get(PortfolioManager.getSelectedSymbol());

		if (stockInfo != null) {

			BarSeries.setListener(updateListener);
			
			BarSeries.request(stockInfo, DataType.HISTORIC_REVENUE);

			if (revenueChart == null) {
				
			} else {

				pageViews.clear();
				
				if (Quadetec.isFreeEdition()) {
					pageCount = 1;
				} else {
					pageCount = 2;
				}
				
				showPageDots(pageCount);

				for (int i = 0; i < pageCount; i++) {
					
					switch (i) {
					
					case 0:
						revenueChart.loadPage(FundamentalType.Revenues_In_Millions.ordinal(), 0);
						break;
					case 1:
						revenueChart.loadPage(FundamentalType.Revenues_In_Millions.ordinal(), 1);
						break;
					default:
						break;
					}
				}

				if (revenuePager.getAdapter() == null) {
					
					revenuePager.setAdapter(new RevenuePagerAdapter(this, pageViews));
				}

				revenuePager.setOnPageChangeListener(new RevenuePageChangeListener(this));
			}
		}
	}
}
