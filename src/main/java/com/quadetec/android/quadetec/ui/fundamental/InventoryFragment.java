/*
 * Fragment that hosts a FundamentalBroker view and requests trade data for the selected symbol.
 * onActivityCreated builds the broker and places it in the inventory layout. onResume resolves the
 * selected symbol, updates the market type and stock entry, and on the right tab registers
 * listeners, requests data and updates the broker view. TradeUpdateListener and TaUpdateListener
 * take replies back to the broker on the UI thread. onPause unregisters both listeners, and
 * refreshInventory repeats the request step on demand.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.QuadetecFragment;
import com.quadetec.android.quadetec.data.cache.Period;
import com.quadetec.android.quadetec.data.cache.QuoteCache;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.finance.BarSeries;
import com.quadetec.android.quadetec.data.finance.DataType;
import com.quadetec.android.quadetec.data.finance.EventListener;
import com.quadetec.android.quadetec.data.format.AppUtil;
import com.quadetec.android.quadetec.data.format.SecurityType;
import com.quadetec.android.quadetec.data.stock.Commodity;
import com.quadetec.android.quadetec.data.tick.StatusListener;
import com.quadetec.android.quadetec.ui.fragment.TabFragment;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds2;

public class InventoryFragment extends QuadetecFragment {

	/**
	 * Static fields are shared by every instance; currentMarketType is reset to Stock in
	 * onActivityCreated and changed in onResume.
	 */
	public static boolean enabled = true;
	public static SecurityType currentMarketType = SecurityType.Stock;
	
	/**
	 * Listeners compare incoming entries to this field by reference, so only updates for this
	 * exact entry reach the view.
	 */
	StockEntry stock; 
	BarSeries accountInfo;

	private LinearLayout inventoryLayout;
	
	/**
	 * Null until onActivityCreated runs; refreshInventory checks for that.
	 */
	FundamentalBroker broker;

	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {
		// No view is inflated when there is no container.
		return container == null ? null : inflateWithFrame(inflater, container,
				LayoutIds.layout_inventory_fragment);
	}

	@Override
	public void onActivityCreated(final Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		activity = getActivity();
		this.market = Commodity.cacheHolder.get(PortfolioManager.getSelectedSymbol());
		inventoryLayout = (LinearLayout) getActivity().findViewById(ResourceIds2.inventory_linear);
		// When isTrend is true the broker is built on the active activity; otherwise it uses the
		// application context.
		if (Quadetec.isTrend()) {
			broker = new FundamentalBroker(Quadetec.getActiveActivity());
		} else {
			broker = new FundamentalBroker(Quadetec.getAppContext());
		}
		// Clearing first leaves this broker as the only child of the layout.
		inventoryLayout.removeAllViews();
		inventoryLayout.addView(broker);
		currentMarketType = SecurityType.Stock;
	}

	@Override
	public void onResume() {
		super.onResume();
		Log.d("come","onresume");
		flagged = false;
		PortfolioManager.releaseSelectedSymbol();
		final String symbol = PortfolioManager.getSelectedSymbol();
		// A missing symbol gets one setPrimarySymbol attempt; if it is still not cached, the
		// account info is cleared, optionNumber becomes 0 and the market type becomes Null.
		if (!PortfolioManager.itemCache.containsKey(symbol)) {
			PortfolioManager.setPrimarySymbol(symbol);
		}
		if (!PortfolioManager.itemCache.containsKey(symbol)) {
			accountInfo = null;
			optionNumber = 0;
			currentMarketType = SecurityType.Null;
		} else {
			final Commodity c = Commodity.cacheHolder.get(symbol);
			if (c != null) {
				final String code = c.getCode();
				if (AppUtil.isHongKong(code)) { // 港股
					flagged = true;
				}
				
				if (AppUtil.isChina(code) || AppUtil.isHongKong(code)) {
					region = 1;
				} else if (code.equals("US")) {
					region = 2;
					
				} else {
					region = 0;
				}
				// orgType keeps the previous type; the type is replaced when it changed or was
				// Stock or Future.
				final SecurityType orgType = currentMarketType;
				if (orgType != c.getCategory() || orgType == SecurityType.Stock
						|| orgType == SecurityType.Future) {
					currentMarketType = c.getCategory();
					if (currentMarketType == SecurityType.Stock) {
						if (orgType != SecurityType.Stock) {
						} else {
							if (optionNumber > 0) {
							}
						}
					} else if (InventoryFragment.currentMarketType == SecurityType.Index || InventoryFragment.currentMarketType == SecurityType.MarketIndex || InventoryFragment.currentMarketType == SecurityType.Warrant) {
						if (optionNumber != 2) {
							broker.setVisibility(View.VISIBLE);
						} else {
							broker.setVisibility(View.VISIBLE);
						}
					}
				}
				
				stock = PortfolioManager.itemCache.get(PortfolioManager.getSelectedSymbol());
				accountInfo = stock.detail;
			
				
				market = Commodity.cacheHolder.get(PortfolioManager.getSelectedSymbol());
					
				// Data is requested only when main tab 3 with sub tab 0 is showing; otherwise
				// onResume only updates state.
				if((TabFragment.mainTab == 3) && (TabFragment.subTab == 0)) { 
					// The trade listener is set before the request so replies reach
					// TradeUpdateListener.
					BarSeries.setListener(tradeCallback);	
					// Futures request three futures data types and update the view with 1. Other
					// types also register taCallback at slot 1, request four trade types, load one
					// daily quote period and update the view with 0.
					if(market.getCategory() == SecurityType.Future) {
						BarSeries.request(stock, DataType.FUTURES_TRADE_BROKER, DataType.FUTURES_TRADE_FOREIGN, DataType.FUTURES_TRADE_FUND);
						broker.updateBrokerView(FundamentalCategory.Today_Store.ordinal(), 1);
					}else {
						
						QuoteCache.addListenerAt(taCallback, 1);
						
						BarSeries.request(stock, DataType.TRADE_BROKER, 
												  DataType.TRADE_FUND,
												  DataType.TRADE_FOREIGN,
												  DataType.MARGIN_TRADEING);
						
						QuoteCache.loadAllWithLimit(Period.DAILY, 1, stock);
						broker.updateBrokerView(FundamentalCategory.Today_Store.ordinal(), 0);
						
					}
					Log.d("ss", "inventory query");
					
				}
				if(AppUtil.isHongKong(code)) {
				}
			}
		}
	}
		
	@Override
	public void onPause() {
		super.onPause();
		// Both listeners are cleared so no callback reaches this fragment while it is paused; the
		// cast fixes the parameter type the null is passed as.
		BarSeries.setListener((EventListener) null);
		QuoteCache.addListenerAt(null, 1);
	}
	
	@Override
	public void onStop() {
		super.onStop();
	}
	
	/**
	 * Repeats the request sequence from onResume without the tab check, and does nothing until
	 * both the broker and the market are set.
	 */
	public void refreshInventory() {
		market = Commodity.cacheHolder.get(PortfolioManager.getSelectedSymbol());
		
		stock = PortfolioManager.itemCache.get(PortfolioManager.getSelectedSymbol());
		
		if(broker != null && market != null) {
			BarSeries.setListener(tradeCallback);	
			if(market.getCategory() == SecurityType.Future) {
				BarSeries.request(stock, DataType.FUTURES_TRADE_BROKER, DataType.FUTURES_TRADE_FOREIGN, DataType.FUTURES_TRADE_FUND);
				broker.updateBrokerView(FundamentalCategory.Today_Store.ordinal(), 1);
			}else {	
				
				QuoteCache.addListenerAt(taCallback, 1);
				
				BarSeries.request(stock, DataType.TRADE_BROKER, 
		  		  		  					 DataType.TRADE_FUND,
		  		  		  					 DataType.TRADE_FOREIGN,
		  		  		  					 DataType.MARGIN_TRADEING);
				
				QuoteCache.loadAllWithLimit(Period.DAILY, 1, stock);
				broker.updateBrokerView(FundamentalCategory.Today_Store.ordinal(), 0);
				
			}
		}
		
	}
	
	/**
	 * Each fragment holds its own listeners, which keep it as owner.
	 */
	EventListener tradeCallback = new TradeUpdateListener(this);
	
	StatusListener taCallback = new TaUpdateListener(this);
	
	/**
	 * Listeners post to the UI thread through this field and drop updates while it is null.
	 */
	Activity activity; 
	
	private Commodity market;
	
	/**
	 * Starts at 1 and is set to 0 when the selected symbol is not cached.
	 */
	int optionNumber = 1;
	
	private final int one = 1;
	
	private int region = 0; 
	
	private boolean flagged = false;
}
