package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.client.CallbackRegistry;
import com.quadetec.android.quadetec.data.client.RequestSender;
import com.quadetec.android.quadetec.data.client.RequestWriter;
import com.quadetec.android.quadetec.data.format.PacketType;
import com.quadetec.android.quadetec.data.company.StockEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * class for fund details
 */
public class BrokerDetailData extends TradeItemListBase {
	
	/**
	 * lock object
	 */
	static String LOCK = "lock";
	
	/**
	 * count passed to each record when it is read
	 */
	static int lockCount;	
	
	/**
	 * conditions
	 */
	List conditions;
	
	/**
	 * stock query
	 */
	StockEntry branch;
	
	/**
	 * start date
	 */
	int startDate;
	
	/**
	 * end date
	 */
	int endDate;

	/**
	 * sort order
	 */
	int sortOrder;

	/**
	 * page size
	 */
	int pageSize;

	/***
	 * Broker's name
	 */
	String branchName;
	
	/**
	 * broker's code
	 */
	String branchCode;	

	/**
	 * Instance by constructor's method
	 */
	BrokerDetailData() {
		
		// Created before the handler is registered, so a reply never finds conditions null.
		conditions = new ArrayList();

		// Registers for bTA/43 replies, matching the header that BrokerDetailSender writes.
		CallbackRegistry.register(PacketType.bTA, 43,
				new BrokerDetailResponseHandler(this));
	}	

	public List getConditions() {
		return conditions;
	}
	
	/**
	 * create a record
	 */
	@Override
	PriceSpread createRecord() {
		return new BrokerDetailItem();
	}

	/**
	 * Returns the record list view, limited to count entries.
	 */
	public List getDetailCount() {
		return getList();
	}

	/**
	 * query fund details
	 * 
	 * @param candidateBranches
	 *            broker branch list
	 * @param stock
	 *            stock query
	 * @param size
	 *            page size
	 * @param order
	 *            sort order
	 */
	void setQuery(List candidateBranches, StockEntry stock, int size, int order) {
		// A null list is ignored, and stock must be non-null. Lists are compared with equals, so
		// an equal new list counts as unchanged and the stored one is kept.
		if (candidateBranches != null) {
			if (!candidateBranches.equals(list) 
					|| !stock.equals(branch)
					|| order != sortOrder 
					|| size != pageSize ) {
				// branch list
				list = candidateBranches;
				// stock query
				branch = stock;
				// page size
				pageSize = size;
				// sort order
				sortOrder = order;
				// reset paging
				setCount(0);
			}

			// create subscription
			subscribe(branch);
			// Sent on every call. The sender decides whether another page is needed.
			sendRequest();
		}
	}

	/**
	 * request sender
	 */
	private final RequestWriter request = new BrokerDetailSender(this);

	// send request
	@Override
	void sendRequest() {
		RequestSender.sendRequestDefault(request, null);
	}
}
