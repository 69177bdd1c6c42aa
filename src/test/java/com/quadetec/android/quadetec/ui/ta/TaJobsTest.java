package com.quadetec.android.quadetec.ui.ta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.cache.Period;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.stock.Commodity;
import com.quadetec.android.quadetec.ui.fragment.FragmentTabActivity;
import com.quadetec.android.resources.ResourceIds2;
import com.quadetec.android.stubs.StandInServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** T1, T4 and T7: the TA chart tab of a watchlist symbol, its favourite mark, and the indicator periods it reads. */
@RunWith(RobolectricTestRunner.class)
public class TaJobsTest {
	private StandInServer server;

	@After
	public void stop() {
		if (server != null) {
			server.stop();
		}
		TStart.reset();
	}

	/** T1: the chart tab shows the symbol's daily bars from the server, and weekly bars after the week button. */
	@Test
	public void chartTabShowsDailyThenWeeklyBars() throws Exception {
		Quadetec main = TStart.launch("PATTERN_TRADER_TW");
		server = TStart.login();
		String symbol = (String) PortfolioManager.portfolios.get(0).symbols.get(0);
		assertTrue(TStart.waitFor(() -> Commodity.cacheHolder.contains(symbol), 15000));
		PortfolioManager.selectSymbol(symbol);
		FragmentTabActivity tab = Robolectric.buildActivity(FragmentTabActivity.class,
				new Intent(main, FragmentTabActivity.class).putExtra("Location", "1:0")).setup().get();
		ChartActionPanel chart = null;
		for (Fragment f : tab.getFragmentManager().getFragments()) {
			if (f instanceof ChartActionPanel) {
				chart = (ChartActionPanel) f;
			}
		}
		assertNotNull(chart);
		assertTrue(TStart.waitFor(() -> ChartActionPanel.mainChart.getLinesSize() > 100, 15000));
		int daily = ChartActionPanel.mainChart.getLinesSize();
		assertEquals(daily, chart.getBars().size());
		// T4: the grey heart marks the symbol a favourite with its last close.
		chart.addFavButton.performClick();
		assertTrue(chart.isFavorite(chart.currentStock.getCode()));
		assertEquals(View.VISIBLE, chart.clearFavButton.getVisibility());
		chart.weekChartButton.performClick();
		assertTrue(TStart.waitFor(() -> ChartActionPanel.mainChart.getLinesSize() > 0
				&& ChartActionPanel.mainChart.getLinesSize() < 40, 15000));
		assertEquals(Period.WEEKLY, chart.getPeriod());
	}

	/** The chart tab of the first watchlist symbol, once its daily bars are drawn. */
	private ChartActionPanel openChart() throws Exception {
		Quadetec main = TStart.launch("PATTERN_TRADER_TW");
		server = TStart.login();
		String symbol = (String) PortfolioManager.portfolios.get(0).symbols.get(0);
		assertTrue(TStart.waitFor(() -> Commodity.cacheHolder.contains(symbol), 15000));
		PortfolioManager.selectSymbol(symbol);
		FragmentTabActivity tab = Robolectric.buildActivity(FragmentTabActivity.class,
				new Intent(main, FragmentTabActivity.class).putExtra("Location", "1:0")).setup().get();
		ChartActionPanel chart = null;
		for (Fragment f : tab.getFragmentManager().getFragments()) {
			if (f instanceof ChartActionPanel) {
				chart = (ChartActionPanel) f;
			}
		}
		assertNotNull(chart);
		assertTrue(TStart.waitFor(() -> ChartActionPanel.mainChart.getLinesSize() > 100, 15000));
		return chart;
	}

	private static void touch(View view, int action, float x, float y) {
		MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	/** The first view of type under root, or null. */
	private static <V extends View> V find(View root, Class<V> type) {
		if (type.isInstance(root)) {
			return type.cast(root);
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				V found = find(((ViewGroup) root).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** T2: the paint button and the analysis menu's trend-line tool draw a line; the eraser removes it. */
	@Test
	public void trendLineIsDrawnAndErased() throws Exception {
		ChartActionPanel chart = openChart();
		trendlinechart lines = ChartActionPanel.trendLineChart;
		ChartActionPanel.eraserButtonTrend.performClick();
		ExpandableListView menu = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ExpandableListView.class);
		assertNotNull(menu);
		menu.expandGroup(0);
		menu.performItemClick(null, menu.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 2)), 0);
		assertEquals(DrawingToolType.Parallel_Line, ChartActionPanel.drawTool);
		touch(lines, MotionEvent.ACTION_DOWN, 20, 40);
		touch(lines, MotionEvent.ACTION_MOVE, 100, 80);
		touch(lines, MotionEvent.ACTION_UP, 100, 80);
		assertEquals(1, lines.lines.size());
		assertEquals(DrawingToolType.Parallel_Line, lines.lines.get(0).getSource());
		// The eraser's first option deletes the line that is touched, once confirmed.
		ChartActionPanel.actionImageButton.performClick();
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
		assertTrue(trendlinechart.deleteMode);
		TrendLine line = lines.lines.get(0);
		float x = (lines.xForIndex(line.row) + lines.xForIndex(line.column)) / 2;
		float y = (lines.computeIntercept(line.row, line.value1) + lines.computeIntercept(line.column, line.value2)) / 2;
		touch(lines, MotionEvent.ACTION_DOWN, x, y);
		touch(lines, MotionEvent.ACTION_UP, x, y);
		ShadowLooper.idleMainLooper();
		System.err.println("TT " + x + "," + y + " " + line.row + "-" + line.column + " " + line.value1 + "-" + line.value2 + " " + ShadowDialog.getLatestDialog() + " " + trendlinechart.selectedLine + " " + lines.getHeight()+ " " + ChartActionPanel.mainChart.maxPrice + " " + ChartActionPanel.mainChart.minPrice);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals(0, lines.lines.size());
	}

	/** T7: an edited daily period is kept for the indicator and in its file. */
	@Test
	public void editedDailyPeriodIsSaved() throws Exception {
		TrendParametersActivity screen = Robolectric.buildActivity(TrendParametersActivity.class).setup().get();
		ListView list = (ListView) screen.findViewById(ResourceIds2.list);
		assertTrue(TStart.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0, 10000));
		View row = list.getAdapter().getView(0, null, list);
		row.findViewById(ResourceIds2.daily_params).performClick();
		TaIndicator indicator = TrendParametersActivity.selectedParameter;
		assertNotNull(screen.termIds + " / " + TaIndicator.getLabel(TaIndicator.MA1), indicator);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		((android.widget.EditText) dialog.findViewById(ResourceIds2.daily_edit)).setText("7");
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		org.robolectric.shadows.ShadowLooper.idleMainLooper();
		assertEquals(7, indicator.getPeriod(Period.DAILY));
		TaIndicator.loadAllFromFile(screen);
		assertEquals(7, indicator.getPeriod(Period.DAILY));
	}
}
