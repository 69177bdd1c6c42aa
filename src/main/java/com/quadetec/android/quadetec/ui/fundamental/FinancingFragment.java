/*
 * Puts one FundamentalBroker view into the loan_linear layout once the activity exists, then
 * refreshes it for the selected symbol on resume, but only for tab pair 3 and 1. refreshFinancing
 * reads the StockEntry and Commodity of that symbol, registers tradeListener with BarSeries,
 * requests futures trade or margin data and draws the Loan_Trading page at once.
 * FinancingUpdateListener draws it again on the UI thread when data for the same stock object
 * arrive. onPause detaches the listener.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.QuadetecFragment;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.finance.BarSeries;
import com.quadetec.android.quadetec.data.finance.DataType;
import com.quadetec.android.quadetec.data.finance.EventListener;
import com.quadetec.android.quadetec.data.format.SecurityType;
import com.quadetec.android.quadetec.data.stock.Commodity;
import com.quadetec.android.quadetec.ui.fragment.TabFragment;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds2;

/**
 * The margin trading page (main tab 3, sub tab 1): hosts a FundamentalBroker on its Loan_Trading
 * page and refreshes it when the margin data of the selected stock arrive.
 */
public class FinancingFragment extends QuadetecFragment {

    /** The activity the type dialog and the list adapters open on. */
    public static Activity hostActivity;
    /**
     * Static so FinancingUpdateListener can post to the UI thread; events are dropped while it is
     * null.
     */
    public static Activity activity;
    /**
     * Recomputed by each refreshFinancing; Null when the selected symbol has no Commodity entry.
     */
    public static SecurityType securityType = SecurityType.Stock;

    /**
     * FinancingUpdateListener compares incoming entries with this by reference.
     */
    StockEntry stock;
    FundamentalBroker broker;
    EventListener tradeListener = new FinancingUpdateListener(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return container == null ? null : inflateWithFrame(inflater, container, LayoutIds.layout_loan_fragment);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = getActivity();
        hostActivity = activity;
        LinearLayout layout = (LinearLayout) activity.findViewById(ResourceIds2.loan_linear);
        // In trend mode the broker is built on the active activity instead.
        broker = new FundamentalBroker(Quadetec.isTrend() ? Quadetec.getActiveActivity() : activity);
        // Cleared first so the layout holds only this broker.
        layout.removeAllViews();
        layout.addView(broker);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (TabFragment.mainTab == 3 && TabFragment.subTab == 1) {
            refreshFinancing();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        BarSeries.setListener(null);
    }

    public FundamentalBroker getBroker() {
        return broker;
    }

    /**
     * Requests the margin data of the selected stock (futures: the futures trades) and shows the
     * Loan_Trading page. It does nothing until onActivityCreated has made the broker.
     */
    public void refreshFinancing() {
        if (broker == null) {
            return;
        }
        stock = (StockEntry) PortfolioManager.itemCache.get(PortfolioManager.getSelectedSymbol());
        Commodity commodity = Commodity.cacheHolder.get(PortfolioManager.getSelectedSymbol());
        // Set before the stock check, so it changes even when the stock is missing and nothing is
        // requested.
        securityType = commodity == null ? SecurityType.Null : commodity.getCategory();
        if (stock == null) {
            return;
        }
        BarSeries.setListener(tradeListener);
        // Every category other than Future, Null included, asks for margin data.
        if (securityType == SecurityType.Future) {
            BarSeries.request(stock, DataType.FUTURES_TRADE_BROKER, DataType.FUTURES_TRADE_FOREIGN,
                    DataType.FUTURES_TRADE_FUND);
        } else {
            BarSeries.request(stock, DataType.MARGIN_TRADEING);
        }
        // Drawn at once; FinancingUpdateListener redraws with the same arguments when replies
        // arrive.
        broker.updateBrokerView(FundamentalCategory.Loan_Trading.ordinal(), 0);
    }
}
