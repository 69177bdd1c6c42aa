package com.quadetec.android.quadetec;

/**
 * Single no-argument, no-result refresh() callback; implementers decide what refreshes.
 */
public abstract interface Refreshable {
    public abstract void refresh();
}
