/*
 * Read-only accessors for one tick's values, implemented by TickSnapshot.
 */
package com.quadetec.android.quadetec.data.tick;

public interface TickView {
    int getVolume();

    int getTrades();

    float getOpen();

    float getHigh();

    float getLow();

    long getTime();

    long getOpenInterest();
}
