/*
 * PackedTick that also keeps two extra prices and, when set through setExtendedValues, a start and
 * end time.
 */
package com.quadetec.android.quadetec.data.tick;

class TickValueSetter extends PackedTick {
    private float open;
    private float close;
    private long startTime;
    private long endTime;

    void setValues(int time, float price, float open, float close, long base, int delta) {
        update(time, price, base, delta);
        this.open = open;
        this.close = close;
    }

    void setExtendedValues(int time, float price, double open, double close, long base, long delta, long startTime, long endTime) {
        updateWide(time, price, base, delta);
        this.open = (float) open;
        this.close = (float) close;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    void fillCleared(TickSnapshot info, TickSnapshot prev, int sn, int dup, QuoteData rd) {
        fill(info, prev, sn, dup, rd);
        info.high = open;
        info.low = close;
        info.lastTime = startTime;
        info.lastSequence = endTime;
    }
}
