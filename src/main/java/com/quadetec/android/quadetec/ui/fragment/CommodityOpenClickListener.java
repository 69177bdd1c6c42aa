/*
 * Opens the commodity selector in mode 2 for a result, after setting the owning fragment's
 * skipSelect flag.
 */
package com.quadetec.android.quadetec.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quadetec.android.quadetec.ui.commodityselector.Commodityselector_q98;

class CommodityOpenClickListener implements View.OnClickListener {
    final TabFragment owner;

    CommodityOpenClickListener(TabFragment tabfragment) {
        super();
        owner = tabfragment;
        
    }

    public void onClick(View view) {
        owner.skipSelect = true;
            Bundle bundle = new Bundle();
            bundle.putInt("mode", 2);
            Intent intent = new Intent(owner.getActivity(),
                    Commodityselector_q98.class).putExtras(bundle);
            // Request code 1 is also used by the select listener, so the two launches differ only
            // in their "mode" extra: 2 here, 0 there.
            owner.startActivityForResult(intent, 1);

    }
}
