/*
 * Mutable tick values behind TickView. The package-visible fields are set directly, as
 * TickValueSetter.fillCleared does. sequence, lastTime and lastSequence have no getters.
 */
package com.quadetec.android.quadetec.data.tick;

class TickSnapshot implements TickView {
    int sequence;
    int volume;
    int trades;
    float open;
    float high;
    float low;
    long time;
    long openInterest;
    long lastTime;
    long lastSequence;

    @Override
    public int getVolume() {
        return volume;
    }

    @Override
    public int getTrades() {
        return trades;
    }

    @Override
    public float getOpen() {
        return open;
    }

    @Override
    public float getHigh() {
        return high;
    }

    @Override
    public float getLow() {
        return low;
    }

    @Override
    public long getTime() {
        return time;
    }

    @Override
    public long getOpenInterest() {
        return openInterest;
    }
}
