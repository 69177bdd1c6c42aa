package com.quadetec.android.quadetec.data.finance;

/**
 * One key ratio period: 31 ratios in wire order.
 */
public class BrokerContentAdapter extends TableRecord {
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
    float value17;
    float value18;
    float value19;
    float value20;
    float value21;
    float value22;
    float value23;
    float value24;
    float value25;
    float value26;
    float value27;
    float value28;
    float value29;
    float value30;
    float value31;
}
