/*
 * Holds the tree of market sectors. At class initialization they are loaded from a local blob
 * table into sectorsById, and the response handlers registered in the same static block keep them
 * current. Each sector points to its parent by id, and getMarket lets descendants inherit a
 * top-level sector's market. The static side also tracks one selected sector and its symbol list.
 * switchSector and loadSymbols send the old list's active codes and drop their cache entries, then
 * refill currentSectorList from a user group, a given list, an asynchronous Commodity fetch or the
 * local commodity cache, and report through a CompletionListener. The paging methods cut windows
 * out of that list, cache their entries and request symbol data, and in a logged session they
 * route requests by TW/HK versus other markets.
 */
package com.quadetec.android.quadetec.data.stock;

import android.database.Cursor;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.client.CallbackRegistry;
import com.quadetec.android.quadetec.data.client.Client;
import com.quadetec.android.quadetec.data.client.RequestSender;
import com.quadetec.android.quadetec.data.company.CommodityGroups;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.format.AppUtil;
import com.quadetec.android.quadetec.data.format.BaseBitReader;
import com.quadetec.android.quadetec.data.format.BlobTableStore;
import com.quadetec.android.quadetec.data.format.PacketType;
import com.quadetec.android.quadetec.data.format.SecurityType;
import com.quadetec.android.q98.cipher.ChineseScriptConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class Sector {
    /**
     * Blob table of raw sector records. Which database file backs it depends on whether a session
     * was logged when the class was first used.
     */
    static final BlobTableStore sectorDb;
    
    /**
     * Every known sector, keyed by its Integer id. getOrCreate and SectorDataHandler lock on this
     * map while changing it; the static block replaces the null start with a fresh map.
     */
    public static HashMap sectorsById = null;
    private Integer sectorId;
    /**
     * defaultMarket means "not set" to getMarket, which then resolves the market through the
     * parent chain.
     */
    private Market market = Market.defaultMarket;
    private String nameKey = "";
    /**
     * 0 marks a top-level sector. Only those carry market data in their records and take part in
     * refresh requests.
     */
    private Integer parentId = 0;
    private Integer nameCount;
    private String[] names;
    private SecurityType sectorType = SecurityType.Null;
    private Integer flags = 0;
    private Boolean enabled = true;
    private Boolean flagged = false;
    private Boolean hidden = false;
    private Boolean collapsed = false;
    /**
     * setDisplayMode compares against this value so that an unchanged mode is not written again.
     */
    private int displayMode = 33;

    /**
     * The static block replaces this with the date stored for the sector table, and
     * SectorDataHandler raises it when a newer version arrives.
     */
    static int sectorVersion = 33;
    /**
     * Snapshot of sectorVersion taken by requestRefresh.
     */
    static int refreshVersion = 33;
    /**
     * Set by requestRefresh after the logged-in list requests are sent. SectorDataHandler clears
     * each flag on the first matching type-0 reply and then sends that region's per-sector
     * requests once.
     */
    static boolean refreshPendingOther;
    static boolean refreshPendingTwHk;
    /**
     * Set by SectorDataHandler whenever an incoming record changes a sector.
     */
    public static boolean sectorsChanged = false;
    private static Sector currentSector = null;
    /**
     * Symbol codes of the selected sector; code that reads or edits it locks on the list object
     * itself. SectorListCallback installs a new object, so locks taken after that use the new
     * list.
     */
    static List currentSectorList = null;

    /**
     * Start index of the shown page. It is reset to 0 whenever the list is reloaded or cleared.
     */
    public static int pageOffset = 0;
    /**
     * Scratch list that loadSymbols fills with codes from the old list, which are then sent and
     * dropped from the symbol cache.
     */
    private static List pendingCodes = null;
    /**
     * Copy of the last window made by showPage.
     */
    public static List pageItems = new ArrayList();
    /**
     * One-shot flag: switchSector clears it and, while it is set, skips its same-id shortcut.
     */
    private static boolean useAllSymbols;

    /**
     * Pseudo sector with id Integer.MAX_VALUE, chosen by switchSector when no mapped sector has
     * that id.
     */
    private static final Sector allSector = new Sector(Integer.MAX_VALUE);

    static {
        // Runs once, on first use of the class. It loads every stored row into sectorsById, reads
        // the stored table version and registers the response handlers.
        String dbName = Quadetec.isSessionLogged() ? "sector_yuanta.db" : "sector.db";
        sectorDb = new BlobTableStore(Quadetec.getAppContext(), dbName, "sector_new");
        sectorsById = new HashMap();
        Cursor cursor = sectorDb.queryAll("sector_new");
        // Column 0 holds the id and column 1 the record blob, which the Cursor constructor
        // decodes.
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            Sector sector = new Sector(cursor);
            sectorsById.put(sector.sectorId, sector);
        }
        cursor.close();
        sectorVersion = sectorDb.getDate("sector_new");
        currentSectorList = new ArrayList();
        pendingCodes = new ArrayList();

        CallbackRegistry.register(PacketType.Command, 8, new SectorDataHandler());
        CallbackRegistry.register(PacketType.bCommand, 8, new SectorResponseHandler());
    }

    public Sector(int id) {
        setSectorId(id);
    }

    /**
     * Decodes a stored record in this order: 12 skipped bits, four 1-bit flags (collapsed, hidden,
     * flagged, enabled), a 16-bit type code, 8 flag bits, a prefixed name, a 16-bit parent id,
     * market data for top-level sectors only, then an 8-bit count of names followed by the names.
     */
    public Sector(Cursor cursor) {
        setSectorId(cursor.getShort(0));

        BaseBitReader reader = new BaseBitReader(cursor.getBlob(1));
        int markets = 0;
        reader.skipBits(12);
        setCollapsed(reader.readBits(1) == 1);
        setHidden(reader.readBits(1) == 1);
        setFlagged(reader.readBits(1) == 1);
        setEnabled(reader.readBits(1) == 1);
        // Each type code is a single bit. Any other value, including a combination such as 3,
        // falls back to Stock.
        switch (reader.readBits(16)) {
        case 1: setType(SecurityType.News); break;
        case 2: setType(SecurityType.Stock); break;
        case 4: setType(SecurityType.Warrant); break;
        case 8: setType(SecurityType.Index); break;
        case 16: setType(SecurityType.Future); break;
        case 32: setType(SecurityType.Option); break;
        case 64: setType(SecurityType.Forex); break;
        default: setType(SecurityType.Stock); break;
        }
        setFlags(reader.readBits(8));
        setNameKey(reader.readPrefixedString());
        setParentId(reader.readBits(16));
        // A market count of 0 reads no id and keeps defaultMarket. A count of 1 reads one id, and
        // a larger count folds all the ids into one combined Market through readMarkets.
        if (parentId == 0) {
            markets = reader.readBits(8);
            if (markets == 1) {
                setMarket(Market.findById(reader.readBits(8)));
            } else if (markets > 1) {
                setMarket(readMarkets(reader, markets));
            }
        }
        // markets is reused here as the number of names that follow.
        markets = reader.readBits(8);
        setNameCount(markets);
        String[] nameArray = new String[markets];
        for (int i = 0; i < markets; ++i) {
            nameArray[i] = reader.readPrefixedString();
        }
        setNames(nameArray);
    }

    /**
     * Has no body, but calling it still triggers the static initializer, which loads the sector
     * table if it has not run yet.
     */
    public static void initialize() {
    }

    /**
     * Reads marketCount 8-bit market ids and returns a Market with id Integer.MAX_VALUE. That
     * Market keeps a country code or type only when every listed market shares it; for example, a
     * TW stock market and a TW warrant market give country TW and type Null.
     */
    static Market readMarkets(BaseBitReader reader, int marketCount) {
        String countryCode = "";
        SecurityType securityType = SecurityType.Null;

        for (int index = 0; index < marketCount; ++index) {
            Market targetMarket = Market.findById(reader.readBits(8));
            if (index == 0) {
                countryCode = targetMarket.getCountryCode();
                securityType = targetMarket.getMarketType();
            } else {
                if (!countryCode.equals(targetMarket.getCountryCode())) {
                    countryCode = "";
                }
                if (!securityType.equals(targetMarket.getMarketType())) {
                    securityType = SecurityType.Null;
                }
            }
        }

        return new Market(Integer.MAX_VALUE, countryCode, securityType, "", 0);
    }

    public void setSectorId(int id) {
        this.sectorId = id;
    }

    public int getSectorId() {
        return this.sectorId;
    }

    public void setMarket(Market market) {
        this.market = market;
    }

    /**
     * When no market is set, walks up the parentId links to the first ancestor that has a market
     * and stores it here, so later calls skip the walk. For example, sector 5 with parent 3 (no
     * market) and grandparent 1 (TW) takes TW, while 3 itself is left unchanged. A missing parent
     * ends the walk, and defaultMarket is returned.
     */
    public Market getMarket() {
        if (market == Market.defaultMarket) {
            Sector sector = this;
            while (sector.parentId != 0) {
                sector = (Sector)Sector.sectorsById.get(sector.parentId);
                if (sector == null) {
                    break;
                }
                if (sector.market == Market.defaultMarket)
                    continue;
                market = sector.market;
                break;
            }
        }
        return this.market;
    }

    public void setNameKey(String name) {
        this.nameKey = name;
    }

    /**
     * Runs nameKey through ChineseScriptConverter on every call; the stored key stays unconverted.
     */
    public String getName() {
        return ChineseScriptConverter.getInstance().convert(nameKey);
    }

    public void setType(SecurityType type) {
        this.sectorType = type;
    }

    public SecurityType getType() {
        return this.sectorType;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public int getFlags() {
        return this.flags;
    }

    public void setParentId(int id) {
        this.parentId = id;
    }

    public int getParentId() {
        return this.parentId;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public Boolean getEnabled() {
        return this.enabled;
    }

    public void setNameCount(int nameCount) {
        this.nameCount = nameCount;
    }

    public void setNames(String[] names) {
        this.names = names;
    }

    public void setFlagged(Boolean flagged) {
        this.flagged = flagged;
    }

    /**
     * Always persists a changed mode.
     */
    public void updateDisplayMode(int displayMode) {
        setDisplayMode(displayMode, true);
    }

    /**
     * Does nothing when the mode is unchanged. Otherwise, saveToDb also persists the mode through
     * Commodity.updateCommodityField under this sector's id.
     */
    public void setDisplayMode(int displayMode, boolean saveToDb) {
        if (this.displayMode == displayMode)
            return;

        this.displayMode = displayMode;
        if (saveToDb) {
            Commodity.updateCommodityField(this.sectorId, displayMode);
        }
    }

    public int getDisplayMode() {
        return this.displayMode;
    }

    /**
     * Returns the mapped sector, or inserts a new bare one with default fields, all under the
     * map's lock. SectorDataHandler already holds that lock when it calls here, which Java's
     * reentrant monitors allow.
     */
    public static Sector getOrCreate(int id) {
        synchronized (sectorsById) {
            Sector sector = null;
            if (sectorsById.containsKey(id)) {
                sector = (Sector)sectorsById.get(id);
            } else {
                sector = new Sector(id);
                sectorsById.put(id, sector);
            }
            return sector;
        }
    }

    /**
     * Removes the sector from memory only; SectorDataHandler deletes the stored row separately.
     */
    public static void removeSector(int id) {
        if (sectorsById.containsKey(id)) {
            sectorsById.remove(id);
        }
    }

    /**
     * Requests the top-level sector lists. In a logged session, ids are split by the resolved
     * market's country code: TW and HK ids are sent with third argument true and all others with
     * false, each with a false second element. Both pending flags are then set so that
     * SectorDataHandler follows each side's first type-0 reply with per-sector requests.
     * Otherwise, one request carries every top-level id with true.
     */
    public static void requestRefresh() {
        refreshVersion = sectorVersion;
        refreshPendingOther = false;
        refreshPendingTwHk = false;
        if (Quadetec.isSessionLogged()) {
            List taiwanHkSectors = new ArrayList();
            List otherSectors = new ArrayList();
            Iterator iterator = sectorsById.values().iterator();
            while (iterator.hasNext()) {
                Sector sector = (Sector)iterator.next();
                if (sector.getParentId() != 0) continue;
                String countryCode = sector.getMarket().getCountryCode();
                if (countryCode.equals("TW") || countryCode.equals("HK")) {
                    taiwanHkSectors.add(sector.getSectorId());
                    continue;
                }
                otherSectors.add(sector.getSectorId());
            }

            Object[] params1 = new Object[]{otherSectors.toArray(new Integer[0]), false};
            RequestSender.sendRequestChecked(new IntegerListCommandEncoder(), params1, false);

            Object[] params2 = new Object[]{taiwanHkSectors.toArray(new Integer[0]), false};
            RequestSender.sendRequestChecked(new IntegerListCommandEncoder(), params2, true);

            Sector.refreshPendingOther = true;
            Sector.refreshPendingTwHk = true;
        } else {
            List topLevelSectors = new ArrayList();
            Iterator iterator = sectorsById.values().iterator();
            while (iterator.hasNext()) {
                Sector sector1 = (Sector)iterator.next();
                if (sector1.getParentId() != 0) continue;
                topLevelSectors.add(sector1.getSectorId());
            }
            RequestSender.sendRequestDefault(new IntegerListCommandEncoder(), new Object[]{topLevelSectors.toArray(new Integer[0]), true});
        }
    }

    /**
     * Sends one InitCommandEncoder request per top-level sector whose TW/HK membership equals
     * isTwHk. With isTwHk false, a US sector is sent and an HK sector is skipped.
     */
    static void requestByRegion(boolean isTwHk) {
        Iterator sectorIterator = sectorsById.values().iterator();
        while (sectorIterator.hasNext()) {
            Sector sector = (Sector)sectorIterator.next();
            if (sector.getParentId() != 0) continue;
            String countryCode = sector.getMarket().getCountryCode();
            if ((countryCode.equals("TW") || countryCode.equals("HK")) != isTwHk) continue;
            Object[] params = new Object[]{sector.getSectorId()};
            RequestSender.sendRequestChecked(new InitCommandEncoder(), params, isTwHk);
        }
    }

    /**
     * The name is compared with getName(), the converted nameKey. A null name matches only when
     * getName() returns null.
     */
    public boolean matches(int parentId, String name, int sectorId) {
        return getParentId() == parentId && (name == null ? getName() == null : name.equals(getName()))
                && getSectorId() == sectorId;
    }

    /**
     * Has no preset list and no callback, so the list is built synchronously or left empty.
     */
    public static boolean selectSector(int id) {
        return Sector.switchSector(id, null, null);
    }

    /**
     * Returns true when the id is current, known, or Integer.MAX_VALUE. On every path the callback
     * fires once: here, inside loadSymbols, or later through SectorListCallback.
     */
    private static boolean switchSector(int id, List symbols,
            CompletionListener callback) {
        boolean returnValue = false;

        if (Sector.useAllSymbols) {
            Sector.useAllSymbols = false;
        } else if (currentSector != null && currentSector.getSectorId() == id) {
            if (symbols != null) {
                currentSectorList = new ArrayList(symbols);
            }
            if (callback != null) {
                callback.onComplete();
            }
            return true;
        }
        if (sectorsById.containsKey(id)) {
            currentSector = (Sector)sectorsById.get(id);
            // false means no list could be built synchronously. The list is cleared so no stale
            // codes remain, and the callback runs here because loadSymbols did not run it.
            if (!Sector.loadSymbols(symbols, callback)) {

                synchronized (currentSectorList) {
                    currentSectorList.clear();
                    pageOffset = 0;
                }

                if (callback != null) {
                    callback.onComplete();
                }
            }
            returnValue = true;
        } else if (id == Integer.MAX_VALUE) {
            currentSector = Sector.allSector;
            if (!Sector.loadSymbols(symbols, callback)) {
                synchronized (currentSectorList) {
                    currentSectorList.clear();
                    pageOffset = 0;
                }
                if (callback != null) {
                    callback.onComplete();
                }
            }
            returnValue = true;
        } else if (callback != null) {
            callback.onComplete();
        }
        return returnValue;
    }

    /**
     * Needs currentSector to be set already. It locks currentSectorList and then pendingCodes, the
     * same order that sendPendingCodes follows inside it. It returns false only when a synchronous
     * Commodity.loadList gives null; the asynchronous branch returns true before the list is
     * filled.
     */
    private static boolean loadSymbols(List symbolsList,
            CompletionListener callback) {

        synchronized (currentSectorList) {
            synchronized (pendingCodes) {
                pendingCodes.clear();
                // Collects old codes whose portfolio state code is 1. They are sent when connected
                // and dropped from the symbol cache before the list is replaced.
                if (currentSectorList.size() > 0) {
                    List subCurrentList = currentSectorList.subList(0, currentSectorList.size());
                    for (String currentSymbol : (List<String>) subCurrentList) {
                        String symbolCode = currentSymbol;
                        if (PortfolioManager.getItemStateCode(symbolCode) != 1)
                            continue;
                        pendingCodes.add(symbolCode);
                    }
                }
            }
            if (Client.isConnected()) {
                sendPendingCodes();
            }
            // Cache entries are dropped even when nothing was sent because the client was offline.
            for (String symbolCode : (List<String>) pendingCodes) {
                PortfolioManager.dropSymbolCache(symbolCode);
            }
            currentSectorList.clear();
            pageOffset = 0;

            // List sources in priority order: the current user group, then the given symbols, then
            // the sector's own source.
            if (useAllSymbols == true) {
                List userGroupCodes = CommodityGroups.getCurrentGroup();
                currentSectorList.addAll(userGroupCodes);
            } else if (symbolsList != null) {
                currentSectorList.addAll(symbolsList);
            } else {
                Integer sectorId = currentSector.getSectorId();
                String countryCode = currentSector.getMarket().getCountryCode();

                // US, China and Hong Kong sectors come from Commodity; sectors in other markets
                // come from the local cache table.
                if (countryCode.equals("US") || AppUtil.isChina(countryCode)
                        || AppUtil.isHongKong(countryCode)) {
                    
                   // With a callback the fetch is asynchronous: this returns with the list still
                   // empty, and SectorListCallback installs the result and runs the callback.
                   if (callback != null) {
                            Commodity.requestList(currentSector, new SectorListCallback(callback));
                            return true;
                        }
                        List list = Commodity.loadList(currentSector);
                        if (list == null) {
                            return false;
                        }
                        currentSectorList.addAll(list);
                    
               } else {
                    Cursor allRecords = Commodity.cacheHolder.queryBySector(sectorId
                            .intValue());
                   
                    CommodityCursor cursor = new CommodityCursor(allRecords);
                    // Keeps the list sorted by inserting each id before the first larger one.
                    for (allRecords.moveToFirst(); !allRecords.isAfterLast(); allRecords
                            .moveToNext()) {
                        String commodityId = cursor.getId();

                        boolean inserted = false;
                        int index = 0;
                        // Example: with [A, C], B is not less than A, so index becomes 1; B is
                        // less than C, so it is inserted at 1, giving [A, B, C]. break follows the
                        // add at once, so the iterator is never used after the list changes. An id
                        // equal to an existing one lands after it.
                        for (String existingId : (List<String>) currentSectorList) {
                            if (commodityId.compareTo(existingId) < 0) {
                                currentSectorList.add(index, commodityId);
                                inserted = true;
                                break;
                            }
                            index++;
                        }
                        if (!inserted) {
                            currentSectorList.add(commodityId);
                        }
                    }
                    allRecords.close();                
                }
            }

            if (callback != null) {
                callback.onComplete();
            }
            return true;
        }
    }

    /**
     * Puts a StockEntry into PortfolioManager.itemCache for each code that is in
     * Commodity.cacheHolder and not yet cached. Returns true only when every code was in
     * cacheHolder, and true for an empty list. An IndexOutOfBoundsException marks failure and
     * stops at that code.
     */
    public static boolean cacheSymbols(List codes) {
        boolean allCached = true;
        for (String code : (List<String>) codes) {
            try {
                if (!Commodity.cacheHolder.contains(code)) {
                    allCached = false;
                    continue;
                }
                if (PortfolioManager.itemCache.containsKey(code))
                    continue;
                Commodity commodity = Commodity.cacheHolder.get(code);

                StockEntry entry = new StockEntry(commodity.getExchange(),
                        commodity.getType(), commodity.getSector(),
                        commodity.getCode());
                PortfolioManager.itemCache.put(code, entry);
            } catch (IndexOutOfBoundsException exception) {
                allCached = false;
                exception.getStackTrace();
                break;
            }
        }
        return allCached;
    }

    public static Sector getCurrentSector() {
        return currentSector;
    }

    public static List getCurrentList() {
        return currentSectorList;
    }

    /**
     * Lists longer than 10 re-request only the 10 items starting at pageOffset; shorter lists are
     * requested whole.
     */
    static void refreshCurrentPage() {
        synchronized (currentSectorList) {
            if (currentSectorList.size() > 10) {
                loadPage(pageOffset, 10);
            } else {
                requestSymbols(currentSectorList);
            }
        }
    }

    /**
     * Callers hold currentSectorList's lock, and this adds pendingCodes's lock in the same order
     * as loadSymbols. The codes go out with a false first parameter.
     */
    private static void sendPendingCodes() {
        synchronized (pendingCodes) {
            Object[] params = new Object[]{false, pendingCodes};
            RequestSender.sendRequestDefault(new SymbolListCommandEncoder(), params);
        }
    }

    public static void loadPage(int startIndex, int pageSize) {
        synchronized (currentSectorList) {
            Sector.showPage(startIndex, pageSize, currentSectorList);
        }
    }

    /**
     * The end index is clamped to the list size, so start 20 with size 10 on 25 items gives items
     * 20 to 24. With an ArrayList, a start past the end makes subList throw
     * IllegalArgumentException, which is caught; nothing is then shown or sent, and pageItems
     * keeps its old value.
     */
    public static void showPage(int startIndex, int pageSize, List dataList) {
        int listSize;
        List pageSubList;
        try {
            listSize = pageSize + startIndex;
            listSize = listSize > dataList.size() ? dataList.size() : listSize;
            
            pageSubList = dataList.subList(startIndex, listSize);
            
            // pageItems gets its own copy, while cacheSymbols and requestSymbols work on the view
            // backed by dataList.
            Sector.pageItems = new ArrayList(pageSubList);
            Sector.cacheSymbols(pageSubList);
            Sector.requestSymbols(pageSubList);
        } catch (IllegalArgumentException illegalArgumentException) {
            illegalArgumentException.getStackTrace();
        }
    }

    /**
     * Clamps like showPage but only sends the window, with a false first parameter. Nothing is
     * cached and pageItems is untouched.
     */
    public static void requestPage(int startIndex, int pageSize, List dataList) {
        try {
            int listSize = pageSize + startIndex;
            listSize = listSize > dataList.size() ? dataList.size() : listSize;
            List pageSubList = dataList.subList(startIndex, listSize);
            
            Object[] params = new Object[]{false, pageSubList};
            
            RequestSender.sendRequestDefault(new SymbolListCommandEncoder(), params);
        } catch (IllegalArgumentException illegalArgumentException) {
            illegalArgumentException.getStackTrace();
        }
    }

    /**
     * In a logged session, the first code's suffix picks the side. A list starting with a code
     * ending in HK is sent with true, and an empty list is sent with false. An empty input makes
     * flag false.
     */
    private static void requestSymbols(List symbols) {
        if (Quadetec.isSessionLogged()) {
            boolean flag = false;
            if (!symbols.isEmpty()) {
                String symbol = (String)symbols.get(0);
                if (symbol.endsWith("TW") || symbol.endsWith("HK")) {
                    flag = true;
                }
            }
            
            Object[] params1 = new Object[]{true, symbols};
            RequestSender.sendRequestChecked(new SymbolListCommandEncoder(), params1, flag);
            
            List emptySymbols = Collections.emptyList();
            
            Object[] params2 = new Object[]{true, emptySymbols};
            
            RequestSender.sendRequestChecked(new SymbolListCommandEncoder(), params2, !flag);
        } else {
            Object[] params = new Object[]{true, symbols};
            RequestSender.sendRequestDefault(new SymbolListCommandEncoder(), params);
        }
    }

    public void setHidden(Boolean hidden) {
        this.hidden = hidden;
    }

    public Boolean getHidden() {
        return this.hidden;
    }

    public void setCollapsed(Boolean collapsed) {
        this.collapsed = collapsed;
    }

    public Boolean getCollapsed() {
        return this.collapsed;
    }
}
