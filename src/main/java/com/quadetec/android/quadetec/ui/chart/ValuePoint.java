/*
 * Pairs a float value with the integer index it belongs to.
 */
package com.quadetec.android.quadetec.ui.chart;

public class ValuePoint {

    int index;
    float value;

    ValuePoint(float val, int idx) {
        value = val;
        index = idx;
    }
}
