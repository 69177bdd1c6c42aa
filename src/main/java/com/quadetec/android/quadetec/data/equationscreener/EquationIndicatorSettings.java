package com.quadetec.android.quadetec.data.equationscreener;

import android.database.Cursor;

import com.quadetec.android.quadetec.Quadetec;

/**
 * The custom indicator groups (subchartgroup rows, by groupid): their names and which of their
 * three lines are shown.
 */
public class EquationIndicatorSettings {
	public static int getCount() {
		Cursor cursor = new SubChartDataProvider(Quadetec.getAppContext()).queryGroups();
		int count = cursor.getCount();
		cursor.close();
		return count;
	}

	public static String getName(int index) {
		Cursor cursor = new SubChartDataProvider(Quadetec.getAppContext()).queryGroups();
		String name = cursor.moveToPosition(index) ? cursor.getString(cursor.getColumnIndex("subchartgroupname")) : "";
		cursor.close();
		return name;
	}

	/**
	 * 1 when line ("1", "2" or "3") of group index is shown, else 0.
	 */
	public static int getLineFlag(int index, String line) {
		Cursor cursor = new SubChartDataProvider(Quadetec.getAppContext()).queryGroups();
		int flag = cursor.moveToPosition(index) ? cursor.getInt(cursor.getColumnIndex("checkformat" + line)) : 0;
		cursor.close();
		return flag;
	}
}
