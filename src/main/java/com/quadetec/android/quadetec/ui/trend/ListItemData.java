/*
 * Plain holder for one entry of the action screen: a name, a sort order, an icon drawable and a
 * resource id, each set through its setter, with the owner fixed at construction.
 */
package com.quadetec.android.quadetec.ui.trend;

import android.graphics.drawable.Drawable;

public class ListItemData {
	final TrendEodActionActivity owner;
	String name;
	int order;
	Drawable icon;
	int resId;

	public ListItemData(TrendEodActionActivity owner) {
		this.owner = owner;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setResId(int resid) {
		resId = resid;
	}

	public int getOrder() {
		return order;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public Drawable getIcon() {
		return icon;
	}

	public void setIcon(Drawable icon) {
		this.icon = icon;
	}

}
