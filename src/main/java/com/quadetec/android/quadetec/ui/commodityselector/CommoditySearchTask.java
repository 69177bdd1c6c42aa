/*
 * Runs a commodity search off the UI thread for Commodityselector_q98. onPreExecute hides the
 * result view, shows the progress bar and empties the commodity grid; search then builds a list of
 * matching commodity codes, and showResults hands them to the grid. search uses the query passed
 * to execute, while showResults compares the query field with the search box. Matching depends on
 * screen.marketIndex, and every match must pass screen.isCommodityInCurrentMarket. A cancelled
 * task ends in handleCancelled, which only calls the superclass, leaving the grid and progress bar
 * as onPreExecute set them.
 */
package com.quadetec.android.quadetec.ui.commodityselector;

import android.database.Cursor;
import android.os.AsyncTask;
import android.view.View;

import com.quadetec.android.quadetec.data.stock.Commodity;
import com.quadetec.android.quadetec.data.stock.CommodityColumn;
import com.quadetec.android.quadetec.data.stock.CommodityCursor;
import com.quadetec.android.quadetec.data.stock.CommoditiesTableCursor;
import com.quadetec.android.quadetec.data.stock.CommodityQuery;
import com.quadetec.android.q98.cipher.ChineseScriptConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

class CommoditySearchTask extends AsyncTask
{

   final Commodityselector_q98 screen;

   String query;

   boolean fromInput;


   CommoditySearchTask(final Commodityselector_q98 commodityselector_q, boolean fromInput, String query)
   {
      this.screen = commodityselector_q;
      this.fromInput = fromInput;
      this.query = query;
   }


   @Override
   protected Object doInBackground(final Object... params)
   {
      // Delegates to search, which reads only the first parameter, as the query.
      return this.search((String[])params);
   }


   @Override
   protected void onCancelled(final Object result)
   {
      this.handleCancelled((List)result);
   }


   @Override
   protected void onPostExecute(final Object result)
   {
      this.showResults((List)result);
   }


   @Override
   protected void onProgressUpdate(final Object... values)
   {
      this.onProgress((Integer[])values);
   }


   /**
    * @see android.os.AsyncTask#onPreExecute()
    */
   @Override
   protected void onPreExecute()
   {
      super.onPreExecute();
      this.screen.resultView.setVisibility(View.GONE);
      this.screen.progressBar.setVisibility(View.VISIBLE);
      // Clearing the items before refreshCommodityGrid leaves the grid empty while the search
      // runs.
      this.screen.commodityAdapter.setItems(null);
      this.screen.refreshCommodityGrid();
   }


   /**
    * @see android.os.AsyncTask#onPostExecute(Object)
    */
   protected void showResults(final List results)
   {
      super.onPostExecute(results);
      // Results are applied only in modes 1 and 4; in any other mode only the progress bar is
      // hidden.
      if (this.screen.currentMode == 1 || this.screen.currentMode == 4)
      {
         this.screen.commodityAdapter.setItems(results);

         if (this.screen.commodityAdapter.getItems().size() == 0)
         {
            // An empty result shows resultView unless the search came from input and the box still
            // holds the same query. In that case the search restarts through searchCommodity, and
            // the method returns with the progress bar still visible.
            if (!this.fromInput || !this.query.equals(this.screen.searchInput.getText().toString()))
            {
               this.screen.resultView.setVisibility(View.VISIBLE);
            }
            else
            {
               this.screen.searchCommodity(this.query);
               return;
            }
         }
         else
         {
            this.screen.resultView.setVisibility(View.GONE);
         }

         this.screen.refreshCommodityGrid();
      }

      this.screen.progressBar.setVisibility(View.GONE);
   }


   /**
    * @see android.os.AsyncTask#onCancelled(Object)
    */
   protected void handleCancelled(final List result)
   {
      super.onCancelled(result);
   }


