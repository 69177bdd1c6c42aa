/*
 * Restores a saved portfolio from an encrypted file on external storage as an AsyncTask.
 * onPreExecute posts a loading dialog and starts a one-second Timer. doInBackground reads the
 * market-specific file, decrypts it with the passphrase and parses its JSON arrays into static
 * lists, which saveToDatabase then writes into the watch-list and position tables. The outcome
 * reaches the UI thread as a status code in the result map, and onPostExecute turns it into a
 * toast after stopping the timer and dismissing the dialog. TimeoutHandler can instead call
 * onTimeout, which stops the timer and shows the load error through DialogDismisser.
 */
package com.quadetec.android.quadetec.data.portfolio;

import com.quadetec.android.quadetec.ui.watchlist.ConditionEntry;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.database.SQLException;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.client.Client;
import com.quadetec.android.quadetec.data.format.CipherEncoder;
import com.quadetec.android.quadetec.ui.util.ToastUtil;
import com.quadetec.android.quadetec.ui.watchlist.NotifyConditionDb;
import com.quadetec.android.quadetec.ui.watchlist.WatchlistState;
import com.quadetec.android.resources.StringIds;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Raw AsyncTask: onPreExecute and onPostExecute run on the UI thread and doInBackground on a
 * worker thread, and an instance can be executed only once, so each load needs a new
 * PortfolioLoader.
 */
public class PortfolioLoader extends AsyncTask {
  /**
   * Static, so the value is shared by every loader; onPostExecute and onTimeout put it back to 30
   * so the next load starts from the full count.
   */
  static int retryCountdown = 30;
  static Context appContext;
  private static NotifyConditionDb watchListDb;
  /**
   * The six lists are static so the static saveToDatabase can read what fetchPortfolio parsed;
   * fetchPortfolio replaces all of them with empty lists at the start of each load.
   */
  private static List longConditions;
  private static List shortConditions;
  private static List longSumItems;
  private static List shortSumItems;
  private static List longDetailItems;
  private static List shortDetailItems;
  /**
   * Set in startTimer to a TimeoutHandler created on the UI thread, so its handleMessage, and the
   * onTimeout call it makes, run on that thread too.
   */
  Handler handler = null;
  /**
   * Both are cancelled and set to null together in onPostExecute and onTimeout; a cancelled Timer
   * or TimerTask cannot be scheduled again, so the nulls let startTimer build fresh ones.
   */
  private Timer timer = null;
  private TimerTask timerTask = null;
  private String passphrase;
  /**
   * onPostExecute reads this field rather than its argument, which doInBackground always sets to
   * null.
   */
  Map result;
  /**
   * Null checks at each use allow for the dialog never having been created or already being
   * dismissed.
   */
  ProgressDialog progressDialog;

  /**
   * The passphrase is kept only to build the CipherEncoder that decrypts the portfolio file.
   */
  public PortfolioLoader(Context context, String passphrase) {
    appContext = context;
    this.passphrase = passphrase;
  }

  @Override
  protected void onPreExecute() {
    super.onPreExecute();
    // Posting the dialog rather than showing it directly means it appears after onPreExecute
    // returns; the timer's first run comes one second after startTimer.
    showProgressDialog();
    startTimer();
  }

  @Override
  protected void onPostExecute(Object o) {
    // A map without a status key comes from fetchPortfolio's catch block; returning here skips
    // stopping the timer, dismissing the dialog and any toast.
    if(!result.containsKey("status"))
      return;

    Log.e("peter", "mMap.get(status).toString()" + result.get("status").toString());
    // Stopping the timer first keeps its task from running again after the load has finished.
    if (timer != null) {
      timer.cancel();
      timer = null;
    }
    if (timerTask != null) {
      timerTask.cancel();
      timerTask = null;
    }
    retryCountdown = 30;
    if (progressDialog != null && progressDialog.isShowing()) {
      progressDialog.dismiss();
    }
    // Statuses are matched by substring in this order: the Integer 200 prints as "200" and takes
    // the success branch, and 999 takes the decryption branch.
    if (result.get("status").toString().contains("200")) {
      Log.e("peter", "success");
      ToastUtil.show(Quadetec.getAppContext(), Quadetec.getAppContext().getResources().getString(StringIds.portfolio_update));
      // Runs only for status 200, which fetchPortfolio sets only after saveToDatabase has
      // returned.
      WatchlistState.reloadSettings();
    } else if (result.get("status").toString().contains("400")) {
      Log.e("peter", "400");
      ToastUtil.show(Quadetec.getAppContext(), Quadetec.getAppContext().getResources().getString(StringIds.portfolio_erro));
    } else if (result.get("status").toString().contains("999")) {
      ToastUtil.show(Quadetec.getAppContext(), Quadetec.getAppContext().getResources().getString(StringIds.portfolio_decrypt_wrong));
      Log.e("peter", "erroPASS");
    } else {
      ToastUtil.show(Quadetec.getAppContext(), Quadetec.getAppContext().getResources().getString(StringIds.portfolio_erro));
      Log.e("peter", "???");
    }
    super.onPostExecute(o);
  }

