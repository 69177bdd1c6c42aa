/*
 * Screen with a backup and a recover button that both lead to onClick. That method builds a
 * confirmation dialog whose title and CloudTransferListener depend on which button was pressed.
 */
package com.quadetec.android.quadetec.ui.setting;

import android.os.Bundle;
import android.view.View;

import com.quadetec.android.quadetec.ui.Q98.util.ParentActivity;
import com.quadetec.android.quadetec.ui.util.CustomDialogBuilder;
import com.quadetec.android.resources.R;
import com.quadetec.android.resources.StringIds;

/**
 * Backs the portfolios up, or brings them back, on the storage card and on the server, each after
 * a confirmation.
 */
public class CloudPortfolioSetting extends ParentActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cloud_portfolio_setting);
		findViewById(R.id.backup).setOnClickListener(this);
		findViewById(R.id.recover).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Any view other than the backup button, in practice the recover button, is treated as a
		// restore.
		boolean backup = v.getId() == R.id.backup;
		// Cancel sits on the positive button with no listener, so it only closes the dialog; OK,
		// on the negative button, starts the transfer.
		new CustomDialogBuilder(this)
				.setTitleText(getString(backup ? StringIds.send_portfolio_sd : StringIds.get_portfolio_sd) + "?")
				.setPositiveButton(StringIds.cancal_btn, null)
				.setNegativeButton(StringIds.ok_btn, new CloudTransferListener(this, backup))
				.show();
	}
}
