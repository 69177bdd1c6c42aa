/*
 * Reads and stores equation-screener history through a KlineDatabase and supplies labels for the
 * screener buttons. Query methods build a where clause by concatenating their int arguments, run
 * it through query2 on the KLINESearch or KLINEDATAS table, read fixed column positions and close
 * the cursor before returning. Button indices 0–11 and 100–111 map consistently to label strings
 * and drawables, and through lookupPeriodName to rows 0–23 of the EquationCriteriaBuilder template
 * tables. Saving is passed straight to the database.
 */
package com.quadetec.android.quadetec.data.equationscreener;

import com.quadetec.android.q98.Q98StringIds;
import android.content.Context;
import android.database.Cursor;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.resources.DrawableResources;
import com.quadetec.android.resources.StringIds;

import java.util.ArrayList;
import java.util.List;

public class KlineQueryHelper{
	
	/**
	 * Created once in initDatabase; the null check makes later calls reuse it.
	 */
	KlineDatabase database;
	List items = new ArrayList();
	public int pageSize = 21;
	/**
	 * Static, so every instance shares it; each query method replaces it and closes it before
	 * returning.
	 */
	static Cursor cursor ;
	
	public KlineQueryHelper(Context context)
	{
		initDatabase(context);
	}
	
	public void initDatabase(Context context)
	{
		if(database == null)
			database = new KlineDatabase(context);
		        
        
	}
	
	public void release()
	{
	}
	
	/**
	 * Returns twelve label strings in index order, taken from the more_ set when isMore is true
	 * and from the zero_ set otherwise.
	 */
	public static String[] getLabels(Context context, boolean isMore)
	{
		String[] labels = {
				context.getResources().getString(StringIds.more_1), context.getResources().getString(StringIds.more_2),
				context.getResources().getString(StringIds.more_3), context.getResources().getString(StringIds.more_4),
				context.getResources().getString(StringIds.more_5), context.getResources().getString(StringIds.more_6),
				context.getResources().getString(StringIds.more_7), context.getResources().getString(StringIds.more_8),
				context.getResources().getString(StringIds.more_9), context.getResources().getString(StringIds.more_10),
				context.getResources().getString(StringIds.more_11), context.getResources().getString(StringIds.more_12)
		};
		
		// The first array is always built; when isMore is false it is replaced by the zero_
		// strings, which line up with indices 100–111 in getLabelResId and getLabelTextId.
		if(!isMore)
		{
			String[] zero_labels = {
                    context.getResources().getString(Q98StringIds.zero_1), context.getResources().getString(Q98StringIds.zero_2),
                    context.getResources().getString(Q98StringIds.zero_3), context.getResources().getString(Q98StringIds.zero_4),
                    context.getResources().getString(Q98StringIds.zero_5), context.getResources().getString(Q98StringIds.zero_6),
                    context.getResources().getString(Q98StringIds.zero_7), context.getResources().getString(Q98StringIds.zero_8),
                    context.getResources().getString(Q98StringIds.zero_9), context.getResources().getString(Q98StringIds.zero_10),
                    context.getResources().getString(Q98StringIds.zero_11), context.getResources().getString(Q98StringIds.zero_12),
            };
			labels = zero_labels;
		}
		
		return labels;
	}

