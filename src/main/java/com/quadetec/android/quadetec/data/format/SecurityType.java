package com.quadetec.android.quadetec.data.format;

/**
 * The kind of a security. The ordinal goes on the wire (commodity lists, the category byte of
 * bar requests, a 4-bit field of quotes), so constants keep their order and number at most 16.
 */
public enum SecurityType {
	Null, Stock, Index, MarketIndex, Future, Warrant, Forex, News, Option, ETF
}
