/*
 * Shows the stocks matched by one trend module, either a preset TYPED module or a user-drawn DIY
 * one, and reruns the screener query when the cached result is stale. onCreate reads the module
 * id, direction, display mode and mode from the launching intent and loads the saved advanced
 * criteria. onResume weighs needsQuery, loadPending, the per-period static refresh flags and a
 * stored client version to decide between a forced query and a cache-aware one, then calls
 * runSearch. runSearch either starts an eq_paser query with a worker thread running searchTask, or
 * rebuilds the list from TrendDataStore through loadTrendItems. Query results arrive through the
 * listener registered in onResume, and new criteria arrive through onActivityResult.
 */
package com.quadetec.android.quadetec.ui.trend;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.Time;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.client.Client;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.equationscreener.EquationCriteriaBuilder;
import com.quadetec.android.quadetec.data.equationscreener.ScreenerDb;
import com.quadetec.android.quadetec.data.equationscreener.ScreenerMode;
import com.quadetec.android.quadetec.data.equationscreener.ScreenerResultListener;
import com.quadetec.android.quadetec.data.equationscreener.eq_paser;
import com.quadetec.android.quadetec.data.format.AppSettings;
import com.quadetec.android.quadetec.data.format.PreferenceStore;
import com.quadetec.android.quadetec.data.stock.Commodity;
import com.quadetec.android.quadetec.data.trend.ModuleSettings;
import com.quadetec.android.quadetec.data.trend.TrendCriteriaBuilder;
import com.quadetec.android.quadetec.data.trend.TrendDataStore;
import com.quadetec.android.quadetec.data.trend.TrendResultItem;
import com.quadetec.android.quadetec.data.trend.TrendResultRow;
import com.quadetec.android.quadetec.ui.Q98.util.ParentActivity;
import com.quadetec.android.quadetec.ui.util.CustomDialogBuilder;
import com.quadetec.android.quadetec.ui.util.LoadingDialog;
import com.quadetec.android.quadetec.ui.util.MainButton;
import com.quadetec.android.quadetec.ui.util.SecondFloorButton;
import com.quadetec.android.quadetec.ui.util.ToastUtil;
import com.quadetec.android.resources.R;

import java.util.ArrayList;
import java.util.List;

public class Trend_List_activity extends ParentActivity {
	/**
	 * Page index returned by the advanced search screen under the "page" extra; it stays 0 until
	 * such a result arrives.
	 */
	int pageIndex = 0;
	/**
	 * Stamp passed to eq_paser.startQuery; it is -1 until runSearch first starts a query.
	 */
	int timeStamp = -1;
	/**
	 * Holds ScreenerDb.getLastTradingDate() once runSearch runs; a stored advance query date below
	 * it marks the cache as stale.
	 */
	int maxCount = 0;

	/**
	 * When set and nothing forces a fresh query, onResume falls back to runSearch(true), a
	 * cache-aware search.
	 */
	boolean loadPending = false;

	/**
	 * Advanced criteria string saved under buildKey; it is parsed into queryItems and appended to
	 * the search condition.
	 */
	String queryCode = "";
	Thread worker;
	int resultCount;

	ListView stockList;
	ListView diyList;
	TrendListAdapter stockAdapter;
	TrendCodeListAdapter diyAdapter;
	/**
	 * Rows shown by stockAdapter, rebuilt from TrendDataStore in loadTrendItems.
	 */
	List<TrendListItem> resultItems;
	/**
	 * Criteria entries parsed from queryCode, shown by diyAdapter.
	 */
	List<TrendResultItem> queryItems;

	DIYTrendView diyView;
	RelativeLayout diyContainer;
	ImageView trendIcon;
	TrendDisplayMode trendFunction;
	TrendModuleDirection trendType;
	int period;
	int trendId;
	/**
	 * Position of this module and period in TrendDataStore; it keys the stored results, query
	 * dates and data times.
	 */
	int trendIndex;

	/**
	 * Taken from the "mode" extra; 0 hides the period tabs and the setting and requery buttons.
	 */
	int mode;

