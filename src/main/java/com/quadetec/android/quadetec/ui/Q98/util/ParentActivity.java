/*
 * Base activity that places each content view set through setContentView inside a shared parent
 * layout with an optional marquee. It keeps static records of the current activity and of whether
 * one is resumed, and it applies transition animations and connection startup across the
 * lifecycle. onCreate registers a screen on/off receiver, which onDestroy unregisters. onResume
 * may start a connection after installing ParentActivityCallback, and onPause clears that
 * callback. The options menu can add the selected symbol to an action list: showActionTypeDialog
 * shows either action types through ActionTypeClickListener or portfolios through
 * PortfolioClickListener, and both write through notifyDatabase.
 */
package com.quadetec.android.quadetec.ui.Q98.util;

import com.quadetec.android.q98.Q98StringIds;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.client.AuthClient;
import com.quadetec.android.quadetec.data.client.Client;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.format.AppSettings;
import com.quadetec.android.quadetec.data.format.AppUtil;
import com.quadetec.android.quadetec.data.format.LoginStore;
import com.quadetec.android.quadetec.data.format.PreferenceStore;
import com.quadetec.android.quadetec.data.format.SecurityType;
import com.quadetec.android.quadetec.data.stock.Commodity;
import com.quadetec.android.quadetec.ui.setting.AirUpdatedActivity;
import com.quadetec.android.quadetec.ui.setting.SettingConnection;
import com.quadetec.android.quadetec.ui.util.ListDialogBuilder;
import com.quadetec.android.quadetec.ui.watchlist.NotifyConditionDb;
import com.quadetec.android.quadetec.ui.watchlist.PortfolioActivity;
import com.quadetec.android.quadetec.ui.watchlist.WatchlistState;
import com.quadetec.android.quadetec.ui.watchlist.Watchlist_ActionPlan;
import com.quadetec.android.resources.R;
import com.quadetec.android.resources.DrawableResources;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds;
import com.quadetec.android.resources.StringIds;
import com.quadetec.android.resources.ResourceIds2;

import java.util.ArrayList;
import java.util.List;

public class ParentActivity extends AppCompatActivity 
{
	/**
	 * Static so listeners can reach the activity last recorded by onCreate or onResume; it is not
	 * cleared on pause, so it can still point to a paused activity.
	 */
	private static Activity currentActivity;
	/**
	 * skipTransition makes the next applyPendingTransition call leave the animation alone, and
	 * that call resets it.
	 */
	private static boolean skipTransition, noAnimation;
	/**
	 * Read by applyPendingTransition, which resets it to 0 after each applied transition, so
	 * setTransitionMode affects only the next one.
	 */
	private static int transitionMode;
	
	private String[] portfolioNames ;
	/**
	 * Shared by all instances; cleared on pause, on each inflateContent, and before the portfolio
	 * screen is opened.
	 */
	private static List pendingItems  = new ArrayList();
    private ScreenStateReceiver screenReceiver = null;
    MarqueeMessageView marqueeView;
    /**
     * Created lazily by showActionTypeDialog or getActionType, then used by
     * ActionTypeClickListener and by NotifyTypeClickListener through PortfolioClickListener.
     */
    NotifyConditionDb notifyDatabase;
    /**
     * -1 means not yet looked up; otherwise it holds the _action stored for a symbol, or 0 when no
     * row exists. onPrepareOptionsMenu refreshes it, and showActionTypeDialog fills it only while
     * it is still -1.
     */
    int watchlistType = -1;
    /**
     * Labels for the action-type dialog, chosen by watchlistType in showActionTypeDialog and
     * reused by PortfolioClickListener for its follow-up list.
     */
    String[] actionTypeNames;
	public static void setSkipTransition(boolean skipTransition)
	{
		ParentActivity.skipTransition = skipTransition;
	}
	
	public static void setTransitionMode(int transitionMode)
	{
		ParentActivity.transitionMode = transitionMode;
	}
	/**
	 * Set true in onCreate and onResume and false in onPause; because it is shared by every
	 * subclass, it reflects the most recent lifecycle call of any of them.
	 */
	static boolean resumed = false;
	
