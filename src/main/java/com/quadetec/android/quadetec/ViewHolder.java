/*
 * Per-row cache of drawer views. Title and menu rows fill titleView and iconView, and the footer
 * fills the three icon fields.
 */
package com.quadetec.android.quadetec;

import android.widget.ImageView;
import android.widget.TextView;

public class ViewHolder {
        TextView titleView;
    ImageView iconView;
    ImageView settingIcon;
    ImageView qnaIcon;
    ImageView paymentIcon;
	final Quadetec quadetec;
	
	public ViewHolder(Quadetec quadetec) {
		this.quadetec = quadetec;
	}
}
