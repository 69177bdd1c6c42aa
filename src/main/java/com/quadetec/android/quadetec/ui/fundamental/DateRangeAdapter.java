/*
 * Supplies the row labels for a date list beside the trade detail list. When
 * FundamentalBroker.loanEnabled is set, there is one row per futures or trade item, chosen by the
 * index's SecurityType, each labelled with a month and day. Otherwise there are six fixed rows,
 * each a period title followed by a start~end span. Row sizes are written to the broker, and the
 * width is copied to broker.tradeDetailListView. Futures spans come as positions into
 * broker.futureItems, whose packed count dates are unpacked here. Stock spans come as packed dates
 * straight from broker.dateRangeStart.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import com.quadetec.android.q98.Q98StringIds;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;

import com.quadetec.android.quadetec.data.finance.AmountSummary;
import com.quadetec.android.quadetec.data.finance.DailyQuote;
import com.quadetec.android.quadetec.data.format.DateField;
import com.quadetec.android.quadetec.data.format.PriceFormatter;
import com.quadetec.android.quadetec.data.format.SecurityType;
import com.quadetec.android.resources.Dimens;

class DateRangeAdapter extends BaseAdapter {

	final FundamentalBroker broker;
	
	private LayoutInflater inflater;

	/**
	 * Kept across calls. When broker.adapter is not Loan_Trading, rows reuse the last width set,
	 * or 0 before any.
	 */
	private int columnWidth;

	private Activity activity = null;

	/**
	 * Compared in getView with broker.adapter and loanEnabled to decide whether a recycled row may
	 * be reused.
	 */
	private FundamentalCategory cachedBrokerMode;

	private boolean cachedAmFlag = true;

	public DateRangeAdapter(FundamentalBroker broker, Context context) {
		this.broker = broker;
		inflater = LayoutInflater.from(context);
		activity = (Activity)context;
	}

	@Override
	public int getCount() {
		int returnValue = 6;
		if(FundamentalBroker.loanEnabled){
			// In loan mode each item gets its own row.
			returnValue =  (broker.indexInfo.getCategory() == SecurityType.Future) 
					? broker.futureItems.size()
					: broker.tradeItems.size();
		}else{
			// Outside loan mode there are six fixed period rows, or none when the list for the
			// current category is empty.
			returnValue = (broker.indexInfo.getCategory() == SecurityType.Future) 
					? ((broker.futureItems.size() == 0) ? 0 : returnValue)
							: ((broker.tradeItems.size() == 0) ? 0 : returnValue);
		}
		return returnValue;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Shared across getView calls and reassigned on each one, so it refers only to the row last
	 * bound.
	 */
	DateRangeViewHolder holder;
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A row is built from scratch when nothing is recycled or when the mode or flag differs
		// from the cached value. Otherwise the recycled row's holder is reused.
		if (convertView == null || cachedBrokerMode != broker.adapter || cachedAmFlag != FundamentalBroker.loanEnabled) {
			LinearLayout temp = new LinearLayout(activity);
			AbsListView.LayoutParams params = new AbsListView.LayoutParams(
					AbsListView.LayoutParams.FILL_PARENT, AbsListView.LayoutParams.FILL_PARENT);
			temp.setLayoutParams(params);

			TextView labelView = new TextView(activity);
			labelView.setGravity(Gravity.CENTER_VERTICAL);
			// Loan mode gives single-height rows three text sizes wide. Non-loan mode gives text
			// one dip smaller, a third of the display width and double-height rows for the span
			// labels.
			if(broker.adapter == FundamentalCategory.Loan_Trading && FundamentalBroker.loanEnabled){
				labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(Dimens.q98_text_size));
				columnWidth = (int) (3 * broker.getResources().getDimension(Dimens.q98_text_size)); 
				broker.itemHeight = (int) broker.getResources().getDimension(Dimens.q98_listview_item_height);
			}else if(broker.adapter == FundamentalCategory.Loan_Trading && !FundamentalBroker.loanEnabled){
				labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(Dimens.q98_text_size) - activity.getResources().getDimension(Dimens.dip));
				columnWidth = activity.getWindowManager().getDefaultDisplay().getWidth() / 3;
				broker.itemHeight = (int) (2 * broker.getResources().getDimension(Dimens.q98_listview_item_height));
			}
			labelView.setLayoutParams(new LinearLayout.LayoutParams(columnWidth, broker.itemHeight));
			temp.addView(labelView);

			// The detail list's layout width is set to the same column width as the labels.
			if (broker.tradeDetailListView != null) {
				android.view.ViewGroup.LayoutParams param = broker.tradeDetailListView.getLayoutParams();
				param.width = columnWidth;
			}

			holder = new DateRangeViewHolder(this);
			holder.label = labelView;
			temp.setTag(holder);
			
			convertView = temp;
		} else {
			holder = (DateRangeViewHolder)convertView.getTag();
		}

		if(FundamentalBroker.loanEnabled){
			if (broker.indexInfo.getCategory() == SecurityType.Future) {
				AmountSummary sAmount = ((FutureTradeDay)broker.futureItems.get(position)).trust;
				AmountSummary lAmount = ((FutureTradeDay)broker.futureItems.get(position)).foreign;
				AmountSummary slAmount = ((FutureTradeDay)broker.futureItems.get(position)).dealer;
				// Futures rows show the count date of the item at the same position.
				holder.label.setText(PriceFormatter.formatDate(((FutureTradeDay)broker.futureItems.get(position)).count, DateField.M_D));
			}else{
				// Stock rows are read in reverse: with 10 items, position 0 shows index 9 and
				// position 9 shows index 0.
				DailyQuote cq = ((DailyQuote)broker.tradeItems.get(getCount() - position - 1));
				holder.label.setText(PriceFormatter.formatDate(cq.getDate(), DateField.M_D));
				holder.label.setTextColor(Color.WHITE);
			}
		}else{ 	
			if (broker.indexInfo.getCategory() == SecurityType.Future) {
				// packed dates: years since 1960 from bit 9, month in bits 5-8, day in bits 0-4
				Calendar calendar = Calendar.getInstance();
				switch (position) {
				case 0:  
					// futureRangeIndex returns positions in futureItems, not dates, so each bound
					// is looked up before its count is unpacked.
					int start = broker.futureRangeIndex('S', 0);
					int end = broker.futureRangeIndex('E', 0);
					// Calendar months start at 0. The shifted value still has the year bits above
					// the month, so it is reduced by 1 and masked to 4 bits. For example, month
					// bits 3 under year bits y give (16y + 2) & 0xf = 2, which is Calendar's
					// March. The day bits are used unchanged.
					calendar.set((((FutureTradeDay)broker.futureItems.get(start)).count >> 9) + 1960, 
							((((FutureTradeDay)broker.futureItems.get(start)).count >> 5) - 1) & 0xf,
							(((FutureTradeDay)broker.futureItems.get(start)).count & 0x1f));
					// The start goes through broker.getDate after unpacking, while the end's
					// packed count is formatted directly.
					String dateA = PriceFormatter.formatDate(broker.getDate(calendar.getTime()), DateField.M_D);
					String dateB = PriceFormatter.formatDate(((FutureTradeDay)broker.futureItems.get(end)).count, DateField.M_D);
					holder.label.setText(broker.getResources().getString(Q98StringIds.fa_2_5_10) + dateA + "~" + dateB);
					break;
				case 1:
					int start1 = broker.futureRangeIndex('S', 1);
					int end1 = broker.futureRangeIndex('E', 1);
					calendar.set((((FutureTradeDay)broker.futureItems.get(start1)).count >> 9) + 1960, 
							((((FutureTradeDay)broker.futureItems.get(start1)).count >> 5) - 1) & 0xf,
							(((FutureTradeDay)broker.futureItems.get(start1)).count & 0x1f));
					String date1A = PriceFormatter.formatDate(broker.getDate(calendar.getTime()), DateField.M_D);
					calendar.set((((FutureTradeDay)broker.futureItems.get(end1)).count >> 9) + 1960, 
							((((FutureTradeDay)broker.futureItems.get(end1)).count >> 5) - 1) & 0xf,
							(((FutureTradeDay)broker.futureItems.get(end1)).count & 0x1f));
					// Rows 1 and 2 pass the unpacked end through getWeekEndBack with offset 0.
					String date1B = PriceFormatter.formatDate(broker.getWeekEndBack(calendar.getTime(),0), DateField.M_D);
					holder.label.setText(broker.getResources().getString(Q98StringIds.fa_2_5_11) + date1A + "~" + date1B);
					break;

				case 2:
					int start2 = broker.futureRangeIndex('S', 2);
					int end2 = broker.futureRangeIndex('E', 2);
					calendar.set((((FutureTradeDay)broker.futureItems.get(start2)).count >> 9) + 1960, 
							((((FutureTradeDay)broker.futureItems.get(start2)).count >> 5) - 1) & 0xf,
							(((FutureTradeDay)broker.futureItems.get(start2)).count & 0x1f));
					String date2A = PriceFormatter.formatDate(broker.getDate(calendar.getTime()), DateField.M_D);
					calendar.set((((FutureTradeDay)broker.futureItems.get(end2)).count >> 9) + 1960, 
							((((FutureTradeDay)broker.futureItems.get(end2)).count >> 5) - 1) & 0xf,
							(((FutureTradeDay)broker.futureItems.get(end2)).count & 0x1f));
					String date2B = PriceFormatter.formatDate(broker.getWeekEndBack(calendar.getTime(),0), DateField.M_D);
					holder.label.setText(broker.getResources().getString(Q98StringIds.fa_2_5_12) + date2A + "~" + date2B);
					break;

				case 3:
					int start3 = broker.futureRangeIndex('S', 3);
					int end3 = broker.futureRangeIndex('E', 3);
					calendar.set((((FutureTradeDay)broker.futureItems.get(start3)).count >> 9) + 1960, 
							((((FutureTradeDay)broker.futureItems.get(start3)).count >> 5) - 1) & 0xf,
							(((FutureTradeDay)broker.futureItems.get(start3)).count & 0x1f));
					// Rows 3 and 4 pass the start through getMonthStartBack. Row 4 also passes the
					// end through getMonthEndBack.
					String date3A = PriceFormatter.formatDate(broker.getMonthStartBack(calendar.getTime(),0), DateField.M_D);
					String date3B = PriceFormatter.formatDate(((FutureTradeDay)broker.futureItems.get(end3)).count, DateField.M_D);
					holder.label.setText(broker.getResources().getString(Q98StringIds.fa_2_5_13) + date3A + "~" + date3B);
					break;

				case 4:
					int start4 = broker.futureRangeIndex('S', 4);
					int end4 = broker.futureRangeIndex('E', 4);
					calendar.set((((FutureTradeDay)broker.futureItems.get(start4)).count >> 9) + 1960, 
							((((FutureTradeDay)broker.futureItems.get(start4)).count >> 5) - 1) & 0xf,
							(((FutureTradeDay)broker.futureItems.get(start4)).count & 0x1f));
					String date4A = PriceFormatter.formatDate(broker.getMonthStartBack(calendar.getTime(),0), DateField.M_D);
					calendar.set((((FutureTradeDay)broker.futureItems.get(end4)).count >> 9) + 1960, 
							((((FutureTradeDay)broker.futureItems.get(end4)).count >> 5) - 1) & 0xf,
							(((FutureTradeDay)broker.futureItems.get(end4)).count & 0x1f));
					String date4B = PriceFormatter.formatDate(broker.getMonthEndBack(calendar.getTime(),0), DateField.M_D);
					holder.label.setText(broker.getResources().getString(Q98StringIds.fa_2_5_14) + date4A + "~" + date4B);
					break;

				case 5:
					int start5 = broker.futureRangeIndex('S', 5);
					int end5 = broker.futureRangeIndex('E', 5);
					// Row 5 formats both packed counts directly, with no Calendar step.
					String date5A = PriceFormatter.formatDate(((FutureTradeDay)broker.futureItems.get(start5)).count, DateField.M_D);
					String date5B = PriceFormatter.formatDate(((FutureTradeDay)broker.futureItems.get(end5)).count, DateField.M_D);
					holder.label.setText(broker.getResources().getString(Q98StringIds.fa_2_5_15) + date5A + "~" + date5B);
					break;
				}
			} else {
				// packed dates: years since 1960 from bit 9, month in bits 5-8, day in bits 0-4
				Calendar calendar = Calendar.getInstance();
				switch (position) {
				case 0:
					// dateRangeStart returns the packed date itself, so it is unpacked without a
					// list lookup.
					int start6 = broker.dateRangeStart('S', 0);
					int end6 = broker.dateRangeStart('E', 0);
					calendar.set((start6 >> 9) + 1960, ((start6 >> 5) - 1) & 0xf, (start6 & 0x1f));
					String date6A = PriceFormatter.formatDate(broker.getDate(calendar.getTime()), DateField.M_D);
					String date6B = PriceFormatter.formatDate(end6, DateField.M_D);
					holder.label.setText(broker.getResources().getString(Q98StringIds.fa_2_6_12) + date6A + "~" + date6B);
					break;

				case 1:
					int start7 = broker.dateRangeStart('S', 1);
					int end7 = broker.dateRangeStart('E', 1);
					calendar.set((start7 >> 9) + 1960, ((start7 >> 5) - 1) & 0xf, (start7 & 0x1f));
					String date7A = PriceFormatter.formatDate(broker.getDate(calendar.getTime()), DateField.M_D);
					calendar.set((end7 >> 9) + 1960, ((end7 >> 5) - 1) & 0xf, (end7 & 0x1f));
					String date7B = PriceFormatter.formatDate(broker.getWeekEndBack(calendar.getTime(),0), DateField.M_D);
					holder.label.setText(broker.getResources().getString(Q98StringIds.fa_2_6_13) + date7A + "~" + date7B);
					break;

				case 2:
					int start8 = broker.dateRangeStart('S', 2);
					int end8 = broker.dateRangeStart('E', 2);
					calendar.set((start8 >> 9) + 1960, ((start8 >> 5) - 1) & 0xf, (start8 & 0x1f));
					String date8A = PriceFormatter.formatDate(broker.getDate(calendar.getTime()), DateField.M_D);
					calendar.set((end8 >> 9) + 1960, ((end8 >> 5) - 1) & 0xf, (end8 & 0x1f));
					String date8B = PriceFormatter.formatDate(broker.getWeekEndBack(calendar.getTime(),0), DateField.M_D);
					holder.label.setText(broker.getResources().getString(Q98StringIds.fa_2_6_14) + date8A + "~" + date8B);
					break;

				case 3:
					int start9 = broker.dateRangeStart('S', 3);
					int end9 = broker.dateRangeStart('E', 3);
					calendar.set((start9 >> 9) + 1960, ((start9 >> 5) - 1) & 0xf, (start9 & 0x1f));
					String date9A = PriceFormatter.formatDate(broker.getMonthStartBack(calendar.getTime(),0), DateField.M_D);
					String date9B = PriceFormatter.formatDate(end9, DateField.M_D);
					holder.label.setText(broker.getResources().getString(Q98StringIds.fa_2_6_15) + date9A + "~" + date9B);
					break;

				case 4:
					int start10 = broker.dateRangeStart('S', 4);
					int end10 = broker.dateRangeStart('E', 4);
					calendar.set((start10 >> 9) + 1960, ((start10 >> 5) - 1) & 0xf, (start10 & 0x1f));
					String date10A = PriceFormatter.formatDate(broker.getMonthStartBack(calendar.getTime(),0), DateField.M_D);
					calendar.set((end10 >> 9) + 1960, ((end10 >> 5) - 1) & 0xf, (end10 & 0x1f));
					String date10B = PriceFormatter.formatDate(broker.getMonthEndBack(calendar.getTime(),0), DateField.M_D);
					holder.label.setText(broker.getResources().getString(Q98StringIds.fa_2_6_16) + date10A + "~" + date10B);
					break;

				case 5:
					// With a custom start, row 5 uses the broker's stored range for index 5.
					if (FundamentalBroker.useCustomStart) { 
						int start11 = broker.dateRangeStart('S', 5);
						int end11 = broker.dateRangeStart('E', 5);
						String startStr = PriceFormatter.formatDate(start11, DateField.M_D);
						String endStr = PriceFormatter.formatDate(end11, DateField.M_D);
						holder.label.setText(broker.getResources().getString(Q98StringIds.fa_2_6_17) + startStr + "~" + endStr);
					} else { 
						// The start index is size - pageSize. For example, 120 items with pageSize
						// 20 gives index 100. With fewer items, the first item is used.
						int start12 = ((DailyQuote)broker.tradeItems.get(Math.max(0, broker.tradeItems.size() - FundamentalBroker.pageSize))).getDate();
						// Without a custom start, the span ends where row 0 ends.
						int end12 = broker.dateRangeStart('E', 0);
						String startStr = PriceFormatter.formatDate(start12, DateField.M_D);
						String endStr = PriceFormatter.formatDate(end12, DateField.M_D);
						holder.label.setText(broker.getResources().getString(Q98StringIds.fa_2_6_17) + startStr + "~" + endStr);
					}
					break;
				}
				// White text is set here once for all six stock rows.
				holder.label.setTextColor(Color.WHITE);
			}
		}

		return convertView;
	}
}
