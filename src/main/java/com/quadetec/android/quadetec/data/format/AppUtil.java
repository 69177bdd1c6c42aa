/*
 * Static helpers used across the app: detecting on-screen system keys, wiping stored portfolio,
 * watch-list and screener data back to defaults, packing dates into small ints, copying bundled
 * assets into files or SQLite databases, classifying and ordering exchange and symbol codes,
 * reading a device identifier, and shifting the current time to New York time. The reset path is
 * clearAllData, which empties the databases and then calls deletePortfolioFiles and
 * resetCandlestickSearch in a fixed order. The asset copy methods share the DataPreload.assetFiles
 * listing, which is filled once and then reused by later copies. Several methods use the
 * application-wide context instead of taking one as a parameter.
 */
package com.quadetec.android.quadetec.data.format;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteCantOpenDatabaseException;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Point;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.stock.Commodity;
import com.quadetec.android.quadetec.data.equationscreener.CandlestickDataProvider;
import com.quadetec.android.quadetec.data.equationscreener.ScreenerDb;
import com.quadetec.android.quadetec.data.equationscreener.TrackDatabase;
import com.quadetec.android.quadetec.data.equationscreener.UpdownIds;
import com.quadetec.android.quadetec.data.company.PortfolioDatabase;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.preload.DataPreload;
import com.quadetec.android.quadetec.data.portfolio.PositionStore;
import com.quadetec.android.quadetec.data.portfolio.TradeDetailStore;
import com.quadetec.android.quadetec.ui.Candlestick.CandlestickAllEditerActivty;
import com.quadetec.android.quadetec.ui.setting.PortfolioUploadTask;
import com.quadetec.android.quadetec.ui.watchlist.WiselyNotifySetting;
import com.quadetec.android.quadetec.ui.watchlist.NotifyConditionDb;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class AppUtil {
	/**
	 * Static, so a value set through setMode is shared by every caller in the process.
	 */
	private static int mode = 0;
	private static List pendingList = new ArrayList();
	

	/**
	 * Returns true when the usable display height differs from the full physical height, the gap
	 * being screen area reserved by system decorations such as on-screen navigation keys. Example:
	 * a 1920-pixel panel that reports 1794 usable pixels gives true.
	 */
	public static boolean hasSoftKeys(Activity mActivity)
	{
		WindowManager windowManager = mActivity.getWindowManager(); 
		Display d = windowManager.getDefaultDisplay(); 
		DisplayMetrics displayMetrics = new DisplayMetrics(); 
		d.getMetrics(displayMetrics); 
		int displayHeight = displayMetrics.heightPixels; 
		 
		int realHeight = 0;
		// Both height lookups go through reflection, so a method that is not present only lands in
		// the catch and leaves realHeight as it was.
		if (Build.VERSION.SDK_INT >= 14 && Build.VERSION.SDK_INT < 17)
		{ 
			try 
			{ 
				Method mGetRawH = Display.class.getMethod("getRawHeight"); 
				realHeight = (Integer) mGetRawH.invoke(d); 
			} 
			catch (Exception e) 
			{ 
				// real height unavailable, keep 0
			} 
		} 
		 
		// From API 17 getRealSize gives the full height including decorations; below API 14
		// neither branch runs and realHeight stays 0, so any nonzero display height compares as
		// different.
		if (Build.VERSION.SDK_INT >= 17) 
		{ 
			try 
			{      
				Point realSize = new Point();    
				Display.class.getMethod("getRealSize", Point.class).invoke(d, realSize);    
				realHeight = realSize.y;
			} 
			catch (Exception ex) 
			{ 
				// real height unavailable, keep previous value
			} 
		} 
		 
		return displayHeight != realHeight;

	}
	
	/**
	 * Both accessors go through the PreferenceStore singleton bound to the application context, so
	 * they read and write one shared flag.
	 */
	public static void setEnabled(boolean enabled) {
		PreferenceStore.getInstance(Quadetec.getAppContext()).setEnabled(enabled);
	}
	
	public static boolean isEnabled() {
		return PreferenceStore.getInstance(Quadetec.getAppContext()).isEnabled();
	}
	
	/**
	 * Empties watch-list conditions, long and short positions, portfolios, trade details and
	 * screener state, then restores defaults; the deletes run before seedDefaultItems, so seeding
	 * starts from empty tables and an emptied cache.
	 */
	public static void clearAllData() {
		// clear all records of watch list settings
		NotifyConditionDb handle = new NotifyConditionDb(Quadetec.getAppContext(), "db_NotifyAndAlertCondition");
		handle.deleteWhere("WatchListNotifyCondition_long", null);
		handle.deleteWhere("WatchListNotifyCondition_short", null);
		handle.deleteWhere("WatchListNotifyCondition", null);
		handle.close2();

		//clear all records of portfolios
		PositionStore db_long = new PositionStore(Quadetec.getAppContext(), "stockmanage_sum", 0);
		PositionStore db_short = new PositionStore(Quadetec.getAppContext(), "stockmanage_sum", 1);
		db_long.deleteWhere("stockmanageSUM_long", null);
		db_short.deleteWhere("stockmanageSUM_short", null);
		db_long.close();
		db_short.close();

		// The portfolio tables are emptied and then the first cached portfolio's symbols and items
		// are cleared; get(0) needs at least one portfolio in PortfolioManager.portfolios or it
		// throws.
		PortfolioDatabase portfolios = new PortfolioDatabase(Quadetec.getAppContext(), "portfolio");
		portfolios.delete("itemsOfPortfolio", null);
		portfolios.delete("portfolios", null);
		portfolios.close();
		//clear all records in PortfolioManager's cache
		PortfolioManager.portfolios.get(0).symbols.clear();
		PortfolioManager.portfolios.get(0).items.clear();
		
		//clear all trade details records
		TradeDetailStore db_detail_long = new TradeDetailStore(Quadetec.getAppContext(), "stockmanage_details", 0);
		TradeDetailStore db_detail_short = new TradeDetailStore(Quadetec.getAppContext(), "stockmanage_details", 1);
		db_detail_long.deleteWhere("stockmanageDetails_long", null);
		db_detail_short.deleteWhere("stockmanageDetails_short", null);
		db_detail_long.close();
		db_detail_short.close();
		//resetAllSettings
		WiselyNotifySetting.loadSettings();
		//delete all portfolio transaction files
		try {
			deletePortfolioFiles();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		PortfolioManager.seedDefaultItems();
		
		PreferenceStore.reset();

		resetCandlestickSearch();
	}
	
	/**
	 * Deletes the portfolio and position files for the current market from the app's folder on
	 * external storage, creating that folder if it is missing; the region code TW, CN or US is
	 * appended to both .dat file names.
	 */
	public static void deletePortfolioFiles() throws IOException {
		String storageDir = "";
		String fileName="";
		String fileName2="";
		String region = "";
		if (Quadetec.isTaiwanMarket())
		{
			region = "TW";
 		    fileName = "Tradebook-Portfolio-"+region+".dat";
	        fileName2="Tradebook-Position-"+region+".dat";
	    } 
	     else if (Quadetec.isChinaMarket())
	     {
			region = "CN";
   	        fileName = "Tradebook-Portfolio-"+region+".dat";
	        fileName2="Tradebook-Position-"+region+".dat";
	     } 
	     else //US
	     {
	    	region = "US";
	    	 fileName = "Tradebook-Portfolio-"+region+".dat";
		     fileName2="Tradebook-Position-"+region+".dat";
	     }
	     
		 storageDir = Environment.getExternalStorageDirectory().getAbsolutePath() +PortfolioUploadTask.dataFolder;
		 File f = new File(storageDir);
		    if (!f.exists())
		          f.mkdir();
		    File filePortfolio = new File(storageDir, fileName);
		    File filePosition = new File(storageDir, fileName2);
		    // The position file is only tried if the portfolio file was deleted; a missing file
		    // also makes delete() return false, so either case throws, and the message always
		    // names the portfolio file.
		    if( filePortfolio.delete() && filePosition.delete()){
		    } else {
		            throw new IOException("Unable to delete file: " + filePortfolio.getAbsolutePath());
		    }
	
	}

	/**
	 * Clears the editor's static search flags, the result, search and track tables and the item
	 * list, and sets the trend types, rise and fall flags and trendlines back to fixed values.
	 */
	public static void resetCandlestickSearch() {
		CandlestickAllEditerActivty.searchActive = false;
		CandlestickAllEditerActivty.resultActive = false;
		TrackDatabase trackDb = new TrackDatabase(Quadetec.getAppContext());
		CandlestickDataProvider db = new CandlestickDataProvider(Quadetec.getAppContext());
		db.clearTable("CandlestickResult");
		db.clearTable("Candlesticksearch");

		db.setTrendByType(0, 5);
		db.setTrendByType(1, 5);
		db.setTrendByType(2, 5);
		db.clearItems();
		db.setUpdownAll(UpdownIds.RISE);
		db.setUpdownAll(UpdownIds.FALL);
		db.resetTrendlines();//reset status of Trendlines

		ScreenerDb.deleteRows("action", null);
		trackDb.clearTable("track");
	}

	/**
	 * Month sits above a 6-bit day field, so day must be below 64. Example: month 3, day 15 gives
	 * 3*64+15 = 207. The layout differs from packDate, so unpackDate cannot read these values.
	 */
	public static int packMonthDay(int month, int day) {
		return (month << 6) + day;
	}

	/**
	 * Day takes bits 0–4, month bits 5–8 and years since 1960 the bits above. Example: 2020, 3, 15
	 * gives 60*512 + 3*32 + 15 = 30831. The month is stored as given, and unpackDate treats it as
	 * 1-based.
	 */
	public static int packDate(int year, int month, int day) {
		return ((year - 1960) << 9) + (month << 5) + day;
	}

	/**
	 * Subtracts 1 from the month because GregorianCalendar months start at 0. Example: 30831 gives
	 * year 60+1960 = 2020, stored month 3 becomes Calendar month 2 (March), and day 15.
	 */
	public static Calendar unpackDate(int date) {
		int year = (date >> 9) + 1960;
		int month = ((date >> 5) & 0xF) - 1;
		int day = date & 0x1F;
		return new GregorianCalendar(year, month, day);
	}

	/** remove port number in host */
	public static String stripPort(String host) {
		// Cuts at the last colon, so "abc:80" becomes "abc"; a host without a colon, or a null
		// host, comes back unchanged.
		if (host != null && host != "") {
			int posPort = host.lastIndexOf(":");
			if (posPort >= 0) {
				host = host.substring(0, posPort);
			}
		}
		return host;
	}

	/**
	 * Returns a fixed path under /data only when isQ98S() is true and null otherwise, so callers
	 * must handle null.
	 */
	public static String getDataDir(String fileName) {
		String path = null;
		if (Quadetec.isQ98S())
			path = "/data/tradebook/" + fileName;
		return path;
	}

	/**
	 * Does nothing when context is null; otherwise the asset and the database file share one name.
	 */
	public static void copyAssetDb(Context context, String assetName,
			SQLiteOpenHelper helper) {
		if (context != null) {
			copyAssetDbNamed(context, assetName, assetName, helper);
		}
	}

	public static void copyAssetDbNamed(Context context, String assetName,
			String dbFileName, SQLiteOpenHelper helper) {
		// getDatabasePath resolves the name inside the app's private databases directory.
		File database = context.getDatabasePath(dbFileName);
		copyAssetDbToFile(context, assetName, database, helper);
	}
	
	/**
	 * Copies only when the database file is absent and the asset is listed at the root of the
	 * assets folder, so an existing database is never overwritten.
	 */
	public static void copyAssetDbToFile(Context context, String assetName,
			File database, SQLiteOpenHelper helper) {
		try {
			if (!database.exists()) {
				// The asset listing is cached in DataPreload.assetFiles and reused by later
				// copies; it is filled here only when no earlier caller has set it.
				if (DataPreload.assetFiles == null)
					DataPreload.assetFiles = context.getAssets().list("");
				List inAssets = Arrays.asList(DataPreload.assetFiles);
				if (inAssets.contains(assetName)) {
					InputStream is = context.getAssets().open(assetName);
					if (is != null) {
						// Opening the helper's database first makes SQLite create the file and its
						// directory; the copy then overwrites that file, and closing the helper
						// afterwards makes its next open read the copied data.
						helper.getReadableDatabase();
						copyStream(is, new FileOutputStream(database));
						helper.close();
					}
				}
			}
		} catch (SQLiteCantOpenDatabaseException ex) {
			ex.printStackTrace();
			Quadetec.showAlert(ex.getMessage());
			
		} catch (IOException e) {
			e.printStackTrace();
			// On a failed copy the partial file is deleted, so the next call finds it absent and
			// copies again.
			helper.close();
			database.delete();
		}
	}

	/**
	 * Same check-then-copy as copyAssetDbToFile without a SQLite helper; here an IOException is
	 * only logged and the target file is not removed.
	 */
	public static void copyAssetToFile(Context context, String assetName,
			File file) {
		try {
			if (!file.exists()) {
				if (DataPreload.assetFiles == null)
					DataPreload.assetFiles = context.getAssets().list("");
				List inAssets = Arrays.asList(DataPreload.assetFiles);
				if (inAssets.contains(assetName)) {
					InputStream is = context.getAssets().open(assetName);
					if (is != null) {
						copyStream(is, new FileOutputStream(file));
					}
				}
			}
		} catch (SQLiteCantOpenDatabaseException ex) {
			ex.printStackTrace();
			Quadetec.showAlert(ex.getMessage());
			
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	

	/**
	 * Copies in 4096-byte chunks until read returns -1, then flushes and closes both streams, so
	 * the caller gives up both streams.
	 */
	public static void copyStream(InputStream is, OutputStream os)
			throws IOException {
		is = new BufferedInputStream(is);
		os = new BufferedOutputStream(os);
		byte[] buf = new byte[4096];
		for (int count; (count = is.read(buf)) > 0;)
			os.write(buf, 0, count);
		os.flush();
		os.close();
		is.close();
	}

	/**
	 * Two nulls are equal, a null against a non-null is not, and otherwise the first argument's
	 * equals decides.
	 */
	public static boolean equalsNullSafe(Object a, Object b) {
		if (a == null) {
			return b == null;
		} else {
			return a.equals(b);
		}
	}

	/**
	 * exchange must not be null here or in isChina and isHongKong; matches are exact and
	 * case-sensitive, and isChina accepts CN, SS and SZ.
	 */
	public static boolean isUS(String exchange) {
		return exchange.equals("US");
	}

	public static boolean isChina(String exchange) {
		return exchange.equals("CN") || exchange.equals("SS")
				|| exchange.equals("SZ");
	}

	public static boolean isHongKong(String exchange) {
		return exchange.equals("HK");
	}

	// sort collection by market code key
	public static void sortByMarket(List list) {
		// Array order is the sort rank, so TX gets 0 and GB gets 11, and codes not listed sort
		// after all of them. Example: an MX symbol (rank 4) sorts before an MS symbol (rank 8).
		String[] marketCodes = { "TX", "EX", "FX", "GT", "MX", "T5", "XI", "TG",
				"MS", "GD", "CP", "GB" };
		HashMap order = new HashMap(marketCodes.length);
		int pos = 0;
		for (String code : marketCodes) {
			order.put(code, pos++);
		}
		// The list must hold Strings, since the comparator casts each element.
		Collections.sort(list, new SymbolComparator(order));
	}
	/**
	 * Returns the telephony device ID when it is non-empty; otherwise the main product gets an
	 * empty string and other builds fall back to the Wi-Fi MAC address with colons removed. Null
	 * means there was no context or neither source gave a value.
	 */
	public static String getDeviceOrMacId() {
		String deviceId = null;
		   
		   Context context = Quadetec.getAppContext();
		    if (context != null) {
		       TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		        if (tm != null) {
		           deviceId = tm.getDeviceId();
		            if (deviceId != null && deviceId.length() > 0) {
		              return deviceId;
		            } 
		       }

		       if(Quadetec.isMainProduct())
		        	return "";
		        
		       WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		        if (wm != null) {
		           WifiInfo wifi = wm.getConnectionInfo();
		            if (wifi != null) {
		               deviceId = wifi.getMacAddress();
		                if (deviceId != null) {
		                    deviceId = deviceId.replace(":", "");
		                    return deviceId;
		                 }
		            }
		       }
		   }
		  
		    return null;
		  
		}
	
	/**
	 * Maps the selected symbol's exchange code to a fixed quote symbol, or returns an empty string
	 * for codes not listed; the symbol must be in Commodity.cacheHolder, otherwise commodity is
	 * null and the call throws.
	 */
	public static String getFuturesQuoteSymbol() {
		String quoteSymbol = "";
		String symbol = PortfolioManager.getSelectedSymbol();
		Commodity commodity = Commodity.cacheHolder.get(symbol);
		// Only the part before the first colon is compared, so an exchange of "TXF:x" matches TXF
		// and gives ^tse01:TW, the same result as MXF.
		String exchange = commodity.getExchange().contains(":") ? 
				commodity.getExchange().split(":")[0] : commodity.getExchange();
		if (exchange.equals("TXF"))
			quoteSymbol = "^tse01:TW";
		else if (exchange.equals("EXF"))
			quoteSymbol = "^tse27:TW";
		else if (exchange.equals("FXF"))
			quoteSymbol = "^tse31:TW";
		else if (exchange.equals("MXF"))
			quoteSymbol = "^tse01:TW";
		else if (exchange.equals("T5F"))
			quoteSymbol = "0050:TW";
		else if (exchange.equals("GTF"))
			quoteSymbol = "^otc01:TW";
		else if (exchange.equals("XIF"))
			quoteSymbol = "^tse34:TW";
		return quoteSymbol;
	}
	public static void setMode(int m) {
		mode = m;
	}
	
	public static void clearPending() {
		pendingList.clear();
	}
	
	
	/**
	 * Drops everything from the last colon on, so "a:b:c" becomes "a:b"; a string without a colon
	 * makes substring(0, -1) throw.
	 */
	public static String removeLastSegment(String data){
		return data.substring(0, data.lastIndexOf(":"));
	}
	
	/**
	 * 0 only when the default locale is Chinese with country CN; every other locale gives 1.
	 */
	public static int getLocaleIndex() {
		return (Locale.getDefault().getCountry().equals("CN") && Locale.getDefault().getLanguage().equals("zh")) ? 0 : 1;
	}

	/**
	 * Device offset from UTC in whole hours, plus daylight saving when it is in effect now;
	 * integer division drops fractions, so a +5:30 zone gives 5.
	 */
	public static int getTimeZoneOffset() {
		Calendar cal = Calendar.getInstance();

		int offset = cal.get(Calendar.ZONE_OFFSET) / 60 / 60 / 1000;
		TimeZone tz = cal.getTimeZone();
		if (tz.inDaylightTime(cal.getTime()))
			offset += tz.getDSTSavings() / 60 / 60 / 1000;
		return offset;
	   }

	/**
	 * Every branch yields the New York offset minus the device offset, or 0 when they match.
	 * Example: a +8 device while New York is on daylight time (-4) gives -4 - 8 = -12.
	 */
	public static int getNewYorkOffsetDiff() {
		TimeZone nyTZ = TimeZone.getTimeZone("America/New_York");
		int nyOffset = nyTZ.getRawOffset() / 60 / 60 / 1000;
		if (nyTZ.inDaylightTime(new Date())) {
			nyOffset += nyTZ.getDSTSavings() / 60 / 60 / 1000;
		}
		int offsetDiff = getTimeZoneOffset();
		if(offsetDiff != nyOffset){
			if(offsetDiff > nyOffset){
				offsetDiff = nyOffset - offsetDiff;
			}else if(offsetDiff > 0){
				offsetDiff = nyOffset +(-offsetDiff);
			}else{
				offsetDiff = nyOffset +(-offsetDiff);
			}
		}else{
			offsetDiff = 0;
		}
		return offsetDiff;
	}
	
	/**
	 * Shifts the local calendar's hour by that difference, so its fields read as New York
	 * wall-clock time while its time zone stays the device's; its millisecond value moves too and
	 * is not the current instant.
	 */
	public static Calendar getNewYorkTime() {
		Calendar _calendar = Calendar.getInstance();
		_calendar.add(Calendar.HOUR_OF_DAY, AppUtil.getNewYorkOffsetDiff());
		
		return _calendar;
	}
	
	/**
	 * Needs an active activity; the installer name is looked up for this app's own package.
	 */
	public static String getInstallerPackage(){
		return Quadetec.getActiveActivity().getPackageManager().getInstallerPackageName(Quadetec.getActiveActivity().getPackageName());
	}
	
	/**
	 * Scans every installed application for one fixed package name and returns true on the first
	 * match.
	 */
	public static boolean isLineInstalled(){
        Context context = Quadetec.getAppContext();
        PackageManager pm = context.getPackageManager();

        List<ApplicationInfo> packages = pm.getInstalledApplications(0);

        for(ApplicationInfo app:packages)
        {
            if(app.packageName.equals("jp.naver.line.android"))
            	return true;
        }
         return false;
	}
	
	
	
	
}
