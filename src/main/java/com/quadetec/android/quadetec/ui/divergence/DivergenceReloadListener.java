/*
 * Refresh callback that onResume registers with Quadetec.setFirstCallback. When divergence tips
 * are enabled, it registers the push client and reloads DivergenceData for the latest activity
 * instance; otherwise it does nothing.
 */
package com.quadetec.android.quadetec.ui.divergence;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.Refreshable;
import com.quadetec.android.quadetec.data.divergence.DivergenceData;

class DivergenceReloadListener implements Refreshable {
	final DivergenceActivity activity;

	DivergenceReloadListener(DivergenceActivity activity) {
		this.activity = activity;
    }

    public void refresh(){
    	if(Quadetec.isDivergenceTips()){
    		DivergenceActivity.refreshPushClient();
    		DivergenceData.refresh(DivergenceActivity.activity);
    	}
    }
}
