/*
 * Feeds a RealtimeList's items to a ListView and listens to that list's scroll state. It works
 * through the list's shared fields. holder is reassigned to whichever row is being drawn, and
 * selectedItem and priceChange to the tick being bound, so binding must follow right after holder
 * is set. While the list is dragged or flung, getView fills rows with only the time and a loading
 * text; when scrolling stops, every visible row is rebound with prices, change and colors. The
 * constructor sets referencePrice to the stock's previous close, and all price colors compare
 * against it.
 */
package com.quadetec.android.quadetec.ui.chart;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quadetec.android.quadetec.data.format.PriceFormatter;
import com.quadetec.android.quadetec.data.tick.TickView;
import com.quadetec.android.quadetec.ui.util.ChartColors;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds2;
import com.quadetec.android.resources.StringIds;

/** List adapter for realtime ticks; also tracks the list's scroll state. */
public class RealtimeListAdapter extends BaseAdapter implements
		AbsListView.OnScrollListener {
	final RealtimeList list;
	private LayoutInflater inflater;

	public RealtimeListAdapter(RealtimeList list, Context context) {
		this.list = list;
		// Set once per adapter, so picking up a changed previous close needs a new adapter.
		list.referencePrice = list.stock.getPreviousClose();
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return list.items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the tick; rows read list.items directly.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// Holds the lock on list.stock while the row is bound, so code that locks the same object
		// waits.
		synchronized (list.stock) {
			// Rows are recycled: a new view gets a holder stored as its tag, and a reused view
			// gets its holder back from that tag.
			if (convertView == null) {
				// create a new view of my layout and inflate it in the row
				convertView = inflater.inflate(LayoutIds.realtimelistitem, null);

				list.holder = new RealtimeRowHolder(list);
				list.holder.timeText = (TextView)convertView.findViewById(ResourceIds2.realtimelist_TextView01);
				list.holder.openText = (TextView)convertView.findViewById(ResourceIds2.realtimelist_TextView02);
				list.holder.highText = (TextView)convertView.findViewById(ResourceIds2.realtimelist_TextView03);
				list.holder.lastText = (TextView)convertView.findViewById(ResourceIds2.realtimelist_TextView04);
				list.holder.changeText = (TextView)convertView.findViewById(ResourceIds2.realtimelist_TextView05);
				list.holder.volumeText = (TextView)convertView.findViewById(ResourceIds2.realtimelist_TextView06);


				convertView.setTag(list.holder);
			} else {
				list.holder = (RealtimeRowHolder) convertView.getTag();
			}

			if (!list.scrolling) {
				bindItem(position);

			} else {
				// While scrolling, the row shows only its time and a loading text in highText; the
				// other cells are blanked.
				resetItemStyle();

				list.selectedItem = (TickView) list.items.get(position);
				// The time comes from the tick's getVolume value through formatTime.
				list.holder.timeText.setText(list.formatTime(list.selectedItem.getVolume()));
				list.holder.openText.setText("");
				list.holder.highText.setText(list.getString(StringIds.loading));
				list.holder.highText.setTextColor(ChartColors.zeroColor);
				list.holder.lastText.setText("");
				list.holder.lastText.setBackgroundColor(Color.TRANSPARENT);
				list.holder.changeText.setText("");
				list.holder.volumeText.setText("");
			}
			return convertView;
		}
	}

	/**
	 * Bind data to row views.
	 */
	private void bindItem(int position) {
		// List is not scrolling.
		resetItemStyle();

		// selectedItem and holder are the list's shared fields, so this must run right after
		// holder points at the row for position.
		list.selectedItem = (TickView) list.items.get(position);
		// Change is open minus reference. Open 101.5 against a previous close of 100 gives 1.5,
		// shown in upColor because it is compared with 0.
		list.priceChange = list.selectedItem.getOpen() - list.referencePrice;
		list.holder.timeText.setText(list.formatTime(list.selectedItem.getVolume()));

		// openText shows the tick's getHigh, highText its getLow and lastText its getOpen, each
		// sized by PriceFormatter from that value.
		list.holder.openText.setTextSize(PriceFormatter.textSize(list.selectedItem.getHigh(), list.textScale));
		list.holder.highText.setTextSize(PriceFormatter.textSize(list.selectedItem.getLow(), list.textScale));
		list.holder.lastText.setTextSize(PriceFormatter.textSize(list.selectedItem.getOpen(), list.textScale));
		list.holder.changeText.setTextSize(PriceFormatter.changeTextSize(list.priceChange, list.textScale));

		// signed selects formatSigned and a scaled formatChange; otherwise formatPlain and
		// formatChange without a scale are used.
		if (list.signed) {
			list.holder.openText.setText(PriceFormatter.formatSigned(list
					.selectedItem.getHigh(), list.textScale));
			list.holder.openText.setTextColor(list.compareColor(list.selectedItem
					.getHigh(), list.referencePrice));

			list.holder.highText.setText(PriceFormatter.formatSigned(list
					.selectedItem.getLow(), list.textScale));
			list.holder.highText.setTextColor(list.compareColor(list.selectedItem
					.getLow(), list.referencePrice));

			list.holder.lastText.setText(PriceFormatter.formatSigned(list.selectedItem
					.getOpen(), list.textScale));
			// Exact float equality with the up limit paints white on red, and with the down limit
			// white on green. Otherwise the text is colored against the reference on a fully
			// transparent background.
			if (list.stock.getUpLimit() == list.selectedItem.getOpen()) {
				list.holder.lastText.setTextColor(Color.WHITE);
				list.holder.lastText.setBackgroundColor(Color.RED);
			} else if (list.stock.getDownLimit() == list.selectedItem
					.getOpen()) {

				list.holder.lastText.setTextColor(Color.WHITE);
				list.holder.lastText.setBackgroundColor(Color.GREEN);
			} else {
				list.holder.lastText.setTextColor(list.compareColor(list.selectedItem
						.getOpen(), list.referencePrice));
				list.holder.lastText.setBackgroundColor(Color.argb(0, 255, 255, 255));
			}

			list.holder.changeText.setText(PriceFormatter
					.formatChange(list.priceChange, list.textScale));
			list.holder.changeText.setTextColor(list.compareColor(list.priceChange, 0));
		} else {

			list.holder.openText.setText(PriceFormatter.formatPlain(list.selectedItem
					.getHigh(), list.textScale));
			list.holder.openText.setTextColor(list.compareColor(list.selectedItem
					.getHigh(), list.referencePrice));

			list.holder.highText.setText(PriceFormatter.formatPlain(list.selectedItem
					.getLow(), list.textScale));
			list.holder.highText.setTextColor(list.compareColor(list.selectedItem
					.getLow(), list.referencePrice));

			list.holder.lastText.setText(PriceFormatter.formatPlain(list.selectedItem
					.getOpen(), list.textScale));
			if (list.stock.getUpLimit() == list.selectedItem.getOpen()) {
				list.holder.lastText.setTextColor(Color.WHITE);
				list.holder.lastText.setBackgroundColor(Color.RED);
			} else if (list.stock.getDownLimit() == list.selectedItem
					.getOpen()) {

				list.holder.lastText.setTextColor(Color.WHITE);
				list.holder.lastText.setBackgroundColor(Color.GREEN);
			} else {
				list.holder.lastText.setTextColor(list.compareColor(list.selectedItem
						.getOpen(), list.referencePrice));
				list.holder.lastText.setBackgroundColor(Color.argb(0, 255, 255, 255));
			}

			list.holder.changeText.setText(PriceFormatter.formatChange(list.priceChange));
			list.holder.changeText.setTextColor(list.compareColor(list.priceChange, 0));
		}

		// The last column shows open interest as a float, formatted with the argument 5.
		list.holder.volumeText.setText(PriceFormatter.formatChange((float) list.selectedItem.getOpenInterest(), 5));
	}

	private void resetItemStyle() {
		// Recycled rows keep the previous row's text sizes, colors and limit background, so every
		// bind restores 16sp white text and a transparent background first.
		list.holder.openText.setTextSize(16f);
		list.holder.highText.setTextSize(16f);
		list.holder.lastText.setTextSize(16f);
		list.holder.changeText.setTextSize(16f);
		list.holder.lastText.setBackgroundColor(Color.TRANSPARENT);

		list.holder.openText.setTextColor(Color.WHITE);
		list.holder.highText.setTextColor(Color.WHITE);
		list.holder.lastText.setTextColor(Color.WHITE);
		list.holder.changeText.setTextColor(Color.WHITE);
	}

	/**
	 * Trigger when list scroll state change.
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

		// Dragging and flinging both set scrolling; only the idle state triggers a rebind.
		switch (scrollState) {
		case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
			list.scrolling = false;

			// Refresh visible items.
			int firstItem = view.getFirstVisiblePosition();

			// Points holder at each visible child's tag, then binds position firstItem + i. With
			// first visible position 20 and 8 children, positions 20 to 27 are rebound.
			for (int i = 0, SIZE = view.getChildCount(); i < SIZE; i++) {
				View row = view.getChildAt(i);
				list.holder = (RealtimeRowHolder) row.getTag();

				bindItem(firstItem + i);
			}
			break;
		case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
			list.scrolling = true;
			break;
		case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			list.scrolling = true;
			break;
		}
	}

	/**
	 * Position changes need no work here; only state changes are handled.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

}
