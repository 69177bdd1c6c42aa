/*
 * Builds a volume-by-price chart of the selected symbol's tick history and rebuilds it on every
 * draw. load() groups ticks by open price and sums each price's getOpenInterest values into two
 * sides using PriceZone. It then makes one TradeBarRange per price, and onDraw draws each bar with
 * its price label.
 */
package com.quadetec.android.quadetec.ui.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.format.PriceFormatter;
import com.quadetec.android.quadetec.data.tick.TickView;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * The price distribution of the day's trades of the selected symbol: one horizontal bar a price,
 * as long as the volume traded at that price, split into trades at the ask (red) and at the bid
 * (green).
 */
public class Trade_distribute extends View {
	/**
	 * These layout values are static and shared by every instance, so viewWidth and viewHeight
	 * hold the size of whichever instance drew last.
	 */
	static float marginLeft = 60;
	static float marginTop = 10;
	static float marginBottom = 10;
	static float viewWidth;
	static float viewHeight;

	float maxPrice;
	float minPrice;
	float maxAmount;
	private final List<TradeBarRange> bars = new ArrayList<TradeBarRange>();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public Trade_distribute(Context context) {
		super(context);
	}

	public Trade_distribute(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Sums the volume of the symbol's ticks by price and side, and builds the bars. */
	void load() {
		bars.clear();
		StockEntry entry = PortfolioManager.itemCache.get(PortfolioManager.getSelectedSymbol());
		if (entry == null) {
			return;
		}
		// The TreeMap keeps prices in ascending order, so firstKey and lastKey give the range and
		// bars go from lowest to highest price; each value is {OUT sum, other sum}.
		TreeMap<Float, float[]> byPrice = new TreeMap<Float, float[]>();
		List<TickView> ticks = entry.history.getTicks();
		synchronized (ticks) {
			for (TickView tick : ticks) {
				float[] sums = byPrice.get(tick.getOpen());
				if (sums == null) {
					sums = new float[2];
					byPrice.put(tick.getOpen(), sums);
				}
				// The tick's low is passed as the bid and its high as the ask. For example, open
				// 10.0 with low 9.9 and high 10.0 is OUT (slot 0), while open 10.0 with low 10.0
				// and high 10.1 is IN (slot 1); NONE also lands in slot 1.
				PriceZone zone = PriceZone.zoneOf(tick.getOpen(), tick.getLow(), tick.getHigh());
				sums[zone == PriceZone.OUT ? 0 : 1] += tick.getOpenInterest();
			}
		}
		// With no ticks the bars stay empty, and the price range and maxAmount keep their previous
		// values.
		if (byPrice.isEmpty()) {
			return;
		}
		minPrice = byPrice.firstKey();
		maxPrice = byPrice.lastKey();
		// maxAmount starts at 1, so it never becomes zero even when every sum is zero.
		maxAmount = 1;
		for (float[] sums : byPrice.values()) {
			maxAmount = Math.max(maxAmount, Math.max(sums[0], sums[1]));
		}
		for (Float price : byPrice.keySet()) {
			float[] sums = byPrice.get(price);
			bars.add(new TradeBarRange(this, price, sums[0], sums[1]));
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The size is stored before load() rebuilds the bars; because load runs on each draw, new
		// ticks show up without a separate refresh.
		viewWidth = getWidth();
		viewHeight = getHeight();
		load();
		paint.setTextSize(16);
		for (TradeBarRange bar : bars) {
			paint.setColor(bar.high >= bar.low ? Color.RED : Color.GREEN);
			canvas.drawRect(marginLeft, bar.width - 3, bar.height, bar.width + 3, paint);
			paint.setColor(Color.LTGRAY);
			canvas.drawText(PriceFormatter.formatPrice(PortfolioManager.getSelectedSymbol(), bar.position), 2, bar.width + 6, paint);
		}
	}
}
