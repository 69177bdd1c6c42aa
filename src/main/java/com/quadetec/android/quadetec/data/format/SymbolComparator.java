/*
 * Orders symbol strings by the rank of their first two characters, taken from the map built in
 * sortByMarket; codes missing from the map rank last and tie-break alphabetically by code.
 */
package com.quadetec.android.quadetec.data.format;

import java.util.Comparator;
import java.util.HashMap;

class SymbolComparator implements Comparator {
	private final HashMap order;

	SymbolComparator(HashMap order) {
		this.order = order;
	}

	@Override
	public int compare(Object a, Object b) {
		return compareSymbols((String) a, (String) b);
	}

	/**
	 * Within one market, symbols whose third character is a digit go after the others, and two
	 * symbols of the same kind compare their sixth character and then the whole string, so such
	 * ties need six characters. Example: "TXA" sorts before "TX1".
	 */
	public int compareSymbols(String a, String b) {
		String a_market = a.substring(0, 2);
		String b_market = b.substring(0, 2);
		Integer a_order = (Integer) order.get(a_market);
		Integer b_order = (Integer) order.get(b_market);
		if (a_order == null)
			a_order = Integer.MAX_VALUE;
		if (b_order == null)
			b_order = Integer.MAX_VALUE;

		// compare order in market code
		int result = a_order.compareTo(b_order);

		// compare market code if same
		if (result == 0)
		{
			result = a_market.compareTo(b_market);

			// compare market code if same
			if (result == 0)
			{
				if (Character.isDigit(a.charAt(2)) && Character.isDigit(b.charAt(2)))
				{
	                Character aStock = a.charAt(5);
	                Character bStock = b.charAt(5);
	                result = aStock.compareTo(bStock);
	                if(result == 0)
	                    result = a.compareTo(b);
				}
				else if (Character.isDigit(a.charAt(2)))
	                 result = 1;
				else if (Character.isDigit(b.charAt(2)))
	                result = -1;
	            else
	            {
	                Character aStock = a.charAt(5);
	                Character bStock = b.charAt(5);
	                result = aStock.compareTo(bStock);
	                if(result == 0)
	                    result = a.compareTo(b);
	            }
			}
		}
		return result;
	}
}
