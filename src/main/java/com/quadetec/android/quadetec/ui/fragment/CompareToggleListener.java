/*
 * Handles a choice in the compare dialog. It flips the static trendCompared flag and shows or
 * hides the field button and the chart panel's main buttons. It then saves the flag and the chosen
 * index to SharedPreferences and shows the TA chart fragment in the chosen mode. The dialog index
 * `which` becomes MainValueView.chartMode; mode 1 hides the buttons and realigns the value rows.
 * Order matters: the first branch still reads the previous chartMode, because the new index is
 * written only after showFragment and before the final refresh and layout pass.
 */
package com.quadetec.android.quadetec.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.ui.ta.ChartActionPanel;
import com.quadetec.android.quadetec.ui.ta.MainContentChart;
import com.quadetec.android.quadetec.ui.ta.MainValueView;
import com.quadetec.android.resources.ResourceIds2;

class CompareToggleListener implements DialogInterface.OnClickListener {
    final ClickListener owner;

    CompareToggleListener(ClickListener listener) {
        this.owner = listener;
    }

    public void onClick(DialogInterface dialog, int which) {
        // The main chart view is looked up once here and reused below for the compare message, the
        // value-name update and the row realignment.
        MainContentChart chart = (MainContentChart)((ChartActionPanel)this.owner.fragment.taChartFragment).findView(ResourceIds2.mainChart);
        // Every click toggles the flag, whichever item was picked.
        if (!TabFragment.trendCompared) {
            TabFragment.trendCompared = true;
            if (Quadetec.isTrend()) {
                this.owner.fragment.compareToggle.setAlpha(255);
            }

            // This chartMode is still the previously saved mode. When it is 1, the buttons are
            // hidden and the compare message appears on the chart.
            if (MainValueView.chartMode == 1) {
                TabFragment.fieldButton.setVisibility(View.GONE);
                TabFragment.fieldButton.setVisibility(View.GONE);
                if (ChartActionPanel.mainButton1 != null) {
                    ChartActionPanel.mainButton1.setVisibility(View.GONE);
                }

                if (ChartActionPanel.mainImageButton != null) {
                    ChartActionPanel.mainImageButton.setVisibility(View.GONE);
                }

                chart.setCmpMsgVisibility(true);
            } else {
                chart.setCmpMsgVisibility(false);
            }
        } else {
            // When comparing is turned off, the buttons return except in the free edition. Trend
            // and US-market layouts restore mainImageButton, and the remaining layout restores
            // mainButton1. The static panel buttons are null-checked because they may not exist
            // yet.
            if (Quadetec.isTrend()) {
                this.owner.fragment.compareToggle.setAlpha(150);
            }

            if (Quadetec.isTrend()) {
                if (!Quadetec.isFreeEdition()) {
                    TabFragment.fieldButton.setVisibility(View.VISIBLE);
                    if (ChartActionPanel.mainImageButton != null) {
                        ChartActionPanel.mainImageButton.setVisibility(View.VISIBLE);
                    }
                }
            } else if (Quadetec.isUsMarket()) {
                if (!Quadetec.isFreeEdition()) {
                    TabFragment.fieldButton.setVisibility(View.VISIBLE);
                    if (ChartActionPanel.mainImageButton != null) {
                        ChartActionPanel.mainImageButton.setVisibility(View.VISIBLE);
                    }
                }
            } else if (!Quadetec.isFreeEdition()) {
                TabFragment.fieldButton.setVisibility(View.VISIBLE);
                if (ChartActionPanel.mainButton1 != null) {
                    ChartActionPanel.mainButton1.setVisibility(View.VISIBLE);
                }
            }

            TabFragment.trendCompared = false;
        }

        // These steps run in both branches: close any open trend line, enable the trend buttons
        // only while not comparing, and show the multi-chart message, plus its divider in trend
        // builds, only while comparing.
        this.owner.fragment.closeTrendLine();
        this.owner.fragment.setTrendButtonsEnabled(!TabFragment.trendCompared);
        this.owner.fragment.compareToggle.setSelected(TabFragment.trendCompared);
        this.owner.fragment.tvMultiChartMsg.setVisibility(TabFragment.trendCompared ? View.VISIBLE : View.GONE);
        if (Quadetec.isTrend()) {
            this.owner.fragment.dividerMultiChart.setVisibility(TabFragment.trendCompared ? View.VISIBLE : View.GONE);
        }

        // The flag is written to the "tabfragment" preferences with commit(), which writes
        // synchronously, so it is stored before the fragment switch below.
        this.owner.fragment.prefs = TabFragment.activityRef.getSharedPreferences("tabfragment", Context.MODE_PRIVATE);
        this.owner.fragment.prefs.edit().putBoolean("tred_compard_flag", TabFragment.trendCompared).commit();
        this.owner.fragment.applyPeriod(TabFragment.chartPeriod);
        // reused tells showFragment whether an existing panel, refreshed first, is shown again, or
        // whether a new ChartActionPanel was just created.
        boolean reused;
        if (this.owner.fragment.taChartFragment == null) {
            this.owner.fragment.taChartFragment = new ChartActionPanel();
            reused = false;
        } else {
            ((ChartActionPanel)this.owner.fragment.taChartFragment).refresh();
            reused = true;
        }

        this.owner.fragment.showFragment(this.owner.fragment.taChartFragment, "TaChartFragment", reused);
        // Only now does the dialog index become the compare mode. It is saved under
        // "trade_compare_position" in the panel's own preferences, then the panel refreshes with
        // it.
        MainValueView.chartMode = which;
        SharedPreferences.Editor editor = ((ChartActionPanel)this.owner.fragment.taChartFragment).preferences().edit();
        editor.putInt("trade_compare_position", MainValueView.chartMode);
        editor.commit();
        ((ChartActionPanel)this.owner.fragment.taChartFragment).refresh();
        chart.updateValueName();
        // If the new mode is 1, the layout's buttons are hidden and the chart resets its indices,
        // aligns values to the bottom and rebuilds its value rows. Any other mode shows the field
        // button and the layout's main button again.
        if (MainValueView.chartMode == 1) {
            if (Quadetec.isTrend()) {
                TabFragment.fieldButton.setVisibility(View.GONE);
                if (ChartActionPanel.mainImageButton != null) {
                    ChartActionPanel.mainImageButton.setVisibility(View.GONE);
                }
            } else if (Quadetec.isUsMarket()) {
                TabFragment.fieldButton.setVisibility(View.GONE);
                if (ChartActionPanel.mainImageButton != null) {
                    ChartActionPanel.mainImageButton.setVisibility(View.GONE);
                }
            } else {
                TabFragment.fieldButton.setVisibility(View.GONE);
                if (ChartActionPanel.mainButton1 != null) {
                    ChartActionPanel.mainButton1.setVisibility(View.GONE);
                }
            }

            ChartActionPanel.mainChart.resetIndices();
            chart.alignValuesToBottom();
            chart.updateValueRows(true);
        } else if (Quadetec.isTrend()) {
            TabFragment.fieldButton.setVisibility(View.VISIBLE);
            if (ChartActionPanel.mainImageButton != null) {
                ChartActionPanel.mainImageButton.setVisibility(View.VISIBLE);
            }
        } else if (Quadetec.isUsMarket()) {
            TabFragment.fieldButton.setVisibility(View.VISIBLE);
            if (ChartActionPanel.mainImageButton != null) {
                ChartActionPanel.mainImageButton.setVisibility(View.VISIBLE);
            }
        } else {
            TabFragment.fieldButton.setVisibility(View.VISIBLE);
            if (ChartActionPanel.mainButton1 != null) {
                ChartActionPanel.mainButton1.setVisibility(View.VISIBLE);
            }
        }

        ((ChartActionPanel)this.owner.fragment.taChartFragment).refreshChartLayout();
        // The dialog closes only after the chart layout has been refreshed for the new mode.
        dialog.dismiss();
    }
}
