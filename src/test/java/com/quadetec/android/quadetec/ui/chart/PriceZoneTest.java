package com.quadetec.android.quadetec.ui.chart;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The side of a trade, which the in/out volume of the quote panel and the volume strip sum by.
 */
public class PriceZoneTest {

	@Test
	public void tradesAtTheAskAreOutAndAtTheBidAreIn() {
		assertEquals(PriceZone.OUT, PriceZone.zoneOf(10.5f, 10.4f, 10.5f));
		assertEquals(PriceZone.OUT, PriceZone.zoneOf(10.6f, 10.4f, 10.5f));
		assertEquals(PriceZone.IN, PriceZone.zoneOf(10.4f, 10.4f, 10.5f));
		assertEquals(PriceZone.NONE, PriceZone.zoneOf(10.45f, 10.4f, 10.5f));
	}

	@Test
	public void aMissingQuoteSideDecidesNothing() {
		assertEquals(PriceZone.NONE, PriceZone.zoneOf(10f, 0f, 0f));
		assertEquals(PriceZone.IN, PriceZone.zoneOf(9f, 10f, 0f));
	}
}
