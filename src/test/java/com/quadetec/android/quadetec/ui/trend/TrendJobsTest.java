package com.quadetec.android.quadetec.ui.trend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.client.Client;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.equationscreener.ScreenerDb;
import com.quadetec.android.quadetec.data.equationscreener.ScreenerMode;
import com.quadetec.android.quadetec.data.trend.TrendDataStore;
import com.quadetec.android.quadetec.ui.Q98.menu.MenuConfig;
import com.quadetec.android.quadetec.ui.Q98.menu.MenuItemId;
import com.quadetec.android.quadetec.ui.Candlestick.AdvancedConditionActivity;
import com.quadetec.android.quadetec.ui.Candlestick.PartternTrackActivity;
import com.quadetec.android.quadetec.ui.Candlestick.TrendSearchCriterion;
import com.quadetec.android.quadetec.ui.fragment.FragmentTabActivity;
import com.quadetec.android.quadetec.data.format.AppSettings;
import com.quadetec.android.quadetec.ui.ta.ChartActionPanel;
import com.quadetec.android.quadetec.ui.ta.LoginScreenStart;
import com.quadetec.android.resources.ResourceIds2;
import com.quadetec.android.resources.StringIds;
import com.quadetec.android.stubs.StandInServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;

/** The trend screens, from the menu of the trend edition. */
@RunWith(RobolectricTestRunner.class)
public class TrendJobsTest {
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

	private Quadetec loggedIn() throws Exception {
		Quadetec main = LoginScreenStart.launch("TREND_TRADER_TW");
		// eod.db stays open across the tests of this class: start from the default counts.
		ScreenerDb.resetSpotlight();
		server = LoginScreenStart.login();
		return main;
	}

