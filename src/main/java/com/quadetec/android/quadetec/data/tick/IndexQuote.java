package com.quadetec.android.quadetec.data.tick;

/**
 * Payload of a market index: order and deal counts, the rising, falling and flat stocks, and the
 * index's own open, high, low, close and volume.
 */
public class IndexQuote {
    long tradeCount;
    float sellOrderCount;
    float buyOrderCount;
    float buyVolume;
    float sellVolume;
    float dealVolume;
    float dealCount;
    double buyAmount;
    double sellAmount;
    float riseValue;
    float fallValue;
    float flatValue;
    long riseVolume;
    long fallVolume;
    long flatVolume;
    short riseCount;
    short fallCount;
    short flatCount;
    short upLimitCount;
    short downLimitCount;
    float openValue;
    float highValue;
    float lowValue;
    float closeValue;
    long volumeValue;
    long turnover;
    long amount;

    public float getRiseAmount() {
        return riseValue;
    }

    public int getRiseCount() {
        return riseCount;
    }

    public long getRiseVolume() {
        return riseVolume;
    }

    public float getFallAmount() {
        return fallValue;
    }

    public int getFallCount() {
        return fallCount;
    }

    public long getFallVolume() {
        return fallVolume;
    }

    public float getFlatAmount() {
        return flatValue;
    }

    public int getFlatCount() {
        return flatCount;
    }

    public long getFlatVolume() {
        return flatVolume;
    }
}
