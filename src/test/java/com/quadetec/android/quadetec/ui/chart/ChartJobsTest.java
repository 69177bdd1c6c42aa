package com.quadetec.android.quadetec.ui.chart;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.content.Intent;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.stock.Commodity;
import com.quadetec.android.quadetec.ui.fragment.FragmentTabActivity;
import com.quadetec.android.quadetec.ui.ta.TStart;
import com.quadetec.android.stubs.StandInServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** T9/T10: the intraday page of a watchlist symbol (the first tab) shows a ui.chart chart. */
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
	}
}
