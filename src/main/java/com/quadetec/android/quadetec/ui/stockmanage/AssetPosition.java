/*
 * Value holder for one asset on an asset chart. The id and kind are fixed at construction, while
 * price and amount can be replaced through their setters. The chart reference is stored but not
 * read here.
 */
package com.quadetec.android.quadetec.ui.stockmanage;

public class AssetPosition {
	private int kind;
	private int id;
	private double price;
	private double amount;
	final StockManageAssestChart chart;
	public AssetPosition(StockManageAssestChart chart, int id, double price, double amount, int kind) {
		this.chart = chart;
		this.id = id;
		this.price = price;
		this.amount = amount;
		this.kind = kind;
	}
	
	public void setPrice(double price) {
		this.price = price;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}
	
	public int getId() {
		return this.id;
	}
	
	public double getPrice() {
		return this.price;
	}
	
	public double getAmount() {
		return this.amount;
	}
	
	public int getKind() {
		return this.kind;
	}
}
