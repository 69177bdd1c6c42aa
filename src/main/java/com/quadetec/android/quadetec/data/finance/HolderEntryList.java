/*
 * Keeps a reusable array of holder items and a count of how many are valid. readFields reads an
 * 8-bit count, grows the array with createItem only when it is too small, and lets each item read
 * itself in turn from the same reader.
 */
package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.format.BitReader;

import java.util.Arrays;
import java.util.List;

abstract class HolderEntryList extends TableBase {

	private HolderItemBase[] entries = new HolderItemBase[0];
	private byte count;

	public List getEntries() {
		return entries.length == count ? Arrays.asList(entries) : Arrays.asList(entries).subList(0, count);
	}

	private void resize(int size) {
		if (entries.length < size) {
			HolderItemBase[] entries = new HolderItemBase[size];
			for (int i = 0; i < size; i++)
				entries[i] = createItem();
			this.entries = entries;
		}
		count = (byte) size;
	}

	abstract HolderItemBase createItem();
	
	@Override
	void reset(){
		count = 0;
	}

	@Override
	void readFields(BitReader reader) {
		resize(reader.readBits(8));
		for (int i = 0; i < count; i++)
			(entries[i]).read(reader);
	}
}
