/*
 * One depth level: a value plus two short codes that are resolved on demand, typeCode through
 * BrokerCache and sourceCode through EmergingStocks.
 */
package com.quadetec.android.quadetec.data.tick;

import com.quadetec.android.quadetec.data.broker.BrokerCache;
import com.quadetec.android.quadetec.data.broker.BrokerInfo;

public class DepthLevel {

    float value;
    short typeCode;
    short sourceCode;

    public float getValue() {
        return value;
    }

    public BrokerInfo getType() {
        return BrokerCache.getById(typeCode);
    }

    public SecurityRecord getSource() {
        return EmergingStocks.findByCode(sourceCode);
    }

}
