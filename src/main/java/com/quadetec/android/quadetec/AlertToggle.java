package com.quadetec.android.quadetec;

/**
 * Two states only; order fixes ordinal values, ENABLE 0, DISABLE 1.
 */
public enum AlertToggle {
    ENABLE, DISABLE
}
