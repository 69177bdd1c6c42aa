/*
 * Common holder row with code and name, set by each subclass's read, which must consume exactly
 * one item.
 */
package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.format.BitReader;

abstract class HolderItemBase {

	String code;
	String name;
	
	public String getCode() {
		return code;
	}
	
	public String getName(){
		return name;
	}
	
	abstract void read(BitReader reader);
}
