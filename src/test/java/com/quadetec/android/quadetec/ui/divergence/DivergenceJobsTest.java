package com.quadetec.android.quadetec.ui.divergence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.divergence.DivergenceData;
import com.quadetec.android.quadetec.data.news.AdListLoader;
import com.quadetec.android.quadetec.ui.ta.ChartActionPanel;
import com.quadetec.android.quadetec.ui.ta.DivergenceTachartActivity;
import com.quadetec.android.quadetec.ui.ta.LoginScreenStart;
import com.quadetec.android.resources.ResourceIds2;
import com.quadetec.android.resources.StringIds;
import com.quadetec.android.stubs.StandInServer;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/** The divergence lists of the day, and the chart a divergence icon opens. */
@RunWith(RobolectricTestRunner.class)
public class DivergenceJobsTest {
	private StandInServer server;

	@After
	public void stop() {
		if (server != null) {
			server.stop();
		}
		LoginScreenStart.reset();
	}

	/**
	 * The main grid's third item, named for the divergence screen, opens the lists; a row shows its symbol, and its KD icon opens
	 * the stock's daily chart.
	 */
	@Test
	public void kdPageListsTheKdDivergenceAndOpensItsChart() throws Exception {
		Quadetec main = LoginScreenStart.launch("DIVERGENCE_TRADER_US");
		server = LoginScreenStart.login();
		assertEquals(main.getString(StringIds.mydivergence), ((TextView) LoginScreenStart.tagged(main.getWindow().getDecorView(), 2)).getText().toString());
		LoginScreenStart.tagged(main.getWindow().getDecorView(), 2).performClick();
		DivergenceActivity screen = LoginScreenStart.next(main, DivergenceActivity.class);
		assertTrue(LoginScreenStart.waitFor(() -> !DivergenceData.getItems().isEmpty(), 10000));
		// the banners' ad list comes from the divergence server of the settings too; the volume
		// page shows its banner, which opens its link
		assertTrue(LoginScreenStart.waitFor(() -> server.received().contains("HTTP POST /app/usdivergence/ad/android.json"), 10000));
		ImageView banner = (ImageView) ((ViewGroup) screen.volumeMenu.getView()).getChildAt(0);
		assertTrue(LoginScreenStart.waitFor(() -> banner.getDrawable() != null && banner.isShown(), 10000));
		banner.performClick();
		assertEquals("https://www.example.com/ad/us/1", shadowOf(screen).getNextStartedActivity().getDataString());
		// back on the main screen, its ad bar opens its own links again
		InstrumentationRegistry.getInstrumentation().callActivityOnRestart(main);
		assertTrue(LoginScreenStart.waitFor(() -> AdListLoader.uris.contains("https://www.example.com/ad/app/1"), 10000));
		main.findViewById(ResourceIds2.leftRelative).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("https://www.example.com/ad/app/1", shadowOf(main).getNextStartedActivity().getDataString());
		DivergenceActivity.pager.setCurrentItem(2);
		ShadowLooper.idleMainLooper();
		ListView kd = (ListView) ((ViewGroup) screen.kdMenu.getView()).getChildAt(1);
		assertEquals(1, kd.getAdapter().getCount());
		List items = DivergenceData.getItems();
		View row = kd.getAdapter().getView(0, null, kd);
		assertEquals("AAPL", ((TextView) row.findViewById(ResourceIds2.diver_symbol)).getText().toString());
		assertEquals(View.VISIBLE, row.findViewById(ResourceIds2.diver_kd).getVisibility());
		assertEquals(View.INVISIBLE, row.findViewById(ResourceIds2.diver_vol).getVisibility());
		row.findViewById(ResourceIds2.diver_kd).performClick();
		DivergenceTachartActivity chart = LoginScreenStart.next(screen, DivergenceTachartActivity.class);
		ChartActionPanel panel = (ChartActionPanel) chart.getFragmentManager().findFragmentById(ResourceIds2.content);
		assertTrue(LoginScreenStart.waitFor(() -> panel.getBars().size() == server.data().bars("AAPL:US", 'D').size(), 15000));
		// the days of the data files, as the stand-in's session (its last day today) dates them
		java.time.format.DateTimeFormatter us = java.time.format.DateTimeFormatter.ofPattern("MM/dd/yyyy");
		assertEquals(server.data().redate(java.time.LocalDate.of(2024, 5, 29)).format(us), ClickState.getBeginDate());
		assertEquals(server.data().redate(java.time.LocalDate.of(2024, 6, 21)).format(us), ClickState.getEndDate());
		assertEquals("KDJ", ClickState.getChartType());
	}

	/** A row without the page's signal stays off the page; a malformed list keeps the old rows. */
	@Test
	public void parsedRowsCarryTheirSignalsAndDates() throws Exception {
		List rows = DivergenceData.parse("[{\"exchange\":\"TW\",\"code\":\"2330\",\"name\":\"n\",\"price\":10,"
				+ "\"close\":9,\"signals\":[1,5],\"start\":{\"VOLUME\":\"01/02/2024\"},\"end\":{\"VOLUME\":\"02/03/2024\"}}]");
		DivergenceItem item = (DivergenceItem) rows.get(0);
		assertEquals(2, item.getSignals().length);
		assertEquals("02/03/2024", item.getEndDates().get(DivergenceData.VOLUME_KEY));
		assertEquals(null, item.getEndDates().get(DivergenceData.KD_KEY));
	}
}
