/*
 * Lists the menu entries as constants that have no fields or methods. An entry is told apart only
 * by its constant, its name or its ordinal.
 */
package com.quadetec.android.quadetec.ui.Q98.menu;

/**
 * Constant names are used exactly as written. Renaming one changes name() and valueOf(), and
 * reordering changes ordinal(), so add new constants at the end.
 */
public enum MenuItemId {
	/**
	 * Common_App has ordinal 0, Apps 1 and Connect_setting 2; a constant inserted before Apps
	 * would move Apps to 2 and shift every later constant up by one.
	 */
	Common_App, 
	Apps,
	Connect_setting,Lock_setting, Air_Upgrade, Version_Information, Store_Locations, Online_Payment,
	Change_Passworld, Cloud_Protfolio, SD_Save_Protfolio, Lock_Sreen, StockOrAppVersion,
	TAIWAN_STOCKMARKET,
	/**
	 * Line breaks between constants mean nothing to Java; only the order of the names counts, so
	 * Watch_list comes directly after TAIWAN_STOCKMARKET.
	 */
	Watch_list, PartternTrading_Watchlist, Stocks_market, Commodity_Query, Ranking, MarketMover, TechnologyRank,FundamentalRanking,ChipsRanking,KPI, Stock_Wizard, Parttern, Equation_Screener, MyIndicators,Brokers_track,
	Main_bargainingChip, Money_Calendar,Order, Order_stock, Order_Futures, Order_Option, Order_Duplicated, Order_Certificate_Management,Special_status, StockManagement,StockManagementV2,BackTesting,
	Brokerage_rating,Financial_Options, Futures, Option, Warrant, Warrant_Search, Warrant_T, Warrant_Ranking,Warrant_Calc, Warrant_Analyze,WarrantPortfolioAnalytics,
	Emerging,Emerging_Ranking,Emerging_RealRanking,Emerging_Recommend,Emerging_OtcCalendar,
	Index_Info, Foreign_Info, International_competitiveness, International_Futures,Foreign_exchange_Trend, CN_Stock, HK_Stock, US_Stock,
	News,Macroeconomic,Macroeconomic_tw,Macroeconomic_us,Macroeconomic_ch,Macroeconomic_LightLead,Macroeconomic_1,Macroeconomic_2,Macroeconomic_3,Macroeconomic_4,Macroeconomic_5,News_Financial_Information,News_FinancialAnalysis,News_StockNews,News_TrendNews,VIP_Message,Real_News,News_GeneralNews,News_Announcement,News_Life,News_Meteorological,News_LotteryInvoice,News_RssNews,
	Service,App_News,
	Consultancy, Consultancy_1, Consultancy_page, Consultancy_Lottery, Consultancy_slot, Consultancy_ticket, Consultancy_Watch_list, Consultancy_suggestion,Consultancy_today_index,
	APP_Free,
	/**
	 * Case and underscores differ from constant to constant, and valueOf matches the case exactly,
	 * so looking up parttern_track instead of Parttern_track throws IllegalArgumentException.
	 */
	PATTERN_TRADING, Typed_candlstick, Custon_candlstick, Parttern_track,
	Action, Portfolio,journal, Pattern_EOD_New_Target, Pattern_EOD_Action_Check, Trend_EOD_New_Target, Trend_EOD_Action_Check,
	Parttern_news, Yahoo_NetWork_News, google_NetWork_News, Bloombeg_NetWork_News,Returs_NetWork_News,
	Warrant_Home,
	Trend_Typed, Trend_DIY, Trend_Line,Investopedla,
	TrendPower_Home,
	Quadetec_Service_Page,
	/**
	 * Java allows the trailing comma after the last constant, and with no body following it, no
	 * semicolon is needed.
	 */
	MyDivergence, Watchlist_Action,
}
