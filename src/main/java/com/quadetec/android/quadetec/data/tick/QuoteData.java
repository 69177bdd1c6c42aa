package com.quadetec.android.quadetec.data.tick;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.cache.BarData;
import com.quadetec.android.quadetec.data.client.CallbackRegistry;
import com.quadetec.android.quadetec.data.client.LengthRequestWriter;
import com.quadetec.android.quadetec.data.client.RequestSender;
import com.quadetec.android.quadetec.data.client.RequestWriter;
import com.quadetec.android.quadetec.data.client.ResponseCallback;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.BaseBitReader;
import com.quadetec.android.quadetec.data.format.BitWriter;
import com.quadetec.android.quadetec.data.format.Packet;
import com.quadetec.android.quadetec.data.format.PacketType;
import com.quadetec.android.quadetec.data.format.SecurityType;
import com.quadetec.android.quadetec.data.stock.Commodity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Live quote state of one stock (StockEntry.history), written by the tick parsers of this
 * package, and the static hub that registers those parsers, finds stocks by id or symbol, sends
 * the subscription and query requests and tells the listeners.
 */
public class QuoteData {

    // ---- the hub ----

    /** Stocks of the detail subscription, written by SubscribeType2Encoder/SubscribeType3Encoder. */
    static StockEntry[] stocks = new StockEntry[0];
    /** True while a detail subscription is held. */
    static boolean active;
    static StockEntry[] primaryEntries = new StockEntry[0];
    static QuoteListener[] primaryListeners = new QuoteListener[1];
    static StockEntry[] secondaryEntries = new StockEntry[0];
    static QuoteListener[] secondaryListeners = new QuoteListener[1];
    /** Told of warrant batches; nothing sets it. */
    static QuoteListener listener;
    /** Status listeners by slot (0 to 2), told whenever a stock's quote changes. */
    private static final StatusListener[] statusListeners = new StatusListener[3];
    /** Packets for stocks that are not known here; none is set, so they are dropped. */
    static ResponseCallback fallbackHandler;
    /** Handlers of the sub-packets of a joint packet. */
    static ResponseCallback subPacketHandler;
    static ResponseCallback subPacketHandler31;
    /** The stock whose bid/ask focus is held, and the request that renews the focus. */
    static StockEntry focusEntry;
    static final RequestWriter focusRequest = new FocusTickSender();
    private static final RequestWriter bidAskRequest = new BidAskQueryEncoder();
    /** The stock whose ticks are queried. */
    private static StockEntry queryEntry;
    private static final LengthRequestWriter tickQuery = new TickQueryBuilder();
    private static final LengthRequestWriter discreteTickQuery = new DiscreteTickQueryBuilder();
    private static final LengthRequestWriter snapshotQuery = new SnapshotQueryEncoder();
    private static final LengthRequestWriter depthQuery = new SecuritySnapshotEncoder();
    private static final LengthRequestWriter primarySubscription = new SubscribeType2Encoder();
    private static final LengthRequestWriter secondarySubscription = new SubscribeType3Encoder();
    /** The tick list whose TickView copy is cached in cachedTicks; cleared when that list changes. */
    static List cachedTickList;
    private static List cachedTicks;
    static int timeRange;
    private static final ReentrantLock batchLock = new ReentrantLock();

