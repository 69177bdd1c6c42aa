/*
 * One holder's name and float value, overwritten in place by ShareHoldersBase.readFields.
 */
package com.quadetec.android.quadetec.data.finance;

public class HolderEntry
{
    String name;
    float value;

    public String getName()
    {
        return name;
    }

    public float getValue()
    {
        return value;
    }
}
