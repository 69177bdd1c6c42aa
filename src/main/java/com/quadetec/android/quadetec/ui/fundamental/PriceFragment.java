/*
 * Hosts a FundamentalBroker price view in the mainPrice_linear container for the selected symbol.
 * onActivityCreated builds and attaches the broker view, loads the Main_Price view through
 * refreshCompany, wires the branch button to PriceBranchClickListener and finds the TabFragment
 * that listener uses. onResume refreshes the price only on main tab 3, subTab 3, while the
 * fragment tagged "specialFragment4" is visible; onPause calls QuoteData.release. Static fields
 * share the activity and trade settings across instances.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.quadetec.android.quadetec.QuadetecFragment;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.tick.QuoteData;
import com.quadetec.android.quadetec.data.finance.LotSize;
import com.quadetec.android.quadetec.data.finance.TradeSide;
import com.quadetec.android.quadetec.ui.fragment.TabFragment;
import com.quadetec.android.quadetec.ui.util.MainButton;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds2;

public class PriceFragment extends QuadetecFragment {

    public static LotSize defaultUnit = LotSize.ONE;
    public static int defaultSide = TradeSide.BUY.ordinal();
    public static Activity priceActivity;
    private LinearLayout priceContainer;
    public static int tradeType;
    public static int priceType;
    public static int sortType;
    public static int viewType;

    FundamentalBroker priceBroker;
    BrokerMainFragment bargainFragment;
    TabFragment tabFragment;
    StockEntry company;
    private View.OnClickListener branchClickListener = new PriceBranchClickListener(this);

    public PriceFragment() {
        super();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (container == null) {
            return null;
        }
        return inflateWithFrame(inflater, container, LayoutIds.layout_mainprice_fragment);
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // priceBroker must be built before refreshCompany, which calls updateBrokerView on it
        // without a null check.
        priceActivity = getActivity();
        priceContainer = (LinearLayout) priceActivity.findViewById(ResourceIds2.mainPrice_linear);
        priceBroker = new FundamentalBroker(priceActivity);

        priceContainer.addView(priceBroker);

        refreshCompany();


        MainButton b6 = (MainButton) priceBroker.findViewById(ResourceIds2.button_branch);
        b6.setOnClickListener(branchClickListener);

        // tabFragment is looked up last; branchClickListener reads it when clicked.
        tabFragment = (TabFragment) getFragmentManager().findFragmentById(ResourceIds2.fragment_tab);
    }

    public void refreshCompany() {
        company = (StockEntry) PortfolioManager.itemCache.get(PortfolioManager.getSelectedSymbol());
        priceBroker.updateBrokerView(FundamentalCategory.Main_Price.ordinal(), 0);
    }


    @Override
    public void onResume() {
        super.onResume();

        Log.d("come", "onresume");
        if (TabFragment.mainTab == 3) {
            if (TabFragment.subTab == 3) {
                // Refresh runs only while the fragment tagged "specialFragment4" is visible.
                boolean isExist = getFragmentManager().findFragmentByTag("specialFragment4").isVisible();
                if (isExist)
                    refreshPrice();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        QuoteData.release();

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Unlike refreshCompany, this skips the update when the selected symbol is not in itemCache or
     * the broker view is not built yet.
     */
    public void refreshPrice() {
        company = (StockEntry) PortfolioManager.itemCache.get(PortfolioManager.getSelectedSymbol());
        if (company != null && priceBroker != null) {
            priceBroker.updateBrokerView(FundamentalCategory.Main_Price.ordinal(), 0);
        }
    }


}
