/*
 * Backs the action-plan list with one cell per stock code string. Each cell shows a name and two
 * counts, long and short, read from a per-stock state map. getView inflates or reuses a row, and
 * stores its view holder in the shared holder field. setupItemLayout and bindItem then work on
 * that field, so they must only run inside getView after the holder is set. setStocks, setAlertMap
 * and setRemoveMode swap the inputs and trigger a redraw, and the selection flags feed the remove
 * icons.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.stock.Commodity;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.portfolio.PositionStore;
import com.quadetec.android.quadetec.ui.util.FontFitTextView;
import com.quadetec.android.resources.ColorResources;
import com.quadetec.android.resources.DrawableResources;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The scroll callbacks are empty, so registering this adapter as a scroll listener has no effect.
 */
public class ActionPlanAdapter extends BaseAdapter implements AbsListView.OnScrollListener {
	
	private LayoutInflater inflater;
	/**
	 * Maps a stock code to a HashMap whose Boolean key (the direction) gives an ActionPlanState.
	 * It is taken from the activity at construction and replaced by setAlertMap.
	 */
	HashMap alertMap;
	/**
	 * Stock code strings in display order. The field is null until setStocks is called, which
	 * makes getCount return 0, and getView locks on this list.
	 */
	public List stocks ;
	/**
	 * Direction flag, re-read from activity.isMoreDown() on construction and on every setStocks.
	 * It picks the state inside each stock's map and the position store checked by hasHoldings.
	 */
	boolean isLong = true;
	/**
	 * Used only when highlightAlerts is false. True gives the small pressed-button drawables and
	 * white text; false gives the plain coloured button drawables.
	 */
	boolean colorByPosition = true;
	/**
	 * When true, it overrides colorByPosition with one fixed scheme: green for long counts and
	 * pressed for short counts, whatever the market.
	 */
	boolean highlightAlerts = false;
	/**
	 * In remove mode each row shows a remove icon. Leaving the mode drops the selection flags the
	 * next time a stock row is bound.
	 */
	boolean showRemoveButton = false;
	
	/**
	 * Per-position selection flags. setSelected creates the array lazily with 50 slots, and a null
	 * array or an index outside it reads as unselected.
	 */
	public boolean[]  selected;
	private int minCount = 6;
	
	Context context;
	
	Q98_ActionPlanActivity activity;
	
	/**
	 * When nonzero, both count views get square sides of itemSize / 2 on every bind. For example,
	 * 200 gives 100 by 100.
	 */
	int itemSize = 0;
	/**
	 * Code of the row most recently bound. It is overwritten on each bindItem call for a real
	 * stock.
	 */
	String currentStock = "";
	
	public ActionPlanAdapter (Context context,Q98_ActionPlanActivity activity){
		inflater = LayoutInflater.from(context);
		this.context = context;
		this.activity = activity;
		// The state map and the direction are both read from the activity before any stocks are
		// set.
		alertMap = activity.getStateMap();
		isLong = activity.isMoreDown();
	}
	
	@Override
	public int getCount() {
		int count = 0;
		if(stocks != null){
			synchronized(stocks){
				// An empty list still shows a fixed number of blank cells
				if(stocks.size() == 0){
					count = minCount;
				}else{
					count = stocks.size();
				}		
			}	
		}
		
		return count;
	}

	
	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Holds the views of the row currently being built or rebound. It is reassigned at the start
	 * of each getView call.
	 */
	QuoteRowHolder holder;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Locks the same list that getCount reads. stocks must be set before the list asks for
		// views, because it is locked without a null check.
		synchronized(stocks){
			if (convertView == null) {
				// A fresh row inflates the layout, collects its child views into the holder, and
				// keeps the holder as the view tag for reuse.
				holder = new QuoteRowHolder(this);
				convertView = inflater.inflate(LayoutIds.new_actionplan_item, null);
				
				holder.titleView = (FontFitTextView) convertView.findViewById(ResourceIds2.stock_name);
				holder.valueView = (FontFitTextView) convertView.findViewById(ResourceIds2.long_alert_count);
				holder.subView = (FontFitTextView) convertView.findViewById(ResourceIds2.short_alert_count);
				holder.leftLayout = (LinearLayout) convertView.findViewById(ResourceIds2.main_layout);
				holder.rightLayout = (LinearLayout) convertView.findViewById(ResourceIds2.linearCount);
				
				holder.iconView = (ImageView) convertView.findViewById(ResourceIds2.remove);
				
				// This call must follow the findViewById calls, because it reads holder.leftLayout
				// and holder.rightLayout.
				setupItemLayout();
				convertView.setTag(holder);
				
			} else {
				holder = (QuoteRowHolder) convertView.getTag();
			}
			
			// This runs for new and recycled rows alike, so a size learned after a row was created
			// still reaches it.
			if(itemSize != 0){
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemSize / 2 , itemSize / 2);
				holder.valueView.setLayoutParams(params);
				holder.subView.setLayoutParams(params);
			}
			
			
			bindItem(stocks, position);
			
