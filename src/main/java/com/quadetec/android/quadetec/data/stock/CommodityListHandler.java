/*
 * Parses a commodity list response, stores each entry in a market-specific store, and tracks
 * paging per key so it can request the next page. While holding the Commodity.cache monitor, it
 * routes US codes to the US store, China codes to the CN store, Hong Kong codes to the HK store
 * and all other codes to the commodity database, inside begin/end batch calls. It then updates the
 * CommodityState held under the key in Commodity.orderedMap. For status 0, it either sends a
 * CommodityQueryRequest for the next load number or fires the refresh and reload notifications.
 */
package com.quadetec.android.quadetec.data.stock;

import com.quadetec.android.quadetec.data.client.RequestSender;
import com.quadetec.android.quadetec.data.client.ResponseCallback;
import com.quadetec.android.quadetec.data.format.AppUtil;
import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.Packet;
import com.quadetec.android.quadetec.data.format.SecurityType;

import java.io.UnsupportedEncodingException;

class CommodityListHandler implements ResponseCallback {

	@Override
	public void onResponse(Packet p) {
		int count = 0;
		String code = "";
		String symbol = "";
		String name = "";
		CommodityState listState = null;
		int loadNo = 0;
		String key = "";
		int calledFlag = p.status;
		int total = 0;
		int loaded;
		// The reader's limit is the packet length in bits. For example, 20 bytes give 160 bits.
		BitReader r = new BitReader(p.data, p.length << 3);
		r.readBits(4);
		r.readBits(4);
		int len = r.readBits(8);
		if (len > 0) {
			// At most 30 key bytes are read.
			if (len > 30){
				len = 30;
			}
			byte[] b = new byte[len];
			for (int i = 0; i < len; i++) {
				b[i] = (byte) r.readBits(8);
			}
			try {
				key = new String(b, "UTF8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		} else {
			key = "";
		}
		// The cache is cleared and refilled, and lastCode is set, all while this monitor is held.
		synchronized (Commodity.cache) {
			Commodity.lastCode = key;
			Commodity.cache.clear();
			count = r.readBits(8);
			// The batches opened here are closed after the lock is released, further down.
			Commodity.getCommodityDb().beginInsert("commodity");
			Commodity.getUsDb().beginBatch();
			Commodity.getCnDb().beginBatch();
			Commodity.getHkDb().beginBatch();
			for (int i = 0; i < count; i++) {
				// Each entry begins with a 2-byte market code decoded as UTF-8, for example "US".
				byte[] bt = new byte[2];
				for (int j = 0; j < 2; j++) {
					bt[j] = (byte) (r.readBits(8));
				}
				try {
					code = new String(bt, "UTF8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
					code = "";
				}
				// Symbol and name keep their previous values when the length is 0.
				int ln = r.readBits(8);
				if (ln > 0) {
					if (ln > 100) ln = 100;
					byte[] b = new byte[ln];
					for (int i1 = 0; i1 < ln; i1++) {
						b[i1] = (byte) r.readBits(8);
					}
					try {
						symbol = new String(b, "UTF8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
						symbol = "";
					}
				}
				// The type byte is an index into SecurityType.values().
				SecurityType t = SecurityType.values()[r.readBits(8)];
				int sl = r.readBits(8);
				if (sl > 0) {
					if (sl > 100) sl = 100;
					byte[] b = new byte[sl];
					for (int i1 = 0; i1 < sl; i1++) {
						b[i1] = (byte) r.readBits(8);
					}
					try {
						name = new String(b, "UTF8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
						name = "";
					}
				}
				// Entries are identified as symbol:code. For example, symbol "ABC" with code "US"
				// gives "ABC:US".
				String id = symbol + ":" + code;
				if (code.equals("US")) {
					// An unknown id is inserted. A known id whose name changed has its cached
					// object renamed and is written again. Either way, busy ends up true for US
					// entries.
					if (!Commodity.cacheHolder.contains(id)) {
						Commodity.getUsDb().insertCommodityWithSector(id, t.ordinal(), name);
						Commodity.busy = true;
					} else {
						Commodity c = Commodity.cacheHolder.get(id);
						if (c != null) {
							if (!c.getName().equals(name)) {
								c.setName(name);
								Commodity.busy = true;
								Commodity.getUsDb().insertCommodityWithSector(id, t.ordinal(), name);
							}
						}
					}
					Commodity.busy = true;
				} else if (AppUtil.isChina(code)) {
					// China entries are also put into Commodity.cache as a mapping from id to
					// name.
					Commodity.cache.put(id, name);
					if (!Commodity.cacheHolder.contains(id)) {
						Commodity comm = new Commodity(0, symbol, t, code, name, 0, 0);
						Commodity.getCnDb().insertCommodity(comm);
						Commodity.busy = true;
					} else {
						Commodity c = Commodity.cacheHolder.get(id);
						if (c != null) {
							if (!c.getName().equals(name)) {
								c.setName(name);
								Commodity.busy = true;
								Commodity.getCnDb().insertCommodity(c);
							}
						}
					}
					Commodity.busy = true;

				} else if (AppUtil.isHongKong(code)) {
					// Hong Kong entries are written on every response, with no cacheHolder check.
					Commodity.getHkDb().insertCommodityWithSector(id, t.ordinal(), name);
					Commodity.busy = true;

				} else {
					if (!Commodity.cacheHolder.contains(id)) {
						Commodity comm = new Commodity(0, symbol, t, code, name, 0, 0);
						Commodity.getCommodityDb().writeRows(comm);
						Commodity.busy = true;
					} else {
						Commodity c = Commodity.cacheHolder.get(id);
						if (c != null) {
							if (!c.getName().equals(name)) {
								c.setName(name);
								Commodity.busy = true;
								Commodity.getCommodityDb().writeRows(c);
							}
						}
					}
				}
			}
		}
		Commodity.getCommodityDb().endInsert();
		Commodity.getUsDb().endBatch();
		Commodity.getCnDb().endBatch();
		Commodity.getHkDb().endBatch();
		// After the entries comes an 8-bit flag. When the flag is 1, a 16-bit number follows, and
		// that number becomes the total for a newly created state.
		int nextFlag = r.readBits(8);
		int nextListNo = 0;
		if (nextFlag == 1) {
			nextListNo = r.readBits(16);
		}
		synchronized (Commodity.orderedMap) {
			// A status-1 response that announces more data resets the state map, but only when the
			// map holds more than one key.
			if (nextFlag == 1 && calledFlag == 1 && Commodity.orderedMap.size() > 1) {
				Commodity.orderedMap.clear();
			}
			// The load number starts at 1. For status 0, an existing state increments its stored
			// load number, and a new state starts at 2.
			loadNo = 1;
			listState = (CommodityState) Commodity.orderedMap.get(key);
			if (listState != null) {
				total = listState.getTotal();
				// Loaded counts accumulate across pages. For example, a stored count of 50 plus 30
				// entries here gives 80.
				loaded = count + listState.getCount();
				listState.setCount(loaded);
				if (calledFlag == 0) {
					loadNo = listState.getLoadNo() + 1;
					listState.setLoadNo(loadNo);
				}
			} else {
				total = nextListNo;
				if (calledFlag == 0) {
					loadNo = 2;
				}
				loaded = count + 0;
				listState = new CommodityState(total, loaded, loadNo);
			}
			Commodity.orderedMap.put(key, listState);
		}

		if (calledFlag == 0) {
			if (Commodity.busy) {
				// Example: with a total of 200 and 80 loaded, the next page is requested with the
				// key and load number; once 200 are loaded, refresh and reload fire. When the
				// total is 0 and some entries were loaded, nothing is sent or fired.
				if (loaded == 0 || total > 0) {
					if (loaded < total) {
						RequestSender.sendRequestDefault(new CommodityQueryRequest(), new Object[]{key, loadNo});
					} else {
						Commodity.notifyRefresh();
						Commodity.notifyReload();
					}
				}
			} else {
				// When nothing set busy, only an empty page triggers notifyChange.
				if (count == 0) {
					Commodity.notifyChange();
				}
			}
		}
	}
}
