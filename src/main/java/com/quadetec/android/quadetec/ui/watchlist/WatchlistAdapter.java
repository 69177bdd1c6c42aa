/*
 * Renders each watchlist symbol as a list row and drives the add, remove and favorite actions
 * behind it. getView picks one of two layouts: a name-only row whose side icon reflects quote
 * status or the current edit or add mode, or a full quote row whose price, change and
 * since-favorite columns combine the shared quote cache with values that addFavorite saved in the
 * preference store. The holder field is shared state: getView assigns it before calling
 * updateStatusIcon or updateQuoteRow, which write through it. Removal goes through confirmRemove,
 * which refuses symbols with positions or notify conditions before removeStock edits the portfolio
 * and asks the page to refresh.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import com.quadetec.android.q98.StringResources;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.format.AppSettings;
import com.quadetec.android.quadetec.data.format.AppUtil;
import com.quadetec.android.quadetec.data.format.PreferenceStore;
import com.quadetec.android.quadetec.data.format.PriceFormatter;
import com.quadetec.android.quadetec.data.format.SecurityType;
import com.quadetec.android.quadetec.data.portfolio.PositionStore;
import com.quadetec.android.quadetec.data.stock.Commodity;
import com.quadetec.android.quadetec.data.tick.QuoteData;
import com.quadetec.android.quadetec.ui.chart.ChartModel;
import com.quadetec.android.quadetec.ui.util.ChartColors;
import com.quadetec.android.quadetec.ui.util.CustomDialogBuilder;
import com.quadetec.android.quadetec.ui.util.FontFitTextView;
import com.quadetec.android.quadetec.ui.util.ListDialogBuilder;
import com.quadetec.android.quadetec.ui.util.ListViewHeadScroll;
import com.quadetec.android.quadetec.ui.util.ToastUtil;
import com.quadetec.android.quadetec.ui.Q98.util.ParentActivity;
import com.quadetec.android.resources.DrawableResources;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds;
import com.quadetec.android.resources.StringIds;
import com.quadetec.android.resources.R;
import com.quadetec.android.resources.ResourceIds2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class WatchlistAdapter extends BaseAdapter implements AbsListView.OnScrollListener {
    Context context;
    private LayoutInflater inflater;
    Dialog dialog;
    String[] actionTypes;
    /**
     * Opened lazily by whichever method needs it first, with the adapter's context in some methods
     * and the current activity in others.
     */
    NotifyConditionDb notifyDb;
    /**
     * Action code read from the notify-condition table for the symbol last passed to
     * showAddDialog; it is -1 until then and decides which action-type string array fills the
     * dialog.
     */
    int lastAction = -1;
    /**
     * Row keys, each a symbol string. getView and getCount lock on this list, and setItems
     * replaces it with a fresh copy, so the lock object changes whenever the items are replaced.
     */
    public List items;
    /**
     * Created lazily by the favorite helpers on first use.
     */
    PreferenceStore cacheStore;
    boolean nameOnly = false;
    public boolean noMarquee = false;
    /**
     * Holder of the row most recently bound by getView. updateStatusIcon and updateQuoteRow read
     * it instead of taking it as a parameter, so they are only valid right after getView has set
     * it.
     */
    WatchlistViewHolder holder ;
    /**
     * Page that is asked to refreshAll after removeStock has cleared the items.
     */
    WatchlistPage parentCallback;
    ListViewHeadScroll headScroll;
    private View.OnClickListener addListener;
    private View.OnClickListener removeListener;
    private View.OnClickListener trackListener;
    private View.OnClickListener trackDayListener;
    /**
     * Per-position selection flags used in edit mode; allocated on the first setSelected call and
     * dropped by getView when neither edit nor add mode is on.
     */
    public boolean [] selected;
    private boolean editMode = false, addMode = false;
    private boolean notifyEnabled = true;
    private boolean showHeader = true;
    public BaseAdapter delegateAdapter;
    /**
     * Portfolio names offered by the chooser in showAddDialog, rebuilt on every call that reaches
     * that branch.
     */
    private String[] portfolioNames;
    
    public WatchlistAdapter(Context context, WatchlistPage parent) {
        super();
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.parentCallback = parent;
    }
    
    public WatchlistAdapter(Context context, WatchlistPage parent, boolean nameOnly) {
        super();
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.parentCallback = parent;
        this.nameOnly = nameOnly;
    }

    /**
     * Reports zero while no items have been set, and reads the size under the same list lock that
     * getView uses.
     */
    @Override
    public int getCount() {
    	
        if (items != null) {
            synchronized (items) {
    
                return items.size();
            }
        }
    	return 0;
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
     * Binds a row by position. With nameOnly the row shows only a display name and a status or
     * action icon; otherwise it shows a full quote line with listeners bound to the position.
     * Convert views are reused through the holder stored as their tag, so anything that can vary
     * must be rewritten on each bind.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	
        View view = null;
        if (nameOnly) {
        	synchronized(items){
	            if (convertView == null) {
	                view = inflater.inflate(LayoutIds.quoted_watchlist_stockname_item, null);
	                holder = new WatchlistViewHolder(this);
	                holder.nameText = (FontFitTextView) view.findViewById(ResourceIds2.Q98T_Watchlist_head_symbol);	                
	                holder.alertIcon = (ImageView) view.findViewById(ResourceIds2.delay_close_view);
	                view.setTag(holder);
	            } else {
	                holder = (WatchlistViewHolder) convertView.getTag();
	                view = convertView;
	            }
	            // On the US market names are kept to one unresized line, and the marquee runs once
	            // only while the page is visible and marquee is not disabled; otherwise its repeat
	            // limit is set to 0.
	            if (Quadetec.isUsMarket()){
	                holder.nameText.setMaxLines(1);
	                holder.nameText.setNeedResize(false);
	            }
	
	            if (Quadetec.isUsMarket()) {
	                if (WatchlistPage.visible && !noMarquee) {
	                    holder.nameText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
	                    holder.nameText.setMarqueeRepeatLimit(1);
	                    holder.nameText.setSelected(true);
	                    holder.nameText.setSingleLine();
	                } else {
	                    holder.nameText.setMarqueeRepeatLimit(0);
	                }
	            }
	
	            // The name is looked up only when the symbol has an entry in the portfolio item
	            // cache; with no entry a reused view keeps its previous text. US-market rows show
	            // the name for indices and market indices and the code for everything else, and
	            // other markets show the name.
	            String key = (String) items.get(position);
	            StockEntry entry = (StockEntry) PortfolioManager.itemCache.get(key);
	            if (entry != null) {
	                Commodity commodity = Commodity.cacheHolder.get(key);
	                String text = "";
	                if(commodity == null){
	                	text = "";
	                }else if(Quadetec.isUsMarket()){
	                	 text = (commodity.getCategory() == SecurityType.Index || commodity.getCategory() == SecurityType.MarketIndex)
	                     ? commodity.getName() : commodity.getCode();
	                }else{
	                	 text = commodity.getName();
	                }
	              
	                holder.nameText.setText(text);
	                holder.nameText.setTextColor(0xFFFFFFFF);
	            }
	            // Update the status icon
	            updateStatusIcon(entry);
	            
	            // Edit and add modes override the icon updateStatusIcon chose. In edit mode a
	            // trashcan is shown unless the symbol has a notify or alert condition. Its
	            // selected state mirrors selected[position]; a null array or a position past its
	            // end lands in the catch and shows it unselected.
	            if (editMode) {
	                holder.alertIcon.setVisibility(View.VISIBLE);
	                holder.alertIcon.setImageResource(DrawableResources.earlylearner_trashcan);
	                if (WatchlistPage.notifyConditions.contains(key) || WatchlistPage.alertConditions.contains(key)) {
	                    holder.alertIcon.setVisibility(View.GONE);
	                }
	                try {
	                    if (selected[position]) {
	                        holder.alertIcon.setSelected(true);
	                    } else {
	                        holder.alertIcon.setSelected(false);
	                    }
	                } catch (Exception e) {
	                    holder.alertIcon.setSelected(false);
	                }
	
	            } else if (addMode) {
	                // Add mode shows the add icon but hides it for symbols with notify or alert
	                // conditions and for index or market-index commodities. These checks resemble
	                // canAddToWatchlist, except that the conditions come from the page's sets
	                // instead of the database.
	                holder.alertIcon.setVisibility(View.VISIBLE);
	                holder.alertIcon.setImageResource(DrawableResources.earlylearner_add_action);
	                Commodity commodity = Commodity.cacheHolder.get(key);
	                if (WatchlistPage.notifyConditions.contains(key) || WatchlistPage.alertConditions.contains(key))
	                    holder.alertIcon.setVisibility(View.GONE);
	                if (commodity != null && (commodity.getCategory() == SecurityType.Index || commodity.getCategory() == SecurityType.MarketIndex)){
	                        holder.alertIcon.setVisibility(View.GONE);
	                }
	                holder.alertIcon.setSelected(false);
	            } else {            
	                // Leaving both modes discards any selections, so the next edit session starts
	                // empty.
	                if(selected!=null){
	                	selected = null;
	                }
	            }
        	}
        } else {
            synchronized(items){
	            // The check icon is made focusable and clickable so that taps on it reach its own
	            // listener inside the row.
	            if (convertView == null) {
	            	holder = new WatchlistViewHolder(this);
	                view = inflater.inflate(LayoutIds.quoted_watchlist_item, null);
	                holder.lastPriceText = (FontFitTextView) view.findViewById(ResourceIds2.Q98T_Watchlist_item1_deal);
	                holder.changeText = (FontFitTextView) view.findViewById(ResourceIds2.Q98T_Watchlist_item1_raise);
	                holder.changePercentText = (FontFitTextView) view.findViewById(ResourceIds2.Q98T_Watchlist_item1_upRation);
	                holder.highText = (FontFitTextView) view.findViewById(ResourceIds2.Q98T_Watchlist_item1_total_vol);
	                holder.lowText = (FontFitTextView) view.findViewById(ResourceIds2.Q98T_Watchlist_item1_yesterday_vol);
	                holder.volumeText = (FontFitTextView) view.findViewById(ResourceIds2.Q98T_Watchlist_item1_addPrice);
	                holder.turnoverText = (FontFitTextView) view.findViewById(ResourceIds2.Q98T_Watchlist_item1_trackRation);
	                holder.amountText = (FontFitTextView) view.findViewById(ResourceIds2.Q98T_Watchlist_item1_trackDay);      
	                holder.favoriteIcon = (ImageView) view.findViewById(ResourceIds2.Head_add);      
	                holder.checkIcon = (ImageView) view.findViewById(ResourceIds2.Head_add_track);
	                holder.selectIcon = (ImageView) view.findViewById(ResourceIds2.Head_remove); 
	                holder.checkIcon.setFocusable(true);
	                holder.checkIcon.setFocusableInTouchMode(true);
	                holder.checkIcon.setClickable(true);
	                view.setTag(holder);
	            } else {
	            	holder = (WatchlistViewHolder) convertView.getTag();
	                view = convertView;
	            }
	            
	            // resetView does nothing, so the favorite state, listeners and quote texts set
	            // below must overwrite everything a recycled row could carry over.
	            resetView(view);
	            setFavState(position,items,holder.checkIcon,holder.amountText);
	            // Listeners are created on every bind. A recycled row now stands for a different
	            // position, and each listener captures its position and list when it is
	            // constructed.
	            holder.favoriteIcon.setOnClickListener(createAddListener(position, items));
	            holder.selectIcon.setOnClickListener(createRemoveListener(position, items));
	            holder.checkIcon.setOnClickListener(createTrackListener(position,items,holder.checkIcon,holder.amountText));
	            holder.amountText.setOnClickListener(createTrackDayListener(position,items,holder.checkIcon,holder.amountText));
	            updateQuoteRow(items, position);
	            
            }
        }
        return view;
    }

    /** Only symbols that are not indices and have no watchlist notify condition can be added. */
    private boolean canAddToWatchlist(String key) {
        // A symbol qualifies when it is not an index or market index (an uncached commodity counts
        // as addable) and getNotifyAction finds no watchlist condition, which it reports as 0.
        Commodity commodity = Commodity.cacheHolder.get(key);
        int duplicateCode = getNotifyAction(key);

        boolean canAdd = !((commodity != null) && (commodity.getCategory() == SecurityType.Index || commodity.getCategory() == SecurityType.MarketIndex))
                && (duplicateCode == 0);

        return canAdd;
    }

    private void resetView(View view) {
    }

    /**
     * Update the display after a new quote.
     * 
     * @param items
     *            the items to display
     */
    private void updateQuoteRow(List items, int position) {

        // Rows without a portfolio cache entry are left untouched. prev is the price saved when
        // the symbol was favorited, not the previous close, and date is the day it was saved; both
        // come from preferences keyed by the symbol's code.
        String key = (String) items.get(position);
        StockEntry entry = (StockEntry) PortfolioManager.itemCache.get(key);
        if (entry != null) {
            Commodity commodity = Commodity.cacheHolder.get(key);
            QuoteData data = entry.history;
            float prev = getClosePrice(entry.getCode());
            String date = getCloseDate(entry.getCode());
            // change is measured against the quote's previous close. changePercent, despite its
            // name, holds the price difference since favoriting. Differences under 5e-05 are
            // snapped to 0, so float noise neither yields a percent nor colors the column.
            float change = data.getLastPrice() - data.getPrevClose();
            float changePercent = data.getLastPrice() - prev;
            if (Math.abs(changePercent) < 5e-05) {
                changePercent = 0;
            }
            String prevText = PriceFormatter.formatPrice(commodity, prev);
            // The since-favorite percent uses as its base the saved price formatted by formatPrice
            // and parsed back to a float. It shows "----" when there is no last price or no saved
            // price.
            String changePercentText = (data.getLastPrice() == 0 || prev == 0) ? "----" : PriceFormatter.formatPercent(
                    changePercent, Float.parseFloat(prevText), true, true);
        
            // A last price of exactly 0 is treated as having no trade, and each daily column then
            // shows "----".
            String changeText = (data.getLastPrice() == 0) ? "----" : PriceFormatter.formatAmount(change, key);
            String changeRatio = (data.getLastPrice() == 0) ? "----" : PriceFormatter.formatPercent(change,
                    data.getPrevClose(), true, true);
            String volumeText = (data.getLastPrice() == 0) ? "----" : PriceFormatter.formatVolume(commodity,
                    data.getTotalVolume());
            String amountText = (data.getLastPrice() == 0) ? "----" : PriceFormatter.formatVolume(commodity,
                    data.getAmount());

            String lastPriceText = "----";
            // On the US market only commodities whose exchange prints as "US" get a price; others
            // keep "----". Decimals shrink with magnitude: below 1000 two places, below 100000
            // one, otherwise none. For example, 123.456 becomes round(12345.6)/100 = 123.46, and
            // 12345.67 becomes round(123456.7)/10 = 12345.7.
            if(Quadetec.isUsMarket()){
            	if (commodity != null ){
                	if(commodity.getExchange().toString().compareTo("US")== 0){
                		 float lastPrice = data.getLastPrice();
                		 Float price =lastPrice;
                		 if(lastPrice < 1000){
                			 lastPriceText = String.format("%.2f", Math.round(price * 100)/100.f);
                		 }else if(lastPrice < 10000){
                			 lastPriceText = String.format("%.1f", Math.round(price * 10)/10.f);
                		 }else if(lastPrice < 100000){
                			 lastPriceText = String.format("%.1f", Math.round(price * 10)/10.f);
                		 }else if(lastPrice < 1000000){
                			 lastPriceText = String.format("%.0f", Math.round(price * 1)/1.f);
                		 }else{
                			 lastPriceText = String.format("%.0f", Math.round(price * 1)/1.f);
                		 }
                		 
                	}
            	}
            }else{
            	lastPriceText = PriceFormatter.formatPrice(commodity, data.getLastPrice());
            }
       
            
            String text = "";
          
            if(commodity == null){
            	text = "";
            }else if(Quadetec.isUsMarket()){
            	text= (commodity.getCategory() == SecurityType.Index || commodity.getCategory() == SecurityType.MarketIndex) ? commodity .getName() : commodity.getCode();
            
            }else{
            	 text = commodity.getName();
            }
          
            // The holder field names do not match their columns here: highText gets the volume,
            // lowText the traded amount, volumeText the saved favorite price, turnoverText the
            // since-favorite percent and amountText the favorite date.
            holder.lastPriceText.setText(lastPriceText);
            holder.changeText.setText(changeText);               
            holder.changePercentText.setText(changeRatio);
            holder.highText.setText(volumeText);
            holder.lowText.setText(amountText);
            holder.volumeText.setText(prevText);
            // When the displayed last price equals the displayed saved price, the percent is
            // forced to "0.00%", so rounding in the two texts cannot show a small nonzero move.
            holder.turnoverText.setText(((holder.lastPriceText.getText().equals(holder.volumeText.getText()) && prev > 0)) ? "0.00%": changePercentText);
            // An empty saved date, as left by removeFavorite, shows as "----".
            holder.amountText.setText(date.equals("")? "----":date);
            
            // Both change columns are colored from the quote's previous close, high and low. The
            // since-favorite column below stays white unless there is a saved price, a nonzero
            // difference and a text other than "0.00%".
            setChangeColor(data, data.getLastPrice(), holder.changePercentText);
            setChangeColor(data, data.getLastPrice(), holder.changeText);
            
            holder.highText.setTextColor(0xFFFFFFFF);
            holder.lowText.setTextColor(0xFFFFFFFF);
            holder.volumeText.setTextColor(0xFFFFFFFF);
            holder.amountText.setTextColor(0xFFFFFFFF);
            holder.lastPriceText.setTextColor(0xFFFFFFFF);
            int lastTurnoverColor = 0xFFFFFFFF;
            if (prev != 0 && changePercent != 0 && !holder.turnoverText.getText().equals("0.00%")) {
                lastTurnoverColor = ChartColors.colorForChange(prev, data.getLastPrice());
            }
            holder.turnoverText.setTextColor(lastTurnoverColor);
        
            
        }
    }
    /**
     * Favorited rows hide the check icon and show the favorite date instead; other rows show the
     * check icon and hide the date, so exactly one of the two is visible.
     */
    void setFavState(int position,List items, ImageView check,FontFitTextView amountText){
    	String key = (String) items.get(position);
    	if(isFavorite(key)){
    		check.setSelected(true);
    		check.setVisibility(View.GONE);
    		amountText.setVisibility(View.VISIBLE);
    	}else{
    		check.setSelected(false);
    		check.setVisibility(View.VISIBLE);
    		amountText.setVisibility(View.GONE);
    	}
    	
    }
 
    /**
     * Keys are split on ":" and only the part before the first colon is used, so "ABC:XY" reads
     * the preference "ABCclose". A missing or empty value returns 0, which updateQuoteRow treats
     * as no saved price.
     */
    public float getClosePrice(String key){
    	if(cacheStore == null){
			cacheStore = PreferenceStore.getInstance(context);
		}
    	String[] newKey = key.split(":");
    	String keyId = newKey[0];
    	String close = cacheStore.getString(keyId + "close");
    		
    	if(close == null || close.equals("")){
    		return 0;
    	}else{
    		float prevDouble = Float.valueOf(close);
    		return prevDouble;
    	}

    }
    /**
     * Uses the same key prefix as getClosePrice with the "date" suffix and returns the stored text
     * as is; it is empty after removeFavorite.
     */
    public String getCloseDate(String key){
    	
    	if(cacheStore == null){
			cacheStore = PreferenceStore.getInstance(context);
		}
    	String[] newKey = key.split(":");
    	String keyId = newKey[0];
        String close = cacheStore.getString(keyId + "date");
	    	
		return close;
    }
    
    /**
     * Only the exact string "1", as written by addFavorite, counts as favorited; the "" that
     * removeFavorite writes reads as false.
     */
    public boolean isFavorite(String key){
    	if(cacheStore == null){
			cacheStore = PreferenceStore.getInstance(context);
		}
    	
    	String[] keys = key.split(":");
    	String keyId = keys[0];
    	
    	PreferenceStore cache = PreferenceStore.getInstance(context);
    	String code = cache.getString(keyId+"isFav");
    	if(code.equals("1")){
    		return true;
    	}
    	return false;
    }
    /**
     * Saves three preferences under the key prefix: the "1" flag, the current last price as the
     * reference price, and today's date. Nothing is written when the symbol has no portfolio cache
     * entry. On the US market the calendar is first shifted to UTC-5, so a device at UTC+8 at
     * 09:00 moves back 13 hours to 20:00 and records the previous day.
     */
    public void addFavorite(String key){
    	
    	if(cacheStore == null){
			cacheStore = PreferenceStore.getInstance(context);
		}
    	Calendar calendar = Calendar.getInstance();
    	
    	if (Quadetec.isUsMarket()) {
    		int hour = getHourAdjustment();
    	     calendar.add(Calendar.HOUR_OF_DAY, hour);
         }
    	
    	
    	// Calendar.MONTH is zero-based, hence the +1 before packing.
    	int aquireDate = AppUtil.packDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH));
    	StockEntry entry = (StockEntry) PortfolioManager.itemCache.get(key);
    	  if (entry != null) {
              Commodity commodity = Commodity.cacheHolder.get(key);
              float prev = entry.history.getLastPrice();
              String date = PriceFormatter.formatDate(aquireDate);
              String[] newKey = key.split(":");
        	  String keyId = newKey[0];
              PreferenceStore cache = PreferenceStore.getInstance(context);
     
              cache.putString(keyId+"isFav", "1");
              // The float is stored in its string form so that getClosePrice can parse it back.
              cache.putString(keyId + "close", prev+"");
              cache.putString(keyId + "date", date + "");
    	  }
    	  
    	  
    	  
    }
    /**
     * Clears the three preferences to empty strings instead of deleting them. isFavorite,
     * getClosePrice and updateQuoteRow read empty as not favorited, 0 and "----". Unlike
     * addFavorite, it refreshes the list itself.
     */
    public void removeFavorite(String key){
           	String[] newKey = key.split(":");
      		String keyId = newKey[0];
    		PreferenceStore cache = PreferenceStore.getInstance(context);
    		cache.putString(keyId+"isFav", "");
    		cache.putString(keyId + "close", "");
    		cache.putString(keyId + "date", "");
    		this.notifyDataSetChanged();
    	
    }
    /**
     * A zero value leaves the text at color -1, which as an ARGB int is opaque white, and resets
     * the background. Otherwise the color comes from ChartColors.colorForDelta using the previous
     * close, high and low.
     */
    private void setChangeColor(QuoteData data, float value, TextView textView) {
        int color = -1;
        if (value == 0) {
            textView.setTextColor(color);
            
            textView.setBackgroundColor(ChartColors.noColor);
        } else {
            color = ChartColors.colorForDelta(data.getPrevClose(), data.getHighPrice(), data.getLowPrice(), value);
            textView.setTextColor(color);
        }
    }

    /**
     * Each factory stores the new listener in a field and returns it, so the field only holds the
     * listener of the last row bound.
     */
    private View.OnClickListener createAddListener(final int position, final List items) {
        addListener = new StockItemClickListener(this,items,position);
        return addListener;
    }

    private View.OnClickListener createRemoveListener(final int position, final List items) {
        removeListener = new StockItemActionListener(this,items,position);
        return removeListener;
    }
    private View.OnClickListener createTrackListener(final int position, final List items,ImageView check,FontFitTextView amountText) {
    	trackListener = new FavoriteToggleListener(this,items,position,check,amountText);
        return trackListener;
    }
    private View.OnClickListener createTrackDayListener(final int position, final List items,ImageView check,final FontFitTextView amountText) {
    	trackDayListener = new RemoveFavoriteClickListener(this, items, position, check);
        return trackDayListener;
    }

    /**
     * Scroll events are accepted but ignored.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    /** Disables marquee scrolling */
    public void setNoMarquee(boolean disable) {
        noMarquee = disable;
    }

    /**
     * Sets the items that are going to be available to selection.
     * 
     * @param items
     *            The new items to use.
     */
    public void setItems(List items) {
        // The caller's list is copied into a new ArrayList, so later changes to it do not reach
        // the adapter; the refresh then rebinds every row from the copy.
        this.items = new ArrayList();
        this.items.addAll(items);
        this.notifyDataSetChanged();
    }

    /**
     * Copies the list the same way but without notifying; the list view sees the new items only
     * after a later refresh.
     */
    public void setItemsQuietly(List items) {
        this.items = new ArrayList();
        this.items.addAll(items);
    }

    public void setHeadScroll(ListViewHeadScroll headListener) {
        headScroll = headListener;
    }

    /**
     * Returns the _action of the first row for the symbol in the "WatchListNotifyCondition" table,
     * or 0 when there is none. The cursor is closed in both cases.
     */
    private int getNotifyAction(String code) {
        if (notifyDb == null) {
            notifyDb = new NotifyConditionDb(context, "db_NotifyAndAlertCondition");
        }
        int retAction = 0;
        Cursor cursor = notifyDb.queryByCommodity("WatchListNotifyCondition", code);
        if (cursor.moveToFirst()) {
            retAction = cursor.getInt(cursor.getColumnIndex("_action"));
        }
        cursor.close();
        return retAction;
    }


    /**
     * Nothing happens for symbols that canAddToWatchlist rejects. The checks run in order: 30 or
     * more stored conditions blocks with a message; a symbol already in some portfolio gets the
     * action-type dialog; otherwise a portfolio chooser appears only while the item count is below
     * the configured maximum, and a limit message appears when it is not.
     */
    public void showAddDialog(String code) {
        if (canAddToWatchlist(code)) {
            if (notifyDb == null) {
                notifyDb = new NotifyConditionDb(Quadetec.getActiveActivity(), "db_NotifyAndAlertCondition");
            }
            int size = notifyDb.countConditions();
            int size2 = PortfolioManager.getItemCount();
            int max = AppSettings.getInstance().getMaxPortfolioItems();

            // The action code selects the array: 1 gives the type2 list, 2 gives the type1 list,
            // and any other value gives the default list.
            lastAction = getNotifyAction(code);
            if (lastAction == 1) {
                actionTypes = Quadetec.getActiveActivity().getResources().getStringArray(ResourceIds.action_plan_add_type2);
            } else if (lastAction == 2) {
                actionTypes = Quadetec.getActiveActivity().getResources().getStringArray(ResourceIds.action_plan_add_type1);
            } else {
                actionTypes = Quadetec.getActiveActivity().getResources().getStringArray(ResourceIds.action_plan_add_type);
            }

            if (size >= 30) {
                String text = Quadetec.getActiveActivity().getString(StringIds.WatchList_actionlist_over_limit);
                Quadetec.showActivityMessage(text, ParentActivity.getCurrentActivity());

            } else {
                final ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, LayoutIds.mselect_dialog_item);
                if (PortfolioManager.containsInAnyPortfolio(code)) {
                    for (int i = 0; i < actionTypes.length; i++) {
                        adapter.add(actionTypes[i]);
                    }                
                    CustomDialogBuilder alertBuilder = new CustomDialogBuilder(ParentActivity.getCurrentActivity(),R.style.BaseDialogTheme);
                    alertBuilder.setTitleText(Quadetec.getActiveActivity().getString(StringIds.option_add_actionlist));
                    alertBuilder.setAdapter(adapter, new AlertConditionDialogListener(this,code));
                    alertBuilder.setNegativeButton(StringIds.alert_dialog_cancel, new DialogCancelListener(this));
                    alertBuilder.show();    
                } else if (size2 < max) {
                	 // Portfolio names are collected in the portfolios' own order, and the chooser
                	 // preselects the first one.
                	 portfolioNames = new String[PortfolioManager.portfolios.size()];

                     for (int i = 0; i < PortfolioManager.portfolios.size(); i++) {
                         Log.d("test","port" + ((PortfolioManager) PortfolioManager.portfolios.get(i)).getPortfolioName());
                         portfolioNames[i] = ((PortfolioManager) PortfolioManager.portfolios.get(i)).getPortfolioName();
                     }
                	ListDialogBuilder listBuilder = new ListDialogBuilder(ParentActivity.getCurrentActivity());
                	int portfolioIndex = 0;
	                listBuilder.showSingleChoice(portfolioNames,portfolioIndex,Quadetec.getAppContext().getString(StringIds.option_add_actionlist1), new AddActionListDialogListener(this,code));
                } else {
                    String text = Quadetec.getActiveActivity().getString(StringIds.WatchList_portfolio_over_limit);
                    Quadetec.showActivityMessage(text, ParentActivity.getCurrentActivity());
                }
            }
        }
    }

    
    
    /**
     * Writes through the shared holder, so it must run after getView has set it; holders without
     * an alert icon are skipped. A trial quote takes priority over every other state for keys that
     * do not start with "^".
     */
    private void updateStatusIcon(StockEntry entry) {
        
        if (holder.alertIcon == null)        	
            return;

        Commodity commodity = null;
        if (entry != null)
            commodity = Commodity.cacheHolder.get(entry.getKey());
        if (entry != null && entry.history.isTrial() && !entry.getKey().startsWith("^")) {
            holder.alertIcon.setVisibility(View.VISIBLE);
            holder.alertIcon.setImageResource(DrawableResources.q98_trial_icon);
            
        } else {

            // On the Taiwan market, symbols not starting with "^" hide the icon and return early
            // when the current time-of-day value falls in a window ending at the chart model's
            // start value (from 1800 before it) or at its end value (from 300 before it).
            if (Quadetec.isTaiwanMarket() && entry != null && !entry.getKey().startsWith("^")) {
                ChartModel model = new ChartModel();
                model.setSymbol(entry.getKey());
                int s = model.getStartHour() * 60;
                int e = model.getEndHour() * 60;
                Calendar cal = Calendar.getInstance();
                int h = cal.get(Calendar.HOUR_OF_DAY);
                int m = cal.get(Calendar.MINUTE);
                int intsel = (h * 60 + m) * 60 + cal.get(Calendar.SECOND);
                if ((intsel >= s - 1800 && intsel <= s) || (intsel >= e - 300 && intsel <= e)) {
                    holder.alertIcon.setVisibility(View.GONE);

                    return;
                }

            }

            // The remaining states are checked in a fixed order and the first match wins: delayed
            // (not for futures), forbidden, suspended, then suspend state 1 and state 2 (not for
            // futures). If none match, the icon is hidden.
            if (entry != null && commodity.getCategory() != SecurityType.Future
                    && (entry.history.isDelayed() || entry.history.isDelayedAlt())) {
                holder.alertIcon.setVisibility(View.VISIBLE);
                holder.alertIcon.setImageResource(DrawableResources.q98_delay_close_icon);
            } else if (entry != null && entry.history.isForbidden()) {
                holder.alertIcon.setVisibility(View.VISIBLE);
                holder.alertIcon.setImageResource(DrawableResources.q98_forbidden_icon);
            } else if (entry != null && entry.history.isSuspended()) {
                holder.alertIcon.setVisibility(View.VISIBLE);
                holder.alertIcon.setImageResource(DrawableResources.q98_suspend_icon);
            } else if (entry != null && commodity.getCategory() != SecurityType.Future && entry.history.getSuspendState() == 1) {
                holder.alertIcon.setVisibility(View.VISIBLE);
                holder.alertIcon.setImageResource(DrawableResources.q98_suspend_rise_icon);
            } else if (entry != null && commodity.getCategory() != SecurityType.Future && entry.history.getSuspendState() == 2) {
                holder.alertIcon.setVisibility(View.VISIBLE);
                holder.alertIcon.setImageResource(DrawableResources.q98_suspend_fall_icon);
            } else {
                holder.alertIcon.setVisibility(View.GONE);
            }
        }
    }
    
    
    /**
     * Removal is refused with an explanatory alert when the symbol has a recorded position, and
     * otherwise when it has a watchlist notify condition; the position check runs first. Only a
     * symbol with neither gets the confirmation dialog, whose OK button runs
     * RemoveStockDialogListener.
     */
    public void confirmRemove(final String code) {
        // Show warning for removing stock with position in stockmanage and watchlist alert
		if (hasManagedStock(code)) {
			showDeleteActionAlert2(code);
		} else if (hasNotifyCondition(code)) {
			showDeleteActionAlert1(code);
		} else {
		    
			Commodity commodity = Commodity.cacheHolder.get(code);
            // An uncached commodity yields an empty name in the message.
            String name = (commodity == null) ? "" : commodity.getName();
            String msg = context.getResources()
                    .getString(StringResources.AlertremoveportfolioitemWithName);
            msg = String.format(msg, name);

            CustomDialogBuilder builder = new CustomDialogBuilder(context,R.style.BaseDialogTheme);
            builder.setTitleText(context.getResources().getString(StringIds.q98_menu3_1));
            builder.setMessageText(msg);
            builder.setNegativeButton(context.getResources().getString(StringIds.ok_btn),new RemoveStockDialogListener(this,code));
            builder.setPositiveButton(context.getResources().getString(StringIds.alert_dialog_cancel), new DialogCancelListener(this));
            
            dialog = builder.create();
            dialog.show();
		}
	}
	
    /**
     * Removes the symbol from the current portfolio only, then drops its notify settings. Its rows
     * in "WatchListNotifyCondition" are deleted only when no other portfolio still contains it.
     */
    public void removeStock(String code) {
        // Remove stock from watchlist
        StockEntry entry = (StockEntry) PortfolioManager.itemCache.get(code);
        PortfolioManager.getCurrentPortfolio().removeItemWithConfirm(code,false);
        // The cache entry is read before removal, and the toast naming the symbol and portfolio
        // appears only if that entry existed.
        if (entry != null) {
            String portName = PortfolioManager.getCurrentPortfolio().getPortfolioName();
            String msg = context.getResources().getString(StringIds.remove) + " " + entry.getDisplayName() + " "
                    + context.getResources().getString(StringIds.at) + " " + portName;
            ToastUtil.show(context, msg);
        }

        // Remove all watchlist conditions
        WiselyNotifySetting.removeNotify(code);
        // Remove corresponding WatchListNotifyCondition
            if (!PortfolioManager.containsInAnyPortfolio(code)) {
                WiselyNotifySetting.removeNotify(code);
                WiselyNotifySetting.conditionStore.deleteByCommodity("WatchListNotifyCondition", code);
            }
        
        // After the clear, getCount returns 0 until the page's refresh supplies new items.
        items.clear();
        parentCallback.refreshAll();
    }

	/**
	 * Both alerts only explain why deletion is refused; they are not cancelable, so their OK
	 * button is the only way to close them.
	 */
	private void showDeleteActionAlert1(String code) {
		CustomDialogBuilder alert = new CustomDialogBuilder(ParentActivity.getCurrentActivity(),R.style.BaseDialogTheme);
		alert.setTitleText(ParentActivity.getCurrentActivity().getResources().getString(StringIds.q98_menu3_1));
		alert.setMessageText(ParentActivity.getCurrentActivity().getResources().getString(StringIds.Q98K_DeleteAction_Alert_1));
		alert.setCancelable(false);
		alert.setNegativeButton(StringIds.ok_btn, new EmptyDialogListener(this));
		alert.show();
	}

	private void showDeleteActionAlert2(String code) {
	    CustomDialogBuilder alert = new CustomDialogBuilder(ParentActivity.getCurrentActivity(),R.style.BaseDialogTheme);
		alert.setTitleText(ParentActivity.getCurrentActivity().getResources().getString(StringIds.q98_menu3_1));
		alert.setMessageText(ParentActivity.getCurrentActivity().getResources().getString(StringIds.Q98K_DeleteAction_Alert_2));
		alert.setCancelable(false);
		alert.setNegativeButton(StringIds.ok_btn, new EmptyDialogListenerAlt(this));
		alert.show();
	}

    /**
     * Reads the symbol's average cost from two position stores opened with types 0 and 1; a
     * nonzero cost in either counts as a managed position.
     */
    private boolean hasManagedStock(String code) {
        boolean bTrue = false;
        PositionStore ps = new PositionStore(context,"stockmanage_sum",0);
        double avgCost_long = ps.getCost(code);
        ps = new PositionStore(context,"stockmanage_sum",1);
        double avgCost_short = ps.getCost(code);
        if (avgCost_long != 0 || avgCost_short != 0) {
            bTrue = true;
        } else {
            bTrue = false;
        }
        return bTrue;
    }
	
	/**
	 * Checks the long and short condition tables for a row for the symbol, and a row in either
	 * returns true. The -1 sentinel means not found, so a stored _action of -1 would also read as
	 * absent. close2 is called before returning.
	 */
	private boolean hasNotifyCondition(String code) {
		boolean bTrue = false;
        if (notifyDb == null) {
            notifyDb = new NotifyConditionDb(ParentActivity.getCurrentActivity(), "db_NotifyAndAlertCondition");
        }
        int amount = -1;
        int amountShort = -1;
        Cursor cursor = notifyDb.queryByCommodity("WatchListNotifyCondition_long", code);
		if (cursor.moveToFirst()) {
			amount = cursor.getInt(cursor.getColumnIndex("_action"));
		}
		cursor.close();
		cursor = notifyDb.queryByCommodity("WatchListNotifyCondition_short", code);
        if (cursor.moveToFirst()) {
            amountShort = cursor.getInt(cursor.getColumnIndex("_action"));
        }
        cursor.close();

		if (amount != -1 || amountShort != -1) {
			bTrue = true;
		}
		notifyDb.close2();
		return bTrue;
	}
    /**
     * ZONE_OFFSET is the raw offset in milliseconds without daylight saving, and integer division
     * truncates, so UTC+5:30 yields 5 and UTC-3:30 yields -3.
     */
    private int getTimeZoneOffsetHours() {
        Calendar cal = Calendar.getInstance(Locale.getDefault());
        int hours = cal.get(Calendar.ZONE_OFFSET) / 60 / 60 / 1000;
        return hours;
    }

    /**
     * Returns the hours to add to local time to reach UTC-5; every branch reduces to -5 - offset.
     * UTC+8 gives -13, UTC-3 gives -2, UTC-8 gives 3 and UTC-5 gives 0.
     */
    private int getHourAdjustment() {

        int offset = this.getTimeZoneOffsetHours();

        if (offset != -5) { // hours to shift local time to UTC-5
            if (offset > 0)
                return -offset - -(-5);
            else if (offset > -5)
                return -5 - offset;
            else
                return -offset - 5;
        }

        return 0;
    }
    
    /**
     * Convenience wrappers that refresh after switching mode. getView reads both flags and gives
     * edit mode precedence when both are set.
     */
    public void setEditModeAndRefresh(boolean edited) {
        this.setEditMode(edited, true);
    }

    public void setAddModeAndRefresh(boolean add) {
        this.setAddMode(add, true);
    }

    /**
     * Passing autoNotify as false lets a caller change the mode and defer the refresh.
     */
    public void setEditMode(boolean edited, boolean autoNotify) {
        this.editMode = edited;
        if (autoNotify) {
            this.notifyDataSetChanged();
        }
    }

    public void setAddMode(boolean add, boolean autoNotify) {
        this.addMode = add;
        if (autoNotify) {
            this.notifyDataSetChanged();
        }
    }

    /**
     * position must be 0 to 49, the fixed size of the array; each call refreshes the whole list.
     */
    public void setSelected(int position, boolean value) {
        if (selected == null) {
            selected = new boolean[50]; // Used in editing mode
        }
        selected[position] = value;
        this.notifyDataSetChanged();
    }

    /**
     * Returns false when nothing is selected yet or the position is outside the array, because the
     * exception is swallowed.
     */
    public boolean isSelected(int position) {
        boolean valueReturned = false;
        try {
            valueReturned = this.selected[position];
        } catch (Exception c) {
        }
        return valueReturned;
    }

    /**
     * Refreshes are passed on to the base adapter only while notifyEnabled is true.
     */
    @Override
    public void notifyDataSetChanged() {
        if (this.notifyEnabled) {
            super.notifyDataSetChanged();
        }
    }

    public void setDelegateAdapter(BaseAdapter adapter)
    {
        this.delegateAdapter = adapter;
    }
}
