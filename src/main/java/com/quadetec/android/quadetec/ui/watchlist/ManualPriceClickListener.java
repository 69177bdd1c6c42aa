/*
 * Opens a dialog where the user types a manual price for the watch symbol at this listener's
 * position. It records the position in actionPlan.savedPosition, builds a numeric field limited to
 * 7 characters, and hands that field to ManualPriceConfirmListener, which reads it when OK is
 * pressed. The title depends on isMoreDown, so the two sides get different prompts.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.ui.Q98.util.ParentActivity;
import com.quadetec.android.quadetec.ui.util.CustomDialogBuilder;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.StringIds;
import com.quadetec.android.resources.R;
import com.quadetec.android.resources.ResourceIds2;

class ManualPriceClickListener implements View.OnClickListener {
	
	final ActionPlanHost owner;

	private final int position;
	
	ManualPriceClickListener(final ActionPlanHost host, final int position) {
		owner = host;
		this.position = position;
	}


	public void onClick(View v) {

		// Overwritten on every click, so it holds only the row of the most recently opened dialog.
		owner.actionPlan.savedPosition = position;

		// edit text dialog
		LayoutInflater li = LayoutInflater.from(owner.actionPlan.hostActivity);
		View editDialog = li.inflate(LayoutIds.edit_text_pwd_dialog, null);

		TextView tv = (TextView) editDialog.findViewById(ResourceIds2.text_view_1);
		EditText inputImage = (EditText) editDialog.findViewById(ResourceIds2.edit_text_1);
		// Offers a number keyboard with a decimal point; no sign flag is set, so a minus sign is
		// not offered.
		inputImage.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		// Seven characters in total, with the decimal point counted, for example "1234.56"; this
		// also keeps digit-only input within int range for the confirm handler.
		inputImage.setFilters(new InputFilter[] { new InputFilter.LengthFilter(7) });
		if (Quadetec.isTrend()) {
			inputImage.setTextAppearance(owner.actionPlan.hostActivity, R.style.AppBaseTheme);
		}
            // The dialog is built on ParentActivity's current activity, not on hostActivity.
            CustomDialogBuilder builder = new CustomDialogBuilder(ParentActivity.getCurrentActivity());
            // The cancel label and the no-op listener sit on the positive button, and OK with the
            // confirm listener sits on the negative one, so the price is applied from the negative
            // button.
            builder.setTitleText(owner.actionPlan.isMoreDown()? owner.actionPlan.getResources().getString(
                    StringIds.Q98K_manual_price)
            :owner.actionPlan.getResources().getString(StringIds.Q98K_manual_price_))
            .setCustomView(editDialog)
            .setPositiveButton(owner.actionPlan.getResources().getString(
                    StringIds.cancal_btn),
            		new CancelManualPriceListener(this))
            .setNegativeButton(owner.actionPlan.getResources().getString(
                    StringIds.ok_btn),new ManualPriceConfirmListener(this, position, inputImage)).show();

	}
};
