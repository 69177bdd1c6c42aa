/*
 * One stored result row as loadResults reads it; the Float setters unbox their argument, so
 * passing null throws NullPointerException.
 */
package com.quadetec.android.quadetec.data.trend;

public class TrendResultRow {
	private String commodityId;
	private float changeRange;
	private float cost;
	
	public String getCommodityId() {
		return commodityId;
	}
	
	public void setCommodityId(String id) {
		commodityId = id;
	}
	
	public void setChangeRange(Float value) {
		changeRange = value;
	}
	
	public float getCost() {
		return cost;
	}
	
	public void setCost(Float value) {
		cost = value;
	}	
}
