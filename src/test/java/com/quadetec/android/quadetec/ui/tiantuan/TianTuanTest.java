/*
 * Walks the trend edition under Robolectric from launch through a drawer row to the advisor grid
 * and then to one advisor's page. It checks that tapping the arrow swaps the page's introduction
 * text for its stock list. LoginScreenStart carries launch state between steps, so the test resets
 * it afterwards.
 */
package com.quadetec.android.quadetec.ui.tiantuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.stock.Commodity;
import com.quadetec.android.quadetec.ui.ta.LoginScreenStart;
import com.quadetec.android.resources.ResourceIds2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The trade advisor grid, from the drawer of the trend edition. */
@RunWith(RobolectricTestRunner.class)
public class TianTuanTest {
	@After
	public void reset() {
		// Clears what launch and next set up, so the next test starts from a fresh launch.
		LoginScreenStart.reset();
	}

	/** Drawer row 6 opens the advisor grid; an advisor shows its text, the arrow its stocks. */
	@Test
	public void advisorShowsTextThenStocks() {
		Quadetec main = LoginScreenStart.launch("TREND_TRADER_TW");
		ListView drawer = (ListView) main.findViewById(ResourceIds2.left_drawer);
		// The row view is built directly from the adapter, so the click works without laying out
		// the drawer.
		drawer.getAdapter().getView(6, null, drawer).performClick();
		tianTuanActivity advisors = LoginScreenStart.next(main, tianTuanActivity.class);
		GridView grid = (GridView) advisors.findViewById(ResourceIds2.tiantuan_grid_view);
		assertEquals(9, grid.getAdapter().getCount());
		// Position 1 picks the grid's second advisor; the view argument can be null because the
		// click is identified by position.
		grid.performItemClick(null, 1, 1);
		tianTuanContentActivity content = LoginScreenStart.next(advisors, tianTuanContentActivity.class);
		assertNotNull(content);
		assertEquals("陳顧問", ((TextView) content.findViewById(ResourceIds2.tv_title)).getText().toString());
		assertTrue(content.findViewById(ResourceIds2.introduction_tv).isShown());
		assertFalse(content.findViewById(ResourceIds2.stock_lv).isShown());
		content.findViewById(ResourceIds2.arrow_iv).performClick();
		// The arrow toggles the two views, so exactly one of them is shown at a time.
		assertTrue(content.findViewById(ResourceIds2.stock_lv).isShown());
		assertFalse(content.findViewById(ResourceIds2.introduction_tv).isShown());
		ListView stocks = (ListView) content.findViewById(ResourceIds2.stock_lv);
		assertEquals(3, stocks.getAdapter().getCount());
		View row = stocks.getAdapter().getView(1, null, stocks);
		// The expected name comes from the commodity cache rather than a fixed string, so the
		// check follows whatever name is cached for 2330:TW.
		assertEquals(Commodity.cacheHolder.get("2330:TW").getName(), ((TextView) row.findViewById(ResourceIds2.stock_name)).getText().toString());
	}
}
