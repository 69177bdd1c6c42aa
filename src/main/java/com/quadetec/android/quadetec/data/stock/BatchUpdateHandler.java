/*
 * Decodes a packet of commodity records and writes each one to the US, China, Hong Kong or generic
 * store picked by the record's two-byte code. All four stores are opened for batch writing before
 * the loop and closed after it. Records that write or change data set the shared static
 * Commodity.busy flag, and listeners are told only when the packet status is also 0.
 */
package com.quadetec.android.quadetec.data.stock;

import com.quadetec.android.quadetec.data.client.ResponseCallback;
import com.quadetec.android.quadetec.data.format.AppUtil;
import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.Packet;
import com.quadetec.android.quadetec.data.format.SecurityType;

import java.io.UnsupportedEncodingException;

/**
 * Update stock list in batch.
 */
class BatchUpdateHandler implements ResponseCallback {

	@Override
	public void onResponse(Packet packet) {
		boolean valid = packet.status == 0;
		BitReader reader = new BitReader(packet.data, 8 * packet.length);

		String id = "", code, clazz = "";
		String region;
		byte[] buffer;
		SecurityType category;
		boolean isUs, isChina, isHongKong;
		Commodity.getCommodityDb().beginInsert("commodity");
		Commodity.getUsDb().beginBatch();
		Commodity.getCnDb().beginBatch();
		Commodity.getHkDb().beginBatch();
		// Each record holds two code bytes, an 8-bit id length and the id bytes, an 8-bit
		// SecurityType ordinal, an 8-bit name length and the name bytes, and then a 16-bit group.
		int numberOfCommodities = reader.readBits(8);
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
			id = "";
			int idLength = reader.readBits(8);
			if (idLength > 0) {
				// Every declared byte is read so that later fields stay aligned, but only the
				// first 100 are kept: a length of 120 reads 120 bytes and decodes 100.
				int idTotal = idLength;
				if (idLength > 100)
					idLength = 100;
				buffer = new byte[idLength];
				for (int j = 0; j < idTotal; j++) {
					int b = reader.readBits(8);
					if (j < idLength)
						buffer[j] = (byte) b;
				}
				try {
					id = new String(buffer, "UTF8");
				} catch (UnsupportedEncodingException e) {
					id = "";
					e.printStackTrace();
				}
			}
			category = SecurityType.values()[reader.readBits(8)];
			clazz = "";
			int nameLength = reader.readBits(8);
			if (nameLength > 0) {
				int nameTotal = nameLength;
				if (nameLength > 100)
					nameLength = 100;
				buffer = new byte[nameLength];
				for (int j = 0; j < nameTotal; j++) {
					int b = reader.readBits(8);
					if (j < nameLength)
						buffer[j] = (byte) b;
				}
				try {
					clazz = new String(buffer, "UTF8");
				} catch (UnsupportedEncodingException e) {
					clazz = "";
					e.printStackTrace();
				}
			}
			int group = reader.readBits(16);

			Commodity commodity;

			// The key is the id and the code joined by a colon, so id "1234" with code "AB" gives
			// "1234:AB".
			String key = id +":"+ code;
			region = code;

			isUs = region.equals("US");
			isChina = AppUtil.isChina(region);
			isHongKong = AppUtil.isHongKong(region);
			
			if (isUs) {
				Commodity.getUsDb().insertCommodityWithSector(key,category.ordinal(),
						clazz);
				Commodity.busy = true;
			} else if(isChina){
				// An unknown key becomes a new commodity in this group. A cached one has its name,
				// category and group brought up to date, with busy set only on real changes.
				// Either way the result is rewritten to the China store.
				if(!Commodity.cacheHolder.contains(key)){
					commodity=new Commodity(0,id,category,code,clazz,0,group);
					Commodity.busy = true;
				}else{
					commodity=Commodity.cacheHolder.get(key);
					if(null!=commodity){
						if (0 == commodity.getCode().compareTo("SS")) {
							commodity.setName(clazz);
						}
						if(0 != commodity.getName().compareTo(clazz)){
							commodity.setName(clazz);
							Commodity.busy = true;
						}
						if(commodity.getCategory() != category){
							commodity.setCategory(category);
							Commodity.busy = true;
						}
						if(!commodity.sectors.contains(group)){
							commodity.addSector(group);
							Commodity.busy = true;
						}
					}
				}
				if (null!=commodity){
					Commodity.getCnDb().insertCommodity(commodity);
				}
				Commodity.busy = true;

			} else if(isHongKong){
				Commodity.getHkDb().insertCommodityWithSector(key,category.ordinal(),
						clazz);
				Commodity.busy = true;

			} else{
				// Only keys missing from the cache reach the generic table, and cached commodities
				// stay as they are.
				if(!Commodity.cacheHolder.contains(key)){
					commodity=new Commodity(0,id,category,code,clazz,0,group);
					Commodity.getCommodityDb().writeRows(commodity);
					Commodity.busy = true;
				}
			}
		}

		Commodity.getCommodityDb().endInsert();
		Commodity.getUsDb().endBatch();
		Commodity.getCnDb().endBatch();
		Commodity.getHkDb().endBatch();

		// Records are stored whatever the status is; status 0 only gates the notifications.
		if (valid && Commodity.busy) {
			Commodity.notifyRefresh();
			Commodity.notifyReload();
		}
	}

}
