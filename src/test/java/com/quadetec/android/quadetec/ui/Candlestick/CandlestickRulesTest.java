package com.quadetec.android.quadetec.ui.Candlestick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.quadetec.android.quadetec.ui.ta.LoginScreenStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/** The rules the condition, seek bar and track list screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class CandlestickRulesTest {

	/** Stored conditions are parsed one per criterion; giving them back unchanged returns nothing. */
	@Test
	public void unchangedStoredConditionsReturnNoResult() {
		StringBuilder code = new StringBuilder();
		for (int i = 0; i < TrendSearchCriterion.values().length; i++) {
			code.append(i == 0 ? "" : "&").append("F#").append(i).append(i == 31 ? "_5/N" : "");
		}
		Intent intent = new Intent(LoginScreenStart.app(), AdvancedConditionActivity.class).putExtra("key", "adv")
				.putExtra("code", code.toString());
		AdvancedConditionActivity screen = Robolectric.buildActivity(AdvancedConditionActivity.class, intent).setup().get();
		assertEquals(TrendSearchCriterion.values().length, screen.conditions.size());
		Condition high = screen.conditions.get(31);
		assertEquals(5, high.getMinValue());
		assertEquals(Integer.MAX_VALUE, high.getMaxValue());
		assertTrue(high.fiveDayMode);
		assertEquals(1, high.getCategory());
		assertFalse(screen.conditions.get(9).isEnabled());
		screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
	}

	/** A picked range reaches the formula in the unit that its seek bar shows: tenths, percent, whole prices, thousands. */
	@Test
	public void formulaTakesTheValuesTheSeekBarShows() {
		String code = "T#" + TrendSearchCriterion.EPS_Q.ordinal() + "_20/N&T#" + TrendSearchCriterion.EPSGrowthRate_Q.ordinal()
				+ "_10/N&T#" + TrendSearchCriterion.Price.ordinal() + "_N/300&T#" + TrendSearchCriterion.Volume.ordinal() + "_25/N";
		assertEquals("Q0EPS >= 2.0 and Q0EPS_YOY >= 0.1 and D0LAST <= 300 and D0VOLUME >= 25000.0",
				com.quadetec.android.quadetec.data.equationscreener.EquationCriteriaBuilder.parseAllConditions(code, 0));
	}

	/** Past each bound lies an open zone: its value is one beyond the bound, and set values clamp there. */
	@Test
	public void seekBarOpenZonesReportValuesPastTheBounds() {
		RangeSeekBar bar = new RangeSeekBar(LoginScreenStart.app());
		bar.setValues(10, 40, 70);
		bar.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
		bar.layout(0, 0, 600, 60);
		assertEquals(9, bar.valueOf(1));
		assertEquals(71, bar.valueOf(599));
		assertEquals(40, bar.valueOf(bar.xOf(40)));
		bar.setSelectedMinValue(Integer.MIN_VALUE);
		bar.setSelectedMaxValue(Integer.MAX_VALUE);
		assertEquals(9, bar.getSelectedMinValue());
		assertEquals(71, bar.getSelectedMaxValue());
	}

	/** Track rows sort on profit one way, then the other on the next click. */
	@Test
	public void trackRowsSortOnProfitBothWays() {
		TrackListActivity screen = Robolectric.buildActivity(TrackListActivity.class).get();
		List<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();
		for (String profit : Arrays.asList("0.1", "-0.2", "0.3")) {
			HashMap<String, String> row = new HashMap<String, String>();
			row.put("winprofit", profit);
			rows.add(row);
		}
		screen.ascending = true;
		rows.sort(new SortComparator(screen, 2));
		assertEquals("-0.2", rows.get(0).get("winprofit"));
		screen.ascending = false;
		rows.sort(new SortComparator(screen, 2));
		assertEquals("0.3", rows.get(0).get("winprofit"));
	}
}
