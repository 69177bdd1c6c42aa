/*
 * Writes the TA bar request for the stock passed as packet.args[0] into the packet buffer, using
 * the period and maxCount that QuoteCache set before fetchStock. findStartDate inspects the
 * in-memory series and the stock's BarTable to choose between an incremental request from the day
 * after the newest stored bar, a count-limited request, or none at all. Each sub-request is
 * written by writeRequest with its own header, so one packet can carry an incremental request and
 * a backfill request back to back. For the selected portfolio symbol on non-minute periods,
 * updateFlags also issues a QuoteStore request.
 */
package com.quadetec.android.quadetec.data.cache;

import android.database.Cursor;
import android.util.Log;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.client.LengthRequestWriter;
import com.quadetec.android.quadetec.data.client.RequestSender;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.finance.InterestData;
import com.quadetec.android.quadetec.data.finance.TradePriceInfo;
import com.quadetec.android.quadetec.data.format.BitWriter;
import com.quadetec.android.quadetec.data.format.OutgoingPacket;
import com.quadetec.android.quadetec.data.format.PacketType;
import com.quadetec.android.quadetec.data.format.SecurityType;
import com.quadetec.android.quadetec.data.stock.Commodity;

import java.util.Calendar;
import java.util.GregorianCalendar;

class RequestBuilder implements LengthRequestWriter
{
    /**
     * Returns the packet length in bytes. It returns 0 when findStartDate reports nothing newer
     * than the stock's history date; that case still updates QuoteStore and notifies the data
     * listener.
     */
    @Override
    public int writeRequestLength(final OutgoingPacket packet)
    {
        int requestLen = 0;
        final StockEntry stock = (StockEntry) packet.args[0];
        int startDate = findStartDate(stock, QuoteCache.period);
        if (startDate == Integer.MAX_VALUE)
        {
            updateFlags(stock, true);
            QuoteCache.notifyStockChanged(stock);
            return 0;
        }
        final BitWriter bw = new BitWriter(packet.data, 0);
        // With a stored start date and no maxCount, an incremental type 0 request is written.
        // Without stored data, or with an explicit maxCount, a single type 1 request asks for a
        // bar count instead.
        if ((startDate != 0) && (QuoteCache.maxCount < 0))
        {           
            writeRequest(stock, bw, startDate, 0);
            // The non-compact format adds a type 2 backfill whenever the table holds any count of
            // rows other than barLimit.
            if (!usesCompactFormat() && (rowCount(stock, QuoteCache.period) != QuoteCache.period.barLimit))
                writeRequest(stock, bw, startDate, 2);
        } else
            writeRequest(stock, bw, startDate, 1);
        updateFlags(stock, startDate != 0);
        // Rounds bits up to whole bytes, e.g. 333 bits gives (333+7)/8 = 42.
        requestLen = (bw.position + 7) / 8;
        return requestLen;
    }

    /**
     * Appends one sub-request at the current byte position. 40 bits are skipped for the header and
     * the body is written. fillHeaderAt then writes the header with the segment's byte length and
     * TA number 38 for the compact format or 37 otherwise, matching the parsers QuoteCache
     * registers.
     */
    private void writeRequest(final StockEntry stock, final BitWriter bw,
            final int startDate, int querytype)
    {
        // bw.position is a multiple of 8 here, since writing starts at 0 and each call ends by
        // aligning to the next byte.
        final int bufferLen = bw.position / 8;
        bw.skipBits(40);
        // The compact format puts the symbol, and for type 0 only the start date, in front of the
        // common fields.
        if (usesCompactFormat())
        {
            bw.writeString(stock.getExchange() + ":" + stock.getCode());
            bw.writeBits(16, querytype == 0 ? startDate : 0);
            bw.writeBits(16, 0);
        }
        bw.writeString(stock.getExchange() + ":" + stock.getCode());
        bw.writeBits(8, QuoteCache.period.code);
        Log.e("quinn", "sQueryPeriod.mChar"+QuoteCache.period.code);
        bw.writeBits(8, Commodity.cacheHolder.get(stock.getKey()).getCategory()
                .ordinal());
        bw.writeBits(8, querytype);
        Log.e("quinn", "type"+querytype);
        if (querytype == 0)
        {
            bw.writeBits(16, startDate);
            Log.e("quinn", "startDate"+startDate);
            bw.writeBits(16, 65439);
            Log.e("quinn", "endDate"+65439);
        } else if (querytype == 1)
        {           
            int max = QuoteCache.maxCount < 0 ? QuoteCache.period.barLimit
                    : QuoteCache.maxCount;  
            Log.e("quinn", "max"+max);
            bw.writeBits(16, max);
        } else if (querytype == 2)
        {
            // Type 2 asks for the rows still missing up to barLimit, ending one below the oldest
            // non-zero stored date; with 200 of 260 rows stored, it requests 60.
            int dataCount = QuoteCache.period.barLimit
                    - rowCount(stock, QuoteCache.period);
            int endDate = firstNonZeroRow(stock, QuoteCache.period) - 1;
            Log.e("quinn", "dataCount"+dataCount);
            bw.writeBits(16, endDate);
            bw.writeBits(16, dataCount);
        }
        final int newLen = (bw.position + 7) / 8;
        if (usesCompactFormat())
            RequestSender.fillHeaderAt(bw.data, bufferLen, newLen - bufferLen,
                    PacketType.TA, 38);
        else
            RequestSender.fillHeaderAt(bw.data, bufferLen, newLen - bufferLen,
                    PacketType.TA, 37);
        // Aligns to the next byte so that a following sub-request starts on a byte boundary.
        bw.position = newLen * 8;
    }

