/*
 * Applies a server update to the commodities of one sector, read from a bit-packed packet whose
 * header gives a display mode, an operation mode, the sector id and a record count. Mode 0 adds or
 * updates the listed commodities, and mode 1 removes them from the sector. Mode 2 replaces the
 * sector's membership, clearing old members on the first packet of a run tracked in
 * Commodity.sectorUpdateCounts. The market country code of the sector picks the US, China, Hong
 * Kong or generic store. On status 0 the display mode is updated, and a set busy flag clears the
 * cache and notifies refresh and reload listeners.
 */
package com.quadetec.android.quadetec.data.stock;

import android.database.Cursor;

import com.quadetec.android.quadetec.data.client.ResponseCallback;
import com.quadetec.android.quadetec.data.format.AppUtil;
import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.Packet;
import com.quadetec.android.quadetec.data.format.SecurityType;

import java.io.UnsupportedEncodingException;
import java.util.List;

/**
 * Update stock list within the specified sector.
 */
class CommodityUpdateHandler implements ResponseCallback {

	@Override
	public void onResponse(Packet packet) {
		// A non-zero status still applies the records. It changes only the empty-packet shortcut
		// and skips the final display-mode update, counter removal and notifications.
		boolean valid = packet.status == 0;
		BitReader reader = new BitReader(packet.data, 8 * packet.length);

		int displayMode = reader.readBits(16);
		int mode = reader.readBits(8);
		int sectorId = reader.readBits(16);
		Sector sector = (Sector) Sector.sectorsById.get(sectorId);
		// The header fields are 16, 8, 16 and 16 bits wide and are read in this order before any
		// record.
		int numberOfCommodities = reader.readBits(16);
		// A valid empty packet ends here: in mode 2 the sector's pending counter is dropped,
		// change listeners are notified, and nothing is written.
		if (numberOfCommodities <= 0 && valid) {
			if (mode == 2 && sector != null && Commodity.sectorUpdateCounts.containsKey(sector.getSectorId()))
				Commodity.sectorUpdateCounts.remove(sector.getSectorId());
			Commodity.notifyChange();
			return;
		}

		byte[] buffer;
		String code, id = "", name = "";
		SecurityType category;
		// An unknown sector id stops processing here, before any store is opened.
		if (sector == null)
			return;
		String region = sector.getMarket().getCountryCode();
		boolean isUs = region.equals("US");
		boolean isChina = AppUtil.isChina(region);
		boolean isHongKong = AppUtil.isHongKong(region);
		
		// these sectors are kept in the generic commodity table
		if (sector.getParentId() == 750) {
			isUs= isChina=isHongKong=false;
		}
		
		// Sectors under parent 1600 also fall through to the final else branch of each mode, the
		// generic table.
		if (sector.getParentId() == 1600) {
			isUs= isChina=isHongKong=false;
		}
		
		if (mode == 0) {
			// The store is opened by the same flag order used to close it after the loop, so each
			// begin call is paired with the matching end call.
			if (isUs) {
				Commodity.getUsDb().beginBatch();
			} else if (isChina) {
				Commodity.getCnDb().beginBatch();
			} else if (isHongKong) {
				Commodity.getHkDb().beginBatch();
			}else {
				Commodity.getCommodityDb().beginInsert("commodity");
			}
			for (int i = 0; i < numberOfCommodities; i++) {
				// Mode 0 records carry two code bytes, an 8-bit id length with the id bytes, an
				// 8-bit SecurityType ordinal, and an 8-bit name length with the name bytes. The
				// header's sector id is used in place of a per-record group.
				buffer = new byte[2];
				for (int j = 0; j < 2; j++) {
					buffer[j] = (byte) reader.readBits(8);
				}
				try {
					code = new String(buffer, "UTF8");
				} catch (UnsupportedEncodingException e) {
					code = "";
					e.printStackTrace();
				}
				int idLength = reader.readBits(8);
				if (idLength > 0) {
					if (idLength > 100)
						idLength = 100;
					buffer = new byte[idLength];
					for (int j = 0; j < idLength; j++) {
						buffer[j] = (byte) reader.readBits(8);
					}
					try {
						id = new String(buffer, "UTF8");
					} catch (UnsupportedEncodingException e) {
						id = "";
						e.printStackTrace();
					}
				}
				category = SecurityType.values()[reader.readBits(8)];
				int nameLength = reader.readBits(8);
				if (nameLength > 0) {
					if (nameLength > 100)
						nameLength = 100;
					buffer = new byte[nameLength];
					for (int j = 0; j < nameLength; j++) {
						buffer[j] = (byte) reader.readBits(8);
					}
					try {
						name = new String(buffer, "UTF8");
					} catch (UnsupportedEncodingException e) {
						name = "";
						e.printStackTrace();
					}
				}

				// The key is the id and the code joined by a colon, so id "1234" with code "AB"
				// gives "1234:AB".
				String key = id +":"+ code;
				// US and Hong Kong rows are written by key with the category ordinal, the name and
				// this sector id, and they always set busy.
				if (isUs) {
					Commodity.getUsDb().insertCommodity(key,category.ordinal(),
							name,sectorId);
					Commodity.busy = true;

				} else if(isChina){
					Commodity commodity=null;
					// An unknown China key becomes a new commodity in this sector. A cached one
					// has its name, category and sector list brought up to date, with busy set
					// only for actual changes, before its row is rewritten.
					if(!Commodity.cacheHolder.contains(key)){
						commodity=new Commodity(0,id,category,code,name,0,sectorId);
						Commodity.busy = true;
					}else{
						commodity=Commodity.cacheHolder.get(key);
						if(null!=commodity){
							if(0 != commodity.getName().compareTo(name)){
								commodity.setName(name);
								Commodity.busy = true;
							}
							if(commodity.getCategory() != category){
								commodity.setCategory(category);
								Commodity.busy = true;
							}
							if(!commodity.sectors.contains(sectorId)){
								commodity.addSector(sectorId);
								Commodity.busy = true;
							}
						}
					}
					if (null!=commodity){
						Commodity.getCnDb().insertCommodity(commodity);
					}
				} else if(isHongKong){
					Commodity.getHkDb().insertCommodity(key,category.ordinal(),
							name,sectorId);
					Commodity.busy = true;

				}else{
					Commodity commodity=null;
					if(!Commodity.cacheHolder.contains(key)){
						commodity=new Commodity(0,id,category,code,name,0,sectorId);
						Commodity.busy = true;
					}else{
						commodity=Commodity.cacheHolder.get(key);
						if(null!=commodity){
							// When the cached code is "SS" the name is set first, so the
							// comparison below finds no difference and a name change alone does
							// not set busy.
							if (0 == commodity.getCode().compareTo("SS")) {
								commodity.setName(name);
							}
							if(0 != commodity.getName().compareTo(name)){
								commodity.setName(name);
								Commodity.busy = true;
							}
							if(commodity.getCategory() != category){
								commodity.setCategory(category);
								Commodity.busy = true;
							}
							if(!commodity.sectors.contains(sectorId)){
								commodity.addSector(sectorId);
								Commodity.busy = true;
							}
						}
					}
					if (null!=commodity){
						// In this mode, generic-table rows are rewritten for new and cached
						// commodities alike.
						Commodity.getCommodityDb().writeRows(commodity);
					}
				}
			}

			if(isUs){
				Commodity.getUsDb().endBatch();
			}else if(isChina){
				Commodity.getCnDb().endBatch();
			}else if(isHongKong){
				Commodity.getHkDb().endBatch();
			}else{
				Commodity.getCommodityDb().endInsert();
			}
		} else if (mode == 1) {
			// remove the listed commodities from the sector
			for (int i = 0; i < numberOfCommodities; i++) {
				// Removal records hold only the code and the id, with no category or name fields,
				// so the next record starts right after the id bytes.
				buffer = new byte[2];
				for (int j = 0; j < 2; j++) {
					buffer[j] = (byte) reader.readBits(8);
				}
				try {
					code = new String(buffer, "UTF8");
				} catch (UnsupportedEncodingException e) {
					code = "";
					e.printStackTrace();
				}
				int idLength = reader.readBits(8);
				if (idLength > 0) {
					if (idLength > 100)
						idLength = 100;
					buffer = new byte[idLength];
					for (int j = 0; j < idLength; j++) {
						buffer[j] = (byte) reader.readBits(8);
					}
					try {
						id = new String(buffer, "UTF8");
					} catch (UnsupportedEncodingException e) {
						id = "";
						e.printStackTrace();
					}
				}

				String key = id +":"+ code;
				// US and Hong Kong rows are deleted by key outright, whatever other sectors they
				// belong to.
				if (isUs) {
					Commodity.getUsDb().deleteById(key);
					Commodity.busy = true;
				} else if(isChina){
					// Only cached commodities that list this sector are touched. If it is their
					// only sector the row is deleted; otherwise the sector is dropped and the row
					// is rewritten in a one-row batch.
					if(Commodity.cacheHolder.contains(key)){
						Commodity commodity=Commodity.cacheHolder.get(key);
						if(commodity.sectors.contains(sectorId)){
							if(commodity.sectors.size() == 1){
								commodity.sectors.remove(Integer.valueOf(sectorId));
								Commodity.busy = true;
								Commodity.getCnDb().deleteById(key);
							}else{
								commodity.sectors.remove(Integer.valueOf(sectorId));
								Commodity.busy = true;
								Commodity.getCnDb().beginBatch();
								Commodity.getCnDb().insertCommodity(commodity);
								Commodity.getCnDb().endBatch();
							}
						}
					}
				} else if(isHongKong){
					Commodity.getHkDb().deleteById(key);
					Commodity.busy = true;
				} else if(Commodity.cacheHolder.contains(key)){
					Commodity commodity=Commodity.cacheHolder.get(key);
					if(commodity.sectors.contains(sectorId)){
						if(commodity.sectors.size() == 1){
							Commodity.busy = true;
							// Single quotes in the key are doubled for the SQL literal, so a key
							// like "a'b:XY" becomes id='a''b:XY'.
							Commodity.getCommodityDb().delete("commodity", "id='" + key.replace("'", "''") + "'");
						}else{
							commodity.sectors.remove(Integer.valueOf(sectorId));
							Commodity.busy = true;
							Commodity.getCommodityDb().beginInsert("commodity");
							Commodity.getCommodityDb().writeRows(commodity);
							Commodity.getCommodityDb().endInsert();
						}
					}
				}
				id = null;
			}
		} else if (mode == 2) {
			// The per-sector counter starts at 0 when it is missing and is raised by one after
			// each packet's records. A count of 0 therefore marks the first packet of a run.
			List<String> keys = Commodity.getKeysBySector(sector);
			if (!Commodity.sectorUpdateCounts.containsKey(sector.getSectorId())) {
				Commodity.sectorUpdateCounts.put(sector.getSectorId(), 0);
			}
			// first packet for this sector: drop its previous members
			if (Commodity.sectorUpdateCounts.get(sector.getSectorId()) == 0) {
				// US and Hong Kong members come from getKeysBySector, which may return null. China
				// and generic members are found by walking a cursor from cacheHolder.queryBySector
				// and are deleted or detached from the sector as in mode 1.
				if (isUs) {
					if (keys != null) {
						for (String key : keys) {
							Commodity.getUsDb().deleteById(key);
						}
					}
				} else if (isChina) {
					Cursor cursor = Commodity.cacheHolder.queryBySector(sectorId);
					CommoditiesTableCursor keyCursor = new CommoditiesTableCursor(cursor);
					cursor.moveToFirst();
					// The loop visits each cursor row once from the first, and an empty cursor
					// skips it entirely.
					while (!cursor.isAfterLast()) {
						String key = keyCursor.getId();
						if (Commodity.cacheHolder.contains(key)) {
							Commodity commodity = Commodity.cacheHolder.get(key);
							if (commodity.sectors.contains(sectorId)) {
								if (commodity.sectors.size() == 1) {
									Commodity.busy = true;
									Commodity.getCnDb().deleteById(key);
								} else {
									commodity.sectors.remove(Integer.valueOf(sectorId));
									Commodity.busy = true;
									Commodity.getCnDb().beginBatch();
									Commodity.getCnDb().insertCommodity(commodity);
									Commodity.getCnDb().endBatch();
								}
							}
						}
						cursor.moveToNext();
					}
				} else if (isHongKong) {
					if (keys != null) {
						for (String key : keys) {
							Commodity.getHkDb().deleteById(key);
						}
					}
				} else {
					Cursor cursor = Commodity.cacheHolder.queryBySector(sectorId);
					CommodityCursor commodityCursor = new CommodityCursor(cursor);
					cursor.moveToFirst();
					while (!cursor.isAfterLast()) {
						String key = commodityCursor.getId();
						if (Commodity.cacheHolder.contains(key)) {
							Commodity commodity = Commodity.cacheHolder.get(key);
							if (commodity.sectors.contains(sectorId)) {
								if (commodity.sectors.size() == 1) {
									Commodity.busy = true;
									Commodity.getCommodityDb().delete("commodity", "id='" + key.replace("'", "''") + "'");
								} else {
									commodity.sectors.remove(Integer.valueOf(sectorId));
									Commodity.busy = true;
									Commodity.getCommodityDb().beginInsert("commodity");
									Commodity.getCommodityDb().writeRows(commodity);
									Commodity.getCommodityDb().endInsert();
								}
							}
						}
						cursor.moveToNext();
					}
				}
			}

			// After any clearing, the new members are written as in mode 0, inside one batch for
			// the chosen store.
			if (isUs) {
				Commodity.getUsDb().beginBatch();
			} else if (isChina) {
				Commodity.getCnDb().beginBatch();
			} else if (isHongKong) {
				Commodity.getHkDb().beginBatch();
			}else {
				Commodity.getCommodityDb().beginInsert("commodity");
			}
			for (int i = 0; i < numberOfCommodities; i++) {
				buffer = new byte[2];
				for (int j = 0; j < 2; j++) {
					buffer[j] = (byte) reader.readBits(8);
				}
				try {
					code = new String(buffer, "UTF8");
				} catch (UnsupportedEncodingException e) {
					code = "";
					e.printStackTrace();
				}
				int idLength = reader.readBits(8);
				if (idLength > 0) {
					if (idLength > 100)
						idLength = 100;
					buffer = new byte[idLength];
					for (int j = 0; j < idLength; j++) {
						buffer[j] = (byte) reader.readBits(8);
					}
					try {
						id = new String(buffer, "UTF8");
					} catch (UnsupportedEncodingException e) {
						id = "";
						e.printStackTrace();
					}
				}
				category = SecurityType.values()[reader.readBits(8)];
				int nameLength = reader.readBits(8);
				if (nameLength > 0) {
					if (nameLength > 100)
						nameLength = 100;
					buffer = new byte[nameLength];
					for (int j = 0; j < nameLength; j++) {
						buffer[j] = (byte) reader.readBits(8);
					}
					try {
						name = new String(buffer, "UTF8");
					} catch (UnsupportedEncodingException e) {
						name = "";
						e.printStackTrace();
					}
				}

				String key = id +":"+ code;
				if (isUs) {
					Commodity.getUsDb().insertCommodity(key,category.ordinal(),
							name,sectorId);
					Commodity.busy = true;

				} else if(isChina){
					Commodity commodity=null;
					if(!Commodity.cacheHolder.contains(key)){
						commodity=new Commodity(0,id,category,code,name,0,sectorId);
						Commodity.busy = true;
					}else{
						commodity=Commodity.cacheHolder.get(key);
						if(null!=commodity){
							if (0 == commodity.getCode().compareTo("SS")) {
								commodity.setName(name);
							}
							if(0 != commodity.getName().compareTo(name)){
								commodity.setName(name);
								Commodity.busy = true;
							}
							if(commodity.getCategory() != category){
								commodity.setCategory(category);
								Commodity.busy = true;
							}
							if(!commodity.sectors.contains(sectorId)){
								commodity.addSector(sectorId);
								Commodity.busy = true;
							}
						}
					}
					if (null!=commodity){
						Commodity.getCnDb().insertCommodity(commodity);
					}
					// In this mode, China records set busy even when nothing about the commodity
					// changed.
					Commodity.busy = true;
				} else if(isHongKong){
					Commodity.getHkDb().insertCommodity(key,category.ordinal(),
							name,sectorId);
					Commodity.busy = true;

				}else{
					Commodity commodity=null;
					if(!Commodity.cacheHolder.contains(key)){
						commodity=new Commodity(0,id,category,code,name,0,sectorId);
						Commodity.busy = true;
					}else{
						commodity=Commodity.cacheHolder.get(key);
						if(null!=commodity){
							if (0 == commodity.getCode().compareTo("SS")) {
								commodity.setName(name);
							}
							if(0 != commodity.getName().compareTo(name)){
								commodity.setName(name);
								Commodity.busy = true;
							}
							if(commodity.getCategory() != category){
								commodity.setCategory(category);
								Commodity.busy = true;
							}
							if(!commodity.sectors.contains(sectorId)){
								commodity.addSector(sectorId);
								Commodity.busy = true;
							}
						}
					}
					if (null!=commodity){
						Commodity.getCommodityDb().writeRows(commodity);
					}
				}
			}

			if(isUs){
				Commodity.getUsDb().endBatch();
			}else if(isChina){
				Commodity.getCnDb().endBatch();
			}else if(isHongKong){
				Commodity.getHkDb().endBatch();
			}else{
				Commodity.getCommodityDb().endInsert();
			}
			// After the first packet the counter goes from 0 to 1, so later packets of the same
			// run skip the clearing step.
			if (Commodity.sectorUpdateCounts.containsKey(sector.getSectorId())) {
				int count = Commodity.sectorUpdateCounts.get(sector.getSectorId()) + 1;
				Commodity.sectorUpdateCounts.put(sector.getSectorId(), count);
			}
		}
		if (valid) {
			if (sector != null)
				sector.updateDisplayMode(displayMode);

			// A status-0 packet removes the counter, so the next mode 2 packet for this sector
			// starts a new run and clears members again. The counter carries over only packets
			// with a non-zero status.
			if (mode == 2 && Commodity.sectorUpdateCounts.containsKey(sector.getSectorId()))
				Commodity.sectorUpdateCounts.remove(sector.getSectorId());

			if (Commodity.busy) {
				// The cache is cleared before the refresh and reload notifications fire.
				Commodity.clearCache();
				Commodity.notifyRefresh();
				Commodity.notifyReload();
			}
		}
	}

}
