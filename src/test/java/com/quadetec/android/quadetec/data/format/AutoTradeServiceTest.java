package com.quadetec.android.quadetec.data.format;

import static org.junit.Assert.assertFalse;

import com.quadetec.android.quadetec.data.client.StandInLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The local paper-trading book refuses a buy it has no cash for, and a sell of nothing held. */
@RunWith(RobolectricTestRunner.class)
public class AutoTradeServiceTest {

    @Test
    public void ordersWithoutCashOrHoldingAreRefused() throws Exception {
        StandInLogin run = new StandInLogin("TREND_TRADER_TW");
        try {
            AutoTradeService book = new AutoTradeService();
            assertFalse(book.recordOrder("2330:TW", 600f, 1000, true, true));
            assertFalse(book.active);
            assertFalse(book.recordOrder("2330:TW", 600f, 1000, true, false));
        } finally {
            run.stop();
        }
    }
}
