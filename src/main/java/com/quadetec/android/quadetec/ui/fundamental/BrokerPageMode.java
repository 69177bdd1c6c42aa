package com.quadetec.android.quadetec.ui.fundamental;

/**
 * One row of a China investment table (InvestmentBase): a one-bit kind, two values, a one-bit
 * flag and three more values, in the order the answer carries them.
 */
public class BrokerPageMode {
    public byte kind;
    public double first;
    public double second;
    public byte flag;
    public double third;
    public double fourth;
    public double fifth;

    public BrokerPageMode() {
    }
}
