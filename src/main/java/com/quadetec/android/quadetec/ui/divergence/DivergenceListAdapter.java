/*
 * Binds DivergenceItems to list rows: each row shows the symbol, the price with its percent change
 * and colour, and an icon for each divergence code the item carries. loadItems copies all of
 * DivergenceData's items, or one code's items, into items without notifying the list, so callers
 * must call notifyDataSetChanged. Each bind gives the five icons fresh listeners that hold the row
 * position. Those listeners read items at click time and end in openTachart, which hands the chart
 * type, code and dates to the chart screen through static settings.
 */
package com.quadetec.android.quadetec.ui.divergence;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.divergence.DivergenceData;
import com.quadetec.android.quadetec.data.format.PriceFormatter;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.stock.Commodity;
import com.quadetec.android.quadetec.ui.ta.ChartActionPanel;
import com.quadetec.android.quadetec.ui.ta.DivergenceTachartActivity;
import com.quadetec.android.quadetec.ui.trend.TrendChartSettings;
import com.quadetec.android.quadetec.ui.util.ChartColors;
import com.quadetec.android.quadetec.ui.util.FontFitTextView;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds2;

import java.util.ArrayList;
import java.util.List;

public class DivergenceListAdapter extends BaseAdapter {
	Context context;
	private LayoutInflater inflater;
	/**
	 * Read directly by the click listeners at click time.
	 */
	List items = new ArrayList();
	/**
	 * Holder of the row being bound. getView sets it, and resetHolder and bindSymbol act on it, so
	 * both are only meaningful inside getView.
	 */
	DivergenceViewHolder holder;

	public DivergenceListAdapter(Context c) {
		this.context = c;
		inflater = LayoutInflater.from(context);

	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	/**
	 * Rows carry no item or id; code that needs a row's data reads items directly, as the click
	 * listeners do.
	 */
	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A new row inflates the layout and caches its views in the tag; a recycled row reuses
		// them.
		if (convertView == null) {
			convertView = inflater.inflate(LayoutIds.divergence_listview_item,
					null);
			holder = new DivergenceViewHolder(this);
			holder.symbolView = (FontFitTextView) convertView
					.findViewById(ResourceIds2.diver_symbol);
			holder.priceView = (FontFitTextView) convertView
					.findViewById(ResourceIds2.deiver_price);
			holder.volumeIcon = (ImageView) convertView
					.findViewById(ResourceIds2.diver_vol);
			holder.kdIcon = (ImageView) convertView
					.findViewById(ResourceIds2.diver_kd);
			holder.rsiIcon = (ImageView) convertView
					.findViewById(ResourceIds2.diver_rsi);
			holder.macdIcon = (ImageView) convertView
					.findViewById(ResourceIds2.diver_macd);
			holder.obvIcon = (ImageView) convertView
					.findViewById(ResourceIds2.diver_obv);
			convertView.setTag(holder);

		} else {
			holder = (DivergenceViewHolder) convertView.getTag();
		}

		// A position past items returns the row as inflated or recycled, without binding it.
		if (items.size() > position) {
			// Clearing first matters for recycled rows, whose icons may still be visible from an
			// earlier item.
			this.resetHolder();
			bindSymbol(position);
			// The change is price minus previous close, measured against the previous close: a
			// price of 10.5 with a close of 10 passes 0.5 and 10.
			String percent = PriceFormatter
					.formatPercent((float) (((DivergenceItem) items.get(position))
							.getPrice() - ((DivergenceItem) items
							.get(position)).getPreviousClose()),
							(float) ((DivergenceItem) items.get(position))
									.getPreviousClose(), true, true);
			int[] signals = ((DivergenceItem) items.get(position)).getSignals();
			holder.priceView.setTextColor(ChartColors
					.colorForChange(
							(float) ((DivergenceItem) items.get(position))
									.getPreviousClose(),
							(float) ((DivergenceItem) items.get(position))
									.getPrice()));
			// String.format uses the default locale; with a dot-decimal locale, 10.5 gives 10.50
			// followed by the percent in parentheses.
			holder.priceView.setText(String.format("%.2f",
					((DivergenceItem) items.get(position)).getPrice())
					+ "(" + percent + ")");

			// Codes outside 1 to 5 are ignored, and a repeated code just shows the same icon
			// again.
			for (int signal : signals) {
				switch (signal) {
				case 1:
					holder.volumeIcon.setVisibility(View.VISIBLE);
					break;
				case 2:
					holder.kdIcon.setVisibility(View.VISIBLE);
					break;
				case 3:
					holder.rsiIcon.setVisibility(View.VISIBLE);
					break;
				case 4:
					holder.macdIcon.setVisibility(View.VISIBLE);
					break;
				case 5:
					holder.obvIcon.setVisibility(View.VISIBLE);
					break;
				}
			}

			
			// Listeners are replaced on every bind so a recycled row's icons point at its new
			// position; each listener rechecks its code before acting.
			holder.volumeIcon.setOnClickListener(new VolumeClickListener(this,
					position));
			holder.kdIcon
					.setOnClickListener(new KdClickListener(this, position));
			holder.rsiIcon
					.setOnClickListener(new RsiClickListener(this, position));
			holder.macdIcon
					.setOnClickListener(new MacdClickListener(this, position));
			holder.obvIcon
					.setOnClickListener(new ObvClickListener(this, position));
			return convertView;
		} else {
			return convertView;
		}
	}

