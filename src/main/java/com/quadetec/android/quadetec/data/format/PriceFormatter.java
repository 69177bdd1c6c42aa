package com.quadetec.android.quadetec.data.format;

import android.graphics.Paint;

import com.quadetec.android.quadetec.data.stock.Commodity;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * The text of numbers and dates on the screens. Dates are packed 16-bit dates
 * ((year - 1960) << 9 | month << 5 | day); 0 shows as "----". Prices show two decimals, four for
 * forex. Texts that callers parse back with Float.parseFloat hold no grouping separators.
 */
public class PriceFormatter {

	private static final String NO_DATE = "----";

	private static String fixed(double value, int decimals) {
		return String.format(Locale.US, "%." + Math.max(0, decimals) + "f", value);
	}

	private static String grouped(double value, int decimals) {
		StringBuilder pattern = new StringBuilder("#,##0");
		if (decimals > 0) {
			pattern.append('.');
			for (int i = 0; i < decimals; i++)
				pattern.append('0');
		}
		return new DecimalFormat(pattern.toString(), DecimalFormatSymbols.getInstance(Locale.US)).format(value);
	}

	private static String signed(String text, double value, boolean plus) {
		return plus && value > 0 ? "+" + text : text;
	}

	private static int priceDecimals(Commodity security) {
		return security != null && security.getCategory() == SecurityType.Forex ? 4 : 2;
	}

	// ---- dates

	public static String formatDate(int date) {
		return formatDate(date, DateField.Y_M_D);
	}

	public static String formatDate(int date, DateField field) {
		date &= 0xFFFF;
		if (date == 0)
			return NO_DATE;
		int year = (date >> 9) + 1960;
		int month = (date >> 5) & 0xF;
		int day = date & 0x1F;
		int quarter = (Math.max(month, 1) - 1) / 3 + 1;
		int roc = year - 1911;
		switch (field) {
		case Q:
			return "Q" + quarter;
		case M_D:
			return String.format(Locale.US, "%02d/%02d", month, day);
		case ROC_Y:
			return String.valueOf(roc);
		case Year:
		case YYYY:
			return String.valueOf(year);
		case YYYY_Q:
			return year + "Q" + quarter;
		case YYYY_MM_DD:
			return String.format(Locale.US, "%04d-%02d-%02d", year, month, day);
		case ROC_Y_Q:
			return roc + "Q" + quarter;
		case YYYY_MM_DD2:
			return String.format(Locale.US, "%04d%02d%02d", year, month, day);
		case Y_M_D3:
			return String.format(Locale.US, "%d/%02d/%02d", roc, month, day);
		case YY_Q:
			return String.format(Locale.US, "%02dQ%d", year % 100, quarter);
		case YYYY_MM:
			return String.format(Locale.US, "%04d/%02d", year, month);
		case Q_YYYY:
			return "Q" + quarter + " " + year;
		case YY_MM_DD:
			return String.format(Locale.US, "%02d/%02d/%02d", year % 100, month, day);
		case YY:
			return String.format(Locale.US, "%02d", year % 100);
		case Y_M_D:
		default:
			return String.format(Locale.US, "%04d/%02d/%02d", year, month, day);
		}
	}

	// ---- prices

	public static String formatPrice(float value) {
		return fixed(value, 2);
	}

	public static String formatPrice(Commodity security, double value) {
		return fixed(value, priceDecimals(security));
	}

	/** symbol is a stock id such as "2330:TW". */
	public static String formatPrice(String symbol, double value) {
		return fixed(value, 2);
	}

	/** Hong Kong prices: three decimals below 1, else two; an index always two. */
	public static String formatHkPrice(float value, boolean isIndex) {
		return fixed(value, !isIndex && Math.abs(value) < 1 ? 3 : 2);
	}

	/** The text size (sp) for a price: smaller as the number gets longer. */
	public static int fontSizeFor(float value, boolean isIndex) {
		int length = formatHkPrice(value, isIndex).length();
		return length > 8 ? 12 : length > 6 ? 14 : 16;
	}

	public static float textSize(float value, float scale) {
		return fontSizeFor(value, false) * scale;
	}

	public static float changeTextSize(float change, float scale) {
		return fontSizeFor(Math.abs(change), false) * scale;
	}

	// ---- changes

	/** A signed price change: "+1.50", "-0.25", "0.00". */
	public static String formatChange(double change) {
		return signed(fixed(change, 2), change, true);
	}

	public static String formatChange(double change, boolean isIndex) {
		return formatChange(change);
	}

	public static String formatChange(double change, int decimals) {
		return signed(fixed(change, decimals), change, true);
	}

	public static String formatChange(double change, String symbol) {
		return formatChange(change);
	}

	public static String formatChange(Commodity security, double change) {
		return signed(fixed(change, priceDecimals(security)), change, true);
	}

