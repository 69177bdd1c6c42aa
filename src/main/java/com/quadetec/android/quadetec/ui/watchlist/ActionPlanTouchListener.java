/*
 * Stores the EditText that was last touched in the static Q98_ActionPlan.searchInput, and returns
 * false so the view still handles the touch normally.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

class ActionPlanTouchListener implements View.OnTouchListener {

	final ActionPlanHost owner;

	ActionPlanTouchListener(final ActionPlanHost host) {
		owner = host;
	}

    public boolean onTouch(View v, MotionEvent event) {

        Q98_ActionPlan.searchInput = (EditText) v;
        return false;
    }
}
