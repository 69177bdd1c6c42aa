/*
 * Drives an Android screen that lists watch-list symbols under either a long or a short action
 * plan; the plan mode is kept in shared preferences and switched with two buttons. loadSymbols
 * reads the plan's codes and condition rows from a notify-condition database into the shared
 * WatchlistItem objects. refreshStates then checks, for each symbol, which price levels, stored
 * signal flags and screener divergences are hit, and keeps the counts in stateMap for the grid
 * adapter. Work done off the UI thread reaches the views through runOnUiThread tasks and a
 * dialog-dismissing Handler. The QuoteData, QuoteCache and eq_paser listeners are installed in
 * onResume and replaced with null in onPause. scheduleScreening walks the screener conditions and
 * asks for new screens where the stored divergence date is not today.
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
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.Time;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.cache.BarData;
import com.quadetec.android.quadetec.data.cache.DataListener;
import com.quadetec.android.quadetec.data.cache.DataTable;
import com.quadetec.android.quadetec.data.cache.Period;
import com.quadetec.android.quadetec.data.cache.QuoteCache;
import com.quadetec.android.quadetec.data.client.Client;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.equationscreener.ScreenerDb;
import com.quadetec.android.quadetec.data.equationscreener.ScreenerMode;
import com.quadetec.android.quadetec.data.equationscreener.ScreenerResultListener;
import com.quadetec.android.quadetec.data.equationscreener.eq_paser;
import com.quadetec.android.quadetec.data.portfolio.PositionStore;
import com.quadetec.android.quadetec.data.tick.QuoteData;
import com.quadetec.android.quadetec.data.tick.StatusListener;
import com.quadetec.android.quadetec.ui.Q98.util.ParentActivity;
import com.quadetec.android.quadetec.ui.ta.PaintAnalysisStore;
import com.quadetec.android.quadetec.ui.util.CustomDialogBuilder;
import com.quadetec.android.quadetec.ui.util.LoadingDialog;
import com.quadetec.android.quadetec.ui.util.MainButton;
import com.quadetec.android.quadetec.ui.util.TitleBar;
import com.quadetec.android.quadetec.ui.util.ToastUtil;
import com.quadetec.android.resources.DrawableResources;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.StringIds;
import com.quadetec.android.resources.R;
import com.quadetec.android.resources.ResourceIds2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Most fields are package-private or public, so the listener and task helpers that are built with
 * this activity can read and change them.
 */
public class Q98_ActionPlanActivity extends ParentActivity {

    /**
     * The lock pair is static, so every instance shares it. loadAlerts takes the read lock only
     * around the notifyDb query and the write lock around the write-back of default percentages.
     */
    private static final ReentrantReadWriteLock rwLock = new ReentrantReadWriteLock();
    private static final Lock readLock = rwLock.readLock();
    private static final Lock writeLock = rwLock.writeLock();

    private TitleBar titleBar;
    private GridView gridView;
    private ImageView firstBtn, addBtn, addItemBtn;
    ImageView thirdBtn;
    MainButton moreButton, zeroButton;
    private TextView subjectView;

    /**
     * Opened lazily by saveMoreDown, isMoreDown and saveCostType, which all use the same
     * "q98_action_plan" file.
     */
    private SharedPreferences prefs;

    private AdapterView.OnItemClickListener itemClickListener;

    /**
     * symbols holds the current plan's codes and stays null until loadSymbols first runs.
     * pendingSymbols is created on the first addPendingSymbol call.
     */
    ArrayList symbols, pendingSymbols;

    ActionPlanAdapter adapter;
    Activity activity;
    NotifyConditionDb notifyDb;
    PositionStore positionStore;
    Timer refreshTimer;
    StockEntry entry;
    /**
     * Replaced by a new map for each symbol in refreshStates. Its key is the Boolean from
     * isMoreDown(), so it holds the state for the current mode only.
     */
    HashMap modeStates;

    Thread loadThread;
    Dialog confirmDialog;

    /**
     * Reset at the start of onActivityResult and set again for results 1 and 3.
     */
    boolean refreshing = false;
    boolean editMode = false;
    /**
     * The result limit of the last divergence screen.
     */
    static int actionLimit;
    boolean reloadRequested = false;
    boolean created = false;
    /**
     * Guards computeSignalCount against re-entry. While it is true, a nested call returns 0 at
     * once.
     */
    boolean computing = false;
    /**
     * Maps each symbol to its modeStates map. getStateMap hands out this same live map.
     */
    HashMap stateMap = new HashMap();
    /**
     * Captured once when the class loads. scheduleScreening compares stored divergence dates with
     * it, and it changes only if something reassigns it.
     */
    public static int todayDate = ScreenerDb.getTodayDate();
    /**
     * Maps a symbol to the chart parameter map that computeSignalCount last built for it.
     */
    static HashMap chartParams = new HashMap();

    /**
     * Fallback percentages, used wherever an _at_profit or _at_loss value is blank and when
     * removeSymbol resets a row.
     */
    public static String defaultProfit = "15";
    public static String defaultLoss = "8";

    // per symbol, a colon-separated list of "0"/"1" signal flags
    public static HashMap signalFlags = new HashMap();

    public boolean running = false;
    protected boolean paused = false;
    /**
     * True while refreshStates walks the symbol list. A call made during that time does nothing.
     */
    public boolean syncing = false;

    /**
     * Each of these listener objects is built with a reference to this activity. The status and
     * screener listeners are installed in onResume.
     */
    private StatusListener statusListener = new PlanDataListener(this);

    private View.OnClickListener buttonListener = new ActionPlanButtonListener(this);

    /**
     * refreshStates sends it an empty message with what 0 once per symbol.
     */
    Handler messageHandler = new DismissDialogHandler(this);

    private ScreenerResultListener screenerListener = new ActionPlanActivityScreenerListener(this);

    LoadingDialog loadingDialog;


