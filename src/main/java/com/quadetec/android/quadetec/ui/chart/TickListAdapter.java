/*
 * List adapter that shows each tick from the chart's tickSource as one row of six text cells. Row
 * views are reused through a RealtimeViewHolder stored as the view's tag. The reference price is
 * cached on the chart at construction. For each row, the adapter writes the current tick and price
 * change into chart fields before formatting them. Prices are coloured against the reference
 * price, and the open cell is highlighted when it equals the limit-up or limit-down price. While
 * chart.loading is true, a row shows only the volume label and a loading text.
 */
package com.quadetec.android.quadetec.ui.chart;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quadetec.android.quadetec.data.format.PriceFormatter;
import com.quadetec.android.quadetec.data.tick.TickView;
import com.quadetec.android.quadetec.ui.util.ChartColors;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds2;
import com.quadetec.android.resources.StringIds;

public class TickListAdapter extends BaseAdapter {
	final Chart chart;
	private LayoutInflater inflater;

	public TickListAdapter(Chart chart, Context context) {
		super();
		this.chart = chart;
		// The reference price is copied into the chart once per adapter, and every row's colours
		// and change are computed from that copy.
		chart.referencePrice = chart.tickSource.getReferencePrice();
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// The count is read live from tickSource, so the list length follows its tick list at each
		// query.
		return chart.tickSource.getTicks().size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the tick object.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v;
		RealtimeViewHolder holder;
		// Locks tickSource for the whole row build, so code synchronizing on it cannot swap ticks
		// between lookup and formatting.
		synchronized (chart.tickSource) {
			if (convertView == null) {
				v = inflater.inflate(LayoutIds.realtimelistitem, null);
				holder = new RealtimeViewHolder(chart); // 初始化容器變數

				holder.labelView = (TextView) v.findViewById(ResourceIds2.realtimelist_TextView01);
				holder.highView = (TextView) v.findViewById(ResourceIds2.realtimelist_TextView02);
				holder.lowView = (TextView) v.findViewById(ResourceIds2.realtimelist_TextView03);
				holder.openView = (TextView) v.findViewById(ResourceIds2.realtimelist_TextView04);
				holder.changeView = (TextView) v.findViewById(ResourceIds2.realtimelist_TextView05);
				holder.interestView = (TextView) v.findViewById(ResourceIds2.realtimelist_TextView06);

				v.setTag(holder);
			} else {
				v = convertView;
				holder = (RealtimeViewHolder) v.getTag();
			}

			// chart.currentTick is a shared field, overwritten with each rendered row's tick.
			chart.currentTick = (TickView) chart.tickSource.getTicks().get(position);

			if (chart.loading == false) {
				// Change is open minus reference; for example, an open of 101.5 against 100 gives
				// 1.5, coloured by comparing it to 0.
				chart.priceChange = chart.currentTick.getOpen() - chart.referencePrice;
				holder.labelView.setText(chart.formatCode(chart.currentTick.getVolume()));
				holder.highView.setText(PriceFormatter.formatPrice(chart.currentTick.getHigh(), chart.decimals));
				holder.highView.setTextColor(chart.colorFor(chart.currentTick.getHigh(), chart.referencePrice));
				holder.lowView.setText(PriceFormatter.formatPrice(chart.currentTick.getLow(), chart.decimals));
				holder.lowView.setTextColor(chart.colorFor(chart.currentTick.getLow(), chart.referencePrice));
				holder.openView.setText(PriceFormatter.formatPrice(chart.currentTick.getOpen(), chart.decimals));
				// Exact equality against the limit prices; limit-up is tested first, so it wins if
				// both limits equal the open.
				if (chart.tickSource.getLimitUpPrice() == chart.currentTick.getOpen()) {
					holder.openView.setTextColor(Color.WHITE);
					holder.openView.setBackgroundColor(Color.RED);
				} else if (chart.tickSource.getLimitDownPrice() == chart.currentTick.getOpen()) {
					holder.openView.setTextColor(Color.WHITE);
					holder.openView.setBackgroundColor(Color.GREEN);
				} else {
					holder.openView.setTextColor(chart.colorFor(chart.currentTick.getOpen(), chart.referencePrice));
					// A fully transparent background clears any red or green highlight left on a
					// recycled row.
					holder.openView.setBackgroundColor(Color.argb(0, 255, 255, 255));					
				}
				holder.changeView.setText(PriceFormatter.formatChange(chart.priceChange));
				holder.changeView.setTextColor(chart.colorFor(chart.priceChange, 0));
				holder.interestView.setText(PriceFormatter.formatNumber((float) chart.currentTick.getOpenInterest(), 5));
			} else {
				// Recycled rows may hold old values, so every cell except the label is reset while
				// loading.
				holder.labelView.setText(chart.formatCode(chart.currentTick.getVolume()));
				holder.highView.setText("");
				holder.lowView.setText(chart.getString(StringIds.loading));
				holder.lowView.setTextColor(ChartColors.zeroColor);
				holder.openView.setText("");
				holder.openView.setBackgroundColor(Color.TRANSPARENT);
				holder.changeView.setText("");
				holder.interestView.setText("");
			}

			return v;
		}

	}
}
