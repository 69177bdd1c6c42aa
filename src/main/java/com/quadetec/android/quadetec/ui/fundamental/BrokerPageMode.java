package com.quadetec.android.quadetec.ui.fundamental;

/**
 * One row of a China investment table (InvestmentBase): a name, two values, a description and
 * three more values, in the order the answer carries them. The investment list shows
 * them as amount, ratio, cost, book value and profit.
 */
public class BrokerPageMode {
    public String kind;
    public double first;
    public double second;
    public String flag;
    public double third;
    public double fourth;
    public double fifth;

    public BrokerPageMode() {
    }

    public String getName() {
        return kind;
    }

    public String getDescription() {
        return flag;
    }

    public double getAmount() {
        return first;
    }

    public double getRatio() {
        return second;
    }

    public double getCost() {
        return third;
    }

    public double getBookValue() {
        return fourth;
    }

    public double getProfit() {
        return fifth;
    }
}
