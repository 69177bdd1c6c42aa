/*
 * Downloads the account's stored position data from the query server, decrypts it, and replaces
 * the local watch-list conditions, position sums and trade details with what it contains.
 * onPreExecute posts a loading dialog and starts a one-second repeating timer on the UI thread.
 * doInBackground then calls collectResults, which fetches, URL-decodes, decrypts and parses the
 * body into static lists, and saveToDatabase writes those lists into the local stores. The outcome
 * travels back in the result map, and onPostExecute turns its "status" entry into a toast. When no
 * status was recorded, as after a connect timeout or any parsing exception, onPostExecute returns
 * at once and skips its cleanup.
 */
package com.quadetec.android.quadetec.data.portfolio;

import com.quadetec.android.quadetec.ui.watchlist.ConditionEntry;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.database.SQLException;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.client.Client;
import com.quadetec.android.quadetec.data.format.CipherEncoder;
import com.quadetec.android.quadetec.data.format.LoginStore;
import com.quadetec.android.quadetec.ui.util.ToastUtil;
import com.quadetec.android.quadetec.ui.watchlist.NotifyConditionDb;
import com.quadetec.android.resources.StringIds;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A raw AsyncTask: parameters, progress and result are all Object. The real outcome is passed
 * through the result field, not through the return value of doInBackground.
 */
public class PortfolioSyncTask extends AsyncTask {

	/**
	 * Dismissed in onPostExecute once a status is present. No code in this class assigns it, so it
	 * must be set before that point.
	 */
	ProgressDialog progressDialog;
	/**
	 * Written by doInBackground and read by onPostExecute, and AsyncTask orders those two calls.
	 * "status" holds one of three values: the Integer HTTP code, the Integer 999 for a null
	 * decryption result, or the String "-1".
	 */
	private Map result;
	/**
	 * Given to CipherEncoder with a key size of 128 to decrypt the second ';'-separated piece of
	 * the response body.
	 */
	private String decryptKey;
	/**
	 * Both timer fields are set to null after being cancelled, because a cancelled java.util.Timer
	 * cannot schedule again. A later startTimer therefore builds new ones instead of reusing dead
	 * objects.
	 */
	private Timer timer = null;
	private TimerTask timerTask = null;
	/**
	 * Static, so every instance shares it. Both onPostExecute and cancelTimer set it back to 30.
	 */
	static int retryCountdown = 30;
	/**
	 * Set by startTimer to a new CountdownHandler that is given this task.
	 */
	Handler handler = null;
	Context context;
	/**
	 * Static staging lists so that the static saveToDatabase can read what collectResults parsed.
	 * collectResults replaces all six with new empty lists at the start of each run, so entries
	 * from an earlier run are never saved again.
	 */
	private static List longConditions, shortConditions;
	private static List longSums, shortSums;
	private static List longDetails, shortDetails;
	/**
	 * Created anew on each saveToDatabase call and used for both condition tables.
	 */
	private static NotifyConditionDb notifyConditionDb;

	/**
	 * Only stores its arguments; no request is made until the task is executed.
	 */
	public PortfolioSyncTask(Context context, String key) {
		this.context = context;
		decryptKey = key;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		showProgress();
		startTimer();
	}

