/*
 * Turns the checked items of the shared criteria dialog into one preference string and reports a
 * change. On OK it builds a key from each checked pair, joins the keys with "&", and stores the
 * text under prefKey. It calls the shared callback only after storing, and only when the new text
 * differs from previousFilter.
 */
package com.quadetec.android.quadetec.data.equationscreener;

import android.content.Context;
import android.content.DialogInterface;

import com.quadetec.android.quadetec.data.format.PreferenceStore;
import com.quadetec.android.quadetec.data.trend.TrendCriteriaBuilder;

import java.util.List;

/**
 * OK button of the criteria dialog: saves the checked items as "&"-joined indicator keys under
 * prefKey and tells the callback when they changed.
 */
class ScreenerSaveListener implements DialogInterface.OnClickListener {
	private final String previousFilter;
	private final Context context;
	private final String prefKey;

	ScreenerSaveListener(String previousFilter, Context context, String prefKey) {
		this.previousFilter = previousFilter;
		this.context = context;
		this.prefKey = prefKey;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		String filter = "";
		List checked = EquationCriteriaBuilder.criteriaDialog.getResult();
		if (checked != null) {
			for (int i = 0; i < checked.size(); i++) {
				int[] item = (int[]) checked.get(i);
				String key = TrendCriteriaBuilder.buildIndicatorKey(item[0], item[1]);
				// The first key goes in bare and later ones after "&". Two checked pairs give
				// "k1&k2"; no checked items or a null result store "".
				filter = filter.length() == 0 ? key : filter + "&" + key;
			}
		}
		PreferenceStore.getInstance(context).putString(prefKey, filter);
		if (EquationCriteriaBuilder.callback != null && !filter.equals(previousFilter)) {
			EquationCriteriaBuilder.callback.onConditionChanged(filter);
		}
	}
}
