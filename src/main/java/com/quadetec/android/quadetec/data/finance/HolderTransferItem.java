/*
 * Reads one holder-transfer row in the order HolderTransferSkipper steps over it: a 16-bit value,
 * code, name, three floats, 16 skipped bits, then fee.
 */
package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.format.BitReader;

public class HolderTransferItem extends HolderItemBase {
	
	private short shares;
	private float  price;
	private float  shares2;
	private float  cost;
	private float  fee;
	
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

	@Override
	void read(BitReader reader) {
		// The value is kept as a short, so getIndex returns 0xFFFF as -1.
		shares = (short) reader.readBits(16);
		code = reader.readPrefixedString();
		name = reader.readPrefixedString();
		price = reader.readFloat();
		shares2 = reader.readFloat();
		cost = reader.readFloat();
		reader.skipBits(16);
		fee = reader.readFloat();
	}

}
