/*
 * Shows and edits one commodity's action plan on its long or short side: the take-profit and
 * stop-loss prices, the percentages behind them, the cost basis, a manual price and trend-mode
 * signal values. onCreate reads the key and side from the intent. loadNotifyConditions then copies
 * the long and short NotifyConditionDb rows into the shared WatchlistItem in
 * WiselyNotifySetting.itemMap, and loadPortfolioStats reads the position costs. updatePriceDisplay
 * and updateTargets derive prices from costs and percentages and save them through saveStopValues,
 * and updateAlertFlags compares them with the last quote. Quote, auto-trade and screener listeners
 * are registered in onResume and removed in onPause.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.content.Context;
import com.quadetec.android.q98.StringResources;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.format.Time;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.cache.DataTable;
import com.quadetec.android.quadetec.data.cache.QuoteCache;
import com.quadetec.android.quadetec.data.cache.DataListener;
import com.quadetec.android.quadetec.data.cache.Period;
import com.quadetec.android.quadetec.data.client.Client;
import com.quadetec.android.quadetec.data.stock.Commodity;
import com.quadetec.android.quadetec.data.equationscreener.ScreenerResultListener;
import com.quadetec.android.quadetec.data.equationscreener.ScreenerDb;
import com.quadetec.android.quadetec.data.equationscreener.ScreenerMode;
import com.quadetec.android.quadetec.data.equationscreener.eq_paser;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.tick.QuoteData;
import com.quadetec.android.quadetec.data.tick.StatusListener;
import com.quadetec.android.quadetec.data.portfolio.PositionStore;
import com.quadetec.android.quadetec.data.portfolio.TradeDetailStore;
import com.quadetec.android.quadetec.data.format.AutoTradeService;
import com.quadetec.android.quadetec.data.format.PreferenceStore;
import com.quadetec.android.quadetec.data.format.PriceFormatter;
import com.quadetec.android.quadetec.data.format.StringCallback;
import com.quadetec.android.quadetec.ui.Q98.util.ParentActivity;
import com.quadetec.android.quadetec.ui.fragment.FragmentTabActivity;
import com.quadetec.android.quadetec.ui.fragment.TabFragment;
import com.quadetec.android.quadetec.ui.ta.ChartSettings;
import com.quadetec.android.quadetec.ui.ta.IndicatorView;
import com.quadetec.android.quadetec.ui.ta.MainIndicatorType;
import com.quadetec.android.quadetec.ui.ta.MainContentChart;
import com.quadetec.android.quadetec.ui.ta.PaintAnalysisStore;
import com.quadetec.android.quadetec.ui.ta.trendlinechart;
import com.quadetec.android.quadetec.ui.util.ChartColors;
import com.quadetec.android.quadetec.ui.util.CustomDialogBuilder;
import com.quadetec.android.quadetec.ui.util.FontFitTextView;
import com.quadetec.android.quadetec.ui.util.ListDialogBuilder;
import com.quadetec.android.quadetec.ui.util.ListViewHeadScroll;
import com.quadetec.android.quadetec.ui.util.MainButton;
import com.quadetec.android.quadetec.ui.util.ToastUtil;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds;
import com.quadetec.android.resources.ResourceIds2;
import com.quadetec.android.resources.StringIds;
import com.quadetec.android.resources.R;
import com.quadetec.android.resources.Dimens;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class Q98_ActionPlan_V2 extends ParentActivity {

    /**
     * Divergence ids for one commodity and a list of dates. showDivergenceDialog stores them right
     * before it creates the DivergenceListAdapter for its dialog.
     */
    public static int[] firstCheck;
    /**
     * Static key that applyChartIndicator opens the chart for and whose pain fields savePaintState
     * clears. No method of this class assigns it, so it must already hold a key present in
     * PortfolioManager.itemCache and WiselyNotifySetting.itemMap before either of them runs.
     */
    static String currentKey;
    /**
     * When true, bindViews relabels both trade buttons for auto and manual trading on either side.
     * updatePriceDisplay then also shows tradeOutButton when there is no position cost.
     */
    public static boolean autoTradeEnabled = true;
    /**
     * Per-commodity maps keyed by commodity key and written by cacheAlertState. Each call replaces
     * the whole map for its key with the strategy-alert flags and chart ids it computed.
     */
    static HashMap alertMaps = new HashMap();
    /**
     * onCreate replaces this with Q98_ActionPlanActivity.signalFlags. From then on both fields
     * name the same map object, so a change made through either one is seen through both.
     */
    public static HashMap alertFlags = new HashMap();
    /**
     * Computed once, when the class loads, from ScreenerDb.getTodayDate(). cycleEquation compares
     * each condition's stored divergence value with it to decide whether that condition must be
     * screened again.
     */
    public static int maxScreenerLevel = ScreenerDb.getTodayDate();

    /**
     * Static, so one lock pair is shared by every instance of this screen. loadNotifyConditions
     * holds the read lock only while a query returns its cursor, and the write lock while it
     * stores default percentages.
     */
    private final static ReentrantReadWriteLock rwLock = new ReentrantReadWriteLock();
    private final static Lock readLock = rwLock.readLock();
    private final static Lock writeLock = rwLock.writeLock();

    public static int pendingIndexA = 0;
    public static int pendingIndexB = 0;
    public static int pendingIndexC = 0;
    public static int pendingIndexD = 0;
    public static int pendingIndexE = 0;

    /**
     * Checked item of the channel dialog. showChannelDialog passes it only when it builds a new
     * dialog, which is why onPause drops the cached one.
     */
    static int chartMenuIndex = 0;
    /**
     * Default take-profit and stop-loss percentages, as text. loadNotifyConditions puts them in
     * place of empty percentage columns, and removeCommodity writes them back when it resets the
     * shared row.
     */
    public static String defaultProfitPercent = "15";
    public static String defaultLossPercent = "8";

    FontFitTextView stockLastText;
    TextView subjectText;
    RelativeLayout block21Layout;
    RelativeLayout block11Layout;
    RelativeLayout costLayout;
    RelativeLayout costLayoutAlt;
    Activity activity;
    SharedPreferences prefs;
    /**
     * Created lazily by loadNotifyConditions on the database named db_NotifyAndAlertCondition.
     * saveConditionValues and removeCommodity use it without a null check, so they rely on that
     * call having run first.
     */
    NotifyConditionDb conditionDb;
    /**
     * Both stores are rebuilt by every loadPortfolioStats call for the current side, and
     * latestPrice and previousPrice are read from them.
     */
    PositionStore positionStore;
    TradeDetailStore tradeDetailStore;
    /**
     * State of the cost-type dialog opened by showCostListDialog. costCommodityKey keeps the key
     * that was shown when the dialog opened, even if commodityKey changes before an item is
     * picked.
     */
    CostListAdapter costTypeAdapter;
    AlertDialog costTypeDialog;
    String costCommodityKey;
    EditText inputField;
    /**
     * Holds the hit flags that updateAlertFlags and cacheAlertState compute. It is created in
     * bindViews, and updateAlertFlags does nothing while it is null.
     */
    ActionPlanState alertStatus;

    private MainButton tradeInButton, tradeOutButton;
    private ImageView itemTradeImage, removeImage, clearCostImage;
    ImageView crossIcon, divergenceIcon, biasIcon;

    private ListViewHeadScroll headScrollList1, headScrollList2, headScrollList3;
    private LinearLayout blockQuoted, layout11, layout12, layout13, layout14, layout21, layout22, layout23, layout24,
            layout31, layout32, layout33, layout34;

    StockEntry stockEntry;
    QuoteData quoteData;
    AlertDialog channelDialog;
    Dialog confirmDialog;
    FontFitTextView stockNameView;

    private LinearLayout block1Layout, block2Layout, block3Layout, block31Layout, blockTwo, blockTrade, block3Alt,
            block22Layout, block23Layout, block13Layout;
    LinearLayout painStopRow, painGainRow, overUpRow, overDownRow;
    private LinearLayout targetLayout, profitLayout, lossLayout;
    LinearLayout channelLayout;
    private LinearLayout crossAlertLayout;
    private LinearLayout divergenceAlertLayout;
    private LinearLayout biasAlertLayout;
    LinearLayout itemChannelLayout;
    /**
     * Key list passed in the intent under CommodityKeyArrayId. It is null when the intent has no
     * extras or lacks that entry. commodityKeyList below starts with only the current key, which
     * bindViews adds.
     */
    ArrayList commodityKeyArray;

    FontFitTextView stockPriceView, priceDiffText, priceDiffPerText, manualPriceView, costView, profitView, lossView,
            titleLowView, titleHighView, title13View, title14View;
    TextView title21View, title22View, title23View, title24View, title31View, title32View, title33View,
            title34View;
    FontFitTextView painGainText, painStopText, overUpText, overDownText, stockNextView;

    /**
     * True for the long side, false for the short side. It picks the _long or _short condition
     * table, the 0 or 1 in cost-type preference keys and store flags, the direction of every price
     * formula, and the labels chosen in bindViews.
     */
    boolean shortOrLong = true;
    String commodityKey = "";
    List commodityKeyList = new ArrayList();
    public boolean firstRun = true;
    /**
     * Position cost from PositionStore. updatePriceDisplay, updateAlertFlags and showStopDialog
     * treat a value above zero as a cost to price from, and zero or below makes them fall back to
     * entry percentages. previousPrice is the cost from TradeDetailStore and is the basis when the
     * cost type is 0.
     */
    Double latestPrice = 0.0;
    Double previousPrice = 0.0;
    boolean returnedFromResult = false;
    /**
     * Set by onActivityResult, which has already refreshed everything. The onResume that follows
     * therefore skips refreshPainTexts and updateViewsAsync once, then clears the flag.
     */
    boolean skipRefresh = false;
    int colorAccent = Color.YELLOW;
    int highlightColor = Color.parseColor("#EEFF41");
    int colorTextB = Color.parseColor("#EEFF41");

    /**
     * Guard that makes a nested cacheAlertState call return at once while another call on this
     * instance is still running.
     */
    boolean alertUpdating = false;

    /**
     * Text that refreshPainTexts last showed in the four pain rows, or an empty string when the
     * value was null or exactly "0".
     */
    String painGainValue = "";
    String painStopValue = "";
    String painBullish = "";
    String painBearish = "";

    public int costTypeCount = 0;

    int counterA = 0;
    int counterB = 0;

    /**
     * Sizes of this screen's title row, data row and cells, measured by the layout listeners set in
     * setupLayoutSizes. Q98_ActionPlan_Trade lays out its blocks with the same sizes.
     */
    static int headerHeight, rowHeight, cellWidth, cellHeight;
    /**
     * Width of the title cell, as AutoFitTextListener last measured it.
     */
    int availableWidth;

    /**
     * These three handlers are registered in onResume and unregistered in onPause, each in its own
     * static slot of QuoteData, AutoTradeService and eq_paser.
     */
    private StatusListener conditionListener = new ActionPlanV2UpdateListener(this);
    private StringCallback priceListener = new UiRefreshCallback(this);
    private ScreenerResultListener alertListener = new ActionPlanV2ScreenerListener(this);
    /**
     * One click handler is shared by every clickable view bound in bindViews, from the trade
     * buttons to the previous and next stock texts.
     */
    private View.OnClickListener clickListener = new FutureTradeDay(this);
    boolean actionPending = false;
    AdapterView.OnItemClickListener itemClickListener = new SelectionItemClickListener(this);
    /**
     * Take-profit and stop prices that updateTargets last displayed. Both are reset to 0 at the
     * start of every updateTargets pass with a positive price.
     */
    float maxPrice = 0.0f;
    float minPrice = 0.0f;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.q98_k_action_plan_next_v2);
        activity = this;

        // Order matters. readIntentExtras sets commodityKey and shortOrLong before bindViews picks
        // the side labels and adds the key to commodityKeyList. bindViews must run before
        // setupLayoutSizes touches the views. loadNotifyConditions must fill the WatchlistItem and
        // position costs before loadStockData, updateAlertFlags and refreshHeader read them.
        readIntentExtras();
        bindViews();
        setupLayoutSizes();
        // Aliases the shared signal map instead of copying it, so flags set elsewhere appear here
        // at once.
        alertFlags = Q98_ActionPlanActivity.signalFlags;
        loadNotifyConditions();
        loadStockData();

        updateAlertFlags();

        refreshHeader();
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // Registers this screen's quote status, auto-trade and screener listeners each time it
        // comes to the front. onPause clears the same slots with null.
        QuoteData.setStatusListener(conditionListener, 1);
        AutoTradeService.setCallback(priceListener);
        eq_paser.setListener(alertListener);
        // After onActivityResult the pain texts and views were just refreshed, so the first resume
        // skips them. updatePriceDisplay still runs on every resume, and the flag is cleared for
        // later ones.
        if(!skipRefresh) {
            refreshPainTexts();
            updateViewsAsync();
        }

        updatePriceDisplay();
        skipRefresh = false;
    }

    @Override
    protected void onPause()
    {
        super.onPause();

        // Clears every listener this screen sets, including the QuoteCache listener that
        // loadStockData installs, so no callback reaches this paused screen through them.
        QuoteData.setStatusListener((StatusListener) null, 1);
        AutoTradeService.setCallback((StringCallback) null);
        eq_paser.setListener((ScreenerResultListener) null);
        QuoteCache.setListener((DataListener) null);
        // Dropping the dialog makes showChannelDialog rebuild it with the current chartMenuIndex
        // next time.
        channelDialog = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result codes 1 and 0 with a data intent trigger the reload. Any other code, or a
        // null intent, leaves the screen as it is and keeps skipRefresh unset.
        if ((resultCode == 1 || resultCode == 0) && data != null) {
            returnedFromResult = true;
            // Costs are reloaded first because recalcPrices uses previousPrice or latestPrice for
            // the stored cost type. It writes new stop and gain prices that the display and alert
            // updates below then read.
            loadPortfolioStats();
            recalcPrices(getCostType(commodityKey), commodityKey);
            updateTrendFlagsAsync();

            updatePriceDisplay();
            updateAlertFlags();

            updateLabelsAsync();
            updateViewsAsync();

            WatchlistItem item = (WatchlistItem)WiselyNotifySetting.itemMap.get(commodityKey);

            // A manual price that is null, empty or not a number throws, and the view is blanked.
            // A parsed 0 blanks it too, while a value such as "52.3" is shown through
            // PriceFormatter for the key.
            try {
                float value;
                if(shortOrLong)
                    value = Float.parseFloat(item.getLongManual());
                else
                    value = Float.parseFloat(item.getShortManual());
                if(value != 0)
                    manualPriceView.setText(PriceFormatter.formatPrice(commodityKey, value));
                else
                    manualPriceView.setText("");
            } catch(Exception exc) {
                manualPriceView.setText("");
            }
            // Tells the onResume that follows this callback not to repeat the refreshes done here.
            skipRefresh = true;
        }
    }

    /**
     * Makes sure the current key has a WatchlistItem, copies the first row of the long table and
     * of the short table into it, and finally loads position costs. When neither itemMap nor
     * PortfolioManager.itemCache knows the key, it returns before loadPortfolioStats, so
     * latestPrice and previousPrice keep their earlier values.
     */
    final void loadNotifyConditions() {
        if(conditionDb == null)
            conditionDb = new NotifyConditionDb(activity, "db_NotifyAndAlertCondition");
        String commodityKey = this.commodityKey;
        // A key not yet in itemMap gets a new item built from the cached StockEntry. It is named
        // by its code on the US market and by its display name elsewhere, and added to both
        // alertItems and itemMap so the two shared collections stay in step.
        if(WiselyNotifySetting.itemMap.get(commodityKey) == null)
        {
            stockEntry = (StockEntry) PortfolioManager.itemCache.get(commodityKey);
            if(stockEntry == null)
                return;
            WatchlistItem c = new WatchlistItem();
            c.setCode(commodityKey);
            c.initDefaults();
            if(Quadetec.isUsMarket())
                c.setName(stockEntry.getCode());
            else
                c.setName(stockEntry.getDisplayName());

            WiselyNotifySetting.alertItems.add(c);
            WiselyNotifySetting.itemMap.put(commodityKey, c);
        }

        if(WiselyNotifySetting.itemMap.get(commodityKey) != null)
        {
            Cursor cursor;
            // The read lock covers only the query that returns the cursor. The row is read and the
            // cursor closed after the lock is released.
            readLock.lock();
            try
            {
                cursor = conditionDb.queryByCommodity("WatchListNotifyCondition_long", commodityKey);
            }
            finally
            {
                readLock.unlock();
            }
            // Only the first row is used. With no row the cursor is closed, and the item's long
            // fields keep whatever they held before.
            if(cursor.moveToFirst())
            {
                String gainValue = cursor.getString(cursor.getColumnIndex("_gainValue"));
                String stopValue = cursor.getString(cursor.getColumnIndex("_stopValue"));
                int painAction = -1;
                int pain_stop_hasbeencilck = 0 , pain_bullish_has_beenclick = 0 , pain_bearish_hasbeencilck = 0 , pain_gain_valuehasbeencilck = 0;
                String painGainValue = null , painStopValue = null , painBullishValue = null,  painBearishValue = null , yesterdyGain = null , yesterdyStop = null ;
                // The pain columns are read only in trend mode. Otherwise the locals keep null, -1
                // and 0, and because the copy below has the same guard, the item's long pain
                // fields are left untouched.
                if(Quadetec.isTrend()){
                    painGainValue = cursor.getString(cursor.getColumnIndex("_pain_gain"));
                    painStopValue = cursor.getString(cursor.getColumnIndex("_pain_stop"));
                    yesterdyGain = cursor.getString(cursor.getColumnIndex("_pain_yesterday_gain"));
                    yesterdyStop = cursor.getString(cursor.getColumnIndex("_pain_yesterday_stop"));
                    painBullishValue = cursor.getString(cursor.getColumnIndex("_pain_bullish"));
                    painBearishValue = cursor.getString(cursor.getColumnIndex("_pain_bearish"));
                    painAction = cursor.getInt(cursor.getColumnIndex("_pain_action_position"));
                    pain_stop_hasbeencilck =  cursor.getInt(cursor.getColumnIndex("_stop_value_hasbeencilck"));
                    pain_gain_valuehasbeencilck = cursor.getInt(cursor.getColumnIndex("_gain_value_hasbeencilck"));
                    pain_bullish_has_beenclick = cursor.getInt(cursor.getColumnIndex("_bullish_value_hasbeencilck"));
                    pain_bearish_hasbeencilck = cursor.getInt(cursor.getColumnIndex("_bearish_value_hasbeencilck"));
                }

                String targetIn = cursor.getString(cursor.getColumnIndex("_target_in"));
                String targetOut = cursor.getString(cursor.getColumnIndex("_target_out"));
                String atLoss = cursor.getString(cursor.getColumnIndex("_at_loss"));
                String atProfit = cursor.getString(cursor.getColumnIndex("_at_profit"));
                // The two _in percentages also fall back to the defaults below, but only in the
                // item. The database write-back further down covers just _at_loss and _at_profit.
                String atLoss_in = cursor.getString(cursor.getColumnIndex("_at_loss_in"));
                String atProfit_in = cursor.getString(cursor.getColumnIndex("_at_profit_in"));
                cursor.getInt(cursor.getColumnIndex("_action"));

                String manual = cursor.getString(cursor.getColumnIndex("_manual"));
                String manual_out = cursor.getString(cursor.getColumnIndex("_manual_out"));
                cursor.close();

                ((WatchlistItem)WiselyNotifySetting.itemMap.get(commodityKey)).setLongGainValue(gainValue);
                ((WatchlistItem)WiselyNotifySetting.itemMap.get(commodityKey)).setLongStopValue(stopValue);
                ((WatchlistItem)WiselyNotifySetting.itemMap.get(commodityKey)).setLongTargetIn(targetIn);
                ((WatchlistItem)WiselyNotifySetting.itemMap.get(commodityKey)).setLongTargetOut(targetOut);
                ((WatchlistItem)WiselyNotifySetting.itemMap.get(commodityKey)).setLongAtLoss(atLoss.equals("") ? defaultLossPercent : atLoss);
                ((WatchlistItem)WiselyNotifySetting.itemMap.get(commodityKey)).setLongAtProfit(atProfit.equals("") ? defaultProfitPercent : atProfit);
                ((WatchlistItem)WiselyNotifySetting.itemMap.get(commodityKey)).setLongAtLossIn(atLoss_in.equals("") ? defaultLossPercent : atLoss_in);
                ((WatchlistItem)WiselyNotifySetting.itemMap.get(commodityKey)).setLongAtProfitIn(atProfit_in.equals("") ? defaultProfitPercent : atProfit_in);
                ((WatchlistItem)WiselyNotifySetting.itemMap.get(commodityKey)).setLongManual(manual);
                ((WatchlistItem)WiselyNotifySetting.itemMap.get(commodityKey)).setLongManualOut(manual_out);

                if(Quadetec.isTrend()){
                    Log.e("q98debug" , "painGainValue"+painGainValue+"painStopValue" + painStopValue +  "painBearish" + painBearishValue  + "painBullish" +  painBullishValue) ;
                    ((WatchlistItem)WiselyNotifySetting.itemMap.get(commodityKey)).setLongPainGain(painGainValue);
                    ((WatchlistItem)WiselyNotifySetting.itemMap.get(commodityKey)).setLongPainStop(painStopValue);
                    ((WatchlistItem)WiselyNotifySetting.itemMap.get(commodityKey)).setLongPainYesterdayGain(yesterdyGain);
                    ((WatchlistItem)WiselyNotifySetting.itemMap.get(commodityKey)).setLongPainYesterdayStop(yesterdyStop);
                    ((WatchlistItem)WiselyNotifySetting.itemMap.get(commodityKey)).setLongPainBearish(painBearishValue);
                    ((WatchlistItem)WiselyNotifySetting.itemMap.get(commodityKey)).setLongPainBullish(painBullishValue);
                    ((WatchlistItem)WiselyNotifySetting.itemMap.get(commodityKey)).setLongPainActionPosition(painAction);
                    ((WatchlistItem)WiselyNotifySetting.itemMap.get(commodityKey)).setLongStopClicked(pain_stop_hasbeencilck == 1);
                    ((WatchlistItem)WiselyNotifySetting.itemMap.get(commodityKey)).setLongGainClicked(pain_gain_valuehasbeencilck ==1);
                    ((WatchlistItem)WiselyNotifySetting.itemMap.get(commodityKey)).setLongBearishClicked(pain_bearish_hasbeencilck ==1);
                    ((WatchlistItem)WiselyNotifySetting.itemMap.get(commodityKey)).setLongBullishClicked(pain_bullish_has_beenclick == 1);
                }

                // initialize profit / loss for them
                if(atLoss.equals("") || atProfit.equals("")) {
                    // Only the empty columns go into the update. A row with _at_loss empty and
                    // _at_profit "12" ends up with _at_loss "8" and keeps "12". The write lock
                    // excludes the locked queries, which share this static lock.
                    ContentValues values = new ContentValues();
                    if(atProfit.equals(""))
                        values.put("_at_profit", defaultProfitPercent);
                    if(atLoss.equals(""))
                        values.put("_at_loss", defaultLossPercent);

                    writeLock.lock();
                    try
                    {
                        if(conditionDb != null)
                            conditionDb.updateCondition("WatchListNotifyCondition_long", values, commodityKey);
                    }
                    finally
                    {
                        writeLock.unlock();
                    }
                }
            } else {
                cursor.close();
            }
            // The short table is handled the same way and fills the item's Short fields. A missing
            // short row leaves those fields unchanged.
            readLock.lock();
            try
            {
                cursor = conditionDb.queryByCommodity("WatchListNotifyCondition_short", commodityKey);
            }
            finally
            {
                readLock.unlock();
            }
            if(cursor.moveToFirst())
            {
                String gainValue = cursor.getString(cursor.getColumnIndex("_gainValue"));
                String stopValue = cursor.getString(cursor.getColumnIndex("_stopValue"));
                int painAction = -1;
                int pain_stop_hasbeencilck = 0 , pain_bullish_has_beenclick = 0 , pain_bearish_hasbeencilck = 0 , pain_gain_valuehasbeencilck = 0;
                String painGainValue = null , painStopValue = null , painBullishValue = null,  painBearishValue = null , yesterdyGain = null , yesterdyStop = null ;
                if(Quadetec.isTrend()){
                    painGainValue = cursor.getString(cursor.getColumnIndex("_pain_gain"));
                    painStopValue = cursor.getString(cursor.getColumnIndex("_pain_stop"));
                    yesterdyGain = cursor.getString(cursor.getColumnIndex("_pain_yesterday_gain"));
                    yesterdyStop = cursor.getString(cursor.getColumnIndex("_pain_yesterday_stop"));
                    painBullishValue = cursor.getString(cursor.getColumnIndex("_pain_bullish"));
                    painBearishValue = cursor.getString(cursor.getColumnIndex("_pain_bearish"));
                    painAction = cursor.getInt(cursor.getColumnIndex("_pain_action_position"));
                    pain_stop_hasbeencilck =  cursor.getInt(cursor.getColumnIndex("_stop_value_hasbeencilck"));
                    pain_gain_valuehasbeencilck = cursor.getInt(cursor.getColumnIndex("_gain_value_hasbeencilck"));
                    pain_bullish_has_beenclick = cursor.getInt(cursor.getColumnIndex("_bullish_value_hasbeencilck"));
                    pain_bearish_hasbeencilck = cursor.getInt(cursor.getColumnIndex("_bearish_value_hasbeencilck"));
                }
                String targetIn = cursor.getString(cursor.getColumnIndex("_target_in"));
                String targetOut = cursor.getString(cursor.getColumnIndex("_target_out"));
                String atLoss = cursor.getString(cursor.getColumnIndex("_at_loss"));
                String atProfit = cursor.getString(cursor.getColumnIndex("_at_profit"));
                String atLoss_in = cursor.getString(cursor.getColumnIndex("_at_loss_in"));
                String atProfit_in = cursor.getString(cursor.getColumnIndex("_at_profit_in"));
                cursor.getInt(cursor.getColumnIndex("_action"));

                String manual = cursor.getString(cursor.getColumnIndex("_manual"));
                String manual_out = cursor.getString(cursor.getColumnIndex("_manual_out"));
                cursor.close();

                ((WatchlistItem)WiselyNotifySetting.itemMap.get(commodityKey)).setShortGainValue(gainValue);
                ((WatchlistItem)WiselyNotifySetting.itemMap.get(commodityKey)).setShortStopValue(stopValue);
                ((WatchlistItem)WiselyNotifySetting.itemMap.get(commodityKey)).setShortTargetIn(targetIn);
                ((WatchlistItem)WiselyNotifySetting.itemMap.get(commodityKey)).setShortTargetOut(targetOut);
                ((WatchlistItem)WiselyNotifySetting.itemMap.get(commodityKey)).setShortAtLoss(atLoss.equals("") ? defaultLossPercent : atLoss);
                ((WatchlistItem)WiselyNotifySetting.itemMap.get(commodityKey)).setShortAtProfit(atProfit.equals("") ? defaultProfitPercent : atProfit);
                ((WatchlistItem)WiselyNotifySetting.itemMap.get(commodityKey)).setShortAtLossIn(atLoss_in.equals("") ? defaultLossPercent : atLoss_in);
                ((WatchlistItem)WiselyNotifySetting.itemMap.get(commodityKey)).setShortAtProfitIn(atProfit_in.equals("") ? defaultProfitPercent : atProfit_in);
                ((WatchlistItem)WiselyNotifySetting.itemMap.get(commodityKey)).setShortManual(manual);
                ((WatchlistItem)WiselyNotifySetting.itemMap.get(commodityKey)).setShortManualOut(manual_out);
                if(Quadetec.isTrend()){
                    ((WatchlistItem)WiselyNotifySetting.itemMap.get(commodityKey)).setShortPainGain(painGainValue);
                    ((WatchlistItem)WiselyNotifySetting.itemMap.get(commodityKey)).setShortPainStop(painStopValue);
                    ((WatchlistItem)WiselyNotifySetting.itemMap.get(commodityKey)).setShortPainYesterdayGain(yesterdyGain);
                    ((WatchlistItem)WiselyNotifySetting.itemMap.get(commodityKey)).setShortPainYesterdayStop(yesterdyStop);
                    ((WatchlistItem)WiselyNotifySetting.itemMap.get(commodityKey)).setShortPainBearish(painBearishValue);
                    ((WatchlistItem)WiselyNotifySetting.itemMap.get(commodityKey)).setShortPainBullish(painBullishValue);
                    ((WatchlistItem)WiselyNotifySetting.itemMap.get(commodityKey)).setShortPainActionPosition(painAction);
                    ((WatchlistItem)WiselyNotifySetting.itemMap.get(commodityKey)).setShortStopClicked(pain_stop_hasbeencilck == 1 );
                    ((WatchlistItem)WiselyNotifySetting.itemMap.get(commodityKey)).setShortGainClicked(pain_gain_valuehasbeencilck ==1 );
                    ((WatchlistItem)WiselyNotifySetting.itemMap.get(commodityKey)).setShortBearishClicked(pain_bearish_hasbeencilck == 1);
                    ((WatchlistItem)WiselyNotifySetting.itemMap.get(commodityKey)).setShortBullishClicked(pain_bullish_has_beenclick == 1);
                }

                // initialize profit / loss for them
                if(atLoss.equals("") || atProfit.equals("")) {
                    ContentValues values = new ContentValues();
                    if(atProfit.equals(""))
                        values.put("_at_profit", defaultProfitPercent);
                    if(atLoss.equals(""))
                        values.put("_at_loss", defaultLossPercent);

                    writeLock.lock();
                    try
                    {
                        if(conditionDb != null)
                            conditionDb.updateCondition("WatchListNotifyCondition_short", values, commodityKey);
                    }
                    finally
                    {
                        writeLock.unlock();
                    }
                }
            } else {
                cursor.close();
            }
        }

        // Costs are loaded last, once both sides are in the item, and they follow the side
        // currently in shortOrLong.
        loadPortfolioStats();
    }

    /**
     * Builds fresh stores on each call, with flag 0 for the long side and 1 for the short side.
     * Calling it after shortOrLong changes therefore reads the other side's costs.
     */
    final void loadPortfolioStats() {
        positionStore = new PositionStore(activity,"stockmanage_sum", shortOrLong ? 0 : 1);
        tradeDetailStore = new TradeDetailStore(activity,"stockmanage_details", !shortOrLong ? 1 : 0);

        latestPrice = positionStore.getCost(commodityKey);
        previousPrice = tradeDetailStore.getCost(commodityKey);
    }

    /**
     * Fills the header and every derived view for the current key. The key must be registered in
     * Commodity.cacheHolder.
     */
    final void refreshHeader() {

        WatchlistItem item = (WatchlistItem)WiselyNotifySetting.itemMap.get(commodityKey);
        Commodity commodity = Commodity.cacheHolder.get(commodityKey);
        // The exchange name replaces the commodity name when Quadetec.showExchangeName() is true.
        if(Quadetec.showExchangeName()) {
            stockNameView.setText(commodity.getExchange());
        } else {
            stockNameView.setText(commodity.getName());
        }

        // A long plan profits when the price rises and a short plan when it falls, so the up and
        // down colors swap between profitView and lossView.
        if(shortOrLong) {
            profitView.setTextColor(ChartColors.upColor);
            lossView.setTextColor(ChartColors.downColor);
        } else {
            profitView.setTextColor(ChartColors.downColor);
            lossView.setTextColor(ChartColors.upColor);
        }
        // updatePriceDisplay runs before the updateAlertFlags call further down. Through
        // updateTargets it may rewrite the stop and gain values that those flags are compared
        // against.
        updateCostDisplayAsync();
        updatePriceDisplay();
        cacheAlertState(commodityKey, conditionDb);
        refreshChartAsync(commodityKey);
        updateTrendFlagsAsync();

        // Same manual-price rule as in onActivityResult: text that cannot be parsed, or a zero
        // value, leaves the view blank.
        try {
            float value;
            if(shortOrLong)
                value = Float.parseFloat(item.getLongManual());
            else
                value = Float.parseFloat(item.getShortManual());
            if(value != 0)
                manualPriceView.setText(PriceFormatter.formatPrice(commodityKey, value));
            else
                manualPriceView.setText("");
        } catch (Exception exc) {
            manualPriceView.setText("");
        }

        updateAlertFlags();
        updateLabelsAsync();
        updateViewsAsync();
    }

    /**
     * runOnUiThread runs the updater at once when called on the UI thread and posts it otherwise,
     * so these helpers may be called from callback threads.
     */
    final void updateViewsAsync() {
        runOnUiThread(new PriceColorUpdater(this));
    }

    final void updateLabelsAsync() {
       runOnUiThread(new ButtonStateUpdater(this));
    }

    /**
     * Finishes without calling setResult, so an activity that started this one for a result gets
     * RESULT_CANCELED with no data.
     */
    @Override
    public void onBackPressed() {
        Bundle extras = new Bundle();
        Intent i = new Intent();
        i.putExtras(extras);
        finish();
    }

    /**
     * Recomputes the manual, take-profit and stop-loss hit flags in alertStatus from the item's
     * stored prices and the last quote. It returns without changing any flag while alertStatus is
     * null or no StockEntry is cached for the key.
     */
    final void updateAlertFlags() {
        WatchlistItem item = (WatchlistItem)WiselyNotifySetting.itemMap.get(commodityKey);

        if(stockEntry == null)
        stockEntry = (StockEntry) PortfolioManager.itemCache.get(commodityKey);

        if(alertStatus == null )
            return;
        if(stockEntry == null)
            return;
        // quoteData is taken from the entry on first use and kept until resetState, so lastPrice
        // comes from that cached quote.
        if(quoteData == null)
        quoteData = stockEntry.history;
        float lastPrice = quoteData.getLastPrice();
        // A long manual price is hit when the last price has fallen to it or below, for example
        // manual 50 and last 49.5. The short side needs the last price at or above the manual
        // price. A last price of 0, or a manual price of 0 or below, never counts.
        if(shortOrLong)
        {
            alertStatus.manualPriceHit = false;
            if(item.getLongManual() != null && !item.getLongManual().equals("") && lastPrice > 0 && (Float.valueOf(item.getLongManual()) >= lastPrice) && (Float.valueOf(item.getLongManual()) > 0))
                alertStatus.manualPriceHit = true;
        }
        else
        {
            alertStatus.manualPriceHit = false;
            if(item.getShortManual() != null && !item.getShortManual().equals("") && lastPrice > 0 && (Float.valueOf(item.getShortManual()) <= lastPrice) && (Float.valueOf(item.getShortManual()) > 0))
                alertStatus.manualPriceHit = true;
        }

        // Take-profit and stop-loss are checked only when there is a position cost. Without one,
        // both flags are cleared.
        if(shortOrLong)
        {
            if(latestPrice > 0) {
                alertStatus.takeProfitHit = false;
                alertStatus.stopLossHit = false;

                // Long side: a gain at or below the last price is a take-profit hit, and only
                // otherwise is a stop at or above it a stop-loss hit. With gain 115 and stop 92, a
                // last price of 116 sets takeProfitHit and 90 sets stopLossHit. Null, empty or
                // zero values never match.
                if (item.getLongGainValue() != null && !item.getLongGainValue().equals("") && Float.valueOf(item.getLongGainValue()) != 0.0f &&
                        Float.valueOf(item.getLongGainValue()) <= quoteData.getLastPrice() && quoteData.getLastPrice() != 0.0f)
                    alertStatus.takeProfitHit = true;
                else if (item.getLongStopValue() != null && !item.getLongStopValue().equals("") && Float.valueOf(item.getLongStopValue()) != 0.0f &&
                        (Float.valueOf(item.getLongStopValue()) >= quoteData.getLastPrice()) && quoteData.getLastPrice() != 0.0f)
                    alertStatus.stopLossHit = true;
            } else {
                alertStatus.takeProfitHit = false;
                alertStatus.stopLossHit = false;
            }
        }
        else
        {
            if(latestPrice > 0) {
                alertStatus.takeProfitHit = false;
                alertStatus.stopLossHit = false;

                // The short side mirrors this. A gain of 85 is hit when the last price drops to 85
                // or below, and a stop of 108 when it climbs to 108 or above.
                if (item.getShortGainValue() != null && !item.getShortGainValue().equals("") && Float.valueOf(item.getShortGainValue()) != 0.0f &&
                        (Float.valueOf(item.getShortGainValue()) >= quoteData.getLastPrice()) && quoteData.getLastPrice() != 0.0f)
                    alertStatus.takeProfitHit = true;
                else if (item.getShortStopValue() != null && !item.getShortStopValue().equals("") && Float.valueOf(item.getShortStopValue()) != 0.0f &&
                        Float.valueOf(item.getShortStopValue()) <= quoteData.getLastPrice() && quoteData.getLastPrice() != 0.0f)
                    alertStatus.stopLossHit = true;
            } else {
                alertStatus.takeProfitHit = false;
                alertStatus.stopLossHit = false;
            }
        }
    }

    /**
     * The updater gets the key passed here rather than reading the field later, so the chart
     * follows the key at call time.
     */
    void refreshChartAsync(String commodityKey) {
        runOnUiThread(new ChartViewUpdater(this,commodityKey));
    }

    /**
     * Works out whether the key has a buy strategy alert and which chart ids go with it, and
     * stores the result in alertMaps. A null store argument is replaced by a fresh
     * NotifyConditionDb used only for this call. A key with no cached StockEntry leaves alertMaps
     * unchanged.
     */
    void cacheAlertState(String commodityKey, NotifyConditionDb notifyconditionstore) {
        // A nested call made while the flag is set returns before touching alertMaps. The finally
        // block below clears the flag on every exit, exceptions included.
        if(alertUpdating)
            return;
        try {
            alertUpdating = true;
            if(notifyconditionstore == null)
            {
                notifyconditionstore = new NotifyConditionDb(activity, "db_NotifyAndAlertCondition");
            }

            HashMap map = new HashMap();

            StockEntry stockentry = (StockEntry) PortfolioManager.itemCache.get(commodityKey);
            if(stockentry == null) {
                alertUpdating = false;
                return;
            }
            String tableName;
            if(shortOrLong)
                tableName = "WatchListNotifyCondition_long";
            else
                tableName = "WatchListNotifyCondition_short";

            // 1 => Line, 0 => Pattern
            int chartType = 1;
            int lastIndex = stockentry.quote.getBars(Period.DAILY).size() - 1;
            int funType;
            int funType1;
            boolean buyAlert;
            int chartId;
            int chartId1;
            // Outside trend mode every id and function type stays 0, and no alert is raised.
            if(Quadetec.isTrend())
            {
                funType = 2;
                chartId = -1;
                // signals 6..11 are checked first, 12..17 only when none of them is set
                int k = 6;
                while(true)
                {
                    if(k >= 12) {
                        chartType = 1;
                        buyAlert = false;
                        break;
                    }
                    // The first set group wins. Group 8 gives chartId 2 and chartType 0, while
                    // group 10 gives chartId 4 and keeps chartType 1.
                    if(ScreenerDb.hasDivergenceInGroup(commodityKey, k))
                    {
                        buyAlert = true;
                        chartId = k - 6;
                        chartType = chartId != 2 && chartId != 3 ? 1 : 0;
                        break;
                    }
                    k++;
                }
                funType1 = 2;
                chartId1 = -1;
                if(!buyAlert)
                {
                    // In the second scan, group 15 for example gives chartId1 3 and chartType 0,
                    // and chartId stays -1.
                    for(int l = 12; l < 18; l++)
                    {
                        if(ScreenerDb.hasDivergenceInGroup(commodityKey, l))
                        {
                            buyAlert = true;
                            chartId1 = l - 12;
                            if(chartId1 != 2 && chartId1 != 3)
                                break;
                            chartType = 0;
                            break;
                        }
                    }
                } else if(ScreenerDb.hasDivergenceInGroup(commodityKey, chartId + 12))
                {
                    chartId1 = chartId;
                }
            } else {
                funType = 0;
                funType1 = 0;
                chartId = 0;
                chartId1 = 0;
                buyAlert = false;
            }

            // Without strategy-alert authority on the signed-in client the alert is dropped, but
            // the chart ids found above are still stored.
            if(!Client.getAuthClient().getAuthInfo().getAuthority().isStrategyAlertEnabled())
                buyAlert = false;

            if(buyAlert && !Quadetec.isTrend()) {
                ContentValues values = new ContentValues();
                values.put("_target_in", Float.valueOf(stockentry.history.getLastPrice()));
                notifyconditionstore.updateRows(tableName, values, "_commodityID=?", new String[] {commodityKey});
            }
            if(false && !Quadetec.isTrend()) {
                ContentValues values = new ContentValues();
                values.put("_target_out", Float.valueOf(stockentry.history.getLastPrice()));
                notifyconditionstore.updateRows(tableName, values, "_commodityID=?", new String[] {commodityKey});
            }

            // strategyAlert is only raised here, never cleared, and only for chartType 1. A hit
            // that leaves chartType 0 is recorded in the map but not in alertStatus.
            if(buyAlert && chartType != 0)
            {
                alertStatus.strategyAlert = buyAlert;
            }

            // The stored map always has a false sell flag and chart types of 0. Only the buy flag,
            // the function types and the ids vary, and pattern builds also get a null patternItems
            // entry.
            map.put("isSellStrategyAlert", false);
            map.put("isBuyStrategyAlert", buyAlert);
            map.put("chart_funType", funType);
            map.put("chart_type", 0);
            map.put("chart_funType1", funType1);
            map.put("chart_type1", 0);
            map.put("chart_id", chartId);
            map.put("chart_id1", chartId1);

            if(Quadetec.hasPatternItems())
                map.put("patternItems", null);
            map.put("chart_id1", chartId1);
            alertMaps.put(commodityKey, map);
        } finally {
            alertUpdating = false;
        }
    }

    /**
     * Forgets the entry and quote of the previous key, so that the views read those of the key
     * shown now.
     */
    final void resetState() {
        stockEntry = null;
        quoteData = null;
    }

    final void updateTrendFlagsAsync() {
        runOnUiThread(new SignalIconUpdater(this));
    }

    /**
     * Shows the trend-mode pain values for the current side and colors the four titles by their
     * clicked flags. It returns at once outside trend mode, when the key is null, or when itemMap
     * has no item for the key. Each value passes through dashIfNegative, and then null or exactly
     * "0" blanks the view and stores "": "-1" shows "----", "0" is blank, and "0.0" or "112.5"
     * appear as they are.
     */
    final void refreshPainTexts() {
        String commodityKey = this.commodityKey;
        if(commodityKey == null || !WiselyNotifySetting.itemMap.containsKey(commodityKey) || !Quadetec.isTrend()) {
            return;
        }

        String painGainRaw = shortOrLong ?
                ((WatchlistItem)WiselyNotifySetting.itemMap.get(commodityKey)).getLongPainGain() :
                ((WatchlistItem)WiselyNotifySetting.itemMap.get(commodityKey)).getShortPainGain();

        String painStopRaw = shortOrLong ?
                ((WatchlistItem)WiselyNotifySetting.itemMap.get(commodityKey)).getLongPainStop():
                ((WatchlistItem)WiselyNotifySetting.itemMap.get(commodityKey)).getShortPainStop();

        String overUpRaw = shortOrLong ?
                ((WatchlistItem)WiselyNotifySetting.itemMap.get(commodityKey)).getLongPainBullish() :
                ((WatchlistItem)WiselyNotifySetting.itemMap.get(commodityKey)).getShortPainBullish();

        String overDownRaw = shortOrLong ?
                ((WatchlistItem)WiselyNotifySetting.itemMap.get(commodityKey)).getLongPainBearish():
                ((WatchlistItem)WiselyNotifySetting.itemMap.get(commodityKey)).getShortPainBearish();

        String painGainTextA = dashIfNegative(painGainRaw);
        String painStopTextA = dashIfNegative(painStopRaw);
        String overUpTextA = dashIfNegative(overUpRaw);
        String overUpTextB = dashIfNegative(overDownRaw);

        if(shortOrLong)
            ((WatchlistItem)WiselyNotifySetting.itemMap.get(commodityKey)).getLongPainActionPosition();
        else
            ((WatchlistItem)WiselyNotifySetting.itemMap.get(commodityKey)).getShortPainActionPosition();

        // Long side: a title takes the alert color of its flag while that flag is set, and white
        // otherwise.
        if(shortOrLong)
        {
            if(((WatchlistItem)WiselyNotifySetting.itemMap.get(commodityKey)).isLongStopClicked()) {
                titleLowView.setTextColor(trendlinechart.stopAlertColor);
            } else {
                titleLowView.setTextColor(Color.WHITE);
            }

            if(((WatchlistItem)WiselyNotifySetting.itemMap.get(commodityKey)).isLongGainClicked()){
                titleHighView.setTextColor(trendlinechart.gainAlertColor);
            } else {
                titleHighView.setTextColor(Color.WHITE);
            }

            if (((WatchlistItem) WiselyNotifySetting.itemMap.get(commodityKey)).isLongBullishClicked()) {
                title13View.setTextColor(trendlinechart.bullishAlertColor);
            } else {
                title13View.setTextColor(Color.WHITE);
            }

            if (((WatchlistItem) WiselyNotifySetting.itemMap.get(commodityKey)).isLongBearishClicked()) {
                title14View.setTextColor(trendlinechart.bearishAlertColor);
            } else {
                title14View.setTextColor(Color.WHITE);
            }

            if(painGainTextA == null){
                painGainText.setText("");
                painGainValue = "";}
            else if (painGainTextA.equals("0")){
                painGainText.setText("");
                painGainValue = "";
            }
            else{
                painGainText.setText(painGainTextA);
                painGainValue = painGainTextA;
            }

            if (painStopTextA == null){
                painStopText.setText("");
                painStopValue = "";
            }
            else if(painStopTextA.equals("0")){
                painStopText.setText("");
                painStopValue = "";
            }
            else{
                painStopText.setText(painStopTextA);
                painStopValue = painStopTextA;
            }

        } else {

            // On the short side the views swap roles. titleLowView follows the gain flag and
            // titleHighView the stop flag, while painGainText shows the stop value and
            // painStopText the gain value. painStopValue and painGainValue still hold the stop and
            // gain values.
            if(((WatchlistItem)WiselyNotifySetting.itemMap.get(commodityKey)).isShortGainClicked()) {
                titleLowView.setTextColor(trendlinechart.gainAlertColor);
            } else {
                titleLowView.setTextColor(Color.WHITE);
            }

            if(((WatchlistItem)WiselyNotifySetting.itemMap.get(commodityKey)).isShortStopClicked()){
                titleHighView.setTextColor(trendlinechart.stopAlertColor);
            } else {
                titleHighView.setTextColor(Color.WHITE);
            }

            if (((WatchlistItem) WiselyNotifySetting.itemMap.get(commodityKey)).isShortBullishClicked()) {
                title13View.setTextColor(trendlinechart.bullishAlertColor);
            } else {
                title13View.setTextColor(Color.WHITE);
            }

            if (((WatchlistItem) WiselyNotifySetting.itemMap.get(commodityKey)).isShortBearishClicked()) {
                title14View.setTextColor(trendlinechart.bearishAlertColor);
            } else {
                title14View.setTextColor(Color.WHITE);
            }

            if (painStopTextA == null){
                painGainText.setText("");
                painStopValue = "";
            }
            else if(painStopTextA.equals("0")){
                painGainText.setText("");
                painStopValue = "";
            }
            else{
                painGainText.setText(painStopTextA);
                painStopValue = painStopTextA;
            }

            if (painGainTextA == null){
                painStopText.setText("");
                painGainValue = "";
            }
            else if(painGainTextA.equals("0")){
                painStopText.setText("");
                painGainValue = "";
            }
            else{
                painStopText.setText(painGainTextA);
                painGainValue = painGainTextA;
            }
        }

        // The bullish and bearish rows use the same views and fields on both sides.
        if (overUpTextA == null){
            overUpText.setText("");
            painBullish = "";
        }
        else if(overUpTextA.equals("0")) {
            overUpText.setText("");
            painBullish = "";
        }
        else{
            overUpText.setText(overUpTextA);
            painBullish = overUpTextA;
        }

        if (overUpTextB == null){
            overDownText.setText("");
            painBearish = "";
        }
        else if(overUpTextB.equals("0")) {
            overDownText.setText("");
            painBearish = "";
        }
        else{
            overDownText.setText(overUpTextB);
            painBearish = overUpTextB;
        }
    }

    // negative values are shown as a placeholder
    private String dashIfNegative(String value) {
        // A leading "-" shows as "----", so "-3.5" becomes "----"; any other text is returned
        // unchanged, null included (the callers test for null).
        return value != null && value.startsWith("-") ? "----" : value;
    }

    /**
     * Puts the cost, profit and loss figures on screen for the current side. Without a cached
     * StockEntry it does nothing. quoteData is taken from the entry the first time and kept until
     * resetState.
     */
    final void updatePriceDisplay() {
        if(stockEntry ==null)
        stockEntry = (StockEntry) PortfolioManager.itemCache.get(commodityKey);

        if(stockEntry == null)
            return;
        if(quoteData == null)
        quoteData = stockEntry.history;
        WatchlistItem item = (WatchlistItem)WiselyNotifySetting.itemMap.get(commodityKey);

        // No position cost: the cost view is hidden, the trade-out button is shown only with auto
        // trading, and the profit and loss views show the entry percentages instead of prices.
        if(latestPrice <= 0) {
            tradeOutButton.setVisibility(View.GONE);
            costView.setVisibility(View.INVISIBLE);
            if(autoTradeEnabled)
                tradeOutButton.setVisibility(View.VISIBLE);

            float preLoss = 0.0f;
            try {
                if(shortOrLong)
                preLoss = Float.parseFloat(item.getLongManual());
                else
                preLoss = Float.parseFloat(item.getShortManual());
            } catch(Exception exc) {

            }
            // Percent text per side. -1 shows the fixed texts +15.0% and -8.0%, with the signs
            // flipped on the short side. A value under 0.001 other than 0 gets four decimals, so
            // 0.0005 shows as +0.0005%. Anything else goes through String.valueOf, so "12" shows
            // as +12.0%. These parses throw on empty text, but loadNotifyConditions fills empty
            // entry percentages with defaults once a row is loaded.
            if(shortOrLong) {
                if(Float.parseFloat(item.getLongAtProfitIn()) == -1.0f) {
                    profitView.setText("+15.0%");
                } else if(Float.parseFloat(item.getLongAtProfitIn()) < 0.001 && Float.parseFloat(item.getLongAtProfitIn()) != 0.0f)
                    profitView.setText("+" + String.format("%1.4f", Float.parseFloat(item.getLongAtProfitIn())) + "%");
                else
                    profitView.setText("+" + String.valueOf(Float.parseFloat(item.getLongAtProfitIn())) + "%");

                if(Float.parseFloat(item.getLongAtLossIn()) == -1.0f) {
                    lossView.setText("-8.0%");
                } else if(Float.parseFloat(item.getLongAtLossIn()) < 0.001 && Float.parseFloat(item.getLongAtLossIn()) != 0.0f)
                    lossView.setText("-" + String.format("%1.4f", Float.parseFloat(item.getLongAtLossIn())) + "%");
                else
                    lossView.setText("-" + String.valueOf(Float.parseFloat(item.getLongAtLossIn())) + "%");
            } else {
                if(Float.parseFloat(item.getShortAtProfitIn()) == -1.0f) {
                    profitView.setText("-15.0%");
                } else if(Float.parseFloat(item.getShortAtProfitIn()) < 0.001 && Float.parseFloat(item.getShortAtProfitIn()) != 0.0f)
                    profitView.setText("-" + String.format("%1.4f", Float.parseFloat(item.getShortAtProfitIn())) + "%");
                else
                    profitView.setText("-" + String.valueOf(Float.parseFloat(item.getShortAtProfitIn())) + "%");

                if(Float.parseFloat(item.getShortAtLossIn()) == -1.0f) {
                    lossView.setText("+8.0%");
                } else if(Float.parseFloat(item.getShortAtLossIn()) < 0.001 && Float.parseFloat(item.getShortAtLossIn()) != 0.0f)
                    lossView.setText("+" + String.format("%1.4f", Float.parseFloat(item.getShortAtLossIn())) + "%");
                else
                    lossView.setText("+" + String.valueOf(Float.parseFloat(item.getShortAtLossIn())) + "%");
            }
            // updateTargets does nothing for a price of 0.0, so the percentage texts set above
            // stay on screen.
            updateTargets(item, 0.0, preLoss, commodityKey, quoteData);
        } else {
            // With a position, the cost shown is previousPrice for cost type 0 and latestPrice for
            // any other type, the default being 1. A zero cost reads "----", and the targets are
            // then derived from that cost.
            tradeOutButton.setVisibility(View.VISIBLE);
            costView.setVisibility(View.VISIBLE);

            double cost = getCostType(commodityKey) == 0 ? previousPrice : latestPrice;
            costView.setText(cost == 0.0 ? "----" : String.format("%.2f", cost));

            updateTargets(item, cost, 0.0f, commodityKey, quoteData);
        }
    }

    final void updateCostDisplayAsync() {
        runOnUiThread(new ActionPlanV2Refresher(this));
    }

    /**
     * Colors a price view from a quote. A last price of 0 gives blue text on ChartColors.noColor.
     * A price equal to the limit-up or limit-down price gets text color -1, the int value of
     * Color.WHITE, on the up or down color. Any other price clears the background and uses the
     * given textColor, or, when that is 0, the color ChartColors.colorForPrices picks from the
     * previous close, the two limits and the price.
     */
    void applyPriceColor(QuoteData quotedata, TextView cachedTradePriceView, int textColor) {
        float price;
        price = quotedata.getLastPrice();
        if(price == 0.0f)
        {
            cachedTradePriceView.setTextColor(Color.BLUE);
            cachedTradePriceView.setBackgroundColor(ChartColors.noColor);
        } else
        {
            float prevClose = quotedata.getPrevClose();
            float highBound = quotedata.getLimitUpPrice();
            float lowBound = quotedata.getLimitDownPrice();
            if(price == highBound)
            {
                cachedTradePriceView.setTextColor(-1);
                cachedTradePriceView.setBackgroundColor(ChartColors.upColor);
            } else if(price == lowBound)
            {
                cachedTradePriceView.setTextColor(-1);
                cachedTradePriceView.setBackgroundColor(ChartColors.downColor);
            } else
            {
                cachedTradePriceView.setBackgroundColor(0);
                textColor = textColor == 0 ? ChartColors.colorForPrices(prevClose, highBound, lowBound, price) : textColor;
                cachedTradePriceView.setTextColor(textColor);
            }
        }
    }

    /**
     * Sizes the three header rows and their cells from the screen width and attaches the measuring
     * listeners. Quarter columns use integer division, so a 1080-pixel screen gives 270-pixel
     * quarters and 540-pixel halves, and a 1081-pixel screen still gives 270 with one pixel left
     * over.
     */
    private void setupLayoutSizes() {
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;

        int widthPolicy1 = width/4, widthPolicy2 = width/4, widthPolicy3 = width/4;

        // The listeners are attached before the sizes below are set, so the layout pass that those
        // new sizes cause is measured as well.
        title33View.addOnLayoutChangeListener(new AutoFitTextListener(this));
        painGainText.addOnLayoutChangeListener(new PainGainLayoutListener(this));
        costView.addOnLayoutChangeListener(new PainGainLayoutListener(this));
        block22Layout.addOnLayoutChangeListener(new BlockTwoLayoutListener(this));
        block23Layout.addOnLayoutChangeListener(new BlockTwoLayoutListener(this));
        blockTwo.addOnLayoutChangeListener(new BlockTwoLayoutListener(this));
        block11Layout.addOnLayoutChangeListener(new Block11LayoutListener(this));

        headScrollList1.setLayoutParams(new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT));
        layout11.setLayoutParams(new LinearLayout.LayoutParams(widthPolicy1, LinearLayout.LayoutParams.MATCH_PARENT));
        layout12.setLayoutParams(new LinearLayout.LayoutParams(widthPolicy1, LinearLayout.LayoutParams.MATCH_PARENT));
        layout13.setLayoutParams(new LinearLayout.LayoutParams(widthPolicy1, LinearLayout.LayoutParams.MATCH_PARENT));
        layout14.setLayoutParams(new LinearLayout.LayoutParams(widthPolicy1, LinearLayout.LayoutParams.MATCH_PARENT));

        headScrollList2.setLayoutParams(new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT));
        // The second row drops its first cell and gives that width to layout22, which takes half
        // the screen beside two quarter cells.
        layout21.setVisibility(View.GONE);
        layout22.setLayoutParams(new LinearLayout.LayoutParams(width/2, LinearLayout.LayoutParams.MATCH_PARENT));
        layout23.setLayoutParams(new LinearLayout.LayoutParams(width/4, LinearLayout.LayoutParams.MATCH_PARENT));
        layout24.setLayoutParams(new LinearLayout.LayoutParams(width/4, LinearLayout.LayoutParams.MATCH_PARENT));

        headScrollList3.setLayoutParams(new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT));
        layout31.setLayoutParams(new LinearLayout.LayoutParams(widthPolicy3, LinearLayout.LayoutParams.MATCH_PARENT));
        layout32.setLayoutParams(new LinearLayout.LayoutParams(widthPolicy3, LinearLayout.LayoutParams.MATCH_PARENT));
        layout33.setLayoutParams(new LinearLayout.LayoutParams(widthPolicy3, LinearLayout.LayoutParams.MATCH_PARENT));
        layout34.setLayoutParams(new LinearLayout.LayoutParams(widthPolicy3, LinearLayout.LayoutParams.MATCH_PARENT));

        painStopRow.setLayoutParams(new LinearLayout.LayoutParams(widthPolicy1,LinearLayout.LayoutParams.MATCH_PARENT));
        painGainRow.setLayoutParams(new LinearLayout.LayoutParams(widthPolicy1,LinearLayout.LayoutParams.MATCH_PARENT));
        overUpRow.setLayoutParams(new LinearLayout.LayoutParams(widthPolicy1,LinearLayout.LayoutParams.MATCH_PARENT));
        overDownRow.setLayoutParams(new LinearLayout.LayoutParams(widthPolicy1,LinearLayout.LayoutParams.MATCH_PARENT));

        // The target block is hidden. The cost block takes half the width, centered, and its inner
        // layout is a quarter-width block centered in its parent, next to the quarter-width profit
        // and loss blocks.
        targetLayout.setVisibility(View.GONE);
        LinearLayout.LayoutParams firstNode = new LinearLayout.LayoutParams(width/2, LinearLayout.LayoutParams.MATCH_PARENT);
        firstNode.gravity = Gravity.CENTER;

        costLayout.setLayoutParams(firstNode);

        RelativeLayout.LayoutParams costLayoutAltParams = new RelativeLayout.LayoutParams(width/4,RelativeLayout.LayoutParams.MATCH_PARENT);
        costLayoutAltParams.addRule(RelativeLayout.CENTER_IN_PARENT,RelativeLayout.TRUE);
        costLayoutAlt.setLayoutParams(costLayoutAltParams);

        profitLayout.setLayoutParams(new LinearLayout.LayoutParams(width/4, LinearLayout.LayoutParams.MATCH_PARENT));
        lossLayout.setLayoutParams(new LinearLayout.LayoutParams(width/4, LinearLayout.LayoutParams.MATCH_PARENT));

        channelLayout.setLayoutParams(new LinearLayout.LayoutParams(widthPolicy3, LinearLayout.LayoutParams.MATCH_PARENT));
        crossAlertLayout.setLayoutParams(new LinearLayout.LayoutParams(widthPolicy3, LinearLayout.LayoutParams.MATCH_PARENT));
        divergenceAlertLayout.setLayoutParams(new LinearLayout.LayoutParams(widthPolicy3, LinearLayout.LayoutParams.MATCH_PARENT));
        biasAlertLayout.setLayoutParams(new LinearLayout.LayoutParams(widthPolicy3, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * Without extras the long side is used, with an empty key and a null key array. With extras, a
     * missing shortOrlong entry means the short side, and a missing key gives an empty string.
     */
    private void readIntentExtras()
    {
        // get commodity key from intent, and flag self if is long
        Bundle extras = getIntent().getExtras();
        if(extras != null)
        {
            shortOrLong = extras.getBoolean("shortOrlong", false);
            commodityKey  = extras.getString("CommodityKeyId",  "");
            commodityKeyArray = extras.getStringArrayList("CommodityKeyArrayId");
        } else {
            shortOrLong = true;
        }
    }

    /**
     * Looks up every view, wires the shared click listener and sets the side labels. It must
     * follow readIntentExtras, because the labels depend on shortOrLong and the key is added to
     * commodityKeyList here. alertStatus is also created here, so updateAlertFlags has no effect
     * before this runs.
     */
    private void bindViews()
    {
        stockNameView = (FontFitTextView) findViewById(ResourceIds2.stock_name);
        stockPriceView = (FontFitTextView) findViewById(ResourceIds2.stock_price);
        priceDiffText = (FontFitTextView)findViewById(ResourceIds2.stock_price_diff);
        priceDiffPerText  =(FontFitTextView)findViewById(ResourceIds2.stock_price_diff_per);
        stockPriceView =(FontFitTextView)findViewById(ResourceIds2.stock_price);
        manualPriceView = (FontFitTextView)findViewById(ResourceIds2.item1_Manual);
        profitView = (FontFitTextView) findViewById(ResourceIds2.Profit);
        lossView = (FontFitTextView) findViewById(ResourceIds2.Loss);
        costView = (FontFitTextView) findViewById(ResourceIds2.item_Cost);
        titleLowView = (FontFitTextView) findViewById(ResourceIds2.title_1_1);
        titleHighView = (FontFitTextView) findViewById(ResourceIds2.title_1_2);
        title13View = (FontFitTextView) findViewById(ResourceIds2.title_1_3);
        title14View = (FontFitTextView) findViewById(ResourceIds2.title_1_4);
        title21View = (TextView) findViewById(ResourceIds2.title_2_1);
        title22View = (TextView) findViewById(ResourceIds2.title_2_2);
        title23View = (TextView) findViewById(ResourceIds2.title_2_3);
        title24View = (TextView) findViewById(ResourceIds2.title_2_4);
        title31View = (TextView) findViewById(ResourceIds2.title_3_1);
        title32View = (TextView) findViewById(ResourceIds2.title_3_2);
        title33View = (TextView) findViewById(ResourceIds2.title_3_3);
        title34View = (TextView) findViewById(ResourceIds2.title_3_4);
        subjectText = (TextView)findViewById(ResourceIds2.subject);
        tradeInButton =  (MainButton) findViewById(ResourceIds2.btn_trade_in);
        tradeOutButton =  (MainButton) findViewById(ResourceIds2.btn_trade_out);
        itemTradeImage = (ImageView)findViewById(ResourceIds2.item_trade);
        removeImage = (ImageView) findViewById(ResourceIds2.remove_btn);
        clearCostImage = (ImageView) findViewById(ResourceIds2.clear_cost_btn);
        crossIcon =(ImageView)findViewById(ResourceIds2.CrossAlert);
        divergenceIcon =(ImageView)findViewById(ResourceIds2.DivergenceAlert);
        biasIcon =(ImageView)findViewById(ResourceIds2.BiasAlert);
        overDownText = (FontFitTextView)findViewById(ResourceIds2.over_down);
        overUpText = (FontFitTextView)findViewById(ResourceIds2.over_up);
        painGainText = (FontFitTextView)findViewById(ResourceIds2.painAlertGain);
        painStopText = (FontFitTextView)findViewById(ResourceIds2.painAlertStop);
        headScrollList1 = (ListViewHeadScroll) findViewById(ResourceIds2.listViewHeadScroll);
        headScrollList2 = (ListViewHeadScroll) findViewById(ResourceIds2.listViewHeadScroll1);
        headScrollList3 = (ListViewHeadScroll) findViewById(ResourceIds2.listViewHeadScroll2);
        layout11 = (LinearLayout) findViewById(ResourceIds2.LinearLayout1_1);
        layout12 = (LinearLayout) findViewById(ResourceIds2.LinearLayout1_2);
        layout13 = (LinearLayout) findViewById(ResourceIds2.LinearLayout1_3);
        layout14 = (LinearLayout) findViewById(ResourceIds2.LinearLayout1_4);
        layout21 = (LinearLayout) findViewById(ResourceIds2.LinearLayout2_1);
        layout22 = (LinearLayout) findViewById(ResourceIds2.LinearLayout2_2);
        layout23 = (LinearLayout) findViewById(ResourceIds2.LinearLayout2_3);
        layout24 = (LinearLayout) findViewById(ResourceIds2.LinearLayout2_4);
        layout31 = (LinearLayout) findViewById(ResourceIds2.LinearLayout3_1);
        layout32 = (LinearLayout) findViewById(ResourceIds2.LinearLayout3_2);
        layout33 = (LinearLayout) findViewById(ResourceIds2.LinearLayout3_3);
        layout34 = (LinearLayout) findViewById(ResourceIds2.LinearLayout3_4);
        painStopRow = (LinearLayout)findViewById(ResourceIds2.linearPainAlertStop);
        painGainRow = (LinearLayout)findViewById(ResourceIds2.linearPainAlertGain);
        overUpRow = (LinearLayout)findViewById(ResourceIds2.linear_overup);
        overDownRow = (LinearLayout)findViewById(ResourceIds2.linear_overdown);
        targetLayout = (LinearLayout) findViewById(ResourceIds2.linearTarget);
        costLayout = (RelativeLayout) findViewById(ResourceIds2.linearCost);
        profitLayout = (LinearLayout) findViewById(ResourceIds2.linearProfit);
        lossLayout = (LinearLayout) findViewById(ResourceIds2.linearLoss);

        costLayoutAlt = (RelativeLayout)findViewById(ResourceIds2.linearCost_);

        block1Layout = (LinearLayout) findViewById(ResourceIds2.block_1);
        block2Layout = (LinearLayout) findViewById(ResourceIds2.block_2);
        block3Layout = (LinearLayout) findViewById(ResourceIds2.block_3);
        block3Alt = (LinearLayout)findViewById(ResourceIds2.block_3);
        blockTwo = (LinearLayout) findViewById(ResourceIds2.block_two);
        blockQuoted = (LinearLayout)findViewById(ResourceIds2.block_quoted);
        blockTrade = (LinearLayout) findViewById(ResourceIds2.block_trade);
        channelLayout = (LinearLayout) findViewById(ResourceIds2.linearChannel);
        crossAlertLayout = (LinearLayout) findViewById(ResourceIds2.linearCrossAlert);
        divergenceAlertLayout = (LinearLayout) findViewById(ResourceIds2.linearDivergenceAlert);
        biasAlertLayout = (LinearLayout) findViewById(ResourceIds2.linearBiasAlert);
        itemChannelLayout = (LinearLayout)findViewById(ResourceIds2.item_Channel);
        block11Layout = (RelativeLayout) findViewById(ResourceIds2.block_1_1);
        block21Layout = (RelativeLayout) findViewById(ResourceIds2.block_2_1);
        block22Layout = (LinearLayout) findViewById(ResourceIds2.block_2_2);
        block23Layout = (LinearLayout) findViewById(ResourceIds2.block_2_3);
        block13Layout = (LinearLayout)findViewById(ResourceIds2.block_1_3);
        block31Layout = (LinearLayout) findViewById(ResourceIds2.block_3_1);
        stockNextView = (FontFitTextView)findViewById(ResourceIds2.stock_next);
        stockLastText = (FontFitTextView)findViewById(ResourceIds2.stock_last);

        tradeInButton.setOnClickListener(clickListener);
        tradeOutButton.setOnClickListener(clickListener);
        itemTradeImage.setOnClickListener(clickListener);
        blockQuoted.setOnClickListener(clickListener);
        removeImage .setOnClickListener(clickListener);
        clearCostImage.setOnClickListener(clickListener);
        manualPriceView.setOnClickListener(clickListener);
        costView.setOnClickListener(clickListener);
        profitView.setOnClickListener(clickListener);
        lossView.setOnClickListener(clickListener);
        crossIcon.setOnClickListener(clickListener);
        divergenceIcon.setOnClickListener(clickListener);
        biasIcon.setOnClickListener(clickListener);
        stockNextView.setOnClickListener(clickListener);
        stockLastText.setOnClickListener(clickListener);
        if(shortOrLong) {
            tradeInButton.setText(getResources().getString(StringIds.Q98K_Buy));
            tradeOutButton.setText(getResources().getString(StringIds.Q98K_Sell));
            titleLowView.setText(getResources().getString(StringIds.PainActionTitle_low));
            titleHighView.setText(getResources().getString(StringIds.PainActionTitle_high));
            subjectText.setText(getResources().getString(StringIds.Q98K_ActionPlanNext));
        } else {
            tradeInButton.setText(getResources().getString(StringIds.Q98K_item_Short_buy));
            tradeOutButton.setText(getResources().getString(StringIds.Q98K_item_Short_sell));
            titleLowView.setText(getResources().getString(StringIds.Q98K_LBL_S));
            titleHighView.setText(getResources().getString(StringIds.Q98K_LBP_S));
            subjectText.setText(getResources().getString(StringIds.Q98K_ActionPlanNext1));
        }

        // Auto trading overrides the side-specific trade button labels chosen above, on both
        // sides.
        if(autoTradeEnabled) {
            tradeInButton.setText(getResources().getString(StringIds.Q98K_Auto_trade));
            tradeOutButton.setText(getResources().getString(StringIds.Q98K_manual_trade));
        }
        alertStatus = new ActionPlanState();
        commodityKeyList.add(commodityKey);
    }

    /**
     * Position -1 opens the channel dialog instead of a chart. Any other position sets the shared
     * static chart flags, stores the first MainIndicatorType under MainChartIndicator_action, and
     * opens the chart for currentKey. For positions 3, 5 and 6 that stored type is overwritten
     * with BOLLINGER, EMA_PASS or EMA, and IndicatorView.showExtra is turned on.
     */
    void applyChartIndicator(int position)
    {
        if(position == -1) {
            showChannelDialog();
        } else {
            trendlinechart.actionPlanMode = true;

            Q98_ActionPlan.resetChartState();
            ChartSettings.actionPlanEnabled = true;
            trendlinechart.drawLine = false;

            // The first type is written first, so positions other than 3, 5 and 6 leave it as the
            // stored preference.
            saveMainIndicator(MainIndicatorType.values()[0]);
            if(position == 3 || position == 5 || position == 6) {
                if(position == 3) {
                    trendlinechart.drawTrend = false;
                    trendlinechart.drawLine = false;
                    trendlinechart.drawMovingAverage = false;

                    IndicatorView.showExtra = true;
                    saveMainIndicator(MainIndicatorType.BOLLINGER);
                } else if(position == 5) {
                    trendlinechart.drawTrend = false;
                    trendlinechart.drawLine = false;
                    trendlinechart.drawMovingAverage = false;

                    IndicatorView.showExtra = true;
                    saveMainIndicator(MainIndicatorType.EMA_PASS);
                } else if(position == 6) {
                    trendlinechart.drawTrend = false;
                    trendlinechart.drawLine = false;
                    trendlinechart.drawMovingAverage = false;

                    IndicatorView.showExtra = true;
                    saveMainIndicator(MainIndicatorType.EMA);
                }

            } else {
                // Other positions keep the stored first indicator type but set
                // ChartSettings.mainIndicator to the second type directly, and draw the trend
                // instead of the overlay.
                trendlinechart.drawTrend = true;

                trendlinechart.drawMovingAverage = false;
                IndicatorView.showExtra = false;
                trendlinechart.drawOverlay = false;
                ChartSettings.mainIndicator = MainIndicatorType.values()[1];
            }
            openChart(currentKey);
        }
    }

    void updateCostAsync(final boolean profitView)
    {
        runOnUiThread(new PlanRefreshTask(this, profitView));
    }

    /**
     * The OK label sits on the negative button and Cancel on the positive one.
     * DefaultTargetsClickListener therefore runs on OK and ActionPlanV2CancelListener on Cancel,
     * and the dialog is kept in confirmDialog.
     */
    protected void showClearConfirmDialog() {

        AlertDialog.Builder dialog;
        if(Quadetec.isTrend()) {
            dialog = new CustomDialogBuilder(activity, R.style.BaseDialogTheme);
        } else {
            dialog = new CustomDialogBuilder(activity, R.style.BaseDialogTheme);
        }
        dialog.setTitle(getResources().getString(StringIds.Q98K_costTrade));
        dialog.setMessage(getResources().getString(StringIds.Q98T_check_clear));
        dialog.setNegativeButton(activity.getResources().getString(StringIds.ok_btn), new DefaultTargetsClickListener(this));
        dialog.setPositiveButton(activity.getResources().getString(StringIds.alert_dialog_cancel), new ActionPlanV2CancelListener(this));
        confirmDialog = dialog.create();
        confirmDialog.show();
    }

    /**
     * Moves commodityKey one step through the list with wrap-around: in [A, B, C], C forward gives
     * A and A backward gives C. It returns false and changes nothing for a null list, a list of
     * one or no keys, or a key that is not in it. Only the field changes, so the cached stockEntry
     * and quoteData belong to the old key until resetState clears them and the caller reloads.
     */
    boolean switchCommodity(List commodityList, String commodityKey, boolean forward) {
       boolean switched = false;
        if(commodityList == null)
            return false;
        int size = commodityList.size();
        if(size <= 1)
        {
            return false;
        }

        int index = commodityList.indexOf(commodityKey);
        if(index >= 0)
        {
            if(forward)
            {
                if(index + 1 < size)
                    index += 1;
                else
                    index = 0;
            } else
            {
                if(index > 0)
                    index -= 1;
                else
                    index = size - 1;
            }
            this.commodityKey = (String)commodityList.get(index);
            switched = true;
        }
        return switched;
    }

    /**
     * Copies the four flags into the static fields of Q98_ActionPlan, in the order cross,
     * divergence, bias, channel.
     */
    public static void setTrendFlags(boolean crossAlert, boolean divergenceAlert, boolean biasAlert, boolean channel) {
        Q98_ActionPlan.trendFlagOne = crossAlert;
        Q98_ActionPlan.trendFlagTwo = divergenceAlert;
        Q98_ActionPlan.trendFlagThree = biasAlert;
        Q98_ActionPlan.trendFlagFour = channel;
    }

    /**
     * The dialog is built once, with chartMenuIndex as the checked item at that moment, and reused
     * until onPause sets it to null.
     */
    public void showChannelDialog()
    {
        if(channelDialog == null)
        {
            String channel_style[] = getResources().getStringArray(ResourceIds.channel_system_set);
            String title = getResources().getString(StringIds.Q98_action_channel_setting_title);
            channelDialog = new ListDialogBuilder(activity).showSingleChoice(channel_style, chartMenuIndex, title, new ActionPlanV2ChartTypeListener(this));
        }
        channelDialog.show();
    }

    /**
     * Opens the daily chart for a key in FragmentTabActivity, and the key also becomes the
     * selected symbol. The key must be in PortfolioManager.itemCache, because its display name is
     * read without a null check.
     */
    void openChart(String commodityKey) {
        TabFragment.chartPeriod = Period.DAILY;

        Bundle bundle = new Bundle();

        String stockName = ((StockEntry)PortfolioManager.itemCache.get(commodityKey)).getDisplayName();
        bundle.putString("StockName", stockName);
        bundle.putString("Id", commodityKey);
        PortfolioManager.selectSymbol(commodityKey);
        bundle.putString("Location", "1:0");
        bundle.putString("action_isLandscape", "1:0");
        bundle.putString("valueViewNoClick", "1:0");

        // Marks the chart as opened from this screen, with trendlinechart.landscape off, through
        // static settings shared with the chart classes.
        ChartSettings.openedFromActionPlan = true;
        trendlinechart.landscape = false;

        Intent actionPlanIntent = new Intent(activity, FragmentTabActivity.class);
        activity.startActivity(actionPlanIntent.putExtras(bundle));
    }

    public static void resetChartSettings() {
        IndicatorView.selectedIndex = 0;
        trendlinechart.scrollPosition = 0;
    }

    /**
     * Stores the indicator's enum name in the tachart preferences under MainChartIndicator_action.
     * commit writes it synchronously, so it is on disk before openChart starts the chart screen.
     */
    void saveMainIndicator(MainIndicatorType indicatortype) {
        SharedPreferences preferences = activity.getSharedPreferences("tachart", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("MainChartIndicator_action", indicatortype.name());
        editor.commit();
    }

    /**
     * Works like saveMainIndicator, but the key carries a period suffix from buildTimeKey.
     */
    void saveLoadIndicator(MainIndicatorType indicatortype) {
        SharedPreferences preferences = activity.getSharedPreferences("tachart", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(buildTimeKey("MainChartIndicator_action_Load", ""), indicatortype.name());
        editor.commit();
    }

    /**
     * Builds a key from the header, the prefix and the stored period. Every minute period shares
     * the suffix MINUTE and so the same stored value, while other periods each add their own
     * toString() text.
     */
    private String buildTimeKey(String header, String prefix) {
        Period period = Period.valueOf(PreferenceStore.getInstance(activity).getPeriod());
        if(!period.isMinute()) {
            return header + prefix + period.toString();
        } else {
            return header + prefix + "MINUTE";
        }
    }

    /**
     * Opens an input dialog for the take-profit (isProfit true) or stop-loss percentage of the
     * current side. The starting value is the cost-based percentage when there is a position cost
     * and the entry one otherwise, with "100.0" shortened to "100". OK passes isProfit and item to
     * SaveValueClickListener, and Cancel, on the positive button, goes to CancelOnClickListener.
     */
    void showStopDialog(final boolean isProfit, final WatchlistItem item) {
        LayoutInflater af = LayoutInflater.from(activity);
        View v = af.inflate(LayoutIds.edit_text_action_dialog, null);
        TextView tv = (TextView) v.findViewById(ResourceIds2.text_view_1);
        TextView vk = (TextView) v.findViewById(ResourceIds2.textview_formula);

        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(Dimens.q98_text_size));
        vk.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(Dimens.q98_text_size));
        inputField = (EditText) v.findViewById(ResourceIds2.edit_text_1);
        inputField.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        inputField.setFocusable(true);

        String cKey = commodityKey;
        WatchlistItem storeditem = (WatchlistItem)WiselyNotifySetting.itemMap.get(cKey);
        // Input is limited to six characters of digits and a decimal point. The cursor is placed
        // at the end of the starting text, capped at six, so it lands at 4 for "12.5".
        int maxInputLength = 6;
        InputFilter[] FilterArray = new InputFilter[1];
        FilterArray[0] = new InputFilter.LengthFilter(maxInputLength);
        inputField.setFilters(FilterArray);

        String defaultValue;
        if(isProfit) {
            if(shortOrLong) {
              if(latestPrice > 0)  {
                  defaultValue = storeditem.getLongAtProfit().equals("100.0") ? "100" : storeditem.getLongAtProfit();
              } else {
                  defaultValue = storeditem.getLongAtProfitIn().equals("100.0") ? "100" : storeditem.getLongAtProfitIn();
              }
            } else {
                if(latestPrice > 0)  {
                    defaultValue = storeditem.getShortAtProfit().equals("100.0") ? "100" : storeditem.getShortAtProfit();
                } else {
                    defaultValue = storeditem.getShortAtProfitIn().equals("100.0") ? "100" : storeditem.getShortAtProfitIn();
                }
            }

        } else {
            if(shortOrLong) {
                if(latestPrice > 0)  {
                    defaultValue = storeditem.getLongAtLoss().equals("100.0") ? "100" : storeditem.getLongAtLoss();
                } else {
                    defaultValue = storeditem.getLongAtLossIn().equals("100.0") ? "100" : storeditem.getLongAtLossIn();
                }

            } else {
                if(latestPrice > 0)  {
                    defaultValue = storeditem.getShortAtLoss().equals("100.0") ? "100" : storeditem.getShortAtLoss();
                } else {
                    defaultValue = storeditem.getShortAtLossIn().equals("100.0") ? "100" : storeditem.getShortAtLossIn();
                }
            }

        }

        inputField.setText(defaultValue);
        inputField.setSelection(defaultValue.length()<maxInputLength?defaultValue.length():maxInputLength);

        // The general tip stays visible only for a stop-loss with a position cost. In every other
        // case only the case-specific text in vk shows.
        tv.setText(shortOrLong ? getResources().getString(StringIds.Q98K_tip) :
                getResources().getString(StringIds.Q98K_tip_short));
        String vkContent = "";
        if(isProfit) {
            if(shortOrLong) {
                if(latestPrice > 0) {
                    vkContent = getResources().getString(StringIds.Q98K_tip_long_profit);
                    tv.setVisibility(View.GONE);
                } else {
                    vkContent = getResources().getString(StringIds.Q98K_tip_long_profit_1);
                    tv.setVisibility(View.GONE);
                }
            } else {
                if(latestPrice > 0) {
                    vkContent = getResources().getString(StringIds.Q98K_tip_short_profit);
                    tv.setVisibility(View.GONE);
                } else {
                    vkContent = getResources().getString(StringIds.Q98K_tip_short_profit_1);
                    tv.setVisibility(View.GONE);
                }
            }

        } else {
            if(shortOrLong) {
                if(latestPrice > 0) {
                    vkContent = getResources().getString(StringIds.Q98K_tip_long_loss);
                    tv.setVisibility(View.VISIBLE);
                } else {
                    vkContent = getResources().getString(StringIds.Q98K_tip_long_loss_1);
                    tv.setVisibility(View.GONE);
                }
            } else {
                if(latestPrice > 0) {
                    vkContent = getResources().getString(StringIds.Q98K_tip_short_loss);
                    tv.setVisibility(View.VISIBLE);
                } else {
                    vkContent = getResources().getString(StringIds.Q98K_tip_short_loss_1);
                    tv.setVisibility(View.GONE);
                }
            }
        }
        vk.setText(vkContent);
        inputField.addTextChangedListener(new PercentDecimalTextWatcher(this));

        String title;

            if (isProfit) {
                title = getResources().getString(StringIds.Q98K_stopAtProfit);
            } else {
                title = getResources().getString(StringIds.Q98K_stopAtLoss);
            }

        // The builder uses ParentActivity.getCurrentActivity() rather than this activity as its
        // context.
        CustomDialogBuilder b = new CustomDialogBuilder(ParentActivity.getCurrentActivity());
        b.setTitleText(title)
                .setCustomView(v)
                .setPositiveButton(getResources().getString(StringIds.cancal_btn), new CancelOnClickListener(this))
                .setNegativeButton(getResources().getString(StringIds.ok_btn), new SaveValueClickListener(this, isProfit, item));
        final AlertDialog alertDialog = b.create();
        alertDialog.setOnShowListener(new ActionPlanV2KeyboardListener(this));
        alertDialog.show();
    }

    /**
     * Writes to the current side's condition row for commodityKey. conditionDb must already exist,
     * and loadNotifyConditions is what creates it.
     */
    void saveConditionValues(final ContentValues values)
    {
        if(shortOrLong)
            conditionDb.updateCondition("WatchListNotifyCondition_long", values, commodityKey);
        else
            conditionDb.updateCondition("WatchListNotifyCondition_short", values, commodityKey);
    }

    /**
     * Reads the cost type for this side and key from q98_action_plan, for example under
     * CostType0ABC for key ABC on the long side. It returns 1, which uses latestPrice, when
     * nothing is stored, while 0 selects previousPrice.
     */
    protected int getCostType(String commodityKey) {
        if(prefs == null)
            prefs = getSharedPreferences("q98_action_plan", MODE_PRIVATE);
        return prefs.getInt("CostType" + (shortOrLong ? "0" : "1") + commodityKey, 1);
    }

    /**
     * Uses the same key as getCostType. commit is synchronous, so the next read sees the new
     * value.
     */
    protected void setCostType(int value, String commodityKey) {
        if(prefs == null)
            prefs = getSharedPreferences("q98_action_plan", MODE_PRIVATE);
        prefs.edit().putInt("CostType" + (shortOrLong ? "0" : "1") + commodityKey, value).commit();
    }

    /**
     * Clears the pain values of currentKey's item for this side, then writes the pain values of
     * commodityKey's item to the side table, and deletes the stored painting rows for currentKey
     * plus long or short. When the two keys are the same, the stored values are the cleared ones:
     * null texts, position -1 and every clicked flag 0.
     */
    final void savePaintState() {
        PaintAnalysisStore analysisStore = new PaintAnalysisStore(Quadetec.getAppContext(), "trend_PaintAnlysisTable");
        DataTable datatable = new DataTable(Quadetec.getAppContext(), "db_IndicatorFakeLineDataTable");
        activity.getSharedPreferences("q98_action_plan", MODE_PRIVATE);
        String s;
        ContentValues values = new ContentValues();
        if(shortOrLong){
            ((WatchlistItem)WiselyNotifySetting.itemMap.get(currentKey)).setLongPainGain(null);
            ((WatchlistItem)WiselyNotifySetting.itemMap.get(currentKey)).setLongPainYesterdayGain(null);
            ((WatchlistItem)WiselyNotifySetting.itemMap.get(currentKey)).setLongPainStop(null);
            ((WatchlistItem)WiselyNotifySetting.itemMap.get(currentKey)).setLongPainYesterdayStop(null);
            ((WatchlistItem)WiselyNotifySetting.itemMap.get(currentKey)).setLongPainBearish(null);
            ((WatchlistItem)WiselyNotifySetting.itemMap.get(currentKey)).setLongPainBullish(null);
            ((WatchlistItem)WiselyNotifySetting.itemMap.get(currentKey)).setLongPainActionPosition(-1);
            ((WatchlistItem)WiselyNotifySetting.itemMap.get(currentKey)).setLongGainClicked(false);
            ((WatchlistItem)WiselyNotifySetting.itemMap.get(currentKey)).setLongStopClicked(false);
            ((WatchlistItem)WiselyNotifySetting.itemMap.get(currentKey)).setLongBullishClicked(false);
            ((WatchlistItem)WiselyNotifySetting.itemMap.get(currentKey)).setLongBearishClicked(false);

            String painGainTextA = ((WatchlistItem)WiselyNotifySetting.itemMap.get(commodityKey)).getLongPainGain();
            values.put("_pain_gain", painGainTextA);
            String painStopTextA = ((WatchlistItem)WiselyNotifySetting.itemMap.get(commodityKey)).getLongPainStop();
            values.put("_pain_stop"  , painStopTextA);
            String yesterdyGainA = ((WatchlistItem)WiselyNotifySetting.itemMap.get(commodityKey)).getLongPainYesterdayGain();
            values.put("_pain_yesterday_gain" , yesterdyGainA);
            String yesterdyStopA = ((WatchlistItem)WiselyNotifySetting.itemMap.get(commodityKey)).getLongPainYesterdayStop();
            values.put("_pain_yesterday_stop" , yesterdyStopA);
            String painBearishA = ((WatchlistItem)WiselyNotifySetting.itemMap.get(commodityKey)).getLongPainBearish();
            values.put("_pain_bearish" , painBearishA);
            String painBullishA = ((WatchlistItem)WiselyNotifySetting.itemMap.get(commodityKey)).getLongPainBullish();
            values.put("_pain_bullish" , painBullishA);
            int painActionA = ((WatchlistItem)WiselyNotifySetting.itemMap.get(commodityKey)).getLongPainActionPosition();
            values.put("_pain_action_position" , painActionA);

            values.put("_stop_value_hasbeencilck" , ((WatchlistItem)WiselyNotifySetting.itemMap.get(commodityKey)).isLongStopClicked() ? 1 : 0);
            values.put("_gain_value_hasbeencilck" , ((WatchlistItem)WiselyNotifySetting.itemMap.get(commodityKey)).isLongGainClicked() ? 1 : 0);
            values.put("_bearish_value_hasbeencilck" , ((WatchlistItem)WiselyNotifySetting.itemMap.get(commodityKey)).isLongBearishClicked() ? 1 : 0);
            values.put("_bullish_value_hasbeencilck" , ((WatchlistItem)WiselyNotifySetting.itemMap.get(commodityKey)).isLongBullishClicked() ? 1 : 0);
            s = "long";
        } else {
            ((WatchlistItem)WiselyNotifySetting.itemMap.get(currentKey)).setShortPainGain(null);
            ((WatchlistItem)WiselyNotifySetting.itemMap.get(currentKey)).setShortPainYesterdayGain(null);
            ((WatchlistItem)WiselyNotifySetting.itemMap.get(currentKey)).setShortPainStop(null);
            ((WatchlistItem)WiselyNotifySetting.itemMap.get(currentKey)).setShortPainYesterdayStop(null);
            ((WatchlistItem)WiselyNotifySetting.itemMap.get(currentKey)).setShortPainBearish(null);
            ((WatchlistItem)WiselyNotifySetting.itemMap.get(currentKey)).setShortPainBullish(null);
            ((WatchlistItem)WiselyNotifySetting.itemMap.get(currentKey)).setShortPainActionPosition(-1);
            ((WatchlistItem)WiselyNotifySetting.itemMap.get(currentKey)).setShortGainClicked(false);
            ((WatchlistItem)WiselyNotifySetting.itemMap.get(currentKey)).setShortStopClicked(false);
            ((WatchlistItem)WiselyNotifySetting.itemMap.get(currentKey)).setShortBullishClicked(false);
            ((WatchlistItem)WiselyNotifySetting.itemMap.get(currentKey)).setShortBearishClicked(false);

            String painGainTextA = ((WatchlistItem)WiselyNotifySetting.itemMap.get(commodityKey)).getShortPainGain();
            values.put("_pain_gain", painGainTextA);
            String painStopTextA = ((WatchlistItem)WiselyNotifySetting.itemMap.get(commodityKey)).getShortPainStop();
            values.put("_pain_stop"  , painStopTextA);
            String yesterdyGainA = ((WatchlistItem)WiselyNotifySetting.itemMap.get(commodityKey)).getShortPainYesterdayGain();
            values.put("_pain_yesterday_gain" , yesterdyGainA);
            String yesterdyStopA = ((WatchlistItem)WiselyNotifySetting.itemMap.get(commodityKey)).getShortPainYesterdayStop();
            values.put("_pain_yesterday_stop" , yesterdyStopA);
            String painBearishA = ((WatchlistItem)WiselyNotifySetting.itemMap.get(commodityKey)).getShortPainBearish();
            values.put("_pain_bearish" , painBearishA);
            String painBullishA = ((WatchlistItem)WiselyNotifySetting.itemMap.get(commodityKey)).getShortPainBullish();
            values.put("_pain_bullish" , painBullishA);
            int painActionA = ((WatchlistItem)WiselyNotifySetting.itemMap.get(commodityKey)).getShortPainActionPosition();
            values.put("_pain_action_position" , painActionA);
            values.put("_stop_value_hasbeencilck" , ((WatchlistItem)WiselyNotifySetting.itemMap.get(commodityKey)).isShortStopClicked() ? 1 : 0);
            values.put("_gain_value_hasbeencilck" , ((WatchlistItem)WiselyNotifySetting.itemMap.get(commodityKey)).isShortGainClicked() ? 1 : 0);
            values.put("_bearish_value_hasbeencilck" , ((WatchlistItem)WiselyNotifySetting.itemMap.get(commodityKey)).isShortBearishClicked() ? 1 : 0);
            values.put("_bullish_value_hasbeencilck" , ((WatchlistItem)WiselyNotifySetting.itemMap.get(commodityKey)).isShortBullishClicked() ? 1 : 0);
            s = "short";
        }
        saveConditionValues(values);
        // Rows are keyed by key and side name, for example ABClong, so the other side's drawings
        // remain. Both stores are closed afterwards.
        analysisStore.deleteByCommodity("PaintAnlysisTable", currentKey + s);
        datatable.deleteRow("IndicatorFakeLineDataTable", currentKey + s);
        analysisStore.close();
        datatable.close();
    }

    /**
     * Same button layout as showClearConfirmDialog: OK on the negative button runs
     * SaveAndExitClickListener, and Cancel runs NoOpClickListener.
     */
    public void showRemoveDialog() {
        AlertDialog.Builder dialog;
        if(Quadetec.isTrend())
            dialog = new CustomDialogBuilder(activity, R.style.BaseDialogTheme);
        else
            dialog = new CustomDialogBuilder(activity, R.style.BaseDialogTheme);
        dialog.setTitle(getResources().getString(StringIds.Q98K_ActionPlan));
        dialog.setMessage(getResources().getString(StringResources.Alertremoveportfolioitem));
        dialog.setNegativeButton(activity.getResources().getString(StringIds.ok_btn), new SaveAndExitClickListener(this));
        dialog.setPositiveButton(activity.getResources().getString(StringIds.alert_dialog_cancel), new NoOpClickListener(this));
        confirmDialog = dialog.create();
        confirmDialog.show();
    }

    /**
     * Removes the current side from the plan. The cost type goes back to 1, the shared
     * WatchListNotifyCondition row gets empty prices, default percentages and -1 strategies, and
     * the side table row is deleted. The key needs a cached StockEntry, because its display name
     * goes into the toast.
     */
    public void removeCommodity() {
        String commodityKey = this.commodityKey;
        setCostType(1, commodityKey);

        StockEntry stockentry = (StockEntry) PortfolioManager.itemCache.get(commodityKey);
        ToastUtil.show(activity,
                getResources().getString(StringIds.remove)+
                        " "+stockentry.getDisplayName()+" "+
                        getResources().getString(StringIds.at)+
                        " "+getResources().getString(StringIds.Q98K_ActionPlan));
        ContentValues values = new ContentValues();
        values.put("_gainValue", "");
        values.put("_stopValue", "");
        values.put("_target_in", "");
        values.put("_target_out", "");
        values.put("_at_profit", defaultProfitPercent);
        values.put("_at_loss", defaultLossPercent);
        values.put("_strategy_in", "-1");
        values.put("_strategy_out", "-1");

        // if action is 3 (long + short), only the other side stays in the plan
        Cursor cursor = conditionDb.queryByCommodity("WatchListNotifyCondition", commodityKey);
        // With no row in WatchListNotifyCondition, the action counts as 0. From 3, removing the
        // long side stores 2 and removing the short side stores 1, and any other action becomes 0.
        // ScreenerDb.setAlertType receives the same number, under TREN in trend mode and PATTERN
        // otherwise.
        int action = 0;
        if(cursor.moveToFirst())
           action = cursor.getInt(cursor.getColumnIndex("_action"));
        cursor.close();
        if(action == 3) {
            values.put("_action", shortOrLong ? "2" : "1");
            ScreenerDb.setAlertType(commodityKey ,
                    (Quadetec.isTrend()) ? ScreenerMode.TREN : ScreenerMode.PATTERN,  shortOrLong ? 2 : 1);
        } else {
            values.put("_action", "0");
            ScreenerDb.setAlertType(commodityKey,
                    (Quadetec.isTrend()) ? ScreenerMode.TREN : ScreenerMode.PATTERN, 0);
        }

        if(conditionDb != null)
            conditionDb.updateCondition("WatchListNotifyCondition", values, commodityKey);

        // Only this side's table row is deleted, and the other side keeps its row.
        if(shortOrLong)
            conditionDb.deleteByCommodity("WatchListNotifyCondition_long", commodityKey);
        else
            conditionDb.deleteByCommodity("WatchListNotifyCondition_short", commodityKey);
    }

    /**
     * Builds a new adapter each time and records costCommodityKey, so a pick made later applies to
     * the key shown when the dialog opened. Clicks go to itemClickListener.
     */
    final void showCostListDialog()
    {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(LayoutIds.q98_action_plan_cost_lisview, null);
        ListView listview = (ListView)view.findViewById(ResourceIds2.listview);

        costTypeAdapter = new CostListAdapter(Q98_ActionPlan_V2.this);
        costCommodityKey = commodityKey;
        listview.setAdapter(costTypeAdapter);
        listview.setCacheColorHint(Color.parseColor("#FFFFFF"));
        listview.setFocusable(true);
        listview.setOnItemClickListener(itemClickListener);
        String s = getResources().getString(StringIds.Q98K_Cost_type);
        costTypeDialog = (new ListDialogBuilder(activity)).showView(s, view);
    }

    /**
     * Saves the chosen cost type, recomputes the gain and stop prices from the cost percentages on
     * the matching basis, then refreshes the display and the hit flags. Here an empty percentage
     * counts as 0, so that price then equals the cost.
     */
    void applyCostType(int index, String commodityKey) {
        setCostType(index, commodityKey);

        WatchlistItem item = (WatchlistItem)WiselyNotifySetting.itemMap.get(commodityKey);
        // The basis follows the index just saved: 0 means previousPrice, and any other value means
        // latestPrice.
        double price = index == 0 ? previousPrice : latestPrice;
        float stopLoss, stopProfit;
        if(shortOrLong) {
            if(item.getLongAtLoss().equals(""))
                stopLoss = 0;
            else
                stopLoss = Float.parseFloat(item.getLongAtLoss());
        } else {
            if(item.getShortAtLoss().equals("")){
                stopLoss = 0;
            } else {
                stopLoss = Float.parseFloat(item.getShortAtLoss());
            }
        }

        if(shortOrLong) {
            if(item.getLongAtProfit().equals(""))
              stopProfit = 0;
            else
                stopProfit = Float.parseFloat(item.getLongAtProfit());
        }else {
            if(item.getShortAtProfit().equals(""))
                stopProfit = 0;
            else
                stopProfit = Float.parseFloat(item.getShortAtProfit());
        }

        // Long: a cost of 100 with profit 15 and loss 8 gives gain 115 and stop 92. Short: the
        // same numbers give gain 85 and stop 108.
        float profit = (shortOrLong) ? (float) price * (1.0f + stopProfit/100.0f)
                : (float)price * (1.0f - stopProfit / 100.0f);
        float lossPrice = (shortOrLong) ? (float) price * (1.0f - stopLoss/100.0f)
            : (float)price * (stopLoss / 100.0f + 1.0f);

        saveStopValues(profit, lossPrice, commodityKey);

        // update all data changes concerning profit, loss and cost value
        updatePriceDisplay();
        updateAlertFlags();
        updateLabelsAsync();
    }

    /**
     * Stores the gain and stop prices as floats in the side table and as two-decimal text in the
     * item. 114.999 goes to the database as is and to the item as "115.00". With no conditionDb,
     * neither is written.
     */
    private void saveStopValues(float profit, float lossPrice, String commodityKey)
    {
        ContentValues values = new ContentValues();

        values.put("_gainValue", Float.valueOf(profit));
        values.put("_stopValue", Float.valueOf(lossPrice));

        if(conditionDb != null) {
            String tableName;
            if(shortOrLong)
                tableName = "WatchListNotifyCondition_long";
            else
                tableName = "WatchListNotifyCondition_short";
                conditionDb.updateCondition(tableName, values, commodityKey);
                if(shortOrLong) {
                    ((WatchlistItem)WiselyNotifySetting.itemMap.get(commodityKey)).setLongGainValue(String.format("%.2f" ,profit));
                    ((WatchlistItem)WiselyNotifySetting.itemMap.get(commodityKey)).setLongStopValue(String.format("%.2f" ,lossPrice));
                } else {
                    ((WatchlistItem)WiselyNotifySetting.itemMap.get(commodityKey)).setShortGainValue(String.format("%.2f" ,profit));
                    ((WatchlistItem)WiselyNotifySetting.itemMap.get(commodityKey)).setShortStopValue(String.format("%.2f" ,lossPrice));
                }
        }
    }

    /**
     * Derives and displays the gain and stop prices for a positive cost, saving them when it
     * changes them. A price of 0 or below does nothing. Percentages and saved prices read as -1
     * when empty. The long branch compares with >= and the short branch with <=, and the short
     * branch merges the two prices only when they were saved equal.
     */
    private void updateTargets(final WatchlistItem item, double price, float preLoss, String commodityKey, QuoteData quoteData)
    {
        if(price > 0)
        {
            float stopPrice = 0.0f;
            float profit, max, savedIn, savedOut;
            if (shortOrLong) {
                if (item.getLongAtProfit() != null && !item.getLongAtProfit().equals(""))
                    profit = Float.parseFloat(item.getLongAtProfit());
                else
                    profit = -1.0f;
            } else if (item.getShortAtProfit() != null && !item.getShortAtProfit().equals(""))
                profit = Float.parseFloat(item.getShortAtProfit());
            else
                profit = -1.0f;

            if (shortOrLong) {
                if (item.getLongAtLoss() != null && !item.getLongAtLoss().equals(""))
                    max = Float.parseFloat(item.getLongAtLoss());
                else
                    max = -1.0f;
            } else if (item.getShortAtLoss() != null && !item.getShortAtLoss().equals(""))
                max = Float.parseFloat(item.getShortAtLoss());
            else
                max = -1.0f;

            if (shortOrLong) {
                if (item.getLongStopValue() != null && !item.getLongStopValue().equals(""))
                    savedIn = Float.parseFloat(item.getLongStopValue());
                else
                    savedIn = -1.0f;
            } else if (item.getShortStopValue() != null && !item.getShortStopValue().equals(""))
                savedIn = Float.parseFloat(item.getShortStopValue());
            else
                savedIn = -1.0f;

            if (shortOrLong) {
                if (item.getLongGainValue() != null && !item.getLongGainValue().equals(""))
                    savedOut = Float.parseFloat(item.getLongGainValue());
                else
                    savedOut = -1.0f;
            } else if (item.getShortGainValue() != null && !item.getShortGainValue().equals(""))
                savedOut = Float.parseFloat(item.getShortGainValue());
            else
                savedOut = -1.0f;

            // stop and gain were set to the same price
            boolean maxminEquals = (savedIn == savedOut);
            boolean clicked = false;
            // Cleared at the start of each pass with a positive price, then set to the shown
            // prices at the end.
            maxPrice = 0.0f;
            minPrice = 0.0f;
            // savedIn: -1 = unset, -2 = trailing stop, 0 = compute from cost
            if (shortOrLong) {
                // Both prices saved: a negative profit percentage sets the gain to 0, and a
                // negative loss percentage sets the stop to 0 without saving anything.
                if(savedOut != -1.0f && savedIn != -1.0f) {
                    if (!(profit >= 0.0f))
                        savedOut = 0.0f;
                    if (max >= 0.0f) {
                        // Trailing stop: the line is recomputed from the previous close, and if it
                        // reaches the gain, both show the same price. A stop of 116 over a gain of
                        // 115 gives 116 and 116.
                        if (savedIn == -2.0f) {
                            savedIn = computeTrailingStop(price, quoteData.getPrevClose(), max, profit, savedIn, shortOrLong);
                            if (max >= 0.0f && profit >= 0.0f && savedIn >= savedOut)
                                savedOut = savedIn;
                            saveStopValues(savedOut, savedIn, commodityKey);
                        } else if (savedIn == 0.0f) {
                            // A stop of 0 is rebuilt from cost, so 100 with loss 8 gives 92. It is
                            // saved when positive, or when it met the gain and both were set to
                            // it.
                            savedIn = (float) price * (1.0f - max / 100.0f);
                            if (max >= 0.0f && profit >= 0.0f && savedIn >= savedOut) {
                                clicked = true;
                                savedOut = savedIn;
                            }
                            if (savedIn > 0.0f || clicked)
                                saveStopValues(savedOut, savedIn, commodityKey);
                        } else if (max >= 0.0f && profit >= 0.0f && savedIn >= savedOut) {
                            // A saved stop at or above the saved gain is stored as both prices, so
                            // stop 120 and gain 115 become 120 and 120.
                            saveStopValues(savedIn, savedIn, commodityKey);
                            savedOut = savedIn;
                        }
                    } else {
                        savedIn = 0.0f;
                    }
                } else  {
                    // Either price unset: the unset one is computed from cost, the other is
                    // replaced by 0, and both are saved. A cost of 100 with profit 15 and loss 8
                    // and both unset gives 115.00 and 92.00.
                    if(savedOut == -1.0f)
                        savedOut = (float) price * (1.0f + profit / 100.0f);
                    else
                        savedOut = 0.0f;
                    if(savedIn == -1.0f)
                        savedIn = (float) price * (1.0f - max / 100.0f);
                    else
                        savedIn = 0.0f;
                    saveStopValues(savedOut, savedIn, commodityKey);
                }
                // profitView shows the gain price and lossView the stop, each to two decimals, and
                // maxPrice and minPrice keep the same values.
                profitView.setText(String.format("%.2f" ,savedOut));
                lossView.setText(String.format("%.2f" ,savedIn));
                maxPrice = savedOut;
                minPrice = savedIn;
            } else {
                if(savedOut != -1.0f && savedIn != -1.0f) {
                    if (!(profit >= 0.0f))
                        savedOut = 0.0f;
                    if (max >= 0.0f) {
                        if (savedIn == -2.0f) {
                            savedIn = computeTrailingStop(price, quoteData.getPrevClose(), max, profit, savedIn, shortOrLong);
                            // Short side: the gain follows the stop only when the stop is at or
                            // below the gain and the two saved prices were equal when read.
                            if(max >= 0.0f && profit >= 0.0f && savedIn <= savedOut && maxminEquals) {
                                savedOut = savedIn;
                            }
                            saveStopValues(savedOut, savedIn, commodityKey);
                        } else if(savedIn == 0.0f) {
                            // A stop of 0 is rebuilt above cost, so 100 with loss 8 gives 108.
                            savedIn = (float) price * (1.0f + max / 100.0f);
                            if (max >= 0.0f && profit >= 0.0f && savedIn <= savedOut && maxminEquals) {
                                clicked = true;
                                savedOut = savedIn;
                            }
                            if (savedIn > 0.0f || clicked)
                                saveStopValues(savedOut, savedIn, commodityKey);
                        } else if (max >= 0.0f && profit >= 0.0f && savedIn <= savedOut && maxminEquals) {
                            saveStopValues(savedIn, savedIn, commodityKey);
                            savedOut = savedIn;
                        }
                    } else {
                        savedIn = 0.0f;
                    }
                } else  {
                    // Either price unset: an unset gain becomes cost minus the profit percentage,
                    // 85 for 100 and 15, and a set one becomes 0. The stop becomes cost plus the
                    // loss percentage, 108 here, only when it was unset, and 0 otherwise. Both are
                    // saved and shown.
                    if(savedOut == -1.0f)
                        savedOut = (float) price * (1.0f - profit / 100.0f);
                    else
                        savedOut = 0.0f;
                    if(savedIn == -1.0f)
                        stopPrice = (1.0f + max / 100.0f) * (float) price;
                    saveStopValues(savedOut, stopPrice, commodityKey);
                    savedIn = stopPrice;
                }
                profitView.setText(String.format("%.2f" ,savedOut));
                lossView.setText(String.format("%.2f" ,savedIn));
                maxPrice = savedOut;
                minPrice = savedIn;
            }
        }
    }

    // moves the stop line along with the trade price once the profit target has been passed
    public static float computeTrailingStop(double price, float tradePrice, float loss, float gain, float stopLossLine, boolean shortOrLong) {
        // Long side: with cost 100 and loss 8 the line from cost is 92, and a previous close of
        // 120 gives newStopLoss 110.4. The trailing move starts once the close reaches cost plus
        // the gain percentage, 115 for gain 15. Below that the line falls back to 92.
        if(shortOrLong) {
            float curPricePrevStopLoss = (1.0f - loss/100.0f) * (float)price;
            float newStopLoss = (1.0f - loss /100.0f) * tradePrice;
            if(tradePrice >= (float)price * (gain / 100.0f + 1.0f)) {
                // Once triggered, the line only rises. 110.4 replaces the -2 that updateTargets
                // passes, or any lower line, while a line already at 112 stays at 112.
                if(newStopLoss > stopLossLine)
                    stopLossLine = newStopLoss;
                else if(stopLossLine == 0.0f || !(newStopLoss <= stopLossLine))
                    stopLossLine = curPricePrevStopLoss;
            } else {
                stopLossLine = curPricePrevStopLoss;
            }

        } else {
            // The short side mirrors this with the loss percent above the price. Cost 100 and loss
            // 8 give p_prev 108, and tradePrice 80 gives p_cur 86.4.
            float p_prev = (loss / 100.0f + 1.0f) * (float)price;
            float p_cur = (loss / 100.0f + 1.0f) * tradePrice;
            // Here the trigger is tradePrice at or below cost minus the gain percent, e.g. 85 for
            // cost 100 and gain 15. Once it is hit, a line of 108 moves down to p_cur 86.4, and a
            // zero or -2 (trailing marker) line is set to p_cur.
            if( tradePrice <= (float)price * (1.0f - gain/100.0f)) {
                if(p_cur < stopLossLine)
                    stopLossLine = p_cur;
                else if(stopLossLine <= 0.0f)
                    stopLossLine = p_cur;
                else if(stopLossLine == 0.0f || !(p_cur >= stopLossLine))
                    stopLossLine = p_prev;
            } else {
                stopLossLine = p_prev;
            }
        }

        return stopLossLine;
    }

    /**
     * Loads daily quotes for the key only when ScreenerDb reports an alert for it. The QuoteCache
     * listener is set first so StockUpdateListener receives the load, and onPause removes it.
     */
    final void loadStockData() {
        List stockEntryList = new ArrayList();
        String commodityKey = this.commodityKey;
        StockEntry entry = (StockEntry) PortfolioManager.itemCache.get(commodityKey);
        if(ScreenerDb.hasAlert(commodityKey))
            stockEntryList.add(entry);

        QuoteCache.setListener(new StockUpdateListener(this));

        for (StockEntry stockentry1 : (List<StockEntry>) stockEntryList) {
            QuoteCache.loadOne(Period.DAILY, stockentry1);
        }
    }

    /**
     * Walks ScreenerDb.CONDITIONS from index and sends at most one screen request per call. A
     * condition whose stored divergence value is below maxScreenerLevel, or any condition when
     * skip is false, has its old result deleted and is screened again. A value above the level is
     * screened without deleting, and a value equal to it counts as current, so the walk moves to
     * the next index with skip true.
     */
    public void cycleEquation(final int index, final boolean skip) {
        if(index >= ScreenerDb.CONDITIONS.length)
            return;
        String equationName = ScreenerDb.CONDITIONS[index];
        if(ScreenerDb.getDivergenceValue(index) < maxScreenerLevel || !skip) {
            ScreenerDb.deleteDivergence(index);
            Time currentTime = new Time();
            currentTime.setToNow();
            int currentState = currentTime.hour + currentTime.minute * 60 + currentTime.second;
            // The screened codes come from eq_paser.getCodesString() split on &, so "12&34" gives
            // 12 and 34. A part that is not an integer throws NumberFormatException.
            String[] strArray = eq_paser.getCodesString().split("&");
            Integer[] equationKeys = new Integer[strArray.length];
            for(int i = 0; i< strArray.length; i++) {
                equationKeys[i] = Integer.valueOf(strArray[i]);
            }
            eq_paser.requestScreen(equationKeys, equationName, index, currentState, 1, 1, false);
            return;
        }
        if(ScreenerDb.getDivergenceValue(index) != maxScreenerLevel) {
            Time currentTime = new Time();
            currentTime.setToNow();
            int currentState = currentTime.hour + currentTime.minute * 60 + currentTime.second;
            String[] strArray = eq_paser.getCodesString().split("&");
            Integer[] equationKeys = new Integer[strArray.length];
            for(int i = 0; i< strArray.length; i++) {
                equationKeys[i] = Integer.valueOf(strArray[i]);
            }
            eq_paser.requestScreen(equationKeys, equationName, index, currentState, 1, 1, false);
            return;
        }
        // After the last current condition, findFirstMismatchIndex decides the next step. A result
        // of 999 posts ClearLoadingRunnable, and any other index restarts the walk there with skip
        // false, which forces that condition to be screened.
        if(index < ScreenerDb.CONDITIONS.length - 1) {
            cycleEquation(index + 1, true);
        } else if(ScreenerDb.findFirstMismatchIndex() == 999) {
            this.runOnUiThread(new ClearLoadingRunnable(this));
        } else {
            cycleEquation(ScreenerDb.findFirstMismatchIndex(), false);
        }
    }

    /**
     * Recomputes and saves the gain and stop prices from the cost percentages, using previousPrice
     * for priceType 0 and latestPrice otherwise. It neither stores the type nor updates views;
     * onActivityResult refreshes them afterwards. An empty loss reads -1 and an empty profit 0. A
     * cost of 50 with loss 8 and profit 15 gives stop 46 and gain 57.5 on the long side, and 54
     * and 42.5 on the short side.
     */
    final void recalcPrices(int priceType, String commodityKey) {
        WatchlistItem item = (WatchlistItem)WiselyNotifySetting.itemMap.get(commodityKey);
        double price = priceType == 0 ? previousPrice : latestPrice;
        float stopLoss;
        if(shortOrLong) {
            if(item.getLongAtLoss().equals(""))
                stopLoss = -1.0f;
            else
                stopLoss = Float.parseFloat(item.getLongAtLoss());
        } else {
            if(item.getShortAtLoss().equals("")){
                stopLoss = -1.0f;
            } else {
                stopLoss = Float.parseFloat(item.getShortAtLoss());
            }
        }
        float stopProfit;
        if(shortOrLong) {
            if(item.getLongAtProfit().equals(""))
                stopProfit = 0.0f;
            else
                stopProfit = Float.parseFloat(item.getLongAtProfit());
        }else {
            if(item.getShortAtProfit().equals(""))
                stopProfit = 0.0f;
            else
                stopProfit = Float.parseFloat(item.getShortAtProfit());
        }
        Log.d("errr", stopLoss + "  " + stopProfit);
        float lossPrice = shortOrLong ? (1.0f - stopLoss/100.0f) * (float)price
                : (stopLoss / 100.0f + 1.0f) * (float)price;
        float profit =  shortOrLong ? (stopProfit / 100.0f + 1.0f) * (float)price
                : (1.0f - stopProfit/100.0f) * (float)price;
        saveStopValues(profit, lossPrice, commodityKey);
    }

    /**
     * Shows the divergence list for a key in a dialog titled with its Commodity.cacheHolder name
     * and the key in brackets, for example Name(ABC). firstCheck is filled before the adapter is
     * built, the view is inflated with the application context, and the key must be in
     * Commodity.cacheHolder.
     */
    public void showDivergenceDialog(String commodityKey, List list) {

        LayoutInflater layoutinflater = LayoutInflater.from(Quadetec.getAppContext());
        View view = layoutinflater.inflate(LayoutIds.q98_action_plan_cost_lisview, null);
        ListView listview = (ListView)view.findViewById(ResourceIds2.listview);
        firstCheck = ScreenerDb.getDivergenceIdsForDates(commodityKey, list);

        DivergenceListAdapter divergencelistadapter = new DivergenceListAdapter(this);
        listview.setAdapter(divergencelistadapter);
        (new ListDialogBuilder(this)).showView((new StringBuilder(String.valueOf(Commodity.cacheHolder.get(commodityKey).getName()))).append("(").append(commodityKey).append(")").toString(), view, true);
    }
}
