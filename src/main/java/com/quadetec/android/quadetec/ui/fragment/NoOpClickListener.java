/*
 * A click listener that keeps a reference to its owning TabFragment but does nothing when clicked.
 */
package com.quadetec.android.quadetec.ui.fragment;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
    final TabFragment owner;

    NoOpClickListener(TabFragment tabfragment) {
        super();
        owner = tabfragment;
        
    }

    public void onClick(View view) {

    }
}
