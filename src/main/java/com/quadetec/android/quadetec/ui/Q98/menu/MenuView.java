/*
 * Builds one of several menu screens as a FrameLayout, chosen by menuType. Types 0 and 1 inflate a
 * grid of up to nine tappable tiles, with separate layouts for the Trend and Timing editions, and
 * 1 is the message variant. Type 2 builds a one-page stock-management details pager, and any other
 * value inflates a rankings layout. Each tile gets its index as its tag and a
 * MenuItemClickListener, which uses that index to pick from one of the target tables by product
 * flavour, so tile order and table order must stay aligned.
 */
package com.quadetec.android.quadetec.ui.Q98.menu;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.portfolio.PositionSide;
import com.quadetec.android.quadetec.ui.stockmanage.StockManageDetailsPagerAdapter;
import com.quadetec.android.quadetec.ui.stockmanage.StockManageView_detailsV2;
import com.quadetec.android.quadetec.ui.stockmanage.StockManage_details_managementV2;
import com.quadetec.android.quadetec.ui.stockmanage.StockManage_portfolio_managementV2;
import com.quadetec.android.quadetec.ui.util.TitleBar;
import com.quadetec.android.quadetec.ui.util.VerticalTextView;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.R;
import com.quadetec.android.resources.ResourceIds2;

import java.util.ArrayList;
import java.util.List;

public class MenuView extends FrameLayout {
	/**
	 * Sized for nine tiles, but only the first itemCount entries are looked up; the rest stay
	 * null.
	 */
	View [] itemViews;
	VerticalTextView [] verticalLabels = new VerticalTextView[3];
	TextView [] headerLabels = new TextView[3];
	View contentView;
	Context context;
	int menuType;
	
    TitleBar titleBar;
    TextView titleText;
    TextView subtitleText;
    LinearLayout headerLayout;
    ViewPager viewPager;
    List pagerViews;
    StockManageView_detailsV2 detailsView;
    StockManage_details_managementV2 detailsManagement;
    StockManageDetailsPagerAdapter pagerAdapter;
    
    int [] itemIds;
    /**
     * 7 for the Trend layouts and 9 otherwise; it bounds both loops over itemIds and itemViews.
     */
    int itemCount = 0;
	
    /**
     * Entry i is the target of tile i in the default edition, read through the tile's tag; the
     * nine entries match the nine-tile layouts.
     */
    MenuItemId [] defaultTargets = {
			MenuItemId.Pattern_EOD_New_Target,
			MenuItemId.Typed_candlstick,
			MenuItemId.Custon_candlstick,
			MenuItemId.PartternTrading_Watchlist,
			MenuItemId.Parttern_track, 
			MenuItemId.Action,
			MenuItemId.Pattern_EOD_Action_Check, 
			MenuItemId.Portfolio,
			MenuItemId.journal
    };
    
    /**
     * Same order as defaultTargets except slot 2, which opens MyDivergence; the constructor also
     * retitles tile 2 from this table for the divergence edition.
     */
    MenuItemId [] divergenceTargets = {
			MenuItemId.Pattern_EOD_New_Target,
			MenuItemId.Typed_candlstick,
			MenuItemId.MyDivergence,
			MenuItemId.PartternTrading_Watchlist,
			MenuItemId.Parttern_track, 
			MenuItemId.Action,
			MenuItemId.Pattern_EOD_Action_Check, 
			MenuItemId.Portfolio, 
			MenuItemId.journal
    };
    
    /**
     * Seven entries, matching itemCount 7 for the Trend layouts.
     */
    MenuItemId [] trendTargets = {
			MenuItemId.Trend_Typed,
			MenuItemId.Trend_DIY,
			MenuItemId.Watchlist_Action,
			MenuItemId.Trend_Line, 
			MenuItemId.Action, 
			MenuItemId.Portfolio,
			MenuItemId.journal
    };

    /**
     * Nine entries for the Timing edition's tiles, adding the EOD target first and the Trend EOD
     * action check.
     */
    MenuItemId [] trendEodTargets = {
			MenuItemId.Pattern_EOD_New_Target,
			MenuItemId.Trend_Typed,
			MenuItemId.Trend_DIY,
			MenuItemId.Watchlist_Action,
			MenuItemId.Trend_Line, 
			MenuItemId.Action,
            MenuItemId.Trend_EOD_Action_Check,
			MenuItemId.Portfolio,
			MenuItemId.journal
    };