	@Override
	protected void onPostExecute(Object resultObject) {

		/**
		 * The map only contains the key "status" once a response was
		 * handled; otherwise the timeout timer keeps running.
		 */
		if (!result.containsKey("status")) {
			return;
		} else {
			if (timer != null) {
				timer.cancel();
				timer = null;
			}
			if (timerTask != null) {
				timerTask.cancel();
				timerTask = null;
			}
			retryCountdown = 30;
		}

		progressDialog.dismiss();
		// The status is matched by a substring of its string form. Integer 200 gives "200" and
		// Integer 999 gives "999". The String "-1", or a code such as 500, matches none of the
		// checks and falls to the last branch with the generic error toast.
		if (result.get("status").toString().contains("200")) {
			Log.e("jdoe", "success");
			ToastUtil.show(Quadetec.getAppContext(), Quadetec.getAppContext().getResources().getString(StringIds.portfolio_update));
			
		} else if (result.get("status").toString().contains("400")) {
			Log.e("jdoe", "400");
			ToastUtil.show(Quadetec.getAppContext(), Quadetec.getAppContext().getResources().getString(StringIds.portfolio_erro));
		}else if (result.get("status").toString().contains("999")) {
			
			// 999 is stored by collectResults when CipherEncoder.decrypt returns null, whatever
			// the HTTP status was.
			ToastUtil.show(Quadetec.getAppContext(), Quadetec.getAppContext().getResources().getString(StringIds.portfolio_decrypt_wrong));
		}else{
			
			  ToastUtil.show(Quadetec.getAppContext(), Quadetec.getAppContext().getResources().getString(StringIds.portfolio_erro));
			Log.e("jdoe", "???");
		}
		super.onPostExecute(resultObject);
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	@Override
	protected Object doInBackground(Object... arg0) {

		result = collectResults();
		return null;
	}

	
	/**
	 * Does the whole sync on the calling thread and returns a status map. The map is empty after a
	 * connect timeout or any other exception. Otherwise it holds one of these: 999 for a null
	 * decryption, the Integer code for 200 and 400, the String "-1" for a database error, or "-1"
	 * with the HTTP code as message for any other response.
	 */
	private Map collectResults() {
		longConditions = new ArrayList();
		shortConditions = new ArrayList();
		longSums = new ArrayList();
		shortSums = new ArrayList();
		longDetails = new ArrayList();
		shortDetails = new ArrayList();
		Map resultMap = new HashMap();
		// Taiwan is checked before China, and the US folder is the fallback when neither applies.
		String market = "positionsdiary_us";
		if (Quadetec.isTaiwanMarket()) {
			market = "positionsdiary_tw";
		} else if (Quadetec.isChinaMarket())
			market = "positionsdiary_cn";
		String backupMirrorURL = "http://backup.example"
				+ ":2172/storage/" + LoginStore.getAccount() + "/";
		backupMirrorURL += market + "/";
		// For account "abc" in the US market this yields getQueryUrl() +
		// "storage/abc/positionsdiary_us/".
		String url = Client.getQueryUrl() + "storage/"
				+ LoginStore.getAccount() + "/";
		url += market + "/";
		
		HttpGet request = new HttpGet(url);
		HttpResponse files;
		String body;
		String encrptBody = "";
		// Declared outside the loops and overwritten for each entry only when Quadetec.isTrend()
		// is true. They are copied onto an entry only under the same condition, so the "0"
		// defaults never reach an entry.
		String painGain = "0";
		String painStop = "0";
		String painYesterdayGain = "0";
		String painYesterdayStop = "0";
		String painBullish = "0";
		String painBearish = "0";
		try {
			HttpParams httpParameters = new BasicHttpParams();
			// A connect timeout of 10 s raises ConnectTimeoutException, which is handled
			// separately below. The 30 s read timeout raises a different exception, and that one
			// lands in the generic catch.
			HttpConnectionParams.setConnectionTimeout(httpParameters, 10000);
			HttpConnectionParams.setSoTimeout(httpParameters, 30000);
			HttpClient client = new DefaultHttpClient(httpParameters);
			HttpResponse responseUserDetail = client.execute(request);
			files = responseUserDetail;
			files.getEntity();
			// The whole body is read before the status code is checked, so error responses also go
			// through decoding and decryption.
			encrptBody = EntityUtils.toString(files.getEntity());
			Header[] headers = responseUserDetail.getAllHeaders();
			for (Header header : headers) {
				Log.e("jdoe", "header" + header.toString());
			}
			// The body is URL-decoded as UTF-8 and split on ';', and only the second piece is
			// decrypted. A body without ';' makes tempbody[1] throw, the generic catch takes it,
			// and no status is recorded.
			body = URLDecoder.decode(encrptBody, ("UTF-8"));
			String[] tempbody = body.split(";");
			CipherEncoder encoder = null;
			encoder = new CipherEncoder(decryptKey, 128, null);
			String decrypted = encoder.decrypt(tempbody[1]);
			// A null result is reported as 999 straight away, before any HTTP status check and
			// without touching the local tables.
			if (decrypted == null) {
				resultMap.put("status", 999);
				resultMap.put("message", "");
				Log.e("jdoe", "nulldencrypt");
				return resultMap;
			}
			Log.e("jdoe", "responseUserDetail"
					+ responseUserDetail.getStatusLine().getStatusCode());
			Log.e("jdoe", "response body" + body.toString());

			Log.e("jdoe", "temp body" + tempbody[1]);
			// JSON is parsed only for a 200 response. For any other code only the status is
			// recorded.
			if (responseUserDetail.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				// optJSONArray returns null for a missing key or a non-array value, so each
				// section below is skipped on its own when it is absent.
				JSONObject jobjOverall = new JSONObject(decrypted);
				JSONArray jarActionPlan_l = jobjOverall
						.optJSONArray(PortfolioBackupTask.KEY_ACTION_PLAN_LONG);
				JSONArray jarActionPlan_s = jobjOverall
						.optJSONArray(PortfolioBackupTask.KEY_ACTION_PLAN_SHORT);
				JSONArray jarForSumData_l = jobjOverall
						.optJSONArray(PortfolioBackupTask.KEY_SUM_DATA_LONG);

				JSONArray jarForDetailsData_l = jobjOverall
						.optJSONArray(PortfolioBackupTask.KEY_DETAILS_DATA_LONG);
				JSONArray jarForSumData_s = jobjOverall
						.optJSONArray(PortfolioBackupTask.KEY_SUM_DATA_SHORT);

				JSONArray jarForDetailsData_s = jobjOverall
						.optJSONArray(PortfolioBackupTask.KEY_DETAILS_DATA_SHORT);

				JSONArray jarForStockManage = jobjOverall.optJSONArray(PortfolioExportTask.stockManageKey);
				
				JSONArray jarForTranction = jobjOverall.optJSONArray(PortfolioExportTask.stockTransactionKey);
				if (jarActionPlan_l != null) {
					Log.e("jdoe", "jar!=null" + jarActionPlan_l.length());
					// Each element becomes a ConditionEntry in longConditions. optDouble gives NaN
					// for a missing key and the float cast keeps it as NaN. optInt gives 0 and
					// optString gives "" for a missing key.
					for (int i = 0; i < jarActionPlan_l.length(); i++) {
						float stopValue = (float) jarActionPlan_l
								.getJSONObject(i).optDouble(
										PortfolioBackupTask.KEY_LOSS);
						float gainValue = (float) jarActionPlan_l
								.getJSONObject(i).optDouble(
										PortfolioBackupTask.KEY_PROFIT);
						String commodityID = jarActionPlan_l.getJSONObject(i)
								.optString(
										PortfolioBackupTask.KEY_COMMO_ID);
						int strategy_in = jarActionPlan_l.getJSONObject(i)
								.optInt(
										PortfolioBackupTask.KEY_STRATEGY_IN);
						int strategy_out = jarActionPlan_l.getJSONObject(i)
								.optInt(
										PortfolioBackupTask.KEY_STRATEGY_OUT);
						float target_in = (float) jarActionPlan_l
								.getJSONObject(i).optDouble(
										PortfolioBackupTask.KEY_TARGET_IN);
						float target_out = (float) jarActionPlan_l
								.getJSONObject(i).optDouble(
										PortfolioBackupTask.KEY_TARGET_OUT);
						float at_profit = (float) jarActionPlan_l
								.getJSONObject(i).optDouble(
										PortfolioBackupTask.KEY_AT_PROFIT);
						float at_loss = (float) jarActionPlan_l.getJSONObject(i)
								.optDouble(
										PortfolioBackupTask.KEY_AT_LOSS);
						int action = jarActionPlan_l.getJSONObject(i).optInt(
								PortfolioBackupTask.KEY_ACTION_TYPE);
						float manual = (float) jarActionPlan_l
								.getJSONObject(i).optDouble(
										PortfolioBackupTask.KEY_MANUAL);
						// In trend mode the six extra values are read as strings; a missing key
						// yields "".
						if (Quadetec.isTrend()) {
							painGain = jarActionPlan_l.getJSONObject(i).optString(PortfolioExportTask.painGainKey);
							painStop = jarActionPlan_l.getJSONObject(i).optString(PortfolioExportTask.painStopKey);
							painYesterdayGain = jarActionPlan_l.getJSONObject(i).optString(PortfolioExportTask.yesterdayGainKey);
							painYesterdayStop = jarActionPlan_l.getJSONObject(i).optString(PortfolioExportTask.yesterdayStopKey);
							painBullish = jarActionPlan_l.getJSONObject(i).optString(PortfolioExportTask.bullishKey);
							painBearish = jarActionPlan_l.getJSONObject(i).optString(PortfolioExportTask.bearishKey);
						}
						ConditionEntry conditionInstance = new ConditionEntry(null);
						conditionInstance.stopValue = stopValue;
						conditionInstance.gainValue = gainValue;
						conditionInstance.commodityId = commodityID;
						conditionInstance.strategyIn = strategy_in;
						conditionInstance.strategyOut = strategy_out;
						conditionInstance.targetIn = target_in;
						conditionInstance.targetOut = target_out;
						conditionInstance.atProfit = at_profit;
						conditionInstance.atLoss = at_loss;
						conditionInstance.action = action;
						conditionInstance.manual = manual;
						if (Quadetec.isTrend()) {
							conditionInstance.painGain = painGain;
							conditionInstance.painStop = painStop;
							conditionInstance.painYesterdayGain = painYesterdayGain;
							conditionInstance.painYesterdayStop = painYesterdayStop;
							conditionInstance.painBullish = painBullish;
							conditionInstance.painBearish = painBearish;
						}
						longConditions.add(conditionInstance);
					}
				}
				if (jarActionPlan_s != null) {
					Log.e("jdoe", "jar!=null" + jarActionPlan_s.length());
					// Same field mapping as the long loop, collected into shortConditions for the
					// WatchListNotifyCondition_short table.
					for (int i = 0; i < jarActionPlan_s.length(); i++) {
						float stopValue = (float) jarActionPlan_s
								.getJSONObject(i).optDouble(
										PortfolioBackupTask.KEY_LOSS);
						float gainValue = (float) jarActionPlan_s
								.getJSONObject(i).optDouble(
										PortfolioBackupTask.KEY_PROFIT);
						String commodityID = jarActionPlan_s.getJSONObject(i)
								.optString(
										PortfolioBackupTask.KEY_COMMO_ID);
						int strategy_in = jarActionPlan_s.getJSONObject(i)
								.optInt(
										PortfolioBackupTask.KEY_STRATEGY_IN);
						int strategy_out = jarActionPlan_s.getJSONObject(i)
								.optInt(
										PortfolioBackupTask.KEY_STRATEGY_OUT);
						float target_in = (float) jarActionPlan_s
								.getJSONObject(i).optDouble(
										PortfolioBackupTask.KEY_TARGET_IN);
						float target_out = (float) jarActionPlan_s
								.getJSONObject(i).optDouble(
										PortfolioBackupTask.KEY_TARGET_OUT);
						float at_profit = (float) jarActionPlan_s
								.getJSONObject(i).optDouble(
										PortfolioBackupTask.KEY_AT_PROFIT);
						float at_loss = (float) jarActionPlan_s.getJSONObject(i)
								.optDouble(
										PortfolioBackupTask.KEY_AT_LOSS);
						int action = jarActionPlan_s.getJSONObject(i).optInt(
								PortfolioBackupTask.KEY_ACTION_TYPE);
						float manual = (float) jarActionPlan_s
								.getJSONObject(i).optDouble(
										PortfolioBackupTask.KEY_MANUAL);
						if (Quadetec.isTrend()) {
							painGain = jarActionPlan_s.getJSONObject(i)
									.optString(PortfolioExportTask.painGainKey);
							painStop = jarActionPlan_s.getJSONObject(i)
									.optString(PortfolioExportTask.painStopKey);
							painYesterdayGain = jarActionPlan_s.getJSONObject(i)
									.optString(PortfolioExportTask.yesterdayGainKey);
							painYesterdayStop = jarActionPlan_s.getJSONObject(i)
									.optString(PortfolioExportTask.yesterdayStopKey);
							painBullish = jarActionPlan_s.getJSONObject(i)
									.optString(PortfolioExportTask.bullishKey);
							painBearish = jarActionPlan_s.getJSONObject(i)
									.optString(PortfolioExportTask.bearishKey);
						}
						ConditionEntry conditionInstance = new ConditionEntry(null);
						conditionInstance.stopValue = stopValue;
						conditionInstance.gainValue = gainValue;
						conditionInstance.commodityId = commodityID;
						conditionInstance.strategyIn = strategy_in;
						conditionInstance.strategyOut = strategy_out;
						conditionInstance.targetIn = target_in;
						conditionInstance.targetOut = target_out;
						conditionInstance.atProfit = at_profit;
						conditionInstance.atLoss = at_loss;
						conditionInstance.action = action;
						conditionInstance.manual = manual;
						if (Quadetec.isTrend()) {
							conditionInstance.painGain = painGain;
							conditionInstance.painStop = painStop;
							conditionInstance.painYesterdayGain = painYesterdayGain;
							conditionInstance.painYesterdayStop = painYesterdayStop;
							conditionInstance.painBullish = painBullish;
							conditionInstance.painBearish = painBearish;
						}
						shortConditions.add(conditionInstance);
					}
				}
				if (jarForSumData_l != null) {
					Log.e("jdoe", "jar!=null" + jarForSumData_l.length());
					// Each element becomes a Position in longSums, with volumes read as int and
					// costs and prices as double.
					for (int i = 0; i < jarForSumData_l.length(); i++) {
						String symbol = jarForSumData_l.getJSONObject(i)
								.optString(
										PortfolioBackupTask.KEY_SYMBOL);
						double realizedCost = (double) jarForSumData_l
								.getJSONObject(i).optDouble(
										PortfolioBackupTask.KEY_REALIZED_COST);
						double realizedSellPrice = (double) jarForSumData_l
								.getJSONObject(i).optDouble(
										PortfolioBackupTask.KEY_REALIZED_PRICE);
						int realizedVolume = (int) jarForSumData_l.getJSONObject(
								i).optInt(
								PortfolioBackupTask.KEY_REALIZED_VOLUME);
						double unrealizedCost = (double) jarForSumData_l
								.getJSONObject(i)
								.optDouble(
										PortfolioBackupTask.KEY_UNREALIZED_COST);
						int unrealizedVolume = (int) jarForSumData_l
								.getJSONObject(i).optInt(
										PortfolioBackupTask.KEY_UNREALIZED_VOLUME);

						Position entryPosition = new Position();
						entryPosition.setSymbol(symbol);
						entryPosition.setRealizedCost(realizedCost);
						entryPosition.setRealizedSellPrice(realizedSellPrice);
						entryPosition.setRealizedVolume(realizedVolume);
						entryPosition.setUnrealizedCost(unrealizedCost);
						entryPosition.setUnrealizedVolume(unrealizedVolume);
						longSums.add(entryPosition);
					}
				}

				if (jarForDetailsData_l != null) {
					Log.e("jdoe", "jar!=null" + jarForDetailsData_l.length());
					// Each element becomes a TradeRecordImpl in longDetails. TradeType.valueOf
					// needs the type string to match a constant name exactly. A missing type
					// (which optString turns into "") or an unknown name throws
					// IllegalArgumentException, which aborts the sync before anything is saved and
					// records no status.
					for (int i = 0; i < jarForDetailsData_l.length(); i++) {
						int date = (int) jarForDetailsData_l.getJSONObject(i)
								.optInt(
										PortfolioBackupTask.KEY_DATE);
						String code = (String) jarForDetailsData_l
								.getJSONObject(i).optString(
										PortfolioBackupTask.KEY_PATTERN);
						String typeStr = (String) jarForDetailsData_l
								.getJSONObject(i).optString(
										PortfolioBackupTask.KEY_TYPE_STR);

						String symbol = (String) jarForDetailsData_l
								.getJSONObject(i).optString(
										PortfolioBackupTask.KEY_SYMBOL);
						String plCategory = (String) jarForDetailsData_l
								.getJSONObject(i).optString(
										PortfolioBackupTask.KEY_TEXT_DETAILS);
						double tradePrice = (double) jarForDetailsData_l
								.getJSONObject(i).optDouble(
										PortfolioBackupTask.KEY_PRICE);
						long timestamp = (long) jarForDetailsData_l
								.getJSONObject(i).optLong(
										PortfolioBackupTask.KEY_TIMESTAMP);
						int volume = (int) jarForDetailsData_l.getJSONObject(i)
								.optInt(
										PortfolioBackupTask.KEY_VOLUME);
						TradeRecordImpl detailInstance = new TradeRecordImpl();
						detailInstance.setDate(date);
						detailInstance.setPattern(code);
						detailInstance.setType(TradeType.valueOf(typeStr));
						detailInstance.setSymbol(symbol);
						detailInstance.setTextDetails(plCategory);
						detailInstance.setPrice(tradePrice);
						detailInstance.setTimestamp(timestamp);
						detailInstance.setVolume(volume);

						longDetails.add(detailInstance);
					}
				}

				if (jarForSumData_s != null) {
					Log.e("jdoe", "jar!=null" + jarForSumData_s.length());
					// Same mapping as the long sums, collected into shortSums.
					for (int i = 0; i < jarForSumData_s.length(); i++) {
						String symbol = jarForSumData_s.getJSONObject(i)
								.optString(
										PortfolioBackupTask.KEY_SYMBOL);
						double realizedCost = (double) jarForSumData_s
								.getJSONObject(i).optDouble(
										PortfolioBackupTask.KEY_REALIZED_COST);
						double realizedSellPrice = (double) jarForSumData_s
								.getJSONObject(i).optDouble(
										PortfolioBackupTask.KEY_REALIZED_PRICE);
						int realizedVolume = (int) jarForSumData_s.getJSONObject(
								i).optInt(
								PortfolioBackupTask.KEY_REALIZED_VOLUME);
						double unrealizedCost = (double) jarForSumData_s
								.getJSONObject(i)
								.optDouble(
										PortfolioBackupTask.KEY_UNREALIZED_COST);
						int unrealizedVolume = (int) jarForSumData_s
								.getJSONObject(i).optInt(
										PortfolioBackupTask.KEY_UNREALIZED_VOLUME);

						Position entryPosition = new Position();
						entryPosition.setSymbol(symbol);
						entryPosition.setRealizedCost(realizedCost);
						entryPosition.setRealizedSellPrice(realizedSellPrice);
						entryPosition.setRealizedVolume(realizedVolume);
						entryPosition.setUnrealizedCost(unrealizedCost);
						entryPosition.setUnrealizedVolume(unrealizedVolume);
						shortSums.add(entryPosition);
					}
				}
					// The short details, stock-manage and transaction arrays are read whether or
					// not the short sum array is present.
					if (jarForDetailsData_s != null) {
						Log.e("jdoe", "jar!=null" + jarForDetailsData_s.length());
						// Same mapping and the same TradeType.valueOf rule as the long details,
						// collected into shortDetails.
						for (int i = 0; i < jarForDetailsData_s.length(); i++) {
							int date = (int) jarForDetailsData_s.getJSONObject(i)
									.optInt(
											PortfolioBackupTask.KEY_DATE);
							String code = (String) jarForDetailsData_s
									.getJSONObject(i).optString(
											PortfolioBackupTask.KEY_PATTERN);
							String typeStr = (String) jarForDetailsData_s
									.getJSONObject(i).optString(
											PortfolioBackupTask.KEY_TYPE_STR);
							String symbol = (String) jarForDetailsData_s
									.getJSONObject(i).optString(
											PortfolioBackupTask.KEY_SYMBOL);
							String plCategory = (String) jarForDetailsData_s
									.getJSONObject(i).optString(
											PortfolioBackupTask.KEY_TEXT_DETAILS);
							double tradePrice = (double) jarForDetailsData_s
									.getJSONObject(i).optDouble(
											PortfolioBackupTask.KEY_PRICE);
							long timestamp = (long) jarForDetailsData_s
									.getJSONObject(i).optLong(
											PortfolioBackupTask.KEY_TIMESTAMP);
							int volume = (int) jarForDetailsData_s.getJSONObject(i)
									.optInt(
											PortfolioBackupTask.KEY_VOLUME);
							TradeRecordImpl detailInstance = new TradeRecordImpl();
							detailInstance.setDate(date);
							detailInstance.setPattern(code);
							detailInstance.setType(TradeType.valueOf(typeStr));
							detailInstance.setSymbol(symbol);
							detailInstance.setTextDetails(plCategory);
							detailInstance.setPrice(tradePrice);
							detailInstance.setTimestamp(timestamp);
							detailInstance.setVolume(volume);

							shortDetails.add(detailInstance);
						}
					}
					// Elements are still fetched with getJSONObject. A non-object element throws
					// JSONException and aborts the whole sync through the generic catch, even
					// though nothing from these arrays is kept.
					if (jarForStockManage != null) {
						Log.e("jdoe", "jarForStockManage!=null" + jarForStockManage.length());
						for (int i = 0; i < jarForStockManage.length(); i++) {
							// Values are read but not stored
						    jarForStockManage.getJSONObject(i).optString(PortfolioExportTask.sortKey);
						    jarForStockManage.getJSONObject(i).optString(PortfolioExportTask.secNameKey);
						    jarForStockManage.getJSONObject(i).optString(PortfolioExportTask.accountKey);
						    jarForStockManage.getJSONObject(i).optString(PortfolioExportTask.telKey);
						    jarForStockManage.getJSONObject(i).optString(PortfolioExportTask.voiceKey);
						    jarForStockManage.getJSONObject(i).optDouble(PortfolioExportTask.taxKey);
						    jarForStockManage.getJSONObject(i).optDouble(PortfolioExportTask.commissionKey);
						    jarForStockManage.getJSONObject(i).optDouble(PortfolioExportTask.minMaintenanceKey);
						    jarForStockManage.getJSONObject(i).optDouble(PortfolioExportTask.mmtrKey);
						    jarForStockManage.getJSONObject(i).optDouble(PortfolioExportTask.emtrKey);
						    jarForStockManage.getJSONObject(i).optDouble(PortfolioExportTask.mtiKey);
						    jarForStockManage.getJSONObject(i).optDouble(PortfolioExportTask.mssrKey);
						    jarForStockManage.getJSONObject(i).optDouble(PortfolioExportTask.essrKey);
						    jarForStockManage.getJSONObject(i).optDouble(PortfolioExportTask.ssiKey);
						    jarForStockManage.getJSONObject(i).optDouble(PortfolioExportTask.sscKey);
						    jarForStockManage.getJSONObject(i).optDouble(PortfolioExportTask.totalDepositKey);
						}
					}
					if (jarForTranction != null) {
						
						Log.e("jdoe", "jarForTranction!=null" + jarForTranction.length());
						for (int i = 0; i < jarForTranction.length(); i++) {
							Log.e("jdoe", "run");
							// Values are read but not stored
							jarForTranction.getJSONObject(i).optString(PortfolioExportTask.transactionTimestampKey);
						    jarForTranction.getJSONObject(i).optString(PortfolioExportTask.transactionSortKey);
						    jarForTranction.getJSONObject(i).optString(PortfolioExportTask.transactionTypeKey);
						    jarForTranction.getJSONObject(i).optString(PortfolioExportTask.transactionSymbolKey);
						    jarForTranction.getJSONObject(i).optDouble(PortfolioExportTask.transactionPriceKey);
						    jarForTranction.getJSONObject(i).optInt(PortfolioExportTask.volumeBuyKey);
						    jarForTranction.getJSONObject(i).optInt(PortfolioExportTask.transactionDateKey);
						    jarForTranction.getJSONObject(i).optInt(PortfolioExportTask.volumeSellKey);
						    jarForTranction.getJSONObject(i).optDouble(PortfolioExportTask.stockDividendKey);
						    jarForTranction.getJSONObject(i).optDouble(PortfolioExportTask.cashDividendKey);
						    jarForTranction.getJSONObject(i).optDouble(PortfolioExportTask.dividendRateKey);
						    jarForTranction.getJSONObject(i).optDouble(PortfolioExportTask.premiumKey);
						    jarForTranction.getJSONObject(i).optInt(PortfolioExportTask.oddLotBuyKey);
						    jarForTranction.getJSONObject(i).optInt(PortfolioExportTask.oddLotSellKey);
						    jarForTranction.getJSONObject(i).optInt(PortfolioExportTask.terminationDateKey);
						    jarForTranction.getJSONObject(i).optInt(PortfolioExportTask.payOffDateKey);
						    jarForTranction.getJSONObject(i).optDouble(PortfolioExportTask.supplementaryPaymentKey);
						    jarForTranction.getJSONObject(i).optInt(PortfolioExportTask.valueDateKey);
						    jarForTranction.getJSONObject(i).optInt(PortfolioExportTask.repayVolumeKey);
						    jarForTranction.getJSONObject(i).optDouble(PortfolioExportTask.depositAmountKey);
						    jarForTranction.getJSONObject(i).optDouble(PortfolioExportTask.withdrawalAmountKey);
						    jarForTranction.getJSONObject(i).optDouble(PortfolioExportTask.financeVolumeKey);
						    jarForTranction.getJSONObject(i).optDouble(PortfolioExportTask.exCostKey);
						    jarForTranction.getJSONObject(i).optString(PortfolioExportTask.showOnDetailKey);
						    jarForTranction.getJSONObject(i).optInt(PortfolioExportTask.tableNumberKey);
						}
					}
					// Saving and the 200 result are reached for every 200 response, whether or
					// not the short sum array is present.
					try {
						// Called only after every array has parsed without error, so a parse
						// failure leaves the local tables as they were.
						saveToDatabase();
					} catch (SQLException ex) {
						// A database failure is reported as the String "-1", which onPostExecute
						// maps to the generic error toast.
						resultMap.put("status", "-1");
						resultMap.put("message", "");
						return resultMap;
					}
					// Stored as an Integer, so onPostExecute sees "200" in its string form.
					resultMap.put("status", responseUserDetail.getStatusLine()
							.getStatusCode());
					resultMap.put("message", "");
					return resultMap;
				}
				if (responseUserDetail.getStatusLine().getStatusCode() == HttpStatus.SC_BAD_REQUEST) {
					// The message "400" is set here, but onPostExecute only reads the status.
					resultMap.put("status", responseUserDetail.getStatusLine()
							.getStatusCode());
					resultMap.put("message", "400");
					return resultMap;
				}
				// Reached for any other status code; the HTTP code goes into "message".
				resultMap.put("status", "-1");
				resultMap.put("message", responseUserDetail.getStatusLine()
						.getStatusCode());
		} catch (ConnectTimeoutException ce) {
			// Runs on the worker thread; the Handler inside notifyTimeout moves the work to the
			// main thread. The returned map stays empty, so onPostExecute skips its toast and its
			// cleanup.
			notifyTimeout();
		} catch (Exception e) {
			// Covers a read timeout, JSON errors, a bad type string, a missing ';' and runtime
			// errors from saving. The exception is only printed, and on each of these paths
			// nothing has been put in the map yet.
			e.printStackTrace();
			
		}
		return resultMap;
		
	}

	/**
	 * Static and run on the worker thread. It replaces local rows table by table with the contents
	 * of the six static lists. Long and short stores share one database name and are told apart by
	 * the last constructor argument: 0 for long, 1 for short.
	 */
	private static void saveToDatabase() {
		// delete original database
		try {
			notifyConditionDb = new NotifyConditionDb(
					Quadetec.getAppContext(), "db_NotifyAndAlertCondition");
			PositionStore longPositionStore = new PositionStore(
					Quadetec.getAppContext(),
					"stockmanage_sum",
					0);
			TradeDetailStore longDetailStore = new TradeDetailStore(
					Quadetec.getAppContext(),
					"stockmanage_details",
					0);
			PositionStore shortPositionStore = new PositionStore(
					Quadetec.getAppContext(),
					"stockmanage_sum",
					1);
			TradeDetailStore shortDetailStore = new TradeDetailStore(
					Quadetec.getAppContext(),
					"stockmanage_details",
					1);
			// A table is cleared only when its list is non-empty. A section that was missing or
			// empty in the download therefore keeps its existing local rows instead of being
			// wiped.
			if (longConditions.size() > 0) {
				notifyConditionDb.deleteWhere("WatchListNotifyCondition_long",
						null);
			}
			if (shortConditions.size() > 0) {
				notifyConditionDb.deleteWhere("WatchListNotifyCondition_short",
						null);
			}
			if (longSums.size() > 0) {
				longPositionStore.deleteWhere("stockmanageSUM_long", null);
			}
			if (longDetails.size() > 0) {
				longDetailStore.deleteWhere("stockmanageDetails_long", null);
			}
			if (shortSums.size() > 0) {
				shortPositionStore.deleteWhere("stockmanageSUM_short", null);
			}
			if (shortDetails.size() > 0) {
				shortDetailStore.deleteWhere("stockmanageDetails_short", null);
			}

			// insert all data
			for (ConditionEntry elmentConditionRecord : (List<ConditionEntry>) longConditions) {
				// Column names start with an underscore and match the ConditionEntry fields one
				// for one.
				ContentValues todoConditionValues = new ContentValues();
				todoConditionValues.put("_gainValue",
						Float.valueOf(elmentConditionRecord.gainValue));
				todoConditionValues.put("_stopValue",
						Float.valueOf(elmentConditionRecord.stopValue));
				todoConditionValues.put("_commodityID",
						elmentConditionRecord.commodityId);
				todoConditionValues.put("_strategy_in",
						Integer.valueOf(elmentConditionRecord.strategyIn));
				todoConditionValues.put("_strategy_out",
						Integer.valueOf(elmentConditionRecord.strategyOut));
				// A zero target is stored as an empty string and any other value as its float
				// text, so 12.5f becomes "12.5". A value that was missing parsed as NaN, which is
				// not equal to 0.0, so it is stored as "NaN".
				String targetIn = "";
				if (elmentConditionRecord.targetIn != 0.0)
					targetIn = String.valueOf(elmentConditionRecord.targetIn);
				todoConditionValues.put("_target_in", targetIn);
				todoConditionValues.put("_target_out",
						Float.valueOf(elmentConditionRecord.targetOut));
				todoConditionValues.put("_at_profit",
						Float.valueOf(elmentConditionRecord.atProfit));
				todoConditionValues.put("_at_loss",
						Float.valueOf(elmentConditionRecord.atLoss));
				todoConditionValues.put("_action",
						Integer.valueOf(elmentConditionRecord.action));
				todoConditionValues.put("_manual",
						Float.valueOf(elmentConditionRecord.manual));
				// The pain columns are written only in trend mode, the same condition under which
				// collectResults filled them.
				if (Quadetec.isTrend()) {
					todoConditionValues.put("_pain_gain",
							elmentConditionRecord.painGain);
					todoConditionValues.put("_pain_stop",
							elmentConditionRecord.painStop);
					todoConditionValues.put("_pain_yesterday_gain",
							elmentConditionRecord.painYesterdayGain);
					todoConditionValues.put("_pain_yesterday_stop",
							elmentConditionRecord.painYesterdayStop);
					todoConditionValues.put("_pain_bullish",
							elmentConditionRecord.painBullish);
					todoConditionValues.put("_pain_bearish",
							elmentConditionRecord.painBearish);
				}
				// insertAndClose is called once per row, and close2 runs once after both condition
				// loops have finished.
				notifyConditionDb.insertAndClose(
						"WatchListNotifyCondition_long", todoConditionValues);
			}
			for (ConditionEntry elmentConditionRecord : (List<ConditionEntry>) shortConditions) {
				ContentValues todoConditionValues = new ContentValues();
				todoConditionValues.put("_gainValue",
						Float.valueOf(elmentConditionRecord.gainValue));
				todoConditionValues.put("_stopValue",
						Float.valueOf(elmentConditionRecord.stopValue));
				todoConditionValues.put("_commodityID",
						elmentConditionRecord.commodityId);
				todoConditionValues.put("_strategy_in",
						Integer.valueOf(elmentConditionRecord.strategyIn));
				todoConditionValues.put("_strategy_out",
						Integer.valueOf(elmentConditionRecord.strategyOut));
				String targetIn = "";
				if (elmentConditionRecord.targetIn != 0.0)
					targetIn = String.valueOf(elmentConditionRecord.targetIn);
				todoConditionValues.put("_target_in", targetIn);
				todoConditionValues.put("_target_out",
						Float.valueOf(elmentConditionRecord.targetOut));
				todoConditionValues.put("_at_profit",
						Float.valueOf(elmentConditionRecord.atProfit));
				todoConditionValues.put("_at_loss",
						Float.valueOf(elmentConditionRecord.atLoss));
				todoConditionValues.put("_action",
						Integer.valueOf(elmentConditionRecord.action));
				todoConditionValues.put("_manual",
						Float.valueOf(elmentConditionRecord.manual));
				if (Quadetec.isTrend()) {
					todoConditionValues.put("_pain_gain",
							elmentConditionRecord.painGain);
					todoConditionValues.put("_pain_stop",
							elmentConditionRecord.painStop);
					todoConditionValues.put("_pain_yesterday_gain",
							elmentConditionRecord.painYesterdayGain);
					todoConditionValues.put("_pain_yesterday_stop",
							elmentConditionRecord.painYesterdayStop);
					todoConditionValues.put("_pain_bullish",
							elmentConditionRecord.painBullish);
					todoConditionValues.put("_pain_bearish",
							elmentConditionRecord.painBearish);
				}
				notifyConditionDb.insertAndClose(
						"WatchListNotifyCondition_short", todoConditionValues);
			}
			notifyConditionDb.close2();
			// insertPosition takes the symbol and then the unrealized volume and cost, followed by
			// the realized volume, cost and sell price.
			for (PositionRecord positionRecord : (List<PositionRecord>) longSums) {
				longPositionStore.insertPosition(positionRecord.getSymbol(),
						positionRecord.getUnrealizedVolume(),
						positionRecord.getUnrealizedCost(),
						positionRecord.getRealizedVolume(),
						positionRecord.getRealizedCost(),
						positionRecord.getRealizedSellPrice());
			}
			longPositionStore.close();
			for (TradeRecord tradeRecord : (List<TradeRecord>) longDetails) {
				// A Cash record becomes a trade row with a null symbol and volume 0, and gets no
				// insertDetail row. Every other type writes a trade row plus a detail row keyed by
				// type name, symbol and date.
				if (tradeRecord.getType().equals(TradeType.Cash)) {
					// Only add cash as trade
					longDetailStore.addTradeWithTime(tradeRecord.getDate(),
							null,
							tradeRecord.getType(),
							0,
							tradeRecord.getPrice(),
							tradeRecord.getTimestamp());
				} else {
					longDetailStore.addTradeWithTime(tradeRecord.getDate(),
							tradeRecord.getSymbol(),
							tradeRecord.getType(),
							tradeRecord.getVolume(),
							tradeRecord.getPrice(),
							tradeRecord.getTimestamp());
					longDetailStore.insertDetail(
							tradeRecord.getType().toString(),
							tradeRecord.getSymbol(), tradeRecord.getDate(),
							tradeRecord.getTextDetails(),
							tradeRecord.getPattern());
				}
			}
			longDetailStore.close();
			for (PositionRecord positionRecord : (List<PositionRecord>) shortSums) {
				shortPositionStore.insertPosition(positionRecord.getSymbol(),
						positionRecord.getUnrealizedVolume(),
						positionRecord.getUnrealizedCost(),
						positionRecord.getRealizedVolume(),
						positionRecord.getRealizedCost(),
						positionRecord.getRealizedSellPrice());
			}
			shortPositionStore.close();
			// Same Cash rule as the long details, written into the short stores.
			for (TradeRecord tradeRecord : (List<TradeRecord>) shortDetails) {
				if (tradeRecord.getType().equals(TradeType.Cash)) {
					// Only add cash as trade
					shortDetailStore.addTradeWithTime(tradeRecord.getDate(),
							null,
							tradeRecord.getType(),
							0,
							tradeRecord.getPrice(),
							tradeRecord.getTimestamp());
				} else {
					shortDetailStore.addTradeWithTime(tradeRecord.getDate(),
							tradeRecord.getSymbol(),
							tradeRecord.getType(),
							tradeRecord.getVolume(),
							tradeRecord.getPrice(),
							tradeRecord.getTimestamp());
					shortDetailStore.insertDetail(
							tradeRecord.getType().toString(),
							tradeRecord.getSymbol(), tradeRecord.getDate(),
							tradeRecord.getTextDetails(),
							tradeRecord.getPattern());
				}
			}
			shortDetailStore.close();
		} catch (SQLException ex) {
			// SQLException is rethrown so that collectResults reports an error status. Other
			// exceptions propagate into collectResults, whose generic catch leaves the map without a status.
			ex.getStackTrace();
			throw ex;
		}
	}

	/**
	 * Posts DismissErrorTask through a Handler bound to the main thread's Looper.
	 */
	public void notifyTimeout() {
		// Called from the worker thread after a connect timeout, and from cancelTimer.
		// DismissErrorTask is given this task instance.
		Handler mHandler = new Handler(Looper.getMainLooper());
		mHandler.post(new DismissErrorTask(this));
	}

	// Timeout timers

	private void startTimer() {
		// A new CountdownHandler is created on every call, while an existing timer or timerTask is
		// kept and reused.
		handler = new CountdownHandler(this);
		if (timer == null) {
			timer = new Timer();
		}

		if (timerTask == null) {
			timerTask = new CountdownTask(this);
		}

		if (timer != null && timerTask != null) {
			// The first run comes after one second, and then it repeats every second until
			// cancelled.
			timer.schedule(timerTask, 1000, 1000);
		}
	}

	/**
	 * Stops both timer objects and sets retryCountdown back to 30. Unlike the cleanup in
	 * onPostExecute, it then also calls notifyTimeout.
	 */
	final void cancelTimer() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		if (timerTask != null) {
			timerTask.cancel();
			timerTask = null;
		}
		retryCountdown = 30;
		notifyTimeout();
	}

	// Progress dialog

	public void showProgress() {
		// new Handler() binds to the calling thread's Looper, so this must run on a thread that
		// has one, as the UI thread does in onPreExecute.
		Handler mHandler = new Handler();
		mHandler.post(new LoadingDialogTask(this));
	}
}
