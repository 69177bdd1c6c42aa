/*
 * List adapter for the indicator-parameter settings screen, where each row shows an indicator name
 * and its daily, weekly, monthly and minutely values. getView builds or recycles a row through
 * ParamViewHolder and picks the name colour and background from the row's key. It fills the four
 * values from the TaIndicator that TrendParametersActivity.getActionType returns for that key.
 * Tapping a value cell goes through one of four small listeners back to onParamClicked, which
 * records the chosen indicator in TrendParametersActivity.selectedParameter and calls
 * activity.showEditDialog. labels and keys are parallel lists read by the same index.
 */
package com.quadetec.android.quadetec.ui.ta;

import com.quadetec.android.q98.Q98StringIds;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.resources.ColorResources;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds2;

import java.util.List;

public class TrendParametersAdapter extends BaseAdapter {

	/**
	 * Owning activity. It supplies string resources and opens the edit dialog.
	 */
	final TrendParametersActivity activity;
	private LayoutInflater mInflater;
	/**
	 * Indicator keys, read at the same index as labels. The list must be at least as long as
	 * labels, because getView calls keys.get(position) after checking only labels.size().
	 */
	private List keys;
	private List labels;
	
	public TrendParametersAdapter(TrendParametersActivity activity ,Context c, List labels, List keys) {
		
		this.activity = activity ;
		this.labels = labels;
		this.keys = keys;
		mInflater = LayoutInflater.from(c);
	}

	/**
	 * The row count comes from labels alone. In the free edition the shifted rows near the end can
	 * therefore point at or past the end of the list, and getView skips filling those rows.
	 */
	public int getCount() {
		
		return labels.size();

	}

	/**
	 * Item and id are both just the position, so rows are identified by index rather than by
	 * object.
	 */
	public Object getItem(int position) {
		return position;

	}

	public long getItemId(int position) {
		return position;

	}
	
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ParamViewHolder holder;
		
		// First use of a row view: inflate the layout, look up its five text views once, and keep
		// them in the view's tag so recycled views skip the lookups.
		if (convertView == null) {
			convertView = mInflater.inflate(LayoutIds.ta_settings_item, null);
			holder = new ParamViewHolder(this);
			holder.indicatorName = (TextView) convertView
					.findViewById(ResourceIds2.indicator_name);
			holder.dailyParams = (TextView) convertView
					.findViewById(ResourceIds2.daily_params);
			holder.weeklyParams = (TextView) convertView
					.findViewById(ResourceIds2.weekly_params);
			holder.monthlyParams = (TextView) convertView
					.findViewById(ResourceIds2.monthly_params);
			holder.minutelyParams = (TextView) convertView
					.findViewById(ResourceIds2.minutely_params);
			convertView.setTag(holder);
		} else {
			holder = (ParamViewHolder) convertView.getTag();
		}
		final int rowPosition = position;
		//免費版只能看見MA1~MA3
		if (Quadetec.isFreeEdition()) {
			// Rows after MA3 are shifted by 3 to step over the hidden entries. For example, row
			// MA3.ordinal()+1 reads index MA3.ordinal()+4. The click listeners below receive the
			// unshifted row position.
			if (position > TaIndicator.MA3.ordinal()) {
				position += 3;
			}
		}
		
