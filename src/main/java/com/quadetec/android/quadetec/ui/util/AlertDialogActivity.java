/*
 * Activity that exists to show a trade summary dialog over an empty layout. onCreate reads the
 * intent extras into fields and only then builds and shows the dialog from them. For case number 0
 * the dialog shows the commodity's name or exchange, an order-type label from the shortOrlong and
 * buyOrSell flags, and the formatted price, volume and total, with an OK button handled by
 * DismissAndFinishListener. Any other case number shows a dialog built with nothing set.
 */
package com.quadetec.android.quadetec.ui.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.format.PriceFormatter;
import com.quadetec.android.quadetec.data.stock.Commodity;
import com.quadetec.android.quadetec.data.portfolio.NumberFormats;
import com.quadetec.android.resources.R;

public class AlertDialogActivity extends Activity {

    String commodityId;
    private boolean isShort;
    private boolean isBuy;
    private float price = 0.0F;
    private int volume = 0;
    private float totalAmount;
    int caseNumber = 0;
    String title;
    Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_empty);
        activity = this;
        readExtras();
        showTradeDialog();
    }

    private void readExtras() {
        Bundle extras = getIntent().getExtras();
        // Only case 0 reads the trade fields; any other case leaves them at their field defaults.
        caseNumber = extras.getInt("case_number", 0);
        if (caseNumber == 0) {
            isShort = extras.getBoolean("shortOrlong", true);
            commodityId = extras.getString("commoID", "");
            title = extras.getString("title", "");
            price = extras.getFloat("price", 0f);
            volume = extras.getInt("volume", 0);
            isBuy = extras.getBoolean("buyOrSell", true);
        }
    }

    private void showTradeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        if (caseNumber == 0) {
            View aotoolCell = LayoutInflater.from(activity).inflate(
                    R.layout.edit_trade_dialog, null);
            TextView totalprice = (TextView) aotoolCell
                    .findViewById(R.id.total_price);
            TextView volume_view = (TextView) aotoolCell
                    .findViewById(R.id.volume);
            TextView price_view = (TextView) aotoolCell.findViewById(R.id.price);
            TextView type_view = (TextView) aotoolCell
                    .findViewById(R.id.delaType);
            TextView name = (TextView) aotoolCell.findViewById(R.id.stock_name);
            // The commodity comes from the shared cache by the id passed in extras.
            Commodity info = Commodity.cacheHolder.get(commodityId);

            // US market rows show the exchange; all other markets show the commodity's name.
            if (Quadetec.isUsMarket()) {
                name.setText(info.getExchange());
            } else {
                name.setText(info.getName());
            }


            int OrderType = R.string.Q98K_Sell;
            // When shortOrlong is true the label is Buy or Sell; when it is false the label is
            // short or cover, chosen by buyOrSell each time.
            if (isShort == true) {
                if (isBuy == true) {
                    OrderType = R.string.Q98K_Buy;
                } else {
                    OrderType = R.string.Q98K_Sell;
                }
                type_view.setText(getResources().getString(OrderType));

            } else {
                if (isBuy == true) {
                    OrderType = R.string.Q98K_short;
                } else {
                    OrderType = R.string.Q98K_cover;
                }
                type_view.setText(getResources().getString(OrderType));
            }

            price_view.setText(PriceFormatter.formatPrice(commodityId, price));
            volume_view.setText(volume + "");
            if (Quadetec.isTaiwanMarket()) {
                // On the Taiwan market, volume is multiplied by 1000: price 12.5 with volume 2
                // gives 25000, while other markets give 25.
                totalAmount = price * volume * 1000;
            } else {
                totalAmount = price * volume;
            }
            totalprice.setText(NumberFormats.formatInteger(totalAmount));
            builder.setTitle(title)
                    .setView(aotoolCell)
                    .setCancelable(true)
                    .setPositiveButton(getResources().getString(R.string.ok_btn),
                            new DismissAndFinishListener(this));
        }
        // With a nonzero case number this shows a dialog with no title, view or button.
        builder.create().show();
    }

    @Override
    public void onBackPressed() {
        // Back closes the whole activity, not only the dialog.
        finish();
    }

}
