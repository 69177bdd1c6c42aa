/*
 * Point-setting modes. fromIndex maps 0 to SetHighLowPoint and every other index, including 1, to
 * System_Support, so NONE is never returned from it.
 */
package com.quadetec.android.quadetec.ui.ta;

public enum PointSetMode {
	SetHighLowPoint,
	System_Support,
	NONE;

	public static PointSetMode fromIndex(int index) {		

		PointSetMode pointSetMode;
		
		switch (index) {
		case 0:					
			pointSetMode = SetHighLowPoint;
			break;
		case 1:
			pointSetMode = System_Support;
			break;			
		default:
			pointSetMode = System_Support;
			break;
		}

		return pointSetMode;
	}
}