	TextView nameText;
	TextView countText;
	ImageButton settingButton;
	LoadingDialog progressDialog;
	LinearLayout headerLayout;
	LinearLayout clickLayout;

	SecondFloorButton requeryButton;

	MainButton tabButton0;
	MainButton tabButton1;
	MainButton tabButton2;
	MainButton tabButton3;
	MainButton adSettingButton;
	
	Object lock = new Object();
	
	String appVersion;
	
	String conditionText;

	float scale = 1.0f;
	
	List screenerList;
	List selectedList;	
	
	Activity activity;
	
	/**
	 * Extra key under which the advanced search screen returns its criteria string.
	 */
	private final String searchExtraKey="eodsearchadv";
	
	/**
	 * Static, so every instance shares these flags: onActivityResult sets all three, and runSearch
	 * consumes the one for the current period to force a fresh DIY query.
	 */
	public static boolean needRefreshPeriod2;
	public static boolean needRefreshPeriod1;
	public static boolean needRefreshPeriod0;
	String[] typeNames;
	/**
	 * One row per portfolio symbol; columns 0 and 1 hold the two parts of the symbol split on ':'.
	 */
	String[][] codeNameTable;
	/**
	 * Static value compared with the stored result count; when it is 0, onResume empties the list
	 * of a TYPED module at period 0.
	 */
	public static int currentPeriod;
	Context context;
	/**
	 * Static, so a query request outlives this instance until an onResume consumes it.
	 */
	public static boolean needsQuery=false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.trend_list_activity);
		// Rows are sized by the portfolio maximum, so loadCodeNameTable must run after this
		// allocation and relies on the item count not exceeding it.
		codeNameTable = new String[AppSettings.getInstance().getMaxPortfolioItems()][2];
		loadTypeNames();
		loadCodeNameTable();
		context = this;
		activity = this.getCurrentActivity();
		nameText = (TextView) this.findViewById(R.id.tv_name);
		countText = (TextView) this.findViewById(R.id.query_count);
		settingButton = (ImageButton) this.findViewById(R.id.ib_setting);
		stockList = (ListView) this.findViewById(R.id.mlistview);
		diyList = (ListView) this.findViewById(R.id.listView1);
		diyContainer = (RelativeLayout) this.findViewById(R.id.dit_container);
		trendIcon = (ImageView) this.findViewById(R.id.imageView1);
		headerLayout = (LinearLayout) this.findViewById(R.id.LinearLayout3);
		diyView = (DIYTrendView) this.findViewById(R.id.DIYTrendView);
		tabButton0 = (MainButton) this.findViewById(R.id.button1);
		tabButton1 = (MainButton) this.findViewById(R.id.button2);
		tabButton2 = (MainButton) this.findViewById(R.id.button3);
		tabButton3 = (MainButton) this.findViewById(R.id.button4);
		tabButton3.setVisibility(View.GONE);
		adSettingButton = (MainButton) this.findViewById(R.id.bt_adsetting);
		clickLayout = (LinearLayout) this.findViewById(R.id.click1);
		requeryButton = (SecondFloorButton) this
				.findViewById(R.id.bt_requery);
		
		screenerList = new ArrayList();
		selectedList=new ArrayList();

		
		screenerList.addAll(ScreenerDb.getSpotlightList(ScreenerMode.TREN));
		// A new screen starts with no pending per-period refresh, dropping any flags left over
		// from earlier instances.
		needRefreshPeriod2 = false;
		needRefreshPeriod1 = false;
		needRefreshPeriod0 = false;

		resultItems = new ArrayList();
		stockAdapter = new TrendListAdapter(this, (Context)this);
		stockList.setAdapter(stockAdapter);
		
		stockList.setOnItemClickListener(new TrendResultClickListener(this));
		queryItems = new ArrayList();

		// The type and fun extras are enum ordinals used directly as indexes into values(), so
		// they must be in range.
		Bundle extras = this.getIntent().getExtras();

		if (extras != null) {
			trendId = extras.getInt("id");
			trendType = TrendModuleDirection.values()[extras.getInt("type")];
			trendFunction = TrendDisplayMode.values()[extras.getInt("fun")];
			mode = extras.getInt("mode");
		}

		// Starts on period 0, so every preference key built below is for period 0.
		period = 0;
		selectPeriod(period);

		if (mode == 0) {
			settingButton.setVisibility(View.GONE);
			tabButton0.setVisibility(View.GONE);
			tabButton1.setVisibility(View.GONE);
			tabButton2.setVisibility(View.GONE);
			requeryButton.setVisibility(View.GONE);

			// Read-only mode still loads the saved criteria so that the search uses them.
			queryCode = PreferenceStore.getInstance(context).getString(buildKey(trendId,trendFunction,trendType, period),Context.MODE_MULTI_PROCESS);
		} else {
			if (trendFunction == TrendDisplayMode.DIY) {
				settingButton.setVisibility(View.VISIBLE);
				settingButton.setOnClickListener(new ListClearClickListener(this));
			} else {
				settingButton.setVisibility(View.GONE);
			}

			requeryButton.setVisibility(View.GONE);
			queryCode = PreferenceStore.getInstance(context).getString(buildKey(trendId,trendFunction,trendType, period),Context.MODE_MULTI_PROCESS);
			// onActivityResult writes the tmp copy together with the main key; when the two
			// differ, the saved criteria have not been searched with, so onResume must query.
			String tempStr = PreferenceStore.getInstance(context).getString(buildTmpKey(trendId, trendFunction, trendType, period),Context.MODE_MULTI_PROCESS);
			if (!queryCode.equals(tempStr)) {
				needsQuery = true;
			}
		}
		trendIcon.setVisibility(View.VISIBLE);
		trendIcon.setImageDrawable(TrendDataStore.getTrendDrawable(this, trendId, trendType.ordinal()));

		headerLayout.setVisibility(View.VISIBLE);
		
		tabButton0.setOnClickListener(new TrendListTabClickListener(this));
		tabButton1.setOnClickListener(new TrendListTabClickListener(this));
		tabButton2.setOnClickListener(new TrendListTabClickListener(this));
		// Needs trendFunction, trendId, trendType and period set above; every TrendDataStore
		// lookup in this class uses this index.
		trendIndex = TrendDataStore.findTrendTypeSn(trendFunction.ordinal(), trendId, trendType.ordinal(), period);
		// Created before the loadQueryItems call at the end of onCreate, which notifies this
		// adapter.
		diyAdapter = new TrendCodeListAdapter(this, this);
		diyList.setAdapter(diyAdapter);
		adSettingButton.setOnClickListener(new TrendListAdvancedSearchListener(this));
		progressDialog = new LoadingDialog(this);
		progressDialog.setProgressStyle(LoadingDialog.STYLE_SPINNER);
		if (trendFunction.equals(TrendDisplayMode.TYPED)) {
			progressDialog.setTitle(this.getResources().getString(
					R.string.q98_menu3_7));
		} else {
			progressDialog.setTitle(this.getResources().getString(
					R.string.Kline_myprofile));
		}

		progressDialog.setMessage(this.getResources().getString(
				R.string.eq_searchingforwaiting));
		progressDialog.setOnCancelListener(new QueryCancelListener(this));
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setIndeterminate(false);
		progressDialog.setCancelable(true);

		requeryButton.setOnClickListener(new ReloadClickListener(this));

		// Tells the onResume that follows to run at least a cache-aware search.
		loadPending = true;
		loadQueryItems();
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		resultCount = TrendDataStore.getAdvanceDataTime(trendFunction.ordinal(), trendIndex);
		refreshDiy();
		nameText.setText(TrendDataStore.getModuleName(this, trendFunction.ordinal(),
				trendId, trendType.ordinal()));
		// The count key joins id, "_", period and the two enums' string forms with no further
		// separators, so it differs from buildKey.
		String modlecounts=PreferenceStore.getInstance(context).getString(	trendId+"_"+period+trendFunction+trendType);
		if (modlecounts != null && !modlecounts.equals("")) {
			// A stored count that differs from currentPeriod on a TYPED module at period 0 sets
			// Trend_Activity.searchPending; the stored value must parse as an int.
			if (Integer.valueOf(modlecounts).intValue()!= currentPeriod && trendFunction.equals(TrendDisplayMode.TYPED) && period ==0){
				Trend_Activity.searchPending=true;
			}
			countText.setText(modlecounts);
			if(Quadetec.isTrend()){
				countText.setTextAppearance(this, R.style.AppBaseTheme);
			}

		} else {
			// No stored count means this module has not been searched yet.
			needsQuery = true;
		}

		// While resumed, results from eq_paser are delivered to QueryResultCallback.
		eq_paser.setListener(new QueryResultCallback(this));

		ModuleSettings settings = TrendDataStore.loadModuleSettings(trendId, trendType.ordinal());
		// For a drawn DIY module, a pending refresh flag for the shown period forces a query;
		// runSearch then clears that flag.
		if (trendFunction.equals(TrendDisplayMode.DIY) && !settings.isEmpty()) {
			switch (period) {
			case 0:
				if (needRefreshPeriod0) {
					needsQuery = true;
				}
				break;
			case 1:
				if (needRefreshPeriod1) {
					needsQuery = true;
				}
				break;
			case 2:
				if (needRefreshPeriod2) {
					needsQuery = true;
				}
				break;
			}
		}
		loadPending = true;
		loadQueryItems();
		// Shows the cached results first, before any new query replaces them.
		loadTrendItems();
		
		// When currentPeriod is 0, a TYPED module at period 0 shows an empty list with count 0 and
		// drops the pending search; the version check below can still request a query.
		if(currentPeriod==0 && trendFunction.equals(TrendDisplayMode.TYPED) && period==0){
			loadPending=false;
			needsQuery=false;
			clearItems();
			countText.setText("0");
		}
		// The client version is stored per module and period, and a first visit or a changed
		// version forces a fresh query instead of reusing the cache.
		appVersion= PreferenceStore.getInstance(context).getString("version"+ trendId + trendFunction + trendType + period);
		if ("".equals(appVersion)) {
			appVersion = Quadetec.getClientVersionStr() ;
			PreferenceStore.getInstance(context).putString(
					"version"+ trendId + trendFunction + trendType + period,
							appVersion);
			needsQuery = true;
			Log.e("Morgan", "版本號第一次建立,version:" + appVersion + ",Quadetec.getClientVersionStr():" + Quadetec.getClientVersionStr());
		} else {
			if (!appVersion.equals(Quadetec.getClientVersionStr())) {
				needsQuery = true;
				appVersion = Quadetec.getClientVersionStr();
				PreferenceStore.getInstance(context).putString(
						"version"+ trendId + trendFunction + trendType + period,
								appVersion);
				Log.e("Morgan", "版本號比較後不相等,version:" + appVersion + ",Quadetec.getClientVersionStr():" + Quadetec.getClientVersionStr());
			}else{
				Log.e("Morgan", "版本號比較相等,version:" + appVersion + ",Quadetec.getClientVersionStr():" + Quadetec.getClientVersionStr());
			}
		}

		// A forced query takes precedence over a pending one; the criteria are saved under
		// buildKey first because runSearch re-reads them from preferences.
		if (needsQuery) {
			needsQuery = false;
			loadPending = false;
			PreferenceStore.getInstance(context).putString(buildKey(trendId,trendFunction,trendType,period),queryCode,Context.MODE_MULTI_PROCESS);
			runSearch(false);
		} else if (loadPending) {
			loadPending = false;
			runSearch(true);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Undoes the listener registration made in onResume.
		eq_paser.setListener((ScreenerResultListener) null);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 9999 is the advanced search, and only a successful return updates the
		// criteria.
		if (requestCode == 9999
				&& resultCode == RESULT_OK) {
			pageIndex = data.getIntExtra("page", 0);
			String selectdata=data.getStringExtra(searchExtraKey);
			// Both the main and the tmp key get the same value, so that check in the next onCreate
			// finds them equal.
			PreferenceStore.getInstance(context).putString(
					buildKey(trendId, trendFunction, trendType, period),
					selectdata,Context.MODE_MULTI_PROCESS);
			PreferenceStore.getInstance(context).putString(
					buildTmpKey(trendId, trendFunction, trendType, period),
					selectdata,Context.MODE_MULTI_PROCESS);
			Log.e("Morgan", "Id=" + trendId + ", curfun=" + trendFunction
					+ ", curType=" + trendType + ", curPeriod=" + period);
			queryCode=selectdata;
			// New criteria apply to every period, so the next DIY search in each period is forced.
			needRefreshPeriod2 = true;
			needRefreshPeriod1 = true;
			needRefreshPeriod0 = true;
			runSearch(false);
		}
		
		// Runs on every result, cancelled ones included, so the criteria list matches queryCode.
		loadQueryItems();
		super.onActivityResult(requestCode, resultCode, data);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back
		if (event.getKeyCode() == 4) {
			if (period == 0) {
				// An empty stored count becomes "0" so that Integer.valueOf can parse it.
				String modeCount = PreferenceStore.getInstance(context).getString(	trendId+"_"+period+trendFunction+trendType);
				if(modeCount.length()==0){
					modeCount="0";
				}
				// Only TYPED modules set a result; other modes finish without one.
				if (trendFunction == TrendDisplayMode.TYPED) {
					if ((this.trendType == TrendModuleDirection.LONG)) {
						Log.e("Morgan", "回傳long id:" + trendId);
						final Intent returnIntent = new Intent();
						returnIntent
								.putExtra("query_index", trendId);
						returnIntent.putExtra("query_count", Integer.valueOf(modeCount));
						setResult(Activity.RESULT_OK, returnIntent);
					} else {
						// Directions other than LONG return the id shifted by 6, for example
						// trendId 2 returns 8.
						Log.e("Morgan", "回傳short id:" + (trendId + 6));
						final Intent returnIntent = new Intent();
						returnIntent
								.putExtra("query_index", trendId + 6);
						returnIntent.putExtra("query_count",Integer.valueOf(modeCount));
						setResult(Activity.RESULT_OK, returnIntent);
					}
				}
				finish();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	
/**
 * Preference key for the saved advanced criteria; id 5 at period 1 gives "5_", the mode, "_", the
 * direction, and then "_1_trend_adv_key".
 */
public static String buildKey(int id, TrendDisplayMode fun, TrendModuleDirection type, int period) {
		
		return new StringBuilder().append(id).append("_").append(fun).append("_").append(type).append("_").append(period).append("_").append("trend_adv_key").toString();
	}
	
	/**
	 * Same key as buildKey with "tmp" appended; onCreate compares the values stored under the two
	 * keys.
	 */
	public static String buildTmpKey(int id, TrendDisplayMode fun, TrendModuleDirection type, int period) {
		
		return new StringBuilder().append(id).append("_").append(fun).append("_").append(type).append("_").append(period).append("_").append("trend_adv_key").append("tmp").toString();
	}
	
	/**
	 * For DIY modules, shows a placeholder icon when no trend has been drawn and the drawn trend
	 * preview otherwise; other modules just show their trend drawable.
	 */
	final void refreshDiy() {
		if (trendFunction.equals(TrendDisplayMode.DIY)) {
			ModuleSettings settings = TrendDataStore.loadModuleSettings(trendId, trendType.ordinal());
			diyContainer.setVisibility(settings.isEmpty() ? View.GONE : View.VISIBLE);
			trendIcon.setVisibility(settings.isEmpty() ? View.VISIBLE : View.GONE);
			if (settings.isEmpty()) {
				// INVISIBLE hides the button but keeps its layout space.
				settingButton.setVisibility(View.INVISIBLE);
				// The placeholder depends on id parity: even ids use trend_empty_1 and odd ids use
				// trend_empty_2.
				trendIcon.setImageResource(trendId % 2 == 0 ? R.drawable.trend_empty_1
						: R.drawable.trend_empty_2);
			} else {
				settingButton.setVisibility(View.VISIBLE);
				diyView.setPositionWhenReady(settings.getPosition(), 100);
				diyView.setIsIcon(true);
				RelativeLayout.LayoutParams par = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT,
						RelativeLayout.LayoutParams.MATCH_PARENT);
				// Moves the count text below the preview container.
				par.addRule(RelativeLayout.BELOW, R.id.dit_container);
				countText.setLayoutParams(par);
			}
			// An empty module opens a new DIY trend from the icon, and a drawn one opens it from
			// the preview.
			if (settings.isEmpty()) {
				trendIcon.setOnClickListener(new NewDiyTrendClickListener(this));
			} else {
				diyView.setOnClickListener(new NewDiyTrendButtonClickListener(this));
			}
		} else {
			diyContainer.setVisibility(View.GONE);
			trendIcon.setVisibility(View.VISIBLE);
			trendIcon.setImageDrawable(TrendDataStore.getTrendDrawable(this, trendId, trendType.ordinal()));
		}
	}

	/**
	 * Marks exactly one of the four tabs as selected for pID 0 to 3; any other value leaves all
	 * four unselected.
	 */
	void selectPeriod(int pID) {
		tabButton0.setSelected(pID == 0);
		tabButton1.setSelected(pID == 1);
		tabButton2.setSelected(pID == 2);
		tabButton3.setSelected(pID == 3);
	}

	/**
	 * Rebuilds queryItems from queryCode for this module and period, then refreshes the criteria
	 * list; the advanced-setting button is selected only when at least one criterion was parsed.
	 */
	final void loadQueryItems() {
		queryItems.clear();
		
		// parseCriteria returns the list to keep, so the field is reassigned rather than filled in
		// place.
		queryItems= TrendCriteriaBuilder.parseCriteria((Context)this, queryItems, trendId, trendType.ordinal(), period, queryCode);
		
		diyAdapter.notifyDataSetChanged();
		adSettingButton.setSelected(queryItems.size() > 0 ? true : false);
	}

	/**
	 * forward asks for a cache-aware search that queries only when the stored query date is older
	 * than the last trading date; false forces a query. Without a login the method only shows a
	 * toast.
	 */
	void runSearch(boolean forward) {
		if(!Client.isLoggedIn()){
			ToastUtil.cancel(this);
			ToastUtil.show(this, getResources().getString(R.string.login_failure_error));
			return;
		}

		boolean descending = false;
		ModuleSettings settings = TrendDataStore.loadModuleSettings(trendId, trendType.ordinal());
		// For DIY modules the argument is overridden: a refresh flag set for the period forces a
		// query and is cleared, otherwise the search is cache-aware; a period outside 0 to 2 keeps
		// the argument.
		if (trendFunction.equals(TrendDisplayMode.DIY)) {
			if (settings.isEmpty()) {
				this.clearItems();
				return;
			}
			switch (period) {
			case 0:
				if (needRefreshPeriod0) {
					forward = false;
					needRefreshPeriod0 = false;
				} else {
					forward = true;
				}
				break;
			case 1:
				if (needRefreshPeriod1) {
					forward = false;
					needRefreshPeriod1 = false;
				} else {
					forward = true;
				}
				break;
			case 2:
				if (needRefreshPeriod2) {
					forward = false;
					needRefreshPeriod2 = false;
				} else {
					forward = true;
				}
				break;
			}
		}
		maxCount = ScreenerDb.getLastTradingDate();
		boolean continueQuery = false;
		if (forward) {
			if (trendFunction.equals(TrendDisplayMode.DIY)) {
				settings = TrendDataStore.loadModuleSettings(trendId, trendType.ordinal());
				if (settings.isEmpty()) {
					continueQuery = false;
				} else {
					continueQuery = (TrendDataStore.getAdvanceQueryDate(trendFunction.ordinal(),
							trendIndex) < maxCount);
				}
			} else {
				continueQuery = (TrendDataStore.getAdvanceQueryDate(trendFunction.ordinal(),
						trendIndex) < maxCount);
				settings = null;
			}
		} else {
			continueQuery = true;
			// Nulling settings makes the DIY branch below reload them.
			settings = null;
		}
		boolean preventRCID = false;
		if (continueQuery) {
			// This local shadows the field; the field is refreshed from preferences below, and
			// only its parsed conditions are appended to this code.
			String queryCode;
			if (trendFunction.equals(TrendDisplayMode.DIY)) {
				if (settings == null) {
					settings = TrendDataStore.loadModuleSettings(trendId,
							trendType.ordinal());
				}
				queryCode = TrendCriteriaBuilder.buildDiyCode(settings, period);
				// Descending when both angles are negative, or when one is zero and the other
				// negative; for example -2 and 0 gives true, 0 and 0 gives false, and 3 and -1
				// gives false.
				descending = settings.getPrelineAngle() < 0 && settings.getSuplineAngle() < 0 ? true : (settings
						.getPrelineAngle() == 0 && settings.getSuplineAngle() < 0 ? true : (settings.getPrelineAngle() < 0
						&& settings.getSuplineAngle() == 0 ? true : false));
				preventRCID = descending;
				Log.e("Morgan", "Id:" + trendId + ",code:" + queryCode);
			} else {
				queryCode = TrendCriteriaBuilder.buildSlpCondition(trendId,
						trendType.ordinal(), period);
				// Preset ids above 3 sort descending, so id 4 is descending and id 3 is not; the
				// same value is passed as preventRCID.
				descending = trendId > 3;
				preventRCID = descending;
				Log.e("Morgan", "Id:" + trendId + ",code:" + queryCode);
			}

			if (queryCode.length() > 0) {	
				// Re-read through the activity context so that criteria saved by onActivityResult
				// or onResume are the ones used.
				this.queryCode=PreferenceStore.getInstance(activity).getString(buildKey(trendId, trendFunction, trendType, period),Context.MODE_MULTI_PROCESS);
				this.conditionText= EquationCriteriaBuilder.parseAllConditions(this.queryCode,this.period);
				// Extra criteria, when present, are joined to the trend condition with " and ".
				if(!this.conditionText.equals(""))
				{
					queryCode+=" and "+EquationCriteriaBuilder.parseAllConditions(this.queryCode,this.period);
				}
				Log.e("Morgan","code:" + queryCode);
				Time currentTime = new Time();
				currentTime.setToNow();
				// The stamp is hour + minute*60 + second; for example 10:30:15 gives 10 + 1800 +
				// 15 = 1825, and it is sent with the query.
				timeStamp = currentTime.hour + currentTime.minute * 60;
				timeStamp = timeStamp + currentTime.second;
				String selectionDescription=eq_paser.getCodesString();
				// eq_paser supplies the codes as "&"-separated integers; each part must parse, or
				// Integer.valueOf throws NumberFormatException.
				final String[] selectionArr = selectionDescription.split("&");
				final Integer[] selection = new Integer[selectionArr.length];
				for (int idx = 0; idx < selectionArr.length; idx++) {
					selection[idx] = Integer.valueOf(selectionArr[idx]);
				}
				
				// The query starts first, then the dialog is shown and searchTask runs on its own
				// worker thread.
				eq_paser.startQuery(selection, queryCode, this.trendId,this.timeStamp, 0, 1,false,preventRCID);
				progressDialog.show();
				
				worker = new Thread(searchTask);

				worker.start();
			} else {
				// An empty trend condition stores no results, together with the current last
				// trading date and a count of 0, so later cache-aware searches skip the query.
				TrendDataStore.saveResults(trendFunction.ordinal(),trendIndex,(List)null);
				TrendDataStore.saveAdvance(trendFunction.ordinal(),
						this.trendIndex, maxCount, 0);
				loadTrendItems();
				runOnUiThread(new ListAdapterRefreshRunnable(this));
			}
		} else {
			// The cache is fresh, so the list is rebuilt from stored results and the stored count
			// is shown.
			resultCount = TrendDataStore.getAdvanceDataTime(trendFunction.ordinal(),
					trendIndex);
			loadTrendItems();
			String modeCounts= PreferenceStore.getInstance(context).getString(	trendId+"_"+period+trendFunction+trendType);
			if (modeCounts != null && !modeCounts.equals("")) {
				if (Integer.valueOf(modeCounts).intValue()!= currentPeriod && trendFunction.equals(TrendDisplayMode.TYPED) && period ==0){
					Trend_Activity.searchPending=true;
				}
				countText.setText(modeCounts);
				// A zero count dismisses a dialog that may still be showing from an earlier query.
				if(Integer.valueOf(modeCounts)==0){
					if(progressDialog.isShowing())
						progressDialog.dismiss();
				}

			} else {
				// No stored count means the results were never counted, so a forced search starts
				// instead.
				runSearch(false);
			}

			runOnUiThread(new ListAdapterRefreshAltRunnable(this));
		}
	}

	/**
	 * Initialised along with the field declarations, so each instance holds its own runnable bound
	 * to itself; runSearch runs it on a new thread for each query.
	 */
	private Runnable searchTask = new ListLoadTimeoutRunnable(this);

	/**
	 * Builds resultItems from the stored result rows and skips rows whose commodity is missing
	 * from Commodity.cacheHolder, so the list can be shorter than the stored results; it does not
	 * refresh the adapter, so callers post that to the UI thread.
	 */
	final void loadTrendItems() {
		List list = TrendDataStore.loadResults(trendFunction.ordinal(), trendIndex);
		resultItems.clear();
		for (int i = 0; i < list.size(); i++) {
			TrendListItem item = new TrendListItem(this);
			String code = ((TrendResultRow) list.get(i)).getCommodityId();
			Commodity mc = Commodity.cacheHolder.get(code);
			if (mc == null) {
				continue;
			}

			item.setStock(mc);
			item.setCode(stockDisplayName(mc));
			item.setScore(((TrendResultRow) list.get(i)).getCost());

			resultItems.add(item);

		}
	}

	final void clearItems() {
		// The list is emptied on the calling thread, and only the view update is posted to the UI
		// thread.
		resultItems.clear();
		runOnUiThread(new ListClearRunnable(this));
	}

	 private String stockDisplayName(Commodity item) {
		// US listings show the commodity name, and all others show the full code.
		if(item.getExchange().equals("US")){
			return item.getName();
		}else{
			return item.getFullCode();
		}
	 }
	
	/**
	 * Each symbol must contain a ':' or record[1] throws; the count comes from
	 * PortfolioManager.getItemCount() while the symbols come from getAllPortfolio(), and any row
	 * past the table size throws.
	 */
	public void loadCodeNameTable() {
		PortfolioManager p=PortfolioManager.getAllPortfolio();
		int size=PortfolioManager.getItemCount();
		for (int i = 0; i < size; i++) {
			String[] record = ((String) p.symbols.get(i)).split(":");
			this.codeNameTable[i][0] = record[0];
			this.codeNameTable[i][1] = record[1];
		}	
	}
	
	/**
	 * One name per entry of PortfolioManager.portfolios, in list order.
	 */
	public void loadTypeNames() {
		this.typeNames = new String [PortfolioManager.portfolios.size()];
		for (int i = 0; i < PortfolioManager.portfolios.size(); i++ ) {
			this.typeNames[i] = ((PortfolioManager) PortfolioManager.portfolios.get(i)).getPortfolioName();
		}
		
	}
	
	/**
	 * Asks before clearing the list; the ok label sits on the negative button, which is wired to
	 * ListClearConfirmListener, and the cancel label sits on the positive one.
	 */
	public void showDeleteDialog() {
		new CustomDialogBuilder(this)
		.setTitleText(
				Quadetec.getAppContext().getResources().getString(
						R.string.Kline_myprofile))
		.setMessageText(
				Quadetec.getAppContext().getResources().getString(
						R.string.delete_check))
		.setNegativeButton(R.string.eq_alertok,
				new ListClearConfirmListener(this))
		.setPositiveButton(R.string.eq_alertcancel,
				new ListDialogCancelListener(this)).show();
	}
	
	
	/**
	 * Returns a new list of full codes in display order, so later changes to resultItems do not
	 * alter it.
	 */
	public List getStockCodes() {
		List result=new ArrayList();
		for(int i=0;i<this.resultItems.size();i++) {
			result.add(resultItems.get(i).stock.getFullCode());	
		}
		return result;
	}
	
}
