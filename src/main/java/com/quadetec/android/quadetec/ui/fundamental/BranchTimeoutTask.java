/*
 * Runnable that, once run, closes the loading dialog it was given and toasts the branch timeout
 * string from the activity's resources.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import com.quadetec.android.quadetec.ui.util.LoadingDialog;
import com.quadetec.android.quadetec.ui.util.ToastUtil;
import com.quadetec.android.resources.StringIds;

/**
 * Dismisses the loading dialog and shows a timeout message if it is still showing.
 */
class BranchTimeoutTask implements Runnable {

	BranchTimeoutTask(final BranchSettingActivity bsActivity, final LoadingDialog dialog) {
		this.activity = bsActivity;
		this.dialog = dialog;
	}

	public void run() {
		// The task does nothing when the activity is finishing or the dialog was already
		// dismissed, so it can run after the work finished without side effects.
		if (!activity.activity.isFinishing() && dialog.isShowing()) {
			dialog.dismiss();

			ToastUtil.show(activity.activity,
					activity.getResources().getString(StringIds.branch_timeout));
		}
	}

	final BranchSettingActivity activity;

	private final LoadingDialog dialog;

}
