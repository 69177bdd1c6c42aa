/*
 * Reads the user's candlestick strategies from CandlestickDataProvider and builds CandleStrategy
 * objects, each from a strategy row, its candle rows and its per-candle check settings. It also
 * reads the strategy names, reads and writes the flat-trend rates, and builds the icon view of a
 * screener signal. The provider is opened by the constructor or open and released by close, so
 * every query method needs an open provider. Each cursor is closed once it has been read.
 */
package com.quadetec.android.quadetec.data.equationscreener;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quadetec.android.resources.DrawableResources;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's candlestick strategies (CandlestickDataProvider.db, Csn 0-11 long and 100-111
 * short), and the icon views of screener signals.
 */
public class ChartViewFactory {
	/**
	 * Indexed by id modulo 12, so id 13 shows kline_2.
	 */
	private static final int[] PATTERN_ICONS = { DrawableResources.kline_1, DrawableResources.kline_2,
			DrawableResources.kline_3, DrawableResources.kline_4, DrawableResources.kline_5,
			DrawableResources.kline_6, DrawableResources.kline_7, DrawableResources.kline_8,
			DrawableResources.kline_9, DrawableResources.kline_10, DrawableResources.kline_11,
			DrawableResources.kline_12 };
	/**
	 * Indexed by id modulo 6, so id 7 shows trend_2.
	 */
	private static final int[] TREND_ICONS = { DrawableResources.trend_1, DrawableResources.trend_2,
			DrawableResources.trend_3, DrawableResources.trend_4, DrawableResources.trend_5,
			DrawableResources.trend_6 };
	/**
	 * The slot indexes this array, so only slots 0 to 2 are accepted.
	 */
	private static final String[] FLAT_TREND_COLUMNS = { "Flat_trend_day", "Flat_trend_week", "Flat_trend_month" };

	/**
	 * Calling open again replaces this reference, and close only reaches the current provider.
	 */
	private CandlestickDataProvider provider;

	public ChartViewFactory(Context context) {
		open(context);
	}

	public void open(Context context) {
		provider = new CandlestickDataProvider(context);
	}

	public void close() {
		provider.close();
	}

	/**
	 * Every strategy, long ones first, as its candles, check codes and exit check.
	 */
	public List getStrategies() {
		List strategies = new ArrayList();
		for (int direction = 0; direction < 2; direction++) {
			for (int id = 0; id < 12; id++) {
				// Long strategies use csn 0-11 and short ones 100-111; direction 1 with id 3 gives
				// csn 103.
				int csn = direction * 100 + id;
				Cursor row = provider.getCandlestick(csn);
				// A csn with no row is skipped, so the list can hold fewer than 24 strategies and
				// a list position is not an id.
				if (!row.moveToFirst()) {
					row.close();
					continue;
				}
				float base = row.getFloat(row.getColumnIndex("D_updown"));
				// A null setting_trendline becomes -1, meaning no exit check.
				int exitType = row.isNull(row.getColumnIndex("setting_trendline")) ? -1
						: row.getInt(row.getColumnIndex("setting_trendline"));
				// Exit 0 reads its bar count from Up_trend and 1 from Down_trend; every other
				// value, including -1 and 2, reads Flat_trend.
				String barsColumn = exitType == 0 ? "Up_trend" : exitType == 1 ? "Down_trend" : "Flat_trend";
				int targetBars = row.getInt(row.getColumnIndex(barsColumn));
				// The rate comes from the daily flat-trend column whatever the exit type.
				int ratePercent = row.getInt(row.getColumnIndex("Flat_trend_day"));
				// The strategy row is closed before its candles are queried.
				row.close();

				List candles = new ArrayList();
				Cursor items = provider.getItems(csn);
				while (items.moveToNext()) {
					candles.add(new Candle(items.getInt(items.getColumnIndex("type")),
							items.getFloat(items.getColumnIndex("OPEN")),
							items.getFloat(items.getColumnIndex("CLOSE")),
							items.getFloat(items.getColumnIndex("High")),
							items.getFloat(items.getColumnIndex("LOW")),
							items.getInt(items.getColumnIndex("empty")) != 0));
				}
				items.close();

				// Each check defaults to 3 (off), so a candle with no setting row constrains
				// nothing.
				int[][] limits = new int[candles.size()][5];
				for (int i = 0; i < limits.length; i++) {
					limits[i] = new int[] { 3, 3, 3, 3, 3 };
				}
				Cursor settings = provider.queryTable("CandlestickSetting", "Csn = " + csn);
				while (settings.moveToNext()) {
					// Settings are matched by candle index, not list position. A setting whose
					// index matches no candle is ignored, and every candle that shares the index
					// receives it.
					int index = settings.getInt(settings.getColumnIndex("type"));
					for (int i = 0; i < candles.size(); i++) {
						if (((Candle) candles.get(i)).getIndex() == index) {
							limits[i] = new int[] { settings.getInt(settings.getColumnIndex("setting_top")),
									settings.getInt(settings.getColumnIndex("setting_body")),
									settings.getInt(settings.getColumnIndex("setting_redBlack")),
									settings.getInt(settings.getColumnIndex("setting_bottom")),
									settings.getInt(settings.getColumnIndex("setting_updown")) };
						}
					}
				}
				settings.close();
				// The integer bar count is passed as the float target.
				strategies.add(new CandleStrategy(id, direction, (Candle[]) candles.toArray(new Candle[0]), limits,
						base, exitType, targetBars, ratePercent));
			}
		}
		return strategies;
	}

