/*
 * Click handler for the add-to-portfolio button that toggles its role. If the selected symbol is
 * in no portfolio, it lists every portfolio name in a single-choice dialog whose picks go to
 * portfolioSelectListener. Otherwise it asks the fragment to confirm removing the symbol.
 */
package com.quadetec.android.quadetec.ui.fragment;

import android.util.Log;
import android.view.View;

import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.ui.util.ListDialogBuilder;
import com.quadetec.android.resources.StringIds;

class PortfolioAddClickListener implements View.OnClickListener {
    final TabFragment owner;

    PortfolioAddClickListener(TabFragment fragment) {
        this.owner = fragment;
    }

    public void onClick(View view) {
        if (!PortfolioManager.containsInAnyPortfolio(PortfolioManager.getSelectedSymbol())) {
            // choiceItems is rebuilt on each click, one entry per portfolio in list order, so
            // dialog index i matches PortfolioManager.portfolios index i in the select listener.
            // An empty portfolio list gives an empty dialog.
            this.owner.choiceItems = new String[PortfolioManager.portfolios.size()];

            for(int index = 0; index < PortfolioManager.portfolios.size(); ++index) {
                Log.d("test", "port" + ((PortfolioManager)PortfolioManager.portfolios.get(index)).getPortfolioName());
                this.owner.choiceItems[index] = ((PortfolioManager)PortfolioManager.portfolios.get(index)).getPortfolioName();
            }

            // The activity is stored in a static field before the dialog is built from it. The
            // dialog opens with item 0 preselected.
            TabFragment.parentActivity = this.owner.getActivity();
            (new ListDialogBuilder(TabFragment.parentActivity)).showSingleChoice(this.owner.choiceItems, 0, TabFragment.parentActivity.getString(StringIds.btn_add_portfolio), this.owner.portfolioSelectListener);
        } else {
            // A symbol already held in any portfolio is routed to removal instead.
            this.owner.confirmRemove(PortfolioManager.getSelectedSymbol());
        }

    }
}
