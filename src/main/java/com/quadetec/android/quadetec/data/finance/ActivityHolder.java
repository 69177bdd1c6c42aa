package com.quadetec.android.quadetec.data.finance;

/**
 * One board pledge row: the low and the high ratio.
 */
public class ActivityHolder extends TableRecord {
    float low;
    float high;
}
