package com.quadetec.android.quadetec.ui.fundamental;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.cache.Period;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.finance.DailyQuote;
import com.quadetec.android.quadetec.data.finance.DataDispatcher;
import com.quadetec.android.quadetec.data.finance.LotSize;
import com.quadetec.android.quadetec.data.finance.TradeSide;
import com.quadetec.android.quadetec.ui.util.FakeSpinnerButton;
import com.quadetec.android.quadetec.ui.util.MainButton;
import com.quadetec.android.resources.ResourceIds;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class FundamentalBroker extends LinearLayout {
    /**
     * dailyRows and futureItems are read newest first, and tradeItems oldest first, by the resolve
     * methods below.
     */
    List dailyRows;
    List tradeItems;
    List futureItems;

    StockEntry quoteSource;

    private Period brokerInfo;

    public boolean isLoading;

    int selectedDayCount = 0;

    TradeSide orderSide = TradeSide.BUY;


    /**
     * Static, so one pair of labels is shared by every instance of this view.
     */
    static FakeSpinnerButton authHost;
    static FakeSpinnerButton authPort;

    public static LotSize periodType = LotSize.ONE;
    //開始日期（年, 月, 日）, 結束日期（年, 月, 日）
    static int pageIndex, headerIndex,
            selectedDay, endYear, endMonth, endDay, columnCount, scrollPosition, dateRange;
    /**
     * Row count used when showDetail is false: the start row is taken at maxRows - 1.
     */
    static int maxRows = 10;
    static boolean showDetail = true, isFirstTab = true;
    BrokerPageMode currentMode;
    public BrokerPageMode selectedViewType;
    View footerView;
    BrokerGridAdapter listAdapter;
    BranchListAdapter dataSource;
    MainButton holdingTab, mainButton;


    /**
     * 做 顯示畫面的切換
     */
    final void selectPortTab(int index) {
        // Rebuilds the content for either tab. An index other than 0 or 1 changes nothing, and a
        // null section leaves the layout empty.
        if (index == 0) {
            isFirstTab = true;
            removeAllViews();
            View tmp = createSection(3 + 1, 0);
            if (tmp != null) {
                addView(tmp);
            }
            mainButton.setVisibility(View.GONE);
            // authPort is static, so this label change reaches every instance. Entries 0 and 1 of
            // loan_corp label the two tabs.
            authPort.setText(getResources().getStringArray(ResourceIds.loan_corp)[0]);
        } else if (index == 1) {
            isFirstTab = false;
            removeAllViews();
            View tmp = createSection(3 + 1, 0);
            if (tmp != null) {
                addView(tmp);
            }
            mainButton.setVisibility(View.VISIBLE);
            authPort.setText(getResources().getStringArray(ResourceIds.loan_corp)[1]);
        }
    }

    /**
     * Same switch as selectPortTab, but it builds section 3 + 2, toggles holdingTab and labels the
     * shared authHost.
     */
    final void selectHostTab(int index) {
        if (index == 0) {
            isFirstTab = true;
            removeAllViews();
            View tmp = createSection(3 + 2, 0);
            if (tmp != null) {
                addView(tmp);
            }
            holdingTab.setVisibility(View.GONE);
            authHost.setText(getResources().getStringArray(ResourceIds.loan_corp)[0]);
        } else if (index == 1) {
            isFirstTab = false;
            removeAllViews();
            View tmp = createSection(3 + 2, 0);
            if (tmp != null) {
                addView(tmp);
            }
            holdingTab.setVisibility(View.VISIBLE);
            authHost.setText(getResources().getStringArray(ResourceIds.loan_corp)[1]);
        }
    }

    private void setOrderSide(int position) {
        // dateRange indexes the main_merge_fundamental_branch labels, so positions 0 to 3 must
        // keep the same order as that array.
        switch (position) {
            case 0:
                orderSide = TradeSide.BUY;
                dateRange = 0;
                break;
            case 1:
                orderSide = TradeSide.SELL;
                dateRange = 0 + 1;
                break;
            case 2:
                orderSide = TradeSide.TOTALBUYSELL;
                dateRange = 0 + 2;
                break;
            case 3:
                orderSide = TradeSide.DIFFBUYSELL;
                dateRange = 0 + 3;
                break;
            default:
                // An unknown position resets to BUY only outside trend mode. In trend mode the
                // previous side and label index stay.
                if (!Quadetec.isTrend()) {
                    orderSide = TradeSide.BUY;
                    dateRange = 0;
                }
        }
        // The request is sent for every position, including an unknown one that kept the previous
        // side. footerView must be a FakeSpinnerButton or the cast below throws.
        DataDispatcher.requestData(quoteSource, periodType, selectedDayCount, orderSide, columnCount, scrollPosition);
        ((FakeSpinnerButton) footerView).setText(getResources().getStringArray(ResourceIds.main_merge_fundamental_branch)[dateRange]);
    }

    /**
     * Adds a non-null view only when no element equals it, scanning the whole list. Elements must
     * be Views or the cast throws.
     */
    private void addUnique(View view, List list) {
        if (view != null) {
            boolean found = false;
            for (int i = 0; i < list.size(); i++) {
                if (((View) list.get(i)).equals(view)) {
                    found = true;
                }
            }
            if (!found) {
                list.add(view);
            }
        }
    }

    /**
     * 取得日線資料
     */
    public List getDailyQuotes(StockEntry stockvalue) {
        // Sets brokerInfo to DAILY as a side effect. A null entry yields an immutable empty list.
        if (stockvalue != null) {
            brokerInfo = Period.DAILY;
            return stockvalue.quote.getBars(brokerInfo);
        }
        return Collections.emptyList();
    }

    public BrokerPageMode getLastMode() {
        return selectedViewType;
    }

    public boolean isLoading() {
        return isLoading;
    }

    /**
     * Only writes isLoading; no view visibility is touched here.
     */
    public void setFundamental_2_6_2_invisible(boolean isLoadingValue) {
        this.isLoading = isLoadingValue;
    }

    private int resolveDateIndex(char seperatedType, int onTabIndex) {
        int datasize = tradeItems.size();
        Calendar calendar = new GregorianCalendar();
        // tradeItems is read oldest first, so the last element holds the latest date. An empty
        // list throws here. This method returns packed dates, not indices.
        int startYear = ((DailyQuote) tradeItems.get(datasize - 1)).getDate();
        // 日期編碼：((年 - 1960) << 9) + (月 << 5) + 日
        calendar.set((startYear >> 9)
                        + 1960,
                ((startYear >> 5) - 1) & 0xf, startYear & 0x1f);
        // The calendar now holds the latest date. Example: 30831 unpacks to year 60 + 1960 = 2020,
        // month (963 - 1) & 0xf = 2, which is March to Calendar, and day 15.
        switch (seperatedType) {
            case 'S': {
                switch (onTabIndex) {
                    case 0:
                        return getWeekStartBack(calendar.getTime(), 0);
                    case 1:
                        return getWeekStartBack(calendar.getTime(), 1);
                    case 2:
                        return getWeekStartBack(calendar.getTime(), 2);
                    case 3:
                        return getMonthStartBack(calendar.getTime(), 0);
                    case 4:
                        return getMonthStartBack(calendar.getTime(), 1);
                    case 5:
                        // pageIndex, headerIndex and selectedDay act as year, zero-based month and
                        // day, which is why headerIndex + 1 is used in the packed value. Example:
                        // 2020, 2, 15 packs to 30720 + 96 + 15 = 30831.
                        calendar.set(pageIndex, headerIndex, selectedDay);
                        int datevalue = ((pageIndex - 1960) << 9)
                                + ((headerIndex + 1) << 5) + selectedDay;
                        // Scans from the newest row backwards. An exact match is returned.
                        // Otherwise the first older row stops the scan and the row just after it,
                        // the nearest later date, is returned, or the newest row itself when j is
                        // 0.
                        for (int j = 0; j < datasize - 1; j++) {
                            if (datevalue == ((DailyQuote) tradeItems.get(datasize - 1 - j)).getDate()) {
                                return ((DailyQuote) tradeItems.get(datasize - 1 - j)).getDate();
                            } else if (datevalue > ((DailyQuote) tradeItems.get(datasize - 1 - j)).getDate()) {
                                if (j == 0) {
                                    return ((DailyQuote) tradeItems.get(datasize - 1 - j)).getDate();
                                } else {
                                    return ((DailyQuote) tradeItems.get(datasize - j)).getDate();
                                }
                            }
                        }
                }
                break;
            }
            case 'E': {
                switch (onTabIndex) {
                    case 0:
                        return ((DailyQuote) tradeItems.get(datasize - 1)).getDate();
                    case 1:
                        return getWeekEndBack(calendar.getTime(), 1);
                    case 2:
                        return getWeekEndBack(calendar.getTime(), 2);
                    case 3:
                        // Returns the newest row on or before the end of the current month. If the
                        // scan finds none, control falls through to the end of the previous month.
                        for (int j = 0; j < datasize - 1; j++) {
                            if (getMonthEndBack(calendar.getTime(), 0) == ((DailyQuote) tradeItems.get(datasize - 1 - j)).getDate()) {
                                return ((DailyQuote) tradeItems.get(datasize - 1 - j)).getDate();
                            } else if (getMonthEndBack(calendar.getTime(), 0) > ((DailyQuote) tradeItems.get(datasize - 1 - j)).getDate()) {
                                return ((DailyQuote) tradeItems.get(datasize - 1 - j)).getDate();
                            }
                        }
                        // 找不到時改用上個月底
                    case 4:
                        return getMonthEndBack(calendar.getTime(), 1);
                    case 5:
                        calendar.set(endYear, endMonth, endDay);
                        int datevalue = ((endYear - 1960) << 9)
                                + ((endMonth + 1) << 5) + endDay;
                        for (int j = 0; j < datasize - 1; j++) {
                            if (datevalue == ((DailyQuote) tradeItems.get(datasize - 1 - j)).getDate()) {
                                return ((DailyQuote) tradeItems.get(datasize - 1 - j)).getDate();
                            } else if (datevalue > ((DailyQuote) tradeItems.get(datasize - 1 - j)).getDate()) {
                                if (j == 0) {
                                    return ((DailyQuote) tradeItems.get(datasize - 1 - j)).getDate();
                                } else {
                                    return ((DailyQuote) tradeItems.get(datasize - j)).getDate();
                                }
                            }
                        }
                }
                break;
            }
        }
        return 0;
    }

    private int resolveRangeIndex(char seperatedType, int onTabIndex) {
        int datasize = dailyRows.size();
        // dailyRows is read newest first, so row 0 holds the latest date, and an empty list throws
        // here. This method returns packed dates, not indices.
        int startYear = ((DailyRow) dailyRows.get(0)).date;
        Calendar calendar = new GregorianCalendar();
        calendar.set((startYear >> 9)
                        + 1960,
                ((startYear >> 5) - 1) & 0xf, startYear & 0x1f);
        switch (seperatedType) {
            case 'S': {
                switch (onTabIndex) {
                    case 0:
                        return getWeekStartBack(calendar.getTime(), 0);
                    case 1:
                        return getWeekStartBack(calendar.getTime(), 1);
                    case 2:
                        return getWeekStartBack(calendar.getTime(), 2);
                    case 3:
                        return getMonthStartBack(calendar.getTime(), 0);
                    case 4:
                        return getMonthStartBack(calendar.getTime(), 1);
                    case 5:
                        int datevalue;
                        if (showDetail) {
                            calendar.set(pageIndex, headerIndex,
                                    selectedDay);
                            datevalue = ((pageIndex - 1960) << 9)
                                    + ((headerIndex + 1) << 5) + selectedDay;
                        } else {
                            // Without detail, the start is the row at maxRows - 1, the tenth row
                            // by default, so the list needs at least maxRows entries.
                            datevalue = ((DailyRow) dailyRows.get(maxRows - 1)).date;
                        }
                        // An exact match wins. Otherwise the first older row yields its newer
                        // neighbour, or row 0 when j is 0.
                        for (int j = 0; j < datasize; j++) {
                            if (datevalue == ((DailyRow) dailyRows.get(j)).date) {
                                return ((DailyRow) dailyRows.get(j)).date;
                            } else if (datevalue > ((DailyRow) dailyRows.get(j)).date) {
                                return ((DailyRow) dailyRows.get(j == 0 ? j : j - 1)).date;
                            }
                        }
                        // No row is older than the target, so the packed target itself is
                        // returned.
                        return datevalue;
                }
                break;
            }

            case 'E': {
                switch (onTabIndex) {
                    case 0:
                        return ((DailyRow) dailyRows.get(0)).date;
                    case 1:
                        return getWeekEndBack(calendar.getTime(), 1);
                    case 2:
                        return getWeekEndBack(calendar.getTime(), 2);
                    case 3:
                        for (int j = 0; j < datasize - 1; j++) {
                            if (getMonthEndBack(calendar.getTime(), 0) == ((DailyRow) dailyRows
                                    .get(j)).date) {
                                return ((DailyRow) dailyRows.get(j)).date;
                            } else if (getMonthEndBack(calendar.getTime(), 0) > ((DailyRow) dailyRows
                                    .get(j)).date) {
                                return ((DailyRow) dailyRows.get(j)).date;
                            }

                        }
                        // 找不到時改用上個月底
                    case 4:
                        return getMonthEndBack(calendar.getTime(), 1);
                    case 5:
                        int datevalue;
                        // Without detail this tab has no end rule, and the method returns 0.
                        if (showDetail) {
                            calendar.set(endYear, endMonth, endDay);
                            datevalue = ((endYear - 1960) << 9)
                                    + ((endMonth + 1) << 5) + endDay;
                            for (int j = 0; j < datasize; j++) {
                                if (datevalue == ((DailyRow) dailyRows.get(j)).date) {
                                    return ((DailyRow) dailyRows.get(j)).date;
                                } else if (datevalue > ((DailyRow) dailyRows.get(j)).date) {
                                    return ((DailyRow) dailyRows.get(j == 0 ? j : j - 1)).date;
                                }
                            }
                        }
                }
                break;
            }

        }

        return 0;
    }

    /**
     * 依開始（S）或結束（E）與頁籤取得資料索引；找不到時往下一個頁籤的規則退回
     */
    private int resolveFutureIndex(char seperatedType, int onTabIndex) {
        // Returns a row index, unlike the two methods above, which return packed dates.
        // futureItems is read newest first: row 0 holds the latest date and dates fall as j grows,
        // so the first row with a smaller date shows the target has been passed. A case that finds
        // nothing falls through into the next tab's rule, and an empty list throws at the first
        // get.
        int datasize = futureItems.size();
        Calendar calendar = new GregorianCalendar();
        int startYear = ((PeriodRow) futureItems.get(0)).date;
        calendar.set(((startYear >> 9) + 1960),
                ((startYear >> 5) - 1) & 0xf, startYear & 0x1f);
        switch (seperatedType) {
            //開始日期
            case 'S': {
                switch (onTabIndex) {
                    case 0:
                        for (int j = 0; j < datasize - 1; j++) {
                            if (getWeekStartBack(calendar.getTime(), 0) == ((PeriodRow) futureItems
                                    .get(j)).date) {
                                return j;//1當天
                            } else if (getWeekStartBack(calendar.getTime(), 0) > ((PeriodRow) futureItems
                                    .get(j)).date) {
                                return (j == 0 ? j : j - 1);//2前一個
                            }
                        }
                    case 1:
                        int tmp = 1;
                        for (int j = 0; j < datasize - 1; j++) {
                            if (getWeekStartBack(calendar.getTime(), tmp) == ((PeriodRow) futureItems
                                    .get(j)).date) {
                                return j;
                            } else if (getWeekStartBack(calendar.getTime(), tmp) > ((PeriodRow) futureItems
                                    .get(j)).date) {
                                Calendar getcalendar = Calendar.getInstance(), bycalendar = Calendar
                                        .getInstance();
                                // Unpacks the date: year is bits 9 and up plus 1960, month is bits
                                // 5 to 8 less one because Calendar months are zero-based, and day
                                // is the low five bits.
                                getcalendar.set((getWeekStartBack(calendar.getTime(), tmp) >> 9)
                                                + 1960,
                                        ((getWeekStartBack(calendar.getTime(), tmp) >> 5) & 0xf) - 1,
                                        getWeekStartBack(calendar.getTime(), tmp) & 0x1f);

                                bycalendar.set((((PeriodRow) futureItems.get(j)).date >> 9)
                                                + 1960,
                                        ((((PeriodRow) futureItems.get(j)).date >> 5) & 0xf) - 1,
                                        ((PeriodRow) futureItems.get(j)).date & 0x1f);

                                // Week numbers are compared so that a target in the same week as
                                // row j, or a later one, resolves to the newer neighbour.
                                // Otherwise the target steps one more week back while the scan
                                // moves on to the next row.
                                if (getcalendar.get(Calendar.WEEK_OF_YEAR) >= bycalendar
                                        .get(Calendar.WEEK_OF_YEAR)) {
                                    return (j == 0 ? j : j - 1);
                                } else {
                                    tmp++;
                                }
                            }
                        }
                    case 2:
                        // The one-week-back index is computed first, so this tab never returns the
                        // same row as tab 1.
                        int weekstart_2 = resolveFutureIndex('S', 0 + 1), tmp_2 = 2;
                        for (int j = 0; j < datasize - 1; j++) {
                            if (getWeekStartBack(calendar.getTime(), tmp_2) == ((PeriodRow) futureItems
                                    .get(j)).date) {
                                if (weekstart_2 != j) {
                                    return j;
                                }

                            } else if (getWeekStartBack(calendar.getTime(), tmp_2) > ((PeriodRow) futureItems
                                    .get(j)).date) {
                                Calendar getcalendar = Calendar.getInstance(), bycalendar = Calendar
                                        .getInstance();
                                getcalendar.set((getWeekStartBack(calendar.getTime(), tmp_2) >> 9)
                                                + 1960,
                                        ((getWeekStartBack(calendar.getTime(), tmp_2) >> 5) & 0xf) - 1,
                                        getWeekStartBack(calendar.getTime(), tmp_2) & 0x1f);

                                bycalendar.set((((PeriodRow) futureItems.get(j)).date >> 9)
                                                + 1960,
                                        ((((PeriodRow) futureItems.get(j)).date >> 5) & 0xf) - 1,
                                        ((PeriodRow) futureItems.get(j)).date & 0x1f);

                                if (getcalendar.get(Calendar.WEEK_OF_YEAR) == bycalendar
                                        .get(Calendar.WEEK_OF_YEAR)) {
                                    if (j == 0 && weekstart_2 != j) {
                                        return j;//第一個，與筆資料最後一天同一週
                                    } else if (weekstart_2 != j - 1) {
                                        return j - 1;
                                    }
                                } else {
                                    tmp_2++;
                                }

                            }
                        }
                    case 3:
                        for (int j = 0; j < datasize - 1; j++) {
                            if (getMonthStartBack(calendar.getTime(), 0) == ((PeriodRow) futureItems
                                    .get(j)).date) {
                                return j;
                            } else if (getMonthStartBack(calendar.getTime(), 0) > ((PeriodRow) futureItems
                                    .get(j)).date) {
                                return (j == 0 ? j : j - 1);
                            }

                        }
                    case 4:
                        for (int j = 0; j < datasize - 1; j++) {
                            if (getMonthStartBack(calendar.getTime(), 1) == ((PeriodRow) futureItems
                                    .get(j)).date) {
                                return j;
                            } else if (getMonthStartBack(calendar.getTime(), 1) > ((PeriodRow) futureItems
                                    .get(j)).date) {
                                return (j == 0 ? j : j - 1);
                            }

                        }
                    case 5:
                        int datevalue;
                        if (showDetail) {
                            calendar.set(pageIndex, headerIndex, selectedDay);
                            datevalue = ((pageIndex - 1960) << 9)
                                    + ((headerIndex + 1) << 5)
                                    + selectedDay;
                        } else {
                            datevalue = ((PeriodRow) futureItems.get(maxRows - 1)).date;
                        }
                        for (int j = 0; j < datasize; j++) {
                            if (datevalue == ((PeriodRow) futureItems.get(j)).date) {
                                return j;
                            } else if (datevalue > ((PeriodRow) futureItems.get(j)).date) {
                                return (j == 0 ? j : j - 1);
                            }
                        }
                }
                break;
            }
            //結束日期
            case 'E': {
                switch (onTabIndex) {
                    case 0:
                        return 0;
                    case 1:
                        int tmp = 1;
                        for (int j = 0; j < datasize - 1; j++) {
                            if (getWeekEndBack(calendar.getTime(), tmp) == ((PeriodRow) futureItems
                                    .get(j)).date) {
                                return j;
                            } else if (getWeekEndBack(calendar.getTime(), tmp) > ((PeriodRow) futureItems
                                    .get(j)).date) {

                                Calendar getcalendar = Calendar.getInstance(), bycalendar = Calendar
                                        .getInstance();
                                getcalendar.set((getWeekEndBack(calendar.getTime(), tmp) >> 9)
                                                + 1960,
                                        ((getWeekEndBack(calendar.getTime(), tmp) >> 5) & 0xf) - 1,
                                        getWeekEndBack(calendar.getTime(), tmp) & 0x1f);

                                bycalendar.set((((PeriodRow) futureItems.get(j)).date >> 9)
                                                + 1960,
                                        ((((PeriodRow) futureItems.get(j)).date >> 5) & 0xf) - 1,
                                        ((PeriodRow) futureItems.get(j)).date & 0x1f);

                                if (getcalendar.get(Calendar.WEEK_OF_YEAR) == bycalendar
                                        .get(Calendar.WEEK_OF_YEAR)) {
                                    return j;
                                }
                                tmp++;
                                // The target week end lies after row j but in another week, so the
                                // target moves one more week back and the same row is tested
                                // again; j-- cancels the loop increment.
                                j--;

                            }
                        }
                    case 2:
                        // The one-week-back end index is computed first, so this tab never returns
                        // the same row as tab 1.
                        int weekstart_2 = resolveFutureIndex('E', 0 + 1), tmp_2 = 2;
                        for (int j = 0; j < datasize - 1; j++) {
                            if (getWeekEndBack(calendar.getTime(), tmp_2) == ((PeriodRow) futureItems
                                    .get(j)).date) {
                                return j;
                            } else if (getWeekEndBack(calendar.getTime(), tmp_2) > ((PeriodRow) futureItems
                                    .get(j)).date) {
                                Calendar getcalendar = Calendar.getInstance(), bycalendar = Calendar
                                        .getInstance();
                                getcalendar
                                        .set((getWeekEndBack(calendar.getTime(), tmp_2) >> 9)
                                                        + 1960,
                                                ((getWeekEndBack(calendar.getTime(), tmp_2) >> 5) & 0xf) - 1,
                                                getWeekEndBack(calendar.getTime(), tmp_2) & 0x1f);

                                bycalendar.set((((PeriodRow) futureItems.get(j)).date >> 9)
                                                + 1960,
                                        ((((PeriodRow) futureItems.get(j)).date >> 5) & 0xf) - 1,
                                        ((PeriodRow) futureItems.get(j)).date & 0x1f);

                                if (getcalendar.get(Calendar.WEEK_OF_YEAR) == bycalendar
                                        .get(Calendar.WEEK_OF_YEAR)) {
                                    if (weekstart_2 != j) {
                                        return j;
                                    }
                                }
                                tmp_2++;
                                j--;
                            }
                        }
                    case 3:
                        for (int j = 0; j < datasize - 1; j++) {
                            if (getMonthEndBack(calendar.getTime(), 0) == ((PeriodRow) futureItems
                                    .get(j)).date) {
                                return j;
                            } else if (getMonthEndBack(calendar.getTime(), 0) > ((PeriodRow) futureItems
                                    .get(j)).date) {
                                return j;
                            }

                        }
                    case 4:
                        for (int j = 0; j < datasize - 1; j++) {
                            if (getMonthEndBack(calendar.getTime(), 1) == ((PeriodRow) futureItems
                                    .get(j)).date) {
                                return j;
                            } else if (getMonthEndBack(calendar.getTime(), 1) > ((PeriodRow) futureItems
                                    .get(j)).date) {
                                return j;
                            }
                        }
                    case 5:
                        int datevalue;
                        if (showDetail) {
                            calendar.set(endYear, endMonth, endDay);
                            datevalue = ((endYear - 1960) << 9)
                                    + ((endMonth + 1) << 5) + endDay;
                            for (int j = 0; j < datasize; j++) {
                                if (datevalue == ((PeriodRow) futureItems.get(j)).date) {
                                    return j;
                                } else if (datevalue > ((PeriodRow) futureItems.get(j)).date) {
                                    return (j == 0 ? j : j - 1);
                                }
                            }
                        }
                }
                break;
            }
        }
        return 0;
    }

    /**
     * 回溯週一算法
     *
     * @param backWeek 回溯週
     * @return 回溯週一
     */
    private int getWeekStartBack(Date date, int backWeek) {
        Calendar calendar = Calendar.getInstance();
        // Monday is set before setTime and the day-of-week snap, so the snap lands on the Monday
        // of the date's week. Whole weeks are then stepped back. Example: Wednesday 2020-03-18
        // with backWeek 1 gives Monday 2020-03-09, packed 30720 + 96 + 9 = 30825.
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.setTime(date);
        calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());
        calendar.add(Calendar.WEEK_OF_YEAR, -backWeek);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Logs the input and the packed result under tag ss on every call.
        Log.d("ss", "daate = " + date);
        Log.d("ss", "return date ="
                + (((year - 1960) << 9) + (month << 5) + day));
        return (((year - 1960) << 9) + ((month) << 5) + day);

    }

    private int getWeekStart(Date date) {
        Calendar calendar = Calendar.getInstance();
        // Sunday is the week start here, unlike getWeekStartBack, so the result is the Sunday of
        // the date's week with no stepping back.
        calendar.setFirstDayOfWeek(Calendar.SUNDAY);
        calendar.setTime(date);
        calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        return (((year - 1960) << 9) + ((month) << 5) + calendar
                .get(Calendar.DAY_OF_MONTH));

    }

    private int getMonthStartBack(Date date, int backMonth) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Stepping back first clamps the day to the shorter month. The day is then set to 1, so
        // the clamp never matters.
        calendar.add(Calendar.MONTH, -backMonth);

        calendar.set(Calendar.DAY_OF_MONTH,
                calendar.getActualMinimum(Calendar.DAY_OF_MONTH));
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        return (((year - 1960) << 9) + ((month) << 5) + calendar
                .get(Calendar.DAY_OF_MONTH));

    }

    private int getWeekEndBack(Date date, int backWeek) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Uses the default locale's first day of week. DAY_OF_WEEK has a maximum of 7, Saturday,
        // so after stepping back the snap lands on the Saturday within that week.
        calendar.add(Calendar.WEEK_OF_YEAR, -backWeek);
        calendar.set(Calendar.DAY_OF_WEEK,
                calendar.getActualMaximum(Calendar.DAY_OF_WEEK));
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        return (((year - 1960) << 9) + ((month) << 5) + calendar
                .get(Calendar.DAY_OF_MONTH));

    }

    final int getMonthEndBack(Date date, int backMonth) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // The month is stepped back before the actual maximum is read, so the last day belongs to
        // the target month. Example: 2020-03-15 with backMonth 1 gives 2020-02-29, packed 30720 +
        // 64 + 29 = 30813.
        calendar.add(Calendar.MONTH, -backMonth);
        calendar.set(Calendar.DAY_OF_MONTH,
                calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        return (((year - 1960) << 9) + ((month) << 5) + calendar
                .get(Calendar.DAY_OF_MONTH));

    }

}
