/*
 * Restores portfolios, their items and watchlist notify conditions from the backup file that
 * PortfolioUploadTask writes. onPreExecute posts a progress dialog and starts a one-second timer.
 * doInBackground reads the market's file, decrypts it with the given password and parses three
 * JSON arrays into the static cloud lists, rebuilding the commodity stores along the way;
 * restoreLocalDatabase then replaces the database rows and in-memory lists. onPostExecute reads
 * the status left in the result field, stops the timer, dismisses the dialog and picks a toast,
 * while finishProgress is a second exit that stops the timer and posts DismissDialogRunnable. File
 * name, folder, JSON keys and cipher settings are shared with PortfolioUploadTask and must stay in
 * step with it.
 */
package com.quadetec.android.quadetec.ui.setting;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.database.SQLException;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.company.PortfolioDatabase;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.equationscreener.ScreenerDb;
import com.quadetec.android.quadetec.data.equationscreener.ScreenerMode;
import com.quadetec.android.quadetec.data.format.AppUtil;
import com.quadetec.android.quadetec.data.format.CipherEncoder;
import com.quadetec.android.quadetec.data.format.SecurityType;
import com.quadetec.android.quadetec.data.stock.Commodity;
import com.quadetec.android.quadetec.ui.util.ToastUtil;
import com.quadetec.android.quadetec.ui.watchlist.NotifyConditionDb;
import com.quadetec.android.quadetec.ui.watchlist.WiselyNotifySetting;
import com.quadetec.android.quadetec.ui.watchlist.WatchlistItem;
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

public class PortfolioDownloadTask extends AsyncTask<Object, String, Object> {
	/**
	 * Written on the background thread by doInBackground and read on the UI thread by
	 * onPostExecute.
	 */
	private Map result;
	private String password;
	private static PortfolioDatabase portfolioDb;
	private static NotifyConditionDb notifyDb;
	/**
	 * Static, so shared by every instance; processCloudData refills them with new lists and
	 * restoreLocalDatabase reads them.
	 */
	private static List cloudPortfolios;
	private static List cloudItems;
	private static List cloudNotifyConditions;

	Context context;

	public PortfolioDownloadTask(Context context, String password) {
		this.context = context;
		this.password = password;

	}

