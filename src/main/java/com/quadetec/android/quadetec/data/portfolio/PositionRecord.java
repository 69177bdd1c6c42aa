/*
 * Read-only view of a symbol's position totals, implemented by Position and filled from the
 * summary tables by PositionDao.loadAll.
 */
package com.quadetec.android.quadetec.data.portfolio;

public abstract interface PositionRecord
{
    public abstract int getUnrealizedVolume();

    public abstract double getUnrealizedCost();

    public abstract int getRealizedVolume();

    public abstract double getRealizedCost();

    public abstract double getRealizedSellPrice();

    public abstract String getSymbol();
}