    /**
     * Shared listener for shortcut images, mapping three image ids to Online_Payment,
     * Connect_setting and Store_Locations.
     */
    View.OnClickListener shortcutClickListener = new MenuShortcutClickListener(this);
    
    public MenuView(Context context){
		// Applies BaseTheme as the default style; context is kept because the click listeners cast
		// it to Activity.
		super(context, null, R.style.BaseTheme);
    	this.context = context;
	}
    
    public MenuView(Context context, int menuType){
		this(context);
    	this.context = context;
    	this.menuType = menuType;
    	if(menuType == 0)
    	{
        	if(Quadetec.isTrend()) {
        		contentView = LayoutInflater.from(context).inflate(LayoutIds.decisionlogic_channel, null);
        		itemCount = 7;
	    	}else if (Quadetec.isTiming()) {
        		contentView = LayoutInflater.from(context).inflate(LayoutIds.decisionlogic2_timing, null);
        		itemCount = 9;
	    	}else {
        		contentView = LayoutInflater.from(context).inflate(LayoutIds.decisionlogic2, null);
        		itemCount = 9;
	    	}
    	} else if(menuType == 1) {
    		if(Quadetec.isTrend()) {
    			//Trend 只有7個item的msg排列
        		contentView = LayoutInflater.from(context).inflate(LayoutIds.decisionlogic_msg_channel, null);
        		itemCount = 7;
    		} else if(Quadetec.isTiming()) {
        		contentView = LayoutInflater.from(context).inflate(LayoutIds.decisionlogic2msg_timing, null);
        		itemCount = 9;
	    	} else {
        		contentView = LayoutInflater.from(context).inflate(LayoutIds.decisionlogic2msg, null);
        		itemCount = 9;
	    	}
    	} else if(menuType == 2) {
    		// For menuType 2 the layout's title bar, title texts and header row are hidden so only
    		// the ViewPager shows; TextView02 is looked up and hidden only outside the TW game
    		// edition.
    		contentView = LayoutInflater.from(context).inflate(LayoutIds.stockmanage_details, null);
            viewPager = (ViewPager) contentView.findViewById(ResourceIds2.viewpager);
            viewPager.setVisibility(View.VISIBLE);
            titleBar = (TitleBar)contentView.findViewById(ResourceIds2.title);
            titleBar.setVisibility(View.GONE);
            titleText = (TextView) contentView.findViewById(ResourceIds2.TextView01);
            titleText.setVisibility(View.GONE);
            if (!Quadetec.isTwGame()) {
                subtitleText = (TextView) contentView.findViewById(ResourceIds2.TextView02);
                subtitleText.setVisibility(View.GONE);
            }
            headerLayout = (LinearLayout)contentView.findViewById(ResourceIds2.ll1);
            headerLayout.setVisibility(View.GONE);
            pagerViews = new ArrayList();
            // Sets the portfolio screen's static position type to Long only the first time;
            // defaultModeSet keeps later constructions from resetting it.
            if(!StockManage_portfolio_managementV2.defaultModeSet==true){
                com.quadetec.android.quadetec.ui.stockmanage.StockManage_portfolio_managementV2.positionType = PositionSide.Long;
                com.quadetec.android.quadetec.ui.stockmanage.StockManage_portfolio_managementV2.defaultModeSet=true;
            }
        	// This static flag is set before the details view is constructed, so the construction
        	// already sees it.
        	StockManageView_detailsV2.useLocalData = true;
        	detailsView = new StockManageView_detailsV2(this.context);
        	detailsView.setTopButton(0);
        	pagerViews.add(detailsView.getView());
        	detailsManagement = new StockManage_details_managementV2();
            pagerAdapter = new StockManageDetailsPagerAdapter(detailsManagement, pagerViews);
            viewPager.setAdapter(pagerAdapter);
            // The pager holds a single page, the details view, and starts on it.
            viewPager.setCurrentItem(0);
    	} else {
        	contentView = LayoutInflater.from(context).inflate(LayoutIds.stockmanage_rankings, null);
    	}
		
    	if(menuType == 0 || menuType == 1) {
    		//拿掉view底下的圖案
        	if(Quadetec.isQuadetecFs()){
        		contentView.findViewById(ResourceIds2.FrameLayout1).setBackgroundResource(0);
        	}
        	itemViews = new View[9];
        	itemIds = new int[]{
        			ResourceIds2.ImageView1, 
        			ResourceIds2.ImageView2, ResourceIds2.ImageView3,
        			ResourceIds2.ImageView4, ResourceIds2.ImageView5, 
        			ResourceIds2.ImageView6, ResourceIds2.ImageView7, 
        			ResourceIds2.ImageView8, ResourceIds2.ImageView9
        	};
    		// Only the first itemCount ids are looked up, so with Trend's 7 tiles itemViews[7] and
    		// itemViews[8] stay null.
    		for(int i = 0; i < itemCount; i++)
    		{
    			itemViews[i] = contentView.findViewById(itemIds[i]);
    		}
    		// The divergence edition's third tile opens its divergence screen (divergenceTargets).
    		if (Quadetec.isDivergenceTrader()) {
    			((TextView) itemViews[2]).setText(MenuConfig.getTitle(context, divergenceTargets[2]));
    		}
    		
    		// Compares the display names of the device locale and Locale.CHINA; the US
    		// vertical-label variant below is used only when the two differ.
    		String deviceLanguageName = context.getResources().getConfiguration().locale.getDisplayName();
    		String chineseName = context.getResources().getConfiguration().locale.CHINA.getDisplayName();
    		        	
        	if(!Quadetec.isTrend() && menuType == 1)
        	{ // 決策邏輯頁顯示vertical text
        		verticalLabels[0] = (VerticalTextView)contentView.findViewById(ResourceIds2.VerticalTextView1);
        		verticalLabels[1] = (VerticalTextView)contentView.findViewById(ResourceIds2.VerticalTextView2);
        		verticalLabels[2] = (VerticalTextView)contentView.findViewById(ResourceIds2.VerticalTextView3);
        		headerLabels[0] = (TextView)contentView.findViewById(ResourceIds2.header1);
        		headerLabels[1] = (TextView)contentView.findViewById(ResourceIds2.header2);
        		headerLabels[2] = (TextView)contentView.findViewById(ResourceIds2.header3);
        		// Non-Chinese US devices outside the simplified pattern-trader edition hide
        		// TextView01 and TextView03, show the vertical labels and hide the headers; every
        		// other case does the reverse. Both loops assume all six views exist in the msg
        		// layouts.
        		if(!deviceLanguageName.equals(chineseName) && Quadetec.isUsMarket() && !Quadetec.isPatternTraderUsSimplified())
        		{
        			contentView.findViewById(ResourceIds2.TextView03).setVisibility(View.INVISIBLE);
        			contentView.findViewById(ResourceIds2.TextView01).setVisibility(View.INVISIBLE);
        			for(VerticalTextView v : verticalLabels)
        			{
        				v.setVisibility(View.VISIBLE);
        			}
        			for(TextView t: headerLabels)
        			{
        				t.setVisibility(View.GONE);
        			}
        		}
        		else
        		{
        			contentView.findViewById(ResourceIds2.TextView03).setVisibility(View.VISIBLE);
        			contentView.findViewById(ResourceIds2.TextView01).setVisibility(View.VISIBLE);
        			
        			for(VerticalTextView v : verticalLabels)
        			{
        				v.setVisibility(View.GONE);
        			}
        			for(TextView t: headerLabels)
        			{
        				t.setVisibility(View.VISIBLE);
        			}
        		}
        	}
        	for(int i = 0; i < itemCount; i++)
        	{
        		// The null check skips ids absent from the inflated layout. Each tile gets its own
        		// listener and its index as its tag, which MenuItemClickListener reads back.
        		if(itemViews[i] != null)
        		{
        			itemViews[i].setTag(i);
        			itemViews[i].setOnClickListener(new MenuItemClickListener(this));
        		}
        	}
    	}    	
    	// Whatever the menuType, the inflated content is the only child this class adds.
    	addView(contentView);
    }
    
}
