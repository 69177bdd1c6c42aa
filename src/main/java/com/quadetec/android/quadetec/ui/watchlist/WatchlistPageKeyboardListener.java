/*
 * Holds a page and an index into its editFields. When the dialog shows, it asks the input method
 * service of page.activity to show the keyboard for that field.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Once the dialog is showing, opens the soft keyboard on the edit field at editIndex.
 */
class WatchlistPageKeyboardListener implements DialogInterface.OnShowListener {
	
	 private final int editIndex;
		final WatchlistPage activity;

	    WatchlistPageKeyboardListener(WatchlistPage page, int editIndex) {
	    	activity = page;
	        this.editIndex = editIndex;
	    }

	    /**
	     * editIndex must be a valid position in editFields when the dialog appears, or get fails.
	     */
	    @Override
	    public void onShow(DialogInterface dialog) {
	        ((InputMethodManager)activity.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput((View) activity.editFields.get(editIndex), InputMethodManager.SHOW_IMPLICIT);
	    }
}
