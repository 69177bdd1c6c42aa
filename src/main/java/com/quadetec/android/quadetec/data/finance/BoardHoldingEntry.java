package com.quadetec.android.quadetec.data.finance;

/**
 * One board holding row of the CN table: the holder, the relation, the shares held and their
 * ratio, the shares pledged and their ratio.
 */
public class BoardHoldingEntry extends TableRecord {
    String holder;
    String relation;
    double value3;
    double value4;
    double value5;
    double value6;

    public String getHolder() {
        return holder;
    }

    public String getRelation() {
        return relation;
    }

    public double getHeldShares() {
        return value3;
    }

    public double getHeldRatio() {
        return value4;
    }

    public double getPledgedShares() {
        return value5;
    }

    public double getPledgedRatio() {
        return value6;
    }
}
