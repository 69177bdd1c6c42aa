/*
 * Builds the rows of a text-only list of signal types, one row for each entry of
 * Q98_ActionPlan.costValues. Each row's label depends on the code stored at that position, not on
 * the position itself. Codes 0 to 9 join an indicator title to a positive or negative suffix.
 * Codes 10 to 15 use a single string each, and any other code shows "error".
 */
package com.quadetec.android.quadetec.ui.watchlist;

import com.quadetec.android.q98.Q98StringIds;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.quadetec.android.resources.Dimens;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds2;
import com.quadetec.android.resources.StringIds;

public class DivergenceTypeAdapter extends BaseAdapter {
    /**
     * Owning screen, used for resources and as the inflation context.
     */
    final Q98_ActionPlan plan;

    public DivergenceTypeAdapter(final Q98_ActionPlan actionplan) {
        super();
        plan = actionplan;
    }

    /**
     * Row count follows the costValues array. An empty array gives an empty list, and its order
     * sets the row order.
     */
    public int getCount() {
        return Q98_ActionPlan.costValues.length;
    }

    public Object getItem(final int i) {
        return null;
    }

    public long getItemId(final int i) {
        return 0L;
    }

    public View getView(final int i, View view, final ViewGroup viewgroup) {
        String strManame;
        final DivergenceViewHolder DivViewHolder = new DivergenceViewHolder(
                this);

        // A new row and holder are made on every call. The recycled view argument is discarded.
        view = LayoutInflater.from(plan.hostActivity).inflate(
                LayoutIds.alert_dialog_item, null);

        DivViewHolder.layout = (RelativeLayout) view
                .findViewById(ResourceIds2.main_layout);
        DivViewHolder.label = (TextView) view
                .findViewById(ResourceIds2.textViewSort);
        DivViewHolder.radio = (RadioButton) view
                .findViewById(ResourceIds2.radioButtonSort);
        // Every row hides its radio and no listener is set here, so the rows act as plain labels.
        DivViewHolder.radio.setVisibility(View.GONE);

        DivViewHolder.label.setTextColor(Color.BLACK);

        // getDimension returns pixels, hence COMPLEX_UNIT_PX, so the size is not scaled a second
        // time.
        DivViewHolder.label
                .setTextSize(TypedValue.COMPLEX_UNIT_PX, plan.getResources()
                        .getDimension(Dimens.q98_dialog_list_text_size));
        // The code, not i, picks the label. For example, with costValues {3, 11}, row 0 shows the
        // divergence_title_macd text, "-" and the divergence_positive text, and row 1 shows
        // death_cross_5_20.
        switch (Q98_ActionPlan.costValues[i]) {
            // Codes 0 to 4 pair the vol, kd, rsi, macd and obv titles, in that order, with the
            // positive suffix.
            case 0:
                strManame = (String) plan.getResources().getText(
                        Q98StringIds.divergence_title_vol);
                strManame += "-"
                        + plan.getResources().getText(
                        Q98StringIds.divergence_positive);
                DivViewHolder.label.setText(strManame);
                break;
            case 1:
                strManame = (String) plan.getResources().getText(
                        Q98StringIds.divergence_title_kd);
                strManame += "-"
                        + plan.getResources().getText(
                        Q98StringIds.divergence_positive);

                DivViewHolder.label.setText(strManame);
                break;
            case 2:
                strManame = (String) plan.getResources().getText(
                        Q98StringIds.divergence_title_rsi);
                strManame += "-"
                        + plan.getResources().getText(
                        Q98StringIds.divergence_positive);

                DivViewHolder.label.setText(strManame);
                break;
            case 3:
                strManame = (String) plan.getResources().getText(
                        Q98StringIds.divergence_title_macd);
                strManame += "-"
                        + plan.getResources().getText(
                        Q98StringIds.divergence_positive);

                DivViewHolder.label.setText(strManame);
                break;
            case 4:
                strManame = (String) plan.getResources().getText(
                        Q98StringIds.divergence_title_obv);
                strManame += "-"
                        + plan.getResources().getText(
                        Q98StringIds.divergence_positive);

                DivViewHolder.label.setText(strManame);
                break;
            // Codes 5 to 9 repeat the same five titles in the same order with the negative suffix,
            // so code n + 5 is the negative form of code n.
            case 5:
                strManame = (String) plan.getResources().getText(
                        Q98StringIds.divergence_title_vol);
                strManame += "-"
                        + plan.getResources().getText(
                        Q98StringIds.divergence_negative);

                DivViewHolder.label.setText(strManame);
                break;
            case 6:
                strManame = (String) plan.getResources().getText(
                        Q98StringIds.divergence_title_kd);
                strManame += "-"
                        + plan.getResources().getText(
                        Q98StringIds.divergence_negative);
                DivViewHolder.label.setText(strManame);
                break;
            case 7:
                strManame = (String) plan.getResources().getText(
                        Q98StringIds.divergence_title_rsi);
                strManame += "-"
                        + plan.getResources().getText(
                        Q98StringIds.divergence_negative);

                DivViewHolder.label.setText(strManame);
                break;
            case 8:
                strManame = (String) plan.getResources().getText(
                        Q98StringIds.divergence_title_macd);
                strManame += "-"
                        + plan.getResources().getText(
                        Q98StringIds.divergence_negative);

                DivViewHolder.label.setText(strManame);
                break;
            case 9:
                strManame = (String) plan.getResources().getText(
                        Q98StringIds.divergence_title_obv);
                strManame += "-"
                        + plan.getResources().getText(
                        Q98StringIds.divergence_negative);

                DivViewHolder.label.setText(strManame);
                break;
            // Codes 10 to 13 are single strings: the cross labels for the 5_20 and 20_60 pairs.
            case 10:
                DivViewHolder.label.setText(plan.getResources().getText(
                        StringIds.gold_cross_5_20));
                break;
            case 11:
                DivViewHolder.label.setText(plan.getResources().getText(
                        StringIds.death_cross_5_20));
                break;
            case 12:
                DivViewHolder.label.setText(plan.getResources().getText(
                        StringIds.gold_cross_20_60));
                break;
            case 13:
                DivViewHolder.label.setText(plan.getResources().getText(
                        StringIds.death_cross_20_60));
                break;
            // Codes 14 and 15 are the bias_pos and bias_neg strings.
            case 14:
                DivViewHolder.label.setText(plan.getResources().getText(
                        StringIds.bias_pos));
                break;
            case 15:
                DivViewHolder.label.setText(plan.getResources().getText(
                        StringIds.bias_neg));
                break;
            // Reached by any code outside 0 to 15, so a bad entry in costValues shows up as
            // visible text rather than a crash.
            default:
                DivViewHolder.label.setText("error");
                break;
        }
        // The holder is stored as the row's tag, matching the pattern used by CostOptionAdapter.
        view.setTag(DivViewHolder);
        return view;
    }
}
