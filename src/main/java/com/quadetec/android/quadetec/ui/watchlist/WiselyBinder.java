/*
 * Binder subclass that keeps a reference to its WiselyNotifyService; onTransact adds nothing and
 * returns Binder's default handling for every transaction code.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

class WiselyBinder extends Binder {
    final WiselyNotifyService service;

    WiselyBinder(WiselyNotifyService service) {
        this.service = service;
    }

    protected boolean onTransact(int transactionId, Parcel data, Parcel reply,
                                 int flags) throws RemoteException {
        return super.onTransact(transactionId, data, reply, flags);
    }
}
