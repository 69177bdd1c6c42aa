/*
 * Feeds a list of broker branch rows for the current quote, one row per record in the profile
 * handler's branch list. getCount shows rows only when the loaded branch data belongs to the
 * broker's quote source. getView inflates and sizes each row once, then fills it from the record
 * at that position. Each bound row gets a click listener that passes its record to the broker, and
 * a scroll listener that sets the broker's sorting flag. Outside trend mode, each row's horizontal
 * scroll is kept in step with the broker's header scroller. Binding a row also writes the row's
 * name into broker.selectedCode, a field other code can read.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.brokerbranch.BrokerBranchCache;
import com.quadetec.android.quadetec.data.finance.BrokerBranchTrade;
import com.quadetec.android.quadetec.data.finance.DataDispatcher;
import com.quadetec.android.quadetec.data.finance.TradeNamedRecord;
import com.quadetec.android.quadetec.data.format.PriceFormatter;
import com.quadetec.android.quadetec.ui.util.FontFitTextView;
import com.quadetec.android.quadetec.ui.util.ListViewItemScroll;
import com.quadetec.android.resources.Dimens;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds2;

class BranchTradeAdapter extends BaseAdapter{
	private LayoutInflater inflater;
	/**
	 * Set only when a new row is inflated, from the activity's display width; recycled rows keep
	 * the column widths they were given then.
	 */
	private int screenWidth;
	final FundamentalBroker broker;
	public BranchTradeAdapter(FundamentalBroker broker,Context context) {
		super();
		this.broker = broker;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// Rows appear only when the loaded branch data matches the quote source: same symbol, and
		// an ident code equal to its exchange. A null symbol or any mismatch gives an empty list.
		return BrokerBranchTrade.getSymbol() != null && BrokerBranchTrade.getSymbol().equals(broker.quoteSource.getCode()) && BrokerBranchTrade.getIdentCode().equals(broker.quoteSource.getExchange()) ? DataDispatcher.getProfileHandler().getBranchRecords().size(): 0;
	}
	/**
	 * Returns null for every position; rows read their data straight from the profile handler's
	 * branch list by index instead.
	 */
	@Override
	public Object getItem(int position) {
		return null;
	}
	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	@SuppressLint("ResourceAsColor") public View getView(int position, View convertView, ViewGroup parent) {
		BranchTradeViewHolder holder;
		View view;
		
		// A new row is inflated and wired once; recycled rows bring their holder back in the tag,
		// so the lookups and sizing below run only per inflated view.
		if(convertView == null){
			view = inflater.inflate(LayoutIds.fa_listitem_branch, null);
			holder = new BranchTradeViewHolder(this);
			holder.diffText = (FontFitTextView)view.findViewById(ResourceIds2.fa_textview02);
			holder.buyText = (FontFitTextView)view.findViewById(ResourceIds2.fa_textview03);
			holder.sellText = (FontFitTextView)view.findViewById(ResourceIds2.fa_textview04);
			holder.percentText = (FontFitTextView)view.findViewById(ResourceIds2.fa_textview05);
			holder.buyAmountText = (FontFitTextView)view.findViewById(ResourceIds2.fa_textview06);
			holder.sellAmountText = (FontFitTextView)view.findViewById(ResourceIds2.fa_textview07);
			holder.scrollView = (ListViewItemScroll)view.findViewById(ResourceIds2.linear_item_scroll);
			
			holder.scrollView.setBackgroundResource(android.R.drawable.list_selector_background);
			// The row's scroller is linked to the branch list and to the broker's header scroller.
			holder.scrollView.setListView(broker.branchStockList);
			holder.scrollView.setListViewHeadScroll(broker.headScrollPage1);
			
			// Each row reports settle events to a BranchTradeScrollListener, which sets or clears
			// broker.isSorting.
			holder.scrollView.setOnScrollListener(new BranchTradeScrollListener(this));
			
			screenWidth = FundamentalFragment.activity.getWindowManager().getDefaultDisplay().getWidth();
			
			// Column widths derive from one text-size dimension: S, L = 6S and M = 4S, and the
			// width left after L and M is split in two (5 - 3 = 2). With S = 20 px on a 1080 px
			// screen, L = 120, M = 80 and each column is (1080 - 120 - 80) / 2 = 440 px. L is only
			// subtracted here; no view in this method is given that width.
			int width_pixel_S = broker.getResources().getDimensionPixelSize(Dimens.q98_text_size);
			int width_pixel_L = width_pixel_S * 6;
			int width_pixel_M = width_pixel_S * 4;
	
			int totalCloumnWidth = 5;
			int cloumnWidth = (screenWidth - width_pixel_L - width_pixel_M)/(totalCloumnWidth-3);
			int height = (int)broker.getResources().getDimension(Dimens.q98_listview_item_height);		
			
			holder.scrollView.setLayoutParams(new LinearLayout.LayoutParams(
					android.view.ViewGroup.LayoutParams.MATCH_PARENT, height));
	
			// The diff column gets width M and the other five columns get the computed width, all
			// at the list item height.
			holder.diffText.setLayoutParams(new LinearLayout.LayoutParams(width_pixel_M, height));
			holder.buyText.setLayoutParams(new LinearLayout.LayoutParams(cloumnWidth, height));
			holder.sellText.setLayoutParams(new LinearLayout.LayoutParams(cloumnWidth, height));
			holder.percentText.setLayoutParams(new LinearLayout.LayoutParams(cloumnWidth, height));
			holder.buyAmountText.setLayoutParams(new LinearLayout.LayoutParams(cloumnWidth, height));
			holder.sellAmountText.setLayoutParams(new LinearLayout.LayoutParams(cloumnWidth, height));
			
			
			// Storing the holder in the tag is what lets the else branch recover it for recycled
			// views.
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (BranchTradeViewHolder)view.getTag();
		}

		// A new listener is built on every bind so it carries this bind's position; a recycled
		// view would otherwise keep the listener holding its previous row's position.
		View.OnClickListener listener = new BranchTradeClickListener(this,position);
		holder.scrollView.getChildAt(0).setOnClickListener(listener);
		
		TradeNamedRecord record = (TradeNamedRecord)DataDispatcher.getProfileHandler().getBranchRecords().get(position);
		// Each bind overwrites broker.selectedCode, so after a layout pass it holds the name of
		// the last row bound, not necessarily a visible or clicked row.
		broker.selectedCode = record.getName();
		holder.position = position;

		// With no cache entry for the branch name the row is blanked; all six texts are cleared
		// because a recycled view would otherwise still show another row's numbers.
		if(BrokerBranchCache.getBranch(broker.selectedCode) == null){
			holder.diffText.setText("");
			holder.buyText.setText("");
			holder.sellText.setText("");
			holder.percentText.setText("");
			holder.buyAmountText.setText("");
			holder.sellAmountText.setText("");
		}else{
			// Raw values are divided by 1000 and truncated toward zero, so 2,500,700 becomes 2500
			// and anything under 1000 shows as 0.
			int buyVol = (int)(record.getValue1() / 1000);
			int sellVol = (int)(record.getValue2() / 1000);
			// The order side decides what the diff and percent columns show; the buy, sell and
			// amount columns are filled the same way in every case. BUY and SELL show the signed
			// net buyVol - sellVol, TOTALBUYSELL the sum, DIFFBUYSELL the unsigned net.
			switch(broker.orderSide){
				case BUY:
					holder.diffText.setText((buyVol-sellVol) == 0  ? "0" : PriceFormatter.formatSigned(broker.indexInfo, (buyVol - sellVol), true));
					holder.buyText.setText(buyVol == 0 ? "0" : PriceFormatter.formatVolume(broker.indexInfo, buyVol));
					holder.sellText.setText(sellVol == 0 ? "0" : PriceFormatter.formatVolume(broker.indexInfo, sellVol));
					// Percent is the absolute net over the total value in thousands, times 100:
					// buy 2500, sell 1000 and a total of 10,000,000 give 1500 / 10000 * 100 = 15.
					// The division runs in double because the divisor is 1000.0.
					holder.percentText.setText(PriceFormatter.formatPercent((float)((double)(Math.abs(buyVol - sellVol) / (BrokerBranchTrade.getTotalValue() / 1000.0)) * 100) , true, false));
					holder.buyAmountText.setText(PriceFormatter.formatPrice(broker.indexInfo, (float)record.getValue3()));
					holder.sellAmountText.setText(PriceFormatter.formatPrice(broker.indexInfo, (float)record.getValue4()));					
					break;
				case SELL:
					holder.diffText.setText((buyVol-sellVol) == 0  ? "0" : PriceFormatter.formatSigned(broker.indexInfo, (buyVol - sellVol), true));
					holder.buyText.setText(buyVol == 0 ? "0" : PriceFormatter.formatVolume(broker.indexInfo, buyVol));
					holder.sellText.setText(sellVol== 0 ? "0" : PriceFormatter.formatVolume(broker.indexInfo, sellVol));
					// Same value as the BUY case, since the absolute value of sell - buy equals
					// that of buy - sell.
					holder.percentText.setText(PriceFormatter.formatPercent((float)((double)(Math.abs(sellVol-buyVol) / (BrokerBranchTrade.getTotalValue() / 1000.0)) * 100) , true, false));
					holder.buyAmountText.setText(PriceFormatter.formatPrice(broker.indexInfo, (float)record.getValue3()));
					holder.sellAmountText.setText(PriceFormatter.formatPrice(broker.indexInfo, (float)record.getValue4()));					
					break;
				case TOTALBUYSELL:
					holder.diffText.setText((buyVol+sellVol) == 0  ? "0" : PriceFormatter.formatVolume(broker.indexInfo, (buyVol + sellVol)));
					holder.buyText.setText(buyVol == 0 ? "0" : PriceFormatter.formatVolume(broker.indexInfo, buyVol));
					holder.sellText.setText(sellVol == 0 ? "0" : PriceFormatter.formatVolume(broker.indexInfo, sellVol));
					// Share of total uses buy plus sell here; with 2500 and 1000 against a total
					// of 10,000,000 that is 3500 / 10000 * 100 = 35.
					holder.percentText.setText(PriceFormatter.formatPercent((float)((double)((buyVol + sellVol) / (BrokerBranchTrade.getTotalValue() / 1000.0)) * 100) , true, false));
					holder.buyAmountText.setText(PriceFormatter.formatPrice(broker.indexInfo, (float)record.getValue3()));
					holder.sellAmountText.setText(PriceFormatter.formatPrice(broker.indexInfo, (float)record.getValue4()));					
					break;
				case DIFFBUYSELL:
					holder.diffText.setText(Math.abs(buyVol - sellVol) == 0  ? "0" : PriceFormatter.formatVolume(broker.indexInfo, Math.abs(buyVol - sellVol)));
					holder.buyText.setText(buyVol == 0 ? "0" : PriceFormatter.formatVolume(broker.indexInfo, buyVol));
					holder.sellText.setText(sellVol == 0 ? "0" : PriceFormatter.formatVolume(broker.indexInfo, sellVol));
					holder.percentText.setText(PriceFormatter.formatPercent((float)((double)(Math.abs(buyVol - sellVol) / (BrokerBranchTrade.getTotalValue() / 1000.0)) * 100) , true, false));
					holder.buyAmountText.setText(PriceFormatter.formatPrice(broker.indexInfo, (float)record.getValue3()));
					holder.sellAmountText.setText(PriceFormatter.formatPrice(broker.indexInfo, (float)record.getValue4()));					
					break;				
			}	
			
			// Outside trend mode the row's inner scroller, found as the first child of the row's
			// second child, is moved to the header's current scrollX so recycled rows line up with
			// the header. Only rows with cache data are aligned.
			if(Quadetec.isTrend() == false){
				View scrollView = ((ViewGroup)((ViewGroup)view).getChildAt(1)).getChildAt(0);
			
				int scrollX = broker.headScrollPage1.getScrollX();
			
				if (scrollView.getScrollX() != scrollX) {
		            scrollView.scrollTo(scrollX, 0);
		        }
			}
		}
		return view;
	}
}
