package com.quadetec.android.quadetec.data.finance;

/**
 * One consolidated income statement period: 21 amounts in wire order.
 */
public class CombineIncomeRecord extends TableRecord {
    float amount1;
    float amount2;
    float amount3;
    float amount4;
    float amount5;
    float amount6;
    float amount7;
    float amount8;
    float amount9;
    float amount10;
    float amount11;
    float amount12;
    float amount13;
    float amount14;
    float amount15;
    float amount16;
    float amount17;
    float amount18;
    float amount19;
    float amount20;
    float amount21;
}
