/*
 * Holds the views of one range-condition row (seek bar, value labels, checkbox, buttons and
 * layouts) together with the ConditionAdapter that owns it, so listeners such as
 * RangeChangeListener can reach both.
 */
package com.quadetec.android.quadetec.ui.Candlestick;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

public class RangeViewHolder{
    final ConditionAdapter fragment;
    Button resetButton;
    Button saveButton;
    Button applyButton;
    TextView dateText;
    TableRow row1;
    TableRow row2;
    RangeSeekBar rangeSeekBar;
    TextView minText;
    TextView maxText;
    TextView labelText;
    TextView priceText;
    TextView valueText;
    CheckBox checkBox;
    LinearLayout rangeLayout;
    RelativeLayout seekLayout;
    public RangeViewHolder(ConditionAdapter fragment){
        this.fragment=fragment;
    }
}