  @Override
  protected void onCancelled() {
    super.onCancelled();
  }

  @Override
  protected Object doInBackground(Object... args) {
    // fetchPortfolio catches every Exception itself, so none escapes here and result is always set
    // to a map, possibly one without a status.
    result = fetchPortfolio();
    return null;
  }

  /**
   * Builds the status map: 999 when the file cannot be read or decrypted, 200 after every section
   * is parsed and saved, and no status at all when parsing or saving throws. Parsing finishes
   * before saveToDatabase is called, so a malformed file leaves the stored tables untouched.
   */
  private Map fetchPortfolio() {
    // Fresh lists on every call, so items from an earlier load are not saved a second time.
    longConditions = new ArrayList();
    shortConditions = new ArrayList();
    longSumItems = new ArrayList();
    shortSumItems = new ArrayList();
    longDetailItems = new ArrayList();
    shortDetailItems = new ArrayList();
    HashMap resultMap = new HashMap();
    String dencrypt;
    // In trend mode both condition loops set these from each element before copying them into the
    // item; optString yields an empty string for a missing key.
    String pain_gain_l = "0";
    String pain_stop_l = "0";
    String pain_yesterday_gain_l = "0";
    String pain_yesterday_stop_l = "0";
    String pain_bullish_l = "0";
    String pain_bearish_l = "0";
    String fileNamePrefix;
    // The market picks the suffix: in the Taiwan market the name is
    // PortfolioExportTask.fileNamePrefix followed by "-TW.dat", China gets "-CN.dat" and any other
    // market "-US.dat".
    if (Quadetec.isTaiwanMarket()) {
      fileNamePrefix = PortfolioExportTask.fileNamePrefix + "-TW.dat";
    } else if (Quadetec.isChinaMarket()) {
      fileNamePrefix = PortfolioExportTask.fileNamePrefix + "-CN.dat";
    } else {
      fileNamePrefix = PortfolioExportTask.fileNamePrefix + "-US.dat";
    }
    String result;
    try {
      // readFile gives null after an exception, such as a missing file, and an empty string when
      // external storage is not mounted; only null is checked here.
      result = readFile(fileNamePrefix);
      Log.e("peter", "result" + result);
      if (result == null) {
        Log.e("peter", "resultnull");
        resultMap.put("status", 999);
        resultMap.put("message", "");
      } else {
        // A null from decrypt is reported with the same 999 status as an unreadable file.
        CipherEncoder cipherEncoder = new CipherEncoder(passphrase, 128, null);
        dencrypt = cipherEncoder.decrypt(result);
        if (dencrypt == null) {
          resultMap.put("status", 999);
          resultMap.put("message", "");
        } else if (dencrypt != null) {
          // Text that is not a JSON object makes this constructor throw JSONException, which lands
          // in the outer catch and leaves the map without a status.
          JSONObject object = new JSONObject(dencrypt);
          // optJSONArray returns null for a missing key or a non-array value, so any section
          // absent from the file is skipped and its list stays empty.
          JSONArray jarActionPlan_l = object.optJSONArray(PortfolioExportTask.actionPlanLongKey);
          JSONArray jarActionPlan_s = object.optJSONArray(PortfolioExportTask.actionPlanShortKey);
          JSONArray jarForSumData_l = object.optJSONArray(PortfolioExportTask.sumLongKey);
          JSONArray jarForDetailsData_l = object.optJSONArray(PortfolioExportTask.detailsLongKey);
          JSONArray jarForSumData_s = object.optJSONArray(PortfolioExportTask.sumShortKey);
          JSONArray jarForDetailsData_s = object.optJSONArray(PortfolioBackupTask.KEY_DETAILS_DATA_SHORT);
          JSONArray jarForStockManage = object.optJSONArray(PortfolioExportTask.stockManageKey);
          JSONArray jarForTranction = object.optJSONArray(PortfolioExportTask.stockTransactionKey);
          if (jarActionPlan_l != null) {
            Log.e("peter", "jar!=null" + jarActionPlan_l.length());
            // Each element must be a JSON object; getJSONObject throws otherwise, and the whole
            // load stops before anything is saved.
            for (int i = 0; i < jarActionPlan_l.length(); i++) {
              // For a missing key optDouble yields NaN, which the float cast keeps, while optInt
              // yields 0 and optString an empty string.
              float loss = (float) jarActionPlan_l.getJSONObject(i).optDouble(PortfolioBackupTask.KEY_LOSS);
              float profit = (float) jarActionPlan_l.getJSONObject(i).optDouble(PortfolioBackupTask.KEY_PROFIT);
              String commodity_id = jarActionPlan_l.getJSONObject(i).optString(PortfolioBackupTask.KEY_COMMO_ID);
              int strategy_in = jarActionPlan_l.getJSONObject(i).optInt(PortfolioBackupTask.KEY_STRATEGY_IN);
              int strategy_out = jarActionPlan_l.getJSONObject(i).optInt(PortfolioBackupTask.KEY_STRATEGY_OUT);
              float target_in = (float) jarActionPlan_l.getJSONObject(i).optDouble(PortfolioBackupTask.KEY_TARGET_IN);
              float target_out = (float) jarActionPlan_l.getJSONObject(i).optDouble(PortfolioBackupTask.KEY_TARGET_OUT);
              float at_profit = (float) jarActionPlan_l.getJSONObject(i).optDouble(PortfolioBackupTask.KEY_AT_PROFIT);
              float at_loss = (float) jarActionPlan_l.getJSONObject(i).optDouble(PortfolioBackupTask.KEY_AT_LOSS);
              int action = jarActionPlan_l.getJSONObject(i).optInt(PortfolioBackupTask.KEY_ACTION_TYPE);
              float manual = (float) jarActionPlan_l.getJSONObject(i).optDouble(PortfolioBackupTask.KEY_MANUAL);
              if (Quadetec.isTrend()) {
                pain_gain_l = jarActionPlan_l.getJSONObject(i).optString(PortfolioExportTask.painGainKey);
                pain_stop_l = jarActionPlan_l.getJSONObject(i).optString(PortfolioExportTask.painStopKey);
                pain_yesterday_gain_l = jarActionPlan_l.getJSONObject(i).optString(PortfolioExportTask.yesterdayGainKey);
                pain_yesterday_stop_l = jarActionPlan_l.getJSONObject(i).optString(PortfolioExportTask.yesterdayStopKey);
                pain_bullish_l = jarActionPlan_l.getJSONObject(i).optString(PortfolioExportTask.bullishKey);
                pain_bearish_l = jarActionPlan_l.getJSONObject(i).optString(PortfolioExportTask.bearishKey);
              }

              // The fields set here are the ones saveToDatabase writes as columns; outside trend
              // mode the pain fields keep the entry's defaults.
              ConditionEntry item = new ConditionEntry(null);
              item.stopValue = loss;
              item.gainValue = profit;
              item.commodityId = commodity_id;
              item.strategyIn = strategy_in;
              item.strategyOut = strategy_out;
              item.targetIn = target_in;
              item.targetOut = target_out;
              item.atProfit = at_profit;
              item.atLoss = at_loss;
              item.action = action;
              item.manual = manual;
              if (Quadetec.isTrend()) {
                item.painGain = pain_gain_l;
                item.painStop = pain_stop_l;
                item.painYesterdayGain = pain_yesterday_gain_l;
                item.painYesterdayStop = pain_yesterday_stop_l;
                item.painBullish = pain_bullish_l;
                item.painBearish = pain_bearish_l;
              }

              // Items are appended in file order, and saveToDatabase inserts them in that same
              // order.
              longConditions.add(item);

            }
          }
          // The short loop mirrors the long one, reusing the same pain locals, and fills
          // shortConditions.
          if (jarActionPlan_s != null) {
            Log.e("peter", "jar!=null" + jarActionPlan_s.length());
            for (int j = 0; j < jarActionPlan_s.length(); j++) {
              float loss = (float) jarActionPlan_s.getJSONObject(j).optDouble(PortfolioBackupTask.KEY_LOSS);
              float profit = (float) jarActionPlan_s.getJSONObject(j).optDouble(PortfolioBackupTask.KEY_PROFIT);
              String commodity_id = jarActionPlan_s.getJSONObject(j).optString(PortfolioBackupTask.KEY_COMMO_ID);
              int strategy_in = jarActionPlan_s.getJSONObject(j).optInt(PortfolioBackupTask.KEY_STRATEGY_IN);
              int strategy_out = jarActionPlan_s.getJSONObject(j).optInt(PortfolioBackupTask.KEY_STRATEGY_OUT);
              float target_in = (float) jarActionPlan_s.getJSONObject(j).optDouble(PortfolioBackupTask.KEY_TARGET_IN);
              float target_out = (float) jarActionPlan_s.getJSONObject(j).optDouble(PortfolioBackupTask.KEY_TARGET_OUT);
              float at_profit = (float) jarActionPlan_s.getJSONObject(j).optDouble(PortfolioBackupTask.KEY_AT_PROFIT);
              float at_loss = (float) jarActionPlan_s.getJSONObject(j).optDouble(PortfolioBackupTask.KEY_AT_LOSS);
              int action = jarActionPlan_s.getJSONObject(j).optInt(PortfolioBackupTask.KEY_ACTION_TYPE);
              float manual = (float) jarActionPlan_s.getJSONObject(j).optDouble(PortfolioBackupTask.KEY_MANUAL);
              if (Quadetec.isTrend()) {
                pain_gain_l = jarActionPlan_s.getJSONObject(j).optString(PortfolioExportTask.painGainKey);
                pain_stop_l = jarActionPlan_s.getJSONObject(j).optString(PortfolioExportTask.painStopKey);
                pain_yesterday_gain_l = jarActionPlan_s.getJSONObject(j).optString(PortfolioExportTask.yesterdayGainKey);
                pain_yesterday_stop_l = jarActionPlan_s.getJSONObject(j).optString(PortfolioExportTask.yesterdayStopKey);
                pain_bullish_l = jarActionPlan_s.getJSONObject(j).optString(PortfolioExportTask.bullishKey);
                pain_bearish_l = jarActionPlan_s.getJSONObject(j).optString(PortfolioExportTask.bearishKey);
              }

              ConditionEntry item = new ConditionEntry(null);
              item.stopValue = loss;
              item.gainValue = profit;
              item.commodityId = commodity_id;
              item.strategyIn = strategy_in;
              item.strategyOut = strategy_out;
              item.targetIn = target_in;
              item.targetOut = target_out;
              item.atProfit = at_profit;
              item.atLoss = at_loss;
              item.action = action;
              item.manual = manual;
              if (Quadetec.isTrend()) {
                item.painGain = pain_gain_l;
                item.painStop = pain_stop_l;
                item.painYesterdayGain = pain_yesterday_gain_l;
                item.painYesterdayStop = pain_yesterday_stop_l;
                item.painBullish = pain_bullish_l;
                item.painBearish = pain_bearish_l;
              }
              shortConditions.add(item);
            }
          }
          // Each sum element becomes a Position, which saveToDatabase later reads back through the
          // PositionRecord getters.
          if (jarForSumData_l != null) {
            Log.e("peter", "jar!=null" + jarForSumData_l.length());
            for (int k = 0; k < jarForSumData_l.length(); k++) {
              String symbol = jarForSumData_l.getJSONObject(k).optString(PortfolioBackupTask.KEY_SYMBOL);
              double r_cost = jarForSumData_l.getJSONObject(k).optDouble(PortfolioBackupTask.KEY_REALIZED_COST);
              double r_price = jarForSumData_l.getJSONObject(k).optDouble(PortfolioBackupTask.KEY_REALIZED_PRICE);
              int volume_r = jarForSumData_l.getJSONObject(k).optInt(PortfolioBackupTask.KEY_REALIZED_VOLUME);
              double u_cost = jarForSumData_l.getJSONObject(k).optDouble(PortfolioBackupTask.KEY_UNREALIZED_COST);
              int volume_u = jarForSumData_l.getJSONObject(k).optInt(PortfolioBackupTask.KEY_UNREALIZED_VOLUME);

              Position position = new Position();
              position.setSymbol(symbol);
              position.setRealizedCost(r_cost);
              position.setRealizedSellPrice(r_price);
              position.setRealizedVolume(volume_r);
              position.setUnrealizedCost(u_cost);
              position.setUnrealizedVolume(volume_u);
              longSumItems.add(position);
            }
          }
          // Long trade details become TradeRecordImpl objects, read back in saveToDatabase through
          // the TradeRecord getters.
          if (jarForDetailsData_l != null) {
            Log.e("peter", "jar!=null" + jarForDetailsData_l.length());
            for (int l = 0; l < jarForDetailsData_l.length(); l++) {
              // A missing date or volume key gives 0 through optInt, and a missing timestamp gives
              // 0 through optLong.
              int date = jarForDetailsData_l.getJSONObject(l).optInt(PortfolioBackupTask.KEY_DATE);
              String patter = jarForDetailsData_l.getJSONObject(l).optString(PortfolioBackupTask.KEY_PATTERN);
              String type_s = jarForDetailsData_l.getJSONObject(l).optString(PortfolioBackupTask.KEY_TYPE_STR);
              String symobl = jarForDetailsData_l.getJSONObject(l).optString(PortfolioBackupTask.KEY_SYMBOL);
              String trans_text_details = jarForDetailsData_l.getJSONObject(l).optString(PortfolioBackupTask.KEY_TEXT_DETAILS);
              double trans_price = jarForDetailsData_l.getJSONObject(l).optDouble(PortfolioBackupTask.KEY_PRICE);
              long times = jarForDetailsData_l.getJSONObject(l).optLong(PortfolioBackupTask.KEY_TIMESTAMP);
              int volumes = jarForDetailsData_l.getJSONObject(l).optInt(PortfolioBackupTask.KEY_VOLUME);
              TradeRecordImpl tradeRecord = new TradeRecordImpl();
              tradeRecord.setDate(date);
              tradeRecord.setPattern(patter);
              // valueOf needs the exact constant name of a TradeType; any other string, including
              // the result for a missing key, throws IllegalArgumentException and aborts the load
              // through the outer catch.
              TradeType deal = TradeType.valueOf(type_s);
              tradeRecord.setType(deal);
              tradeRecord.setSymbol(symobl);
              tradeRecord.setTextDetails(trans_text_details);
              tradeRecord.setPrice(trans_price);
              tradeRecord.setTimestamp(times);
              tradeRecord.setVolume(volumes);
              longDetailItems.add(tradeRecord);
            }
          }

          // The short-side details, stock management and transaction arrays are only read when short-side sums exist
          if (jarForSumData_s != null) {
            Log.e("peter", "jar!=null" + jarForSumData_s.length());
            for (int n = 0; n < jarForSumData_s.length(); n++) {
              String symbol = jarForSumData_s.getJSONObject(n).optString(PortfolioBackupTask.KEY_SYMBOL);
              double r_cost = jarForSumData_s.getJSONObject(n).optDouble(PortfolioBackupTask.KEY_REALIZED_COST);
              double r_price = jarForSumData_s.getJSONObject(n).optDouble(PortfolioBackupTask.KEY_REALIZED_PRICE);
              int volume_r = jarForSumData_s.getJSONObject(n).optInt(PortfolioBackupTask.KEY_REALIZED_VOLUME);
              double u_cost = jarForSumData_s.getJSONObject(n).optDouble(PortfolioBackupTask.KEY_UNREALIZED_COST);
              int volume_u = jarForSumData_s.getJSONObject(n).optInt(PortfolioBackupTask.KEY_UNREALIZED_VOLUME);

              Position position = new Position();
              position.setSymbol(symbol);
              position.setRealizedCost(r_cost);
              position.setRealizedSellPrice(r_price);
              position.setRealizedVolume(volume_r);
              position.setUnrealizedCost(u_cost);
              position.setUnrealizedVolume(volume_u);
              shortSumItems.add(position);
            }

            // Short-side trades are parsed the same way as the long side, so a single unknown type
            // name here also aborts the whole load.
            if (jarForDetailsData_s != null) {
              Log.e("peter", "jar!=null" + jarForDetailsData_s.length());
              for (int p = 0; p < jarForDetailsData_s.length(); p++) {
                int date = jarForDetailsData_s.getJSONObject(p).optInt(PortfolioBackupTask.KEY_DATE);
                String patter = jarForDetailsData_s.getJSONObject(p).optString(PortfolioBackupTask.KEY_PATTERN);
                String type_s = jarForDetailsData_s.getJSONObject(p).optString(PortfolioBackupTask.KEY_TYPE_STR);
                String symobl = jarForDetailsData_s.getJSONObject(p).optString(PortfolioBackupTask.KEY_SYMBOL);
                String trans_text_details = jarForDetailsData_s.getJSONObject(p).optString(PortfolioBackupTask.KEY_TEXT_DETAILS);
                double trans_price = jarForDetailsData_s.getJSONObject(p).optDouble(PortfolioBackupTask.KEY_PRICE);
                long times = jarForDetailsData_s.getJSONObject(p).optLong(PortfolioBackupTask.KEY_TIMESTAMP);
                int volumes = jarForDetailsData_s.getJSONObject(p).optInt(PortfolioBackupTask.KEY_VOLUME);
                TradeRecordImpl tradeRecord = new TradeRecordImpl();
                tradeRecord.setDate(date);
                tradeRecord.setPattern(patter);
                TradeType deal = TradeType.valueOf(type_s);
                tradeRecord.setType(deal);
                tradeRecord.setSymbol(symobl);
                tradeRecord.setTextDetails(trans_text_details);
                tradeRecord.setPrice(trans_price);
                tradeRecord.setTimestamp(times);
                tradeRecord.setVolume(volumes);
                shortDetailItems.add(tradeRecord);
              }
            }

            if (jarForStockManage != null) {
              Log.e("peter", "jarForStockManage!=null" + jarForStockManage.length());
              for (int p = 0; p < jarForStockManage.length(); p++) {
                String sort = jarForStockManage.getJSONObject(p).optString(PortfolioExportTask.sortKey);
                String secName = jarForStockManage.getJSONObject(p).optString(PortfolioExportTask.secNameKey);
                String account = jarForStockManage.getJSONObject(p).optString(PortfolioExportTask.accountKey);
                String tel = jarForStockManage.getJSONObject(p).optString(PortfolioExportTask.telKey);
                String voice = jarForStockManage.getJSONObject(p).optString(PortfolioExportTask.voiceKey);
                double tax = jarForStockManage.getJSONObject(p).optDouble(PortfolioExportTask.taxKey);
                double commission = jarForStockManage.getJSONObject(p).optDouble(PortfolioExportTask.commissionKey);
                double min_maintenance = jarForStockManage.getJSONObject(p).optDouble(PortfolioExportTask.minMaintenanceKey);
                double mmtr = jarForStockManage.getJSONObject(p).optDouble(PortfolioExportTask.mmtrKey);
                double emtr = jarForStockManage.getJSONObject(p).optDouble(PortfolioExportTask.emtrKey);
                double mti = jarForStockManage.getJSONObject(p).optDouble(PortfolioExportTask.mtiKey);
                double mssr = jarForStockManage.getJSONObject(p).optDouble(PortfolioExportTask.mssrKey);
                double essr = jarForStockManage.getJSONObject(p).optDouble(PortfolioExportTask.essrKey);
                double ssi = jarForStockManage.getJSONObject(p).optDouble(PortfolioExportTask.ssiKey);
                double ssc = jarForStockManage.getJSONObject(p).optDouble(PortfolioExportTask.sscKey);
                double total_deposit = jarForStockManage.getJSONObject(p).optDouble(PortfolioExportTask.totalDepositKey);
              }
            }

            if (jarForTranction != null) {
              Log.e("peter", "jarForTranction!=null" + jarForTranction.length());
              for (int p = 0; p < jarForTranction.length(); p++) {
                Log.e("peter", "run");
                String transactionTimestamp = jarForTranction.getJSONObject(p).optString(PortfolioExportTask.transactionTimestampKey);
                String transactionSort = jarForTranction.getJSONObject(p).optString(PortfolioExportTask.transactionSortKey);
                String transactionType = jarForTranction.getJSONObject(p).optString(PortfolioExportTask.transactionTypeKey);
                String transactionSymbol = jarForTranction.getJSONObject(p).optString(PortfolioExportTask.transactionSymbolKey);
                double transactionPrice = jarForTranction.getJSONObject(p).optDouble(PortfolioExportTask.transactionPriceKey);
                int volumeBuy = jarForTranction.getJSONObject(p).optInt(PortfolioExportTask.volumeBuyKey);
                int transactionDate = jarForTranction.getJSONObject(p).optInt(PortfolioExportTask.transactionDateKey);
                int volumeSell = jarForTranction.getJSONObject(p).optInt(PortfolioExportTask.volumeSellKey);
                double stockDividend = jarForTranction.getJSONObject(p).optDouble(PortfolioExportTask.stockDividendKey);
                double cashDividend = jarForTranction.getJSONObject(p).optDouble(PortfolioExportTask.cashDividendKey);
                double dividendRate = jarForTranction.getJSONObject(p).optDouble(PortfolioExportTask.dividendRateKey);
                double premium = jarForTranction.getJSONObject(p).optDouble(PortfolioExportTask.premiumKey);
                int oddLotBuy = jarForTranction.getJSONObject(p).optInt(PortfolioExportTask.oddLotBuyKey);
                int oddLotSell = jarForTranction.getJSONObject(p).optInt(PortfolioExportTask.oddLotSellKey);
                int terminationDate = jarForTranction.getJSONObject(p).optInt(PortfolioExportTask.terminationDateKey);
                int payOff = jarForTranction.getJSONObject(p).optInt(PortfolioExportTask.payOffDateKey);
                double supplementaryPayment = jarForTranction.getJSONObject(p).optDouble(PortfolioExportTask.supplementaryPaymentKey);
                int valueDate = jarForTranction.getJSONObject(p).optInt(PortfolioExportTask.valueDateKey);
                int repayVolume = jarForTranction.getJSONObject(p).optInt(PortfolioExportTask.repayVolumeKey);
                double depositAmount = jarForTranction.getJSONObject(p).optDouble(PortfolioExportTask.depositAmountKey);
                double withdrawal = jarForTranction.getJSONObject(p).optDouble(PortfolioExportTask.withdrawalAmountKey);
                double financeVolume = jarForTranction.getJSONObject(p).optDouble(PortfolioExportTask.financeVolumeKey);
                double exCost = jarForTranction.getJSONObject(p).optDouble(PortfolioExportTask.exCostKey);
                String showOnDetail = jarForTranction.getJSONObject(p).optString(PortfolioExportTask.showOnDetailKey);
                int tableNumberKey = jarForTranction.getJSONObject(p).optInt(PortfolioExportTask.tableNumberKey);
              }
            }
          }
          // Called only once every section has parsed without throwing, so the deletes in
          // saveToDatabase never run for a file that fails to parse.
          saveToDatabase();
          Log.e("peter", "status200");
          // Stored as an Integer; onPostExecute matches it through its string form "200".
          resultMap.put("status", 200);
          resultMap.put("message", "");
        } else {
          resultMap.put("status", "-1");
          resultMap.put("message", "");
        }
      }
    } catch (Exception e) {
      Log.e("peter", "emessage" + e.getMessage());
      e.printStackTrace();
    }
    return resultMap;
  }

