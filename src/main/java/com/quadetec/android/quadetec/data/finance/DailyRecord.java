package com.quadetec.android.quadetec.data.finance;

/**
 * One day of an institution's trades: bought, sold and net.
 */
public class DailyRecord extends TableRecord {
    float buy;
    float sell;
    float net;
}
