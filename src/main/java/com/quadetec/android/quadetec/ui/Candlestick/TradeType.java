/*
 * Defines the two trade directions; FilterListRunnable matches entry types against their ordinals.
 */
package com.quadetec.android.quadetec.ui.Candlestick;

enum TradeType {
    Long,
    Short
}
