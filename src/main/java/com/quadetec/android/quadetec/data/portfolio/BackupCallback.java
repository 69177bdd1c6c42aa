/*
 * Listener that PortfolioBackupTask.notifyCallback invokes after a backup is reported successful.
 */
package com.quadetec.android.quadetec.data.portfolio;

public interface BackupCallback {
    void onComplete();
}
