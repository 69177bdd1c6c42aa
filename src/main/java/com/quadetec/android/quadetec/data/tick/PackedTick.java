/*
 * Holds one tick's packed bits, price, time and volume, and copies them into a TickSnapshot.
 * update sets the low 12 bits and the high 4 bits of a 16-bit field separately, while updateWide
 * stores a full int plus a volume. fill derives snapshot.time and snapshot.openInterest by source.
 * With Lpcb it uses time or volume and the previous snapshot; otherwise it uses time, whose
 * meaning depends on whether the high 4 bits are zero, together with QuoteData's base index and
 * base time.
 */
package com.quadetec.android.quadetec.data.tick;

import com.quadetec.android.quadetec.Quadetec;

class PackedTick {

    private int bits;
    private float price;
    private long time;
    private long volume;

    void update(int lowBits, float price, long time, int highBits) {
        // Each setter keeps the other's part of the field, so the order of these two calls does
        // not change the result.
        setLowBits(lowBits);
        setHighBits(highBits);
        this.price = price;
        this.time = time;
    }

    void updateWide(int bits, float price, long time, long volume) {
        setBits(bits);
        this.price = price;
        this.time = time;
        this.volume = volume;
    }

    /**
     * Without Lpcb this is the low 11 bits. With Lpcb, bits is divided by 100 and then by 60 in
     * integer arithmetic; for example, 93000 gives 930 and then 15.
     */
    private int getMinute() {
        return !Quadetec.isLpcbSource() ? bits & 0x7ff :
                (int)Math.floor((getBits()/100)/60);
    }

    private void setLowBits(int lowBits) {
        // Keeps the top 4 of the 16 bits and replaces the low 12.
        bits = (short) ((bits & 0xf000) | (lowBits & 0xfff));
    }

    private void setBits(int value) {
        bits = value;
    }

    public int getBits() {
        return bits;
    }

    private int getHighBits() {
        return bits >> 12;
    }

    /**
     * Puts highBits in the top 4 of the 16 bits and keeps the low 12.
     */
    private void setHighBits(int highBits) {
        bits = (short) ((highBits << 12) | (bits & 0xfff));
    }

    public float getPrice() {
        return price;
    }

    void fill(TickSnapshot snapshot, TickSnapshot previous, int sequence, int index, QuoteData quoteData) {
        snapshot.sequence = sequence;
        // The minute goes into volume, the raw bits into trades and the price into open.
        snapshot.volume = getMinute();
        snapshot.trades = getBits();
        snapshot.open = price;

        if (Quadetec.isLpcbSource()) {
            if(!Quadetec.isUsMarket()) {
                if (quoteData.getIndexQuote() != null) {
                    // An index quote with time 0 repeats the previous time and gives a zero
                    // interval. Otherwise the interval is the difference; for example,
                    // previous.time 930 and time 945 give 15.
                    if(time == 0L) {
                        snapshot.time = (previous != null) ? previous.time : 0L;
                        snapshot.openInterest = 0L;
                    } else {
                        snapshot.time = time;
                        snapshot.openInterest = (previous != null) ? time - previous.time : time;
                    }
                } else {
                    // Without an index quote, volume is used as the time, and the interval is
                    // measured from the previous time.
                    snapshot.time = volume;
                    snapshot.openInterest = (previous != null) ? volume - previous.time : volume;
                }
            } else {
                snapshot.time = volume;
                snapshot.openInterest = (previous != null) ? volume - previous.time : volume;
            }
        } else{
            // When the high bits are zero, time is absolute. Sequence 1 uses time as its own
            // interval, sequence baseIndex+1 measures from baseTime, and any other sequence
            // measures from the previous snapshot, or gives 0 when there is none. For example,
            // baseIndex 10, baseTime 900, sequence 11 and time 905 give 5.
            if (getHighBits() == 0) {
                snapshot.time = time;
                snapshot.openInterest = (sequence == 1) ? time :
                        ((sequence == quoteData.baseIndex + 1) ? time - quoteData.baseTime :
                                ((previous != null) ? time - previous.time : 0));

            } else {
                // When the high bits are nonzero, time holds the interval. The time itself is
                // carried from the previous snapshot, or from baseTime when there is none and
                // sequence is at least baseIndex.
                snapshot.openInterest = time;
                snapshot.time = (sequence == 1) ? time :
                        ((previous != null) ? previous.time :
                                ((sequence >= quoteData.baseIndex) ? quoteData.baseTime : 0));
            }

        }

    }

    /**
     * Same as fill, but high and low are zeroed afterwards.
     */
    void fillCleared(TickSnapshot snapshot, TickSnapshot previous, int sequence, int index, QuoteData quoteData) {
        this.fill(snapshot, previous, sequence, index, quoteData);
        snapshot.high = 0;
        snapshot.low = 0;
    }
}
