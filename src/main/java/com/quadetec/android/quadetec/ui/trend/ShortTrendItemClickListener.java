/*
 * Click handler for a short-period trend icon: it selects the tapped symbol and opens
 * FragmentTabActivity with extras for the DIY function, the short trend-line count and a 1:1
 * trend-line mode.
 */
package com.quadetec.android.quadetec.ui.trend;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quadetec.android.quadetec.data.equationscreener.ScreenerDb;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.trend.TrendCriteriaBuilder;
import com.quadetec.android.quadetec.ui.fragment.FragmentTabActivity;
import com.quadetec.android.quadetec.ui.fragment.TabFragment;

import java.util.Calendar;

class ShortTrendItemClickListener implements View.OnClickListener {

	final TrendAdapter adapter;

	ShortTrendItemClickListener(TrendAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		// The tag is the row position that TrendAdapter.buildIcon stored on the icon; a position
		// at or past the current visibleItems size is ignored, so a stale icon opens nothing.
		int position = (Integer) v.getTag();
		if (position < adapter.activity.visibleItems.size()) {
			String code = adapter.activity.visibleItems.get(position).getCode();
			Bundle b = new Bundle();
			PortfolioManager.selectSymbol(code);
			b.putString("curfun", "DIY");
			b.putInt("TrendLineCount", TrendCriteriaBuilder.shortPeriod);
			b.putString(FragmentTabActivity.trendLineModeKey, "1:1");
			// Only when the activity's state is nonzero and the market minute lies strictly
			// between the open minute and the session end minute do the extras also carry
			// notUpdate.
			if (adapter.activity.state != 0) {
				int min = ScreenerDb.getMarketMinuteOfDay(Calendar
						.getInstance());
				if (min > ScreenerDb.getOpenMinute() && min < ScreenerDb.getSessionEndMinute()) {
					b.putString("notUpdate", "true");
				}
			}
			TabFragment.fromTrend = true;
			adapter.activity.context.startActivity(new Intent(
					adapter.activity.context, FragmentTabActivity.class)
					.putExtras(b));
		}
	}
}
