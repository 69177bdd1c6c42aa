package com.quadetec.android.quadetec.data.finance;

/**
 * One board holding row: two values.
 */
public class BoardHoldingRecord extends TableRecord {
    float value1;
    float value2;
}
