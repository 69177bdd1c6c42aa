package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.client.CallbackRegistry;
import com.quadetec.android.quadetec.data.client.RequestSender;
import com.quadetec.android.quadetec.data.format.PacketType;
import com.quadetec.android.quadetec.data.format.PreferenceStore;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * class of loading broker branches
 */
public class BrokerBranchConfig {

	/**
	 * set of broker branch ids
	 */
	private static Set branchIds;

	static Set pendingIds;

	/**
	 * branch associated with id
	 */
	static Map branchMap;

	static {

		branchIds = new HashSet();

		pendingIds = new HashSet();

		branchMap = new HashMap();

		// register the broker branch list handler
		CallbackRegistry.register(PacketType.Command, 25,
				new ListResponseHandler());

		// retrieve saved ids
		branchIds = PreferenceStore.getInstance(Quadetec.getAppContext())
				.getBranchList();

		// entries of the form "key:value" go into the map
		for (Iterator i = branchIds.iterator();;) {

			if (!i.hasNext()) {
				break;
			}
			String id = (String) i.next();

			// Stored entries are either a bare branch id or a "key:value" pair of integers. Only
			// pairs go into the map, and parseInt throws if either side is not a number.
			if (id.contains(":")) {

				// Only the text before the first colon and the text after it up to any second
				// colon are used, e.g. "12:34" maps 12 to 34.
				String key = id.split(":")[0];

				String value = id.split(":")[1];

				branchMap.put(Integer.parseInt(key), Integer.parseInt(value));
			}
		}
	}

	public static void requestBranches()
	{
		// send a request to the server
		RequestSender.sendRequestDefault(new BranchRequestWriter(), null);
	}
	
	/**
	 * get default branch id
	 */
	public static int defaultBranchId()
	{

		// Reloads the stored set on every call, so the result follows the latest saved
		// preferences.
		branchIds = PreferenceStore.getInstance(
				Quadetec.getAppContext()).getBranchList();
		
		for (Iterator i = branchIds.iterator();;) {

			if (!i.hasNext()) {
				break;
			}

			String id = (String) i.next();

			// The first bare id, in the set's iteration order, is returned. Pairs are skipped.
			if (!id.contains(":")) {

				return Integer.parseInt(id);
			}
		}

		// Fallback when no bare id is stored, including when the set is empty.
		return 33;
	}

	public static Map getBranchMap() {
		return branchMap;
	}
}
