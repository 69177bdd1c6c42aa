/*
 * Launches the commodity selector in mode 0 for a result when the currently selected symbol is
 * tapped, unless that symbol is a warrant. Before launching, it sets the owner's skipSelect flag
 * and moves the static TabFragment.subTab from 4 or 7 to 5 when mainTab is 3.
 */
package com.quadetec.android.quadetec.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.format.SecurityType;
import com.quadetec.android.quadetec.data.stock.Commodity;
import com.quadetec.android.quadetec.ui.commodityselector.Commodityselector_q98;

class CommoditySelectClickListener implements View.OnClickListener {
    final TabFragment owner;

    CommoditySelectClickListener(TabFragment tabfragment) {
        super();
        owner = tabfragment;

    }

    public void onClick(View view) {
        owner.skipSelect = true;
        Commodity symbol = Commodity.cacheHolder.get(
                PortfolioManager.getSelectedSymbol());



        // Warrants never open the selector, but owner.skipSelect has already been set by this point.
        if (symbol.getCategory() == SecurityType.Warrant) {
            return;
        }

       // Example: mainTab 3 with subTab 7 becomes subTab 5, while mainTab 3 with subTab 2, or
       // mainTab 1 with subTab 4, is left unchanged.
       if(TabFragment.mainTab==3  && (TabFragment.subTab==4 || TabFragment.subTab==7)){
            TabFragment.subTab=5;
       }

        Bundle bundle = new Bundle();
        bundle.putInt("mode", 0);
        Intent intent = new Intent(owner.getActivity(),
                Commodityselector_q98.class).putExtras(bundle);
        owner.startActivityForResult(intent, 1);
    }
}
