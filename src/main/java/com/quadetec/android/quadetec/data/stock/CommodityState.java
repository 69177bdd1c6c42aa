package com.quadetec.android.quadetec.data.stock;

/**
 * Paging state of one commodity search: the total the server reported, the count loaded so far
 * and the number of the last page requested.
 */
class CommodityState {
    private final int total;
    private int count;
    private int loadNo;

    CommodityState(int total, int count, int loadNo) {
        this.total = total;
        this.count = count;
        this.loadNo = loadNo;
    }

    int getTotal() {
        return total;
    }

    int getCount() {
        return count;
    }

    void setCount(int count) {
        this.count = count;
    }

    int getLoadNo() {
        return loadNo;
    }

    void setLoadNo(int loadNo) {
        this.loadNo = loadNo;
    }
}