    /**
     * quoteData and state are scratch fields. computeLongState and computeShortState overwrite
     * them for each symbol.
     */
    QuoteData quoteData;
    ActionPlanState state;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // bindViews must come before setupAdapter, which needs gridView. setupLoadingDialog must
        // come before setModeAndLoad, which shows the dialog.
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.q98_k_action_plan_v2);
        activity = this;
        bindViews();
        setupAdapter();
        setupLoadingDialog();

        // Reapplies the stored plan mode, which is long on first launch because isMoreDown
        // defaults to true, and starts the first load.
        setModeAndLoad(isMoreDown());
        created = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume installs fresh listeners on these shared sources, so their callbacks reach
        // the visible activity.
        QuoteData.setStatusListener(statusListener);
        eq_paser.setListener(screenerListener);
        // A new daily-quote listener is built on every resume rather than kept in a field.
        DataListener dailyListener = new ActionPlanActivityQuoteListener(this);
        QuoteCache.setListener(dailyListener);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Replaces the listeners with null so that no callbacks target this activity while it is
        // paused.
        QuoteData.setStatusListener((StatusListener)null);
        QuoteCache.setListener((DataListener)null);
        eq_paser.setListener((ScreenerResultListener)null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cleared first, so a result that starts no reload leaves the flag false.
        this.refreshing = false;
        switch (resultCode) {
            // Result 0 and any unlisted code do nothing.
            case 0:
            default:
                break;
            case 1:
                // Result 1 only reloads when the child activity returned an Intent. The dialog is
                // shown on the UI thread before ActionPlanReloadTask starts on its own thread.
                if(data != null) {
                    this.refreshing = true;
                    this.loadingDialog.show();
                    (new Thread(new ActionPlanReloadTask(this))).start();
                }
                break;
            case 2:
                // Result 2 only records that a reload was requested and leaves the act of
                // reloading to other code.
                this.reloadRequested = true;
                break;
            case 3:
                // Result 3 reloads synchronously. In long mode isMoreDown() is true, so
                // loadSymbols(1) runs; the refresh task fires after 3000 ms and the recompute
                // thread starts right away.
                this.refreshing = true;
                this.loadSymbols(!this.isMoreDown() ? 2 : 1);
                this.refreshTimer = new Timer();
                this.refreshTimer.schedule(new RefreshTimerTask(this), 3000L);
                this.startLoadThread();
        }

    }

    /**
     * Copies the long rows (mode true) or short rows (mode false) of each listed code into that
     * code's WatchlistItem, together with the position cost. Codes with no WatchlistItem, even
     * after loadSettings, and codes with no row are skipped.
     */
    private void loadAlerts(boolean mode) {
        if(this.notifyDb == null) {
            // Created lazily. It is the same database that ensureDb opens.
            this.notifyDb = new NotifyConditionDb(this.activity, "db_NotifyAndAlertCondition");
        }

        // Rebuilt on every call. Side 0 is used in long mode and side 1 in short mode.
        this.positionStore = new PositionStore(this.activity, "stockmanage_sum", this.isMoreDown() == true?0:1);
        List codes = this.getSymbols();

        for(int i = 0; i < codes.size(); ++i) {
            String code = (String)codes.get(i);
            // Reloads the whole settings map whenever a code is missing, so several missing codes
            // trigger several reloads.
            if(WiselyNotifySetting.itemMap.get(code) == null) {
                WiselyNotifySetting.loadSettings();
            }

            // Checked again because loadSettings may still not have created an item for this code.
            if(WiselyNotifySetting.itemMap.get(code) != null) {
                if(mode) {
                    // The lock covers only the query. Reading the cursor happens after it is
                    // released.
                    readLock.lock();

                    Cursor cursor;
                    try {
                        cursor = this.notifyDb.queryByCommodity("WatchListNotifyCondition_long", code);
                    } finally {
                        readLock.unlock();
                    }

                    // When no row exists for the code, the cursor is only closed and the item is
                    // left as it was.
                    if(cursor.moveToFirst()) {
                        String gainValue = cursor.getString(cursor.getColumnIndex("_gainValue"));
                        String stopValue = cursor.getString(cursor.getColumnIndex("_stopValue"));
                        String painGain;
                        String painStop;
                        String painYesterdayGain;
                        String painYesterdayStop;
                        String painBullish;
                        String painBearish;
                        int actionPosition;
                        // The pain columns are read only in trend mode. Otherwise they stay null
                        // with position -1, and the trend-only setters below are never reached.
                        if(Quadetec.isTrend()) {
                            painGain = cursor.getString(cursor.getColumnIndex("_pain_gain"));
                            painStop = cursor.getString(cursor.getColumnIndex("_pain_stop"));
                            painYesterdayGain = cursor.getString(cursor.getColumnIndex("_pain_yesterday_gain"));
                            painYesterdayStop = cursor.getString(cursor.getColumnIndex("_pain_yesterday_stop"));
                            painBullish = cursor.getString(cursor.getColumnIndex("_pain_bullish"));
                            painBearish = cursor.getString(cursor.getColumnIndex("_pain_bearish"));
                            actionPosition = cursor.getInt(cursor.getColumnIndex("_pain_action_position"));
                        } else {
                            painGain = null;
                            painStop = null;
                            painYesterdayGain = null;
                            painYesterdayStop = null;
                            painBullish = null;
                            painBearish = null;
                            actionPosition = -1;
                        }

                        String targetIn = cursor.getString(cursor.getColumnIndex("_target_in"));
                        String targetOut = cursor.getString(cursor.getColumnIndex("_target_out"));
                        String atLoss = cursor.getString(cursor.getColumnIndex("_at_loss"));
                        String atProfit = cursor.getString(cursor.getColumnIndex("_at_profit"));
                        String atLossIn = cursor.getString(cursor.getColumnIndex("_at_loss_in"));
                        String atProfitIn = cursor.getString(cursor.getColumnIndex("_at_profit_in"));
                        cursor.getInt(cursor.getColumnIndex("_action"));
                        String manual = cursor.getString(cursor.getColumnIndex("_manual"));
                        String manualOut = cursor.getString(cursor.getColumnIndex("_manual_out"));

                        // All values are copied out before the cursor closes. The four percentage
                        // columns must be non-null because equals is called on them. A blank value
                        // falls back, for example "" to "8" for loss and "" to "15" for profit.
                        cursor.close();
                        ((WatchlistItem)WiselyNotifySetting.itemMap.get(code)).setLongGainValue(gainValue);
                        ((WatchlistItem)WiselyNotifySetting.itemMap.get(code)).setLongStopValue(stopValue);
                        ((WatchlistItem)WiselyNotifySetting.itemMap.get(code)).setLongTargetIn(targetIn);
                        ((WatchlistItem)WiselyNotifySetting.itemMap.get(code)).setLongTargetOut(targetOut);
                        ((WatchlistItem)WiselyNotifySetting.itemMap.get(code)).setLongAtLoss(atLoss.equals("")?defaultLoss:atLoss);
                        ((WatchlistItem)WiselyNotifySetting.itemMap.get(code)).setLongAtProfit(atProfit.equals("")?defaultProfit:atProfit);
                        ((WatchlistItem)WiselyNotifySetting.itemMap.get(code)).setLongAtLossIn(atLossIn.equals("")?defaultLoss:atLossIn);
                        ((WatchlistItem)WiselyNotifySetting.itemMap.get(code)).setLongAtProfitIn(atProfitIn.equals("")?defaultProfit:atProfitIn);
                        ((WatchlistItem)WiselyNotifySetting.itemMap.get(code)).setLongManual(manual);
                        ((WatchlistItem)WiselyNotifySetting.itemMap.get(code)).setLongManualOut(manualOut);

                        // Logs the pain values of this code under the tag "morgan" each time the
                        // long table is loaded in trend mode.
                        if(Quadetec.isTrend()) {
                            Log.e("morgan", "painGainValue" + painGain + "painStopValue" + painStop + "painBearish" + painBearish + "painBullish" + painBullish);
                            ((WatchlistItem)WiselyNotifySetting.itemMap.get(code)).setLongPainGain(painGain);
                            ((WatchlistItem)WiselyNotifySetting.itemMap.get(code)).setLongPainStop(painStop);
                            ((WatchlistItem)WiselyNotifySetting.itemMap.get(code)).setLongPainYesterdayGain(painYesterdayGain);
                            ((WatchlistItem)WiselyNotifySetting.itemMap.get(code)).setLongPainYesterdayStop(painYesterdayStop);
                            ((WatchlistItem)WiselyNotifySetting.itemMap.get(code)).setLongPainBearish(painBearish);
                            ((WatchlistItem)WiselyNotifySetting.itemMap.get(code)).setLongPainBullish(painBullish);
                            ((WatchlistItem)WiselyNotifySetting.itemMap.get(code)).setLongPainActionPosition(actionPosition);
                        }

                        // The position cost comes from positionStore, which matches the current
                        // mode, not the table being read.
                        double cost = this.positionStore.getCost(code);
                        ((WatchlistItem)WiselyNotifySetting.itemMap.get(code)).setPositionCost(cost);
                        // Only _at_profit and _at_loss are written back with their defaults. The
                        // _in variants get defaults in memory only, so they fall back again on
                        // every load.
                        if(atLoss.equals("") || atProfit.equals("")) {
                            ContentValues values = new ContentValues();
                            if(atProfit.equals("")) {
                                values.put("_at_profit", defaultProfit);
                            }

                            if(atLoss.equals("")) {
                                values.put("_at_loss", defaultLoss);
                            }

                            // The write lock excludes other instances' queries under readLock
                            // while the row is updated.
                            writeLock.lock();

                            try {
                                if(this.notifyDb != null) {
                                    this.notifyDb.updateCondition("WatchListNotifyCondition_long", values, code);
                                }
                            } finally {
                                writeLock.unlock();
                            }
                        }
                    } else {
                        cursor.close();
                    }
                } else {
                    // The short branch mirrors the long one on the _short table, but it never
                    // writes defaults back.
                    readLock.lock();

                    Cursor cursor;
                    try {
                        cursor = this.notifyDb.queryByCommodity("WatchListNotifyCondition_short", code);
                    } finally {
                        readLock.unlock();
                    }

                    if(cursor.moveToFirst()) {
                        String gainValue = cursor.getString(cursor.getColumnIndex("_gainValue"));
                        String stopValue = cursor.getString(cursor.getColumnIndex("_stopValue"));
                        String painGain;
                        String painStop;
                        String painYesterdayGain;
                        String painYesterdayStop;
                        String painBullish;
                        String painBearish;
                        int actionPosition;
                        if(Quadetec.isTrend()) {
                            painGain = cursor.getString(cursor.getColumnIndex("_pain_gain"));
                            painStop = cursor.getString(cursor.getColumnIndex("_pain_stop"));
                            painYesterdayGain = cursor.getString(cursor.getColumnIndex("_pain_yesterday_gain"));
                            painYesterdayStop = cursor.getString(cursor.getColumnIndex("_pain_yesterday_stop"));
                            painBullish = cursor.getString(cursor.getColumnIndex("_pain_bullish"));
                            painBearish = cursor.getString(cursor.getColumnIndex("_pain_bearish"));
                            actionPosition = cursor.getInt(cursor.getColumnIndex("_pain_action_position"));
                        } else {
                            painGain = null;
                            painStop = null;
                            painYesterdayGain = null;
                            painYesterdayStop = null;
                            painBullish = null;
                            painBearish = null;
                            actionPosition = -1;
                        }

                        String targetIn = cursor.getString(cursor.getColumnIndex("_target_in"));
                        String targetOut = cursor.getString(cursor.getColumnIndex("_target_out"));
                        String atLoss = cursor.getString(cursor.getColumnIndex("_at_loss"));
                        String atProfit = cursor.getString(cursor.getColumnIndex("_at_profit"));
                        String atLossIn = cursor.getString(cursor.getColumnIndex("_at_loss_in"));
                        String atProfitIn = cursor.getString(cursor.getColumnIndex("_at_profit_in"));
                        cursor.getInt(cursor.getColumnIndex("_action"));
                        String manual = cursor.getString(cursor.getColumnIndex("_manual"));
                        String manualOut = cursor.getString(cursor.getColumnIndex("_manual_out"));

                        cursor.close();
                        ((WatchlistItem)WiselyNotifySetting.itemMap.get(code)).setShortGainValue(gainValue);
                        ((WatchlistItem)WiselyNotifySetting.itemMap.get(code)).setShortStopValue(stopValue);
                        ((WatchlistItem)WiselyNotifySetting.itemMap.get(code)).setShortTargetIn(targetIn);
                        ((WatchlistItem)WiselyNotifySetting.itemMap.get(code)).setShortTargetOut(targetOut);
                        ((WatchlistItem)WiselyNotifySetting.itemMap.get(code)).setShortAtLoss(atLoss.equals("")?defaultLoss:atLoss);
                        ((WatchlistItem)WiselyNotifySetting.itemMap.get(code)).setShortAtProfit(atProfit.equals("")?defaultProfit:atProfit);
                        ((WatchlistItem)WiselyNotifySetting.itemMap.get(code)).setShortAtLossIn(atLossIn.equals("")?defaultLoss:atLossIn);
                        ((WatchlistItem)WiselyNotifySetting.itemMap.get(code)).setShortAtProfitIn(atProfitIn.equals("")?defaultProfit:atProfitIn);
                        ((WatchlistItem)WiselyNotifySetting.itemMap.get(code)).setShortManual(manual);
                        ((WatchlistItem)WiselyNotifySetting.itemMap.get(code)).setShortManualOut(manualOut);

                        if(Quadetec.isTrend()) {
                            ((WatchlistItem)WiselyNotifySetting.itemMap.get(code)).setShortPainGain(painGain);
                            ((WatchlistItem)WiselyNotifySetting.itemMap.get(code)).setShortPainStop(painStop);
                            ((WatchlistItem)WiselyNotifySetting.itemMap.get(code)).setShortPainYesterdayGain(painYesterdayGain);
                            ((WatchlistItem)WiselyNotifySetting.itemMap.get(code)).setShortPainYesterdayStop(painYesterdayStop);
                            ((WatchlistItem)WiselyNotifySetting.itemMap.get(code)).setShortPainBearish(painBearish);
                            ((WatchlistItem)WiselyNotifySetting.itemMap.get(code)).setShortPainBullish(painBullish);
                            ((WatchlistItem)WiselyNotifySetting.itemMap.get(code)).setShortPainActionPosition(actionPosition);
                        }

                        // The same position cost setter is used for both sides, so the last side
                        // loaded wins.
                        double cost = this.positionStore.getCost(code);
                        ((WatchlistItem)WiselyNotifySetting.itemMap.get(code)).setPositionCost(cost);
                    } else {
                        cursor.close();
                    }
                }
            }
        }

    }

    /**
     * Builds a fresh ActionPlanState for each symbol from the long and short checks and stores it
     * in stateMap. UI work goes through runOnUiThread and the handler, so this can run off the UI
     * thread. Requires symbols to be loaded, since size() is called on the list.
     */
    final void refreshStates() {
        // With no symbols, the selection is reset and the loop below runs zero times.
        if(this.getSymbols().size() == 0) {
            this.runOnUiThread(new ResetSelectionTask(this));
        }

        if(!this.syncing) {
            // getSymbols() is read again on each pass, so a list that changes during the loop
            // changes how many symbols are handled.
            for(int i = 0; i < this.getSymbols().size(); ++i) {
                this.syncing = true;
                String code = (String)this.getSymbols().get(i);
                // A new state and mode map for each symbol keep one symbol's flags from leaking
                // into the next.
                this.state = new ActionPlanState();
                this.modeStates = new HashMap();
                // Both compute methods write into the same state object, so flags such as
                // bullishHit may be set by either one. The long pass must run first because the
                // short pass stores the finished object.
                this.computeLongState(code);
                this.computeShortState(code);
                // Sent once per symbol, so the handler receives as many messages as there are
                // symbols.
                this.messageHandler.sendEmptyMessage(0);
                this.runOnUiThread(new ActionPlanActivityNotifyRunnable(this));
            }

            this.syncing = false;
        }

    }
    /**
     * Counts how many entry-type conditions are hit for the symbol in the current mode and adds
     * the screener count from computeSignalCount. Despite the name, in short mode it checks the
     * short fields. The WatchlistItem for the symbol must exist because its getters are called
     * without a null check.
     */
    private void computeLongState(String symbol) {
        WatchlistItem item = (WatchlistItem) WiselyNotifySetting.itemMap.get(symbol);

        // When the symbol is not in itemCache, all price checks are skipped, but signal flags and
        // the screener count still add to the total.
        entry =  (StockEntry) PortfolioManager.itemCache.get(symbol);
        int longCount = 0;
        if(entry != null) {
            // Copies the daily bars, so index bars.size()-2, the bar before the latest, stays
            // stable while the checks run.
            List bars = new ArrayList(entry.quote.getBars(Period.DAILY));
            quoteData = entry.history;

            float price = quoteData.getLastPrice();
            if (isMoreDown()) {

                // Cleared on every pass. stopHit and bullishHit need no reset because the state
                // object is new for each symbol.
                state.targetHit = false;

                // The target is hit when the stored level is at or above the last price and both
                // are positive. For example, a target "20" with a price of 19.5 sets targetHit and
                // adds 1.
                if (item.getLongTargetIn() != null && !item.getLongTargetIn().equals("") &&  Float.valueOf(item.getLongTargetIn()) >= price && price > 0 &&  Float.valueOf(item.getLongTargetIn()) > 0) {
                    state.targetHit = true;
                    ++longCount;
                }
                // Blank, "0" and "----" mean that no level is set. At least three daily bars are
                // needed for the previous close.
                if(item.getLongPainStop() != null && !item.getLongPainStop().equals("") && !item.getLongPainStop().equals("0") && item.getLongPainYesterdayStop() != null && !item.getLongPainYesterdayStop().equals("") && bars.size()>2){
                    if(!item.getLongPainStop().equals("----") && !item.getLongPainYesterdayStop().equals("----")){
                        // For example, a stop of 9.8 under a last price of 10.1, with yesterday's
                        // stop of 10.0 over the previous close of 9.9, sets stopHit and adds 1.
                        if(Float.valueOf(item.getLongPainStop()) < quoteData.getLastPrice() && Float.valueOf(item.getLongPainYesterdayStop()) > ((BarData)bars.get(bars.size()-2)).getClose()){
                            state.stopHit = true;
                            ++longCount;
                        }
                    }

                }

                // Hit when the bullish level lies below the last price. Any other non-numeric
                // value besides "----" throws NumberFormatException here.
                if(item.getLongPainBullish() != null && !item.getLongPainBullish().equals("") && !item.getLongPainBullish().equals("0")){
                    if(!item.getLongPainBullish().equals("----")){
                        if(Float.valueOf(item.getLongPainBullish()) < quoteData.getLastPrice()){
                            state.bullishHit = true;
                            ++longCount;
                        }
                    }

                }
            }

            // The short plan uses the mirror tests: the target hits at or below the price and
            // bearish hits above it.
            if (!isMoreDown()) {
                state.targetHit = false;
                if (item.getShortTargetIn() != null && !item.getShortTargetIn().equals("")) {
                    // For example, a short target "18" with a price of 18.4 gives 18 <= 18.4,
                    // which sets targetHit.
                    if(item.getShortTargetIn() != null && !item.getShortTargetIn().equals("") && price > 0 && Float.valueOf(item.getShortTargetIn()) <= price && price > 0 &&  Float.valueOf(item.getShortTargetIn()) > 0) {
                        state.targetHit = true;
                        ++longCount;
                    }
                }

                // Hit when the bearish level lies above the last price.
                if(item.getShortPainBearish() != null && !item.getShortPainBearish().equals("") && !item.getShortPainBearish().equals("0")){
                    if(!item.getShortPainBearish().equals("----")){
                        if(Float.valueOf(item.getShortPainBearish()) > quoteData.getLastPrice()){
                            state.bearishHit = true;
                            ++longCount;
                        }
                    }

                }

                // Uses the same comparison directions as the long stop test, against the short
                // stop fields.
                if(item.getShortPainStop() != null && !item.getShortPainStop().equals("") && !item.getShortPainStop().equals("0") && item.getShortPainYesterdayStop() != null && !item.getShortPainYesterdayStop().equals("") && bars.size()>2){
                    if(!item.getShortPainStop().equals("----") && !item.getShortPainYesterdayStop().equals("----")){
                        if(Float.valueOf(item.getShortPainStop()) < quoteData.getLastPrice() && Float.valueOf(item.getShortPainYesterdayStop()) > ((BarData)bars.get(bars.size()-2)).getClose()){
                            state.stopHit = true;
                            ++longCount;
                        }
                    }


                }

            }
        }

        // Each flag string must hold at least six colon-separated fields, or the indexing below
        // throws.
        if(signalFlags != null) {
            synchronized (signalFlags) {
                if(signalFlags != null && signalFlags.containsKey(symbol)) {
                    String signals = (String)signalFlags.get(symbol);
                    String[] signalArray = signals.split(":");

                    // Short mode counts fields 1, 3 and 4. Long mode counts fields 0, 2 and 5. For
                    // example, "1:0:1:0:0:1" in long mode adds 3.
                    if(!isMoreDown()) {
                        if(signalArray[1].equals("1")) {
                            ++longCount;
                        }

                        if(signalArray[3].equals("1")) {
                            ++longCount;
                        }

                        if(signalArray[4].equals("1")) {
                            ++longCount;
                        }
                    }else if(isMoreDown()) {
                        if(signalArray[0].equals("1")) {
                            ++longCount;
                        }

                        if(signalArray[2].equals("1")) {
                            ++longCount;
                        }

                        if(signalArray[5].equals("1")) {
                            ++longCount;
                        }
                    }
                }
            }
        }

        // Long mode asks computeSignalCount for mode 0 and short mode for mode 1. For example, 2
        // local hits plus a screener count of 1 give longCount 3.
        this.state.longCount = this.isMoreDown() == true? longCount + this.computeSignalCount(symbol, this.notifyDb, 0):longCount + this.computeSignalCount(symbol, this.notifyDb, 1);
        // The key is the mode flag, so this map ends up with a single entry that computeShortState
        // will overwrite with the same object.
        modeStates.put(this.isMoreDown(), state);
        this.stateMap.put(symbol, modeStates);
    }

    /**
     * Counts exit-type conditions into the same state object: loss and profit levels, the upper
     * target and the gain and trend lines. It adds signal flags and the opposite mode's screener
     * count.
     */
    private void computeShortState(String symbol) {
        WatchlistItem item = (WatchlistItem) WiselyNotifySetting.itemMap.get(symbol);
        entry =  (StockEntry) PortfolioManager.itemCache.get(symbol);
        int shortCount = 0;
        if(entry != null) {
            List bars = new ArrayList(entry.quote.getBars(Period.DAILY));
            quoteData = entry.history;

            float price = quoteData.getLastPrice();
            // The short-plan checks below swallow NumberFormatException, so a malformed value only
            // skips its own test.
            if (!isMoreDown()) {

                try {
                    if (item.getShortAtLoss() != null && !item.getShortAtLoss().equals("")) {
                        // For example, a short at-loss level of 25 with a price of 24 gives 25 >=
                        // 24, which sets upperHit.
                        if (item.getShortAtLoss() != null && !item.getShortAtLoss().equals("") && price > 0 && Float.valueOf(item.getShortAtLoss()) >= price && price > 0 && Float.valueOf(item.getShortAtLoss()) > 0) {
                            state.upperHit = true;
                            ++shortCount;
                        }
                    }
                } catch (NumberFormatException e) {
                }

                // Both flags are cleared before testing so that only this pass decides them.
                state.atLossHit = false;
                state.atProfitHit = false;
                try {
                    if (item.getShortAtLossIn() != null && !item.getShortAtLossIn().equals("")) {
                        // Hit when the loss-in level is at or above the last price. A last price
                        // of 0 never counts.
                        if (Float.valueOf(item.getShortAtLossIn()) != 0 && Float.valueOf(item.getShortAtLossIn()) >= entry.history.getLastPrice() && entry.history.getLastPrice() != 0) {
                            state.atLossHit = true;
                            ++shortCount;
                        }
                    }
                } catch (NumberFormatException e) {
                }

                try {
                    if (item.getShortAtProfitIn() != null && !item.getShortAtProfitIn().equals("")) {
                        // Hit when the profit-in level is at or below the last price.
                        if (Float.valueOf(item.getShortAtProfitIn()) != 0 && Float.valueOf(item.getShortAtProfitIn()) <= entry.history.getLastPrice() && entry.history.getLastPrice() != 0) {
                            state.atProfitHit = true;
                            ++shortCount;
                        }
                    }
                } catch (NumberFormatException e) {
                }

                // The gain test needs the gain level above the last price and yesterday's gain
                // below the previous close, with at least three bars.
                if(item.getShortPainGain() != null && !item.getShortPainGain().equals("") && !item.getShortPainGain().equals("0") && item.getShortPainYesterdayGain() != null && !item.getShortPainYesterdayGain().equals("") && bars.size()>2){
                    if(!item.getShortPainGain().equals("----") && !item.getShortPainYesterdayGain().equals("----")){
                        if(Float.valueOf(item.getShortPainGain()) > quoteData.getLastPrice() && Float.valueOf(item.getShortPainYesterdayGain()) < ((BarData)bars.get(bars.size()-2)).getClose()){
                            state.gainHit = true;
                            ++shortCount;
                        }
                    }

                }

                // Hit when the short bullish level is below the last price.
                if(item.getShortPainBullish() != null && !item.getShortPainBullish().equals("") && !item.getShortPainBullish().equals("0")){
                    if(!item.getShortPainBullish().equals("----")){
                        if(Float.valueOf(item.getShortPainBullish()) < quoteData.getLastPrice()){
                            state.bullishHit = true;
                            ++shortCount;
                        }
                    }

                }
            }

            // In long mode there is no NumberFormatException handling, so a non-numeric stored
            // value throws out of refreshStates.
            if (isMoreDown()) {
                // For example, a target-out of 30 with a price of 31 gives 30 <= 31, which sets
                // upperHit.
                if (item.getLongTargetOut() != null && !item.getLongTargetOut().equals("") &&  Float.valueOf(item.getLongTargetOut()) <= price && price > 0 &&  Float.valueOf(item.getLongTargetOut()) > 0) {
                    state.upperHit = true;
                    ++shortCount;
                }

                state.atLossHit = false;
                state.atProfitHit = false;
                if(item.getLongAtLoss() != null && !item.getLongAtLoss().equals("")) {

                    // The at-loss value is compared with the last price itself. With the default
                    // "8", any last price of 8 or more sets atLossHit.
                    if(Float.valueOf(item.getLongAtLoss())!=0 && Float.valueOf(item.getLongAtLoss()) <= entry.history.getLastPrice() && entry.history.getLastPrice() != 0) {
                        state.atLossHit = true;
                        ++shortCount;
                    }
                }

                if(item.getLongAtProfit() != null && !item.getLongAtProfit().equals("")) {
                    // With the default "15", any positive last price up to 15 sets atProfitHit.
                    if(Float.valueOf(item.getLongAtProfit())!=0 && Float.valueOf(item.getLongAtProfit()) >= entry.history.getLastPrice() && entry.history.getLastPrice() != 0) {
                        state.atProfitHit = true;
                        ++shortCount;
                    }
                }

                // The same gain-crossing test as the short branch, using the long pain fields.
                if(item.getLongPainGain() != null && !item.getLongPainGain().equals("") && !item.getLongPainGain().equals("0") && item.getLongPainYesterdayGain() != null && !item.getLongPainYesterdayGain().equals("") && bars.size()>2){
                    if(!item.getLongPainGain().equals("----") && !item.getLongPainYesterdayGain().equals("----")){
                        if(Float.valueOf(item.getLongPainGain()) > quoteData.getLastPrice() && Float.valueOf(item.getLongPainYesterdayGain()) < ((BarData)bars.get(bars.size()-2)).getClose()){
                            state.gainHit = true;
                            ++shortCount;
                        }
                    }

                }

                // Hit when the long bearish level is above the last price.
                if(item.getLongPainBearish() != null && !item.getLongPainBearish().equals("") && !item.getLongPainBearish().equals("0")){
                    if(!item.getLongPainBearish().equals("----")){
                        if(Float.valueOf(item.getLongPainBearish()) > quoteData.getLastPrice()){
                            state.bearishHit = true;
                            ++shortCount;
                        }
                    }

                }
            }



        }

        // Uses the fields the long pass skipped. Long mode counts 1, 3 and 4, and short mode
        // counts 0, 2 and 5.
        if(signalFlags != null) {
            synchronized (signalFlags) {
                if(signalFlags != null && signalFlags.containsKey(symbol)) {
                    String signals = (String)signalFlags.get(symbol);
                    String[] signalArray = signals.split(":");
                    if(isMoreDown()) {
                        if(signalArray[1].equals("1")) {
                            ++shortCount;
                        }

                        if(signalArray[3].equals("1")) {
                            ++shortCount;
                        }

                        if(signalArray[4].equals("1")) {
                            ++shortCount;
                        }
                    }else if(!isMoreDown()) {
                        if(signalArray[0].equals("1")) {
                            ++shortCount;
                        }

                        if(signalArray[2].equals("1")) {
                            ++shortCount;
                        }

                        if(signalArray[5].equals("1")) {
                            ++shortCount;
                        }
                    }
                }
            }
        }
        // The screener mode is the reverse of computeLongState's: 1 in long mode and 0 in short
        // mode.
        this.state.shortCount = this.isMoreDown() == true ? shortCount + this.computeSignalCount(symbol, this.notifyDb, 1):shortCount + this.computeSignalCount(symbol, this.notifyDb, 0);
        modeStates.put(this.isMoreDown(), state);
        this.stateMap.put(symbol, modeStates);

    }

    /**
     * Returns the live map. Callers see later updates and can change it.
     */
    public HashMap getStateMap() {
        return this.stateMap;
    }

    /**
     * refreshUi, setLoading, postLoading and postModeChange only post runnables, so they may be
     * called from any thread.
     */
    final void refreshUi() {
        this.runOnUiThread(new ResetStateTask(this));
    }

    /**
     * Always passes force as true.
     */
    void setLoading(boolean loading) {
        this.postLoading(loading, true);
    }

    void postLoading(boolean loading, boolean force) {
        this.runOnUiThread(new ApplyFlagsRunnable(this, loading, force));
    }

    void postModeChange(boolean downFlag) {
        this.runOnUiThread(new RefreshAlertRunnable(this, downFlag));
    }

    /**
     * The click listener gets the same list as the adapter, so item positions resolve to the
     * symbols that are shown.
     */
    void applySymbols(List symbols) {
        this.setItemListeners(symbols);
        this.adapter.setStocks(symbols);
    }

    /**
     * Duplicates are allowed. Each call appends.
     */
    public void addPendingSymbol(String symbol) {
        if(this.pendingSymbols == null) {
            this.pendingSymbols = new ArrayList();
        }

        this.pendingSymbols.add(symbol);
    }

    /**
     * addPendingSymbol must have run at least once, since the list is created there. remove takes
     * out only the first match.
     */
    public void removePendingSymbol(String symbol) {
        if(this.pendingSymbols.contains(symbol)) {
            this.pendingSymbols.remove(symbol);
        }

    }
    /**
     * Replaces symbols with the codes that notifyDb holds for the given plan, then fills their
     * WatchlistItems. It runs on the calling thread and performs database reads.
     */
    void loadSymbols(int longOrShort) {
        this.ensureDb();
        if(this.symbols == null) {
            this.symbols = new ArrayList();
        }

        ArrayList commodityID = new ArrayList();
        ArrayList state = new ArrayList();
        // The list is cleared in place, so anyone holding the same list sees it empty until addAll
        // runs.
        this.symbols.clear();
        // getCodes returns the codes that loadConditions just loaded, so the order of these two
        // calls matters.
        this.notifyDb.loadConditions(longOrShort);
        List tempSymbols = this.notifyDb.getCodes();
        this.symbols.addAll(tempSymbols);

        // Action 1 (the long plan) makes loadAlerts read the _long table, and 2 the _short
        // table, as loadConditions does.
        this.loadAlerts(longOrShort == 1);
    }


    /**
     * Opens the same "db_NotifyAndAlertCondition" database that loadAlerts and computeSignalCount
     * fall back to.
     */
    private void ensureDb() {
        if(this.notifyDb == null) {
            this.notifyDb = new NotifyConditionDb(this, "db_NotifyAndAlertCondition");
        }

    }

    /**
     * Returns the live list, which is null until the first loadSymbols call.
     */
    final List getSymbols() {
        return this.symbols;
    }

    /**
     * gridView must already be bound. The adapter receives this activity twice, as its context and
     * as its owner.
     */
    private void setupAdapter() {
        this.adapter = new ActionPlanAdapter(this, this);
        this.gridView.setAdapter(this.adapter);
    }

    /**
     * Called again with each new symbol list through applySymbols, which replaces the earlier
     * listeners.
     */
    public void setItemListeners(List symbols) {
        this.gridView.setOnItemClickListener(new PlanItemClickListener(this, symbols));
        this.gridView.setOnItemLongClickListener(new EmptyLongClickListener(this));
        this.itemClickListener = new ToastItemClickListener(this);
    }

    /**
     * Finds the views, marks the button for the current market with a green background and
     * attaches one shared click listener to all six buttons.
     */
    private void bindViews() {

        this.titleBar = (TitleBar)this.findViewById(ResourceIds2.title_bar);

        this.subjectView = (TextView)this.findViewById(ResourceIds2.subject);
        this.moreButton = (MainButton)this.findViewById(ResourceIds2.bt_more);
        this.zeroButton = (MainButton)this.findViewById(ResourceIds2.bt_zero);
        this.addBtn = (ImageView)this.findViewById(ResourceIds2.add_btn);
        this.firstBtn = (ImageView)this.findViewById(ResourceIds2.bt_1);
        this.thirdBtn = (ImageView)this.findViewById(ResourceIds2.bt_3);
        this.addItemBtn = (ImageView)this.findViewById(ResourceIds2.bt_add);
        this.gridView = (GridView)this.findViewById(ResourceIds2.gridView1);
        // A ColorDrawable of 0 is fully transparent, so a pressed grid cell shows no highlight.
        this.gridView.setSelector(new ColorDrawable(0));
        // The US market colors moreButton and other markets color zeroButton. Trend mode picks a
        // different green drawable.
        if(Quadetec.isUsMarket()) {
            if (Quadetec.isTrend()) {
                this.moreButton.setBackgroundResource(DrawableResources.earlylearner_baseline_button_green);
            } else {
                this.moreButton.setBackgroundResource(DrawableResources.main_button_green);
            }
        }else{
            if (Quadetec.isTrend()) {
                this.zeroButton.setBackgroundResource(DrawableResources.earlylearner_baseline_button_green);
            } else {
                this.zeroButton.setBackgroundResource(DrawableResources.main_button_green);
            }
        }

        // Otherwise the subject keeps the text from the layout.
        if(Quadetec.isUsMarket() && !Quadetec.isTrendTraderUsSimplified()) {
            this.subjectView.setText(this.getResources().getString(StringIds.Q98K_ActionPlan_Master));
        }

        this.moreButton.setOnClickListener(this.buttonListener);
        this.zeroButton.setOnClickListener(this.buttonListener);
        this.addBtn.setOnClickListener(this.buttonListener);
        this.addItemBtn.setOnClickListener(this.buttonListener);
        this.firstBtn.setOnClickListener(this.buttonListener);
        this.thirdBtn.setOnClickListener(this.buttonListener);
    }

    /**
     * The dialog cannot be dismissed by the user, so it stays up until code dismisses it.
     */
    private void setupLoadingDialog() {
        if(this.loadingDialog == null) {
            this.loadingDialog = new LoadingDialog(this.activity);
        }

        this.loadingDialog.setCancelable(false);
        this.loadingDialog.setProgressStyle(0);
        String loadingStr = this.getResources().getString(StringIds.loading);
        this.loadingDialog.setMessage(new StringBuilder(String.valueOf(loadingStr)).append("...").toString());
    }

    /**
     * Saves the mode, marks exactly one of the two mode buttons as selected, shows the loading
     * dialog and starts a recompute.
     */
    private void setModeAndLoad(boolean downFlag) {
        if(downFlag) {
            this.saveMoreDown(true);
            this.moreButton.setSelected(true);
            this.zeroButton.setSelected(false);
        } else {
            this.saveMoreDown(false);
            this.moreButton.setSelected(false);
            this.zeroButton.setSelected(true);
        }

        this.loadingDialog.show();
        this.startLoadThread();
    }

    /**
     * Each call starts a new thread and overwrites loadThread. A previous thread keeps running.
     */
    private void startLoadThread() {
        this.loadThread = new Thread(new ActionPlanRecomputeTask(this));
        this.loadThread.start();
    }

    /**
     * Returns how many screener divergences match the requested side in trend mode and records
     * chart parameters for the symbol in chartParams. Outside trend mode it returns 0.
     */
    private int computeSignalCount(String symbol, NotifyConditionDb db, int mode) {
        int count = 0;
        // The guard makes a nested or concurrent call return 0 instead of computing.
        if(computing) {
            return count;
        } else {
            try {
                computing = true;
                // Only the local copy is replaced, so a null notifyDb field stays null.
                if(db == null) {
                    db = new NotifyConditionDb(this.activity, "db_NotifyAndAlertCondition");
                }

                HashMap params = new HashMap();
                // A symbol missing from itemCache yields 0 and gets no chartParams entry.
                StockEntry entry = (StockEntry)PortfolioManager.itemCache.get(symbol);
                if(entry == null) {
                    computing = false;
                    return 0;
                } else {

                    // Picks the long or short table from the current mode rather than from the
                    // mode argument.
                    String tableName = this.isMoreDown() == true?"WatchListNotifyCondition_long":"WatchListNotifyCondition_short";
                    int barSize = entry.quote.getDailyBars().size();
                    int lastIndex = barSize - 1;
                    boolean isBuyStategy = false;
                    boolean isSellStrategy = false;
                    int funType = 0;
                    int funType1 = 0;
                    int conditionId;
                    int condidtionId1;
                    // Only trend mode scans the divergence groups and sets both function types to
                    // 2.
                    if(Quadetec.isTrend()) {
                        conditionId = -1;
                        boolean buyMatched = false;

                        // buy-side groups are 6..11
                        for(int buyCondition = 6; buyCondition < 12; ++buyCondition) {
                            if(ScreenerDb.hasDivergenceInGroup(symbol, buyCondition)) {
                                isBuyStategy = true;
                                // Ids are 0 to 5. For example, a divergence in group 7 gives id 1,
                                // which counts for mode 0 but not for mode 1, where only 4 and 5
                                // count.
                                conditionId = buyCondition - 6;
                                buyMatched = true;
                                if(mode == 0) {
                                    if(conditionId == 0 || conditionId == 1) {
                                        ++count;
                                    }
                                } else if(conditionId == 4 || conditionId == 5) {
                                    ++count;
                                }
                                break;
                            }
                        }

                        condidtionId1 = -1;
                        // Sell groups 12 to 17 are scanned only when no buy group matched. The
                        // first match stops the scan.
                        if(!isBuyStategy) {
                            // sell-side groups are 12..17
                            for(int sellCondition = 12; sellCondition < 18; ++sellCondition) {
                                if(ScreenerDb.hasDivergenceInGroup(symbol, sellCondition)) {
                                    isSellStrategy = true;
                                    condidtionId1 = sellCondition - 12;
                                    if(mode == 0) {
                                        if(condidtionId1 == 0 || condidtionId1 == 1) {
                                            ++count;
                                        }
                                    } else if(condidtionId1 == 4 || condidtionId1 == 5) {
                                        ++count;
                                    }
                                    break;
                                }
                            }
                        } else if(!buyMatched && ScreenerDb.hasDivergenceInGroup(symbol, conditionId + 12)) {
                            if(mode == 0) {
                                if(conditionId == 0 || conditionId == 1) {
                                    ++count;
                                }
                            } else if(conditionId == 4 || conditionId == 5) {
                                ++count;
                            }
                            condidtionId1 = conditionId;
                        }

                        funType = 2;
                        funType1 = 2;
                    } else {
                        // Outside trend mode both ids are 0 and neither strategy flag is set.
                        conditionId = 0;
                        condidtionId1 = 0;
                    }


                    // Without a license status of NORMAL the buy flag is cleared, so the chart
                    // parameters report no buy alert.
                    if(!(Client.getLicense().getStatus() == com.quadetec.android.quadetec.data.client.ExpiryStatus.NORMAL)) {
                        isBuyStategy = false;
                    }

                    if(isBuyStategy && !Quadetec.isTrend()) {
                        ContentValues buyValues = new ContentValues();
                        buyValues.put("_target_in", Float.valueOf(entry.history.getLastPrice()));
                        db.updateRows(tableName, buyValues, "_commodityID=?", new String[]{symbol});
                    }

                    if(isSellStrategy && !Quadetec.isTrend()) {
                        ContentValues sellValues = new ContentValues();
                        sellValues.put("_target_out", Float.valueOf(entry.history.getLastPrice()));
                        db.updateRows(tableName, sellValues, "_commodityID=?", new String[]{symbol});
                    }

                    // chart_type and chart_type1 are always 0. chart_id and chart_id1 hold the
                    // matched ids, or -1 when nothing matched in trend mode.
                    params.put("isSellStrategyAlert", Boolean.valueOf(isSellStrategy));
                    params.put("isBuyStrategyAlert", Boolean.valueOf(isBuyStategy));
                    params.put("chart_funType", Integer.valueOf(funType));
                    params.put("chart_type", Integer.valueOf(0));
                    params.put("chart_funType1", Integer.valueOf(funType1));
                    params.put("chart_type1", Integer.valueOf(0));
                    params.put("chart_id", Integer.valueOf(conditionId));
                    params.put("chart_id1", Integer.valueOf(condidtionId1));
                    // App products store a null patternItems entry.
                    if(Quadetec.isAppProduct()) {
                        params.put("patternItems", null);
                    }

                    params.put("chart_id1", Integer.valueOf(condidtionId1));
                    // Replaces any earlier parameters stored for the symbol.
                    chartParams.put(symbol, params);
                }
            } finally {
                // Always clears the guard, even if a lookup throws.
                computing = false;
            }
            return count;

        }

    }

    /**
     * commit writes synchronously and returns only after the value is stored.
     */
    void saveMoreDown(boolean downFlag) {
        if(this.prefs == null) {
            this.prefs = this.getSharedPreferences("q98_action_plan", Context.MODE_PRIVATE);
        }

        this.prefs.edit().putBoolean("BtnMoreDown", downFlag).commit();
    }

    /**
     * Defaults to true, so a fresh install opens the long plan.
     */
    public boolean isMoreDown() {
        if(this.prefs == null) {
            this.prefs = this.getSharedPreferences("q98_action_plan", Context.MODE_PRIVATE);
        }

        return this.prefs.getBoolean("BtnMoreDown", true);
    }

    /**
     * Reloads daily bars only for listed symbols that ScreenerDb reports as having an alert. It
     * loads one symbol at a time and blocks the calling thread for as long as each load takes.
     */
    final void refreshDailyBars() {
        List symbols = this.getSymbols();
        List entries = new ArrayList();
        Iterator symbolIterator = symbols.iterator();

        while(symbolIterator.hasNext()) {
            String code = (String)symbolIterator.next();
            StockEntry stockEntry = (StockEntry)PortfolioManager.itemCache.get(code);
            // The entry is looked up before the alert test and is added even when itemCache has no
            // entry for the code.
            if(ScreenerDb.hasAlert(code)) {
                entries.add(stockEntry);
            }
        }

        Iterator entryIterator = entries.iterator();

        // Entries are collected first and loaded afterwards, so the symbol list is not walked
        // while loads run.
        while(entryIterator.hasNext()) {
            StockEntry stockEntry = (StockEntry)entryIterator.next();
            QuoteCache.loadOne(Period.DAILY, stockEntry);
        }

    }

    /**
     * Walks ScreenerDb.CONDITIONS starting at equationFlag. It requests a screen for the first
     * condition whose stored divergence date is not today; with forward false, the condition is
     * always cleared and screened again. When all are current, it posts ActionPlanRefreshTask, or
     * re-screens the first mismatch reported by ScreenerDb.
     */
    public void scheduleScreening(int equationFlag, boolean forward) {
        // A flag past the end of CONDITIONS does nothing.
        if(equationFlag < ScreenerDb.CONDITIONS.length) {
            String condition = ScreenerDb.CONDITIONS[equationFlag];
            // A date older than today, or a forced re-screen, deletes the stored divergence before
            // requesting a new one.
            if(ScreenerDb.getDivergenceValue(equationFlag) < todayDate || !forward) {
                ScreenerDb.deleteDivergence(equationFlag);
                Time now = new Time();
                now.setToNow();
                // For example, 10:05:30 gives 10 + 5 * 60 + 30 = 340.
                int periodValue = now.hour + now.minute * 60 + now.second;
                String codes = eq_paser.getCodesString();
                // The codes string is split on "&", so "12&34" becomes [12, 34]. A non-numeric
                // piece throws NumberFormatException.
                String[] sArray = codes.split("&");
                Integer[] iArray = new Integer[sArray.length];

                for(int i = 0; i < sArray.length; ++i) {
                    iArray[i] = Integer.valueOf(sArray[i]);
                }

                eq_paser.requestScreen(iArray, condition, equationFlag, periodValue, 1, 1, false);
            } else if(ScreenerDb.getDivergenceValue(equationFlag) != todayDate) {
                Time now = new Time();
                now.setToNow();
                int periodValue = now.hour + now.minute * 60 + now.second;
                String codesStr = eq_paser.getCodesString();
                String[] codeArray = codesStr.split("&");
                Integer[] codeNos = new Integer[codeArray.length];

                for(int i = 0; i < codeArray.length; ++i) {
                    codeNos[i] = Integer.valueOf(codeArray[i]);
                }

                eq_paser.requestScreen(codeNos, condition, equationFlag, periodValue, 1, 1, false);
            } else if(equationFlag < ScreenerDb.CONDITIONS.length - 1) {
                this.scheduleScreening(equationFlag + 1, true);
            }else{
                // A result of 999 from findFirstMismatchIndex ends the walk with a refresh on the
                // UI thread.
                if(ScreenerDb.findFirstMismatchIndex() == 999) {
                    this.runOnUiThread(new ActionPlanRefreshTask(this));
                } else {
                    this.scheduleScreening(ScreenerDb.findFirstMismatchIndex(), false);
                }
            }
        }

    }

    /**
     * Asks for confirmation before the selected items are removed. The dialog is kept in
     * confirmDialog.
     */
    public void showRemoveDialog() {
        AlertDialog.Builder builder;
        if(Quadetec.isTrend()) {
            builder = new CustomDialogBuilder(this.activity, R.style.BaseDialogTheme);
        }else{
            builder = new CustomDialogBuilder(this.activity, R.style.BaseDialogTheme);
        }
        builder.setTitle(this.getResources().getString(StringIds.Q98K_ActionPlan));
        builder.setMessage(this.getResources().getString(StringResources.Alertremoveportfolioitem));
        // The OK text goes on the negative button with DeleteSelectedConfirmListener, and the
        // Cancel text goes on the positive button.
        builder.setNegativeButton(this.activity.getResources().getString(StringIds.ok_btn), new DeleteSelectedConfirmListener(this));
        builder.setPositiveButton(this.activity.getResources().getString(StringIds.alert_dialog_cancel), new DeleteSelectedCancelListener(this));
        this.confirmDialog = builder.create();
        this.confirmDialog.show();
    }

    /**
     * Removes the symbol from the current plan. It marks cost type 1, resets the shared condition
     * row to blanks and defaults, updates the action code and deletes the row from the current
     * side's table. The symbol must be in itemCache, because getDisplayName is called on its
     * entry.
     */
    public void removeSymbol(String code) {
        this.saveCostType(1, code);
        StockEntry entry = (StockEntry)PortfolioManager.itemCache.get(code);
        String removeLabel = this.getResources().getString(StringIds.remove);
        // The toast reads, for example, "<remove> <name> <at> <plan title>", built from resource
        // strings.
        String message = new StringBuilder(String.valueOf(removeLabel)).append(" ").append(entry.getDisplayName()).append(" ").append(this.getResources().getString(StringIds.at)).append(" ").append(this.getResources().getString(StringIds.Q98K_ActionPlan)).toString();
        ToastUtil.show(this.activity, message);
        // Target and value columns become blank, percentages return to "15" and "8", and both
        // strategies become "-1".
        ContentValues getrecord = new ContentValues();
        getrecord.put("_gainValue", "");
        getrecord.put("_stopValue", "");
        getrecord.put("_target_in", "");
        getrecord.put("_target_out", "");
        getrecord.put("_at_profit", defaultProfit);
        getrecord.put("_at_loss", defaultLoss);
        getrecord.put("_strategy_in", "-1");
        getrecord.put("_strategy_out", "-1");
        int queryAction = 0;

        // When the base table has no row for the code, queryAction stays 0.
        Cursor cs = this.notifyDb.queryByCommodity("WatchListNotifyCondition", code);
        if(cs.moveToFirst()) {
            queryAction = cs.getInt(cs.getColumnIndex("_action"));
        }

        cs.close();
        // With action 3, the other plan's code is kept: removing from the long plan writes "2" and
        // removing from the short plan writes "1". Any other action becomes "0".
        if(queryAction == 3) {
            getrecord.put("_action", this.isMoreDown() == true ? "2" : "1");
            ScreenerDb.setAlertType(code, Quadetec.isTrend() ? ScreenerMode.TREN : ScreenerMode.PATTERN, this.isMoreDown() == true?2:1);
        } else {
            getrecord.put("_action", "0");
            ScreenerDb.setAlertType(code, Quadetec.isTrend() ? ScreenerMode.TREN : ScreenerMode.PATTERN, 0);
        }

        if(this.notifyDb != null) {
            this.notifyDb.updateCondition("WatchListNotifyCondition", getrecord, code);
        }

        // Only the current side's row is deleted. The other side's table is left as it is.
        if(this.isMoreDown()) {
            this.notifyDb.deleteByCommodity("WatchListNotifyCondition_long", code);
        }else{
            this.notifyDb.deleteByCommodity("WatchListNotifyCondition_short", code);
        }

    }
    /**
     * Clears the current side's pain fields in memory and in its table, then deletes the rows
     * keyed by the code plus "long" or "short" from the paint-analysis and fake-line tables. The
     * WatchlistItem for the code must exist.
     */
    void clearSymbolAlerts(String code) {
        PaintAnalysisStore paintAnalysisStore = new PaintAnalysisStore(Quadetec.getAppContext(), "trend_PaintAnlysisTable");
        DataTable fakeLineTable = new DataTable(Quadetec.getAppContext(), "db_IndicatorFakeLineDataTable");
        this.activity.getSharedPreferences("q98_action_plan", Context.MODE_PRIVATE);
        ContentValues updateCv = new ContentValues();
        String tableNameSuffix = "";
        if(this.isMoreDown()) {
            ((WatchlistItem) WiselyNotifySetting.itemMap.get(code)).setLongPainGain(null);
            ((WatchlistItem) WiselyNotifySetting.itemMap.get(code)).setLongPainYesterdayGain(null);
            ((WatchlistItem) WiselyNotifySetting.itemMap.get(code)).setLongPainStop(null);
            ((WatchlistItem) WiselyNotifySetting.itemMap.get(code)).setLongPainYesterdayStop(null);
            ((WatchlistItem) WiselyNotifySetting.itemMap.get(code)).setLongPainBearish(null);
            ((WatchlistItem) WiselyNotifySetting.itemMap.get(code)).setLongPainBullish(null);
            ((WatchlistItem) WiselyNotifySetting.itemMap.get(code)).setLongPainActionPosition(-1);

            WatchlistItem item = (WatchlistItem) WiselyNotifySetting.itemMap.get(code);
            // Null values are written into the row, and ContentValues sends them to SQLite as
            // NULL, which clears the pain columns. The action position is stored as -1.
            updateCv.put("_pain_gain", item.getLongPainGain());
            updateCv.put("_pain_stop", item.getLongPainStop());
            updateCv.put("_pain_yesterday_gain", item.getLongPainYesterdayGain());
            updateCv.put("_pain_yesterday_stop", item.getLongPainYesterdayStop());
            updateCv.put("_pain_bearish", item.getLongPainBearish());
            updateCv.put("_pain_bullish", item.getLongPainBullish());
            updateCv.put("_pain_action_position", Integer.valueOf(item.getLongPainActionPosition()));
            tableNameSuffix = "long";
        }else{
            ((WatchlistItem) WiselyNotifySetting.itemMap.get(code)).setShortPainGain(null);
            ((WatchlistItem) WiselyNotifySetting.itemMap.get(code)).setShortPainYesterdayGain(null);
            ((WatchlistItem) WiselyNotifySetting.itemMap.get(code)).setShortPainStop(null);
            ((WatchlistItem) WiselyNotifySetting.itemMap.get(code)).setShortPainYesterdayStop(null);
            ((WatchlistItem) WiselyNotifySetting.itemMap.get(code)).setShortPainBearish(null);
            ((WatchlistItem) WiselyNotifySetting.itemMap.get(code)).setShortPainBullish(null);
            ((WatchlistItem) WiselyNotifySetting.itemMap.get(code)).setShortPainActionPosition(-1);

            WatchlistItem item = (WatchlistItem) WiselyNotifySetting.itemMap.get(code);
            updateCv.put("_pain_gain", item.getShortPainGain());
            updateCv.put("_pain_stop", item.getShortPainStop());
            updateCv.put("_pain_yesterday_gain", item.getShortPainYesterdayGain());
            updateCv.put("_pain_yesterday_stop", item.getShortPainYesterdayStop());
            updateCv.put("_pain_bearish", item.getShortPainBearish());
            updateCv.put("_pain_bullish", item.getShortPainBullish());
            updateCv.put("_pain_action_position", Integer.valueOf(item.getShortPainActionPosition()));
            tableNameSuffix = "short";
        }

        // The condition table is updated before the drawing rows are removed. For example, code
        // "ABC" in long mode deletes rows keyed "ABClong".
        this.updateDb(updateCv, code);
        paintAnalysisStore.deleteByCommodity("PaintAnlysisTable", new StringBuilder(String.valueOf(code)).append(tableNameSuffix).toString());
        fakeLineTable.deleteRow("IndicatorFakeLineDataTable", new StringBuilder(String.valueOf(code)).append(tableNameSuffix).toString());
    }

    /**
     * The key is "CostType", then "0" for long or "1" for short, then the code, for example
     * "CostType0ABC".
     */
    protected void saveCostType(int costType, String code) {
        if(this.prefs == null) {
            this.prefs = this.getSharedPreferences("q98_action_plan", Context.MODE_PRIVATE);
        }

        this.prefs.edit().putInt(new StringBuilder("CostType").append(this.isMoreDown() ? "0" : "1").append(code).toString(), costType).commit();
    }


    /**
     * Sends the update to the _long table in long mode and to the _short table otherwise.
     */
    private void updateDb(ContentValues values, String code) {
        if(this.isMoreDown()) {
            this.notifyDb.updateCondition("WatchListNotifyCondition_long", values, code);
        }else {
            this.notifyDb.updateCondition("WatchListNotifyCondition_short", values, code);
        }
    }
}
