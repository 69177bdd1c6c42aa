/*
 * Handles a tap on a key-ratio row by showing the chart container in place of the list. Rows 1, 5,
 * 6, 10 and 11 each chart one metric, and every matched row labels the chart from ratioNames with
 * a single or combined suffix. updateChart gets true only for the Combine variants.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.view.View;

import com.quadetec.android.resources.StringIds;

class KeyRatiosClickListener implements View.OnClickListener {
    final StatementPanel holder;

    KeyRatiosClickListener(StatementPanel panel) {
        this.holder = panel;
    }

    @Override
    public void onClick(View view) {
        // The view's tag must be a FundamentalViewHolder, and its selectedIndex must be in range
        // for ratioNames.
        FundamentalViewHolder tag = (FundamentalViewHolder) view.getTag();
        FinanceFragment.chartContainer.setVisibility(View.VISIBLE);
        FinanceFragment.listContainer.setVisibility(View.GONE);
        // The plain and ACC key-ratio types take this non-combined branch. Any other type still
        // swaps the containers but changes neither the chart nor the label.
        if (this.holder.type.name().equals("Key_Ratios") || this.holder.type.name().equals("ACC_Key_Ratios")) {
            // For example, row 10 charts ReturnOnEquity, while row 3 charts nothing yet still sets
            // the label.
            if (tag.selectedIndex == 1) {
                FinanceFragment.updateChart(FundamentalMetric.GrossMargin, false);
            } else if (tag.selectedIndex == 5) {
                FinanceFragment.updateChart(FundamentalMetric.NetValue, false);
            } else if (tag.selectedIndex == 6) {
                FinanceFragment.updateChart(FundamentalMetric.RevPerShare, false);
            } else if (tag.selectedIndex == 10) {
                FinanceFragment.updateChart(FundamentalMetric.ReturnOnEquity, false);
            } else if (tag.selectedIndex == 11) {
                FinanceFragment.updateChart(FundamentalMetric.ReturnOnAssets, false);
            }
            FinanceFragment.financeTypeText.setText(this.holder.fragment.ratioNames[tag.selectedIndex] + " (" + this.holder.fragment.getResources().getString(StringIds.income_single) + ")");
        } else if (this.holder.type.name().equals("Combine_Key_Ratios") || this.holder.type.name().equals("ACC_Combine_Key_Ratios")) {
            // These are the same row numbers as the single branch, so both tables must be edited
            // together.
            if (tag.selectedIndex == 1) {
                FinanceFragment.updateChart(FundamentalMetric.GrossMargin, true);
            } else if (tag.selectedIndex == 5) {
                FinanceFragment.updateChart(FundamentalMetric.NetValue, true);
            } else if (tag.selectedIndex == 6) {
                FinanceFragment.updateChart(FundamentalMetric.RevPerShare, true);
            } else if (tag.selectedIndex == 10) {
                FinanceFragment.updateChart(FundamentalMetric.ReturnOnEquity, true);
            } else if (tag.selectedIndex == 11) {
                FinanceFragment.updateChart(FundamentalMetric.ReturnOnAssets, true);
            }
            // The combined label puts the combine string ahead of the single suffix inside the
            // brackets.
            FinanceFragment.financeTypeText.setText(this.holder.fragment.ratioNames[tag.selectedIndex] + " (" + this.holder.fragment.getResources().getString(StringIds.combine) + this.holder.fragment.getResources().getString(StringIds.income_single) + ")");
        }
    }
}
