/*
 * Lists the value kinds an indicator reports through getChartType, for example ABSOLUTE_VOLUME.
 */
package com.quadetec.android.quadetec.ui.ta;

enum IndicatorKind {
	VOLUME,
	RATIO,
	PERCENT,
	SIGNED_VOLUME,
	ABSOLUTE_VOLUME,
	ABSOLUTE_PERCENT,
	AMOUNT_VALUE,
	SHARE_OFFSET_VALUE, //股數
	AMOUNT_OffSET_VALUE //金額
}
