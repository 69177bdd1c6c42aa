/*
 * Opens a broker fundamentals screen when a value in the chart's cross-info panel is tapped, or
 * hides the panel when the tap doesn't qualify. onClick checks the edition, the static chart
 * period in ChartActionPanel and the panel header. It parses the tapped number from the matching
 * text view and writes FundamentalBroker's static fields before it calls startActivity for
 * FragmentTabActivity.
 */
package com.quadetec.android.quadetec.ui.ta;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.cache.BarData;
import com.quadetec.android.quadetec.data.cache.Period;
import com.quadetec.android.quadetec.ui.fragment.FragmentTabActivity;
import com.quadetec.android.quadetec.ui.fragment.TabFragment;
import com.quadetec.android.quadetec.ui.fundamental.FundamentalBroker;
import com.quadetec.android.resources.ResourceIds2;
import com.quadetec.android.resources.StringIds;

import java.util.Calendar;

class CrossInfoClickListener implements View.OnClickListener
{
    /**
     * Panel that supplies the text views, the bar index, the chart panel and the activity used to
     * launch.
     */
    final CrossInfoView crossInfo; 

    CrossInfoClickListener(CrossInfoView crossinfoview)
    {     
    	crossInfo = crossinfoview;
    }

    @Override
    public void onClick(View view)
    {
		// Only broker editions on daily, weekly or monthly charts go on, and not while the header
		// shows the cash dividend label; every other case hides the panel.
		if ((Quadetec.isBrokerEdition() || Quadetec.isBrokerProEdition() || Quadetec.isBrokerPlusEdition()) && 
			(ChartActionPanel.currentPeriod == Period.DAILY
			|| ChartActionPanel.currentPeriod == Period.WEEKLY || ChartActionPanel.currentPeriod == Period.MONTHLY)
			&& !(crossInfo.warrantCloseHeader.getText().toString().equals(crossInfo.getResources().getString(StringIds.cash_dividend)))) {
			
			// Stays 0 when the view matches none of the four ids, so selectedRow becomes
			// floor(0.01) = 0.
			double date = 0;
			if (view.getId() == ResourceIds2.info_value_open) {
				// Null text, the "----" placeholder and percentages can't be parsed as numbers, so
				// the tap is ignored. Unlike the other three fields, open is still accepted in
				// warrant mode.
				if (crossInfo.openText.getText() == null || crossInfo.openText.getText().toString().equals("----") || crossInfo.openText.getText().toString().contains("%") ) {
					return;
				}
				date = Double.parseDouble(crossInfo.openText.getText().toString());
			}
			else if (view.getId() == ResourceIds2.info_value_warrantvol) {
				if (crossInfo.warrantVolText.getText() == null || crossInfo.warrantVolText.getText().toString().equals("----") || crossInfo.warrantVolText.getText().toString().contains("%") || TabFragment.warrantMode) {
					return;
				}
				date = Double.parseDouble(crossInfo.warrantVolText.getText().toString());
			}
			else if (view.getId() == ResourceIds2.info_value_low) {
				if (crossInfo.lowText.getText() == null || crossInfo.lowText.getText().toString().equals("----") || crossInfo.lowText.getText().toString().contains("%") || TabFragment.warrantMode) {
					return;
				}
				date = Double.parseDouble(crossInfo.lowText.getText().toString());
			}
			else if (view.getId() == ResourceIds2.info_value_close) {
				if (crossInfo.closeText.getText() == null || crossInfo.closeText.getText().toString().equals("----") || crossInfo.closeText.getText().toString().contains("%") || TabFragment.warrantMode) {
					return;
				}
				date = Double.parseDouble(crossInfo.closeText.getText().toString());
			}
			
			BarData bd = (BarData) crossInfo.chartPanel.getBars().get(crossInfo.index);
			if (ChartActionPanel.currentPeriod == Period.WEEKLY || ChartActionPanel.currentPeriod == Period.MONTHLY) {
				// packed date: years since 1960 from bit 9, month in bits 5-8, day in bits 0-4
				Calendar calendar = Calendar.getInstance();
				// Calendar fields 1, 2 and 5 are YEAR, zero-based MONTH (hence the -1) and
				// DAY_OF_MONTH. Example: packed 30831 gives 30831>>9 = 60, so 2020;
				// (30831>>5)&0x0F = 3, March; 30831&0x1F = 15.
				calendar.set (1, (bd.getDate() >> 9) +1960);
				calendar.set(2, (bd.getDate() >> 5 & 0x0F) -1);
				calendar.set(5, (bd.getDate() & 0x1F));
				if (ChartActionPanel.currentPeriod == Period.WEEKLY) {
					// Field 7 is DAY_OF_WEEK with Sunday 1 and Monday 2, so a Wednesday (4) moves
					// back 2 days to Monday, while a Sunday moves forward 1.
					calendar.add(5, (-calendar.get(7) + Calendar.MONDAY));
				} else {
					// Moves to the first of the month: the 15th goes back 14 days.
					calendar.add(5, (-calendar.get(5) + 1));
				}
			}
			Bundle bundle = new Bundle();
			Intent intent = new Intent();
			bundle.putString("Location", "3:9");
			intent.setClass(crossInfo.chartPanel.activity, FragmentTabActivity.class);
			intent.putExtras(bundle);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);
			
			FundamentalBroker.isReady = false;					
			// Scales to hundredths. The 0.01 absorbs floating error, so 12.34 gives 1234 even if
			// 12.34*100 comes out just below 1234.
			FundamentalBroker.selectedRow = (int) (Math.floor(date * 100 + 0.01));
			crossInfo.chartPanel.activity.startActivity(intent);
			
		} else {
			crossInfo.hide();
		}
    }
}
