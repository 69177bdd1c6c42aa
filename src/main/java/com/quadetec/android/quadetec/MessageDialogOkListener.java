package com.quadetec.android.quadetec;

import android.content.DialogInterface;

import com.quadetec.android.quadetec.data.format.PreferenceStore;

class MessageDialogOkListener implements DialogInterface.OnClickListener {

    final MessageDialog owner;

    MessageDialogOkListener(MessageDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The preference flag is set only when the user presses OK on the message dialog.
        PreferenceStore
                .getInstance(Quadetec.getAppContext())
                .setFlag(true);
    }
}
