/*
 * Binds the realtime tick list, showing one TickView from chart.items per row. Each row's text and
 * colors are computed against the stock's previous close. Row views are reused through
 * RowViewHolder tags. The holder being filled and the current tick are kept in the shared fields
 * chart.holder and chart.selectedItem, so bindRow always writes into whichever holder was assigned
 * just before the call. The adapter also tracks scrolling: it sets chart.scrolling while the list
 * moves and rebinds every visible row once the list comes to rest.
 */
package com.quadetec.android.quadetec.ui.chart;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.format.PriceFormatter;
import com.quadetec.android.quadetec.data.format.SecurityType;
import com.quadetec.android.quadetec.data.stock.Commodity;
import com.quadetec.android.quadetec.data.tick.TickView;
import com.quadetec.android.quadetec.ui.util.ChartColors;
import com.quadetec.android.quadetec.ui.util.FontFitTextView;
import com.quadetec.android.resources.ColorResources;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds2;

/**
 * The realtime chart's TickView list
 * adapter implementation.
 * @see TickView
 * 
 */
public class ChartListAdapter extends BaseAdapter implements OnScrollListener
{
    final RealtimeFragment chart;

	private LayoutInflater inflater;
	
	public ChartListAdapter(RealtimeFragment chart, Context context) {
		this.chart = chart;
		// This is a side effect on the fragment. Every row's change value and up/down color is
		// measured from referencePrice, and this adapter reads the previous close only here.
		chart.referencePrice = chart.stock.getPrevClose();
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return chart.items.size();
	}

	/**
	 * Returns the position, not the tick. Code that needs the TickView must index chart.items
	 * itself.
	 */
	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflating, picking the holder and binding all happen while holding the lock on
		// chart.stock, so they are serialized with any other block that locks the same object.
		synchronized(chart.stock) {
			if (convertView == null) {
				// The view is inflated with a null parent and stays detached until the ListView
				// adds it.
				convertView = inflater.inflate(LayoutIds.realtimelistitem, null);
				// The new holder goes into chart.holder first because bindRow reads it from there.
				chart.holder = new RowViewHolder(chart);
				chart.holder.nameView = (FontFitTextView) convertView.findViewById(ResourceIds2.realtimelist_TextView01);
				chart.holder.bidView = (FontFitTextView) convertView.findViewById(ResourceIds2.realtimelist_TextView02);
				chart.holder.askView = (FontFitTextView) convertView.findViewById(ResourceIds2.realtimelist_TextView03);
				chart.holder.priceView = (FontFitTextView) convertView.findViewById(ResourceIds2.realtimelist_TextView04);
				chart.holder.changeView = (FontFitTextView) convertView.findViewById(ResourceIds2.realtimelist_TextView05);
				chart.holder.volumeView = (FontFitTextView) convertView.findViewById(ResourceIds2.realtimelist_TextView06);
				
				//判斷元件文字顏色
				if( !Quadetec.isTrend()){
					chart.holder.nameView.setTextColor(Color.BLACK);
					chart.holder.volumeView.setTextColor(Color.BLACK);
				}
				
				// Outside the Taiwan market, the bid and ask cells are removed from the layout
				// once, when the row is created, and recycled rows keep that.
				if(!Quadetec.isTaiwanMarket()){
					chart.holder.bidView.setVisibility(View.GONE);
					chart.holder.askView.setVisibility(View.GONE);
				}	
				
				// The tag lets a recycled row skip the six findViewById lookups.
				convertView.setTag(chart.holder);
			} else {
				chart.holder = (RowViewHolder) convertView.getTag();
			}
			
			// Position indexes chart.items directly, so it must be below getCount().
			bindRow(position);
		}
		
