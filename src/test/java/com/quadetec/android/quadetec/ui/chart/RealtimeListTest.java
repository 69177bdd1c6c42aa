package com.quadetec.android.quadetec.ui.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.format.PriceFormatter;
import com.quadetec.android.quadetec.data.stock.Commodity;
import com.quadetec.android.quadetec.ui.fragment.FragmentTabActivity;
import com.quadetec.android.quadetec.ui.ta.LoginScreenStart;
import com.quadetec.android.resources.ResourceIds2;
import com.quadetec.android.stubs.MarketData;
import com.quadetec.android.stubs.StandInServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * In a streaming edition (Q98_GENERAL, a V1 Q98s edition on the stand-in) the "immediate" tab
 * of a watchlist stock is the tick list (RealtimeFragment): it asks for the day's ticks and shows
 * them, over the quote's info panel, whose depth page fills the five-level book.
 */
@RunWith(RobolectricTestRunner.class)
public class RealtimeListTest {
	private StandInServer server;
	/** What a listener threw on the client's thread: on a device it ends the app. */
	private final Throwable[] crash = new Throwable[1];

	@After
	public void stop() {
		Thread.setDefaultUncaughtExceptionHandler(null);
		if (server != null) {
			server.stop();
		}
		LoginScreenStart.reset();
	}

	@Test
	public void tickListShowsTheDaysTicks() throws Exception {
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash[0] = e);
		Quadetec main = LoginScreenStart.launch("Q98_GENERAL");
		server = LoginScreenStart.login();
		String symbol = "2330:TW";
		PortfolioManager.portfolios.get(0).addItem(symbol);
		PortfolioManager.selectSymbol(symbol);
		FragmentTabActivity tab = Robolectric.buildActivity(FragmentTabActivity.class,
				new Intent(main, FragmentTabActivity.class).putExtra("Location", "0:0")).setup().get();
		tab.findViewById(ResourceIds2.immediate).performClick();

		List<MarketData.Bar> bars = server.data().bars(symbol, '1');
		MarketData.Bar last = bars.get(bars.size() - 1);
		RealtimeFragment[] list = new RealtimeFragment[1];
		assertTrue(server.received().toString(), LoginScreenStart.waitFor(() -> {
			for (Fragment f : tab.getFragmentManager().getFragments()) {
				if (f instanceof RealtimeFragment && f.getView() != null) {
					list[0] = (RealtimeFragment) f;
				}
			}
			return list[0] != null && list[0].items.size() > 0
					&& Math.abs(list[0].items.get(list[0].items.size() - 1).getOpen() - last.close) < 0.01;
		}, 20000));
		// The list's last row shows the last minute's time, bid, ask, close as its price and volume;
		// the deal is at the ask when the minute closed at or above its open, else at the bid.
		ListView view = (ListView) list[0].getView().findViewById(ResourceIds2.realtimelist_ListView01);
		View row = view.getAdapter().getView(view.getAdapter().getCount() - 1, null, view);
		float bid = last.close >= last.open ? last.close - 0.5f : last.close;
		assertEquals(last.time / 100 + ":" + String.format("%02d", last.time % 100) + " "
						+ String.format("%.2f %.2f %.2f %d", bid, bid + 0.5f, last.close, (int) last.volume),
				((TextView) row.findViewById(ResourceIds2.realtimelist_TextView01)).getText() + " "
						+ ((TextView) row.findViewById(ResourceIds2.realtimelist_TextView02)).getText() + " "
						+ ((TextView) row.findViewById(ResourceIds2.realtimelist_TextView03)).getText() + " "
						+ ((TextView) row.findViewById(ResourceIds2.realtimelist_TextView04)).getText() + " "
						+ ((TextView) row.findViewById(ResourceIds2.realtimelist_TextView06)).getText());
		// DETAIL shows a second tick list over the info panel, whose first page shows the quote's
		// bid and the day's volume, and whose depth page (the edition's bars are kept on the device's
		// storage) fills the book; the panel updates there, not in the hidden TREND list.
		tab.findViewById(ResourceIds2.detail).performClick();
		LoginScreenStart.waitFor(() -> false, 500);
		list[0] = shown(tab);
		View bsd = (View) list[0].infoMsg.getViews().get(0);
		assertTrue(bsd.isShown());
		assertEquals(PriceFormatter.formatPrice(symbol, list[0].stock.getBidPrice()),
				((TextView) bsd.findViewById(ResourceIds2.info_label01)).getText().toString());
		((ViewPager) list[0].getView().findViewById(ResourceIds2.info_pager_detail)).setCurrentItem(1);
		TextView fifthAsk = (TextView) ((View) list[0].infoMsg.getViews().get(1)).findViewById(ResourceIds2.info_label15);
		assertTrue(LoginScreenStart.waitFor(() -> fifthAsk.getText().toString().matches("[0-9.]+"), 10000));
		// Its open/high/low page counts each of the day's deals as inner or outer, as the source sends them.
		((ViewPager) list[0].getView().findViewById(ResourceIds2.info_pager_detail)).setCurrentItem(2);
		View ohl = (View) list[0].infoMsg.getViews().get(2);
		TextView inner = (TextView) ohl.findViewById(ResourceIds2.info_label03);
		TextView outer = (TextView) ohl.findViewById(ResourceIds2.info_label06);
		assertTrue(LoginScreenStart.waitFor(() -> !inner.getText().toString().equals("0") && !outer.getText().toString().equals("0")
				&& Long.parseLong(inner.getText().toString().replace(",", "")) + Long.parseLong(outer.getText().toString().replace(",", ""))
				== (long) list[0].stock.getTotalVolume(), 10000));
		// The index's panel under DETAIL reads the day's volume (its ticks' running total, in NT$).
		String index = "^tse01:TW";
		PortfolioManager.portfolios.get(0).addItem(index);
		PortfolioManager.selectSymbol(index);
		FragmentTabActivity indexTab = Robolectric.buildActivity(FragmentTabActivity.class,
				new Intent(main, FragmentTabActivity.class).putExtra("Location", "0:0")).setup().get();
		indexTab.findViewById(ResourceIds2.immediate).performClick();
		indexTab.findViewById(ResourceIds2.detail).performClick();
		LoginScreenStart.waitFor(() -> false, 500);
		List<MarketData.Bar> days = server.data().bars(index, 'D');
		String dayVolume = String.format("%.2f億", days.get(days.size() - 1).volume / 10f);
		assertTrue(LoginScreenStart.waitFor(() -> {
			TextView name = (TextView) shown(indexTab).getView().findViewById(ResourceIds2.info_total);
			ViewGroup line = name == null ? null : (ViewGroup) name.getParent();
			return line != null && name.isShown() && dayVolume.equals(((TextView) line.getChildAt(line.indexOfChild(name) + 1)).getText().toString());
		}, 20000));
		assertNull(String.valueOf(crash[0]), crash[0]);
	}

	/** The tab's tick list that shows (DETAIL's; TREND's stays hidden beside it). */
	private static RealtimeFragment shown(FragmentTabActivity tab) {
		for (Fragment f : tab.getFragmentManager().getFragments()) {
			if (f instanceof RealtimeFragment && !f.isHidden()) {
				return (RealtimeFragment) f;
			}
		}
		return null;
	}
}
