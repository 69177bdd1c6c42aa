package com.quadetec.android.quadetec.ui.ta;

/**
 * 此類別主要是來對股票的買賣定義
 * buy 表示為買
 * sell 表示為賣
 * all 則是表示全部
 */
public enum TradeSide {
	buy,
	sell,
	/**
	 * drawMarks draws both the buy and the sell icons for this side.
	 */
	ALL
}
