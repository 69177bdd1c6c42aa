package com.quadetec.android.quadetec.data.equationscreener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.ContentValues;
import android.content.Context;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.cache.BarData;
import com.quadetec.android.quadetec.data.cache.Period;
import com.quadetec.android.quadetec.data.cache.QuoteCache;
import com.quadetec.android.quadetec.data.client.Client;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.stock.Commodity;
import com.quadetec.android.quadetec.data.tick.QuoteData;
import com.quadetec.android.quadetec.data.trend.ActionPlanAlertManager;
import com.quadetec.android.quadetec.ui.ta.LoginScreenStart;
import com.quadetec.android.quadetec.ui.util.IndicatorCalculator;
import com.quadetec.android.quadetec.ui.util.IndicatorListener;
import com.quadetec.android.stubs.StandInServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** The screeners, their alerts and stores. */
@RunWith(RobolectricTestRunner.class)
public class ScreenerJobsTest {
	private StandInServer server;

	@After
	public void stop() {
		eq_paser.setListener(null);
		EquationScreenerLauncher.setListener(null);
		if (server != null) {
			Client.disconnect(false);
			Client.clearSession();
			server.stop();
		}
		LoginScreenStart.reset();
	}

	/** Records what the launcher tells its listener. */
	static class Screened implements EquationScreenerCallback {
		final Map<String, String> results = new HashMap<>();
		boolean finished;

		public void onScreenerStarted() {
		}

		public void onScreenerResult(String symbol, String text) {
			results.put(symbol, text);
		}

		public void onScreenerFinished() {
			finished = true;
		}

		public void onError() {
		}
	}

	/** Records the formula screener's last answer. */
	static class Answer implements ScreenerResultListener {
		int condition = -1, index, date, code;
		List items;

		public void onScreenerResult(int condition, int index, int date, int code, List items, String extra) {
			this.index = index;
			this.date = date;
			this.code = code;
			this.items = items;
			this.condition = condition;
		}
	}

