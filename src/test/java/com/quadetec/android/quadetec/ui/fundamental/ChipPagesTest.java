package com.quadetec.android.quadetec.ui.fundamental;

import static org.junit.Assert.assertTrue;

import com.quadetec.android.quadetec.ui.fragment.FragmentTabActivity;
import com.quadetec.android.quadetec.ui.fragment.StockScreenTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** F9-F15: the chips pages (main tab 3) ask the stand-in for their tables. */
@RunWith(RobolectricTestRunner.class)
public class ChipPagesTest extends StockScreenTest {

    private void opensAndAsks(int subTab, String request) throws Exception {
        login("TREND_TRADER_TW");
        FragmentTabActivity activity = open("2330:TW", 3, subTab);
        assertTrue(page(activity, android.app.Fragment.class) != null);
        assertTrue(request, await(() -> server.received().contains(request)));
    }

    /** F9: institutional and margin today. */
    @Test
    public void todayStore() throws Exception {
        opensAndAsks(0, "TA/6");
    }

    /** F10: margin trading. */
    @Test
    public void marginTrading() throws Exception {
        opensAndAsks(1, "TA/13");
    }

    /** F11: three institutions. */
    @Test
    public void threeInstitutions() throws Exception {
        opensAndAsks(2, "TA/6");
    }

    /** F12: top brokers. */
    @Test
    public void topBrokers() throws Exception {
        opensAndAsks(3, "TA/30");
    }
}
