/*
 * Supplies rows for the stock list from a private copy of a commodity list, reusing inflated rows
 * through StockViewHolder tags and filling each row with the commodity's name and exchange.
 */
package com.quadetec.android.quadetec.ui.tiantuan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadetec.android.quadetec.data.stock.Commodity;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds2;

import java.util.ArrayList;
import java.util.List;

/**
 * Stock ListView's adapterListAdapter <br/>
 * 
 */
public class StockListAdapter extends BaseAdapter {
	
	
	List items;
	/**
	 * Holds the holder for the most recent getView call only; it is replaced on every call.
	 */
	StockViewHolder holder;
	private LayoutInflater inflater;

	/**
	 * StockList ListAdapter
	 * 
	 * @param context
	 */
	public StockListAdapter(Context context,List items) {
		inflater = LayoutInflater.from(context);
		this.items=new ArrayList(items);
	}
	
	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		// Every row reports id 0, so the list has no stable ids.
		return 0;
	}
	
	public View getView(int position, View convertView, ViewGroup parent) {
		
		if (convertView == null) {
			convertView = inflater.inflate(LayoutIds.tiantuan_commodity_item, null);
			holder = new StockViewHolder(this);
			holder.nameView = (TextView) convertView.findViewById(ResourceIds2.stock_name);
			holder.symbolView = (TextView) convertView.findViewById(ResourceIds2.symbol);
			holder.addPortfolioView = (ImageView) convertView.findViewById(ResourceIds2.add_portfolio);

			convertView.setTag(holder);
		} else {
			holder = (StockViewHolder) convertView.getTag();
		}
		
		// A null entry leaves the row's text as it was inflated or last bound.
		final Commodity commodity=(Commodity)this.items.get(position);
		if (commodity != null) {
			holder.nameView.setText(commodity.getName());
			// The symbol view is given the exchange value.
			holder.symbolView.setText(commodity.getExchange());
		}
		return convertView;
	}
}
