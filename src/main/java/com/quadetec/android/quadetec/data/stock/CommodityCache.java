/*
 * Holds at most 2048 commodities in an access-ordered LRU map keyed by id. On a miss, a string
 * lookup queries the owner by id first, then falls back to Commodity.queryByCode. A found
 * Commodity is stored so that later lookups are served from memory.
 */
package com.quadetec.android.quadetec.data.stock;

import android.database.Cursor;

import java.util.LinkedHashMap;
import java.util.Map;

class CommodityCache extends LinkedHashMap {

	final CommodityQuery owner;

	CommodityCache(CommodityQuery owner) {
		// The capacity is sized so that 2049 entries stay under the 0.99 load factor. The true
		// flag orders entries by access, which makes the eldest entry the least recently used one.
		super((int) Math.ceil(2049 / 0.99f), 0.99f, true);
		this.owner = owner;
	}

	@Override
	public Object get(Object key) {
		return getByKey(key);
	}

	@Override
	protected boolean removeEldestEntry(Map.Entry eldest) {
		// This runs after each put. When the 2049th entry is added, the least recently used entry
		// is dropped.
		return size() > 2048;
	}

	public Commodity getByKey(Object key) {
		// Non-string keys never trigger a load; they return only what is already cached.
		if (!(key instanceof String)) {
			return (Commodity) super.get(key);
		}
		return getCommodity((String) key);
	}

	public Commodity getCommodity(String code) {
		if (code == null) {
			return null;
		}
		Commodity com = (Commodity) super.get(code);
		if (com == null) {
			com = loadCommodity(code);
			// A miss is not cached, so every lookup of an unknown code queries the database again.
			if (com == null) {
				return null;
			}
			put(code, com);
		}
		return com;
	}

	private Commodity loadCommodity(String code) {
		final Cursor query = owner.queryById(code);
		Commodity commodity = null;
		if (query != null) {
			final CommodityCursor cursor = new CommodityCursor(query);
			commodity = new Commodity(cursor);
			// The cursor is closed right after the Commodity is built from it, so no later code
			// can read from it.
			query.close();
		} else {
			final Cursor query2 = Commodity.queryByCode(code);
			if (query2 != null) {
				final CommoditiesTableCursor cursor = new CommoditiesTableCursor(query2);
				commodity = new Commodity(cursor);
				query2.close();
			}
		}
		return commodity;
	}
}