    /**
     * Returns 0 for a full request, a packed date for the day after the newest stored bar, or
     * Integer.MAX_VALUE when that day is past the stock's history date. The in-memory series date
     * is used first, and the table's last row only when that date is 0.
     */
    private int findStartDate(final StockEntry stock, final Period period)
    {
        int startDate = 0;
        int seriesDate = cachedDate(stock, period);
        if (seriesDate == 0)
        {
            final Cursor c = stock.quote.database
                    .query(period.tableName);
            if (c.moveToLast())
                seriesDate = c.getShort(0) & 0xffff;
            c.close();
        }
        // For futures, a full request is forced when the first interest item's sequence differs
        // from the date in the table's first row.
        if (SecurityType.Future == Commodity.cacheHolder.get(stock.getKey()).getCategory())
        {
            final int rowKey = lastRowKey(stock, period);
            final Cursor c = stock.quote.database
                    .query(period.tableName);
            short firstNonZero = 0;
            if (c.moveToFirst())
                firstNonZero = c.getShort(0);
            c.close();
            if (rowKey != firstNonZero)
                return startDate;
        }
        if (seriesDate != 0)
        {
            // dates are packed as (year - 1960) << 9 | month << 5 | day; request from the next day on
            final Calendar calendar = new GregorianCalendar((seriesDate >> 9) + 1960,
                    (seriesDate >> 5 & 0xf) - 1, seriesDate & 0x1f);
            // The calendar handles month and year rollover: 31 Jan 2020, packed as 30783, becomes
            // 1 Feb, packed as 30785.
            calendar.add(Calendar.DATE, 1);
            startDate = calendar.get(Calendar.YEAR) - 1960 << 9
                    | calendar.get(Calendar.MONTH) + 1 << 5
                    | calendar.get(Calendar.DATE);
            int stockLimit = stock.history.getDate();
            if ((stockLimit != 0) && (startDate > stockLimit))
            {
                startDate = Integer.MAX_VALUE;
            }
        }
        return startDate;
    }

    private int cachedDate(final StockEntry stock, final Period period)
    {
        final AbstractSeries chart = stock.quote.findCache(period);
        // lastTime is masked to its low 16 bits, so a negative short becomes its unsigned date.
        return (chart != null) ? chart.lastTime & 0xffff : 0;
    }

    private int lastRowKey(final StockEntry stock, final Period period)
    {
        int rowKey = 0;
        final InterestData inData = stock.detail.getFutureInterest(period);
        if (inData.getItems().size() != 0)
        {
            rowKey = ((TradePriceInfo) inData.getItems().get(0)).getSequence();
        }
        return rowKey;
    }

    private int rowCount(final StockEntry stock, final Period period)
    {
        int Count = 0;
        final Cursor c = stock.quote.database.query(period.tableName);
        Count = c.getCount();
        c.close();
        return Count;
    }

    /**
     * Returns the first column of the first row whose value is non-zero, or 65439 when the table
     * is empty or every value is zero.
     */
    private int firstNonZeroRow(final StockEntry stock, final Period period)
    {
        int rowKey = 65439;
        final Cursor c = stock.quote.database.query(period.tableName);
        c.moveToFirst();
        while (!c.isAfterLast())
        {
            if (c.getShort(0) != 0)
            {
                rowKey = c.getShort(0);
                break;
            }
            c.moveToNext();
        }
        c.close();
        return rowKey;
    }

    /**
     * Acts only for a non-minute period on the symbol selected in PortfolioManager. With stored
     * data it calls QuoteStore.requestMinute from the first non-zero stored date; otherwise it
     * calls QuoteStore.requestDaily for barLimit bars.
     */
    private void updateFlags(final StockEntry stock, final boolean updateStore)
    {
        if (!QuoteCache.period.isMinute() && stock.getKey().equals(PortfolioManager.getSelectedSymbol()))
        {
            if (updateStore)
            {
                QuoteStore.requestMinute(stock, QuoteCache.period,
                        3,
                        0, firstNonZeroRow(stock,QuoteCache.period));
            } else
            {
                QuoteStore.requestDaily(stock, QuoteCache.period, 3, 1,QuoteCache.period.barLimit);
            }
        }
    }

    /**
     * Trend and Q98K products use the compact layout, but only for non-minute periods.
     */
    private boolean usesCompactFormat()
    {
        return (Quadetec.isTrend() || Quadetec.isQ98K())
                && !QuoteCache.period.isMinute();
    }
}
