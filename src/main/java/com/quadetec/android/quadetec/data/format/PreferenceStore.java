package com.quadetec.android.quadetec.data.format;

import android.content.Context;
import android.content.SharedPreferences;

import com.quadetec.android.q98.Q98StringIds;
import com.quadetec.android.quadetec.Quadetec;

import java.util.HashSet;
import java.util.Set;

/**
 * The app's settings in one SharedPreferences file: login and connection state, chart periods
 * (a global one, a secondary one, one per symbol, the trend screen's), broker-branch chart
 * settings, list positions, the market table pushed by the server, ad timestamps, and free
 * keyed strings and ints.
 */
public class PreferenceStore {

	private static final String FILE = "PreferenceStore";
	private static final String DAILY = "DAILY";

	private static PreferenceStore instance;

	private final Context context;
	private final SharedPreferences prefs;

	private PreferenceStore(Context context) {
		this.context = context;
		this.prefs = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
	}

	/** context may be null (work started without a screen): the app's context is used. */
	public static synchronized PreferenceStore getInstance(Context context) {
		if (context == null)
			context = Quadetec.getAppContext();
		Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		if (instance == null || instance.context != app)
			instance = new PreferenceStore(app);
		return instance;
	}

	/** Clears every setting (AppUtil.clearAllData). */
	public static synchronized void reset() {
		if (instance != null)
			instance.prefs.edit().clear().commit();
	}

	private String string(String key, String def) {
		return prefs.getString(key, def);
	}

	private void store(String key, String value) {
		prefs.edit().putString(key, value).commit();
	}

	private int integer(String key, int def) {
		return prefs.getInt(key, def);
	}

	private void store(String key, int value) {
		prefs.edit().putInt(key, value).commit();
	}

	private boolean flag(String key, boolean def) {
		return prefs.getBoolean(key, def);
	}

	private void store(String key, boolean value) {
		prefs.edit().putBoolean(key, value).commit();
	}

	private Set<String> set(String key) {
		return new HashSet<String>(prefs.getStringSet(key, new HashSet<String>()));
	}

	private void store(String key, Set<String> value) {
		prefs.edit().putStringSet(key, new HashSet<String>(value)).commit();
	}

	// ---- keyed values

	/** The string under key, "" when none. mode is the caller's opening mode; one file serves all. */
	public String getString(String key) {
		return string("s." + key, "");
	}

	public String getString(String key, int mode) {
		return getString(key);
	}

	public void putString(String key, String value) {
		store("s." + key, value);
	}

	public void putString(String key, String value, int mode) {
		putString(key, value);
	}

	/** The int under key, 0 when none. */
	public int getInt(String key) {
		return integer("i." + key, 0);
	}

	public void putInt(String key, int value) {
		store("i." + key, value);
	}

	// ---- login and connection

	public String getAccountType() {
		return string("account_type", context.getResources().getString(Q98StringIds.default_account_type));
	}

	public String getLoginAccount() {
		return string("login_account", "");
	}

	public String getCode3() {
		return string("code_3", "");
	}

	public String getDefaultAccount() {
		return string("last_account", "");
	}

	public void setLastAccount(String account) {
		store("last_account", account);
	}

	public boolean isLoginRequired() {
		return flag("login_required", true);
	}

	public void setLoginRequired(boolean required) {
		store("login_required", required);
	}

	public boolean isLoginDisabled() {
		return flag("login_disabled", false);
	}

	public void setLoginState(int state) {
		store("login_state", state);
	}

	public int getConnectionMode() {
		return integer("connection_mode", 0);
	}

	public void setConnectionMode(int mode) {
		store("connection_mode", mode);
	}

	public int getConnectionState() {
		return integer("connection_state", 0);
	}

	public void setConnectionState(int state) {
		store("connection_state", state);
	}

	/** 1 when the server said that the service expired. */
	public void setServiceStatus(int status) {
		store("service_status", status);
	}

	/** 1 shows ads, 0 messages (the token reply's adv_on). */
	public int getAdvOn() {
		return integer("adv_on", 1);
	}

	public void setAdvOn(int advOn) {
		store("adv_on", advOn);
	}

	public boolean isEnabled() {
		return flag("enabled", false);
	}

	public void setEnabled(boolean enabled) {
		store("enabled", enabled);
	}

	/** Set when the user confirms the server's message dialog. */
	public void setFlag(boolean flag) {
		store("message_confirmed", flag);
	}

	// ---- chart periods (Period names)

	public String getPeriod() {
		return string("period", DAILY);
	}

	public void setPeriod(String period) {
		store("period", period);
	}

	/** The period of one symbol; the global period until one is set. */
	public String getPeriod(String symbol) {
		return string("period." + symbol, getPeriod());
	}

	public void setPeriod(String symbol, String period) {
		store("period." + symbol, period);
	}

	public String getSecondaryPeriod() {
		return string("period_secondary", DAILY);
	}

	public void setSecondaryPeriod(String period) {
		store("period_secondary", period);
	}

	public String getTrendPeriod() {
		return string("period_trend", DAILY);
	}

	public void setTrendPeriod(String period) {
		store("period_trend", period);
	}

	// ---- broker-branch chart settings

	/** "index:name" entries of the branch indicators. */
	public Set<String> getBranchIndicators() {
		return set("branch_indicators");
	}

