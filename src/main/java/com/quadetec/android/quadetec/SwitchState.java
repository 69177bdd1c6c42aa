package com.quadetec.android.quadetec;

/**
 * ENABLE is ordinal 0, DISABLE ordinal 1, the same layout as AlertToggle.
 */
public enum SwitchState {
    ENABLE, DISABLE
}