		// Trend styling runs outside the lock on every call, including for recycled rows. It also
		// paints the whole row black.
		if( Quadetec.isTrend()){
			chart.styleHeader( chart.holder.nameView,false,true);
			chart.styleHeader( chart.holder.bidView,false,true);
			chart.styleHeader( chart.holder.askView,false,true);
			chart.styleHeader( chart.holder.priceView,false,true);
			chart.styleHeader( chart.holder.changeView,false,true);
			chart.styleHeader( chart.holder.volumeView,false,false);
			
			LinearLayout linearLayout = (LinearLayout)convertView.findViewById(ResourceIds2.linearLayout_realtimeList);
			linearLayout.setBackgroundColor( Color.BLACK );
		}
		return convertView;
	}
    
    /**
     * Fills chart.holder from chart.items[position]. The cells take TickView getters as follows:
     * nameView shows formatTime(getVolume()), bidView getLow, askView getHigh, priceView getOpen
     * and volumeView getOpenInterest.
     */
    private void bindRow(int position) {
		// Resetting first keeps a recycled row from keeping a previous row's limit highlight. In
		// trend mode none of the later coloring runs, so this white-on-transparent look is what
		// stays.
		resetRowColors();
		chart.selectedItem = (TickView) chart.items.get(position);
		// For example, previous close 100.0 and open 101.5 give a priceChange of 1.5. The change
		// cell then takes compareColor(1.5, 0).
		chart.priceChange = chart.selectedItem.getOpen() - chart.referencePrice;
		chart.holder.nameView.setText(chart.formatTime(chart.selectedItem.getVolume()));
		
		// The HK branch formats the change with isIndex. Its limit checks compare the open price
		// only, without testing for a zero limit.
		if (chart.isHk){
        	chart.holder.bidView.setText(PriceFormatter.formatPrice(
            		chart.currentCode, chart.selectedItem.getLow()));
        	chart.holder.askView.setText(PriceFormatter.formatPrice(
            		chart.currentCode, chart.selectedItem.getHigh()));
        	chart.holder.priceView.setText(PriceFormatter.formatPrice(
            		chart.currentCode, chart.selectedItem.getOpen()));
        	chart.holder.changeView.setText(PriceFormatter.formatChange(
            		chart.priceChange, chart.isIndex));
        	
        	if( !Quadetec.isTrend()){
	        	chart.holder.bidView.setTextColor(chart.compareColor(
	        			chart.selectedItem.getLow(), chart.referencePrice));
	        	chart.holder.askView.setTextColor(chart.compareColor(
	                    chart.selectedItem.getHigh(), chart.referencePrice));
	
	    		if (chart.stock.getLimitUpPrice() == chart.selectedItem.getOpen()) {
	    			chart.holder.priceView.setTextColor(Color.WHITE);
	    			chart.holder.priceView.setBackgroundColor(ChartColors.upColor);
	    		} 
	    		else if (chart.stock.getLimitDownPrice() == chart.selectedItem.getOpen()) {
	    			chart.holder.priceView.setTextColor(Color.WHITE);
	    			chart.holder.priceView.setBackgroundColor(ChartColors.downColor);
	    		} 
	    		else {
	    			chart.holder.priceView.setTextColor(
	    					chart.compareColor(chart.selectedItem.getOpen(), chart.referencePrice));
	    			chart.holder.priceView.setBackgroundColor(Color.argb(0, 255, 255, 255));
	    		}
	
	    		chart.holder.changeView.setTextColor(
	        			chart.compareColor(chart.priceChange, 0));
        	} 
		} else {
			
			Commodity commodity = Commodity.cacheHolder.get(PortfolioManager.getSelectedSymbol());
			
	    	chart.holder.bidView.setText(PriceFormatter.formatPrice(
	        		chart.currentCode, chart.selectedItem.getLow()));
	    	chart.holder.askView.setText(PriceFormatter.formatPrice(
	        		chart.currentCode, chart.selectedItem.getHigh()));
	    	chart.holder.priceView.setText(PriceFormatter.formatPrice(
	        		chart.currentCode, chart.selectedItem.getOpen()));
	
	    	// An open of 0 shows "----" in place of a change. Its color at the end of this branch
	    	// is compareColor(0, 0).
	    	if (chart.selectedItem.getOpen() == 0) {
	    		chart.holder.changeView.setText("----");
	    	} else {
	    		chart.holder.changeView.setText(PriceFormatter.formatChange(
	    				commodity, chart.priceChange));
			}
	    	
	    	// Each of bid, ask and price is painted with the up or down background when it equals
	    	// a nonzero limit price. Otherwise it is colored against the reference price. The
	    	// nonzero test stops a missing limit of 0 from matching a price of 0; for example,
	    	// limitUp 0 and low 0 fall through to compareColor.
	    	if( !Quadetec.isTrend()){
	    	//叫買價
			if (chart.stock.getLimitUpPrice() == chart.selectedItem.getLow() && chart.stock.getLimitUpPrice() != 0) {
				chart.holder.bidView.setTextColor(Color.WHITE);
				chart.holder.bidView.setBackgroundColor(ChartColors.upColor);
			} else if (chart.stock.getLimitDownPrice() == chart.selectedItem.getLow() && chart.stock.getLimitDownPrice() != 0) {
				chart.holder.bidView.setTextColor(Color.WHITE);
				chart.holder.bidView.setBackgroundColor(ChartColors.downColor);
			} else {
				chart.holder.bidView.setTextColor(chart.compareColor(
		        		chart.selectedItem.getLow(), chart.referencePrice));
				chart.holder.bidView.setBackgroundColor(Color.argb(0, 255, 255, 255));
			}
			//叫賣價
			if (chart.stock.getLimitUpPrice() == chart.selectedItem.getHigh() && chart.stock.getLimitUpPrice() != 0) {
				chart.holder.askView.setTextColor(Color.WHITE);
				chart.holder.askView.setBackgroundColor(ChartColors.upColor);
			} else if (chart.stock.getLimitDownPrice() == chart.selectedItem.getHigh() && chart.stock.getLimitDownPrice() != 0) {
				chart.holder.askView.setTextColor(Color.WHITE);
				chart.holder.askView.setBackgroundColor(ChartColors.downColor);
			} else {
				chart.holder.askView.setTextColor(chart.compareColor(
		                chart.selectedItem.getHigh(), chart.referencePrice));
				chart.holder.askView.setBackgroundColor(Color.argb(0, 255, 255, 255));
			}
			//成交價
			if (chart.stock.getLimitUpPrice() == chart.selectedItem.getOpen() && chart.stock.getLimitUpPrice() != 0) {
				chart.holder.priceView.setTextColor(Color.WHITE);
				chart.holder.priceView.setBackgroundColor(ChartColors.upColor);
			} else if (chart.stock.getLimitDownPrice() == chart.selectedItem.getOpen() && chart.stock.getLimitDownPrice() != 0) {
				chart.holder.priceView.setTextColor(Color.WHITE);
				chart.holder.priceView.setBackgroundColor(ChartColors.downColor);
			} else {
				chart.holder.priceView.setTextColor(
						chart.compareColor(chart.selectedItem.getOpen(), chart.referencePrice));
				chart.holder.priceView.setBackgroundColor(Color.argb(0, 255, 255, 255));
			}
			//漲幅
	        if(chart.selectedItem.getOpen() == 0 ){
	        	chart.holder.changeView.setTextColor(
	        			chart.compareColor(0, 0));
	        } else {
	        	chart.holder.changeView.setTextColor(
	        			chart.compareColor(chart.priceChange, 0));
			}
	    	} 
		}
    	
        // The selected symbol must be in Commodity.cacheHolder here. For stocks, the open interest
        // is passed to formatVolume as is. Any other category multiplies it by 1.0f, which selects
        // the float overload.
        if ( Commodity.cacheHolder.get(
        		PortfolioManager.getSelectedSymbol()).getCategory() == SecurityType.Stock) {
			 chart.holder.volumeView.setText(PriceFormatter.formatVolume(
					 chart.selectedItem.getOpenInterest(), 5));
		} else {
			 chart.holder.volumeView.setText(PriceFormatter.formatVolume(
					 chart.selectedItem.getOpenInterest() * 1.0f, 5));
		}
		
		// Volume color follows PriceZone.zoneOf of price against bid and ask: IN, OUT, or
		// neither.
		if (PriceZone.zoneOf(chart.selectedItem.getOpen(), chart.selectedItem.getLow(), chart.selectedItem.getHigh()) == PriceZone.IN){
			// Trend mode takes colors from resources and other modes use fixed RGB values. This
			// pattern repeats for each of the three zone cases.
			if( !Quadetec.isTrend()){
				 chart.holder.volumeView.setTextColor(Color.rgb(99, 99, 99));
			}else{
				 chart.holder.volumeView.setTextColor( chart.getResources().getColor( ColorResources.inner_sell_color));
			}
		} else if (PriceZone.zoneOf(chart.selectedItem.getOpen(), chart.selectedItem.getLow(), chart.selectedItem.getHigh()) == PriceZone.OUT) {
			if( !Quadetec.isTrend()){
				 chart.holder.volumeView.setTextColor(Color.rgb(223, 113, 56));
			}else{
				 chart.holder.volumeView.setTextColor( chart.getResources().getColor( ColorResources.outer_buy_color));
			}
		} else {//成交
			if( !Quadetec.isTrend()){
				 chart.holder.volumeView.setTextColor(Color.BLACK);
			}else{
				 chart.holder.volumeView.setTextColor( Color.WHITE);
			}
		}
	}

	/**
	 * Background 0 is fully transparent. The name and volume cells are not reset here, because
	 * bindRow always sets their text and the volume color itself.
	 */
	private void resetRowColors() {
		chart.holder.bidView.setBackgroundColor(0);
		chart.holder.askView.setBackgroundColor(0);
		chart.holder.priceView.setBackgroundColor(0);
		chart.holder.changeView.setBackgroundColor(0);
		chart.holder.bidView.setTextColor(Color.WHITE);
		chart.holder.askView.setTextColor(Color.WHITE);
		chart.holder.priceView.setTextColor(Color.WHITE);
		chart.holder.changeView.setTextColor(Color.WHITE);
	}

	/**
	 * Nothing is tracked per scroll frame. Only the state changes below matter.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		// For example, with first visible position 40 and 10 attached children, rows 40 to 49 are
		// rebound in place without calling notifyDataSetChanged.
		case OnScrollListener.SCROLL_STATE_IDLE:
			/*
			 * When the scrolling is completed, the following code forced to Fill redrawn ListView needed
			 */
			chart.scrolling = false;
			int i = view.getFirstVisiblePosition();
			int n = view.getChildCount();
			
			for (int index = 0; index < n; ++index) {
				View item = view.getChildAt(index);
				
				// chart.holder must be switched to each child's own holder before bindRow, or the
				// data would land in the wrong row.
				chart.holder = (RowViewHolder) item.getTag();
				bindRow(i + index);
			}
			break;

		// While this flag is true, ScrollToLatestRunnable skips rebuilding the items, so rows do
		// not shift under the user's finger.
		case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			// user is scrolling with touch
			chart.scrolling = true;
			break;

		case OnScrollListener.SCROLL_STATE_FLING:
			chart.scrolling = true;
			break;
		}

	}


}