   /**
    * @see android.os.AsyncTask#doInBackground(Object...)
    */
   protected List search(final String[] param)
   {
      final List results = new ArrayList();
      final String query = param[0];
      // An empty query returns an empty list without touching any cursor.
      if (query.length() == 0)
      {
         return results;
      }

      CommodityQuery cacheHolder = Commodity.cacheHolder;
      String[] columns = {"_id", "name"};
      // Quotes are doubled before the query goes into SQL literals. For query ab the shared filter
      // is _id LIKE 'ab%' OR name LIKE 'ab%', a prefix match on code or name.
      String escaped = escapeQuotes(query);
      StringBuilder select = new StringBuilder(64);
      String filter = select.append("_id LIKE '").append(escaped).append("%' OR ")
         .append("name LIKE '").append(escaped).append("%'").toString();
      Cursor cursor;
      CommodityCursor stockCursor;
      CommoditiesTableCursor commodityCursor;
      String code, sorter;

      // Any other market index runs no query, so only the cache step below can add results.
      switch (this.screen.marketIndex)
      {
         // Market 0 uses the keyword query of Commodity.cacheHolder instead of the SQL filter.
         case 0:
            cursor =
               cacheHolder.queryByKeyword(query, new CommodityColumn[] {CommodityColumn.ID, CommodityColumn.NAME});
            if (cursor != null)
            {
               stockCursor = new CommodityCursor(cursor);
               for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext())
               {
                  // Each loop breaks on cancellation and keeps its partial results; the cursor is
                  // closed either way.
                  if (isCancelled())
                  {
                     break;
                  }
                  if (this.screen.isCommodityInCurrentMarket(stockCursor.getId()))
                  {
                     results.add(stockCursor.getId());
                  }
               }
               cursor.close();
            }
            break;
         case 1:
            // Market 1 prefix-matches the code or name against the backward conversion of the
            // query, and also the name against the forward conversion.
            String converted = escapeQuotes(ChineseScriptConverter.getInstance().convertBackward(query));

            select = new StringBuilder(64);
            filter = select.append("_id LIKE '").append(converted).append("%' OR ")
               .append("name LIKE '").append(converted).append("%'").toString();
            filter = new StringBuilder(filter).append(" OR name LIKE '")
               .append(escapeQuotes(ChineseScriptConverter.getInstance().convertForward(query))).append("%'").toString();
            sorter = " upper (_id )";
            cursor = Commodity.queryCn(columns, filter, sorter);
            if (cursor != null)
            {
               commodityCursor = new CommoditiesTableCursor(cursor);
               for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext())
               {
                  code = commodityCursor.getId();
                  if (isCancelled())
                  {
                     break;
                  }
                  if (this.screen.isCommodityInCurrentMarket(code))
                  {
                     results.add(code);
                  }
               }
               cursor.close();
               // Collections.sort is stable, so after SQL orders rows by upper(_id), index entries
               // move to the front while each group keeps its code order.
               Collections.sort(results, new SearchResultComparator(this));
            }
            break;
         case 2:
            // Market 2 uses the shared filter with no sort order.
            cursor = Commodity.queryHk(columns, filter, null);
            if (cursor != null)
            {
               commodityCursor = new CommoditiesTableCursor(cursor);
               for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext())
               {
                  if (isCancelled())
                  {
                     break;
                  }
                  if (this.screen.isCommodityInCurrentMarket(commodityCursor.getId()))
                  {
                     results.add(commodityCursor.getId());
                  }
               }
               cursor.close();
            }
            break;
         // Market 3 runs two queries. Code prefix matches sorted by code come first, then name
         // prefix matches sorted by name, skipping codes already listed.
         case 3:
            filter = "_id LIKE '" + escaped + "%'";
            sorter = " upper (_id )";
            cursor = Commodity.queryUs(columns, filter, sorter);
            commodityCursor = new CommoditiesTableCursor(cursor);
            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext())
            {
               code = commodityCursor.getId();
               if (isCancelled())
               {
                  break;
               }
               if (this.screen.isCommodityInCurrentMarket(code))
               {
                  results.add(code);
               }
            }
            cursor.close();

            filter = "name LIKE '" + escaped + "%'";
            sorter = " upper (name )";
            cursor = Commodity.queryUs(columns, filter, sorter);
            commodityCursor = new CommoditiesTableCursor(cursor);
            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext())
            {
               code = commodityCursor.getId();
               if (isCancelled())
               {
                  break;
               }
               if (this.screen.isCommodityInCurrentMarket(code))
               {
                  if (!results.contains(code))
                  {
                     results.add(code);
                  }
               }
            }
            cursor.close();
            break;
      }

      // When the query equals Commodity.lastCode, each key in Commodity.cache that is in the
      // current market and not yet listed is appended. The lock on Commodity.cache is held during
      // the iteration.
      if (query.equals(Commodity.lastCode))
      {
         synchronized (Commodity.cache)
         {
            for (Iterator iter = Commodity.cache.entrySet().iterator(); iter.hasNext();)
            {
               if (isCancelled())
               {
                  break;
               }
               code = (String)((Map.Entry)iter.next()).getKey();
               if (!results.contains(code) && this.screen.isCommodityInCurrentMarket(code))
               {
                  results.add(code);
               }
            }
         }
      }

      return results;
   }


   /**
    * Doubles single quotes so the value can be placed inside a quoted SQL literal.
    */
   private static String escapeQuotes(final String value)
   {
      // A null value stays null; O'Neil becomes O''Neil.
      return value == null ? null : value.replace("'", "''");
   }


   /**
    * @see android.os.AsyncTask#onProgressUpdate(Object...)
    */
   protected void onProgress(final Integer[] values)
   {
   }

}
