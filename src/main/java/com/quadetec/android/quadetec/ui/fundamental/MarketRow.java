package com.quadetec.android.quadetec.ui.fundamental;

import com.quadetec.android.quadetec.data.finance.FloatPairRecord;
import com.quadetec.android.quadetec.data.format.DateField;
import com.quadetec.android.quadetec.data.format.PriceFormatter;

/**
 * Preformatted text for one market row, built once so binding does no formatting.
 */
class MarketRow {
	final FundamentalBroker broker;
	/** The year month. */
	String yearMonth;

	/** The month day. */
	String monthDay;

	/** The value1 text. */
	String value1Text;

	/** The value2 text. */
	String value2Text;

	/**
	 * Instantiates a new market row.
	 * 
	 * @param record
	 *            the record
	 */
	public MarketRow(final FundamentalBroker b, final FloatPairRecord record) {
		broker = b;
		// The same sequence value yields both a year-month label and a month-day label.
		yearMonth = PriceFormatter.formatDate(record.getSequence(),
				DateField.YYYY_MM);
		monthDay = PriceFormatter.formatDate(record.getSequence(),
				DateField.M_D);

		// The values are fractions shown as percentages. For example, 0.125 is formatted as 12.5.
		value1Text = PriceFormatter.formatPercent(record.getValue1() * 100, true,
				false);

		value2Text = PriceFormatter.formatPercent(record.getValue2() * 100, true,
				false);

	}

}
