/*
 * Hosts a FundamentalBroker view of broker-branch data for the portfolio's selected symbol.
 * onActivityCreated builds the broker view and stores it and the activity in static fields;
 * onResume resolves the selected symbol, sets marketCode and productType from its Commodity,
 * refreshes the branch view and wires the spinner button; onPause detaches the BarSeries and
 * DataDispatcher listeners. updateBranchView and refreshBranchState each choose a variant (0, 1 or
 * 2) of the BrokerBranch_INOUT view and register companyListener, so BarSeries events reach
 * FundamentalUpdateListener.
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
import com.quadetec.android.quadetec.data.stock.Commodity;
import com.quadetec.android.quadetec.data.format.AppUtil;
import com.quadetec.android.quadetec.data.format.SecurityType;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.finance.BarSeries;
import com.quadetec.android.quadetec.data.finance.DataDispatcher;
import com.quadetec.android.quadetec.data.finance.EventListener;
import com.quadetec.android.quadetec.data.finance.LotSize;
import com.quadetec.android.quadetec.data.finance.TradeSide;
import com.quadetec.android.quadetec.ui.fragment.TabFragment;
import com.quadetec.android.quadetec.ui.util.FakeSpinnerButton;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds2;

/**
 * Hosts a FundamentalBroker view inside the layout's mainPlus_linear container. The static fields
 * are shared by every instance and are read from other classes, for example activity by
 * FundamentalUpdateListener.
 */
public class FundamentalFragment extends QuadetecFragment {
    BrokerMainFragment bargainFragment;
    TabFragment tabFragment;
    public static Activity activity;
    private LinearLayout brokerContainer;

    int optionNumber = 1;
    public static TradeSide buySell = TradeSide.BUY;
    private Commodity commodity;
    public static LotSize period = LotSize.ONE;
    private int marketCode = 0;


    private boolean hasNoQuote = false;

    private View.OnClickListener spinnerClickListener = new BrokerTabClickListener(this);

    public static boolean enabled = true;
    public static SecurityType productType = SecurityType.Stock;

    BarSeries dataSource;

    public FundamentalFragment() {
        super();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without a parent container no view is inflated.
        if (container == null) {
            return null;
        }
        return inflateWithFrame(inflater, container, LayoutIds.layout_mainplus_fragment);
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Order matters: activity must be set before findViewById and the FundamentalBroker
        // constructor use it, and fundamentalBroker must exist before onResume and
        // updateBranchView use it without a null check.
        activity = getActivity();
        commodity = Commodity.cacheHolder.get(PortfolioManager.getSelectedSymbol());
        brokerContainer = (LinearLayout) activity.findViewById(ResourceIds2.mainPlus_linear);
        fundamentalBroker = new FundamentalBroker(activity);
        brokerContainer.addView(fundamentalBroker);
        productType = SecurityType.Stock;

        Log.d("ss", "before setcontent");

        Log.d("ss", "out aftercontent");
    }


    /**
     * Every path that sets pendingMode stores 8; onPause copies it into savedBranchState.
     */
    private static int pendingMode;
    private int savedBranchState;

    public static FundamentalBroker getBroker() {
        return fundamentalBroker;
    }

    public static FundamentalBroker fundamentalBroker;

    EventListener companyListener = new FundamentalUpdateListener(this);

    /**
     * Acts only when TabFragment.mainTab is 3: the view is made visible and optionNumber becomes
     * 2, then subTab 3, 4 and 7 select variant 0, 1 and 2. Any other subTab leaves the broker
     * view's content unchanged.
     */
    public void updateBranchView() {
        company = (StockEntry) PortfolioManager.itemCache.get(PortfolioManager.getSelectedSymbol());
        if (TabFragment.mainTab == 3) {
            fundamentalBroker.setVisibility(View.VISIBLE);

            optionNumber = 2;
            switch (TabFragment.subTab) {
                case 3:
                    pendingMode = 8;
                    // companyListener must be registered for FundamentalUpdateListener to receive
                    // BarSeries events; onPause sets the listener back to null.
                    BarSeries.setListener(companyListener);
                    fundamentalBroker.updateBrokerView(FundamentalCategory.BrokerBranch_INOUT.ordinal(), 0);
                    break;
                case 4:
                    pendingMode = 8;
                    BarSeries.setListener(companyListener);
                    fundamentalBroker.updateBrokerView(FundamentalCategory.BrokerBranch_INOUT.ordinal(), 1);
                    break;
                case 7:
                    pendingMode = 8;
                    BarSeries.setListener(companyListener);
                    fundamentalBroker.updateBrokerView(FundamentalCategory.BrokerBranch_INOUT.ordinal(), 2);
                    break;
            }
        }
    }

    StockEntry company;

