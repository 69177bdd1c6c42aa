/*
 * Six day offsets, TODAY to DAY_5, whose ordinal (0 to 5) serves as their code.
 */
package com.quadetec.android.quadetec.data.finance;

public enum DayOffset
{
    TODAY,
    DAY_1,
    DAY_2,
    DAY_3,
    DAY_4,
    DAY_5;

    final int index()
    {
        return ordinal();
    }
}
