/*
 * Supplies the rows of a single-choice picker for StockManage_addPortfolioV2, in one of two modes
 * fixed at construction. Mode 0 lists the symbols in the activity's notifyCodes, labelled from the
 * Commodity cache and checked by selectedIndex, or one placeholder row when there are none. Any
 * other mode lists two deal types from a string array chosen by sideMode and checked by
 * selectedDealIndex. Each row's radio button reports its position through ItemSelectListener to
 * the activity's onPickerItemSelected, which owns the selection state that the next bind reads.
 */
package com.quadetec.android.quadetec.ui.stockmanage;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.stock.Commodity;
import com.quadetec.android.resources.R;

public class ActionPlanAdapter extends BaseAdapter {
    final StockManage_addPortfolioV2 activity;
    /**
     * 0 selects the symbol list; every other value selects the two-row deal-type list.
     */
    int mode;

    public ActionPlanAdapter(StockManage_addPortfolioV2 a, int mode) {
        activity = a;
        this.mode = mode;
        // pickerMode follows the most recently created adapter, even before it is shown.
        activity.pickerMode = mode;
    }

    @Override
    public int getCount() {
        // Mode 0 with three codes gives three rows, and with none it gives one placeholder row;
        // other modes give two rows, so the deal array is read only at indexes 0 and 1.
        return mode == 0 ? ((activity.notifyCodes.size() != 0) ? activity.notifyCodes.size()
                : 1) : 2;
    }

    @Override
    public Object getItem(int arg0) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        String[] strSymbolName = null;

        if (mode == 0) {
            // Symbols are indexed by the same position as notifyCodes, which sets the row count.
            String[] temp_array = new String[activity.getNotifyCodes().size()];
            strSymbolName = (String[]) activity.getNotifyCodes().toArray(temp_array);

        }

        else {

            // In both market cases the array is picked by sideMode: 0 reads the long deal types,
            // anything else the short ones.
            if (Quadetec.isUsMarket()) {
                strSymbolName = activity.sideMode == 0 ? activity.getResources()
                        .getStringArray(R.array.deal_type_long_tw)
                        : activity.getResources().getStringArray(
                        R.array.deal_type_short_tw);

            } else {
                strSymbolName = activity.sideMode == 0 ? activity.getResources()
                        .getStringArray(R.array.deal_type_long_tw)
                        : activity.getResources().getStringArray(
                        R.array.deal_type_short_tw);
            }
        }

        // A fresh holder is filled only when a row is inflated; for a recycled view it is replaced
        // by the holder stored in the view's tag.
        ActionPlanItemViewHolder itemViewHolder2 = new ActionPlanItemViewHolder(this);

        if (convertView == null) {

            convertView = LayoutInflater.from(activity.getBaseContext()).inflate(
                    R.layout.q98_action_paln_cost_lisview_item, null);

            itemViewHolder2.layout = (RelativeLayout) convertView
                    .findViewById(R.id.main_layout);
            itemViewHolder2.label = (TextView) convertView
                    .findViewById(R.id.textViewSort);
            itemViewHolder2.radio = (RadioButton) convertView
                    .findViewById(R.id.radioButtonSort);
            // getDimension already returns pixels, so the size is set in pixel units to avoid
            // scaling it a second time.
            itemViewHolder2.label.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity
                    .getResources().getDimension(R.dimen.q98_text_size));
            convertView.setTag(itemViewHolder2);

        }

        else {
            itemViewHolder2 = (ActionPlanItemViewHolder) convertView.getTag();

        }

        if (mode == 0) {
            // Visibility is reset first because a recycled row may still carry the hidden radio of
            // the placeholder row.
            itemViewHolder2.radio.setVisibility(View.VISIBLE);

            // With no codes the single row shows the long or short label, chosen by sideMode, in
            // brackets, followed by the no-stock text, and it offers nothing to check.
            if (activity.notifyCodes.size() == 0) {
                itemViewHolder2.radio.setVisibility(View.INVISIBLE);

                String type_name = activity.sideMode == 0 ? activity.getResources()
                        .getString(
                                R.string.stockmanage_portfolio_long)
                        : activity
                        .getResources()
                        .getString(
                                R.string.stockmanage_portfolio_short);
                itemViewHolder2.label
                        .setText("("
                                + type_name
                                + ")"
                                + activity
                                .getResources()
                                .getString(
                                        R.string.stockmanage_portfolio_no_stock));
            } else {

                // The symbol at this position keys the Commodity cache; US market rows show the
                // exchange, others the name.
                Commodity commodity_entry = Commodity.cacheHolder
                        .get(strSymbolName[position]);

                itemViewHolder2.label.setText(Quadetec.isUsMarket() ? commodity_entry
                        .getExchange() : commodity_entry.getName());

                // Checked state is set in both branches because a recycled radio keeps whatever
                // state it had for its previous row.
                if (position == activity.selectedIndex) {
                    itemViewHolder2.radio.setChecked(true);
                }

                else {
                    itemViewHolder2.radio.setChecked(false);
                }
            }
        }

        else {
            itemViewHolder2.radio.setVisibility(View.VISIBLE);

            itemViewHolder2.label.setText(strSymbolName[position]);

            if (position == activity.selectedDealIndex) {
                itemViewHolder2.radio.setChecked(true);
            } else {
                itemViewHolder2.radio.setChecked(false);
            }
        }

        itemViewHolder2.label.setTextColor(Color.BLACK);

        // Row height comes from a dimension resource and is reapplied on every bind, with the
        // width wrapping its content.
        LinearLayout.LayoutParams itemHeight = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, (int) activity
                .getResources().getDimension(
                        R.dimen.actionPlan_dialog_item_height));

        itemViewHolder2.layout.setLayoutParams(itemHeight);

        // A new listener per bind captures this position, so a recycled radio reports its current
        // row, not the row it was first built for.
        itemViewHolder2.radio.setOnClickListener(new ItemSelectListener(this,position));

        return convertView;
    }

}
