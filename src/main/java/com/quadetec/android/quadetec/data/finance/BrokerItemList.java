package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.tick.QuoteData;
import com.quadetec.android.quadetec.data.tick.QuoteListener;

import java.util.Arrays;
import java.util.List;

/**
 * base class for record lists
 *
 */
abstract class BrokerItemList {

	/**
	 * list of records
	 */
	SingleValue[] items;

	/**
	 * number of valid records
	 */
	int count;

	/**
	 * cached list version
	 */
	private List cachedList;
	
	private final QuoteListener listener = new RefreshListener(this);

	/**
	 * Instance by constructor's method
	 */
	BrokerItemList() {
		// Starts empty, so getList and ensureCapacity work before any reply arrives.
		items = new SingleValue[0];
	}

	/**
	 * get records as a list
	 */
	List getList() {
		// The view is built once and reused until setCount clears it. Arrays.asList is backed by
		// the array current at that time. For example, 30 slots with a count of 12 give the first
		// 12.
		if (cachedList == null) {
			cachedList = Arrays.asList(items);
			if (count < items.length) {
				cachedList = cachedList.subList(0, count);
			}
		}
		return cachedList;
	}

	// resize
	int ensureCapacity(int candidateValue) {
		SingleValue[] records;
		// Growing keeps the existing records and creates only the new tail: going from 10 to 30
		// keeps 0–9 and adds 20.
		if (items.length < candidateValue) {
			int i;
			if (items.length != 0) {
				records = (SingleValue[]) items.clone();
				SingleValue[] resized = new SingleValue[candidateValue];
				for (i = 0; i < resized.length; i++) {
					if (i < items.length) {
						resized[i] = records[i];
					} else {
						resized[i] = createRecord();
					}
				}
				items = resized;
			} else {
				records = new SingleValue[candidateValue];
				for (i = 0; i < candidateValue; i++) {
					records[i] = createRecord();
				}
				items = records;
			}
		} else if (items.length > candidateValue) {
			// Shrinking replaces every record with a fresh one, so earlier contents are not kept.
			records = new SingleValue[candidateValue];
			for (int i = 0; i < candidateValue; i++) {
				records[i] = createRecord();
			}
			items = records;
			return candidateValue;
		}
		// The requested count is returned in every case. A request of 0 leaves an empty array.
		return candidateValue;
	}

	// record to be filled
	abstract SingleValue createRecord();

	// set the number of valid records
	void setCount(int candidateValue) {
		// Clears the cached view so the next getList reflects the new count.
		count = candidateValue;
		cachedList = null;
	}

	
	
	// create a subscription
	void subscribe(StockEntry stock) {
		// A null stock is ignored and creates no subscription.
		if (stock != null) {
			QuoteData.subscribe(new StockEntry[]{stock}, listener);
		}
	}

	// retrieve the selected stock
	static StockEntry getSelectedStock() {
		return (StockEntry) PortfolioManager.itemCache
				.get(PortfolioManager.getSelectedSymbol());
	}

	// send request
	abstract void sendRequest();

}
