/*
 * On first use of the class, loads from CommodityDatabase the ids of each of the five commodity
 * groups and each group's name. Each list is held behind a read-only view, and readers get one of
 * these views.
 */
package com.quadetec.android.quadetec.data.company;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CommodityGroups
{
    private static final CommodityDatabase commodityDb;
    private static final List groupLists;
    private static final List groupViews;
    private static final String[] groupNames;
    private static int currentIndex;

    /**
     * Returns the read-only view of group currentIndex, which starts at 0; callers cannot change
     * it through the view.
     */
    public static List getCurrentGroup()
    {
        return (List)groupViews.get(currentIndex);
    }

    static {
        commodityDb = CommodityDatabase.getInstance();
        groupLists = new ArrayList(5);
        groupViews = new ArrayList(5);
        groupNames = new String[5];
        for(int i = 0; i < 5; i++) {
            List list = new ArrayList();
            groupLists.add(list);
            groupViews.add(Collections.unmodifiableList(list));
            Cursor cursor = commodityDb.queryGroup(i);
            list.clear();
            // Column 0 of each row, the _id, is added to the group's backing list.
            for(cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext())
                list.add(cursor.getString(0));
            cursor.close();
            groupNames[i] = commodityDb.getGroupName(i);
        }

    }
}
