/*
 * The four display modes of the watchlist screen, switched by the click listeners.
 */
package com.quadetec.android.quadetec.ui.watchlist;

public enum ViewMode {
	Quote, Alert, Edit, Setting
}
