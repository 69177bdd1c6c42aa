/*
 * Hosts a FundamentalBroker view and picks its content from the launch extras. Home-page mode
 * refreshes the layout; otherwise the page for the given mode is shown. The back key clears a
 * pending chart branch selection while refreshing, and in mode 8 steps from the branch list back
 * to the company list. Any result from a child activity closes this one.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;

import com.quadetec.android.quadetec.ResumedActivity;
import com.quadetec.android.quadetec.ui.ta.ChartActionPanel;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds2;
import com.quadetec.android.resources.StringIds;

public class stockerActivity extends ResumedActivity {

	FundamentalBroker broker;
	int mode;
	/**
	 * Static, so the value persists across instances. When a launch has no extras, the previous
	 * value is kept.
	 */
	public static Boolean homePageMode;	

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
	    setContentView(LayoutIds.layout_stocker);
	    
	    Bundle extra = getIntent().getExtras();
		if (extra != null) {
			mode = extra.getInt("mode");
			// getBoolean gives false when the key is absent.
			homePageMode = extra.getBoolean("StockManage_HomePagev3");
		}
		// Both branches find the same view; only how it is initialised differs.
		if (null != homePageMode && true == homePageMode) {
			broker = (FundamentalBroker) findViewById(ResourceIds2.fundamental_LinearLayout);
			broker.refreshLayout(true == homePageMode);
		} else {
			broker = (FundamentalBroker) findViewById(ResourceIds2.fundamental_LinearLayout);
			broker.showPage(mode);
		}		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		super.onActivityResult(requestCode, resultCode, data);
		// Any returned child result, whatever its code, also closes this screen.
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
        	if (FundamentalBroker.isRefreshing) {
        		// Only the shown chart is reset, with MA checked before Boll. Its branch ids are
        		// cleared, its broker id set to 0 and a reset marked pending.
        		if (ChartActionPanel.isShowMa()) {
        			ChartActionPanel.getSubChart1().setMultiBrokerBranchId(null);
        			ChartActionPanel.getSubChart1().setBrokerId(0);
        			ChartActionPanel.getSubChart1().setBranchReset(true);
        			ChartActionPanel.branchResetPending = true;
        		} else if (ChartActionPanel.isShowBoll()) {
        			ChartActionPanel.getSubChart2().setMultiBrokerBranchId(null);
        			ChartActionPanel.getSubChart2().setBrokerId(0);
        			ChartActionPanel.getSubChart2().setBranchReset(true);
        			ChartActionPanel.branchResetPending = true;
        		}
        		return super.onKeyDown(keyCode, event);
        	} else if (mode == 8) {
        		if (broker.contentLayout.getVisibility() == View.VISIBLE) {
            		((Activity) broker.context).finish();
            	} else if (broker.branchRelative.getVisibility() == View.VISIBLE) {	
            		// Go back from the branch list to the company list
            		broker.branchTitle.setText("");
            		broker.companyHeader.setText(getResources().getString(StringIds.head_company));
            		broker.contentLayout.setVisibility(View.VISIBLE);
            		broker.branchRelative.setVisibility(View.GONE);
            		// Returning without super keeps the activity open, so back only switches the
            		// list.
            		return false;
            	} else {
            		return super.onKeyDown(keyCode, event);
            	}
        	} else {
        		return super.onKeyDown(keyCode, event);
        	}
        }
        
        return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		super.onOptionsItemSelected(item);
		
		if(item.getTitle().equals(getResources().getString(StringIds.online_helper_on))) {
			showOnlineHelp();
		}
		
		// Always reports the item as unhandled, even after matching the help title.
		return false;
	}
	
	private void showOnlineHelp() {
		
	}
}