  /**
   * Returns the file's lines joined with no separator, so lines "ab" and "cd" give "abcd"; it
   * shows a toast itself on both failure paths.
   */
  private String readFile(String fileName) {
    String content = "";
    try {
      // folderPath is a static field shared with PortfolioExportTask. The contains check keeps the
      // app name from being appended again on every load.
      if (!(Quadetec.isAppProduct()) && !(PortfolioExportTask.folderPath.contains(Quadetec.getAppName(Quadetec.getAppContext())))) {
        PortfolioExportTask.folderPath += "/" + Quadetec.getAppName(Quadetec.getAppContext());
      }
      Log.e("peter", "" + PortfolioExportTask.folderPath);
      // An unmounted card is not treated as an exception: a toast is shown and the empty content
      // is returned.
      String state = Environment.getExternalStorageState();
      if (state.equals(Environment.MEDIA_MOUNTED)) {
        // The path is the external storage root, then folderPath (with the app name appended when
        // isAppProduct is false), then the market file name.
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + PortfolioExportTask.folderPath, fileName);
        FileInputStream fileInputStream = new FileInputStream(file);
        InputStreamReader inputStreamReader = new InputStreamReader(fileInputStream);
        BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
        String s;
        while ((s = bufferedReader.readLine()) != null) {
          content += s;
        }
        bufferedReader.close();
      } else {
        ToastUtil.show(Quadetec.getAppContext(), Quadetec.getAppContext().getResources().getString(StringIds.portfolio_media_mounted));
      }
    } catch (Exception e) {
      // Any exception, such as FileNotFoundException for a missing file, shows the load-error
      // toast and returns null, which fetchPortfolio turns into status 999.
      ToastUtil.show(Quadetec.getAppContext(), Quadetec.getAppContext().getResources().getString(StringIds.portfolio_load_erro));
      Log.d("peter", "saveFile: ERROR!" + e.getMessage());
      e.printStackTrace();
      return null;
    }
    return content;
  }

  /**
   * This replaces the stored data rather than merging into it. All six tables are emptied before
   * the parsed lists are written, so a section missing from the file leaves its table empty. Only
   * SQLException is caught here; it is logged and rethrown, so the caller does not report 200 if
   * writing stopped part way after the deletes.
   */
  private static void saveToDatabase() {
    try {
      // Each long and short store pair shares a table name and differs only in the last argument,
      // 0 for the long tables and 1 for the short ones.
      watchListDb = new NotifyConditionDb(Quadetec.getAppContext(), "db_NotifyAndAlertCondition");
      PositionStore sumStore = new PositionStore(Quadetec.getAppContext(), "stockmanage_sum", 0);
      TradeDetailStore transactionStore = new TradeDetailStore(Quadetec.getAppContext(), "stockmanage_details", 0);
      PositionStore sumStore_s = new PositionStore(Quadetec.getAppContext(), "stockmanage_sum", 1);
      TradeDetailStore transactionStore_s = new TradeDetailStore(Quadetec.getAppContext(), "stockmanage_details", 1);
      watchListDb.deleteWhere("WatchListNotifyCondition_long", null);
      watchListDb.deleteWhere("WatchListNotifyCondition_short", null);
      sumStore.deleteWhere("stockmanageSUM_long", null);
      transactionStore.deleteWhere("stockmanageDetails_long", null);
      sumStore_s.deleteWhere("stockmanageSUM_short", null);
      transactionStore_s.deleteWhere("stockmanageDetails_short", null);
      for (ConditionEntry item : (List<ConditionEntry>) longConditions) {
        ContentValues values = new ContentValues();
        values.put("_gainValue", item.gainValue);
        values.put("_stopValue", item.stopValue);
        values.put("_commodityID", item.commodityId);
        values.put("_strategy_in", item.strategyIn);
        values.put("_strategy_out", item.strategyOut);
        // A zero target is written as an empty string rather than a number: targetIn 0 stores "",
        // and 12.5 stores "12.5".
        String target_in = "";
        if (item.targetIn != 0) {
          target_in = String.valueOf(item.targetIn);
        }
        values.put("_target_in", target_in);
        values.put("_target_out", item.targetOut);
        values.put("_at_profit", item.atProfit);
        values.put("_at_loss", item.atLoss);
        values.put("_action", item.action);
        values.put("_manual", item.manual);
        // Outside trend mode the pain columns are left out of the values, so those columns get
        // whatever the table gives omitted columns.
        if (Quadetec.isTrend()) {
          values.put("_pain_gain", item.painGain);
          values.put("_pain_stop", item.painStop);
          values.put("_pain_yesterday_gain", item.painYesterdayGain);
          values.put("_pain_yesterday_stop", item.painYesterdayStop);
          values.put("_pain_bullish", item.painBullish);
          values.put("_pain_bearish", item.painBearish);
        }
        watchListDb.insertAndClose("WatchListNotifyCondition_long", values);
      }
      for (ConditionEntry item : (List<ConditionEntry>) shortConditions) {
        ContentValues values = new ContentValues();
        values.put("_gainValue", item.gainValue);
        values.put("_stopValue", item.stopValue);
        values.put("_commodityID", item.commodityId);
        values.put("_strategy_in", item.strategyIn);
        values.put("_strategy_out", item.strategyOut);
        if (item.targetIn != 0) {
          String target_in = String.valueOf(item.targetIn);
        }
        // The short side stores targetIn as its float value, so a zero target is written as 0
        // rather than as an empty string.
        values.put("_target_in", item.targetIn);
        values.put("_target_out", item.targetOut);
        values.put("_at_profit", item.atProfit);
        values.put("_at_loss", item.atLoss);
        values.put("_action", item.action);
        values.put("_manual", item.manual);
        if (Quadetec.isTrend()) {
          values.put("_pain_gain", item.painGain);
          values.put("_pain_stop", item.painStop);
          values.put("_pain_yesterday_gain", item.painYesterdayGain);
          values.put("_pain_yesterday_stop", item.painYesterdayStop);
          values.put("_pain_bullish", item.painBullish);
          values.put("_pain_bearish", item.painBearish);
        }
        watchListDb.insertAndClose("WatchListNotifyCondition_short", values);
      }

      // insertPosition takes unrealized volume and cost before realized volume, cost and sell
      // price, an order unlike the Position setters in fetchPortfolio.
      for (PositionRecord sumItem : (List<PositionRecord>) longSumItems) {
        sumStore.insertPosition(sumItem.getSymbol(), sumItem.getUnrealizedVolume(), sumItem.getUnrealizedCost(), sumItem.getRealizedVolume(), sumItem.getRealizedCost(), sumItem.getRealizedSellPrice());
      }
      for (TradeRecord detailsItem : (List<TradeRecord>) longDetailItems) {
        // Cash entries are stored with no symbol and zero volume and get no detail row; every
        // other type stores a trade row and then a detail row with its text and pattern.
        if (detailsItem.getType().equals(TradeType.Cash)) {
          transactionStore.addTradeWithTime(detailsItem.getDate(), null, detailsItem.getType(), 0, detailsItem.getPrice(), detailsItem.getTimestamp());
        } else {
          transactionStore.addTradeWithTime(detailsItem.getDate(), detailsItem.getSymbol(), detailsItem.getType(), detailsItem.getVolume(), detailsItem.getPrice(), detailsItem.getTimestamp());
          transactionStore.insertDetail(detailsItem.getType().toString(), detailsItem.getSymbol(), detailsItem.getDate(), detailsItem.getTextDetails(), detailsItem.getPattern());
        }
      }
      for (PositionRecord sumItem : (List<PositionRecord>) shortSumItems) {
        sumStore_s.insertPosition(sumItem.getSymbol(), sumItem.getUnrealizedVolume(), sumItem.getUnrealizedCost(), sumItem.getRealizedVolume(), sumItem.getRealizedCost(), sumItem.getRealizedSellPrice());
      }

      // Short trades follow the same Cash rule as the long side, using the short stores.
      for (TradeRecord detailsItem : (List<TradeRecord>) shortDetailItems) {
        if (detailsItem.getType().equals(TradeType.Cash)) {
          transactionStore_s.addTradeWithTime(detailsItem.getDate(), null, detailsItem.getType(), 0, detailsItem.getPrice(), detailsItem.getTimestamp());
        } else {
          transactionStore_s.addTradeWithTime(detailsItem.getDate(), detailsItem.getSymbol(), detailsItem.getType(), detailsItem.getVolume(), detailsItem.getPrice(), detailsItem.getTimestamp());
          transactionStore_s.insertDetail(detailsItem.getType().toString(), detailsItem.getSymbol(), detailsItem.getDate(), detailsItem.getTextDetails(), detailsItem.getPattern());
        }
      }
    } catch (SQLException e1) {
      e1.getStackTrace();
      Log.e("peter", "SQL" + e1.getMessage());
      throw e1;
    }
  }

  /**
   * Called from onTimeout, which TimeoutHandler runs on the UI thread, so this Handler is bound to
   * that thread's looper and DialogDismisser runs there after the current message.
   */
  public void showLoadError() {
    new Handler().post(new DialogDismisser(this));
  }

  /**
   * The null checks keep an existing timer or task in place rather than replacing it.
   */
  private void startTimer() {
    handler = new TimeoutHandler(this);
    if (timer == null) {
      timer = new Timer();
    }
    if (timerTask == null) {
      timerTask = new LoaderCountdownTask(this);
    }
    if (timer != null && timerTask != null) {
      // First run one second after scheduling, then once per second until cancelled.
      timer.schedule(timerTask, 1000, 1000);
    }
  }

  /**
   * Runs when TimeoutHandler gets a message whose what is zero or less; it does the same timer
   * cleanup and countdown reset as onPostExecute before reporting the error.
   */
  final void onTimeout() {
    if (timer != null) {
      timer.cancel();
      timer = null;
    }
    if (timerTask != null) {
      timerTask.cancel();
      timerTask = null;
    }
    retryCountdown = 30;
    showLoadError();
  }

  /**
   * Called from onPreExecute on the UI thread, so the posted ShowLoadingDialog runs on that thread
   * once the current message finishes.
   */
  public void showProgressDialog() {
    new Handler().post(new ShowLoadingDialog(this));

  }
}
