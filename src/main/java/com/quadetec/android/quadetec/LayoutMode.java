package com.quadetec.android.quadetec;

/**
 * DEFAULT is ordinal 0 and LPCB ordinal 1; order matters for ordinal().
 */
public enum LayoutMode {
    DEFAULT, LPCB
}
