package com.quadetec.android.quadetec.ui.fundamental;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.quadetec.android.quadetec.data.format.DateField;
import com.quadetec.android.quadetec.data.format.PriceFormatter;
import com.quadetec.android.quadetec.data.stock.Commodity;
import com.quadetec.android.quadetec.data.finance.AmountSummary;
import com.quadetec.android.quadetec.data.finance.BarSeries;
import com.quadetec.android.quadetec.ui.util.ChartColors;
import com.quadetec.android.resources.ResourceIds2;
import java.util.Calendar;

/**
 * Panel with two tables of the latest buy, sell and net figures for the foreign, rest and dealer
 * series and their total. The first table shows amounts and the second shows volumes.
 */
public class FundamentalBroker extends LinearLayout {

	View rootView;
	Commodity indexInfo;
	BranchListAdapter dataSource;
	BarSeries brokerData;

	/**
	 * Requires rootView, brokerData and indexInfo to be non-null, because all three are
	 * dereferenced without checks. Every target view is looked up again on each call.
	 */
	private void bindValues() {

		TextView a1 = (TextView) rootView
				.findViewById(ResourceIds2.fa_2_4_2_textview02_2);
		TextView a2 = (TextView) rootView
				.findViewById(ResourceIds2.fa_2_4_2_textview02_3);
		TextView a3 = (TextView) rootView
				.findViewById(ResourceIds2.fa_2_4_2_textview02_4);
		TextView b1 = (TextView) rootView
				.findViewById(ResourceIds2.fa_2_4_2_textview03_2);
		TextView b2 = (TextView) rootView
				.findViewById(ResourceIds2.fa_2_4_2_textview03_3);
		TextView b3 = (TextView) rootView
				.findViewById(ResourceIds2.fa_2_4_2_textview03_4);
		TextView c1 = (TextView) rootView
				.findViewById(ResourceIds2.fa_2_4_2_textview04_2);
		TextView c2 = (TextView) rootView
				.findViewById(ResourceIds2.fa_2_4_2_textview04_3);
		TextView c3 = (TextView) rootView
				.findViewById(ResourceIds2.fa_2_4_2_textview04_4);
		TextView d1 = (TextView) rootView
				.findViewById(ResourceIds2.fa_2_4_2_textview05_2);
		TextView d2 = (TextView) rootView
				.findViewById(ResourceIds2.fa_2_4_2_textview05_3);
		TextView d3 = (TextView) rootView
				.findViewById(ResourceIds2.fa_2_4_2_textview05_4);

		TextView dateTextViewA = (TextView) rootView
				.findViewById(ResourceIds2.fa_2_4_2_textview02_1_date);
		TextView dateTextViewB = (TextView) rootView
				.findViewById(ResourceIds2.fa_2_4_2_textview03_1_date);
		TextView dateTextViewC = (TextView) rootView
				.findViewById(ResourceIds2.fa_2_4_2_textview04_1_date);
		TextView dateTextViewD = (TextView) rootView
				.findViewById(ResourceIds2.fa_2_4_2_textview05_1_date);

		// These fresh summaries stand in for any series that has no items, so an empty series is
		// shown with these defaults instead of failing.
		AmountSummary restPSummary = new AmountSummary();
		AmountSummary foreignSummary = new AmountSummary();
		AmountSummary dealerSummary = new AmountSummary();

		// Only the last item of each series is shown; earlier items are ignored.
		if (brokerData.getRestSeries().getItems().size() > 0) {
			restPSummary = (AmountSummary) brokerData.getRestSeries().getItems()
					.get(brokerData.getRestSeries().getItems().size() - 1);
		}
		if (brokerData.getForeignSeries().getItems().size() > 0) {
			foreignSummary = (AmountSummary) brokerData.getForeignSeries().getItems()
					.get(brokerData.getForeignSeries().getItems().size() - 1);
		}
		if (brokerData.getDealerSeries().getItems().size() > 0) {
			dealerSummary = (AmountSummary) brokerData.getDealerSeries().getItems()
					.get(brokerData.getDealerSeries().getItems().size() - 1);
		}
		// dates are packed as (year - 1960) << 9 | month << 5 | day
		Calendar cal = Calendar.getInstance();
		// A zero date means no date, and the date label then keeps its previous text. Shift binds
		// tighter than &, so the month is (date >> 5) & 0xf, and 1 is subtracted because Calendar
		// months start at 0. For example, 2015-03-14 packs to 55<<9 | 3<<5 | 14 = 28270, which
		// decodes to year 55+1960, Calendar month 2 and day 14. The one Calendar is reused: each
		// set replaces year, month and day, and DAY_OF_WEEK is recomputed when read.
		if (foreignSummary.getDate() != 0) {
			cal.set((foreignSummary.getDate() >> 9) + 1960,
					(foreignSummary.getDate() >> 5 & 0xf) - 1,
					foreignSummary.getDate() & 31);
			dateTextViewA.setText(String.valueOf(PriceFormatter.formatDate(foreignSummary.getDate(),
					DateField.M_D))
					+ "(" + getChineseWeekday(cal.get(Calendar.DAY_OF_WEEK))
					+ ")");

		}
		if (restPSummary.getDate() != 0) {
			cal.set((restPSummary.getDate() >> 9) + 1960,
					(restPSummary.getDate() >> 5 & 0xf) - 1, restPSummary.getDate() & 31);
			dateTextViewB.setText(String.valueOf(PriceFormatter.formatDate(restPSummary.getDate(),
					DateField.M_D))
					+ "(" + getChineseWeekday(cal.get(Calendar.DAY_OF_WEEK))
					+ ")");
		}
		if (dealerSummary.getDate() != 0) {
			cal.set((dealerSummary.getDate() >> 9) + 1960,
					(dealerSummary.getDate() >> 5 & 0xf) - 1,
					dealerSummary.getDate() & 31);
			dateTextViewC.setText(String.valueOf(PriceFormatter.formatDate(dealerSummary.getDate(),
					DateField.M_D))
					+ "(" + getChineseWeekday(cal.get(Calendar.DAY_OF_WEEK))
					+ ")");
			// The total row has no date of its own, so it repeats the dealer date and weekday.
			dateTextViewD.setText(String.valueOf(PriceFormatter.formatDate(dealerSummary.getDate(),
					DateField.M_D))
					+ "(" + getChineseWeekday(cal.get(Calendar.DAY_OF_WEEK))
					+ ")");
		}
		// Amount rows map as follows: a is foreign, b is rest, c is dealer and d is the sum of all
		// three. Column 3 is buy minus sell.
		a1.setText(PriceFormatter.formatValue(indexInfo,
				foreignSummary.getBuyAmount()));
		a2.setText(PriceFormatter.formatValue(indexInfo,
				foreignSummary.getSellAmount()));
		a3.setText(PriceFormatter.formatSignedValue(indexInfo, foreignSummary.getBuyAmount()
				- foreignSummary.getSellAmount(), true));

		b1.setText(PriceFormatter.formatValue(indexInfo,
				restPSummary.getBuyAmount()));
		b2.setText(PriceFormatter.formatValue(indexInfo,
				restPSummary.getSellAmount()));
		b3.setText(PriceFormatter.formatSignedValue(indexInfo, restPSummary.getBuyAmount()
				- restPSummary.getSellAmount(), true));

		c1.setText(PriceFormatter.formatValue(indexInfo,
				dealerSummary.getBuyAmount()));
		c2.setText(PriceFormatter.formatValue(indexInfo,
				dealerSummary.getSellAmount()));
		c3.setText(PriceFormatter.formatSignedValue(indexInfo, dealerSummary.getBuyAmount()
				- dealerSummary.getSellAmount(), true));

		d1.setText(PriceFormatter.formatValue(indexInfo,foreignSummary.getBuyAmount()
				+ restPSummary.getBuyAmount() + dealerSummary.getBuyAmount()));
		d2.setText(PriceFormatter.formatValue(indexInfo,
				foreignSummary.getSellAmount() + restPSummary.getSellAmount() + dealerSummary.getSellAmount()));
		// The total net is the sum of the buys minus the sum of the sells, which equals the sum of
		// the three per-series nets.
		d3.setText(PriceFormatter.formatSignedValue(indexInfo, foreignSummary.getBuyAmount()
				+ restPSummary.getBuyAmount() + dealerSummary.getBuyAmount()
				- (foreignSummary.getSellAmount() + restPSummary.getSellAmount() + dealerSummary.getSellAmount()),
				true));
		// Only the net cells are colored by the sign of their value. This uses the same expression
		// as the text, so the color and the number agree.
		ChartColors.setChangeTextColor(foreignSummary.getBuyAmount()
				- foreignSummary.getSellAmount(), a3);
		ChartColors.setChangeTextColor(restPSummary.getBuyAmount()
				- restPSummary.getSellAmount(), b3);
		ChartColors.setChangeTextColor(dealerSummary.getBuyAmount()
				- dealerSummary.getSellAmount(), c3);

		ChartColors.setChangeTextColor(foreignSummary.getBuyAmount()
				+ restPSummary.getBuyAmount() + dealerSummary.getBuyAmount()
				- (foreignSummary.getSellAmount() + restPSummary.getSellAmount() + dealerSummary.getSellAmount()),
				d3);

		// Buy and sell cells always use the neutral color, whatever their value.
		a1.setTextColor(ChartColors.zeroColor);
		a2.setTextColor(ChartColors.zeroColor);
		b1.setTextColor(ChartColors.zeroColor);
		b2.setTextColor(ChartColors.zeroColor);
		c1.setTextColor(ChartColors.zeroColor);
		c2.setTextColor(ChartColors.zeroColor);
		d1.setTextColor(ChartColors.zeroColor);
		d2.setTextColor(ChartColors.zeroColor);

		TextView ll1 = (TextView) rootView
				.findViewById(ResourceIds2.fa_2_4_2_textview07_2);
		TextView ll2 = (TextView) rootView
				.findViewById(ResourceIds2.fa_2_4_2_textview07_3);
		TextView ll3 = (TextView) rootView
				.findViewById(ResourceIds2.fa_2_4_2_textview07_4);
		TextView l1 = (TextView) rootView
				.findViewById(ResourceIds2.fa_2_4_2_textview08_2);
		TextView l2 = (TextView) rootView
				.findViewById(ResourceIds2.fa_2_4_2_textview08_3);
		TextView l3 = (TextView) rootView
				.findViewById(ResourceIds2.fa_2_4_2_textview08_4);
		TextView r1 = (TextView) rootView
				.findViewById(ResourceIds2.fa_2_4_2_textview09_2);
		TextView r2 = (TextView) rootView
				.findViewById(ResourceIds2.fa_2_4_2_textview09_3);
		TextView r3 = (TextView) rootView
				.findViewById(ResourceIds2.fa_2_4_2_textview09_4);
		TextView rr1 = (TextView) rootView
				.findViewById(ResourceIds2.fa_2_4_2_textview11_2);
		TextView rr2 = (TextView) rootView
				.findViewById(ResourceIds2.fa_2_4_2_textview11_3);
		TextView rr3 = (TextView) rootView
				.findViewById(ResourceIds2.fa_2_4_2_textview11_4);

		TextView dateTextViewE = (TextView) rootView
				.findViewById(ResourceIds2.fa_2_4_2_textview07_1_date);
		TextView dateTextViewF = (TextView) rootView
				.findViewById(ResourceIds2.fa_2_4_2_textview08_1_date);
		TextView dateTextViewG = (TextView) rootView
				.findViewById(ResourceIds2.fa_2_4_2_textview09_1_date);
		TextView dateTextViewH = (TextView) rootView
				.findViewById(ResourceIds2.fa_2_4_2_textview011_1_date);

		// The volume table repeats the same date labels. cal is set again because it still holds
		// the dealer date from the amount table.
		if (foreignSummary.getDate() != 0) {
			cal.set((foreignSummary.getDate() >> 9) + 1960,
					(foreignSummary.getDate() >> 5 & 0xf) - 1,
					foreignSummary.getDate() & 31);
			dateTextViewE.setText(String.valueOf(PriceFormatter.formatDate(foreignSummary.getDate(),
					DateField.M_D))
					+ "(" + getChineseWeekday(cal.get(Calendar.DAY_OF_WEEK))
					+ ")");

		}
		if (restPSummary.getDate() != 0) {
			cal.set((restPSummary.getDate() >> 9) + 1960,
					(restPSummary.getDate() >> 5 & 0xf) - 1, restPSummary.getDate() & 31);
			dateTextViewF.setText(String.valueOf(PriceFormatter.formatDate(restPSummary.getDate(),
					DateField.M_D))
					+ "(" + getChineseWeekday(cal.get(Calendar.DAY_OF_WEEK))
					+ ")");
		}
		if (dealerSummary.getDate() != 0) {
			cal.set((dealerSummary.getDate() >> 9) + 1960,
					(dealerSummary.getDate() >> 5 & 0xf) - 1,
					dealerSummary.getDate() & 31);
			dateTextViewG.setText(String.valueOf(PriceFormatter.formatDate(dealerSummary.getDate(),
					DateField.M_D))
					+ "(" + getChineseWeekday(cal.get(Calendar.DAY_OF_WEEK))
					+ ")");
			// As in the amount table, the last date label repeats the dealer date.
			dateTextViewH.setText(String.valueOf(PriceFormatter.formatDate(dealerSummary.getDate(),
					DateField.M_D))
					+ "(" + getChineseWeekday(cal.get(Calendar.DAY_OF_WEEK))
					+ ")");
		}

		// Volume rows map as follows: ll is foreign, l is rest, rr (row 11) is dealer and r (row
		// 09) is the total. This order differs from the a/b/c/d order of the amount table.
		ll1.setText(PriceFormatter.formatValue(indexInfo,
				foreignSummary.getBuyVolume()));
		ll2.setText(PriceFormatter.formatValue(indexInfo,
				foreignSummary.getSellVolume()));
		ll3.setText(PriceFormatter.formatSignedValue(indexInfo, foreignSummary.getBuyVolume()
				- foreignSummary.getSellVolume(), true));

		l1.setText(PriceFormatter.formatValue(indexInfo,
				restPSummary.getBuyVolume()));
		l2.setText(PriceFormatter.formatValue(indexInfo,
				restPSummary.getSellVolume()));
		l3.setText(PriceFormatter.formatSignedValue(indexInfo, restPSummary.getBuyVolume()
				- restPSummary.getSellVolume(), true));

		rr1.setText(PriceFormatter.formatValue(indexInfo,
				dealerSummary.getBuyVolume()));
		rr2.setText(PriceFormatter.formatValue(indexInfo,
				dealerSummary.getSellVolume()));
		rr3.setText(PriceFormatter.formatSignedValue(indexInfo, dealerSummary.getBuyVolume()
				- dealerSummary.getSellVolume(), true));

		r1.setText(PriceFormatter.formatValue(indexInfo,foreignSummary.getBuyVolume()
				+ dealerSummary.getBuyVolume() + restPSummary.getBuyVolume()));
		r2.setText(PriceFormatter.formatValue(indexInfo,
				foreignSummary.getSellVolume() + dealerSummary.getSellVolume() + restPSummary.getSellVolume()));
		r3.setText(PriceFormatter.formatSignedValue(indexInfo, foreignSummary.getBuyVolume()
				+ dealerSummary.getBuyVolume() + restPSummary.getBuyVolume()
				- (foreignSummary.getSellVolume() + dealerSummary.getSellVolume() + restPSummary.getSellVolume()),
				true));
		ChartColors.setChangeTextColor(foreignSummary.getBuyVolume()
				- foreignSummary.getSellVolume(), ll3);
		ChartColors.setChangeTextColor(restPSummary.getBuyVolume()
				- restPSummary.getSellVolume(), l3);
		ChartColors.setChangeTextColor(dealerSummary.getBuyVolume()
				- dealerSummary.getSellVolume(), rr3);
		ChartColors.setChangeTextColor(foreignSummary.getBuyVolume()
				+ dealerSummary.getBuyVolume() + restPSummary.getBuyVolume()
				- (foreignSummary.getSellVolume() + dealerSummary.getSellVolume() + restPSummary.getSellVolume()),
				r3);

		// As in the amount table, only the net cells carry sign colors.
		ll1.setTextColor(ChartColors.zeroColor);
		ll2.setTextColor(ChartColors.zeroColor);
		l1.setTextColor(ChartColors.zeroColor);
		l2.setTextColor(ChartColors.zeroColor);
		r1.setTextColor(ChartColors.zeroColor);
		r2.setTextColor(ChartColors.zeroColor);
		rr1.setTextColor(ChartColors.zeroColor);
		rr2.setTextColor(ChartColors.zeroColor);
	}

}
