package com.quadetec.android.quadetec.ui.fundamental;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.finance.AmountSummary;
import com.quadetec.android.quadetec.data.finance.DailyQuote;
import com.quadetec.android.quadetec.data.finance.DailyRecord;
import com.quadetec.android.quadetec.data.finance.TradeRangeInfo;
import com.quadetec.android.quadetec.data.format.DateField;
import com.quadetec.android.quadetec.data.format.PriceFormatter;
import com.quadetec.android.quadetec.data.format.SecurityType;
import com.quadetec.android.quadetec.data.cache.BarData;
import com.quadetec.android.quadetec.ui.util.ChartColors;
import com.quadetec.android.resources.ResourceIds2;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Broker summary view. It merges brokerData's series into per-date rows and fills the summary
 * views inside priceRowView.
 */
public class FundamentalBroker extends LinearLayout {
	static String lastValue = "";
	com.quadetec.android.quadetec.data.stock.Commodity indexInfo;
	com.quadetec.android.quadetec.data.finance.BarSeries brokerData;
	List futureItems;
	List dailyRows;
	BranchListAdapter dataSource;
	FundamentalCategory adapter;
	View priceRowView;
	int lastDate;
	int firstDate;
	String label = "";
	com.quadetec.android.quadetec.data.company.StockEntry quoteSource;

