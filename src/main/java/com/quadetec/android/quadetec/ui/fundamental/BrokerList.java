/*
 * Shows broker rows for one stock, whose name and id arrive as intent extras, in one of two modes
 * chosen by Quadetec.isTrend(). In trend mode a data list and a separate branch-name list share
 * one scroll listener, the header scroll is linked both ways with the item scroll, and the views
 * get black or white styling with the name and change fields hidden. Otherwise a single
 * BrokerListAdapter fills the list. Views are bound only when extras are present. onResume
 * reapplies the column sizes, trend styling and orientation through updateLayout and refreshData.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import com.quadetec.android.q98.Q98StringIds;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.QuadetecLifecycle;
import com.quadetec.android.quadetec.ResumedActivity;
import com.quadetec.android.quadetec.data.finance.DataManager;
import com.quadetec.android.quadetec.data.finance.LoaderCallback;
import com.quadetec.android.quadetec.ui.util.FontFitTextView;
import com.quadetec.android.quadetec.ui.util.ListViewHeadScroll;
import com.quadetec.android.quadetec.ui.util.ListViewScroll;
import com.quadetec.android.quadetec.ui.util.NameBlock;
import com.quadetec.android.quadetec.ui.util.OrientationHelper;
import com.quadetec.android.quadetec.ui.util.SyncScrollListener;
import com.quadetec.android.resources.ColorResources;
import com.quadetec.android.resources.Dimens;
import com.quadetec.android.resources.DrawableResources;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds2;
import com.quadetec.android.resources.StringIds;

/**
 * Class for BrokerList Page. It shows the broker list for one stock.
 */
public class BrokerList extends ResumedActivity {

    TextView headerName;
    TextView subHeaderName;
    LinearLayout headerLayout;
    FontFitTextView headerChange;
    FontFitTextView headerSubtitle;
    NameBlock titleBlock;
    FontFitTextView priceColumn, buyColumn, sellColumn, netColumn, volumeColumn;

    ListViewHeadScroll headScroll;
    /**
     * Set only outside trend mode; branchAdapter below is set only in trend mode.
     */
    BrokerListAdapter brokerAdapter;
	BrokerListDataAdapter branchAdapter;
    ListView listView;

    int itemHeight;
    private int headerHeight;
    
    private final int visibleRows = 3;
    private final int expandedRows = 5;
    
    boolean initialized = true;


    Activity activity;
    /**
     * stockName comes from the "stock_name" extra and is shown as the header subtitle; stockId is
     * read from "stock_id".
     */
    String stockName;
    String stockId;
    
    /**
     * Created only in trend mode, where it is placed in the bottom-right corner.
     */
    private ImageView swipeSign;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is chosen by mode, and the ids looked up below are read from whichever one is
        // loaded, so the trend-only ids are looked up only in trend branches.
        if(Quadetec.isTrend()){
        	setContentView(LayoutIds.fundamental_broker_trendpower);
        }else{
        	setContentView(LayoutIds.fundamental_broker);
        }
        // Dimensions are truncated to whole pixels; itemHeight also sizes the swipe sign and, in
        // trend mode, the header scroll.
        itemHeight = (int) getResources().getDimension(Dimens.q98_listview_item_height);
        headerHeight = (int) getResources().getDimension(Dimens.q98_listview_header_height);

        QuadetecLifecycle.setSubPageMode(true);

        activity = this;

