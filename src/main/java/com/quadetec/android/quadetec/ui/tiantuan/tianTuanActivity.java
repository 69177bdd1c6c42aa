/*
 * Hosts the menu screen: sets the layout, keeps the title view and places a new
 * TianTuanMenuFragment into the content container.
 */
package com.quadetec.android.quadetec.ui.tiantuan;

import android.app.FragmentTransaction;
import android.os.Bundle;
import android.widget.TextView;

import com.quadetec.android.quadetec.ui.Q98.util.ParentActivity;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds2;

public class tianTuanActivity extends ParentActivity{

	TextView titleView;
	
	TianTuanMenuFragment menuFragment;
	  
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.taintuan_activity_layout);
        titleView=(TextView) findViewById(ResourceIds2.tv_title);
		FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
		menuFragment=new TianTuanMenuFragment();
		// replace removes any fragment already in that container, so the container ends up holding
		// this one.
		fragmentTransaction.replace(ResourceIds2.content,menuFragment);
		// The commit is asynchronous; the fragment's views exist only once the transaction runs.
		fragmentTransaction.commit();
    }

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
}
