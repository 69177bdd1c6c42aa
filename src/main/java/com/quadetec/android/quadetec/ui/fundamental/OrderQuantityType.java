package com.quadetec.android.quadetec.ui.fundamental;

/**
 * How an order quantity is given: amount, shares or loan.
 */
enum OrderQuantityType {
	
	Amount,
	
	/**
	 * 數量
	 */
	Share,
	
	Loan;

}
