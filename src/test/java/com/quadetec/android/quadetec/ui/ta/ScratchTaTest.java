package com.quadetec.android.quadetec.ui.ta;

import android.content.Intent;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.ui.fragment.FragmentTabActivity;
import com.quadetec.android.stubs.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScratchTaTest {
	@Test
	public void scratch() throws Exception {
		Quadetec main = TStart.launch("PATTERN_TRADER_TW");
		StandInServer server = TStart.login();
		try {
			TStart.waitFor(() -> PortfolioManager.loadSymbol("2330:TW", true), 10000);
			PortfolioManager.selectSymbol("2330:TW");
			Intent intent = new Intent(main, FragmentTabActivity.class).putExtra("Location", "1:0");
			FragmentTabActivity tab = Robolectric.buildActivity(FragmentTabActivity.class, intent).setup().get();
			TStart.waitFor(() -> ChartActionPanel.mainChart != null && ChartActionPanel.mainChart.getLinesSize() > 0, 15000);
			System.out.println("SCRATCH panel=" + ChartActionPanel.taController + " main=" + ChartActionPanel.mainChart
					+ " bars=" + (ChartActionPanel.mainChart == null ? -1 : ChartActionPanel.mainChart.getLinesSize())
					+ " recv=" + server.received());
		} finally {
			server.stop();
		}
	}
}
