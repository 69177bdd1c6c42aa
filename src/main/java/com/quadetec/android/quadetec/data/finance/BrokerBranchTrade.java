/*
 * Holds the broker-branch trade list for the selected stock and drives its requests. The query
 * methods store the stock, lot size, broker selection, side or sort type and date range. They
 * clear the list when any of these changed, then register a quote listener on the selected stock,
 * so a quote triggers load or loadLength. The request writers read these fields back when the
 * packet is built, and the response listener fills items and the static header fields. Because
 * those header fields and currentDate are static, every instance shares them.
 */
package com.quadetec.android.quadetec.data.finance;

import android.util.Log;

import com.quadetec.android.quadetec.data.client.CallbackRegistry;
import com.quadetec.android.quadetec.data.client.LengthRequestWriter;
import com.quadetec.android.quadetec.data.client.RequestSender;
import com.quadetec.android.quadetec.data.client.RequestWriter;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.format.BitWriter;
import com.quadetec.android.quadetec.data.format.PacketType;

import java.util.List;

public class BrokerBranchTrade extends TradeListBase {
    /**
     * Header values from the latest response, kept static so the static getters below can return
     * them.
     */
    static String identCode;
    static String symbol;
    /**
     * startDate and endDate are also set by the range queries and are sent in requests when
     * currentDate's amount is 0, so a response can change the range the next request sends.
     */
    static int startDate;
    static int endDate;
    static double totalValue;
    /**
     * sortType is written into writeRequest's packets and is set only by the sorted queries.
     */
    private static int sortType;
    /**
     * currentDate is static yet assigned through this in the query methods, so a query on any
     * instance changes it for all.
     */
    static LotSize currentDate;
    /**
     * The request writers send nothing unless getBrokerCount exceeds minDays.
     */
    short minDays;
    /**
     * days is only read for the request log line.
     */
    int days;
    int brokerSelect;
    StockEntry stock;
    TradeSide side;
    private final RequestWriter requestWriter;
    private final LengthRequestWriter lengthWriter;

    public static int getStartDate() {
        return startDate;
    }

    public static int getEndDate() {
        return endDate;
    }

    public static String getSymbol() {
        return symbol;
    }

    public static String getIdentCode() {
        return identCode;
    }

    /**
     * Each construction registers a new response listener bound to this instance.
     */
    BrokerBranchTrade() {
        requestWriter = new BrokerBranchRequestSender(this);
        lengthWriter = new BrokerBranchSizeCalculator(this);

        CallbackRegistry.register(PacketType.bTA, 35, new BrokerBranchResponseListener(this));
    }


    public static double getTotalValue() {
        return totalValue;
    }

    DoubleQuad createRecord() {
        return new TradeNamedRecord();
    }

    public List getBranchRecords() {
        return getList();
    }

    void clear() {
        setCount(0);
    }

    /**
     * Appends one complete request at the writer's position. It reserves 40 bits for the header,
     * writes the fields, back-fills the header with this request's own byte length, and moves the
     * position to the next byte boundary. The start is taken as position / 8, so the writer must
     * already be byte-aligned. For example, from offset 0 with fields ending at bit 101:
     * packetLength is 13, length is 13, and the position becomes 104, where a following call
     * starts.
     */
    final void writeRequest(StockEntry stockEntry, BitWriter bitWriter, int sortMode) {
        int packetLength;
        int length;
        String code;
        int offset;
        int length1;

        offset = bitWriter.position / 8;
        bitWriter.skipBits(40);

        bitWriter.writeFixedString(stockEntry.getExchange(), 2);

        code = stockEntry.getCode();
        length = code.length();

        bitWriter.writeBits(8, length);
        bitWriter.writeFixedString(code, length);

        bitWriter.writeBits(16, currentDate.getAmount());

        if (currentDate.getAmount() == 0) {
            bitWriter.writeBits(16, startDate);
            bitWriter.writeBits(16, endDate);
        }


        bitWriter.writeBits(8, brokerSelect);

        // Unlike BrokerBranchRequestSender, which sends the fixed 30 and the side ordinal, this
        // path sends sortType and the caller's sortMode.
        if (brokerSelect == 0) {
            bitWriter.writeBits(8, sortType);
            bitWriter.writeBits(8, sortMode);
        } else {
            bitWriter.writeBits(8, sortType);
        }

        length1 = bitWriter.position;
        packetLength = (length1 + 7) / 8;
        length = packetLength - offset;

        // header goes into the 40 bits skipped at the start of this request
        RequestSender.fillHeaderAt(bitWriter.data, offset, length, PacketType.bTA, 35);

        bitWriter.position = packetLength * 8;

    }

