/*
 * Parses a commodity list response with the same per-market routing as the list handler, but
 * without paging. Each entry carries an extra 16-bit field that is read and dropped. Storage
 * happens under the Commodity.cache monitor inside batch calls. For status 0, the handler then
 * notifies listeners once.
 */
package com.quadetec.android.quadetec.data.stock;

import com.quadetec.android.quadetec.data.client.ResponseCallback;
import com.quadetec.android.quadetec.data.format.AppUtil;
import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.Packet;
import com.quadetec.android.quadetec.data.format.SecurityType;

import java.io.UnsupportedEncodingException;

public class CommodityListSyncHandler implements ResponseCallback {

	@Override
	public void onResponse(Packet p) {
		int count = 0;
		String code = "";
		String symbol = "";
		String name = "";
		int calledFlag = p.status;
		BitReader r = new BitReader(p.data, p.length << 3);
		r.readBits(4);
		r.readBits(4);
		// The key length comes from an 8-bit field, and this read has no cap on it.
		String key = r.readUtf8(r.readBits(8));
		synchronized (Commodity.cache) {
			Commodity.lastCode = key;
			Commodity.cache.clear();
			count = r.readBits(8);
			Commodity.getCommodityDb().beginInsert("commodity");
			Commodity.getUsDb().beginBatch();
			Commodity.getCnDb().beginBatch();
			Commodity.getHkDb().beginBatch();
			for (int i = 0; i < count; i++) {
				// Each entry is a 2-byte market code, a length-prefixed symbol, a type byte, a
				// length-prefixed name and the 16-bit field.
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
				String id = symbol + ":" + code;
				// 16-bit field that is skipped
				r.readBits(16);
				if (code.equals("US")) {
					// US and Hong Kong entries are written without a cacheHolder check; China and
					// other-market entries are written only when new or renamed.
					Commodity.getUsDb().insertCommodityWithSector(id, t.ordinal(), name);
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
		// The trailing next-page flag and number are consumed but not used, so no follow-up
		// request is sent.
		int hasNextNo = r.readBits(8);
		if (hasNextNo > 0) {
			r.readBits(16);
		}
		// Only status 0 notifies. notifyChange fires only when busy is false and the page was
		// empty; every other case fires refresh and reload.
		if (calledFlag == 0) {
			if (Commodity.busy) {
				Commodity.notifyRefresh();
				Commodity.notifyReload();
			} else {
				if (count == 0) {
					Commodity.notifyChange();
				} else {
					Commodity.notifyRefresh();
					Commodity.notifyReload();
				}
			}
		}
	}
}
