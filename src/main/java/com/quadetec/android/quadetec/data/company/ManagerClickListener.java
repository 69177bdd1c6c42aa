/*
 * Holds the PortfolioManager it was created with; its click handler has an empty body and changes
 * nothing.
 */
package com.quadetec.android.quadetec.data.company;

import android.content.DialogInterface;

class ManagerClickListener implements android.content.DialogInterface.OnClickListener
{

    final PortfolioManager manager;

    ManagerClickListener(PortfolioManager portfoliomanager)
    {
        manager = portfoliomanager;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
    }
}
