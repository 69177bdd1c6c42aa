package com.quadetec.android.quadetec;

/**
 * Single no-argument reload() callback, kept separate from Refreshable's refresh().
 */
public abstract interface Reloadable {
    public abstract void reload();
}
