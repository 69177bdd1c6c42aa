package com.quadetec.android.quadetec;

/**
 * V1 is ordinal 0 and V2 ordinal 1; order sets ordinal().
 */
public enum ApiVersion {
    V1, V2
}
