/*
 * Dialog click handler that deliberately does nothing. AlertDialog still dismisses itself after a
 * button press.
 */
package com.quadetec.android.quadetec.ui.fragment;

import android.content.DialogInterface;

class EmptyDialogClickListener implements DialogInterface.OnClickListener {
    final TabFragment owner;

    EmptyDialogClickListener(TabFragment fragment) {
        this.owner = fragment;
    }

    public void onClick(DialogInterface dialog, int which) {
    }
}
