package com.quadetec.android.quadetec.ui.ta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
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

/** T1 and T7: the TA chart tab of a watchlist symbol, and the indicator periods it reads. */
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
		chart.weekChartButton.performClick();
		assertTrue(TStart.waitFor(() -> ChartActionPanel.mainChart.getLinesSize() > 0
				&& ChartActionPanel.mainChart.getLinesSize() < 40, 15000));
		assertEquals(Period.WEEKLY, chart.getPeriod());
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
