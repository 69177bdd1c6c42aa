/*
 * Runs the daily trend-alert scan. Starting the service sets a repeating wake-up alarm that
 * broadcasts to TrendAlertReciver, and destroying it cancels that alarm. startAlertScan installs
 * TrendScreenListener on eq_paser and calls scanCategory(0, true), which walks
 * ScreenerDb.CONDITIONS by index. A category whose stored divergence date is not today gets a
 * screen request; its result comes back through the listener, which calls scanCategory for the
 * next index. Once every category is current, the alert-status map is built and shared with both
 * action-plan screens.
 */
package com.quadetec.android.quadetec.data.trend;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.equationscreener.ScreenerDb;
import com.quadetec.android.quadetec.data.equationscreener.eq_paser;
import com.quadetec.android.quadetec.ui.watchlist.Q98_ActionPlanActivity;
import com.quadetec.android.quadetec.ui.watchlist.Q98_ActionPlan_V2;

public class ActionPlanAlertManager extends Service {
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Intent intent_trend = new Intent(this, TrendAlertReciver.class);
		AlarmManager mAlarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
		// A trigger time of 0 is already past, so the alarm fires at once and then about daily,
		// waking the device. Using request code 0 with this target lets onDestroy rebuild an equal
		// PendingIntent to cancel it.
		mAlarmManager.setRepeating(AlarmManager.RTC_WAKEUP, 0, AlarmManager.INTERVAL_DAY, PendingIntent.getBroadcast(this,
				0, intent_trend, 0));
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy() {					
		super.onDestroy();
		// remove callback
		eq_paser.setListener(null);
		// cancel alarm clock
		AlarmManager mAlarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
		Intent mAlarmIntent = new Intent(this, TrendAlertReciver.class);
		PendingIntent mPendingIntent = PendingIntent.getBroadcast(this, 0, mAlarmIntent, 0);
		mAlarmManager.cancel(mPendingIntent);
	}

	/**
	 * The listener must be set before scanning, because the chain only advances when a screen
	 * result reaches it.
	 */
	public static void startAlertScan()
	{
		//	call back
		eq_paser.setListener(new TrendScreenListener());
		//	alert scan
		scanCategory(0,true);
	}

	public static void scanCategory(int nowType,boolean flag)
	{
		if (nowType < ScreenerDb.CONDITIONS.length) {
			String key = ScreenerDb.CONDITIONS[nowType];
			int today = ScreenerDb.getTodayDate();
			// Rescreens when the stored date is older than today, or when flag is false, which
			// forces the old rows to be deleted first.
			if (ScreenerDb.getDivergenceValue(nowType) < today || !flag) {
				ScreenerDb.deleteDivergence(nowType);
				// Splits the codes on "&", e.g. "2330&2317" becomes [2330, 2317]; a piece that is
				// not numeric throws NumberFormatException.
				String userName = eq_paser.getCodesString();
				String[] tmp = userName.split("&");
				Integer[] userVec = new Integer[tmp.length];
				for (int i = 0; i < tmp.length; i++) {
					userVec[i] = Integer.valueOf(tmp[i]);
				}
				// Returns without recursing; the listener continues the chain when the result
				// arrives.
				eq_paser.requestScreen(userVec, key, nowType, 9999, 1, 1,
						false);
			} else if (ScreenerDb.getDivergenceValue(nowType) != today) {
				String userName = eq_paser.getCodesString();
				String[] tmp = userName.split("&");
				Integer[] userVec = new Integer[tmp.length];
				for (int i = 0; i < tmp.length; i++) {
					userVec[i] = Integer.valueOf(tmp[i]);
				}
				eq_paser.requestScreen(userVec, key, nowType, 9999, 1, 1,
						false);
			} else {
				if (nowType < ScreenerDb.CONDITIONS.length - 1) {
					scanCategory(nowType + 1,true);
				} else {
					// A return of 999 ends the scan; any other index is rescanned with flag false.
					if (ScreenerDb.findFirstMismatchIndex() == 999) {
						Q98_ActionPlanActivity.signalFlags = ScreenerDb.buildAlertStatusMap(PortfolioManager.getAllPortfolio().symbols);
						Q98_ActionPlan_V2.alertFlags = Q98_ActionPlanActivity.signalFlags;
						return;
					}
					nowType = ScreenerDb.findFirstMismatchIndex();
					scanCategory(nowType,false);
				}
			}
		}
	}
	
}
