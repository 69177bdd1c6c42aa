/*
 * Enum of the two screener modes, PATTERN and TREN.
 */
package com.quadetec.android.quadetec.data.equationscreener;

public enum ScreenerMode {
    PATTERN, TREN
}
