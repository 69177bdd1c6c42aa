/*
 * Shows one broker branch's traded stocks and lets the user change the branch, the period and the
 * trade side. onCreate wires the header scroll, the list, its adapter and the click listeners.
 * onActivityResult stores a picked branch or period in the statics. onResume then compares those
 * statics with the last request and calls DataDispatcher.requestTitles only when something
 * differs, updating the date label to match. Updates come back through the listener registered
 * with DataDispatcher on each resume, and refreshData redraws the list.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.quadetec.android.quadetec.ResumedActivity;
import com.quadetec.android.quadetec.data.brokerbranch.BrokerBranch;
import com.quadetec.android.quadetec.data.brokerbranch.BrokerBranchCache;
import com.quadetec.android.quadetec.data.client.Client;
import com.quadetec.android.quadetec.data.finance.BrokerBranchTradeData;
import com.quadetec.android.quadetec.data.finance.DataDispatcher;
import com.quadetec.android.quadetec.data.finance.LotSize;
import com.quadetec.android.quadetec.data.finance.Refreshable;
import com.quadetec.android.quadetec.data.finance.TradeSide;
import com.quadetec.android.quadetec.data.format.DateField;
import com.quadetec.android.quadetec.data.format.PriceFormatter;
import com.quadetec.android.quadetec.ui.util.FakeSpinnerButton;
import com.quadetec.android.quadetec.ui.util.ListViewHeadScroll;
import com.quadetec.android.quadetec.ui.util.MainButton;
import com.quadetec.android.quadetec.ui.util.ToastUtil;
import com.quadetec.android.resources.Dimens;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds;
import com.quadetec.android.resources.ResourceIds2;
import com.quadetec.android.resources.StringIds;

import java.util.ArrayList;
import java.util.List;

/**
 * One branch's stocks: what the branch picked in the stocker (selectedBranch) bought or sold
 * (tradeSide) over a period of days (periodType) or a date range (periodType ZERO, requestStartDate
 * to requestEndDate). The statics keep the choice across screens; lastBranch, lastPeriodType and
 * lastSide describe the last request, so an unchanged choice is not asked again.
 */
public class BrokerBranchInOut extends ResumedActivity {
    /**
     * Set in both onCreate and onResume, so it points at the instance most recently created or
     * resumed.
     */
    public static Activity activity;
    public static String selectedBranch = "";
    public static TradeSide tradeSide = TradeSide.BUY;
    public static LotSize periodType = LotSize.ONE;
    public static int rankIndex;
    public static String lastBranch = "";
    /**
     * lastPeriodType and lastSide start as null, so the first resume that finds a cached branch
     * while logged in sends a request.
     */
    public static LotSize lastPeriodType;
    public static TradeSide lastSide;
    /**
     * These are used only when periodType is ZERO, and they are compared against the dates of the
     * held BrokerBranchTradeData.
     */
    public static int requestStartDate;
    public static int requestEndDate;
    /** The symbols of the shown list, handed to the stock screen for paging. */
    public static List stockIds = new ArrayList();

