/*
 * Label and value text views of one sector row built by InfoSectorAdapter.
 */
package com.quadetec.android.quadetec.ui.util;

import android.widget.TextView;

class SectorViewHolder {
	final InfoSectorAdapter adapter;

	SectorViewHolder(InfoSectorAdapter adapter) {
		this.adapter = adapter;
	}
	
    TextView label01;
    TextView label02;
}