	/** Taps an item of the trend home menu, the main screen's second page, as a user does. */
	private static void openFromHome(Quadetec main, MenuItemId item) {
		((ViewPager) main.findViewById(ResourceIds2.pager)).setCurrentItem(1);
		GridView grid = (GridView) main.findViewById(ResourceIds2.q98_grid_view);
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			if (grid.getAdapter().getItem(i) == item) {
				grid.performItemClick(null, i, i);
				return;
			}
		}
		throw new AssertionError(item + " is not on the home page");
	}

	private static int count(int spotlightId) {
		for (Object row : ScreenerDb.getSpotlightList(ScreenerMode.TREN)) {
			if ((Integer) ((HashMap) row).get("id") == spotlightId && (Integer) ((HashMap) row).get("type") == 0) {
				return (Integer) ((HashMap) row).get("tol");
			}
		}
		return -1;
	}

	/**
	 * The typed trends take their counts from the server's EOD answer; a trend
	 * lists the stocks the formula screen finds (as many as the count), a row opens the chart
	 * and the "+" icon adds the stock to a watchlist.
	 */
	@Test
	public void typedTrendListsTheStocksItCounts() throws Exception {
		Quadetec main = loggedIn();
		assertTrue(MenuConfig.openItem(main, MenuItemId.Trend_Typed));
		Trend_Activity trends = LoginScreenStart.next(main, Trend_Activity.class);
		// The counts are stored one by one off the main thread: wait until all twelve carry the date.
		assertTrue(LoginScreenStart.waitFor(() -> ScreenerDb.isSpotlightReady(ScreenerDb.getLastTradingDate()), 20000));
		// The short tab's second module shows spotlight id 6 (the grid order 8,6,10,11,9,7).
		int expected = count(6);
		assertTrue(expected > 0);
		trends.gridView.performItemClick(null, 1, 1);
		Trend_List_activity list = LoginScreenStart.next(trends, Trend_List_activity.class);
		// The hits are listed off the main thread just before the screen shows their count: wait for the count.
		assertTrue(LoginScreenStart.waitFor(() -> String.valueOf(expected).equals(list.countText.getText().toString()), 20000));
		assertTrue(server.received().contains("EqForMonth/9"));
		assertEquals(expected, list.resultItems.size());

		// A hit in no watchlist opens its chart too.
		int row = 0;
		while (PortfolioManager.countPortfoliosContaining(list.resultItems.get(row).getStock().getFullCode()) > 0) {
			row++;
		}
		list.stockList.performItemClick(null, row, row);
		Intent chart = shadowOf(list).getNextStartedActivity();
		assertEquals(FragmentTabActivity.class.getName(), chart.getComponent().getClassName());
		assertEquals(list.resultItems.get(row).getStock().getFullCode(), chart.getStringExtra("Id"));
		// The stock screen opens on the hit, in its trend-line mode.
		FragmentTabActivity stockScreen = Robolectric.buildActivity(FragmentTabActivity.class, chart).setup().get();
		assertFalse(stockScreen.isFinishing());
		assertEquals(chart.getStringExtra("Id"), PortfolioManager.getSelectedSymbol());
		// Its chart draws the hit's daily bars.
		ChartActionPanel[] panel = new ChartActionPanel[1];
		assertTrue(LoginScreenStart.waitFor(() -> {
			for (android.app.Fragment f : stockScreen.getFragmentManager().getFragments()) {
				if (f instanceof ChartActionPanel) {
					panel[0] = (ChartActionPanel) f;
				}
			}
			return panel[0] != null && panel[0].getBars().size() > 100;
		}, 20000));

		// the hits are tracked under the short trend 1 (track id 101): its daily cell on the
		// trend lines screen counts them.
		assertTrue(MenuConfig.openItem(main, MenuItemId.Trend_Line));
		PartternTrackActivity tracks = LoginScreenStart.next(main, PartternTrackActivity.class);
		ListView cells = (ListView) tracks.findViewById(ResourceIds2.listView1);
		TextView daily = (TextView) cells.getAdapter().getView(7, null, cells).findViewById(ResourceIds2.textView1);
		assertTrue(daily.getText().toString().startsWith(expected + " "));

		for (int i = 0; i < list.resultItems.size(); i++) {
			View icon = list.stockList.getAdapter().getView(i, null, list.stockList).findViewById(ResourceIds2.imageView9);
			if (icon.hasOnClickListeners()) {
				String key = list.resultItems.get(i).getStock().getFullCode();
				assertFalse(PortfolioManager.portfolios.get(0).symbols.contains(key));
				icon.performClick();
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
				assertTrue(LoginScreenStart.waitFor(() -> PortfolioManager.portfolios.get(0).symbols.contains(key), 20000));
				PortfolioManager.portfolios.get(0).removeItem(key);
				return;
			}
		}
		throw new AssertionError("every hit is in the portfolio already");
	}

	/** Rule: a full portfolio refuses the add with a toast and opens no watchlist choice. */
	@Test
	public void fullPortfolioRefusesTheAdd() throws Exception {
		Quadetec main = loggedIn();
		Intent intent = new Intent(main, Trend_List_activity.class).putExtra("id", 1)
				.putExtra("type", TrendModuleDirection.SHORT.ordinal()).putExtra("fun", TrendDisplayMode.TYPED.ordinal()).putExtra("mode", 1);
		Trend_List_activity.currentPeriod = 1;
		Trend_List_activity list = Robolectric.buildActivity(Trend_List_activity.class, intent).setup().get();
		assertTrue(LoginScreenStart.waitFor(() -> list.resultItems.size() > 0 && !list.progressDialog.isShowing(), 20000));
		AppSettings.getInstance().setMaxPortfolioItems(PortfolioManager.getItemCount());
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		for (int i = 0; i < list.resultItems.size(); i++) {
			View icon = list.stockList.getAdapter().getView(i, null, list.stockList).findViewById(ResourceIds2.imageView9);
			icon.performClick();
		}
		assertTrue(ShadowToast.showedToast(list.getString(StringIds.portfolioitem_full)));
		assertEquals(before, ShadowAlertDialog.getLatestAlertDialog());
	}

	/**
	 * A trend's Search opens its advanced criteria; a P/E range picked there is and-ed
	 * into the trend's formula, so the list keeps the hits whose P/E (the close over the EPS of the
	 * last four quarters) lies in it: 2330's, which its quote reads as 20.50, and no hit without earnings.
	 */
	@Test
	public void advancedCriteriaNarrowTheList() throws Exception {
		Quadetec main = loggedIn();
		assertTrue(MenuConfig.openItem(main, MenuItemId.Trend_Typed));
		Trend_Activity trends = LoginScreenStart.next(main, Trend_Activity.class);
		assertTrue(LoginScreenStart.waitFor(() -> ScreenerDb.isSpotlightReady(ScreenerDb.getLastTradingDate()), 20000));
		trends.gridView.performItemClick(null, 1, 1);
		Trend_List_activity list = LoginScreenStart.next(trends, Trend_List_activity.class);
		assertTrue(LoginScreenStart.waitFor(() -> list.resultItems.size() > 0 && !list.progressDialog.isShowing(), 20000));
		List<String> before = new java.util.ArrayList<>(list.getStockCodes());
		assertTrue(before.toString(), before.contains("2330:TW") && before.size() > 1);
		list.adSettingButton.performClick();
		Intent picked = pickPriceEarnings(list);
		long screens = server.received().stream().filter(r -> r.startsWith("EqForMonth")).count();
		list.onActivityResult(9999, android.app.Activity.RESULT_OK, picked);
		assertTrue(LoginScreenStart.waitFor(() -> server.received().stream().filter(r -> r.startsWith("EqForMonth")).count() > screens
				&& list.getStockCodes().equals(List.of("2330:TW")) && !list.progressDialog.isShowing(), 20000));
	}

	/**
	 * On the advanced criteria that from opened, checks P/E and drags its upper thumb down
	 * until the range reads 10 to 25, then goes back; the criteria the screen returns.
	 */
	private static Intent pickPriceEarnings(android.app.Activity from) throws Exception {
		AdvancedConditionActivity screen = LoginScreenStart.next(from, AdvancedConditionActivity.class);
		ShadowLooper.idleMainLooper();
		View pe = ((ListView) screen.findViewById(ResourceIds2.listView1)).getChildAt(TrendSearchCriterion.PE.ordinal());
		((CheckBox) pe.findViewById(ResourceIds2.checkBox1)).performClick();
		View bar = ((ViewGroup) pe.findViewById(ResourceIds2.LinearLayout1)).getChildAt(0);
		TextView range = (TextView) pe.findViewById(ResourceIds2.value);
		float x = bar.getWidth() - 1;
		bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 10, 0));
		while (!range.getText().toString().equals("10\uff5e25") && x > 0) {
			bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, --x, 10, 0));
		}
		bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 10, 0));
		screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(android.app.Activity.RESULT_OK, shadowOf(screen).getResultCode());
		return shadowOf(screen).getResultIntent();
	}

	/** Rule: a checked criterion that has no range, as the advanced screen returns it ("T#33"), is listed under its label. */
	@Test
	public void rangelessCriterionIsListed() {
		android.content.Context context = org.robolectric.RuntimeEnvironment.getApplication();
		List items = com.quadetec.android.quadetec.data.trend.TrendCriteriaBuilder.parseCriteria(context, new java.util.ArrayList(), 0, 0, 0,
				"T#" + TrendSearchCriterion.Top500Volatility.ordinal());
		assertEquals(TrendSearchCriterion.Top500Volatility.getLabel(context),
				((com.quadetec.android.quadetec.data.trend.TrendResultItem) items.get(0)).getText());
	}

	/** Rule: logged out, the trend screen only tells so and asks the server nothing. */
	@Test
	public void loggedOutTrendsSearchNothing() throws Exception {
		Quadetec main = loggedIn();
		Client.clearSession();
		assertFalse(Client.isLoggedIn());
		assertTrue(MenuConfig.openItem(main, MenuItemId.Trend_Typed));
		assertNotNull(LoginScreenStart.next(main, Trend_Activity.class));
		LoginScreenStart.waitFor(() -> false, 500);
		assertFalse(server.received().contains("EOD/2"));
		assertTrue(ShadowToast.showedToast(main.getString(StringIds.login_failure_error)));
	}

	/**
	 * The new-target counts of the six long and six short trends come from the server and are
	 * dated; each tab lists its six trends under its own names, and a trend with new targets lists
	 * its stocks. The typed trends opened after them: the trend grid searches and keeps its own counts, apart from these.
	 */
	@Test
	public void newTargetCountsFillBothTabs() throws Exception {
		Quadetec main = loggedIn();
		openFromHome(main, MenuItemId.Trend_EOD_New_Target);
		TrendEodTargetActivity targets = LoginScreenStart.next(main, TrendEodTargetActivity.class);
		// The answer's handler closes the dialog once every count is stored.
		assertTrue(LoginScreenStart.waitFor(() -> server.received().contains("EOD/2") && !targets.progressDialog.isShowing(), 20000));
		assertEquals(ScreenerDb.getLastTradingDate(), ScreenerDb.getSpotlightValue(ScreenerMode.TREN, 1));
		assertEquals(ScreenerDb.getSpotlightList(ScreenerMode.TREN), targets.allItems);
		assertEquals(6, targets.filteredItems.size());
		targets.shortButton.performClick();
		assertEquals(6, targets.filteredItems.size());
		int found = -1;
		for (int i = 0; i < 6; i++) {
			HashMap row = (HashMap) targets.filteredItems.get(i);
			assertEquals(6 + i, row.get("id"));
			if ((Integer) row.get("tol") > 0) {
				found = i;
			}
		}
		assertTrue(found >= 0);
		View shown = targets.list.getAdapter().getView(found, null, targets.list);
		assertEquals(targets.getString(com.quadetec.android.q98.Q98StringIds.trend_short_0 + found),
				((TextView) shown.findViewById(ResourceIds2.tv_name)).getText().toString());

		List<Object> newTargets = new java.util.ArrayList<>(targets.filteredItems);
		assertTrue(MenuConfig.openItem(main, MenuItemId.Trend_Typed));
		LoginScreenStart.next(main, Trend_Activity.class);
		assertTrue(LoginScreenStart.waitFor(() -> ScreenerDb.isSpotlightReady(ScreenerDb.getLastTradingDate()), 20000));
		assertEquals(2, server.received().stream().filter("EOD/2"::equals).count());
		targets.rebuildList();
		assertEquals(newTargets, targets.filteredItems);
		targets.list.performItemClick(null, found, found);
		Trend_List_activity list = LoginScreenStart.next(targets, Trend_List_activity.class);
		assertEquals(TrendModuleDirection.SHORT, list.trendType);
		assertEquals(found, list.trendId);
		assertTrue(LoginScreenStart.waitFor(() -> list.resultItems.size() > 0, 20000));

		// the advanced criteria's P/E range is and-ed into the new targets' screen: of the
		// row's two new targets, 2330 (P/E 20.50) is counted and 2317, which has no earnings, is not.
		assertEquals(2, ((HashMap) targets.filteredItems.get(found)).get("tol"));
		targets.screenerButton.performClick();
		targets.onActivityResult(9999, android.app.Activity.RESULT_OK, pickPriceEarnings(targets));
		int row = found;
		assertTrue(LoginScreenStart.waitFor(() -> server.received().stream().filter("EOD/2"::equals).count() == 3
				&& !targets.progressDialog.isShowing() && Integer.valueOf(1).equals(((HashMap) targets.filteredItems.get(row)).get("tol")), 20000));
	}

	/**
	 * The action check, from the trend home menu, screens the portfolio stocks that carry
	 * a trend alert on their daily bars and shows the trend states they are in: 2317, which the
	 * short trend 1 screen lists (both trend lines rising over 30 degrees on its last 60 bars),
	 * shows that state.
	 */
	@Test
	public void actionCheckShowsTheTrendStates() throws Exception {
		Quadetec main = loggedIn();
		// Held, not just cached (the first test's hit chart caches it): a held alerted stock's states
		// are screened before the list shows, an unheld one's after it.
		PortfolioManager.portfolios.get(0).addItem("2317:TW");
		assertTrue(LoginScreenStart.waitFor(() -> PortfolioManager.itemCache.get("2317:TW") != null, 20000));
		ScreenerDb.setAlertType("2317:TW", ScreenerMode.TREN, 3);
		openFromHome(main, MenuItemId.Trend_EOD_Action_Check);
		TrendEodActionActivity check = LoginScreenStart.next(main, TrendEodActionActivity.class);
		assertTrue(LoginScreenStart.waitFor(() -> !check.items.isEmpty() && !check.progressDialog.isShowing(), 20000));
		TrendItem item = (TrendItem) check.visibleItems.get(0);
		assertEquals("2317:TW", item.getCode());
		assertTrue(item.getValues().toString(), item.getValues().contains("typed_short_1"));
		// A later test's trend list must still hold a hit to add.
		PortfolioManager.portfolios.get(0).removeItem("2317:TW");
	}

	/** A DIY channel drawn and saved from the list's placeholder is then screened. */
	@Test
	public void diyChannelIsSavedAndScreened() throws Exception {
		Quadetec main = loggedIn();
		assertTrue(MenuConfig.openItem(main, MenuItemId.Trend_DIY));
		Trend_Activity diy = LoginScreenStart.next(main, Trend_Activity.class);
		diy.gridView.performItemClick(null, 0, 0);
		Trend_List_activity list = LoginScreenStart.next(diy, Trend_List_activity.class);
		assertTrue(TrendDataStore.loadModuleSettings(0, 0).isEmpty());
		list.trendIcon.performClick();
		DIY_Trend_Acivity edit = LoginScreenStart.next(list, DIY_Trend_Acivity.class);
		edit.seekBar.setProgress(30);
		edit.settingButton.performClick();
		assertTrue(edit.isFinishing());
		assertEquals(30, TrendDataStore.loadModuleSettings(0, 0).getPeriodCount());
		list.onPause();
		list.onResume();
		assertTrue(LoginScreenStart.waitFor(() -> server.received().contains("EqForMonth/9"), 20000));
		// The drawn channel and its count leave the screen's room to the period tabs and the hits.
		assertTrue(list.stockList.getHeight() > 0);
	}

	/** An indicator's long and short options are picked in its dialog and counted on its button. */
	@Test
	public void trendSettingPicksIndicatorOptions() {
		Trend_Setting_Activity setting = Robolectric.buildActivity(Trend_Setting_Activity.class).setup().get();
		setting.spinnerButtons[6].performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals(setting.getResources().getStringArray(com.quadetec.android.resources.ResourceIds.KD_long).length
				+ setting.getResources().getStringArray(com.quadetec.android.resources.ResourceIds.KD_short).length,
				setting.listView.getAdapter().getCount());
		setting.listView.performItemClick(null, 1, 1);
		assertEquals(List.of("6#0#1"), setting.selectedItems);
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("Screener (1)", setting.spinnerButtons[6].getText().toString());
		// The pick is kept: the screen opened again shows it.
		setting.onPause();
		Trend_Setting_Activity again = Robolectric.buildActivity(Trend_Setting_Activity.class).setup().get();
		assertEquals(List.of("6#0#1"), again.selectedItems);
		assertEquals("Screener (1)", again.spinnerButtons[6].getText().toString());
	}
}
