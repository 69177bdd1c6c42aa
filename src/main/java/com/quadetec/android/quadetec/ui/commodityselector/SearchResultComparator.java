/*
 * CommoditySearchTask uses it to sort market 1 results. Each code is looked up in
 * Commodity.cacheHolder to read its category.
 */
package com.quadetec.android.quadetec.ui.commodityselector;

import com.quadetec.android.quadetec.data.stock.Commodity;
import com.quadetec.android.quadetec.data.format.SecurityType;

import java.util.Comparator;

/**
 * Orders index commodities ahead of all others.
 */
class SearchResultComparator implements Comparator
{

   final CommoditySearchTask parent;


   SearchResultComparator(final CommoditySearchTask parent)
   {
      this.parent = parent;
   }


   /**
    * @see java.util.Comparator#compare(Object, Object)
    */
   public int compare(final Object arg0, final Object arg1)
   {
      return this.compareStocks((String)arg0, (String)arg1);
   }


   /**
    * Returns 1 when only arg1 is an index or market index, -1 when only arg0 is, and 0 otherwise.
    * For a plain code A and an index B, compare(A, B) is 1, so B sorts first, and ties keep their
    * order under a stable sort.
    */
   public int compareStocks(final String arg0, final String arg1)
   {
      Commodity security0, security1;
      security0 = Commodity.cacheHolder.get(arg0);
      security1 = Commodity.cacheHolder.get(arg1);

      if (security0.getCategory() != SecurityType.Index && security0.getCategory() != SecurityType.MarketIndex
         && (security1.getCategory() == SecurityType.Index || security1.getCategory() == SecurityType.MarketIndex))
      {
         return 1;
      }
      else if ((security0.getCategory() == SecurityType.Index || security0.getCategory() == SecurityType.MarketIndex)
         && security1.getCategory() != SecurityType.Index && security1.getCategory() != SecurityType.MarketIndex)
      {
         return -1;
      }
      else
      {
         return 0;
      }
   }
}
