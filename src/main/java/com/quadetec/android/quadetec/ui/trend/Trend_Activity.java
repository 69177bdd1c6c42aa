/*
 * Shows a grid of trend modules or, when timing is on and the mode is TYPED, a grid of pattern
 * items. The mode comes from the launching intent's "trend_activity" extra. In TYPED mode onCreate
 * loads the spotlight rows from ScreenerDb and calls searchAll, which passes twelve query indices
 * to EquationScreener through runSearch, toQueryCode and loadQueryResult; each search it starts is
 * followed by a worker thread. onActivityResult for request 8888 writes a returned count to
 * ScreenerDb and redraws the grid. The static flags searchPending and retryPending carry state
 * between instances, and the shared thumbnails array is recycled on pause and before each redraw.
 */
package com.quadetec.android.quadetec.ui.trend;

import com.quadetec.android.q98.StringResources;
import com.quadetec.android.q98.Q98StringIds;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.client.Client;
import com.quadetec.android.quadetec.data.equationscreener.EquationCriteriaBuilder;
import com.quadetec.android.quadetec.data.equationscreener.EquationScreener;
import com.quadetec.android.quadetec.data.equationscreener.ScreenerListener;
import com.quadetec.android.quadetec.data.equationscreener.KlineQueryHelper;
import com.quadetec.android.quadetec.data.equationscreener.ScreenerDb;
import com.quadetec.android.quadetec.data.equationscreener.ScreenerMode;
import com.quadetec.android.quadetec.data.format.PreferenceStore;
import com.quadetec.android.quadetec.data.trend.TrendDataStore;
import com.quadetec.android.quadetec.data.trend.TrendModule;
import com.quadetec.android.quadetec.ui.Q98.util.ParentActivity;
import com.quadetec.android.quadetec.ui.util.LoadingDialog;
import com.quadetec.android.quadetec.ui.util.MainButton;
import com.quadetec.android.quadetec.ui.util.TitleBar;
import com.quadetec.android.quadetec.ui.util.ToastUtil;
import com.quadetec.android.resources.DrawableResources;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds2;
import com.quadetec.android.resources.StringIds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The trend activity which displays trend data.
 */
public class Trend_Activity extends ParentActivity
{
    /** 
     * Prefix for the query code.
     */
    public static final String QUERY_PREFIX = Quadetec.isAutoUpdateEnabled() ? "CHA" : "TPD";

    /** Context. */
    Context context;
    /** Activity. */
    Activity activity;

    /** 
     * Whether the spotlight count should be updated with the next result.
     * <br>
     */
    public static boolean searchPending = false;

    /** 
     * Set when a search could not run; the next search then runs without the date check.
     * <br>
     */
    public static boolean retryPending = false;

    /** Build key for storing data in preference storage. */
    private final String ADV_SEARCH_KEY = "trendactivitysearchadv";
    /**
     * Key for the saved search condition that onCreate reads into lastResult in TYPED mode.
     */
    private final String ADV_SEARCHEDO_KEY = "eodsearchadv";
    /**
     * Last raw condition string read from preference storage; onCreate and every loadQueryResult
     * call overwrite it.
     */
    String lastResult;

    /** Lock object. */
    Object lock = new Object();

    TitleBar titleBar;
    TextView titleText;
    RelativeLayout diyLayout;
    LinearLayout bottomLayout;

    /**
     * Spinner dialog that runSearch shows before each search it starts; it is built once in
     * onCreate and reused.
     */
    LoadingDialog progressDialog;

    GridView gridView;
    MainButton moreButton, zeroButton;
    /**
     * These pattern tab buttons are looked up only when timing is on in TYPED mode and stay null
     * otherwise, so each use is guarded by that same check.
     */
    MainButton patternMoreButton, patternZeroButton;
    ImageButton requeryButton;

    /**
     * Thumbnail slots shared by both grids, sized to patternItems in filterPatternItems or to
     * filteredResults in refreshEquationList, and emptied by recycleBitmaps or releaseBitmaps.
     */
    Bitmap[] thumbnails;

    ImageButton questionButton;

