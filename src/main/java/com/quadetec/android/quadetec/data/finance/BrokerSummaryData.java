package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.brokerbranch.BrokerBranch;
import com.quadetec.android.quadetec.data.client.CallbackRegistry;
import com.quadetec.android.quadetec.data.client.RequestSender;
import com.quadetec.android.quadetec.data.client.RequestWriter;
import com.quadetec.android.quadetec.data.format.PacketType;
import com.quadetec.android.quadetec.data.company.StockEntry;

import java.util.List;

/**
 * Class for broker branch trade summary
 */
public class BrokerSummaryData extends TradeSummaryListBase {
	
	/**
	 * Same literal as BrokerDetailData.LOCK, so both response handlers synchronize on one interned
	 * string.
	 */
	static String LOCK = "lock";
	
	/**
	 * selected stock
	 */
	StockEntry branch;

	/**
	 * sort order
	 */
	int sortOrder;

	/**
	 * date range start
	 */
	int startDate;

	/**
	 * date range end
	 */
	int endDate;

	/**
	 * name of selected branch
	 */
	String branchName;

	/**
	 * code of selected branch
	 */
	String branchCode;

	/**
	 * String of branch details
	 */
	String summaryText;

	public StockEntry getBranch() {
		return branch;
	}

	/** The stock of the last answer, "code:exchange". */
	public String getKey() {
		return branchName + ":" + branchCode;
	}

	public String getBranchName() {
		return branchName;
	}

	public String getSummaryText() {
		return summaryText;
	}

	/**
	 * Instance by constructor's method
	 */
	BrokerSummaryData() {
		// Registers for bTA/36 replies, matching the header that BrokerSummarySender writes.
		CallbackRegistry.register(PacketType.bTA, 36,
				new BrokerSummaryResponseHandler(this));
	}

	/**
	 * create a record of trade summary
	 */
	@Override
	PriceBar createRecord() {
		return new BrokerSummaryResult();
	}

	public List getItems() {
		return getList();
	}

	/**
	 * request sender
	 */
	private final RequestWriter request = new BrokerSummarySender(this);

	/**
	 * query branch summary
	 * 
	 * @param brokerBranch
	 *            broker branch query
	 * @param stock
	 *            stock query
	 * @param order
	 *            sort order
	 */
	void setQuery(BrokerBranch brokerBranch, StockEntry stock, int order) {
		// A null branch is ignored. stock must not be null, since equals is called on it.
		if (brokerBranch != null) {
			// The dates play no part in this check. A changed branch, stock or order sets the
			// current chart, saves the query and clears the count.
			if (!brokerBranch.sameCode(currentDate) || !stock.equals(branch)
					|| order != sortOrder) {
				// save query chart
				DataDispatcher.currentChart = brokerBranch;
				// save the broker branch
				currentDate = brokerBranch;
				// stock query
				branch = stock;
				// sort order
				sortOrder = order;
				// reset paging
				setCount(0);
			}

			// create subscription
			subscribe(branch);
			// Sent on every call. The sender itself skips the request when no further page
			// remains.
			sendRequest();
		}
	}

	/**
	 * Same as setQuery, but a changed start or end date also counts as a new query. The sender
	 * writes these dates only when sortOrder is 0.
	 */
	void setQueryWithDates(BrokerBranch brokerBranch, StockEntry stock, int order,
			int startDate, int endDate) {
		if (brokerBranch != null) {
			if (!brokerBranch.sameCode(currentDate) || !stock.equals(branch)
					|| order != sortOrder 
					|| startDate != this.startDate
					|| endDate != this.endDate) {
				// save query chart
				DataDispatcher.currentChart = brokerBranch;

				// save the broker branch
				currentDate = brokerBranch;
				// stock query
				branch = stock;
				// sort order
				sortOrder = order;
				//start date
				this.startDate = startDate;
				//end date
				this.endDate = endDate;

				// reset paging
				setCount(0);
			}

			// create subscription
			subscribe(branch);
			// Sent on every call, after subscribing to the stock.
			sendRequest();
		}
	}
	
	@Override
	void sendRequest() {
		RequestSender.sendRequestDefault(request, null);
	}
}
