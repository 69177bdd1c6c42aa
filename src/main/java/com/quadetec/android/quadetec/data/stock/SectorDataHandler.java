/*
 * Applies a sector-table update packet made of a 16-bit version, a 16-bit record count, the
 * records, a 16-bit removal count and the removed ids. Under the sectorsById lock it decodes each
 * record, updates or creates the in-memory Sector and stores the record's raw bits as a table row.
 * It then removes the listed ids from memory and storage and saves the packet's version. After the
 * lock is released, a type-0 packet in a logged session sends the per-region follow-up requests
 * that requestRefresh armed.
 */
package com.quadetec.android.quadetec.data.stock;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.client.ResponseCallback;
import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.Packet;
import com.quadetec.android.quadetec.data.format.SecurityType;

import java.io.UnsupportedEncodingException;

class SectorDataHandler implements ResponseCallback {
	SectorDataHandler() {
	}

	@Override
	public void onResponse(Packet packet) {
		BitReader reader;
		int version;
		int length;
		int sectorId;
		int pos;
		Boolean hidden;
		Boolean collapsed;
		Boolean flagged;
		Boolean enabled;
		int type;
		int flags;
		int nameLen;
		int index;
		byte[] nameBytes;
		String name;
		int parentId;
		int markets;
		int marketSize;
		Market market;
		SecurityType securityType;
		hidden = false;
		collapsed = false;		
		enabled = false;
		flagged = false;
		securityType = SecurityType.Null;
		int nType = packet.msgType;
		reader = new BitReader(packet.data, packet.length * 8);
		version = reader.readBits(16);
		length = reader.readBits(16);

		synchronized (Sector.sectorsById) {
			// beginInsert and endInsert bracket only the record inserts; removals and the version
			// save come after endInsert.
			Sector.sectorDb.beginInsert("sector_new");
			for (int i = 0; i < length; ++i) {
				sectorId = reader.readBits(16);
				// pos marks the point just after the id, so the stored blob leaves out the id,
				// which becomes the row key.
				pos = reader.position;
				reader.readBits(4);
				collapsed = reader.readBits(1) == 1 ? true : false;
				hidden = reader.readBits(1) == 1 ? true : false;
				flagged = reader.readBits(1) == 1 ? true : false;
				enabled = reader.readBits(1) == 1 ? true : false;
				type = reader.readBits(16);
				switch (type) {
				case 1:
					securityType = SecurityType.News;
					break;
				case 2:
					securityType = SecurityType.Stock;
					break;
				case 4:
					securityType = SecurityType.Warrant;
					break;
				case 8:
					securityType = SecurityType.Index;
					break;
				case 16:
					securityType = SecurityType.Future;
					break;
				case 32:
					securityType = SecurityType.Option;
					break;
				case 64:
					securityType = SecurityType.Forex;
					break;
				default:
					securityType = SecurityType.Stock;
					break;
				}
				flags = reader.readBits(8);
				nameLen = reader.readBits(8);
				nameBytes = new byte[nameLen];
				for (index = 0; index < nameLen; ++index) {
					nameBytes[index] = (byte) reader.readBits(8);
				}
				try {
					// Malformed bytes are replaced by the decoder rather than thrown. The catch
					// covers only an unknown charset name, and it leaves the name empty.
					name = new String(nameBytes, "UTF8");
				} catch (UnsupportedEncodingException unsupportedEncodingException) {
					unsupportedEncodingException.printStackTrace();
					name = "";
				}
				parentId = reader.readBits(16);
				markets = 0;
				market = Market.defaultMarket;
				// Only top-level records carry market data. A count of 0 or 1 reads one 8-bit id;
				// a larger count sets markets to Integer.MAX_VALUE and folds the ids through
				// Sector.readMarkets.
				if (parentId == 0) {
					marketSize = reader.readBits(8);
					if (marketSize <= 1) {
						markets = reader.readBits(8);
						market = Market.findById(markets);
					} else {
						markets = Integer.MAX_VALUE;
						market = Sector.readMarkets(reader, marketSize);
					}
				}
				// A record with id 0 is skipped only after all of its fields have been read, so
				// the next record still starts at the right bit.
				if (sectorId == 0)
					continue;
				Sector sector = Sector.getOrCreate(sectorId);
				// On a mismatch every decoded field is copied over and sectorsChanged is set;
				// displayMode and the name list stay as they were.
				if (!sector.matches(parentId, name, markets)) {
					sector.setType(securityType);
					sector.setFlags(flags);
					sector.setNameKey(name);
					sector.setParentId(parentId);
					sector.setMarket(market);
					sector.setEnabled(enabled);
					sector.setFlagged(flagged);
					sector.setHidden(hidden);
					sector.setCollapsed(collapsed);
					Sector.sectorsChanged = true;
				}
				// Rewind to the record start and store the raw record bits.
				parentId = reader.position - pos;
				reader.position = pos;
				Sector.sectorDb.insertBlobRow(sectorId, reader.readBytes(parentId));
			}
			Sector.sectorDb.endInsert();
			// Each removed id is dropped from memory and its stored row is deleted.
			int removeLength = reader.readBits(16);
			for (index = 0; index < removeLength; ++index) {
				sectorId = reader.readBits(16);
				Sector.removeSector(sectorId);
				Sector.sectorDb.deleteRowById("sector_new", sectorId);
			}
			// The in-memory version only ever rises, but the stored date is written with this
			// packet's version every time.
			if (Sector.sectorVersion < version) {
				Sector.sectorVersion = version;
			}
			Sector.sectorDb.saveDate("sector_new", version);
		}

		// For a type-0 packet in a logged session, a reply for the side still pending (TW/HK when
		// packet.twHk is set, the others otherwise) clears that flag and requests each of its
		// sectors once.
		if (nType == 0) {
			if (Quadetec.isSessionLogged()) {
				if (packet.twHk) {
					if (Sector.refreshPendingTwHk) {
						Sector.refreshPendingTwHk = false;
						Sector.requestByRegion(true);
					}
				} else if (Sector.refreshPendingOther) {
					Sector.refreshPendingOther = false;
					Sector.requestByRegion(false);
				}
			}
			type = Sector.sectorsChanged ? 1 : 0;
		}
	}
}