    static {
        // non-Lpcb sources: quote sections, depth levels and sequence-numbered ticks
        CallbackRegistry.register(PacketType.RT, 1, new QuotePacketHandler());
        CallbackRegistry.register(PacketType.Securities, 2, new QuotePacketHandler());
        CallbackRegistry.register(PacketType.RT, 2, new TickPacketHandler());
        CallbackRegistry.register(PacketType.Securities, 30, new TickPacketHandler());
        CallbackRegistry.register(PacketType.RT, 3, new PriceUpdateHandler());
        CallbackRegistry.register(PacketType.RT, 4, new IndexPriceParser());
        CallbackRegistry.register(PacketType.RT, 5, new StatusHandler());
        CallbackRegistry.register(PacketType.RT, 6, new ExtraPacketHandler());
        CallbackRegistry.register(PacketType.RT, 7, new WarrantUpdateHandler());
        CallbackRegistry.register(PacketType.RT, 8, new WatchlistPacketHandler());
        ResponseCallback realtimeTicks = new IntradayTickHandler();
        CallbackRegistry.register(PacketType.RT, 10, realtimeTicks);
        CallbackRegistry.register(PacketType.RT, 11, realtimeTicks);
        CallbackRegistry.register(PacketType.RT, 12, realtimeTicks);
        CallbackRegistry.register(PacketType.RT, 28, realtimeTicks);
        CallbackRegistry.register(PacketType.Securities, 1, realtimeTicks);
        CallbackRegistry.register(PacketType.Securities, 28, realtimeTicks);
        CallbackRegistry.register(PacketType.Securities, 12, new DepthParser());
        CallbackRegistry.register(PacketType.Command, 24, new FocusAckParser());
        // Lpcb sources: records, books, status and joint packets
        ResponseCallback ticks = new TickHandler();
        CallbackRegistry.register(PacketType.bRT, 1, new RealtimeTickHandler());
        CallbackRegistry.register(PacketType.bRT, 3, ticks);
        CallbackRegistry.register(PacketType.bRT, 4, ticks);
        CallbackRegistry.register(PacketType.bSecurities, 3, ticks);
        CallbackRegistry.register(PacketType.bSecurities, 1, new BatchTickHandler());
        CallbackRegistry.register(PacketType.bRT, 2, new TickDispatchParser());
        CallbackRegistry.register(PacketType.bSecurities, 2, new TickDispatchParser());
        CallbackRegistry.register(PacketType.bRT, 5, new CorrectionParser());
        CallbackRegistry.register(PacketType.bRT, 6, new DailyStatusParser());
        CallbackRegistry.register(PacketType.bRT, 7, new ExtraStatusParser());
        CallbackRegistry.register(PacketType.bRT, 8, new EtfParser());
        CallbackRegistry.register(PacketType.bRT, 9, new FutureParser());
        CallbackRegistry.register(PacketType.bRT, 12, new DepthParser());
        CallbackRegistry.register(PacketType.bSecurities, 12, new DepthParser());
        CallbackRegistry.register(PacketType.bRT, 28, new JointPacketParser());
        CallbackRegistry.register(PacketType.bRT, 30, new TradeStatusParser());
        CallbackRegistry.register(PacketType.bRT, 31, new InOutPlatParser());
        CallbackRegistry.register(PacketType.bRT, 32, new FutureStatusParser());
        subPacketHandler = ticks;
        subPacketHandler31 = new InOutPlatParser();
    }

    /** Finds a cached stock by its numeric id (StockEntry.getLastPrice holds the id). */
    public static StockEntry findStock(int id) {
        for (StockEntry stock : (Collection<StockEntry>) PortfolioManager.itemCache.values()) {
            if (stock.getLastPrice() != null && stock.getLastPrice().intValue() == id) {
                return stock;
            }
        }
        return null;
    }

    /** Finds a cached stock by its key "code:exchange" or by the "exchange:code" the server sends. */
    public static StockEntry findStock(String symbol) {
        if (symbol == null) {
            return null;
        }
        StockEntry stock = (StockEntry) PortfolioManager.itemCache.get(symbol);
        if (stock != null) {
            return stock;
        }
        for (StockEntry entry : (Collection<StockEntry>) PortfolioManager.itemCache.values()) {
            if (symbol.equals(entry.getExchange() + ":" + entry.getCode())) {
                return entry;
            }
        }
        return null;
    }

    /** The cached stocks whose symbol starts with the given source code, e.g. every month of one future. */
    static List<StockEntry> findStocks(String sourceCode) {
        List<StockEntry> result = new ArrayList<StockEntry>();
        for (StockEntry entry : (Collection<StockEntry>) PortfolioManager.itemCache.values()) {
            if (entry.getKey().startsWith(sourceCode)
                    || (entry.getExchange() + ":" + entry.getCode()).startsWith(sourceCode)) {
                result.add(entry);
            }
        }
        return result;
    }

    /** Holds a live-quote subscription of the stocks in slot 0 (primary) or 1 (secondary). */
    public static void subscribe(StockEntry[] entries, QuoteListener quoteListener, int slot) {
        if (slot == 1) {
            secondaryEntries = entries.clone();
            secondaryListeners[0] = quoteListener;
        } else {
            primaryEntries = entries.clone();
            primaryListeners[0] = quoteListener;
        }
        List<StockEntry> all = new ArrayList<StockEntry>();
        for (StockEntry entry : primaryEntries) {
            if (entry != null && !all.contains(entry)) all.add(entry);
        }
        for (StockEntry entry : secondaryEntries) {
            if (entry != null && !all.contains(entry)) all.add(entry);
        }
        stocks = all.toArray(new StockEntry[all.size()]);
        active = stocks.length > 0;
        RequestSender.sendLengthRequest(slot == 1 ? secondarySubscription : primarySubscription, null);
    }

