package com.quadetec.android.quadetec.data.finance;

/**
 * One balance sheet period: 16 amounts in wire order.
 */
public class BalanceSheetRecord extends TableRecord {
    float value1;
    float value2;
    float value3;
    float value4;
    float value5;
    float value6;
    float value7;
    float value8;
    float value9;
    float value10;
    float value11;
    float value12;
    float value13;
    float value14;
    float value15;
    float value16;
}
