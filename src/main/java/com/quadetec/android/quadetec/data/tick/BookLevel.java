package com.quadetec.android.quadetec.data.tick;

/**
 * One level of an order book: the bid and the ask price with their volumes.
 */
public class BookLevel {
    float bidPrice;
    float bidVolume;
    float askPrice;
    float askVolume;

    public float getBidPrice() {
        return bidPrice;
    }

    public float getBidVolume() {
        return bidVolume;
    }

    public float getAskPrice() {
        return askPrice;
    }

    public float getAskVolume() {
        return askVolume;
    }
}