	/**
	 * Replaces items with all current DivergenceData items and does not notify the list.
	 */
	public void loadItems() {
		this.items.clear();
		this.items.addAll(DivergenceData.getItems());
	}

	/**
	 * Replaces the contents with the current DivergenceData items that carry signal code signal
	 * (1 volume .. 5 OBV). It does not notify the list view.
	 */
	public void loadItems(int signal) {
		this.items.clear();
		for (Object item : DivergenceData.getItems()) {
			// The break adds an item once, even if its signals repeat the code.
			for (int code : ((DivergenceItem) item).getSignals()) {
				if (code == signal) {
					this.items.add(item);
					break;
				}
			}
		}
	}

	/**
	 * INVISIBLE rather than GONE keeps each icon's space in the row.
	 */
	private void resetHolder() {
		holder.symbolView.setText("");
		holder.priceView.setText("");
		holder.volumeIcon.setVisibility(View.INVISIBLE);
		holder.kdIcon.setVisibility(View.INVISIBLE);
		holder.rsiIcon.setVisibility(View.INVISIBLE);
		holder.macdIcon.setVisibility(View.INVISIBLE);
		holder.obvIcon.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * Sets dateScaleReturn, selects the symbol, and stores the chart type and code in
	 * TrendChartSettings or ClickState depending on isTrend. It then starts
	 * DivergenceTachartActivity with an intent that has no extras, so these values must be set
	 * before startActivity.
	 */
	final void openTachart(String code, Context context, String chartType) {
		ChartActionPanel.dateScaleReturn = true;

		PortfolioManager.selectSymbol(code);

		if (Quadetec.isTrend()) {
			TrendChartSettings.setchartType(chartType);
			TrendChartSettings.setClickSymbolId(code);
		} else {
			ClickState.setChartType(chartType);
			ClickState.setStockCode(code);
		}

		Intent intent = new Intent();
		intent.setClass(context, DivergenceTachartActivity.class);
		context.startActivity(intent);
	}

	private void bindSymbol(int position) {
		if (items.size() > position) {
			Commodity stock = ((DivergenceItem) items.get(position)).getStock();

			// US rows show the commodity's exchange value; other markets show its name.
			if (Quadetec.isUsMarket()) {
				holder.symbolView.setText(stock.getExchange());
			} else {
				holder.symbolView.setText(stock.getName());
			}
		}
	}
}
