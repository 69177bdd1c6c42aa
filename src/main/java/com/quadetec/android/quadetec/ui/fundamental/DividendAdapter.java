/*
 * Supplies the dividends list rows in one of two modes, chosen by page.isDividendsYearly. When the
 * flag is true, there is one row per epsRecords entry, showing a date, its value, a value from
 * revenueSeriesMap, and a percent built from the two. When it is false, there is one row per
 * quarterlySums entry, with a year and a single widened value cell. The panel owns every flag and
 * list. ExpandDividendsListener flips the mode and calls notifyDataSetChanged, and getCount and
 * getView read the same flag. Column widths are recomputed from the display width on every getView
 * call.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.finance.QuoteRecord;
import com.quadetec.android.quadetec.data.finance.TradePriceInfo;
import com.quadetec.android.quadetec.data.format.DateField;
import com.quadetec.android.quadetec.data.format.PriceFormatter;
import com.quadetec.android.quadetec.ui.util.FontFitTextView;
import com.quadetec.android.resources.Dimens;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds2;

class DividendAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * Panel that owns the flags and lists read here; the adapter holds no row data of its own.
	 */
	final FundamentalPanel page;

	public DividendAdapter(FundamentalPanel fundamentalPanel, Context context) {
		page = fundamentalPanel;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// The count uses the same flag as getView, so each position indexes the list that getView
		// reads.
		return page.isDividendsYearly ? page.epsRecords
				.size() : page.quarterlySums.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, boxed, not a record.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressWarnings("boxing")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		// Rows are recycled through the tag, so both branches below reset cell2's size and the
		// visibility of columns 3 and 4. A recycled row may come from the other mode.
		if (convertView == null) {
			holder = new ViewHolder(page);
			convertView = inflater.inflate(LayoutIds.fa_listitem_dividends_us,
					null);
			holder.cell1 = (FontFitTextView) convertView
					.findViewById(ResourceIds2.fa_textview01);
			holder.cell2 = (FontFitTextView) convertView
					.findViewById(ResourceIds2.fa_textview02);
			holder.cell3 = (FontFitTextView) convertView
					.findViewById(ResourceIds2.fa_textview03);
			holder.cell4 = (FontFitTextView) convertView
					.findViewById(ResourceIds2.fa_textview04);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The first column gets six times the q98 text size, and the other three split the rest
		// equally. For example, a width of 1080 px and a text size of 30 px give 180 for cell1 and
		// (1080 - 180) / 3 = 300 for each other cell. Integer division drops any remainder.
		int width = Quadetec.getActiveActivity().getWindowManager()
				.getDefaultDisplay().getWidth();
		int textSize = (int) (page.getResources().getDimension(
				Dimens.q98_text_size) * 6);
		int col = (width - textSize) / 3;

		LinearLayout.LayoutParams param0 = new LinearLayout.LayoutParams(
				textSize, page.listItemHeight);
		LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(col,
				page.listItemHeight);
		LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams(col,
				page.listItemHeight);
		LinearLayout.LayoutParams param3 = new LinearLayout.LayoutParams(col,
				page.listItemHeight);

		holder.cell1.setLayoutParams(param0);
		holder.cell2.setLayoutParams(param1);
		holder.cell3.setLayoutParams(param2);
		holder.cell4.setLayoutParams(param3);

		page.applyHeaderStyle(holder.cell1, false);
		page.applyHeaderStyle(holder.cell2, false);
		page.applyHeaderStyle(holder.cell3, false);
		page.applyHeaderStyle(holder.cell4, false);

		if (!page.isDividendsYearly) {
			holder.cell1.setText(PriceFormatter.formatDate(
					((QuoteRecord) page.quarterlySums.get(position)).getDate(),
					DateField.YYYY));
			// Quarterly rows widen cell2 to col * 3 so it fills the space of the hidden columns
			// 3 and 4.
			holder.cell2
					.setLayoutParams(new LinearLayout.LayoutParams(col * 3,
							page.listItemHeight));
			holder.cell3.setVisibility(View.GONE);
			holder.cell4.setVisibility(View.GONE);
			// A value of exactly 0 shows dashes instead of a formatted zero.
			if (((QuoteRecord) page.quarterlySums.get(position)).getValue() == 0F) {
				holder.cell2.setText("----");
			} else {
				holder.cell2.setText(PriceFormatter
						.formatNumber(((QuoteRecord) page.quarterlySums.get(position))
								.getValue()));
			}
		} else {
			// Yearly rows read epsRecords backwards, so position 0 shows the last record. t - 1 -
			// position stays in range because getCount returned t.
			int t = page.epsRecords.size();
			// date packed as (year - 1960) << 9 | month << 5 | day
			int date = ((TradePriceInfo) page.epsRecords.get(t - 1 - position))
					.getDate();
			// The month is masked to 4 bits and the day to 5 bits. For example, (64 << 9) | (3 <<
			// 5) | 15 = 32879 formats as "03/15/2024".
			String s = String.format("%02d/%02d/%04d", (date >> 5) & 0xf,
					date & 31, (date >> 9) + 1960);
			holder.cell1.setText(s);

			holder.cell2.setLayoutParams(new LinearLayout.LayoutParams(col,
					page.listItemHeight));
			holder.cell3.setLayoutParams(new LinearLayout.LayoutParams(col,
					page.listItemHeight));
			holder.cell4.setLayoutParams(new LinearLayout.LayoutParams(col,
					page.listItemHeight));

			holder.cell3.setVisibility(View.VISIBLE);
			holder.cell4.setVisibility(View.VISIBLE);
			if (((TradePriceInfo) page.epsRecords.get(t - 1 - position))
					.getValue() == 0F) {
				holder.cell2.setText("----");
			} else {
				holder.cell2.setText(PriceFormatter
						.formatNumber(((TradePriceInfo) page.epsRecords
								.get(t - 1 - position)).getValue()));
			}
			// Columns 3 and 4 are blanked first, so a recycled row keeps no stale text when the
			// map has no usable entry.
			holder.cell3.setText("");
			holder.cell4.setText("");
			// revenueSeriesMap is keyed by the row position, not by the reversed record index. A
			// missing or negative entry leaves both columns blank, and zero shows dashes in column
			// 3.
			if (page.revenueSeriesMap.get(position) != null
					&& ((Float) page.revenueSeriesMap
							.get(position)) >= 0) {
				if (((Float) page.revenueSeriesMap.get(position)) == 0) {
					holder.cell3.setText("----");
				} else {
					holder.cell3.setText(PriceFormatter
							.formatNumber(((Float) page.revenueSeriesMap.get(position))));
				}
			}
			if (page.revenueSeriesMap.get(position) != null
					&& ((Float) page.revenueSeriesMap
							.get(position)) >= 0) {
				// formatPercent receives the record value minus the map value, with the map value
				// as base. For example, 2.2 against 2.0 passes 0.2 and 2.0.
				holder.cell4
						.setText(PriceFormatter.formatPercent(
								(((TradePriceInfo) page.epsRecords.get(t - 1
										- position)).getValue() - ((Float) page.revenueSeriesMap
										.get(position))),
								((Float) page.revenueSeriesMap.get(position)),
								true, true));
			}
		}
		return convertView;
	}
}
