/*
 * Builds the rows of a list shown from Q98_ActionPlan_V2, one row per entry of the static array
 * Q98_ActionPlan_V2.firstCheck. Each entry is an integer code that picks the row's label from
 * string resources. Rows show only a label: the radio is hidden and no click handling is attached
 * here. Codes 0 to 9 join an indicator title to a positive or negative suffix, codes 10 to 15 use
 * a single string each, and any other code shows "error".
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.util.TypedValue;
import com.quadetec.android.q98.Q98StringIds;
import android.graphics.Color;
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

public class DivergenceListAdapter extends BaseAdapter {
	final Q98_ActionPlan_V2 activity;
		
	public DivergenceListAdapter(Q98_ActionPlan_V2 actionPlan) {
		activity = actionPlan;
	}

	@Override
	public int getCount() {
		// The row count follows firstCheck's current length, so a change to that array needs
		// notifyDataSetChanged for the list to match.
		return Q98_ActionPlan_V2.firstCheck.length;
	}

	@Override
	public Object getItem(int positon) {
		// No data objects back the rows; each label is derived from firstCheck alone.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	// 顯示項目的設定
	@Override
	public View getView(int position, View view, ViewGroup viewgroup) {
		// A fresh holder and row are made for every position; the passed-in view is replaced, not
		// reused.
		DivergenceListViewHolder holder = new DivergenceListViewHolder(this);
		view = LayoutInflater.from(activity.activity).inflate (
				LayoutIds.alert_dialog_item, null);
		holder.layout = (RelativeLayout) view.findViewById(ResourceIds2.main_layout);
		// 標題
		holder.label = (TextView) view.findViewById(ResourceIds2.textViewSort);
		holder.radio = (RadioButton) view.findViewById(ResourceIds2.radioButtonSort);
		// The radio is hidden because these rows are labels only.
		holder.radio.setVisibility(View.GONE);
		holder.label.setTextColor(Color.BLACK);
		holder.label.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(Dimens.q98_dialog_list_text_size));
		
		// Keeps the value "error" for codes outside 0 to 15, and that is what the default branch
		// displays.
		String status = "error";
		switch(Q98_ActionPlan_V2.firstCheck[position]) {
		// Codes 0 to 4 take the vol, kd, rsi, macd and obv titles in that order, each joined with
		// "-" to divergence_positive. Code 2, for example, gives the rsi title, a dash, then the
		// positive text.
		case 0:
			String title0 = (String)(activity.getResources().getText(Q98StringIds.divergence_title_vol));
			status = new StringBuilder(String.valueOf(title0)).append("-").append((Object)(activity.getResources().getText(Q98StringIds.divergence_positive))).toString();
			holder.label.setText(status);
			break;
		case 1:
			String title1 = (String)(activity.getResources().getText(Q98StringIds.divergence_title_kd));
			status = new StringBuilder(String.valueOf(title1)).append("-").append((Object)(activity.getResources().getText(Q98StringIds.divergence_positive))).toString();
			holder.label.setText(status);
			break;
		case 2:
			String title2 = (String)(activity.getResources().getText(Q98StringIds.divergence_title_rsi));
			status = new StringBuilder(String.valueOf(title2)).append("-").append((Object)(activity.getResources().getText(Q98StringIds.divergence_positive))).toString();
			holder.label.setText(status);
			break;
		case 3:
			String title3 = (String)(activity.getResources().getText(Q98StringIds.divergence_title_macd));
			status = new StringBuilder(String.valueOf(title3)).append("-").append((Object)(activity.getResources().getText(Q98StringIds.divergence_positive))).toString();
			holder.label.setText(status);
			break;
		case 4:
			String title4 = (String)(activity.getResources().getText(Q98StringIds.divergence_title_obv));
			status = new StringBuilder(String.valueOf(title4)).append("-").append((Object)(activity.getResources().getText(Q98StringIds.divergence_positive))).toString();
			holder.label.setText(status);
			break;
		// Codes 5 to 9 repeat the same five titles in the same order with divergence_negative, so
		// code n and code n + 5 share a title.
		case 5:
			String title5 = (String)(activity.getResources().getText(Q98StringIds.divergence_title_vol));
			status = new StringBuilder(String.valueOf(title5)).append("-").append((Object)(activity.getResources().getText(Q98StringIds.divergence_negative))).toString();
			holder.label.setText(status);
			break;
		case 6:
			String title6 = (String)(activity.getResources().getText(Q98StringIds.divergence_title_kd));
			status = new StringBuilder(String.valueOf(title6)).append("-").append((Object)(activity.getResources().getText(Q98StringIds.divergence_negative))).toString();
			holder.label.setText(status);
			break;
		case 7:
			String title7 = (String)(activity.getResources().getText(Q98StringIds.divergence_title_rsi));
			status = new StringBuilder(String.valueOf(title7)).append("-").append((Object)(activity.getResources().getText(Q98StringIds.divergence_negative))).toString();
			holder.label.setText(status);
			break;
		case 8:
			String title8 = (String)(activity.getResources().getText(Q98StringIds.divergence_title_macd));
			status = new StringBuilder(String.valueOf(title8)).append("-").append((Object)(activity.getResources().getText(Q98StringIds.divergence_negative))).toString();
			holder.label.setText(status);
			break;
		case 9:
			String title9 = (String)(activity.getResources().getText(Q98StringIds.divergence_title_obv));
			status = new StringBuilder(String.valueOf(title9)).append("-").append((Object)(activity.getResources().getText(Q98StringIds.divergence_negative))).toString();
			holder.label.setText(status);
			break;
		// Codes 10 to 13 use gold_cross_5_20, death_cross_5_20, gold_cross_20_60 and
		// death_cross_20_60 directly, with no suffix.
		case 10:
			holder.label.setText(activity.getResources().getText(StringIds.gold_cross_5_20));
			break;
		case 11:
			holder.label.setText(activity.getResources().getText(StringIds.death_cross_5_20));
			break;
		case 12:
			holder.label.setText(activity.getResources().getText(StringIds.gold_cross_20_60));
			break;
		case 13:
			holder.label.setText(activity.getResources().getText(StringIds.death_cross_20_60));
			break;
		// Codes 14 and 15 map to bias_pos and bias_neg.
		case 14:
			holder.label.setText(activity.getResources().getText(StringIds.bias_pos));
			break;
		case 15:
			holder.label.setText(activity.getResources().getText(StringIds.bias_neg));
			break;
		default:
			holder.label.setText(status);
			break;
		}
		
		// The holder is attached as the row's tag, though this adapter never reads it back.
		view.setTag(holder);

		return view;
	}

}
