/*
 * Reads one length-prefixed holder-transfer row, which holds the HolderTransferItem fields plus a
 * remark. It then skips any trailing bytes the prefix counts beyond those fields.
 */
package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.format.BitReader;

public class HolderTransferNewItem extends HolderItemBase {
	
	private short shares;
	private float  price;
	private float  shares2;
	private float  cost;
	private float  fee;
	private String remark;
	
	public int getIndex() {
		return shares;
	}
	public float getPrice() {
		return price;
	}
	public float getShares() {
		return shares2;
	}
	public float getCost() {
		return cost;
	}
	public float getFee() {
		return fee;
	}
	public String getRemark() {
		return remark;
	}

	@Override
	void read(BitReader reader) {
		HolderTransferNewRecords.padBytes = reader.readBits(8);
		// The length counts the bytes after the prefix, so the start position is taken after the
		// prefix is read. Both values go to static fields shared with HolderTransferNewSkipper.
		HolderTransferNewRecords.sizeKey = reader.position;
		shares = (short) reader.readBits(16);
		code = reader.readPrefixedString();
		name = reader.readPrefixedString();
		price = reader.readFloat();
		shares2 = reader.readFloat();
		cost = reader.readFloat();
		reader.skipBits(16);//padding
		fee = reader.readFloat();
		remark = reader.readPrefixedString();
		if (HolderTransferNewRecords.padBytes * 8 > reader.position - HolderTransferNewRecords.sizeKey) {
			// A length of 40 is 320 bits; if 280 bits were read since sizeKey, 40 more are
			// skipped. Nothing is skipped when the fields already reach the length.
			reader.skipBits(HolderTransferNewRecords.padBytes * 8 - (reader.position - HolderTransferNewRecords.sizeKey));
		}
	}

}