	/**
	 * Fills the summary block from the newest entry of each record series and of the quotes.
	 */
	private void updateSummaryViews() {
		TextView firstPriceView =
				(TextView) priceRowView.findViewById(ResourceIds2.fa_2_4_textview02_2);
		TextView firstVolumeView =
				(TextView) priceRowView.findViewById(ResourceIds2.fa_2_4_textview02_3);
		TextView firstRatioView =
				(TextView) priceRowView.findViewById(ResourceIds2.fa_2_4_textview02_4);
		TextView secondPriceView =
				(TextView) priceRowView.findViewById(ResourceIds2.fa_2_4_textview03_2);
		TextView secondVolumeView =
				(TextView) priceRowView.findViewById(ResourceIds2.fa_2_4_textview03_3);
		TextView secondRatioView =
				(TextView) priceRowView.findViewById(ResourceIds2.fa_2_4_textview03_4);
		TextView thirdPriceView =
				(TextView) priceRowView.findViewById(ResourceIds2.fa_2_4_textview04_2);
		TextView thirdVolumeView =
				(TextView) priceRowView.findViewById(ResourceIds2.fa_2_4_textview04_3);
		TextView thirdRatioView =
				(TextView) priceRowView.findViewById(ResourceIds2.fa_2_4_textview04_4);
		TextView totalView =
				(TextView) priceRowView.findViewById(ResourceIds2.fa_2_4_textview05_2);

		TextView firstDateView =
				(TextView) priceRowView.findViewById(ResourceIds2.fa_2_4_textview02_1_date);
		TextView secondDateView =
				(TextView) priceRowView.findViewById(ResourceIds2.fa_2_4_textview03_1_date);
		TextView thirdDateView =
				(TextView) priceRowView.findViewById(ResourceIds2.fa_2_4_textview04_1_date);
		TextView recordDateView =
				(TextView) priceRowView.findViewById(ResourceIds2.fa_2_4_textview09_1_date);

		// Default records stand in for empty series. Their zero sequence marks "no data" in the
		// checks below.
		DailyRecord record1 = new DailyRecord();
		DailyRecord record2 = new DailyRecord();
		DailyRecord record3 = new DailyRecord();

		// The newest record is the last item of each list.
		if (brokerData.getSecondRecords().getItems().size() > 0) {
			record1 =
					(DailyRecord) brokerData.getSecondRecords().getItems()
							.get(brokerData.getSecondRecords().getItems().size() - 1);
		}

		if (brokerData.getFirstRecords().getItems().size() > 0) {
			record2 =
					(DailyRecord) brokerData.getFirstRecords().getItems()
							.get(brokerData.getFirstRecords().getItems().size() - 1);
		}

		if (brokerData.getThirdRecords().getItems().size() > 0) {
			record3 =
					(DailyRecord) brokerData.getThirdRecords().getItems()
							.get(brokerData.getThirdRecords().getItems().size() - 1);
		}

		Calendar cal = Calendar.getInstance();
		// Ends as the largest nonzero sequence among the three newest records. It stays MIN_VALUE
		// only when all three are 0.
		int datetemp = Integer.MIN_VALUE;

		// dates are packed as (year - 1960) << 9 | month << 5 | day
		if(record2.getSequence()==0){
			firstDateView.setText("");
		}else{
			datetemp = record2.getSequence();
			// The sequence packs (year - 1960) << 9 | month << 5 | day. Calendar months start at
			// 0, hence the - 1. Example: 2014-03-05 is 54 << 9 | 3 << 5 | 5 = 27749.
			cal.set((record2.getSequence() >> 9) + 1960,
					((record2.getSequence() >> 5) & 15) - 1,
					record2.getSequence() & 31);
		}

		if(record1.getSequence()==0){
			secondDateView.setText("");
		}else{
			// cal moves only when this record is newer, so it always matches datetemp.
			if(datetemp<record1.getSequence()){
				datetemp = record1.getSequence();
				cal.set((record1.getSequence() >> 9) + 1960,
						((record1.getSequence() >> 5) & 15) - 1,
						record1.getSequence() & 31);
			}
		}

		if(record3.getSequence()==0){
			thirdDateView.setText("");
		}else{
			if(datetemp<record3.getSequence()){
				datetemp = record3.getSequence();
				cal.set((record3.getSequence() >> 9) + 1960,
						((record3.getSequence() >> 5) & 15) - 1,
						record3.getSequence() & 31);
			}
		}

		// A row shows its amounts only when its newest record is on the newest date. An older or
		// empty series shows "0" in the flat colour.
		if (datetemp == record2.getSequence()) {
			firstPriceView.setText(PriceFormatter.formatValue(indexInfo,
					record2.getBuyAmount()));
			firstVolumeView.setText(PriceFormatter.formatValue(indexInfo,
					record2.getSellAmount()));
			firstRatioView.setText(PriceFormatter.formatSignedValue(indexInfo,
					record2.getNetAmount(), true));
			if (!Quadetec.isTrend()) {
				firstPriceView
						.setTextColor(record2.getBuyAmount() == 0 ? ChartColors.flatColor
								: ChartColors.riseColor);
				firstVolumeView
						.setTextColor(record2.getSellAmount() == 0 ? ChartColors.flatColor
								: ChartColors.fallColor);
				ChartColors.setChangeTextColor(record2.getNetAmount(),
						firstRatioView);
			}
		} else {
			firstPriceView.setText("0");
			firstVolumeView.setText("0");
			firstRatioView.setText("0");
			if (!Quadetec.isTrend()) {
				firstPriceView.setTextColor(ChartColors.flatColor);
				firstVolumeView.setTextColor(ChartColors.flatColor);
				firstRatioView.setTextColor(ChartColors.flatColor);
			}
		}

		if (datetemp == record1.getSequence()) {
			secondPriceView.setText(PriceFormatter.formatValue(indexInfo,
					record1.getBuyAmount()));
			secondVolumeView.setText(PriceFormatter.formatValue(indexInfo,
					record1.getSellAmount()));
			secondRatioView.setText(PriceFormatter.formatSignedValue(indexInfo,
					record1.getNetAmount(), true));
			if (!Quadetec.isTrend()) {
				secondPriceView
						.setTextColor(record1.getBuyAmount() == 0 ? ChartColors.flatColor
								: ChartColors.riseColor);
				secondVolumeView
						.setTextColor(record1.getSellAmount() == 0 ? ChartColors.flatColor
								: ChartColors.fallColor);
				ChartColors.setChangeTextColor(record1.getNetAmount(),
						secondRatioView);
			}
		} else {
			secondPriceView.setText("0");
			secondVolumeView.setText("0");
			secondRatioView.setText("0");
			if (!Quadetec.isTrend()) {
				secondPriceView.setTextColor(ChartColors.flatColor);
				secondVolumeView.setTextColor(ChartColors.flatColor);
				secondRatioView.setTextColor(ChartColors.flatColor);
			}
		}

		if (datetemp == record3.getSequence()) {
			thirdPriceView.setText(PriceFormatter.formatValue(indexInfo,
					record3.getBuyAmount()));
			thirdVolumeView.setText(PriceFormatter.formatValue(indexInfo,
					record3.getSellAmount()));
			thirdRatioView.setText(PriceFormatter.formatSignedValue(indexInfo,
					record3.getNetAmount(), true));
			if (!Quadetec.isTrend()) {
				thirdPriceView
						.setTextColor(record3.getBuyAmount() == 0 ? ChartColors.flatColor
								: ChartColors.riseColor);
				thirdVolumeView
						.setTextColor(record3.getSellAmount() == 0 ? ChartColors.flatColor
								: ChartColors.fallColor);
				ChartColors.setChangeTextColor(record3.getNetAmount(),
						thirdRatioView);
			}
		} else {
			thirdPriceView.setText("0");
			thirdVolumeView.setText("0");
			thirdRatioView.setText("0");
			if (!Quadetec.isTrend()) {
				thirdPriceView.setTextColor(ChartColors.flatColor);
				thirdVolumeView.setTextColor(ChartColors.flatColor);
				thirdRatioView.setTextColor(ChartColors.flatColor);
			}
		}
		// All three date views get the same newest date, overwriting any blank set above. They
		// stay blank only when no series has a dated record.
		if(datetemp!=Integer.MIN_VALUE){
			String datestr = PriceFormatter.formatDate(datetemp, DateField.M_D);
			firstDateView.setText(datestr+"("+getChineseWeekday(cal.get(Calendar.DAY_OF_WEEK))+")");
			secondDateView.setText(datestr+"("+getChineseWeekday(cal.get(Calendar.DAY_OF_WEEK))+")");
			thirdDateView.setText(datestr+"("+getChineseWeekday(cal.get(Calendar.DAY_OF_WEEK))+")");
		}

		float totalprice = 0;
		float set=0;
		// totalprice sums buy plus sell for the rows on the newest date. set is the volume of the
		// daily bar with that same date, searched from the newest bar, and stays 0 when no bar
		// matches.
		List dailyItem = loadDailyItems(quoteSource);
		if(dailyItem.size()!=0){
			Log.d("ss","dailyItem~~");
			if(record2.getSequence()==datetemp){
				totalprice += record2.getBuyAmount()+record2.getSellAmount();
			}
			if(record1.getSequence()==datetemp){
				totalprice += record1.getBuyAmount()+record1.getSellAmount();
			}
			if(record3.getSequence()==datetemp){
				totalprice += record3.getBuyAmount()+record3.getSellAmount();
			}
			for(int i=dailyItem.size()-1;i>0;i--){
				if(datetemp==((BarData)dailyItem.get(i)).getDate()){
					set = ((BarData)dailyItem.get(i)).getVolume();
					break;
				}
			}
		}

		// Half the summed buy and sell amounts is compared with the daily volume.
		String total = PriceFormatter.formatRatio((float)totalprice/2,set, true,false);

		// In trend mode the text is set without any colour change.
		if(Quadetec.isTrend()){
			((TextView)priceRowView.findViewById(ResourceIds2.fa_2_4_textview05_2))
					.setText(total);
		}else{
			totalView.setText(total);
			// The formatter yields "----" when it shows no value. That placeholder is drawn in
			// black rather than the flat colour.
			if(totalView.getText().toString().equals("----")){
				totalView.setTextColor(Color.BLACK);
			}else{
				totalView.setTextColor(ChartColors.flatColor);
			}
		}

		TextView textview07_2 =
				(TextView) priceRowView.findViewById(ResourceIds2.fa_2_4_textview07_2);
		TextView textview07_3 =
				(TextView) priceRowView.findViewById(ResourceIds2.fa_2_4_textview07_3);
		TextView textview07_4 =
				(TextView) priceRowView.findViewById(ResourceIds2.fa_2_4_textview07_4);
		TextView textview08_2 =
				(TextView) priceRowView.findViewById(ResourceIds2.fa_2_4_textview08_2);
		TextView textview08_3 =
				(TextView) priceRowView.findViewById(ResourceIds2.fa_2_4_textview08_3);
		TextView textview08_4 =
				(TextView) priceRowView.findViewById(ResourceIds2.fa_2_4_textview08_4);
		TextView textview09_2 =
				(TextView) priceRowView.findViewById(ResourceIds2.fa_2_4_textview09_2);
		TextView textview11_4 =
				(TextView) priceRowView.findViewById(ResourceIds2.fa_2_4_textview11_4);

		DailyQuote dailyQuote = new DailyQuote();

		// With no quotes, a default DailyQuote is shown, and its zero sequence leaves the record
		// date blank.
		if (brokerData.getQuotes().getItems().size() > 0) {
			dailyQuote =
					(DailyQuote) brokerData.getQuotes().getItems()
							.get(brokerData.getQuotes().getItems().size() - 1);
		}

		textview07_2.setText(PriceFormatter.formatValue(indexInfo, dailyQuote.getFirstBalance()));
		textview07_3.setText(PriceFormatter.formatSignedValue(indexInfo, dailyQuote.getFirstChange(),
				true));
		textview07_4.setText(PriceFormatter.formatPercent(dailyQuote.getFirstRate() * 100, true, false));
		textview08_2.setText(PriceFormatter.formatValue(indexInfo, dailyQuote.getSecondBalance()));
		textview08_3.setText(PriceFormatter.formatSignedValue(indexInfo, dailyQuote.getSecondChange(),
				true));
		textview08_4.setText(PriceFormatter.formatPercent(dailyQuote.getSecondRate() * 100, true, false));
		textview09_2.setText(PriceFormatter.formatValue(indexInfo, dailyQuote.getThirdBalance()));
		// Second balance expressed as a percent of the first balance.
		textview11_4.setText(
				PriceFormatter.formatPercent(dailyQuote.getSecondBalance()/dailyQuote.getFirstBalance()*100,true,false));

		if(dailyQuote.getSequence()!=0){
			cal.set((dailyQuote.getSequence() >> 9) + 1960,
					((dailyQuote.getSequence() >> 5) & 15) - 1,
					dailyQuote.getSequence() & 31);
			String date = PriceFormatter.formatDate(dailyQuote.getSequence(),DateField.M_D);
			recordDateView.setText(date+"("+getChineseWeekday(cal.get(Calendar.DAY_OF_WEEK))+")");
		}else{
			recordDateView.setText("");
		}

		// Colours apply only outside trend mode. Each row's three views follow the sign of that
		// row's change.
		if (!Quadetec.isTrend()) {
			ChartColors.setChangeTextColor(dailyQuote.getFirstChange(), textview07_2);
			ChartColors.setChangeTextColor(dailyQuote.getFirstChange(), textview07_3);
			ChartColors.setChangeTextColor(dailyQuote.getFirstChange(), textview07_4);
			ChartColors.setChangeTextColor(dailyQuote.getSecondChange(), textview08_2);
			ChartColors.setChangeTextColor(dailyQuote.getSecondChange(), textview08_3);
			ChartColors.setChangeTextColor(dailyQuote.getSecondChange(), textview08_4);
			textview09_2.setTextColor(Color.BLUE);
			if(textview11_4.getText().toString().equals("----")){
				textview11_4.setTextColor(Color.BLACK);
			}else{
				textview11_4.setTextColor(Color.BLUE);
			}
			if(textview07_4.getText().toString().equals("----")){
				textview07_4.setTextColor(Color.BLACK);
			}
			if(textview08_4.getText().toString().equals("----")){
				textview08_4.setTextColor(Color.BLACK);
			}
		}
	}

