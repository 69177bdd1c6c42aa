/*
 * Screens 24 pattern rows one after another and lists the stored hit counts. startSearch sets
 * searchIndex to 0 and requestNext sends one request; onScreenerResult only records the count and
 * posts this Runnable to the UI thread, where run stores the count, advances searchIndex and sends
 * the next request until all 24 are stored. searchIndex is both the progress marker and the stop
 * flag: onPause sets it to -1 and removes the listener, so late answers are dropped, and the next
 * onResume starts over if the date is still newer. refreshData rereads the spotlight rows and has
 * FilterListRunnable fill filteredList on the UI thread.
 */
package com.quadetec.android.quadetec.ui.Candlestick;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.quadetec.android.q98.Q98StringIds;
import com.quadetec.android.q98.StringResources;
import com.quadetec.android.quadetec.BaseFragment;
import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.client.Client;
import com.quadetec.android.quadetec.data.equationscreener.KlineQueryHelper;
import com.quadetec.android.quadetec.data.equationscreener.ScreenerDb;
import com.quadetec.android.quadetec.data.equationscreener.ScreenerMode;
import com.quadetec.android.quadetec.data.equationscreener.ScreenerResultListener;
import com.quadetec.android.quadetec.data.equationscreener.eq_paser;
import com.quadetec.android.quadetec.data.format.PreferenceStore;
import com.quadetec.android.quadetec.ui.util.LoadingDialog;
import com.quadetec.android.quadetec.ui.util.MainButton;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds2;
import com.quadetec.android.resources.StringIds;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * The end-of-day new targets of the candlestick patterns: after each trading day every typed
 * pattern, long and short, is screened on the day bars once, and its hit count is kept in the
 * spotlight table. The list shows the patterns of the chosen trade type that hit, fewest hits
 * first; a tap opens the pattern's result screen.
 */
