/*
 * Warrant details filled by WarrantUpdateHandler, with a one-element leg array created in the
 * constructor.
 */
package com.quadetec.android.quadetec.data.tick;

import java.util.Arrays;
import java.util.List;

public class WarrantInfo {
    float price;
    short lots;
    short multiplier;
    OptionType type;
    float strike;
    byte legCount;
    WarrantLeg[] legs = new WarrantLeg[1];

    public WarrantInfo() {
        legs[0] = new WarrantLeg();
    }

    public float getPrice() {
        return price;
    }

    public float getStrikePrice() {
        return strike;
    }
    public int getLots() {
        return lots;
    }

    /**
     * Returns the whole array when legCount matches its length, otherwise the first legCount legs;
     * legCount 0 gives an empty list.
     */
    public List getLegs() {
        return legs.length == legCount
                ? Arrays.asList(legs)
                : Arrays.asList(legs).subList(0, legCount);
    }
}