	public void saveBranchIndicators(Set<String> indicators) {
		store("branch_indicators", indicators);
	}

	/** The branch ids of setting index. */
	public Set<String> getBranchSet(int index) {
		return set("branch_set." + index);
	}

	public void saveBranchSet(Set<String> ids, int index) {
		store("branch_set." + index, ids);
	}

	/** The branch list of the stock, as the server sent it. */
	public Set<String> getBranchList() {
		return set("branch_list");
	}

	public void saveBranchList(Set<String> ids) {
		store("branch_list", ids);
	}

	public Set<String> getBranchColumns() {
		return set("branch_columns");
	}

	public void setBranchColumns(Set<String> columns) {
		store("branch_columns", columns);
	}

	public Set<String> getBranchMarkers() {
		return set("branch_markers");
	}

	public void setBranchMarkers(Set<String> markers) {
		store("branch_markers", markers);
	}

	public Set<String> getSavedEntries() {
		return set("saved_entries");
	}

	public void saveEntries(Set<String> entries) {
		store("saved_entries", entries);
	}

	public void setUseDateRange(boolean useDateRange) {
		store("branch_use_date_range", useDateRange);
	}

	/** The accumulation unit of the branch chart (0, 1 or 2). */
	public int getBranchRange() {
		return integer("branch_range", 0);
	}

	public void setAccDayUnit(int unit) {
		store("branch_range", unit);
	}

	public int getStartDate() {
		return integer("branch_start_date", 0);
	}

	public void setStartDate(int date) {
		store("branch_start_date", date);
	}

	public int getEndDate() {
		return integer("branch_end_date", 0);
	}

	public void setEndDate(int date) {
		store("branch_end_date", date);
	}

	public void setCacheToken(int token) {
		store("branch_cache_token", token);
	}

	// ---- list positions

	public int getSlotIndex() {
		return integer("slot_index", 0);
	}

	public void setSlotIndex(int index) {
		store("slot_index", index);
	}

	public int getSectorIndex() {
		return integer("sector_index", 0);
	}

	public void setSectorIndex(int index) {
		store("sector_index", index);
	}

	public int getCorIndex() {
		return integer("cor_index", 0);
	}

	public int getCommodityIndex() {
		return integer("commodity_index", 0);
	}

	public void setCommodityIndex(int index) {
		store("commodity_index", index);
	}

	public void setSectorLv1Index(int index) {
		store("sector_lv1_index", index);
	}

	public void setSectorLv2Index(int index) {
		store("sector_lv2_index", index);
	}

	public void setGroupIndex(int index) {
		store("group_index", index);
	}

	public void setPortfolioIndex(int index) {
		store("portfolio_index", index);
	}

	public void setPageIndex(int index) {
		store("page_index", index);
	}

	public void setListMode(int mode) {
		store("list_mode", mode);
	}

	/** The chart view index saved for a commodity; the current one until one is saved. */
	public String getViewIndex(String symbol) {
		return string("view_index." + symbol, string("view_index", "0"));
	}

	/** The current chart view index. */
	public void setViewIndex(String index) {
		store("view_index", index);
	}

	public void setLastSymbol(String symbol) {
		store("last_symbol", symbol);
	}

	// ---- markets, as the server pushes them (MarketUpdateHandler)

	public String getMarketIds() {
		return string("market_ids", null);
	}

	public void setMarketIds(String ids) {
		store("market_ids", ids);
	}

	public String getMarketTimes() {
		return string("market_times", null);
	}

	public void setMarketTimes(String times) {
		store("market_times", times);
	}

	public String getSymbols() {
		return string("market_symbols", null);
	}

	public void setSymbols(String symbols) {
		store("market_symbols", symbols);
	}

	public String getSymbolMarketIds() {
		return string("symbol_market_ids", null);
	}

	public void setSymbolMarketIds(String ids) {
		store("symbol_market_ids", ids);
	}

	public void setRemovedMarketIds(String ids) {
		store("removed_market_ids", ids);
	}

	/** The symbols the server removed, each as "\b" + code + ":" + exchange + "\t". */
	public String getSkippedUpdates() {
		return string("removed_symbols", "");
	}

	public void setRemovedSymbols(String symbols) {
		store("removed_symbols", symbols);
	}

	/** "date:time" of the last market update. */
	public String getTimeSetting() {
		return string("update_date_time", null);
	}

	public void setUpdateDateTime(String dateTime) {
		store("update_date_time", dateTime);
	}

	// ---- update times and ads

	public long getUpdateTime(String key) {
		return prefs.getLong("update_time." + key, 0);
	}

	public void setUpdateTime(String key, long time) {
		prefs.edit().putLong("update_time." + key, time).commit();
	}

	public String getAdTimestamp() {
		return string("ad_timestamp", "");
	}

	public void setAdTimestamp(String timestamp) {
		store("ad_timestamp", timestamp);
	}

	public String getPopAdTimestamp() {
		return string("pop_ad_timestamp", "");
	}

	public void setPopAdTimestamp(String timestamp) {
		store("pop_ad_timestamp", timestamp);
	}

	public void setPopAdUri(String uri) {
		store("pop_ad_uri", uri);
	}

	public void setAdUrl(String url) {
		store("ad_url", url);
	}
}
