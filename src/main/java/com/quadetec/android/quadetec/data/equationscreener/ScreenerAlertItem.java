package com.quadetec.android.quadetec.data.equationscreener;

import java.util.ArrayList;
import java.util.List;

/**
 * One stock with an alert (a row of eod.db "action"): the conditions to check for it, its alert
 * type (1 long, 2 short, 3 both), and whether a match replaces (true) or merges into the stored
 * alert value.
 */
public class ScreenerAlertItem {
	private String commodityId;
	private int alertType;
	private List alertList;
	private boolean alertDate;
	private boolean checked;

	public String getCommodityId() {
		return commodityId;
	}

	public void setCommodityId(String commodityId) {
		this.commodityId = commodityId;
	}

	public int getAlertType() {
		return alertType;
	}

	public void setAlertType(int alertType) {
		this.alertType = alertType;
	}

	/** Condition keys such as "typed_long_3" or "custom_short_0". */
	public List getAlertList() {
		return alertList;
	}

	/** Keeps a copy, so the caller may clear its list. */
	public void setAlertList(List alertList) {
		this.alertList = new ArrayList(alertList);
	}

	public boolean isAlertDate() {
		return alertDate;
	}

	public void setAlertDate(boolean alertDate) {
		this.alertDate = alertDate;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
