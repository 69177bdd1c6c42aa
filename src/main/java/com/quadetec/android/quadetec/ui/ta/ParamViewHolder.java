/*
 * Per-row cache of the name view and the four parameter text views, stored as the row view's tag
 * by TrendParametersAdapter.getView.
 */
package com.quadetec.android.quadetec.ui.ta;

import android.widget.TextView;

class ParamViewHolder {
	
	final TrendParametersAdapter adapter;
	TextView indicatorName;
	TextView dailyParams;
	TextView weeklyParams;
	TextView monthlyParams;
	TextView minutelyParams;
	
	ParamViewHolder(TrendParametersAdapter adapter) {
		this.adapter = adapter;
	}
	
}
