package com.quadetec.android.quadetec.ui.watchlist;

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

	    @Override
	    public void onShow(DialogInterface dialog) {
	        ((InputMethodManager)activity.activity.getSystemService("input_method")).showSoftInput((View) activity.editFields.get(editIndex), 1);
	    }
}
