package com.quadetec.android.quadetec.ui.fundamental;

/**
 * The category of fundamental quotes.
 */
public enum FundamentalCategory {
	/**
	 * Board Ration
	 */
	Corp_and_Board_Ration,
	/**
	 * Board Holding
	 */
	Board_Holding,
	/**
	 * Board Pledge
	 */
	Board_Pledge,
	/**
	 * TodayStore
	 */
	Today_Store,
	/**
	 *  Three Institution
	 */
	Three_Corps,
	/**
	 * Loan Trading
	 */
	Loan_Trading,
	/**
	 *  Broker Relative Buy Sell
	 */
	Broker_Buy_Sell,
	/**
	 * Broker Relative IN/OUT over duration
	 */
	Broker_INOUT,
	/**
	 * BrokerBranch_INOUT Trading Broker Branch 
	 */
	BrokerBranch_INOUT,
	/**
	 * Main-Analysis
	 */
	Main_Analysis,
	/**
	 * Main-Price
	 */
	Main_Price,
}