    public static void subscribe(StockEntry[] entries, QuoteListener quoteListener) {
        subscribe(entries, quoteListener, 0);
    }

    /** Drops every live-quote subscription and the bid/ask focus. */
    public static void unsubscribeAll() {
        primaryEntries = new StockEntry[0];
        secondaryEntries = new StockEntry[0];
        primaryListeners[0] = null;
        secondaryListeners[0] = null;
        stocks = new StockEntry[0];
        active = false;
        focusEntry = null;
        if (!Quadetec.isLpcbSource()) {
            RequestSender.sendRequestDefault(bidAskRequest, null);
        }
    }

    /** Starts the bid/ask stream of one stock and keeps it as the focus. */
    public static void subscribe(StockEntry entry) {
        focusEntry = entry;
        RequestSender.sendRequestDefault(bidAskRequest, new Object[]{entry.getLastPrice(), 1});
    }

    /** Moves the focus back to the given stock (Lpcb sources keep one focused stock). */
    public static void resubscribe(StockEntry entry) {
        focusEntry = entry;
        if (entry != null) {
            RequestSender.sendRequestDefault(focusRequest, new Object[]{entry.getLastPrice(), 1});
        }
    }

    /** After a new logon, sends the held subscriptions and the focus again. */
    public static void reload() {
        if (stocks.length > 0) {
            RequestSender.sendLengthRequest(primarySubscription, null);
        }
        if (focusEntry != null) {
            resubscribe(focusEntry);
        }
    }

    /** Asks for every depth section of the stock that has not arrived since this request. */
    public static void requestSnapshot(StockEntry entry) {
        entry.history.updateStamp++;
        RequestSender.sendLengthRequest(snapshotQuery, new Object[]{entry});
        RequestSender.sendLengthRequest(depthQuery, new Object[]{entry});
    }

    /** Starts the tick query of one stock; the answers fill its tick list. */
    public static void startQuery(StockEntry entry) {
        queryEntry = entry;
        QuoteData quote = entry.history;
        RequestSender.sendLengthRequest(tickQuery, new Object[]{entry, "A", quote.lastTimeA});
    }

    public static void stopQuery(StockEntry entry) {
        if (queryEntry == entry) {
            queryEntry = null;
        }
    }

    public static void stopAll() {
        queryEntry = null;
        focusEntry = null;
    }

    /** Stops the queries that follow the screen on show; live subscriptions stay. */
    public static void release() {
        stopAll();
    }

    /** Clears the live data of every cached stock. */
    public static void clear() {
        for (StockEntry stock : (Collection<StockEntry>) PortfolioManager.itemCache.values()) {
            stock.history.clearData();
        }
        cachedTickList = null;
        cachedTicks = null;
    }

    /** Releases what a chart held (QuoteCache.releaseAll): its tick query, its focus and its ticks' copy. */
    public static void clearAll() {
        stopAll();
        cachedTickList = null;
        cachedTicks = null;
    }

    public static void setStatusListener(StatusListener statusListener) {
        setStatusListener(statusListener, 0);
    }

    public static void setStatusListener(StatusListener statusListener, int slot) {
        statusListeners[slot] = statusListener;
    }

    public static void setTimeRange(int range) {
        timeRange = range;
    }

    /** Tells every status listener that the stock's quote changed. */
    public static void publish(StockEntry stock) {
        for (StatusListener statusListener : statusListeners) {
            if (statusListener != null) {
                statusListener.onStatus(stock);
            }
        }
    }

    static void publishAll(List<StockEntry> list) {
        for (StockEntry stock : list) {
            publish(stock);
        }
    }

    /**
     * After the ticks of a packet are stored: asks again for the ticks still missing from the
     * queried stock, then tells the listeners.
     */
    static void processPacket(StockEntry stock, Packet packet) {
        if (stock == queryEntry && !Quadetec.isLpcbSource()) {
            QuoteData quote = stock.history;
            boolean gap = quote.slots.size() < quote.latestSn;
            synchronized (quote.slots) {
                gap = gap || quote.slots.contains(null);
            }
            if (gap) {
                RequestSender.sendLengthRequest(discreteTickQuery, new Object[]{stock});
            }
        }
        publish(stock);
    }

    /** Brackets the reading of records that name commodities, so the commodity cache stays put. */
    public static void beginBatch() {
        batchLock.lock();
    }

