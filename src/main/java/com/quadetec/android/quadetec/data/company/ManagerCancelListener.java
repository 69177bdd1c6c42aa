/*
 * Dialog click listener that keeps a reference to a PortfolioManager but does nothing when a
 * button is clicked.
 */
package com.quadetec.android.quadetec.data.company;

import android.content.DialogInterface;

class ManagerCancelListener implements android.content.DialogInterface.OnClickListener
{

    final PortfolioManager manager;

    ManagerCancelListener(PortfolioManager portfoliomanager)
    {
        manager = portfoliomanager;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
    }
}
