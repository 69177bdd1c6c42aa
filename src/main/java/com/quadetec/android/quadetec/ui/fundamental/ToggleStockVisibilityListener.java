/*
 * Flips TabFragment.trendCompared like ToggleStockButtonsListener, with extra rules for market and
 * trend mode. Turning compare on shows both stock buttons; in trend mode it also selects the
 * toggle and hides the US compare button, and outside the US a financeType of 2 is reset to 0.
 * Turning compare off hides the stock buttons in trend mode and removes them from the layout
 * otherwise. The flag is then saved, the statement reloaded and shown, and the panels' buttons
 * refreshed.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.view.View;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.ui.fragment.TabFragment;

class ToggleStockVisibilityListener implements View.OnClickListener {
    private final StatementType type;
    final FinanceSection fragment;

    ToggleStockVisibilityListener(FinanceSection section, StatementType statementType) {
        this.type = statementType;
        this.fragment = section;
    }

    @Override
    public void onClick(View view) {
        if (!TabFragment.trendCompared) {
            for (int i = 0; i < this.fragment.statementPanels.length; i++) {
                this.fragment.statementPanels[i].getButtonStock1().setVisibility(View.VISIBLE);
                this.fragment.statementPanels[i].getButtonStock2().setVisibility(View.VISIBLE);
                // The toggle and the compare button change only in trend mode.
                if (Quadetec.isTrend()) {
                    if (!this.fragment.toggleButton.isSelected()) {
                        this.fragment.toggleButton.setSelected(true);
                    }
                    if (Quadetec.isUsMarket()) {
                        this.fragment.statementPanels[i].getButtonCompare().setVisibility(View.INVISIBLE);
                    }
                }
            }
            TabFragment.trendCompared = true;
            this.fragment.tabPrefs = this.fragment.context.getSharedPreferences("tabfragment", 0);
            this.fragment.tabPrefs.edit().putBoolean("tred_compard_flag", TabFragment.trendCompared).commit();
            // Outside the US market, entering compare mode with financeType 2 forces type 0 and
            // reapplies it through setType, so 2 becomes 0 and other values stay.
            if (!Quadetec.isUsMarket() && FinanceSection.financeType == 2) {
                FinanceSection.financeType = 0;
                this.fragment.setType(FinanceSection.financeType);
            }
        } else {
            for (int i = 0; i < this.fragment.statementPanels.length; i++) {
                if (Quadetec.isTrend()) {
                    this.fragment.statementPanels[i].getButtonStock1().setVisibility(View.INVISIBLE);
                    this.fragment.statementPanels[i].getButtonStock2().setVisibility(View.INVISIBLE);
                    if (this.fragment.toggleButton.isSelected()) {
                        this.fragment.toggleButton.setSelected(false);
                    }
                    if (Quadetec.isUsMarket()) {
                        this.fragment.statementPanels[i].getButtonCompare().setVisibility(View.VISIBLE);
                    }
                } else {
                    // Without trend mode the buttons become GONE and take no space, whereas trend
                    // mode keeps their space by using INVISIBLE.
                    this.fragment.statementPanels[i].getButtonStock1().setVisibility(View.GONE);
                    this.fragment.statementPanels[i].getButtonStock2().setVisibility(View.GONE);
                }
            }
            TabFragment.trendCompared = false;
            // Written with commit(), so the stored flag matches the static one before the
            // statement is rebuilt.
            this.fragment.tabPrefs = this.fragment.context.getSharedPreferences("tabfragment", 0);
            this.fragment.tabPrefs.edit().putBoolean("tred_compard_flag", TabFragment.trendCompared).commit();
        }
        FinanceSection.loadStatement(this.fragment, this.type, FinanceSection.emptyQuery);
        // pendingQuery is shown only in compare mode and emptyQuery otherwise, both after a load
        // with emptyQuery.
        if (TabFragment.trendCompared) {
            FinanceSection.showStatement(this.fragment, this.type, this.fragment.pendingQuery);
        } else {
            FinanceSection.showStatement(this.fragment, this.type, FinanceSection.emptyQuery);
        }
        // All four panels are addressed by index, so statementPanels needs at least four entries.
        this.fragment.updateStockButtons(this.fragment.statementPanels[0].panelView, this.fragment.getQButton2());
        this.fragment.updateStockButtons(this.fragment.statementPanels[1].panelView, this.fragment.getQButton2());
        this.fragment.updateStockButtons(this.fragment.statementPanels[2].panelView, this.fragment.getQButton2());
        this.fragment.updateStockButtons(this.fragment.statementPanels[3].panelView, this.fragment.getQButton2());
        this.fragment.panelAdapter.notifyDataSetChanged();
    }
}