	/**
	 * Builds futureItems by merging the first, second and third amount lists into one
	 * RecordSummary per sequence, newest first. Each list is walked from its end, so each is
	 * expected to be in ascending sequence order.
	 */
	private void buildRecordRows() {
		List ItemB = brokerData.getFirstAmounts().getItems();
		List ItemD = brokerData.getSecondAmounts().getItems();
		List ItemC = brokerData.getThirdAmounts().getItems();

		int iItemB = ItemB.size() - 1;
		int iItemD = ItemD.size() - 1;
		int iItemC = ItemC.size() - 1;

		this.futureItems = new ArrayList();

		AmountSummary itemB = null;
		AmountSummary itemD = null;
		AmountSummary itemC = null;

		// merge the three lists from the newest entry backwards, one row per date
		while (iItemB >= 0 || iItemD >= 0 || iItemC >= 0) {

			if (iItemB >= 0) {
				itemB = (AmountSummary) ItemB.get(iItemB);
			} else {
				itemB = null;
			}
			if (iItemD >= 0) {
				itemD = (AmountSummary) ItemD.get(iItemD);
			} else {
				itemD = null;
			}
			if (iItemC >= 0) {
				itemC = (AmountSummary) ItemC.get(iItemC);
			} else {
				itemC = null;
			}

			// The row takes the largest sequence among the current heads. Every head with that
			// sequence joins the row and its index steps back, so each pass consumes at least one
			// item and the loop ends. Example: first [1,3], second [3], third [2] gives rows 3
			// (first, second), 2 (third), 1 (first).
			int temp = 0;
			if (itemB != null) {
				temp = itemB.getSequence();
			}
			if (itemD != null) {
				temp = Math.max(temp, itemD.getSequence());
			}
			if (itemC != null) {
				temp = Math.max(temp, itemC.getSequence());
			}

			RecordSummary recordsummary = new RecordSummary();
			recordsummary.count = temp;

			if (itemB != null && itemB.getSequence() == temp) {
				recordsummary.firstAmount = itemB;
				--iItemB;
			}
			if (itemD != null && itemD.getSequence() == temp) {
				recordsummary.secondAmount = itemD;
				--iItemD;
			}
			if (itemC != null && itemC.getSequence() == temp) {
				recordsummary.thirdAmount = itemC;
				--iItemC;
			}

			futureItems.add(recordsummary);
		}// end while

		// Rows are newest first, so firstDate is the oldest sequence and lastDate the newest. With
		// all lists empty both keep their earlier values, which may come from buildDailyRows.
		if (futureItems.size() != 0) {
			firstDate = ((RecordSummary) futureItems.get(futureItems.size() - 1)).count;
			lastDate = ((RecordSummary) futureItems.get(0)).count;
		}
	}

