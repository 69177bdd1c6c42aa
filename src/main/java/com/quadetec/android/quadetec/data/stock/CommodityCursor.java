/*
 * Reads the current row of a cursor by column name. The id, typeId, name and sectors indexes are
 * looked up once at construction, so each getter reads whatever row the cursor is on.
 */
package com.quadetec.android.quadetec.data.stock;

import android.database.Cursor;

import com.quadetec.android.quadetec.data.format.SecurityType;

import java.util.ArrayList;
import java.util.List;

public class CommodityCursor {

	  private final Cursor cursor;
	  private final int idIndex;
	  private final int typeIndex;
	  private final int nameIndex;
	  private final int sectorsIndex;

	  public CommodityCursor(Cursor cursor) {
	    this.cursor      = cursor;
	    idIndex          = cursor.getColumnIndex("id");
	    typeIndex        = cursor.getColumnIndex("typeId");
	    nameIndex        = cursor.getColumnIndex("name");
	    sectorsIndex     = cursor.getColumnIndex("sectors");
	  }

	  public String getId() {
	    return cursor.getString(idIndex);
	  }

	  public SecurityType getCategory() {
	    // typeId is an ordinal of SecurityType, and a value outside its range throws.
	    return SecurityType.values()[cursor.getInt(typeIndex)];
	  }

	  public String getName() {
	    return cursor.getString(nameIndex);
	  }

	  public List getSectors() {
		String sList = cursor.getString(sectorsIndex);
		// '3#12#' gives [3, 12]: the empty piece from the trailing '#' is skipped, and a
		// non-numeric piece throws NumberFormatException.
		String[] sectors = sList.split("#");
	    List list = new ArrayList( sectors.length );
	    for(String sector:sectors) {
	      if(sector.length()>0) {
	        list.add(Integer.valueOf(sector));
	      }
	    }
	    return list;
	  }
	}
