/*
 * Fills a four-row list in which each row pairs two fundamental data points from
 * FinanceFragment.chartItems. Row n shows entry n on the left and entry n + 4 on the right, so the
 * array needs at least eight entries. getView reads the shared static chartItems and currentType
 * directly rather than through getItem. It formats each value by the metric group its name falls
 * in, and shows "----" for empty points. Views are recycled through a FundamentalRowHolder kept as
 * each row's tag.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.format.DateField;
import com.quadetec.android.quadetec.data.format.PriceFormatter;
import com.quadetec.android.quadetec.ui.util.ChartColors;
import com.quadetec.android.quadetec.ui.util.FontFitTextView;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds2;

class FinanceListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	/**
	 * The fragment is used only to restyle labels when Quadetec.isTrend() is true.
	 */
	final FinanceFragment page;

	public FinanceListAdapter(FinanceFragment content, Context context) {
		page = content;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// Fixed at four rows. getCount() is also the offset to the right-hand column, so changing
		// it changes which chartItems entries appear there.
		return 4;
	}

	@Override
	public Object getItem(int i) {
		// Rows carry no item object; getView indexes chartItems itself.
		return null;
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A fresh holder is built on each call, but a recycled view replaces it with the one
		// stored in its tag.
		FundamentalRowHolder holder = new FundamentalRowHolder(this);

		if (convertView == null) {

			convertView = inflater.inflate(LayoutIds.fa_listitem_finance, null);
			
			holder.label1 = (FontFitTextView) convertView
					.findViewById(ResourceIds2.fa_textview01);
			holder.value1 = (FontFitTextView) convertView
					.findViewById(ResourceIds2.fa_textview02);
			holder.label2 = (FontFitTextView) convertView
					.findViewById(ResourceIds2.fa_textview03);
			holder.value2 = (FontFitTextView) convertView
					.findViewById(ResourceIds2.fa_textview04);
			// Keeping the holder as the tag lets later calls skip the four findViewById lookups.
			convertView.setTag(holder);

		} else {
			holder = (FundamentalRowHolder) convertView.getTag();
		}
		// The period is formatted as year and quarter per DateField.YY_Q. Its text is set even
		// when the value is missing.
		holder.label1.setText(PriceFormatter
				.formatDate(FinanceFragment.chartItems[position].period,
						DateField.YY_Q));
		
			// A point counts as empty when its period is 0, or its value is Float.MIN_VALUE (both
			// FundamentalDataPoint defaults) or NaN; such points show "----".
			if(FinanceFragment.chartItems[position].period != 0 &&  FinanceFragment.chartItems[position].value != Float.MIN_VALUE && 
					!Float.isNaN(FinanceFragment.chartItems[position].value)){	
				// Formatting is chosen by matching currentType.name() against constant names. The
				// three groups below together cover every FundamentalMetric constant.
				if ((FinanceFragment.currentType.name().equals("OperatingIncome"))||
						(FinanceFragment.currentType.name().equals("NetIncome")))
				{
					// Income figures go through PriceFormatter.formatValue with no percent sign.
					holder.value1.setText(PriceFormatter.formatValue(FinanceFragment.chartItems[position].value));
				}
				else if ((FinanceFragment.currentType.name().equals("GrossMargin"))||
						(FinanceFragment.currentType.name().equals("ReturnOnEquity"))||
						(FinanceFragment.currentType.name().equals("ReturnOnAssets")))
				{
					// Precision drops as magnitude grows, and negatives get one digit fewer:
					// 123.456 gives "123.5%", -123.456 gives "-123%", 45.678 gives "45.68%",
					// -45.678 gives "-45.7%", and 1234.4 gives "1234%".
					if(Math.abs(FinanceFragment.chartItems[position].value) >= 1000) 
					{
						holder.value1.setText(String.format("%.0f", FinanceFragment.chartItems[position].value)+ "%");
					}
					else if(Math.abs(FinanceFragment.chartItems[position].value) >= 100) 
					{
						if(FinanceFragment.chartItems[position].value<0)
							holder.value1.setText(String.format("%.0f", FinanceFragment.chartItems[position].value)+ "%");
						else
							holder.value1.setText(String.format("%.1f", FinanceFragment.chartItems[position].value)+ "%");
					}
					else if(Math.abs(FinanceFragment.chartItems[position].value) >= 10) 
					{
						if(FinanceFragment.chartItems[position].value<0)
							holder.value1.setText(String.format("%.1f", FinanceFragment.chartItems[position].value)+ "%");
						else
							holder.value1.setText(String.format("%.2f", FinanceFragment.chartItems[position].value)+ "%");
					}
					else if(Math.abs(FinanceFragment.chartItems[position].value) >= 0) 
						{
							holder.value1.setText(String.format("%.2f", FinanceFragment.chartItems[position].value)+ "%");
						}
					else
					{
						holder.value1.setText(String.format("%.0f", FinanceFragment.chartItems[position].value)+ "%");
					}
				}
				else if ((FinanceFragment.currentType.name().equals("NetValue"))||
						(FinanceFragment.currentType.name().equals("RevPerShare")))
				{
					// Per-share and net values show two decimals without a percent sign.
					holder.value1.setText(String.format("%.2f", FinanceFragment.chartItems[position].value));
				}

				
			}
			else
			{
				holder.value1.setText("----");
			}
			
		// Labels get a fixed brown first; the placeholder check below may replace it.
		holder.label1.setTextColor(Color.rgb(140, 77, 33));
		// The value's color is set by ChartColors from the raw number, even for an empty point;
		// the black override below runs afterward.
		ChartColors.setChangeTextColor(FinanceFragment.chartItems[position].value,
				holder.value1);
		// The right column repeats the same steps for chartItems[position + 4]. Position 3, for
		// example, reads index 7.
		holder.label2.setText(PriceFormatter.formatDate(
				FinanceFragment.chartItems[getCount() + position].period,
				DateField.YY_Q));

		if(FinanceFragment.chartItems[getCount() + position].period != 0 &&
				FinanceFragment.chartItems[getCount() + position].value != Float.MIN_VALUE && 
				!Float.isNaN(FinanceFragment.chartItems[getCount() + position].value))
		{
			if ((FinanceFragment.currentType.name().equals("OperatingIncome"))||
					(FinanceFragment.currentType.name().equals("NetIncome")))
			{
				holder.value2.setText(PriceFormatter.formatValue(FinanceFragment.chartItems[getCount()
		         							+ position].value));
			}
			else if ((FinanceFragment.currentType.name().equals("GrossMargin"))||
					(FinanceFragment.currentType.name().equals("ReturnOnEquity"))||
					(FinanceFragment.currentType.name().equals("ReturnOnAssets")))
			{
				if(Math.abs(FinanceFragment.chartItems[getCount() + position].value) >= 1000) 
				{
					holder.value2.setText(String.format("%.0f", FinanceFragment.chartItems[getCount()
		         							+ position].value)+ "%");
				}
				else if(Math.abs(FinanceFragment.chartItems[getCount() + position].value) >= 100) 
				{
					if(FinanceFragment.chartItems[getCount() + position].value <0)
						holder.value2.setText(String.format("%.0f", FinanceFragment.chartItems[getCount()
		         							+ position].value)+ "%");
					else
						holder.value2.setText(String.format("%.1f", FinanceFragment.chartItems[getCount()
		         							+ position].value)+ "%");
				}
				else if(Math.abs(FinanceFragment.chartItems[getCount() + position].value) >= 10) 
				{
					if(FinanceFragment.chartItems[getCount() + position].value <0)
						holder.value2.setText(String.format("%.1f", FinanceFragment.chartItems[getCount()
		         							+ position].value)+ "%");
					else
						holder.value2.setText(String.format("%.2f", FinanceFragment.chartItems[getCount()
		         							+ position].value)+ "%");
				}
				else if(Math.abs(FinanceFragment.chartItems[getCount() + position].value) >= 0) 
					{
					holder.value2.setText(String.format("%.2f", FinanceFragment.chartItems[getCount()
									+ position].value)+ "%");
					}
				else
					{
					holder.value2.setText(String.format("%.0f", FinanceFragment.chartItems[getCount()
									+ position].value)+ "%");
					}
			}
			else if ((FinanceFragment.currentType.name().equals("NetValue"))||
					(FinanceFragment.currentType.name().equals("RevPerShare")))
			{
				holder.value2.setText(String.format("%.2f", FinanceFragment.chartItems[getCount()+ position].value));
			}

		}
		else
		{
			holder.value2.setText("----");
		}
		holder.label2.setTextColor(Color.rgb(140, 77, 33));
		ChartColors.setChangeTextColor(FinanceFragment.chartItems[getCount() + position].value,holder.value2);

		// Placeholders are drawn black, replacing the colors set above. For labels this applies
		// only when formatDate itself returned "----".
		if (holder.label1.getText().equals("----"))
			holder.label1.setTextColor(Color.BLACK);
		if (holder.value1.getText().equals("----"))
			holder.value1.setTextColor(Color.BLACK);
		if (holder.label2.getText().equals("----"))
			holder.label2.setTextColor(Color.BLACK);
		if (holder.value2.getText().equals("----"))
			holder.value2.setTextColor(Color.BLACK);

		// In trend mode the fragment restyles both labels last, after all color choices.
		if (Quadetec.isTrend()) {
			page.styleTextView(holder.label1, false);
			page.styleTextView(holder.label2, false);
		}

		return convertView;
	}
}
