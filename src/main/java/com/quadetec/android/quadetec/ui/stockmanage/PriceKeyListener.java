/*
 * Validates the price field when Enter is pressed. A price inside the activity's minPrice to
 * maxPrice range produces a total through calculateTotal. Zero-like text or the placeholder clears
 * the total, and an out-of-range price is wiped from the field.
 */
package com.quadetec.android.quadetec.ui.stockmanage;

import android.view.KeyEvent;
import android.view.View;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.resources.R;

class PriceKeyListener implements View.OnKeyListener{

    final StockManage_addPortfolioV2 activity;

    PriceKeyListener(final StockManage_addPortfolioV2 a){
        activity = a;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {


        if (keyCode == KeyEvent.KEYCODE_ENTER) {

            String amount = activity.priceEdit.getText().toString().trim();

            // Text starting with 0 and ending only in zeros after an optional point, such as 0,
            // 0.00 or 012, clears the total. Empty input, a lone point and the placeholder do the same.
            if (amount.matches("^[0]{1}[0-9]*\\.?[0]*$") || amount.length() < 1 || amount.equals(".")
                    || amount.equals(activity.getResources().getString(R.string.stockmanage_portfolio_management3_notransaction_price))) {
                activity.totalText.setText("");

            } else {
                float amount_value = Float.valueOf(amount);
                // Both bounds are inclusive, so a value equal to minPrice or maxPrice is accepted.
                if(amount_value<=activity.maxPrice && amount_value>=activity.minPrice){

                    String result = activity.calculateTotal(activity.availableCash, activity.shareQuantity,activity.positionType, activity.feeRate, amount_value);
                    activity.totalText.setText(result);
                }else{
                    activity.priceEdit.setText("");
                    // In trend mode, the placeholder text is shown as a hint after the field is
                    // cleared.
                    if(Quadetec.isTrend()){
                        activity.priceEdit.setHint(activity
                                .getResources()
                                .getString(
                                        R.string.stockmanage_portfolio_management3_notransaction_price));
                    }

                }
            }

        }

        // Returning false leaves the key event unconsumed, so the field's default Enter handling
        // still runs.
        return false;
    }






}
