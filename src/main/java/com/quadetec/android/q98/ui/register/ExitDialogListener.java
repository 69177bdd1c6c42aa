package com.quadetec.android.q98.ui.register;

import android.content.DialogInterface;
import android.content.Intent;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.format.PreferenceStore;

class ExitDialogListener implements DialogInterface.OnClickListener {
    final ActivityLogin login;

    ExitDialogListener(ActivityLogin loginActivity) {
        this.login = loginActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int n) {
        // Full builds return to the Quadetec activity, reusing it. Leads and login-only builds
        // mark login as required and close the login screen.
        if (!Quadetec.isLeadsEdition() && !Quadetec.isLoginOnlyEdition()) {
            Intent intent = new Intent(this.login, Quadetec.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            this.login.startActivity(intent);
        } else {
            (PreferenceStore.getInstance(this.login)).setLoginRequired(true);
            this.login.activity.finish();
        }
    }
}
