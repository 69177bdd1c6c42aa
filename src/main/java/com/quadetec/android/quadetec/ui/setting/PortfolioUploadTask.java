/*
 * Writes a password-encrypted backup of portfolios, their items and watchlist notify conditions to
 * a file on external storage. doInBackground calls syncPortfolios, which picks the file name by
 * market. buildEncryptedPortfolios then reads the three tables into JSON arrays, joins them with
 * PortfolioJsonBuilder and encrypts the text, and saveToFile writes it. The outcome map goes into
 * the static result field, which onPostExecute reads to choose a toast. The public static folder,
 * prefix and key names are read by PortfolioDownloadTask to find and parse the same file.
 */
package com.quadetec.android.quadetec.ui.setting;

import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.company.PortfolioDatabase;
import com.quadetec.android.quadetec.data.format.CipherEncoder;
import com.quadetec.android.quadetec.data.stock.Commodity;
import com.quadetec.android.quadetec.ui.util.ToastUtil;
import com.quadetec.android.quadetec.ui.watchlist.NotifyConditionDb;
import com.quadetec.android.resources.StringIds;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PortfolioUploadTask extends AsyncTask<Object, String, Object> {
    /**
     * Mutable and shared with PortfolioDownloadTask; outside the app product either task appends
     * "/" and the app name once, so later runs keep the longer path.
     */
    public static String dataFolder = "/AcmeData";
    /**
     * The full name is this prefix plus -TW.dat, -CN.dat or -US.dat, chosen by market.
     */
    public static String fileNamePrefix = "Acme-Portfolio";
    /**
     * Last text built by syncPortfolios; it is null when encrypt returned null.
     */
    public static String encryptedData;
    private String password;
	private static Cursor notifyCursor = null;
	private static Cursor portfolioCursor = null;
	private static Cursor itemCursor = null;
	private static PortfolioDatabase portfolioDb;
	private static NotifyConditionDb notifyDb;
	/**
	 * Set by doInBackground and read by onPostExecute.
	 */
	private static Map result;
	public PortfolioUploadTask(String password) {
		this.password = password;
	}
	/**
	 * Top-level JSON keys for the three arrays; the download side reads the same constants.
	 */
	public static String portfoliosTable = "Portfolios";
	public static String itemsTable = "PortfolioItems";
	public static String notifyTable = "NotifyConditions";
	
	/**
	 * Item keys for the commodity fields, so the download side can rebuild a Commodity whose id is
	 * not cached.
	 */
	public static String securityNoKey = "SecurityNo";
	public static String symbolIdKey = "SymbolID";
	public static String typeIdKey = "TypeID";
	public static String commodityNameKey = "commoName";
	public static String identCodeKey = "identCode";
	public static String marketIdKey = "marketID";
	

	@Override
	protected Object doInBackground(Object... arg0) {
		result = syncPortfolios();
		return null;
	}
	 
    	
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
		}
	 
		@Override
		protected void onPostExecute(Object result1) {
			// Success stores 200 as an Integer, whose toString contains "200". -1, "400" and
			// exception messages all lead to the general error toast.
			if (result.containsKey("message")) {
			    if (result.get("message").toString().contains("200")) {
				Log.e("devlog","success") ;
				 ToastUtil.show(Quadetec.getAppContext(), Quadetec.getAppContext().getResources().getString(StringIds.portfolio_update));
			} else if (result.get("message").toString().contains("400")) {
				Log.e("devlog","400");
				 ToastUtil.show(Quadetec.getAppContext(), Quadetec.getAppContext().getResources().getString(StringIds.portfolio_erro));
				
			} else {
				 ToastUtil.show(Quadetec.getAppContext(), Quadetec.getAppContext().getResources().getString(StringIds.portfolio_erro));
				
			}
			
			super.onPostExecute(result1);
			}
		}
	 
		@Override
		protected void onCancelled() {
			super.onCancelled();
		}
	
	/**
	 * Reads each table in full by fixed column positions, builds one JSON text and returns it
	 * encrypted, or null when encrypt returns null.
	 */
	public String buildEncryptedPortfolios() throws JSONException {
		JSONArray jarForPortfolios = new JSONArray();
		JSONArray jarForPortfolioItems = new JSONArray();
		JSONArray jarForNotifyConditions = new JSONArray();
		portfolioDb = new PortfolioDatabase(Quadetec.getAppContext(), "portfolio");
		notifyDb = new NotifyConditionDb(Quadetec.getAppContext(), "db_NotifyAndAlertCondition");
		portfolioCursor = portfolioDb.queryTable("portfolios");
		itemCursor = portfolioDb.queryTable("itemsOfPortfolio");
		notifyCursor = notifyDb.queryTable("WatchListNotifyCondition");

		for (portfolioCursor.moveToFirst(); !portfolioCursor.isAfterLast(); portfolioCursor.moveToNext()) {
			int index = portfolioCursor.getInt(0);
			String name = portfolioCursor.getString(1);
			JSONObject jobj = new JSONObject();
			jobj.put("index", index);
			jobj.put("name", name);
			jarForPortfolios.put(jobj);
		}
		for (itemCursor.moveToFirst(); !itemCursor.isAfterLast(); itemCursor.moveToNext()) {
			String id = itemCursor.getString(0);
			int portfolio = itemCursor.getInt(1);
			int order = itemCursor.getInt(2);

			// Each item id must be present in Commodity.cacheHolder; its fields are copied into
			// the item row.
			Commodity commo = Commodity.cacheHolder.get(id);
			int securityNo = commo.getType();
			String symbolID = commo.getExchange();
			// Stored as the enum ordinal; the download side turns it back with
			// SecurityType.values()[typeId] and checks the range.
			int typeId = commo.getCategory().ordinal();
			String commoName = commo.getName();
			String identCode = commo.getCode();
			int marketID = commo.getSector();
			
			
			Log.e("devlog", "SecurityNo" + securityNo + "SymbolID" + symbolID + "TypeID" + typeId + "commoName" + commoName + "marketID" + marketID);

			JSONObject jobj = new JSONObject();
			jobj.put("id", id);
			jobj.put("portfolio", portfolio);
			jobj.put("order", order);
			jobj.put(securityNoKey, securityNo);
			jobj.put(symbolIdKey, symbolID);
			jobj.put(typeIdKey, typeId);
			jobj.put(commodityNameKey, commoName);
			jobj.put(identCodeKey, identCode);
			jobj.put(marketIdKey, marketID);
			
			// Rows repeating id, portfolio and order are written once; e.g. rows (A,1,0), (A,1,0),
			// (A,1,1) give two entries. Each check scans the whole array built so far.
			if(!containsItem(id,portfolio, order, jarForPortfolioItems)){
				jarForPortfolioItems.put(jobj);
			}
		}
		
		for (notifyCursor.moveToFirst(); !notifyCursor.isAfterLast(); notifyCursor.moveToNext()) {
			String id = notifyCursor.getString(0);
			String Gain = notifyCursor.getString(1);
			String Stop = notifyCursor.getString(2);
			String unusual = notifyCursor.getString(3);
			int action = 0;
			// _action is looked up by name and only in the app product; otherwise 0 is written.
			if (Quadetec.isAppProduct()) {
				action = notifyCursor.getInt(notifyCursor.getColumnIndex("_action"));
			}
			JSONObject jobj = new JSONObject();
			jobj.put("id", id);
			jobj.put("gain", Gain);
			jobj.put("stop", Stop);
			jobj.put("unusual", unusual);
			jobj.put("action", action);
			jarForNotifyConditions.put(jobj);

		}
		
		String cloudPortfoliosString = PortfolioJsonBuilder.buildPortfolioJson(portfoliosTable, jarForPortfolios, itemsTable, jarForPortfolioItems, notifyTable,
				jarForNotifyConditions);
	
		
		Log.e("devlog", "cloudPortfoliosString built");
		// Must match the decoder settings in PortfolioDownloadTask.processCloudData, or the file
		// cannot be read back.
		CipherEncoder encoder = new CipherEncoder(this.password, 128, null);
		String encryptedPortfolios = encoder.encrypt(cloudPortfoliosString);
		if (encryptedPortfolios == null) {
			Log.e("devlog", "encryptNULL");
		} else {
			Log.e("devlog", "encrypt" + encryptedPortfolios);
		}
		return encryptedPortfolios;
	}
	//Check For Duplicate
	public boolean containsItem(String id,int portfolio,int order,
	        JSONArray jarray) {
	    boolean result = false;

	    for (int i=0; i < jarray.length(); i++) {
	        try {
	            JSONObject jobj = jarray.getJSONObject(i);

	            // The opt calls mean missing fields compare as an empty string or 0.
	            if (jobj.optString("id").equals(id) && jobj.optInt("portfolio")==portfolio&& jobj.optInt("order")==order ) {
	                return true;
	            }
	        } catch (JSONException e) {
	            e.printStackTrace();
	        }
	    }

	    return result;
	}
	/**
	 * The market order (Taiwan, China, else US) matches the download side. A successful save puts
	 * 200 as Integers, a null from saveToFile puts -1, and an exception stores only its message.
	 */
	public Map syncPortfolios() {
		Map<String, Object> result = new HashMap<String, Object>();
		String fileName = "";
		if (Quadetec.isTaiwanMarket()) {
			fileName = fileNamePrefix + "-TW.dat";
		}else if(Quadetec.isChinaMarket()){
			fileName = fileNamePrefix + "-CN.dat";
		}
		 else {
			fileName = fileNamePrefix + "-US.dat";
		}
		try {
			encryptedData = buildEncryptedPortfolios();
			// saveToFile returns null after an IOException or when storage is unmounted.
			String savefile = saveToFile(encryptedData, fileName);
			if (savefile != null) {
				result.put("status", 200);
				result.put("message", 200);
				
			} else {
				result.put("status", "-1");
				result.put("message", -1);
			}
		} catch (Exception e) {
			e.printStackTrace();
			result.put("message", e.getMessage());
		}
		return result;
	}
	/**
	 * mkdir makes only the last folder, so a parent must exist first; its result and any exception
	 * are ignored.
	 */
	public static void createDirectory(String path) {
	      try {
	    	  File myNewFolder = new File(path);
	          boolean doesExist = myNewFolder.exists();
			if (!doesExist) {
		    	  myNewFolder.mkdir();
		          }
	    } catch (Exception er) {
	       }
	     }
	private String saveToFile(String encryptedData, String fileName) {
		try {
			Log.e("devlog",""+dataFolder);
			Log.e("devlog",""+Environment.getExternalStorageState());
			// When storage is unmounted, the toast goes to its own thread and null is returned, so
			// syncPortfolios records -1.
			if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				new MediaMountedThread(this).start();
				encryptedData = null;
			} else {
				String sdcard_root = Environment.getExternalStorageDirectory().getAbsolutePath();
				
				// The base folder is made first so the app-name subfolder below can be made with a
				// single mkdir.
				createDirectory(sdcard_root + dataFolder);

				// outside the app product, files go into a subfolder named after the app
				if (!Quadetec.isAppProduct()) {

					if (!dataFolder.contains(Quadetec.getAppName(Quadetec.getAppContext()))) {
						dataFolder = dataFolder + "/" + Quadetec.getAppName(Quadetec.getAppContext());
					}
				}
				String sdcardPath = sdcard_root + dataFolder;
				File sdcardFile = null;
				createDirectory(sdcardPath);
				String tmpName = fileName;
				
				sdcardFile = new File(sdcardPath, tmpName);
				// false truncates any earlier backup of the same name.
				FileOutputStream fo = new FileOutputStream(sdcardFile, false);
				OutputStreamWriter osw = new OutputStreamWriter(fo);
				BufferedWriter fwriter = new BufferedWriter(osw);
				fwriter.write(encryptedData);
				fwriter.flush();
				fwriter.close();
				
				// Tells the media scanner about the new file; the path is rebuilt from the current
				// dataFolder, the same as sdcardPath.
				MediaScannerConnection.scanFile(Quadetec.getAppContext(),new String[]{Environment.getExternalStorageDirectory().getAbsolutePath()+dataFolder+"/"+fileName},null,null);
			}
			

		} catch (IOException e) {
			e.getMessage();
			e.printStackTrace();
			// Error toast from its own thread; null marks the failure to syncPortfolios.
			new SaveErrorThread(this).start();
			Log.e("devlog", "saveFile: ERROR!" + e.getMessage());
			encryptedData = null;
		}
		return encryptedData;

	}
	
}
