/*
 * Dialog click listener with an empty body, which ignores the dialog and the clicked button index.
 */
package com.quadetec.android.quadetec.data.company;

import android.content.DialogInterface;

class EmptyClickListener implements android.content.DialogInterface.OnClickListener {

    EmptyClickListener() {
        super();
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
    }
}
