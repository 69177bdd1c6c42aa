package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.brokerbranch.BrokerBranch;
import com.quadetec.android.quadetec.data.client.CallbackRegistry;
import com.quadetec.android.quadetec.data.client.RequestSender;
import com.quadetec.android.quadetec.data.client.RequestWriter;
import com.quadetec.android.quadetec.data.format.PacketType;
import com.quadetec.android.quadetec.data.company.StockEntry;

import java.util.List;

/**
 * broker branch trades
 */
public class BrokerDailyData extends TradeTableListBase {
	
	/**
	 * stock query
	 */
	StockEntry branch;

	/**
	 * sort order
	 */
	static int sortOrder;

	/**
	 * page size
	 */
	static int pageSize;

	/**
	 * selected price
	 */
	static double price;
	
	/**
	 * branch's name
	 */
	String branchName;	
	
	/**
	 * branch's code
	 */
	String branchCode;

	public static int getSortOrder() {
		return sortOrder;
	}

	public static int getPageSize() {
		return pageSize;
	}

	public static double getPrice() {
		return price;
	}

	/**
	 * Instance by constructor's method
	 */
	BrokerDailyData() {
		// Registers for bTA/37 replies, matching the header that BrokerDailySender writes.
		CallbackRegistry.register(PacketType.bTA, 37,
				new BrokerDailyResponseHandler(this));
	}

	/**
	 * create a record of trade summary
	 */
	@Override
	PriceTriple createRecord() {
		return new BrokerDailyResult();
	}

	/**
	 * request sender
	 */
	private final RequestWriter request = new BrokerDailySender(this);

	public List getItems() {
		return getList();
	}	
	
	/**
	 * query price breakdown
	 * 
	 * @param candidateBranch
	 *            broker branch query
	 * @param stock
	 *            stock query
	 * @param order
	 *            sort order
	 */
	void setQuery(BrokerBranch candidateBranch, StockEntry stock, int order) {
		// A null branch is ignored. stock must not be null here, since equals is called on it.
		if (candidateBranch != null) {
			// Only a change of branch, stock or sort order resets the count. sortOrder is static,
			// so every instance shares it.
			if (!candidateBranch.sameCode(currentDate) || !stock.equals(branch)
					|| order != sortOrder) {
				// save the broker branch
				currentDate = candidateBranch;
				// stock query
				branch = stock;
				// sort order
				sortOrder = order;
				// reset paging
				setCount(0);
			}

			// create subscription
			subscribe(branch);
			// Sent on every call, whether or not the query changed, after subscribing to the
			// stock.
			sendRequest();
		}
	}

	// send request
	@Override
	void sendRequest() {
		RequestSender.sendRequestDefault(request, null);
	}
}
