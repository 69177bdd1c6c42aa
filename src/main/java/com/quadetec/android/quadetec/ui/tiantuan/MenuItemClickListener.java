/*
 * On a grid tap, stores the tapped entry from the fragment's menuItems under "mTianTuanMenuItem"
 * and starts the content activity, which reads that same key. Positions map straight onto
 * menuItems, matching the adapter's copy of that list.
 */
package com.quadetec.android.quadetec.ui.tiantuan;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class MenuItemClickListener implements AdapterView.OnItemClickListener{
	final TianTuanMenuFragment fragment;
	
	MenuItemClickListener(TianTuanMenuFragment fragment){
		this.fragment=fragment;
	}
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		Log.e("tester", "position" + position);
		Intent intent=new Intent();
		Bundle data=new Bundle();
		data.putSerializable("mTianTuanMenuItem", (Serializable) fragment.menuItems.get(position));
		intent.setClass(fragment.activity,tianTuanContentActivity.class);
		intent.putExtras(data);
		fragment.startActivity(intent);
	}
	    
}
