package com.quadetec.android.quadetec.ui.Candlestick;

/**
 * The rise-or-fall rates (day, week, month, in %) of one user strategy, shown on a setting row.
 */
class RangeData {
    final int id;
    final String name;
    float[] range;

    RangeData(int id, String name, float[] range) {
        this.id = id;
        this.name = name;
        this.range = range;
    }

    String getText() {
        return name + "  " + range[0] + "% / " + range[1] + "% / " + range[2] + "%";
    }
}