public class CandlestickPanel extends BaseFragment implements ScreenerResultListener, AdapterView.OnItemClickListener, Runnable {
    Activity activity;
    /**
     * Every spotlight row read, long and short; filteredList holds the rows shown.
     */
    final List conditionList = new ArrayList();
    /**
     * The shown rows, read by list position in onItemClick, each a HashMap whose "id" is an
     * Integer.
     */
    final List filteredList = new ArrayList();
    Bitmap[] bitmaps = new Bitmap[0];
    TradeType tradeType = TradeType.Long;
    /** 0 long, 1 short: the type the change button switches from */
    int tradeTypeIndex = 0;
    CandlestickAdapter adapter;
    LoadingDialog waitDialog;
    TextView eodTimeView;
    MainButton changeButton;
    EodTimeHandler handler;
    KlineQueryHelper marketData;
    /** the pattern row (0-23: long 0-11, short 12-23) being screened, -1 when none */
    int searchIndex = -1;
    /**
     * Captured once at the start, so all 24 counts carry the same trading date even if that date
     * changes midway.
     */
    private int searchDate;
    /**
     * Passes the count from onScreenerResult to run on the UI thread.
     */
    private int lastCount;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        View view = inflater.inflate(LayoutIds.candlestick_quick_activity, container, false);
        ((TextView) view.findViewById(ResourceIds2.TextView01)).setText(getString(StringResources.EOD_New_Target));
        eodTimeView = (TextView) view.findViewById(ResourceIds2.time_textView);
        changeButton = (MainButton) view.findViewById(ResourceIds2.bt_change);
        changeButton.setOnClickListener(new TradeTypeClickListener(this));
        view.findViewById(ResourceIds2.bt_more).setVisibility(View.GONE);
        view.findViewById(ResourceIds2.bt_zero).setVisibility(View.GONE);
        view.findViewById(ResourceIds2.bt_adsetting).setVisibility(View.GONE);
        view.findViewById(ResourceIds2.setting_button).setVisibility(View.GONE);
        ListView listView = (ListView) view.findViewById(ResourceIds2.listView1);
        adapter = new CandlestickAdapter(this, activity);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        waitDialog = new LoadingDialog(activity);
        waitDialog.setTitle(getString(StringResources.EOD_New_Target));
        waitDialog.setMessage(getString(Q98StringIds.eq_searchingforwaiting));
        waitDialog.setCanceledOnTouchOutside(false);
        handler = new EodTimeHandler(this);
        marketData = new KlineQueryHelper(activity);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshData();
        // Message 1 is the same one sent after a finished screening stores its update time.
        handler.sendEmptyMessage(1);
        // The day's counts are screened once, after the trading day they belong to.
        if (ScreenerDb.getLastTradingDate() > ScreenerDb.getSpotlightValue(ScreenerMode.PATTERN, 0)) {
            startSearch();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The listener goes first, and the -1 makes run and onScreenerResult ignore anything still
        // in flight.
        eq_paser.setListener((ScreenerResultListener) null);
        searchIndex = -1;
        if (waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    /** Screens every pattern again; without a connection the wait ends in the server error. */
    void startSearch() {
        // The dialog is shown on both paths; the waiting path leaves searchIndex at -1, so stray
        // answers are ignored.
        waitDialog.show();
        if (Client.isBusy() || !Client.isLoggedIn()) {
            new Thread(new DataWaitRunnable(this)).start();
            return;
        }
        // A new run takes the date at its start; see searchDate.
        searchDate = ScreenerDb.getLastTradingDate();
        searchIndex = 0;
        requestNext();
    }

    private void requestNext() {
        // The market codes are '&'-separated numbers; a part that isn't a number makes
        // Integer.valueOf throw NumberFormatException.
        String[] markets = eq_paser.getCodesString().split("&");
        Integer[] codes = new Integer[markets.length];
        for (int i = 0; i < markets.length; i++) {
            codes[i] = Integer.valueOf(markets[i]);
        }
        // Rows 0-11 map to ids 0-11 and rows 12-23 to 100-111, e.g. row 17 gives 17 - 12 + 100 =
        // 105.
        int patternId = searchIndex < 12 ? searchIndex : searchIndex - 12 + 100;
        eq_paser.setListener(this);
        // The serial 1000 + searchIndex, e.g. 1017 for row 17, is what onScreenerResult matches
        // against.
        eq_paser.requestScreen(codes, marketData.lookupPeriodName(patternId, 0), patternId, 1000 + searchIndex, 0, 1, false);
    }

    @Override
    public void onScreenerResult(int requestId, int index, int level, int resultCode, List contents, String extra) {
        // Answers after a stop or for another serial are dropped.
        if (searchIndex < 0 || index != 1000 + searchIndex) {
            return;
        }
        // A result code of 0xFFFE or null contents count as zero hits.
        lastCount = resultCode == 0xFFFE || contents == null ? 0 : contents.size();
        activity.runOnUiThread(this);
    }

    /** Stores the count of the pattern just screened, then screens the next one or ends. */
    @Override
    public void run() {
        // A stop posted in between makes the queued run do nothing.
        if (searchIndex < 0) {
            return;
        }
        // Row 17, for instance, is stored as pattern 17 % 12 = 5 of type 17 / 12 = 1.
        ScreenerDb.updateSpotlightCount(ScreenerMode.PATTERN, searchIndex % 12, searchIndex / 12, lastCount, searchDate);
        searchIndex++;
        if (searchIndex < 24) {
            requestNext();
            return;
        }
        // After row 23 the run ends; the -1 and the removed listener stop further answers being
        // used.
        searchIndex = -1;
        eq_paser.setListener((ScreenerResultListener) null);
        // The time is formatted in Locale.US, month first for the US market and year first
        // otherwise.
        PreferenceStore.getInstance(activity).putString("Eod_Target_UpdateTime",
                new SimpleDateFormat(Quadetec.isUsMarket() ? "MM/dd/yyyy HH:mm" : "yyyy/MM/dd HH:mm", Locale.US).format(new Date()));
        handler.sendEmptyMessage(1);
        waitDialog.dismiss();
        refreshData();
    }

    /** Reads the counts again and shows the patterns of the trade type. */
    void refreshData() {
        conditionList.clear();
        conditionList.addAll(ScreenerDb.getSpotlightList(ScreenerMode.PATTERN));
        // Filtering is posted to the UI thread because it changes the list's data.
        activity.runOnUiThread(new FilterListRunnable(this));
    }

    void sortList(List list) {
        Collections.sort(list, new TolComparator(this));
    }

    /** Shows which trade type is listed. */
    void refreshFilter() {
        changeButton.setText(getString(tradeType == TradeType.Long ? StringIds.k_more : StringIds.k_zero));
        // Selected marks the short type.
        changeButton.setSelected(tradeType == TradeType.Short);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Row ids are 0-11 for both types; short adds 100, so 4 becomes 104, the id
        // Candlestick_Result_Activity expects.
        int labelId = ((Integer) ((HashMap) filteredList.get(position)).get("id")).intValue();
        int patternId = tradeType.equals(TradeType.Long) ? labelId : labelId + 100;
        Intent intent = new Intent(activity, Candlestick_Result_Activity.class);
        intent.putExtra("Id", patternId);
        intent.putExtra("name", getString(KlineQueryHelper.getLabelTextId(patternId)));
        startActivity(intent);
    }
}