    /** The trend adapter. */
    TrendGridAdapter adapter;
    /** The trend data. */
    List<TrendModule> trendData;
    /** The filtered trend data. */
    List<TrendModule> filteredTrendData;
    /** The matched data of queries. */
    List<HashMap> equationResults;
    /** The filtered matched data of queries. */
    List<HashMap> filteredResults;
    /** The trend click listener. */
    AdapterView.OnItemClickListener normalClickListener, typedClickListener;

    /** Items in timing pattern window. */
    List<HashMap> trendItems;
    /**
     * Subset of trendItems whose "type" equals the value last passed to filterPatternItems.
     */
    List<HashMap> patternItems;
    /**
     * Scratch map reused by buildPatternItems; each item is a new map, so reassigning this field
     * leaves earlier items in trendItems unchanged.
     */
    HashMap itemMap;

    /**
     * Defaults apply when the intent carries no extras: TREND view, TYPED mode, LONG direction;
     * onCreate then switches TYPED mode to SHORT.
     */
    TrendViewType trendType = TrendViewType.TREND;
    TrendDisplayMode functionType = TrendDisplayMode.TYPED;
    TrendModuleDirection durationType = TrendModuleDirection.LONG;

    /**
     * Initialize the activity.
     *
     * @param savedInstanceState the bundle of saved data for a specific instance.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Order matters: views are looked up first, the mode from the extras then picks the
        // layout, the data lists are created before the adapter, and searches start only after the
        // adapter and click listeners exist.
        super.onCreate(savedInstanceState);
        context = this;
        activity = getCurrentActivity();
        setContentView(LayoutIds.trend_activity);
        moreButton = (MainButton) findViewById(ResourceIds2.bt_more);
        zeroButton = (MainButton) findViewById(ResourceIds2.bt_zero);
        gridView = (GridView) findViewById(ResourceIds2.gridView1);
        titleText = (TextView) findViewById(ResourceIds2.tv_title);

        bottomLayout = (LinearLayout) findViewById(ResourceIds2.ll1);
        titleBar = (TitleBar) findViewById(ResourceIds2.title);
        diyLayout = (RelativeLayout) findViewById(ResourceIds2.ll3);
        requeryButton = (ImageButton) findViewById(ResourceIds2.bt_requery);
        questionButton = (ImageButton) findViewById(ResourceIds2.bt_question);

        // Get functionType for this Instance
        Bundle bundle = getIntent().getExtras();
        if (bundle != null)
        {
            // The extra is used as an ordinal into TrendDisplayMode.values(), so it must lie
            // within the enum's range or the array access throws; without extras functionType
            // keeps TYPED.
            functionType = TrendDisplayMode.values()[bundle.getInt("trend_activity")];
        }

        // Timing in TYPED mode switches to the pattern view with three columns; 24 items are built
        // and filtered to type 0, so the 12 bullish labels show first.
        if (Quadetec.isTiming() && functionType.equals(TrendDisplayMode.TYPED))
        {
            patternMoreButton = (MainButton) findViewById(ResourceIds2.pattern_more);
            patternZeroButton = (MainButton) findViewById(ResourceIds2.pattern_zero);
            patternMoreButton.setVisibility(View.VISIBLE);
            patternZeroButton.setVisibility(View.VISIBLE);
            trendType = TrendViewType.PATTERN;
            trendItems = new ArrayList();
            patternItems = new ArrayList();
            buildPatternItems();
            filterPatternItems(0);
            gridView.setNumColumns(3);
            patternMoreButton.setOnClickListener(new TrendTabClickListener(this));
            patternZeroButton.setOnClickListener(new TrendTabClickListener(this));
        }
        else if (Quadetec.isTiming() && functionType.equals(TrendDisplayMode.DIY))
        {
            // Timing in DIY mode keeps the two-column trend view but shows neither the DIY panel
            // nor the requery button.
            trendType = TrendViewType.TREND;
            gridView.setNumColumns(2);
        }
        else
        {
            gridView.setNumColumns(2);
            if (functionType.equals(TrendDisplayMode.DIY))
            {
                // Only when timing is off does DIY mode show the DIY panel with the requery
                // button.
                diyLayout.setVisibility(View.VISIBLE);
                requeryButton.setOnClickListener(new HelpClickListener(this));
            }
        }

        // Build progress dialog.
        progressDialog = new LoadingDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(StringIds.q98_menu3_7));
        progressDialog.setCanceledOnTouchOutside(false);

        // Prepare data.
        filteredTrendData = new ArrayList();
        // Both lists exist in every mode, so onResume and refreshTrendList can always clear and
        // fill them.
        trendData = new ArrayList();

        if (functionType.equals(TrendDisplayMode.TYPED))
        {
            questionButton.setVisibility(View.VISIBLE);
            questionButton.setOnClickListener(new TrendHelpClickListener(this));
        }
        if (functionType.equals(TrendDisplayMode.TYPED))
        {
            titleText.setText(getResources().getString(StringIds.q98_menu3_7));
            // TYPED mode starts on the SHORT direction, so modules are loaded for the TYPED and
            // SHORT ordinals and the grid opens filtered to SHORT.
            durationType = TrendModuleDirection.SHORT;
            trendData.clear();
            trendData.addAll(TrendDataStore.loadModules(this, functionType.ordinal(), durationType.ordinal()));
            bottomLayout.setVisibility(View.VISIBLE);
            equationResults = new ArrayList();
            filteredResults = new ArrayList();
            equationResults.addAll(ScreenerDb.getSpotlightList(ScreenerMode.TREN));
            // equationResults stays empty here even after the reset; onResume, which follows
            // onCreate in the lifecycle, reloads it from ScreenerDb.
            if (equationResults.isEmpty())
            {
                // Recreate the default spotlight list.
                ScreenerDb.resetSpotlight();
            }
        }
        else
        {
            // Outside TYPED mode equationResults and filteredResults are never created, which is
            // why onResume checks for null.
            bottomLayout.setVisibility(View.GONE);
            titleText.setText(getResources().getString(StringResources.Kline_myprofile));
        }

        // Set button listeners.
        moreButton.setOnClickListener(new TrendTabClickListener(this));
        zeroButton.setOnClickListener(new TrendTabClickListener(this));
        // Runs after functionType, trendType and durationType are set for this start, so at most
        // one tab button comes up selected.
        updateButtonStates();

        // Create adapter.
        adapter = new TrendGridAdapter(this, this);
        gridView.setSelector(DrawableResources.gridview_trend_button);
        gridView.setAdapter(adapter);

        // Must run before setOnItemClickListener, which would otherwise receive null fields.
        createClickListeners();
        // Timing outside DIY mode means the pattern grid, so its item clicks go to the pattern
        // listener.
        if (Quadetec.isTiming() && !functionType.equals(TrendDisplayMode.DIY))
        {
            gridView.setOnItemClickListener(typedClickListener);
        }
        else
        {
            gridView.setOnItemClickListener(normalClickListener);
        }

        // Prepare to search data.
        if (functionType.equals(TrendDisplayMode.TYPED))
        {
            refreshEquationList();

            /* ---Get the saved search condition--- */
            lastResult = PreferenceStore.getInstance(this).getString(ADV_SEARCHEDO_KEY, 4);