	/** The alarm set for the candlestick alert receiver, or null. */
	private static ShadowAlarmManager.ScheduledAlarm alertAlarm() {
		AlarmManager alarms = (AlarmManager) LoginScreenStart.app().getSystemService(Context.ALARM_SERVICE);
		for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
			if (alarm.operation != null && CandlestickAlertReciver.class.getName()
					.equals(shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName())) {
				return alarm;
			}
		}
		return null;
	}

	/**
	 * The start of a premium pattern edition schedules the daily candlestick alert and
	 * starts no trend service; the alert screens each alerted stock's daily bars against every
	 * pattern and stamps the alert with the last trading date. A stock checked on that day already
	 * has its daily bars loaded before it is screened.
	 */
	@Test
	public void patternEditionAlertScreensAlertedStocks() throws Exception {
		LoginScreenStart.launch("PATTERN_TRADER_TW");
		server = LoginScreenStart.login();
		assertTrue(LoginScreenStart.waitFor(() -> alertAlarm() != null, 30000));
		ShadowAlarmManager.ScheduledAlarm alarm = alertAlarm();
		assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
		for (android.content.Intent started; (started = shadowOf(LoginScreenStart.app()).getNextStartedService()) != null;) {
			assertFalse(ActionPlanAlertManager.class.getName().equals(started.getComponent().getClassName()));
		}
		// A stock the user adds to a watchlist and puts on alert, checked on the last trading day
		// already: its daily bars are not loaded.
		// The start screens the alerted stocks once (a second screen meanwhile is refused): let it
		// end, and as eod.db stays open across the tests, start from no alerts.
		LoginScreenStart.waitFor(() -> false, 1000);
		ScreenerDb.resetSpotlight();
		PortfolioManager.portfolios.get(0).addItem("2317:TW");
		assertTrue(LoginScreenStart.waitFor(() -> PortfolioManager.itemCache.get("2317:TW") != null, 20000));
		ScreenerDb.setAlertType("2317:TW", ScreenerMode.PATTERN, 1);
		ContentValues checked = new ContentValues();
		checked.put("alert_tadate", ScreenerDb.getLastTradingDate());
		ScreenerDb.updateRows("action", checked, "commodityid = '2317:TW'");
		assertFalse(ScreenerDb.hasAlert("2317:TW"));
		Screened screened = new Screened();
		EquationScreenerLauncher.setListener(screened);
		alarm.operation.send();
		assertTrue(LoginScreenStart.waitFor(() -> screened.finished, 30000));
		assertTrue(screened.results.containsKey("2317:TW"));
		assertTrue(server.received().stream().anyMatch(r -> r.startsWith("TA/")));
		assertEquals(screened.results.get("2317:TW"), action("2317:TW").get("value"));
		PortfolioManager.portfolios.get(0).removeItem("2317:TW");
	}

	/** Rule: without a connection the candlestick alert screens nothing. */
	@Test
	public void alertWithoutConnectionScreensNothing() throws Exception {
		LoginScreenStart.launch("PATTERN_TRADER_TW");
		assertFalse(Client.isConnected());
		ScreenerDb.setAlertType("2330:TW", ScreenerMode.PATTERN, 1);
		Screened screened = new Screened();
		EquationScreenerLauncher.setListener(screened);
		new CandlestickAlertReciver().onReceive(LoginScreenStart.app(), null);
		LoginScreenStart.waitFor(() -> screened.finished, 500);
		assertTrue(screened.results.isEmpty());
	}

	/**
	 * A formula goes to the server with the edition's markets; the answer echoes the
	 * condition and serial, dates the data and lists the stocks that meet it.
	 */
	@Test
	public void formulaScreenListsTheStocksThatMeetIt() throws Exception {
		LoginScreenStart.launch("TREND_TRADER_TW");
		server = LoginScreenStart.login();
		Answer answer = new Answer();
		eq_paser.setListener(answer);
		eq_paser.requestScreen(codes(), "D0LAST > 0 and D0LAST >= D0OPEN - 100000", 7, 4242, 0, 1, false);
		assertTrue(LoginScreenStart.waitFor(() -> answer.condition == 7, 30000));
		assertEquals(4242, answer.index);
		assertEquals(3, answer.code);
		List<String> symbols = new ArrayList<>();
		for (Object item : answer.items) {
			symbols.add(((eq_paser.resultitem) item).getSymbol());
		}
		assertTrue(symbols.containsAll(List.of("2330:TW", "2317:TW", "0050:TW")));
		assertTrue(answer.date > 0);
		assertFalse(eq_paser.running);

		// Error path: a formula the server cannot read answers 0xFFFE with an empty list.
		Answer failed = new Answer();
		eq_paser.setListener(failed);
		eq_paser.requestScreen(codes(), "D0LAST >", 8, 4243, 0, 1, false);
		assertTrue(LoginScreenStart.waitFor(() -> failed.condition == 8, 30000));
		assertEquals(eq_paser.expectedCode, failed.code);
		assertTrue(failed.items.isEmpty());
	}

	private static Integer[] codes() {
		String[] parts = eq_paser.getCodesString().split("&");
		Integer[] codes = new Integer[parts.length];
		for (int i = 0; i < parts.length; i++) {
			codes[i] = Integer.valueOf(parts[i]);
		}
		return codes;
	}

	/** A stock's alert type: 1 or 2 widened to 3 keeps the found patterns, another change clears them, 0 deletes. */
	@Test
	public void alertTypeChangesKeepOrClearTheFoundPatterns() {
		LoginScreenStart.launch("PATTERN_TRADER_TW");
		ScreenerDb.resetSpotlight();
		ScreenerDb.setAlertType("2330:TW", ScreenerMode.PATTERN, 1);
		ScreenerDb.saveAlert("2330:TW", "typed_long_3", ScreenerMode.PATTERN, 100, 1);
		ScreenerDb.setAlertType("2330:TW", ScreenerMode.PATTERN, 3);
		assertEquals("typed_long_3", action("2330:TW").get("value"));
		ScreenerDb.setAlertType("2330:TW", ScreenerMode.PATTERN, 2);
		assertEquals("", action("2330:TW").get("value"));
		assertTrue(ScreenerDb.hasAlert("2330:TW"));
		ScreenerDb.setAlertType("2330:TW", ScreenerMode.PATTERN, 0);
		assertFalse(ScreenerDb.hasAlert("2330:TW"));
	}

	private static HashMap action(String symbol) {
		for (Object row : ScreenerDb.getActionList(ScreenerMode.PATTERN)) {
			if (symbol.equals(((HashMap) row).get("id"))) {
				return (HashMap) row;
			}
		}
		return null;
	}

	/** Tracked hits are priced by the server: start close, range since and the gain. */
	@Test
	public void trackedHitsArePricedByTheServer() throws Exception {
		LoginScreenStart.launch("PATTERN_TRADER_TW");
		server = LoginScreenStart.login();
		TrackStore tracks = new TrackStore(LoginScreenStart.app());
		// a day of the data file, as the stand-in's session (its last day today) dates it
		String day = server.data().redate(java.time.LocalDate.of(2024, 6, 3)).format(java.time.format.DateTimeFormatter.ofPattern("yyyy/MM/dd"));
		assertTrue(tracks.insertTrack("2330:TW", 600f, day, 3, 0, 0, 0));
		List<List> got = new ArrayList<>();
		TrackFetcher fetcher = new TrackFetcher();
		fetcher.setListener(new TrackFetchListener() {
			public void onResults(List list) {
				got.add(new ArrayList(list));
			}

			public void onError(int statusCode) {
			}
		});
		fetcher.fetch(LoginScreenStart.app(), tracks.listTrackSummaries(3, 0, 0), 3, 0, 0);
		assertTrue(LoginScreenStart.waitFor(() -> !got.isEmpty(), 30000));
		Map row = (Map) got.get(0).get(0);
		assertEquals("2330", row.get("symbol"));
		assertEquals(day, row.get("track_date"));
		float start = Float.parseFloat((String) row.get("start_close"));
		float current = Float.parseFloat((String) row.get("current"));
		assertEquals((current - start) / start, Float.parseFloat((String) row.get("winprofit")), 1e-6);
		assertTrue(Float.parseFloat((String) row.get("high")) >= Float.parseFloat((String) row.get("low")));
	}

	/** Logged out, a track fetch reports -1 and sends nothing. */
	@Test
	public void trackFetchLoggedOutReportsMinusOne() {
		LoginScreenStart.launch("PATTERN_TRADER_TW");
		int[] status = { 0 };
		TrackFetcher fetcher = new TrackFetcher();
		fetcher.setListener(new TrackFetchListener() {
			public void onResults(List list) {
			}

			public void onError(int statusCode) {
				status[0] = statusCode;
			}
		});
		fetcher.fetch(LoginScreenStart.app(), new ArrayList(), 3, 0, 0);
		assertEquals(-1, status[0]);
	}

	/** The reset scales every saved strategy's candles by the default day scale. */
	@Test
	public void strategiesTakeTheDefaultScale() {
		LoginScreenStart.launch("PATTERN_TRADER_TW");
		CandlestickDataProvider db = new CandlestickDataProvider(LoginScreenStart.app());
		db.setUpdownAll(new float[] { 3f, 4f, 6f });
		ChartViewFactory strategies = new ChartViewFactory(LoginScreenStart.app());
		assertEquals(24, strategies.getStrategies().size());
		for (Object s : strategies.getStrategies()) {
			assertEquals(3f, ((CandleStrategy) s).getBase(), 0f);
		}
		strategies.close();
	}

	/** A saved K-line search gives back the result count it was saved with. */
	@Test
	public void savedKlineSearchKeepsItsCount() {
		KlineQueryHelper kline = new KlineQueryHelper(org.robolectric.RuntimeEnvironment.getApplication());
		kline.saveKline(1, 20240105, 2, "10:30", 7, 20240104);
		assertEquals(7, kline.queryKlineSearchCount(1, 20240105, 2));
	}

	/** Custom indicator formulas: precedence, comparisons, the conditional and bad input. */
	@Test
	public void expressionEvaluatorFollowsPrecedence() {
		ExpressionEvaluator e = new ExpressionEvaluator();
		assertEquals(7.0, Double.parseDouble(e.evaluateExpression("1＋2×3").toString()), 0);
		assertEquals("true", e.evaluateExpression("2×3>5").toString());
		assertEquals(4.0, Double.parseDouble(e.evaluateExpression("1>2?3:4").toString()), 0);
		assertNull(e.evaluateExpression(""));
		assertNotNull(e.evaluateExpression("1＋2"));
	}

	/** Conditions joined by & decide the conditional together. */
	@Test
	public void joinedConditionsDecideTheConditional() {
		assertEquals(5.0, Double.parseDouble(new ExpressionEvaluator().evaluateExpression("2>1&3>2?5:6").toString()), 0);
	}

	/**
	 * A custom indicator's three formulas (close, and close one bar back twice) each fill
	 * their own line of a stock's daily bars, also where the device writes decimals with a comma;
	 * on the first bar, which has no bar before it, only the second and third lines are empty.
	 */
	@Test
	public void customIndicatorFillsEachLine() throws Exception {
		LoginScreenStart.launch("TREND_TRADER_TW");
		server = LoginScreenStart.login();
		PortfolioManager.loadSymbol("2330:TW", true);
		StockEntry stock = PortfolioManager.itemCache.get("2330:TW");
		QuoteData.subscribe(new StockEntry[] { stock }, s -> { });
		assertTrue(LoginScreenStart.waitFor(() -> stock.history.getLastPrice() != 0, 10000));
		QuoteCache.loadOne(Period.DAILY, stock);
		assertTrue(LoginScreenStart.waitFor(() -> stock.quote.getBars(Period.DAILY).size() > 1, 10000));
		List bars = stock.quote.getBars(Period.DAILY);
		double[][] lines = new double[4][bars.size()];
		Locale locale = Locale.getDefault();
		Locale.setDefault(Locale.GERMANY);
		try {
			IndicatorCalculator calculator = new IndicatorCalculator(LoginScreenStart.app(), bars, Period.DAILY,
					Commodity.cacheHolder.get("2330:TW"), false);
			calculator.setListener(new IndicatorListener() {
				public boolean notifyValue(int ruleId, int paneId, Commodity dataSource, Period period, int barIndex,
						int date, int time, double value) {
					lines[paneId][barIndex] = value;
					return false;
				}

				public void notifyFinished() {
				}
			});
			List close = Arrays.asList(ConditionFactory.createCondition(40, 0, 0, 0, 0, 0));
			List closeBefore = Arrays.asList(ConditionFactory.createCondition(40, 0, 1, 0, 0, 0));
			calculator.calculate(close, closeBefore, closeBefore, bars.size(), 0, bars.size() - 1, 0);
		} finally {
			Locale.setDefault(locale);
		}
		double first = ((BarData) bars.get(0)).getClose();
		assertEquals(first, lines[1][0], 1e-4);
		assertEquals(Double.MIN_VALUE, lines[2][0], 0);
		assertEquals(Double.MIN_VALUE, lines[3][0], 0);
		assertEquals(first, lines[2][1], 1e-4);
		assertEquals(first, lines[3][1], 1e-4);
		assertEquals(((BarData) bars.get(1)).getClose(), lines[1][1], 1e-4);
	}
}