	private Timer progressTimer = null;
	private TimerTask progressTask = null;
	/**
	 * Static and shared across tasks; it is 50 before any reset, then set to 30 whenever progress
	 * ends.
	 */
	static int progressCounter = 50;
	Handler progressHandler = null;
	/**
	 * Read by onPostExecute and by DismissDialogRunnable.
	 */
	ProgressDialog progressDialog;

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// The dialog is posted through a Handler, so it is created after onPreExecute returns; the
		// timer starts right away.
		showProgressDialog();
		startProgressTimer();
	}

	@Override
	protected void onPostExecute(Object result1) {

		// processCloudData stores no status when it catches an exception, and in that case this
		// block leaves the timer and dialog running.
		if (result.containsKey("status")) {
			if (progressTimer != null) {
				progressTimer.cancel();
				progressTimer = null;
			}
			if (progressTask != null) {
				progressTask.cancel();
				progressTask = null;
			}
			// Same reset value as finishProgress uses.
			progressCounter = 30;

			progressDialog.dismiss();
			// Success puts status "200" as a String and the null cases put 999 as an Integer;
			// toString covers both. Any other status shows the general error toast.
			if (result.get("status").toString().contains("200")) {
				Log.e("devlog", "success");
				ToastUtil.show(Quadetec.getAppContext(), Quadetec.getAppContext().getResources().getString(StringIds.portfolio_update));
			} else if (result.get("status").toString().contains("999")) {
				ToastUtil.show(Quadetec.getAppContext(), Quadetec.getAppContext().getResources().getString(StringIds.portfolio_decrypt_wrong));
				Log.e("devlog", "erroPASS");
			} else {
				ToastUtil.show(Quadetec.getAppContext(), Quadetec.getAppContext().getResources().getString(StringIds.portfolio_erro));
				Log.e("devlog", "???");
			}
			super.onPostExecute(result1);
		}
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();

	}

	@Override
	protected Object doInBackground(Object... params) {
		// The map is kept in the field; the null returned here is what onPostExecute receives as
		// result1.
		result = processCloudData();
		return null;
	}

	private Map processCloudData() {
		// New lists on each run, so rows from an earlier restore are never inserted again.
		cloudPortfolios = new ArrayList();
		cloudItems = new ArrayList();
		cloudNotifyConditions = new ArrayList();

		Map<String, Object> result = new HashMap<String, Object>();
		String savedFileName = "";
		// Same market order as PortfolioUploadTask.syncPortfolios (Taiwan, then China, else US),
		// so both sides name the same file.
		if (Quadetec.isTaiwanMarket()) {
			savedFileName = PortfolioUploadTask.fileNamePrefix + "-TW.dat";
		}else if(Quadetec.isChinaMarket()){
			savedFileName = PortfolioUploadTask.fileNamePrefix + "-CN.dat";
		}
		 else {
			savedFileName = PortfolioUploadTask.fileNamePrefix + "-US.dat";
		}

		try {
			String cloudPortfoliosDecryptJson = readSavedFile(savedFileName);
			// null means reading threw and the load-error toast was already shown. Unmounted
			// storage gives an empty string instead, which still goes on to decrypt.
			if (cloudPortfoliosDecryptJson == null) {
				Log.e("devlog", "resultnull");
				result.put("status", 999);
				result.put("message", "");

			} else {
				// Password, 128 and null must match the encoder in
				// PortfolioUploadTask.buildEncryptedPortfolios; a null result sets status 999,
				// which shows the decrypt-wrong toast.
				CipherEncoder decoder = new CipherEncoder(this.password, 128, null);
				String decryptedPortfolories = decoder.decrypt(cloudPortfoliosDecryptJson);
				
				String dencryptedData = decryptedPortfolories;
				if(dencryptedData==null) {
					result.put("status", 999);
					result.put("message", "");
				}else{
					Log.e("devlog", "dencrypt321::::" + dencryptedData.length());
					
					if (dencryptedData != null) {
						Log.e("devlog", "dencrypt" + dencryptedData.length());
						
						JSONObject jsonData = new JSONObject(dencryptedData);
						
						// These are PortfolioUploadTask's portfoliosTable, itemsTable and notifyTable,
						// the keys the backup is written under. A
						// missing array gives null and its section is skipped.
						JSONArray jarForNotifyConditions = jsonData.optJSONArray(PortfolioUploadTask.notifyTable);
						Log.e("devlog", "jarForNotifyConditions" + (jarForNotifyConditions != null));
						JSONArray jarForPortfolioItems = jsonData.optJSONArray(PortfolioUploadTask.itemsTable);
						Log.e("devlog", "jarForPortfolioItems" + (jarForPortfolioItems != null));
						JSONArray jarForPortfolios = jsonData.optJSONArray(PortfolioUploadTask.portfoliosTable);
						Log.e("devlog", "jarForPortfolios" + (jarForPortfolios != null));
		
						if (jarForPortfolios != null) {
							Log.e("devlog", "jar!=null" + jarForPortfolios.length());
						
							for (int i = 0; i < jarForPortfolios.length(); i++) {
								// Missing fields default to 0 for optInt and to an empty string
								// for optString.
								int index = jarForPortfolios.optJSONObject(i).optInt("index");
								String name = jarForPortfolios.optJSONObject(i).optString("name");
								Log.e("devlog", "portfolioName" + name + "portfolioIndex" + index);
								CloudPortfolio cloudPortfolio = new CloudPortfolio(this, index, name);
								cloudPortfolios.add(cloudPortfolio);
							}
						}
						if (jarForPortfolioItems != null) {
							Log.e("devlog", "jar!=null" + jarForPortfolioItems.length());
							// The China, US and Hong Kong commodity stores and the general one are
							// cleared before any item is read; after the loop the same four are
							// finished with the trim and clearCommodity calls.
							Commodity.clearCn();
							Commodity.clearUs();
							Commodity.clearHk();
							Commodity.deleteCommodity();
							for (int i = 0; i < jarForPortfolioItems.length(); i++) {
								// Unlike the opt calls, getJSONObject throws for a non-object
								// entry, which ends the whole parse in the catch below.
								String id = jarForPortfolioItems.getJSONObject(i).optString("id");
								int portfolioIndex = jarForPortfolioItems.optJSONObject(i).optInt("portfolio");
								int portfolioOrder = jarForPortfolioItems.optJSONObject(i).optInt("order");
								int securityNo = jarForPortfolioItems.optJSONObject(i).optInt(PortfolioUploadTask.securityNoKey);
							
								String symbolID = jarForPortfolioItems.optJSONObject(i).optString(PortfolioUploadTask.symbolIdKey);
							
								int typeId = jarForPortfolioItems.optJSONObject(i).optInt(PortfolioUploadTask.typeIdKey);
							
								String commoName = jarForPortfolioItems.optJSONObject(i).optString(PortfolioUploadTask.commodityNameKey);
							
								String identCode = jarForPortfolioItems.optJSONObject(i).optString(PortfolioUploadTask.identCodeKey);
								
								int marketID = jarForPortfolioItems.optJSONObject(i).optInt(PortfolioUploadTask.marketIdKey);
								
							
								
								// An uncached id needs TypeID to index SecurityType.values();
								// with, say, 5 constants, a TypeID of -1 or 5 drops the item
								// itself, not only its commodity. Cached ids skip this check.
								if (!Commodity.cacheHolder.contains(id)
										&& (typeId < 0 || typeId >= SecurityType.values().length)) {
									continue;
								}
								// Uncached ids are built from the stored fields and saved in the
								// store chosen by identCode, tested as China, US, Hong Kong, then
								// general. Cached ids keep their Commodity, and only China codes
								// get a differing name replaced.
								if(!Commodity.cacheHolder.contains(id)){
									
									Commodity commo = new Commodity(securityNo, symbolID, SecurityType.values()[typeId], identCode, commoName,
											marketID, 0);
								
									if(AppUtil.isChina(identCode)) {
										Commodity.saveCn(commo);
									}else if(AppUtil.isUS(identCode)) {
										Commodity.saveUs(commo);
									}else if(AppUtil.isHongKong(identCode)){
										Commodity.saveHk(commo);
									}else {
										Commodity.saveCommodity(commo);
									}
									
								} else{
									if(AppUtil.isChina(identCode)){
										Log.e("devlog","commodity" +Commodity.cacheHolder.get(id).getName());
										if(!Commodity.cacheHolder.get(id).getName().equals(commoName)){
											Commodity.cacheHolder.get(id).setName(commoName);
										}
									}
								}
							
								
								
								// Kept for every item that reached here, whether its commodity was
								// cached or newly built.
								CloudPortfolioItem cloudPortfolioItem = new CloudPortfolioItem(this, id,
										portfolioIndex, portfolioOrder);
								
								cloudItems.add(cloudPortfolioItem);
							}
							
							Commodity.trimCn();
							Commodity.trimHk();
							Commodity.trimUs();
							Commodity.clearCommodity();
						}
		
						if (jarForNotifyConditions != null) {
							Log.e("devlog", "jar!=null" + jarForNotifyConditions.length());
							for (int i = 0; i < jarForNotifyConditions.length(); i++) {
								String id = jarForNotifyConditions.optJSONObject(i).optString("id");
								String gain = jarForNotifyConditions.optJSONObject(i).optString("gain");
								String stop = jarForNotifyConditions.optJSONObject(i).optString("stop");
								String unusual = jarForNotifyConditions.optJSONObject(i).optString("unusual");
							
								// getInt throws when action is missing, so one bad condition
								// aborts the whole parse with no status stored.
								int action = jarForNotifyConditions.getJSONObject(i).getInt("action");
		
								CloudNotifyCondition cloudNotifyCondition = new CloudNotifyCondition(this, id, gain,
										stop, unusual, action);
								cloudNotifyConditions.add(cloudNotifyCondition);
							}
						}
						// Reached only after all three sections parsed, so a parse error leaves
						// the portfolio and notify databases unchanged.
						restoreLocalDatabase();
						result.put("status", "200");
						result.put("message", "200");
					} else {
						result.put("status", "-1");
						result.put("message", "-1");
					}
				}
			
				
			}
		} catch (Exception e) {
			// No status or message is stored on this path.
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Returns the file's lines joined without their line terminators, an empty string when storage
	 * is not mounted (after a toast), or null after any exception such as a missing file.
	 */
	private String readSavedFile(String fileName) {

		try {
			
			String strLine = "";
			String result = "";
			if (!Quadetec.isAppProduct()) {
				// Adds the app-name subfolder once, by the same contains check saveToFile uses, so
				// both tasks resolve the same folder.
				if (!PortfolioUploadTask.dataFolder.contains(Quadetec.getAppName(Quadetec.getAppContext()))) {
					PortfolioUploadTask.dataFolder = PortfolioUploadTask.dataFolder + "/" + Quadetec.getAppName(Quadetec.getAppContext());
				}
			}
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				String sdcard_root = Environment.getExternalStorageDirectory().getAbsolutePath();
				String sdcardPath = sdcard_root + PortfolioUploadTask.dataFolder;
				File fileToRead = new File(sdcardPath, fileName);
				FileInputStream fis = new FileInputStream(fileToRead);
				InputStreamReader isr = new InputStreamReader(fis);
				BufferedReader myReader = new BufferedReader(isr);
				while ((strLine = myReader.readLine()) != null) {
					result = result + strLine;
				}
				myReader.close();
			} else {
				ToastUtil.show(Quadetec.getAppContext(), Quadetec.getAppContext().getResources().getString(StringIds.portfolio_media_mounted));
			}
			return result;
		} catch (Exception e) {
			ToastUtil.show(Quadetec.getAppContext(), Quadetec.getAppContext().getResources().getString(StringIds.portfolio_load_erro));
			Log.d("devlog", "saveFile: ERROR!" + e.getMessage());
			e.printStackTrace();
			return null;
		}

	}

	/**
	 * Portfolios, notify conditions, ScreenerDb action rows and the in-memory portfolio list are
	 * always cleared. Items are cleared only when the file had items. Rows are then inserted in
	 * file order.
	 */
	private static void restoreLocalDatabase() {
		try {
			Log.e("devlog", "ResetAllPortfoliosAndItemsToDB");
			// New helpers on each call, kept in the static fields for the deletes and inserts
			// below.
			PortfolioDatabase db = new PortfolioDatabase(Quadetec.getAppContext(), "portfolio");
			notifyDb = new NotifyConditionDb(Quadetec.getAppContext(), "db_NotifyAndAlertCondition");
			portfolioDb = db;

			if (cloudPortfolios.size() > 0) {
			}
			portfolioDb.delete("portfolios", null);
			PortfolioManager.portfolios.clear();

			if (cloudItems.size() > 0) {
				portfolioDb.delete("itemsOfPortfolio", null);
			}

			if (cloudNotifyConditions.size() > 0) {
			}

			notifyDb.deleteWhere("WatchListNotifyCondition", null);
			ScreenerDb.deleteRows("action", null);

			// Raw casts; the lists hold only the cloud objects added in processCloudData.
			for (CloudPortfolio cloudPortfolio : (List<CloudPortfolio>) cloudPortfolios) {
				ContentValues values = new ContentValues();
				values.put("portfolioIndex", cloudPortfolio.getIndex());
				values.put("portfolioName", cloudPortfolio.getName());
				Log.e("devlog", "cloudPortfolio.getName()" + cloudPortfolio.getName());
				portfolioDb.insert("portfolios", values);
				PortfolioManager.portfolios.add(new PortfolioManager(cloudPortfolio.getIndex(),
						cloudPortfolio.getName()));
			}
			Log.e("devlog", "cloudPortfolioItems" + cloudItems.size());
			Log.e("devlog", "Portfolio.PortfolioList" + PortfolioManager.portfolios.size());
			for (CloudPortfolioItem cloudPortfolioItem : (List<CloudPortfolioItem>) cloudItems) {
				ContentValues values = new ContentValues();
				values.put("itemId", cloudPortfolioItem.getItemId());
				values.put("itemPortfolioIndex", cloudPortfolioItem.getPortfolioIndex());
				values.put("itemportfolioOrder", cloudPortfolioItem.getPortfolioOrder());
				Log.e("devlog", "cloudPortfolioItem.getItemId()" + cloudPortfolioItem.getItemId());
				portfolioDb.insert("itemsOfPortfolio", values);
				// portfolio indexes are 1-based
				int portfolioPosition = cloudPortfolioItem.getPortfolioIndex() - 1;
				// The position indexes a list filled in file order, so it matches only when the
				// file lists portfolios as 1, 2, 3 and so on. An out-of-range item, e.g. index 4
				// with 3 portfolios giving position 3, is still stored in the table but joins no
				// in-memory portfolio.
				if (portfolioPosition >= 0 && portfolioPosition < PortfolioManager.portfolios.size()) {
					(PortfolioManager.portfolios.get(portfolioPosition))
							.addItem(cloudPortfolioItem.getItemId());
				}
			}
			// Called before the loop so the itemMap lookups below run after the settings load.
			WiselyNotifySetting.loadSettings();

			for (CloudNotifyCondition cloudNotifyCondition : (List<CloudNotifyCondition>) cloudNotifyConditions) {
				ContentValues values = new ContentValues();
				values.put("_commodityID", cloudNotifyCondition.getCommodityId());
				values.put("_gainValue", cloudNotifyCondition.getGainValue());
				values.put("_stopValue", cloudNotifyCondition.getStopValue());
				values.put("_unusualValue", cloudNotifyCondition.getUnusualValue());
				// Written only in the app product, the same condition under which the upload side
				// reads _action.
				if (Quadetec.isAppProduct()) {
					values.put("_action", cloudNotifyCondition.getAction());
				}
				// A condition whose commodity id has no watchlist entry is still inserted; only
				// the in-memory update is skipped.
				WatchlistItem watchlistItem = WiselyNotifySetting.itemMap.get(cloudNotifyCondition.getCommodityId());
				if (watchlistItem != null) {
					Log.e("devlog", "item" + watchlistItem.getName());
					watchlistItem.setGain(cloudNotifyCondition.getGainValue());
					watchlistItem.setStop(cloudNotifyCondition.getStopValue());
					watchlistItem.setUnusual(cloudNotifyCondition.getUnusualValue());
				}
				if (notifyDb != null) {
					notifyDb.insertRow("WatchListNotifyCondition", values);
					if (Quadetec.isAppProduct()) {
						// Alert type is stored in TREN or PATTERN mode, chosen by
						// Quadetec.isTrend().
						ScreenerDb.setAlertType(cloudNotifyCondition.getCommodityId(), Quadetec.isTrend()
								? ScreenerMode.TREN : ScreenerMode.PATTERN, cloudNotifyCondition.getAction());
					}
				}
			}
		} catch (SQLException e) {
			Log.e("devlog", "e" + e.getMessage());
			e.getStackTrace();
		}

	}

	/**
	 * new Handler() binds to the calling thread's Looper, so this must run on a thread that has
	 * one; finishProgress calls it.
	 */
	public void showLoadError() {
		new Handler().post(new DismissDialogRunnable(this));
	}

	/**
	 * Each call makes a new ProgressHandler, while the timer and task are reused when still set.
	 * schedule(task, 1000, 1000) first runs one second after start, then every second.
	 */
	private void startProgressTimer() {
		progressHandler = new ProgressHandler(this);
		if (progressTimer == null)
			progressTimer = new java.util.Timer();
		if (progressTask == null)
			progressTask = new ProgressTimerTask(this);
		if (progressTimer != null && progressTask != null)
			progressTimer.schedule(progressTask, 1000, 1000);
	}

	/**
	 * Same teardown as onPostExecute, but it ends on the load-error path instead of a status
	 * toast.
	 */
	final void finishProgress() {
		if (progressTimer != null) {
			progressTimer.cancel();
			progressTimer = null;
		}
		if (progressTask != null) {
			progressTask.cancel();
			progressTask = null;
		}
		progressCounter = 30;
		showLoadError();
	}

	/**
	 * Posts ShowProgressRunnable to a Handler on the calling thread rather than building the
	 * dialog inline.
	 */
	public void showProgressDialog() {
		new Handler().post(new ShowProgressRunnable(this));
	}
}
