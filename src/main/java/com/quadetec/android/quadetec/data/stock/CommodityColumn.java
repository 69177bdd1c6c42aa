package com.quadetec.android.quadetec.data.stock;

/**
 * Each constant maps to a column name in the commodity table.
 */
public enum CommodityColumn {

	/**
	 * The commodity id
	 */
	ID("id"),
	/**
	 * The commodity type
	 */
	TYPE("typeId"),
	/**
	 * The name of the commodity
	 */
	NAME("name"),

	/**
	 * The sectors this commodity belongs to.
	 */
	SECTORS("sectors");

	private final String label;

	private CommodityColumn(String label) {
		this.label = label;
	}

	/**
	 * Maps the given columns to their database column names.
	 */
	static String[] toSelectColumns(CommodityColumn[] columns) {
		// The result keeps the argument order.
		if (columns.length == 0) {
			// Return the id if they haven't selected any columns.
			return new String[] { "id" };
		} else {
			String[] allFields = new String[columns.length];
			for (int i = 0; i < columns.length; i++) {
				allFields[i] = columns[i].label;
			}
			return allFields;
		}
	}

	/**
	 * Used by queryCnTable queries. Non-empty selections still map to the commodity table labels.
	 */
	static String[] toSelectColumnsById(CommodityColumn[] columns) {
		if (columns.length == 0) {
			// Return the _id column if they haven't selected any columns.
			return new String[] { "_id" };
		} else {
			String[] allFields = new String[columns.length];
			for (int i = 0; i < columns.length; i++) {
				allFields[i] = columns[i].label;
			}
			return allFields;
		}
	}
}
