package com.quadetec.android.quadetec.data.stock;

import java.util.List;

/**
 * Receives the list of commodity keys of a sector once it has been loaded.
 */
public interface Dispatcher {
    void dispatch(List list);
}