	protected void onCreate(Bundle aSavedInstanceState)
	{
		super.onCreate(aSavedInstanceState);
		resumed = true;
		setCurrentActivity(this);
		Quadetec.setAppContext(this);
		// Listens for screen on and off; the receiver is unregistered in onDestroy, so each create
		// is paired with one destroy.
		IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction(Intent.ACTION_SCREEN_ON);
        mIntentFilter.addAction(Intent.ACTION_SCREEN_OFF);
		screenReceiver = new ScreenStateReceiver(this);
        registerReceiver(screenReceiver, mIntentFilter);
		
	}
	
	
	
	protected void onResume()
	{
		super.onResume();
		if(Quadetec.isMainProduct())
		{
			applyPendingTransition(this);
		}
		resumed = true;
		
		setCurrentActivity(this);
		Quadetec.setAppContext(this);
		Client.cancelLogout();
		// AirUpdatedActivity skips the connect step entirely.
		if(!(this instanceof AirUpdatedActivity))
		{
			// A connection is attempted only on the default APN or when the stored account type
			// equals the fb string.
			if(SettingConnection.isDefaultApn(this) || PreferenceStore.getInstance(getApplicationContext()).getAccountType().equals(getResources().getString(StringIds.fb)))
			{
				// For a trend build with neither a valid account nor a stored key, it connects
				// with false and installs no callback; otherwise it connects only when not already
				// connected.
				if(Quadetec.isTrend() && !LoginStore.hasValidAccount() && !LoginStore.hasStoredKey())
					Client.startConnect(false);
				else
				{
					if(!Client.isConnected())
					{
						// Installed before startConnect(true) so the callback is in place when the
						// connection begins; onPause clears it.
						Quadetec.setFirstCallback(new ParentActivityCallback(this));
						Client.startConnect(true);
					}
				}
			}
		}
		
		if(marqueeView!=null)
		{
			marqueeView.resume();
		}

		// When connected, loads one flag byte from the auth client: advType for multi-login
		// sessions outside the web view, register and login screens, otherwise quota, which also
		// disables AppUtil. The int is cast to byte, so only its low eight bits remain: for
		// example, 258 loads as 2.
		if(Client.isConnected())
		{
			if(Client.getAuthClient().getAuthInfo().isMultiLogin())
			{
				if(!this.getCurrentActivity().getLocalClassName().equals("com.quadetec.android.q98.ui.webview.WebViewActivity")  
						&& !this.getCurrentActivity().getLocalClassName().equals("com.quadetec.android.q98.ui.register.ActivityRegister") 
						&& !this.getCurrentActivity().getLocalClassName().equals("com.quadetec.android.q98.ui.register.ActivityLogin"))
				{
					Log.i("OrderTest", "ParentActivity:showDateOfExpiry()");
					Quadetec.refreshUi();
					Log.i("OrderTest", "MultiLoginAuthXML.portfolio = " + AuthClient.advType);
					AppSettings.getInstance().loadFlags(new byte[] { (byte) AuthClient.advType });
				}
				
			}
			else
			{
				Log.i("OrderTest", "MultiLoginAuthXML.portfolio_normal = " + AuthClient.quota);
				AppSettings.getInstance().loadFlags(new byte[] { (byte) AuthClient.quota });
				AppUtil.setEnabled(false);
			}
		}
	}
	
	protected void onPause()
	{
		super.onPause();
		// Applied on both resume and pause, so a skip set before a screen switch is used up by
		// whichever of the two calls comes first.
		if(Quadetec.isMainProduct())
		{
			applyPendingTransition(this);
		}
		Client.checkLogoutTime();
		resumed = false;
		// Shared pending items are dropped whenever any subclass pauses.
		pendingItems.clear();
		Quadetec.setFirstCallback(null);
		AppUtil.clearPending();
		
	}
	
	protected void onStop()
	{
		super.onStop();
	}
	
	protected void onDestroy()
	{
		super.onDestroy();
	    // Matches the registerReceiver in onCreate.
	    unregisterReceiver(screenReceiver);
	}
	
	protected void onActivityResult(int aRequestCode, int aResultCode, Intent aData)
	{
		super.onActivityResult(aRequestCode, aResultCode, aData);
	}
	
