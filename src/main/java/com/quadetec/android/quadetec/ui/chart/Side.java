/*
 * Two horizontal sides; CrosshairView keeps a static anchor side of this type.
 */
package com.quadetec.android.quadetec.ui.chart;

enum Side {
	Left, Right
};