    public static void endBatch() {
        if (batchLock.isHeldByCurrentThread()) {
            batchLock.unlock();
        }
    }

    /** Reads a length-prefixed symbol and returns its commodity, or null when it is unknown. */
    public static Commodity readCommodity(BaseBitReader reader) {
        return Commodity.cacheHolder.get(reader.readPrefixedString());
    }

    static Commodity readCommodity(BitReader reader) {
        return Commodity.cacheHolder.get(reader.readPrefixedString());
    }

    /** Wire time hhmmsscc (decimal digits) to hundredths of a second since midnight. */
    static int encodeTime(int time) {
        int hour = time / 1000000;
        int minute = time / 10000 % 100;
        int second = time / 100 % 100;
        int hundredth = time % 100;
        return ((hour * 60 + minute) * 60 + second) * 100 + hundredth;
    }

    /** Drops the ticks newer than lastTime, which the coming query answer brings again. */
    static void resetTicks(List ticks, int lastTime) {
        synchronized (ticks) {
            if (cachedTickList == ticks) {
                cachedTickList = null;
            }
            if (lastTime == 0) {
                ticks.clear();
                return;
            }
            int limit = encodeTime(lastTime);
            for (int i = ticks.size() - 1; i >= 0; i--) {
                if (((PackedTick) ticks.get(i)).getBits() > limit) {
                    ticks.remove(i);
                }
            }
        }
    }

    static void writeIndex(BitWriter writer, int index) {
        writer.writeBits(16, index);
    }

    /** A 10-bit minute count from the session start offset. */
    static int readPosition(BitReader reader, int offset) {
        return offset + reader.readBits(10);
    }

    static float toFloat(int bits) {
        return Float.intBitsToFloat(bits);
    }

    static String toBrokerCode(int code) {
        return code == 0 ? null : String.valueOf(code);
    }

    /** Trims a symbol read from the wire; an empty symbol gives null. */
    static String normalizeSymbol(String symbol) {
        if (symbol == null) {
            return null;
        }
        symbol = symbol.trim();
        return symbol.length() == 0 ? null : symbol;
    }

    /** The price that stands for a market order in a book level. */
    public static boolean isMarketPrice(int price) {
        return price == 999999;
    }

    /** Sets the security type and gives typeData the payload that the type needs. */
    static void setSecurityType(QuoteData quote, SecurityType type) {
        quote.securityType = type;
        switch (type) {
            case Warrant:
                if (!(quote.typeData instanceof WarrantInfo)) quote.typeData = new WarrantInfo();
                break;
            case Future:
                if (!(quote.typeData instanceof FutureData)) quote.typeData = new FutureData();
                break;
            case MarketIndex:
                if (!(quote.typeData instanceof IndexQuote)) quote.typeData = new IndexQuote();
                break;
            case ETF:
                if (!(quote.typeData instanceof EtfData)) quote.typeData = new EtfData();
                break;
            default:
                if (!(quote.typeData instanceof IndexValues)) quote.typeData = null;
                break;
        }
    }

    /** Applies a 16-bit status word: bit 15 limit up, 14 limit down, 13 auction, 12 trading halted. */
    static void applyFlags(QuoteData quote, int status) {
        quote.limitUp = (byte) (status >> 15 & 1);
        quote.limitDown = (byte) (status >> 14 & 1);
        quote.auction = (short) (status >> 13 & 1);
        quote.statusE = (byte) (status >> 12 & 1);
        quote.committed = (status & 1) == 1;
    }

    /** A committed close becomes the reference price until the next session. */
    static void applyPrice(QuoteData quote, float price) {
        quote.referencePrice = price;
    }

    // ---- one stock ----

