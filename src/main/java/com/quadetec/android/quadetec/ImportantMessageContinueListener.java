package com.quadetec.android.quadetec;

import android.content.DialogInterface;

class ImportantMessageContinueListener implements DialogInterface.OnClickListener {

    final ImportantMessageDialog owner;

    ImportantMessageContinueListener(ImportantMessageDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Login is requested first, then the currently active activity is finished.
        Quadetec.showLoginDialogFor(false);
        Quadetec.getActiveActivity().finish();
    }
}
