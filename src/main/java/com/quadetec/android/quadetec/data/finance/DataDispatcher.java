/*
 * Holds one static instance of each broker and finance handler and offers static methods that
 * forward requests to them. Every request method that takes a stock first checks
 * stock.isInWatchlist() and does nothing otherwise. Overloads with start and end pass a date range
 * to the range variant of the same handler. The handlers are created once at class load, so all
 * callers share the same instances, and setCallback keeps a single Refreshable that each later
 * call replaces.
 */
package com.quadetec.android.quadetec.data.finance;

import java.util.List;

import com.quadetec.android.quadetec.data.brokerbranch.BrokerBranch;
import com.quadetec.android.quadetec.data.company.StockEntry;

/* (non-javadoc)
 * Static entry points that forward to the shared handlers.
 */

public class DataDispatcher
{
	public static BrokerBranchTrade getProfileHandler()
	{
		return profileHandler;
	}
	
	
	public static BrokerBranchTradeData getTitleHandler()
	{
		return titleHandler;
	}
	
	
	public static BrokerSummaryData getRatioHandler()
	{
		return ratioHandler;
	}
	
	
	public static BrokerDailyData getEpsHandler()
	{
		return epsHandler;
	}

	
	public static BrokerDetailData getSpecialHandler()
	{
		return specialHandler;
	}
	
	
	public static AnalysisLoader getDividendHandler()
	{
		return dividendHandler;
	}
	
	
	public static StatementLoader getExtraHandler()
	{
		return extraHandler;
	}
	
	
	public static BrokerBranch getCurrentChart()
	{
		return currentChart;
	}
	
	
	/**
	 * Forwards to query; the overloads below pick queryRange, querySorted or querySortedRange
	 * depending on whether a side or a count is given and whether a range follows.
	 */
	public static void requestProfile(StockEntry stock, LotSize size, int slot, TradeSide side)
	{
		if (stock.isInWatchlist())
			profileHandler.query(stock, size, slot, side);
	}


	public static void requestProfile(StockEntry stock, LotSize size, int slot, TradeSide side, int date, int end)
	{
		if (stock.isInWatchlist())
			profileHandler.queryRange(stock, size, slot, side, date, end);
	}
	
	
	public static void requestProfile(StockEntry stock, LotSize size, int slot, int count)
	{
		if (stock.isInWatchlist())
			profileHandler.querySorted(stock, size, slot, count);
	}
	
	
	public static void requestProfile(StockEntry stock, LotSize size, int slot, int count, int start, int end)
	{
		if (stock.isInWatchlist())
			profileHandler.querySortedRange(stock, size, slot, count, start, end);
	}
	

	/**
	 * Forwards without a watchlist check, as this overload and the next take no stock.
	 */
	public static void requestTitles(BrokerBranch branch, TradeSide side, LotSize size)
	{
		titleHandler.setQuery(branch, side, size);
	}
	
	
	public static void requestTitles(BrokerBranch branch, TradeSide side, LotSize size, int start, int end)
	{
		titleHandler.setQueryWithDates(branch, side, size, start, end);
	}
	
	
	public static void requestRatios(BrokerBranch branch, StockEntry stock, int days)
	{
		if (stock.isInWatchlist())
			ratioHandler.setQuery(branch, stock, days);
	}
	
	
	public static void requestRatios(BrokerBranch branch, StockEntry stock, int days, int start, int end)
	{
		if (stock.isInWatchlist())
			ratioHandler.setQueryWithDates(branch, stock, days, start, end);
	}
	

	/**
	 * The brokers list is passed through as given, and the query is set only when the stock is in
	 * the watchlist.
	 */
	public static void requestSpecial(List brokers, StockEntry stock, int slot, int end)
	{
		if (stock.isInWatchlist())
			specialHandler.setQuery(brokers, stock, slot, end);
	}

	
	/**
	 * Forwards to load on the dividend handler; the overload with start and end uses loadRange
	 * instead.
	 */
	public static void requestDividend(StockEntry stock, LotSize lotSize, int days)
	{
		if (stock.isInWatchlist())
			dividendHandler.load(stock, lotSize, days);
	}
	
	
	public static void requestDividend(StockEntry stock, LotSize lotSize, int days, int start, int end)
	{
		if (stock.isInWatchlist())
			dividendHandler.loadRange(stock, lotSize, days, start, end);
	}

	
	/**
	 * Same pattern for the extra handler, whose range variant is loadWithRange.
	 */
	public static void requestExtra(StockEntry stock, LotSize lotSize, int days)
	{
		if (stock.isInWatchlist())
			extraHandler.load(stock, lotSize, days);
	}
	
	
	public static void requestExtra(StockEntry stock, LotSize lotSize, int days, int start, int end)
	{
		if (stock.isInWatchlist())
			extraHandler.loadWithRange(stock, lotSize, days, start, end);
	}
	
	
	public static void requestEps(BrokerBranch branch, StockEntry stock, int days)
	{
		if (stock.isInWatchlist())
			epsHandler.setQuery(branch, stock, days);
	}

	
	/**
	 * Replaces any earlier callback; passing null leaves no callback stored.
	 */
	public static void setCallback(Refreshable handler)
	{
		callback = handler;
	}


	/**
	 * Package-visible and never assigned in this class; getCurrentChart returns whatever was last
	 * stored here.
	 */
	static BrokerBranch currentChart;
	
	static Refreshable callback;

	
	private static final BrokerBranchTrade profileHandler = 
		new BrokerBranchTrade();
	
	private static final BrokerBranchTradeData titleHandler =
		new BrokerBranchTradeData();
	
	private static final BrokerSummaryData ratioHandler = 
		new BrokerSummaryData();
	
	private static final BrokerDailyData epsHandler = 
		new BrokerDailyData();
	
	private static final BrokerDetailData specialHandler = 
		new BrokerDetailData();
	
	private static final MultiBrokerBranchTradeData multiBranchHandler =
		new MultiBrokerBranchTradeData();
	
	private static final AnalysisLoader dividendHandler = 
		new AnalysisLoader();		
	
	private static final StatementLoader extraHandler = 
		new StatementLoader();
}
