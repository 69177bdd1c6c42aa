package com.quadetec.android.quadetec.data.cache;

/**
 * Told when the ex-rights records used to adjust prices have changed.
 */
public interface PriceSettings {
    void onSettingsChanged();
}
