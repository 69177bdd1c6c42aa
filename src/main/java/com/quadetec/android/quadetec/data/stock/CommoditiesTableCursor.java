/*
 * Wraps an Android Cursor over a commodity table row and gives typed access to it. The constructor
 * looks up the _id, type, name and sector column indices once, and every getter reads the row the
 * cursor is on at the moment of the call.
 */
package com.quadetec.android.quadetec.data.stock;

import android.database.Cursor;

import com.quadetec.android.quadetec.data.format.SecurityType;

import java.util.ArrayList;
import java.util.List;

public class CommoditiesTableCursor {

	private final Cursor cursor;
	private final int idIndex, typeIndex, nameIndex, sectorIndex;

	public CommoditiesTableCursor(Cursor cursor) {
		this.cursor = cursor;
		this.idIndex = cursor.getColumnIndex("_id");
		this.typeIndex = cursor.getColumnIndex("type");
		this.nameIndex = cursor.getColumnIndex("name");
		this.sectorIndex = cursor.getColumnIndex("sector");
	}

	public String getId() {
		return cursor.getString(idIndex);
	}

	public SecurityType getType() {
		// The stored integer is used as an index into SecurityType.values(), so it must lie
		// between 0 and the number of enum constants minus one.
		return SecurityType.values()[cursor.getInt(typeIndex)];
	}

	public String getName() {
		return cursor.getString(nameIndex);
	}

	public int getSector() {
		return cursor.getInt(sectorIndex);
	}

	public List getSectorList() {
		String sectorIds = cursor.getString(sectorIndex);
		// Sector ids are stored as one '#'-separated string. For example, "3#17#" splits into "3"
		// and "17" and gives [3, 17]. The length check skips empty pieces, such as the one left by
		// a leading '#'.
		String[] sectorArray = sectorIds.split("#");
		final List sectors = new ArrayList(sectorArray.length);
		for (String s : sectorArray) {
			if (s.length() > 0) {
				sectors.add(Integer.valueOf(s));
			}
		}
		return sectors;
	}
}
