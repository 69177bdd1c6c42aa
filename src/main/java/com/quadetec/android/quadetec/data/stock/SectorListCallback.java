/*
 * Receives a fetched symbol list, installs that list object itself as Sector.currentSectorList,
 * then runs the waiting CompletionListener.
 */
package com.quadetec.android.quadetec.data.stock;

import java.util.List;

class SectorListCallback implements Dispatcher {
    private final CompletionListener listener;

    SectorListCallback(CompletionListener completionListener) {
        this.listener = completionListener;
    }

    @Override
    public void dispatch(List symbols) {
        Sector.currentSectorList = symbols;
        this.listener.onComplete();
    }
}
