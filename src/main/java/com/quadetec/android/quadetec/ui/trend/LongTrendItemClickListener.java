/*
 * Opens the chart tab screen for the stock whose row was tapped. The view's tag holds the row
 * index into visibleItems. The stock is selected in PortfolioManager, and a Bundle carries the
 * function name, the long period as the trend line count and a 1:1 line mode.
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

class LongTrendItemClickListener implements View.OnClickListener {

	final TrendAdapter	owner;

	LongTrendItemClickListener(TrendAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		// The tag must be an Integer. An index at or past the end of visibleItems does nothing.
		final int itemIndex = (Integer) (view.getTag());

		if (itemIndex < owner.activity.visibleItems.size()) {
			final String code = owner.activity.visibleItems.get(itemIndex).getCode();

			final Bundle bundle = new Bundle();
			PortfolioManager.selectSymbol(code);
			bundle.putString("curfun", "DIY");

			// 分析時間線
			bundle.putInt("TrendLineCount", TrendCriteriaBuilder.longPeriod);
			bundle.putString(FragmentTabActivity.trendLineModeKey, "1:1");

			// during trading hours the chart skips its data update
			if (owner.activity.state != 0) {
				int minOfDay = ScreenerDb.getMarketMinuteOfDay(Calendar.getInstance());
				if (minOfDay > ScreenerDb.getOpenMinute() && minOfDay < ScreenerDb.getSessionEndMinute())
					bundle.putString("notUpdate", "true");
			}
			// The static flag is set before the start, so it is already true when the new screen
			// comes up.
			TabFragment.openedFromScreener = true;
			owner.activity.context.startActivity(new Intent(owner.activity.context, FragmentTabActivity.class).putExtras(bundle));
		}
	}
}
