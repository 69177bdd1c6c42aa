/*
 * The options menu is created only while the client is logged in, and on each prepare it is shown
 * only when LoginStore holds a non-empty account.
 */
package com.quadetec.android.q98.ui.register;

import android.view.Menu;

import com.quadetec.android.quadetec.data.client.Client;
import com.quadetec.android.quadetec.data.format.LoginStore;
import com.quadetec.android.quadetec.ui.Q98.util.ParentActivity;

public class RegisterBaseActivity extends ParentActivity {

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        if (Client.isLoggedIn())
            super.onCreateOptionsMenu (menu);
        return Client.isLoggedIn();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu)
    {
        super.onPrepareOptionsMenu(menu);
        // Returning false here keeps the menu from showing this time.
        return !LoginStore.getAccount().equals("");
    }
}
