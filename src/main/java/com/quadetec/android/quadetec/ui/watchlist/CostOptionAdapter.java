/*
 * Builds the three rows of the cost-type choice list for a Q98_ActionPlan screen. Rows 0 and 1 are
 * radio choices labelled from one of two string arrays, picked by plan.isMoreDown(). Row 2 is a
 * taller, text-only suggestion row. Tapping a choice radio hands its index to a
 * CostOptionClickListener, which stores it for plan.selectedCode.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.quadetec.android.resources.Dimens;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds;
import com.quadetec.android.resources.ResourceIds2;
import com.quadetec.android.resources.StringIds;

public class CostOptionAdapter extends BaseAdapter {
    /**
     * Owning screen. It supplies the resources, the activity used for inflation, the selected code
     * and the get/set calls for that code's cost type.
     */
    final Q98_ActionPlan plan;

    public CostOptionAdapter(final Q98_ActionPlan actionplan) {
        super();
        plan = actionplan;
    }

    /**
     * Fixed at three rows whatever the arrays hold, so each string array needs at least two
     * entries to fill rows 0 and 1.
     */
    public int getCount() {
        return 3;
    }

    public Object getItem(final int i) {
        return null;
    }

    public long getItemId(final int i) {
        return 0L;
    }

    public View getView(final int i, View view, final ViewGroup viewgroup) {
        final String manameArray[] = plan.isMoreDown() ? plan.getResources()
                .getStringArray(ResourceIds.action_plan_cost_item) : plan
                .getResources().getStringArray(
                        ResourceIds.action_plan_cost_item1);
        final CostOptionViewHolder costOptionViewHolder = new CostOptionViewHolder(
                this);
        LinearLayout.LayoutParams layoutparams;
        // The recycled view passed in is ignored. Every call inflates a fresh row and a fresh
        // holder, so nothing carries over from an earlier row.
        view = LayoutInflater.from(plan.hostActivity).inflate(
                LayoutIds.q98_action_paln_cost_lisview_item, null);
        costOptionViewHolder.layout = (RelativeLayout) view
                .findViewById(ResourceIds2.main_layout);
        costOptionViewHolder.label = (TextView) view
                .findViewById(ResourceIds2.textViewSort);
        costOptionViewHolder.radio = (RadioButton) view
                .findViewById(ResourceIds2.radioButtonSort);
        // Choice rows index the chosen array directly. For example, row 1 shows manameArray[1],
        // with its radio visible, at the standard item height.
        if (i < 2) {
            costOptionViewHolder.radio.setVisibility(View.VISIBLE);
            costOptionViewHolder.label.setText(manameArray[i]);
            costOptionViewHolder.label.setTextColor(Color.BLACK);
            layoutparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    (int) plan.getResources().getDimension(
                            Dimens.actionPlan_dialog_item_height));
            costOptionViewHolder.layout.setLayoutParams(layoutparams);
        } else {
            layoutparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    (int) plan.getResources().getDimension(
                            Dimens.actionPlan_dialog_item_height1));
            costOptionViewHolder.layout.setLayoutParams(layoutparams);
            costOptionViewHolder.layout.setClickable(true);
            costOptionViewHolder.radio.setVisibility(View.GONE);
            costOptionViewHolder.label
                    .setText(plan.isMoreDown() ? plan.getResources()
                            .getString(StringIds.Q98K_Cost_suggestion)
                            : plan.getResources().getString(
                            StringIds.Q98K_Cost_suggestion1));
            costOptionViewHolder.label.setTextColor(Color.BLACK);

        }
        // The radio is checked when the row index equals the value getCostType returns
        // for selectedCode. That call runs once per row.
        if (i == plan
                .getCostType(plan.selectedCode)) {
            costOptionViewHolder.radio.setChecked(true);
        } else {
            // With a cost type of 1, rows 0 and 2 land here. A value outside 0 to 2 leaves every
            // row unchecked.
            costOptionViewHolder.radio.setChecked(false);
        }
        view.setTag(costOptionViewHolder);
        // The listener captures this row's index, which becomes the stored cost type when the
        // radio is tapped.
        costOptionViewHolder.radio
                .setOnClickListener(new CostOptionClickListener(this, i));
        return view;
    }
}