        //Get Intent for Stock ID and Stock Name
        Bundle b = getIntent().getExtras();
        // Without extras no view field is assigned and no data listener is registered.
        if (b != null) {
            stockName = b.getString("stock_name");
            stockId = b.getString("stock_id");
            headerName = (TextView) findViewById(ResourceIds2.Broker_HeaderName01);
            subHeaderName = (TextView) findViewById(ResourceIds2.Broker_HeaderName02);
            headerLayout = (LinearLayout) findViewById(ResourceIds2.linearTitle);
            headerChange = (FontFitTextView) findViewById(ResourceIds2.Broker_HearderView01);
            headerSubtitle = (FontFitTextView) findViewById(ResourceIds2.Broker_HearderView02);
            titleBlock = (NameBlock) findViewById(ResourceIds2.fa_textview01);
            priceColumn = (FontFitTextView) findViewById(ResourceIds2.fa_textview02);
            buyColumn = (FontFitTextView) findViewById(ResourceIds2.fa_textview03);
            sellColumn = (FontFitTextView) findViewById(ResourceIds2.fa_textview04);
            netColumn = (FontFitTextView) findViewById(ResourceIds2.fa_textview05);
            volumeColumn = (FontFitTextView) findViewById(ResourceIds2.fa_textview06);

            headScroll = (ListViewHeadScroll) findViewById(ResourceIds2.listHead);
            listView = (ListView) findViewById(ResourceIds2.FA_ListView);
            headScroll.setListView(listView);
            if(Quadetec.isTrend()){
            	branchAdapter = new BrokerListDataAdapter(this, this);
            	headScroll.getListView().setAdapter(branchAdapter);
            	// The branch-name column is a separate ListView with its own adapter beside the
            	// data list.
            	ListView branch = (ListView)findViewById(ResourceIds2.listview_branchName);
            	branch.setAdapter(new BrokerListHeadAdapter(this, this));
            	ListViewScroll itemHeaderSV = (ListViewScroll)findViewById(ResourceIds2.linear_item_scroll);
            	// Linked in both directions so the header scroll and the item scroll each know the
            	// other.
            	headScroll.setListViewScroll(itemHeaderSV);
            	itemHeaderSV.setListViewHeadScroll(headScroll);
            	
            	// One listener is registered on both lists, left and right, so scrolling either
            	// list can be matched on the other.
            	SyncScrollListener scollListener = new SyncScrollListener();
            	scollListener.setLeftList(listView);
            	scollListener.setRightList(branch);
            	listView.setOnScrollListener(scollListener);
            	branch.setOnScrollListener(scollListener);
            }else{
            	brokerAdapter = new BrokerListAdapter(this, this);
                headScroll.getListView().setAdapter(brokerAdapter);
                }
            // Only this header is resolved with getString; the four below pass resource ids
            // straight to setText.
            priceColumn.setText(getResources().getString(StringIds.fa_2_78_10));
            // the buy and sell volumes and their average prices, labelled as FundamentalBroker's headers
            buyColumn.setText(StringIds.fa_2_78_03);
            sellColumn.setText(StringIds.fa_2_78_04);
            netColumn.setText(StringIds.buy_price);
            volumeColumn.setText(StringIds.sell_price);


            // brokerCode is read from FundamentalBroker's static field, so it reflects whatever
            // that class last stored.
            headerChange.setText(FundamentalBroker.brokerCode);

            headerSubtitle.setText(stockName);

            // The listener is a field built at construction and is registered only here, inside
            // the extras branch.
            DataManager.setListener(dataListener);
            
            if(Quadetec.isTrend()){
            	findViewById(ResourceIds2.linear1).setBackgroundColor(Color.BLACK);
            	swipeSign = (ImageView)findViewById(ResourceIds2.swipe_sign);
            	swipeSign.setVisibility(View.VISIBLE);
            	// The sign's height is a third of a list row, e.g. a 60px row gives 20px, and
            	// FIT_XY stretches the image to that box.
            	FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, this.itemHeight/3);
            	flp.gravity = Gravity.BOTTOM|Gravity.RIGHT;
            	swipeSign.setLayoutParams(flp);
            	swipeSign.setScaleType(ImageView.ScaleType.FIT_XY);
            	subHeaderName.setTextColor(Color.WHITE);
            	headerSubtitle.setTextColor(Color.WHITE);
            	final LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)headerSubtitle.getLayoutParams();
            	// Zero weight stops the subtitle from taking leftover row width; the params are
            	// changed in place before the first layout pass.
            	lp.weight = 0;
            	// Name and change are hidden in trend mode, so the header shows only the subheader
            	// and subtitle.
            	headerName.setVisibility(View.GONE);
            	headerChange.setVisibility(View.GONE);
            }else{
            	headerChange.setText(FundamentalBroker.brokerCode);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateLayout();
        refreshData();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getTitle().equals(getResources().getString(StringIds.online_helper_on))) {
            showHelp();
        }

        super.onOptionsItemSelected(item);

        return false;
    }

    private void showHelp() {

    }

    private void updateLayout() {
        // In trend mode the title cell shows the broker code, otherwise a fixed label.
        if(Quadetec.isTrend()){
        	titleBlock.setText(FundamentalBroker.brokerCode);
        }else{
        	titleBlock.setText(Q98StringIds.fa_2_78_01);
        }
        int width = getWindowManager().getDefaultDisplay().getWidth();
        // priceWidth is 6 text sizes and dataWidth a third of the rest, e.g. width 480 and text
        // size 20 give 120 and 120. Five columns then total 120 + 5 × 120 = 720px.
        int priceWidth = (int) (getResources().getDimension(Dimens.q98_text_size) * 6);
        int dataWidth = (width - priceWidth) / 3;
        int headScrollHeight = headerHeight;
        // In trend mode the header row uses a list-item height instead of the header height.
        if(Quadetec.isTrend()){
        	headScrollHeight = itemHeight;
        }
        headScroll.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, headScrollHeight));
        titleBlock.setLayoutParams(new LinearLayout.LayoutParams(priceWidth, LinearLayout.LayoutParams.FILL_PARENT));
        priceColumn.setLayoutParams(new LinearLayout.LayoutParams(dataWidth, LinearLayout.LayoutParams.FILL_PARENT));
        buyColumn.setLayoutParams(new LinearLayout.LayoutParams(dataWidth, LinearLayout.LayoutParams.FILL_PARENT));
        sellColumn.setLayoutParams(new LinearLayout.LayoutParams(dataWidth, LinearLayout.LayoutParams.FILL_PARENT));
        netColumn.setLayoutParams(new LinearLayout.LayoutParams(dataWidth, LinearLayout.LayoutParams.FILL_PARENT));
        volumeColumn.setLayoutParams(new LinearLayout.LayoutParams(dataWidth, LinearLayout.LayoutParams.FILL_PARENT));
        if(Quadetec.isTrend()){
        	headerLayout.setBackgroundResource(ColorResources.earlylearner_gray);
        	headerName.setTextColor(Color.WHITE);
        	subHeaderName.setTextColor(Color.WHITE);
        	headerChange.setTextColor(Color.WHITE);
        	headerSubtitle.setTextColor(Color.WHITE);
        	// The margins must be set after the setLayoutParams calls above, because those replace
        	// each view's params with fresh ones. The 2px gaps separate the gradient cells.
        	LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)titleBlock.getLayoutParams();
        	lp.setMargins(0, 2, 0, 2);
        	titleBlock.setBackgroundResource(DrawableResources.earlylearner_gradientbackground_blacktowhite);
        	lp = (LinearLayout.LayoutParams)priceColumn.getLayoutParams();
        	lp.setMargins(2, 2, 0, 2);
        	priceColumn.setBackgroundResource(DrawableResources.earlylearner_gradientbackground_blacktowhite);
        	lp = (LinearLayout.LayoutParams)buyColumn.getLayoutParams();
        	lp.setMargins(2, 2, 0, 2);
        	buyColumn.setBackgroundResource(DrawableResources.earlylearner_gradientbackground_blacktowhite);
        	lp = (LinearLayout.LayoutParams)sellColumn.getLayoutParams();
        	lp.setMargins(2, 2, 0, 2);
        	sellColumn.setBackgroundResource(DrawableResources.earlylearner_gradientbackground_blacktowhite);
        	lp = (LinearLayout.LayoutParams)netColumn.getLayoutParams();
        	lp.setMargins(2, 2, 0, 2);
        	netColumn.setBackgroundResource(DrawableResources.earlylearner_gradientbackground_blacktowhite);
        	lp = (LinearLayout.LayoutParams)volumeColumn.getLayoutParams();
        	lp.setMargins(2, 2, 0, 2);
        	volumeColumn.setBackgroundResource(DrawableResources.earlylearner_gradientbackground_blacktowhite);
        }else{
        	// Outside trend mode the fixed title label is set again after resizing.
        	titleBlock.setText(Q98StringIds.fa_2_78_01);
        }
    }

    
    /**
     * Only builds an OrientationHelper and applies its orientation; no data is requested here.
     */
    public void refreshData() {
        OrientationHelper orientationHelper = new OrientationHelper(this);
        orientationHelper.applyOrientation();
    }
	/**
	 * Built when the activity is constructed, so it already exists when onCreate registers it with
	 * DataManager.
	 */
	private LoaderCallback dataListener = new BrokerListDataListener(this);
}
