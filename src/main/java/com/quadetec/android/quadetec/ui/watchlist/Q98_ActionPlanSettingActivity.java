/*
 * Lists the symbols of one portfolio, or of all of them, with each symbol's action-plan state, and
 * lets the user clear a long or short plan for a symbol. Intent extras say whether the screen came
 * from the watch list and which direction it edits. shortOrLong true targets the _long condition
 * table and false the _short one. On each resume the screen reattaches the quote and status
 * listeners, rebuilds the portfolio names and the item list, and recomputes each symbol's action
 * type into the _action column and actionByItem. It then redraws the list on the UI thread.
 * Clearing a plan resets the cost type, the condition fields and the screener alert type, then
 * deletes that direction's rows.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import com.quadetec.android.q98.StringResources;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.ListView;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.stock.Commodity;
import com.quadetec.android.quadetec.data.stock.CommodityCallback;
import com.quadetec.android.quadetec.data.equationscreener.ScreenerDb;
import com.quadetec.android.quadetec.data.equationscreener.ScreenerMode;
import com.quadetec.android.quadetec.data.cache.DataTable;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.portfolio.PositionStore;
import com.quadetec.android.quadetec.data.tick.QuoteData;
import com.quadetec.android.quadetec.data.tick.StatusListener;
import com.quadetec.android.quadetec.ui.Q98.util.ParentActivity;
import com.quadetec.android.quadetec.ui.ta.PaintAnalysisStore;
import com.quadetec.android.quadetec.ui.util.CustomDialogBuilder;
import com.quadetec.android.quadetec.ui.util.FakeSpinnerButton;
import com.quadetec.android.quadetec.ui.util.MainButton;
import com.quadetec.android.quadetec.ui.util.ToastUtil;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds;
import com.quadetec.android.resources.StringIds;
import com.quadetec.android.resources.ResourceIds2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Q98_ActionPlanSettingActivity extends ParentActivity {

	Dialog currentDialog;
	/**
	 * Index into portfolioNames: 0 is the combined all-portfolios entry, and n maps to
	 * PortfolioManager.portfolios.get(n - 1). The field is static, so the choice carries over to
	 * later instances of this screen.
	 */
	public static int selectedPortfolio = 0;
	NotifyConditionDb notifyDb;
	Activity activity;
	FakeSpinnerButton portfolioTypeButton;
	String[] portfolioNames;
	ListView listView;
	private MainButton addButton;
	List watchItems;
	WatchListAdapter adapter;
	String[] actionItems;
	boolean fromWatchList;		
	public List longItems = new ArrayList();
	public List shortItems = new ArrayList();
	boolean changed = false;
	int selectedIndex = 0;
	private int pendingCount = 0;
	private SharedPreferences preferences;
	/**
	 * Maps each symbol to the action type computed by refreshActions or refreshAction, mirroring
	 * the _action column written at the same time.
	 */
	HashMap actionByItem = new HashMap();
	
	/**
	 * The result code is RESULT_FIRST_USER either way. Only when changed is true does the caller
	 * receive a non-null Intent, and its extras bundle is empty.
	 */
	@Override
	public void onBackPressed()	{
		Bundle bundle = new Bundle();		
		Intent mIntent = new Intent();
		mIntent.putExtras(bundle);
		if (changed) {
			setResult(RESULT_FIRST_USER, mIntent);
		} else {
			setResult(RESULT_FIRST_USER, null);
		}
		finish();
	}
	
	/**
	 * True selects the long side. saveCondition then writes the _long table, saveCostType uses the
	 * 0 key, and clearPlan deletes the long rows.
	 */
	boolean shortOrLong;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle extras = this.getIntent().getExtras();
		// With no extras at all the screen defaults to the long side, but extras that lack the
		// shortOrlong key give false, the short side.
		if (extras != null) {
			fromWatchList = extras.getBoolean("from_watchList", false);
			shortOrLong = extras.getBoolean("shortOrlong", false);
		} else {
			fromWatchList = false;
			shortOrLong =true;
		}
		
		
		if (!fromWatchList) {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		setContentView(LayoutIds.layout_action_plan_setting);
		activity = this;
		// The same database name is used again when refreshActions or refreshAction re-create the
		// helper lazily.
		notifyDb = new NotifyConditionDb(activity, "db_NotifyAndAlertCondition");
		portfolioTypeButton = (FakeSpinnerButton) findViewById(ResourceIds2.select_portfolio_type);
		addButton = (MainButton) findViewById(ResourceIds2.add_portfolio);		
		listView = (ListView) findViewById(ResourceIds2.lv_portfolioitem);
		addButton.setOnClickListener(new AddStockClickListener(this));
		portfolioTypeButton.setOnClickListener(new GroupSelectClickListener(this));
		watchItems = new ArrayList();
		// Fills watchItems for selectedPortfolio before the adapter is attached. onResume reloads
		// the list again.
		reloadWatchItems();
		this.adapter = new WatchListAdapter(this,activity);
		this.listView.setAdapter(adapter);
		actionItems = getResources().getStringArray(ResourceIds.action_select_item);
	}

	/**
	 * Builds a label array one longer than the portfolio list, with the all-items label at index 0
	 * and portfolio names from index 1. Null portfolios are skipped, so later names shift down and
	 * the last slots stay null. With two portfolios the array is [all, first, second], and
	 * selectedPortfolio 2 shows the second name.
	 */
	private void refreshPortfolioNames() {
		portfolioNames = new String[PortfolioManager.portfolios.size() + 1];
		portfolioNames[0] = this.getResources().getString(StringIds.all_item);
		synchronized (PortfolioManager.portfolios) {
			int j = 1;
			for (PortfolioManager item : (List<PortfolioManager>) PortfolioManager.portfolios) {
				if (item != null) {
					portfolioNames[j] = item.getPortfolioName();
					j++;
				}				
			}
		}
		this.portfolioTypeButton.setText(portfolioNames[selectedPortfolio]);
	}
	
	/**
	 * Replaces watchItems with the symbols of the selected portfolio. Index 0 uses
	 * PortfolioManager.buildAllPortfolio(true), and index 3, for example, reads portfolios.get(2).
	 */
	final void reloadWatchItems() {
		this.watchItems.clear();
		if (selectedPortfolio == 0)
			this.watchItems.addAll(PortfolioManager.buildAllPortfolio(true).symbols);			
		else
			this.watchItems.addAll(((PortfolioManager) PortfolioManager.portfolios.get(selectedPortfolio - 1)).symbols);			
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Listeners are attached here and detached in onPause, so quote and status callbacks reach
		// this screen only while it is in front.
		QuoteData.setStatusListener(this.dataListener, 1);
		Commodity.addListener(quoteListener);
		// Names and items are reloaded before the action types are recomputed from them, and the
		// view is redrawn last.
		refreshPortfolioNames();
		reloadWatchItems();
		refreshActions();
		refreshView();
	}
	
	// Action type: 1 = long plan, 2 = short plan, 3 = both, 0 = none
	private void refreshActions() {
		// For each symbol, counts its rows in the long and short condition tables and derives the
		// type. A symbol with long rows but no short rows gets 1, which is written to the _action
		// column of WatchListNotifyCondition and stored in actionByItem. Both cursors are closed
		// after each symbol.
		if (notifyDb == null) notifyDb = new NotifyConditionDb(activity, "db_NotifyAndAlertCondition");
		for(int i = 0; i < watchItems.size(); i++) {
			int actionType = 0;
			String code = (String) watchItems.get(i);
			Cursor longCursor = notifyDb.queryByCommodity("WatchListNotifyCondition_long", code);
			Cursor shortCursor =notifyDb.queryByCommodity("WatchListNotifyCondition_short", code);
			if (longCursor.getCount() > 0 && shortCursor.getCount() > 0) {
				actionType = 3;
				notifyDb.updateColumn("WatchListNotifyCondition", "_action", "3", code);
			} else if (longCursor.getCount() > 0) {
				actionType = 1;
				notifyDb.updateColumn("WatchListNotifyCondition", "_action", "1", code);
			} else if(shortCursor.getCount() > 0) {
				actionType = 2;
				notifyDb.updateColumn("WatchListNotifyCondition", "_action", "2", code);
			} else {
				actionType = 0;
				notifyDb.updateColumn("WatchListNotifyCondition", "_action", "0", code);				
			}
			actionByItem.put(code, actionType);
			longCursor.close();shortCursor.close();
		}
	}
	
	/**
	 * Uses the same derivation as refreshActions but for the given symbol only, without rescanning
	 * watchItems.
	 */
	void refreshAction(String symbol) {
		if (notifyDb == null) notifyDb = new NotifyConditionDb(activity, "db_NotifyAndAlertCondition");
		int actionType = 0;
			Cursor longCursor = notifyDb.queryByCommodity("WatchListNotifyCondition_long", symbol);
			Cursor shortCursor =notifyDb.queryByCommodity("WatchListNotifyCondition_short", symbol);
			if (longCursor.getCount() > 0 && shortCursor.getCount() > 0) {
				actionType = 3;
				notifyDb.updateColumn("WatchListNotifyCondition", "_action", "3", symbol);
			} else if (longCursor.getCount() > 0){
				actionType = 1;
				notifyDb.updateColumn("WatchListNotifyCondition", "_action", "1", symbol);
			} else if(shortCursor.getCount() > 0) {
				actionType = 2;
				notifyDb.updateColumn("WatchListNotifyCondition", "_action", "2", symbol);
			} else {
				actionType = 0;
				notifyDb.updateColumn("WatchListNotifyCondition", "_action", "0", symbol);
			}
			actionByItem.put(symbol, actionType);
			longCursor.close();shortCursor.close();
			
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Passing null detaches both listeners that onResume attached.
		QuoteData.setStatusListener((StatusListener) null, 1);
		Commodity.addListener(null);
	}

	/**
	 * The OK label sits on the negative button, wired to SettingsConfirmListener, and the cancel
	 * label on the positive one, wired to SettingsDismissListener. The dialog is kept in
	 * currentDialog.
	 */
	public void showRemoveDialog(final int position, final String _commodity, int value) {
		final CustomDialogBuilder builder = new CustomDialogBuilder(activity);
		builder.setTitleText(this.getResources().getString(StringIds.q98_menu3_1));
		builder.setMessageText(this.getResources().getString(StringResources.Alertremoveportfolioitem));

		builder.setNegativeButton(activity.getResources().getString(StringIds.ok_btn),
				new SettingsConfirmListener(this));
		builder.setPositiveButton(activity.getResources().getString(StringIds.alert_dialog_cancel),
				new SettingsDismissListener(this));

		currentDialog = builder.create();
		currentDialog.show();
	}
	
	/**
	 * Clears one direction's plan for _commodity. The cost type is reset to 1 and a toast names
	 * the symbol. The condition row's gain, stop and target values are blanked, profit and loss
	 * take the Q98_ActionPlanActivity defaults and both strategies become -1. Finally the
	 * direction's rows are deleted. The symbol must be in PortfolioManager.itemCache, because its
	 * entry is dereferenced for the toast.
	 */
	public void clearPlan(final String _commodity) {
		saveCostType(1, _commodity);
		StockEntry code = (StockEntry) PortfolioManager.itemCache.get(_commodity);
		// US and simplified US modes show the raw code, and the other modes show the display name.
		String _codeName = (Quadetec.isUsMarket() || Quadetec.isTrendTraderUsSimplified() || Quadetec.isPatternTraderUsSimplified()) 
				? code.getCode()
				: code.getDisplayName();
		ToastUtil.show(activity, this.getResources().getString(StringIds.remove) + " " +  _codeName + " "
				+ this.getResources().getString(StringIds.at) + " " + this.getResources().getString(StringIds.Q98K_ActionPlan));
		ContentValues contentValues = new ContentValues();
		contentValues.put("_gainValue", "");
		contentValues.put("_stopValue", "");
		contentValues.put("_target_in", "");
		contentValues.put("_target_out", "");
		contentValues.put("_at_profit", Q98_ActionPlanActivity.defaultProfit);
		contentValues.put("_at_loss", Q98_ActionPlanActivity.defaultLoss);
		contentValues.put("_strategy_in", "-1");
		contentValues.put("_strategy_out", "-1");
		Cursor cursor = notifyDb.queryByCommodity("WatchListNotifyCondition", _commodity);
		int actionType = 0;
		if (cursor.moveToFirst()) {
			actionType = cursor.getInt(cursor.getColumnIndex("_action"));
		}
		cursor.close();
		// When both plans exist, the other direction survives. With shortOrLong true the long plan
		// is cleared, so _action and the screener alert type become 2, and with false both become
		// 1. Any other stored type drops to 0.
		if (actionType == 3) {
			contentValues.put("_action", shortOrLong ? "2" : "1");
			ScreenerDb.setAlertType(_commodity, Quadetec.isTrend() ? ScreenerMode.TREN : ScreenerMode.PATTERN, (shortOrLong ? 2 : 1));
		} else {
			contentValues.put("_action", "0");
			ScreenerDb.setAlertType(_commodity, Quadetec.isTrend() ? ScreenerMode.TREN : ScreenerMode.PATTERN, 0);
		}
		if (notifyDb != null) {				
			notifyDb.updateCondition("WatchListNotifyCondition", contentValues, _commodity);
		}
		// The deleted rows match the direction cleared above, so a later refreshAction no longer
		// counts them.
		if (shortOrLong) notifyDb.deleteByCommodity("WatchListNotifyCondition_long", _commodity);
		else notifyDb.deleteByCommodity("WatchListNotifyCondition_short", _commodity);
	}
	
	/**
	 * For a symbol present in WiselyNotifySetting.itemMap, nulls the long or short pain fields of
	 * its WatchlistItem and sets its action position to -1. It then writes those values into that
	 * direction's condition table through saveCondition. The paint-analysis and fake-line rows
	 * keyed by the symbol plus long or short are deleted afterwards, so symbol X1 on the short
	 * side uses the key X1short.
	 */
	void resetPainSettings(String sCommodity) {
		PaintAnalysisStore paintAnalysisStore = new PaintAnalysisStore(Quadetec.getAppContext(), "trend_PaintAnlysisTable");
		DataTable fakeLineDataTable = new DataTable(Quadetec.getAppContext(), "db_IndicatorFakeLineDataTable");
		String longShort = "";
		activity.getSharedPreferences("q98_action_plan", MODE_PRIVATE);
		ContentValues contentValues = new ContentValues();
		if (WiselyNotifySetting.itemMap.get(sCommodity) != null) {
			if (shortOrLong) {
				((WatchlistItem)WiselyNotifySetting.itemMap.get(sCommodity)).setLongPainStop(null);
				((WatchlistItem)WiselyNotifySetting.itemMap.get(sCommodity)).setLongPainYesterdayStop(null);
				((WatchlistItem)WiselyNotifySetting.itemMap.get(sCommodity)).setLongPainGain(null);
				((WatchlistItem)WiselyNotifySetting.itemMap.get(sCommodity)).setLongPainYesterdayGain(null);
				((WatchlistItem)WiselyNotifySetting.itemMap.get(sCommodity)).setLongPainBullish(null);
				((WatchlistItem)WiselyNotifySetting.itemMap.get(sCommodity)).setLongPainBearish(null);
				((WatchlistItem)WiselyNotifySetting.itemMap.get(sCommodity)).setLongPainActionPosition(-1);
				// The values are read back from the item after the setters have run, so the saved
				// row holds the reset state.
				WatchlistItem watchItem = (WatchlistItem)WiselyNotifySetting.itemMap.get(sCommodity);
				contentValues.put("_pain_gain", watchItem.getLongPainGain());
				contentValues.put("_pain_stop",  watchItem.getLongPainStop());
				contentValues.put("_pain_yesterday_gain", watchItem.getLongPainYesterdayGain());
				contentValues.put("_pain_yesterday_stop", watchItem.getLongPainYesterdayStop());
				contentValues.put("_pain_bearish", watchItem.getLongPainBearish());
				contentValues.put("_pain_bullish", watchItem.getLongPainBullish());
				contentValues.put("_pain_action_position", watchItem.getLongPainActionPosition());
				longShort = "long";
			} else {
				((WatchlistItem)WiselyNotifySetting.itemMap.get(sCommodity)).setShortPainStop(null);
				((WatchlistItem)WiselyNotifySetting.itemMap.get(sCommodity)).setShortPainYesterdayStop(null);
				((WatchlistItem)WiselyNotifySetting.itemMap.get(sCommodity)).setShortPainGain(null);
				((WatchlistItem)WiselyNotifySetting.itemMap.get(sCommodity)).setShortPainYesterdayGain(null);
				((WatchlistItem)WiselyNotifySetting.itemMap.get(sCommodity)).setShortPainBullish(null);
				((WatchlistItem)WiselyNotifySetting.itemMap.get(sCommodity)).setShortPainBearish(null);
				((WatchlistItem)WiselyNotifySetting.itemMap.get(sCommodity)).setShortPainActionPosition(-1);
				WatchlistItem watchItem = (WatchlistItem)WiselyNotifySetting.itemMap.get(sCommodity);
				contentValues.put("_pain_gain", watchItem.getShortPainGain());
				contentValues.put("_pain_stop",  watchItem.getShortPainStop());
				contentValues.put("_pain_yesterday_gain", watchItem.getShortPainYesterdayGain());
				contentValues.put("_pain_yesterday_stop", watchItem.getShortPainYesterdayStop());
				contentValues.put("_pain_bearish", watchItem.getShortPainBearish());
				contentValues.put("_pain_bullish", watchItem.getShortPainBullish());
				contentValues.put("_pain_action_position", watchItem.getShortPainActionPosition());
				longShort = "short";
			}
			saveCondition(contentValues, sCommodity);
		}
		// Delete the trend lines stored for this commodity and direction
		paintAnalysisStore.deleteByCommodity("PaintAnlysisTable", (sCommodity + longShort));
		fakeLineDataTable.deleteRow("IndicatorFakeLineDataTable", (sCommodity + longShort));	    		
	}
	
	/**
	 * Updates the row for sCommodity in the _long table when shortOrLong is true, and in the
	 * _short table otherwise.
	 */
	private void saveCondition(ContentValues contentValues, final String sCommodity) {
		if (shortOrLong) {
			notifyDb.updateCondition("WatchListNotifyCondition_long", contentValues, sCommodity);
		} else {
			notifyDb.updateCondition("WatchListNotifyCondition_short", contentValues, sCommodity);
		}
	}
	
	/**
	 * The key joins CostType, 0 for long or 1 for short, and the code, so shortOrLong true with
	 * code X1 gives CostType0X1. The preferences object is fetched on first use and then reused.
	 */
	protected void saveCostType(int value, String code) {
		if (preferences == null) preferences = getSharedPreferences("q98_action_plan", MODE_PRIVATE);
		preferences.edit().putInt("CostType" + (shortOrLong ? "0" : "1") + code, value).commit();
	}


	public void refreshView() {
		// Posts the redraw to the UI thread, so callers on other threads may use this method.
		activity.runOnUiThread(new SettingsNotifyTask(this));
	}
	
	
	/**
	 * Returns true when PositionStore reports a cost above zero for the item. value true opens the
	 * store with mode 0, and false with mode 1.
	 */
	boolean hasPosition(String item, boolean value) {
		return new PositionStore(activity, "stockmanage_sum", (value ? 0 : 1)).getCost(item) > 0.0;
	}
	
	/**
	 * Shows the over-limit message with a single OK button, handled by SettingsCancelListener.
	 */
	final void showOverLimit() {
		CustomDialogBuilder builder = new CustomDialogBuilder(this);
		builder.setMessageText(getResources().getString(StringIds.Q98K_Over_Limit));
		builder.setPositiveButton(getResources().getString(StringIds.alert_dialog_ok),
				new SettingsCancelListener(this));
		Dialog dialog = builder.create();
		dialog.show();
	}
	
	/**
	 * Both listeners hold this activity and stay registered only between onResume and onPause.
	 */
	private StatusListener dataListener = new SettingsDataListener(this);
	private final CommodityCallback quoteListener = new SettingsChangeListener(this);
}
