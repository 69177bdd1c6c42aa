package com.quadetec.android.quadetec.data.finance;

/**
 * One day of margin trading: seven values.
 */
public class DailyQuote extends TableRecord {
    float value1;
    float value2;
    float value3;
    float value4;
    float value5;
    float value6;
    float value7;
}
