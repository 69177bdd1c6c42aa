package com.quadetec.android.quadetec.data.news;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.List;

public class NewsItem {
	private int serialNo;
	private int time;
	private int date;
	private int sectorId;
	private int sn;
	private String title, content;
	private String commodityId;
	private int hadRead;

	/**
	 * Columns are read by position, so the cursor must return them in exactly this order. The
	 * time column (the minute of the day, which the intraday chart marks) is what getDate gives.
	 */
	public NewsItem(Cursor cursor) {
		commodityId = cursor.getString(8);
		serialNo = cursor.getInt(0);
		time = cursor.getInt(1);
		date = cursor.getInt(2);
		sectorId = cursor.getInt(3);
		sn = cursor.getInt(4);
		title = cursor.getString(5);
		content = cursor.getString(6);
		hadRead = cursor.getInt(7);
	}

	/** An item of the day's news list, before its row is stored. */
	public NewsItem(int serialNo, int date, int time, String content) {
		this.serialNo = serialNo;
		this.date = date;
		this.time = time;
		this.content = content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getCommodityId() {
		return commodityId;
	}

	public int getDate() {
		return date;
	}

	public int getSerialNo() {
		return serialNo;
	}

	public String getTitle() {
		return title;
	}

	public static void clearAll() {
		if (NewsCache.cachedNewsList.size() > 0)
			NewsCache.cachedNewsList.clear();
	}

	/**
	 * Removes every cached item whose commodity id equals id exactly. A concurrent change stops
	 * the removal part-way.
	 */
	public static void removeByCommodity(String id) {

		List<Integer> deletePositionList = new ArrayList<Integer>();
		Integer position = 0;
		try {
			for (NewsItem a : (List<NewsItem>) NewsCache.cachedNewsList) {
				if (a.getCommodityId().compareTo(id) == 0)
					deletePositionList.add(position);
				position++;
			}
			// remove by index, last first, so earlier positions stay valid
			for (int i = deletePositionList.size() - 1; i >= 0; i--) {
				// intValue() selects remove(int index); passing the Integer would call
				// remove(Object) instead.
				NewsCache.cachedNewsList.remove(deletePositionList.get(i).intValue());
			}
		} catch (ConcurrentModificationException e) {
			e.printStackTrace();
		}
	}
}
