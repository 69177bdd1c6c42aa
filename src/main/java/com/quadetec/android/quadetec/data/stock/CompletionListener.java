/*
 * Callback that Sector runs once a sector's symbol list is ready.
 */
package com.quadetec.android.quadetec.data.stock;

public interface CompletionListener {
    void onComplete();
}
