/*
 * Pairs a commodity ID with its display name, both empty until NotifyConditionDb.readRow sets
 * them.
 */
package com.quadetec.android.quadetec.ui.watchlist;

public class WatchItem
{
	final NotifyConditionDb owner;
  public String commodityId = "";
  public String commodityName = "";
  
  public WatchItem(NotifyConditionDb notifyConditionDb)
  {
	  owner = notifyConditionDb;
  }
}
