/*
 * Holds the five floats read by RevenueRecords.createRecord. setSequence stores the raw short, so
 * setSequence((short) -1) makes getSequence return 65535.
 */
package com.quadetec.android.quadetec.data.finance;

public class RevenueEntry extends HistoricEntry {
	
	float revenue;
	float profit;
	float cost;
	float tax;
	float netProfit;

	public float getRevenue() {
		return revenue;
	}
	
	public float getProfit() {
		return profit;
	}
	
	public float getTax() {
		return tax;
	}
	
	public float getNetProfit(){
		return netProfit;
	}
	
	public void setRevenue(float revenue){
		this.revenue = revenue;
	}
	
	public void setSequence(short i){
		sequence = i;
	}
	 
}
