/*
 * Handles each category's screen result from eq_paser. It replaces that category's stored
 * divergence rows with one row per returned symbol, dated today. It then asks
 * ActionPlanAlertManager for the next category, wrapping to 0 after the last one so every category
 * is checked again.
 */
package com.quadetec.android.quadetec.data.trend;

import android.util.Log;

import com.quadetec.android.quadetec.data.equationscreener.ScreenerDb;
import com.quadetec.android.quadetec.data.equationscreener.ScreenerResultListener;
import com.quadetec.android.quadetec.data.equationscreener.eq_paser;

import java.util.List;

class TrendScreenListener implements ScreenerResultListener {		
	@Override
	public void onScreenerResult(int now, int totalPage, int nowPage,
			int total, List data, final String category) {
		
		Log.e("Robin", "更新提示  " + now + ":totalcount:" + total + ",datatime:"
				+ nowPage);		
		
		// Old rows are removed first so a symbol that dropped out of the result does not linger.
		ScreenerDb.deleteDivergence(now);
		
		for (int i = 0; i < data.size(); i++) {
			ScreenerDb.saveDivergence(now, ((eq_paser.resultitem) data.get(i)).getSymbol(),
					ScreenerDb.getTodayDate(), total);
		}
		// An empty result still stores one row with an empty symbol, so the category gets a row
		// dated today.
		if (total == 0) {
			ScreenerDb.saveDivergence(now, "",
					ScreenerDb.getTodayDate(), total);
		}
		
		//	alert scan
		if (now < ScreenerDb.CONDITIONS.length - 1) {
			ActionPlanAlertManager.scanCategory(now + 1,true);
		} else if (now == ScreenerDb.CONDITIONS.length - 1) {
			ActionPlanAlertManager.scanCategory(0,true);
		}
	}
}
