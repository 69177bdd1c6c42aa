/*
 * Tallies, for a cached symbol, the count from PortfolioManager.countSpecialRoles, plus one for
 * portfolio membership and one more when the symbol is in Sector's current list, which is kept as
 * flagged. A symbol that is not cached gets zero for all three fields.
 */
package com.quadetec.android.quadetec.data.company;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.stock.Sector;

class SymbolStatus
{
    final int total;
    final int baseCount;
    final boolean flagged;

    public SymbolStatus(String symbol)
    {
        if(!PortfolioManager.itemCache.containsKey(symbol)) {
            baseCount = 0;
            total = 0;
            flagged = false;
        } else {
            baseCount = PortfolioManager.countSpecialRoles(symbol);
            int i = baseCount;
            // With the Lpcb source, portfolio membership counts only if the symbol is also in
            // activeSymbols.
            if(Quadetec.isLpcbSource()) {
                int j = i;
                if(PortfolioManager.containsInAnyPortfolio(symbol) && PortfolioManager.activeSymbols.contains(symbol))
                    j = i + 1;
                i = j;
            } else {
                int k = i;
                if(PortfolioManager.containsInAnyPortfolio(symbol))
                    k = i + 1;
                i = k;
            }
            flagged = Sector.getCurrentList().contains(symbol);
            int l = i;
            if(flagged)
                l = i + 1;
            total = l;
        }
    }

    /**
     * Leaves out the Sector match: baseCount 2, in a portfolio and flagged gives total 4 and a
     * count of 3.
     */
    public int getCount()
    {
        if(flagged)
            return total - 1;
        return total;
    }
}
