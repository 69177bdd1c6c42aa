/*
 * Data holder for one stock in the divergence list, read by DivergenceListAdapter and the
 * indicator click listeners.
 */
package com.quadetec.android.quadetec.ui.divergence;

import com.quadetec.android.quadetec.data.stock.Commodity;

import java.util.HashMap;

public class DivergenceItem {
	Commodity stock;
	double price;
	double previousClose;
	/**
	 * Divergence codes: 1 volume, 2 KD, 3 RSI, 4 MACD, 5 OBV. Order and duplicates are not checked
	 * here.
	 */
	int[] signals;
	/**
	 * Keyed by DivergenceData's indicator keys. The click listeners cast the values to String, and
	 * a missing key yields null.
	 */
	HashMap startDates;
	HashMap endDates;

	public void setStock(Commodity stock) {
		this.stock = stock;
	}

	public Commodity getStock() {
		return stock;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public double getPrice() {
		return price;
	}

	public void setPreviousClose(double previousClose) {
		this.previousClose = previousClose;
	}

	public double getPreviousClose() {
		return previousClose;
	}

	public void setSignals(int[] signals) {
		this.signals = signals;
	}

	public int[] getSignals() {
		return signals;
	}

	public void setStartDates(HashMap dates) {
		this.startDates = dates;
	}

	public HashMap getStartDates() {
		return startDates;
	}

	public void setEndDates(HashMap dates) {
		this.endDates = dates;
	}

	public HashMap getEndDates() {
		return endDates;
	}
}
