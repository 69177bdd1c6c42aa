package com.quadetec.android.quadetec.ui.Candlestick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.equationscreener.ChartViewFactory;
import com.quadetec.android.quadetec.data.equationscreener.KlineQueryHelper;
import com.quadetec.android.quadetec.data.equationscreener.ScreenerDb;
import com.quadetec.android.quadetec.data.equationscreener.ScreenerMode;
import com.quadetec.android.quadetec.data.equationscreener.TrackStore;
import com.quadetec.android.quadetec.ui.Q98.menu.MenuConfig;
import com.quadetec.android.quadetec.ui.Q98.menu.MenuItemId;
import com.quadetec.android.quadetec.ui.ta.LoginScreenStart;
import com.quadetec.android.quadetec.ui.watchlist.NotifyConditionDb;
import com.quadetec.android.resources.ResourceIds2;
import com.quadetec.android.stubs.MarketData;
import com.quadetec.android.stubs.StandInServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.List;

/** The candlestick screens, from the menu of a pattern edition. */
@RunWith(RobolectricTestRunner.class)
public class CandlestickJobsTest {
	private StandInServer server;

	@After
	public void stop() {
		if (server != null) {
			server.stop();
		}
		LoginScreenStart.reset();
	}

	private Quadetec loggedIn() throws Exception {
		Quadetec main = LoginScreenStart.launch("PATTERN_TRADER_TW");
		server = LoginScreenStart.login();
		return main;
	}

	/** The typed patterns open from the menu; a pattern opens its screening result. */
	@Test
	public void typedPatternsOpenTheirResult() throws Exception {
		Quadetec main = loggedIn();
		assertTrue(MenuConfig.openItem(main, MenuItemId.Typed_candlstick));
		CandlestickActivity patterns = LoginScreenStart.next(main, CandlestickActivity.class);
		assertNotNull(patterns);
		assertEquals(12, patterns.topPageView.getCount());
		patterns.topPageView.zeroButton.performClick();
		assertEquals(100, patterns.topPageView.getItemId(0));
		patterns.topPageView.gridView.performItemClick(null, 2, 102);
		Candlestick_Result_Activity result = LoginScreenStart.next(patterns, Candlestick_Result_Activity.class);
		assertEquals(102, result.patternId);
		assertEquals(patterns.getString(KlineQueryHelper.getLabelTextId(102)),
				((TextView) result.findViewById(ResourceIds2.tv_name)).getText().toString());
		// The screening of the pattern's day formula goes to the server.
		assertTrue(server.received().toString() + " " + com.quadetec.android.quadetec.data.client.Client.isConnected()
				+ " " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(),
				LoginScreenStart.waitFor(() -> server.received().stream().anyMatch(r -> r.startsWith("Eq")), 5000));
		// The answer is shown: its count line, and each hit tracked under the pattern.
		TextView count = (TextView) result.findViewById(ResourceIds2.tv_result);
		assertTrue(LoginScreenStart.waitFor(() -> count.getText().length() > 0, 10000));
		assertEquals(result.equationResults.size(), result.idMapList.size());
	}

	/** A checked criterion comes back encoded under the caller's key. */
	@Test
	public void checkedConditionIsReturnedEncoded() {
		Intent intent = new Intent(LoginScreenStart.app(), AdvancedConditionActivity.class).putExtra("key", "adv").putExtra("code", "");
		AdvancedConditionActivity screen = Robolectric.buildActivity(AdvancedConditionActivity.class, intent).setup().get();
		ListView list = (ListView) screen.findViewById(ResourceIds2.listView1);
		View row = list.getAdapter().getView(0, null, list);
		((CheckBox) row.findViewById(ResourceIds2.checkBox1)).performClick();
		screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		assertTrue(shadowOf(screen).getResultIntent().getStringExtra("adv").startsWith("T#0_"));
	}

	/** Rule: the tab the user leaves on goes back as the page; the index tab is page 2, not the tab before it. */
	@Test
	public void indexTabIsReturnedAsItsPage() {
		Intent intent = new Intent(LoginScreenStart.app(), AdvancedConditionActivity.class).putExtra("key", "adv").putExtra("code", "").putExtra("page", 1);
		AdvancedConditionActivity screen = Robolectric.buildActivity(AdvancedConditionActivity.class, intent).setup().get();
		screen.indexButton.performClick();
		ListView list = (ListView) screen.findViewById(ResourceIds2.listView1);
		((CheckBox) list.getAdapter().getView(0, null, list).findViewById(ResourceIds2.checkBox1)).performClick();
		screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(screen.indexButton.isSelected());
		assertEquals(2, shadowOf(screen).getResultIntent().getIntExtra("page", -1));
	}

