/*
 * Groups security types under display labels. There are three shared category objects, for stock,
 * index and future, and a lookup from SecurityType to category that the static block builds once.
 * forMarketType returns null for any type without a category, such as Option or News.
 */
package com.quadetec.android.quadetec.data.stock;

import com.quadetec.android.quadetec.data.format.SecurityType;

import java.util.HashMap;

public class MarketCategory
{
    private String label;
    private SecurityType marketType;

    public static MarketCategory stockCategory = new MarketCategory("個股", SecurityType.Stock);
    public static MarketCategory indexCategory = new MarketCategory("指數", SecurityType.Index);
    public static MarketCategory futureCategory = new MarketCategory("期貨", SecurityType.Future);

    /**
     * The static block below fills this map. It runs after the three category fields are set,
     * because static initializers run in textual order.
     */
    public static HashMap<SecurityType, MarketCategory> byMarketType = new HashMap<SecurityType, MarketCategory>();

    public MarketCategory (String label, SecurityType marketType)
    {
        setLabel(label);
        setMarketType(marketType);
    }

	public static MarketCategory forMarketType(SecurityType marketType)
    {
        return byMarketType.get(marketType);
    }
	
    static {
        byMarketType.put(stockCategory.getMarketType(), stockCategory);
        byMarketType.put(indexCategory.getMarketType(), indexCategory);
        byMarketType.put(futureCategory.getMarketType(), futureCategory);
    }

    public void setLabel (String label)
    {
        this.label = label;
    }

    public void setMarketType (SecurityType marketType)
    {
        this.marketType = marketType;
    }

    public SecurityType getMarketType ()
    {
        return marketType;
    }
}
