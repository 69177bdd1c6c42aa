/*
 * Feeds rows to a list or grid whose row count, layout and contents all depend on pageMode.
 * pageMode must be set before getCount or getView runs, because a switch on a null enum throws.
 * getView works in two passes: the first switch inflates or reuses the row and fills a
 * PriceViewHolder, and the second writes the values for the position into it. Data comes from
 * fields of the FundamentalBroker, while trade side, date flag and activity come from static
 * fields of BrokerMainFragment. In the two INOUT modes, broker buttons get click listeners that
 * carry this adapter and the row's position.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.finance.TradeSide;
import com.quadetec.android.quadetec.data.format.PriceFormatter;
import com.quadetec.android.quadetec.ui.util.ChartColors;
import com.quadetec.android.quadetec.ui.util.FontFitTextView;
import com.quadetec.android.quadetec.ui.util.GridViewButton;
import com.quadetec.android.quadetec.ui.util.ListViewHeadScroll;
import com.quadetec.android.quadetec.ui.util.ListViewItemScroll;
import com.quadetec.android.resources.Dimens;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds2;

class BrokerGridAdapter extends BaseAdapter {
	final FundamentalBroker broker;
	private LayoutInflater inflater;

	/**
	 * Set each time a Broker_Buy_Sell row is inflated: the first column is four times the text
	 * size dimension, and the rest of the screen width is split by three. With a 1080-pixel screen
	 * and a 30-pixel text size, the first column is 120 and each other column is (1080 - 120) / 3
	 * = 320, so the five value columns together are wider than the screen.
	 */
	private int screenWidth;
	private int firstColumnWidth;
	private int columnWidth;
	FundamentalCategory pageMode;

	public BrokerGridAdapter(FundamentalBroker broker, Context context) {
		this.broker = broker;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// Modes not named below, and any mode whose source list is empty, report zero rows.
		int count = 0;
		switch (pageMode) {
		case Three_Corps:
			// Three_Corps counts the weekly records, though getView gives these rows the default
			// layout and sets no text on them.
			count = broker.brokerData.getThreeMainWeek().getRecords().size();
			break;
		case Broker_Buy_Sell:
			if (BrokerMainFragment.dateDirty
					&& broker.chartData.getItems().size() == 0)
				break;
			count = broker.chartData.getItems().size();
			break;
		case Broker_INOUT:
			// Both INOUT modes show one button per broker in brokerList; they differ only in
			// layout and in the listener getView attaches.
			count = broker.brokerList.size();
			break;
		case BrokerBranch_INOUT:
			count = broker.brokerList.size();
			break;
		default:
			break;
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than a data object; the data is read by index from
		// the broker's lists wherever it is needed.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, final ViewGroup container) {
		PriceViewHolder holder;
		// First pass: pick or build the row view and its holder for the current mode.
		switch (pageMode) {

		case Broker_Buy_Sell:

			// Only this mode reuses a recycled view; its holder is kept in the view tag, so later
			// calls skip inflation and view lookups.
			if (view == null) {
				// The trend layout hides the name column, wires a row scroller to the list and
				// header, and uses a fixed item height.
				if (Quadetec.isTrend())
					view = inflater.inflate(
							LayoutIds.fa_listitem_2_7_trendpower, null);
				else
					view = inflater.inflate(LayoutIds.fa_listitem_2_7, null);
				holder = new PriceViewHolder(broker);
				holder.nameText = (FontFitTextView) view
						.findViewById(ResourceIds2.fa_textview01);
				holder.changeText = (FontFitTextView) view
						.findViewById(ResourceIds2.fa_textview02);
				holder.highText = (FontFitTextView) view
						.findViewById(ResourceIds2.fa_textview03);

				if (!Quadetec.isTrend()) {
					holder.changeText.setTextColor(ChartColors.upColor);
					holder.highText.setTextColor(ChartColors.downColor);
				} else
					holder.nameText.setVisibility(View.GONE);

				holder.lowText = (FontFitTextView) view
						.findViewById(ResourceIds2.fa_textview04);
				holder.openText = (FontFitTextView) view
						.findViewById(ResourceIds2.fa_textview05);
				holder.closeText = (FontFitTextView) view
						.findViewById(ResourceIds2.fa_textview06);

				holder.headScroll = (ListViewHeadScroll) view
						.findViewById(ResourceIds2.listHead);
				screenWidth = BrokerMainFragment.mainActivity
						.getWindowManager().getDefaultDisplay().getWidth();// 獲取螢幕的尺寸

				firstColumnWidth = (int) (broker.getResources().getDimension(
						Dimens.q98_text_size) * 4);

				columnWidth = (screenWidth - firstColumnWidth) / 3;
				// -1 is MATCH_PARENT, the height non-trend rows keep; trend rows replace it with
				// the item height dimension.
				int listItemHeight = -1;
				if (Quadetec.isTrend()) {
					holder.changeText.getLayoutParams().width = firstColumnWidth;
					holder.itemScroll = (ListViewItemScroll) view
							.findViewById(ResourceIds2.linear_item_scroll);
					holder.itemScroll.setListView(broker.analysisListView);
					holder.itemScroll.setListViewHeadScroll(broker.headScrollList);
					// The click listener is attached here and replaced on each bind, so it uses
					// the position the row currently shows.
					GridItemClickListener itemListener = new GridItemClickListener(
							BrokerGridAdapter.this, position);
					holder.itemScroll.getChildAt(0).setOnClickListener(
							itemListener);

					listItemHeight = (int) broker.getResources()
							.getDimension(Dimens.q98_listview_item_height);

				}

				// New layout params give the name column the first width and every value column
				// the shared width, all at the chosen height.
				holder.nameText.setLayoutParams(new LinearLayout.LayoutParams(
						firstColumnWidth, listItemHeight));
				holder.changeText.setLayoutParams(new LinearLayout.LayoutParams(
						columnWidth, listItemHeight));
				holder.highText.setLayoutParams(new LinearLayout.LayoutParams(
						columnWidth, listItemHeight));
				holder.lowText.setLayoutParams(new LinearLayout.LayoutParams(
						columnWidth, listItemHeight));
				holder.openText.setLayoutParams(new LinearLayout.LayoutParams(
						columnWidth, listItemHeight));
				holder.closeText.setLayoutParams(new LinearLayout.LayoutParams(
						columnWidth, listItemHeight));

				view.setTag(holder);
			} else {
				holder = (PriceViewHolder) view.getTag();
			}

			break;
		case Broker_INOUT:
			// Both INOUT modes and the default inflate a new row on every call, whether or not a
			// recycled view was passed.
			view = inflater.inflate(LayoutIds.fa_listitem_2_8, null);

			holder = new PriceViewHolder(broker);
			holder.gridButton = (GridViewButton) view
					.findViewById(ResourceIds2.FA_textview01);

			view.setTag(holder);
			break;
		case BrokerBranch_INOUT:
			view = inflater.inflate(LayoutIds.fa_listitem_2_7_branch, null);
			holder = new PriceViewHolder(broker);
			holder.gridButton = (GridViewButton) view
					.findViewById(ResourceIds2.FA_textview01);
			view.setTag(holder);
			break;
		default:
			view = inflater.inflate(LayoutIds.fa_listitem_2_1, null);
			holder = new PriceViewHolder(broker);
			holder.titleView = (TextView) view
					.findViewById(ResourceIds2.fa_textview01);
			holder.subtitleView = (TextView) view
					.findViewById(ResourceIds2.fa_textview02);
			holder.captionView = (TextView) view
					.findViewById(ResourceIds2.fa_textview03);
			view.setTag(holder);
			break;
		}

		// Second pass: write the values for this position into the holder the first pass produced.
		switch (pageMode) {

		case Broker_Buy_Sell:
			holder.nameText.setText(broker.chartData.getItems().get(position)
					.getBroker().getName());
			// Net volume is buy minus sell, so buy 500 and sell 300 give 200, which is formatted
			// with its sign; zero is written as "0" without calling the formatter.
			float change = broker.chartData.getItems().get(position).getBuyVolume()
					- broker.chartData.getItems().get(position).getSellVolume();
			holder.changeText.setText(change == 0.0F ? "0" : PriceFormatter.formatSigned(
					broker.indexInfo, change, true));
			float high = broker.chartData.getItems().get(position).getBuyVolume();
			holder.highText.setText(high == 0.0F ? "0" : PriceFormatter.formatVolume(
					broker.indexInfo, high));
			float low = broker.chartData.getItems().get(position).getSellVolume();
			holder.lowText.setText(low == 0.0F ? "0" : PriceFormatter.formatVolume(
					broker.indexInfo, low));
			// Each average price is amount divided by volume, so a buy amount of 15000 over a buy
			// volume of 300 shows 50.
			holder.openText.setText(PriceFormatter.formatPrice(broker.indexInfo,
					broker.chartData.getItems().get(position).getBuyAmount()
							/ broker.chartData.getItems().get(position).getBuyVolume()));
			holder.closeText.setText(PriceFormatter.formatPrice(broker.indexInfo,
					broker.chartData.getItems().get(position).getSellAmount()
							/ broker.chartData.getItems().get(position).getSellVolume()));

			// Non-trend rows are colored by the sign of net volume: above zero all five value
			// cells take the up color, below zero the down color, and at zero the zero color.
			if (!Quadetec.isTrend()) {
				ChartColors.setChangeTextColorFit(broker.chartData.getItems().get(position).getBuyVolume()
						- broker.chartData.getItems().get(position).getSellVolume(),
						holder.lowText);

				holder.openText
						.setTextColor(BrokerMainFragment.tradeSide == TradeSide.BUY ? ChartColors.upColor
								: ChartColors.downColor);

				holder.closeText
						.setTextColor(BrokerMainFragment.tradeSide == TradeSide.BUY ? ChartColors.upColor
								: ChartColors.downColor);

				if (broker.chartData.getItems().get(position).getBuyVolume()
						- broker.chartData.getItems().get(position).getSellVolume() > 0) {
					holder.changeText
							.setTextColor(ChartColors.upColor);
					holder.highText.setTextColor(ChartColors.upColor);
					holder.lowText.setTextColor(ChartColors.upColor);
					holder.openText
							.setTextColor(ChartColors.upColor);
					holder.closeText.setTextColor(ChartColors.upColor);

				} else if (broker.chartData.getItems().get(position).getBuyVolume()
						- broker.chartData.getItems().get(position).getSellVolume() < 0) {
					holder.changeText.setTextColor(ChartColors.downColor);
					holder.highText.setTextColor(ChartColors.downColor);
					holder.lowText.setTextColor(ChartColors.downColor);
					holder.openText.setTextColor(ChartColors.downColor);
					holder.closeText.setTextColor(ChartColors.downColor);
				} else {
					holder.changeText.setTextColor(ChartColors.zeroColor);
					holder.highText.setTextColor(ChartColors.zeroColor);
					holder.lowText.setTextColor(ChartColors.zeroColor);
					holder.openText.setTextColor(ChartColors.zeroColor);
					holder.closeText.setTextColor(ChartColors.zeroColor);
				}

				// These checks come after the sign coloring, so any cell that reads "----" ends up
				// black whatever the sign.
				if (holder.changeText.getText().equals("----")) {
					holder.changeText.setTextColor(Color.BLACK);
				}

				if (holder.highText.getText().equals("----")) {
					holder.highText.setTextColor(Color.BLACK);
				}

				if (holder.lowText.getText().equals("----")) {
					holder.lowText.setTextColor(Color.BLACK);
				}

				if (holder.openText.getText().equals("----")) {
					holder.openText.setTextColor(Color.BLACK);
				}

				if (holder.closeText.getText().equals("----")) {
					holder.closeText.setTextColor(Color.BLACK);
				}
			}

			if (Quadetec.isTrend())
				holder.itemScroll.getChildAt(0).setOnClickListener(
						new GridItemClickListener(BrokerGridAdapter.this, position));

			// keep the row's columns aligned with the header's scroll position
			if (!Quadetec.isTrend()) {
				// Expects the row's second child to hold the horizontal scroller as its first
				// child; scrolling only when the offsets differ skips rows already in place.
				View childAt = ((ViewGroup) ((ViewGroup) view).getChildAt(1))
						.getChildAt(0);
				int scrollX = broker.headScrollList.getScrollX();
				if (childAt.getScrollX() != scrollX)
					childAt.scrollTo(broker.headScrollList.getScrollX(), 0);
			}

			break;
		case Broker_INOUT:
			holder.gridButton.setText(broker.brokerList.get(position).getName());
			// A new listener on each bind keeps the stored position in step with the broker the
			// button now shows.
			holder.gridButton.setOnClickListener(new BrokerGridSelectListener(
					BrokerGridAdapter.this, position));
			break;
		case BrokerBranch_INOUT:
			holder.gridButton.setText(broker.brokerList.get(position).getName());
			// In branch mode the tap goes to BranchClickListener, which fills the branch list for
			// that broker.
			holder.gridButton.setOnClickListener(new BranchClickListener(
					BrokerGridAdapter.this, position));
			break;
		default:
			break;
		}
		return view;
	}

}