			return convertView;
		}
		
		
	}
	
	
	
	/**
	 * Sizes the cell as a square of 90% of a third of the screen width, using the width for both
	 * sides. For example, 1080 px gives 360, then 324. The division is integer before the
	 * multiply, so 1000 gives 333, then 299.
	 */
	private void setupItemLayout(){
		DisplayMetrics dm = new DisplayMetrics();
	    Quadetec.getActiveActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		int displayWidth = dm.widthPixels;
		int displayHeight = dm.heightPixels;
		
		int colWidth = (int) (displayWidth / 3 * 0.9);
		int colHeight = (int) (displayWidth / 3  * 0.9);	
		
		AbsListView.LayoutParams param = new AbsListView.LayoutParams(colWidth,colHeight);
		holder.leftLayout.setLayoutParams(param);
				
		holder.rightLayout.addOnLayoutChangeListener(new LayoutSizeChangeListener(this));
	}
	
	/**
	 * Fills the holder's views for one position. Positions past the end get blank text, neutral
	 * styling and no icon. Real stocks get the remove icon state, a title, "0" defaults, and then
	 * counts and colours from the state map.
	 */
	private void bindItem(final List list, int position) {
		// With an empty list getCount reports 6, so positions 0 to 5 all land here as blank cells.
		if (position >= list.size()) {
			holder.titleView.setText("");
			holder.valueView.setText("");
			holder.subView.setText("");

			holder.valueView.setBackgroundDrawable(context.getResources().getDrawable(DrawableResources.earlylearner_smallbutton_unpress));
			holder.subView.setBackgroundDrawable(context.getResources().getDrawable(DrawableResources.earlylearner_smallbutton_unpress));
		
			holder.valueView.setTextColor(context.getResources().getColor(ColorResources.zeroColor));
			holder.subView.setTextColor(context.getResources().getColor(ColorResources.zeroColor));
			
			 holder.iconView.setVisibility(View.GONE);
		} else {
			// The icon is shown first and then hidden again if the stock has holdings in the
			// current direction. In practice only stocks without a position get a remove icon.
			if(showRemoveButton){
				holder.iconView.setVisibility(View.VISIBLE);	
				
				if(hasHoldings((String) list.get(position), isLong)){
					holder.iconView.setVisibility(View.GONE);
				}				
				
				// A null array or a position of 50 or more throws here, and the row then shows as
				// unselected.
				try{
					if(selected[position]){
						holder.iconView.setSelected(true);
					}else{
						holder.iconView.setSelected(false);
					}
				}catch(Exception e){
					holder.iconView.setSelected(false);
				}
				
			}else{
				holder.iconView.setVisibility(View.GONE);		
				if (selected != null){
					selected = null;
				}
						
			}	
			
			
			currentStock = (String) list.get(position);


			// The code is expected to be in Commodity.cacheHolder, because comm is used without a
			// null check. In the US market the title shows comm.getExchange(), and elsewhere
			// comm.getName().
			Commodity comm = Commodity.cacheHolder.get(currentStock);
			StockEntry entry = (StockEntry)PortfolioManager.itemCache.get(currentStock);
			
			if(Quadetec.isUsMarket()){
				holder.titleView.setText(comm.getExchange());
			}else{
				holder.titleView.setText(comm.getName());
			}
			
 			// Recycled rows keep their previous styling, so every stock row is first reset to
 			// neutral backgrounds, the zero colour and "0" text.
 			holder.valueView.setBackgroundDrawable(context.getResources().getDrawable(DrawableResources.earlylearner_smallbutton_unpress));
			holder.subView.setBackgroundDrawable(context.getResources().getDrawable(DrawableResources.earlylearner_smallbutton_unpress));
		
			holder.valueView.setTextColor(context.getResources().getColor(ColorResources.zeroColor));
			holder.subView.setTextColor(context.getResources().getColor(ColorResources.zeroColor));
			
			holder.valueView.setText("0");
			holder.subView.setText("0");
			
			// The direction lookup autoboxes isLong into a Boolean key. A missing stock map or a
			// missing state leaves the neutral "0" defaults.
			if(alertMap.get(currentStock) != null){
			HashMap conditionMap2 = (HashMap)alertMap.get(currentStock);
			ActionPlanState state = (ActionPlanState) conditionMap2.get(isLong);	
			
			
			int longCount = 0;
			int shortCount = 0;
			if(state != null){
				longCount = state.longCount;
				shortCount = state.shortCount;

				boolean isUsMarket = Quadetec.isUsMarket();
				
				if(highlightAlerts){
					if(longCount > 0){
						holder.valueView.setBackgroundDrawable(context.getResources().getDrawable(DrawableResources.earlylearner_smallbutton_press_green));
						holder.valueView.setTextColor(Color.WHITE);
					}else{
						holder.valueView.setBackgroundDrawable(context.getResources().getDrawable(DrawableResources.earlylearner_smallbutton_unpress));
						holder.valueView.setTextColor(context.getResources().getColor(ColorResources.zeroColor));
					}
					
					if(shortCount > 0){
						holder.subView.setBackgroundDrawable(context.getResources().getDrawable(DrawableResources.earlylearner_smallbutton_press));
						holder.subView.setTextColor(Color.WHITE);
					}else{
						holder.subView.setBackgroundDrawable(context.getResources().getDrawable(DrawableResources.earlylearner_smallbutton_unpress));
						holder.subView.setTextColor(context.getResources().getColor(ColorResources.zeroColor));
					}
					
				}else{
					
					// The long and short drawables swap with the market. In the US, long uses
					// press_green and short uses press; elsewhere the two are reversed.
					if(colorByPosition){
						if(longCount > 0){
							if(isUsMarket){
								holder.valueView.setBackgroundDrawable(context.getResources().getDrawable(DrawableResources.earlylearner_smallbutton_press_green));
							}else{
								holder.valueView.setBackgroundDrawable(context.getResources().getDrawable(DrawableResources.earlylearner_smallbutton_press));
							}	
							holder.valueView.setTextColor(Color.WHITE);
						}else{
							holder.valueView.setBackgroundDrawable(context.getResources().getDrawable(DrawableResources.earlylearner_smallbutton_unpress));
							holder.valueView.setTextColor(context.getResources().getColor(ColorResources.zeroColor));
						}
						
						if(shortCount > 0){
							if(isUsMarket){
								holder.subView.setBackgroundDrawable(context.getResources().getDrawable(DrawableResources.earlylearner_smallbutton_press));
							}else{
								holder.subView.setBackgroundDrawable(context.getResources().getDrawable(DrawableResources.earlylearner_smallbutton_press_green));
							}	
							holder.subView.setTextColor(Color.WHITE);
						}else{
							holder.subView.setBackgroundDrawable(context.getResources().getDrawable(DrawableResources.earlylearner_smallbutton_unpress));
							holder.subView.setTextColor(context.getResources().getColor(ColorResources.zeroColor));
						}
					}else{
						// This scheme changes only the backgrounds, so the text keeps the zero
						// colour set above. A zero count gets btn_gray.
						if(longCount > 0){
							if(isUsMarket ){
								holder.valueView.setBackgroundDrawable(context.getResources().getDrawable(DrawableResources.btn_green));
							}else{
								holder.valueView.setBackgroundDrawable(context.getResources().getDrawable(DrawableResources.btn_red));
							}	
						}else{
							holder.valueView.setBackgroundDrawable(context.getResources().getDrawable(DrawableResources.btn_gray));
						}
						
						if(shortCount > 0){
							if(isUsMarket){
								holder.subView.setBackgroundDrawable(context.getResources().getDrawable(DrawableResources.btn_red));
							}else{
								holder.subView.setBackgroundDrawable(context.getResources().getDrawable(DrawableResources.btn_green));
							}	
						}else{
							holder.subView.setBackgroundDrawable(context.getResources().getDrawable(DrawableResources.btn_gray));
						}
					}		
				}
				

				
				
				// Counts become plain text, so a state with longCount 3 and shortCount 0 shows "3"
				// and "0".
				holder.valueView.setText(longCount+"");
				holder.subView.setText(shortCount+"");
				

			}
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
	}
	
	
	/**
	 * Copies the caller's list into a new ArrayList, so later changes to the caller's list do not
	 * reach the adapter. The direction is refreshed before the redraw.
	 */
	public void setStocks(List stocks){
		this.stocks = new ArrayList();
		this.stocks.addAll(stocks);

		isLong = activity.isMoreDown();
		notifyDataSetChanged();
	}

	/**
	 * Passing false for needNotify lets a caller change several inputs and then redraw once.
	 */
	public void setAlertMap(HashMap map,boolean needNotify){
		this.alertMap = map;
		if(needNotify){
			notifyDataSetChanged();
		}
	}
	
	
	public void  setRemoveMode(boolean showRemoveButton,boolean needNotify){
		this.showRemoveButton = showRemoveButton;
		if(needNotify){
			notifyDataSetChanged();
		}
	}
	
	/**
	 * position must be below 50, since the lazily created array has that fixed size. Each call
	 * redraws the whole list.
	 */
	public void setSelected(int position, boolean selected){
		if (this.selected == null)
			this.selected = new boolean[50];
		
		this.selected[position] = selected;
		
		notifyDataSetChanged();
	}
	
	/**
	 * Returns false when no flags exist or the position lies outside the array.
	 */
	public boolean isSelected(int position){
		boolean selected = false;
		
		try{
			selected = this.selected[position];
		}catch(Exception e){
			
		}
		
		return selected;
	}


	//Process for holdings
	public boolean hasHoldings(final String stock, final boolean isLong){
		int inOut = 0;
		
		if(isLong){
			inOut = 0;
		}else{
			inOut = 1;
		}
		
		PositionStore stockSummary = new PositionStore(context, "stockmanage_sum", inOut);
		double totalCost = stockSummary.getCost(stock);
		if(totalCost > 0){
			return true;
		}
		return false;
	}

}
