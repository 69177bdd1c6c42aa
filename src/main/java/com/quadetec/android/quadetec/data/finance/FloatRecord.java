/*
 * Table record holding one float value, returned by getValue.
 */
package com.quadetec.android.quadetec.data.finance;

public class FloatRecord extends TableRecord
{
    float value;

    public float getValue()
    {
        return value;
    }
}