    /**
     * Clears the list only when the stock, the lot size (compared by reference), the broker
     * selection or the side changed; it always subscribes and loads again. A null stockEntry
     * throws here from the equals call.
     */
    void query(StockEntry stockEntry, LotSize currentLotSize, int brokerSelect, TradeSide side) {
        if (!stockEntry.equals(this.stock) || currentLotSize != currentDate
                || brokerSelect != this.brokerSelect || side != this.side) {
            this.stock = stockEntry;
            this.currentDate = currentLotSize;
            this.brokerSelect = brokerSelect;
            this.side = side;
            clear();
        }

        Log.d("BrokerBranchTradeData", "query");
        // Subscribes the selected stock, not stockEntry; with no selection subscribe does nothing,
        // but load is still sent.
        subscribe(selectedStock());
        load();
    }

    /**
     * Works like query but also compares and stores the date range; a null stockEntry makes it do
     * nothing.
     */
    void queryRange(StockEntry stockEntry, LotSize currentLotSize, int brokerSelect, TradeSide side,
                    int start, int end) {
        if (stockEntry != null) {
            if (!stockEntry.equals(this.stock) || currentLotSize != currentDate
                    || brokerSelect != this.brokerSelect || side != this.side
                    || start != startDate || end != endDate) {
                this.stock = stockEntry;
                this.currentDate = currentLotSize;
                this.startDate = start;
                this.endDate = end;
                this.brokerSelect = brokerSelect;
                this.side = side;
                clear();
            }

            Log.d("BrokerBranchTradeData", "query");
            subscribe(selectedStock());
            load();
        }
    }


    /**
     * Sorted variant: it compares sortType instead of side and uses loadLength, whose writer sends
     * the sort mode 0 and 1 requests together.
     */
    void querySorted(StockEntry stockEntry, LotSize currentLotSize, int brokerSelect, int sortType) {
        if (stockEntry != null) {
            if (!stockEntry.equals(this.stock) || currentLotSize != currentDate
                    || brokerSelect != this.brokerSelect || sortType != this.sortType) {
                this.stock = stockEntry;
                this.currentDate = currentLotSize;
                this.brokerSelect = brokerSelect;
                this.sortType = sortType;
                clear();
            }
            Log.d("BrokerBranchTradeData", "query");

            // unsubscribe registers the change listener, whose quote callback calls loadLength.
            unsubscribe(selectedStock());
            loadLength();
        }
    }

    void querySortedRange(StockEntry stockEntry, LotSize currentLotSize, int brokerSelect, int sortType,
                          int start, int end) {
        if (stockEntry != null) {
            if (!stockEntry.equals(this.stock) || currentLotSize != currentDate
                    || brokerSelect != this.brokerSelect || sortType != this.sortType
                    || start != startDate || end != endDate) {
                this.stock = stockEntry;
                this.currentDate = currentLotSize;
                this.startDate = start;
                this.endDate = end;
                this.brokerSelect = brokerSelect;
                this.sortType = sortType;
                clear();
            }

            Log.d("BrokerBranchTradeData", "query");

            unsubscribe(selectedStock());
            loadLength();
        }
    }

    void load() {
        RequestSender.sendRequestDefault(requestWriter, null);
    }

    void loadLength() {
        RequestSender.sendLengthRequest(lengthWriter, null);
    }

    /**
     * Returns the selected stock's history date, or 0 with no selection; both writers compare it
     * with minDays.
     */
    static int getBrokerCount() {
        StockEntry currentStockEntry;
        int count;

        currentStockEntry = selectedStock();

        count = 0;
        if (currentStockEntry != null) {
            count = currentStockEntry.history.getDate();
        }

        return count;
    }
}
