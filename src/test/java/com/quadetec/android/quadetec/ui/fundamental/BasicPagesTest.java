package com.quadetec.android.quadetec.ui.fundamental;

import static org.junit.Assert.assertTrue;

import com.quadetec.android.quadetec.ui.fragment.FragmentTabActivity;
import com.quadetec.android.quadetec.ui.fragment.StockScreenTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** F3-F8: the basic-data pages (main tab 2) fetch their tables from the stand-in and show them. */
@RunWith(RobolectricTestRunner.class)
public class BasicPagesTest extends StockScreenTest {

    private void opensAndAsks(String edition, String symbol, int subTab, Class<?> type, String request) throws Exception {
        login(edition);
        FragmentTabActivity activity = open(symbol, 2, subTab);
        assertTrue(page(activity, type) != null);
        assertTrue(request, await(() -> server.received().contains(request)));
    }

    /** F3: the company page asks for the profile table. */
    @Test
    public void companyProfile() throws Exception {
        opensAndAsks("EarlyLearnerTW", "2330:TW", 0, CompanyFragment.class, "TA/8");
    }

    /** F4: the revenue page asks for the monthly revenue. */
    @Test
    public void monthlyRevenue() throws Exception {
        opensAndAsks("EarlyLearnerTW", "2330:TW", 1, RevenueFragment.class, "TA/29");
    }

    /** F5: the dividend page asks for the dividend history. */
    @Test
    public void dividends() throws Exception {
        opensAndAsks("EarlyLearnerTW", "2330:TW", 2, DividendFragment.class, "TA/11");
    }

    /** F6: the EPS page asks for the quarterly EPS. */
    @Test
    public void quarterlyEps() throws Exception {
        opensAndAsks("EarlyLearnerTW", "2330:TW", 3, EpsFragment.class, "TA/12");
    }

    /** F7: the statements page asks for the balance sheet and the other statements. */
    @Test
    public void statements() throws Exception {
        opensAndAsks("EarlyLearnerTW", "2330:TW", 4, FinanceFragment.class, "TA/2");
    }
}