    final String key;
    SecurityType securityType = SecurityType.Null;
    /** Payload of the security type: WarrantInfo, FutureData, IndexQuote, EtfData or IndexValues. */
    Object typeData;
    /** Order book: PriceLevels, TickBook or DepthBook. */
    Object book;
    int date;
    short lastMinute;
    int priceBase;
    long quoteStamp;
    float referencePrice;
    float limitUpPrice;
    float limitDownPrice;
    float openPrice;
    float highPrice;
    float lowPrice;
    float closePrice;
    float dealPrice;
    float bidPrice;
    float askPrice;
    long bidAskVolume;
    float level1Price;
    float level2Price;
    float level3Price;
    float level4Price;
    float level5Price;
    double totalVolume;
    double lastVolume;
    /** Quote section 4: the stock's average daily volume over the last three months. */
    double volume;
    double totalAmount;
    double buyVolume;
    double sellVolume;
    double buyAmount;
    double sellAmount;
    double innerPlat;
    double outerPlat;
    double platValue;
    double yearHigh;
    double yearLow;
    double turnover;
    double buy5;
    double openInterest;
    long serverTime;
    int sizeLimit;
    boolean committed;
    float rangeHigh;
    float rangeLow;
    float refPriceUp;
    float refPriceDown;
    float auxA;
    float auxB;
    float correctionA;
    float correctionB;
    float correctionC;
    float correctionD;
    long baseVolume;
    String brokerBuy;
    String brokerSell;
    boolean priceChanged;
    boolean volumeChanged;
    boolean bidChanged;
    boolean askChanged;
    boolean tickChanged;
    int bidIndex = -1;
    int askIndex = -1;
    boolean hasQuote;
    boolean hasDepth;
    boolean hasLevel;
    boolean hasWarrant;
    boolean hasFuture;
    byte sessionCode;
    byte priceKind;
    byte tickKind;
    int priceFlag;
    byte marketFlag;
    byte statusFlags;
    byte statusA;
    byte statusB;
    byte statusC;
    byte statusD;
    byte statusE;
    byte statusF;
    byte statusG;
    byte statusH;
    float statusValueA;
    float statusValueB;
    byte limitUp;
    byte limitDown;
    short tradeState;
    short bookState;
    short lastState;
    short auction;
    short auctionMode;
    short auctionPhase;
    int openTime;
    int closeTime;
    /** Stamp of the current snapshot round and the round in which each section (2 to 6) arrived. */
    int updateStamp = 1;
    final int[] sectionStamps = new int[5];
    float firstBand6;
    float secondBand6;
    float thirdBand6;
    float fourthBand6;
    float upperBand7;
    float lowerBand7;
    float upperBand8;
    float lowerBand8;
    float upperBand9;
    float lowerBand9;
    float upperBand10;
    float lowerBand10;
    float upperBand11;
    float lowerBand11;
    float upperBand12;
    float lowerBand12;
    /** Lpcb ticks, ordered by time. */
    final List ticks = Collections.synchronizedList(new ArrayList());
    int lastTimeA;
    int lastTimeB;
    boolean trimmed;
    int rtCount;
    int cutoffTime;
    short tickCount;
    long cumulativeVolume;
    int latestTime;
    /** Sequence-numbered ticks: slot sn-1 holds tick sn, null while missing. */
    final List slots = Collections.synchronizedList(new ArrayList());
    short latestSn;
    short lastPos;
    byte lastPosFlag;
    int pushCount;
    long timeDelta;
    long baseTime;
    int baseIndex;
    byte trailPending;
    byte resetPending;
    int pendingCount;
    private List serialNoList;
    private boolean loaded;

    public QuoteData(String key) {
        this.key = key;
    }

    /** Clears every value of this stock (a reset packet or an inactive entry). */
    public void clearData() {
        synchronized (ticks) {
            ticks.clear();
        }
        synchronized (slots) {
            slots.clear();
        }
        if (cachedTickList == ticks || cachedTickList == slots) {
            cachedTickList = null;
        }
        typeData = null;
        book = null;
        securityType = SecurityType.Null;
        date = 0;
        lastMinute = 0;
        referencePrice = limitUpPrice = limitDownPrice = 0;
        openPrice = highPrice = lowPrice = closePrice = dealPrice = 0;
        bidPrice = askPrice = 0;
        totalVolume = lastVolume = volume = totalAmount = 0;
        buyVolume = sellVolume = innerPlat = outerPlat = 0;
        yearHigh = yearLow = turnover = 0;
        statusA = statusB = statusC = statusD = statusE = statusF = statusG = statusH = 0;
        limitUp = limitDown = 0;
        tradeState = bookState = lastState = 0;
        auction = auctionMode = auctionPhase = 0;
        lastTimeA = lastTimeB = 0;
        trimmed = false;
        rtCount = 0;
        cutoffTime = 0;
        tickCount = 0;
        cumulativeVolume = 0;
        latestTime = 0;
        latestSn = 0;
        lastPos = 0;
        lastPosFlag = 0;
        pushCount = 0;
        baseTime = 0;
        baseIndex = 0;
    }

    /** The packed session date (year-1960, month, day), from quote section 1. */
    void setDay(int day) {
        date = day;
    }

    public int getDate() {
        return date;
    }

    public int getMinute() {
        return lastMinute;
    }