	/**
	 * Called from onResume and onPause in main-product builds only. Passing 0 as a resource id
	 * means no animation for that side, as in mode 2's enter.
	 */
	static void applyPendingTransition(Activity anActivity)
	{
		if(skipTransition)
		{
			skipTransition = false;
		}
		else if(noAnimation)
		{
			anActivity.overridePendingTransition(0, 0);
		}
		else
		{
			// 0: zoom in and out, 1: zoom in only, 2: zoom out only
			switch(transitionMode)
			{
			case 0:
				anActivity.overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
				break;
			case 1:
				anActivity.overridePendingTransition(R.anim.zoom_enter, R.anim.no_anim);
				break;
			case 2:
				anActivity.overridePendingTransition(0, R.anim.zoom_exit);
				break;
			default:
				break;
			}
			transitionMode = 0;
		}
	}
	
	/**
	 * Routes layout ids through inflateContent so every screen sits inside the content frame of
	 * parent_layout.
	 */
	public void setContentView(int aResID)
	{
		inflateContent(aResID, LayoutIds.parent_layout);
	}
	
	
	/**
	 * Inflates the parent without attaching it, fills its parentContentFrame with the content, and
	 * then sets the parent as the real content view. marqueeView is looked up afterwards and stays
	 * null if the parent has no marquee. The marquee is configured from the two overridable hooks.
	 */
	public void inflateContent(int aContentResId, int aParentResId)
	{
		LayoutInflater inflater = getLayoutInflater();
		View parent = inflater.inflate(aParentResId, null, false);
		ViewGroup frame = (ViewGroup)parent.findViewById(ResourceIds2.parentContentFrame);
		pendingItems.clear();
		inflater.inflate(aContentResId, frame);
		super.setContentView(parent);
		marqueeView = (MarqueeMessageView)parent.findViewById(ResourceIds2.marqueeView);
		if(marqueeView != null)
		{
			marqueeView.configure(isMarqueeScrollable(), isMarqueeRepeatable());
		}
	}
	
	/**
	 * Passes null params, so the view is added without explicit layout parameters.
	 */
	public void setContentView(View aView)
	{
		setContentView(aView, null);
	}
	
	public void setContentView(View aView, ViewGroup.LayoutParams aLayoutParams)
	{
		// A view that already has a parent cannot be added to another ViewGroup (addView would
		// throw), so it is detached from its old parent first.
		ViewParent oldParent = aView.getParent();
		if(oldParent instanceof ViewGroup)
		{
			ViewGroup oldGroup = (ViewGroup)oldParent;
			oldGroup.removeView(aView);
		}
		
		LayoutInflater inflater = getLayoutInflater();
		View parent = inflater.inflate(LayoutIds.parent_layout, null, false);
		ViewGroup frame = (ViewGroup)parent.findViewById(ResourceIds2.parentContentFrame);
		if(aLayoutParams != null)
		{
			frame.addView(aView, aLayoutParams);
		}
		else
		{
			frame.addView(aView);
		}
		super.setContentView(parent);
		marqueeView = (MarqueeMessageView)parent.findViewById(ResourceIds2.marqueeView);
		if(marqueeView != null)
		{
			marqueeView.configure(isMarqueeScrollable(), isMarqueeRepeatable());
		}
	}
	
	/**
	 * Both hooks return false here; subclasses override them to change how the marquee is
	 * configured after each setContentView.
	 */
	protected boolean isMarqueeScrollable()
	{
		return false;
	}
	
	protected boolean isMarqueeRepeatable()
	{
		return false;
	}
	public static boolean isActivityResumed()
	{
		return resumed;
	}
	
	public static Activity getCurrentActivity()
	{
		return currentActivity;
	}
	
	static void setCurrentActivity(final Activity aCurrentActivity)
	{
		currentActivity = aCurrentActivity;
	}
	   
