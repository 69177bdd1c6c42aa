package com.quadetec.android.quadetec.data.client;

/**
 * Declares one no-argument callback, notifyChange, for change notifications.
 */
public interface Notifier
{
    void notifyChange();
}
