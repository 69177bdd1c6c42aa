package com.quadetec.android.quadetec.ui.chart;

import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.tick.QuoteData;
import com.quadetec.android.quadetec.data.tick.TickView;

import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * The intraday data of one symbol: its ticks (tickData, a tick's index is its minute of the
 * day), the session's open and close by market, and the deals that the chart placed in each
 * pixel column (dealMap, filled while the chart draws).
 */
public class ChartModel {
	String symbol = "";
	String market = "";
	/** The quote whose ticks are drawn; null until load finds the symbol. */
	public QuoteData tickData;
	/** Same quote as tickData; null when the symbol has no data. */
	public QuoteData data;
	public QuoteData dataSource;
	/** Pixel column x -> the deal drawn there. */
	public SortedMap<Integer, DealRecord> dealMap = new TreeMap<Integer, DealRecord>();
	private int openMinute = 9 * 60;
	private int closeMinute = 13 * 60 + 30;

	public void setSymbol(String symbol) {
		load(symbol);
	}

	/** Takes the symbol's quote from the portfolio cache and sets the session of its market. */
	public void load(String symbol) {
		this.symbol = symbol == null ? "" : symbol;
		int colon = this.symbol.indexOf(':');
		market = colon > 0 ? this.symbol.substring(colon + 1) : "TW";
		if ("US".equals(market)) {
			openMinute = 9 * 60 + 30;
			closeMinute = 16 * 60;
		} else if ("HK".equals(market)) {
			openMinute = 9 * 60 + 30;
			closeMinute = 16 * 60;
		} else if ("SH".equals(market) || "SZ".equals(market) || "CN".equals(market)) {
			openMinute = 9 * 60 + 30;
			closeMinute = 15 * 60;
		} else {
			openMinute = 9 * 60;
			closeMinute = 13 * 60 + 30;
		}
		StockEntry entry = PortfolioManager.itemCache.get(this.symbol);
		tickData = entry == null ? null : entry.history;
		data = tickData;
		dataSource = tickData;
		dealMap.clear();
	}

	public String getSymbol() {
		return symbol;
	}

	public String getCode() {
		return symbol;
	}

	public int getId() {
		return symbol.hashCode();
	}

	public String getMarket() {
		return market;
	}

	public int getOpenMinute() {
		return openMinute;
	}

	public int getCloseMinute() {
		return closeMinute;
	}

	public int getOpenTime() {
		return openMinute;
	}

	public int getCloseTime() {
		return closeMinute;
	}

	public int getStartHour() {
		return openMinute / 60;
	}

	public int getEndHour() {
		return (closeMinute + 59) / 60;
	}

	/** Minutes in the session; the chart is that many columns wide. */
	public int getBarCount() {
		return closeMinute - openMinute;
	}

	public int getStartIndex() {
		return openMinute;
	}

	/** Index of the last tick, or -1 without ticks. */
	public int getEndIndex() {
		List<TickView> ticks = tickData == null ? null : tickData.getTicks();
		if (ticks == null || ticks.isEmpty()) {
			return -1;
		}
		return ticks.get(ticks.size() - 1).getVolume();
	}

	/** Column of the tick with the given index. */
	public int getPosition(int index) {
		return index - getStartIndex();
	}

	/** A minute of the day as a tick index. */
	public int timeToIndex(int minute) {
		return minute - openMinute;
	}

	/** True for an index outside the session. */
	public boolean isSkipped(int index) {
		return index < openMinute || index > closeMinute;
	}

	public float getReferencePrice() {
		return tickData == null ? 0 : tickData.getPrevClose();
	}

	/** Index charts show their changes without the stock colours. */
	public boolean isHighlightChart() {
		return symbol.startsWith("^");
	}
}
