package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.client.CallbackRegistry;
import com.quadetec.android.quadetec.data.client.RequestSender;
import com.quadetec.android.quadetec.data.client.RequestWriter;
import com.quadetec.android.quadetec.data.format.BaseBitReader;
import com.quadetec.android.quadetec.data.format.PacketType;
import com.quadetec.android.quadetec.data.stock.Commodity;
import com.quadetec.android.quadetec.data.tick.QuoteData;
import com.quadetec.android.quadetec.data.company.StockEntry;

import java.util.ArrayList;
import java.util.List;

/**
*
* class for multiple broker branch trades
*
*/
public class MultiBrokerBranchTradeData extends TradeSummaryListBase {

	/**
	 * order for sort
	 */
	static TradeSide sortOrder;

	/**
	 * date range
	 */
	static LotSize dateRange;

	/**
	 * start date
	 */
	static int startDate;

	/**
	 * end date
	 */
	static int endDate;
	
	/**
	 * conditions
	 */
	static List conditions = new ArrayList();
	
	/**
	 * Paging cursor that the sender compares with the current stock's history count.
	 */
	short pageIndex;	

	/**
	 * Instance by constructor's method
	 */
	MultiBrokerBranchTradeData() {
		// Registers for bTA/44 replies, matching the header that MultiBrokerBranchTradeSender
		// writes.
		CallbackRegistry.register(PacketType.bTA, 44,
				new MultiBrokerBranchTradeResponseHandler(this));
	}

	/**
	 * create a record of trade summary
	 */
	@Override
	PriceBar createRecord() {
		return new MultiBrokerBranchTradeResult();
	}

	/**
	 * request sender
	 */
	private final RequestWriter tradeRequest = new MultiBrokerBranchTradeSender(
			this);

	/**
	 * Reads the commodity that opens each record, ahead of the inherited bar fields.
	 */
	static Commodity parseTradeRecord(BaseBitReader reader) {
		return QuoteData.readCommodity(reader);
	}

	/**
	 * Must be paired with endBatch around each record loop in the response handler.
	 */
	static void beginBatch() {
		QuoteData.beginBatch();
	}

	static void endBatch() {
		QuoteData.endBatch();
	}	

	// send a request to retrieve the trades if needed
	@Override
	void sendRequest() {
		RequestSender.sendRequestDefault(tradeRequest, null);
	}

	// get count
	static int getDetailCount() {
		// Returns 0 when no stock is selected, which stops the sender from writing any request.
		StockEntry s = RecordBuffer.getCurrent();
		return s != null ? s.history.getDate() : 0;
	}
}
