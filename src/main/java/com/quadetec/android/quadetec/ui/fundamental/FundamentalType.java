package com.quadetec.android.quadetec.ui.fundamental;

/**
 * Kinds of fundamental data; ordinal() is used as a page id, so reordering the constants changes
 * those ids.
 */
public enum FundamentalType {

	Company_Profile, 
	Holders, 
	Board_Member_Holding_Transfer, 
	Company_Product, 
	Dividend_Split, 
	Dividend_Info, 
	Revenues_In_Millions, 
	Quarterly_EPS, 
	Board_Holding_Pledge, 
	Investment, 
	Dividend, 
	Dividend_US;

}
