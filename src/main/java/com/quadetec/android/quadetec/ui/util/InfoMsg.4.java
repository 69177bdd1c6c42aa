package com.quadetec.android.quadetec.ui.util;

import com.quadetec.android.q98.StringResources;
import android.text.format.Time;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.stock.Market;
import com.quadetec.android.quadetec.data.stock.TimeRange;
import com.quadetec.android.quadetec.data.stock.TradingHours;
import com.quadetec.android.quadetec.data.tick.QuoteData;
import java.util.Calendar;
import java.util.List;

public class InfoMsg extends LinearLayout {

    QuoteData quoteData;

    String[] labels = {labelA, labelB, labelC, labelD};

    /**
     * Sets textView to the deal or close label by comparing the current market-time minute with
     * the selected stock's sessions. When the stock's last volume is 0, the text is left
     * unchanged.
     */
    public void setDealOrCloseTextView(TextView textView) {
        Calendar gmt8 = Calendar.getInstance();

        Time t = new Time("GMT+8");
        t.setToNow();

        String symbol = PortfolioManager.getSelectedSymbol();
        StockEntry stock = (StockEntry) PortfolioManager.items.get(symbol);

        if (stock.getLastVolume() != 0) {
            quoteData = stock.history;
        } else {
            return;
        }

        int dateKey = quoteData.getDateKey();
        Market mm = (Market) Market.markets.get(stock.getLastVolume());
        List<TimeRange> tr = mm.getTimeRanges();

        int timeAM_end = 0;
        int timePM_end = 0;
        int timeAM_start = 0;

        // Symbol-specific trading hours, when matched, take precedence over the market's time
        // ranges. All bounds are minutes since midnight.
        if ((TradingHours.matchSymbol(stock.getExchange() + stock.getCode(), stock.getLastVolume()))) {
            timeAM_start = TradingHours.getFirstStartMinute();
            timeAM_end = TradingHours.getFirstEndMinute();
            TradingHours.getSecondStartMinute();
            timePM_end = TradingHours.getSecondEndMinute();
        } else {
            timeAM_start = tr.get(0).getStartMinute();
            if (tr.size() == 1) {
                timeAM_end = tr.get(0).getEndMinute();
            } else {
                timeAM_end = tr.get(0).getEndMinute();
                tr.get(1).getStartMinute();
                timePM_end = tr.get(1).getEndMinute();
            }
        }

        int gmtOffset = 0;
        if (Quadetec.isTaiwanMarket() || Quadetec.isChinaMarket()) {
            // Calendar.getInstance() uses the device zone, so this offset equals the device's own
            // and no shift happens.
            gmtOffset = gmt8.getTimeZone().getRawOffset();
        } else if (Quadetec.isUsMarket()) {
            // This is a fixed offset, so daylight saving is not applied.
            gmtOffset = -5 * 60 * 60 * 1000;
        }

        // Shift the calendar to the market's time zone
        if (gmt8.getTimeZone().getRawOffset() != gmtOffset) {
            if (gmt8.getTimeZone().getRawOffset() > gmtOffset) {
                int d = gmt8.getTimeZone().getRawOffset() - gmtOffset;
                // Example: a device at +8h and a market at -5h gives d = 13h, so the calendar
                // moves back 13 hours. Integer division drops any partial hour.
                int hours = -(d / (1000 * 60 * 60));
                gmt8.add(Calendar.HOUR_OF_DAY, hours);
                gmt8.get(Calendar.HOUR_OF_DAY);
            } else {
                int d = gmtOffset - gmt8.getTimeZone().getRawOffset();
                int hours = d / (1000 * 60 * 60);
                gmt8.add(Calendar.HOUR_OF_DAY, hours);
                gmt8.get(Calendar.HOUR_OF_DAY);
            }
        }

        int hr = gmt8.get(Calendar.HOUR_OF_DAY);
        int mn = gmt8.get(Calendar.MINUTE);
        int mo = gmt8.get(Calendar.MONTH) + 1;
        int dy = gmt8.get(Calendar.DAY_OF_MONTH);
        int yr = gmt8.get(Calendar.YEAR) - 1960;

        // Packed date: years since 1960 in the high bits, then month and day
        int today = (yr << 9) + (mo << 5) + dy;
        // Example: 13:30 gives 810, the same units as the session bounds.
        int now = hr * 60 + mn;

        if ((now < timeAM_start) && (dateKey == today)) { //today time < first time range
            textView.setText(StringResources.InfoMsg_deal);
            Log.i("time", "第一區間\t成交");
        } else if ((now >= timeAM_start) && (now < timeAM_end)) { //today time > first time range start
            textView.setText(StringResources.InfoMsg_deal);
            Log.i("time", "第二區間\t成交");
        } else if ((now >= timeAM_end) && (now < timePM_end)) { //today time > first time range end
            textView.setText(StringResources.InfoMsg_deal);
            Log.i("time", "第三區間\t成交");
        } else if ((now >= timePM_end) || (now >= timeAM_end)) { //today time > stock time range
            textView.setText(StringResources.InfoMsg_end);
            Log.i("time", "收盤");
        }
    }

}
