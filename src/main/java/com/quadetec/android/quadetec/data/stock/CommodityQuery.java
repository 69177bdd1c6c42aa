package com.quadetec.android.quadetec.data.stock;

import android.database.Cursor;
import android.database.DatabaseUtils;

/**
 * Allows for querying commodity data.
 */
public class CommodityQuery {

	public static final CommodityColumn[] columns = new CommodityColumn[] {
			CommodityColumn.ID, CommodityColumn.TYPE, CommodityColumn.NAME,
			CommodityColumn.SECTORS };

	/**
	 * The cache is built with this instance, so a cache miss queries through queryById.
	 */
	private final CommodityCache cache = new CommodityCache(this);

	/**
	 * A miss loads from the database and caches the result, so this costs the same as get.
	 */
	public boolean contains(String code) {
		return cache.getCommodity(code) != null;
	}

	/**
	 * Looks up a commodity by its id. Recently seen ids are kept in an
	 * in-memory cache.
	 * 
	 * @param code
	 *            Raw, full id to search for
	 * @return Commodity object corresponding to the provided id (if one was
	 *         found), or null if no commodity matches.
	 */
	public Commodity get(String code) {
		return cache.getCommodity(code);
	}

	/**
	 * Looks for an exact match on the id.
	 * 
	 * @param id
	 *            Commodity id
	 * @return Cursor positioned on the last match, or null if none was found.
	 */
	final Cursor queryById(String id) {
		// sqlEscapeString quotes the id, so a quote inside it stays part of the value.
		final Cursor c = Commodity
				.queryCommodity(new String[]{"id", "typeId", "name", "sectors"},
						String.format("%s=%s", "id",
								DatabaseUtils.sqlEscapeString(String.valueOf(id))), null);
		if (c != null) {
			if (c.moveToLast()) {
				return c;
			}
			c.close();
		}
		return null;
	}

	/**
	 * Looks for commodities belonging to a particular sector.
	 * @param sectorId The sector to return commodities for.
	 * @param columns The columns to select.
	 * @return A query result containing the selected commodities.
	 */
	public Cursor queryBySector(int sectorId, CommodityColumn... columns) {
		return queryBySectorOrdered(sectorId, "id",
				columns);
	}

	public Cursor queryBySectorOrdered(int sectorId, String sort,
			CommodityColumn... columns) {
		// Each id in sectors must be followed by '#'. For example, sector 12 matches "12#30#" and
		// "5#12#" but not "112#" or "5#12".
		final String sql = "sectors LIKE '" + sectorId + "#%'"
				+ " OR sectors LIKE '%#" + sectorId + "#%'";
		return Commodity.queryCommodity(CommodityColumn.toSelectColumns(columns), sql, sort);
	}

	public Cursor queryBySectorById(int numberCodeInt,
			CommodityColumn... columns) {
		return queryBySectorByIdOrdered(numberCodeInt, "_id",
				columns);
	}

	/**
	 * Uses the same matching on the "sector" column through queryCnTable, with "_id" as the
	 * default order.
	 */
	public Cursor queryBySectorByIdOrdered(int numberCodeInt, String sort,
			CommodityColumn... columns) {
		final String sql = "sector LIKE '" + numberCodeInt + "#%'"
				+ " OR sector LIKE '%#" + numberCodeInt + "#%'";
		return Commodity.queryCnTable(CommodityColumn.toSelectColumnsById(columns), sql, sort);
	}

	/**
	 * Matches commodities whose id or name starts with the given keyword.
	 * 
	 * @param keywords
	 *            The prefix to query for.
	 * @return A cursor over the matching commodities.
	 */
	public Cursor queryByKeyword(String keywords, CommodityColumn... columns) {
		return queryByKeywordOrdered(keywords, "id",
				columns);
	}

	public Cursor queryByKeywordOrdered(String keywords, String sort,
			CommodityColumn... columns) {
		// The '%' is appended before escaping, so it acts as a wildcard. Any '%' or '_' inside
		// keywords acts as one too.
		final String pattern = DatabaseUtils.sqlEscapeString(keywords + "%");
		final String sql = "id LIKE " + pattern
				+ " OR name LIKE " + pattern;
		return Commodity.queryCommodity(CommodityColumn.toSelectColumns(columns), sql, sort);
	}
}
