package com.quadetec.android.quadetec.ui.util;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Up, down and flat colours of prices and changes (the default edition is a Taiwan one: up is red). */
@RunWith(RobolectricTestRunner.class)
public class ColorsTest {
    @Test
    public void changesAndPricesTakeTheMarketsColours() {
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        ChartColors.setChangeTextColor(1.5, view);
        assertEquals(Color.RED, view.getCurrentTextColor());
        ChartColors.setChangeTextColor(-0.2, view);
        assertEquals(ChartColors.downColor, view.getCurrentTextColor());
        ChartColors.setChangeTextColor(0, view);
        assertEquals(Color.BLUE, view.getCurrentTextColor());

        assertEquals(ChartColors.upColor, ChartColors.colorForChange(10f, 10.5f));
        assertEquals(Color.BLUE, ChartColors.colorForChange(10f, 10.000001f));
        assertEquals(Color.BLUE, ChartColors.colorForChange(10f, 0f));
        // A price at the day's limit shows white.
        assertEquals(Color.WHITE, ChartColors.colorForPrices(10f, 11f, 9f, 11f));
        assertEquals(ChartColors.pale_yellow_color, ChartColors.colorForFlag(10f, 0f, false));
    }
}
