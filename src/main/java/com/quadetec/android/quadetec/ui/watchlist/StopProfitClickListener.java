/*
 * Opens the stop-at-profit dialog for the watch symbol at this listener's position. It stores the
 * position and a side-specific string array on actionPlan, and publishes the dialog's EditText as
 * actionPlan.inputEdit so ProfitInputWatcher can rewrite it. The field is pre-filled with the
 * symbol's current long or short profit target from its WatchlistItem, and OK goes to
 * StopProfitConfirmListener. When watchSymbols is empty, no dialog is shown, although
 * savedPosition, spareIndexY, spareStrings and inputEdit have already been replaced.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quadetec.android.quadetec.ui.Q98.util.ParentActivity;
import com.quadetec.android.quadetec.ui.util.CustomDialogBuilder;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds;
import com.quadetec.android.resources.StringIds;
import com.quadetec.android.resources.ResourceIds2;

class StopProfitClickListener implements View.OnClickListener {
	
	final ActionPlanHost owner;

	private final int position;
	
	StopProfitClickListener(final ActionPlanHost host, final int position) {
		owner = host;
		this.position = position;
	}
	

	public void onClick(View v) {

		// These shared fields are overwritten on every click, so they hold only the most recent
		// dialog's row, choices and input.
		owner.actionPlan.savedPosition = position;
		owner.actionPlan.spareIndexY = 0;

		// Long and short plans get different out-type string arrays, chosen by isMoreDown at click
		// time.
		owner.actionPlan.spareStrings = owner.actionPlan.isMoreDown() ?
				owner.actionPlan.getResources().getStringArray(ResourceIds.action_plan_pl_out_type_long)
				: owner.actionPlan.getResources().getStringArray(ResourceIds.action_plan_pl_out_type_short);

		LayoutInflater li = LayoutInflater.from(owner.actionPlan.hostActivity);
		View editDialog = li.inflate(LayoutIds.edit_text_action_dialog, null);

		TextView tv = (TextView) editDialog.findViewById(ResourceIds2.text_view_1);
		TextView tvBig = (TextView) editDialog.findViewById(ResourceIds2.textview_formula);

		// ProfitInputWatcher reaches the field only through actionPlan.inputEdit, so this
		// assignment must come before the watcher is added.
		owner.actionPlan.inputEdit = (EditText) editDialog.findViewById(ResourceIds2.edit_text_1);
		//type decimal number
		owner.actionPlan.inputEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

		// The position must still lie inside watchSymbols; only an empty list is screened out
		// here.
		if(owner.actionPlan.watchSymbols.size() != 0) {
            String symbol = owner.actionPlan.watchSymbols.get(position);

            // The symbol must have an entry in itemMap, because w is used below without a null
            // check.
            WatchlistItem w = (WatchlistItem) WiselyNotifySetting.itemMap.get(symbol);

            InputFilter[] FilterArray  = new InputFilter[1];
            // Six characters is enough for "999.9", the largest value ProfitInputWatcher allows.
            FilterArray[0] = new InputFilter.LengthFilter(6);
            owner.actionPlan.inputEdit.setFilters(FilterArray);
            String profitTargetPrice = "";
            if(owner.actionPlan.isMoreDown()) {
                // A stored "999.0" is shown as "999"; any other value, such as "12.5", is shown as
                // stored.
                profitTargetPrice = w.getLongAtProfit().equals("999.0") ?
                        "999" : w.getLongAtProfit();
            } else {
                profitTargetPrice = (w.getShortAtProfit()).equals("999.0") ?
                        "999" : w.getShortAtProfit();
            }

            owner.actionPlan.inputEdit.setText(profitTargetPrice);
            // setText passes through the 6-character filter, so a longer stored value is
            // truncated; capping the cursor at 6 keeps it inside the shortened text, where a
            // larger index would throw.
            owner.actionPlan.inputEdit.setSelection(profitTargetPrice.length() >= 6 ? 6 : profitTargetPrice.length());
            tvBig.setText(owner.actionPlan.isMoreDown() ? owner.actionPlan.getResources().getString(
                    StringIds.Q98K_tip_long_profit) : owner.actionPlan.getResources().getString(
                    StringIds.Q98K_tip_short_profit));
            // The prompt appears only in the larger formula view, and the small label is hidden.
            tv.setVisibility(View.GONE);

            // The watcher is added after the pre-fill, so the initial setText is not run through
            // it.
            owner.actionPlan.inputEdit.addTextChangedListener(new ProfitInputWatcher(this));

            // As in the manual price dialog, the cancel label sits on the positive button, and OK
            // with StopProfitConfirmListener sits on the negative one.
            new CustomDialogBuilder(ParentActivity.getCurrentActivity())
                    .setTitleText(owner.actionPlan.getResources().getString(StringIds.Q98K_stopAtProfit))
                    .setCustomView(editDialog)
                    .setPositiveButton(owner.actionPlan.getResources().getString(
                            StringIds.cancal_btn),
                    		new CancelStopProfitListener(this))
                    .setNegativeButton(owner.actionPlan.getResources().getString(
                            StringIds.ok_btn),new StopProfitConfirmListener(this, position)).show();
		}
	}
};
