/*
 * An immutable pair of start and end minutes for one trading session. Both values are cast to
 * short, so they must fit in 16 bits.
 */
package com.quadetec.android.quadetec.data.stock;

public class TimeRange
{
    private final short startMinute;
    private final short endMinute;

    public TimeRange (int startMinute, int endMinute)
    {
        this.startMinute = (short) startMinute;
        this.endMinute = (short) endMinute;
    }

    public int getStartMinute ()
    {
        return startMinute;
    }

    public int getEndMinute ()
    {
        return endMinute;
    }
}
