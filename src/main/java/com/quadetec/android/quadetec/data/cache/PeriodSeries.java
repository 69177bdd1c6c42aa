/*
 * Builds weekly, monthly, 1-minute and 5-minute bar series for one stock. A full reload reads the
 * period's table and then extends it: weekly and monthly fold the trailing daily bars of the daily
 * series into one bar, while minute periods turn the day's ticks from stock.history into bars.
 * Without a reload, loadData trims bars dated after lastTime and rebuilds that tail when isDirty
 * reports a change; for minute periods that change comes from flags set in needsRefresh.
 * getPeriodBars regroups the loaded minute bars into wider buckets using the session bounds from
 * loadBounds. setStock and setPeriod must come before loadData.
 */
package com.quadetec.android.quadetec.data.cache;

import android.database.Cursor;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.stock.Market;
import com.quadetec.android.quadetec.data.stock.TimeRange;
import com.quadetec.android.quadetec.data.stock.TradingHours;
import com.quadetec.android.quadetec.data.tick.QuoteData;
import com.quadetec.android.quadetec.data.tick.TickView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;

class PeriodSeries extends AbstractSeries {
    /**
     * Null until setPeriod; loadData and the helpers switch on it.
     */
    Period period;
    /**
     * Set by needsRefresh when the history's date or minute moves, cleared by buildMinute1 and
     * buildMinute5; isDirty reports them.
     */
    private boolean dirty1;
    private boolean dirty5;
    /**
     * Date and minute of the history last seen by needsRefresh, one pair for each minute period.
     */
    private short lastDate1;
    private short lastDate5;
    private short lastTime1;
    private short lastTime5;
    /**
     * Session bounds in minutes since midnight (hour * 60 + minute), set by loadBounds; they keep
     * their old values when the market has no time ranges.
     */
    private short minIndex;
    private short maxIndex;

    PeriodSeries() {
    }

