/*
 * Thin wrapper that forwards each call to one PositionDao built from the same context, database
 * name and direction. Only insertPosition adds anything: it brackets the DAO insert with
 * beginWrite and commitWrite, which that insert requires.
 */
package com.quadetec.android.quadetec.data.portfolio;

import android.content.Context;

import java.util.List;

public class PositionStore
{
    private String tableName;
    private PositionDao dao;

    public PositionStore(Context context, String table, int direction)
    {
        setTableName(table);

        // table is used as the DAO's database file name, and direction picks the long or short
        // summary table.
        this.dao = new PositionDao(context, table, direction);
    }

    public void setTableName(String tableName)
    {
        this.tableName = tableName;
    }

    public void close()
    {
        this.dao.close();
    }

    public boolean hasSymbol(String symbolID)
    {
        return this.dao.hasSymbol(symbolID);
    }

    public void updatePosition(String symbolID, int unrealizedVolume, double unrealizedCost, int realizedVolume, double realizedCost, double realizedSellPrice)
    {
        this.dao.updatePosition(symbolID, unrealizedVolume, unrealizedCost, realizedVolume, realizedCost, realizedSellPrice);
    }

    public List loadAll()
    {
        return this.dao.loadAll();
    }

    public void insertPosition(String symbolID, int unrealizedVolume, double unrealizedCost, int realizedVolume, double realizedCost, double realizedSellPrice)
    {
        this.dao.beginWrite();
        this.dao.insertPosition(symbolID, unrealizedVolume, unrealizedCost, realizedVolume, realizedCost, realizedSellPrice);
        this.dao.commitWrite();
    }

    public void deleteWhere(String action_id, String action)
    {
        // The first argument reaches PositionDao.deleteWhere as the table name, and the second as
        // the raw where clause.
        this.dao.deleteWhere(action_id, action);
    }

    public void removeTrade(String symbolID)
    {
        this.dao.removeTrade(symbolID);
    }

    public double getCost(String symbolID)
    {
        return this.dao.getCost(symbolID);
    }

    public int getQuantity(String symbolID)
    {
        return this.dao.getQuantity(symbolID);
    }
}
