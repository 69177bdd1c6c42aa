/*
 * Backs the five-row branch settings list. Each row shows an editable indicator name, the branch
 * names stored for that indicator, and a radio button marking FundamentalBroker.pageSize. getView
 * wires a touch listener, a name watcher, a branch-choose listener and a radio listener to each
 * row. These share selectedPosition here and the static pendingChanges flags on
 * BranchSettingActivity.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.content.Context;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.broker.BrokerCache;
import com.quadetec.android.quadetec.data.brokerbranch.BrokerBranchCache;
import com.quadetec.android.quadetec.data.format.PreferenceStore;
import com.quadetec.android.quadetec.data.format.PriceFormatter;
import com.quadetec.android.quadetec.ui.util.ButtonUtil;
import com.quadetec.android.resources.ColorResources;
import com.quadetec.android.resources.Dimens;
import com.quadetec.android.resources.DrawableResources;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds2;

class BranchSettingAdapter extends BaseAdapter {
	
	final BranchSettingActivity activity;
	/**
	 * Stays at -1 until a row is touched or its radio is clicked, so name edits save nothing
	 * before then.
	 */
	int selectedPosition = -1;
	private LayoutInflater inflater;

	public BranchSettingAdapter(BranchSettingActivity activity, Context context) {
		
		this.activity = activity;
		inflater = LayoutInflater.from(context);
	}
	
	public int getCount() {
		
		return 5;
	}

	public Object getItem(int position) {
		
		return null;
	}

	public long getItemId(int position) {
		
		return 0;
	}
	
	public View getView(int position, View convertView, ViewGroup parent) {
		
		BranchSettingViewHolder holder;
		
		if (convertView == null) {
			convertView = inflater.inflate(LayoutIds.branch_setting_listitem, null);
			
			holder = new BranchSettingViewHolder(this);
			holder.rowLayout = (LinearLayout) convertView.findViewById(ResourceIds2.ll_branchSettingListItem);
			holder.radioButton = (RadioButton) convertView.findViewById(ResourceIds2.radioButton);
			holder.radioLayout = (LinearLayout) convertView.findViewById(ResourceIds2.ll_radioButton);
			holder.nameEdit = (EditText) convertView.findViewById(ResourceIds2.fa_textview01);
			holder.resultText = (TextView) convertView.findViewById(ResourceIds2.fa_textview02);
			holder.nameEdit.getLocationInWindow(activity.location);
			
			// Rows share the screen height below the title bar equally
			int statusBarHeight = (int) Math.ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, activity.getResources().getDimension(Dimens.q98_top_title_height), 
					                                 activity.getResources().getDisplayMetrics()));
			// Example: a 1920-pixel screen with a converted title height of 120 gives 1800, so
			// each row's name and result views get a minimum height of 360.
			int listHeight = activity.getResources().getDisplayMetrics().heightPixels - (int) statusBarHeight;
			
			holder.nameEdit.setMinHeight(listHeight/5);
			
			convertView.setTag(holder);
			holder.resultText.setMinHeight(listHeight/5);
		} else {
			holder = (BranchSettingViewHolder) convertView.getTag();
		}
		
		// The previous row's watcher must come off before setText on a recycled view, or the
		// refill would fire it and overwrite another row's flag and saved name.
		TextWatcher oldWatcher = (TextWatcher) holder.nameEdit.getTag(ResourceIds2.fa_textview01);
		if (oldWatcher != null) {
			holder.nameEdit.removeTextChangedListener(oldWatcher);
		}
		// Rows map to indexes 1 to 5 of the labels and branch sets, so index 0 is never shown
		// here.
		holder.nameEdit.setText(activity.getIndicatorLabels()[position + 1]);
		// These activity fields are overwritten for every row drawn, so they reflect the last row
		// built.
		activity.indicatorNames = PreferenceStore.getInstance(activity.activity).getBranchSet(position + 1);
		activity.indicatorItems = activity.indicatorNames.toArray();
		
		String itemCache = "";
		
		// Each branch id is taken from the last entry prefixed "i:", minus the prefix. If no entry
		// matches, the raw i-th entry is used. Example: {"0:1234","1:5678"} yields ids 1234 then
		// 5678.
		for (int i = 0; i < activity.indicatorItems.length; i++) {
			// Entries may be stored as "index:branchId"
			String branchId = "";
			for (int j = 0; j < activity.indicatorItems.length; j++) {
				if (activity.indicatorItems[j].toString().startsWith(i + ":")) {
					branchId = activity.indicatorItems[j].toString().replace(i + ":", "");
				}
			}
			
			if (branchId.equals("")) {
				branchId = activity.indicatorItems[i].toString();
			}
			
			// Branches missing from BrokerBranchCache are skipped. If the id equals the broker
			// level, or the branch has the broker's name, only the broker name is shown. Otherwise
			// the broker and branch names are joined.
			if (BrokerBranchCache.getBranch(branchId) != null) {
				if (branchId.equals(String.valueOf(BrokerBranchCache.getBranch(branchId).getLevel())) 
					|| BrokerBranchCache.getBranch(branchId).getName().equals(BrokerCache.getById(BrokerBranchCache.getBranch(branchId).getLevel()).getName())) {
					itemCache += BrokerCache.getById(BrokerBranchCache.getBranch(branchId).getLevel()).getName();
				} else {
					itemCache += (BrokerCache.getById(BrokerBranchCache.getBranch(branchId).getLevel()).getName() + 
							       BrokerBranchCache.getBranch(branchId).getName());
				}
				
				// The "、" separator goes after each entry except the one at the last index.
				if (i != activity.indicatorItems.length - 1) {
					itemCache += "、";
				}
			}
		}
		
		EditText tempEdit = holder.nameEdit;
		holder.nameEdit.setOnTouchListener(new PositionTouchListener(this, position));		
		BranchNameWatcher nameWatcher = new BranchNameWatcher(this, position, tempEdit);
		holder.nameEdit.setTag(ResourceIds2.fa_textview01, nameWatcher);
		// The watcher is added after setText, so filling the field does not trigger it.
		holder.nameEdit.addTextChangedListener(nameWatcher);	
		
		// Integer division: a 1080-pixel width gives 1080/4*3 = 810, or 1080/9*6 = 720 in trend
		// mode.
		int resultTextWidth = activity.getResources().getDisplayMetrics().widthPixels / 4 * 3;
		
		if (Quadetec.isTrend()) {
			resultTextWidth = activity.getResources().getDisplayMetrics().widthPixels / 9 * 6;
		}
		
		holder.resultText.setText(PriceFormatter.wrapText(itemCache, resultTextWidth, activity.getResources().getDimension(Dimens.q98_text_size)));
		holder.resultText.setOnClickListener(new BranchChooseClickListener(this, position));
		
		if (position == FundamentalBroker.pageSize) {
			holder.radioButton.setChecked(true);
		} else {
			holder.radioButton.setChecked(false);
		}
		
		// RadioClickListener reads this tag back as the selected row.
		holder.radioButton.setTag(position);
		holder.radioButton.setOnClickListener(new RadioClickListener(this, position));
		
		// Even and odd rows alternate dark and light backgrounds.
		if (position % 2 == 0) {
			holder.rowLayout.setBackgroundColor(activity.getResources().getColor(ColorResources.earlylearner_default_button));
			ButtonUtil.setBackground(holder.nameEdit, activity.getResources().getDrawable(DrawableResources.edittextbgdarkgray));
		} else {
			holder.rowLayout.setBackgroundColor(activity.getResources().getColor(ColorResources.earlylearner_default_button_light));
			ButtonUtil.setBackground(holder.nameEdit, activity.getResources().getDrawable(DrawableResources.edittextbglightgray));
		}
		
		return convertView;
	}
}
