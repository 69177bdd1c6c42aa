/*
 * Keeps broker records in the "broker" table of the shared BlobTableStore and serves them from an
 * in-memory map keyed by broker id. BrokerLoader parses server replies, calls saveBrokers and then
 * sets loaded to true, so the next getAll or getById rebuilds the map from the table. commit sends
 * the request BrokerWriter builds, and the static block registers BrokerLoader as the reply
 * handler when the class initializes.
 */
package com.quadetec.android.quadetec.data.broker;

import android.database.Cursor;
import android.database.sqlite.SQLiteException;

import com.quadetec.android.quadetec.data.client.CallbackRegistry;
import com.quadetec.android.quadetec.data.client.RequestSender;
import com.quadetec.android.quadetec.data.client.RequestWriter;
import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.BlobTableStore;
import com.quadetec.android.quadetec.data.format.PacketType;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class BrokerCache {

	/**
	 * True means the map is stale and must be rebuilt from the table; it starts true so the first
	 * read loads it.
	 */
	static boolean loaded = true;
	private static final Map entries = new HashMap();
	static BrokerListener listener;
	static final BlobTableStore database = CollectionStore.getStore();
	private static final RequestWriter writer = new BrokerWriter();

	public static void saveBrokers(String tableName, BitReader r, int count) {
		int[] ids = new int[count];
		byte[][] blobs = new byte[count][];
		for (int j = 0; j < count; j++) {
			int brokerTier = r.readBits(8);

			int brokerId = r.readBits(16);

			String value = r.readPrefixedString();

			ids[j] = brokerId;
			// Blob text is the name length in decimal, then the name, then the tier, the layout
			// BrokerInfo reads back.
			blobs[j] = (value.length() + "" + value + "" + brokerTier)
					.getBytes();
		}
		// a failed write is rolled back and tried once more
		for (int i = 0; i < 2; i++) {
			try {
				database.beginInsert(tableName);
				for (int j = 0; j < count; j++) {
					database.insertBlobRow(ids[j], blobs[j]);
				}

				database.endInsert();
				break;
			} catch (SQLiteException e) {
				// After two failed attempts nothing is stored and the exception is not rethrown.
				database.reset();
			}
		}
	}

	static {
		CallbackRegistry.register(PacketType.TA, 0x16, new BrokerLoader());
	}

	public static void commit() {
		RequestSender.sendRequestDefault(writer, null);
	}

	private static void ensureLoaded() {
		if (loaded) {
			Cursor c = database.queryAll("broker");
			entries.clear();
			for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {
				BrokerInfo i = new BrokerInfo(c);
				entries.put(i.brokerId, i);
			}
			c.close();
			loaded = false;
		}
	}

	public static Collection<BrokerInfo> getAll() {
		ensureLoaded();
		// This is the map's live values view, which the next rebuild clears and refills.
		return entries.values();
	}

	public static BrokerInfo getById(int i) {
		ensureLoaded();
		// Keys are boxed shorts from BrokerInfo.brokerId, so the int is narrowed to find them;
		// 65537 narrows to 1.
		return (BrokerInfo) entries.get((short) i);
	}
}
