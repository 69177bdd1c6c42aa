/*
 * A table row holding two floats, set by package code and read through getters.
 */
package com.quadetec.android.quadetec.data.finance;

public class FloatPairRecord extends TableRecord
{
    float value1;
    float value2;

    public float getValue1()
    {
        return value1;
    }

    public float getValue2()
    {
        return value2;
    }
}
