/*
 * Shows the tracked results for one pattern id. onCreate reads the id, data type, time code and
 * title from the launching extras, loads detail rows from TrackStore as string maps, fills the
 * summary figures, and starts TrackFetcher over the summary list with a TrackListCallback. The
 * sort headers, tagged 0 to 4, lead to sortBy, which reorders sortedTracks and refreshes on the UI
 * thread. bindRow turns one row map into formatted, colored cells, using the commodity cache for
 * names and price formats. onResume and onPause open and close the store and attach and detach the
 * fetch listener.
 */
package com.quadetec.android.quadetec.ui.Candlestick;

import com.quadetec.android.q98.StringResources;
import com.quadetec.android.q98.Q98StringIds;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.equationscreener.TrackFetchListener;
import com.quadetec.android.quadetec.data.equationscreener.TrackFetcher;
import com.quadetec.android.quadetec.data.equationscreener.TrackStore;
import com.quadetec.android.quadetec.data.format.PriceFormatter;
import com.quadetec.android.quadetec.data.stock.Commodity;
import com.quadetec.android.quadetec.ui.Q98.util.ParentActivity;
import com.quadetec.android.quadetec.ui.util.ChartColors;
import com.quadetec.android.quadetec.ui.util.CustomDialogBuilder;
import com.quadetec.android.quadetec.ui.util.FakeSpinnerButton;
import com.quadetec.android.quadetec.ui.util.ListViewHeadScroll;
import com.quadetec.android.quadetec.ui.util.SortBlock;
import com.quadetec.android.resources.Dimens;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds;
import com.quadetec.android.resources.ResourceIds2;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class TrackListActivity extends ParentActivity {
    Context context;
    FakeSpinnerButton dateSpinner;
    ListViewHeadScroll headScroll;
    TrackListAdapter adapter;
    TrackStore repository;
    TrackFetcher loader;

    TextView nameView, countView, winCountView, averageView, totalView;
    TextView maxView, minView;
    SortBlock sortByDate, sortByName, sortByProfit, sortByHigh, sortByLow;

    /**
     * trackId, datatypeCode and dataType hold the Id, Datatype and Dtype extras; trendCount is
     * read only in trend mode and stays 0 otherwise.
     */
    int trendCount, trackId, dataType, datatypeCode;
    /**
     * Flipped on every sortBy call with a valid column, starting from false, so the first sort
     * runs with it true.
     */
    boolean ascending = false;
    /**
     * Two-decimal pattern in the default locale, shared by value and summary percent formatting.
     */
    DecimalFormat priceFormat = new DecimalFormat("0.00");
    String title = "";
    List tracks = new ArrayList();
    /**
     * Each map is one detail row keyed by names such as track_date, session, symbol, ident_code,
     * current, start_close, winprofit, high and low, all held as strings.
     */
    List<HashMap<String, String>> sortedTracks = new ArrayList();


    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;
        setContentView(LayoutIds.tracklistactivity);

        Bundle dataBundle = getIntent().getExtras();

        repository = new TrackStore(this);
        adapter = new TrackListAdapter(context, this);
        loader = new TrackFetcher();

        if (dataBundle != null){
            trackId = dataBundle.getInt("Id");
            datatypeCode = dataBundle.getInt("Datatype");

            // Data type 2 ignores the Dtype extra and forces time code 0; both paths then load
            // details with the same three values.
            if (datatypeCode != 2) {
                dataType = dataBundle.getInt("Dtype");
                title = dataBundle.getString("name");
                sortedTracks = repository.listTrackDetails(trackId, datatypeCode, dataType);
            } else {
                dataType = 0;
                title = dataBundle.getString("name");
                sortedTracks = repository.listTrackDetails(trackId, datatypeCode, dataType);
            }

            if (Quadetec.isTrend()) {
                trendCount = dataBundle.getInt("trend_count");
            }
        }

        //Init layout
        nameView = (TextView)findViewById(ResourceIds2.textView2);

        countView = (TextView)findViewById(ResourceIds2.textView4);
        winCountView = (TextView)findViewById(ResourceIds2.textView5);
        averageView = (TextView)findViewById(ResourceIds2.TextView02);
        totalView = (TextView)findViewById(ResourceIds2.TextView04);
        maxView = (TextView)findViewById(ResourceIds2.textView12);
        minView = (TextView)findViewById(ResourceIds2.textView14);

        sortByDate = (SortBlock)findViewById(ResourceIds2.textView17);
        sortByName = (SortBlock)findViewById(ResourceIds2.textView18);
        sortByProfit = (SortBlock)findViewById(ResourceIds2.textView19);
        sortByHigh = (SortBlock)findViewById(ResourceIds2.textView20);
        sortByLow = (SortBlock)findViewById(ResourceIds2.textView21);

        // The tags number the columns 0 for date through 4 for low, matching the cases in sortBy.
        sortByDate.setTag(Integer.valueOf(0));
        sortByName.setTag(Integer.valueOf(1));
        sortByProfit.setTag(Integer.valueOf(2));
        sortByHigh.setTag(Integer.valueOf(3));
        sortByLow.setTag(Integer.valueOf(4));

        sortByDate.setOnClickListener(new SortClickListener(this));
        sortByName.setOnClickListener(new SortClickListener(this));
        sortByProfit.setOnClickListener(new SortClickListener(this));
        sortByHigh.setOnClickListener(new SortClickListener(this));
        sortByLow.setOnClickListener(new SortClickListener(this));

        dateSpinner = (FakeSpinnerButton)findViewById(ResourceIds2.button1);
        headScroll = (ListViewHeadScroll) findViewById(ResourceIds2.horizontalScrollView1);
        headScroll.setListView((ListView) findViewById(ResourceIds2.mlistview));
        headScroll.getListView().setAdapter(adapter);

        nameView.setText(title);

        // The spinner label is the entry at dataType in the date-type string array, so dataType
        // must be a valid index there; data type 2 hides the spinner instead.
        if (datatypeCode != 2) {
            dateSpinner.setText(getResources().getStringArray(ResourceIds.track_datetype_array)[dataType]);
            dateSpinner.setOnClickListener(new DateTypeClickListener(this));
        } else {
            dateSpinner.setVisibility(View.GONE);
        }

        // Summary figures come from the detail rows loaded above, before the fetch starts.
        updateSummary(sortedTracks);

        // tracks is the summary list handed to the fetcher together with the same id and types
        // used for the details.
        loader.setListener(new TrackListCallback(this));
        tracks = this.repository.listTrackSummaries(trackId, datatypeCode, dataType);
        loader.fetch(this, tracks, trackId, datatypeCode, dataType);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reopens the store closed in onPause and attaches a fresh callback, since onPause cleared
        // the listener.
        this.repository.open(this);
        loader.setListener(new TrackListCallback(this));
    }

    @Override
    protected void onPause() {
        super.onPause();

        // The listener is cleared before the store is closed, so the fetcher has no callback into
        // this screen while it is paused.
        loader.setListener((TrackFetchListener) null);
        this.repository.close();
    }

    /**
     * Clears every header highlight first; a column above 4 leaves none selected and keeps the
     * direction. Otherwise the direction flips on each call, even when switching columns, so
     * tapping date then profit sorts ascending then descending.
     */
    void sortBy(int sortBy) {
        sortByDate.setSelected(false);
        sortByName.setSelected(false);
        sortByProfit.setSelected(false);
        sortByHigh.setSelected(false);
        sortByLow.setSelected(false);

        if (sortBy > 4)
            return;

        if (ascending) {
            ascending = false;
        } else {
            ascending = true;
        }

        switch (sortBy) {
            case 0:
                sortByDate.setSelected(true);
                break;
            case 1:
                sortByName.setSelected(true);
                break;
            case 2:
                sortByProfit.setSelected(true);
                break;
            case 3:
                sortByHigh.setSelected(true);
                break;
            case 4:
                sortByLow.setSelected(true);
                break;
        }

        sortTracks(sortBy);

        // runOnUiThread runs the refresh at once when already on the UI thread and posts it
        // otherwise.
        final Runnable rr = new RefreshRunnable(this);
        this.runOnUiThread(rr);
    }

    private void sortTracks(int sortBy) {
        // An empty list skips building the comparator.
        if (sortedTracks.size() > 0) {
            SortComparator comparator = new SortComparator(this, sortBy);
            Collections.sort(sortedTracks,comparator);
        }
    }

    float difference(float fltFirst, float fltSecond) {
        return fltFirst - fltSecond;
    }

    /**
     * The positive button carries the cancel label and goes to CancelClickListener; the negative
     * button carries the OK label and hands the row index and track details to
     * DeleteClickListener.
     */
    final void showDeleteDialog(int index, String count, int id, int type, int dtype, String title) {
        CustomDialogBuilder alert = new CustomDialogBuilder(this.context);
        alert.setTitleText(getResources().getString(Q98StringIds.track_title));
        alert.setMessageText(getResources().getString(Q98StringIds.track_tip_delete));
        alert.setPositiveButton(getResources().getString(Q98StringIds.eq_alertcancel), new CancelClickListener(this));
        alert.setNegativeButton(getResources().getString(Q98StringIds.eq_alertok), new DeleteClickListener(this, count, id, type, dtype, title, index));
        alert.create().show();
    }

    void bindRow(TrackItemViewHolder row, HashMap track) {
        String dateStr = "";
        boolean isUsAfterhour = false;
        Commodity commodity;

        // Data type 2 and trend mode show only the date, sized from a dimension resource; other
        // rows add a session label, where a session value of "1" picks the in-session text and any
        // other number the previous-session text. A session that is not a number makes
        // Integer.valueOf throw.
        if (datatypeCode == 2 || Quadetec.isTrend()) {
            row.symbolText.setText((CharSequence) track.get("track_date"));
            row.symbolText.setTextSize(0, getResources().getDimension(Dimens.q98_tracklistactivity_list_title_date_textsize_channelTrader));
        } else {
            dateStr = (String) track.get("track_date");
            isUsAfterhour = Integer.valueOf((String) track.get("session")) == 1;
            String session = isUsAfterhour ? getString(StringResources.Kline_In_session) : getString(StringResources.Kline_presious_session);
            row.symbolText.setText(dateStr + "\n" + session);
        }
        // The commodity cache key is symbol and ident_code joined by a colon, e.g. "ABC:US"; a
        // miss leaves commodity null, which blanks the name cell and shows "-----" for every
        // value.
        commodity = Commodity.cacheHolder.get((String) track.get("symbol") + ":"
                + (String) track.get("ident_code"));
        row.priceText.setText(formatPrice((String) track.get("ident_code"), commodity));
        row.priceText.setTextColor(Color.parseColor("#0000ff"));

        // Every number is parsed here for coloring; missing or unparseable values count as 0.
        Float currentValue = showActionTypeDialog((String) track.get("current"));
        Float startValue = showActionTypeDialog((String) track.get("start_close"));
        Float priceProfit = showActionTypeDialog((String) track.get("winprofit"));
        Float highValue = showActionTypeDialog((String) track.get("high"));
        Float lowValue = showActionTypeDialog((String) track.get("low"));

        row.changeText.setText(formatValue((String) track.get("start_close"), commodity, false));
        row.dateText.setText(formatValue((String) track.get("current"), commodity, false));
        // Current, high and low are colored against the start close, the profit column against 0.
        setColorByValue(row.dateText, currentValue, startValue);

        // A current value of 0 or below, including a missing one, shows "-----" instead of the
        // profit, and setColorByValue then paints that text black.
        if (showActionTypeDialog((String) track.get("current")) <= 0) {
            row.volumeText.setText("-----");
        } else {
            row.volumeText.setText(formatValue((String) track.get("winprofit"), commodity, true));
        }
        setColorByValue(row.volumeText, priceProfit, 0f);

        row.patternText.setText(formatValue((String) track.get("high"), commodity, false));
        setColorByValue(row.patternText, highValue, startValue);

        row.resultText.setText(formatValue((String) track.get("low"), commodity, false));
        setColorByValue(row.resultText, lowValue, startValue);
    }

    /**
     * Parses a numeric string, returning 0 for null and, after printing the stack trace, for text
     * that is not a number. Strings such as "NaN" or "Infinity" parse to those values, which
     * callers check for.
     */
    private Float showActionTypeDialog(String value) {
        float floatValue = 0F;
        try {
            if (value != null)
                floatValue = Float.valueOf(value);
        }
        catch (NumberFormatException ne) {
            ne.printStackTrace();
        }

        return floatValue;
    }

    /**
     * True as soon as any portfolio's symbol list contains the symbol; false when there are no
     * portfolios.
     */
    boolean getActionType(String symbol) {
        boolean actionType = false;

        for (int i=0; i<PortfolioManager.portfolios.size(); i++) {
            PortfolioManager portfolio = (PortfolioManager) PortfolioManager.portfolios.get(i);
            if (portfolio.symbols.contains(symbol)) {
                actionType = true;
                break;
            }
        }

        return actionType;
    }

    /**
     * "-----" cells are forced black before any comparison; otherwise a greater first value uses
     * upColor, a smaller one downColor and an equal one zeroColor.
     */
    public void setColorByValue(TextView textView, float firstFloat, float secondFloat) {
        if (textView.getText().toString().equals("-----")) {
            textView.setTextColor(Color.BLACK);
        } else if (firstFloat > secondFloat) {
            textView.setTextColor(ChartColors.upColor);
        } else if (firstFloat < secondFloat) {
            textView.setTextColor(ChartColors.downColor);
        } else {
            textView.setTextColor(ChartColors.zeroColor);
        }
    }

    /**
     * US entries show the commodity code and others its name; an uncached commodity gives an empty
     * string.
     */
    private String formatPrice(String marketCode, Commodity commodity) {
        String str = "";
        if (commodity != null)
            str = marketCode.equals("US") ? commodity.getCode() : commodity.getName();
        return str;
    }

    /**
     * For percent, the fraction is scaled by 100 and positives get a plus sign but no percent
     * sign: 0.0523 becomes "+5.23" and −0.01 becomes "-1.00". For prices, values of zero or below,
     * infinities and NaN show "-----", and positive ones go through PriceFormatter for the
     * commodity.
     */
    private String formatValue(String code, Commodity commodity, boolean percent) {
        String valueStr = "";
        Float floatValue = 0f;

        if (commodity == null) {
            valueStr = "-----";
        } else {
            if (percent) {
                floatValue = showActionTypeDialog(code);
                if (floatValue.isInfinite() | floatValue.isNaN()) {
                    valueStr = "-----";
                } else {
                    floatValue = floatValue*100;
                    if (floatValue > 0)
                        valueStr = "+" + priceFormat.format(floatValue);
                    else
                        valueStr = priceFormat.format(floatValue);
                }
            } else {
                floatValue = showActionTypeDialog(code);
                if (floatValue.isInfinite() | floatValue.isNaN()) {
                    valueStr = "-----";
                } else if (floatValue > 0)
                    valueStr = PriceFormatter.formatPrice(commodity, floatValue);
                else
                    valueStr = "-----";
            }
        }
        return valueStr;
    }

    void updateSummary(List list) {
        int winCountNumber = 0;
        float max, min, total;
        max = min = total = 0F;
        // Wins are rows with winprofit above 0; max and min are seeded from the first row, so a
        // list of only losses still gets a correct maximum.
        countView.setText(String.valueOf(list.size()));

        for (int i=0; i<list.size(); i++) {
            HashMap data = (HashMap) list.get(i);
            float v = showActionTypeDialog((String) data.get("winprofit"));

            if (v > 0) {
                winCountNumber++;
            }
            total += v;

            if (i == 0) {
                min = max = v;
            } else {
                if (v > max)
                    max = v;
                if (v < min)
                    min = v;
            }
        }

        // An empty list divides 0 by 0, giving NaN, which formatPercent shows as "0.00%"; max, min
        // and total stay 0 and also show "0.00%".
        averageView.setText(formatPercent(total/list.size()));
        maxView.setText(formatPercent(max));
        minView.setText(formatPercent(min));
        totalView.setText(formatPercent(total));
        winCountView.setText(String.valueOf(winCountNumber));
    }

    /**
     * Checks for exactly −1 before scaling, so a fraction of −1 shows "-----"; infinite and NaN
     * values show "0.00%", and others are scaled by 100, e.g. 0.0523 → "5.23%".
     */
    private String formatPercent(Float value) {
        String str = "";

        if (value == -1) {
            str = "-----";
        } else if (value.isInfinite() | value.isNaN()) {
            str = "0.00%";
        } else {
            value = value * 100;
            str = priceFormat.format(value) + "%";
        }
        return str;
    }

}
