/*
 * Static helpers that turn chart numbers into display strings and compare neighbouring values. The
 * three formatters share one guard: NaN, infinities and Double.MIN_VALUE give an empty string.
 * String.format uses the default locale, so the decimal separator can differ between devices.
 */
package com.quadetec.android.quadetec.ui.ta;

public class TaFormat {
	/**
	 * Format with fewer decimals as the magnitude grows, flooring the absolute value first
	 */
	public static String formatPriceAdaptive(double value) {
		if (Double.isNaN(value) || Double.isInfinite(value) || value == Double.MIN_VALUE)
			return "";
		String sign = "";
		if (value > 0)
			sign = "";
		else if (value < 0)
			sign = "-";
		String ret = "";
		// Zero, including -0.0, returns "0.0" directly. Other values pick a band by magnitude;
		// below 10 the value is floored to three places and then printed with two, e.g. 3.14159
		// gives floor(3141.6)/1000 = 3.141 and then "3.14". 56.789 floors to "56.78", 456.78 to
		// "456.7", 12345.6 to "12345".
		if (value == 0)
			ret = "0.0";
		else if (Math.abs(value) < 10.0)
			ret = sign + String.format("%.2f", Math.floor((Math.abs(value) + 0.000009999999747378752) * 1000.0) / 1000.0);
		else if (Math.abs(value) < 100.0)
			ret = sign + String.format("%.2f", Math.floor((Math.abs(value) + 0.000009999999747378752) * 100.0) / 100.0);
		else if (Math.abs(value) < 1000.0)
			ret = sign + String.format("%.1f", Math.floor((Math.abs(value) + 0.000009999999747378752) * 10.0) / 10.0);
		else
			ret = sign + String.format("%.0f", Math.floor(Math.abs(value) + 0.000009999999747378752));
		return ret;
	}

	/**
	 * Format as integer with sign
	 */
	public static String formatWhole(double value) {
		if (Double.isNaN(value) || Double.isInfinite(value) || value == Double.MIN_VALUE)
			return "";
		String sign = "";
		if (value > 0)
			sign = "";
		else if (value < 0)
			sign = "-";
		if (value == 0)
			return "0";
		// The cast truncates toward zero, so -7.9 gives "-7"; magnitudes beyond the int range
		// saturate at Integer.MAX_VALUE.
		return sign + String.valueOf((int) Math.abs(value));
	}

	/**
	 * Format as 10K units with 2 decimal places
	 */
	public static String formatTenThousands(double value) {
		if (Double.isNaN(value) || Double.isInfinite(value) || value == Double.MIN_VALUE)
			return "";
		if (value == 0)
			return "0.0";
		// The sign survives the division, so -123456 prints as "-12.35", while zero got one
		// decimal above instead of two.
		return String.format("%.2f", value / 10000.0);
	}

	/**
	 * Return direction arrow (up/down) or empty string
	 */
	public static String directionArrow(double amount) {
		// NaN fails both comparisons and so yields an empty string.
		return amount > 0 ? "↑" : (amount < 0 ? "↓" : "");
	}

	/**
	 * Determine trend direction: 1=up, -1=down, 0=flat or unknown
	 */
	public static int trendDirection(double[] data, int index) {
		// A previous element is needed, so index 0 or any index outside the array gives 0, and
		// Double.MIN_VALUE on either side counts as flat. E.g. data {2, 5} at index 1 returns 1.
		if (index <= 0 || index >= data.length)
			return 0;
		double now = data[index];
		double prev = data[index - 1];
		if (now == Double.MIN_VALUE || prev == Double.MIN_VALUE)
			return 0;
		if (now > prev)
			return 1;
		if (now < prev)
			return -1;
		return 0;
	}
}
