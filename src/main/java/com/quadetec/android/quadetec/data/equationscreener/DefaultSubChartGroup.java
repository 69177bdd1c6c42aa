package com.quadetec.android.quadetec.data.equationscreener;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

/**
 * The default custom indicator group that the version-3 upgrade of SubChartDataProvider.db puts
 * back after it drops the group's old formats "0to1".."0to3".
 */
class DefaultSubChartGroup {
	static final String[] groupNames = { "DIY" };
	static final String[] groupLabels = { "1", "2", "3" };
	static final int[] groupColors = { 0xFFFF00FF, 0xFF0000FF, 0xFFFF8000 };

	/**
	 * Writes group groupId, named names[groupId], with formats "<groupId>to1".."<groupId>to3",
	 * which line is shown (checks) and each line's chart type.
	 */
	static void seedDefaultGroup(SQLiteDatabase db, int groupId, String[] names, int[] checks, int[] chartTypes,
			String[] labels, int[] colors, Object extra) {
		ContentValues cv = new ContentValues();
		cv.put("groupid", groupId);
		cv.put("subchartgroupname", names[groupId]);
		for (int i = 0; i < 3; i++) {
			cv.put("format" + (i + 1), groupId + "to" + (i + 1));
			cv.put("checkformat" + (i + 1), checks[i]);
			cv.put("format" + (i + 1) + "charttype", chartTypes[i]);
		}
		db.replace("subchartgroup", null, cv);
	}
}
