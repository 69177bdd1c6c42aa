/*
 * Shows quarterly EPS in a two-page ViewPager backed by the static epsItems list. onCreateView
 * builds the FundamentalPanel and onActivityCreated finds the pager and its dots. onResume
 * resolves the selected symbol and derives per-market values from its code; only when
 * TabFragment.mainTab is 2 and subTab is 3 does it clear the list and load pages 0 and 1.
 * refreshEps requests the data, and its listener's EpsUpdateTask repeats that clear and load.
 * onPause unsets the listener and onStop removes the page listener.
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
import com.quadetec.android.quadetec.data.format.AppUtil;
import com.quadetec.android.quadetec.data.format.SecurityType;
import com.quadetec.android.quadetec.data.stock.Commodity;
import com.quadetec.android.quadetec.ui.fragment.TabFragment;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds2;

import java.util.ArrayList;
import java.util.List;

public class EpsFragment extends QuadetecFragment {
		/**
		 * Static, so all instances share it. onActivityCreated resets it to Stock, and onResume
		 * sets it to the commodity's category, or to Null when the symbol cannot be cached.
		 */
		public static SecurityType assetType = SecurityType.Stock;
		private Commodity quote;
		public static boolean firstLoad = true;
	    private int regionCode = 0;
	    private boolean showNotice = false;
		 /**
		  * Static and handed to the pager adapter by reference. It is cleared before every reload
		  * of the two pages.
		  */
		 public static List epsItems = new ArrayList();
		 int state = 1;
		 ImageView[] pageIndicators = new ImageView[2];
		 StockEntry company;
		 BarSeries companyData;
		 FundamentalPanel tabBar;
		 ViewPager pager;
		 
		 EpsPageListener pageListener;
		 EventListener dataListener = new EpsDataListener(this);
	    public EpsFragment() {
	    }
	    
	    @Override
	    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle) {

	        if (viewgroup == null) {
	            return null;
	        } else {
	        	View view ;
	        	// Here the panel is created before the view is inflated. Trend mode uses the
	        	// active activity; otherwise the application context is used.
	        	if (Quadetec.isTrend()) {
	    			tabBar = new FundamentalPanel(Quadetec.getActiveActivity());
	    		} else {
	    			tabBar = new FundamentalPanel(Quadetec.getAppContext());
	    		}
	            view = inflateWithFrame(layoutinflater, viewgroup,
	            		LayoutIds.layout_eps_fragment);
	            return view;
	        }
	    }

	    @Override
	    public void onActivityCreated(Bundle bundle) {
	        super.onActivityCreated(bundle);
	        quote = Commodity.cacheHolder.get(PortfolioManager.getSelectedSymbol());
			assetType = SecurityType.Stock;
			pager = (ViewPager) getView().findViewById(
					ResourceIds2.epsPage);
			pageIndicators[0] = (ImageView)getView().findViewById(
					ResourceIds2.eps_page1);
			pageIndicators[1] = (ImageView)getView().findViewById(
					ResourceIds2.eps_page2);
			 // Trend mode paints the fundamental container opaque black (ARGB 0xff000000).
			 if (Quadetec.isTrend()) {
					getView().findViewById(
							ResourceIds2.fundamental).setBackgroundColor(
									0xff000000);
					
				}
			pageListener = new EpsPageListener(this);
	    }

	    @Override
	    public void onResume() {
	        super.onResume();
	        Log.d("come", "onresume");
	        // Reset on each resume, so a Hong Kong code from an earlier selection does not carry
	        // over.
	        showNotice = false;
	        PortfolioManager.releaseSelectedSymbol();
	        String symbol = PortfolioManager.getSelectedSymbol();
	        // A missing symbol gets one chance through setPrimarySymbol and is then checked again.
	        // If it is still missing, the fragment is marked empty and the pager is left alone.
	        if(!PortfolioManager.itemCache.containsKey(symbol))
	            PortfolioManager.setPrimarySymbol(symbol);
	        if(!PortfolioManager.itemCache.containsKey(symbol)){     
	        	companyData = null;
	        	state = 0;
	        	assetType = SecurityType.Null;
	        }else{
	        	Commodity commodity = Commodity.cacheHolder.get(symbol);
	            if (commodity != null){
	                String code = commodity.getCode();
	                if (AppUtil.isHongKong(code))
	                {
	                    showNotice = true;
	                }
	                // The China or Hong Kong check runs first and gives 1. A code equal to "US"
	                // gives 2, and any other code gives 0.
	                if(AppUtil.isChina(code) || AppUtil.isHongKong(code))
	                    regionCode = 1;
	                else if(code.equals("US"))
	                    regionCode = 2;
	                else
	                    regionCode = 0;
	                SecurityType oldAssetType = assetType;
	                // assetType always ends equal to the commodity's category. The only case that
	                // skips the assignment is when it already matches.
	                if (oldAssetType != commodity.getCategory() || oldAssetType == SecurityType.Stock || oldAssetType == SecurityType.Future){
	                    assetType = commodity.getCategory();
	                    if (assetType == SecurityType.Stock){
	                        if (oldAssetType == SecurityType.Stock && state > 0) {
	                            int previousState = state - 1;
	                        }
	                    }else if (assetType != SecurityType.Index && assetType != SecurityType.MarketIndex) {
	                        SecurityType warrant = SecurityType.Warrant;
	                    }
	                }
	                company = PortfolioManager.itemCache.get(PortfolioManager.getSelectedSymbol());
	            	companyData = company.detail;
	            	// Pages are loaded here only for this tab pair. Otherwise they load when
	            	// EpsUpdateTask handles a QUARTERLY_EPS event.
	            	if(TabFragment.mainTab == 2 && TabFragment.subTab ==3){
	            		epsItems.clear();
	            		for (int i = 0; i < 2; i++) {
							switch (i) {
							case 0:
								tabBar.loadPage(FundamentalType.Quarterly_EPS.ordinal(),0);
								break;
							case 1:
								tabBar.loadPage(FundamentalType.Quarterly_EPS.ordinal(),1);
								break;
							}
						}
	            	}
	            	AppUtil.isHongKong(code);
					// The adapter is created only on the first resume and reused afterwards,
					// because it reads the same shared list.
					if (pager.getAdapter() == null) {
						pager.setAdapter(new EpsItemsAdapter(this, epsItems));
					}
	            	pager.addOnPageChangeListener(pageListener);
	            	pager.setCurrentItem(0);
	            }
	        }
	        
	    }

	    @Override
	    public void onPause() {
	        super.onPause();
	        // Only the data listener is unset, since this fragment never registers a load
	        // listener.
	        BarSeries.setListener(null);
	    }


	    @Override
	    public void onStop() {
	        super.onStop();
	        pager.removeOnPageChangeListener(pageListener);
	    }
	    /**
	     * Registers the data listener and requests quarterly EPS for the selected entry. Nothing
	     * is requested when the symbol has no cached entry. The pages are reloaded later by
	     * EpsUpdateTask, not here.
	     */
	    public void refreshEps() {

			company = PortfolioManager.itemCache.get(PortfolioManager
					.getSelectedSymbol());
			if (company != null) {
				BarSeries.setListener(dataListener);
				BarSeries.request(company, DataType.QUARTERLY_EPS);
			}

		}
}
