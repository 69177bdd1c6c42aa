package com.quadetec.android.quadetec.ui.ta;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

class ItemClickHandler
    implements android.widget.AdapterView.OnItemClickListener
{
    final TrendParametersActivity activity;

    ItemClickHandler(TrendParametersActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
    	// The cast assumes this listener is attached only to activity ListView. Any other AdapterView
    	// throws ClassCastException.
    	activity.selectParameter((ListView)adapterview, view, i, l);
    }
}
