/*
 * Feeds one row per string of a resource array to a list. Each row has a title, a radio button
 * and, past index 3, a value text. The checked radio follows FundamentalBroker.branchIndex. Rows 4
 * and 5 show prices kept as whole hundredths in FundamentalBroker.savedVolumeThreshold and
 * highlightRow, which are seeded from the last history price when first shown. Each bind attaches
 * a BranchOptionClickListener to the row and a PriceEditClickListener to the value text.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadetec.android.quadetec.data.finance.TradeSide;
import com.quadetec.android.resources.Dimens;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds;
import com.quadetec.android.resources.ResourceIds2;

public class BranchOptionsAdapter extends BaseAdapter{

	final FundamentalBroker broker;
	
	private LayoutInflater inflater;
	private String [] brancheName; 


	public BranchOptionsAdapter(FundamentalBroker broker, Context context) {
		this.broker = broker;
		inflater = LayoutInflater.from(context);
		brancheName = broker.getResources().getStringArray(ResourceIds.main_merge_fundamental_branch);
	}

	@Override
	public int getCount() {
		return brancheName.length;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	/**
	 * Every row reports id 0, so ids cannot tell rows apart.
	 */
	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		BranchOptionValueHolder holder;
		// A row is inflated only when no recycled view is given. A recycled view already carries
		// its holder as its tag, and BranchOptionClickListener reads the same tag.
		if(convertView == null){
			convertView = inflater.inflate(LayoutIds.fundamental_branch_options, parent, false);
			holder = new BranchOptionValueHolder(broker);
			holder.titleView = (TextView)convertView.findViewById(ResourceIds2.textView1);
			holder.valueView = (TextView)convertView.findViewById(ResourceIds2.textView2);
			holder.radioButton = (RadioButton)convertView.findViewById(ResourceIds2.radioButton);
			convertView.setTag(holder);
		}else{
			holder = (BranchOptionValueHolder)convertView.getTag();
		}
		
		holder.titleView.setText(brancheName[position]);
		// The position is stored on the holder because recycled views move between positions and
		// the click listener reads it.
		holder.optionIndex = position;
		
		if(position == FundamentalBroker.branchIndex){
			holder.radioButton.setChecked(true);
		}else{
			holder.radioButton.setChecked(false);
		}
		
		if(position > 3){
			holder.valueView.setVisibility(View.VISIBLE);
			((RelativeLayout.LayoutParams)holder.valueView.getLayoutParams()).leftMargin = (int)broker.getResources().getDimension(Dimens.q98_text_size);
			int tempGainResult = 0;
			if(position == 4){
				if(FundamentalBroker.savedVolumeThreshold == 0){
					// A stored 0 counts as unset. The price is scaled to hundredths, and the added
					// 0.1 keeps a product like 1233.9999 from truncating to 1233, so a price of
					// 12.34 stores 1234.
					FundamentalBroker.savedVolumeThreshold = (int)(broker.quoteSource.history.getLastPrice() * 100 + 0.1); 
				}
				// The value view's tag carries this row's trade side ordinal.
				holder.valueView.setTag(TradeSide.BUY.ordinal());
				tempGainResult = FundamentalBroker.savedVolumeThreshold;
			}else if(position == 5){
				if(FundamentalBroker.highlightRow == 0){
					FundamentalBroker.highlightRow = (int)(broker.quoteSource.history.getLastPrice() * 100 + 0.1);
				}
				holder.valueView.setTag(TradeSide.SELL.ordinal());
				tempGainResult = FundamentalBroker.highlightRow;
			}
			// Any position above 5 keeps 0 and shows "0".
			if(tempGainResult == 0){
				holder.valueView.setText("0");
			}else{
				// Values whose whole part exceeds 99999 drop the decimals: 12345678 shows as
				// 123456, while 1234 shows as 12.34.
				if(tempGainResult / 100 > 99999){
					holder.valueView.setText(String.valueOf(tempGainResult / 100));
				}else{
					holder.valueView.setText(String.valueOf(tempGainResult / 100.0));
				}
			}
		}else{
			holder.valueView.setVisibility(View.GONE);
		}

		// New listeners are made on every bind so they capture this call's adapter and parent.
		convertView.setOnClickListener(new BranchOptionClickListener(this, parent));
		holder.valueView.setOnClickListener(new PriceEditClickListener(broker));

		return convertView;
	}
}
