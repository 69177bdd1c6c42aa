/*
 * Watches one settings row's name field, keeping that row's empty-name flag in
 * BranchSettingActivity.pendingChanges current. When the edited row is the adapter's selected row
 * and no row is flagged, it rebuilds the stored "index:name" indicator set with this row's new
 * name and saves it through PreferenceStore.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import com.quadetec.android.quadetec.data.format.PreferenceStore;
import com.quadetec.android.quadetec.ui.util.ToastUtil;
import com.quadetec.android.resources.StringIds;

import java.util.Set;
import java.util.TreeSet;

class BranchNameWatcher implements TextWatcher {
	
	private final int position;
	private final EditText editText;
	final BranchSettingAdapter adapter;
	
	BranchNameWatcher(BranchSettingAdapter settingAdapter, int position, EditText editText) {
		
		adapter = settingAdapter;
		this.position = position;
		this.editText = editText;
	}

	public void afterTextChanged(Editable s) {
		
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		
	}

	/**
	 * A blank name raises the toast and flags the row, and that flag blocks saving, choosing
	 * branches and closing the screen until the row has a name again.
	 */
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
		if (s.toString().equals("") || s.toString().length() == 0) {
			ToastUtil.show(adapter.activity.activity, adapter.activity.getResources().getString(StringIds.branch_alert), Toast.LENGTH_SHORT);
			BranchSettingActivity.pendingChanges[position] = true;
		} else {
			BranchSettingActivity.pendingChanges[position] = false;
		}
		
		// selectedPosition is set by PositionTouchListener or RadioClickListener, so only the row
		// the user touched saves. Recycled rows refilled in getView do not save.
		if (position == adapter.selectedPosition) {
			
			boolean isEmpty = true;
			
			for (int k = 0; k < 5; k++) {
				isEmpty = isEmpty && !(BranchSettingActivity.pendingChanges[k]);
				if (BranchSettingActivity.pendingChanges[k]) {
					Log.e("BranchDebug", "False position = " + position);
				}
			}
			
			if (isEmpty) {

				// Rebuild the "index:name" entries, replacing the name of the edited setting
				Object[] indicatorItems = PreferenceStore.getInstance(adapter.activity.activity).getBranchIndicators().toArray();
				int id = adapter.selectedPosition + 1;
				Set<String> idList;
				idList = new TreeSet<String>();
				
				// For each index i from 0 up to the entry count, the first entry starting with
				// "i:" is kept. At the selected index it is replaced instead. Example: entries
				// {"0:All","1:A","2:B"} with selectedPosition 0 give id 1, and typing "X" saves
				// {"0:All","1:X","2:B"}.
				for (int i = 0; i < indicatorItems.length; i++) {
					for (int j = 0; j < indicatorItems.length; j++) {
						if (indicatorItems[j].toString().startsWith(i + ":")) {
							if (i != id) {
								idList.add(indicatorItems[j].toString());
							} else {
								idList.add(id + ":" + editText.getText().toString());
							}
							// Stopping at the first match keeps at most one entry per index.
							break;
						}
					}
				}	

				// The TreeSet orders entries as strings, not by numeric index.
				PreferenceStore.getInstance(adapter.activity.activity).saveBranchIndicators(idList);
				
				Log.e("BranchDebug", "Saved position = " + position);
			}
		}
	}
}
