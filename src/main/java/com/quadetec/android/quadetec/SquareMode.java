/*
 * Two modes, NONE and SQURE, and no other value.
 */
package com.quadetec.android.quadetec;

public enum SquareMode {
    NONE,SQURE;
}