	   //*********options menu
	   public boolean onCreateOptionsMenu(final Menu aMenu)
	    {
	    	// Items depend on the product. Web-payment builds get none. Trading-UI, non-trend
	    	// builds get ids 0-2 (add to action list, main menu, portfolio) when
	    	// FragmentTabActivity.resumed3 is set, otherwise ids 0-1 (main menu, portfolio). Q98S,
	    	// Fs and trend builds get none from that part, and the remaining builds get ids 0-1.
	    	// Outside web-payment builds, a vendor adds item 4 at order 0.
	    	super.onCreateOptionsMenu(aMenu);		
	    	if(Quadetec.isWebPaymentProduct())		
	    		;
	    	else		
	    	{	    				
				if(Quadetec.isTradingSystemUi() && !Quadetec.isTrend())			
	    		{				
					if(com.quadetec.android.quadetec.ui.fragment.FragmentTabActivity.resumed3)				
		    		{					
		    			aMenu.add(0, 0, 0, getString(StringIds.option_add_actionlist));					
		    			aMenu.add(0, 1, 1, getString(StringIds.main_menu));					
                        if (Quadetec.isFreeEdition())			    		
    					{										
                        	aMenu.add(0, 2, 2, getString(StringIds.q98_menu3_1f));			    		
    					}										
    					else if(Quadetec.isTradingSystemUi()) 												
    					{																	
    						aMenu.add(0, 2, 2, getString(StringIds.PartternTrading_Watchlist));											
    					}										
    					else										
    					{																	
    						aMenu.add(0 , 2 , 2 , getString(StringIds.q98_menu3_1));					
    					}																	
    					aMenu.findItem(0).setIcon(DrawableResources.deal);					
    					aMenu.findItem(1).setIcon(DrawableResources.onlinehelper_mainmenu);					
    					aMenu.findItem(2).setIcon(DrawableResources.onlinehelper_portfolio);				
		    		}			
	    			else
	    			{					
	    				aMenu.add(0, 0, 1, getString(StringIds.main_menu));					
	    				if (Quadetec.isFreeEdition())					
	    				{												
	    					aMenu.add(0 , 1 , 2 , getString(StringIds.q98_menu3_1f));					
	    				}												
	    				else if(Quadetec.isTradingSystemUi()) 														
	    				{																			
	    					aMenu.add(0, 1, 2, getString(StringIds.PartternTrading_Watchlist));												
	    				}
	    				else											
	    				{																			
	    					aMenu.add(0 , 1 , 2 , getString(StringIds.q98_menu3_1));							
	    				}																			
	    				aMenu.findItem(0).setIcon(DrawableResources.onlinehelper_mainmenu);						
	    				aMenu.findItem(1).setIcon(DrawableResources.onlinehelper_portfolio);	
	    			}			
	    		}			
				else if(Quadetec.isQ98S() || Quadetec.isQuadetecFs() || Quadetec.isTrend()){
				}			
	    		else			
	    		{				
	    			aMenu.add(0 , 0 , 1 , getString(StringIds.main_menu));				
					if (Quadetec.isFreeEdition())				
					{								
						aMenu.add(0 , 1 , 2 , getString(StringIds.q98_menu3_1f));				
					}								
					else if(Quadetec.isTradingSystemUi()) 								
					{													
						aMenu.add(0, 1, 2, getString(StringIds.PartternTrading_Watchlist));										
					}					
					else					
					{												
						aMenu.add(0 , 1 , 2 , getString(StringIds.q98_menu3_1));				
					}												
					aMenu.findItem(0).setIcon(DrawableResources.onlinehelper_mainmenu);					
					aMenu.findItem(1).setIcon(DrawableResources.onlinehelper_portfolio);				
	    		}	
		    	if (Quadetec.hasVendor())			
		    	{	
		    		aMenu.add(0 , 4 , 0 , Q98StringIds.entrust_deal);			
		    		aMenu.findItem(4).setIcon(DrawableResources.deal);
		    	}		
	    	}    	
	        return true;
	    }
	    
	    
	    public boolean onPrepareOptionsMenu (Menu aMenu)
	    {
	    	// Only trading-UI, non-trend builds with resumed3 set are rebuilt here; all other
	    	// menus are left as onCreateOptionsMenu made them.
	    	super.onPrepareOptionsMenu(aMenu);
	    	
	    	if(Quadetec.isTradingSystemUi() && !Quadetec.isTrend())
    		{
	    		if(com.quadetec.android.quadetec.ui.fragment.FragmentTabActivity.resumed3)
	    		{
	    			// removeItem ignores absent ids, so this clears whatever set was created
	    			// before items 0-2 are added again.
	    			aMenu.removeItem(0);
	    			aMenu.removeItem(1);
	    			aMenu.removeItem(2);
	    			aMenu.removeItem(3);
	    			
	    			// Refreshes watchlistType for the symbol now selected; the add item depends on it.
	    			watchlistType = getActionType(PortfolioManager.getSelectedSymbol());
	    			aMenu.add(0, 0, 0, getString(StringIds.option_add_actionlist));					
	    			aMenu.add(0, 1, 1, getString(StringIds.main_menu));	
	                if (Quadetec.isFreeEdition())
	    			{					
	    				aMenu.add(0 , 2 , 2 , getString(StringIds.q98_menu3_1f));		    		
					}
					else if(Quadetec.isTradingSystemUi()) 															
					{
						aMenu.add(0, 2, 2, getString(StringIds.PartternTrading_Watchlist));					
					}													
					else													
					{																	
						aMenu.add(0 , 2 , 2 , getString(StringIds.q98_menu3_1));				
					}																
					aMenu.findItem(0).setIcon(DrawableResources.deal);				
					aMenu.findItem(1).setIcon(DrawableResources.onlinehelper_mainmenu);				
					aMenu.findItem(2).setIcon(DrawableResources.onlinehelper_portfolio);	
					
					// indices cannot be added to the action list
					Commodity commodity = Commodity.cacheHolder.get(PortfolioManager.getSelectedSymbol());
					// A stored action of 3 also hides the add item, while a symbol missing from
					// the commodity cache keeps it.
					if(watchlistType == 3 || (commodity != null && (commodity.getCategory() == SecurityType.Index || commodity.getCategory() == SecurityType.MarketIndex)))
					{
						aMenu.removeItem(0);
					}
					
	    		}
    		}
	    	return true;
	    }
	 
	 
	    public boolean onOptionsItemSelected(final MenuItem item)
	    {
	   	 	// Item ids mean different things per layout, matching onCreateOptionsMenu. With
	   	 	// resumed3: 0 opens the action dialog, 1 opens the main screen and 2 opens the
	   	 	// portfolio. Without it: 0 is main, 1 is portfolio and 4 makes sure a symbol is
	   	 	// selected.
	   	 	super.onOptionsItemSelected (item);
	   	 	if(Quadetec.isTradingSystemUi() && !Quadetec.isTrend())
    		{
	    		if(com.quadetec.android.quadetec.ui.fragment.FragmentTabActivity.resumed3)
	    		{
		    		Intent intent = new Intent();
			   	 	switch (item.getItemId())
			   	 	{
			   	 	
			   	 		case 0:
			   	 			showActionTypeDialog(PortfolioManager.getSelectedSymbol());
			   	 			break;
			   	 		
			   	 		case 1:
			   	 			intent.setClass(this, Quadetec.class);
			   	            // CLEAR_TOP returns to an existing Quadetec activity and finishes
			   	            // those above it.
			   	            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			   	            startActivity(intent);
			   	 			break;
			   	            
			   	 		case 2:
			   	 			// Warrant builds ignore the portfolio item.
			   	 			if(!Quadetec.isWarrant())
			   	 			{
			   	 				
			   	 				pendingItems.clear();
			   	 				// Watchlist selection is reset so the portfolio screen starts at
			   	 				// the first entry; mode is 0 for Q98S, Q98A and free builds, and 1
			   	 				// otherwise.
			   	 				com.quadetec.android.quadetec.ui.watchlist.WatchlistState.selectedIndex = 0;
			   	 				WatchlistState.reset();
			   	 				
			   	 				
			   	 				Bundle bundle1 = new Bundle();
			   	 				if(Quadetec.isQ98S() || Quadetec.isQ98A()||Quadetec.isFreeEdition())
			   	 					bundle1.putInt("mode",0);
			   	 				else
			   	 					bundle1.putInt("mode",1);
			   	                intent.setClass(this, PortfolioActivity.class).putExtras(bundle1);
			   	                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
								| Intent.FLAG_ACTIVITY_SINGLE_TOP);
			   	                startActivity(intent);
			   	 			}
			   	 			break;		   	 		
			   	 	}
	    		}
	    		else
	    		{
	    			Intent intent = new Intent();
			   	 	switch (item.getItemId())
			   	 	{
			   	 	
			   	 		case 0:
			   	 			intent.setClass(this, Quadetec.class);
			   	            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			   	            startActivity(intent);
			   	 			break;
			   	            
			   	 		case 1:
			   	 			if(!Quadetec.isWarrant())
			   	 			{
			   	 				
			   	 				pendingItems.clear();
			   	 				com.quadetec.android.quadetec.ui.watchlist.WatchlistState.selectedIndex = 0;
			   	 				WatchlistState.reset();
			   	 				
			   	 				
			   	 				Bundle bundle1 = new Bundle();
			   	 				if(Quadetec.isQ98S() || Quadetec.isQ98A()||Quadetec.isFreeEdition())
			   	 					bundle1.putInt("mode",0);
			   	 				else
			   	 					bundle1.putInt("mode",1);
			   	                intent.setClass(this, PortfolioActivity.class).putExtras(bundle1);
			   	                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
								| Intent.FLAG_ACTIVITY_SINGLE_TOP);
			   	                startActivity(intent);
			   	 			}
			   	 			break;
							
			   	 		case 4:
			   	 			// A null or empty selection falls back to the default symbol.
			   	 			if(PortfolioManager.getSelectedSymbol() == null || PortfolioManager.getSelectedSymbol().equals(""))
			   				{
			   					PortfolioManager.selectSymbol(PortfolioManager.getDefaultSymbol());
			   				}
			   	 			break;
			   	 		
			   	 	}
	    		}
    		}
	    	else
    		{
		    	Intent intent = new Intent();
		   	 	switch (item.getItemId())
		   	 	{	   	
			   	 	case 0:
			   	 		intent.setClass(this, Quadetec.class);
		   	            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		   	            startActivity(intent);
		   	 			break;
		   	 			
			   	 	case 1:
			   	 		if(!Quadetec.isWarrant())
			   	 		{
			   	 			// Trend builds open Watchlist_ActionPlan with an empty bundle instead,
			   	 			// leaving pending items and watchlist state untouched.
			   	 			if(Quadetec.isTrend()){
			   	 				Bundle bundle4 = new Bundle();
				   	 			intent.setClass(this, Watchlist_ActionPlan.class).putExtras(bundle4);
				   	            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
									| Intent.FLAG_ACTIVITY_SINGLE_TOP);
				   	            startActivity(intent);
			   	 			}else{
			   	 			
				   	 			pendingItems.clear();
				   	 			com.quadetec.android.quadetec.ui.watchlist.WatchlistState.selectedIndex = 0;
					   	 		WatchlistState.reset();
					   	 		
					   	 		Bundle bundle1 = new Bundle();
					   	 		if(Quadetec.isQ98S() || Quadetec.isQ98A() ||Quadetec.isFreeEdition())
					   	 			bundle1.putInt("mode",0);
					   	 		else
					   	 			bundle1.putInt("mode",1);
					   	        intent.setClass(this, PortfolioActivity.class).putExtras(bundle1);
					   	        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
										| Intent.FLAG_ACTIVITY_SINGLE_TOP);
					   	        startActivity(intent);
			   	 			}
			   	 		}
			   	 		break;
		   	 		
		   	 	case 4:
		   	 		if(PortfolioManager.getSelectedSymbol() == null || PortfolioManager.getSelectedSymbol().equals(""))
	 				{
		   	 			PortfolioManager.selectSymbol(PortfolioManager.getDefaultSymbol());
	 				}
		   	 		Commodity.cacheHolder.get(PortfolioManager.getSelectedSymbol());
		   	 		break;
		   	 	}
    		}
		   	 	return true;
	    }
	    
	

	    public void onConfigurationChanged(final Configuration aConfiguration) 
		{	
	    	// Resets and refreshes the marquee, if the layout has one, after a configuration
	    	// change.
	    	super.onConfigurationChanged(aConfiguration);
	    	if(marqueeView!=null)
	    	{
	    		marqueeView.reset();
	    		marqueeView.refresh();
	    	}
		}
	    
	    /**
	     * Picks what to show for aKey. 20 or more stored conditions shows the action-list limit
	     * message. A symbol already in any portfolio gets the action-type list. Otherwise, if the
	     * portfolio item count is below the configured maximum, a single-choice list of portfolio
	     * names appears; failing that, the portfolio limit message. Example: 5 conditions, a
	     * symbol in no portfolio, and 30 items against a maximum of 30 give the portfolio limit
	     * message.
	     */
	    private void showActionTypeDialog(final String aKey)
	    {
	    	if(notifyDatabase == null)
				notifyDatabase = new NotifyConditionDb(Quadetec.getActiveActivity(), "db_NotifyAndAlertCondition");
	    	int _actionlist_counter = notifyDatabase.countConditions();
	    	int _portfolio_counter = PortfolioManager.getItemCount();
	    	int _portfolio_max = AppSettings.getInstance().getMaxPortfolioItems();
	    	// Looked up only while still -1, because onPrepareOptionsMenu normally sets it first.
	    	// Type 1 uses action_plan_add_type2, type 2 uses action_plan_add_type1, and any other
	    	// value uses the default set.
	    	if(watchlistType == -1)
			{
				watchlistType = getActionType(aKey);
			}
			
			if(watchlistType == 1)
			{
				actionTypeNames = Quadetec.getActiveActivity().getResources().getStringArray(ResourceIds.action_plan_add_type2);	
			}
			else if(watchlistType == 2)
			{
				actionTypeNames = Quadetec.getActiveActivity().getResources().getStringArray(ResourceIds.action_plan_add_type1);
			}
			else
			{
				actionTypeNames = Quadetec.getActiveActivity().getResources().getStringArray(ResourceIds.action_plan_add_type);
			}
	    	
	    	if(_actionlist_counter >= 20)
	    	{
	    		Quadetec.showActivityMessage(Quadetec.getActiveActivity().getString(StringIds.WatchList_actionlist_over_limit),getCurrentActivity());    	 
	    	}
	    	else if(PortfolioManager.containsInAnyPortfolio(aKey))
	    	{
	    		
				new ListDialogBuilder(getCurrentActivity()).showList(actionTypeNames, Quadetec.getActiveActivity().getString(StringIds.option_add_actionlist), new ActionTypeClickListener(this,aKey));
	    	}
	    	else if(_portfolio_counter < _portfolio_max)
	    	{
	    		
	    	 	// Names are copied in portfolio order, so a dialog index equals an index into
	    	 	// PortfolioManager.portfolios, which PortfolioClickListener uses directly.
	    	 	portfolioNames = new String[PortfolioManager.portfolios.size()];
	    	 	for(int i=0; i<PortfolioManager.portfolios.size(); i++)
	    	    {
	    	 		Log.d("test", "port" + ((PortfolioManager)PortfolioManager.portfolios.get(i)).getPortfolioName());
	    	 		portfolioNames[i] = ((PortfolioManager)PortfolioManager.portfolios.get(i)).getPortfolioName();
	    	    }
	    	    
				// The single-choice list starts with the first portfolio checked.
				new ListDialogBuilder(getCurrentActivity()).showSingleChoice(portfolioNames, 0, Quadetec.getAppContext().getString(StringIds.option_add_actionlist1), new PortfolioClickListener(this,aKey));
	    	}
	    	else
	    	{
	    		Quadetec.showActivityMessage(Quadetec.getActiveActivity().getString(StringIds.WatchList_portfolio_over_limit),getCurrentActivity());
	    	}	
	    }
	    
	    /**
	     * Returns the _action of the first WatchListNotifyCondition row for the symbol, or 0 when
	     * the cursor is empty; the cursor is closed before returning.
	     */
	    private int getActionType(final String aSymbolCode)
		{
			int result = 0;
			if(notifyDatabase == null)
				notifyDatabase = new NotifyConditionDb(Quadetec.getActiveActivity(), "db_NotifyAndAlertCondition");
			
			Cursor cursor = notifyDatabase.queryByCommodity("WatchListNotifyCondition", aSymbolCode);
			if(cursor.moveToFirst()) {
				result = cursor.getInt(cursor.getColumnIndex("_action"));
			}
			cursor.close();
			return result;
		}
}
