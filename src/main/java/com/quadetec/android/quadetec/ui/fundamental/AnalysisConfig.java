package com.quadetec.android.quadetec.ui.fundamental;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quadetec.android.quadetec.QuadetecFragment;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.finance.DataDispatcher;
import com.quadetec.android.quadetec.data.finance.LotSize;
import com.quadetec.android.quadetec.ui.fragment.TabFragment;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds2;

import java.util.ArrayList;
import java.util.List;

/**
 * The main-force analysis page (main tab 3, sub tab 6): the three Main_Analysis sub pages of a
 * FundamentalBroker in a pager, over the period in dayRange (ZERO: the range startDate to
 * endDate, packed dates). The broker sends the query; the answer comes back through
 * BrokerBranchTradeListener, which calls refreshData.
 */
public class AnalysisConfig extends QuadetecFragment {

    public static Activity activity;
    public static LotSize dayRange = LotSize.ONE;
    public static int startDate;
    public static int endDate;
    /** The range of the last query, so an unchanged range is not asked again. */
    public static int savedStart;
    public static int savedEnd;
    /** The sub page views the pager shows; the broker adds each page once. */
    public static List pageViews = new ArrayList();

    private static final AnalysisSnapshot snapshot = new AnalysisSnapshot();
    private static TextView dateView;

    FundamentalBroker broker;
    ViewPager pager;

    public static AnalysisSnapshot getSnapshot() {
        return snapshot;
    }

    public static TextView getDateView() {
        return dateView;
    }

    /** Takes the branches of the last analysis answer into the snapshot. */
    public static void refreshData() {
        snapshot.setList(new ArrayList(DataDispatcher.getDividendHandler().getBranches()));
        snapshot.invalidate();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return container == null ? null : inflateWithFrame(inflater, container, LayoutIds.layout_main_analysis_fragment);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = getActivity();
        dateView = (TextView) activity.findViewById(ResourceIds2.analysisPeriod);
        dateView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("from", "MainAnalysis");
                bundle.putBoolean("needCalendar", true);
                activity.startActivityForResult(new Intent(activity, BranchDaySelection.class).putExtras(bundle), 0);
            }
        });
        pager = (ViewPager) activity.findViewById(ResourceIds2.analysisChart);
        broker = new FundamentalBroker(activity);
        loadAnalysis();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (TabFragment.mainTab == 3 && TabFragment.subTab == 6) {
            loadAnalysis();
        }
    }

    public void refresh() {
        loadAnalysis();
    }

    /**
     * Builds the three sub pages for the selected stock; building them sends the analysis query
     * when the stock or the period changed.
     */
    public void loadAnalysis() {
        if (broker == null || PortfolioManager.itemCache.get(PortfolioManager.getSelectedSymbol()) == null) {
            return;
        }
        pageViews.clear();
        for (int page = 0; page < 3; page++) {
            broker.updateBrokerView(FundamentalCategory.Main_Analysis.ordinal(), page);
        }
        if (pager.getAdapter() == null) {
            pager.setAdapter(new BrokerPagerAdapter(null, pageViews));
        }
        pager.getAdapter().notifyDataSetChanged();
    }
}
