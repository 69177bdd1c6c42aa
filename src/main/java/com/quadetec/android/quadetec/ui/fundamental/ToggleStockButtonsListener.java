/*
 * Flips TabFragment.trendCompared on each tap. Turning it on shows both stock buttons on every
 * panel and, in trend mode, selects the toggle button. Turning it off hides them, deselects the
 * toggle and shows the compare button for the US market. The new flag is saved to the
 * "tabfragment" preferences, and the statement of this listener's type is then reloaded and shown
 * again.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.view.View;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.ui.fragment.TabFragment;

class ToggleStockButtonsListener implements View.OnClickListener {
    final FinanceSection fragment;
    private final StatementType type;

    ToggleStockButtonsListener(FinanceSection section, StatementType statementType) {
        this.type = statementType;
        this.fragment = section;
    }

    @Override
    public void onClick(View view) {
        if (!TabFragment.trendCompared) {
            for (int i = 0; i < this.fragment.statementPanels.length; i++) {
                this.fragment.statementPanels[i].getButtonStock1().setVisibility(View.VISIBLE);
                this.fragment.statementPanels[i].getButtonStock2().setVisibility(View.VISIBLE);

                // This sits inside the loop but only touches the one shared toggle button, so
                // repeating it for each panel has no further effect.
                if (Quadetec.isTrend() && !this.fragment.toggleButton.isSelected()) {
                    this.fragment.toggleButton.setSelected(true);
                }
            }
            TabFragment.trendCompared = true;
            // commit() writes synchronously, and the key text must stay as it is for any reader of
            // this flag.
            this.fragment.tabPrefs = this.fragment.context.getSharedPreferences("tabfragment", 0);
            this.fragment.tabPrefs.edit().putBoolean("tred_compard_flag", TabFragment.trendCompared).commit();
        } else {
            for (int i = 0; i < this.fragment.statementPanels.length; i++) {
                this.fragment.statementPanels[i].getButtonStock1().setVisibility(View.INVISIBLE);
                this.fragment.statementPanels[i].getButtonStock2().setVisibility(View.INVISIBLE);

                if (this.fragment.toggleButton.isSelected()) {
                    this.fragment.toggleButton.setSelected(false);
                }

                // The compare button reappears only for the US market; otherwise it is left as it
                // was.
                if (Quadetec.isUsMarket()) {
                    this.fragment.statementPanels[i].getButtonCompare().setVisibility(View.VISIBLE);
                }
            }
            TabFragment.trendCompared = false;
            this.fragment.tabPrefs = this.fragment.context.getSharedPreferences("tabfragment", 0);
            this.fragment.tabPrefs.edit().putBoolean("tred_compard_flag", TabFragment.trendCompared).commit();
        }

        // Rebuild the statement for the current compare mode
        FinanceSection.loadStatement(this.fragment, this.type, FinanceSection.emptyQuery);

        // Loading always uses emptyQuery first. The statement is then shown with pendingQuery only
        // in compare mode and with emptyQuery otherwise.
        if (TabFragment.trendCompared) {
            FinanceSection.showStatement(this.fragment, this.type, this.fragment.pendingQuery);
        } else {
            FinanceSection.showStatement(this.fragment, this.type, FinanceSection.emptyQuery);
        }
        // Every panel's stock buttons are refreshed from getQButton2, then panelAdapter redraws
        // the list.
        this.fragment.updateStockButtons(this.fragment.statementPanels[0].panelView, this.fragment.getQButton2());
        this.fragment.updateStockButtons(this.fragment.statementPanels[1].panelView, this.fragment.getQButton2());
        this.fragment.updateStockButtons(this.fragment.statementPanels[2].panelView, this.fragment.getQButton2());
        this.fragment.updateStockButtons(this.fragment.statementPanels[3].panelView, this.fragment.getQButton2());
        this.fragment.panelAdapter.notifyDataSetChanged();
    }

}
