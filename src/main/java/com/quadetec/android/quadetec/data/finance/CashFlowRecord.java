package com.quadetec.android.quadetec.data.finance;

/**
 * One cash flow statement period: 39 amounts in wire order.
 */
public class CashFlowRecord extends TableRecord {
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
    float amount22;
    float amount23;
    float amount24;
    float amount25;
    float amount26;
    float amount27;
    float amount28;
    float amount29;
    float amount30;
    float amount31;
    float amount32;
    float amount33;
    float amount34;
    float amount35;
    float amount36;
    float amount37;
    float amount38;
    float amount39;
}
