/*
 * Handles a tap on an income-statement row by showing the chart container in place of the list.
 * Rows 4 and 12 chart operating or net income, and every matched row relabels the chart with its
 * name plus a single or combined suffix.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.view.View;

import com.quadetec.android.resources.StringIds;

class IncomeStatementClickListener implements View.OnClickListener {
    final StatementPanel holder;

    IncomeStatementClickListener(StatementPanel panel) {
        this.holder = panel;
    }

    @Override
    public void onClick(View view) {
        FinanceFragment.chartContainer.setVisibility(View.VISIBLE);
        FinanceFragment.listContainer.setVisibility(View.GONE);
        // The tapped view's tag must be a FundamentalViewHolder, whose selectedIndex picks both
        // the chart metric and the entry in incomeNames.
        FundamentalViewHolder tag = (FundamentalViewHolder) view.getTag();
        // The type is matched by enum name, so the plain and ACC types share this branch. Any
        // other type gets only the container swap done above.
        if (this.holder.type.name().equals("Income_Statement") || this.holder.type.name().equals("ACC_Income_Statement")) {
            // Rows other than 4 and 12 call no updateChart but still update the label text.
            if (tag.selectedIndex == 4) {
                FinanceFragment.updateChart(FundamentalMetric.OperatingIncome, false);
            } else if (tag.selectedIndex == 12) {
                FinanceFragment.updateChart(FundamentalMetric.NetIncome, false);
            }
            FinanceFragment.financeTypeText.setText(this.holder.fragment.incomeNames[tag.selectedIndex] + " (" + this.holder.fragment.getResources().getString(StringIds.income_single) + ")");
        } else if (this.holder.type.name().equals("Combine_Income_Statement") || this.holder.type.name().equals("ACC_Combine_Income_Statement")) {
            // The same rows as above apply, with true passed to updateChart for combined figures.
            if (tag.selectedIndex == 4) {
                FinanceFragment.updateChart(FundamentalMetric.OperatingIncome, true);
            } else if (tag.selectedIndex == 12) {
                FinanceFragment.updateChart(FundamentalMetric.NetIncome, true);
            }
            FinanceFragment.financeTypeText.setText(this.holder.fragment.incomeNames[tag.selectedIndex] + " (" + this.holder.fragment.getResources().getString(StringIds.combine) + this.holder.fragment.getResources().getString(StringIds.income_single) + ")");
        }
    }
}
