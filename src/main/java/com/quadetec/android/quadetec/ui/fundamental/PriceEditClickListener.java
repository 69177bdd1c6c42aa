/*
 * Opens a numeric entry dialog over the tapped TextView so the user can replace its number. The
 * dialog starts with the view's current text. PriceEditShowListener raises the soft keyboard when
 * the dialog appears. PriceEditOkListener writes the entry back and stores it according to the
 * view's tag. The tapped view must be a TextView.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.app.AlertDialog;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.quadetec.android.resources.Dimens;
import com.quadetec.android.resources.DrawableResources;
import com.quadetec.android.resources.StringIds;
import com.quadetec.android.resources.R;
import com.quadetec.android.quadetec.ui.util.CustomDialogBuilder;

class PriceEditClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Captured before the dialog opens, so OK can fall back to it on empty input.
			String oldText = ((TextView) v).getText().toString();
			final EditText input = new EditText(broker.context);
			input.setMaxEms(2);
			input.setMaxLines(1);
			 input.setSingleLine(true);
			// Accepts digits and a decimal point but offers no sign key; the filter below caps
			// entry at seven characters.
			input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
			input.setGravity(Gravity.RIGHT);
			input.setFilters(new InputFilter[] { new InputFilter.LengthFilter(7) });
			input.setText(((TextView) v).getText().toString());
			// Selecting the prefilled text lets the first keystroke replace it.
			input.setSelectAllOnFocus(true);
			input.setBackgroundResource(DrawableResources.textfield_selected);
			
			TextView title = new TextView(broker.context);
			
			AlertDialog quantityDialog = new CustomDialogBuilder(broker.context,R.style.BaseDialogTheme)
					.setCustomTitle(title)
					.setView(input)
					.setPositiveButton(broker.getResources().getString(StringIds.ok_btn),
							new PriceEditOkListener(this, input, oldText, v))
					.create();
			// The show listener receives this input so it can request the keyboard for it.
			quantityDialog.setOnShowListener(new PriceEditShowListener(this, input)); // auto show soft keyboard
			quantityDialog.show();
			
			// A new TextView has no layout params until the dialog attaches it as its title during
			// show(), so this styling has to come after show().
			title.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
			// The dimension is rounded to whole pixels before being applied in raw pixel units.
			title.setTextSize(TypedValue.COMPLEX_UNIT_PX, Math.round(broker.getResources().getDimension(Dimens.q98_text_size)));
			title.setText(StringIds.main_price_chg_price);
			title.setTextColor(Color.WHITE);
			title.setBackgroundColor(Color.BLACK);
			title.setGravity(Gravity.CENTER_VERTICAL);
		}

		@SuppressWarnings("hiding")
		final FundamentalBroker broker;

		/**
		 * Instantiates a new PriceEditClickListener.
		 */
		PriceEditClickListener(FundamentalBroker broker) {
			this.broker = broker;
		}
	}
