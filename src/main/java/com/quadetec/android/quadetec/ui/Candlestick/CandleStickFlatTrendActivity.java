/*
 * Edits three positive integer settings for one id in a ChartViewFactory: day, week and month, in
 * slots 0, 1 and 2. onCreate reads the "Id" extra, loads the three values, fills the inputs
 * through refreshFields and attaches a text watcher to each field. The store is opened in onResume
 * and closed in onPause. The back key runs saveValues, which either writes the changed slots
 * within 1 to 100 and lets the activity finish, or keeps it open with a toast when a field is
 * empty or out of range.
 */
package com.quadetec.android.quadetec.ui.Candlestick;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.equationscreener.ChartViewFactory;
import com.quadetec.android.quadetec.ui.Q98.util.ParentActivity;
import com.quadetec.android.quadetec.ui.util.ToastUtil;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds2;
import com.quadetec.android.resources.StringIds;

public class CandleStickFlatTrendActivity extends ParentActivity {
    /**
     * Values loaded for id at creation, which saveValues compares the inputs against; they stay 0
     * when there are no extras.
     */
    int dayValue;
    int weekValue;
    int monthValue;

    TextView dayLabel;
    TextView weekLabel;
    TextView monthLabel;

    EditText dayInput;
    EditText weekInput;
    EditText monthInput;

    /**
     * Store key from the "Id" extra; 0 when there are no extras.
     */
    int id;

    ChartViewFactory store;

    /**
     * Upper bound for each input and the text written back into an out-of-range field; the lower
     * bound 1 is written inline in saveValues.
     */
    public final int maxValue = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.candlestick_flattrendset);

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();

        store = new ChartViewFactory(this);

        if (bundle != null) {
            id = bundle.getInt("Id");
            dayValue = store.getValue(id, 0);
            weekValue = store.getValue(id, 1);
            monthValue = store.getValue(id, 2);
        }

        dayLabel = (TextView) findViewById(ResourceIds2.tv_day);
        weekLabel = (TextView) findViewById(ResourceIds2.tv_week);
        monthLabel = (TextView) findViewById(ResourceIds2.tv_month);

        dayInput = (EditText) findViewById(ResourceIds2.et_day);
        weekInput = (EditText) findViewById(ResourceIds2.et_week);
        monthInput = (EditText) findViewById(ResourceIds2.et_month);

        dayInput.addTextChangedListener(new DayTextWatcher(this));

        weekInput.addTextChangedListener(new WeekTextWatcher(this));

        monthInput.addTextChangedListener(new MonthTextWatcher(this));

        // Runs before setSelection so each cursor lands after the loaded text.
        refreshFields();

        dayInput.setSelection(dayInput.getText().length());
        weekInput.setSelection(weekInput.getText().length());
        monthInput.setSelection(monthInput.getText().length());

        // In the US market one label is hidden and another is shown in its place.
        if (Quadetec.isUsMarket()) {
            findViewById(ResourceIds2.textView6).setVisibility(View.GONE);
            findViewById(ResourceIds2.TextView05).setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with store.close() in onPause.
        store.open(this);
        dayLabel.requestLayout();
    }

    @Override
    protected void onPause() {
        super.onPause();
        store.close();
    }

    /**
     * Converts field text to an int: empty text gives -1, and text that is not a decimal integer
     * makes Integer.valueOf throw NumberFormatException. saveValues calls it only for non-empty
     * fields.
     */
    public int showActionTypeDialog(String value) {
        int inputValue = -1;

        /* 轉換字串 */
        if (value.length() > 0)
            inputValue = Integer.valueOf(value);

        return inputValue;
    }

    /**
     * Returns -1 to keep the screen open, 0 when all three inputs equal the loaded values, and 1
     * after writing changes. The unchanged check runs before the range check, so loaded values
     * outside 1..100 pass untouched. Example: loaded 5, 10, 20 and entered 5, 150, 20 shows the
     * range toast, sets week to 100 and returns -1; a second back press then stores 100 in slot 1
     * only and returns 1.
     */
    public int saveValues() {
        int returnValue = -1;
        // EditText.length() is the text length; fields are checked in the order day, week, month,
        // and only the first empty one gets focus.
        if (dayInput.length() == 0) {
            ToastUtil.show(this, getResources().getString(StringIds.kline_tip_empty));
            dayInput.requestFocus();

        } else if (weekInput.length() == 0) {
            ToastUtil.show(this, getResources().getString(StringIds.kline_tip_empty));
            weekInput.requestFocus();

        } else if (monthInput.length() == 0) {
            ToastUtil.show(this, getResources().getString(StringIds.kline_tip_empty));
            monthInput.requestFocus();

        } else {

            int dInput = showActionTypeDialog(dayInput.getText().toString());
            int wInput = showActionTypeDialog(weekInput.getText().toString());
            int mInput = showActionTypeDialog(monthInput.getText().toString());

            if ((dInput == dayValue) &&
                    (wInput == weekValue) &&
                    (mInput == monthValue)) {
                returnValue = 0;
            } else {

                // Only the first out-of-range field is reset and focused in one pass; later fields
                // wait for the next back press.
                if (dInput > maxValue || dInput < 1) {
                    ToastUtil.show(this, getResources().getString(StringIds.kline_tip_maxrange));
                    dayInput.setText(String.valueOf(maxValue));
                    dayInput.requestFocus();
                } else if (wInput > maxValue || wInput < 1) {
                    ToastUtil.show(this, getResources().getString(StringIds.kline_tip_maxrange));
                    weekInput.setText(String.valueOf(maxValue));
                    weekInput.requestFocus();
                } else if (mInput > maxValue || mInput < 1) {
                    ToastUtil.show(this, getResources().getString(StringIds.kline_tip_maxrange));
                    monthInput.setText(String.valueOf(maxValue));
                    monthInput.requestFocus();
                } else {
                    // Each slot is written only when its value changed.
                    if (dInput != dayValue) {
                        store.setValue(id, 0, dInput);
                    }

                    if (wInput != weekValue) {
                        store.setValue(id, 1, wInput);
                    }

                    if (mInput != monthValue) {
                        store.setValue(id, 2, mInput);
                    }

                    returnValue = 1;
                }
            }
        }
        return returnValue;
    }

    /**
     * refreshFields calls this with slot 0, 1 or 2 and that slot's value; the body does nothing.
     */
    public void onValueUpdated(int minuteType, int value) {
    }

    public void refreshFields() {
        dayInput.setText(String.valueOf(dayValue));
        weekInput.setText(String.valueOf(weekValue));
        monthInput.setText(String.valueOf(monthValue));

        onValueUpdated(0, dayValue);
        onValueUpdated(1, weekValue);
        onValueUpdated(2, monthValue);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // consumed stays false even for the back key. finish is called for results 0 and 1 alike,
        // while -1 leaves the activity open so the field can be corrected.
        boolean consumed = false;
        /* Back Key Pressed */
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            int returnValue = saveValues();

            if (returnValue != -1) {
                if (returnValue == 0) {
                    finish();
                } else {
                    finish();
                }
            }
        } else {
            consumed = super.onKeyDown(keyCode, event);
        }

        return consumed;
    }
}
