/*
 * Builds the rows of the broker table from broker.adapter, which picks the category, and the
 * static FundamentalBroker.loanEnabled, which picks the mode. getCount, getItemViewType and
 * getView all read that same state, so the row count, the view type and the layout stay in step.
 * getView inflates one of four layouts, sizes its cells from the host activity's screen width, and
 * keeps a PriceViewHolder in the row's tag. It then fills the cells from one record, or from a sum
 * over a packed-date or index range that the broker supplies. Last, it moves the row's scrolling
 * content to the offset of loanHeadScroll or buyHeadScroll so the row lines up with the header.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import com.quadetec.android.q98.Q98StringIds;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.finance.AmountSummary;
import com.quadetec.android.quadetec.data.finance.DailyQuote;
import com.quadetec.android.quadetec.data.finance.DailyRecord;
import com.quadetec.android.quadetec.data.finance.TradeRangeInfo;
import com.quadetec.android.quadetec.data.format.DateField;
import com.quadetec.android.quadetec.data.format.PriceFormatter;
import com.quadetec.android.quadetec.data.format.SecurityType;
import com.quadetec.android.quadetec.ui.util.ChartColors;
import com.quadetec.android.quadetec.ui.util.FontFitTextView;
import com.quadetec.android.quadetec.ui.util.ListViewHeadScroll;
import com.quadetec.android.quadetec.ui.util.ListViewItemScroll;
import com.quadetec.android.resources.Dimens;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds2;

import java.util.Calendar;

/**
 * List adapter for two categories, Loan_Trading and Three_Corps. With
 * FundamentalBroker.loanEnabled, each record is a row. Without it, six period rows show sums over
 * ranges. Each of the four combinations has its own layout and holder. Futures read futureItems.
 * Other types read tradeItems for Loan_Trading and dailyRows for Three_Corps. Content also depends
 * on static state in FundamentalBroker and FinancingFragment.
 */
class BrokerTableAdapter extends BaseAdapter {
	
	/**
	 * Supplies every data list, range lookup, resource and header scroll view that the rows read,
	 * and getView writes its itemHeight. Only the reference is kept, so changes to the broker's
	 * lists and flags appear on the next getView call.
	 */
	final FundamentalBroker broker;
	/**
	 * Created once from the constructor's context and used for every inflate in getView, always
	 * with a null parent.
	 */
	private LayoutInflater inflater;
	
	private int listType;
	/**
	 * Recomputed on every inflate. They hold the sizes of the layout inflated last, and the period
	 * layouts overwrite them with a different split from the per-record layouts.
	 */
	private int screenWidth, textWidth, columnWidth;
	
	// 記錄之前類別, 模式
	private FundamentalCategory lastType;
	/**
	 * Paired with lastType to record which layout the last inflated view used.
	 */
	private boolean lastMode = true;
		
	// ListView Holder
	PriceViewHolder loanHolder, loanAccHolder, corpsHolder, corpsAccHolder;

	// Constructor
	public BrokerTableAdapter(final FundamentalBroker broker, Context context, int listItemId) {
		// The same broker is read by getCount, getItemViewType and getView, so its category and
		// lists must not change between the list asking for the count and drawing the rows.
		this.broker = broker;
		// LayoutInflater.from takes the context's inflater service, so the context must be able to
		// supply one.
		inflater = LayoutInflater.from(context);
		listType = listItemId;
	}

	// 列表資料數目
    @Override
	public int getCount() {
        // Stays zero for any category other than the two handled below, so such a category shows
        // an empty list.
        int i = 0;
        
        // With loanEnabled, each record is one row. Without it, there are exactly six period rows,
        // matching cases 0 to 5 in getView, when the list has data, and none when it is empty.
        // Futures always count futureItems.
        switch (broker.adapter) {
	        // In per-record mode the count is the size of the chosen list, and getView reads
	        // exactly that many positions from it.
	        case Loan_Trading: // 融資融券
	        	if ( FundamentalBroker.loanEnabled ) {
	    			// Futures take their count from futureItems in both categories, so for them
	    			// tradeItems and dailyRows are never counted.
	    			if (broker.indexInfo.getCategory() == SecurityType.Future) {
	    				i = broker.futureItems.size();
	    			} else {
	    				i = broker.tradeItems.size();
	    			}
	    		} else {
	    			if (broker.indexInfo.getCategory() == SecurityType.Future) {
	    				// Example: one future record or a thousand both give six rows. An empty
	    				// futureItems gives zero, so the list never asks getView for a period row
	    				// it could not fill.
	    				i = broker.futureItems.size() != 0 ? 6 : 0;
	    			} else {
	    				i = broker.tradeItems.size() != 0 ? 6 : 0;
	    			}
	    		}
	            break;
	        case Three_Corps: // 三大法人
	        	if (FundamentalBroker.loanEnabled) {
	    			if (broker.indexInfo.getCategory() == SecurityType.Future) {
	    				i = broker.futureItems.size();
	    			} else {
	    				// Three_Corps stocks count dailyRows, while Loan_Trading stocks count
	    				// tradeItems above. Each count must match the list that getView reads for
	    				// that category.
	    				i = broker.dailyRows.size();
	    			}
	    		} else {
	    			if (broker.indexInfo.getCategory() == SecurityType.Future) {
	    				i = broker.futureItems.size() != 0 ? 6 : 0;
	    			} else {
	    				i = broker.dailyRows.size() != 0 ? 6 : 0;
	    			}
	    		}
	            break;
	        // Any other category leaves i at zero.
	        default:
	        	break;
        }
        
		// Lists larger than Integer.MAX_VALUE cannot occur here, since size() already returns an
		// int.
		return i;
	}

	// 本手動繪圖無用
    @Override
	public Object getItem(int position) {
		// The position itself is returned, autoboxed to an Integer, not a record.
		return position;
	}

	// 本手動繪圖無用
    @Override
	public long getItemId(int position) {
		// The id is the position, so ids change whenever the lists are reloaded in a different
		// order.
		return position;
	}

	// 每種版面各自一種 view type, 避免重複利用到不同版面的 row
	@Override
	public int getViewTypeCount() {
		// There are five types: 0 is per-record financing, 1 period financing for non-futures, 2
		// per-record corps, 3 period corps, and 4 period financing for futures. This count must
		// stay above the largest value getItemViewType returns.
		return 5;
	}

	/**
	 * ListView offers a recycled view only to rows of the same type, so a row built with one
	 * layout and holder is never offered to another. The type depends only on broker state, not on
	 * position, so all rows share one type at any moment.
	 */
	@Override
	public int getItemViewType(int position) {
		// Three_Corps futures and stocks share types 2 and 3, because each mode inflates one corps
		// layout and binds the same cells whatever the security type.
		if (broker.adapter == FundamentalCategory.Three_Corps)
			return FundamentalBroker.loanEnabled ? 2 : 3;
		if (FundamentalBroker.loanEnabled)
			return 0;
		// Period financing for futures gets type 4 apart from type 1, because the futures holder
		// leaves closeText unbound. A view built for futures is therefore never offered to a stock
		// row that writes closeText.
		return broker.indexInfo.getCategory() == SecurityType.Future ? 4 : 1;
	}

