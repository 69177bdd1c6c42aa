package com.quadetec.android.quadetec.ui.chart;

/**
 * Which side made a trade: OUT when it traded at or above the ask (a buyer took it), IN when at
 * or below the bid (a seller took it), NONE between the two or without a quote.
 */
public enum PriceZone {
	IN, OUT, NONE;

	public static PriceZone zoneOf(float price, float bid, float ask) {
		if (ask > 0 && price >= ask) {
			return OUT;
		}
		if (bid > 0 && price <= bid) {
			return IN;
		}
		return NONE;
	}
}
