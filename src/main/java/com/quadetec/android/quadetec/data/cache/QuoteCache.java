/*
 * Keeps each stock's price bars in a per-stock BarTable database and in two shared in-memory lists
 * of eight series, one for daily bars and one for minute bars, reused in least-recently-used
 * order. The static load methods store the wanted period and maxCount in shared static fields and
 * then call fetchStock. fetchStock sends a request whose body RequestBuilder writes from those
 * same fields, so the fields must be set before each fetch. Parsers for TA packets 38, 32 and 37
 * are registered once in the static block. After a send, status listeners and the single
 * DataListener are told about the stock, while mergeHistory folds bundled preload bars into a
 * history table and trimOldRows caps its size.
 */
package com.quadetec.android.quadetec.data.cache;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDiskIOException;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.FeatureToggle;
import com.quadetec.android.quadetec.data.client.CallbackRegistry;
import com.quadetec.android.quadetec.data.client.Client;
import com.quadetec.android.quadetec.data.client.LengthRequestWriter;
import com.quadetec.android.quadetec.data.client.RequestSender;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.tips.ChartType;
import com.quadetec.android.quadetec.data.tips.DownloadControlDao;
import com.quadetec.android.quadetec.data.tips.TipsItem;
import com.quadetec.android.quadetec.data.format.PacketType;
import com.quadetec.android.quadetec.data.format.PreferenceStore;
import com.quadetec.android.quadetec.data.preload.DataPreload;
import com.quadetec.android.quadetec.data.preload.PreloadDataLoader;
import com.quadetec.android.quadetec.data.stock.Commodity;
import com.quadetec.android.quadetec.data.tick.QuoteData;
import com.quadetec.android.quadetec.data.tick.QuoteListener;
import com.quadetec.android.quadetec.data.tick.StatusListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class QuoteCache
{
    /**
     * Set by the first constructor call and then shared by every later instance and by the static
     * database and asset helpers; it stays null until then.
     */
    static Context context;
    static int sessionMinutes = 650;
    static int weekSessionMinutes = 208;
    static int monthSessionMinutes = 72; 
    static int intradayBarsMax = 1560;
    static int intradayBarsMid = 780;
    static int intradayBarsMin = 180; 
    /**
     * Fixed-size LRU of eight daily series: the head is the least recently used and the tail the
     * most recent. touchEntry relies on the size never changing from eight.
     */
    private static final List dailyCache = new LinkedList();
    /**
     * Same eight-slot LRU for minute periods; each entry holds one stock at one period at a time.
     */
    private static final List minuteCache = new LinkedList();
    /**
     * Three slots, filled by addListener (slot 0) and addListenerAt; notifyListeners calls the
     * non-null ones in slot order.
     */
    private static final StatusListener[] refreshListeners = new StatusListener[3];
    private final StockEntry stock;
    private static DataListener listener;
    /**
     * Base period of the current request, read by RequestBuilder while it writes the packet and by
     * the hasData check in fetchStock.
     */
    static Period period;
    /**
     * Bar count for the current request; -1 means no explicit limit, so RequestBuilder asks for
     * bars newer than the stored ones, or up to the period's barLimit.
     */
    static int maxCount;
    public static boolean enabled = true;

    private static final LengthRequestWriter requestBuilder = new RequestBuilder();
    private static final QuoteListener refreshListener = new CacheRefreshListener();
    public BarTable database;

    /**
     * Fills both LRU lists with eight empty series before any lookup, since touchEntry reads slots
     * 7 down to 0 and removes slot 0 without checking the size.
     */
    static
    {
        for (int i = 0; i < 8; i++)
        {
            dailyCache.add(new DailySeries());
            minuteCache.add(new PeriodSeries());
        }

        CallbackRegistry.register(PacketType.TA, 38, new KLineParser());
        CallbackRegistry.register(PacketType.TA, 32, new QuoteDecoder());
        CallbackRegistry.register(PacketType.TA, 37, new QuoteDecoder());
    }

    /**
     * Maps each minute period to its length in minutes, e.g. MINUTE_15 gives 15; every other
     * period, such as DAILY, falls through and yields 0.
     */
    public static int periodMinutes(final Period period)
    {
        int x = 0;
        switch (period)
        {
        case MINUTE_1:
            x = 1;
            break;
        case MINUTE_5:
            x = 5;
            break;
        case MINUTE_15:
            x = 15;
            break;
        case MINUTE_30:
            x = 30;
            break;
        case MINUTE_60:
            x = 60;
            break;
        }
        return x;
    }

    /**
     * Forwards to the single DataListener set by setListener and does nothing before one is set.
     */
    public static void notifyStockChanged(final StockEntry stock)
    {
        if (listener != null)
            listener.onDataReceived(stock);
    }

    public static void setListener(final DataListener listener)
    {
        QuoteCache.listener = listener;
    }

    /**
     * Finds the series for a stock by identity and makes it the most recently used. When the stock
     * is absent, the least recently used slot is reused for it, so a series is always returned.
     * The list's lock is held for the whole move.
     */
    private static AbstractSeries touchEntry(final List cache,
            final StockEntry stock)
    {
        AbstractSeries chart = null;
        synchronized (cache)
        {
            // Scanning from the tail finds recently used stocks first; when nothing matches, the
            // loop ends with i at -1.
            int i = 7;
            for (; i >= 0; i--)
            {
                chart = (AbstractSeries) cache.get(i);
                if (chart.stock == stock)
                    break;
            }

            if (i >= 0)
            {
                // A hit at slot 3, say, is removed and re-added so it becomes slot 7; a hit
                // already at slot 7 stays where it is.
                if (i != 7)
                {
                    cache.remove(chart);
                    cache.add(chart);
                }
            } else
            {
                // On a miss the head series is evicted and rebound to the new stock, which keeps
                // the list at eight entries.
                chart = (AbstractSeries) cache.remove(0);
                chart.setStock(stock);
                cache.add(chart);
            }
        }

        return chart;
    }

    private static AbstractSeries touchPeriodEntry(final List cache,
            final StockEntry stock, final Period period)
    {
        AbstractSeries chart = touchEntry(cache, stock);
        // Daily series carry no period; minute series are switched to the requested period, which
        // findPeriodEntry later compares against.
        if (period != Period.DAILY)
            ((PeriodSeries) chart).setPeriod(period);

        return chart;
    }

    private static AbstractSeries findEntry(final List cache,
            final StockEntry stock)
    {
        synchronized (cache)
        {
            final Iterator i = cache.iterator();
            while (i.hasNext())
            {
                final AbstractSeries chart = (AbstractSeries) i.next();
                if (chart.stock == stock)
                    return chart;
            }
        }
        return null;
    }

    /**
     * For minute periods a cached series counts only if it was last set to the same period: a
     * stock cached at MINUTE_5 gives null when asked for MINUTE_15. The DAILY list ignores the
     * period.
     */
    private static AbstractSeries findPeriodEntry(final List cache,
            final StockEntry stock, final Period period)
    {
        final AbstractSeries page = findEntry(cache, stock);
        return (period != Period.DAILY)
                && ((page == null) || (((PeriodSeries) page).period != period)) ? null
                : page;
    }

    private static List cacheFor(final Period period)
    {
        return (period == Period.DAILY) ? dailyCache : minuteCache;
    }

    AbstractSeries findCache(final Period period)
    {
        return findPeriodEntry(cacheFor(period), stock, period);
    }

    /**
     * Marks this instance's stock dirty in the given list whatever period it holds, unlike
     * invalidate, which needs a period match.
     */
    private void invalidateEntry(final List cache)
    {
        final AbstractSeries chart = findEntry(cache, stock);
        if (chart != null)
            chart.markDirty();
    }

    void invalidate(final Period period)
    {
        final AbstractSeries chart = findPeriodEntry(cacheFor(period), stock,
                period);
        if (chart != null)
            chart.markDirty();
    }

    private AbstractSeries loadEntry(final Period period)
    {
        final AbstractSeries chart = touchPeriodEntry(cacheFor(period), stock,
                period);
        chart.needsRefresh();
        chart.loadData(stock);
        return chart;
    }

    /**
     * Returns false when no series for this stock and period is cached; otherwise it returns
     * whatever the series' needsRefresh reports.
     */
    final boolean hasData(final Period period)
    {
        final AbstractSeries chart = findCache(period);
        return (chart != null) ? chart.needsRefresh() : false;
    }

    /**
     * Scans the app database directory, or on Q98S the parent directory of the sdcard path. For
     * each name containing one of the seven market suffixes, it force-resets the matching
     * portfolio item's cache, which closes and deletes that file. When no item matches, it deletes
     * the file directly.
     */
    public static void purgeStaleDatabases()
    {
        String[] databaseList;
        int fileNum;
        if (Quadetec.isQ98S())
        {
            databaseList = new File(BarTable.sdcardPath("")).getParentFile().list();
            fileNum = databaseList.length;
        } else
        {
            databaseList = context.databaseList();
            fileNum = databaseList.length;
        }

        for (int fileIndex = 0; fileIndex < fileNum; fileIndex++)
            if (Quadetec.isQ98S())
            {
                File oldDatabase;
                final String dbName = databaseList[fileIndex];
                // The match is a substring test, and the item key is the file name with every .db
                // removed.
                if (dbName.contains("TW.db") || dbName.contains("US.db")
                        || dbName.contains("SS.db") || dbName.contains("SZ.db")
                        || dbName.contains("FX.db") || dbName.contains("GX.db")
                        || dbName.contains("HK.db"))
                {
                    oldDatabase = new File(BarTable.sdcardPath(dbName.replace(
                            ".db", "")));
                    // Only this branch requires the file to exist before the item reset or the
                    // delete.
                    if (oldDatabase.exists())
                        if (PortfolioManager.itemCache.containsKey(dbName
                                .replace(".db", "")))
                            PortfolioManager.itemCache
                                    .get(dbName.replace(".db", "")).quote
                                    .resetCache(true);
                        else
                            oldDatabase.delete();
                }
            } else
            {
                File oldDatabase;
                final String dbName = databaseList[fileIndex];
                if (dbName.contains("TW.db") || dbName.contains("US.db")
                        || dbName.contains("SS.db") || dbName.contains("SZ.db")
                        || dbName.contains("FX.db") || dbName.contains("GX.db")
                        || dbName.contains("HK.db"))
                {
                    oldDatabase = context.getDatabasePath(dbName);
                    if (PortfolioManager.itemCache.containsKey(dbName.replace(
                            ".db", "")))
                        PortfolioManager.itemCache.get(dbName
                                .replace(".db", "")).quote.resetCache(true);
                    else
                        oldDatabase.delete();
                }
            }
    }

    static StockEntry findStock(final int id)
    {
        return QuoteData.findStock(id);
    }

    static StockEntry findStockByKey(final String key)
    {
        return QuoteData.findStock(key);
    }

    /**
     * Replaces whatever sits in slot 0 rather than appending.
     */
    public static void addListener(final StatusListener listener)
    {       
        refreshListeners[0] = listener;
    }
    
    /**
     * position must be 0 to 2; any other value throws ArrayIndexOutOfBoundsException.
     */
    public static void addListenerAt(final StatusListener listener, int position)
    {       
        refreshListeners[position] = listener;
    }

    static void notifyListeners(final StockEntry stock)
    {
        for (int i = 0; i < refreshListeners.length; i++)
        {
            final StatusListener listener = refreshListeners[i];
            if (listener != null)
            {
                listener.onStatus(stock);
            }
        }
    }

    /**
     * Load daily or minite bars for the given stocks with the given
     * QuoteListener
     * 
     * @param period
     *            the period of stock price to load
     * @param stocks
     *            an array of stocks
     */
    public static void loadWithListener(final Period period,
            final QuoteListener dataListener, final int limitcount,
            final StockEntry... stocks)
    {
        // The base period is stored before subscribing so that each fetchStock below builds its
        // request for it, and maxCount is cleared so no bar limit applies.
        QuoteCache.period = period.toBaseperiod();
        QuoteData.subscribe(stocks, dataListener, limitcount);
        maxCount = -1;
        
        for (final StockEntry stock : stocks)
        {
            if (period.isMinute())
            {
                // Minute periods start a quote query for the stock before its bar request is sent.
                QuoteData.startQuery(stock);
            }
            boolean b = true;
            // With the divergence feature on, a daily load is skipped for a stock whose stored
            // download-control time matches its timestamp.
            if (Quadetec.getDivergenceFeature() == FeatureToggle.ENABLE && period.isDaily())
            {
                b = isChartChanged(ChartType.DAILY_K_LINE, stock);
            }
            if (b)
            {
                fetchStock(stock);
            }
        }
    }

    /**
     * Load daily or minite bars for all the stocks with refreshListener
     * 
     * @param period
     *            the period of stock price to load
     * @param stocks
     *            an array of stocks
     */
    public static void loadAllWithLimit(Period period, int limitcount,
            StockEntry... stocks)
    {
        maxCount = -1;
        // refreshListener calls fetchStock again for each quote the subscription delivers.
        loadWithListener(period, refreshListener, limitcount, stocks);
    }

    /**
     * Load daily or minite bars for all the stocks with refreshListener
     * 
     * @param period
     *            the period of stock price to load
     * @param stocks
     *            an array of stocks
     */
    public static void loadAll(Period period, StockEntry... stocks)
    {
        maxCount = -1;
        loadWithListener(period, refreshListener, 0, stocks);
    }

    public static void releaseAll()
    {
        QuoteData.clearAll();
    }

    /**
     * Load daily or min bars for the specific stock with the given maxCount
     * 
     * @param period
     *            the period of stock price to load
     * @param maxCount
     *            maximum count of items to load
     */
    public static void loadOneWithLimit(Period period, int maxCount,
            StockEntry stock)
    {
        // Unlike the load-all methods, this neither subscribes to quotes nor starts a query. A
        // non-negative maxCount makes RequestBuilder send a single count-limited request.
        QuoteCache.period = period.toBaseperiod();
        QuoteCache.maxCount = maxCount;
        fetchStock(stock);
    }

    /**
     * Load daily or minite bars for the specific stock
     * 
     * @param period
     *            the period of stock price to load
     */
    public static void loadOne(Period period, StockEntry stock)
    {
        QuoteCache.period = period.toBaseperiod();
        QuoteCache.maxCount = -1;
        fetchStock(stock);
    }

    /**
     * Reads the stored record for this chart type and stock, copies its data time into chartType
     * as a side effect, and compares that time with the stock's timestamp. With no record the time
     * stays -1, so the chart counts as changed unless the timestamp is also -1.
     */
    private static boolean isChartChanged(ChartType chartType,
            StockEntry stockEntry)
    {
        final DownloadControlDao dao = new DownloadControlDao(context);
        TipsItem item = dao.findItem(chartType, stockEntry);
        long updateTime = -1;
        if (item != null)
        {
            updateTime = item.getDataTime();
            chartType.setLastDataTime(updateTime);
        }
        return updateTime != stockEntry.getTimestamp();
    }

    /**
     * Sends a bar request only for a stock that is known to Commodity.cacheHolder and is in the
     * watchlist; null or unknown stocks are ignored.
     */
    static void fetchStock(final StockEntry stock)
    {
        if (stock != null)
        {
            if (Commodity.cacheHolder.contains(stock.getKey()) == false)
                return;
            if (stock.isInWatchlist())
            {
                // The stock travels as the packet argument that RequestBuilder reads back as
                // args[0].
                RequestSender.sendLengthRequest(requestBuilder, new Object[] { stock });
                // Listeners are told only when the client is not busy; StatusListeners also need
                // hasData to report true for the current period.
                if (!Client.isBusy())
                {
                    if (stock.quote.hasData(period))
                        notifyListeners(stock);
                    notifyStockChanged(stock);
                }
            }
        }
    }

    /**
     * Builds a database only for a stock that has no quote yet; a stock that already has one gets
     * an instance with a null database and a null stock. The first context seen becomes the shared
     * static context.
     */
    public QuoteCache(final Context context, final StockEntry stock)
    {
        if (stock.quote != null)
        {
            this.database = null;
            this.stock = null;
            
        } else
        {
            if (QuoteCache.context == null)
                QuoteCache.context = context;
            
            this.database = new BarTable(QuoteCache.context, stock.getKey());
            this.stock = stock;
        }
    }

    /**
     * Maps the period code to its table and deletes the rows whose date equals the given date
     * string.
     */
    public void setDate(final char period, final String date)
    {
        final Period query = Period.fromCode(period);
        database.deleteRows(query.tableName, "date=" + date);
    }

    public void clearCache()
    {
        resetCache(false);
    }

    /**
     * Unless forced, stocks listed in the preload entries (exchange:code) or in the skipped-update
     * preference (code:exchange between a backspace and a tab) keep their data. Otherwise the
     * database is closed and its file is deleted from the sdcard path or from the app database
     * directory. Any cached series for the stock in either list is then marked dirty.
     */
    public void resetCache(final boolean force)
    {
        if (!force)
        {
            final String code = this.stock.getCode();
            final String exch = this.stock.getExchange();
            if (PreloadDataLoader.entries.contains(exch + ":" + code))
                return;
            if (PreferenceStore.getInstance(context).getSkippedUpdates()
                    .contains("\b" + code + ":" + exch + "\t"))
                return;
        }
        database.close();
        if (Quadetec.isQ98S())
        {
            final File database = new File(
                    BarTable.sdcardPath(this.stock.getKey()));
            if (database.exists())
                database.delete();
        } else
        {
            final File database = context.getDatabasePath(BarTable.databaseName(this.stock
                    .getKey()));
            if (database.exists())
                database.delete();
        }
        invalidateEntry(dailyCache);
        invalidateEntry(minuteCache);
    }

    /**
     * Touches the series for the base period, which moves it to the LRU tail, and calls loadData
     * for the stock. The five minute periods are then cut to the requested period by
     * getPeriodBars; any other period returns the series entries as they are.
     */
    public List getBars(final Period period)
    {
        AbstractSeries chart = loadEntry(period.toBaseperiod());
        switch (period)
        {
        case MINUTE_1:
        case MINUTE_5:
        case MINUTE_15:
        case MINUTE_30:
        case MINUTE_60:
            return (((PeriodSeries) chart).getPeriodBars(period));
        default:
            return (chart.entries);
        }
    }

    public List getDailyBars()
    {
        return (getBars(Period.DAILY));
    }

    /**
     * Merges the bundled preload file code+exchange.db into the given table of history. Both sets
     * of rows are read in full and the preload file is deleted. Preload bars newer than history
     * are collected, and the table is rewritten with those plus all history bars, then trimmed and
     * flushed. The method is synchronized on the class, so merges run one at a time. An
     * IOException or SQLiteDiskIOException is printed and ends the merge.
     */
    static synchronized void mergeHistory(final StockEntry stock,
            final String table, final BarTable history)
    {
        try
        {
            // The asset listing is kept in DataPreload.assetFiles after the first call.
            if (DataPreload.assetFiles == null)
                DataPreload.assetFiles = context.getAssets().list("");
            if (Arrays.asList(DataPreload.assetFiles).contains(
                    stock.getCode() + "+" + stock.getExchange() + ".db"))
            {
                PriceBar bar = new PriceBar();
                final String filename = stock.getCode() + "+"
                        + stock.getExchange() + ".db";
                final String datafile = context
                        .getFileStreamPath(filename).toString();
                final BarTable preload = new BarTable(context, stock.getKey(),
                    datafile, true);
                Cursor preloadTable = preload.query(table);
                Cursor dynamicTable = history.query(table);
                if (preloadTable == null || dynamicTable == null)
                {
                    preload.close();
                    return;
                }
                preloadTable.moveToLast();
                dynamicTable.moveToLast();
                short preloadDate = 0;
                short latestHistory = 0;

                List<BarData> preloadBars = new ArrayList<BarData>(
                        preloadTable.getCount() + 1);

                preloadTable.moveToFirst();
                while (!preloadTable.isAfterLast())
                {
                    preloadBars.add(new PriceBar(preloadTable));
                    preloadTable.moveToNext();
                }
                preloadTable.close();
                preload.close();

                // The preload copy is deleted once it has been read, after both its cursor and its
                // database are closed.
                final File f = context.getFileStreamPath(filename);
                if (f.exists())
                {
                    f.delete();
                }

                List<BarData> dynamicBars = new ArrayList<BarData>(
                        dynamicTable.getCount() + 1);
                List<BarData> diffBars = new ArrayList<BarData>();

                dynamicTable.moveToFirst();
                while (!dynamicTable.isAfterLast())
                {
                    dynamicBars.add(new PriceBar(dynamicTable));
                    dynamicTable.moveToNext();
                }
                dynamicTable.close();

                // With no preload bars there is nothing to merge, and the table is left untouched.
                if (preloadBars.size() != 0)
                {
                    preloadDate = preloadBars.get(preloadBars.size() - 1)
                            .getDate();

                    if (dynamicBars.size() == 0)
                    {
                        latestHistory = 0;
                    } else
                    {
                        latestHistory = dynamicBars.get(dynamicBars.size() - 1)
                                .getDate();
                    }

                    // Walks both lists back from the newest bar. Example: preload dates 10, 11,
                    // 12, 13 and history 12, 14. 13<14 steps history to 12, 13>12 keeps 13, and
                    // 12=12 steps both, so history runs out. Only 13 is added, and preload bars
                    // older than the oldest history bar are never added.
                    if (latestHistory != 0)
                    {
                        int i = preloadBars.size() - 1; // last preload bar
                        int j = dynamicBars.size() - 1; // last dynamic bar
                        while ((i >= 0) && (j >= 0))
                        {
                            if (preloadBars.get(i).getDate() > dynamicBars.get(
                                    j).getDate())
                            {
                                diffBars.add(preloadBars.get(i));
                                i--;
                            } else if (preloadBars.get(i).getDate() == dynamicBars
                                    .get(j).getDate())
                            {
                                i--;
                                j--;
                            } else if (preloadBars.get(i).getDate() < dynamicBars
                                    .get(j).getDate())
                            {
                                j--;
                            }
                        }
                    } else if ((preloadDate > latestHistory)
                            && (latestHistory == 0))
                    {
                        diffBars = preloadBars;
                    }

                } else
                {
                    return;
                }

                // The table is cleared and rewritten under the history lock. The collected preload
                // bars go in newest first, followed by the history bars in the order they were
                // read.
                synchronized (history)
                {
                    history.clearTable(table);
                    diffBars.addAll(dynamicBars);
                    for (int j = 0; j < diffBars.size(); j++)
                    {
                        // A single PriceBar is refilled for each row before it is inserted.
                        bar.date = diffBars.get(j).getDate();
                        bar.open = diffBars.get(j).getOpen();
                        bar.high = diffBars.get(j).getHigh();
                        bar.low = diffBars.get(j).getLow();
                        bar.close = diffBars.get(j).getClose();
                        bar.volume = diffBars.get(j).getVolume();
                        // Rows with date 0 are not written.
                        if (bar.date == 0)
                            continue;
                        history.insert(bar);
                    }

                    // Only the daily, weekly and monthly tables are trimmed to their period's
                    // barLimit; other table names keep every row.
                    if (table.equals("daily"))
                    {
                        trimOldRows(history, Period.DAILY);
                    } else if (table.equals("weekly"))
                    {
                        trimOldRows(history, Period.WEEKLY);
                    } else if (table.equals("monthly"))
                    {
                        trimOldRows(history, Period.MONTHLY);
                    }

                    history.flush();
                }
                
            }
        } catch (final IOException e)
        {
            e.printStackTrace();
        } catch (SQLiteDiskIOException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Keeps at most period.barLimit rows by deleting every row dated on or before the row at
     * position rowCount - barLimit - 1. Example: 300 rows with a limit of 260 reads the date at
     * position 39 and deletes rows 0 to 39. That leaves 260 when the query returns distinct dates
     * in ascending order.
     */
    private static void trimOldRows(final BarTable database, Period period)
    {
        short earliestDate = 0;
        final String table = period.tableName;
        final int maxCount = period.barLimit;
        final Cursor c = database.query(table);
        final int rowCount = c.getCount();
        if (rowCount > maxCount)
        {
            c.moveToPosition(rowCount - maxCount - 1);
            earliestDate = c.getShort(0);
        }
        c.close();
        if (rowCount > maxCount)
            database.deleteRows(table, "date<=" + earliestDate);
    }

    /**
     * Picks the daily bar count by product flavor, checked in order so the first matching flavor
     * wins, and gives 260 when none match.
     */
    public static int computeDayBars()
    {
        if (Quadetec.isQ98S() || Quadetec.isQuadetecFs())
        {
            return 1560;
        }
        if (Quadetec.isWebPaymentProduct())
        {
            return 120;
        }
        if (Quadetec.isTrend())
        {
            return 375;
        }
        if (Quadetec.isQ98A() || Quadetec.isQuadetecApp()
                || Quadetec.isWarrant())
        {
            return 780;
        }
        return 260;
    }

    public static int computeWeekBars()
    {
        if (Quadetec.isQ98S() || Quadetec.isQuadetecFs())
        {
            return 780;
        }
        if (Quadetec.isTrend())
        {
            // Integer arithmetic: 120*13/5 is 312, the 120*13/3 below is 520, and 52*3 is 156.
            return 120 * 13 / 5;
        }
        if (Quadetec.isQ98A() || Quadetec.isQuadetecApp())
        {
            return 120 * 13 / 3;
        }
        if (Quadetec.isWarrant())
        {
            return 260;
        }
        return 52 * 3;
    }

    public static int computeMonthBars()
    {
        if (Quadetec.isQ98S() || Quadetec.isQuadetecFs())
        {
            return 180;
        }
        if (Quadetec.isTrend())
        {
            return 300;
        }
        if (Quadetec.isQ98A() || Quadetec.isQuadetecApp())
        {
            return 180;
        }
        return 120;
    }

    /**
     * Computed once when the class loads, so later calls to the compute methods do not change
     * these fields.
     */
    static int dayBars = computeDayBars();
    static int weekBars = computeWeekBars();
    static int monthBars = computeMonthBars();
}