	// 產生listview的每個row
	@Override
	public View getView(int position, View convertView, final ViewGroup parent) {
		// A view is rebuilt when none is offered, or when the category or mode differs from the
		// one used at the last inflate, because each of the four combinations inflates its own
		// layout with its own holder. lastType starts null, so the first call always inflates.
		if (convertView == null || lastType != broker.adapter || lastMode != FundamentalBroker.loanEnabled ) {
			// Inflate a new view containing all columns.
			if (broker.adapter == FundamentalCategory.Loan_Trading && FundamentalBroker.loanEnabled) {
				// Trend builds use their own per-record layout. The same view ids are looked up in
				// both layouts, so the holder code below serves either one.
				if( Quadetec.isTrend() )
					convertView = inflater.inflate(LayoutIds.fa_listitem_2_6_trendpower, null);
				else
					convertView = inflater.inflate(LayoutIds.fa_listitem_2_6, null);		
				
				// Screen width is read from the host activity held in a static field of
				// FinancingFragment. That field must be set before the first row is built.
				// Three_Corps uses InstitutionalFragment instead.
				Activity hostActivity = FinancingFragment.hostActivity;
				// lastType and lastMode are recorded as soon as a layout is chosen. A later call
				// with the same category and mode then takes the reuse path and reads the tag
				// instead of inflating again.
				lastType = broker.adapter;
				lastMode = FundamentalBroker.loanEnabled;
				
				// 初始化 Holder
				loanHolder = new PriceViewHolder(broker);
				
				// 設定各個位置所顯示的文字區塊
				loanHolder.nameText = (FontFitTextView) convertView.findViewById(ResourceIds2.fa_textview01);
				// The thirteen cells map to fa_textview01 to fa_textview13 in order. The values
				// written later do not follow the field names: for a stock, highText receives the
				// change and openText the volume.
				loanHolder.changeText = (FontFitTextView) convertView.findViewById(ResourceIds2.fa_textview02);
				loanHolder.highText = (FontFitTextView) convertView.findViewById(ResourceIds2.fa_textview03);
				loanHolder.lowText = (FontFitTextView) convertView.findViewById(ResourceIds2.fa_textview04);
				loanHolder.openText = (FontFitTextView) convertView.findViewById(ResourceIds2.fa_textview05);
				loanHolder.closeText = (FontFitTextView) convertView.findViewById(ResourceIds2.fa_textview06);
				loanHolder.volumeText = (FontFitTextView) convertView.findViewById(ResourceIds2.fa_textview07);
				loanHolder.turnoverText = (FontFitTextView) convertView.findViewById(ResourceIds2.fa_textview08);
				loanHolder.peText = (FontFitTextView) convertView.findViewById(ResourceIds2.fa_textview09);
				loanHolder.pbText = (FontFitTextView) convertView.findViewById(ResourceIds2.fa_textview10);
				loanHolder.epsText = (FontFitTextView) convertView.findViewById(ResourceIds2.fa_textview11);
				loanHolder.yieldText = (FontFitTextView) convertView.findViewById(ResourceIds2.fa_textview12);
				loanHolder.dividendText = (FontFitTextView) convertView.findViewById(ResourceIds2.fa_textview13);
				// Display.getWidth returns pixels and getDimension also returns pixels, so every
				// width and height below is in pixels.
				screenWidth = hostActivity.getWindowManager().getDefaultDisplay().getWidth();
				textWidth = (int) (broker.getResources().getDimension(
						Dimens.q98_text_size) * 3);
				// The name column gets three text sizes and the rest is split into three equal
				// columns. Example: screen 1080 and text size 40 give textWidth 120 and
				// columnWidth (1080 - 120) / 3 = 320.
				columnWidth = (screenWidth - textWidth) / 3;
				// itemHeight is stored on the broker, so it carries the height of whichever layout
				// was inflated last.
				broker.itemHeight = (int) broker.getResources().getDimension(Dimens.q98_listview_item_height);

				// The label gets the narrow first column and every other cell gets one
				// columnWidth, all at itemHeight. Only three data cells fit across the screen at
				// once, and the rest are reached by the horizontal scroll that is aligned at the
				// end of getView.
				loanHolder.nameText.setLayoutParams( new LinearLayout.LayoutParams(
								textWidth, broker.itemHeight));
				loanHolder.changeText
						.setLayoutParams(new LinearLayout.LayoutParams(
								columnWidth, broker.itemHeight));
				loanHolder.highText.setLayoutParams(new LinearLayout.LayoutParams(
								columnWidth, broker.itemHeight));
				loanHolder.lowText.setLayoutParams(new LinearLayout.LayoutParams(
								columnWidth, broker.itemHeight));
				loanHolder.openText.setLayoutParams(new LinearLayout.LayoutParams(
								columnWidth, broker.itemHeight));
				loanHolder.closeText.setLayoutParams(new LinearLayout.LayoutParams(
								columnWidth, broker.itemHeight));
				loanHolder.volumeText.setLayoutParams(new LinearLayout.LayoutParams(
								columnWidth, broker.itemHeight));
				loanHolder.turnoverText.setLayoutParams(new LinearLayout.LayoutParams(
								columnWidth, broker.itemHeight));
				loanHolder.peText.setLayoutParams(new LinearLayout.LayoutParams(
								columnWidth, broker.itemHeight));
				loanHolder.pbText.setLayoutParams(new LinearLayout.LayoutParams(
								columnWidth, broker.itemHeight));
				loanHolder.epsText.setLayoutParams(new LinearLayout.LayoutParams(
								columnWidth, broker.itemHeight));
				loanHolder.yieldText.setLayoutParams(new LinearLayout.LayoutParams(
								columnWidth, broker.itemHeight));
				loanHolder.dividendText.setLayoutParams(new LinearLayout.LayoutParams(
								columnWidth, broker.itemHeight));

				if (Quadetec.isTrend()) {
					// 趨勢股神要將首行中的首列設定為不顯示
					loanHolder.nameText.setVisibility(View.GONE);
				} else {
					// 至於非趨勢股神上方首行中的首列之ListView也要設定大小
					// 如此才能在之後的滑動中與其他Item同步移位
					loanHolder.headScroll = (ListViewHeadScroll) convertView.findViewById(ResourceIds2.listHead);
					// headScroll is looked up and sized only outside trend mode, where the header
					// column is shown. In trend mode that column is hidden and the holder is never
					// given a headScroll.
					loanHolder.headScroll.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, broker.itemHeight));
				}
				
				// For the two index names, the low and volume cells are hidden, because the index
				// fill code writes only change, high, open and close.
				if( broker.indexInfo.getName().equals("加權指數") || broker.indexInfo.getName().equals("櫃檯指數") ){
					loanHolder.lowText.setVisibility( View.GONE);
					loanHolder.volumeText.setVisibility( View.GONE);
				}else{
					// For a stock or other non-index security, change through pe stay visible.
					// Whether pb to dividend are shown is decided by the futures check below.
					loanHolder.lowText.setVisibility( View.VISIBLE);
					loanHolder.volumeText.setVisibility( View.VISIBLE);
					loanHolder.turnoverText.setVisibility( View.VISIBLE);
					loanHolder.peText.setVisibility( View.VISIBLE);
				}
				
				// Futures fill all twelve data cells. Other types hide the last four.
				if(broker.indexInfo.getCategory() == SecurityType.Future  ) {	
					// turnoverText and peText are set visible again here, because the index check
					// above may have hidden low and volume but leaves these two alone.
					loanHolder.turnoverText.setVisibility(View.VISIBLE);
					loanHolder.peText.setVisibility(View.VISIBLE);
					loanHolder.pbText.setVisibility( View.VISIBLE);
					loanHolder.epsText.setVisibility( View.VISIBLE);
					loanHolder.yieldText.setVisibility( View.VISIBLE);
					loanHolder.dividendText.setVisibility( View.VISIBLE);
				}else{
					loanHolder.pbText.setVisibility( View.GONE);
					loanHolder.epsText.setVisibility( View.GONE);
					loanHolder.yieldText.setVisibility( View.GONE);
					loanHolder.dividendText.setVisibility( View.GONE) ;
				}
				
				// Cache the TextView's in the TAG of the item's layout.
				convertView.setTag(loanHolder);
			} else if (broker.adapter == FundamentalCategory.Loan_Trading && !FundamentalBroker.loanEnabled) {
				// 是否為趨勢股神
				if( Quadetec.isTrend() )
					convertView = inflater.inflate(LayoutIds.fa_listitem_2_6_acc_trendpower, null);
				else
					convertView = inflater.inflate(LayoutIds.fa_listitem_2_6_acc, null);		
				
				Activity hostActivity = FinancingFragment.hostActivity;
				lastType = broker.adapter;
				lastMode = FundamentalBroker.loanEnabled;

				// Period rows bind only five or six cells, whose ids fa_textview1 to fa_textview6
				// lack the leading zero used by the per-record layouts.
				loanAccHolder = new PriceViewHolder(broker);
				loanAccHolder.nameText = (FontFitTextView) convertView.findViewById(ResourceIds2.fa_textview1);
				loanAccHolder.changeText = (FontFitTextView) convertView.findViewById(ResourceIds2.fa_textview2);
				loanAccHolder.highText = (FontFitTextView) convertView.findViewById(ResourceIds2.fa_textview3);
				loanAccHolder.lowText = (FontFitTextView) convertView.findViewById(ResourceIds2.fa_textview4);
				loanAccHolder.openText = (FontFitTextView) convertView.findViewById(ResourceIds2.fa_textview5);
				
				// 期貨只有五個欄位
				if (broker.indexInfo.getCategory() != SecurityType.Future) {
					loanAccHolder.closeText = (FontFitTextView) convertView.findViewById(ResourceIds2.fa_textview6);
				}
				
				// textWidth is read from the display a second time rather than taken from
				// screenWidth, and both reads give the same pixel width.
				screenWidth = hostActivity.getWindowManager().getDefaultDisplay().getWidth();
				textWidth = hostActivity.getWindowManager().getDefaultDisplay().getWidth() / 3;
				// Period rows give the label a third of the screen and split the rest into two
				// columns, with twice the per-record row height. Example: screen 1080 gives
				// textWidth 360 and columnWidth (1080 - 360) / 2 = 360.
				columnWidth = (screenWidth - textWidth) / 2;
				broker.itemHeight = (int) (2 * broker.getResources().getDimension(Dimens.q98_listview_item_height));

				// Example: on a 1080-pixel screen the label gets 360 and the two data columns 360
				// each, which fills the row. Any further cells are reached by the row's horizontal
				// scroll.
				loanAccHolder.nameText.setLayoutParams( new LinearLayout.LayoutParams( textWidth, broker.itemHeight));
				loanAccHolder.changeText.setLayoutParams( new LinearLayout.LayoutParams( columnWidth, broker.itemHeight));
				loanAccHolder.highText.setLayoutParams( new LinearLayout.LayoutParams( columnWidth, broker.itemHeight));
				loanAccHolder.lowText.setLayoutParams( new LinearLayout.LayoutParams( columnWidth, broker.itemHeight));
				loanAccHolder.openText.setLayoutParams( new LinearLayout.LayoutParams( columnWidth, broker.itemHeight));
				
				if (Quadetec.isTrend()) {
					// 趨勢股神要將首行中的首列設定為不顯示
					loanAccHolder.nameText.setVisibility(View.GONE);
				} else {
					// listHead2 is the period layout's header scroll. It is sized to the doubled
					// itemHeight so it matches the taller period rows.
					loanAccHolder.headScroll = (ListViewHeadScroll) convertView.findViewById(ResourceIds2.listHead2);
					loanAccHolder.headScroll.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, broker.itemHeight));
				}
								
				// 期貨只有五個欄位
				if (broker.indexInfo.getCategory() != SecurityType.Future) {
					// closeText stays unbound for futures, so nothing may touch it for futures in
					// this layout. The future period fill writes only the change, high, low and
					// open cells.
					loanAccHolder.closeText.setLayoutParams(new LinearLayout.LayoutParams( columnWidth, broker.itemHeight));
				} 
				
				// Cache the TextView's in the TAG of the item's layout.
				convertView.setTag(loanAccHolder);
			} else if (broker.adapter == FundamentalCategory.Three_Corps && FundamentalBroker.loanEnabled) {
				// Corps per-record rows inflate one layout in both trend and non-trend builds.
				// Trend mode changes a width and a visibility after the cells are set up instead.
				convertView = inflater.inflate(LayoutIds.fa_listitem_2_5, null);
				
				// The host activity comes from InstitutionalFragment's static field, which must be
				// set before the first corps row is built. The financing rows read
				// FinancingFragment instead.
				Activity hostActivity = InstitutionalFragment.hostActivity;				
				lastType = broker.adapter;
				lastMode = FundamentalBroker.loanEnabled;	
				
				corpsHolder = new PriceViewHolder(broker);
				corpsHolder.nameText = (FontFitTextView) convertView.findViewById(ResourceIds2.fa_textview01);
				corpsHolder.changeText = (FontFitTextView) convertView.findViewById(ResourceIds2.fa_textview02);
				corpsHolder.highText = (FontFitTextView) convertView.findViewById(ResourceIds2.fa_textview03);
				corpsHolder.lowText = (FontFitTextView) convertView.findViewById(ResourceIds2.fa_textview04);
				corpsHolder.openText = (FontFitTextView) convertView.findViewById(ResourceIds2.fa_textview05);
				corpsHolder.closeText = (FontFitTextView) convertView.findViewById(ResourceIds2.fa_textview06);
				corpsHolder.volumeText = (FontFitTextView) convertView.findViewById(ResourceIds2.fa_textview07);
				corpsHolder.turnoverText = (FontFitTextView) convertView.findViewById(ResourceIds2.fa_textview08);
				corpsHolder.peText = (FontFitTextView) convertView.findViewById(ResourceIds2.fa_textview09);
				corpsHolder.pbText = (FontFitTextView) convertView.findViewById(ResourceIds2.fa_textview10);
				corpsHolder.epsText = (FontFitTextView) convertView.findViewById(ResourceIds2.fa_textview11);
				corpsHolder.yieldText = (FontFitTextView) convertView.findViewById(ResourceIds2.fa_textview12);
				corpsHolder.dividendText = (FontFitTextView) convertView.findViewById(ResourceIds2.fa_textview13);
				// Only the corps layouts bind itemScroll. The financing rows are aligned through
				// the row's child views at the end of getView.
				corpsHolder.itemScroll = (ListViewItemScroll) convertView.findViewById(ResourceIds2.linear_item_scroll);
                //設定左右聯動的 內容顯示區 onscroll listener
				corpsHolder.itemScroll.setOnScrollListener(new PrimaryScrollListener(this));
				
				screenWidth = hostActivity.getWindowManager().getDefaultDisplay().getWidth();
				textWidth = (int) (broker.getResources().getDimension(
                        Dimens.q98_text_size) * 3);
				// This is the same split as per-record financing: three text sizes for the label
				// and three equal columns for the rest.
				columnWidth = (screenWidth - textWidth) / 3;
				broker.itemHeight = (int) broker.getResources().getDimension(Dimens.q98_listview_item_height);

				// itemScroll is sized to full width and to itemHeight before the individual cells
				// are sized.
				corpsHolder.itemScroll.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, broker.itemHeight));
				corpsHolder.nameText.setLayoutParams( new LinearLayout.LayoutParams( textWidth, broker.itemHeight));
				corpsHolder.changeText.setLayoutParams( new LinearLayout.LayoutParams( columnWidth, broker.itemHeight));
				corpsHolder.highText.setLayoutParams( new LinearLayout.LayoutParams( columnWidth, broker.itemHeight));
				corpsHolder.lowText.setLayoutParams( new LinearLayout.LayoutParams( columnWidth, broker.itemHeight));
				corpsHolder.openText.setLayoutParams( new LinearLayout.LayoutParams( columnWidth, broker.itemHeight));
				corpsHolder.closeText.setLayoutParams( new LinearLayout.LayoutParams( columnWidth, broker.itemHeight));
				corpsHolder.volumeText.setLayoutParams( new LinearLayout.LayoutParams( columnWidth, broker.itemHeight));
				corpsHolder.turnoverText.setLayoutParams( new LinearLayout.LayoutParams( columnWidth, broker.itemHeight));
				corpsHolder.peText.setLayoutParams( new LinearLayout.LayoutParams( columnWidth, broker.itemHeight));
				corpsHolder.pbText.setLayoutParams( new LinearLayout.LayoutParams( columnWidth, broker.itemHeight));
				corpsHolder.epsText.setLayoutParams( new LinearLayout.LayoutParams( columnWidth, broker.itemHeight));
				corpsHolder.yieldText.setLayoutParams( new LinearLayout.LayoutParams( columnWidth, broker.itemHeight));
				corpsHolder.dividendText.setLayoutParams( new LinearLayout.LayoutParams( columnWidth, broker.itemHeight));
				
				// For the two index names, the close and volume cells, which hold the tradeRange
				// figures, are hidden.
				if( broker.indexInfo.getName().equals("加權指數") || broker.indexInfo.getName().equals("櫃檯指數") ){
					corpsHolder.closeText.setVisibility( View.GONE);
					corpsHolder.volumeText.setVisibility( View.GONE);
				}else{
					corpsHolder.closeText.setVisibility( View.VISIBLE);
					corpsHolder.volumeText.setVisibility( View.VISIBLE);
					corpsHolder.turnoverText.setVisibility( View.VISIBLE);
					corpsHolder.peText.setVisibility( View.VISIBLE);
				}
				
				// Futures fill all twelve data cells, using buy and sell amounts per group and a
				// total. Other types hide pb through dividend.
				if(broker.indexInfo.getCategory() == SecurityType.Future  ) {	
					corpsHolder.turnoverText.setVisibility(View.VISIBLE);
					corpsHolder.peText.setVisibility(View.VISIBLE);
					corpsHolder.pbText.setVisibility( View.VISIBLE);
					corpsHolder.epsText.setVisibility( View.VISIBLE);
					corpsHolder.yieldText.setVisibility( View.VISIBLE);
					corpsHolder.dividendText.setVisibility( View.VISIBLE);
				}else{
					corpsHolder.pbText.setVisibility( View.GONE);
					corpsHolder.epsText.setVisibility( View.GONE);
					corpsHolder.yieldText.setVisibility( View.GONE);
					corpsHolder.dividendText.setVisibility( View.GONE) ;
				}
				
				// Trend rows show both tradeRange figures in closeText, so closeText is widened to
				// one and a half columns and volumeText is hidden. Example: columnWidth 320 gives
				// 480.
				if (Quadetec.isTrend()) {
				    // The LayoutParams set for closeText above is changed in place, so the wider
				    // size takes effect when the row is first laid out.
				    corpsHolder.closeText.getLayoutParams().width = (int) (1.5 * columnWidth);
				    corpsHolder.volumeText.setVisibility( View.GONE);
				}
				    
				// Cache the TextView's in the TAG of the item's layout.
				convertView.setTag(corpsHolder);
			} else {
				// This branch covers Three_Corps with loanEnabled false. Any other category would
				// also land here, but getCount gives such a category no rows.
				convertView = inflater.inflate(LayoutIds.fa_listitem_2_5_acc, null);

				Activity hostActivity = InstitutionalFragment.hostActivity;
				lastType = broker.adapter;
				lastMode = FundamentalBroker.loanEnabled;

				corpsAccHolder = new PriceViewHolder(broker);
				corpsAccHolder.nameText = (FontFitTextView) convertView.findViewById(ResourceIds2.fa_textview1);
				corpsAccHolder.changeText = (FontFitTextView) convertView.findViewById(ResourceIds2.fa_textview2);
				corpsAccHolder.highText = (FontFitTextView) convertView.findViewById(ResourceIds2.fa_textview3);
				corpsAccHolder.lowText = (FontFitTextView) convertView.findViewById(ResourceIds2.fa_textview4);
				corpsAccHolder.openText = (FontFitTextView) convertView.findViewById(ResourceIds2.fa_textview5);
				corpsAccHolder.itemScroll = (ListViewItemScroll) convertView.findViewById(ResourceIds2.linear_item_scroll);

				//左右聯動的 內容顯示區 onscroll listener
				corpsAccHolder.itemScroll.setOnScrollListener(new SecondaryScrollListener(this));

				screenWidth = hostActivity.getWindowManager().getDefaultDisplay().getWidth();
				textWidth = hostActivity.getWindowManager().getDefaultDisplay().getWidth() / 3;
				// This is the same split as the financing period rows: the label takes a third of
				// the screen, two data columns share the rest, and the row is twice the base
				// height.
				columnWidth = (screenWidth - textWidth) / 2;
				broker.itemHeight = (int) (2 * broker.getResources().getDimension(Dimens.q98_listview_item_height));

				corpsAccHolder.itemScroll.setLayoutParams(new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, broker.itemHeight));
				corpsAccHolder.nameText.setLayoutParams( new LinearLayout.LayoutParams( textWidth, broker.itemHeight));
				corpsAccHolder.changeText.setLayoutParams( new LinearLayout.LayoutParams( columnWidth, broker.itemHeight));
				corpsAccHolder.highText.setLayoutParams( new LinearLayout.LayoutParams( columnWidth, broker.itemHeight));
				corpsAccHolder.lowText.setLayoutParams( new LinearLayout.LayoutParams( columnWidth, broker.itemHeight));
				corpsAccHolder.openText.setLayoutParams( new LinearLayout.LayoutParams( columnWidth, broker.itemHeight));
				
				// Cache the TextView's in the TAG of the item's layout.
				convertView.setTag(corpsAccHolder);
			}
		} else {
			// 重複利用 convertView, 從 TAG 取回 Holder
			if (broker.adapter == FundamentalCategory.Loan_Trading) {
				// The tag is read into the one holder field that the fill code for the current
				// category and mode uses. The other three holder fields keep whatever they held
				// before.
				if (FundamentalBroker.loanEnabled)
					loanHolder = (PriceViewHolder) convertView.getTag();
				else
					loanAccHolder = (PriceViewHolder) convertView.getTag();
			} else if (broker.adapter == FundamentalCategory.Three_Corps) {
				if (FundamentalBroker.loanEnabled)
					corpsHolder = (PriceViewHolder) convertView.getTag();
				else
					corpsAccHolder = (PriceViewHolder) convertView.getTag();
			}
		}

		// Either a new view has been created, or a recycled view is going to be
		// re-used. Repopulate the contents.
		switch (broker.adapter) {
			// The holder fields belong to the whole adapter and were just set from this row's
			// view. The fill below therefore writes into this row, and it must finish before
			// getView runs for another row.
			case Loan_Trading: // 融資融券
				if ( FundamentalBroker.loanEnabled ) {
					
					//期貨
					if (broker.indexInfo.getCategory() == SecurityType.Future) {
						// 項目列
						AmountSummary sellSummary = broker.futureItems.get( position ).trust;
						// Here the position indexes futureItems directly. The stock branch below
						// reads tradeItems back to front.
						AmountSummary buySummary = broker.futureItems.get( position ).foreign;
						AmountSummary datSummary = broker.futureItems.get( position ).dealer;

						// 日期
						loanHolder.nameText.setText(PriceFormatter.formatDate(broker.futureItems.get(position).count, DateField.M_D));
						
						// buySummary holds the foreign entry, sellSummary the trust entry and
						// datSummary the dealer entry. The cells go foreign (change, high, low),
						// dealer (open, close, volume), trust (turnover, pe, pb), then the total
						// (eps, yield, dividend). Each group shows buy, sell and buy minus sell.
						if (broker.futureItems.get(position).foreign != null) {
							// Buy and sell are drawn in the neutral colour, and only the net cell
							// is coloured by its sign.
							loanHolder.changeText.setText(PriceFormatter.formatValue(broker.indexInfo, buySummary.getBuyVolume()));
							loanHolder.highText.setText(PriceFormatter.formatValue(broker.indexInfo, buySummary.getSellVolume()));
							loanHolder.lowText.setText(PriceFormatter.formatValue(broker.indexInfo, buySummary.getBuyVolume() - buySummary.getSellVolume()));
							loanHolder.changeText.setTextColor(ChartColors.zeroColor);
							loanHolder.highText.setTextColor(ChartColors.zeroColor);
							ChartColors.setChangeTextColorFit(buySummary.getBuyVolume() - buySummary.getSellVolume(), loanHolder.lowText);
						} else {
							// Black dashes replace all three cells, overwriting any text and
							// colour left from the row's previous use.
							loanHolder.changeText.setText("----");
							loanHolder.highText.setText("----");
							loanHolder.lowText.setText("----");
							loanHolder.changeText.setTextColor(Color.BLACK);
							loanHolder.highText.setTextColor(Color.BLACK);
							loanHolder.lowText.setTextColor(Color.BLACK);
						}
						
						// 自營商差額
						if (broker.futureItems.get(position).dealer != null) {
							loanHolder.openText.setText(PriceFormatter.formatValue(broker.indexInfo, datSummary.getBuyVolume()));
							loanHolder.closeText.setText(PriceFormatter.formatValue(broker.indexInfo, datSummary.getSellVolume()));
							loanHolder.volumeText.setText(PriceFormatter.formatValue(broker.indexInfo, datSummary.getBuyVolume() - datSummary.getSellVolume()));
							loanHolder.openText.setTextColor(ChartColors.zeroColor);
							loanHolder.closeText.setTextColor(ChartColors.zeroColor);
							ChartColors.setChangeTextColorFit(datSummary.getBuyVolume() - datSummary.getSellVolume(), loanHolder.volumeText);
						} else {
							loanHolder.openText.setText("----");
							loanHolder.closeText.setText("----");
							loanHolder.volumeText.setText("----");
							loanHolder.openText.setTextColor(Color.BLACK);
							loanHolder.closeText.setTextColor(Color.BLACK);
							loanHolder.volumeText.setTextColor(Color.BLACK);
						}

						// 投信買賣差額
						if (broker.futureItems.get(position).trust != null) {
							loanHolder.turnoverText.setText(PriceFormatter.formatValue(broker.indexInfo, sellSummary.getBuyVolume()));
							loanHolder.peText.setText(PriceFormatter.formatValue(broker.indexInfo, sellSummary.getSellVolume()));
							loanHolder.pbText.setText(PriceFormatter.formatValue(broker.indexInfo, sellSummary.getBuyVolume() - sellSummary.getSellVolume()));
							loanHolder.turnoverText.setTextColor(ChartColors.zeroColor);
							loanHolder.peText.setTextColor(ChartColors.zeroColor);
							ChartColors.setChangeTextColorFit(sellSummary.getBuyVolume() - sellSummary.getSellVolume(), loanHolder.pbText);
						} else {
							loanHolder.turnoverText.setText("----");
							loanHolder.peText.setText("----");
							loanHolder.pbText.setText("----");
							loanHolder.turnoverText.setTextColor(Color.BLACK);
							loanHolder.peText.setTextColor(Color.BLACK);
							loanHolder.pbText.setTextColor(Color.BLACK);
						}

						// 合計買賣差額
						if (buySummary == null && sellSummary == null && datSummary == null) {
							loanHolder.epsText.setText("----");
							loanHolder.yieldText.setText("----");
							loanHolder.dividendText.setText("----");
							loanHolder.epsText.setTextColor(Color.BLACK);
							loanHolder.yieldText.setTextColor(Color.BLACK);
							loanHolder.dividendText.setTextColor(Color.BLACK);
						} else {
							// A missing group counts as zero, so the totals still show when one or
							// two groups are absent. Only when all three are missing do the cells
							// show dashes.
							float foreignBuy = (buySummary != null) ? buySummary.getBuyVolume() : 0F;
							float confidenceBuy = (sellSummary != null) ? sellSummary.getBuyVolume() : 0F;
							float dealerBuy = (datSummary != null) ? datSummary.getBuyVolume() : 0F;
							float foreignSell = (buySummary != null) ? buySummary.getSellVolume() : 0F;
							float confidenceSell = (sellSummary != null) ? sellSummary.getSellVolume() : 0F;
							float dealerSell = (datSummary != null) ? datSummary.getSellVolume() : 0F;
							
							// Example: foreign buy 100 and sell 40, no trust group, and dealer buy
							// 30 and sell 50 give a buy total of 130, a sell total of 90 and a net
							// of 40.
							loanHolder.epsText.setText(PriceFormatter.formatValue(broker.indexInfo, foreignBuy + confidenceBuy + dealerBuy));
							loanHolder.yieldText.setText(PriceFormatter.formatValue(broker.indexInfo, foreignSell + confidenceSell + dealerSell));
							loanHolder.dividendText.setText(PriceFormatter.formatValue(broker.indexInfo, foreignBuy + confidenceBuy + dealerBuy - (foreignSell + confidenceSell + dealerSell)));
							loanHolder.epsText.setTextColor(ChartColors.zeroColor);
							loanHolder.yieldText.setTextColor(ChartColors.zeroColor);
							ChartColors.setChangeTextColorFit(foreignBuy + confidenceBuy + dealerBuy - (foreignSell + confidenceSell + dealerSell), loanHolder.dividendText);
						}
					} else {
						// Row 0 reads the last element of tradeItems, so the list is shown back to
						// front. Example: with 20 items, position 0 reads index 19 and position 19
						// reads index 0.
						DailyQuote quote = broker.tradeItems.get(getCount() - position - 1);
						
						// 日期
						loanHolder.nameText.setText( PriceFormatter.formatDate( quote.getDate(),	DateField.M_D));
						
						// 大盤指數
						if( broker.indexInfo.getName().equals("加權指數") || broker.indexInfo.getName().equals("櫃檯指數") ) {

							// Index prices are scaled down by 10000 and cut to two decimals.
							// Example: 1234567 gives floor(12345.67) = 12345, which is 123.45. The
							// change uses floor above zero and ceil below it, so both signs are
							// cut toward zero: -1234567 gives -123.45.
							float mCallSum = (float) Math.floor( quote.getPrice() / 100 ) / 100;
							// For the two index names, volume and net change are printed as whole
							// numbers. The (int) casts below drop any fraction toward zero.
							float mPutSum = quote.getVolume();
							float mUnClosedSum = quote.getNetChange();
							float mRatio;
							if( quote.getChange() > 0 )
								mRatio = (float) Math.floor( quote.getChange() / 100 ) / 100;
							else
								mRatio = (float) Math.ceil( quote.getChange() / 100 ) / 100;
	
							// String.format with %.2f uses the device's default locale, so the
							// decimal separator follows the device settings.
							loanHolder.changeText.setText(String.format("%.2f", mCallSum));
	
							// Only positive values get a '+'. Zero is printed without a sign.
							if (quote.getChange() > 0 )
								loanHolder.highText.setText("+" + String.format("%.2f", mRatio));
							else
								loanHolder.highText.setText(String.format("%.2f", mRatio));
	
							// The colour is chosen from the truncated mRatio, not from the raw
							// change, so it matches the text shown.
							ChartColors.setChangeTextColorFit(mRatio, loanHolder.highText);
	
							// (整數)
							loanHolder.openText.setText( String.valueOf((int) mPutSum));
	
							if (mUnClosedSum > 0)
								loanHolder.closeText.setText("+" + String.valueOf((int) mUnClosedSum));
							else
								loanHolder.closeText.setText(String.valueOf((int) mUnClosedSum));
	
							ChartColors.setChangeTextColorFit(mUnClosedSum, loanHolder.closeText);
							
							if (Quadetec.isTrend()) {
								// 趨勢股神: 日期欄改為白色
								loanHolder.nameText.setTextColor(Color.WHITE);
							} else {
								// Outside trend mode, the price cell takes the change's colour and
								// the volume cell takes the net change's colour.
								ChartColors.setChangeTextColorFit(mRatio, loanHolder.changeText);
								ChartColors.setChangeTextColorFit(mUnClosedSum, loanHolder.openText);
							}
							
						} else {
							// 收盤
							loanHolder.changeText.setText( PriceFormatter.formatValue( broker.indexInfo, quote.getPrice()));
	
							// 漲跌
							loanHolder.highText.setText( PriceFormatter.formatSigned( broker.indexInfo, quote.getChange(), true));
							ChartColors.setChangeTextColorFit( quote.getChange(), loanHolder.highText);
							// 漲跌幅
							if (FinancingFragment.securityType == SecurityType.Stock) {
								// Percent cells are filled only when
								// FinancingFragment.securityType is Stock. Other types get empty
								// text rather than dashes, so these cells may keep an earlier
								// colour.
								loanHolder.lowText.setText( PriceFormatter.formatPercent( quote.getPercent() * 100, true, false));
								ChartColors.setChangeTextColorFit( quote.getChange(), loanHolder.lowText);
							} else
								loanHolder.lowText.setText("");
							
							// 量
							loanHolder.openText.setText( PriceFormatter.formatValue( broker.indexInfo, quote.getVolume()));
							
							// 較昨日增減
							loanHolder.closeText.setText( PriceFormatter.formatSigned( broker.indexInfo, quote.getNetChange(), true));
							ChartColors.setChangeTextColorFit( quote.getNetChange(), loanHolder.closeText);
	
							// 增減幅
							if (FinancingFragment.securityType == SecurityType.Stock) {
								loanHolder.volumeText.setText( PriceFormatter.formatPercent( quote.getNetChangeRate() * 100, true, false));
								ChartColors.setChangeTextColorFit( quote.getNetChange(), loanHolder.volumeText);
							} else
								loanHolder.volumeText.setText("");
							
							// turnoverText shows the traded value. peText is built from volume and
							// price together through the two-value overload of formatPercent,
							// unlike the single-value percent cells above.
							loanHolder.turnoverText.setText( PriceFormatter.formatValue( broker.indexInfo, quote.getValue()));
							loanHolder.peText.setText( PriceFormatter.formatPercent( quote.getVolume(), quote.getPrice(), true, false));
							if (Quadetec.isTrend()) {
								// 趨勢股神: 日期欄改為白色
								loanHolder.nameText.setTextColor(Color.WHITE);
							} else {
								ChartColors.setChangeTextColorFit(quote.getChange(),loanHolder.changeText);
								ChartColors.setChangeTextColorFit( quote.getNetChange(), loanHolder.openText);
								loanHolder.turnoverText.setTextColor(ChartColors.zeroColor);
								loanHolder.peText.setTextColor(ChartColors.zeroColor);
							}
						}
					}
				} else {
					// Positions 0 to 5 are the six period rows counted by getCount.
					// findFuturePeriod returns indices into futureItems, so dates are read from
					// the count of the item at that index.
					if (broker.indexInfo.getCategory() == SecurityType.Future) {
						// For futures, begin and end are indices into futureItems returned by
						// futureRangeIndex. They are not packed dates as in the stock branch.
						int end = 0;
						int begin = 0;
						
						// Calendar.getInstance starts at the current time. calendar.set below
						// replaces only the year, month and day, so the time of day carries over
						// into getTime.
						Calendar calendar = Calendar.getInstance();

						// 日期以位元打包: (年 - 1960) << 9 | 月 << 5 | 日
						switch (position) {
							case 0:
								// 找出相對應的陣列索引值
								begin = broker.futureRangeIndex('S', 0);
								// Each position asks for both ends of its period with the same
								// period number: 'S' for the start and 'E' for the end.
								end = broker.futureRangeIndex('E', 0);
								
								//設定時間
								calendar.set((broker.futureItems.get( begin).count >> 9) + 1960,
											 (broker.futureItems.get(begin).count >> 5) - 1 & 0x00F,
											 (broker.futureItems.get(begin).count) & 0x0000001F);															 			 
								// The calendar now holds the start item's packed count. The year
								// is count >> 9 plus 1960 and the day is the low five bits. The
								// month is (count >> 5) - 1 masked to four bits, because
								// subtraction binds tighter than &. Example: a month field of 12
								// gives 11, Calendar's zero-based index for the last month.
								String beginAdd10D = PriceFormatter.formatDate( broker.getDate(
												calendar.getTime()), DateField.M_D);
								
								// The end label formats the end item's packed count directly,
								// while the start label goes through broker.getDate on the decoded
								// calendar.
								String endAdd10D = PriceFormatter.formatDate(broker.futureItems.get( end).count,
											DateField.M_D);
								
								// Each period uses its own string resource as the label prefix,
								// followed by start~end.
								loanAccHolder.nameText.setText(broker.getResources()
											.getString(Q98StringIds.fa_2_5_10)
											+ beginAdd10D + "~" + endAdd10D);
								break;
								
							case 1:
								begin = broker.futureRangeIndex('S', 1);
								end = broker.futureRangeIndex('E', 1);
								
								calendar.set((broker.futureItems.get( begin).count >> 9) + 1960,
											 (broker.futureItems.get( begin).count >> 5) - 1 & 0x00F,
											 (broker.futureItems.get( begin).count) & 0x0000001F);
								
								String beginAMonth = PriceFormatter.formatDate(broker.getDate(
											calendar.getTime()), DateField.M_D);
								
								// The shared calendar is reset to the end item's date only after
								// the start label has been formatted. Moving this line up would
								// change the start label.
								calendar.set((broker.futureItems.get( end).count >> 9) + 1960,
										 (broker.futureItems.get( end).count >> 5) - 1 & 0x00F,
										 (broker.futureItems.get( end).count) & 0x0000001F);
								// Among the labels, periods 1 and 2 end through getWeekEndBack and
								// period 4 through getMonthEndBack, while periods 0, 3 and 5 print
								// the end item's own date.
								String endAMonth = PriceFormatter.formatDate(broker.getWeekEndBack(calendar.getTime(), 0),
										DateField.M_D);
								
								loanAccHolder.nameText.setText(broker.getResources().getString(
										Q98StringIds.fa_2_5_11) + beginAMonth + "~" + endAMonth);
								break;
								
							case 2:
								begin = broker.futureRangeIndex('S', 2);
								end = broker.futureRangeIndex('E', 2);
								
								calendar.set((broker.futureItems.get( begin).count >> 9) + 1960,
										 (broker.futureItems.get( begin).count >> 5) - 1 & 0x00F,
										 (broker.futureItems.get( begin).count) & 0x0000001F);
								
								String beginAThreeMonth = PriceFormatter.formatDate(broker.getDate(calendar.getTime()), DateField.M_D);
								calendar.set((broker.futureItems.get( end).count >> 9) + 1960,
										 (broker.futureItems.get( end).count >> 5) - 1 & 0x00F,
										 (broker.futureItems.get( end).count) & 0x0000001F);
								String endAThreeMonth = PriceFormatter.formatDate(broker.getWeekEndBack(calendar.getTime(), 0),	DateField.M_D);
								loanAccHolder.nameText.setText(broker.getResources().getString(
										Q98StringIds.fa_2_5_12)
											+ beginAThreeMonth + "~" + endAThreeMonth);
								break;
								
							case 3:
								begin = broker.futureRangeIndex('S', 3);
								end = broker.futureRangeIndex('E', 3);
								
								calendar.set((broker.futureItems.get( begin).count >> 9) + 1960,
										 (broker.futureItems.get( begin).count >> 5) - 1 & 0x00F,
										 (broker.futureItems.get( begin).count) & 0x0000001F);
								
								// Periods 3 and 4 format the start through getMonthStartBack
								// rather than getDate.
								String beginASixMonth = PriceFormatter.formatDate(broker.getMonthStartBack(calendar.getTime(), 0),	DateField.M_D);
								
								String endASixMonth = PriceFormatter.formatDate(
											broker.futureItems.get( end).count,
											DateField.M_D);
								loanAccHolder.nameText.setText(broker.getResources().getString(
										Q98StringIds.fa_2_5_13) + beginASixMonth + "~" + endASixMonth);
								break;
							
							case 4:
								begin = broker.futureRangeIndex('S', 4);
								end = broker.futureRangeIndex('E', 4);
								
								calendar.set((broker.futureItems.get( begin).count >> 9) + 1960,
										 (broker.futureItems.get( begin).count >> 5) - 1 & 0x00F,
										 (broker.futureItems.get( begin).count) & 0x0000001F);
								
								String beginAYear = PriceFormatter.formatDate( broker.getMonthStartBack(calendar.getTime(), 0), DateField.M_D);
								
								calendar.set((broker.futureItems.get( end).count >> 9) + 1960,
										 (broker.futureItems.get( end).count >> 5) - 1 & 0x00F,
										 (broker.futureItems.get( end).count) & 0x0000001F);
								String endAYear = PriceFormatter.formatDate(broker.getMonthEndBack(
											calendar.getTime(), 0),
											DateField.M_D);
								
								loanAccHolder.nameText.setText(broker.getResources().getString(
										Q98StringIds.fa_2_5_14) + beginAYear + "~" + endAYear);
								break;
								
							case 5:
								begin = broker.futureRangeIndex('S', 5);
								end = broker.futureRangeIndex('E', 5);
								
								// Period 5 prints both packed counts directly, with no calendar
								// step.
								String custom_s = PriceFormatter.formatDate(broker.futureItems.get( begin).count,
										DateField.M_D);
								String custom_e = PriceFormatter.formatDate(broker.futureItems.get( end).count,
										DateField.M_D);
								
								loanAccHolder.nameText.setText(broker.getResources().getString(
										Q98StringIds.fa_2_5_15) + custom_s + "~" + custom_e);
								break;
							// Only positions 0 to 5 occur, because getCount returns six in this
							// mode. Any other position would leave begin and end at 0.
							default:
								break;
						}

						int i = end, stop = begin;
						// start accumulates the foreign net, center the trust net and sum the
						// dealer net.
						float start = 0F, center = 0F, sum = 0F;
					
						// The walk starts at the 'E' index and climbs to the 'S' index inclusive,
						// so the end of a period must sit at the lower index of futureItems. If
						// end is above begin, no row is added and all four cells show zero.
						for ( ; i <= stop; i++) {
							// Example: two items with foreign buy 10 and sell 4, then buy 5 and
							// sell 8, add 6 and -3, so start ends at 3.
							if (broker.futureItems.get(i).foreign != null)
								start = start + (broker.futureItems.get(i).foreign.getBuyVolume() - broker.futureItems.get(i).foreign.getSellVolume());
							if (broker.futureItems.get(i).trust != null)
								center = center + (broker.futureItems.get(i).trust.getBuyVolume() - broker.futureItems.get(i).trust.getSellVolume());
							if (broker.futureItems.get(i).dealer != null)
								sum = sum + (broker.futureItems.get(i).dealer.getBuyVolume() - broker.futureItems.get(i).dealer.getSellVolume());
						}
						// A group missing on every day of the range adds nothing, so it counts as
						// zero in the total.
						float total = start + center + sum;

						// The cells go foreign, trust, dealer, then total, each signed and
						// coloured by sign. This order differs from the per-record futures rows,
						// which go foreign, dealer, trust.
						loanAccHolder.changeText.setText(PriceFormatter.formatSigned( broker.indexInfo, start, true));
						loanAccHolder.highText.setText(PriceFormatter.formatSigned( broker.indexInfo, center, true));
						loanAccHolder.lowText.setText(PriceFormatter.formatSigned( broker.indexInfo, sum, true));
						loanAccHolder.openText.setText(PriceFormatter.formatSigned( broker.indexInfo, total, true));
						ChartColors.setChangeTextColorFit(start, loanAccHolder.changeText);
						ChartColors.setChangeTextColorFit(center, loanAccHolder.highText);
						ChartColors.setChangeTextColorFit(sum, loanAccHolder.lowText);
						ChartColors.setChangeTextColorFit(total, loanAccHolder.openText);
					} else {
						// valueSum is declared outside the switch because only the non-index sum
						// below adds to it. For the two index names it stays zero.
						int begin = 0;
						int end = 0;
						float valueSum = 0F;
						
						Calendar calendar = Calendar.getInstance();

						// 日期以位元打包: (年 - 1960) << 9 | 月 << 5 | 日
						switch (position) {
							case 0:
								// findTradePeriod returns packed dates, not indices as
								// findFuturePeriod does. So begin and end are decoded here and
								// compared with getDate() directly in the sum below.
								begin = broker.dateRangeStart('S', 0);
								end = broker.dateRangeStart('E', 0);
								
								calendar.set((begin >> 9) + 1960,
										 	 (begin >> 5) - 1 & 0x00F,
										 	 (begin) & 0x0000001F);
															 			 
								String beginAdd10D = PriceFormatter.formatDate( broker.getDate(
													calendar.getTime()), DateField.M_D);
								
								String endAdd10D = PriceFormatter.formatDate(end, DateField.M_D);
								
								loanAccHolder.nameText.setText(broker.getResources().getString(
											Q98StringIds.fa_2_6_12) + beginAdd10D + "~" + endAdd10D);
								
								break;
							case 1:
								begin = broker.dateRangeStart('S', 1);
								end = broker.dateRangeStart('E', 1);
								
								calendar.set((begin >> 9) + 1960,
										 (begin >> 5) - 1 & 0x00F,
										 (begin) & 0x0000001F);
								
								String beginAMonth = PriceFormatter.formatDate(broker.getDate(
											calendar.getTime()), DateField.M_D);

								calendar.set((end >> 9) + 1960,
										 (end >> 5) - 1 & 0x00F,
										 (end) & 0x0000001F);
	
								// The shown end date comes from nextTradeDate on the decoded end.
								// The sum below still uses the raw end from findTradePeriod, so
								// the label and the summed range can differ.
								String endAMonth = PriceFormatter.formatDate(broker.getWeekEndBack(calendar.getTime(), 0),
										DateField.M_D);
								
								loanAccHolder.nameText.setText(broker.getResources().getString(
										Q98StringIds.fa_2_6_13) + beginAMonth + "~" + endAMonth);
								
								break;
							case 2:
								begin = broker.dateRangeStart('S', 2);
								end = broker.dateRangeStart('E', 2);
								
								calendar.set((begin >> 9) + 1960,
										 (begin >> 5) - 1 & 0x00F,
										 (begin) & 0x0000001F);
								
								String beginAThreeMonth = PriceFormatter.formatDate(broker.getDate(calendar.getTime()), DateField.M_D);
								
								calendar.set((end >> 9) + 1960,
										 (end >> 5) - 1 & 0x00F,
										 (end) & 0x0000001F);
	
								String endAThreeMonth = PriceFormatter.formatDate(broker.getWeekEndBack(calendar.getTime(), 0),
										DateField.M_D);
								
								loanAccHolder.nameText.setText(broker.getResources().getString(
										Q98StringIds.fa_2_6_14) + beginAThreeMonth + "~" + endAThreeMonth);
								
								break;
							case 3:
								begin = broker.dateRangeStart('S', 3);
								end = broker.dateRangeStart('E', 3);
								
								calendar.set((begin >> 9) + 1960,
										 (begin >> 5) - 1 & 0x00F,
										 (begin) & 0x0000001F);
								
								// Period 3 formats its label start through getMonthStartBack, but
								// the sum still starts at the raw begin date.
								String beginASixMonth = PriceFormatter.formatDate(broker.getMonthStartBack(calendar.getTime(), 0), DateField.M_D);
								
								String endASixMonth = PriceFormatter.formatDate(end, DateField.M_D);
								
								loanAccHolder.nameText.setText(broker.getResources().getString(
										Q98StringIds.fa_2_6_15) + beginASixMonth + "~" + endASixMonth);
								
								break;
							case 4:
								begin = broker.dateRangeStart('S', 4);
								end = broker.dateRangeStart('E', 4);
								
								calendar.set((begin >> 9) + 1960,
										 (begin >> 5) - 1 & 0x00F,
										 (begin) & 0x0000001F);
								
								String beginAYear = PriceFormatter.formatDate(broker.getMonthStartBack(calendar.getTime(), 0), DateField.M_D);
								
								calendar.set((end >> 9) + 1960,
										 (end >> 5) - 1 & 0x00F,
										 (end) & 0x0000001F);
								
								// As in periods 1 and 2, the label's end comes from a calendar
								// step, here getMonthEndBack, while the sum uses the raw end date.
								String endAYear = PriceFormatter.formatDate(broker.getMonthEndBack(
										calendar.getTime(), 0), DateField.M_D);
								
								loanAccHolder.nameText.setText(broker.getResources().getString(
										Q98StringIds.fa_2_6_16) + beginAYear + "~" + endAYear);
								
								break;
							case 5:
								// FundamentalBroker.useCustomStart chooses between the broker's
								// stored custom range and a default range built from the loaded
								// tradeItems.
								if (FundamentalBroker.useCustomStart) { // 有自定區間
									begin = broker.dateRangeStart('S', 5);
									end = broker.dateRangeStart('E', 5);

									String custom_s = PriceFormatter.formatDate(begin, DateField.M_D);

									String custom_e = PriceFormatter.formatDate( end, DateField.M_D);

									loanAccHolder.nameText.setText(broker.getResources().getString(
											Q98StringIds.fa_2_6_17)
											+ custom_s + "~" + custom_e);
								} else {
									// Without a custom range, the start is the first of the last
									// pageSize items. Example: 120 items with pageSize 60 gives
									// index 60. With fewer items, the first item is used.
									begin = broker.tradeItems.get(Math.max(0, broker.tradeItems.size() - 1 - FundamentalBroker.pageSize + 1)).getDate();
									// The default range ends at the end of period 0, taken from
									// the same 'E', 0 lookup as the first row.
									end = broker.dateRangeStart('E', 0);

									String custom_s = PriceFormatter.formatDate( begin, DateField.M_D);
									String custom_e = PriceFormatter.formatDate(end, DateField.M_D);

									loanAccHolder.nameText.setText(broker.getResources().getString(
											Q98StringIds.fa_2_6_17)
											+ custom_s + "~" + custom_e);
								}
								
								break;
							default:
								break;
						}

						// changeSum and netChangeSum collect the change and net change over the
						// range. firstIndex marks the first tradeItems row inside it, which is
						// used for the percent base.
						float changeSum = 0F;
						float netChangeSum = 0F;
						// 區間內第一筆資料的索引
						int firstIndex = -1;
						
						// Securities other than the two index names sum the raw values. The
						// indexes sum per-day truncated figures in the else branch.
						if( !broker.indexInfo.getName().equals("加權指數") && !broker.indexInfo.getName().equals("櫃檯指數") ) {

							// tradeItems is read in ascending date order, the reverse of
							// dailyRows. Rows before begin are skipped and the first row after end
							// stops the loop.
							for( int ii = 0 ; ii < broker.tradeItems.size() ; ii++ ){
								DailyQuote quote = broker.tradeItems.get(ii);
								// Example: with begin 100 and end 120 over dates 90, 100, 110 and
								// 130, the 90 is skipped, 100 and 110 are added, and 130 ends the
								// loop.
								if( quote.getDate() >= begin ){
									if( quote.getDate() > end )
										break;
									if( firstIndex < 0 )
										firstIndex = ii;
									changeSum = changeSum + quote.getChange();
									netChangeSum = netChangeSum + quote.getNetChange();
									valueSum = valueSum + quote.getValue();
								}
							}

							loanAccHolder.changeText.setText(PriceFormatter.formatSigned( broker.indexInfo, changeSum, true));
							// The change percent uses the first in-range row's price minus its
							// change as the base. When no row is in range, 1.0 is passed as the
							// base.
							if( firstIndex != -1 )
								loanAccHolder.highText.setText(PriceFormatter.formatPercent( changeSum,
										broker.tradeItems.get(firstIndex).getPrice() - broker.tradeItems.get(firstIndex).getChange(), true, true));
							else
								loanAccHolder.highText.setText(PriceFormatter.formatPercent( changeSum, 1.0F, true, true));
							loanAccHolder.lowText.setText(PriceFormatter.formatSigned( broker.indexInfo, netChangeSum, true));
							// The net change percent likewise uses the first in-range row's volume
							// minus its net change as the base.
							if( firstIndex != -1 )
								loanAccHolder.openText.setText(PriceFormatter.formatPercent( netChangeSum,
										broker.tradeItems.get(firstIndex).getVolume() - broker.tradeItems.get(firstIndex).getNetChange(), true, true));
							else
								loanAccHolder.openText.setText(PriceFormatter.formatPercent( netChangeSum, 1.0F, true, true));
							// closeText exists only in the non-futures period layout, and that is
							// the layout used in this branch.
							loanAccHolder.closeText.setText(PriceFormatter.formatSigned( broker.indexInfo, valueSum, true));
						} else {
							// 大盤指數
							for( int ii = 0 ; ii < broker.tradeItems.size() ; ii++ ){
								DailyQuote quote = broker.tradeItems.get(ii);
								// This is the same ascending walk as the non-index branch, written
								// with continue instead of a nested if.
								if( quote.getDate() < begin )
									continue;
								if( quote.getDate() > end )
									break;
								if( firstIndex < 0 )
									firstIndex = ii;
								// Each day is cut to two decimals in index units before it is
								// added, so the total equals the sum of the daily figures as
								// shown, not the rounded raw sum.
								if( quote.getChange() > 0 )
									changeSum = (float) ( changeSum + Math.floor ( quote.getChange() / 100.0F ) / 100.0 );
								else
									changeSum = (float) ( changeSum + Math.ceil ( quote.getChange() / 100.0F ) / 100.0 );
								if( quote.getNetChange() > 0 )
									netChangeSum = (float) ( netChangeSum + Math.floor ( quote.getNetChange() / 100.0F ) / 100.0 );
								else
									netChangeSum = (float) ( netChangeSum + Math.ceil ( quote.getNetChange() / 100.0F ) / 100.0 );
							}
							
							// Unlike the formatSigned cells, the index totals are printed with
							// %.2f and a '+' added by hand above zero.
							if( changeSum > 0 )
								loanAccHolder.changeText.setText("+" + String.format("%.2f", changeSum));
							else
								loanAccHolder.changeText.setText(String.format("%.2f", changeSum));
							// The base is the first row's price minus change, scaled by 10000 and
							// cut to two decimals so it is in the same units as changeSum.
							// Example: 1234567 gives 123.45. highText is set only when a row falls
							// inside the range.
							if( firstIndex != -1 )
								loanAccHolder.highText.setText(PriceFormatter.formatPercent( changeSum,
										(float) Math.floor((broker.tradeItems.get(firstIndex).getPrice() - broker.tradeItems.get(firstIndex).getChange())
												/ 10000.0F * 100.0F) / 100.0F, true, true));
								
							if( netChangeSum > 0 )
								loanAccHolder.lowText.setText("+" + String.format("%.2f", netChangeSum));
							else
								loanAccHolder.lowText.setText(String.format("%.2f", netChangeSum));
							if( firstIndex != -1 )
								loanAccHolder.openText.setText(PriceFormatter.formatPercent( netChangeSum,
										(float) Math.floor((broker.tradeItems.get(firstIndex).getVolume() - broker.tradeItems.get(firstIndex).getNetChange())
												/ 10000.0F * 100.0F) / 100.0F, true, true));
						}
						
						// changeText and lowText are coloured by their sums in both trend and
						// non-trend mode.
						ChartColors.setChangeTextColorFit(changeSum, loanAccHolder.changeText);
						ChartColors.setChangeTextColorFit(netChangeSum, loanAccHolder.lowText);

						// Outside trend mode, the ratio cells are coloured by the sums unless they
						// hold the dash placeholder.
						if (!Quadetec.isTrend()) {
							if( loanAccHolder.highText.getText().equals("----")) {
								loanAccHolder.highText.setTextColor( Color.BLACK );
							} else {
								ChartColors.setChangeTextColorFit(changeSum, loanAccHolder.highText);
							}
							
							if( loanAccHolder.openText.getText().equals("----") ) {
								loanAccHolder.openText.setTextColor( Color.BLACK );
							} else {
								ChartColors.setChangeTextColorFit(netChangeSum, loanAccHolder.openText);
							}
							
							// closeText is coloured by valueSum, which stays zero on the index
							// branch.
							ChartColors.setChangeTextColorFit(valueSum, loanAccHolder.closeText);
						} else {
							// In trend mode only the label colour is set here, and highText,
							// openText and closeText keep the colours they already had.
							loanAccHolder.nameText.setTextColor(Color.WHITE);
						}
					}
				}

				// Recycled rows keep their old horizontal offset, so the content is moved to the
				// header's current scroll position. The casts rely on the layout shape: child 1 of
				// the row is a ViewGroup whose child 0 is the scrolling content.
				if (!Quadetec.isTrend()) {
					// scroll item content to the same x
					ViewGroup t = (ViewGroup) convertView;					
					t = (ViewGroup) t.getChildAt(1);
					View content = t.getChildAt(0);
					// loanHeadScroll is read for every financing row outside trend mode, so it
					// must be set on the broker before these rows are drawn. Corps rows read
					// buyHeadScroll instead.
					final int x = broker.loanHeadScroll.getScrollX();
					if (content.getScrollX() != x) {
						// scrollTo is called only when the offsets differ.
						content.scrollTo(x, 0);
					}
				}
					
				// In trend mode, financing rows are not aligned to any header here.
				break;
			case Three_Corps: // 三大法人
				if (FundamentalBroker.loanEnabled) {
					//期貨
					if (broker.indexInfo.getCategory() == SecurityType.Future) {
						// 項目列
						AmountSummary sellSummary = broker.futureItems.get( position ).trust;
						// The null handling is the same as in the financing futures rows, but the
						// values come from getBuyAmount and getSellAmount.
						AmountSummary buySummary = broker.futureItems.get( position ).foreign;
						AmountSummary datSummary = broker.futureItems.get( position ).dealer;

						// 日期
						corpsHolder.nameText.setText(PriceFormatter.formatDate(broker.futureItems.get(position).count, DateField.M_D));
						
						// This uses the same column order as the financing futures rows, but with
						// amounts instead of volumes.
						if (broker.futureItems.get(position).foreign != null) {
							corpsHolder.changeText.setText(PriceFormatter.formatValue(broker.indexInfo, buySummary.getBuyAmount()));
							corpsHolder.highText.setText(PriceFormatter.formatValue(broker.indexInfo, buySummary.getSellAmount()));
							corpsHolder.lowText.setText(PriceFormatter.formatValue(broker.indexInfo, buySummary.getBuyAmount() - buySummary.getSellAmount()));
							corpsHolder.changeText.setTextColor(ChartColors.zeroColor);
							corpsHolder.highText.setTextColor(ChartColors.zeroColor);
							ChartColors.setChangeTextColorFit(buySummary.getBuyAmount() - buySummary.getSellAmount(), corpsHolder.lowText);
						} else {
							corpsHolder.changeText.setText("----");
							corpsHolder.highText.setText("----");
							corpsHolder.lowText.setText("----");
							corpsHolder.changeText.setTextColor(Color.BLACK);
							corpsHolder.highText.setTextColor(Color.BLACK);
							corpsHolder.lowText.setTextColor(Color.BLACK);
						}
						
						// 自營商差額
						if (broker.futureItems.get(position).dealer != null) {
							corpsHolder.openText.setText(PriceFormatter.formatValue(broker.indexInfo, datSummary.getBuyAmount()));
							corpsHolder.closeText.setText(PriceFormatter.formatValue(broker.indexInfo, datSummary.getSellAmount()));
							corpsHolder.volumeText.setText(PriceFormatter.formatValue(broker.indexInfo, datSummary.getBuyAmount() - datSummary.getSellAmount()));
							corpsHolder.openText.setTextColor(ChartColors.zeroColor);
							corpsHolder.closeText.setTextColor(ChartColors.zeroColor);
							ChartColors.setChangeTextColorFit(datSummary.getBuyAmount() - datSummary.getSellAmount(), corpsHolder.volumeText);
						} else {
							corpsHolder.openText.setText("----");
							corpsHolder.closeText.setText("----");
							corpsHolder.volumeText.setText("----");
							corpsHolder.openText.setTextColor(Color.BLACK);
							corpsHolder.closeText.setTextColor(Color.BLACK);
							corpsHolder.volumeText.setTextColor(Color.BLACK);
						}

						// 投信買賣差額
						if (broker.futureItems.get(position).trust != null) {
							corpsHolder.turnoverText.setText(PriceFormatter.formatValue(broker.indexInfo, sellSummary.getBuyAmount()));
							corpsHolder.peText.setText(PriceFormatter.formatValue(broker.indexInfo, sellSummary.getSellAmount()));
							corpsHolder.pbText.setText(PriceFormatter.formatValue(broker.indexInfo, sellSummary.getBuyAmount() - sellSummary.getSellAmount()));
							corpsHolder.turnoverText.setTextColor(ChartColors.zeroColor);
							corpsHolder.peText.setTextColor(ChartColors.zeroColor);
							ChartColors.setChangeTextColorFit(sellSummary.getBuyAmount() - sellSummary.getSellAmount(), corpsHolder.pbText);
						} else {
							corpsHolder.turnoverText.setText("----");
							corpsHolder.peText.setText("----");
							corpsHolder.pbText.setText("----");
							corpsHolder.turnoverText.setTextColor(Color.BLACK);
							corpsHolder.peText.setTextColor(Color.BLACK);
							corpsHolder.pbText.setTextColor(Color.BLACK);
						}

						// 三大法人買賣差額
						if (buySummary == null && sellSummary == null && datSummary == null) {
							corpsHolder.epsText.setText("----");
							corpsHolder.yieldText.setText("----");
							corpsHolder.dividendText.setText("----");
							corpsHolder.epsText.setTextColor(Color.BLACK);
							corpsHolder.yieldText.setTextColor(Color.BLACK);
							corpsHolder.dividendText.setTextColor(Color.BLACK);
						} else {
							float foreignBuy = (buySummary != null) ? buySummary.getBuyAmount() : 0F;
							float confidenceBuy = (sellSummary != null) ? sellSummary.getBuyAmount() : 0F;
							float dealerBuy = (datSummary != null) ? datSummary.getBuyAmount() : 0F;
							float foreignSell = (buySummary != null) ? buySummary.getSellAmount() : 0F;
							float confidenceSell = (sellSummary != null) ? sellSummary.getSellAmount() : 0F;
							float dealerSell = (datSummary != null) ? datSummary.getSellAmount() : 0F;
							
							corpsHolder.epsText.setText(PriceFormatter.formatValue(broker.indexInfo, foreignBuy + confidenceBuy + dealerBuy));
							corpsHolder.yieldText.setText(PriceFormatter.formatValue(broker.indexInfo, foreignSell + confidenceSell + dealerSell));
							corpsHolder.dividendText.setText(PriceFormatter.formatValue(broker.indexInfo, foreignBuy + confidenceBuy + dealerBuy - (foreignSell + confidenceSell + dealerSell)));
							corpsHolder.epsText.setTextColor(ChartColors.zeroColor);
							corpsHolder.yieldText.setTextColor(ChartColors.zeroColor);
							ChartColors.setChangeTextColorFit(foreignBuy + confidenceBuy + dealerBuy - (foreignSell + confidenceSell + dealerSell), corpsHolder.dividendText);
						}
					}
					else{
						// 項目列
						DailyRecord foreignItem = broker.dailyRows.get( position ).foreign;
						// dailyRows is indexed by position directly, unlike tradeItems, so row 0
						// shows the first element of the list.
						DailyRecord confidenceItem = broker.dailyRows.get( position ).trust;
						DailyRecord dealerItem = broker.dailyRows.get( position ).dealer;
						
					    // 日期
						corpsHolder.nameText.setText( PriceFormatter.formatDate( broker.dailyRows.get( position ).count, DateField.M_D));
						
						// 大盤 or 個股
						if( broker.indexInfo.getName().equals("加權指數") || broker.indexInfo.getName().equals("櫃檯指數") ) { // 大盤
							// 外資買賣超淨額
							if(foreignItem!=null){
												
							  // Index amounts are divided by 100,000,000 and cut toward zero at
							  // two decimals. Example: 123,456,789,000 / 1,000,000 = 123456.789,
							  // floor gives 123456, and / 100 gives 1234.56. A negative amount
							  // uses ceil, so -123,456,789,000 gives -1234.56.
							  if( foreignItem.getAmount()>0)
								  corpsHolder.changeText.setText("+" + String.valueOf( Math.floor ( foreignItem.getAmount() / (float) 1000000 ) / 100 ));
							  else
								  corpsHolder.changeText.setText( String.valueOf( Math.ceil ( foreignItem.getAmount() / (float) 1000000 ) / 100 )); 
						
							  ChartColors.setChangeTextColorFit(foreignItem.getAmount() , corpsHolder.changeText);
							  // The close and volume cells take the foreign amount's sign colour,
							  // not the colour of their own values.
							  ChartColors.setChangeTextColorFit(foreignItem.getAmount(), corpsHolder.closeText);
							  ChartColors.setChangeTextColorFit(foreignItem.getAmount(), corpsHolder.volumeText);
							} else {
							  corpsHolder.changeText.setText("----");
							  corpsHolder.changeText.setTextColor(Color.BLACK);
							}
							
							// 投信買賣超淨額
							if( confidenceItem != null ) {
								  
								// Trust goes to lowText and dealer to highText, so the cells read
								// foreign, dealer, trust, then total in openText.
								if( confidenceItem.getAmount() > 0 )
									corpsHolder.lowText.setText("+" + String.valueOf( Math.floor ( confidenceItem.getAmount() / (float) 1000000 ) / 100 ));
								else
									corpsHolder.lowText.setText( String.valueOf( Math.ceil ( confidenceItem.getAmount() / (float) 1000000 ) / 100 ));
								
								ChartColors.setChangeTextColorFit(confidenceItem.getAmount(), corpsHolder.lowText);
						
							} else {
								corpsHolder.lowText.setText("----");
							    corpsHolder.lowText.setTextColor(Color.BLACK);
							}
							
							// 自營商買賣超淨額
							if( dealerItem != null ) {
										
							  if( dealerItem.getAmount() > 0 )
								 corpsHolder.highText.setText("+" + String.valueOf( Math.floor ( dealerItem.getAmount() / (float) 1000000 ) / 100 ));
							  else
								 corpsHolder.highText.setText( String.valueOf( Math.ceil ( dealerItem.getAmount() / (float) 1000000 ) / 100 ));
							  ChartColors.setChangeTextColorFit(dealerItem.getAmount(), corpsHolder.highText);
							} else {
								 corpsHolder.highText.setText("----");
								 corpsHolder.highText.setTextColor(Color.BLACK);
							}
							
							// 三大法人買賣超
							if( foreignItem == null && confidenceItem == null && dealerItem == null ) {
							
								 // In trend mode the dash keeps its previous colour, because only
								 // non-trend rows reset it to black.
								 corpsHolder.openText.setText("----");
								 if(!Quadetec.isTrend()){
									 corpsHolder.openText.setTextColor(Color.BLACK);
								 }
							} else {
							
								// Missing groups count as zero. The total is scaled and cut in the
								// same way as the single amounts.
								float foreignAmount = ( foreignItem != null )? foreignItem.getAmount() : 0; 
								float confidenceAmount = ( confidenceItem != null )? confidenceItem.getAmount() : 0;
								float dealerAmount = ( dealerItem != null )? dealerItem.getAmount() : 0;
								
								// These cells use String.valueOf on a double, not %.2f, so
								// trailing zeros are dropped. Example: foreign 300,000,000 and
								// trust -100,000,000 sum to 200,000,000, which prints as +2.0.
								if( foreignAmount + confidenceAmount + dealerAmount > 0 )
									corpsHolder.openText.setText("+" + String.valueOf( Math.floor ( ( foreignAmount + confidenceAmount + dealerAmount ) / (float) 1000000 ) / 100 ));
								else
									corpsHolder.openText.setText( String.valueOf( Math.ceil ( ( foreignAmount + confidenceAmount + dealerAmount ) / (float) 1000000 ) / 100 ));
								ChartColors.setChangeTextColorFit( foreignAmount + confidenceAmount + dealerAmount, corpsHolder.openText );
							}
						} else { // 個股
							// 外資買賣超淨額
							if( foreignItem == null ) {
								corpsHolder.changeText.setText("----");
								corpsHolder.changeText.setTextColor(Color.BLACK);
								
								// 以後續第一筆有外資資料的列決定顏色
								DailyRecord nextForeign = null;
								// The search stops at the first later row that has foreign data,
								// or at the end of dailyRows. If none is found, both cells fall
								// back to the neutral colour.
								for (int offset = 1; nextForeign == null && position + offset < broker.dailyRows.size(); offset++) {
									// Example: if rows 3 and 4 lack foreign data and row 5 has it,
									// row 3 takes its close and volume colours from row 5's
									// foreign amount.
									nextForeign = broker.dailyRows.get(position + offset).foreign;
								}
								if (nextForeign != null) {
									ChartColors.setChangeTextColorFit(nextForeign.getAmount(), corpsHolder.closeText);
									ChartColors.setChangeTextColorFit(nextForeign.getAmount(), corpsHolder.volumeText);
								} else {
									corpsHolder.closeText.setTextColor(ChartColors.zeroColor);
									corpsHolder.volumeText.setTextColor(ChartColors.zeroColor);
								}
							} else {
								// Stock amounts go through formatSigned without the scaling used
								// in the index branch.
								corpsHolder.changeText.setText( PriceFormatter.formatSigned( broker.indexInfo, foreignItem.getAmount(), true));
								ChartColors.setChangeTextColorFit(foreignItem.getAmount(), corpsHolder.changeText);
								ChartColors.setChangeTextColorFit(foreignItem.getAmount(), corpsHolder.closeText);
								ChartColors.setChangeTextColorFit(foreignItem.getAmount(), corpsHolder.volumeText);
							}
							
							// 投信買賣超淨額
							if( confidenceItem != null ) {
								corpsHolder.lowText.setText( PriceFormatter.formatSigned( broker.indexInfo, confidenceItem.getAmount(), true));
								ChartColors.setChangeTextColorFit(confidenceItem.getAmount(), corpsHolder.lowText);
							} else {
								corpsHolder.lowText.setText("----");
								corpsHolder.lowText.setTextColor(Color.BLACK);
							}
							
							// 自營商買賣超淨額
							if( dealerItem != null ) {
								corpsHolder.highText.setText( PriceFormatter.formatSigned( broker.indexInfo, dealerItem.getAmount(), true));
								ChartColors.setChangeTextColorFit(dealerItem.getAmount(), corpsHolder.highText);
							} else {
								corpsHolder.highText.setText("----");
								corpsHolder.highText.setTextColor(Color.BLACK);
							}
							
							// 三大法人買賣超
							if( foreignItem == null && confidenceItem == null && dealerItem == null ) {
							
								// With no group at all, the close and volume cells are also reset
								// to black outside trend mode. The tradeRange block below then
								// writes their text.
								corpsHolder.openText.setText("----");
								if(!Quadetec.isTrend()){
									corpsHolder.openText.setTextColor(Color.BLACK);
									corpsHolder.closeText.setTextColor(Color.BLACK);
									corpsHolder.volumeText.setTextColor(Color.BLACK);
								}
							} else {
							
								float foreignAmount = ( foreignItem != null )? foreignItem.getAmount() : 0; 
								float confidenceAmount = ( confidenceItem != null )? confidenceItem.getAmount() : 0;
								float dealerAmount = ( dealerItem != null )? dealerItem.getAmount() : 0;
							
								// close and volume take the total's colour here, overwriting the
								// foreign colour set above.
								corpsHolder.openText.setText( PriceFormatter.formatSigned( broker.indexInfo, foreignAmount + confidenceAmount + dealerAmount, true));
								ChartColors.setChangeTextColorFit( foreignAmount + confidenceAmount + dealerAmount, corpsHolder.openText );
								ChartColors.setChangeTextColorFit( foreignAmount + confidenceAmount + dealerAmount, corpsHolder.closeText );
								ChartColors.setChangeTextColorFit( foreignAmount + confidenceAmount + dealerAmount, corpsHolder.volumeText );
							}
						}
						
						// 成交量欄位
						TradeRangeInfo volumeItem = broker.dailyRows.get( position ).detail;
						// getLow is shown as a value and getHigh as a percent. Without tradeRange,
						// both cells show dashes.
						if( volumeItem != null ){							
							if( !Quadetec.isTrend() ) {
								corpsHolder.closeText.setText( PriceFormatter.formatValue( broker.indexInfo, volumeItem.getLow()));
								corpsHolder.volumeText.setText( PriceFormatter.formatPercent(volumeItem.getHigh() *100, true, false));							
							}
							else{// 趨勢股神同時顯示
								String a = PriceFormatter.formatValue( broker.indexInfo, volumeItem.getLow());
								String b = PriceFormatter.formatPercent(volumeItem.getHigh() *100, true, false);
								// Trend mode joins both figures into closeText, which was widened
								// for this when the view was built. volumeText is hidden there.
								corpsHolder.closeText.setText(a + " (" + b + ")");
							}
						} else {
							// Dashes are written to both cells in either mode, but volumeText is
							// hidden in trend mode.
							corpsHolder.closeText.setText("----");
							corpsHolder.volumeText.setText("----");
							if(!Quadetec.isTrend()){
								corpsHolder.closeText.setTextColor(Color.BLACK);
								corpsHolder.volumeText.setTextColor(Color.BLACK);
							}
						}
					}
					// This runs after the fill, so it overrides the change colours set above.
					// openText, volumeText and the futures-only cells keep their colours.
					if (Quadetec.isTrend()) {
						corpsHolder.nameText.setTextColor(Color.WHITE);
						corpsHolder.changeText.setTextColor(Color.WHITE);
						corpsHolder.highText.setTextColor(Color.WHITE);
						corpsHolder.lowText.setTextColor(Color.WHITE);
						corpsHolder.closeText.setTextColor(Color.WHITE);
					}
				} else {
					if (broker.indexInfo.getCategory() == SecurityType.Future) {
						// The period labels below repeat those of the financing future periods.
						// Only the holder and the amount fields in the sum differ.
						int end = 0;
						int begin = 0;
						
						Calendar calendar = Calendar.getInstance();

						// 日期以位元打包: (年 - 1960) << 9 | 月 << 5 | 日
						switch (position) {
							case 0:
								// 找出相對應的陣列索引值
								begin = broker.futureRangeIndex('S', 0);
								end = broker.futureRangeIndex('E', 0);
								
								//設定時間
								calendar.set((broker.futureItems.get( begin).count >> 9) + 1960,
											 (broker.futureItems.get(begin).count >> 5) - 1 & 0x00F,
											 (broker.futureItems.get(begin).count) & 0x0000001F);															 			 
								String beginAdd10D = PriceFormatter.formatDate( broker.getDate(
												calendar.getTime()), DateField.M_D);
								
								String endAdd10D = PriceFormatter.formatDate(broker.futureItems.get( end).count,
											DateField.M_D);
								
								corpsAccHolder.nameText.setText(broker.getResources()
											.getString(Q98StringIds.fa_2_5_10)
											+ beginAdd10D + "~" + endAdd10D);
								break;
								
							case 1:
								begin = broker.futureRangeIndex('S', 1);
								end = broker.futureRangeIndex('E', 1);
								
								calendar.set((broker.futureItems.get( begin).count >> 9) + 1960,
											 (broker.futureItems.get( begin).count >> 5) - 1 & 0x00F,
											 (broker.futureItems.get( begin).count) & 0x0000001F);
								
								String beginAMonth = PriceFormatter.formatDate(broker.getDate(
											calendar.getTime()), DateField.M_D);
								
								calendar.set((broker.futureItems.get( end).count >> 9) + 1960,
										 (broker.futureItems.get( end).count >> 5) - 1 & 0x00F,
										 (broker.futureItems.get( end).count) & 0x0000001F);
								String endAMonth = PriceFormatter.formatDate(broker.getWeekEndBack(calendar.getTime(), 0),
										DateField.M_D);
								
								corpsAccHolder.nameText.setText(broker.getResources().getString(
										Q98StringIds.fa_2_5_11) + beginAMonth + "~" + endAMonth);
								break;
								
							case 2:
								begin = broker.futureRangeIndex('S', 2);
								end = broker.futureRangeIndex('E', 2);
								
								calendar.set((broker.futureItems.get( begin).count >> 9) + 1960,
										 (broker.futureItems.get( begin).count >> 5) - 1 & 0x00F,
										 (broker.futureItems.get( begin).count) & 0x0000001F);
								
								String beginAThreeMonth = PriceFormatter.formatDate(broker.getDate(calendar.getTime()), DateField.M_D);
								calendar.set((broker.futureItems.get( end).count >> 9) + 1960,
										 (broker.futureItems.get( end).count >> 5) - 1 & 0x00F,
										 (broker.futureItems.get( end).count) & 0x0000001F);
								String endAThreeMonth = PriceFormatter.formatDate(broker.getWeekEndBack(calendar.getTime(), 0),	DateField.M_D);
								corpsAccHolder.nameText.setText(broker.getResources().getString(
										Q98StringIds.fa_2_5_12)
											+ beginAThreeMonth + "~" + endAThreeMonth);
								break;
								
							case 3:
								begin = broker.futureRangeIndex('S', 3);
								end = broker.futureRangeIndex('E', 3);
								
								calendar.set((broker.futureItems.get( begin).count >> 9) + 1960,
										 (broker.futureItems.get( begin).count >> 5) - 1 & 0x00F,
										 (broker.futureItems.get( begin).count) & 0x0000001F);
								
								String beginASixMonth = PriceFormatter.formatDate(broker.getMonthStartBack(calendar.getTime(), 0),	DateField.M_D);
								
								String endASixMonth = PriceFormatter.formatDate(
											broker.futureItems.get( end).count,
											DateField.M_D);
								corpsAccHolder.nameText.setText(broker.getResources().getString(
										Q98StringIds.fa_2_5_13) + beginASixMonth + "~" + endASixMonth);
								break;
							
							case 4:
								begin = broker.futureRangeIndex('S', 4);
								end = broker.futureRangeIndex('E', 4);
								
								calendar.set((broker.futureItems.get( begin).count >> 9) + 1960,
										 (broker.futureItems.get( begin).count >> 5) - 1 & 0x00F,
										 (broker.futureItems.get( begin).count) & 0x0000001F);
								
								String beginAYear = PriceFormatter.formatDate( broker.getMonthStartBack(calendar.getTime(), 0), DateField.M_D);
								
								calendar.set((broker.futureItems.get( end).count >> 9) + 1960,
										 (broker.futureItems.get( end).count >> 5) - 1 & 0x00F,
										 (broker.futureItems.get( end).count) & 0x0000001F);
								String endAYear = PriceFormatter.formatDate(broker.getMonthEndBack(
											calendar.getTime(), 0),
											DateField.M_D);
								
								corpsAccHolder.nameText.setText(broker.getResources().getString(
										Q98StringIds.fa_2_5_14) + beginAYear + "~" + endAYear);
								break;
								
							case 5:
								begin = broker.futureRangeIndex('S', 5);
								end = broker.futureRangeIndex('E', 5);
								
								String custom_s = PriceFormatter.formatDate(broker.futureItems.get( begin).count,
										DateField.M_D);
								String custom_e = PriceFormatter.formatDate(broker.futureItems.get( end).count,
										DateField.M_D);
								
								corpsAccHolder.nameText.setText(broker.getResources().getString(
										Q98StringIds.fa_2_5_15) + custom_s + "~" + custom_e);
								break;
							default:
								break;
						}

						// This uses the same walk as the financing futures: from the 'E' index up
						// to the 'S' index inclusive, adding buy minus sell amounts for each
						// group.
						int start = end, stop = begin;
						float foreignSum = 0F, confidenceSum = 0F, dealerSum = 0F;
						// Example: a foreign group with buy 50 and sell 20 on each of two days
						// gives foreignSum 60.
						for (int start1 = start; start1 <= stop; start1++) {
							if (broker.futureItems.get(start1).foreign != null)
								foreignSum += (broker.futureItems.get(start1).foreign.getBuyAmount() - broker.futureItems.get(start1).foreign.getSellAmount());
							if (broker.futureItems.get(start1).trust != null)
								confidenceSum += (broker.futureItems.get(start1).trust.getBuyAmount() - broker.futureItems.get(start1).trust.getSellAmount());
							if (broker.futureItems.get(start1).dealer != null)
								dealerSum += (broker.futureItems.get(start1).dealer.getBuyAmount() - broker.futureItems.get(start1).dealer.getSellAmount());
						}
						float totalVolume = foreignSum + confidenceSum + dealerSum;

						// As in the financing period rows, the cells go foreign, trust, dealer,
						// then the total.
						corpsAccHolder.changeText.setText(PriceFormatter.formatSigned( broker.indexInfo, foreignSum, true));
						corpsAccHolder.highText.setText(PriceFormatter.formatSigned( broker.indexInfo, confidenceSum, true));
						corpsAccHolder.lowText.setText(PriceFormatter.formatSigned( broker.indexInfo, dealerSum, true));
						corpsAccHolder.openText.setText(PriceFormatter.formatSigned( broker.indexInfo, totalVolume, true));
						ChartColors.setChangeTextColorFit(foreignSum, corpsAccHolder.changeText);
						ChartColors.setChangeTextColorFit(confidenceSum, corpsAccHolder.highText);
						ChartColors.setChangeTextColorFit(dealerSum, corpsAccHolder.lowText);
						ChartColors.setChangeTextColorFit(totalVolume, corpsAccHolder.openText);
						
					} else {
						int begin = 0;
						int end = 0;
						
						Calendar calendar = Calendar.getInstance();

						// 日期以位元打包: (年 - 1960) << 9 | 月 << 5 | 日
						switch (position) {
							case 0:
								// resolveRangeIndex returns packed dates here, and period 0 uses
								// its 'S' and 'E' values for both the label and the sum.
								int start = broker.resolveRangeIndex('S', 0);
								int stop = broker.resolveRangeIndex('E', 0);
	
								calendar.set((start >> 9) + 1960, (start >> 5) - 1 & 0x00F, (start) & 0x0000001F);
								String mStart = PriceFormatter.formatDate( broker.getDate(calendar.getTime()), DateField.M_D);
								
								String mStop = PriceFormatter.formatDate(stop, DateField.M_D);
								
								// 日期範圍
								corpsAccHolder.nameText.setText(broker.getResources().getString(Q98StringIds.fa_2_5_10) + mStart + "~" + mStop);
								begin = start;
								end = stop;
								break;
								
							case 1:
								// Periods 1, 2 and 4 look up only the start, and their end comes
								// from a calendar step on the start date. start and stop are
								// declared in case 0 and nowCross in case 1, but they share the
								// switch block's scope, so later cases assign them before use.
								int nowCross = broker.resolveRangeIndex('S', 1);
								
								calendar.set((nowCross >> 9) + 1960, (nowCross >> 5) - 1 & 0x00F, (nowCross) & 0x0000001F);
								String oneMonthStart = PriceFormatter.formatDate(broker.getDate(calendar.getTime()), DateField.M_D);
								
								String oneMonthStop = PriceFormatter.formatDate( broker.getWeekEndBack(calendar.getTime(), 0), DateField.M_D);
								// This stop comes from the calendar still set to the start date,
								// and it becomes the end of the summed range, not only of the
								// label.
								stop = broker.getWeekEndBack(calendar.getTime(), 0);
								
								// 日期範圍
								corpsAccHolder.nameText.setText(broker.getResources().getString(Q98StringIds.fa_2_5_11) + oneMonthStart+ "~" + oneMonthStop);
								begin = nowCross;
								end = stop;
								break;
								
							case 2:
								nowCross = broker.resolveRangeIndex('S', 2);
								
								calendar.set((nowCross >> 9) + 1960, (nowCross >> 5) - 1 & 0x00F, (nowCross) & 0x0000001F);
								String threeMonthStart = PriceFormatter.formatDate(broker.getDate(calendar.getTime()), DateField.M_D);
								
								String threeMonthStop = PriceFormatter.formatDate( broker.getWeekEndBack(calendar.getTime(), 0), DateField.M_D);
								stop = broker.getWeekEndBack(calendar.getTime(), 0);
								
								// 日期範圍
								corpsAccHolder.nameText.setText(broker.getResources().getString(Q98StringIds.fa_2_5_12)	+ threeMonthStart+ "~" + threeMonthStop);
								begin = nowCross;
								end = stop;
								break;
								
							case 3:
								nowCross = broker.resolveRangeIndex('S', 3);
								// Period 3 is the only one of periods 1 to 4 that reads an 'E'
								// value. Its label start goes through getMonthStartBack, while the
								// sum begins at the raw start.
								stop = broker.resolveRangeIndex('E', 3);
								
								calendar.set((nowCross >> 9) + 1960, (nowCross >> 5) - 1 & 0x00F, (nowCross) & 0x0000001F);
								String halfYearStart = PriceFormatter.formatDate(broker.getMonthStartBack(calendar.getTime(), 0), DateField.M_D);
								
								String halfYearStop = PriceFormatter.formatDate( stop,	DateField.M_D);
								
								// 日期範圍
								corpsAccHolder.nameText.setText(broker.getResources().getString(Q98StringIds.fa_2_5_13)	+ halfYearStart+ "~" + halfYearStop);
								begin = nowCross;
								end = stop;
								break;
								
							case 4:
								nowCross = broker.resolveRangeIndex('S', 4);
								
								calendar.set((nowCross >> 9) + 1960, (nowCross >> 5) - 1 & 0x00F, (nowCross) & 0x0000001F);
								String yearStart = PriceFormatter.formatDate( broker.getMonthStartBack(calendar.getTime(), 0), DateField.M_D);
								
								String yearStop = PriceFormatter.formatDate(broker.getMonthEndBack(	calendar.getTime(), 0), DateField.M_D);
								// The calendar still holds the start date here, so the month end
								// for the sum is also taken from the start date.
								stop = broker.getMonthEndBack(calendar.getTime(), 0);
								
								corpsAccHolder.nameText.setText(broker.getResources().getString(Q98StringIds.fa_2_5_14)	+ yearStart+ "~" + yearStop);
								begin = nowCross;
								end = stop;
								break;
								
							case 5:
								if (FundamentalBroker.useCustomStart) { // 有自定區間
									int start1 = broker.resolveRangeIndex('S', 5);
									int stop1 = broker.resolveRangeIndex('E', 5);
	
									// Custom range labels print both packed dates with no calendar
									// step.
									String mCustomStart = PriceFormatter.formatDate( start1, DateField.M_D);
									String mCustomStop = PriceFormatter.formatDate( stop1,	DateField.M_D);
									
									// 日期範圍
									corpsAccHolder.nameText.setText(broker.getResources().getString(Q98StringIds.fa_2_6_17)	+ mCustomStart + "~"+ mCustomStop);
									begin = start1;
									end = stop1;
								} else {
									// Without a custom range, the start is the row at index
									// pageSize - 1 of dailyRows, which is read newest first below.
									// Example: pageSize 60 reads index 59. With fewer rows, the
									// last row is used.
									int startDate = broker.dailyRows.get(Math.min(FundamentalBroker.pageSize, broker.dailyRows.size()) - 1).count;
									// The default range ends at period 0's end value.
									int stopDate = broker.resolveRangeIndex('E', 0);
									
									String mCustomStart = PriceFormatter.formatDate( startDate,	DateField.M_D);
									String mCustomStop = PriceFormatter.formatDate( stopDate,	DateField.M_D);
	
									// 日期範圍
									corpsAccHolder.nameText.setText(broker.getResources().getString(Q98StringIds.fa_2_6_17)
													+ mCustomStart + "~" + mCustomStop);
									begin = startDate;
									end = stopDate;
								}
								break;
							default:
								break;
						}

						// startSum, centerSum and stopSum collect the foreign, trust and dealer
						// amounts, in that order.
						float startSum = 0;
						float centerSum = 0;
						float stopSum = 0;
						float totalSum;
						
						if (broker.indexInfo.getName().equals("加權指數") || broker.indexInfo.getName().equals("櫃檯指數")) {
							// dailyRows is read in descending date order. Rows after end are
							// skipped and the first row before begin stops the loop, so a list in
							// any other order would cut the sum short.
							for (int i = 0; i < broker.dailyRows.size(); i++) {
								// Example: with end 120 and begin 100 over dates 130, 110, 100 and
								// 90, the 130 is skipped, 110 and 100 are added, and 90 ends the
								// loop.
								if (broker.dailyRows.get(i).count > end)
									continue;
								if (broker.dailyRows.get(i).count < begin)
									break;
								if (broker.dailyRows.get(i).foreign != null) {
									// Each group amount is scaled and cut toward zero per day
									// before it is added, as in the daily index rows.
									if (broker.dailyRows.get(i).foreign.getAmount() > 0)
										startSum += (float) (Math.floor(broker.dailyRows.get(i).foreign.getAmount() / (float) 1000000) / 100);
									else
										startSum += (float) (Math.ceil(broker.dailyRows.get(i).foreign.getAmount() / (float) 1000000) / 100);
								}
								if (broker.dailyRows.get(i).trust != null) {
									if (broker.dailyRows.get(i).trust.getAmount() > 0)
										centerSum += (float) (Math.floor(broker.dailyRows.get(i).trust.getAmount() / (float) 1000000) / 100);
									else
										centerSum += (float) (Math.ceil(broker.dailyRows.get(i).trust.getAmount() / (float) 1000000) / 100);
								}
								if (broker.dailyRows.get(i).dealer != null) {
									if (broker.dailyRows.get(i).dealer.getAmount() > 0)
										stopSum += (float) (Math.floor(broker.dailyRows.get(i).dealer.getAmount() / (float) 1000000) / 100);
									else
										stopSum += (float) (Math.ceil(broker.dailyRows.get(i).dealer.getAmount() / (float) 1000000) / 100);
								}
							}

							totalSum = startSum + centerSum + stopSum;
							// %.2f keeps two decimals here, unlike the String.valueOf output of
							// the daily index rows.
							if (startSum > 0)
								corpsAccHolder.changeText.setText("+" + String.format("%.2f", startSum));
							else
								corpsAccHolder.changeText.setText(String.format("%.2f", startSum));
							
							if (centerSum > 0)
								corpsAccHolder.highText.setText("+" + String.format("%.2f", centerSum));
							else
								corpsAccHolder.highText.setText(String.format("%.2f", centerSum));
							
							if (stopSum > 0)
								corpsAccHolder.lowText.setText("+" + String.format("%.2f", stopSum));
							else
								corpsAccHolder.lowText.setText(String.format("%.2f", stopSum));
							
							// Two decimals, with a '+' only above zero.
							if (totalSum > 0)
								corpsAccHolder.openText.setText("+" + String.format("%.2f", totalSum));
							else
								corpsAccHolder.openText.setText(String.format("%.2f", totalSum));
						} else { // 一般股票
							// Each group's raw amount is added only when that group is present on
							// the row, so a missing group adds zero.
							for (int i = 0; i < broker.dailyRows.size(); i++) {
								// Plain stocks sum the raw amounts over the same descending walk
								// as the index branch.
								if (broker.dailyRows.get(i).count <= end) {
									if (broker.dailyRows.get(i).count < begin)
										break;
									if (broker.dailyRows.get(i).foreign != null)
										startSum = startSum + broker.dailyRows.get(i).foreign.getAmount();
									if (broker.dailyRows.get(i).trust != null)
										centerSum = centerSum + broker.dailyRows.get(i).trust.getAmount();
									if (broker.dailyRows.get(i).dealer != null)
										stopSum = stopSum + broker.dailyRows.get(i).dealer.getAmount();
								}
							}

							totalSum = startSum + centerSum + stopSum;
							
							corpsAccHolder.changeText.setText(PriceFormatter.formatSigned( broker.indexInfo, startSum, true));
							corpsAccHolder.highText.setText(PriceFormatter.formatSigned(broker.indexInfo, centerSum, true));
							corpsAccHolder.lowText.setText(PriceFormatter.formatSigned( broker.indexInfo, stopSum, true));
							corpsAccHolder.openText.setText(PriceFormatter.formatSigned( broker.indexInfo, totalSum, true));								
						}

						// In trend mode the three group cells keep their current colour and only
						// the label turns white. The total is coloured in both modes.
						if (!Quadetec.isTrend()) {
							ChartColors.setChangeTextColorFit(startSum, corpsAccHolder.changeText);
							ChartColors.setChangeTextColorFit(centerSum, corpsAccHolder.highText);
							ChartColors.setChangeTextColorFit(stopSum, corpsAccHolder.lowText);
						} else {
							corpsAccHolder.nameText.setTextColor(Color.WHITE);
						}
						
						// The total is coloured by sign in both modes.
						ChartColors.setChangeTextColorFit(totalSum, corpsAccHolder.openText);
					}
				}
				
				// In trend mode, the scrolling content is child 1 of the row itself.
				if (Quadetec.isTrend()) {
					// scroll content header to the same x
					// content is the 2nd one
					ViewGroup t = (ViewGroup) convertView;					
					View content = t.getChildAt(1);

					// Corps rows align to buyHeadScroll in both modes, so it must be set on the
					// broker before these rows are drawn.
					final int x = broker.buyHeadScroll.getScrollX();
					if (content.getScrollX() != x) {
						// Here the scroll is posted to the view's message queue and runs later,
						// instead of being applied at once as in the other branch.
						content.post(new ScrollToRunnable( this, content, x));
					}
				} else {
					// scroll item content to the same x
					ViewGroup t = (ViewGroup) convertView;					
					t = (ViewGroup) t.getChildAt(1);
					View content = t.getChildAt(0);

					final int x = broker.buyHeadScroll.getScrollX();
					if (content.getScrollX() != x) {
						content.scrollTo(x, 0);
					}					
				}
				
				break;
			default:
				break;
		}
		
		// The view returned is either the one the list offered for reuse or the one just inflated,
		// and its tag holds the holder filled above.
		return convertView;
	}
	
}
