/*
 * Handles the three buttons of the action-plan screen. The long and short buttons save the new
 * direction, run the pending remove task at once, refresh the labels on the UI thread and start a
 * background loader. The add button opens the settings screen.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quadetec.android.resources.R;

class ActionButtonClickListener implements View.OnClickListener {
    final Q98_ActionPlan plan;

    ActionButtonClickListener(Q98_ActionPlan action_plan){
        this.plan = action_plan;
    }

    @Override
    public void onClick(View v) {
        // Both direction branches clear the highlight flags and save the direction first, so the
        // labels and the loader read the new value.
        if (v.getId() ==  R.id.bt_more) { // long
            plan.showHighlight = false;
            plan.highlightDisabled = false;
            plan.saveMoreDown(true);
            // Cancelling the posted callback and then running it directly does the removal now
            // instead of after its delay, and stops it from running a second time.
            plan.removeHandler.removeCallbacks(plan.removeTask);
            plan.removeTask.run();
            plan.runOnUiThread(new LongLabelsRefresher(this));
            new Thread(new LongPlanLoader(this)).start();

        } else if (v.getId() == R.id.bt_zero) {  // short
            plan.showHighlight = false;
            plan.highlightDisabled = false;
            plan.saveMoreDown(false);
            plan.removeHandler.removeCallbacks(plan.removeTask);
            plan.removeTask.run();
            plan.runOnUiThread(new ShortLabelsRefresher(this));
            new Thread(new ShortPlanLoader(this)).start();

        } else if (v.getId() == R.id.add_btn) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // The settings screen gets the current direction under "shortOrlong", and its result
            // comes back with request code 0.
            bundle.putBoolean("shortOrlong", plan.isMoreDown());
            intent.putExtras(bundle);
            intent.setClass(plan, Q98_ActionPlanSettingActivity.class);
            plan.startActivityForResult(intent, 0);
        }
    }
}
