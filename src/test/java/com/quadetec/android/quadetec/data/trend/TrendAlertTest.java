/*
 * Checks the trend edition's daily alert scan from launch to results. After login, the
 * ActionPlanAlertManager start is found among the started services, the service is run by hand,
 * and its daily alarm is fired. The scan is judged by three things. ScreenerDb must store today's
 * date for the last condition. There must be one EqForMonth/11 request per condition. The action
 * plans' signal map must cover every portfolio symbol.
 */
package com.quadetec.android.quadetec.data.trend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.client.Client;
import com.quadetec.android.quadetec.data.equationscreener.ScreenerDb;
import com.quadetec.android.quadetec.ui.ta.LoginScreenStart;
import com.quadetec.android.quadetec.ui.watchlist.Q98_ActionPlanActivity;
import com.quadetec.android.stubs.StandInServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

/** The daily trend alert scan of the trend edition. */
@RunWith(RobolectricTestRunner.class)
public class TrendAlertTest {
	/**
	 * Set by login; stop uses it to disconnect the client and stop the server.
	 */
	private StandInServer server;

	@After
	public void stop() {
		if (server != null) {
			Client.disconnect(false);
			Client.clearSession();
			server.stop();
		}
		LoginScreenStart.reset();
	}

	/**
	 * The start of the trend edition starts the alert service; its alarm fires the receiver,
	 * which screens every divergence and trend category on the server, stores the hits of the
	 * day and builds the action plans' alert map.
	 */
	@Test
	public void startScreensEveryCategoryOfTheDay() throws Exception {
		Quadetec main = LoginScreenStart.launch("TREND_TRADER_TW");
		server = LoginScreenStart.login();
		Intent service = null;
		// Up to 40 rounds of 50 ms each. Every round drains the started-service queue until the
		// alert manager's intent turns up, skipping any other service.
		for (int i = 0; i < 40 && service == null; i++) {
			LoginScreenStart.waitFor(() -> false, 50);
			Intent next = shadowOf(LoginScreenStart.app()).getNextStartedService();
			while (next != null && service == null) {
				service = ActionPlanAlertManager.class.getName().equals(next.getComponent().getClassName()) ? next : null;
				next = service == null ? shadowOf(LoginScreenStart.app()).getNextStartedService() : null;
			}
		}
		assertNotNull(service);
		// Trend editions leave the candlestick alert (the equation screener's) unscheduled.
		ShadowAlarmManager alarms = shadowOf((AlarmManager) main.getSystemService(Context.ALARM_SERVICE));
		// No scheduled alarm may target a class whose name ends in CandlestickAlertReciver.
		for (ShadowAlarmManager.ScheduledAlarm set : alarms.getScheduledAlarms()) {
			assertFalse(shadowOf(set.operation).getSavedIntent().getComponent().getClassName().endsWith("CandlestickAlertReciver"));
		}
		// The service is created and started by hand with the found intent, which schedules the
		// alarm checked next.
		Robolectric.buildService(ActionPlanAlertManager.class, service).create().startCommand(0, 1);
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
		// The alarm repeats once a day.
		assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
		// Sending the alarm's pending intent fires the receiver that runs the scan.
		alarm.operation.send();
		int last = ScreenerDb.CONDITIONS.length - 1;
		// The last condition's value reaching today's date marks the scan as done; the wait allows
		// up to 20 s.
		assertTrue(LoginScreenStart.waitFor(() -> ScreenerDb.getDivergenceValue(last) == ScreenerDb.getTodayDate(), 20000));
		// The scan must send exactly one EqForMonth/11 request per condition.
		assertEquals(ScreenerDb.CONDITIONS.length, server.received().stream().filter(r -> r.equals("EqForMonth/11")).count());
		// The signal map's keys must equal the set of every symbol across all portfolios.
		assertTrue(LoginScreenStart.waitFor(() -> Q98_ActionPlanActivity.signalFlags.keySet()
				.equals(new java.util.HashSet(com.quadetec.android.quadetec.data.company.PortfolioManager.getAllPortfolio().symbols)), 5000));
	}
}
