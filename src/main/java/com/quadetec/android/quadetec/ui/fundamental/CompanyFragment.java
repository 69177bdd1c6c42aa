/*
 * Shows a company's fundamental pages in a ViewPager for the selected portfolio symbol. On resume,
 * it resolves the symbol, derives the market kind and security type, and asks BarSeries for a
 * market-specific set of data types. It registers CompanyUpdateListener for their arrival and
 * makes the panel and broker requesters load their pages. reloadData repeats that request path on
 * demand, and onPause removes the listener. Views are looked up from the hosting activity, so
 * onActivityCreated must run before onResume, reloadData or applyDarkBackground touch them.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import com.quadetec.android.q98.Q98StringIds;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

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
import com.quadetec.android.quadetec.ui.util.ToastUtil;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds2;

import java.util.ArrayList;
import java.util.List;

public class CompanyFragment extends QuadetecFragment {

	/**
	 * Static copy of the hosting activity, set in onActivityCreated and used by
	 * applyDarkBackground and showEmptyMessage.
	 */
	public static Activity activity;

	public static boolean firstLoad = true;
	/**
	 * Static, so the type seen last is shared across instances; onResume compares against it to
	 * detect a category change.
	 */
	public static SecurityType currentMarketType = SecurityType.Stock;
	/**
	 * Shared title list handed to ImagePagerAdapter; each load path clears it before the
	 * requesters load pages again.
	 */
	public static List pageTitles = new ArrayList();
	
	StockEntry stock;
	BarSeries company;
	/**
	 * Set to 0 when the selected symbol has no cached entry.
	 */
	int optionNumber = 1;
	FundamentalPanel companyRequester;
	FundamentalBroker brokerRequester;
	private Commodity currentStock;
	/**
	 * 1 for China or Hong Kong codes, 2 for "US", 0 otherwise; recomputed in each onResume.
	 */
	private int marketKind = 0;
	private boolean isSpecialMarket = false;
	static TextView dayText;
	ViewPager pager;
	
	ImageView pageIndicators[] = new ImageView[5];
	
	 private int pageCount;
	/**
	 * Only index 4 is read here, in showEmptyMessage, to decide whether the member list can be
	 * checked.
	 */
	boolean pageLoaded[] = new boolean[5];
	EventListener updateListener = new CompanyUpdateListener(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		
		// Without a container there is nowhere to attach the layout, so no view is created.
		if (container == null) {
			// no container to attach the view to
			return null;
		}		
		
		return inflateWithFrame(inflater, container, LayoutIds.layout_company_fragment);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		activity = getActivity();
		
		// Looked up from the commodity cache by the symbol selected at creation time; onResume
		// reads the selection again.
		currentStock = Commodity.cacheHolder.get(PortfolioManager.getSelectedSymbol());

		dayText = (TextView) getActivity().findViewById(
				ResourceIds2.dayText);
		pager=(ViewPager)getActivity().findViewById(ResourceIds2.companyPage);

		// In trend mode the panel gets the active activity as its context; otherwise both
		// requesters use the application context.
		brokerRequester = new FundamentalBroker(Quadetec.getAppContext());
		if(Quadetec.isTrend()){
			companyRequester = new FundamentalPanel(Quadetec.getActiveActivity());
		}else{
			companyRequester = new FundamentalPanel(Quadetec.getAppContext());
		}

		currentMarketType = SecurityType.Stock;
		
		// The five indicators match the most pages any market shows; showPageIndicators indexes
		// into this array.
		pageIndicators[0] = (ImageView) getActivity().findViewById(ResourceIds2.company_page1);
		pageIndicators[1] = (ImageView) getActivity().findViewById(ResourceIds2.company_page2);
		pageIndicators[2] = (ImageView) getActivity().findViewById(ResourceIds2.company_page3);
		pageIndicators[3] = (ImageView) getActivity().findViewById(ResourceIds2.company_page4);
		pageIndicators[4] = (ImageView) getActivity().findViewById(ResourceIds2.company_page5);
		
	
		if(Quadetec.isTrend()){
			applyDarkBackground();
		}	
		
		Log.d("ss", "before setcontent");
		Log.d("ss", "out aftercontent");


	}

	@Override
	public void onResume() {
		super.onResume();
		Log.d("come", "onresume");
		isSpecialMarket = false;

		// The selection is released before it is read again, and a symbol missing from the item
		// cache is first made primary and then checked a second time.
		PortfolioManager.releaseSelectedSymbol();
		String symbol = PortfolioManager.getSelectedSymbol();
		if (!PortfolioManager.itemCache.containsKey(symbol))
			PortfolioManager.setPrimarySymbol(symbol);
		// Still missing after that, the fragment resets to no company, option 0 and the Null type,
		// and requests nothing.
		if (!PortfolioManager.itemCache.containsKey(symbol)) {
			company = null;
			optionNumber = 0;
			currentMarketType = SecurityType.Null;
		} else {
			Commodity commodity = Commodity.cacheHolder.get(symbol);
			if (commodity != null) {
				String marketCode = commodity.getCode();

				if (AppUtil.isHongKong(marketCode)) {
					isSpecialMarket = true;
				}

				// E.g. a Hong Kong code sets both isSpecialMarket and marketKind 1, a China code
				// only marketKind 1, and "US" gives 2.
				if (AppUtil.isChina(marketCode) || AppUtil.isHongKong(marketCode)) {
					marketKind = 1;
				} else if (marketCode.equals("US")) {
					marketKind = 2;
				} else {
					marketKind = 0;
				}

				SecurityType preType = currentMarketType;
				// The type is taken from the commodity when its category differs from the previous
				// one, or when the previous one was Stock or Future.
				if (preType != commodity.getCategory() || preType == SecurityType.Stock || preType == SecurityType.Future) {
					currentMarketType = commodity.getCategory();
					if (currentMarketType == SecurityType.Stock) {
						if (preType == SecurityType.Stock) {
							if (optionNumber > 0) {
								int previousOption = optionNumber - 1;
							}
						}
					} else if (currentMarketType == SecurityType.Index || currentMarketType == SecurityType.MarketIndex || currentMarketType == SecurityType.Warrant) {
						if (optionNumber != 2) {
							brokerRequester.setVisibility(View.VISIBLE);
						} else {
							brokerRequester.setVisibility(View.VISIBLE);
						}
					}
				}

				// Cast assumes the cache holds a StockEntry for the selected symbol; its detail
				// series backs the pages.
				stock = (StockEntry) PortfolioManager.itemCache.get(PortfolioManager.getSelectedSymbol());
				company = stock.detail;

				// Data is requested only when the company sub-tab is showing (main tab 2, sub-tab
				// 0), so other tabs do not trigger downloads.
				if (TabFragment.mainTab == 2 && TabFragment.subTab == 0) {
					// The listener must be in place before the requests so that arriving data
					// reaches this fragment.
					BarSeries.setListener(updateListener);
					if(Quadetec.isUsMarket()){
					
						BarSeries.request(stock, DataType.COMPANY_PROFILE, 
								DataType.COMPANY_PROFILE_EPS, DataType.COMPANY_PROFILE_TITLE);
						
						pageTitles.clear();
						// US shows one page with no dots, China four dots, and other markets five.
						showPageIndicators(1);
						
						companyRequester.loadPage(FundamentalType.Company_Profile.ordinal(), 0);
	
					}else if(Quadetec.isChinaMarket()){
					
						BarSeries
						.request(stock, DataType.COMPANY_PROFILE_CN,
							DataType.COMPANY_PROFILE_TITLE_CN,
							DataType.MAIN_PRODUCTS,
							DataType.BOARD_HOLDING_CN, DataType.INVESTMENT_CN,
							DataType.DIVIDEND_CN);
						
						pageTitles.clear();
						showPageIndicators(4);
						
						companyRequester.loadPage(FundamentalType.Company_Profile.ordinal(), 0);
						companyRequester.loadPage(FundamentalType.Company_Product.ordinal(), 0);
						companyRequester.loadPage(FundamentalType.Board_Holding_Pledge.ordinal(), 0);
						companyRequester.loadPage(FundamentalType.Investment.ordinal(), 0);
						companyRequester.loadPage(FundamentalType.Dividend.ordinal(), 0);
	
					}else{
					
						BarSeries.request(stock,
								DataType.COMPANY_PROFILE, 
								DataType.COMPANY_PROFILE_EPS, 
								DataType.COMPANY_PROFILE_TITLE, 
								DataType.BOARD_HOLDING,
								DataType.BOARD_PLEDGE, 
								DataType.SHARE_HOLDERS, 
								DataType.MAIN_PRODUCTS, 
								DataType.HOLDER_INFO,
								DataType.HOLDER_TRANSFER_New,
								DataType.INSTITUTE_BROKER, 
								DataType.INSTITUTE_FOREIGN, 
								DataType.INSTITUTE_FUND);
						Log.d("ss", "company on resume");
						
						pageTitles.clear();
						showPageIndicators(5);
						
						companyRequester.loadPage(FundamentalType.Company_Profile.ordinal(), 0);
						brokerRequester.updateBrokerView(FundamentalCategory.Corp_and_Board_Ration.ordinal(), 0);
						brokerRequester.updateBrokerView(FundamentalCategory.Board_Holding.ordinal(), 0);
						brokerRequester.updateBrokerView(FundamentalCategory.Board_Pledge.ordinal(), 0);
						companyRequester.loadPage(FundamentalType.Holders.ordinal(), 0);
						companyRequester.loadPage(FundamentalType.Company_Product.ordinal(), 0);
						companyRequester.loadPage(FundamentalType.Board_Member_Holding_Transfer.ordinal(), 0);
						companyRequester.loadPage(FundamentalType.Board_Member_Holding_Transfer.ordinal(), 1);
	
					
					}
					
					// The adapter is created once per pager and then keeps the shared title list;
					// the page-change listener is replaced on every pass.
					if(pager.getAdapter()==null)
						pager.setAdapter(new ImagePagerAdapter(this, pageTitles));
					pager.setOnPageChangeListener(new MenuPageChangeListener(this));
					
					
					showEmptyMessage();
				}
				
				AppUtil.isHongKong(marketCode);
				if(Quadetec.isTrend()){
					applyDarkBackground();
				}
			}
		}
	}

	private void applyDarkBackground() {
		// Needs the static activity, so it can only run after onActivityCreated; it shows the page
		// strip on a transparent background and paints both containers black.
		LinearLayout ll_page =(LinearLayout)activity.findViewById(ResourceIds2.linear_page);
		ll_page.setVisibility(LinearLayout.VISIBLE);
		ll_page.setBackgroundColor(Color.TRANSPARENT);
		
		TableRow tr_page =(TableRow) activity.findViewById(ResourceIds2.TableRow02);
		tr_page.setBackgroundColor(Color.TRANSPARENT);
		
		LinearLayout ll_layout =(LinearLayout)activity.findViewById(ResourceIds2.ll_fundamental_company_fragment);
		ll_layout.setBackgroundColor(Color.BLACK);
		
		RelativeLayout rl_layout =(RelativeLayout)activity.findViewById(ResourceIds2.rel_layout_fundamental);
		rl_layout.setBackgroundColor(Color.BLACK);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		Log.d("ss", "company on pause");
		// Replaces the listener set in onResume or reloadData with null, so data events no longer
		// reach this fragment's listener while it is paused.
		BarSeries.setListener(null);
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	final void showEmptyMessage() {
		// Uses the member list belonging to the more recent holder-transfer date: an older entry
		// dated later picks holdersList, otherwise boardMemberList. It shows a toast when that
		// list is empty; requires company to be non-null.
		if (pageLoaded[4]) {
			int memberCount = (company.getHolderTransfer().getDate() > company.getHolderTransferNew().getDate()) ? companyRequester.holdersList.size()
					: companyRequester.boardMemberList.size();
			if (memberCount == 0) {
				ToastUtil.show(activity, getResources().getString(Q98StringIds.fa_1_9_1));
			}
		}
	}
	
	/**
	 * Hides all five indicators first, then shows the first pageCount, except when there is only
	 * one page; pageCount must not exceed 5.
	 */
	private void showPageIndicators(int pageCount) {
		this.pageCount = pageCount;
		
		for ( int i = 0; i < pageIndicators.length; i++ ) {
			pageIndicators[i].setVisibility(View.GONE);
		}
		
		// a single page shows no indicators
		if ( this.pageCount != 1 ) {
			for ( int i = 0; i < this.pageCount; i++ ) {
				pageIndicators[i].setVisibility(View.VISIBLE);
			}
		}
	}
	

	/**
	 * Unlike onResume, this skips the tab check and works only when the selected symbol is cached.
	 * The requesters may still be null before onActivityCreated, in which case data is requested
	 * but no pages are loaded.
	 */
	public void reloadData() {
		stock = (StockEntry) PortfolioManager.itemCache.get(PortfolioManager.getSelectedSymbol());
		if (stock != null) {
			company = stock.detail;
			BarSeries.setListener(updateListener);

			if(Quadetec.isUsMarket()){
			
				BarSeries.request(stock, DataType.COMPANY_PROFILE, 
						DataType.COMPANY_PROFILE_EPS, DataType.COMPANY_PROFILE_TITLE);
				
				if (companyRequester != null) {
					pageTitles.clear();
					
					companyRequester.loadPage(FundamentalType.Company_Profile.ordinal(), 0);
					
					if(pager.getAdapter()==null)
						pager.setAdapter(new ImagePagerAdapter(this, pageTitles));
					pager.setOnPageChangeListener(new MenuPageChangeListener(this));
				}

			}else if(Quadetec.isChinaMarket()){
				
				BarSeries.request(stock, DataType.COMPANY_PROFILE_CN, DataType.COMPANY_PROFILE_TITLE_CN,
						DataType.MAIN_PRODUCTS, DataType.BOARD_HOLDING_CN, DataType.INVESTMENT_CN,
						DataType.DIVIDEND_CN);
				
				if (companyRequester != null) {
					pageTitles.clear();
					
					companyRequester.loadPage(FundamentalType.Company_Profile.ordinal(), 0);
					companyRequester.loadPage(FundamentalType.Company_Product.ordinal(), 0);
					companyRequester.loadPage(FundamentalType.Board_Holding_Pledge.ordinal(), 0);
					companyRequester.loadPage(FundamentalType.Investment.ordinal(), 0);
					companyRequester.loadPage(FundamentalType.Dividend.ordinal(), 0);
					
					if(pager.getAdapter()==null)
						pager.setAdapter(new ImagePagerAdapter(this, pageTitles));
					pager.setOnPageChangeListener(new MenuPageChangeListener(this));
				}

			}else{
				
				BarSeries.request(stock, DataType.COMPANY_PROFILE, 
						DataType.COMPANY_PROFILE_EPS, DataType.COMPANY_PROFILE_TITLE,
						DataType.BOARD_HOLDING, DataType.BOARD_PLEDGE, DataType.SHARE_HOLDERS, DataType.MAIN_PRODUCTS, DataType.HOLDER_INFO, DataType.HOLDER_TRANSFER_New,
						DataType.INSTITUTE_BROKER, DataType.INSTITUTE_FOREIGN, DataType.INSTITUTE_FUND);
						
				if (companyRequester != null && brokerRequester != null) {
					pageTitles.clear();
					
					companyRequester.loadPage(FundamentalType.Company_Profile.ordinal(), 0);
					brokerRequester.updateBrokerView(FundamentalCategory.Corp_and_Board_Ration.ordinal(), 0);
					brokerRequester.updateBrokerView(FundamentalCategory.Board_Holding.ordinal(), 0);
					brokerRequester.updateBrokerView(FundamentalCategory.Board_Pledge.ordinal(), 0);

					companyRequester.loadPage(FundamentalType.Holders.ordinal(), 0);
					companyRequester.loadPage(FundamentalType.Company_Product.ordinal(), 0);
					companyRequester.loadPage(FundamentalType.Board_Member_Holding_Transfer.ordinal(), 0);
					companyRequester.loadPage(FundamentalType.Board_Member_Holding_Transfer.ordinal(), 1);
					
					if(pager.getAdapter()==null)
						pager.setAdapter(new ImagePagerAdapter(this, pageTitles));
					pager.setOnPageChangeListener(new MenuPageChangeListener(this));
					
					// Only the five-page market path checks for an empty member list here.
					showEmptyMessage();
					
				}
			}
			
		}

	}
	
}