	/**
	 * A pattern of the TIMING edition's typed grid opens its tools, whose "Kline edit"
	 * button (on screen below the pager) opens its editor, which renames it and edits its
	 * flat-trend rates.
	 */
	@Test
	public void strategyEditorRenamesAndOpensFlatTrend() {
		Quadetec main = LoginScreenStart.launch("TIMING_TRADER_TW");
		assertTrue(MenuConfig.openItem(main, MenuItemId.Trend_Typed));
		com.quadetec.android.quadetec.ui.trend.Trend_Activity grid = LoginScreenStart.next(main, com.quadetec.android.quadetec.ui.trend.Trend_Activity.class);
		((android.widget.GridView) grid.findViewById(ResourceIds2.gridView1)).performItemClick(null, 1, 0);
		CandlestickToolsActivity tools = LoginScreenStart.next(grid, CandlestickToolsActivity.class);
		assertEquals(1, tools.id);
		android.view.ViewGroup content = (android.view.ViewGroup) tools.pager.getParent();
		View button = content.getChildAt(content.getChildCount() - 1);
		assertTrue(button.getHeight() > 0 && button.getBottom() <= content.getHeight());
		button.performClick();
		((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		CandlestickAllEditerActivty editor = LoginScreenStart.next(tools, CandlestickAllEditerActivty.class);
		((EditText) editor.findViewById(ResourceIds2.et_name)).setText("Mine");
		editor.findViewById(ResourceIds2.button1).performClick();
		CandleStickFlatTrendActivity flat = LoginScreenStart.next(editor, CandleStickFlatTrendActivity.class);
		flat.dayInput.setText("7");
		flat.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(flat.isFinishing());
		editor.findViewById(ResourceIds2.button2).performClick();
		ChartViewFactory store = new ChartViewFactory(LoginScreenStart.app());
		assertEquals(7, store.getValue(1, 0));
		assertEquals("Mine", store.getPatternNames(true)[1]);
		store.close();
	}

	/** A tracked hit shows under its pattern, and its row in the pattern's track list. */
	@Test
	public void trackedHitShowsInTrackList() throws Exception {
		Quadetec main = loggedIn();
		TrackStore tracks = new TrackStore(main);
		tracks.insertTrack("2330:TW", 600f, "2024/06/21", 3, 0, 0, 0);
		assertTrue(MenuConfig.openItem(main, MenuItemId.Parttern_track));
		PartternTrackActivity summary = LoginScreenStart.next(main, PartternTrackActivity.class);
		assertEquals(1, summary.visibleTracks.get(3).getTypeCounts()[0]);
		// Its count shows whole, on one line of its row.
		ShadowLooper.idleMainLooper();
		TextView count = (TextView) summary.listView.getChildAt(3).findViewById(ResourceIds2.textView1);
		assertEquals(1, count.getLineCount());
		assertTrue(count.getPaint().measureText(count.getText().toString()) <= count.getWidth());
		summary.showTrackDetail(3, 0);
		TrackListActivity list = LoginScreenStart.next(summary, TrackListActivity.class);
		assertEquals(1, list.sortedTracks.size());
		assertEquals("2330", list.sortedTracks.get(0).get("symbol"));
		assertEquals("1", ((TextView) list.findViewById(ResourceIds2.textView4)).getText().toString());
		// The header's scroller brings the row's low column on screen under its header.
		ShadowLooper.idleMainLooper();
		list.headScroll.scrollTo(1000, 0);
		View low = list.headScroll.getListView().getChildAt(0).findViewById(ResourceIds2.textView7);
		int[] rowAt = new int[2], headAt = new int[2];
		low.getLocationOnScreen(rowAt);
		list.findViewById(ResourceIds2.textView21).getLocationOnScreen(headAt);
		assertEquals(headAt[0], rowAt[0]);
		assertTrue(rowAt[0] + low.getWidth() <= list.headScroll.getRight());
	}

	/** In a trend edition: a swipe of the header scrolls each row's scroller under it. */
	@Test
	public void trendTrackListScrollsItsRows() throws Exception {
		Quadetec main = LoginScreenStart.launch("TREND_TRADER_TW");
		server = LoginScreenStart.login();
		new TrackStore(main).insertTrack("2330:TW", 600f, "2024/06/21", 101, 0, 0, 0);
		assertTrue(MenuConfig.openItem(main, MenuItemId.Trend_Line));
		PartternTrackActivity summary = LoginScreenStart.next(main, PartternTrackActivity.class);
		summary.showTrackDetail(101, 0);
		TrackListActivity list = LoginScreenStart.next(summary, TrackListActivity.class);
		ShadowLooper.idleMainLooper();
		list.headScroll.scrollTo(1000, 0);
		View row = list.headScroll.getListView().getChildAt(0);
		assertEquals(list.headScroll.getScrollX(), row.findViewById(ResourceIds2.linear_item_scroll).getScrollX());
		assertTrue(list.headScroll.getScrollX() > 0);
		// A tap on its columns still opens the hit's chart.
		((android.view.ViewGroup) row.findViewById(ResourceIds2.linear_item_scroll)).getChildAt(0).performClick();
		assertNotNull(LoginScreenStart.next(list, com.quadetec.android.quadetec.ui.fragment.FragmentTabActivity.class));
	}

	/** The end-of-day targets list the patterns that hit, of the chosen trade type. */
	@Test
	public void eodTargetsListThePatternsThatHit() throws Exception {
		Quadetec main = loggedIn();
		ScreenerDb.resetSpotlight();
		assertTrue(MenuConfig.openItem(main, MenuItemId.Pattern_EOD_New_Target));
		Eod_Target_Activity eod = LoginScreenStart.next(main, Eod_Target_Activity.class);
		CandlestickPanel panel = (CandlestickPanel) eod.getFragmentManager().findFragmentById(ResourceIds2.parentContentFrame);
		// The day's screening of the 24 patterns ends; 0050 ends on pattern 5 (three black bars engulfed).
		assertTrue(LoginScreenStart.waitFor(() -> panel.searchIndex < 0 && panel.filteredList.size() > 0, 30000));
		assertEquals(1, panel.filteredList.size());
		assertEquals(5, ((HashMap) panel.filteredList.get(0)).get("id"));
		panel.changeButton.performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(0, panel.filteredList.size());
	}

	/**
	 * The grid's "EOD Action Check" screens each watched stock with a pattern alert on
	 * its daily bars up to the last trading date, one row a stock: 0050's last bar ends on pattern 5,
	 * as the day's screening finds; before the noon close (Taipei) that date is the day before,
	 * whose bar ends on short pattern 3.
	 */
	@Test
	public void eodActionCheckScreensTheAlertedStocks() throws Exception {
		Quadetec main = loggedIn();
		PortfolioManager.portfolios.get(0).addItem("0050:TW");
		assertTrue(LoginScreenStart.waitFor(() -> com.quadetec.android.quadetec.data.stock.Commodity.cacheHolder.contains("0050:TW"), 10000));
		new NotifyConditionDb(main, "db_NotifyAndAlertCondition").updateAction("0050:TW", 1);
		LoginScreenStart.tagged(main.getWindow().getDecorView(), 6).performClick();
		Eod_Action_Activity check = LoginScreenStart.next(main, Eod_Action_Activity.class);
		assertEquals(1, check.resultAdapter.getCount());
		assertTrue(LoginScreenStart.waitFor(() -> !((String) check.resultAdapter.getItem(0)).endsWith("..."), 20000));
		List<MarketData.Bar> bars = server.data().bars("0050:TW", 'D');
		java.time.LocalDate last = bars.get(bars.size() - 1).date;
		boolean lastBarIn = com.quadetec.android.quadetec.data.format.AppUtil.packDate(last.getYear(), last.getMonthValue(), last.getDayOfMonth())
				<= ScreenerDb.getLastTradingDate();
		assertEquals("0050:TW  " + check.getString(KlineQueryHelper.getLabelTextId(lastBarIn ? 5 : 103)), check.resultAdapter.getItem(0));
	}

	/** A rate left empty applies nothing: confirming closes the rate screen as cancel does. */
	@Test
	public void emptyRateAppliesNothing() {
		Intent intent = new Intent(LoginScreenStart.app(), CandlestickRangeSetting.class).putExtra("Id", 1);
		CandlestickRangeSetting setting = Robolectric.buildActivity(CandlestickRangeSetting.class, intent).setup().get();
		setting.minInput.setText("");
		((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(setting.isFinishing());
	}

	/** A help link shows its page. */
	@Test
	public void helpPageLoadsItsAddress() {
		Intent intent = new Intent(LoginScreenStart.app(), ExplanationActivity.class).putExtra("title_bdkey", "Help")
				.putExtra("url", "http://127.0.0.1/edu/9.html");
		ExplanationActivity help = Robolectric.buildActivity(ExplanationActivity.class, intent).setup().get();
		ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
		assertEquals("http://127.0.0.1/edu/9.html", shadowOf((WebView) help.explanationView).getLastLoadedUrl());
		assertEquals("Help", help.getTitle().toString());
	}
}
