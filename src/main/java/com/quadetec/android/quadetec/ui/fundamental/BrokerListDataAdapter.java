/*
 * Binds each entry of the shared symbol loader to one horizontally scrollable row showing net
 * volume, buy volume, sell volume, and buy and sell averages (amount divided by volume). All
 * values are formatted against the commodity cached for brokerList.stockId. A row is inflated
 * once, its views are kept in a BrokerViewHolder stored as the view tag, and later calls only
 * refill the text. Each row's scroller is given the list view, the header scroller and an
 * ItemScrollListener.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.quadetec.android.quadetec.data.finance.DataManager;
import com.quadetec.android.quadetec.data.finance.SymbolItem;
import com.quadetec.android.quadetec.data.format.PriceFormatter;
import com.quadetec.android.quadetec.data.stock.Commodity;
import com.quadetec.android.quadetec.ui.util.ChartColors;
import com.quadetec.android.quadetec.ui.util.FontFitTextView;
import com.quadetec.android.quadetec.ui.util.ListViewItemScroll;
import com.quadetec.android.resources.Dimens;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds2;

class BrokerListDataAdapter extends BaseAdapter {
	/**
	 * Width of each of the five value columns, set to (screenWidth - reservedWidth) / 3; e.g. a
	 * 1080 px screen with a 30 px text size reserves 180 px and gives 300 px columns.
	 */
	private int columnWidth;
	private int screenWidth;
	/**
	 * Six times the q98_text_size dimension, kept out of the space shared by the columns.
	 */
	private int reservedWidth;
	final BrokerList brokerList;
	private LayoutInflater inflater;

	public BrokerListDataAdapter(BrokerList list, Context context) {
		
		brokerList = list;
		inflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		// Reads the loader's live list size on every call, so the row count follows the loader
		// without a separate copy.
		return DataManager.getSymbolLoader().getItems().size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the SymbolItem; callers needing data must read
		// the loader directly.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BrokerViewHolder holder;
		// Layout, widths and scroll wiring happen only for a freshly inflated row; recycled rows
		// reuse the holder from the tag.
		if (convertView == null) {
			convertView = inflater.inflate(LayoutIds.fa_listitem_broker_trendpower, null);
			holder = new BrokerViewHolder(brokerList);
			
			holder.changeView = (FontFitTextView) convertView.findViewById(ResourceIds2.fa_textview02);
			holder.priceView = (FontFitTextView) convertView.findViewById(ResourceIds2.fa_textview03);
			holder.sellPriceText = (FontFitTextView) convertView.findViewById(ResourceIds2.fa_textview04);
			holder.buyRatioText = (FontFitTextView) convertView.findViewById(ResourceIds2.fa_textview05);
			holder.sellRatioText = (FontFitTextView) convertView.findViewById(ResourceIds2.fa_textview06);
			
			// Widths are recomputed on every inflate from the current display width, so they
			// follow the screen width at that moment.
			screenWidth=brokerList.getWindowManager().getDefaultDisplay().getWidth();
			reservedWidth =(int) (brokerList.getResources().getDimension(Dimens.q98_text_size) * 6) ;
			columnWidth = (screenWidth-reservedWidth)/3;
			
			holder.itemScroll = (ListViewItemScroll) convertView.findViewById(ResourceIds2.linear_item_scroll);
			holder.itemScroll.setListView(brokerList.listView);
			holder.itemScroll.setListViewHeadScroll(brokerList.headScroll);
			holder.itemScroll.setOnScrollListener(new ItemScrollListener(this));

			// The scroller fills the row's width, and every text column gets the same fixed width
			// and the list's item height.
			holder.itemScroll.setLayoutParams(new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					brokerList.itemHeight));

			holder.changeView.setLayoutParams(new LinearLayout.LayoutParams(
					columnWidth, brokerList.itemHeight));
			holder.priceView.setLayoutParams(new LinearLayout.LayoutParams(
					columnWidth, brokerList.itemHeight));
			holder.sellPriceText.setLayoutParams(new LinearLayout.LayoutParams(
					columnWidth, brokerList.itemHeight));
			holder.buyRatioText.setLayoutParams(new LinearLayout.LayoutParams(
					columnWidth, brokerList.itemHeight));
			holder.sellRatioText.setLayoutParams(new LinearLayout.LayoutParams(
					columnWidth, brokerList.itemHeight));

			convertView.setTag(holder);
		} else {
			holder = (BrokerViewHolder) convertView.getTag();
		}

		// Position must lie inside the loader's list, which getCount guarantees while the list is
		// unchanged.
		SymbolItem item = (SymbolItem) DataManager.getSymbolLoader().getItems().get(position);
		Commodity stock = Commodity.cacheHolder.get(brokerList.stockId);
		
		// Net volume is buy minus sell; e.g. 500 - 300 = 200 picks the up color, and zero or a
		// negative result picks the down color.
		holder.changeView.setTextColor((item.getBuyVolume()- item.getSellVolume()) > 0 ? ChartColors.upColor : ChartColors.downColor );
		holder.changeView.setText(PriceFormatter.formatSigned(stock, (item.getBuyVolume()-item.getSellVolume()), true));
		// A zero volume is shown as a literal "0" instead of going through the volume formatter.
		holder.priceView.setText(item.getBuyVolume()==0 ? "0":PriceFormatter.formatVolume(stock, item.getBuyVolume()));
		holder.sellPriceText.setText(item.getSellVolume()==0 ? "0":PriceFormatter.formatVolume(stock, item.getSellVolume()));
		
		float buyFlowRatio = item.getBuyAmount() / item.getBuyVolume();
		float sellFlowRatio = item.getSellAmount() / item.getSellVolume();
		// Shows dashes when there is no volume or the ratio came out infinite; otherwise the
		// average price is formatted for the commodity.
		if (item.getBuyVolume() == 0 || buyFlowRatio == Float.POSITIVE_INFINITY || buyFlowRatio == Float.NEGATIVE_INFINITY)
			holder.buyRatioText.setText("----");
		else
			holder.buyRatioText.setText(PriceFormatter.formatPrice(stock, item.getBuyAmount() / item.getBuyVolume()));
		if (item.getSellVolume() == 0 || sellFlowRatio == Float.POSITIVE_INFINITY || sellFlowRatio == Float.NEGATIVE_INFINITY)
			holder.sellRatioText.setText("----");
		else
			holder.sellRatioText.setText(PriceFormatter.formatPrice(stock, item.getSellAmount() / item.getSellVolume()));
		holder.changeView.setTextColor(Color.WHITE);

		return convertView;
	}
}
