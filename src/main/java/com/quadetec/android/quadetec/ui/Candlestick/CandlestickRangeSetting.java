package com.quadetec.android.quadetec.ui.Candlestick;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.quadetec.android.q98.Q98StringIds;
import com.quadetec.android.quadetec.ui.Q98.util.ParentActivity;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds2;

/**
 * A dialog screen editing the three rise-or-fall rates of one strategy (extra "Id", current
 * rates in extra "range"); confirming hands them to the panel that opened it.
 */
public class CandlestickRangeSetting extends ParentActivity {
    /** The panel the edited rates go back to, set by whoever starts this screen. */
    static CandlestickModePanel callback;
    int rangeId;
    float[] range;
    EditText minInput;
    EditText maxInput;
    EditText midInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rangeId = getIntent().getIntExtra("Id", 0);
        range = getIntent().getFloatArrayExtra("range");
        if (range == null) {
            range = new float[3];
        }
        View view = LayoutInflater.from(this).inflate(LayoutIds.candlestick_rangesetting, null);
        minInput = (EditText) view.findViewById(ResourceIds2.et_day);
        maxInput = (EditText) view.findViewById(ResourceIds2.et_week);
        midInput = (EditText) view.findViewById(ResourceIds2.et_month);
        minInput.setText(String.valueOf(range[0]));
        maxInput.setText(String.valueOf(range[1]));
        midInput.setText(String.valueOf(range[2]));
        new AlertDialog.Builder(this).setView(view).setCancelable(false)
                .setPositiveButton(getString(Q98StringIds.eq_alertok), new RangeConfirmListener(this))
                .setNegativeButton(getString(Q98StringIds.eq_alertcancel), new RangeCancelListener(this))
                .show();
    }
}
