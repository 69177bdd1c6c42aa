/*
 * Serializable holder of one symbol's position totals, read through the PositionRecord getters and
 * filled by PositionDao.loadAll from one summary-table row per symbol.
 */
package com.quadetec.android.quadetec.data.portfolio;

import java.io.Serializable;

public class Position
        implements PositionRecord, Serializable
{
    /**
     * Each field matches the summary-table column of the same name; numeric fields are 0 until
     * set.
     */
    private String symbol;
    private int unrealizedVolume;
    /**
     * Costs are doubles, like the table's NUMERIC columns, while volumes are int, like its INTEGER
     * columns.
     */
    private double unrealizedCost;
    private int realizedVolume;
    private double realizedCost;
    private double realizedSellPrice;

    @Override
    public int getUnrealizedVolume()
    {
        return this.unrealizedVolume;
    }

    public void setUnrealizedVolume(int unrealizedVolume)
    {
        this.unrealizedVolume = unrealizedVolume;
    }

    @Override
    public double getUnrealizedCost()
    {
        return this.unrealizedCost;
    }

    public void setUnrealizedCost(double unrealizedCost)
    {
        this.unrealizedCost = unrealizedCost;
    }

    @Override
    public int getRealizedVolume()
    {
        return this.realizedVolume;
    }

    public void setRealizedVolume(int realizedVolume)
    {
        this.realizedVolume = realizedVolume;
    }

    @Override
    public double getRealizedCost()
    {
        return this.realizedCost;
    }

    public void setRealizedCost(double costOfRealizedVolume)
    {
        this.realizedCost = costOfRealizedVolume;
    }

    @Override
    public double getRealizedSellPrice()
    {
        return this.realizedSellPrice;
    }

    public void setRealizedSellPrice(double realizedSellPrice)
    {
        this.realizedSellPrice = realizedSellPrice;
    }

    @Override
    public String getSymbol()
    {
        return this.symbol;
    }

    public void setSymbol(String symbol)
    {
        this.symbol = symbol;
    }
}
