package com.quadetec.android.quadetec.data.finance;

/**
 * One board holding row of the CN table: six values.
 */
public class BoardHoldingEntry extends TableRecord {
    double value1;
    double value2;
    double value3;
    double value4;
    double value5;
    double value6;
}
