package com.quadetec.android.quadetec.ui.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.client.RequestSender;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.stock.Commodity;
import com.quadetec.android.quadetec.data.stock.CommodityQueryRequest;
import com.quadetec.android.quadetec.ui.fragment.FragmentTabActivity;
import com.quadetec.android.quadetec.ui.ta.LoginScreenStart;
import com.quadetec.android.resources.ResourceIds2;
import com.quadetec.android.stubs.StandInServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The intraday page of a watchlist symbol (the Immediate tab) shows a ui.chart chart, with the index compared; so do its detail and price pages. */
@RunWith(RobolectricTestRunner.class)
public class ChartJobsTest {
	private StandInServer server;

	@After
	public void stop() {
		if (server != null) {
			server.stop();
		}
		LoginScreenStart.reset();
	}

	@Test
	public void intradayTabShowsTheChart() throws Exception {
		FragmentTabActivity tab = open("TREND_TRADER_TW", "2330:TW");
		tab.findViewById(ResourceIds2.technology).performClick(); // the trend row's Immediate
		LoginScreenStart.waitFor(() -> false, 500);
		ChartOverlay chart = chartOf(tab);
		// The page asks for the session's ticks and draws them as a line inside the chart that
		// fills its price scale (the scale spans the prices, not zero to twice the price).
		ChartModel model = chart.chartView.primaryModel;
		LoginScreenStart.waitFor(() -> model.tickData.getTicks().size() > 100, 10000);
		draw(tab);
		float top = Float.MAX_VALUE, bottom = 0;
		for (DealRecord deal : model.dealMap.values()) {
			top = Math.min(top, deal.yPos);
			bottom = Math.max(bottom, deal.yPos);
		}
		assertTrue(model.dealMap.size() + " points to x " + model.dealMap.lastKey() + ", y " + top + ".." + bottom,
				bottom - top > chart.chartView.chartRect.height() / 4
				&& model.dealMap.lastKey() <= chart.chartView.chartRect.right);
		// A touch on a point of the line shows its quote panel, titled with the point's time.
		int x = model.dealMap.headMap(model.dealMap.lastKey()).lastKey();
		int time = model.dealMap.get(x).time;
		MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x - 10, 100, 0);
		MotionEvent move = MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, 100, 0);
		chart.touchLayer.dispatchTouchEvent(down);
		chart.touchLayer.dispatchTouchEvent(move);
		List<String> texts = new ArrayList<>();
		chart.touchLayer.draw(new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)) {
			@Override
			public void drawText(String text, float left, float top, Paint paint) {
				texts.add(text);
			}
		});
		assertTrue(texts.toString(), texts.contains(time / 60 + ":" + String.format("%02d", time % 60)));
		// The compare button, which stands in its row at the phone's width beside CDP and AVL, turns
		// the comparison on: the index's ticks of the day load and draw as a second line.
		View row = tab.findViewById(ResourceIds2.tred_tableRow3);
		for (int id : new int[] {ResourceIds2.trend_tred_compard, ResourceIds2.trend_cdp, ResourceIds2.trend_AVL}) {
			View button = tab.findViewById(id);
			assertTrue(button.getLeft() + ".." + button.getRight() + " of " + row.getWidth(),
					button.isShown() && button.getWidth() > 0 && button.getRight() <= row.getWidth());
		}
		compares(tab, chart, ResourceIds2.trend_tred_compard);
		// The detail and price pages that its buttons show draw too.
		tab.findViewById(ResourceIds2.trend_detail).performClick();
		LoginScreenStart.waitFor(() -> false, 500);
		draw(tab);
		assertTrue(shows(tab, RealtimeFragment.class));
		tab.findViewById(ResourceIds2.trend_price).performClick();
		LoginScreenStart.waitFor(() -> false, 500);
		draw(tab);
		assertTrue(shows(tab, TrendChartFragment.class));
	}

	/**
	 * In the pattern edition: the plain row holds more buttons than the phone's width and
	 * scrolls sideways; a drag along it brings compare on screen, which compares with the index.
	 * The screen opens on Immediate ("0:0", as a broker page's warrant row opens it) with its
	 * chart set up as a tap on Immediate sets it, so compare needs no tap on Immediate first.
	 */
	@Test
	public void patternEditionReachesCompareInItsRow() throws Exception {
		FragmentTabActivity tab = open("PATTERN_TRADER_TW", "2330:TW");
		ChartOverlay chart = chartOf(tab);
		draw(tab);
		View row = (View) tab.findViewById(ResourceIds2.tred_tableRow1).getParent();
		row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 20, 0));
		row.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_MOVE, 200, 20, 0));
		row.dispatchTouchEvent(MotionEvent.obtain(0, 200, MotionEvent.ACTION_MOVE, 50, 20, 0));
		row.dispatchTouchEvent(MotionEvent.obtain(0, 900, MotionEvent.ACTION_MOVE, 50, 20, 0)); // held: no fling
		row.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, 50, 20, 0));
		View compare = tab.findViewById(ResourceIds2.tred_compard);
		Rect shown = new Rect();
		assertTrue(shown + " of " + compare.getWidth(), compare.getGlobalVisibleRect(shown) && shown.width() == compare.getWidth());
		compares(tab, chart, ResourceIds2.tred_compard);
	}

	/**
	 * In a US edition: the Immediate page of a US stock, found by the search, opens on its day's
	 * line (the index's ticks are asked only once compared), and compare draws the market's index
	 * ^DJI, which the bundled US store knows, as the second line.
	 */
	@Test
	public void usEditionComparesWithItsMarketsIndex() throws Exception {
		FragmentTabActivity tab = open("PATTERN_TRADER_US", "AAPL:US");
		ChartOverlay chart = chartOf(tab);
		assertTrue(LoginScreenStart.waitFor(() -> chart.chartView.primaryModel.tickData.getTicks().size() > 100, 10000));
		compares(tab, chart, ResourceIds2.tred_compard);
		assertEquals("^DJI:US", chart.chartView.secondaryModel.getSymbol());
		// compared no more, beside the Taiwan index, as the next test's Taiwan process would be (static state)
		tab.findViewById(ResourceIds2.tred_compard).performClick();
		PortfolioManager.setPendingSymbol("^tse01:TW", false);
		PortfolioManager.setSlotSymbol(0, "^tse01:TW");
	}

	/** The quote tab of symbol (beside its market's index, which its page compares it with) in edition. */
	private FragmentTabActivity open(String edition, String symbol) throws Exception {
		Quadetec main = LoginScreenStart.launch(edition);
		server = LoginScreenStart.login();
		if (Quadetec.isUsMarket()) {
			// Found by the search, as the selector and the watch list's add find it: the index is known
			// from the bundled US store alone, as the Taiwan store knows ^tse01.
			RequestSender.sendRequestDefault(new CommodityQueryRequest(), new Object[] {symbol.split(":")[0], 1});
			// The compared symbol of a US process, as the stock screen first sets it (its default is
			// fixed when PortfolioManager loads, which an earlier test of this JVM may have done in a TW edition).
			PortfolioManager.setPendingSymbol("^DJI:US", false);
			PortfolioManager.setSlotSymbol(0, "^DJI:US");
		}
		assertTrue(LoginScreenStart.waitFor(() -> Commodity.cacheHolder.contains(symbol), 15000));
		PortfolioManager.loadSymbol(symbol, true);
		PortfolioManager.selectSymbol(symbol);
		FragmentTabActivity tab = Robolectric.buildActivity(FragmentTabActivity.class,
				new Intent(main, FragmentTabActivity.class).putExtra("Location", "0:0")).setup().get();
		LoginScreenStart.waitFor(() -> false, 3000);
		return tab;
	}

	/** The intraday page that the tab shows. */
	private ChartOverlay chartOf(FragmentTabActivity tab) {
		ChartOverlay chart = null;
		StringBuilder shown = new StringBuilder();
		for (Fragment f : tab.getFragmentManager().getFragments()) {
			shown.append(f.getClass().getSimpleName()).append(' ');
			if (f instanceof ChartOverlay) {
				chart = (ChartOverlay) f;
			}
		}
		assertNotNull(shown + " " + server.received(), chart);
		assertTrue(chart.isAdded() && chart.getView() != null);
		return chart;
	}

	/** The compare button turns the comparison on: the index's ticks of the day load and draw as a second line. */
	private static void compares(FragmentTabActivity tab, ChartOverlay chart, int button) throws Exception {
		tab.findViewById(button).performClick();
		ChartView chartView = chart.chartView;
		assertTrue(LoginScreenStart.waitFor(() -> chartView.secondaryModel.tickData.getTicks().size() > 100, 10000));
		draw(tab);
		ChartModel compared = chartView.secondaryModel;
		assertTrue(compared.getSymbol() + " " + compared.dealMap.size(), compared.dealMap.size() > 100);
	}

	/** Whether a page of exactly type is shown. */
	private static boolean shows(FragmentTabActivity tab, Class<?> type) {
		for (Fragment f : tab.getFragmentManager().getFragments()) {
			if (f.getClass() == type && f.isVisible()) {
				return true;
			}
		}
		return false;
	}

	/** Lays out and draws the screen as the device would, at its size. */
	private static void draw(FragmentTabActivity tab) {
		View root = tab.getWindow().getDecorView();
		int width = tab.getResources().getDisplayMetrics().widthPixels, height = tab.getResources().getDisplayMetrics().heightPixels;
		root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, width, height);
		root.draw(new Canvas(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)));
	}
}