    public float getLastPrice() {
        return closePrice;
    }

    public float getPrevClose() {
        return referencePrice;
    }

    public float getOpenPrice() {
        return openPrice;
    }

    public float getHighPrice() {
        return highPrice;
    }

    public float getLowPrice() {
        return lowPrice;
    }

    public float getBidPrice() {
        return bidPrice;
    }

    public float getAskPrice() {
        return askPrice;
    }

    public float getLimitUpPrice() {
        return limitUpPrice;
    }

    public float getLimitDownPrice() {
        return limitDownPrice;
    }

    public float getChange() {
        return closePrice - referencePrice;
    }

    /** The change in percent of the previous close. */
    public float getChangeRate() {
        return getChange() / referencePrice * 100.0f;
    }

    public float getTotalVolume() {
        return (float) totalVolume;
    }

    public float getTradeVolume() {
        return (float) lastVolume;
    }

    /** The day before's volume: that of the stock's last daily bar before this session's. */
    public float getPrevVolume() {
        List bars = findStock(key).quote.getDailyBars();
        for (int i = bars.size() - 1; i >= 0; i--) {
            if (((BarData) bars.get(i)).getDate() < (short) date) {
                return ((BarData) bars.get(i)).getVolume();
            }
        }
        return 0;
    }

    public float getAverageVolume() {
        return (float) volume;
    }

    public float getAmount() {
        return (float) totalAmount;
    }

    public float getTurnover() {
        return (float) turnover;
    }

    public float getInVolume() {
        return (float) innerPlat;
    }

    public float getOutVolume() {
        return (float) outerPlat;
    }

    public float getWeek52High() {
        return (float) yearHigh;
    }

    public float getWeek52Low() {
        return (float) yearLow;
    }

    /** True once the session has an open price. */
    public boolean isOpen() {
        return openPrice != 0;
    }

    public boolean isLimitUp() {
        return limitUp == 1 || (limitUpPrice > 0 && closePrice >= limitUpPrice);
    }

    public boolean isLimitDown() {
        return limitDown == 1 || (limitDownPrice > 0 && closePrice > 0 && closePrice <= limitDownPrice);
    }

    public boolean isUnchanged() {
        return closePrice != 0 && closePrice == referencePrice;
    }

    public boolean isTrial() {
        return statusA == 1;
    }

    public boolean isDelayed() {
        return statusB == 1;
    }

    public boolean isDelayedAlt() {
        return statusC == 1;
    }

    /** 1 suspended on a rise, 2 on a fall, else 0. */
    public int getSuspendState() {
        return statusD;
    }

    public boolean isForbidden() {
        return statusE == 1;
    }

    public boolean isSuspended() {
        return statusF == 1;
    }

    /** Future status: trading stopped. */
    public boolean isStopped() {
        return statusE == 1;
    }

    /** Lpcb transaction flag bit 1: trading has closed, so the day's prices stay as they are. */
    public boolean isClosed() {
        return statusG == 1;
    }

    /** Lpcb transaction flag bit 0: the stock may be day-traded. */
    public boolean isDayTrade() {
        return statusH == 1;
    }

    public boolean isSpecialNoDelete() {
        return statusB == 1;
    }

    public boolean isSpecialTrail() {
        return statusC == 1;
    }

    boolean isFutureType() {
        return securityType == SecurityType.Future;
    }

    boolean isEtfType() {
        return securityType == SecurityType.ETF;
    }

    boolean isDepthOne() {
        return sectionStamps[0] == updateStamp;
    }

    boolean isDepthTwo() {
        return sectionStamps[1] == updateStamp;
    }

    public FutureData getFutureData() {
        return typeData instanceof FutureData ? (FutureData) typeData : null;
    }

    public IndexQuote getIndexQuote() {
        return typeData instanceof IndexQuote ? (IndexQuote) typeData : null;
    }

    public WarrantInfo getWarrantQuote() {
        return typeData instanceof WarrantInfo ? (WarrantInfo) typeData : null;
    }

    public IndexValues getFundamentals() {
        return typeData instanceof IndexValues ? (IndexValues) typeData : null;
    }

    public DepthBook getDepthBook() {
        return book instanceof DepthBook ? (DepthBook) book : null;
    }

    /** The five best bid/ask levels as BookLevel items. */
    public List getBestFive() {
        if (book instanceof PriceLevels) {
            return ((PriceLevels) book).getLevels();
        }
        if (book instanceof TickBook) {
            return ((TickBook) book).getBids();
        }
        return PriceLevels.EMPTY;
    }

