/*
 * Shows dividend data for the portfolio's selected symbol in a ViewPager that has two
 * page-indicator images. onActivityCreated looks up the pager and indicators and builds a
 * FundamentalPanel loader. onResume then resolves the symbol and works out its market. When the
 * main tab and sub-tab are both 2, it registers dataListener with BarSeries, requests seven
 * dividend-related data types, clears the static pageViews list and has the loader load the
 * Dividend_Info and Dividend_Split pages. reloadData repeats that request without the tab check,
 * and onPause clears the BarSeries listener. marketType, firstLoad and pageViews are static, so
 * every instance shares them.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.QuadetecFragment;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.finance.BarSeries;
import com.quadetec.android.quadetec.data.finance.DataType;
import com.quadetec.android.quadetec.data.finance.EventListener;
import com.quadetec.android.quadetec.data.format.AppUtil;
import com.quadetec.android.quadetec.data.format.SecurityType;
import com.quadetec.android.quadetec.data.stock.Commodity;
import com.quadetec.android.quadetec.ui.fragment.TabFragment;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds2;

import java.util.ArrayList;
import java.util.List;

public class DividendFragment extends QuadetecFragment {
	BarSeries quoteData;
	private Commodity commodity;
	LinearLayout pageBar;
	ViewPager dividendPager;
	/**
	 * Sized 2 in the constructor and filled in onActivityCreated from dividend_page1 and
	 * dividend_page2.
	 */
	ImageView[] pageIndicators;
	StockEntry stock;
	FundamentalPanel loader;
	public static SecurityType marketType = SecurityType.Stock;
	public static boolean firstLoad = true;
	/**
	 * Starts at 1 and is set to 0 when the selected symbol is missing from itemCache.
	 */
	int pageIndex = 1;
	EventListener dataListener;
	private int marketRegion = 0;
	private boolean isSpecialMarket;
	/**
	 * Static, so clearing it in onResume or reloadData affects every instance; this same list
	 * object is passed to DividendPagerAdapter.
	 */
	public static List pageViews = new ArrayList();

	public DividendFragment() {
		pageIndicators = new ImageView[2];
		dataListener = new DividendUpdateListener(this);

		isSpecialMarket = false;
	}

	@Override
	public View onCreateView(LayoutInflater paramLayoutInflater,
			ViewGroup paramViewGroup, Bundle paramBundle) {
		// Without a container no view is created and the page bar is not touched.
		if (paramViewGroup == null) {
			return null;
		}

		// setVisibility(View.VISIBLE) is View.VISIBLE; in trend mode the page bar is left alone.
		if (!Quadetec.isTrend()) {
			pageBar = ((LinearLayout) getActivity().findViewById(
					ResourceIds2.linear_page));
			pageBar.setVisibility(View.VISIBLE);
		}

		return inflateWithFrame(paramLayoutInflater, paramViewGroup,
				LayoutIds.layout_dividend_fragment);
	}

	@Override
	public void onActivityCreated(Bundle paramBundle) {
		super.onActivityCreated(paramBundle);

		commodity = Commodity.cacheHolder.get(PortfolioManager
				.getSelectedSymbol());
		dividendPager = ((ViewPager) getActivity().findViewById(
				ResourceIds2.dividendPage));

		// In trend mode the loader is built on the active activity, otherwise on the application
		// context.
		if (Quadetec.isTrend())
			loader = new FundamentalPanel(Quadetec.getActiveActivity());
		else {
			loader = new FundamentalPanel(Quadetec.getAppContext());
		}
		marketType = SecurityType.Stock;

		pageIndicators[0] = ((ImageView) getActivity().findViewById(
				ResourceIds2.dividend_page1));
		pageIndicators[1] = ((ImageView) getActivity().findViewById(
				ResourceIds2.dividend_page2));
	}

	@Override
	public void onResume() {
		super.onResume();
		Log.d("come", "onresume");

		isSpecialMarket = false;
		// The symbol is read again after releaseSelectedSymbol. If itemCache lacks it,
		// setPrimarySymbol is tried once and the cache is checked a second time.
		PortfolioManager.releaseSelectedSymbol();

		String str = PortfolioManager.getSelectedSymbol();

		if (!PortfolioManager.itemCache.containsKey(str)) {
			PortfolioManager.setPrimarySymbol(str);
		}

		// Still missing: the fragment records no quote, page index 0 and market type Null, and
		// requests nothing.
		if (!PortfolioManager.itemCache.containsKey(str)) {
			quoteData = null;
			pageIndex = 0;
			marketType = SecurityType.Null;
		} else {
			Commodity localAssetInfo = Commodity.cacheHolder.get(str);
			// A symbol that is in itemCache but has no cached Commodity ends onResume early,
			// before any request is made.
			if (localAssetInfo == null)
				return;

			String strGloAreaCode = localAssetInfo.getCode();

			if (AppUtil.isHongKong(strGloAreaCode))
				isSpecialMarket = true;

			// marketRegion is 1 for China or Hong Kong codes, 2 for exactly "US", and 0 otherwise;
			// a Hong Kong code also sets isSpecialMarket.
			if ((AppUtil.isChina(strGloAreaCode))
					|| (AppUtil.isHongKong(strGloAreaCode))) {
				this.marketRegion = 1;
			} else if (strGloAreaCode.equals("US"))
				this.marketRegion = 2;
			else
				this.marketRegion = 0;

			SecurityType oMarketType = marketType;
			marketType = localAssetInfo.getCategory();

			if ((oMarketType != marketType)
					|| (oMarketType == SecurityType.Stock)
					|| (oMarketType == SecurityType.Future)) {
				marketType = localAssetInfo.getCategory();

				if (marketType == SecurityType.Stock) {
					if ((oMarketType == SecurityType.Stock) && (pageIndex > 0)) {
						int previousIndex = pageIndex - 1;
					}
				} else if ((marketType != SecurityType.Index)
						&& (marketType != SecurityType.MarketIndex)) {
					SecurityType warrant = SecurityType.Warrant;
				}
			}

			stock = ((StockEntry) PortfolioManager.itemCache.get(PortfolioManager.getSelectedSymbol()));

			quoteData = stock.detail;

			// Data is requested only while both tab indices are 2, so resuming under another tab
			// leaves the pager unchanged.
			if ((TabFragment.mainTab == 2) && (TabFragment.subTab == 2)) {
				BarSeries.setListener(dataListener);
				BarSeries
						.request(
								stock,
								new DataType[] {
										DataType.CAPITAL_INCREMENT_NEW,
										DataType.EX_DIVIDEND_DATES_NEW,
										DataType.EX_RIGHT_DATES_NEW,
										DataType.MEETING_DATES_NEW,
										DataType.TAX_CREDIT_NEW,
										DataType.HISTORIC_DIVIDENDS,
										DataType.ANNUAL_EPS });

				// The list is emptied before the two loadPage calls, in the same order that
				// reloadData uses.
				pageViews.clear();

				loader.loadPage(FundamentalType.Dividend_Info.ordinal(), 0);
				loader.loadPage(FundamentalType.Dividend_Split.ordinal(), 0);

				// The adapter is created only once, over the same static list; later resumes keep
				// using it.
				if (dividendPager.getAdapter() == null) {
					dividendPager.setAdapter(new DividendPagerAdapter(this,
							pageViews));
				}

				// Each pass installs a new page-change listener, which replaces the previous one.
				dividendPager
						.setOnPageChangeListener(new DividendPageChangeListener(
								this));
			}

			AppUtil.isHongKong(strGloAreaCode);
		}
	}

	public void onPause() {
		super.onPause();

		// Removes the listener that onResume or reloadData set.
		BarSeries.setListener(null);
	}

	public void onStop() {
		super.onStop();
	}

	public void reloadData() {
		stock = ((StockEntry) PortfolioManager.itemCache.get(PortfolioManager
				.getSelectedSymbol()));

		// loader is only assigned in onActivityCreated, which also assigns dividendPager, so a
		// non-null loader means that setup has run. A missing stock also stops the reload.
		if ((this.stock == null) || (this.loader == null))
			return;

		BarSeries.setListener(dataListener);
		BarSeries.request(this.stock, new DataType[] {
				DataType.CAPITAL_INCREMENT_NEW, DataType.EX_DIVIDEND_DATES_NEW,
				DataType.EX_RIGHT_DATES_NEW, DataType.MEETING_DATES_NEW,
				DataType.TAX_CREDIT_NEW, DataType.HISTORIC_DIVIDENDS,
				DataType.ANNUAL_EPS });

		pageViews.clear();
		this.loader.loadPage(FundamentalType.Dividend_Info.ordinal(), 0);
		this.loader.loadPage(FundamentalType.Dividend_Split.ordinal(), 0);

		if (this.dividendPager.getAdapter() == null) {
			this.dividendPager.setAdapter(new DividendPagerAdapter(this,
					pageViews));
		}

		this.dividendPager
				.setOnPageChangeListener(new DividendPageChangeListener(this));
	}
}
