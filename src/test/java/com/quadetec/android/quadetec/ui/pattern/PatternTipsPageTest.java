package com.quadetec.android.quadetec.ui.pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;
import android.view.View;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.pattern.PatternItem;
import com.quadetec.android.quadetec.ui.ta.SimpleTaChartActivity;
import com.quadetec.android.quadetec.ui.ta.LoginScreenStart;
import com.quadetec.android.resources.ResourceIds2;
import com.quadetec.android.stubs.StandInServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The pattern tips of the latest update (the page is a fragment; its host adds it), and
 * the daily chart a tip's symbol opens for a paid account.
 */
@RunWith(RobolectricTestRunner.class)
public class PatternTipsPageTest {
	private StandInServer server;

	@After
	public void stop() {
		if (server != null) {
			server.stop();
		}
		LoginScreenStart.reset();
	}

	@Test
	public void tipsListThePatternsAndOpenTheirSymbolsChart() throws Exception {
		LoginScreenStart.launch("PATTERN_TRADER_TW");
		server = LoginScreenStart.login();
		LoginScreenStart.app().getSharedPreferences("Preference_apn", 0).edit().putString("patterntips_url", server.httpBase()).commit();
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		FrameLayout frame = new FrameLayout(host);
		frame.setId(ResourceIds2.content);
		host.setContentView(frame);
		PatternTipsPage page = new PatternTipsPage();
		host.getFragmentManager().beginTransaction().add(ResourceIds2.content, page).commitNow();
		assertTrue(LoginScreenStart.waitFor(() -> page.patterns.size() == 1, 10000));
		assertEquals(3, ((PatternItem) page.patterns.get(0)).getTypeId());
		assertTrue(page.timeView.getText().length() > 0);
		page.toggleView.performClick();
		assertEquals(103, ((PatternItem) page.patterns.get(0)).getTypeId());
		ListView list = (ListView) page.getView().findViewById(ResourceIds2.listView1);
		View row = list.getAdapter().getView(0, null, list);
		GridView grid = (GridView) row.findViewById(ResourceIds2.gridView1);
		View button = grid.getAdapter().getView(0, null, grid).findViewById(ResourceIds2.iv_bt);
		// A paid session is asked for at the click; under load a reconnect may briefly drop it, and
		// the click then offers the payment page instead: the click is repeated until it counts.
		assertTrue("paid", LoginScreenStart.waitFor(() -> {
			if (com.quadetec.android.quadetec.data.client.Client.isServiceAvailable()) {
				button.performClick();
			}
			return "0050:TW".equals(PortfolioManager.getSelectedSymbol());
		}, 20000));
		Intent started;
		while ((started = shadowOf(host).getNextStartedActivity()) != null
				&& !SimpleTaChartActivity.class.getName().equals(started.getComponent().getClassName())) {
		}
		assertNotNull(started);
	}
}