		// Trend builds give the name column layout weight 1.6 and let it wrap. This runs on every
		// bind, for recycled views as well as new ones.
		if (Quadetec.isTrend()) {
			LayoutParams tvLayoutParams = new LayoutParams(0,LayoutParams.FILL_PARENT, 1.6f);			
			holder.indicatorName.setLayoutParams(tvLayoutParams);

			holder.indicatorName.setSingleLine(false);
			
		}
		// Guards the possibly shifted index. With n labels in the free edition, the last rows can
		// map to n, n+1 or n+2; they then get no new text, colours or listeners.
		if (labels.size() > position) {

			final String itemLabel = (String) labels.get(position);
			final String itemKey = (String) keys.get(position);

			holder.indicatorName.setText(itemLabel);

			// In trend builds for these markets, three keys replace their list label with a
			// market-specific string. All other keys keep the label set just above.
			if (Quadetec.isTrend() && (Quadetec.isTaiwanMarket() || Quadetec.isChinaMarket() || Quadetec.isTrendTraderUsSimplified())) {
				if (itemKey.equals("SD")) {
					holder.indicatorName.setText(activity.getResources().getString(Q98StringIds.trend_parameters_SD));
				} else if (itemKey.equals("EMA1")) {
					holder.indicatorName.setText(activity.getResources().getString(Q98StringIds.trend_parameters_EMA1));
				} else if (itemKey.equals("COEF")) {
					holder.indicatorName.setText(activity.getResources().getString(Q98StringIds.trend_parameters_COEF));
				}
				
			}
			// Name colour chosen by key. The EMA1 to EMA3 cases apply only to trend builds, and
			// any unmatched key falls back to black. For example, EMA2 on a non-trend build shows
			// in black.
			if (itemKey.equals("MA_1")) {
				holder.indicatorName.setTextColor(IndicatorView.purpleColor);
			} else if (itemKey.equals("MA_2")) {
				holder.indicatorName.setTextColor(IndicatorView.colorOrange);
			} else if (itemKey.equals("MA_3")) {
				holder.indicatorName.setTextColor(IndicatorView.blueColor);
			} else if (itemKey.equals("MA_4")) {
				holder.indicatorName.setTextColor(IndicatorView.colorGreen);
			} else if (itemKey.equals("MA_5")) {
				holder.indicatorName.setTextColor(IndicatorView.colorPink);
			} else if (itemKey.equals("MA_6")) {
				holder.indicatorName.setTextColor(IndicatorView.colorCyan);
			} else if (Quadetec.isTrend() && itemKey.equals("EMA1")) {
				holder.indicatorName.setTextColor(IndicatorView.purpleColor);
			} else if (Quadetec.isTrend() && itemKey.equals("EMA2")) {
				holder.indicatorName.setTextColor(IndicatorView.colorOrange);
			} else if (Quadetec.isTrend() && itemKey.equals("EMA3")) {
				holder.indicatorName.setTextColor(IndicatorView.blueColor);
			} else if (itemKey.equals("MAV_1")) {
				holder.indicatorName.setTextColor(Color.MAGENTA);
			} else if (itemKey.equals("MAV_2")) {
				holder.indicatorName.setTextColor(SubChart.BLUE_COLOR);
			} else if (itemKey.equals("RSI_1")) {
				holder.indicatorName.setTextColor(Color.MAGENTA);
			} else if (itemKey.equals("RSI_2")) {
				holder.indicatorName.setTextColor(SubChart.BLUE_COLOR);
			} else if (itemKey.equals("AR")) {
				holder.indicatorName.setTextColor(Color.MAGENTA);
			} else if (itemKey.equals("BR")) {
				holder.indicatorName.setTextColor(SubChart.BLUE_COLOR);
			} else {
				holder.indicatorName.setTextColor(Color.BLACK);
			}
			
			// Background chosen by key group, alternating sky blue and white down the indicator
			// list. A key not named in this chain leaves the background untouched, so a recycled
			// view keeps whatever colour it had before.
			if (itemKey.equals("MA_1") || itemKey.equals("MA_2")
					|| itemKey.equals("MA_3") || itemKey.equals("MA_4") || itemKey.equals("MA_5") || itemKey.equals("MA_6")) {				
	
				convertView.setBackgroundColor(TrendParametersActivity.appContext.getResources().getColor(ColorResources.sky_blue));
				
			} else if (itemKey.equals("SAR")) {
				convertView.setBackgroundColor(Color.WHITE);
			} else if (itemKey.equals("BB") || itemKey.equals("SD")) {
				convertView.setBackgroundColor(TrendParametersActivity.appContext.getResources().getColor(ColorResources.sky_blue));
			} else if (itemKey.equals("EMA1") || itemKey.equals("EMA2")
					|| itemKey.equals("EMA3")) { 
				convertView.setBackgroundColor(Color.WHITE);
			} else if (itemKey.equals("COEF")) {
				convertView.setBackgroundColor(Color.WHITE);
			} else if (itemKey.equals("MAV_1")
					|| itemKey.equals("MAV_2")) {				
				convertView.setBackgroundColor(TrendParametersActivity.appContext.getResources().getColor(ColorResources.sky_blue));
				
			} else if (itemKey.equals("RSI_1")
					|| itemKey.equals("RSI_2")) {
				convertView.setBackgroundColor(Color.WHITE);
			} else if (itemKey.equals("KD")) {
				
				convertView.setBackgroundColor(TrendParametersActivity.appContext.getResources().getColor(ColorResources.sky_blue));
			} else if (itemKey.equals("EMA_1") || itemKey.equals("EMA_2")
					|| itemKey.equals("MACD")) {
				convertView.setBackgroundColor(Color.WHITE);
			} else if (itemKey.equals("BIAS")) {
		
				convertView.setBackgroundColor(TrendParametersActivity.appContext.getResources().getColor(ColorResources.sky_blue));
			} else if (itemKey.equals("OBV")) {
				convertView.setBackgroundColor(Color.WHITE);
			} else if (itemKey.equals("PSY")) {
			
				convertView.setBackgroundColor(TrendParametersActivity.appContext.getResources().getColor(ColorResources.sky_blue));
				
			} else if (itemKey.equals("W%R")) {
				convertView.setBackgroundColor(Color.WHITE);
			} else if (itemKey.equals("MTM")) {
				
				convertView.setBackgroundColor(TrendParametersActivity.appContext.getResources().getColor(ColorResources.sky_blue));
			} else if (itemKey.equals("Swing")) {
				convertView.setBackgroundColor(Color.WHITE);
			} else if (itemKey.equals("AR") || itemKey.equals("BR")) {
				
				convertView.setBackgroundColor(TrendParametersActivity.appContext.getResources().getColor(ColorResources.sky_blue));				
			} else if (itemKey.equals("DMI")) {
				convertView.setBackgroundColor(Color.WHITE);
			} else if (itemKey.equals("VR")) {
				
				convertView.setBackgroundColor(TrendParametersActivity.appContext.getResources().getColor(ColorResources.sky_blue));
				
			} else if (itemKey.equals("ATR")) {
				convertView.setBackgroundColor(Color.WHITE);
			} else if (itemKey.equals("CCI")) {				
				convertView.setBackgroundColor(TrendParametersActivity.appContext.getResources().getColor(ColorResources.sky_blue));				
			} else if (itemKey.equals("MFI")) {
				convertView.setBackgroundColor(Color.WHITE);
			} else if (itemKey.equals("ROC")) {
				convertView.setBackgroundColor(TrendParametersActivity.appContext.getResources().getColor(ColorResources.sky_blue));
			}

			// Reads the shifted position, so in the free edition the lookup uses the key of the
			// indicator that is actually shown.
			TaIndicator action = TrendParametersActivity.getActionType((String) keys.get(position));

			// When the key maps to no indicator, the four value cells are neither updated nor
			// given listeners.
			if (action != null) {
				holder.dailyParams.setText(String.valueOf(action.dailyValue));
				holder.weeklyParams.setText(String.valueOf(action.weeklyValue));
				holder.monthlyParams.setText(String.valueOf(action.monthlyValue));
				holder.minutelyParams.setText(String.valueOf(action.minuteValue));
				
				// Column codes passed on as which: 0 daily, 1 weekly, 2 monthly, 3 minutely.
				holder.dailyParams.setOnClickListener(new DailyParamClickListener(this,rowPosition));

				holder.weeklyParams.setOnClickListener(new WeeklyParamClickListener(this,rowPosition));

				holder.monthlyParams.setOnClickListener(new MonthlyParamClickListener(this,rowPosition));
				
				
				holder.minutelyParams.setOnClickListener(new MinutelyParamClickListener(this,rowPosition));
			}

		}

		return convertView;

	}
	
	/**
	 * In the free edition it repeats getView's shift and indexes TaIndicator.values() directly, so
	 * the list order must match the enum order there. The full edition looks up the indicator by
	 * the row's key instead. Either way, the possibly shifted position and the column code go to
	 * showEditDialog. Example: in the free edition, row MA3.ordinal()+1 with which 1 selects
	 * values()[MA3.ordinal()+4] and passes which 1.
	 */
	final void onParamClicked(int position, int which) {
		//免費版本
		if (Quadetec.isFreeEdition()) {
			if (position > TaIndicator.MA3.ordinal()) {
				position += 3; 
			}
			TrendParametersActivity.selectedParameter = TaIndicator.values()[position];
		//完整版本	
		} else {
			TrendParametersActivity.selectedParameter = TrendParametersActivity.getActionType((String) keys.get(position));
		}
		
		activity.showEditDialog(position, which);
	}

}
