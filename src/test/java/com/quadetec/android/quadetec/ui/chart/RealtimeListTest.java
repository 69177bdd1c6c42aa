package com.quadetec.android.quadetec.ui.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.stock.Commodity;
import com.quadetec.android.quadetec.data.tick.TickView;
import com.quadetec.android.quadetec.ui.fragment.FragmentTabActivity;
import com.quadetec.android.quadetec.ui.ta.TStart;
import com.quadetec.android.resources.ResourceIds2;
import com.quadetec.android.stubs.MarketData;
import com.quadetec.android.stubs.StandInServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** T8: in a streaming edition (Q98_A) the first tab of a stock is the tick list of its trades. */
@RunWith(RobolectricTestRunner.class)
public class RealtimeListTest {
	private StandInServer server;

	@After
	public void stop() {
		if (server != null) {
			server.stop();
		}
		TStart.reset();
	}

	@Test
	public void tickListShowsTheDaysTicks() throws Exception {
		Quadetec main = TStart.launch("Q98_A");
		server = TStart.login();
		String symbol = "2330:TW";
		assertTrue(PortfolioManager.containsInAnyPortfolio(symbol));
		assertTrue(TStart.waitFor(() -> Commodity.cacheHolder.contains(symbol), 15000));
		PortfolioManager.selectSymbol(symbol);
		FragmentTabActivity tab = Robolectric.buildActivity(FragmentTabActivity.class,
				new Intent(main, FragmentTabActivity.class).putExtra("Location", "0:0")).setup().get();
		tab.findViewById(ResourceIds2.immediate).performClick();
		RealtimeFragment[] list = new RealtimeFragment[1];
		List<MarketData.Bar> bars = server.data().bars(symbol, '1');
		MarketData.Bar last = bars.get(bars.size() - 1);
		boolean shown = TStart.waitFor(() -> {
			for (Fragment f : tab.getFragmentManager().getFragments()) {
				if (f instanceof RealtimeFragment && f.getView() != null) {
					list[0] = (RealtimeFragment) f;
				}
			}
			return list[0] != null && list[0].adapter != null && list[0].adapter.getCount() > 0
					&& Math.abs(list[0].items.get(list[0].items.size() - 1).getOpen() - last.close) < 0.01;
		}, 20000);
		StringBuilder d = new StringBuilder();
		for (Fragment f : tab.getFragmentManager().getFragments()) d.append(f.getClass().getSimpleName()).append(f.getView() != null).append(' ');
		if (list[0] != null) d.append(" items=" + list[0].items.size() + " ticks=" + list[0].stock.getTicks().size() + " adapter=" + list[0].adapter);
		assertTrue(d + " " + server.received(), shown);
		// The list's last row shows the last minute's close as its price.
		ListView view = (ListView) list[0].getView().findViewById(ResourceIds2.realtimelist_ListView01);
		int n = view.getAdapter().getCount();
		android.view.View row = view.getAdapter().getView(n - 1, null, view);
		assertEquals(String.format("%.2f", last.close),
				((TextView) row.findViewById(ResourceIds2.realtimelist_TextView04)).getText().toString());
	}
}