            // A retry flag left by an earlier search that could not run makes this start search
            // without the date check; the flag is cleared first so it acts only once.
            if (!retryPending)
            {
                searchAll(true);
            }
            else
            {
                retryPending = false;
                searchAll(false);
            }
        }
    }

    /**
     * When activity resumes, refresh the data.
     */
    @Override
    protected void onResume()
    {
        // Reloads the modules for the current mode and direction at every resume; in TYPED mode
        // the spotlight rows and their grid are reloaded too.
        super.onResume();
        trendData.clear();
        trendData.addAll(TrendDataStore.loadModules(this, functionType.ordinal(), durationType.ordinal()));
        if (functionType.equals(TrendDisplayMode.TYPED) && equationResults != null)
        {
            equationResults.clear();
            equationResults.addAll(ScreenerDb.getSpotlightList(ScreenerMode.TREN));
            refreshEquationList();
        }
        refreshTrendList();
    }

    /**
     * Recycle the bitmap resources.
     */
    @Override
    protected void onPause()
    {
    	// Thumbnails are freed while the activity is hidden, and the screener listener is cleared;
    	// runSearch sets it again before its next search.
    	recycleBitmaps();
    	EquationScreener.setListener(null);
        super.onPause();
    }

    /**
     * Process the result from other activities.
     *
     * @param requestCode the request code.
     * @param resultCode the result code.
     * @param data the data.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only request 8888 with RESULT_OK is handled; "query_index" defaults to 999, which marks
        // a missing index.
        if (requestCode == 8888)
        {
            if (resultCode == Activity.RESULT_OK)
            {
                int queryIndex = data.getIntExtra("query_index", 999);
                int count = data.getIntExtra("query_count", 0);
                if (queryIndex != 999 && !retryPending)
                {
                    // A count is stored only when searchPending was set, and the flag is cleared
                    // so one result updates one count. The index is turned into a query code and
                    // back into a query id before it reaches ScreenerDb with the last trading
                    // date.
                    if (searchPending)
                    {
                        searchPending = false;
                        queryIndex = toQueryCode(queryIndex);
                        ScreenerDb.updateSpotlightCount(ScreenerMode.TREN, fromQueryCode(queryIndex), 0, count, ScreenerDb.getLastTradingDate());
                        equationResults.clear();
                        equationResults.addAll(ScreenerDb.getSpotlightList(ScreenerMode.TREN));
                        refreshEquationList();
                    }
                }
                else
                {
                    // A missing index or a pending retry triggers a full search without the date
                    // check, clearing the retry flag first.
                    retryPending = false;
                    searchAll(false);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Update the state of buttons.
     */
    final void updateButtonStates()
    {
        // Each button is selected only for its own direction and view type, so at most one of the
        // four is selected; for example, SHORT in the TREND view selects only zeroButton.
        moreButton.setSelected(durationType.equals(TrendModuleDirection.LONG) && trendType.equals(TrendViewType.TREND));
        zeroButton.setSelected(durationType.equals(TrendModuleDirection.SHORT) && trendType.equals(TrendViewType.TREND));
        // The pattern buttons exist only in this mode, so touching them elsewhere would hit null.
        if (Quadetec.isTiming() && functionType.equals(TrendDisplayMode.TYPED))
        {
            patternMoreButton.setSelected(durationType.equals(TrendModuleDirection.LONG) && trendType.equals(TrendViewType.PATTERN));
            patternZeroButton.setSelected(durationType.equals(TrendModuleDirection.SHORT) && trendType.equals(TrendViewType.PATTERN));
        }
    }

    /**
     * Refresh the normal trend list.
     */
    final void refreshTrendList()
    {
        // Rebuilds filteredTrendData from trendData, then hands the adapter refresh to
        // runOnUiThread, so this method may be called from any thread.
        filteredTrendData.clear();
        for (int i = 0; i < trendData.size(); i++)
        {
            // A module's type is compared with the TrendModuleDirection ordinal, so LONG and SHORT
            // modules are told apart by enum order.
            if (trendData.get(i).getType() == durationType.ordinal())
            {
                filteredTrendData.add(trendData.get(i));
            }
        }
        runOnUiThread(new TrendAdapterRefreshRunnable(this));
    }

    /** 
     * Refresh timing pattern list.
     * <br>
     * 
     */
    final void refreshEquationList()
    {
        // Does nothing in the pattern view, where filterPatternItems manages the thumbnails
        // instead.
        if (trendType == TrendViewType.TREND)
        {
            filteredResults.clear();
            // The grid's counts are the type-0 rows of both directions (the new targets are type
            // 1); the adapter picks the direction's six of them.
            for (int i = 0; i < equationResults.size(); i++)
            {
                if ((Integer) equationResults.get(i).get("type") == 0)
                {
                    filteredResults.add(equationResults.get(i));
                }
            }
            // Old thumbnails are recycled before the array is replaced, because the new array
            // starts with every slot null and the old bitmaps would no longer be reachable from
            // here.
            recycleBitmaps();
            thumbnails = new Bitmap[filteredResults.size()];
            runOnUiThread(new PatternAdapterRefreshRunnable(this));
        }
    }

    /**
     * Release bitmap resources.
     */
    private void recycleBitmaps()
    {
    	// Recycles each live bitmap and nulls its slot but keeps the array and its length; a null
    	// array is skipped.
    	if (thumbnails != null)
    	{
	        for (int i = 0; i < thumbnails.length; i++)
	        {
                if (thumbnails[i] != null)
                {
                    if (!thumbnails[i].isRecycled()) thumbnails[i].recycle();
                    thumbnails[i] = null;
                }
	        }
    	}
        // Asks the runtime to collect the freed bitmaps; this runs even when thumbnails is null.
        System.gc();
    }

    /**
     * Perform the search query.
     */
    void runSearch(final boolean showProgress, final int index)
    {
        // Index -1 batches every query index that has no saved condition into one search with
        // empty criteria; indices 0 to 11 each search with their own parsed condition and are
        // skipped when that condition is empty.
        List queryStrings;
        String result;
        int eodDate, queryCode;

        // Without login no search starts; the retry flag is set only while ScreenerDb reports a
        // pending spotlight, so the next onCreate or 8888 result runs searchAll without the date
        // check.
        if (!Client.isLoggedIn())
        {
            ToastUtil.cancel(this);
            ToastUtil.show(context, context.getResources().getString(StringIds.login_failure_error));
            if (ScreenerDb.isSpotlightPending())
            {
                retryPending = true;
            }
        }
        else
        {
            queryStrings = new ArrayList();
            eodDate = ScreenerDb.getLastTradingDate();

            // The listener is set before any search below starts, so results report to this
            // activity's callback.
            EquationScreener.setListener(searchCallback);
            if (showProgress)
            {
                // With the date check on, a search runs only when the last trading date is later
                // than the stored spotlight value, so repeated calls on the same trading date
                // start nothing.
                if (eodDate > ScreenerDb.getSpotlightValue(ScreenerMode.TREN, 0))
                {
                    progressDialog.setMessage(getResources().getString(Q98StringIds.eq_searchingforwaiting));
                    progressDialog.show();
                    if (index == -1)
                    {
                        // For example, if only index 3 has no saved condition, the batch holds one
                        // string, QUERY_PREFIX followed by toQueryCode(3) in decimal: "TPD30" with
                        // auto-update off on a non-Taiwan market, since 0x1e is 30.
                        for (int i = 0; i < 12; i++)
                        {
                            queryCode = toQueryCode(i);
                            result = loadQueryResult(i);
                            if (result.length() == 0)
                            {
                                queryStrings.add(QUERY_PREFIX + queryCode);
                            }
                        }
                    }
                    else
                    {
                        queryCode = toQueryCode(index);
                        queryStrings.add(QUERY_PREFIX + queryCode);
                    }
                    // Once the date check passes, the batch search starts even when queryStrings
                    // is empty; a single index starts only when its condition parses to a
                    // non-empty string.
                    if (index == -1)
                    {
                        EquationScreener.search(eodDate, queryStrings, "");
                        startWorker();
                    }
                    else
                    {
                        // loadQueryResult is called here and again for the argument; each call
                        // reads storage anew and rewrites both the tmp key and lastResult.
                        result = loadQueryResult(index);
                        if (result.length() > 0)
                        {
                            EquationScreener.search(eodDate, queryStrings, loadQueryResult(index));
                            startWorker();
                        }
                    }
                }
            }
            else
            {
                // Same steps as above without the date comparison; this path serves retries.
                progressDialog.setMessage(getResources().getString(Q98StringIds.eq_searchingforwaiting));
                progressDialog.show();
                if (index == -1)
                {
                    for (int i = 0; i < 12; i++)
                    {
                        queryCode = toQueryCode(i);
                        result = loadQueryResult(i);
                        if (result.length() == 0)
                        {
                            queryStrings.add(QUERY_PREFIX + queryCode);
                        }
                    }
                }
                else
                {
                    queryCode = toQueryCode(index);
                    queryStrings.add(QUERY_PREFIX + queryCode);
                }
                if (index == -1)
                {
                    EquationScreener.search(eodDate, queryStrings, "");
                    startWorker();
                }
                else
                {
                    result = loadQueryResult(index);
                    if (result.length() > 0)
                    {
                        EquationScreener.search(eodDate, queryStrings, loadQueryResult(index));
                        startWorker();
                    }
                }
            }
        }
    }

    /**
     * Converts the query index to its query code.
     *
     * @param index the query index.
     *
     * @return the query code of the specific query index.
     */
    private int toQueryCode(int index)
    {
        // With auto-update on, indices 0 to 11 map to codes 1 to 12 in a fixed order. The literals
        // with a leading zero are octal but equal their decimal value for these digits; for
        // example, index 6 gives 0x09 = 9 and index 11 gives 8. Out-of-range indices give 0.
        if (Quadetec.isAutoUpdateEnabled())
        {
            switch (index)
            {
                case 0:
                    return 03;
                case 1:
                    return 01;
                case 2:
                    return 05;
                case 3:
                    return 06;
                case 4:
                    return 04;
                case 5:
                    return 02;
                case 6:
                    return 0x09;
                case 7:
                    return 07;
                case 8:
                    return 0x0b;
                case 9:
                    return 0x0c;
                case 10:
                    return 0x0a;
                case 11:
                    return 0x08;
                default:
                    return 0x00;
            }
        }
        else
        {
            int startID;

            // A Taiwan market shifts only indices 2, 3, 8 and 9 up by two; for example, index 2
            // gives 0x1d (29) elsewhere and 0x1f (31) on Taiwan. The other indices map to fixed
            // codes between 0x27 and 0x2e.
            startID = Quadetec.isTaiwanMarket() ? 2 : 0;
            switch (index)
            {
                case 0:
                    return 0x29;
                case 1:
                    return 0x27;
                case 2:
                    return startID + 0x1d;
                case 3:
                    return startID + 0x1e;
                case 4:
                    return 0x2a;
                case 5:
                    return 0x28;
                case 6:
                    return 0x2d;
                case 7:
                    return 0x2b;
                case 8:
                    return startID + 0x23;
                case 9:
                    return startID + 0x24;
                case 10:
                    return 0x2e;
                case 11:
                    return 0x2c;
                default:
                    return 0x00;
            }
        }
    }
    
    /** 
     * convert query code to query id
     */
    int fromQueryCode(int data)
    {
    	// With auto-update on, the id is the code minus one; for example, 9 gives 8.
    	if (Quadetec.isAutoUpdateEnabled())
        {
    		return data - 1; 
        }
    	else
    	{
    		// Codes 0x27 to 0x2A give ids 0 to 3, codes 0x2B to 0x2E give 6 to 9, and the
    		// market-specific codes give 4, 5, 10 and 11; for example, 0x23 − 0x19 = 10 on a
    		// non-Taiwan market and 0x25 − 0x1B = 10 on Taiwan. Any other code gives 0.
    		if (!Quadetec.isTaiwanMarket())
        	{
        		if (data == 0x1D || data == 0x1E || data == 0x23 || data == 0x24)
        			return data - 0x19;    		
        	}
        	else
        	{
        		if (data == 0x1F || data == 0x20 || data == 0x25 || data == 0x26)
        			return data - 0x1B;
        	}
        	if (data >= 0x27 && data <= 0x2A)
        		return data - 0x27;
        	if (data >= 0x2B && data <= 0x2E)
        		return data - 0x25;
        	return 0;
    	}    	
    }

    /**
     * Start searching query data.
     */
    public void searchAll(boolean showProgress)
    {
        // Calls runSearch thirteen times: first with -1 for the batch of indices without saved
        // conditions, then with each index 0 to 11; each call can show the dialog and start its
        // own worker.
        for (int i = -1; i < 12; i++)
        {
            runSearch(showProgress, i);
        }
    }
    
    /**
     * Start worker
     */
    private void startWorker()
    {
    	// Each started search gets a new thread, so one searchAll can start up to thirteen.
    	new Thread(new WaitForClientRunnable(this)).start();
    }

    /**
     * <b>Description</b>
     * Load query result.
     * <br>
     * @param i the index of the query
     * @return return the query result
     */
    public String loadQueryResult(int i)
    {
    	// Indices 0 to 5 read the LONG conditions with code i, and 6 to 11 read the SHORT ones
    	// with code i − 6; for example, i = 8 reads code 2 of SHORT for the current functionType.
    	TrendModuleDirection curDuration;
    	String result = "";
    	int code;

    	code = i;
    	if (i >= 6)
    	{
    		code = i - 6;
    	}
    	curDuration = i < 6 ? TrendModuleDirection.LONG : TrendModuleDirection.SHORT;

    	lastResult = PreferenceStore.getInstance(context).getString(Trend_List_activity.buildKey(code, functionType, curDuration, 0),
    			4);
    	Log.e("TrendLog", "i=" + code + ",curfun=" + functionType + ",type=" + (i < 6 ? TrendModuleDirection.LONG : TrendModuleDirection.SHORT));
    	// Nothing stored returns "", which runSearch treats as having no saved condition.
    	if (lastResult.length() > 0)
    	{
    		result = EquationCriteriaBuilder.parseAllConditions(lastResult, 0);
    	}

    	// The raw string is copied to the tmp key on every call, even when it is empty, and is
    	// also left in lastResult.
    	PreferenceStore.getInstance(context).putString(Trend_List_activity.buildTmpKey(code, functionType, curDuration, 0),
    			lastResult, 4);
    	return result;
    }

    /**
     * Build up the pattern Items.
     */
    public void buildPatternItems()
    {
        // Builds 24 maps with bullish and bearish items interleaved; both label arrays must hold
        // at least twelve entries or the indexing throws.
        String[] bullish, bearnish;

        bullish = KlineQueryHelper.getLabels(context, true);
        bearnish = KlineQueryHelper.getLabels(context, false);
        trendItems.clear();
        for (int i = 0; i < 12; i++)
        {
            itemMap = new HashMap();
            itemMap.put("name", bullish[i]);
            itemMap.put("id", i);
            itemMap.put("type", 0);
            trendItems.add(itemMap);
            itemMap = new HashMap();
            itemMap.put("name", bearnish[i]);
            // Bearish ids are offset by 100; for example, i = 3 gives ids 3 and 103, which keeps
            // them apart from the bullish ids 0 to 11.
            itemMap.put("id", i + 100);
            itemMap.put("type", 1);
            trendItems.add(itemMap);
        }
    }

    /**
     * Filter Pattern Items.
     *
     * @param type the type of items.
     */
    public void filterPatternItems(Integer type)
    {
        // Thumbnails are freed before the list changes, so no bitmaps stay held for items that
        // have left the grid.
        releaseBitmaps();
        patternItems.clear();

        for (HashMap item : (List<HashMap>) trendItems)
        {
            // Both values are boxed Integers, so equals compares the numbers; passing 0 keeps the
            // 12 bullish items and 1 keeps the 12 bearish ones.
            if (item.get("type").equals(type))
                patternItems.add(item);
        }
        // The array is allocated only on the first call; later calls keep it, and releaseBitmaps
        // has already emptied its slots.
        if (thumbnails == null)
        {
            thumbnails = new Bitmap[patternItems.size()];
        }
    }

    /**
     * Release bitmaps.
     */
    public void releaseBitmaps()
    {
        // Same steps as recycleBitmaps: live bitmaps are recycled, slots are nulled, the array is
        // kept, then a collection is requested.
        if (thumbnails != null)
        {
            for (int i = 0; i < thumbnails.length; i++)
            {
            	if (thumbnails[i] != null)
            	{
	                if (!thumbnails[i].isRecycled()) thumbnails[i].recycle();
	                thumbnails[i] = null;
            	}
            }
        }
        System.gc();
    }

    /**
     * The equation screener listener.
     */
    private ScreenerListener searchCallback = new TrendUpdateCallback(this);

    /**
     * Button on-click events.
     */
    public void createClickListeners()
    {
        // Both listeners receive this activity; onCreate then picks one for the grid by timing and
        // mode.
        normalClickListener = new TrendModuleClickListener(this);
        typedClickListener = new PatternItemClickListener(this);
    }
}
