package com.quadetec.android.q98.ui.register;

import com.quadetec.android.quadetec.Refreshable;
import com.quadetec.android.quadetec.data.format.PreferenceStore;
import com.quadetec.android.quadetec.data.format.SessionNavigator;

/**
 * Installed as Quadetec's first callback by startLogin. It closes the spinner, marks login as not
 * required, and hands over to SessionNavigator.
 */
class LoginSuccessHandler implements Refreshable {
    final ActivityLogin login;

    LoginSuccessHandler(ActivityLogin loginActivity) {
        this.login = loginActivity;
    }

    @Override
    public void refresh() {
        this.login.dismissLoading();
        (PreferenceStore.getInstance(this.login)).setLoginRequired(false);
        new SessionNavigator().attachActivityAndLogout(this.login, true);
        // A screen opened from a link closes itself after success.
        if (this.login.launchedFromLink) {
            this.login.activity.finish();
        }
    }
}
