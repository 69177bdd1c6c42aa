/*
 * Reads one holder row: code and name as prefixed strings, then price and shares as floats, the
 * same layout RepeatedSkipper steps over.
 */
package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.format.BitReader;

public class HolderInfoItem extends HolderItemBase {
	
	private float  price;
	private float  shares;
	
	public float getPrice() {
		return price;
	}
	public float getShares() {
		return shares;
	}	

	@Override
	void read(BitReader reader) {
		code = reader.readPrefixedString();
		name = reader.readPrefixedString();
		price = reader.readFloat();
		shares = reader.readFloat();
	}

}
