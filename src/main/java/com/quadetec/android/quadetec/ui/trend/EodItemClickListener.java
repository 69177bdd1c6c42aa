/*
 * Item click handler for the end-of-day action list. It selects the tapped symbol in the portfolio
 * manager and opens FragmentTabActivity in DIY mode with 60 trend lines and a 1:1 line mode, after
 * setting TabFragment's static openFromTrend and goToFragmentTabActivity flags.
 */
package com.quadetec.android.quadetec.ui.trend;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.quadetec.android.quadetec.data.equationscreener.ScreenerDb;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.ui.fragment.FragmentTabActivity;
import com.quadetec.android.quadetec.ui.fragment.TabFragment;

import java.util.Calendar;

class EodItemClickListener implements AdapterView.OnItemClickListener
{
	final TrendEodActionActivity activity;
	EodItemClickListener(TrendEodActionActivity activity)
	{
	    this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> arg0, View view, int index, long id)
	{
		// Positions past the end of visibleItems are ignored, so rows outside the filtered list do
		// nothing.
		if (index<activity.visibleItems.size())
		{
			String code = activity.visibleItems.get(index).getCode();

            TabFragment.openFromTrend = true;
            Bundle bundle = new Bundle();
            PortfolioManager.selectSymbol(code);
            bundle.putString("curfun","DIY");
            bundle.putInt("TrendLineCount", 60);
            bundle.putString(FragmentTabActivity.trendLineModeKey,"1:1");
            // In a non-zero state, notUpdate=true is added only when the tap falls strictly
            // between the market open minute and the session end minute; a tap on the exact open
            // or end minute does not add it.
            if (activity.state != 0) {
				int nowMinuten = ScreenerDb.getMarketMinuteOfDay(Calendar.getInstance());
				if (nowMinuten > ScreenerDb.getOpenMinute() &&
						nowMinuten < ScreenerDb.getSessionEndMinute()) {
					bundle.putString("notUpdate", "true");
				}
			}
            TabFragment.goToFragmentTabActivity = true;
            activity.context.startActivity(new Intent(activity.context, FragmentTabActivity.class).putExtras(bundle));
            
		}
	}
}
