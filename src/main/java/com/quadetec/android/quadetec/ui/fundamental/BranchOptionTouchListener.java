/*
 * Turns a finger lift on an option row into a single-choice selection. Sibling radios are
 * unchecked, the touched one is checked, the callback receives the row's position, and the popup
 * closes shortly after.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

class BranchOptionTouchListener implements View.OnTouchListener {
	
	final BranchOptionAdapter adapter;
	private final ViewGroup group;
	BranchOptionTouchListener(BranchOptionAdapter adapter, ViewGroup parent) {
		this.adapter = adapter;
		group = parent;
	}
	public boolean onTouch(View v, MotionEvent event) {
		// Counts only the child views the parent currently holds, so only these rows are unchecked
		// directly.
		int childcount = group.getChildCount();
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		
		case MotionEvent.ACTION_UP:
			
			for (int i = 0; i < childcount; i++) {
				// Every child's tag is cast to BranchOptionHolder, so the parent must contain only
				// rows built by the adapter.
				if (v != group.getChildAt(i)) {
	            	((BranchOptionHolder)group.getChildAt(i).getTag()).radio.setChecked(false);
	            }
			}
			
	        ((BranchOptionHolder)v.getTag()).radio.setChecked(true);
	        
	        if (adapter.listener != null) {
	        	adapter.listener.onItemSelected(((BranchOptionHolder)v.getTag()).position);
	        }
	        
	        //點擊事件之後延遲300毫秒再關閉 PopupWindow
	        v.postDelayed(new DismissPopupRunnable(this), 300);
			
			break;

		default:
			break;
		}
		// Returning true consumes every touch event on the row, including the down and move events
		// that are ignored here.
		return true;
	}
}
