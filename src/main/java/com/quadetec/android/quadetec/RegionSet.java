package com.quadetec.android.quadetec;

/**
 * NONE comes first as ordinal 0; ASIA is ordinal 1.
 */
public enum RegionSet {
    NONE, ASIA
}
