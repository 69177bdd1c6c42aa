package com.quadetec.android.quadetec.ui.util;

import android.app.Activity;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.format.AppUtil;
import com.quadetec.android.quadetec.data.format.SecurityType;
import com.quadetec.android.quadetec.data.stock.Commodity;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class InfoMsg extends LinearLayout {
	List infoViews = new ArrayList();
	/**
	 * Static, so every InfoMsg shares it. setupInfo on one instance changes it for all, and
	 * onTouchEvent blocks paging only when it is null.
	 */
	static SecurityType currentSecurityType = SecurityType.Stock;
	/**
	 * Static and shared like currentSecurityType; it is overwritten on every setupInfo call.
	 */
	static String currentCode;
	InfoType currentInfoType = InfoType.BSD_STOCK;
	Activity hostActivity;
	Activity activity;
	private SecurityType currentSecurityType2;
	private String currentSymbol;
	private boolean isIndex = false;
	private boolean isHongKong = false;
	Integer lotSize = 0;
	
	/**
	 * Rebuilds infoViews for the symbol currently selected in PortfolioManager. The layout depends
	 * on the symbol code group ("TW", then "SZ"/"SS"/"HK", then everything else), the commodity
	 * category, compact mode, Quadetec.isTaiwanMarket() and Quadetec.isLpcbSource(). Each
	 * infoViews.add call gets its InfoType right after currentInfoType is set. The last assignment
	 * to currentInfoType is where swiping in onTouchEvent starts.
	 */
	public void setupInfo(Activity activity, boolean compact, int forStockOrFuture) {
	    this.hostActivity = activity;
	    this.setOrientation(VERTICAL);
	    this.compact = compact;
	    
	    // 重抓PM的Symbol
	    currentCode = PortfolioManager.getSelectedSymbol();
	    
	    Commodity commodity =Commodity.StockInfoFactory.getCommodity(currentCode);	    
	    
	    // -1 accepts any category, 0 only stocks, 1 only futures
	    boolean isTypeMatch = true;
	    // A null commodity leaves isTypeMatch true. With a non-null commodity, any value other
	    // than -1, 0 or 1 fails the match, and Index, MarketIndex and Forex commodities never
	    // match 0 or 1.
	    if (forStockOrFuture != -1 && commodity != null) {
	    	if (commodity.getCategory() == SecurityType.Stock && forStockOrFuture == 0)
	    		isTypeMatch = true;
	    	else if (commodity.getCategory() == SecurityType.Future && forStockOrFuture == 1)
	    		isTypeMatch = true;
	    	else
	    		isTypeMatch = false;
	    }
	    	   
	    // When not compact, a missing code or a type mismatch returns early, so the previous views
	    // and fields stay as they were. In compact mode this only seeds a Best5 fallback and
	    // execution continues, so a non-null commodity still runs the branches below. Most of
	    // those clear infoViews and replace the fallback.
	    if (currentCode == null || currentCode.compareTo("") == 0 || !isTypeMatch) {
		    if (compact) {
		    	// The fallback is Future only for a future commodity; a null commodity or any
		    	// other category falls back to Stock.
		    	if (commodity != null && commodity.getCategory() == SecurityType.Future) {
		    		currentSecurityType2 = SecurityType.Future;
		    	} else {
		    		currentSecurityType2 = SecurityType.Stock;
			    }
			    this.currentInfoType = InfoType.Best5;
			    infoViews.clear();
			    infoViews.add(getInfoView(InfoType.Best5));
		    } else {
		    	return;
		    }
	    } 
	    
	    // With a null commodity nothing below runs, so in compact mode the Best5 fallback is the
	    // final result.
	    if (commodity != null) {
    		currentSecurityType = commodity.getCategory();
    		currentSecurityType2 = currentSecurityType;
	    	if (commodity.getCategory() == SecurityType.Index || commodity.getCategory() == SecurityType.MarketIndex) {
	    		isIndex = true;
	    	} 
	    	
	    	currentSymbol = commodity.getCode();
	    	if (currentSymbol.equals("HK")) {
	    		isHongKong = true;
	    	}
	    	// lotSize takes its value from getSector() as it stands.
	    	lotSize = commodity.getSector();
	    	
		    // Child views are removed before infoViews is rebuilt. The two are separate: clearing
		    // infoViews does not touch the children.
		    removeAllViews();

		    // currentSecurityType2 was just copied from getCategory(), so it is null only when the
		    // commodity reports no category.
		    if (currentSecurityType2 != null) {
			    if (currentSymbol.equals("TW")) {
				    //Symbol is TW
				    if (currentSecurityType2 == SecurityType.Stock){
				    	this.infoViews.clear();
				    	// Compact TW stocks show only Best5, and only in the Taiwan market;
				    	// otherwise infoViews stays empty.
				    	if(!compact){
					    	if(!(Quadetec.isTaiwanMarket())){
					    		this.currentSecurityType2 = SecurityType.Stock;
							    this.currentInfoType = InfoType.BSD_STOCK;
							    this.infoViews.add(getInfoView(InfoType.BSD_STOCK));
							    this.currentInfoType = InfoType.OHL_STOCK;
							    this.infoViews.add(getInfoView(InfoType.OHL_STOCK));
							    if (!Quadetec.isLpcbSource()){
								    this.currentInfoType = InfoType.W52_STOCK;
								    this.infoViews.add(getInfoView(InfoType.W52_STOCK));
							    }
					    	}else{
							    this.currentSecurityType2 = SecurityType.Stock;
							    this.currentInfoType = InfoType.BSD_STOCK;
							    this.infoViews.add(getInfoView(InfoType.BSD_STOCK));
							    this.currentInfoType = InfoType.Best5;
						        this.infoViews.add(getInfoView(InfoType.Best5));
							    if (!Quadetec.isLpcbSource()){
								    this.currentInfoType = InfoType.W52_STOCK;
								    this.infoViews.add(getInfoView(InfoType.W52_STOCK));
							    }
							    this.currentInfoType = InfoType.OHL_STOCK;
							    this.infoViews.add(getInfoView(InfoType.OHL_STOCK));
							    this.currentInfoType = InfoType.Sector;
							    this.infoViews.add(getInfoView(InfoType.Sector));
					    	}
				    	}else{
					    	if(Quadetec.isTaiwanMarket()){
						        this.currentInfoType = InfoType.Best5;
						        this.infoViews.add(getInfoView(InfoType.Best5));					
					    	}
				    	}
				    } else if (currentSecurityType2 == SecurityType.MarketIndex) {
				    	this.infoViews.clear();
				    	if(!(Quadetec.isTaiwanMarket())){
						    this.currentInfoType = InfoType.BSD_INDEX;
						    this.infoViews.add(getInfoView(InfoType.BSD_INDEX));
						    this.currentInfoType = InfoType.OHL_INDEX;
						    this.infoViews.add(getInfoView(InfoType.OHL_INDEX));
						    if (!Quadetec.isLpcbSource()){
							    this.currentInfoType = InfoType.W52_INDEX;
						        this.infoViews.add(getInfoView(InfoType.W52_INDEX));			
						    }
				    	}else{
						    this.currentInfoType = InfoType.OHL_INDEX;
						    this.infoViews.add(getInfoView(InfoType.OHL_INDEX));			    	
						    this.currentInfoType = InfoType.BSD_INDEX;
						    this.infoViews.add(getInfoView(InfoType.BSD_INDEX));
						    if (!Quadetec.isLpcbSource()){
							    this.currentInfoType = InfoType.W52_INDEX;
						        this.infoViews.add(getInfoView(InfoType.W52_INDEX));			
						    }
				    	}
				    } else if (currentSecurityType2 == SecurityType.Index) {
				    	this.infoViews.clear();
				    	if(!(Quadetec.isTaiwanMarket())){
						    this.currentInfoType = InfoType.OHL_INDEX;
						    this.infoViews.add(getInfoView(InfoType.OHL_INDEX));
						    if (!Quadetec.isLpcbSource()){
							    this.currentInfoType = InfoType.W52_INDEX;
						        this.infoViews.add(getInfoView(InfoType.W52_INDEX));			
						    }
				    	}else{
						    this.currentInfoType = InfoType.OHL_INDEX;
						    this.infoViews.add(getInfoView(InfoType.OHL_INDEX));
						    if (!Quadetec.isLpcbSource()){
							    this.currentInfoType = InfoType.W52_INDEX;
						        this.infoViews.add(getInfoView(InfoType.W52_INDEX));			
						    }			    		
				    	}
				    }else if (currentSecurityType2 == SecurityType.Forex) {
				    	this.infoViews.clear();
				    	if(!(Quadetec.isTaiwanMarket())){
						    this.currentInfoType = InfoType.BSD_STOCK;
						    this.infoViews.add(getInfoView(InfoType.BSD_STOCK));			
						    this.currentInfoType = InfoType.OHL_STOCK;
						    this.infoViews.add(getInfoView(InfoType.OHL_STOCK));
						    if (!Quadetec.isLpcbSource()){
							    this.currentInfoType = InfoType.W52_INDEX;
							    this.infoViews.add(getInfoView(InfoType.W52_INDEX));			    	
						    }
				    	}else{
						    this.currentInfoType = InfoType.BSD_STOCK;
						    this.infoViews.add(getInfoView(InfoType.BSD_STOCK));			
						    this.currentInfoType = InfoType.OHL_STOCK;
						    this.infoViews.add(getInfoView(InfoType.OHL_STOCK));
						    if (!Quadetec.isLpcbSource()){
							    this.currentInfoType = InfoType.W52_INDEX;
							    this.infoViews.add(getInfoView(InfoType.W52_INDEX));			    	
						    }				    		
				    	}
				    } else if (currentSecurityType2 == SecurityType.Future) {
				    	this.infoViews.clear();
				    	// In this TW future branch the list is filled only in the Taiwan market;
				    	// any other market leaves it empty in both modes.
				    	if(!compact){
					    	if(Quadetec.isTaiwanMarket()){
						    	this.currentInfoType = InfoType.BSD_INDEX;
							    this.infoViews.add(getInfoView(InfoType.BSD_STOCK));
							    this.currentInfoType = InfoType.OHL_INDEX;
							    this.infoViews.add(getInfoView(InfoType.OHL_STOCK));
							    this.currentInfoType = InfoType.INFO_FUTURE;
							    this.infoViews.add(getInfoView(InfoType.INFO_FUTURE));
							    this.currentInfoType = InfoType.Best5;
							    this.infoViews.add(getInfoView(InfoType.Best5));
							    
							    // SpreadChart is the one page that depends on
							    // AppUtil.getFuturesQuoteSymbol(); an empty string leaves it out.
							    if (!AppUtil.getFuturesQuoteSymbol().equals("")){
								    currentInfoType = InfoType.SpreadChart;
								    this.infoViews.add(getInfoView(InfoType.SpreadChart));
							    }
					    	}
				    	}else{
					    	if(Quadetec.isTaiwanMarket()){
							    this.currentInfoType = InfoType.Best5;
							    this.infoViews.add(getInfoView(InfoType.Best5));
					    	}
				    	}
				    } else {
				    	// Outside the Taiwan market this branch does nothing, so infoViews keeps
				    	// whatever the earlier step left, such as the compact Best5 fallback.
				    	if(Quadetec.isTaiwanMarket()){
					    	this.infoViews.clear();
					    	this.currentSecurityType2 = SecurityType.Stock;
						    this.currentInfoType = InfoType.OHL_STOCK;
						    this.infoViews.add(getInfoView(InfoType.OHL_STOCK));
						    this.currentInfoType = InfoType.BSD_STOCK;
						    this.infoViews.add(getInfoView(InfoType.BSD_STOCK));
						    this.currentInfoType = InfoType.W52_STOCK;
						    this.infoViews.add(getInfoView(InfoType.W52_STOCK));
						    this.currentInfoType = InfoType.Best5;
						    this.infoViews.add(getInfoView(InfoType.Best5));
						    this.currentInfoType = InfoType.Sector;
						    this.infoViews.add(getInfoView(InfoType.Sector));				    		
				    	}
				    }			    	
			    }else if (currentSymbol.equals("SZ")||currentSymbol.equals("SS")||currentSymbol.equals("HK")){
				    //Symbol is SZ, SS or HK
				    if (currentSecurityType2 == SecurityType.Stock){
				    	this.infoViews.clear();
				    	// Compact SZ/SS/HK stocks get an empty list.
				    	if(!compact){
						    this.currentSecurityType2 = SecurityType.Stock;
						    this.currentInfoType = InfoType.BSD_STOCK;
						    this.infoViews.add(getInfoView(InfoType.BSD_STOCK));
						    this.currentInfoType = InfoType.Best5;
						    this.infoViews.add(getInfoView(InfoType.Best5));
						    if (!Quadetec.isLpcbSource()){
							    this.currentInfoType = InfoType.W52_STOCK;
							    this.infoViews.add(getInfoView(InfoType.W52_STOCK));
						    }
						    this.currentInfoType = InfoType.OHL_STOCK;
						    this.infoViews.add(getInfoView(InfoType.OHL_STOCK));
						    this.currentInfoType = InfoType.Sector;
						    this.infoViews.add(getInfoView(InfoType.Sector));
				    	}
				    } else if (currentSecurityType2 == SecurityType.MarketIndex) {
				    	this.infoViews.clear();
					    this.currentInfoType = InfoType.OHL_INDEX;
					    this.infoViews.add(getInfoView(InfoType.OHL_INDEX));
					    this.currentInfoType = InfoType.BSD_INDEX;
					    this.infoViews.add(getInfoView(InfoType.BSD_INDEX));
					    if (!Quadetec.isLpcbSource()){
						    this.currentInfoType = InfoType.W52_INDEX;
					        this.infoViews.add(getInfoView(InfoType.W52_INDEX));
					    }
				    } else if (currentSecurityType2 == SecurityType.Index) {
				    	this.infoViews.clear();
					    this.currentInfoType = InfoType.OHL_INDEX;
					    this.infoViews.add(getInfoView(InfoType.OHL_INDEX));
					    this.currentInfoType = InfoType.BSD_INDEX;
					    this.infoViews.add(getInfoView(InfoType.BSD_INDEX));
					    if (!Quadetec.isLpcbSource()){
						    this.currentInfoType = InfoType.W52_INDEX;
					        this.infoViews.add(getInfoView(InfoType.W52_INDEX));
					    }
				    } else if (currentSecurityType2 == SecurityType.Forex) {
				    	this.infoViews.clear();
					    this.currentInfoType = InfoType.BSD_STOCK;
					    this.infoViews.add(getInfoView(InfoType.BSD_STOCK));
					    this.currentInfoType = InfoType.OHL_STOCK;
					    this.infoViews.add(getInfoView(InfoType.OHL_STOCK));
					    if (!Quadetec.isLpcbSource()){
						    this.currentInfoType = InfoType.W52_INDEX;
							this.infoViews.add(getInfoView(InfoType.W52_INDEX));
					    }
				    } else if (currentSecurityType2 == SecurityType.Future) {
				    	this.infoViews.clear();
					    this.currentInfoType = InfoType.BSD_INDEX;
					    this.infoViews.add(getInfoView(InfoType.BSD_STOCK));
					    this.currentInfoType = InfoType.OHL_INDEX;
					    this.infoViews.add(getInfoView(InfoType.OHL_STOCK));
					    this.currentInfoType = InfoType.INFO_FUTURE;
					    this.infoViews.add(getInfoView(InfoType.INFO_FUTURE));
					    this.currentInfoType = InfoType.Best5;
					    this.infoViews.add(getInfoView(InfoType.Best5));
				    } else {
				    	this.infoViews.clear();
					    this.currentSecurityType2 = SecurityType.Stock;
					    this.currentInfoType = InfoType.OHL_STOCK;
					    this.infoViews.add(getInfoView(InfoType.OHL_STOCK));
					    this.currentInfoType = InfoType.BSD_STOCK;
					    this.infoViews.add(getInfoView(InfoType.BSD_STOCK));
					    if (!Quadetec.isLpcbSource()){
						    this.currentInfoType = InfoType.W52_STOCK;
					        this.infoViews.add(getInfoView(InfoType.W52_STOCK));
					    }
					    this.currentInfoType = InfoType.Best5;
					    this.infoViews.add(getInfoView(InfoType.Best5));
					    this.currentInfoType = InfoType.Sector;
					    this.infoViews.add(getInfoView(InfoType.Sector));
				    }			    	
			    }else{	    	
				    //Symbol is not TW, SZ, SS or HK
			    	if(currentSecurityType2 == SecurityType.Stock){
			    		this.infoViews.clear();
				    	if(!compact){
					    	if(!(Quadetec.isTaiwanMarket())){
					    		this.currentSecurityType2 = SecurityType.Stock;
							    this.currentInfoType = InfoType.BSD_STOCK;
							    this.infoViews.add(getInfoView(InfoType.BSD_STOCK));
							    this.currentInfoType = InfoType.OHL_STOCK;
							    this.infoViews.add(getInfoView(InfoType.OHL_STOCK));
							    if (!Quadetec.isLpcbSource()){
								    this.currentInfoType = InfoType.W52_STOCK;
								    this.infoViews.add(getInfoView(InfoType.W52_STOCK));
							    }
					    	}else{
						        this.currentSecurityType2 = SecurityType.Stock;
							    this.currentInfoType = InfoType.OHL_STOCK;
							    this.infoViews.add(getInfoView(InfoType.OHL_STOCK));
							    this.currentInfoType = InfoType.BSD_STOCK;
							    this.infoViews.add(getInfoView(InfoType.BSD_STOCK));
							    if (!Quadetec.isLpcbSource()){
								    this.currentInfoType = InfoType.W52_STOCK;
								    this.infoViews.add(getInfoView(InfoType.W52_STOCK));
							    }
							    this.currentInfoType = InfoType.Sector;
							    this.infoViews.add(getInfoView(InfoType.Sector));					    		
					    	}
				    	}
			    	} else if (currentSecurityType2 == SecurityType.MarketIndex) {
			    		this.infoViews.clear();
			    		if(!(Quadetec.isTaiwanMarket())){			    		
						    this.currentInfoType = InfoType.BSD_INDEX;
						    this.infoViews.add(getInfoView(InfoType.BSD_INDEX));
						    this.currentInfoType = InfoType.OHL_INDEX;
						    this.infoViews.add(getInfoView(InfoType.OHL_INDEX));
						    if (!Quadetec.isLpcbSource()){
							    this.currentInfoType = InfoType.W52_INDEX;
						        this.infoViews.add(getInfoView(InfoType.W52_INDEX));
						    }				    		
			    		}else{			    				    		
							this.currentInfoType = InfoType.OHL_INDEX;
						    this.infoViews.add(getInfoView(InfoType.OHL_INDEX));			    	
						    this.currentInfoType = InfoType.BSD_INDEX;
						    this.infoViews.add(getInfoView(InfoType.BSD_INDEX));
						    if (!Quadetec.isLpcbSource()){
							    this.currentInfoType = InfoType.W52_INDEX;
						        this.infoViews.add(getInfoView(InfoType.W52_INDEX));
						    }				    		
			    		}
			    	} else if (currentSecurityType2 == SecurityType.Index) {
			    		this.infoViews.clear();
			    		if(!(Quadetec.isTaiwanMarket())){
							this.currentInfoType = InfoType.BSD_INDEX;
						    this.infoViews.add(getInfoView(InfoType.BSD_INDEX));
						    this.currentInfoType = InfoType.OHL_INDEX;
						    this.infoViews.add(getInfoView(InfoType.OHL_INDEX));
						    if (!Quadetec.isLpcbSource()){
							    this.currentInfoType = InfoType.W52_INDEX;
						        this.infoViews.add(getInfoView(InfoType.W52_INDEX));
						    }			    		
			    		}else{			    				    		
							this.currentInfoType = InfoType.OHL_INDEX;
						    this.infoViews.add(getInfoView(InfoType.OHL_INDEX));
						    if (!Quadetec.isLpcbSource()){
							    this.currentInfoType = InfoType.W52_INDEX;
						        this.infoViews.add(getInfoView(InfoType.W52_INDEX));
						    }		    		
			    		}
			    	} else if (currentSecurityType2 == SecurityType.Forex) {
			    		this.infoViews.clear();
			    		// Forex and Future in this group add pages only in the Taiwan market;
			    		// elsewhere the list stays empty after the clear.
			    		if(Quadetec.isTaiwanMarket()){			    		
				    		this.currentInfoType = InfoType.BSD_STOCK;
						    this.infoViews.add(getInfoView(InfoType.BSD_STOCK));			
						    this.currentInfoType = InfoType.OHL_STOCK;
						    this.infoViews.add(getInfoView(InfoType.OHL_STOCK));
						    if (!Quadetec.isLpcbSource()){
							    this.currentInfoType = InfoType.W52_INDEX;
						        this.infoViews.add(getInfoView(InfoType.W52_INDEX));			    	
						    }			    	
			    		}
			    	}else if (currentSecurityType2 == SecurityType.Future) {
			    		this.infoViews.clear();
			    		if(Quadetec.isTaiwanMarket()){			    		
				    		this.currentInfoType = InfoType.BSD_INDEX;
						    this.infoViews.add(getInfoView(InfoType.BSD_STOCK));
						    this.currentInfoType = InfoType.OHL_INDEX;
						    this.infoViews.add(getInfoView(InfoType.OHL_STOCK));
						    this.currentInfoType = InfoType.INFO_FUTURE;
						    this.infoViews.add(getInfoView(InfoType.INFO_FUTURE));
						    this.currentInfoType = InfoType.Best5;
						    this.infoViews.add(getInfoView(InfoType.Best5));
			    		}
			    		
			    	} else {
			    		this.infoViews.clear();
			    		if(!(Quadetec.isTaiwanMarket()))	{				    		
						    this.currentSecurityType2 = SecurityType.Stock;
						    currentInfoType = InfoType.OHL_STOCK;
						    this.infoViews.add(getInfoView(InfoType.OHL_STOCK));
						    this.currentInfoType = InfoType.BSD_STOCK;
						    this.infoViews.add(getInfoView(InfoType.BSD_STOCK));
						    if (!Quadetec.isLpcbSource()){
						    this.currentInfoType = InfoType.W52_STOCK;
						        this.infoViews.add(getInfoView(InfoType.W52_STOCK));
						    }
						    this.currentInfoType = InfoType.Best5;
			    		}else{
						    this.currentSecurityType2 = SecurityType.Stock;
						    this.currentInfoType = InfoType.OHL_STOCK;
						    this.infoViews.add(getInfoView(InfoType.OHL_STOCK));
						    this.currentInfoType = InfoType.BSD_STOCK;
						    this.infoViews.add(getInfoView(InfoType.BSD_STOCK));
						    if (!Quadetec.isLpcbSource()){
							    this.currentInfoType = InfoType.W52_STOCK;
						        this.infoViews.add(getInfoView(InfoType.W52_STOCK));
						    }
						    this.currentInfoType = InfoType.Best5;
						    this.infoViews.add(getInfoView(InfoType.Best5));
						    this.currentInfoType = InfoType.Sector;
						    this.infoViews.add(getInfoView(InfoType.Sector));					    		
			    		}				    		
			    	}			    				    				    	
			    }			    	
		    } else if (currentSecurityType2 == SecurityType.Stock) {
			    this.activity = activity;
		    }

		}
	}

	/**
	 * While true, every touch is consumed and ignored, so no paging or tap handling happens.
	 */
	private boolean best5Locked = false;


	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!best5Locked) {
			// A gesture counts only after at least one ACTION_MOVE. An UP with no MOVE before it
			// leaves pageIndex at 1 and is ignored, even for a tap.
			if (pageIndex == 1 && ev.getAction() == MotionEvent.ACTION_MOVE) {
				pageIndex = 2;
				startX = ev.getX();
				downX = ev.getY();
			}
			if (pageIndex == 2&& ev.getAction() == MotionEvent.ACTION_UP) {
				boolean keepOn = true;
				pageIndex = 1;
				lastY = ev.getX();
				downY = ev.getY();
				// swipe right: previous info page
				if (lastY - startX > 50 && downX-downY<120)
				{
					if (currentSecurityType == null)
						keepOn = false;
                    else {
        				currentInfoType = currentInfoType.getPreviousType();
				    	updateSelectionIndex();
					    removeAllViews();
					    // Right after removeAllViews the child count is 0, so false is returned
					    // only when currentSecurityType2 is null.
					    if (this.getChildCount() != 0 || currentSecurityType2 == null)
						   keepOn = false;
                    }

				}
				// swipe left: next info page
				else if (lastY - startX < -50 && downX-downY<120)
				{
					if (currentSecurityType == null)
						keepOn = false;	
					else {
                        currentInfoType = currentInfoType.getNextType();
                        updateSelectionIndex();
                        removeAllViews();
                        if (this.getChildCount() != 0 || currentSecurityType2 == null)
                            keepOn = false;
                    }
				}
				// tap: a second tap before the timer task runs opens the selection dialog
				else if ((-5 < (lastY - startX)) && ((lastY - startX) < 5)){

					if(flagF == false){
						flagF = true;
						// flagG is true while a single tap is pending and is set to false once the
						// second tap is handled.
						flagG = true;
						Timer timerF = new Timer();
						TapTimerTask TapTask = new TapTimerTask(this,timerF);
						// The second tap must come within 500 ms. Each first tap creates a new
						// Timer, which is handed to the task.
						timerF.schedule(TapTask, 500);
					}else if(flagF == true){
						flagG = false;
						showSelectionDialog();
					}

				}
			// This is reached only on the ACTION_UP that ends a gesture, and it reports the
			// gesture as unconsumed when keepOn is false.
			return keepOn;

			}
			
		}
		
		// Returning true for ACTION_DOWN and every other event keeps the following MOVE and UP
		// events coming to this view; returning false on DOWN would stop the gesture stream.
		return true;
	}

	private boolean compact = false;

	/**
	 * 1 means waiting for a move; 2 means a move was seen and the ACTION_UP is awaited. Each UP
	 * resets it to 1.
	 */
	int pageIndex =1;
	/**
	 * startX and downX hold the x and y of the first MOVE.
	 */
	float startX;
	/**
	 * lastY and downY hold the x and y of the UP.
	 */
	float lastY;
	float downX;
	float downY;

	boolean flagF = false;
	boolean flagG = false;
}
