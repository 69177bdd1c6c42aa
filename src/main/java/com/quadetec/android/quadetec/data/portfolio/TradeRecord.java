/*
 * Read-only view of one trade detail row; buildPayload copies each getter into a JSON object.
 */
package com.quadetec.android.quadetec.data.portfolio;

/**
 * Contains items in the trade detail file.
 */
public interface TradeRecord
{    
    public long getTimestamp();
    
    public TradeType getType();
    public String getSymbol();
    public int getDate();
    public double getPrice();
    public int getVolume();
    public String getTextDetails();

    public String getPattern();    

}
