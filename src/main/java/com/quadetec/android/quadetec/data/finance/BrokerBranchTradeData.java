package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.client.CallbackRegistry;
import com.quadetec.android.quadetec.data.client.RequestSender;
import com.quadetec.android.quadetec.data.client.RequestWriter;
import com.quadetec.android.quadetec.data.format.BaseBitReader;
import com.quadetec.android.quadetec.data.format.PacketType;
import com.quadetec.android.quadetec.data.brokerbranch.BrokerBranch;
import com.quadetec.android.quadetec.data.stock.Commodity;
import com.quadetec.android.quadetec.data.tick.QuoteData;

import java.util.List;

/**
 * class for broker branch trades
 */
public class BrokerBranchTradeData extends TradeSummaryListBase {

    /**
     * order for sort
     */
    static TradeSide sortOrder;

    /**
     * date range
     */
    static LotSize dateRange;

    /**
     * date range start
     */
    static int startDate;

    /**
     * date range end
     */
    static int endDate;

    /**
     * Paging cursor, cleared together with the record count whenever the query changes.
     */
    private short pageIndex;

    public static TradeSide getSortOrder() {
        return sortOrder;
    }

    public static int getStartDate() {
        return startDate;
    }

    public static int getEndDate() {
        return endDate;
    }

    /**
     * Instance by constructor's method
     */
    BrokerBranchTradeData() {
        // Registers this instance for bTA/38 replies, the same type and number
        // BrokerBranchTradeSender puts in its header.
        CallbackRegistry.register(PacketType.bTA, 38,
                new BrokerBranchTradeResponseHandler(this));
    }

    /**
     * create a record of trade summary
     */
    @Override
    PriceBar createRecord() {
        return new BrokerBranchTradeResult();
    }

    public List getResults() {
        return getList();
    }

    /**
     * Only the cursor and count are cleared. The record array is kept and reused by the next
     * reply.
     */
    void resetPaging() {
        this.pageIndex = 0;
        setCount(0);
    }

    /**
     * request sender
     */
    private final RequestWriter tradeRequest = new BrokerBranchTradeSender(this);

    /**
     * Reads the commodity that opens each record, before the inherited bar fields.
     */
    static Commodity parseTradeRecord(BaseBitReader reader) {
        return QuoteData.readCommodity(reader);
    }

    /**
     * The response handler calls this before the record loop and endBatch after it, so both must
     * stay paired.
     */
    static void beginBatch() {
        QuoteData.beginBatch();
    }

    static void endBatch() {
        QuoteData.endBatch();
    }

    /**
     * query broker branch trades
     *
     * @param brokerBranch
     *            broker branch
     * @param sort
     *            sort order
     * @param range
     *            date range
     */
    void setQuery(BrokerBranch brokerBranch, TradeSide sort, LotSize range) {
        // A null branch is ignored, so nothing is saved, subscribed or sent.
        if (brokerBranch != null) {
            // Sort order and date range are static, so this compares against the last query from
            // any instance. State and paging reset only on a change, but an unchanged query still
            // resubscribes and resends.
            if (!brokerBranch.sameCode(currentDate) || sort != sortOrder
                    || range != dateRange) {
                //save the query chart
                DataDispatcher.currentChart = brokerBranch;

                // save the broker branch
                currentDate = brokerBranch;

                // save sort order and date range
                sortOrder = sort;
                dateRange = range;

                // reset paging
                resetPaging();
            }

            // create a subscription for a stock
            subscribe(RecordBuffer.getCurrent());

            // send a request to retrieve the trades if needed
            sendRequest();
        }
    }

    /**
     * Same as setQuery, but the start and end dates also count as a change. The sender writes them
     * only when the range amount is 0.
     */
    void setQueryWithDates(BrokerBranch brokerBranch, TradeSide sort, LotSize range,
                           int startDate, int endDate) {
        if (brokerBranch != null) {
            if (!brokerBranch.sameCode(currentDate)
                    || sort != sortOrder || range != dateRange
                    || startDate != BrokerBranchTradeData.startDate
                    || endDate != BrokerBranchTradeData.endDate) {

                //save the query chart
                DataDispatcher.currentChart = brokerBranch;

                // save the broker branch
                currentDate = brokerBranch;

                // save sort order and date range
                sortOrder = sort;
                dateRange = range;

                // The parameters shadow the static fields, so the class name is needed to assign
                // them.
                BrokerBranchTradeData.startDate = startDate;
                BrokerBranchTradeData.endDate = endDate;

                // reset paging
                resetPaging();
            }

            // create a subscription for a stock
            subscribe(RecordBuffer.getCurrent());

            // send a request to retrieve the trades if needed
            sendRequest();
        }
    }

    // send a request to retrieve the trades if needed
    @Override
    void sendRequest() {
        RequestSender.sendRequestDefault(tradeRequest, null);
    }
}
