/*
 * Tracks the stock, category, level and, for ranged loads, the year and period a statement request
 * is for, clears both row lists whenever any of them changes, then sends a request through
 * RequestSender. Incoming bTA packets with code 0x2d go to a TradeDataListener registered in the
 * constructor. Year, period and category are static, so every instance shares them.
 */
package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.client.CallbackRegistry;
import com.quadetec.android.quadetec.data.client.RequestSender;
import com.quadetec.android.quadetec.data.client.RequestWriter;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.format.PacketType;
import java.util.List;

/**
 * ファイナンシャル
 */
public class StatementLoader extends RecordBuffer {
    static int currentPeriod = 0;
    static int currentYear = 0;
    static double currentValue = 0;
    static LotSize currentCategory;
    static String currentCode;
    static String currentName;
    static Object lock = new Object();
    private final RequestWriter clientListener = new QuoteRequestCallback(
            this);

    public static int getCurrentYear() {
        return currentYear;
    }

    public static int getCurrentPeriod() {
        return currentPeriod;
    }

    public String getCurrentName() {
        return currentName;
    }

    StockEntry currentStatement;
    short currentFlag;
    int currentLevel;

    StatementLoader() {
        TradeDataListener fp = new TradeDataListener(this);
        CallbackRegistry.register(PacketType.bTA, 0x2d, fp);
    }

    @Override
    MarketNote newSlot() {
        TradeDataHolder fp = new TradeDataHolder();
        return fp;
    }

    /**
     * データ項目のリストを取得
     *
     * @return 項目リスト
     */
    public List getRows() {
        return getAList();
    }

    /**
     * もう一方のデータ項目のリストを取得
     *
     * @return 項目リスト
     */
    public List getOtherRows() {
        return getBList();
    }

    void clearLists() {
        setACount(0);
        setBCount(0);
    }

    void load(StockEntry stockEntry, LotSize ls, int i) {
        // stockEntry must not be null, since equals is called on it; year and period are neither
        // compared nor changed here, unlike loadWithRange.
        if (!stockEntry.equals(currentStatement) || ls != currentCategory
                || i != currentLevel) {
            currentStatement = stockEntry;
            currentCategory = ls;
            currentLevel = i;
            clearLists();
        }
        // The listener and request are refreshed on every call, even when nothing changed and the
        // lists were kept.
        StockEntry $se = getCurrent();
        addListener($se);
        reset();
    }

    void loadWithRange(StockEntry stockEntry, LotSize ls, int i, int j, int k) {
        // A null stock is ignored: nothing is cleared and no request is sent.
        if (stockEntry != null) {
            if (!stockEntry.equals(currentStatement) || ls != currentCategory
                    || i != currentLevel || j != currentYear
                    || k != currentPeriod) {
                currentStatement = stockEntry;
                currentCategory = ls;
                currentYear = j;
                currentPeriod = k;
                currentLevel = i;
                clearLists();
            }
            StockEntry $se = getCurrent();
            addListener($se);
            reset();
        }
    }

    @Override
    void reset() {
        RequestWriter rw = clientListener;
        // Sends through the QuoteRequestCallback held in clientListener, with null as the second
        // argument.
        RequestSender.sendRequestDefault(rw, null);
    }

    static int getStatementCount() {
        StockEntry $se = getCurrent();
        // Returns 0 when there is no current stock.
        return $se != null ? $se.history.getDate() : 0;
    }
}
