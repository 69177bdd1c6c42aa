/*
 * Holds the text view and radio button of one trend setting row, so TrendSettingAdapter avoids
 * repeated findViewById calls on recycled rows.
 */
package com.quadetec.android.quadetec.ui.trend;

import android.widget.RadioButton;
import android.widget.TextView;

class TrendSettingViewHolder
{
	final TrendSettingAdapter adapter;
    TextView textView;
    RadioButton radioButton;

    TrendSettingViewHolder(TrendSettingAdapter adapter)
    {
    	this.adapter = adapter;
    }
}
