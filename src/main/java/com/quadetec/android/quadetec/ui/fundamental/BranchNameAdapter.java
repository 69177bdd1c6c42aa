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

import com.quadetec.android.quadetec.data.broker.BrokerCache;
import com.quadetec.android.quadetec.data.brokerbranch.BrokerBranchCache;
import com.quadetec.android.quadetec.data.finance.BrokerBranchTrade;
import com.quadetec.android.quadetec.data.finance.DataDispatcher;
import com.quadetec.android.quadetec.data.finance.TradeNamedRecord;
import com.quadetec.android.quadetec.ui.util.ErrorReporter;
import com.quadetec.android.resources.Dimens;

/**
 * Adapter listing branch names. Each list item has one TextView.
 * 
 */
class BranchNameAdapter extends BaseAdapter {

	private LayoutInflater inflater;

	private Activity activity = null;
	private boolean enabled = true;
	final FundamentalBroker broker;

	public BranchNameAdapter(final FundamentalBroker broker, Context context) {
		this.broker = broker;
		inflater = LayoutInflater.from(context);
		// The context must be an Activity: this cast throws ClassCastException for any other
		// Context.
		activity = (Activity) context;
	}

	// Items are only listed while the broker shows the symbol the trade data was loaded for.
	public int getCount() {
		// The list stays empty until the loaded trade data matches the symbol and ident code the
		// broker is currently quoting. This keeps records for another symbol from being listed.
		if (BrokerBranchTrade.getSymbol() != null
				&& BrokerBranchTrade.getSymbol().equals(broker.quoteSource.getCode())
				&& BrokerBranchTrade.getIdentCode().equals(broker.quoteSource.getExchange())) {
			return DataDispatcher.getProfileHandler().getBranchRecords().size();
		} else {
			return 0;
		}

	}

	public Object getItem(int position) {
		// Returns the position itself, not a record. Records are always looked up by position in
		// the profile handler's branch records.
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Make a view to hold each row.
	 * 
	 * @param convertView
	 *            A recycled view to fill
	 * @param parent
	 *            the parent that this view will eventually be attached to
	 * @return View corresponding to the data at the specified position.
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A ViewHolder keeps references to children views to avoid unneccessary
		// calls
		// to findViewById() on each row.
		BranchNameViewHolder holder;
		// When convert view is not null, we can reuse it directly, there is no
		// need
		// to rebuild it. We only build a new View when the view supplied by
		// ListView is null.
		if (convertView == null) {
			LinearLayout row = null;
			row = new LinearLayout(activity);

			AbsListView.LayoutParams listitemlayoutparam = new AbsListView.LayoutParams(
					AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
			row.setLayoutParams(listitemlayoutparam);

			TextView labeltext = new TextView(activity);
			labeltext.setGravity(Gravity.CENTER_VERTICAL);

			// The column is six times the text size, e.g. a 20 px text size gives a 120 px column.
			int textcolwidth = broker.getResources().getDimensionPixelSize(Dimens.q98_text_size) * 6;
			int height = (int) broker.getResources().getDimension(Dimens.q98_listview_item_height);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(textcolwidth, height);
			labeltext.setLayoutParams(lp);
			// getDimension already returns pixels, so the unit must be PX. The default SP unit
			// would scale the size a second time.
			labeltext.setTextSize(TypedValue.COMPLEX_UNIT_PX, broker.getResources().getDimension(Dimens.q98_text_size));
			labeltext.setTextColor(Color.WHITE);

			row.addView(labeltext);

			// Gives the name list the same width as this label column.
			if (broker.branchNameList != null) {
				broker.branchNameList.getLayoutParams().width = textcolwidth;
			}

			holder = new BranchNameViewHolder(this);

			holder.label = labeltext;

			row.setTag(holder);
			convertView = row;
		} else {
			// Get the BranchNameViewHolder back to get fast access to the TextView
			// we don't need to call findViewById() frequently, which is slow.
			holder = (BranchNameViewHolder) convertView.getTag();
		}
		try {
			TradeNamedRecord namedRecord = (TradeNamedRecord) DataDispatcher.getProfileHandler().getBranchRecords()
					.get(position);
			// These broker fields are overwritten on every bind. They hold the last row drawn, not
			// a selected row.
			broker.selectedCode = namedRecord.getName();
			broker.rowCount = BrokerBranchCache.getBranch(broker.selectedCode).getLevel();

			// Shows only the broker name when the record name is just the broker id, or when the
			// branch name equals the broker name. Otherwise the text is the broker name followed
			// by the branch name.
			if (broker.selectedCode.equals(String.valueOf(broker.rowCount))
					|| BrokerCache.getById(broker.rowCount).getName()
							.equals(BrokerBranchCache.getBranch(broker.selectedCode).getName())) {
				holder.label.setText(BrokerCache.getById(broker.rowCount).getName());
			} else {
				holder.label.setText(BrokerCache.getById(broker.rowCount).getName()
						+ BrokerBranchCache.getBranch(broker.selectedCode).getName());
			}

			// Listeners are set on every bind because a recycled row still carries the previous
			// row's position.
			holder.label.setOnTouchListener(new BranchTouchListener(this));

			holder.label.setOnClickListener(new BranchNameClickListener(this, position));

			holder.label.setOnLongClickListener(new BranchLongClickListener(this, position));
		} catch (Exception e) {
			// On any failure the label is left unchanged, so a recycled row keeps its earlier
			// text.
			new ErrorReporter().report(new Exception("***** [Bug#17032]ListBranchNameAdapter.getView()", e));
		}

		return convertView;

	}

}
