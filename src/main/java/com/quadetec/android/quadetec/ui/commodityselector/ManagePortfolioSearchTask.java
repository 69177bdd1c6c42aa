/*
 * Searches commodities by keyword off the UI thread and shows the matching codes in the owner's
 * portfolio list. onPreExecute empties the list and shows the progress bar. doInBackground queries
 * the local commodity data for owner.market and keeps only codes that owner.isAllowedCode accepts.
 * onPostExecute passes the codes to owner.portfolioAdapter and toggles the no-result text. Cursor
 * loops check for cancellation, and a cancelled task only hides the progress bar.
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
import java.util.Map.Entry;
import java.util.Set;

class ManagePortfolioSearchTask extends AsyncTask<String, Integer, List> { 
	final ManagePortfolio_add_q98k owner;
	/**
	 * When true, the finished task calls owner.searchCommodities(query) after setting its codes,
	 * instead of treating them as final.
	 */
	boolean refreshAfter;
	String query;
	
	ManagePortfolioSearchTask(ManagePortfolio_add_q98k owner,
			boolean refreshAfter, String query) {
		this.owner = owner;
		this.refreshAfter = refreshAfter;
		this.query = query;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		
		owner.resultText.setVisibility(View.GONE);
		owner.progressBar.setVisibility(View.VISIBLE);
		// Clearing the codes first keeps stale results from showing while the new search runs.
		owner.portfolioAdapter.setCodes(null);
		owner.refreshList();
	}
	

	@Override
	protected List doInBackground(String... params) {
		return searchCommodities(params);
	}
	
	@Override
	protected void onProgressUpdate(Integer... progress) {
		reportProgress(progress);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onPostExecute(List result) {
		showResults(result);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onCancelled(List result) {
		handleCancelled(result);
	}
	
	protected void reportProgress(Integer... progress) {

	}
	
	@SuppressWarnings("unchecked")
    protected void showResults(List result) {
    	super.onPostExecute(result);
    	
		// Results are applied only while the owner is still in search mode; otherwise they are
		// dropped, but the progress bar is still hidden.
		if (owner.viewMode == ViewMode.SEARCH) {
			owner.portfolioAdapter.setCodes(result);
			// The early return leaves the progress bar visible and the result text unchanged for
			// the follow-up search.
			if (refreshAfter) {
				owner.searchCommodities(query);
				return;
			}
			else {
				if (result.size() == 0) {
					owner.resultText.setVisibility(View.VISIBLE);
				}
				else {
					owner.resultText.setVisibility(View.GONE);
				}
				
				owner.refreshList();
			}
		}
		owner.progressBar.setVisibility(View.GONE);
    }
	
	@SuppressWarnings("unchecked")
	protected void handleCancelled(List result) {
		super.onCancelled(result);
		owner.progressBar.setVisibility(View.GONE);
    }
	
	// Doubles single quotes so the value can sit inside an SQL string literal
	private static String escapeQuote(String value) {
		return value == null ? null : value.replace("'", "''");
	}
	
    @SuppressWarnings({ "unchecked", "deprecation" })
	protected List searchCommodities(String... params) { 
		List result = new ArrayList();
		String keyword = params[0];
		
		// An empty keyword returns the empty list without touching any cursor or the cache.
		if (keyword.length() == 0) return result;
		
		CommodityQuery resolver = Commodity.cacheHolder;;
		String[] projection = new String[] {
				"_id",
				"name",
		};
		
		// Each market has its own lookup. Any other market leaves the list empty except for the
		// cache step below.
		switch (owner.market) {
		case tw: { 
			Cursor cursor = resolver.queryByKeyword(keyword, 
					new CommodityColumn[] {
					CommodityColumn.ID, 
					CommodityColumn.NAME,
			});
			
			if (cursor != null) {
				CommodityCursor d = new CommodityCursor(cursor);
				cursor.moveToFirst();
				// Rows are walked until the end or until the task is cancelled, keeping only
				// allowed codes.
				while (!cursor.isAfterLast() && !this.isCancelled()) {
					String code = d.getId();
					if (owner.isAllowedCode(code)) {
						result.add(d.getId());
					}
					cursor.moveToNext();
				}
				cursor.close();
			}
			break;
		}
		case ch: {
			
			// ChineseScriptConverter converts the keyword both ways. The backward form is matched
			// against code or name prefixes, and the forward form against name prefixes only.
			String beforeId = escapeQuote(ChineseScriptConverter.getInstance().convertBackward(keyword));
		    String selection = "_id LIKE '" + beforeId + "%' OR name LIKE '" + beforeId + "%'";
			
			String afterId = escapeQuote(ChineseScriptConverter.getInstance().convertForward(keyword));
		    selection += " OR name LIKE '" + afterId + "%'";
		    final String sortOrder = " upper (_id )";
		    
		    Cursor cursor = Commodity.queryCn(projection, selection, sortOrder);
		    
		    if (cursor != null) {
		    	CommoditiesTableCursor d = new CommoditiesTableCursor(cursor);
				cursor.moveToFirst();
				while (!cursor.isAfterLast()){
					String code = d.getId();
					if (this.isCancelled()) break;
					if (owner.isAllowedCode(code)) result.add(code);
					cursor.moveToNext();
				}
				
				cursor.close();
				
				// Sorting puts index and market-index codes first. Collections.sort is stable, so
				// codes keep the upper(_id) order within each group.
				Collections.sort(result, new SectorOrderComparator(this));
		    }
		  
			break;
		}
		// There are two passes: codes whose id starts with the keyword, then codes whose name
		// does. Id matches come first, and a code found by both passes appears once, at its id
		// position.
		case us: { 
			Cursor cursor;
			cursor = Commodity.queryUs(projection, 
	    		"_id LIKE '" + escapeQuote(keyword) + "%'",
	    		" upper (_id )"
	    		);
			
			CommoditiesTableCursor d = new CommoditiesTableCursor(cursor);
			cursor.moveToFirst();
			while (!cursor.isAfterLast()){
				String code = d.getId();
				if (this.isCancelled()) break;
				if (owner.isAllowedCode(code)) result.add(code);
				cursor.moveToNext();
			}
			
			cursor.close();
			
			cursor = Commodity.queryUs(projection, 
				"name LIKE '" + escapeQuote(keyword) + "%'",
				" upper (name )"
		    );
			
			d = new CommoditiesTableCursor(cursor);
			cursor.moveToFirst();
			while (!cursor.isAfterLast()){
				String code = d.getId();
				if (this.isCancelled()) break;
				// The contains check drops codes already added by the id pass.
				if (owner.isAllowedCode(code) && !result.contains(code)) result.add(code);
				cursor.moveToNext();
			}
			
			cursor.close();
			
			break;
		}
		default:
			break;
		} // switch
		
		// 如果觸發secotk的代號
		if (keyword.equals(Commodity.lastCode)) {
			
			// The cache is walked under its own lock, so other code that synchronizes on it cannot
			// change it during the walk.
			synchronized (Commodity.cache) {
	
				Set<Entry<String, Commodity>> entrys = Commodity.cache.entrySet();
				Iterator<Entry<String, Commodity>> iterator = entrys.iterator();
				while (iterator.hasNext()) {
					if (this.isCancelled()) break;
					Map.Entry<String, Commodity> e = (Map.Entry<String, Commodity>) iterator.next();
					String code = (String) e.getKey();					
					if (!result.contains(code) && (owner.isAllowedCode(code))) result.add(code);
				}
			}
			
		}
		
		return result;
	}
    
}
