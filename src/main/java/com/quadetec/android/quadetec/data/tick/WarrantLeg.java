/*
 * One warrant leg: the cached Commodity, its normalized code and the ratio read from updates.
 */
package com.quadetec.android.quadetec.data.tick;

import com.quadetec.android.quadetec.data.stock.Commodity;

public class WarrantLeg {
    Commodity underlying;
    String code;
    float ratio;

    public Commodity getUnderlying() {
        return underlying;
    }

    public float getRatio() {
        return ratio;
    }
}
