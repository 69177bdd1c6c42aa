/*
 * Acts both as a security record, with exchange, code, name, category and sector ids, and as the
 * static entry point to four stores: the commodity database, written in the TW row layout, and the
 * US, CN and HK databases. Class initialization opens the stores, applies each saved display mode
 * from the dates table to its sector, and registers the Securities handlers. loadList turns a
 * sector into the ids of its members and caches the last result. bind writes a record through the
 * insert helper that deleteCommodity or resetSectorData opens.
 */
package com.quadetec.android.quadetec.data.stock;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.client.CallbackRegistry;
import com.quadetec.android.quadetec.data.client.RequestSender;
import com.quadetec.android.quadetec.data.format.AppUtil;
import com.quadetec.android.quadetec.data.format.PacketType;
import com.quadetec.android.quadetec.data.format.SecurityType;
import com.quadetec.android.quadetec.data.tick.QuoteData;
import com.quadetec.android.q98.cipher.ChineseScriptConverter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Commodity implements RowWriter {

	
    private int type            = 0;
    private String exchange     = "";
    private SecurityType category   = SecurityType.Null;
    private String code         = "";
    private String name         = "";
    private Integer sector      = 0;
    /**
     * Holds Integer sector ids; every constructor replaces the null, and addSector relies on that.
     */
    List sectors = null;
    
    static Boolean busy = Boolean.valueOf(false);
    public static String lastCode = "";
	
	  private static CommodityCallback refreshListener;
	  private static CommodityCallback reloadListener;
	  private static CommodityListCallback changeListener;

	  /**
	   * The sector id whose ids cachedList holds; clearCache sets it back to 0 with a null list.
	   */
	  private static int cachedBranchId  = 0;
	  private static List cachedList     = null;
	  private static CommodityDatabase commodityDatabase;
	  private static CommodityUsDatabase usDatabase;
	  private static CommodityCnDatabase cnDatabase;
	  private static CommodityHkDatabase hkDatabase;


  /**
   * Empty, but calling it forces class initialization, which opens the stores and registers the
   * handlers.
   */
  public static void initialize() {
  }

  /**
   * A cache hit calls target on the caller's thread with a copy; a miss hands the work to a new
   * thread, so target may run on either.
   */
  public static void requestList(Sector sector, Dispatcher target) {
    int sectorId = sector.getSectorId();
    if (sectorId == cachedBranchId) {
      target.dispatch(new ArrayList(cachedList));
    } else {
      // Post off and do this query...
      Thread thread = new Thread(new DataDispatchTask(target, sector));
      thread.start();
    }
  }

  /**
   * Returns null for markets other than US, CN and HK, or when the store gives no cursor; only a
   * full read replaces the cache. CN goes through cacheHolder, while HK and US are ordered by _id.
   * Copies are both handed out and kept, so a caller can change its list without touching the
   * cache.
   */
  public static List loadList(Sector sector) {
    List result    = null;
    int sectorId   = sector.getSectorId();
    if (sectorId == cachedBranchId) {
      result = new ArrayList(cachedList);
    } else {
      String market       = sector.getMarket().getCountryCode();
      boolean us    = market.equals("US");
      boolean cn    = AppUtil.isChina(market);
      boolean hk    = AppUtil.isHongKong(market);
      if (us || cn || hk) {
        Cursor cursor     = null;
        if (cn) {
          cursor = cacheHolder.queryBySectorById(sectorId, new CommodityColumn[0]);
        } else if (hk) {
        	cursor = queryHkBySector(sectorId, null, "_id");
        } else {
          cursor = queryUsBySector(sectorId, null, "_id");
        }
        if (cursor != null) {
          CommoditiesTableCursor commodityCursor = new CommoditiesTableCursor(cursor);
          result = new ArrayList();
          cursor.moveToFirst();
          while ( !cursor.isAfterLast() ) {
            result.add(commodityCursor.getId());
            cursor.moveToNext();
          }
          cursor.close();
          cachedBranchId  = sectorId;
          cachedList      = new ArrayList(result);
        }
      }
    }
    return result;
  }

  static void clearCache() {
    cachedBranchId  = 0;
    cachedList      = null;
  }

  /**
   * Writes through the helper that deleteCommodity or resetSectorData opens, always in the TW
   * layout, so it must run before clearCommodity closes that helper.
   */
  public static void saveCommodity(Commodity commodity) {
    getCommodityDb().writeRows(commodity);
  }

  public static void saveCn(Commodity commodity) {
    getCnDb().insertCommodity(commodity);
  }

  /**
   * Stores only the full code, the category ordinal and the name from getName.
   */
  public static void saveUs(Commodity commodity) {
    getUsDb().insertCommodityWithSector(commodity.getFullCode(), commodity.getCategory().ordinal(),
        commodity.getName());
  }

  public static void saveHk(Commodity commodity) {
	  getHkDb().insertCommodityWithSector(commodity.getFullCode(), commodity.getCategory().ordinal(),
		        commodity.getName());
	  }
  /**
   * Gives values to the rows of table commodity whose id equals code; the market versions name
   * table commodities.
   */
  public static void updateCommodity(ContentValues values, String code) {
    getCommodityDb().updateById("commodity", values, code);
  }

  public static void updateCn(ContentValues values, String code) {
    getCnDb().updateById("commodities", values, code);
  }

  public static void updateUs(ContentValues values, String code) {
    getUsDb().updateById("commodities", values, code);
  }

  public static void updateHk(ContentValues values, String code) {
    getHkDb().updateById("commodities", values, code);
  }

  /**
   * Starts the write transaction and insert helper that saveCommodity needs, and clearCommodity
   * commits it; resetSectorData and clearSectorData form the same pair.
   */
  public static void deleteCommodity() {
    getCommodityDb().beginInsert("commodity");
  }

  public static void clearCommodity() {
    getCommodityDb().endInsert();
  }

  /**
   * Pairs with trimCn around CN writes; clearUs/trimUs and clearHk/trimHk follow the same pattern.
   */
  public static void clearCn() {
    getCnDb().beginBatch();
  }

  public static void trimCn() {
    getCnDb().endBatch();
  }

  public static void clearUs() {
    getUsDb().beginBatch();
  }

  public static void trimUs() {
    getUsDb().endBatch();
  }

  public static void clearHk() {
    getHkDb().beginBatch();
  }

  public static void trimHk() {
	  getHkDb().endBatch();
  }

  /**
   * Each notify method calls its single listener only when one is set; setting a new one replaces
   * the old.
   */
  static void notifyRefresh() {
    if (refreshListener != null) {
      refreshListener.onUpdate();
    }
  }

  static void notifyReload() {
    if (reloadListener != null) {
      reloadListener.onUpdate();
    }
  }

  static void notifyChange() {
    if (changeListener != null) {
      changeListener.onListChanged();
    }
  }
  
  static void resetSectorData() {
    getCommodityDb().beginInsert("commodity");
  }

  static void clearSectorData() {
    getCommodityDb().endInsert();
  }

  /**
   * Each getter runs ensureDatabases first and returns null when no app context was available yet.
   */
  static CommodityDatabase getCommodityDb() {
    ensureDatabases();
    return commodityDatabase;
  }

  static CommodityUsDatabase getUsDb() {
    ensureDatabases();
    return usDatabase;
  }

  static CommodityCnDatabase getCnDb() {
    ensureDatabases();
    return cnDatabase;
  }

  static CommodityHkDatabase getHkDb() {
	    ensureDatabases();
	    return hkDatabase;
	  }
  /**
   * Routes by the text after the last ':', so 'ABC:US' uses the US store; an id without ':' is
   * tested whole, and other suffixes return null.
   */
  public static Cursor queryByCode(String id) {
    Cursor result = null;
    String code = id.substring(id.lastIndexOf(":") + 1);
    if (code.equals("US")) {
      result = getUsDb().findById(id);
    } else if ( AppUtil.isChina(code) ) {
      result = getCnDb().findById(id);
    }else if ( AppUtil.isHongKong(code) ) {
        result = getHkDb().findById(id);
      }
    return result;
  }
  /**
   * The parameters map in order onto queryWithRetry, which passes them as columns, selection and
   * order to SQLiteDatabase.query; the result is null after two failed tries.
   */
  public static Cursor queryCommodity(String[] columns, String selection,
      String orderBy) {
    return getCommodityDb().queryWithRetry("commodity", columns, selection, orderBy);
  }

  public static Cursor queryUs(String[] columns, String selection,
      String orderBy) {
    return getUsDb().queryCommodities(columns, selection, orderBy);
  }

  public static Cursor queryUsBySector(int sector, String[] columns,
      String orderBy) {
    return getUsDb().queryBySector(sector, columns, orderBy);
  }

  public static Cursor queryCn(String[] columns, String selection,
      String orderBy) {
    return getCnDb().queryCommodities(columns, selection, orderBy);
  }

  public static Cursor queryHk(String[] columns, String selection,
	      String orderBy) {
    return getHkDb().queryCommodities(columns, selection, orderBy);
  }
  
  public static Cursor queryHkBySector(int sector, String[] columns,
	      String orderBy) {
	    return getHkDb().queryBySector(sector, columns, orderBy);
	  }
  /** The ids the US or the HK store holds for the sector, by the sector's market. */
  static List<String> getKeysBySector(Sector sector) {
    // Any market that is not HK goes to the US store.
    Cursor cursor = AppUtil.isHongKong(sector.getMarket().getCountryCode())
        ? queryHkBySector(sector.getSectorId(), new String[] {"_id"}, null)
        : queryUsBySector(sector.getSectorId(), new String[] {"_id"}, null);
    List<String> keys = new ArrayList<String>();
    if (cursor != null) {
      // moveToNext from before the first row visits each row once, and an empty result leaves the
      // list empty.
      while (cursor.moveToNext()) {
        keys.add(cursor.getString(0));
      }
      cursor.close();
    }
    return keys;
  }

  public static Cursor queryCnTable(String[] columns, String selection,
      String orderBy) {
    return getCnDb().queryCommodities(columns, selection, orderBy);
  }

  
  
  /**
   * s is kept as the single sector, while s0 goes into the sector list only when positive.
   */
  public Commodity(int i, String exg, SecurityType in, String cd, String nm, Integer s, Integer s0) {
	  sectors = new ArrayList();
	 setType(i);
	 setExchange(exg);
	 setCategory(in);
	 setCode(cd);
	 setName(nm);
	 setSector(s);
	 if(s0>0){
		 sectors.add(s0);
	 }
  }
  
  /**
   * Splits the id at its last ':' into exchange and code, so 'ABC:DEF:US' gives exchange 'ABC:DEF'
   * and code 'US'. With no ':' both stay empty, and type and sector keep their defaults.
   */
  public Commodity(CommodityCursor cursor) {
	  String fullcode = cursor.getId();
	  int divide = fullcode.lastIndexOf(":");
	  if(divide>=0) {
	    exchange = fullcode.substring(0, divide);
	    code = fullcode.substring(divide+1);
	  }
	  category = cursor.getCategory();
	  name = cursor.getName();
	  sectors = cursor.getSectors();
  }
  /**
   * Reads the CN list column when the code part is a China code; other rows have one sector, which
   * is listed only if positive.
   */
  public Commodity(CommoditiesTableCursor cursor) {
	  String fullcode = cursor.getId();
	  int divide = fullcode.lastIndexOf(":");
	  if(divide>=0) {
	    exchange = fullcode.substring(0, divide);
	    code = fullcode.substring(divide+1);
	  }
	  category = cursor.getType();
	  name = cursor.getName();
	  if(AppUtil.isChina(code)) {
	    sectors = cursor.getSectorList();
	  } else {
	    sectors = new ArrayList();
	    int sector = cursor.getSector();
	    if(sector>0) {
	      sectors.add(sector);
	    }
	  }
  }
  
  /**
   * Keeps the list free of duplicates while keeping insertion order.
   */
  public void addSector(Integer sector) {
	  if(sectors.contains(sector) == false){
		  sectors.add(sector);
	  }
  }
  
  /**
   * Returns the live list, so changes by the caller change this record.
   */
  public List getSectors() {
	  return sectors;
  }

  public void setType(int type2) {
	this.type = type2;
  }
  
  public int getType() {
	  return this.type;
  }
  
  public void setCategory(SecurityType s) {
	this.category = s;
  }
  
  public SecurityType getCategory() {
	  return this.category;
  }
  
  public void setName(String str) {
	 this.name = str;
  }
  
  /**
   * The stored name is passed through ChineseScriptConverter on every read, so bind writes the converted
   * form.
   */
  public String getName() {
	 return ChineseScriptConverter.getInstance().convert(name);
  }

  public void setExchange(String exg) {
	this.exchange = exg;
  }
  
  public String getExchange() {
	  return this.exchange;
  }

  public void setCode(String c) {
	this.code = c;
  }

  public String getCode() {
    return this.code;
  }
  
  public void setSector(Integer s) {
	  this.sector = s;
  }
  public Integer getSector() {
	  return this.sector;
  }
  /**
   * Rebuilds the id that the cursor constructors split: exchange 'ABC' and code 'US' give
   * 'ABC:US'.
   */
  public String getFullCode() {
	  return exchange + ":" + code;
  }
  
  public static void setRefreshListener(CommodityCallback l) {
	  refreshListener = l;
  }
  
  /** The listener told when the lists are reloaded (reloadListener). */
  public static void addListener(CommodityCallback l) {
	  // Replaces any earlier listener instead of adding to a list.
	  reloadListener = l;
  }

  public static void setChangeListener(CommodityListCallback l) {
	  changeListener = l;
  }

	/**
	 * Looks the id up in Sector.sectorsById before requesting.
	 */
	public static void fetchSecurity(int sector_id) {
		Sector sector = (Sector) Sector.sectorsById.get(Integer.valueOf(sector_id));
		requestSecurity(sector);
	}

	/**
	 * The third argument is null when no session is logged in, and otherwise TRUE for TW or HK
	 * markets and FALSE for others; the sector id goes as a decimal string.
	 */
	public static void requestSecurity(Sector sector) {
		Boolean sectorTw = null;
		if (Quadetec.isSessionLogged()) {
			String exchg_country = sector.getMarket().getCountryCode();
			sectorTw = Boolean.valueOf(exchg_country.equals("TW")
					|| exchg_country.equals("HK"));
		}
		RequestSender.sendRequestChecked(new SecurityCodeRequest(), new Object[] {Integer
				.toString(sector.getSectorId())}, sectorTw);
	}
	static HashMap memoryCache = new HashMap();
	public static CommodityQuery cacheHolder = new CommodityQuery();
	
	  public static void clearMemoryCache() {
	    if(memoryCache!=null) {
		    memoryCache.clear();
	    }
	  }
	  
	  public static HashMap cache = null;
	  /**
	   * Does nothing when the app context is null, leaving the store fields null. The commodity
	   * file name is chosen at first creation from the session or offline state at that moment and
	   * does not follow later changes.
	   */
	  public static void ensureDatabases() {
		    Context context = Quadetec.getAppContext();
		    if (context != null) {
		      if (commodityDatabase == null) {
		        String db_name = "commodity";
		        if (Quadetec.isSessionLogged() || Quadetec.isOfflineMode()) {
		          db_name = "commodity_yuanta";
		        }
		        commodityDatabase = new CommodityDatabase(context, db_name);
		      }
		      if (usDatabase == null) {
		        usDatabase = CommodityUsDatabase.getInstance(context);
		      }
		      if (cnDatabase == null) {
		        cnDatabase = CommodityCnDatabase.getInstance(context);
		      }
		      if(hkDatabase == null) {
		    	  hkDatabase=CommodityHkDatabase.getInstance(context);
		      }
		    }
		  }
  static {
    // Runs once at class load. It reads each dates row as a sector id and a display mode and
    // applies the mode, skipping ids unknown to Sector.sectorsById, then registers five Securities
    // handlers by subtype. updateCommodityField writes the same rows.
    ensureDatabases();
    // This is null when no app context existed at class load, and then no modes are applied.
    if (getCommodityDb() != null) {
      Cursor cursor = getCommodityDb().queryDates();
      cursor.moveToFirst();
      while ( !cursor.isAfterLast() ) {
        Sector sector = (Sector) Sector.sectorsById.get(cursor.getInt(0));
        if(sector!=null) {
          sector.setDisplayMode(cursor.getInt(1), false);
        }
        cursor.moveToNext();
      }
      cursor.close();
    }
	  CallbackRegistry.register(PacketType.Securities, 4, new CommodityUpdateHandler());
	  CallbackRegistry.register(PacketType.Securities, 6, new CommodityListHandler());
	  CallbackRegistry.register(PacketType.Securities, 24, new BatchUpdateHandler());
	  CallbackRegistry.register(PacketType.Securities, 7, new ClassificationHandler());
	  CallbackRegistry.register(PacketType.Securities, 15, new CommodityListSyncHandler());	  
	  
	  cache= new HashMap();
  }
	  static void updateCommodityField(int sector, int codetype) {
		    getCommodityDb().saveDate(sector, codetype);
		  }

	  /**
	   * Picks the store by suffix: SS and SZ go to CN, TW ids beginning '^tp' are left in place,
	   * and other suffixes delete nothing. The TW id is escaped with sqlEscapeString because
	   * delete takes a raw clause.
	   */
	  public static void removeCommodity(String id) {
		    if(id.endsWith(":US")) {
		      getUsDb().deleteById(id);
		    } else if(id.endsWith(":SS") || id.endsWith(":SZ")) {
		      getCnDb().deleteById(id);
		    }else if(id.endsWith(":HK")) {
		        getHkDb().deleteById(id);
		      }else if(id.endsWith(":TW") && id.startsWith("^tp")==false) {
		        getCommodityDb().delete("commodity", "id=" + DatabaseUtils.sqlEscapeString(id));
		      }
		  }
	  
	  public static void setSectorName(String sectorName, String t) {
			SecuritiesCommandEncoder.sendRequest(sectorName, t);
		}
	  final static SecuritiesCommandEncoder observer = new SecuritiesCommandEncoder();

	  static Map orderedMap = new LinkedHashMap();
	  /** Mode-2 update packets handled per sector id. */
	  static Map<Integer, Integer> sectorUpdateCounts = new HashMap<Integer, Integer>();

		/**
		 * TW writes six columns and CN four, both with prepareForReplace, so a row clashing on a
		 * unique column is replaced; other countries write nothing. Sector ids are joined with a
		 * trailing '#', so [3, 12] gives '3#12#', which CommodityCursor.getSectors splits back
		 * while skipping the empty tail.
		 */
		@Override
		public void bind(DatabaseUtils.InsertHelper inserter, String country) {
			String exchg_country = country;
			if (exchg_country.equals("TW")) {
				inserter.prepareForReplace();
				inserter.bind(1, getType());
				inserter.bind(2, getFullCode());// id
				inserter.bind(3, getCategory().ordinal());
				inserter.bind(4, getName());
				inserter.bind(5, getSector());

				String st = "";
				List ssname = getSectors();
				for (Iterator p = ssname.iterator(); p.hasNext();) {
					Integer sid = (Integer) p.next();
					st = st + sid.toString() + "#";
				}
				inserter.bind(6, st);
				inserter.execute();
			} else if (exchg_country.equals("CN")) {

				inserter.prepareForReplace();
				inserter.bind(1, getFullCode());// id
				inserter.bind(2, getCategory().ordinal());
				inserter.bind(3, getName());
				String st = "";
				List ssname = getSectors();
				for (Iterator p = ssname.iterator(); p.hasNext();) {
					Integer sid = (Integer) p.next();
					st = st + sid.toString() + "#";
				}
				inserter.bind(4, st);
				inserter.execute();
			} 
		}
}