    /** Buy and sell lines of the watchlist notify service: the lower and upper bands of sections 7 to 12. */
    public float getFirstBuyLine() { return lowerBand7; }
    public float getFirstSellLine() { return upperBand7; }
    public float getSecondBuyLine() { return lowerBand8; }
    public float getSecondSellLine() { return upperBand8; }
    public float getThirdBuyLine() { return lowerBand9; }
    public float getThirdSellLine() { return upperBand9; }
    public float getFourthBuyLine() { return lowerBand10; }
    public float getFourthSellLine() { return upperBand10; }
    public float getFifthBuyLine() { return lowerBand11; }
    public float getFifthSellLine() { return upperBand11; }
    public float getSixthBuyLine() { return lowerBand12; }
    public float getSixthSellLine() { return upperBand12; }

    public boolean hasCutoff() {
        return trimmed;
    }

    public int getCutoff() {
        return cutoffTime;
    }

    /** The stored ticks as TickView items, oldest first; missing ticks are left out. */
    public List<TickView> getTicks() {
        List source = Quadetec.isLpcbSource() ? ticks : slots;
        synchronized (source) {
            if (cachedTickList == source && cachedTicks != null) {
                return cachedTicks;
            }
            List<TickView> result = new ArrayList<TickView>(source.size());
            TickSnapshot previous = null;
            for (int i = 0; i < source.size(); i++) {
                PackedTick tick = (PackedTick) source.get(i);
                if (tick == null) {
                    previous = null;
                    continue;
                }
                TickSnapshot snapshot = new TickSnapshot();
                tick.fillCleared(snapshot, previous, i + 1, i, this);
                result.add(snapshot);
                previous = snapshot;
            }
            cachedTickList = source;
            cachedTicks = result;
            return result;
        }
    }

    public void setSerialNoList(List list) {
        serialNoList = list;
    }

    /** The packed dates of this stock's news (News/5 interval list); empty before any arrives. */
    public List getCodes() {
        return serialNoList == null ? Collections.emptyList() : serialNoList;
    }

    public void setLoaded(boolean value) {
        loaded = value;
    }

    // ---- alert latches of the watchlist notify service (ui.watchlist.WiselyNotifyService) ----

    private boolean profitAlerted, lossAlerted, conditionChanged;
    private boolean longProfitAlerted, longPainSellAlerted, longPainBuyAlerted, longBearishAlerted,
            longBullishAlerted, longStopAlerted, longEntryAlerted, longExitAlerted, longConditionAlerted;
    private boolean shortProfitAlerted, shortPainSellAlerted, shortPainBuyAlerted, shortBearishAlerted,
            shortBullishAlerted, shortStopAlerted, shortEntryAlerted, shortExitAlerted, shortConditionAlerted;
    private boolean longPainSellTraded, longBearishTraded, longBullishTraded, longProfitTraded, longStopTraded;
    private boolean shortPainBuyTraded, shortBearishTraded, shortBullishTraded, shortProfitTraded, shortStopTraded;
    private boolean profitTriggeredLong, profitTriggeredShort, lossTriggeredLong, lossTriggeredShort,
            painGainTriggeredLong, painStopTriggeredShort, bullishOutTriggeredLong, bullishOutTriggeredShort,
            stopOutTriggeredLong, stopOutTriggeredShort;

