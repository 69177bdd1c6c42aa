/*
 * Singleton that keeps the current id filter and a static data source. When the class loads it
 * registers two reply parsers under code 21: DataPushParser for real-time packets and DataParser
 * for securities packets. query stores a filter and sends a QuerierWriter request built from it,
 * and resubscribe repeats that request when a filter is set.
 */
package com.quadetec.android.quadetec.data.feed;

import com.quadetec.android.quadetec.data.client.CallbackRegistry;
import com.quadetec.android.quadetec.data.client.RequestSender;
import com.quadetec.android.quadetec.data.format.AppUtil;
import com.quadetec.android.quadetec.data.format.PacketType;

public class PortfolioCache {

    /**
     * Static, so setDataSource on the instance replaces the target for both parsers.
     */
    static DataSource dataSource;
    static final PortfolioCache instance = new PortfolioCache();
    private final DataParser parser = new DataParser(this);
    private final DataPushParser pushParser = new DataPushParser(this);
    /**
     * Null until query sets it; while it is null, DataPushParser keeps nothing.
     */
    IdList filter = null;

    static {
        CallbackRegistry.register(PacketType.RT, 21, instance.pushParser);
        CallbackRegistry.register(PacketType.Securities, 21, instance.parser);
    }

    public void setDataSource(DataSource dataSource) {
        PortfolioCache.dataSource = dataSource;
    }

    public static PortfolioCache getInstance() {
        return instance;
    }

    private PortfolioCache() {
    }

    public void query(IdList filter) {
        // An equal filter leaves the existing object in place.
        if (!AppUtil.equalsNullSafe(this.filter, filter)) {
            this.filter = filter;
        }
        // The request is sent on every call, even when the filter is unchanged.
        RequestSender.sendRequestDefault(new QuerierWriter(this), null);
    }

    /** Sends the alert query again for the current filter (after the market list is refreshed). */
    public void resubscribe() {
        if (this.filter != null) {
            RequestSender.sendRequestDefault(new QuerierWriter(this), null);
        }
    }

    // Returns the 1-based positions of all entries that are set to 1.
    int[] selectedIndices(int[] columns) {
        // Two passes: the first counts set entries to size the result exactly, the second fills
        // it; [1,0,1] gives [1,3].
        int count = 0;
        for (int i = 0; i < columns.length; i++) {
            if (columns[i] == 1) {
                count++;
            }
        }
        int[] selected = new int[count];
        int index = 0;
        for (int i2 = 0; i2 < columns.length; i2++) {
            if (columns[i2] == 1) {
                selected[index] = i2 + 1;
                index++;
            }
        }
        return selected;
    }

}
