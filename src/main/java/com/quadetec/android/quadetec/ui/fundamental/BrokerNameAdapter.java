package com.quadetec.android.quadetec.ui.fundamental;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadetec.android.resources.Dimens;

/**
 * Builds the fixed broker name column in code, one text cell per chart item.
 */
class BrokerNameAdapter extends BaseAdapter {
	final FundamentalBroker broker;
	/**
	 * Holds the holder of the last row bound, not one per row.
	 */
	ListItemHolder holder;

	/** The inflater. */
	private LayoutInflater inflater;

	private Activity activity = null;

	 private  boolean visible = true;
	/**
	 * Instantiates a new broker list adapter.
	 */
	public BrokerNameAdapter(final FundamentalBroker b, final Context context) {
		broker = b;
		inflater = LayoutInflater.from(context);
		activity = (Activity) context;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public int getCount() {
		// Both branches return the number of chart items, so an empty chart gives zero rows.
		if (BrokerMainFragment.dateDirty
				&& broker.chartData.getItems().size() == 0)
			return 0;
		else
			return broker.chartData.getItems().size();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public Object getItem(final int position) {
		return position;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public long getItemId(final int position) {
		return position;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getView(int, android.view.View,
	 * android.view.ViewGroup)
	 */
	@Override
	public View getView(final int position, View view, final ViewGroup container) {
		if (view == null) {
			// Rows are built in code rather than inflated: a horizontal LinearLayout with a single
			// text cell.
			view = (LinearLayout) new LinearLayout(activity);
			view.setLayoutParams(new AbsListView.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			final TextView textView = new TextView(activity);
			textView.setGravity(Gravity.CENTER_VERTICAL);

			// This matches the first column width of BrokerGridAdapter, so the names line up with
			// the grid rows.
			final int columnWidth = (int) (broker.getResources()
					.getDimension(Dimens.q98_text_size) * 4);

			final int listItemHeight = (int) broker.getResources().getDimension(
					Dimens.q98_listview_item_height);

			textView.setLayoutParams(new LinearLayout.LayoutParams(columnWidth,
					listItemHeight));
			// The size is given in pixels because getDimension already returns pixels.
			textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, broker
					.getResources().getDimension(Dimens.q98_text_size));
			((ViewGroup) view).addView(textView);

			// The name list header is widened to the same column width, but only once that list
			// exists.
			if (broker.brokerNameList != null)
				broker.brokerNameList.getLayoutParams().width = columnWidth;
			holder = new ListItemHolder(BrokerNameAdapter.this);
			holder.textView = textView;
			view.setTag(holder);

		} else {
		
			holder = (ListItemHolder) view.getTag();

		}

		holder.textView.setText(broker.chartData.getItems().get(position)
				.getBroker().getName());

		holder.textView.setTextColor(Color.WHITE);

		// Each bind creates a new listener, so a recycled row opens the broker at its current
		// position.
		final ListItemClickListener itemListener = new ListItemClickListener(
				BrokerNameAdapter.this, position);
		holder.textView.setOnClickListener(itemListener);
		
		return view;
	}
}