    MainButton changeButton;
    FakeSpinnerButton branchText;
    MainButton dateText;
    FakeSpinnerButton typeButton;
    ListViewHeadScroll headerScrollView;
    BranchAdapter adapter;
    int screenWidth;
    int columnWidth;
    int rowHeight;
    /**
     * onResume sets loading and dataChanged to true when it sends a new request.
     */
    boolean loading;
    boolean dataChanged;
    boolean ignoreClick;
    /**
     * A single instance per activity, registered again with DataDispatcher on every onResume.
     */
    private final Refreshable updateListener = new BranchUpdateListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.fundamental_broker_branch);
        activity = this;
        rowHeight = (int) getResources().getDimension(Dimens.q98_listview_item_height);
        changeButton = (MainButton) findViewById(ResourceIds2.Broker_HearderView01);
        branchText = (FakeSpinnerButton) findViewById(ResourceIds2.Button01);
        dateText = (MainButton) findViewById(ResourceIds2.Button02);
        typeButton = (FakeSpinnerButton) findViewById(ResourceIds2.Broker_HeaderButton);
        headerScrollView = (ListViewHeadScroll) findViewById(ResourceIds2.listHead);
        // The list must be attached here first, because the calls below read it back through
        // getListView.
        headerScrollView.setListView((ListView) findViewById(ResourceIds2.FA_ListView));
        adapter = new BranchAdapter(this, this);
        headerScrollView.getListView().setAdapter(adapter);
        headerScrollView.getListView().setOnItemClickListener(new BranchStockClickListener(this));
        changeButton.setOnClickListener(new SearchOpenListener(this));
        branchText.setOnClickListener(new BranchInOutRankClickListener(this));
        dateText.setOnClickListener(new BranchInOutDayClickListener(this));
        typeButton.setText(getResources().getStringArray(ResourceIds.fundamental_brokerInOut)[0]);
        typeButton.setOnClickListener(new BranchInOutTypeClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        activity = this;
        DataDispatcher.setCallback(updateListener);
        BrokerBranch branch = BrokerBranchCache.getBranch(selectedBranch);
        // The rank label is set before the null check, so it shows even with no cached branch. In
        // that case the method returns early and skips the adapter refresh.
        branchText.setText(getResources().getStringArray(ResourceIds.fundamental_branch_1)[rankIndex]);
        if (branch == null) {
            return;
        }
        changeButton.setText(branch.getName());
        // When not logged in, only a toast is shown and the last fields stay unchanged, so a later
        // resume retries the request.
        if (!Client.isLoggedIn()) {
            ToastUtil.show(this, getResources().getString(StringIds.branch_warning2));
        } else if (!selectedBranch.equals(lastBranch) || periodType != lastPeriodType || tradeSide != lastSide
                || periodType == LotSize.ZERO && (requestStartDate != BrokerBranchTradeData.getStartDate()
                        || requestEndDate != BrokerBranchTradeData.getEndDate())) {
            // A request goes out when the branch, period or side differs from the last request. A
            // date range also triggers one when its dates differ from the held data, e.g. the same
            // branch, side and ZERO period with a moved start date.
            loading = true;
            if (periodType == LotSize.ZERO) {
                DataDispatcher.requestTitles(branch, tradeSide, periodType, requestStartDate, requestEndDate);
                dateText.setText(PriceFormatter.formatDate(requestStartDate, DateField.YYYY_MM_DD2) + " - "
                        + PriceFormatter.formatDate(requestEndDate, DateField.YYYY_MM_DD2));
            } else {
                DataDispatcher.requestTitles(branch, tradeSide, periodType);
                // The label is picked by periodType's ordinal, so the fundamental_day array must
                // follow LotSize's declaration order.
                dateText.setText(getResources().getStringArray(ResourceIds.fundamental_day)[periodType.ordinal()]);
            }
            dataChanged = true;
            // The last fields are recorded only after a request is sent.
            lastBranch = selectedBranch;
            lastPeriodType = periodType;
            lastSide = tradeSide;
        }
        // Runs whether or not a request went out, redrawing from the data currently held.
        adapter.notifyDataSetChanged();
    }

    public void refreshData() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Takes the branch picked in the stocker (result 1, "brokerID") or the period picked in the day
     * selection ("Days", or "start" and "end" for a range); onResume then asks for it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without extras changes nothing.
        if (data == null || data.getExtras() == null) {
            return;
        }
        Bundle extras = data.getExtras();
        if (extras.containsKey("brokerID")) {
            // String.valueOf accepts the value whatever its stored type, e.g. the int that
            // BrokerGridSelectListener puts under "brokerID".
            selectedBranch = String.valueOf(extras.get("brokerID"));
        } else if (extras.containsKey("start")) {
            periodType = LotSize.ZERO;
            // getInt returns 0 for a missing key, so a result with "start" but no "end" stores 0
            // as the end.
            requestStartDate = extras.getInt("start");
            requestEndDate = extras.getInt("end");
        } else if (extras.containsKey("Days")) {
            // The loop has no break, so the last LotSize with a matching amount wins. ZERO is
            // skipped because it marks a date range, and if nothing matches periodType stays as it
            // was.
            int days = extras.getInt("Days");
            for (LotSize size : LotSize.values()) {
                if (size.getAmount() == days && size != LotSize.ZERO) {
                    periodType = size;
                }
            }
        }
    }
}
