/*
 * Callback with no arguments that EmergingHandler fires after the emerging list changes.
 */
package com.quadetec.android.quadetec.data.tick;

public interface DataReadyListener {
    void onDataReady();
}