    public boolean isProfitAlerted() { return profitAlerted; }
    public void setProfitAlerted(boolean value) { profitAlerted = value; }
    public boolean isLossAlerted() { return lossAlerted; }
    public void setLossAlerted(boolean value) { lossAlerted = value; }
    public void setConditionChanged(boolean value) { conditionChanged = value; }
    public boolean isLongProfitAlerted() { return longProfitAlerted; }
    public void setLongProfitAlerted(boolean value) { longProfitAlerted = value; }
    public boolean isLongPainSellAlerted() { return longPainSellAlerted; }
    public void setLongPainSellAlerted(boolean value) { longPainSellAlerted = value; }
    public boolean isLongPainBuyAlerted() { return longPainBuyAlerted; }
    public void setLongPainBuyAlerted(boolean value) { longPainBuyAlerted = value; }
    public boolean isLongBearishAlerted() { return longBearishAlerted; }
    public void setLongBearishAlerted(boolean value) { longBearishAlerted = value; }
    public boolean isLongBullishAlerted() { return longBullishAlerted; }
    public void setLongBullishAlerted(boolean value) { longBullishAlerted = value; }
    public boolean isLongStopAlerted() { return longStopAlerted; }
    public void setLongStopAlerted(boolean value) { longStopAlerted = value; }
    public boolean isLongEntryAlerted() { return longEntryAlerted; }
    public void setLongEntryAlerted(boolean value) { longEntryAlerted = value; }
    public boolean isLongExitAlerted() { return longExitAlerted; }
    public void setLongExitAlerted(boolean value) { longExitAlerted = value; }
    public boolean isLongConditionAlerted() { return longConditionAlerted; }
    public void setLongConditionAlerted(boolean value) { longConditionAlerted = value; }
    public boolean isShortProfitAlerted() { return shortProfitAlerted; }
    public void setShortProfitAlerted(boolean value) { shortProfitAlerted = value; }
    public boolean isShortPainSellAlerted() { return shortPainSellAlerted; }
    public void setShortPainSellAlerted(boolean value) { shortPainSellAlerted = value; }
    public boolean isShortPainBuyAlerted() { return shortPainBuyAlerted; }
    public void setShortPainBuyAlerted(boolean value) { shortPainBuyAlerted = value; }
    public boolean isShortBearishAlerted() { return shortBearishAlerted; }
    public void setShortBearishAlerted(boolean value) { shortBearishAlerted = value; }
    public boolean isShortBullishAlerted() { return shortBullishAlerted; }
    public void setShortBullishAlerted(boolean value) { shortBullishAlerted = value; }
    public boolean isShortStopAlerted() { return shortStopAlerted; }
    public void setShortStopAlerted(boolean value) { shortStopAlerted = value; }
    public boolean isShortEntryAlerted() { return shortEntryAlerted; }
    public void setShortEntryAlerted(boolean value) { shortEntryAlerted = value; }
    public boolean isShortExitAlerted() { return shortExitAlerted; }
    public void setShortExitAlerted(boolean value) { shortExitAlerted = value; }
    public boolean isShortConditionAlerted() { return shortConditionAlerted; }
    public void setShortConditionAlerted(boolean value) { shortConditionAlerted = value; }
    public boolean isLongPainSellTraded() { return longPainSellTraded; }
    public void setLongPainSellTraded(boolean value) { longPainSellTraded = value; }
    public boolean isLongBearishTraded() { return longBearishTraded; }
    public void setLongBearishTraded(boolean value) { longBearishTraded = value; }
    public boolean isLongBullishTraded() { return longBullishTraded; }
    public void setLongBullishTraded(boolean value) { longBullishTraded = value; }
    public boolean isLongProfitTraded() { return longProfitTraded; }
    public void setLongProfitTraded(boolean value) { longProfitTraded = value; }
    public boolean isLongStopTraded() { return longStopTraded; }
    public void setLongStopTraded(boolean value) { longStopTraded = value; }
    public boolean isShortPainBuyTraded() { return shortPainBuyTraded; }
    public void setShortPainBuyTraded(boolean value) { shortPainBuyTraded = value; }
    public boolean isShortBearishTraded() { return shortBearishTraded; }
    public void setShortBearishTraded(boolean value) { shortBearishTraded = value; }
    public boolean isShortBullishTraded() { return shortBullishTraded; }
    public void setShortBullishTraded(boolean value) { shortBullishTraded = value; }
    public boolean isShortProfitTraded() { return shortProfitTraded; }
    public void setShortProfitTraded(boolean value) { shortProfitTraded = value; }
    public boolean isShortStopTraded() { return shortStopTraded; }
    public void setShortStopTraded(boolean value) { shortStopTraded = value; }
    public void setProfitTriggeredLong(boolean value) { profitTriggeredLong = value; }
    public void setProfitTriggeredShort(boolean value) { profitTriggeredShort = value; }
    public void setLossTriggeredLong(boolean value) { lossTriggeredLong = value; }
    public void setLossTriggeredShort(boolean value) { lossTriggeredShort = value; }
    public void setPainGainTriggeredLong(boolean value) { painGainTriggeredLong = value; }
    public void setPainStopTriggeredShort(boolean value) { painStopTriggeredShort = value; }
    public void setBullishOutTriggeredLong(boolean value) { bullishOutTriggeredLong = value; }
    public void setBullishOutTriggeredShort(boolean value) { bullishOutTriggeredShort = value; }
    public void setStopOutTriggeredLong(boolean value) { stopOutTriggeredLong = value; }
    public void setStopOutTriggeredShort(boolean value) { stopOutTriggeredShort = value; }
}