	/** A signed volume or amount of a security, with grouping: "+1,234". */
	public static String formatSigned(Commodity security, double value, boolean plus) {
		return signed(grouped(value, 0), value, plus);
	}

	// ---- percentages and ratios

	/** A value that is already a percentage: "12.34%" when percentSign, "+12.34" when plus. */
	public static String formatPercent(double percent, boolean percentSign, boolean plus) {
		if (Double.isNaN(percent) || Double.isInfinite(percent))
			return NO_DATE;
		return signed(fixed(percent, 2), percent, plus) + (percentSign ? "%" : "");
	}

	/** value as a percentage of base; "----" when base is 0. */
	public static String formatPercent(double value, double base, boolean percentSign, boolean plus) {
		if (base == 0)
			return NO_DATE;
		return formatPercent(value / base * 100, percentSign, plus);
	}

	public static String formatRatio(float ratio, boolean isIndex) {
		return fixed(ratio, 2);
	}

	// ---- volumes, amounts and other numbers

	/** A volume in at most maxChars characters: whole, else with K, M or B. */
	public static String formatVolume(double volume, int maxChars) {
		String text = fixed(volume, 0);
		return text.length() <= maxChars ? text : formatDigits(volume, maxChars);
	}

	public static String formatVolume(Commodity security, double volume) {
		return formatAmount(security, volume);
	}

	/** An axis value: at most seven characters, with K, M or B for large values. */
	public static String formatValue(double value) {
		return formatDigits(value, 7);
	}

	public static String formatValue(double value, boolean percent, boolean compact) {
		String text = compact ? formatDigits(value, 5) : fixed(value, 2);
		return percent ? text + "%" : text;
	}

	public static String formatValue(Commodity security, double value) {
		return grouped(value, 0);
	}

	/** A price change of the symbol, with its prices' decimals: "-10.01", "0.15". */
	public static String formatAmount(double change, String symbol) {
		return formatPrice(symbol, change);
	}

	public static String formatAmount(String symbol, double amount) {
		return formatAmount((Commodity) null, amount);
	}

	/** An amount with grouping; from 1億 (10^8) up in 億 with two decimals, as the fundamental rows show capital. */
	public static String formatAmount(Commodity security, double amount) {
		return Math.abs(amount) >= 1E08 ? fixed(amount / 1E08, 2) + "億" : grouped(amount, 0);
	}

	/** A value already in millions, as a plain number the revenue rows parse back: 1234.567 gives "1234.57". */
	public static String formatMillions(double value) {
		return fixed(value, 2);
	}

	/** A value that is already in millions, with grouping. */
	public static String formatLargeAmount(double value) {
		return grouped(value, 2);
	}

	public static String formatPlain(double value) {
		return fixed(value, 2);
	}

	public static String formatDividend(double value) {
		return fixed(value, 2);
	}

	public static String formatShort(double value) {
		return formatDigits(value, 5);
	}

	public static String formatNumber(double value) {
		return grouped(value, 2);
	}

	public static String formatNumber(double value, int decimals) {
		return fixed(value, decimals);
	}

	/**
	 * value in at most maxChars characters: fewer decimals first, then K, M or B.
	 */
	public static String formatDigits(double value, int maxChars) {
		for (int decimals = 2; decimals >= 0; decimals--) {
			String text = fixed(value, decimals);
			if (text.length() <= maxChars)
				return text;
		}
		String[] units = { "K", "M", "B" };
		double scaled = value;
		for (String unit : units) {
			scaled /= 1000;
			for (int decimals = 2; decimals >= 0; decimals--) {
				String text = fixed(scaled, decimals) + unit;
				if (text.length() <= maxChars)
					return text;
			}
		}
		return fixed(scaled, 0) + "B";
	}

	/** Rounds to two decimals, the precision the tables show. */
	public static float roundValue(float value) {
		return Math.round(value * 100) / 100f;
	}

	public static String formatRank(int rank) {
		return String.valueOf(rank);
	}

	/** A header label on two lines: a break after the first space or bracket, if any. */
	public static String formatLabel(String label) {
		int cut = label.indexOf(' ');
		if (cut < 0)
			cut = label.indexOf('(');
		if (cut <= 0)
			return label;
		return label.substring(0, cut).trim() + "\n" + label.substring(cut).trim();
	}

	/** Breaks text into lines no wider than width pixels at the given text size. */
	public static String wrapText(String text, int width, float textSize) {
		if (text == null || width <= 0)
			return text;
		Paint paint = new Paint();
		paint.setTextSize(textSize);
		StringBuilder out = new StringBuilder();
		int start = 0;
		while (start < text.length()) {
			int count = paint.breakText(text, start, text.length(), true, width, null);
			if (count <= 0)
				count = 1;
			out.append(text, start, start + count);
			start += count;
			if (start < text.length())
				out.append('\n');
		}
		return out.toString();
	}
}
