/*
 * Handles the confirmation button that is labelled with the cancel string, and does nothing.
 */
package com.quadetec.android.quadetec.ui.ta;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final DrawingOptionClickListener parent;

    CancelClickListener(DrawingOptionClickListener drawingOptionClickListener) {
        this.parent = drawingOptionClickListener;
    }

    /**
     * The dialog still closes on its own; neither the parent listener nor any chart state is
     * touched.
     */
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
