/*
 * Wrapper that forwards trade-detail calls to one DetailDao built from the same context, table
 * name and direction. addTrade and addTradeWithTime bracket the insert between beginWrite and
 * commitWrite; every other method forwards directly.
 */
package com.quadetec.android.quadetec.data.portfolio;

import android.content.Context;

import java.util.List;

public class TradeDetailStore
{
    private String tableName;
    private DetailDao dao;

    public TradeDetailStore(Context context, String table, int direction)
    {
        setTableName(table);

        this.dao = new DetailDao(context, table, direction);
    }

    public void setTableName(String tableName)
    {
        this.tableName = tableName;
    }

    public List loadAll()
    {
        return this.dao.loadAll();
    }

    public void insertDetail(String action_id, String action, int nDate, String fill_price_size, String comment)
    {
        this.dao.insertDetail(action_id, action, nDate, fill_price_size, comment);
    }

    public void deleteWhere(String action_id, String action)
    {
        // Arguments pass through in the same order, and no transaction is opened here.
        this.dao.deleteWhere(action_id, action);
    }

    public void updateEntry(Long timestamp, int size)
    {
        this.dao.updateEntry(timestamp, size);
    }


    public double getCost(String symbolID)
    {
        return this.dao.getCost(symbolID);
    }

    public List loadBySymbol(String symbolID)
    {
        return this.dao.loadBySymbol(symbolID);
    }

    public List query(String sqlString, String[] symbolID)
    {
        return this.dao.query(sqlString, symbolID);
    }

    public List queryOrdered(String sqlString, String[] symbolID, String order)
    {
        return this.dao.queryOrdered(sqlString, symbolID, order);
    }

    public void addTrade(int nDate, String symbolID, TradeType action, int vol, double cost)
    {
        this.dao.beginWrite();
        // The argument order changes on the way through: nDate moves after action, and cost is
        // passed before vol, so both signatures must be kept in step when either one is edited.
        this.dao.insertTrade(symbolID, action, nDate, cost, vol);
        this.dao.commitWrite();
    }

    public void addTradeWithTime(int nDate, String symbolID, TradeType action, int vol, double cost, long time)
    {
        this.dao.beginWrite();
        // Same reordering as addTrade, with time passed last.
        this.dao.insertTradeWithTime(symbolID, action, nDate, cost, vol, time);
        this.dao.commitWrite();
    }

    public void deleteByTimestamp(long timestamp)
    {
        // Unlike the add methods, this call is not wrapped in beginWrite or commitWrite.
        this.dao.deleteByTimestamp(timestamp);
    }

    public void close()
    {
        this.dao.close();
    }

    public void removeBySymbol(String symbolID, TradeType action)
    {
        this.dao.removeBySymbol(symbolID, action);
    }
}
