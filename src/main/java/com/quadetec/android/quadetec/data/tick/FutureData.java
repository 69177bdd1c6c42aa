package com.quadetec.android.quadetec.data.tick;

/**
 * Payload of a future: settlement, limits and open interest, written by the quote, future and
 * correction parsers.
 */
public class FutureData {
    float valueA;
    float valueB;
    float valueC;
    float valueD;
    float settlementPrice;
    float estimatedSettlePrice;
    float closeReference;
    float settleDate;
    float previousSettlement;
    float upperLimit;
    float lowerLimit;
    float openInterest;

    public float getSettlementPrice() {
        return settlementPrice;
    }

    public float getLimitUp() {
        return upperLimit;
    }

    public float getLimitDown() {
        return lowerLimit;
    }

    public float getOpenInterest() {
        return openInterest;
    }
}
