package com.quadetec.android.quadetec;

/**
 * Ordinals: NONE 0, CHT 1, FET_CHT 2; order sets ordinal().
 */
public enum PaymentProvider {
    NONE, CHT, FET_CHT
}
