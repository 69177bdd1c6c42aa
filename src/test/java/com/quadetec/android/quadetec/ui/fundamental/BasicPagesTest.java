package com.quadetec.android.quadetec.ui.fundamental;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quadetec.android.quadetec.data.finance.DataType;
import com.quadetec.android.quadetec.data.format.PriceFormatter;
import com.quadetec.android.quadetec.ui.fragment.FragmentTabActivity;
import com.quadetec.android.quadetec.ui.fragment.StockScreenTest;
import com.quadetec.android.quadetec.ui.watchlist.AppDriver;
import com.quadetec.android.resources.ResourceIds2;
import com.quadetec.android.resources.StringIds;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The basic-data buttons (main tab 2) show their pages, which ask the stand-in for their tables. */
@RunWith(RobolectricTestRunner.class)
public class BasicPagesTest extends StockScreenTest {

    private FragmentTabActivity opensAndAsks(String edition, String symbol, int button, Class<?> type, String request) throws Exception {
        login(edition);
        FragmentTabActivity activity = open(symbol, 2, 0);
        activity.findViewById(button).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(page(activity, type) != null);
        assertTrue(request + " in " + server.received(), await(() -> server.received().contains(request)));
        return activity;
    }

    /** The company page shows the profile's values beside their labels (the name first). */
    @Test
    public void companyProfile() throws Exception {
        FragmentTabActivity activity = opensAndAsks("TREND_TRADER_TW", "2330:TW", ResourceIds2.company, CompanyFragment.class, "TA/8");
        android.widget.ListView rows = (android.widget.ListView) activity.findViewById(ResourceIds2.FA_ListView);
        assertTrue(await(() -> rows.getChildCount() > 0 && ((android.widget.TextView) rows.getChildAt(0)
                .findViewById(ResourceIds2.fa_textview02)).getText().toString().startsWith("\u53f0\u7063\u7a4d\u9ad4")));
        // the major holders' page: shares as percent of the issue (the first is 72.3%)
        android.widget.ListView holders = ((View) CompanyFragment.pageTitles.get(2)).findViewById(ResourceIds2.FA_ListView1);
        assertTrue(await(() -> holders.getAdapter() != null && holders.getAdapter().getCount() > 0 && ((android.widget.TextView) holders.getAdapter()
                .getView(0, null, holders).findViewById(ResourceIds2.fa_textview02)).getText().toString().equals("72.30%")));
        // the board members' holdings: dated by the table's packed date
        android.widget.TextView dated = ((View) CompanyFragment.pageTitles.get(3)).findViewById(ResourceIds2.fa_1_8_HearderView);
        assertTrue(await(() -> dated.getText().toString().matches("\\d{4}/\\d{2}/\\d{2}")));
        // in the plain layouts a label keeps room before its value
        View row = laidOutInThePlainLayouts(ResourceIds2.company, CompanyFragment.class, "TA/8").getChildAt(1);
        android.widget.TextView label = row.findViewById(ResourceIds2.fa_textview01);
        assertTrue(label.getLeft() + label.getPaint().measureText(label.getText().toString()) < row.findViewById(ResourceIds2.linear_company_item).getLeft());
    }

