package com.quadetec.android.quadetec.data.equationscreener;

import android.database.Cursor;

import com.quadetec.android.quadetec.Quadetec;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads a stored custom indicator formula, such as "3to7", as its list of tokens.
 */
public class ExpressionParser {
	/**
	 * The tokens of formatId in their stored order; an empty list when it has none.
	 */
	public static List parse(String formatId) {
		List tokens = new ArrayList();
		Cursor cursor = new SubChartDataProvider(Quadetec.getAppContext()).queryFormats(formatId);
		int opid = cursor.getColumnIndex("opid");
		int n = cursor.getColumnIndex("n");
		int m = cursor.getColumnIndex("m");
		int v = cursor.getColumnIndex("v");
		int unit = cursor.getColumnIndex("unit");
		int funcid = cursor.getColumnIndex("funcid");
		int content = cursor.getColumnIndex("content");
		while (cursor.moveToNext()) {
			Instruction token = ConditionFactory.createCondition(cursor.getInt(opid), cursor.getInt(n),
					cursor.getInt(m), cursor.getInt(v), cursor.getInt(unit), cursor.getInt(funcid));
			token.setText(cursor.getString(content));
			tokens.add(token);
		}
		cursor.close();
		return tokens;
	}
}