	/**
	 * Indices 0–11 give more_1 to more_12 and 100–111 give zero_1 to zero_12, e.g. 103 gives
	 * zero_4; any other index returns -1.
	 */
	public static int getLabelResId(int currButtonIndex) {
		int iconResId = -1;
		switch(currButtonIndex)
		{
			case 0:
				iconResId = DrawableResources.more_1;
				break;
			case 1:
				iconResId = DrawableResources.more_2;
				break;
			case 2:
				iconResId = DrawableResources.more_3;
				break;
			case 3:
				iconResId = DrawableResources.more_4;
				break;
			case 4:
				iconResId = DrawableResources.more_5;
				break;
			case 5:
				iconResId = DrawableResources.more_6;
				break;
			case 6:
				iconResId = DrawableResources.more_7;
				break;
			case 7:
				iconResId = DrawableResources.more_8;
				break;
			case 8:
				iconResId = DrawableResources.more_9;
				break;
			case 9:
				iconResId = DrawableResources.more_10;
				break;
			case 10:
				iconResId = DrawableResources.more_11;
				break;
			case 11:
				iconResId = DrawableResources.more_12;
				break;
			case 100:
				iconResId = DrawableResources.zero_1;
				break;
			case 101:
				iconResId = DrawableResources.zero_2;
				break;
			case 102:
				iconResId = DrawableResources.zero_3;
				break;
			case 103:
				iconResId = DrawableResources.zero_4;
				break;
			case 104:
				iconResId = DrawableResources.zero_5;
				break;
			case 105:
				iconResId = DrawableResources.zero_6;
				break;
			case 106:
				iconResId = DrawableResources.zero_7;
				break;
			case 107:
				iconResId = DrawableResources.zero_8;
				break;
			case 108:
				iconResId = DrawableResources.zero_9;
				break;
			case 109:
				iconResId = DrawableResources.zero_10;
				break;
			case 110:
				iconResId = DrawableResources.zero_11;
				break;
			case 111:
				iconResId = DrawableResources.zero_12;
				break;
		}
		
		return iconResId;
	}
	
	/**
	 * Uses the same index scheme as getLabelResId but returns string ids, so 0 gives
	 * StringIds.more_1 and 111 gives Q98StringIds.zero_12; unknown indices return -1.
	 */
	public static int getLabelTextId(int currButtonIndex) {
		int iconTextId = -1;
		switch(currButtonIndex)
		{
			case 0:
				iconTextId = StringIds.more_1;
				break;
			case 1:
				iconTextId = StringIds.more_2;
				break;
			case 2:
				iconTextId = StringIds.more_3;
				break;
			case 3:
				iconTextId = StringIds.more_4;
				break;
			case 4:
				iconTextId = StringIds.more_5;
				break;
			case 5:
				iconTextId = StringIds.more_6;
				break;
			case 6:
				iconTextId = StringIds.more_7;
				break;
			case 7:
				iconTextId = StringIds.more_8;
				break;
			case 8:
				iconTextId = StringIds.more_9;
				break;
			case 9:
				iconTextId = StringIds.more_10;
				break;
			case 10:
				iconTextId = StringIds.more_11;
				break;
			case 11:
				iconTextId = StringIds.more_12;
				break;
			case 100:
				iconTextId = Q98StringIds.zero_1;
				break;
			case 101:
				iconTextId = Q98StringIds.zero_2;
				break;
			case 102:
				iconTextId = Q98StringIds.zero_3;
				break;
			case 103:
				iconTextId = Q98StringIds.zero_4;
				break;
			case 104:
				iconTextId = Q98StringIds.zero_5;
				break;
			case 105:
				iconTextId = Q98StringIds.zero_6;
				break;
			case 106:
				iconTextId = Q98StringIds.zero_7;
				break;
			case 107:
				iconTextId = Q98StringIds.zero_8;
				break;
			case 108:
				iconTextId = Q98StringIds.zero_9;
				break;
			case 109:
				iconTextId = Q98StringIds.zero_10;
				break;
			case 110:
				iconTextId = Q98StringIds.zero_11;
				break;
			case 111:
				iconTextId = Q98StringIds.zero_12;
				break;
		}
		
		return iconTextId;
	}
	
