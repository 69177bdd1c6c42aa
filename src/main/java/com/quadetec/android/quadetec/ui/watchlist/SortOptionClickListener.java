/*
 * Handles a choice in the sort dialog. Item 8 toggles sorting off or on, and any other item
 * becomes the sort method. In order, it updates PortfolioIndex's shared sort state, restyles the
 * sort spinner, saves the choice to the PortfolioFragment preferences and refreshes the list. It
 * then resets auto refresh, closes the dialog and shows a toast.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import com.quadetec.android.q98.Q98StringIds;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.TypedValue;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.ui.util.ToastUtil;
import com.quadetec.android.resources.Dimens;
import com.quadetec.android.resources.DrawableResources;
import com.quadetec.android.resources.ResourceIds;

class SortOptionClickListener implements DialogInterface.OnClickListener {

    final PortfolioIndex panel;

    SortOptionClickListener(PortfolioIndex panel) {
        this.panel = panel;
    }

    public void onClick(DialogInterface dialog, int item) {
        PortfolioActivity.alertShowing = false;

        // Both market branches do the same thing, so in every market item 8 toggles noSort and any
        // other item sets sortMethod.
        if ((Quadetec.isTaiwanMarket() && !Quadetec.isStrategy())) {
            if (item != 8) {
                PortfolioIndex.sortMethod = item;
            } else {
                PortfolioIndex.noSort = !PortfolioIndex.noSort;
            }
        } else {
            if (item != 8) {
                PortfolioIndex.sortMethod = item;
            } else {
                PortfolioIndex.noSort = !PortfolioIndex.noSort;
            }
        }

        SharedPreferences settings = panel.activity.getSharedPreferences("PortfolioFragment", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        Resources re = panel.activity.getResources();
        String[] sortList = re.getStringArray(ResourceIds.abridge_sort_names);
        //Disable sorting
        if ((Quadetec.isTaiwanMarket() && !Quadetec.isStrategy()) && item == 8 || (!Quadetec.isTaiwanMarket() || Quadetec.isStrategy()) && item == 8) {
            // A gray spinner with dark text marks sorting as off; dark blue with white text marks
            // it as on.
            if (PortfolioIndex.noSort) {
                PortfolioIndex.sortSpinner.setBackgroundResource(DrawableResources.gray_spinner);
                PortfolioIndex.sortSpinner.setTextColor(Color.parseColor("#003377"));
            } else {
                PortfolioIndex.sortSpinner.setBackgroundResource(DrawableResources.dark_blue_spinner);
                PortfolioIndex.sortSpinner.setTextColor(Color.WHITE);
            }
            panel.activity.removeDialog(991);
            editor.putBoolean("No_Sort", PortfolioIndex.noSort);
            editor.commit();
        } else {
            PortfolioIndex.sortSpinner.setBackgroundResource(DrawableResources.dark_blue_spinner);
            PortfolioIndex.sortSpinner.setTextColor(Color.WHITE);
            // && binds tighter than ||, so the three-character label check applies only to the
            // second case; a match gets the smaller marketmover text size.
            if (((Quadetec.isTaiwanMarket() || Quadetec.isChinaMarket() || Quadetec.isPatternTraderUsSimplified()) && !Quadetec.isStrategy() && PortfolioIndex.sortMethod == 7) ||
                    ((!Quadetec.isTaiwanMarket() || Quadetec.isStrategy()) && (PortfolioIndex.sortMethod == 8)) && (sortList[PortfolioIndex.sortMethod].length() == 3))
                PortfolioIndex.sortSpinner.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        panel.getResources().getDimension(Dimens.q98_marketmover_text_size2));
            else
                PortfolioIndex.sortSpinner.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        panel.getResources().getDimension(Dimens.q98_text_size));

            PortfolioIndex.sortSpinner.setText(sortList[PortfolioIndex.sortMethod]);
            // Only real sort choices are written to sort_method; the toggle is stored separately
            // as No_Sort.
            editor.putInt("sort_method", PortfolioIndex.sortMethod);
            editor.commit();
        }

        panel.refreshList();

        //Start auto refresh when alert sort
        SharedPreferences settings2 = panel.activity.getSharedPreferences("AlertTrade", Context.MODE_PRIVATE);
        // Sort_Time reads 0 when it was never saved. With 6, or with sorting off, pending posts of
        // refreshRunnable are removed before scheduleRefresh is called; otherwise refreshRunnable
        // runs once right away on the calling thread.
        int sort_time = settings2.getInt("Sort_Time", 0);

        if (sort_time == 6 || PortfolioIndex.noSort) {
            panel.handler.removeCallbacks(panel.refreshRunnable);
            panel.scheduleRefresh();
        } else {
            panel.refreshRunnable.run();
        }

        // The toast names the choice from the sortNamesRes array indexed by item, which is a
        // different array from the abridged names shown on the spinner.
        dialog.dismiss();
        //Toast
        ToastUtil.show(panel.activity, panel.activity.getResources().getString(Q98StringIds.your_selection)
                + " " + panel.activity.getResources().getStringArray(PortfolioIndex.sortNamesRes)[item]);
    }
}