    /**
     * Only weekly, monthly, 1-minute and 5-minute are accepted; any other period is ignored. A
     * change marks the series dirty, so the next loadData rereads the table.
     */
    void setPeriod(Period newPeriod) {
        switch (newPeriod) {
            case WEEKLY:
            case MONTHLY:
            case MINUTE_1:
            case MINUTE_5:
                if (this.period != newPeriod) {
                    this.period = newPeriod;
                    this.dirty = true;
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    void loadData(StockEntry newStock) {
        if (this.dirty) {
            this.dirty = false;
            // History is merged only for weekly and monthly tables, and only outside the free
            // edition.
            if (!this.period.isMinute() && !Quadetec.isFreeEdition()) {
                QuoteCache.mergeHistory(newStock, this.period.tableName, this.stock.quote.database);
            }
            Cursor c = this.stock.quote.database.query(this.period.tableName);
            // The extra slot fits the single bar that weekly and monthly aggregation adds.
            this.entries = new ArrayList(c.getCount() + 1);
            switch (this.period) {
                case WEEKLY:
                case MONTHLY:
                    c.moveToFirst();
                    while (!c.isAfterLast()) {
                        this.entries.add(new PriceBar(c));
                        c.moveToNext();
                    }
                    break;
                case MINUTE_1:
                    c.moveToFirst();
                    while (!c.isAfterLast()) {
                        this.entries.add(new OneMinuteBar(c));
                        c.moveToNext();
                    }
                    break;
                case MINUTE_5:
                    c.moveToFirst();
                    while (!c.isAfterLast()) {
                        this.entries.add(new FiveMinuteBar(c));
                        c.moveToNext();
                    }
                    break;
            }
            c.close();
            // lastTime marks the newest stored bar before aggregation adds any, so later trims
            // remove only bars built in memory.
            this.lastTime = this.entries.isEmpty() ? (short) 0 : ((BarData) this.entries.get(this.entries.size() - 1)).getDate();
            aggregatePeriod();
        } else if (isDirty()) {
            this.entries = new ArrayList(this.entries);
            trimForPeriod(this.period);
            aggregatePeriod();
        }
    }

    // Dates are packed as (year - 1960) << 9 | month << 5 | day.
    private static int weekStartOf(int dateVal) {
        // DAY_OF_WEEK counts from Sunday = 1, so subtracting (day - 1) days steps back to the
        // Sunday on or before the date.
        Calendar cal = new GregorianCalendar((dateVal >> 9) + 1960, (dateVal >> 5 & 0xf) - 1, dateVal & 0x1f);
        int daysToSubtract = -(cal.get(Calendar.DAY_OF_WEEK) - 1);
        cal.add(Calendar.DAY_OF_MONTH, daysToSubtract);
        // MONTH is zero-based, so one is added back; Calendar.add has already moved into the
        // previous month or year where needed, and the result uses the same packing.
        return (cal.get(Calendar.YEAR) - 1960 << 9) | (cal.get(Calendar.MONTH) + 1 << 5) | cal.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Clears the five day bits and sets day 1, keeping year and month: low bits 01111 (day 15)
     * become 00001.
     */
    private static int monthStartOf(int dateVal) {
        return 0xffe0 & dateVal | 1;
    }

    private void aggregatePeriod() {
        switch (this.period) {
            case WEEKLY:
                aggregateDaily(true);
                return;
            case MONTHLY:
                aggregateDaily(false);
                return;
            case MINUTE_1:
                buildMinute1();
                return;
            case MINUTE_5:
                buildMinute5();
                return;
            default:
                return;
        }
    }

    /**
     * Folds the newest daily bars of the current week or month into one bar. It starts from the
     * last daily bar, keeping its close, then walks backward, taking each earlier bar's open,
     * summing volume and widening high and low. Example: daily bars for Monday to Wednesday after
     * a stored Friday give the open from Monday, the volume of all three days and the close from
     * Wednesday.
     */
    private void aggregateDaily(boolean isWeekly) {
        List dailyBars = this.stock.quote.getBars(Period.DAILY);
        if (!dailyBars.isEmpty()) {
            int len = dailyBars.size();
            BarData lastDaily = (BarData) dailyBars.get(len - 1);
            short lastDate = lastDaily.getDate();
            // Nothing is added when the stored series already reaches the last daily date.
            if (!(lastDate <= this.lastTime)) {
                int iPeriodStart;
                PriceBar agg = new PriceBar(lastDaily);
                if (isWeekly) {
                    // The mask reads the packed short as unsigned.
                    iPeriodStart = weekStartOf(lastDate & 0xFFFF);
                } else {
                    iPeriodStart = monthStartOf(lastDate);
                }
                // On the US market, a stored bar already inside the current period is removed and
                // lastTime is moved back, so the whole period is rebuilt from daily bars instead
                // of appearing twice.
                if (Quadetec.isUsMarket() && (this.lastTime & 0xFFFF) >= iPeriodStart) {
                    this.entries.remove(this.entries.size() - 1);
                    this.lastTime = this.entries.isEmpty() ? (short) 0 : ((BarData) this.entries.get(this.entries.size() - 1)).getDate();
                }
                for (int i = len - 2; i >= 0; i--) {
                    BarData bar = (BarData) dailyBars.get(i);
                    short date = bar.getDate();
                    // Stops at the first bar before the period start or already covered by stored
                    // bars.
                    if ((date & 0xFFFF) < iPeriodStart || (date & 0xFFFF) <= (this.lastTime & 0xFFFF)) {
                        break;
                    }
                    // On the US market the bar ends up dated by its earliest day; elsewhere it
                    // keeps the last daily date.
                    if (Quadetec.isUsMarket() && (date & 0xFFFF) >= iPeriodStart) {
                        agg.date = date;
                    }
                    agg.open = bar.getOpen();
                    agg.volume += bar.getVolume();
                    if (agg.high < bar.getHigh()) {
                        agg.high = bar.getHigh();
                    }
                    if (agg.low > bar.getLow()) {
                        agg.low = bar.getLow();
                    }
                }
                this.entries.add(agg);
            }
        }
    }

    /**
     * Turns today's ticks into 5-minute bars appended after the stored ones. Each tick's getVolume
     * value is the minute index, getOpen is the price and getOpenInterest is the amount added to
     * volume.
     */
    private void buildMinute5() {
        this.dirty5 = false;
        QuoteData history = this.stock.history;
        int date = history.getDate();
        // Ticks are used only when the history's date is after the last stored bar, so stored days
        // are not rebuilt.
        if (date > (this.lastTime & 0xFFFF)) {
            loadBounds();
            int pendingMinute = -5;
            FiveMinuteBar current = null;
            Iterator it = history.getTicks().iterator();
            while (it.hasNext()) {
                TickView tick = (TickView) it.next();
                // Example with minIndex 540: ticks at 540 to 544 form the bar at 545, and a tick
                // at 545 starts the bar at 550.
                int minute = alignIndex(tick.getVolume(), 5);
                float close = tick.getOpen();
                // The negative start value makes the first tick open a bar; after that, a new bar
                // begins each time the bucket changes.
                if (pendingMinute != minute) {
                    pendingMinute = minute;
                    // A zero price means no trade yet: the bar starts with a Float.MIN_VALUE high
                    // and a Float.MAX_VALUE low, so the first positive price replaces both.
                    if (close == 0.0f) {
                        current = new FiveMinuteBar(date, minute, close, Float.MIN_VALUE, Float.MAX_VALUE, close, tick.getOpenInterest());
                    } else {
                        current = new FiveMinuteBar(date, minute, close, close, close, close, tick.getOpenInterest());
                    }
                    this.entries.add(current);
                } else {
                    current.volume += (float) tick.getOpenInterest();
                    if (close != 0.0f) {
                        current.close = close;
                    }
                    // An open still at zero takes the current tick's price.
                    if (current.getOpen() == 0.0f) {
                        current.open = close;
                    }
                    if (current.high < close && close != 0.0f) {
                        current.high = close;
                    }
                    if (current.low > close && close != 0.0f) {
                        current.low = close;
                    }
                }
            }
        }
    }

    /**
     * Works like buildMinute5, but minutes are clamped to the session bounds instead of bucketed,
     * so ticks outside the session join the first or last bar.
     */
    private void buildMinute1() {
        this.dirty1 = false;
        QuoteData history = this.stock.history;
        int date = history.getDate();
        if (date > (this.lastTime & 0xFFFF)) {
            loadBounds();
            int pendingMinute = -1;
            OneMinuteBar current = null;
            Iterator it = history.getTicks().iterator();
            while (it.hasNext()) {
                TickView tick = (TickView) it.next();
                int minute = tick.getVolume();
                if (minute < this.minIndex) {
                    minute = this.minIndex;
                }
                if (minute > this.maxIndex) {
                    minute = this.maxIndex;
                }
                float close = tick.getOpen();
                if (pendingMinute != minute) {
                    pendingMinute = minute;
                    if (close == 0.0f) {
                        current = new OneMinuteBar(date, minute, close, Float.MIN_VALUE, Float.MAX_VALUE, close, tick.getOpenInterest());
                    } else {
                        current = new OneMinuteBar(date, minute, close, close, close, close, tick.getOpenInterest());
                    }
                    this.entries.add(current);
                } else {
                    current.volume += (float) tick.getOpenInterest();
                    if (close != 0.0f) {
                        current.close = close;
                    }
                    if (current.getOpen() == 0.0f) {
                        current.open = close;
                    }
                    if (current.high < close && close != 0.0f) {
                        current.high = close;
                    }
                    if (current.low > close && close != 0.0f) {
                        current.low = close;
                    }
                }
            }
        }
    }

    /**
     * Regroups the loaded minute bars into a new list of 1, 5, 15, 30 or 60-minute bars; any other
     * period returns null. A bar whose minute matches the previous group is merged into it, giving
     * its close, adding its volume and widening high and low.
     */
    List getPeriodBars(Period targetPeriod) {
        int roundedMinute;
        FiveMinuteBar barCount = null;
        switch (targetPeriod) {
            case MINUTE_1:
                roundedMinute = 1;
                break;
            case MINUTE_5:
                roundedMinute = 5;
                break;
            case MINUTE_15:
                roundedMinute = 15;
                break;
            case MINUTE_30:
                roundedMinute = 30;
                break;
            case MINUTE_60:
                roundedMinute = 60;
                break;
            default:
                return null;
        }
        loadBounds();
        ArrayList barCount2 = new ArrayList();
        int pendingMinute = -roundedMinute;
        OneMinuteBar minute1 = null;
        // One-minute grouping only clamps times to the session, merging bars outside it into the
        // first or last group.
        if (roundedMinute == 1) {
            for (BarData bar : (List<BarData>) this.entries) {
                short time = bar.getTime();
                if (time < this.minIndex) {
                    time = this.minIndex;
                }
                if (time > this.maxIndex) {
                    time = this.maxIndex;
                }
                if (pendingMinute != time) {
                    pendingMinute = time;
                    minute1 = new OneMinuteBar(bar, time);
                    barCount2.add(minute1);
                } else {
                    minute1.close = bar.getClose();
                    minute1.volume += bar.getVolume();
                    if (minute1.high < bar.getHigh()) {
                        minute1.high = bar.getHigh();
                    }
                    if (minute1.low > bar.getLow()) {
                        minute1.low = bar.getLow();
                    }
                }
            }
            return barCount2;
        }
        for (BarData bar2 : (List<BarData>) this.entries) {
            // Subtracting one keeps a bar labelled by its end minute in its own bucket: with
            // minIndex 540 and 15 minutes, times 541 to 555 map to 555, and 556 maps to 570.
            int minute = alignIndex(bar2.getTime() - 1, roundedMinute);
            if (pendingMinute != minute) {
                pendingMinute = minute;
                barCount = new FiveMinuteBar(bar2, minute);
                barCount2.add(barCount);
            } else {
                barCount.close = bar2.getClose();
                barCount.volume += bar2.getVolume();
                if (barCount.high < bar2.getHigh()) {
                    barCount.high = bar2.getHigh();
                }
                if (barCount.low > bar2.getLow()) {
                    barCount.low = bar2.getLow();
                }
            }
        }
        return barCount2;
    }

    /**
     * A symbol matched by TradingHours uses those custom hours; otherwise the bounds run from the
     * first time range's start to the last one's end.
     */
    private void loadBounds() {
        List timeRanges = Market.findById(this.stock.getLastVolume()).getTimeRanges();
        if (timeRanges != null) {
            if (TradingHours.matchSymbol(this.stock.getExchange() + this.stock.getCode(), this.stock.getLastVolume())) {
                this.minIndex = (short) (TradingHours.getStartHour() * 60 + TradingHours.getStartMinute());
                this.maxIndex = (short) (TradingHours.getEndHour() * 60 + TradingHours.getEndMinute());
            } else {
                this.minIndex = (short) ((TimeRange) timeRanges.get(0)).getStartMinute();
                this.maxIndex = (short) ((TimeRange) timeRanges.get(timeRanges.size() - 1)).getEndMinute();
            }
        }
    }

    // Rounds a minute index up to the end of its bucket, clamped to the trading hours.
    private int alignIndex(int index, int period) {
        if (index < this.minIndex) {
            index = this.minIndex;
        }
        // Example with minIndex 540 and period 5: index 543 gives bucket 0, start 540 and result
        // 545, while index 545 gives 550.
        int index2 = (index - this.minIndex) / period;
        int index3 = (index2 * period) + this.minIndex;
        index2 = index3 + period;
        if (index2 > this.maxIndex) {
            index2 = this.maxIndex;
        }
        return index2;
    }

    /**
     * Weekly and monthly hold at most one aggregated bar after lastTime, so one removal is enough;
     * minute series may have appended many bars, all dated after lastTime.
     */
    private void trimForPeriod(Period newPeriod) {
        switch (newPeriod) {
            case WEEKLY:
            case MONTHLY:
                dropLastIfStale();
                return;
            case MINUTE_1:
            case MINUTE_5:
                dropStaleEntries();
                return;
            default:
                return;
        }
    }

    /**
     * Removes bars from the end while they are newer than lastTime, and stops at the first stored
     * bar. Packed dates from 2024 on are negative as shorts, so dates compare unsigned.
     */
    private void dropStaleEntries() {
        for (int i = this.entries.size() - 1; i >= 0; i--) {
            BarData bar = (BarData) this.entries.get(i);
            if ((bar.getDate() & 0xFFFF) > (this.lastTime & 0xFFFF)) {
                this.entries.remove(bar);
            } else {
                return;
            }
        }
    }

    /**
     * Weekly and monthly need rebuilding while the daily series has a pending live bar; minute
     * series report their own flag.
     */
    private boolean isDirty() {
        boolean dirty = false;
        AbstractSeries daily;
        switch (this.period) {
            case WEEKLY:
            case MONTHLY:
                daily = this.stock.quote.findCache(Period.DAILY);
                if (!(daily == null || !((DailySeries) daily).pending || daily == null)) {
                    dirty = true;
                }
                return dirty;
            case MINUTE_1:
                return this.dirty1;
            case MINUTE_5:
                return this.dirty5;
            default:
                return false;
        }
    }

    /**
     * Weekly and monthly report true whenever daily data exists. Minute series compare the
     * history's date and minute with the last values seen: a change records them and sets the
     * flag, otherwise the flag is returned as is, staying true until the matching build clears it.
     */
    @Override
    boolean needsRefresh() {
        boolean hasDaily = true;
        boolean needsLoad;
        QuoteData quoteData;
        int dateTime;
        int dateTime2;
        switch (this.period) {
            case WEEKLY:
            case MONTHLY:
                if (!this.stock.quote.hasData(Period.DAILY)) {
                    hasDaily = false;
                }
                needsLoad = hasDaily;
                return needsLoad;
            case MINUTE_1:
                quoteData = this.stock.history;
                dateTime = quoteData.getDate();
                dateTime2 = quoteData.getMinute();
                if (this.lastDate1 == dateTime && this.lastTime1 == dateTime2) {
                    needsLoad = this.dirty1;
                    return needsLoad;
                }
                this.lastDate1 = (short) dateTime;
                this.lastTime1 = (short) dateTime2;
                this.dirty1 = true;
                needsLoad = this.dirty1;
                return needsLoad;
            case MINUTE_5:
                quoteData = this.stock.history;
                dateTime = quoteData.getDate();
                dateTime2 = quoteData.getMinute();
                if (this.lastDate5 == dateTime && this.lastTime5 == dateTime2) {
                    needsLoad = this.dirty5;
                    return needsLoad;
                }
                this.lastDate5 = (short) dateTime;
                this.lastTime5 = (short) dateTime2;
                this.dirty5 = true;
                needsLoad = this.dirty5;
                return needsLoad;
            default:
                return false;
        }
    }
}
