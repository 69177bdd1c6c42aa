/*
 * Shows dividend and split data in a two-page ViewPager backed by the static dividendItems list,
 * which is shared with the adapter and DividendsUpdateTask. onActivityCreated builds the
 * FundamentalPanel and finds the pager and dots. onResume resolves the selected symbol, registers
 * dataListener, requests DIVIDEND_SPLIT and loads pages 0 and 1. Data events clear the list and
 * reload the same pages. onPause unsets the BarSeries listeners, and onStop removes the page
 * listener added in onResume.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.QuadetecFragment;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.finance.BarSeries;
import com.quadetec.android.quadetec.data.finance.DataType;
import com.quadetec.android.quadetec.data.finance.EventListener;
import com.quadetec.android.quadetec.data.finance.Listener;
import com.quadetec.android.quadetec.data.format.SecurityType;
import com.quadetec.android.quadetec.data.stock.Commodity;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds2;

import java.util.ArrayList;
import java.util.List;

public class DividendsFragment extends QuadetecFragment {
	
	
	 /**
	  * Static, so all instances share it. It is reset to Stock in onActivityCreated, and onResume
	  * sets it to Null when the symbol cannot be cached.
	  */
	 public static SecurityType assetType = SecurityType.Stock;
	 private Commodity stockData;
	 /**
	  * Static and handed to the adapter by reference. It is cleared before each reload of the two
	  * pages.
	  */
	 public static List dividendItems = new ArrayList();
	 /**
	  * Starts at 1 and drops to 0 when onResume finds no cached entry for the symbol.
	  */
	 int state = 1;
	 ImageView[] pageIndicators = new ImageView[2];
	 StockEntry company;
	 BarSeries companyData;
	 FundamentalPanel tabBar;
	 ViewPager pager;
	 DividendItemsAdapter adapter;
	 DividendPageListener pageListener;
	 EventListener dataListener = new DividendsDataListener(this);
	/**
	 * Registered only by refreshDividends. It reports empty dividend results through
	 * EmptyDataTask.
	 */
	Listener errorListener = new DividendsLoadListener(this);

    public DividendsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle) {
        if (viewgroup == null) {
            return null;
        } else {
        	View view = inflateWithFrame(layoutinflater, viewgroup, LayoutIds.layout_dividends_fragment_us);
            return view;
        }
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        stockData = Commodity.cacheHolder.get(PortfolioManager.getSelectedSymbol());
		// In trend mode the panel is built on the active activity; otherwise it is built on the
		// application context.
		if (Quadetec.isTrend()) {
			tabBar = new FundamentalPanel(Quadetec.getActiveActivity());
		} else {
			tabBar = new FundamentalPanel(Quadetec.getAppContext());
		}
		assetType = SecurityType.Stock;
		pager = (ViewPager) getView().findViewById(
				ResourceIds2.dividends_Page);
		pageIndicators[0] = (ImageView)getView().findViewById(
				ResourceIds2.dividends_page1);
		pageIndicators[1] = (ImageView)getView().findViewById(
				ResourceIds2.dividends_page2);
		
		 // 0xff000000 is opaque black in ARGB. Trend mode paints both the pager and its page strip
		 // with it.
		 if (Quadetec.isTrend()) {
				getView().findViewById(
						ResourceIds2.dividends_Page).setBackgroundColor(
								0xff000000);
				getView().findViewById(
						ResourceIds2.linear_page).setBackgroundColor(
								0xff000000);
				
			}
		pageListener = new DividendPageListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("come", "onresume");
        
        // The selection is released and read again. A symbol missing from the cache gets one
        // chance through setPrimarySymbol and is then checked again. If it is still missing, the
        // pager is left alone.
        PortfolioManager.releaseSelectedSymbol();
        String symbol = PortfolioManager.getSelectedSymbol();
        if(!PortfolioManager.itemCache.containsKey(symbol))
            PortfolioManager.setPrimarySymbol(symbol);
        if(!PortfolioManager.itemCache.containsKey(symbol)){     
        	companyData = null;
        	state = 0;
        	assetType = SecurityType.Null;
        }else{
        	Commodity commodity = Commodity.cacheHolder.get(symbol);
            if (commodity != null){
            	company = PortfolioManager.itemCache.get(PortfolioManager.getSelectedSymbol());
            	// Clearing first means the two loadPage calls begin from an empty shared list.
            	dividendItems.clear();
            	tabBar.loadPage(FundamentalType.Dividend_US.ordinal(), 0);
				tabBar.loadPage(FundamentalType.Dividend_US.ordinal(), 1);
            	BarSeries.setListener(dataListener);
    			BarSeries.request(company,DataType.DIVIDEND_SPLIT);
            	// The adapter is created only on the first resume. Later resumes reuse it, because
            	// it reads the same shared list.
            	if(pager.getAdapter() == null){
            		adapter = new DividendItemsAdapter(this, dividendItems);
            		pager.setAdapter(adapter);
            	}
            	pager.addOnPageChangeListener(pageListener);
            	pager.setCurrentItem(0);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unsets both BarSeries listeners that this fragment registers. This pairs with the
        // registrations made in onResume and refreshDividends.
        BarSeries.setListener(null);
        BarSeries.setLoadListener(null);
    }

    @Override
    public void onStop() {
        super.onStop();
        pager.removeOnPageChangeListener(pageListener);
    }

	/**
	 * Fetches dividend data again for the selected entry. The load listener and request type are
	 * set first, so EmptyDataTask can later see that a dividend request came back empty. Then,
	 * only if the panel exists, the data listener is registered, the request is sent and both
	 * pages are reloaded. If the symbol has no cached entry, nothing happens.
	 */
	public void refreshDividends() {

		company = PortfolioManager.itemCache.get(PortfolioManager
				.getSelectedSymbol());
		if (company != null) {
			BarSeries.setLoadListener(errorListener);
			BarSeries.setRequestType(DataType.DIVIDEND_SPLIT);
			if (tabBar != null) {
				BarSeries.setListener(dataListener);
				BarSeries.request(company, DataType.DIVIDEND_SPLIT);
				dividendItems.clear();
				tabBar.loadPage(FundamentalType.Dividend_US.ordinal(), 0);
				tabBar.loadPage(FundamentalType.Dividend_US.ordinal(), 1);
			}
		}

	}

}
