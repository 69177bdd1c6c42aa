/*
 * Serializable mutable trade detail record that implements TradeRecord with one plain field per
 * getter, set through matching setters. TradeDetailStore returns lists of it, and buildPayload
 * turns each into one detail JSON object.
 */
package com.quadetec.android.quadetec.data.portfolio;

import java.io.Serializable;

public class TradeRecordImpl implements TradeRecord, Serializable{
	
    //trade detail info
    private long timestamp;
    private TradeType type;
    private String symbol;
    private int date;
    private String pattern;
    private double price;
    private int volume;
    private String textDetails;
    
    /**
     * Fields start as zero or null until the setters run; buildPayload replaces null text with ""
     * but calls getType().toString(), so type must be set.
     */
    public TradeRecordImpl(){
    	
    }
 
    @Override
    public long getTimestamp(){
    	return this.timestamp;
    }
    
    public void setTimestamp(long timestamp){
    	this.timestamp = timestamp;
    }
    
	public TradeType getType() {
		return type;
	}
	
	public void setType(TradeType type){
		this.type = type;
	}
	
	public String getSymbol() {
		return symbol;
	}
	
	public void setSymbol(String symbol){
		this.symbol = symbol;
	}
	
	public int getDate(){
		return date;
	}

	public void setDate(int date){
		this.date = date;
	}
	
	public double getPrice() {
		return price;
	}

	public void setPrice(double price){
		this.price = price;
	}	
	
	public int getVolume() {
		return volume;
	}

	public void setVolume(int volume){
		this.volume = volume;
	}
	
	public String getTextDetails() {
		return textDetails;
	}

	public void setTextDetails(String textDetails){
		this.textDetails = textDetails;
	}
	
	public String getPattern() {
		return pattern;
	}
	public void setPattern(String pattern){
		this.pattern = pattern;
	}

}
