package com.quadetec.android.quadetec;

/**
 * IAB is ordinal 0, NONE ordinal 1; NONE is not first here.
 */
public enum AdProvider {
    IAB, NONE
}
