package com.quadetec.android.quadetec.data.finance;

/**
 * One row of the branch ranking: the branch code (as BrokerBranchCache keys it) and its value
 * already formatted for display.
 */
public class BranchRecord {
    private final String name;
    private final String value;

    public BranchRecord(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
