/*
 * Handles the branch button by switching the tab host to a special panel. A branchIndex below 4
 * opens a FundamentalFragment in special mode 5; otherwise a PriceFragment opens in special mode
 * 8. Each path seeds a default date pair when its static is 0. It then reuses a fragment found by
 * tag, asking it to load data, or builds a new one, refreshes it and shows it through
 * fragment.tabFragment.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.view.View;

import com.quadetec.android.quadetec.ui.fragment.TabFragment;

import java.util.Calendar;

class TradingClickListener implements View.OnClickListener {
    final BrokerMainFragment fragment;

    TradingClickListener(BrokerMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        boolean needdata = false;
        if (FundamentalBroker.branchIndex < 4) {
            TabFragment.subTab = 3;
            TabFragment.panelGroup = 1;
            TabFragment.specialMode = 5;
            TabFragment.setDqIndex(3);

            // A zero branchCodeA means no dates yet, so B gets today and A gets yesterday.
            if (FundamentalBroker.branchCodeA == 0) {
                // Packed dates: years since 1960 from bit 9, month from bit 5, day in the low bits
                Calendar c = Calendar.getInstance();
                int year1 = c.get(Calendar.YEAR);
                int month1 = c.get(Calendar.MONTH);
                int day1 = c.get(Calendar.DAY_OF_MONTH);
                // Calendar months start at 0, hence the +1. For example, day 5, month index 2 and
                // a year offset of 1 give 5 + (3 << 5) + (1 << 9) = 613.
                int tradedate1 = day1 + ((month1 + 1) << 5) + ((year1 - 1960) << 9);
                FundamentalBroker.branchCodeB = tradedate1;
                // Calendar.add carries into month and year, so yesterday is right on the first day
                // of a month or year.
                c.add(Calendar.DAY_OF_YEAR, -1);
                int year2 = c.get(Calendar.YEAR);
                int month2 = c.get(Calendar.MONTH);
                int day2 = c.get(Calendar.DAY_OF_MONTH);
                int tradedate2 = day2 + ((month2 + 1) << 5) + ((year2 - 1960) << 9);
                FundamentalBroker.branchCodeA = tradedate2;
            }
            fragment.bargainFragment = (FundamentalFragment) fragment.getFragmentManager()
                    .findFragmentByTag("specialFragment5");
            // A fresh fragment gets needdata false; one found by tag gets true.
            if (fragment.bargainFragment == null) {
                fragment.bargainFragment = new FundamentalFragment();
            } else
                needdata = true;
            fragment.bargainFragment.refreshBranchState();
            fragment.tabFragment.showFragment(fragment.bargainFragment, "barginFragment",
                    needdata);
        } else {
            // Same scheme for the price panel: when tradeType is 0, priceType gets today and
            // tradeType gets yesterday.
            if (PriceFragment.tradeType == 0) {
                // Packed dates: years since 1960 from bit 9, month from bit 5, day in the low bits
                Calendar c = Calendar.getInstance();
                int year1 = c.get(Calendar.YEAR);
                int month1 = c.get(Calendar.MONTH);
                int day1 = c.get(Calendar.DAY_OF_MONTH);
                int tradedate1 = day1 + ((month1 + 1) << 5) + ((year1 - 1960) << 9);
                PriceFragment.priceType = tradedate1;
                c.add(Calendar.DAY_OF_YEAR, -1);
                int year2 = c.get(Calendar.YEAR);
                int month2 = c.get(Calendar.MONTH);
                int day2 = c.get(Calendar.DAY_OF_MONTH);
                int tradedate2 = day2 + ((month2 + 1) << 5) + ((year2 - 1960) << 9);
                PriceFragment.tradeType = tradedate2;
            }
            TabFragment.subTab = 3;
            TabFragment.panelGroup = 1;
            TabFragment.specialMode = 8;
            PriceFragment priceFragment = (PriceFragment) fragment.getFragmentManager()
                    .findFragmentByTag("specialFragment4");
            if (priceFragment == null)
                priceFragment = new PriceFragment();
            else
                needdata = true;
            priceFragment.refreshPrice();
            fragment.tabFragment.showFragment(priceFragment, "barginFragment", needdata);
        }

    }
}
