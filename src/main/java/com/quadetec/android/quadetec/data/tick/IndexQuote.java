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

    // The Taiwan index page of InfoMsg (layout_info_bsd_index) shows by its labels the buy, sell
    // and deal quantities, each a quantity over its order or deal count, and the rising, falling
    // and flat stocks: the fields that the quote's index section (QuotePacketHandler) sets.
    public float getRiseAmount() {
        return buyVolume;
    }

    public float getRiseCount() {
        return buyOrderCount;
    }

    public long getRiseVolume() {
        return riseCount;
    }

    public float getFallAmount() {
        return sellVolume;
    }

    public float getFallCount() {
        return sellOrderCount;
    }

    public long getFallVolume() {
        return fallCount;
    }

    public float getFlatAmount() {
        return dealVolume;
    }

    public float getFlatCount() {
        return dealCount;
    }

    public long getFlatVolume() {
        return flatCount;
    }
}
