/*
 * Base activity that records in resumed2 whether it is between onResume and onPause. The flag is
 * set after each super call.
 */
package com.quadetec.android.quadetec;

import com.quadetec.android.quadetec.ui.Q98.util.ParentActivity;

public class ResumedActivity extends ParentActivity {

	private boolean resumed2;

	@Override
	protected void onResume() {
		super.onResume();

		resumed2 = true;
	}

	@Override
	protected void onPause() {
		super.onPause();

		resumed2 = false;
	}
}
