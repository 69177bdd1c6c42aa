/*
 * Limits the activity's input field to a percentage from 0 to 100 with at most one decimal digit.
 * It rewrites the field's text as the text is typed and puts the cursor at the end after each
 * rewrite. Each setText fires this watcher again with the new text.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.text.Editable;
import android.text.TextWatcher;

class PercentDecimalTextWatcher
        implements TextWatcher
{
    final Q98_ActionPlan_V2 activity;

    PercentDecimalTextWatcher(Q98_ActionPlan_V2 activity)
    {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {}

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count)
    {
        String value;
        // Empty text is treated as 0 for the checks below.
        if (text.toString().equals("")) {
            value = "0";
        } else {
            value = text.toString();
        }
        if (value.contains("."))
        {
            // 100. is cut back to 100, so no fraction can be typed after 100.
            if (value.equals("100."))
            {
                value = "100";
                activity.inputField.setText(value);
                activity.inputField.setSelection("100".length());
            }
            else
            {
                // keep at most one digit after the decimal point
                int dotIndex = value.indexOf(".");
                // Example: in 12.345 the dot is at index 2, and 2 + 2 = 4 < 6, so the text becomes
                // 12.3.
                if (dotIndex + 2 < value.length())
                {
                    String trimmed = value.substring(0, dotIndex + 2);
                    activity.inputField.setText(trimmed);
                    activity.inputField.setSelection(trimmed.length());
                    value = trimmed;
                }
            }
        }
        // Only whole numbers reach the range check, because text with a dot makes parseInt throw
        // and is left as it is. Values from 101 to 999 keep their first two digits, so 150 becomes
        // 15; values of 1000 and above become 100.
        try
        {
            if (Integer.parseInt(value) > 100) {
                if (Integer.parseInt(value) >= 1000)
                {
                    activity.inputField.setText("100");
                    activity.inputField.setSelection("100".length());
                }
                else
                {
                    String trimmed = value.substring(0, 2);
                    activity.inputField.setText(trimmed);
                    activity.inputField.setSelection(trimmed.length());
                }
            }
        }
        catch (NumberFormatException ignored) {}
    }
}
