package com.quadetec.android.quadetec.ui.stockmanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.quadetec.android.q98.Q98StringIds;
import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.cache.BarData;
import com.quadetec.android.quadetec.data.cache.Period;
import com.quadetec.android.quadetec.data.cache.QuoteCache;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.format.AppUtil;
import com.quadetec.android.quadetec.data.format.PriceFormatter;
import com.quadetec.android.quadetec.data.portfolio.PositionSide;
import com.quadetec.android.quadetec.data.portfolio.PositionStore;
import com.quadetec.android.quadetec.data.portfolio.TradeDetailStore;
import com.quadetec.android.quadetec.data.portfolio.TradeRecord;
import com.quadetec.android.quadetec.data.portfolio.TradeType;
import com.quadetec.android.quadetec.data.tick.QuoteData;
import com.quadetec.android.quadetec.ui.Q98.menu.MenuConfig;
import com.quadetec.android.quadetec.ui.Q98.menu.MenuItemId;
import com.quadetec.android.quadetec.ui.ta.LoginScreenStart;
import com.quadetec.android.quadetec.ui.watchlist.NotifyConditionDb;
import com.quadetec.android.quadetec.ui.watchlist.WiselyNotifySetting;
import com.quadetec.android.resources.ResourceIds2;
import com.quadetec.android.resources.StringIds;
import com.quadetec.android.stubs.StandInServer;

import org.junit.Test;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The jobs of the stock management screens, started from the app's menu and buttons. */
@RunWith(RobolectricTestRunner.class)
public class StockManageTest {
    private final Application app = LoginScreenStart.app();

    private static int date(int y, int m, int d) {
        return AppUtil.packDate(y, m, d);
    }

    private TradeDetailStore details(int side) {
        return new TradeDetailStore(app, "stockmanage_details", side);
    }

    private long time = 1;

    /** A trade of the long book; the time stamp (the record's key) is set, as two records made in one millisecond would share it. */
    private void trade(int y, int m, int d, String symbol, TradeType type, int volume, double price) {
        details(0).addTradeWithTime(date(y, m, d), symbol, type, volume, price, time++);
    }

    /** The live quote and daily bars of symbol, as the watchlist and its action plan load them. */
    private StockEntry quote(String symbol) throws Exception {
        PortfolioManager.loadSymbol(symbol, true);
        StockEntry stock = PortfolioManager.itemCache.get(symbol);
        assertTrue(LoginScreenStart.waitFor(() -> stock.getLastPrice() != null && stock.getLastPrice() > 0, 10000));
        QuoteData.subscribe(new StockEntry[] {stock}, s -> { });
        assertTrue(LoginScreenStart.waitFor(() -> stock.history.getLastPrice() != 0, 10000));
        QuoteCache.loadOne(Period.DAILY, stock);
        assertTrue(LoginScreenStart.waitFor(() -> stock.quote.getBars(Period.DAILY).size() > 0, 10000));
        return stock;
    }