	/**
	 * Same descending merge as buildRecordRows, over the three daily record lists plus the trade
	 * ranges, producing one FinancialGroup per sequence.
	 */
	private void buildDailyRows() {
		List itemA = brokerData.getFirstRecords().getItems();
		List itemB = brokerData.getSecondRecords().getItems();
		List itemC = brokerData.getThirdRecords().getItems();
		List cfd = brokerData.getTradeRanges().getItems();
		int iItemA = itemA.size() - 1;
		int iItemB = itemB.size() - 1;
		int iItemC = itemC.size() - 1;
		int iCfd = -1;
		// Trade ranges join the merge only for stocks. Otherwise iCfd stays -1 and every group's
		// detail is null.
		if (BrokerFilterType.securityType == SecurityType.Stock) {
			iCfd = cfd.size() - 1;
		}

		this.dailyRows = new ArrayList();

		DailyRecord dailyA = null;
		DailyRecord dailyB = null;
		DailyRecord dailyC = null;
		TradeRangeInfo cfdItem = null;

		// merge the lists from the newest entry backwards, one row per date
		while (iItemA >= 0 || iItemB >= 0 || iItemC >= 0 || iCfd >= 0) {

			if (iItemA >= 0) {
				dailyA = (DailyRecord) itemA.get(iItemA);
			} else {
				dailyA = null;
			}
			if (iItemB >= 0) {
				dailyB = (DailyRecord) itemB.get(iItemB);
			} else {
				dailyB = null;
			}
			if (iItemC >= 0) {
				dailyC = (DailyRecord) itemC.get(iItemC);
			} else {
				dailyC = null;
			}
			if (iCfd >= 0) {
				cfdItem = (TradeRangeInfo) cfd.get(iCfd);
			} else {
				cfdItem = null;
			}

			int temp = 0;
			if (dailyA != null) {
				temp = dailyA.getSequence();
			}
			if (dailyB != null) {
				temp = Math.max(temp, dailyB.getSequence());
			}
			if (dailyC != null) {
				temp = Math.max(temp, dailyC.getSequence());
			}
			if (cfdItem != null) {
				temp = Math.max(temp, cfdItem.getSequence());
			}

			FinancialGroup group = new FinancialGroup();
			group.count = temp;

			if (dailyA != null && dailyA.getSequence() == temp) {
				group.firstSummary = dailyA;
				--iItemA;
			}
			if (dailyB != null && dailyB.getSequence() == temp) {
				group.secondSummary = dailyB;
				--iItemB;
			}
			if (dailyC != null && dailyC.getSequence() == temp) {
				group.thirdSummary = dailyC;
				--iItemC;
			}
			if (cfdItem != null && cfdItem.getSequence() == temp) {
				group.detail = cfdItem;
				--iCfd;
			}

			dailyRows.add(group);
		}// while

		// Writes the same firstDate and lastDate fields as buildRecordRows, so whichever of the
		// two runs last decides them.
		if (this.dailyRows.size() != 0) {
			firstDate = ((FinancialGroup) dailyRows.get(dailyRows.size() - 1)).count;
			lastDate = ((FinancialGroup) dailyRows.get(0)).count;
		}
	}
}
