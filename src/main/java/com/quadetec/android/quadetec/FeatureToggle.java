package com.quadetec.android.quadetec;

/**
 * ENABLE and DISABLE only; ENABLE has ordinal 0, DISABLE 1.
 */
public enum FeatureToggle {
    ENABLE, DISABLE
}
