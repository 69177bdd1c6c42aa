/*
 * Runnable built with an ImportantMessageReceiver that it stores but never reads; running it has
 * only the static refresh effect.
 */
package com.quadetec.android.quadetec.ui.util;

import com.quadetec.android.quadetec.Quadetec;

/**
 * Runnable that calls Quadetec.refreshAfterLogin when it runs.
 */
class ImportantMessageTask implements Runnable {
    final ImportantMessageReceiver receiver;

    ImportantMessageTask(ImportantMessageReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void run() {
        Quadetec.refreshAfterLogin();
    }
}