	/**
	 * Returns the template for a button index and column flag; an index outside the tables throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public String lookupPeriodName(int params, int flag)
	{
		// Indices from 100 map to the rows after the first twelve
		if(params > 99){
			// For example, 103 becomes 15 and 111 becomes 23, while 0–99 are used unchanged.
			params = params - 100 + 12;
		}
		String result;
		
		// US and China markets read strictPatternTemplates; every other market reads
		// patternTemplates.
		if(Quadetec.isUsMarket() || Quadetec.isChinaMarket())
			result = EquationCriteriaBuilder.strictPatternTemplates[params][flag];
		else
			result = EquationCriteriaBuilder.patternTemplates[params][flag];
		
		return result;
	}
	
	
	/**
	 * Looks up the KLINESearch row whose ksn, search_date and search_session equal the three
	 * arguments.
	 */
	public int queryKlineSearchIndex(int KlineAPGroupID , int KlineSName, int KlineTxtGroupID)
	{
		// The result is -1 when no row matches; otherwise it is column 5 of the first row, the
		// same column queryKlineSearchCount returns.
		int result = -1;
		
		String where =	"ksn =  " + KlineAPGroupID
						+ " and search_date = " + KlineSName
						+ " and search_session = " + KlineTxtGroupID ;
		
		cursor = database.query2("KLINESearch", where);
		
		// moveToFirst is false on an empty result, which leaves the default in place.
		if(cursor.moveToFirst())
		{
			result = cursor.getInt(5);
		}
		
		cursor.close();
		
		return result;
	}
	
	
	/**
	 * Uses the same filter as queryKlineSearchIndex. Returns column 5 (the saved result count) of
	 * the first match, or 0 when nothing matches.
	 */
	public int queryKlineSearchCount(int KlineAPGroupID , int KlineSName, int KlineTxtGroupID)
	{
		
		int result = 0;
		
		String where =	"ksn =  " + KlineAPGroupID
						+ " and search_date = " + KlineSName
						+ " and search_session = " + KlineTxtGroupID ;
		
		cursor = database.query2("KLINESearch", where);
		
		if(cursor.moveToFirst())
		{
			result = cursor.getInt(5);
		}
		
		cursor.close();
		return result;
	}

	/**
	 * Returns a new list with one resultitem per KLINEDATAS row matching kdatasn, Ktype and
	 * Ksession, built from columns 2 (string), 5 (float) and 7 (int); the list is empty when
	 * nothing matches.
	 */
	public List queryKlineDatas(int KlineSN, int KlineAPGroupID ,int KlineSName)
	{
		String where =  "kdatasn = " + KlineSN
				 		+ " and Ktype = " + KlineAPGroupID
				 		+ " and Ksession = " + KlineSName; 
		eq_paser.resultitem ksItems;
		List tmpItem = new ArrayList();
		
		tmpItem.clear();
		
		cursor  = database.query2("KLINEDATAS", where);
		
		// On an empty cursor isAfterLast is already true after moveToFirst, so the loop body never
		// runs.
		for(cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
			
			ksItems = new eq_paser.resultitem(
				cursor.getString(2),
				cursor.getFloat(5),
				cursor.getInt(7));
			
			tmpItem.add( ksItems);
		}
		
		cursor.close();
		return tmpItem;
	}
	
	/**
	 * Returns column 4 of the first matching KLINESearch row, or an empty string when none
	 * matches.
	 */
	public String queryKlineSearchText(int KlineAPGroupID , int KlineSName, int KlineTxtGroupID)
	{
		String result = "";
		
		String where =	"ksn =  " + KlineAPGroupID
						+ " and search_date = " + KlineSName
						+ " and search_session = " + KlineTxtGroupID ;
		
		
		cursor = database.query2("KLINESearch", where);
		cursor.moveToFirst();
		while (cursor.isAfterLast() == false) {
			// Rows returned by the filter are checked again against columns 1–3, and the loop
			// stops at the first row equal to all three arguments.
			if(cursor.getInt(1)==KlineAPGroupID && cursor.getInt(2)==KlineSName && cursor.getInt(3)==KlineTxtGroupID){
				result = cursor.getString(4);
				break;
			}
			cursor.moveToNext();
		}
		
		cursor.close();
		return result;
	}
	
	/**
	 * Passes the list and its three keys straight to KlineDatabase.saveResults.
	 */
	public void saveKlineList(int KapisName, int KSName, int KSSession,
			List ResultList) {
		
		database.saveResults(KapisName, KSName, KSSession, ResultList);
	}
	
	/**
	 * Passes the search record fields straight to KlineDatabase.saveSearchRecord.
	 */
	public void saveKline(int KapisName, int KSName, int KSSession, String FmlaName, int ResultCount, int ProcessID ) {
		
		database.saveSearchRecord(KapisName, KSName, KSSession, FmlaName, ResultCount, ProcessID);
	}
}
