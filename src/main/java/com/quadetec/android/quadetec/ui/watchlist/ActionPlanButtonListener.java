/*
 * Dispatches the action plan screen's button clicks by view id. Two tab buttons reload the list on
 * a new thread: bt_more runs a load with mode 1 and bt_zero runs one with mode 2. One button opens
 * the settings screen, bt_3 toggles edit mode, and bt_1 opens a help screen. Each tab click first
 * shows the loading dialog, stores the choice through saveMoreDown and sets the selected state of
 * both tabs before the worker starts.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quadetec.android.quadetec.ui.guide.help_actionPlan;
import com.quadetec.android.resources.R;

class ActionPlanButtonListener
    implements android.view.View.OnClickListener {

    ActionPlanButtonListener(Q98_ActionPlanActivity q98_actionplanactivity) {
        activity = q98_actionplanactivity;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.bt_more) {
            activity.loadingDialog.show();
            activity.saveMoreDown(true);
            activity.moreButton.setSelected(true);
            activity.zeroButton.setSelected(false);
            (new Thread(new ShortTermLoadTask(this))).start();
        } else
        if (view.getId() == R.id.bt_zero) {
            activity.loadingDialog.show();
            activity.saveMoreDown(false);
            activity.moreButton.setSelected(false);
            activity.zeroButton.setSelected(true);
            (new Thread(new LongTermLoadTask(this))).start();
        } else
        if (view.getId() == R.id.bt_add) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // The settings screen receives the value of isMoreDown under the key shortOrlong and
            // is started with request code 0.
            bundle.putBoolean("shortOrlong", activity.isMoreDown());
            intent.putExtras(bundle);
            intent.setClass(activity, Q98_ActionPlanSettingActivity.class);
            activity.startActivityForResult(intent, 0);
        } else
        if (view.getId() == R.id.bt_3) {
            // Leaving edit mode turns the button and loading state off. It then asks for removal
            // only when pendingSymbols is non-null and holds at least one symbol; otherwise the
            // click just exits edit mode.
            if (activity.editMode) {
                view.setSelected(false);
                activity.editMode = false;
                activity.setLoading(false);
                if (activity.pendingSymbols != null && !activity.pendingSymbols.isEmpty())
                    activity.showRemoveDialog();
            } else {
                // Entering edit mode selects the button and turns loading on; symbols picked while
                // in this mode are confirmed on the next click.
                view.setSelected(true);
                activity.editMode = true;
                activity.setLoading(true);
            }
        } else
        if (view.getId() == R.id.bt_1) {
            Bundle bundle1 = new Bundle();
            Intent intent1 = new Intent();
            // The help screen is opened with key_moveTo set to 11, under the same request code 0
            // as the settings screen.
            bundle1.putInt("key_moveTo", 11);
            intent1.setClass(activity, help_actionPlan.class);
            intent1.putExtras(bundle1);
            activity.startActivityForResult(intent1, 0);
        }
    }

    final Q98_ActionPlanActivity activity;
}
