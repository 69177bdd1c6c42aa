package com.quadetec.android.quadetec.ui.chart;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.stock.Commodity;
import com.quadetec.android.quadetec.ui.fragment.FragmentTabActivity;
import com.quadetec.android.quadetec.ui.ta.TStart;
import com.quadetec.android.resources.ResourceIds2;
import com.quadetec.android.stubs.StandInServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** T9/T10: the intraday page of a watchlist symbol (the first tab) shows a ui.chart chart; so do its detail and price pages. */
@RunWith(RobolectricTestRunner.class)
public class ChartJobsTest {
	private StandInServer server;

	@After
	public void stop() {
		if (server != null) {
			server.stop();
		}
		TStart.reset();
	}

	@Test
	public void intradayTabShowsTheChart() throws Exception {
		Quadetec main = TStart.launch("PATTERN_TRADER_TW");
		server = TStart.login();
		String symbol = (String) PortfolioManager.portfolios.get(0).symbols.get(0);
		assertTrue(TStart.waitFor(() -> Commodity.cacheHolder.contains(symbol), 15000));
		PortfolioManager.selectSymbol(symbol);
		FragmentTabActivity tab = Robolectric.buildActivity(FragmentTabActivity.class,
				new Intent(main, FragmentTabActivity.class).putExtra("Location", "0:0")).setup().get();
		TStart.waitFor(() -> false, 3000);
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
		// The page asks for the session's ticks and draws them as a line inside the chart that
		// fills its price scale (the scale spans the prices, not zero to twice the price).
		ChartModel model = chart.chartView.primaryModel;
		TStart.waitFor(() -> model.tickData.getTicks().size() > 100, 10000);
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
		// The page draws (its volume strip is linked to its chart), also once the Immediate tab
		// turns the comparison on for a symbol compared with itself, and so do the detail and price
		// pages that its buttons show.
		draw(tab);
		tab.findViewById(ResourceIds2.immediate).performClick();
		TStart.waitFor(() -> false, 500);
		draw(tab);
		tab.findViewById(ResourceIds2.detail).performClick();
		TStart.waitFor(() -> false, 500);
		draw(tab);
		assertTrue(shows(tab, RealtimeFragment.class));
		tab.findViewById(ResourceIds2.price).performClick();
		TStart.waitFor(() -> false, 500);
		draw(tab);
		assertTrue(shows(tab, TrendChartFragment.class));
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

	/** Lays out and draws the screen as the device would. */
	private static void draw(FragmentTabActivity tab) {
		View root = tab.getWindow().getDecorView();
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		root.draw(new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)));
	}
}
