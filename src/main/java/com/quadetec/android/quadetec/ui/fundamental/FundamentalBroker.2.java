package com.quadetec.android.quadetec.ui.fundamental;

import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.finance.BrokerHistory;
import com.quadetec.android.quadetec.data.finance.BrokerTrades;
import com.quadetec.android.quadetec.data.finance.DailyQuote;
import com.quadetec.android.quadetec.data.finance.DataDispatcher;
import com.quadetec.android.quadetec.data.finance.LotSize;
import com.quadetec.android.quadetec.data.finance.Refreshable;
import com.quadetec.android.quadetec.data.format.DateField;
import com.quadetec.android.quadetec.data.format.PriceFormatter;
import com.quadetec.android.quadetec.data.format.SecurityType;
import com.quadetec.android.quadetec.data.stock.Commodity;
import com.quadetec.android.quadetec.data.tick.QuoteData;
import com.quadetec.android.quadetec.data.tick.QuoteListener;
import com.quadetec.android.quadetec.ui.fragment.TabFragment;
import com.quadetec.android.quadetec.ui.util.ButtonUtil;
import com.quadetec.android.quadetec.ui.util.CalendarView;
import com.quadetec.android.quadetec.ui.util.FakeSpinnerButton;
import com.quadetec.android.quadetec.ui.util.FontFitTextView;
import com.quadetec.android.quadetec.ui.util.ListViewHeadScroll;
import com.quadetec.android.quadetec.ui.util.ListViewScroll;
import com.quadetec.android.quadetec.ui.util.MainButton;
import com.quadetec.android.quadetec.ui.util.SecondFloorButton;
import com.quadetec.android.quadetec.ui.util.SyncScrollListener;
import com.quadetec.android.resources.Dimens;
import com.quadetec.android.resources.DrawableResources;
import com.quadetec.android.resources.StringIds;
import com.quadetec.android.resources.ResourceIds2;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Broker and branch page of the fundamental view, rebuilt in place by buildFundamentalBrokerView.
 * The static fields outlive any single instance, so a chosen date, tab or row carries over to the
 * next rebuild and to new instances.
 */
public class FundamentalBroker extends LinearLayout {
    static FakeSpinnerButton periodSpinner;
    static FakeSpinnerButton bottomSpinner;
    /**
     * Despite its name, this holds a full year (for example 2025). headerIndex holds a 0-based
     * Calendar month and selectedDay the day of month. Zero here means no date has been picked
     * yet.
     */
    static int pageIndex;
    static int headerIndex;
    static int selectedDay;
    static int endYear;
    static int endMonth;
    static int endDay;
    static int dateRange;
    public static String firstLabel;
    public static String secondLabel;
    static String savedText = "";
    static boolean isFirstTab = true;
    public static LotSize periodType = LotSize.ONE;
    static boolean brokerListLoaded = false;
    /**
     * Zero means unset. Case 11 then seeds it from the latest price in hundredths.
     */
    public static int selectedRow = 0;
    public static int savedVolumeThreshold = 0;
    public static int highlightRow = 0;
    public static boolean isReady = false;
    int firstDate;
    int lastDate;
    MainButton buyButton;
    MainButton rightButton;
    TextView dateLabel;
    RadioButton amountRadio;
    RadioButton radioPeriod;
    MainButton confirmButton;
    SecondFloorButton moreButton;
    BrokerPageMode adapter;
    View branchView;
    MainAnalysisBar analysisBarOne;
    MainAnalysisBar analysisBarTwo;
    MainAnalysisBar analysisBarThree;
    MainAnalysisBar analysisBarFour;
    SecondFloorButton closeButton;
    CalendarView calendarView;
    BranchListAdapter listAdapter;
    MainButton holdingTab;
    MainButton mainButton;
    MainButton periodLabelButton;
    MainAnalysisBar amountAnalysisBar;
    MainAnalysisBar analysisBarSix;
    MainAnalysisBar analysisBarSeven;
    MainAnalysisBar analysisBarEight;
    MainAnalysisBar analysisBarNine;
    ListView historyListView;
    ListViewHeadScroll holdingHeadScroll;
    ListViewHeadScroll buyHeadScroll;
    ListViewHeadScroll headScrollPage1;
    ListViewHeadScroll headScrollFour;
    ListViewHeadScroll headScrollFive;
    ListViewHeadScroll headScrollList;
    ListView analysisListView;
    GridView gridView;
    BrokerContentAdapter contentAdapter;
    ListView brokerNameList;
    FontFitTextView headerCellOne;
    FontFitTextView headerCellTwo;
    FontFitTextView headerCellThree;
    FontFitTextView headerCellFour;
    FontFitTextView brokerCell;
    FontFitTextView headerCellSix;
    Commodity indexInfo;
    BrokerTrades chartData;
    BranchPageOneAdapter branchRankAdapter;
    BranchPageTwoAdapter branchRankAdapterTwo;
    BranchPageThreeAdapter branchRankAdapterThree;
    DayListAdapter dayListAdapter;
    BrokerHistory brokerData;
    StockEntry quoteSource;
    int lastSavedVolume;
    int lastPosition;
    String keyword = "";
    String label = "";
    /**
     * Starts at -1, so it differs from any non-negative saved set id and the first pass in case 11
     * always reloads.
     */
    int lastDataSetId = -1;
    boolean isFirstLoad = true;
    boolean isLoadingDone = true;
    int selectedDayCount = 0;
    private LotSize lastPeriod = null;
    private LotSize currentPeriod = null;
    private int headerHeight;
    List buyItems;
    List itemsBottom;
    List dailyRows;
    List tradeItems;
    List futureItems;
    private Refreshable rankRequest;
    private Refreshable analysisRequest;
    private Refreshable priceRequest;
    private View.OnClickListener dateClick;
    private View.OnClickListener bottomClickListener;
    private final QuoteListener quoteListener;

