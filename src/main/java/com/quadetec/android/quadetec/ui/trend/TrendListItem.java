/*
 * Holds one trend result row: its display code, score and Commodity. The adapters and click
 * listeners read names, exchanges and full codes from these. The selected and marked flags start
 * false.
 */
package com.quadetec.android.quadetec.ui.trend;

import com.quadetec.android.quadetec.data.stock.Commodity;

public class TrendListItem {
	
	final Trend_List_activity activity;
	private String code;
	private float score;
	Commodity stock;
	
	private boolean isSelected, isMarked;
	
	public TrendListItem(Trend_List_activity activity){
		this.activity = activity;
		this.isSelected = false;
		this.isMarked = false;
	}
	
	
	public void setScore(float score) {
		this.score = score;
	}
	
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}

	public Commodity getStock() {
		return stock;
	}

	public void setStock(Commodity stockName) {
		this.stock = stockName;
	}
}