    /**
     * The revenue page shows the months newest first, each row labelled by its month, with the
     * month's revenue in millions and the year's revenue to that month, under a readable header.
     */
    @Test
    public void monthlyRevenue() throws Exception {
        FragmentTabActivity activity = opensAndAsks("TREND_TRADER_TW", "2330:TW", ResourceIds2.income, RevenueFragment.class, "TA/29");
        android.widget.ListView rows = (android.widget.ListView) page(activity, RevenueFragment.class).getView().findViewById(ResourceIds2.FA_ListView);
        assertTrue(await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 1));
        View row = rows.getAdapter().getView(0, null, rows);
        String month = ((android.widget.TextView) row.findViewById(ResourceIds2.fa_textview01)).getText().toString();
        assertTrue(month, month.matches("\\d{4}/\\d{2}") && month.compareTo(((android.widget.TextView) rows.getAdapter()
                .getView(1, null, rows).findViewById(ResourceIds2.fa_textview01)).getText().toString()) > 0);
        float revenue = Float.parseFloat(((android.widget.TextView) row.findViewById(ResourceIds2.fa_textview02)).getText().toString());
        float yearToDate = Float.parseFloat(((android.widget.TextView) row.findViewById(ResourceIds2.fa_textview05)).getText().toString());
        assertTrue(revenue + " " + yearToDate, revenue > 100000 && yearToDate >= revenue);
        // the month column's header in the colour of the other header cells
        View header = page(activity, RevenueFragment.class).getView();
        assertEquals(((android.widget.TextView) header.findViewById(ResourceIds2.fa_textview02)).getCurrentTextColor(),
                ((android.widget.TextView) header.findViewById(ResourceIds2.fa_textview01)).getCurrentTextColor());
        android.widget.ListView plain = laidOutInThePlainLayouts(ResourceIds2.income, RevenueFragment.class, "TA/29");
        // the month reads on the table's dark ground, as the header's does
        assertEquals(android.graphics.Color.WHITE, ((android.widget.TextView) plain.getChildAt(0).findViewById(ResourceIds2.fa_textview01)).getCurrentTextColor());
    }

    /**
     * The page's rows are laid out in an edition of the plain layouts too (the pattern one), on the
     * stock screen opened a second time.
     */
    private android.widget.ListView laidOutInThePlainLayouts(int button, Class<?> type, String request) throws Exception {
        return laidOutInThePlainLayouts("PATTERN_TRADER_TW", "2330:TW", button, type, request);
    }

    private android.widget.ListView laidOutInThePlainLayouts(String edition, String symbol, int button, Class<?> type, String request) throws Exception {
        controller.pause().stop().destroy();
        stopServer();
        FragmentTabActivity plain = opensAndAsks(edition, symbol, button, type, request);
        android.widget.ListView rows = ((android.app.Fragment) page(plain, type)).getView().findViewById(ResourceIds2.FA_ListView);
        assertTrue(await(() -> rows.getChildCount() > 1));
        return rows;
    }

    /** The dividend page asks for the dividend history. */
    @Test
    public void dividends() throws Exception {
        opensAndAsks("TREND_TRADER_TW", "2330:TW", ResourceIds2.Ex, DividendFragment.class, "TA/11");
    }

    /** The EPS page asks for the quarterly EPS and lays out its quarters, of a Taiwan and a US stock. */
    @Test
    public void quarterlyEps() throws Exception {
        opensAndAsks("TREND_TRADER_TW", "2330:TW", ResourceIds2.eps, EpsFragment.class, "TA/12");
        android.widget.ListView rows = laidOutInThePlainLayouts(ResourceIds2.eps, EpsFragment.class, "TA/12");
        // the header's columns stand in one row, and a row's values keep room between them
        View table = (View) rows.getParent();
        assertEquals(table.findViewById(ResourceIds2.fa_textview02).getTop(), table.findViewById(ResourceIds2.fa_textview04).getTop());
        android.widget.TextView eps = (android.widget.TextView) rows.getChildAt(0).findViewById(ResourceIds2.fa_textview02);
        assertTrue(eps.getWidth() > eps.getPaint().measureText(eps.getText().toString()) * 2);
        int[] heading = new int[2], column = new int[2]; // each column under its heading
        table.findViewById(ResourceIds2.fa_textview03).getLocationOnScreen(heading);
        rows.getChildAt(0).findViewById(ResourceIds2.fa_textview03).getLocationOnScreen(column);
        assertEquals(heading[0], column[0]);
        // a US stock's quarters in a US edition
        laidOutInThePlainLayouts("DIVERGENCE_TRADER_US", "AAPL:US", ResourceIds2.eps, EpsFragment.class, "TA/12");
    }

    /**
     * The statements page shows the income statement's figures, of a Taiwan and a US
     * stock, also while the answers reload the shared tables on another thread; its date dialog's
     * white title reads on a dark bar; the period button picks a year, whose newest quarter the
     * page then shows, with the year on the button; Quarterly shows the quarter's figures,
     * Accumulated the year to date.
     */
    @Test
    public void statements() throws Exception {
        for (String[] stock : new String[][] {{"TREND_TRADER_TW", "2330:TW", "TA/2"}, {"TREND_TRADER_US", "AAPL:US", "bTA/13"}}) {
            FragmentTabActivity activity = opensAndAsks(stock[0], stock[1], ResourceIds2.report, FinanceFragment.class, stock[2]);
            assertTrue(stock[1], await(() -> {
                if (FinanceFragment.pageItems.size() < 2)
                    return false;
                // the pages in order: balance sheet, income statement, cash flows, key ratios
                android.widget.ListView rows = ((View) FinanceFragment.pageItems.get(1)).findViewById(ResourceIds2.Finance_ListView);
                return rows.getAdapter().getCount() > 0 && !((android.widget.TextView) rows.getAdapter().getView(0, null, rows)
                        .findViewById(ResourceIds2.textView2)).getText().toString().equals("----");
            }));
            if (stock[1].equals("2330:TW")) {
                // the rows a panel walks stay whole while another thread reloads the table (as each resume's query thread does)
                java.util.Iterator shown = FinanceSection.registry.getStatement(DataType.ACC_INCOME_STATEMENT).iterator();
                shown.next();
                Thread reload = new Thread(() -> {
                    FinanceSection.registry.reset();
                    FinanceSection.registry.getStatement(DataType.ACC_INCOME_STATEMENT);
                });
                reload.start();
                reload.join();
                shown.next();
                ((View) FinanceFragment.pageItems.get(1)).findViewById(ResourceIds2.financeType1).performClick();
                android.widget.TextView title = (android.widget.TextView) AppDriver.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                        activity.getString(StringIds.income_choose_date));
                assertEquals(android.graphics.Color.WHITE, title.getCurrentTextColor());
                assertTrue(android.graphics.Color.luminance(((android.graphics.drawable.ColorDrawable) title.getBackground()).getColor()) < 0.2f);
                FinanceSection income = (FinanceSection) FinanceFragment.pageItems.get(1);
                income.findViewById(ResourceIds2.financeAcc1).performClick();
                ShadowLooper.idleMainLooper();
                String year = (String) income.periodLabels.get(income.periodLabels.size() - 1);
                ((View) AppDriver.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), year).getParent())
                        .dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 0, 0, 0));
                assertEquals(year, ((android.widget.TextView) income.findViewById(ResourceIds2.financeAcc1)).getText().toString());
                android.widget.ListView rows = income.findViewById(ResourceIds2.Finance_ListView);
                // the picked year's newest quarter, Q4 in the stand-in's data: Quarterly (the first choice) shows its own revenue
                assertEquals(PriceFormatter.formatNumber(625529f, 2), ((android.widget.TextView) rows.getAdapter()
                        .getView(0, null, rows).findViewById(ResourceIds2.textView2)).getText().toString());
                // Accumulated shows the year to date, Q2-Q4, and is written on the button
                income.findViewById(ResourceIds2.financeAcc).performClick();
                org.robolectric.Shadows.shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
                assertEquals(PriceFormatter.formatNumber(546733f + 480841f + 625529f, 2), ((android.widget.TextView) rows.getAdapter()
                        .getView(0, null, rows).findViewById(ResourceIds2.textView2)).getText().toString());
                assertEquals("Cumulative", ((android.widget.TextView) income.findViewById(ResourceIds2.financeAcc)).getText().toString());
                // the choice holds for every page: the cash flows show (and name) their year to date too
                FinanceSection cash = (FinanceSection) FinanceFragment.pageItems.get(2);
                android.widget.ListView flows = cash.findViewById(ResourceIds2.Finance_ListView);
                assertTrue(await(() -> PriceFormatter.formatNumber(186374f + 211914f + 242455f, 2).equals(((android.widget.TextView) flows
                        .getAdapter().getView(0, null, flows).findViewById(ResourceIds2.textView2)).getText().toString())));
                assertEquals("Cumulative", ((android.widget.TextView) cash.findViewById(ResourceIds2.financeAcc)).getText().toString());
            }
            stopServer();
        }
    }

    /**
     * In the US edition a US stock found by the search shows its cash dividends. The dividend page in an
     * edition of the plain layouts (the US divergence one, with no Ex button): the basic tab
     * reopens the last sub tab, here the dividend page, which shows its page bar.
     */
    @Test
    public void usDividends() throws Exception {
        login("DIVERGENCE_TRADER_US");
        FragmentTabActivity plain = open("AAPL:US", 0, 0);
        plain.findViewById(ResourceIds2.price).performClick(); // sub tab 2
        plain.findViewById(ResourceIds2.basic).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(page(plain, DividendFragment.class) != null && shown(plain, ResourceIds2.dividendPage));
        controller.pause().stop().destroy(); // left, so its intraday chart follows no later quote
        stopServer();
        FragmentTabActivity activity = opensAndAsks("TREND_TRADER_US", "AAPL:US", ResourceIds2.dividends, DividendsFragment.class, "TA/18");
        android.widget.ListView rows = (android.widget.ListView) page(activity, DividendsFragment.class).getView().findViewById(ResourceIds2.FA_ListView);
        assertTrue(await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0));
        // the title over the rows
        int[] title = new int[2], first = new int[2];
        page(activity, DividendsFragment.class).getView().findViewById(ResourceIds2.fa_textview01).getLocationOnScreen(title);
        rows.getLocationOnScreen(first);
        assertTrue(title[1] < first[1]);
    }
}