	/**
	 * The names of the 12 long (or short) strategies; "" for one that has none.
	 */
	public String[] getPatternNames(boolean isLong) {
		// Always 12 entries; a missing row or a null name gives "".
		String[] names = new String[12];
		for (int id = 0; id < 12; id++) {
			Cursor row = provider.getCandlestick(isLong ? id : id + 100);
			names[id] = row.moveToFirst() && !row.isNull(row.getColumnIndex("CNAME"))
					? row.getString(row.getColumnIndex("CNAME")) : "";
			row.close();
		}
		return names;
	}

	/**
	 * The flat-trend rate (%) of strategy csn for slot 0 day, 1 week or 2 month.
	 */
	public int getValue(int csn, int slot) {
		Cursor row = provider.getCandlestick(csn);
		// A missing strategy row reads as 0.
		int value = row.moveToFirst() ? row.getInt(row.getColumnIndex(FLAT_TREND_COLUMNS[slot])) : 0;
		row.close();
		return value;
	}

	public void setValue(int csn, int slot, int value) {
		provider.setFlatTrendPeriod(csn, slot, value);
	}

	public static View create(Context context, int funType, int direction, int id, int sizeDp) {
		// The background variant defaults to the direction, so a long signal is marked long and a
		// short one short.
		return create(context, funType, direction, id, sizeDp, direction);
	}

	/**
	 * The icon of a signal: funType 0 a candlestick pattern, 1 a user strategy, 2 a trend;
	 * direction 0 long or 1 short; id its number. variant 0 marks a long signal, 1 a short one and
	 * 2 both, by the background colour.
	 */
	public static View create(Context context, int funType, int direction, int id, int sizeDp, int variant) {
		ImageView view = new ImageView(context);
		// Converts dp to pixels, rounding to the nearest pixel: 25 dp at density 1.5 is 37.5 +
		// 0.5, which gives 38.
		int size = (int) (sizeDp * context.getResources().getDisplayMetrics().density + 0.5F);
		view.setLayoutParams(new LinearLayout.LayoutParams(size, size));
		if (funType == 2) {
			view.setImageResource(TREND_ICONS[id % TREND_ICONS.length]);
		} else if (funType == 1) {
			// A user-strategy icon depends only on direction; its id is not used.
			view.setImageResource(direction == 0 ? DrawableResources.candlestick_long_icon
					: DrawableResources.candlestick_short_bg);
		} else {
			// Every funType other than 1 or 2 gets a pattern icon.
			view.setImageResource(PATTERN_ICONS[id % PATTERN_ICONS.length]);
		}
		// Variant 0 uses a light red background, 1 a light green and any other value a light
		// yellow.
		view.setBackgroundColor(variant == 0 ? Color.rgb(255, 205, 210)
				: variant == 1 ? Color.rgb(200, 230, 201) : Color.rgb(255, 249, 196));
		return view;
	}
}
