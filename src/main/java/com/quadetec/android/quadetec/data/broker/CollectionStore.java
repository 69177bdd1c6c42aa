/*
 * Holds one BlobTableStore over "collection.db" with "broker" and "emerging" tables, built at
 * class load from the app context and shared by every caller.
 */
package com.quadetec.android.quadetec.data.broker;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.format.BlobTableStore;

public class CollectionStore {

	private static final BlobTableStore store = new BlobTableStore(
			Quadetec.getAppContext(), "collection.db", "broker", "emerging");

	public static BlobTableStore getStore() {
		return store;
	}

}
