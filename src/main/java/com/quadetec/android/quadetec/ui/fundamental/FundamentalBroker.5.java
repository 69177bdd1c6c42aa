package com.quadetec.android.quadetec.ui.fundamental;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadetec.android.quadetec.Quadetec;
import java.util.Calendar;
import java.util.List;

/**
 * Panel of institutional buy, sell and net amounts for three groups, plus a main-force total row.
 */
public class FundamentalBroker extends LinearLayout {
	BrokerViewHelper viewHelper;
	View rootView;
	BrokerDataHelper dataHelper;
	com.quadetec.android.quadetec.data.finance.InstitutionalData institutionalData;
	com.quadetec.android.quadetec.data.market.PriceHistory priceHistory;

	/**
	 * Fills every text view from the newest record of each history. Rows 1 to 3 come from the
	 * first, second and third group, in that order.
	 */
	private void updateViews() {
		TextView textview = (TextView) rootView.findViewById(com.quadetec.android.resources.Ids.fa_2_4_3_textview01_1);
		TextView textview1 = (TextView) rootView.findViewById(com.quadetec.android.resources.Ids.fa_2_4_3_textview03_2);
		TextView textview2 = (TextView) rootView.findViewById(com.quadetec.android.resources.Ids.fa_2_4_3_textview03_3);
		TextView textview3 = (TextView) rootView.findViewById(com.quadetec.android.resources.Ids.fa_2_4_3_textview03_4);
		TextView textview4 = (TextView) rootView.findViewById(com.quadetec.android.resources.Ids.fa_2_4_3_textview04_2);
		TextView textview5 = (TextView) rootView.findViewById(com.quadetec.android.resources.Ids.fa_2_4_3_textview04_3);
		TextView textview6 = (TextView) rootView.findViewById(com.quadetec.android.resources.Ids.fa_2_4_3_textview04_4);
		TextView textview7 = (TextView) rootView.findViewById(com.quadetec.android.resources.Ids.fa_2_4_3_textview05_2);
		TextView textview8 = (TextView) rootView.findViewById(com.quadetec.android.resources.Ids.fa_2_4_3_textview05_3);
		TextView textview9 = (TextView) rootView.findViewById(com.quadetec.android.resources.Ids.fa_2_4_3_textview05_4);
		TextView textview10 = (TextView) rootView.findViewById(com.quadetec.android.resources.Ids.fa_2_4_3_textview06_2);
		TextView textview11 = (TextView) rootView.findViewById(com.quadetec.android.resources.Ids.fa_2_4_3_textview06_3);
		TextView textview12 = (TextView) rootView.findViewById(com.quadetec.android.resources.Ids.fa_2_4_3_textview06_4);
		TextView textview13 = (TextView) rootView.findViewById(com.quadetec.android.resources.Ids.fa_2_4_3_textview07_2);
		TextView textview14 = (TextView) rootView.findViewById(com.quadetec.android.resources.Ids.fa_2_4_3_textview09_2);
		TextView textview15 = (TextView) rootView.findViewById(com.quadetec.android.resources.Ids.fa_2_4_3_textview09_3);
		TextView textview16 = (TextView) rootView.findViewById(com.quadetec.android.resources.Ids.fa_2_4_3_textview11_2);
		TextView textview17 = (TextView) rootView.findViewById(com.quadetec.android.resources.Ids.fa_2_4_3_textview11_3);
		// When a history is empty, the freshly constructed record stays in place and is shown
		// instead of a last entry.
		com.quadetec.android.quadetec.data.finance.InstitutionalRecord ad = new com.quadetec.android.quadetec.data.finance.InstitutionalRecord();
		com.quadetec.android.quadetec.data.finance.InstitutionalRecord ad1 = new com.quadetec.android.quadetec.data.finance.InstitutionalRecord();
		com.quadetec.android.quadetec.data.finance.InstitutionalRecord ad2 = new com.quadetec.android.quadetec.data.finance.InstitutionalRecord();
		if(institutionalData.getThirdGroupHistory().getItems().size() > 0)
			ad = (com.quadetec.android.quadetec.data.finance.InstitutionalRecord)institutionalData.getThirdGroupHistory().getItems().get(-1 + institutionalData.getThirdGroupHistory().getItems().size());
		if(institutionalData.getFirstGroupHistory().getItems().size() > 0)
			ad1 = (com.quadetec.android.quadetec.data.finance.InstitutionalRecord)institutionalData.getFirstGroupHistory().getItems().get(-1 + institutionalData.getFirstGroupHistory().getItems().size());
		if(institutionalData.getSecondGroupHistory().getItems().size() > 0)
			ad2 = (com.quadetec.android.quadetec.data.finance.InstitutionalRecord)institutionalData.getSecondGroupHistory().getItems().get(-1 + institutionalData.getSecondGroupHistory().getItems().size());
		// Buy and sell are shown in units of 1E8, truncated to two decimals: 123,456,789 / 1E6 =
		// 123.46, floored to 123, giving 1.23. The +0.01 keeps a float just under an integer from
		// dropping a whole unit.
		float f1 = (float)(Math.floor(ad1.getBuyAmount() / 1E06F + 0.01D) / 100D);
		float f2 = (float)(Math.floor(ad1.getSellAmount() / 1E06F + 0.01D) / 100D);
		float f3;
		// Net is truncated toward zero, so -123,456,789 gives -1.23, where floor would give -1.24.
		if(ad1.getNetAmount() > 0.0F)
			f3 = (float)(Math.floor(ad1.getNetAmount() / 1E06F) / 100D);
		else
			f3 = (float)(Math.ceil(ad1.getNetAmount() / 1E06F) / 100D);
		float f4 = (float)(Math.floor(ad2.getBuyAmount() / 1E06F + 0.01D) / 100D);
		float f5 = (float)(Math.floor(ad2.getSellAmount() / 1E06F + 0.01D) / 100D);
		float f6;
		if(ad2.getNetAmount() > 0.0F)
			f6 = (float)(Math.floor(ad2.getNetAmount() / 1E06F) / 100D);
		else
			f6 = (float)(Math.ceil(ad2.getNetAmount() / 1E06F) / 100D);
			// The third group is converted with the same rules, but it fills row 3 of the table.
			float f7 = (float)(Math.floor(ad.getBuyAmount() / 1E06F + 0.01D) / 100D);
			float f8 = (float)(Math.floor(ad.getSellAmount() / 1E06F + 0.01D) / 100D);
			float f9;
			if(ad.getNetAmount() > 0.0F)
				f9 = (float)(Math.floor(ad.getNetAmount() / 1E06F) / 100D);
			else
				f9 = (float)(Math.ceil(ad.getNetAmount() / 1E06F) / 100D);
			
			// the date is packed as (year - 1960) << 9 | month << 5 | day
			Calendar calendar = Calendar.getInstance();
			// Calendar months are 0-based, hence the -1. A value of 27313 decodes to year 53 +
			// 1960 = 2013, month (853 & 15) = 5, and day 17.
			calendar.set((ad1.getDate() >> 9) + 1960, ((ad1.getDate() >> 5) & 0xf) - 1, ad1.getDate() & 0x1f);
			
			// A zero date leaves the date labels as they were. The calendar is read only inside
			// this branch.
			if(ad1.getDate() != 0) {
				String s = (new StringBuilder()).append(String.valueOf(com.quadetec.android.quadetec.data.format.FormatUtil.formatDate(ad1.getDate(), com.quadetec.android.quadetec.data.format.DateField.M_D))).append("(").append(getChineseWeekday(calendar.get(Calendar.DAY_OF_WEEK))).append(")").toString();
				// Trend mode shows the date once per row, in three labels, instead of in one
				// header label.
				if(!Quadetec.isTrend()) {
		              textview.setText(s);
	              }
				else {
					((TextView) rootView.findViewById(com.quadetec.android.resources.Ids.fa_2_4_3_textview03_1_date)).setText(s);
					((TextView) rootView.findViewById(com.quadetec.android.resources.Ids.fa_2_4_3_textview04_1_date)).setText(s);
					((TextView) rootView.findViewById(com.quadetec.android.resources.Ids.fa_2_4_3_textview05_1_date)).setText(s);
				} 
				
			}
			
			
			textview1.setText(String.format("%.2f", new Object[]{Float.valueOf(f1)}));
			textview2.setText(String.format("%.2f", new Object[]{Float.valueOf(f2)}));
			// Only positive nets get a "+"; negatives already carry their minus. The value is
			// truncated toward zero again before formatting.
			if(f3 > 0.0F)
				textview3.setText((new StringBuilder()).append("+").append(String.format("%.2f", Float.valueOf((float)Math.floor(100F*f3)/100F))).toString());
			else
				textview3.setText(String.format("%.2f", Float.valueOf((float)Math.ceil(100F*f3)/100F)));
			textview4.setText(String.format("%.2f", new Object[]{Float.valueOf(f4)}));
			textview5.setText(String.format("%.2f", new Object[]{Float.valueOf(f5)}));
			if(f6 > 0.0F)
				textview6.setText((new StringBuilder()).append("+").append(String.format("%.2f", Float.valueOf((float)Math.floor(100F*f6)/100F))).toString());
			else
				textview6.setText(String.format("%.2f", Float.valueOf((float)Math.ceil(100F*f6)/100F)));
			
			textview7.setText(String.format("%.2f", new Object[]{Float.valueOf(f7)}));
			textview8.setText(String.format("%.2f", new Object[]{Float.valueOf(f8)}));
			
			if(f9 > 0.0F)
				textview9.setText((new StringBuilder()).append("+").append(String.format("%.2f", Float.valueOf((float)Math.floor(100F*f9)/100F))).toString());
			else
				textview9.setText(String.format("%.2f", Float.valueOf((float)Math.ceil(100F*f9)/100F)));
			
			// The total row adds the three groups' values.
			textview10.setText(String.format("%.2f", Float.valueOf((100F*f1+100F*f4+100F*f7)/100F)));
			textview11.setText(String.format("%.2f", Float.valueOf((100F*f2+100F*f5+100F*f8)/100F)));
			
			
			// The "+" on the total follows the sign of the summed nets, not of any one group.
			if((f3 + f6 + f9) > 0.0F)
				textview12.setText((new StringBuilder()).append("+").append(String.format("%.2f", Float.valueOf((100F*f3+100F*f6+100F*f9)/100F))).toString());
			else
				textview12.setText(String.format("%.2f", Float.valueOf((100F*f3+100F*f6+100F*f9)/100F)));
			
			// The volume stays 0 when no bar carries the first group's date.
			float f10 = 0.0F;
			List arraylist = getBarList(priceHistory);
			if(arraylist.size() != 0) {
				// Scans from the newest bar backwards and stops at the first bar whose packed date
				// equals the first group's date.
				for(int i = -1 + arraylist.size(); i > 0; i--)
					if(ad1.getDate() == ((com.quadetec.android.quadetec.data.cache.BarData)arraylist.get(i)).getDate()) {
						// The volume is put in the same 1E8 units as the amounts.
						f10 = ((com.quadetec.android.quadetec.data.cache.BarData)arraylist.get(i)).getVolume() / 1E08F;
						break;
					}
			}
			// average cost: (sum of the six values) / 2, against the volume in units of 1E8
			textview13.setText(com.quadetec.android.quadetec.data.format.FormatUtil.formatCost((f1+f2+f7+f8+f4+f5)/2.0F, f10, true, false));
			
			// Colors are set only outside trend mode. Buy, sell and net in a row all take the
			// color for the sign of that row's net. The total row uses the sum of the nets.
			if(!Quadetec.isTrend())
			{
				com.quadetec.android.quadetec.ui.util.ColorUtil.setChangeTextColor(f3, textview1);
				com.quadetec.android.quadetec.ui.util.ColorUtil.setChangeTextColor(f3, textview2);
				com.quadetec.android.quadetec.ui.util.ColorUtil.setChangeTextColor(f3, textview3);
				com.quadetec.android.quadetec.ui.util.ColorUtil.setChangeTextColor(f6, textview4);
				com.quadetec.android.quadetec.ui.util.ColorUtil.setChangeTextColor(f6, textview5);
				com.quadetec.android.quadetec.ui.util.ColorUtil.setChangeTextColor(f6, textview6);
				com.quadetec.android.quadetec.ui.util.ColorUtil.setChangeTextColor(f9, textview7);
				com.quadetec.android.quadetec.ui.util.ColorUtil.setChangeTextColor(f9, textview8);
				com.quadetec.android.quadetec.ui.util.ColorUtil.setChangeTextColor(f9, textview9);
				com.quadetec.android.quadetec.ui.util.ColorUtil.setChangeTextColor(f3 + f6 + f9, textview10);
				com.quadetec.android.quadetec.ui.util.ColorUtil.setChangeTextColor(f3 + f6 + f9, textview11);
				com.quadetec.android.quadetec.ui.util.ColorUtil.setChangeTextColor(f3 + f6 + f9, textview12);
				// "----" is the no-value text; -16777216 is opaque black (0xFF000000).
				if(textview13.getText().equals("----"))
					textview13.setTextColor(-16777216);
				else
					textview13.setTextColor(com.quadetec.android.quadetec.ui.util.ColorUtil.emphasisColor);
			}
			
			//Total of main player 主力總計
			com.quadetec.android.quadetec.data.finance.DailyQuote dailyQuote;
			
			// Stands in when the main-force history is empty.
			dailyQuote = new com.quadetec.android.quadetec.data.finance.DailyQuote();
			
			if( institutionalData.getMainForceHistory().getItems().size()>0)
				dailyQuote=(com.quadetec.android.quadetec.data.finance.DailyQuote) institutionalData.getMainForceHistory().getItems().get( institutionalData.getMainForceHistory().getItems().size()-1);
			
			// Truncated to two decimals after dividing by 100: 123456 gives 12.34. String.valueOf
			// prints trailing zeros differently from %.2f, so 12.3 appears as "12.3".
			textview14.setText(String.valueOf(Math.floor(dailyQuote.getAmount()/100.0F)/100.0));
			
			// Truncated toward zero like the group nets, with "+" only when positive.
			if(dailyQuote.getAmountChange()>0.0F)
				textview15.setText("+"+String.format("%.2f",Double.valueOf(Math.floor(dailyQuote.getAmountChange()/100.0F)/100.0)));
			else
				textview15.setText(String.format("%.2f",Double.valueOf(Math.ceil(dailyQuote.getAmountChange()/100.0F)/100.0)));
			
			textview16.setText(com.quadetec.android.quadetec.data.format.FormatUtil.formatNumber(dailyQuote.getVolume(), 6));
			textview17.setText(com.quadetec.android.quadetec.data.format.FormatUtil.formatNumber(dailyQuote.getVolumeChange(), 6));
			
			if(dailyQuote.getVolumeChange()>0.0F)
				textview17.setText("+"+com.quadetec.android.quadetec.data.format.FormatUtil.formatNumber(dailyQuote.getVolumeChange(), 6));
			else
				textview17.setText(com.quadetec.android.quadetec.data.format.FormatUtil.formatNumber(dailyQuote.getVolumeChange(), 6));
			
			// Amount cells take their color from the sign of the amount change, and volume cells
			// from the volume change. Any "----" cell is forced back to black.
			if(!Quadetec.isTrend())
			{
			com.quadetec.android.quadetec.ui.util.ColorUtil.setChangeTextColor(dailyQuote.getAmountChange(), textview14);
			com.quadetec.android.quadetec.ui.util.ColorUtil.setChangeTextColor(dailyQuote.getAmountChange(), textview15);
			com.quadetec.android.quadetec.ui.util.ColorUtil.setChangeTextColor(dailyQuote.getVolumeChange(), textview16);
			com.quadetec.android.quadetec.ui.util.ColorUtil.setChangeTextColor(dailyQuote.getVolumeChange(), textview17);
			if(textview14.getText().equals("----"))
				textview14.setTextColor(-16777216);
			if(textview15.getText().equals("----"))
				textview15.setTextColor(-16777216);
			if(textview16.getText().equals("----"))
				textview16.setTextColor(-16777216);
			if(textview17.getText().equals("----"))
				textview17.setTextColor(-16777216);
			}
	}
}
