/*
 * Shows a per-broker list for the market code, day range and trade side held in static fields, so
 * the last choice carries over between instances of this screen. onCreate binds the header views
 * and buttons, attaches the adapter to the list, and wires the listener objects. onResume sizes
 * the columns and registers the data callback. It then either reuses the previous load, when the
 * key, range and side all match the recorded ones, or starts DataManager.loadHolders and records
 * the new parameters. onActivityResult turns a returned "Days" extra into a LotSize, which the
 * next onResume compares against the recorded range.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import com.quadetec.android.q98.Q98StringIds;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.quadetec.android.quadetec.QuadetecLifecycle;
import com.quadetec.android.quadetec.ResumedActivity;
import com.quadetec.android.quadetec.data.broker.BrokerCache;
import com.quadetec.android.quadetec.data.brokerbranch.BrokerBranchCache;
import com.quadetec.android.quadetec.data.client.Client;
import com.quadetec.android.quadetec.data.finance.DataManager;
import com.quadetec.android.quadetec.data.finance.HolderLoader;
import com.quadetec.android.quadetec.data.finance.LoaderCallback;
import com.quadetec.android.quadetec.data.finance.LotSize;
import com.quadetec.android.quadetec.data.finance.TradeSide;
import com.quadetec.android.quadetec.data.format.DateField;
import com.quadetec.android.quadetec.data.format.PriceFormatter;
import com.quadetec.android.quadetec.ui.util.FakeSpinnerButton;
import com.quadetec.android.quadetec.ui.util.FontFitTextView;
import com.quadetec.android.quadetec.ui.util.ListViewHeadScroll;
import com.quadetec.android.quadetec.ui.util.MainButton;
import com.quadetec.android.quadetec.ui.util.NameBlock;
import com.quadetec.android.quadetec.ui.util.OrientationHelper;
import com.quadetec.android.quadetec.ui.util.ToastUtil;
import com.quadetec.android.resources.Dimens;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds;
import com.quadetec.android.resources.ResourceIds2;
import com.quadetec.android.resources.StringIds;

public class BrokerInOut extends ResumedActivity {

    /**
     * Key used to look up BrokerCache and compared with lastStockKey in onResume; static, so it
     * outlives any one instance of this screen.
     */
    public static int marketCode = 1020;
    /**
     * Ordinal 0 makes the date button show the loaded data's date; other ordinals index the
     * fundamental_day label array.
     */
    public static LotSize dayRange = LotSize.ONE; // LotSize value is day
    static TradeSide brokerSide = TradeSide.BUY;
    /**
     * The last* fields hold the parameters of the most recent loadHolders call; starting as null
     * and 0, the first resume with a cached market always triggers a load.
     */
    static LotSize lastDayRange = null;
    static TradeSide lastBrokerSide = null;
    static int lastStockKey = 0;
    /**
     * Index into the fundamental_broker_7 labels for sortButton, so it must stay within that
     * array; 0 also selects the alternate price header label.
     */
    static int sortColumn = 0;
    /**
     * Set in onCreate and used as the context for the not-logged-in toast in onResume.
     */
    public static Activity activeActivity;

    MainButton changeButton;
    NameBlock titleBlock;
    FontFitTextView priceHeader, buyHeader, sellHeader, netHeader, volumeHeader;
    FakeSpinnerButton sortButton;
    MainButton dateButton;
    FakeSpinnerButton brokerButton;

    LinearLayout titleRow;
    ListViewHeadScroll listHead;
    BrokerInOutAdapter brokerAdapter;
    int itemHeight;
    private int headerHeight;

    final int viewModeOne = 1;
    final int viewModeTwo = 2;
    private final int viewModeThree = 3;
    private final int viewModeFive = 5;

    /**
     * True after onResume starts a new load, false when it reuses the previous one.
     */
    boolean dateChanged = true;
    private int lastSortIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.fundamental_broker_inout);
        // Dimensions are truncated to whole pixels; itemHeight is a package field, while
        // headerHeight is only used by updateLayout.
        itemHeight = (int) getResources().getDimension(Dimens.q98_listview_item_height);
        headerHeight = (int) getResources().getDimension(Dimens.q98_listview_header_height);

        QuadetecLifecycle.setSubPageMode(true);

        BrokerBranchCache.requestUpdate();

        changeButton = (MainButton) findViewById(ResourceIds2.Broker_HearderView01);
        titleRow = (LinearLayout) findViewById(ResourceIds2.linearTitle);
        titleBlock = (NameBlock) findViewById(ResourceIds2.fa_textview01);
        priceHeader = (FontFitTextView) findViewById(ResourceIds2.fa_textview02);
        buyHeader = (FontFitTextView) findViewById(ResourceIds2.fa_textview03);
        sellHeader = (FontFitTextView) findViewById(ResourceIds2.fa_textview04);
        netHeader = (FontFitTextView) findViewById(ResourceIds2.fa_textview05);
        volumeHeader = (FontFitTextView) findViewById(ResourceIds2.fa_textview06);
        sortButton = (FakeSpinnerButton) findViewById(ResourceIds2.Button01);
        dateButton = (MainButton) findViewById(ResourceIds2.Button02);
        brokerButton = (FakeSpinnerButton) findViewById(ResourceIds2.Broker_HeaderButton);
        changeButton.setOnClickListener(changeClickListener);
        listHead = (ListViewHeadScroll) findViewById(ResourceIds2.listHead);
        // listHead wraps the ListView; later adapter and click setup reach it through getListView.
        listHead.setListView((ListView) findViewById(ResourceIds2.FA_ListView));
        brokerAdapter = new BrokerInOutAdapter(this, this);

        sortButton.setOnClickListener(sortClickListener);
        dateButton.setOnClickListener(dateClickListener);
        // Element 1 of fundamental_brokerInOut is both this label and the length used to size the
        // button below.
        brokerButton.setText(getResources().getStringArray(ResourceIds.fundamental_brokerInOut)[1]);
        brokerButton.setOnClickListener(brokerClickListener);
        listHead.getListView().setAdapter(brokerAdapter);
        listHead.getListView().setOnItemClickListener(itemClickListener);

        // size the title button to fit its label
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                (int) (getResources().getDimension(Dimens.q98_text_size) *
                        (getResources().getStringArray(ResourceIds.fundamental_brokerInOut)[1].length() + 2)),
                RelativeLayout.LayoutParams.FILL_PARENT
                );
        // The width above is text size times (label length + 2), e.g. 20px text and a 4-character
        // label give 20 × 6 = 120px, and the button is centered.
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        brokerButton.setLayoutParams(layoutParams);

        activeActivity = this;
    }

    @Override
    protected void onResume() {
        super.onResume();

        updateLayout();
        brokerAdapter.notifyDataSetChanged();

        // Registered before any loadHolders call below, so the load reports to this screen's
        // callback.
        DataManager.setListener(dataListener);

        // With no cached broker for marketCode, the date and load steps are skipped, but the sort
        // label and orientation are still applied.
        if (BrokerCache.getById(marketCode) != null) {
            changeButton.setText(BrokerCache.getById(marketCode).getName());
            if (!Client.isLoggedIn()) {
                ToastUtil.show(activeActivity, getResources().getString(StringIds.branch_warning2));
            } else {
                if (lastStockKey == marketCode && lastDayRange == dayRange && lastBrokerSide == brokerSide) { // 如果上次開的商品與這次的商品相同
                    // Reused data shows the loader's version date for ordinal 0 rather than the
                    // "today" label used while a new load is pending.
                    if (dayRange.ordinal() == 0) {
                        dateButton.setText(PriceFormatter.formatDate(HolderLoader.getVersion(), DateField.YYYY_MM_DD2));
                    } else {
                        dateButton.setText(getResources().getStringArray(ResourceIds.fundamental_day)[dayRange.ordinal()]);
                    }
                    dateChanged = false;
                    Log.d("ss", "on resume date = " + HolderLoader.getVersion());
                } else { // 如果上次開的商品與這次的商品不同，開新商品
                    DataManager.loadHolders(BrokerCache.getById(marketCode), brokerSide, dayRange);
                    dateChanged = true;
                    // Recorded right after starting the load, so the next resume with unchanged
                    // parameters takes the reuse branch.
                    lastDayRange = dayRange;
                    lastBrokerSide = brokerSide;
                    lastStockKey = marketCode;

                    if (dayRange.ordinal() == 0) {
                        dateButton.setText(getResources().getString(StringIds.branch_today));
                    } else {
                        dateButton.setText(getResources().getStringArray(ResourceIds.fundamental_day)[dayRange.ordinal()]);
                    }
                }
            }
        }
        // Runs even when no load happened, so the sort label always matches sortColumn.
        sortButton.setText(getResources().getStringArray(ResourceIds.fundamental_broker_7)[sortColumn]);
        refreshData();
    }


    /**
     * Only builds an OrientationHelper and applies its orientation; no data is reloaded here.
     */
    public void refreshData() {
        OrientationHelper orientationHelper = new OrientationHelper(this);
        orientationHelper.applyOrientation();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The help item is found by comparing the menu title text, so it depends on that string
        // resource matching.
        if (item.getTitle().equals(getResources().getString(StringIds.online_helper_on))) {
            setViewTags();
        }

        super.onOptionsItemSelected(item);
        // Returns false whatever the superclass returned.
        return false;
    }

    /**
     * priceWidth is 4 text sizes and dataWidth is a third of what remains, e.g. width 480 and text
     * size 20 give 80 and 133. Since five headers take dataWidth, the row totals 80 + 5 × 133 =
     * 745px, wider than the display.
     */
    private void updateLayout() {
        int width = getWindowManager().getDefaultDisplay().getWidth();
        int priceWidth = (int) (getResources().getDimension(Dimens.q98_text_size) * 4);
        int dataWidth = (width - priceWidth) / 3;
        listHead.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, headerHeight));
        titleBlock.setLayoutParams(new LinearLayout.LayoutParams(priceWidth, LinearLayout.LayoutParams.FILL_PARENT));
        priceHeader.setLayoutParams(new LinearLayout.LayoutParams(dataWidth, LinearLayout.LayoutParams.FILL_PARENT));
        buyHeader.setLayoutParams(new LinearLayout.LayoutParams(dataWidth, LinearLayout.LayoutParams.FILL_PARENT));
        sellHeader.setLayoutParams(new LinearLayout.LayoutParams(dataWidth, LinearLayout.LayoutParams.FILL_PARENT));
        netHeader.setLayoutParams(new LinearLayout.LayoutParams(dataWidth, LinearLayout.LayoutParams.FILL_PARENT));
        volumeHeader.setLayoutParams(new LinearLayout.LayoutParams(dataWidth, LinearLayout.LayoutParams.FILL_PARENT));

        // The price header label depends on the sort column, so onResume refreshes it through this
        // method.
        if (sortColumn == 0) {
            priceHeader.setText(getResources().getString(Q98StringIds.fa_2_78_02));
        } else {
            priceHeader.setText(getResources().getString(StringIds.fa_2_78_09));
        }
    }

    /** 將主要的View設定Tag值 */
    private void setViewTags() {
        // Reached only when the help menu item is chosen.
        brokerButton.setTag("broker_title");
        changeButton.setTag("broker_change");
        dateButton.setTag("broker_date_button");
        sortButton.setTag("broker_sort_button");
        titleRow.setTag("broker_column");
        listHead.getListView().setTag("broker_listview");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("BrokerInOut", "resultCode=" + resultCode);
        // Only result code 1 is handled, and data must then carry extras with "Days"; values other
        // than 1, 5, 10 or 20 leave dayRange unchanged. The following onResume sees a range
        // different from lastDayRange and reloads.
        if (resultCode == 1) {
            Bundle b = data.getExtras();
            int days = b.getInt("Days");
            if (days == 1) {
                dayRange = LotSize.ONE;
            } else if (days == 5) {
                dayRange = LotSize.FIVE;
            } else if (days == 10) {
                dayRange = LotSize.TEN;
            } else if (days == 20) {
                dayRange = LotSize.TWENTY;
            }
        }
    }

//============================Listener============================

    private LoaderCallback dataListener = new DataUpdateListener(this);

    /**
     * Field initializers run during construction, so each listener gets this activity before
     * onCreate has bound any views; onCreate attaches them afterwards.
     */
    private View.OnClickListener changeClickListener = new StockerLaunchListener(this);

    private View.OnClickListener sortClickListener = new RankDialogClickListener(this);

    private View.OnClickListener dateClickListener = new DaySelectClickListener(this);

    private View.OnClickListener brokerClickListener = new TypeDialogClickListener(this);

    private AdapterView.OnItemClickListener itemClickListener = new BrokerInOutItemClickListener(this);
}