    @Override
    public void onResume() {
        super.onResume();
        Log.d("come", "onresume");

        // hasNoQuote resets on each resume and is set again below only for a Hong Kong exchange.
        hasNoQuote = false;
        // After release the selected symbol is read again; if itemCache lacks it, setPrimarySymbol
        // is tried once and the cache is checked a second time.
        PortfolioManager.releaseSelectedSymbol();
        String lastSymbol = PortfolioManager.getSelectedSymbol();


        if (!PortfolioManager.itemCache.containsKey(lastSymbol)) {
            PortfolioManager.setPrimarySymbol(lastSymbol);
        }
        // Still missing after that attempt: the data source is cleared, optionNumber becomes 0,
        // productType becomes Null, and none of the view updates below run.
        if (!PortfolioManager.itemCache.containsKey(lastSymbol)) {
            dataSource = null;
            optionNumber = 0;

            productType = SecurityType.Null;
        } else {
            Commodity candidate = Commodity.cacheHolder.get(lastSymbol);
            // With no Commodity for the symbol, nothing below runs, including updateBranchView and
            // the tabFragment lookup.
            if (candidate != null) {
                String exchange = candidate.getExchange();
                if (AppUtil.isHongKong(exchange)) {
                    hasNoQuote = true;
                }

                // marketCode is 1 for China or Hong Kong exchanges, 2 for the exchange "US" and 0
                // otherwise; for example a "US" symbol gives 2.
                if (AppUtil.isChina(exchange) || AppUtil.isHongKong(exchange)) {
                    marketCode = 1;
                } else if (exchange.equals("US")) {
                    marketCode = 2;
                } else {
                    marketCode = 0;
                }

                // productType is taken from the Commodity's category when that category differs
                // from the current value, or when the current value is Stock or Future. Index,
                // MarketIndex and Warrant make fundamentalBroker visible.
                SecurityType dataType = productType;
                if (dataType != candidate.getCategory()
                        || dataType == SecurityType.Stock || dataType == SecurityType.Future) {
                    productType = candidate.getCategory();
                    if (productType == SecurityType.Stock) {
                        if (dataType == SecurityType.Stock)
                            if (optionNumber > 0) {
                                int previousOption = optionNumber - 1;
                            }
                    } else if (productType == SecurityType.Index || productType == SecurityType.MarketIndex || productType == SecurityType.Warrant) {

                        if (optionNumber != 2) {
                            fundamentalBroker.setVisibility(View.VISIBLE);
                        } else {
                            fundamentalBroker.setVisibility(View.VISIBLE);
                        }

                    }


                }
                // FundamentalUpdateListener matches updates by reference, so company must be the
                // exact object now in itemCache.
                if (company != PortfolioManager.itemCache.get(PortfolioManager.getSelectedSymbol())) {
                    company = (StockEntry) PortfolioManager.itemCache.get(PortfolioManager.getSelectedSymbol());
                }
                updateBranchView();


                boolean hasBranchPlate = AppUtil.isHongKong(exchange);


                // The spinner button lives inside fundamentalBroker, and its listener is set again
                // on each resume.
                FakeSpinnerButton spinnerBtn = (FakeSpinnerButton) fundamentalBroker.findViewById(ResourceIds2.fa_textview01);

                spinnerBtn.setOnClickListener(
                        spinnerClickListener);


                // tabFragment is set only here, and only when the symbol is cached and has a
                // Commodity. BrokerTabClickListener needs it.
                tabFragment = (TabFragment) getFragmentManager().findFragmentById(ResourceIds2.fragment_tab);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregisters the listeners so no company or branch updates are handled while paused. The last
        // pendingMode is kept in savedBranchState.
        BarSeries.setListener(null);
        DataDispatcher.setCallback(null);
        savedBranchState = pendingMode;
    }


    @Override
    public void onStop() {
        super.onStop();
    }


    /**
     * Maps FundamentalBroker.viewMode 1, 2 and 3 to variants 0, 1 and 2 of the BrokerBranch_INOUT
     * view. Nothing happens when there is no broker view yet, when mainTab is not 3, or for any
     * other mode. Unlike updateBranchView, it leaves visibility, optionNumber and company
     * unchanged.
     */
    public void refreshBranchState() {
        if (fundamentalBroker != null) {
            if (TabFragment.mainTab == 3) {
                switch (FundamentalBroker.viewMode) {
                    case 1:
                        pendingMode = 8;
                        BarSeries.setListener(companyListener);
                        fundamentalBroker.updateBrokerView(FundamentalCategory.BrokerBranch_INOUT.ordinal(), 0);

                        break;
                    case 2:
                        pendingMode = 8;
                        BarSeries.setListener(companyListener);
                        fundamentalBroker.updateBrokerView(FundamentalCategory.BrokerBranch_INOUT.ordinal(), 1);

                        break;
                    case 3:
                        pendingMode = 8;
                        BarSeries.setListener(companyListener);
                        fundamentalBroker.updateBrokerView(FundamentalCategory.BrokerBranch_INOUT.ordinal(), 2);

                        break;
                    default:
                        break;
                }

            }
        }
    }
}
