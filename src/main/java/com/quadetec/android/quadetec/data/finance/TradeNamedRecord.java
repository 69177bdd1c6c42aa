/*
 * DoubleQuad record that also carries a name; BrokerBranchTrade creates its records as this type.
 */
package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.format.BitReader;

public class TradeNamedRecord extends DoubleQuad {
    private String name;

    public TradeNamedRecord() {
    }

    public String getName() {
        return name;
    }

    /**
     * The length-prefixed name comes first on the wire, before the fields the parent reads.
     */
    void readFields(BitReader bitReader) {
        name = bitReader.readPrefixedString();
        super.readFields(bitReader);
    }
}
