/*
 * Adapter listing broker rows for the side chosen by PriceFragment.defaultSide: buy rows come from
 * broker.buyItems and sell rows from broker.itemsBottom. Each row shows the broker or branch name
 * and the side's value in thousands. Rows are blanked when the side is neither BUY nor SELL, the
 * position is out of range, or the branch is unknown.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quadetec.android.quadetec.data.broker.BrokerCache;
import com.quadetec.android.quadetec.data.brokerbranch.BrokerBranchCache;
import com.quadetec.android.quadetec.data.finance.TradeDataHolder;
import com.quadetec.android.quadetec.data.finance.TradeSide;
import com.quadetec.android.quadetec.ui.util.FontFitTextView;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds2;

import java.util.List;

class PriceListAdapter extends BaseAdapter {

	public PriceListAdapter(final FundamentalBroker brokerView, final Context context) {
		super();
		this.broker = brokerView;
		inflater = LayoutInflater.from(context);
	}

	public int getCount() {
		int count = 0;
		// Count is 0 when defaultSide matches neither BUY nor SELL.
		if (PriceFragment.defaultSide == TradeSide.BUY.ordinal()) {
			count = broker.buyItems.size();
		} else if (PriceFragment.defaultSide == TradeSide.SELL.ordinal()) {
			count = broker.itemsBottom.size();
		}
		
		return count;
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		PriceViewHolder holder;
		// A holder is created once per inflated view and kept in its tag, so recycled views skip
		// findViewById.
		if (convertView == null) {
			convertView = inflater.inflate(LayoutIds.fa_listitem_main_price, null);
			holder = new PriceViewHolder(broker);

			holder.nameText = (FontFitTextView) convertView.findViewById(ResourceIds2.fa_textview01);
			holder.changeText = (FontFitTextView) convertView
					.findViewById(ResourceIds2.fa_textview02);

			convertView.setTag(holder);
		} else {
			holder = (PriceViewHolder) convertView.getTag();
		}
		
		final List<TradeDataHolder> itemList;
		if (PriceFragment.defaultSide == TradeSide.BUY.ordinal()) {
			
			itemList = broker.buyItems;
		} else if (PriceFragment.defaultSide == TradeSide.SELL.ordinal()) {
			itemList = broker.itemsBottom;
		} else {
			itemList = null;
		}

		// Blank rows also clear the click listener so a recycled view keeps no old handler.
		if (itemList != null && itemList.size() > position) {
			final TradeDataHolder item = itemList.get(position);
			if (BrokerBranchCache.getBranch(item.getLabel()) == null) {
				holder.nameText.setText("");
				holder.changeText.setText("");
				holder.nameText.setOnClickListener(null);
			} else {
				// The branch level is used as the broker id to look up the broker's name.
				final int id = BrokerBranchCache.getBranch(item.getLabel()).getLevel();
				// Broker and branch names are joined only when the branch code differs from the id
				// as text and the branch name differs from the broker name. For example, id 9200,
				// code "9201", broker "A" and branch "B" give "AB"; otherwise the broker name is
				// shown alone.
				if (!BrokerBranchCache.getBranch(item.getLabel()).getCode()
						.equals(String.valueOf(id))
						&& !BrokerCache.getById(id).getName()
								.equals(BrokerBranchCache.getBranch(item.getLabel()).getName())) {
					holder.nameText.setText(BrokerCache.getById(id).getName()
							+ BrokerBranchCache.getBranch(item.getLabel()).getName());
				} else {
					holder.nameText.setText(BrokerCache.getById(id).getName());
				}
				double tmpAmount = 0;
				if(PriceFragment.defaultSide == TradeSide.BUY.ordinal()) {
					tmpAmount = item.getBuyValue();
				}else if(PriceFragment.defaultSide == TradeSide.SELL.ordinal()) {
					tmpAmount = item.getSellValue();
				}
				// The value is shown in thousands with a sign and no decimals: 12500 gives "+13",
				// -3400 gives "-3" and 0 gives "+0".
				holder.changeText.setText(String.format("%+.0f", tmpAmount / 1000));
				// Putting the holder in the name view's tag lets code that receives that view find
				// the row position.
				holder.position = position;
				holder.nameText.setTag(holder);
			}
		} else {
			holder.nameText.setText("");
			holder.changeText.setText("");
			holder.nameText.setOnClickListener(null);
		}

		return convertView;
	}

	final FundamentalBroker broker;
	private LayoutInflater inflater;

}