    /**
     * Rebuilds the whole page. p0arg1 picks how the built view is attached, the page mode picks
     * what gets filled, and arg2 picks the sub-tab within that mode.
     */
    public void buildFundamentalBrokerView(int p0arg1, int arg2) {
        // Used as a boolean: nonzero means case 10 must issue a new query.
        int needQuery = 0;
        Log.d("ss", "broker arg0 = " + p0arg1);
        // Clears the old children first, so repeated calls replace the page instead of stacking
        // views.
        removeAllViews();

        // Re-created on every rebuild from the selected symbol. The name and category checks below
        // read this object.
        indexInfo = Commodity.factory.create(PortfolioManager.getSelectedSymbol());

        View view2 = buildView(p0arg1, arg2);
        switch (p0arg1) {
            case 0:
            case 1:
            case 2:
                addUniqueView(view2, BrokerGroup.ALL);
                break;
            case 3:
            case 4:
                if (Quadetec.isTrend() && TabFragment.mainTab == 3 && TabFragment.subTab == 2) {
                    addView(view2);
                    addUniqueView(this, BrokerFilterType.BRANCH);
                    break;
                }
                // otherwise falls through to the plain add below
            case 5:
            case 6:
            case 7:
            case 8:
            case 10:
                if (view2 != null) {
                    addView(view2);
                }
                break;
            case 9:
                addUniqueView(view2, BranchOptionHolder.optionItems);
                break;
            default:
                break;
        }

        // Dispatches on the table value for the current page mode, not on its raw ordinal. adapter
        // must be set by this point.
        switch (pageModeSwitchTable()[adapter.ordinal()]) {
            case 1:
                updateSummary();
                break;
            case 2:
                fillPrimaryTable();
                break;
            case 3:
                fillSecondaryTable();
                break;
            case 4:
                switch (arg2) {
                    case 0:
                        // Only the two index names written here take updateViews. Every other name
                        // takes updateSummaryViews.
                        if (!indexInfo.getName().equals("\u52A0\u6B0A\u6307\u6578") && !indexInfo.getName().equals("\u6AC3\u6AAF\u6307\u6578")) {
                            updateSummaryViews();
                            break;
                        }
                        updateViews();
                        break;
                    case 1:
                        bindValues();
                        break;
                    default:
                        break;
                }
                break;
            case 5:
                // trade dates are packed as (year - 1960) << 9 | month << 5 | day
                if (indexInfo.getCategory() == SecurityType.Future) {
                    buildRecordRows();
                    if (pageIndex == 0 && futureItems.size() != 0) {
                        // Year is the high bits plus 0x778 (1912). Example: date 57967 = 113<<9 |
                        // 3<<5 | 15 gives year 2025, month 3-1 = 2 (Calendar's March), day 15.
                        // This runs only while pageIndex is still 0, so a date the user picked is
                        // kept.
                        pageIndex = (((FutureTradeDay) futureItems.get(0)).date >> 9) + 0x778;
                        headerIndex = (((FutureTradeDay) futureItems.get(0)).date >> 5 & 15) - 1;
                        selectedDay = ((FutureTradeDay) futureItems.get(0)).date & 31;
                        // The end fields get the same first-row date as the selection. They mark
                        // the newest date available.
                        endYear = (((FutureTradeDay) futureItems.get(0)).date >> 9) + 0x778;
                        endMonth = (((FutureTradeDay) futureItems.get(0)).date >> 5 & 15) - 1;
                        endDay = ((FutureTradeDay) futureItems.get(0)).date & 31;
                    }
                } else {
                    buildDailyRows();
                    if (pageIndex == 0 && dailyRows.size() != 0) {
                        pageIndex = (((TradeDay) dailyRows.get(0)).date >> 9) + 0x778;
                        headerIndex = (((TradeDay) dailyRows.get(0)).date >> 5 & 15) - 1;
                        selectedDay = ((TradeDay) dailyRows.get(0)).date & 31;
                        endYear = (((TradeDay) dailyRows.get(0)).date >> 9) + 0x778;
                        endMonth = (((TradeDay) dailyRows.get(0)).date >> 5 & 15) - 1;
                        endDay = ((TradeDay) dailyRows.get(0)).date & 31;
                    }
                }

                // Cleared here and set back to true only in case 6, tab 0.
                isLoadingDone = false;
                switch (arg2) {
                    case 0:
                        if (indexInfo.getCategory() == SecurityType.Future) {
                            applyColumnLayout();
                        } else {
                            applyTabLayout();
                        }

                        buyHeadScroll.getListView().setAdapter(contentAdapter);
                        bottomSpinner.setOnClickListener(bottomClickListener);
                        // isFirstTab is static. The first tab uses amount mode 0 and hides
                        // mainButton, any other tab uses mode 1 and shows it.
                        if (isFirstTab) {
                            setAmountMode(0);
                            mainButton.setVisibility(View.GONE);
                            break;
                        }
                        setAmountMode(1);
                        mainButton.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
                break;
            case 6:
                switch (arg2) {
                    case 0:
                        if (indexInfo.getCategory() == SecurityType.Future) {
                            buildRecordRows();
                            if (pageIndex == 0 && futureItems.size() != 0) {
                                pageIndex = (((FutureTradeDay) futureItems.get(0)).date >> 9) + 0x778;
                                headerIndex = (((FutureTradeDay) futureItems.get(0)).date >> 5 & 15) - 1;
                                selectedDay = ((FutureTradeDay) futureItems.get(0)).date & 31;
                                endYear = (((FutureTradeDay) futureItems.get(0)).date >> 9) + 0x778;
                                endMonth = (((FutureTradeDay) futureItems.get(0)).date >> 5 & 15) - 1;
                                endDay = ((FutureTradeDay) futureItems.get(0)).date & 31;
                            }
                        } else {
                            // Snapshot copy of the series items. Unlike the record rows above, the
                            // selection date here is taken from the last item, not the first.
                            tradeItems = new ArrayList<>(brokerData.getSeries().getItems());
                            if (tradeItems.size() != 0) {
                                // firstDate and lastDate bound the available range, and are only
                                // set when the series is non-empty.
                                firstDate = ((DailyQuote) tradeItems.get(0)).getDate();
                                lastDate = ((DailyQuote) tradeItems.get(tradeItems.size() - 1)).getDate();
                                if (pageIndex == 0 && tradeItems.size() != 0) {
                                    pageIndex = (((DailyQuote) tradeItems.get(tradeItems.size() - 1)).getDate() >> 9) + 0x778;
                                    headerIndex = (((DailyQuote) tradeItems.get(tradeItems.size() - 1)).getDate() >> 5 & 15) - 1;
                                    selectedDay = ((DailyQuote) tradeItems.get(tradeItems.size() - 1)).getDate() & 31;
                                    endYear = (((DailyQuote) tradeItems.get(tradeItems.size() - 1)).getDate() >> 9) + 0x778;
                                    endMonth = (((DailyQuote) tradeItems.get(tradeItems.size() - 1)).getDate() >> 5 & 15) - 1;
                                    endDay = ((DailyQuote) tradeItems.get(tradeItems.size() - 1)).getDate() & 31;
                                }
                            }
                        }

                        if (indexInfo.getCategory() == SecurityType.Future) {
                            applySecondaryLayout();
                        } else {
                            layoutColumns();
                        }

                        isLoadingDone = true;
                        holdingHeadScroll.getListView().setAdapter(contentAdapter);
                        periodSpinner.setOnClickListener(dateClick);
                        if (isFirstTab) {
                            setHoldingMode(0);
                            holdingTab.setVisibility(View.GONE);
                            break;
                        }
                        setHoldingMode(1);
                        holdingTab.setVisibility(View.VISIBLE);
                        break;
                    case 1: {
                        Calendar calendar = Calendar.getInstance();
                        // Without a stored date the calendar keeps Calendar.getInstance()'s
                        // current time. Otherwise pageIndex is the year and headerIndex the
                        // 0-based month.
                        if (pageIndex != 0 || headerIndex != 0 || selectedDay != 0) {
                            calendar.set(pageIndex, headerIndex, selectedDay);
                        }

                        isFirstLoad = true;
                        // The calendar takes 35% of the screen height, e.g. 1920 px gives 672 px.
                        // It is only applied outside trend mode, where -1 means MATCH_PARENT
                        // width.
                        int height = (int) (getResources().getDisplayMetrics().heightPixels * 0.35);
                        if (!Quadetec.isTrend()) {
                            calendarView.setLayoutParams(new LinearLayout.LayoutParams(-1, height));
                        }

                        calendarView.setDate(calendar.getTimeInMillis());
                        dateLabel.setVisibility(View.INVISIBLE);
                        // Listeners are attached on every rebuild and receive this view, so each
                        // rebuild replaces the previous handlers.
                        amountRadio.setOnClickListener(new AllDatesSelectListener(this));
                        radioPeriod.setOnClickListener(new ClearDateSelectListener(this));
                        buyButton.setOnClickListener(new RecentDateClickListener(this));
                        rightButton.setOnClickListener(new FixedDateClickListener(this));
                        confirmButton.setOnClickListener(new ToggleModeClickListener(this));
                        moreButton.setOnTouchListener(new ScrollUpTouchListener(this));
                        closeButton.setOnTouchListener(new ScrollDownTouchListener(this));
                        calendarView.setOnDateChangeListener(new BranchDateListener(this));
                        break;
                    }
                    default:
                        break;
                }
                break;
            case 7: {
                chartData = brokerData.loadTrades(BrokerMainFragment.tradeSide, BrokerMainFragment.dayRange);

                // Name column is four text sizes wide and the rest is split into three equal
                // columns. Example: width 1080 with text size 30 gives name 120 and columns
                // (1080-120)/3 = 320.
                int screenWidth = BrokerMainFragment.mainActivity.getWindowManager().getDefaultDisplay().getWidth();
                int nameColumnWidth = (int) (getResources().getDimension(Dimens.q98_text_size) * 4.0F);
                int columnWidth = (screenWidth - nameColumnWidth) / 3;
                if (!Quadetec.isTrend()) {
                    headScrollList.setLayoutParams(new LinearLayout.LayoutParams(-1, headerHeight));
                    headerCellOne.setLayoutParams(new LinearLayout.LayoutParams(nameColumnWidth, -1));
                    headerCellTwo.setLayoutParams(new LinearLayout.LayoutParams(columnWidth, -1));
                    headerCellThree.setLayoutParams(new LinearLayout.LayoutParams(columnWidth, -1));
                    headerCellFour.setLayoutParams(new LinearLayout.LayoutParams(columnWidth, -1));
                    brokerCell.setLayoutParams(new LinearLayout.LayoutParams(columnWidth, -1));
                    headerCellSix.setLayoutParams(new LinearLayout.LayoutParams(columnWidth, -1));
                } else {
                    branchView.findViewById(ResourceIds2.Button_branch).setLayoutParams(new LinearLayout.LayoutParams(nameColumnWidth, -1));
                    ButtonUtil.applyBackground(branchView.findViewById(ResourceIds2.Button_branch), getResources().getDrawable(DrawableResources.earlylearner_function_btn_lightblue));
                    branchView.findViewById(ResourceIds2.Button_sort).setLayoutParams(new LinearLayout.LayoutParams(nameColumnWidth, -1));
                    ButtonUtil.applyBackground(branchView.findViewById(ResourceIds2.Button_sort), getResources().getDrawable(DrawableResources.earlylearner_function_btn_lightblue));
                    ListViewScroll scroll = (ListViewScroll) branchView.findViewById(ResourceIds2.linear_item_scroll);
                    headScrollList.setListViewScroll(scroll);
                    scroll.setListViewHeadScroll(headScrollList);
                    brokerNameList = (ListView) branchView.findViewById(ResourceIds2.listview_brokerName);
                    brokerNameList.setAdapter(new BrokerNameAdapter(this, BrokerMainFragment.mainActivity));
                    // One shared listener on both lists keeps the name column and the data list
                    // scrolling together.
                    SyncScrollListener syncScroll = new SyncScrollListener();
                    syncScroll.setLeftList(analysisListView);
                    syncScroll.setRightList(brokerNameList);
                    analysisListView.setOnScrollListener(syncScroll);
                    brokerNameList.setOnScrollListener(syncScroll);
                    brokerNameList.setLayoutParams(new RelativeLayout.LayoutParams(nameColumnWidth, -1));
                    ((LinearLayout.LayoutParams) headerCellThree.getLayoutParams()).setMargins(2, 0, 0, 2);
                    ((LinearLayout.LayoutParams) headerCellFour.getLayoutParams()).setMargins(2, 0, 0, 2);
                    ((LinearLayout.LayoutParams) brokerCell.getLayoutParams()).setMargins(2, 0, 0, 2);
                    ((LinearLayout.LayoutParams) headerCellSix.getLayoutParams()).setMargins(2, 0, 0, 2);
                    headerCellThree.setLayoutParams(new LinearLayout.LayoutParams(columnWidth, -1));
                    headerCellFour.setLayoutParams(new LinearLayout.LayoutParams(columnWidth, -1));
                    brokerCell.setLayoutParams(new LinearLayout.LayoutParams(columnWidth, -1));
                    headerCellSix.setLayoutParams(new LinearLayout.LayoutParams(columnWidth, -1));
                }

                headScrollList.getListView().setAdapter(listAdapter);
                break;
            }
            case 8:
                gridView.setAdapter(listAdapter);
                break;
            case 9:
                // Registers rankRequest as the dispatcher callback for every tab of this page.
                DataDispatcher.setCallback(rankRequest);
                switch (arg2) {
                    case 0:
                        // Static flag, set only when tab 0 binds its adapter.
                        brokerListLoaded = true;
                        headScrollPage1.getListView().setAdapter(branchRankAdapter);
                        setBrokerSelection(dateRange);
                        break;
                    case 1:
                        headScrollFour.getListView().setAdapter(branchRankAdapterTwo);
                        break;
                    case 2:
                        headScrollFive.getListView().setAdapter(branchRankAdapterThree);
                        break;
                    default:
                        break;
                }
                break;
            case 10: {
                DataDispatcher.setCallback(analysisRequest);
                // A nonzero day count is a preset period: re-query only when the symbol or preset
                // changed, and forget any saved custom range. Zero is a custom range: re-query
                // when the symbol or either end date changed.
                if (BranchOptionHolder.dayOption.getDayCount() != 0) {
                    if (!keyword.equals(quoteSource.getCode()) || lastPeriod != BranchOptionHolder.dayOption) {
                        BranchOptionHolder.savedStart = 0;
                        BranchOptionHolder.savedEnd = 0;
                        needQuery = 1;
                    }
                } else if (!keyword.equals(quoteSource.getCode()) || BranchOptionHolder.savedStart != BranchOptionHolder.startDate || BranchOptionHolder.savedEnd != BranchOptionHolder.endDate) {
                    lastPeriod = null;
                    needQuery = 1;
                }

                // The list is emptied and every bar redrawn before the request, so old results are
                // not shown while the new ones load.
                if (needQuery != 0) {
                    Log.e("Quinn", "needQuery = true");
                    BranchOptionHolder.getListView().setList(new ArrayList<>());
                    BranchOptionHolder.getListView().invalidate();
                    if (analysisBarOne != null) {
                        analysisBarOne.invalidate();
                    }

                    if (analysisBarTwo != null) {
                        analysisBarTwo.invalidate();
                    }

                    if (analysisBarThree != null) {
                        analysisBarThree.invalidate();
                    }

                    if (analysisBarFour != null) {
                        analysisBarFour.invalidate();
                    }

                    if (amountAnalysisBar != null) {
                        amountAnalysisBar.invalidate();
                    }

                    if (analysisBarSix != null) {
                        analysisBarSix.invalidate();
                    }

                    if (analysisBarSeven != null) {
                        analysisBarSeven.invalidate();
                    }

                    if (analysisBarEight != null) {
                        analysisBarEight.invalidate();
                    }

                    if (analysisBarNine != null) {
                        analysisBarNine.invalidate();
                    }

                    // A custom range sends both end dates. A preset sends only the period.
                    if (BranchOptionHolder.dayOption.getDayCount() == 0) {
                        Log.e("Quinn", "MainAnalysisFragment.option_day.id() == 0");
                        DataDispatcher.loadQueryRange(quoteSource, BranchOptionHolder.dayOption, selectedDayCount, BranchOptionHolder.startDate, BranchOptionHolder.endDate);
                    } else {
                        Log.e("Quinn", "MainAnalysisFragment.option_day.id() != 0");
                        DataDispatcher.loadQuery(quoteSource, BranchOptionHolder.dayOption, selectedDayCount);
                    }

                    // Recorded so the next rebuild can tell whether the symbol changed.
                    keyword = quoteSource.getCode();
                    // Label is a single date when start equals end, a date range otherwise. A
                    // count of 1 shows the today string, and larger counts show the count plus the
                    // accumulated-days string.
                    if (BranchOptionHolder.dayOption.getDayCount() == 0) {
                        if (BranchOptionHolder.startDate == BranchOptionHolder.endDate) {
                            BranchOptionHolder.getLabel().setText(PriceFormatter.formatDate(BranchOptionHolder.startDate, (Quadetec.isTrend() ? DateField.Y_M_D : DateField.YYYY_MM_DD2)));
                        } else {
                            BranchOptionHolder.getLabel().setText(new StringBuilder(String.valueOf(PriceFormatter.formatDate(BranchOptionHolder.startDate, (Quadetec.isTrend() ? DateField.Y_M_D : DateField.YYYY_MM_DD)))).append(" - ").append(PriceFormatter.formatDate(BranchOptionHolder.endDate, (Quadetec.isTrend() ? DateField.Y_M_D : DateField.YYYY_MM_DD))).toString());
                        }
                    } else if (BranchOptionHolder.dayOption.getDayCount() == 1) {
                        BranchOptionHolder.getLabel().setText(getResources().getString(StringIds.branch_today));
                    } else {
                        BranchOptionHolder.getLabel().setText(new StringBuilder(String.valueOf(BranchOptionHolder.dayOption.getDayCount())).append(getResources().getString(StringIds.branch_acc_day)).toString());
                    }

                    // Ordinals 0-3 map to ONE, FIVE, TEN and TWENTY and are kept for the change
                    // check above. Ordinal 4 is the custom range, so the dates are saved instead.
                    // Every path breaks out of the case here.
                    if (BranchOptionHolder.dayOption.ordinal() == 0) {
                        lastPeriod = LotSize.ONE;
                        break;
                    }
                    if (BranchOptionHolder.dayOption.ordinal() == 1) {
                        lastPeriod = LotSize.FIVE;
                        break;
                    }
                    if (BranchOptionHolder.dayOption.ordinal() == 2) {
                        lastPeriod = LotSize.TEN;
                        break;
                    }
                    if (BranchOptionHolder.dayOption.ordinal() == 3) {
                        lastPeriod = LotSize.TWENTY;
                        break;
                    }
                    if (BranchOptionHolder.dayOption.ordinal() == 4) {
                        BranchOptionHolder.savedStart = BranchOptionHolder.startDate;
                        BranchOptionHolder.savedEnd = BranchOptionHolder.endDate;
                    }
                    break;
                }

                // Reached only when no query was issued, since every query path breaks out above.
                Log.e("Quinn", "needQuery = false");
                if (analysisBarNine != null) {
                    analysisBarNine.invalidate();
                }
                break;
            }
            case 11: {
                // Callback is set before subscribing, so price responses go to priceRequest.
                DataDispatcher.setCallback(priceRequest);
                QuoteData.subscribe(new StockEntry[]{quoteSource}, quoteListener, 1);
                historyListView.setAdapter(dayListAdapter);

                isReady = true;
                // Price in hundredths. The +0.1 keeps float error from truncating, e.g. 12.35 ->
                // 1234.9999 + 0.1 -> 1235. All three statics start from the same value.
                if (selectedRow == 0) {
                    selectedRow = (int) (quoteSource.history.getLatestPrice() * 100.0F + 0.1);
                    savedVolumeThreshold = selectedRow;
                    highlightRow = selectedRow;
                }

                boolean needReload;
                // Reload is skipped only when dataset id, row value, symbol and both saved range
                // ends all match the last load.
                if (lastDataSetId == AnalysisOptionHolder.savedSetId && lastSavedVolume == selectedRow && label.equals(quoteSource.getCode()) && AnalysisOptionHolder.savedStart == AnalysisOptionHolder.startDate && AnalysisOptionHolder.savedEnd == AnalysisOptionHolder.endDate) {
                    needReload = false;
                } else {
                    // Old rows are dropped and the adapter notified before any request, so the
                    // list shows empty rather than stale data.
                    currentPeriod = null;
                    buyItems = new ArrayList<>();
                    itemsBottom = new ArrayList<>();
                    dayListAdapter.notifyDataSetChanged();
                    needReload = true;
                }

                // A zero latest price leaves selectedRow at 0 and skips loading entirely.
                if (needReload && selectedRow != 0) {
                    // Futures send no request here, but the bookkeeping and label below still
                    // update.
                    if (indexInfo.getCategory() != SecurityType.Future) {
                        // The range request is used only when both periodType and the chosen
                        // option are custom (day count 0). Every other case loads with LotSize.ONE
                        // regardless of the chosen period.
                        if (periodType.getDayCount() == 0 && AnalysisOptionHolder.dayOption.getDayCount() == 0) {
                            DataDispatcher.loadDailyRange(quoteSource, AnalysisOptionHolder.dayOption, selectedRow, AnalysisOptionHolder.startDate, AnalysisOptionHolder.endDate);
                        } else {
                            DataDispatcher.loadDaily(quoteSource, LotSize.ONE, selectedRow);
                        }
                    }

                    // Records what was just loaded, for the skip check above.
                    label = quoteSource.getCode();
                    lastSavedVolume = selectedRow;
                    lastDataSetId = AnalysisOptionHolder.savedSetId;
                    if (periodType.getDayCount() == 0 && AnalysisOptionHolder.dayOption.getDayCount() == 0) {
                        if (AnalysisOptionHolder.startDate == AnalysisOptionHolder.endDate) {
                            periodLabelButton.setText(PriceFormatter.formatDate(AnalysisOptionHolder.startDate, (Quadetec.isTrend() ? DateField.Y_M_D : DateField.YYYY_MM_DD2)));
                        } else {
                            periodLabelButton.setText(new StringBuilder(String.valueOf(PriceFormatter.formatDate(AnalysisOptionHolder.startDate, (Quadetec.isTrend() ? DateField.Y_M_D : DateField.YYYY_MM_DD)))).append(" - ").append(PriceFormatter.formatDate(AnalysisOptionHolder.endDate, (Quadetec.isTrend() ? DateField.Y_M_D : DateField.YYYY_MM_DD))).toString());
                        }
                    } else if (AnalysisOptionHolder.dayOption.getDayCount() == 1) {
                        periodLabelButton.setText(getResources().getString(StringIds.branch_today));
                    } else {
                        periodLabelButton.setText(new StringBuilder(String.valueOf(AnalysisOptionHolder.dayOption.getDayCount())).append(getResources().getString(StringIds.branch_acc_day)).toString());
                    }

                    // Same ordinal mapping as case 10: 0-3 set currentPeriod, and 4 saves the
                    // custom range ends so an unchanged range skips reload next time.
                    if (AnalysisOptionHolder.dayOption.ordinal() == 0) {
                        currentPeriod = LotSize.ONE;
                        break;
                    }
                    if (AnalysisOptionHolder.dayOption.ordinal() == 1) {
                        currentPeriod = LotSize.FIVE;
                        break;
                    }
                    if (AnalysisOptionHolder.dayOption.ordinal() == 2) {
                        currentPeriod = LotSize.TEN;
                        break;
                    }
                    if (AnalysisOptionHolder.dayOption.ordinal() == 3) {
                        currentPeriod = LotSize.TWENTY;
                        break;
                    }
                    if (AnalysisOptionHolder.dayOption.ordinal() == 4) {
                        AnalysisOptionHolder.savedStart = AnalysisOptionHolder.startDate;
                        AnalysisOptionHolder.savedEnd = AnalysisOptionHolder.endDate;
                    }
                }
                break;
            }
            default:
                break;
        }
    }

}
