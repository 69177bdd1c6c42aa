/*
 * Handles a row pick in the interval dialog that ChartClickListener opens: it turns the row index
 * into an interval value for the host panel, then refreshes the tool buttons and the panel and
 * dismisses the dialog. Outside the free edition it also disables the alert button.
 */
package com.quadetec.android.quadetec.ui.ta;

import android.content.DialogInterface;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.resources.ResourceIds;

class TimeLineListener implements DialogInterface.OnClickListener {
	final ChartClickListener owner;
	private final int lineRes;

	TimeLineListener(ChartClickListener listener, int lineRes) {
		this.owner = listener;
		this.lineRes = lineRes;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		trendlinechart.editMode = false;
		// The stock list maps rows 0 to 3 to 5, 15, 30 and 60. The futures list maps rows 0 to 4
		// to 1, 5, 15, 30 and 60. Any other row sets no interval but still refreshes.
		if (this.lineRes == ResourceIds.time_line) {
			switch (which) {
			case 0:
				this.owner.host.setChartInterval(5);
				break;
			case 1:
				this.owner.host.setChartInterval(15);
				break;
			case 2:
				this.owner.host.setChartInterval(30);
				break;
			case 3:
				this.owner.host.setChartInterval(60);
				break;
			}
		} else if (this.lineRes == ResourceIds.future_time_line) {
			switch (which) {
			case 0:
				this.owner.host.setChartInterval(1);
				break;
			case 1:
				this.owner.host.setChartInterval(5);
				break;
			case 2:
				this.owner.host.setChartInterval(15);
				break;
			case 3:
				this.owner.host.setChartInterval(30);
				break;
			case 4:
				this.owner.host.setChartInterval(60);
				break;
			}
		}
		this.owner.host.updateToolButtons();
		if (Quadetec.isFreeEdition() == false) {
			this.owner.host.alertButton.setEnabled(false);
		}
		this.owner.host.refresh();
		dialog.dismiss();
	}
}