    /** The holdings screen, opened from the Portfolio item of the launcher's menu. */
    private StockManage_portfolio_managementV2 holdings(Quadetec main) {
        assertTrue(MenuConfig.openItem(main, MenuItemId.Portfolio));
        return LoginScreenStart.next(main, StockManage_portfolio_managementV2.class);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static int left(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[0];
    }

    private static View root(Activity screen) {
        return screen.getWindow().getDecorView();
    }

    /** Portfolio opens the long book's holdings, valued at the live quote, with the cash total below. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void portfolioShowsOpenPositionsAtTheLiveQuote() throws Exception {
        Quadetec main = LoginScreenStart.launch("TREND_TRADER_TW");
        StandInServer server = LoginScreenStart.login();
        try {
            StockEntry stock = quote("2330:TW");
            trade(2024, 1, 2, null, TradeType.Cash, 0, 1000000);
            trade(2024, 1, 3, "2330:TW", TradeType.Buy, 1, 600);
            new PositionStore(app, "stockmanage_sum", 0).insertPosition("2330:TW", 1, 600, 0, 0, 0);
            new NotifyConditionDb(app, "db_NotifyAndAlertCondition").updateAction("2330:TW", 1);

            StockManage_portfolio_managementV2 screen = holdings(main);
            ListView list = (ListView) screen.findViewById(ResourceIds2.mlistview);
            assertEquals(1, list.getAdapter().getCount());
            // the row is valued at the quote of the moment it loaded: one lot of 1,000 shares bought at 600
            View row = list.getAdapter().getView(0, null, list);
            double last = Double.parseDouble(text(row, ResourceIds2.stockmanage_portfolio_management_last));
            assertTrue(last > 0);
            DecimalFormat whole = new DecimalFormat("#,###");
            assertEquals(whole.format(Math.round(last * 1000)), text(row, ResourceIds2.stockmanage_portfolio_management_value));
            assertEquals(whole.format(Math.round((last - 600) * 1000)), text(row, ResourceIds2.stockmanage_portfolio_management_gain_cash));
            assertEquals("1,000,000", text(root(screen), ResourceIds2.view_textView2));
            // the row's buttons carry the guide's words
            assertEquals("I K G", text(row, ResourceIds2.stockmanage_portfolio_management_i) + " "
                    + text(row, ResourceIds2.stockmanage_portfolio_management_k) + " " + text(row, ResourceIds2.stockmanage_portfolio_management_g));
            // each total has its label; the totals keep the two rows that LayoutSizer gives them, the Cash button one
            totalsLabelled(screen, "Cash", ResourceIds2.view_textView2, "Net assets", ResourceIds2.view_textView8, "Cost", ResourceIds2.view_textView15,
                    "Market", ResourceIds2.view_textView16, "Exposure (risk)", ResourceIds2.view_textView12, "Idle cash", ResourceIds2.view_textView6,
                    "Unrealized P/L", ResourceIds2.view_textView10);
            assertEquals(2 * screen.findViewById(ResourceIds2.view_textView1).getHeight(), screen.findViewById(ResourceIds2.linearlayout_bottom).getHeight());
            // the pattern edition's totals stand beside their labels
            totalsLabelled(holdings(LoginScreenStart.launch("PATTERN_TRADER_TW")), "Cash", ResourceIds2.view_textView2, "Net assets", ResourceIds2.view_textView8,
                    "Market", ResourceIds2.view_textView12, "Idle cash", ResourceIds2.view_textView16, "Exposure (risk)", ResourceIds2.view_textView6,
                    "Unrealized P/L", ResourceIds2.view_textView10);
        } finally {
            server.stop();
            LoginScreenStart.reset();
        }
    }

    /** Each total (a view id) shows on screen below or right of its label (a text), and the holdings list keeps half the screen. */
    private static void totalsLabelled(Activity screen, Object... labelAndTotal) {
        ShadowLooper.idleMainLooper();
        View root = root(screen);
        for (int i = 0; i < labelAndTotal.length; i += 2) {
            Rect total = new Rect(), label = new Rect();
            assertTrue(root.findViewById((Integer) labelAndTotal[i + 1]).getGlobalVisibleRect(total));
            ArrayList<View> found = new ArrayList<>();
            root.findViewsWithText(found, (String) labelAndTotal[i], View.FIND_VIEWS_WITH_TEXT);
            boolean labelled = false;
            for (View view : found)
                labelled |= !(view instanceof Button) && view.getGlobalVisibleRect(label)
                        && (label.bottom <= total.top && label.left < total.right && total.left < label.right
                        || label.right <= total.left && label.top < total.bottom && total.top < label.bottom);
            assertTrue(labelAndTotal[i] + " labels its total", labelled);
        }
        assertTrue(2 * screen.findViewById(ResourceIds2.mlistview).getHeight() >= root.getHeight());
    }

    /**
     * On a fresh start the holdings' + records a buy on the date picked in the calendar, once
     * the symbol's daily bars have come (the date first moves to the last of them), at the typed
     * price, which the stand-in's unchanged quote leaves alone; a save without a volume is refused.
     */
    @Test
    public void addTradeRecordsABuyAndItsPosition() throws Exception {
        Quadetec main = LoginScreenStart.launch("TREND_TRADER_TW");
        StandInServer server = LoginScreenStart.login();
        try {
            PortfolioManager.itemCache.remove("2330:TW");
            PortfolioManager.loadSymbol("2330:TW", true);
            new NotifyConditionDb(app, "db_NotifyAndAlertCondition").updateAction("2330:TW", 1);
            StockManage_portfolio_managementV2 screen = holdings(main);
            screen.findViewById(ResourceIds2.bt_3).performClick();
            StockManage_addPortfolioV2 add = LoginScreenStart.next(screen, StockManage_addPortfolioV2.class);
            add.findViewById(ResourceIds2.btn_spinner_name).performClick();
            ListView symbols = (ListView) ShadowDialog.getLatestDialog().findViewById(ResourceIds2.listview);
            symbols.performItemClick(symbols.getAdapter().getView(0, null, symbols), 0, 0);
            EditText date = (EditText) add.findViewById(ResourceIds2.edit_enterdate);
            assertTrue(LoginScreenStart.waitFor(() -> {
                List bars = add.stock.quote.getBars(Period.DAILY);
                return bars.size() > 0 && date.getText().toString().equals(
                        PriceFormatter.formatDate(((BarData) bars.get(bars.size() - 1)).getDate()));
            }, 20000));
            Thread.sleep(1000); // the pick's other answers come
            ShadowLooper.idleMainLooper();

            // the Wednesday of the week before, in the calendar
            date.performClick();
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            View week = ((ListView) add.calendarView.getChildAt(2)).getChildAt(0);
            float x = ((Calendar.WEDNESDAY - Calendar.getInstance().getFirstDayOfWeek() + 7) % 7 + 0.5f) * week.getWidth() / 7f;
            long t = SystemClock.uptimeMillis();
            week.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 5, 0));
            week.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, 5, 0));
            String[] picked = date.getText().toString().split("/");

            EditText price = (EditText) add.findViewById(ResourceIds2.edit_price);
            price.setText("600");
            add.findViewById(ResourceIds2.button3).performClick();
            assertEquals(0, details(0).query("type = ?", new String[] {"Buy"}).size());

            ((EditText) add.findViewById(ResourceIds2.edit_count)).setText("2");
            Thread.sleep(6000); // past the stand-in's update interval
            ShadowLooper.idleMainLooper();
            // the suggested volume keeps its width beside its long label
            assertTrue(add.findViewById(ResourceIds2.textView56).getWidth() > 0);
            assertEquals("600", price.getText().toString());
            add.findViewById(ResourceIds2.button3).performClick();
            assertTrue(add.isFinishing());
            TradeRecord buy = (TradeRecord) details(0).query("type = ?", new String[] {"Buy"}).get(0);
            assertEquals("2330:TW", buy.getSymbol());
            assertEquals(2, buy.getVolume());
            assertEquals(600, buy.getPrice(), 0);
            assertEquals(date(Integer.parseInt(picked[0]), Integer.parseInt(picked[1]), Integer.parseInt(picked[2])), buy.getDate());
            assertEquals(2, new PositionStore(app, "stockmanage_sum", 0).getQuantity("2330:TW"));
        } finally {
            server.stop();
        }
    }

    /** The holdings' cash button lists the book's deposits and withdrawals, newest first, with running totals. */
    @Test
    public void cashListShowsRunningTotals() {
        Quadetec main = LoginScreenStart.launch("TREND_TRADER_TW");
        trade(2024, 1, 2, null, TradeType.Cash, 0, 100000);
        trade(2024, 2, 1, null, TradeType.Cash, 0, -30000);
        StockManage_portfolio_managementV2 screen = holdings(main);
        screen.findViewById(ResourceIds2.view_textView1).performClick();
        StockManage_add_or_reduceCashV2 cash = LoginScreenStart.next(screen, StockManage_add_or_reduceCashV2.class);
        ListView list = (ListView) cash.findViewById(ResourceIds2.listView1);
        assertEquals(2, list.getAdapter().getCount());
        // the columns are headed
        assertEquals(cash.getString(StringIds.stockmanage_portfolio_management_EnterDate), text(root(cash), ResourceIds2.stockmanage_portfolio_management_EnterDate));
        assertEquals(cash.getString(Q98StringIds.stockmanage_portfolio_management_total_cash), text(root(cash), ResourceIds2.stockmanage_portfolio_management_total_cash));
        View newest = list.getAdapter().getView(0, null, list);
        assertEquals("2024/02/01", text(newest, ResourceIds2.stockmanage_portfolio_management_EnterDate));
        assertEquals("70,000", text(newest, ResourceIds2.stockmanage_portfolio_management_total_cash));
        assertEquals("100,000", text(list.getAdapter().getView(1, null, list), ResourceIds2.stockmanage_portfolio_management_total_cash));
        cash.findViewById(ResourceIds2.bt_add).performClick();
        assertTrue(LoginScreenStart.next(cash, StockManage_add_or_reduce_itemV2.class) != null);
    }

    /** A zero cash entry (the realized gain of a sale at its cost) gets no row; the others keep their totals. */
    @Test
    public void cashListSkipsAZeroEntry() {
        Quadetec main = LoginScreenStart.launch("TREND_TRADER_TW");
        trade(2024, 1, 2, null, TradeType.Cash, 0, 100000);
        trade(2024, 2, 1, null, TradeType.Cash, 0, 0);
        StockManage_portfolio_managementV2 screen = holdings(main);
        screen.findViewById(ResourceIds2.view_textView1).performClick();
        StockManage_add_or_reduceCashV2 cash = LoginScreenStart.next(screen, StockManage_add_or_reduceCashV2.class);
        ListView list = (ListView) cash.findViewById(ResourceIds2.listView1);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("100,000", text(list.getAdapter().getView(0, null, list), ResourceIds2.stockmanage_portfolio_management_total_cash));
    }

    /** The amount field names itself; a deposit is saved as a Cash record; a withdrawal above the balance at its date is refused, one equal to it is saved. */
    @Test
    public void cashEntryAddsAndWithdrawsWithinTheBalance() {
        LoginScreenStart.launch("TREND_TRADER_TW");
        StockManage_portfolio_managementV2.positionType = PositionSide.Long;
        StockManage_add_or_reduce_itemV2 entry = Robolectric.buildActivity(StockManage_add_or_reduce_itemV2.class).setup().get();
        assertEquals(entry.getString(StringIds.stockmanage_portfolio_management_Cash), ((EditText) entry.findViewById(ResourceIds2.amount_cash)).getHint().toString());
        ((EditText) entry.findViewById(ResourceIds2.amount_cash)).setText("50000");
        entry.findViewById(ResourceIds2.button4).performClick();
        assertTrue(entry.isFinishing());
        assertEquals(1, details(0).query("type = ?", new String[] {"Cash"}).size());

        entry = Robolectric.buildActivity(StockManage_add_or_reduce_itemV2.class).setup().get();
        entry.findViewById(ResourceIds2.btn_spinner_addassests_type).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ((EditText) entry.findViewById(ResourceIds2.amount_cash)).setText("50001");
        entry.findViewById(ResourceIds2.button4).performClick();
        assertEquals(1, details(0).query("type = ?", new String[] {"Cash"}).size());
        ((EditText) entry.findViewById(ResourceIds2.amount_cash)).setText("50000");
        entry.findViewById(ResourceIds2.button4).performClick();
        assertEquals(-50000, ((TradeRecord) details(0).query("type = ? and price < 0", new String[] {"Cash"}).get(0)).getPrice(), 0);
    }

    /** An amount with decimals is refused with the notice and saves nothing. */
    @Test
    public void cashEntryRefusesDecimals() {
        LoginScreenStart.launch("TREND_TRADER_TW");
        StockManage_portfolio_managementV2.positionType = PositionSide.Long;
        StockManage_add_or_reduce_itemV2 entry = Robolectric.buildActivity(StockManage_add_or_reduce_itemV2.class).setup().get();
        ((EditText) entry.findViewById(ResourceIds2.amount_cash)).setText("12.5");
        entry.findViewById(ResourceIds2.button4).performClick();
        assertTrue(!entry.isFinishing());
        assertEquals(0, details(0).query("type = ?", new String[] {"Cash"}).size());
    }

    /** The holdings' chart button plots the account value over the index's trading days, in five ranges. */
    @Test
    public void assetChartPlotsTheAccountValue() throws Exception {
        Quadetec main = LoginScreenStart.launch("TREND_TRADER_TW");
        StandInServer server = LoginScreenStart.login();
        try {
            StockEntry stock = quote("2330:TW");
            StockEntry index = quote("^tse01:TW");
            // the first two days of the data file, as the stand-in's session (its last day today) dates them
            java.time.LocalDate deposit = server.data().redate(java.time.LocalDate.of(2024, 1, 2));
            java.time.LocalDate buy = server.data().redate(java.time.LocalDate.of(2024, 1, 3));
            trade(deposit.getYear(), deposit.getMonthValue(), deposit.getDayOfMonth(), null, TradeType.Cash, 0, 1000000);
            trade(buy.getYear(), buy.getMonthValue(), buy.getDayOfMonth(), "2330:TW", TradeType.Buy, 1, 600);
            StockManage_portfolio_managementV2 screen = holdings(main);
            screen.findViewById(ResourceIds2.view_textView7).performClick();
            StockManageAssestChart chart = LoginScreenStart.next(screen, StockManageAssestChart.class);
            int days = index.quote.getBars(Period.DAILY).size();
            assertTrue(LoginScreenStart.waitFor(() -> chart.points.size() == days, 10000));
            // one point a trading day of the index: cash from the deposit on, plus the lot at each day's close
            assertEquals(1000000, ((AssetPosition) chart.points.get(0)).getPrice(), 0.01);
            List bars = stock.quote.getBars(Period.DAILY);
            double close = ((BarData) bars.get(bars.size() - 1)).getClose();
            assertEquals(1000000 - 600000 + close * 1000, ((AssetPosition) chart.points.get(days - 1)).getPrice(), 1);
            // the screen draws its charts
            View root = root(chart);
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 480, 800);
            root.draw(new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)));
            chart.findViewById(ResourceIds2.button2).performClick();
            assertEquals(ChartRange.sixMonth, chart.period);
            // the host pauses the chart as the user leaves it, which drops its data listener
            chart.onPause();
        } finally {
            server.stop();
        }
    }

    /**
     * Cash, a buy of one lot of 2330 at 600 and its sale at 650 on the long book, with the position
     * they leave; the symbol has an action plan, as the symbols traded here do.
     */
    private void closedTrade() {
        new NotifyConditionDb(app, "db_NotifyAndAlertCondition").updateAction("2330:TW", 1);
        WiselyNotifySetting.addNotify("2330:TW");
        trade(2024, 1, 2, null, TradeType.Cash, 0, 1000000);
        trade(2024, 1, 3, "2330:TW", TradeType.Buy, 1, 600);
        trade(2024, 2, 1, "2330:TW", TradeType.Sell, 1, 650);
        new PositionStore(app, "stockmanage_sum", 0).insertPosition("2330:TW", 0, 600, 1, 600, 650);
    }

    /** Journal lists the closed result of each symbol: average sale price and realized gain. */
    @Test
    public void journalShowsClosedResults() {
        Quadetec main = LoginScreenStart.launch("TREND_TRADER_TW");
        closedTrade();
        assertTrue(MenuConfig.openItem(main, MenuItemId.journal));
        StockManage_performance_managementV2 journal = LoginScreenStart.next(main, StockManage_performance_managementV2.class);
        ListView list = (ListView) journal.findViewById(ResourceIds2.mlistview);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("50,000", text(row, ResourceIds2.stockmanage_portfolio_management_gain_cash));
        assertEquals("650.00", text(row, ResourceIds2.stockmanage_portfolio_management_price_avg));
        // a finger drags the row's figures sideways: the header follows
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View cells = ((ViewGroup) list.getChildAt(0)).getChildAt(1);
        long t = SystemClock.uptimeMillis();
        cells.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 170, 10, 0));
        for (int step = 1; step <= 10; step++)
            cells.dispatchTouchEvent(MotionEvent.obtain(t, t + 500 * step, MotionEvent.ACTION_MOVE, 170 - 30 * step, 10, 0));
        cells.dispatchTouchEvent(MotionEvent.obtain(t, t + 6000, MotionEvent.ACTION_UP, -130, 10, 0));
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertTrue(cells.getScrollX() > 0);
        assertEquals(cells.getScrollX(), journal.findViewById(ResourceIds2.linearHead).getScrollX());
    }

    /** In the TW game, whose journal has the remove column, a row's trash realizes its result into the cash. */
    @Test
    public void journalTrashRealizesTheResult() {
        Quadetec main = LoginScreenStart.launch("PATTERN_TRADER_TW_GAME");
        closedTrade();
        try {
            assertTrue(MenuConfig.openItem(main, MenuItemId.journal));
            StockManage_performance_managementV2 journal = LoginScreenStart.next(main, StockManage_performance_managementV2.class);
            ListView list = (ListView) journal.findViewById(ResourceIds2.mlistview);
            View trash = list.getAdapter().getView(0, null, list).findViewById(ResourceIds2.stockmanage_details_Remove);
            assertEquals(View.VISIBLE, trash.getVisibility());
            trash.performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            ShadowLooper.idleMainLooper();
            // the sold lot and the sale are matched off and removed, and the row goes with them
            assertEquals(0, details(0).query("symbol = ?", new String[] {"2330:TW"}).size());
            assertEquals(0, list.getAdapter().getCount());
            // the gain, a lot of 1,000 shares sold 50 above its price, stays in the cash on the sale's date
            TradeRecord realized = (TradeRecord) details(0).query("type = ? and date = ?", new String[] {"Cash", String.valueOf(date(2024, 2, 1))}).get(0);
            assertEquals(50000, realized.getPrice(), 0.001);
        } finally {
            // the flag is static; the trend edition's screens of later tests read it
            PortfolioSummaryView.showRemoveButton = false;
            LoginScreenStart.reset();
        }
    }

    /** The trades of the symbol on the journal's row I, in selection mode. */
    private StockManage_details_management_performanceV2 journalTrades(Quadetec main) {
        assertTrue(MenuConfig.openItem(main, MenuItemId.journal));
        StockManage_performance_managementV2 journal = LoginScreenStart.next(main, StockManage_performance_managementV2.class);
        ListView list = (ListView) journal.findViewById(ResourceIds2.mlistview);
        list.getAdapter().getView(0, null, list).findViewById(ResourceIds2.stockmanage_portfolio_management_i).performClick();
        StockManage_details_management_performanceV2 trades = LoginScreenStart.next(journal, StockManage_details_management_performanceV2.class);
        trades.findViewById(ResourceIds2.bt_remove).performClick();
        return trades;
    }

    /** Taps row position of a trade list and confirms the delete. */
    private static void delete(Activity screen, int position) {
        ListView list = (ListView) screen.findViewById(ResourceIds2.mlistview);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The journal's I lists the symbol's trades, newest first; deleting the sale reopens the position. */
    @Test
    public void symbolTradesDeleteASale() {
        Quadetec main = LoginScreenStart.launch("TREND_TRADER_TW");
        closedTrade();
        StockManage_details_management_performanceV2 trades = journalTrades(main);
        ListView list = (ListView) trades.findViewById(ResourceIds2.mlistview);
        assertEquals(2, list.getAdapter().getCount());
        delete(trades, 0);
        assertEquals(0, details(0).query("type = ?", new String[] {"Sell"}).size());
        assertEquals(1, new PositionStore(app, "stockmanage_sum", 0).getQuantity("2330:TW"));
        assertEquals(1, list.getAdapter().getCount());
    }

    /** A delete that would leave the sale selling more than was bought (negative volume) is refused. */
    @Test
    public void deletingTheBuyOfASoldLotIsRefused() {
        Quadetec main = LoginScreenStart.launch("TREND_TRADER_TW");
        closedTrade();
        StockManage_details_management_performanceV2 trades = journalTrades(main);
        delete(trades, 1);
        assertEquals(1, details(0).query("type = ?", new String[] {"Buy"}).size());
        assertEquals(2, ((ListView) trades.findViewById(ResourceIds2.mlistview)).getAdapter().getCount());
    }

    /** The holdings' I lists all trades of the symbol under their columns; the newest buy can be deleted. */
    @Test
    public void allTradesListAndDelete() {
        Quadetec main = LoginScreenStart.launch("TREND_TRADER_TW");
        closedTrade();
        trade(2024, 3, 1, "2330:TW", TradeType.Buy, 1, 900);
        new PositionStore(app, "stockmanage_sum", 0).updatePosition("2330:TW", 1, 900, 1, 600, 650);
        StockManage_details_managementV2 trades = allTrades(main);
        ListView list = (ListView) trades.findViewById(ResourceIds2.mlistview);
        assertEquals(3, list.getAdapter().getCount());
        // the sale's quantity and price stand under their headers, apart
        View sale = list.getChildAt(1);
        assertEquals(left(trades.findViewById(ResourceIds2.stockmanage_portfolio_management_qty)), left(sale.findViewById(ResourceIds2.stockmanage_details_qty)));
        int column = ResourceIds2.stockmanage_portfolio_management_price2_amount2;
        assertEquals(left(trades.findViewById(column)), left(sale.findViewById(column)));
        delete(trades, 0);
        assertEquals(1, details(0).query("type = ?", new String[] {"Buy"}).size());
        assertEquals(0, new PositionStore(app, "stockmanage_sum", 0).getQuantity("2330:TW"));
        assertEquals(2, list.getAdapter().getCount());
    }

    /** A delete after which cash no longer covers a later buy (cash shortfall) is refused, naming that buy. */
    @Test
    public void deletingASaleThatFundsALaterBuyIsRefused() {
        Quadetec main = LoginScreenStart.launch("TREND_TRADER_TW");
        closedTrade();
        trade(2024, 3, 1, "2330:TW", TradeType.Buy, 1, 900);
        new PositionStore(app, "stockmanage_sum", 0).updatePosition("2330:TW", 1, 900, 1, 600, 650);
        StockManage_details_managementV2 trades = allTrades(main);
        delete(trades, 1);
        assertEquals(1, details(0).query("type = ?", new String[] {"Sell"}).size());
        ArrayList<View> found = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, "2024/03/01", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
    }

    /** The trades of 2330 on the holdings' row I, in selection mode. */
    private StockManage_details_managementV2 allTrades(Quadetec main) {
        StockManage_portfolio_managementV2.defaultModeSet = false;
        StockManage_portfolio_managementV2 screen = holdings(main);
        ListView list = (ListView) screen.findViewById(ResourceIds2.mlistview);
        list.getAdapter().getView(0, null, list).findViewById(ResourceIds2.stockmanage_portfolio_management_i).performClick();
        StockManage_details_managementV2 trades = LoginScreenStart.next(screen, StockManage_details_managementV2.class);
        trades.findViewById(ResourceIds2.bt_remove).performClick();
        return trades;
    }

    /** The user guides (nothing in the app starts them: the host's intent does) show their asset text. */
    @Test
    public void guidesShowTheirText() {
        LoginScreenStart.launch("TREND_TRADER_TW");
        StockManage_userGuidV2 guide = Robolectric.buildActivity(StockManage_userGuidV2.class).setup().get();
        assertTrue(shadowOf((WebView) guide.findViewById(ResourceIds2.webView1)).getLastLoadDataWithBaseURL().data.contains("Positions"));
        StockManage_userGuid_diaryV2 diary = Robolectric.buildActivity(StockManage_userGuid_diaryV2.class).setup().get();
        assertTrue(shadowOf((WebView) diary.findViewById(ResourceIds2.webView1)).getLastLoadDataWithBaseURL().data.contains("Performance journal"));
    }
}
