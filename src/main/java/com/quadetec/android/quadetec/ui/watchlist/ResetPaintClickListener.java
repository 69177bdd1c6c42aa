/*
 * Resets the drawn analysis of the selected symbol in the current direction. It clears the long or
 * short drawing values in the setting map, saves the changed items and deletes the stored drawing
 * and indicator-line rows keyed by the symbol plus "long" or "short". It then reopens the channel
 * dialog and redraws the list.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.content.Context;
import android.content.DialogInterface;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.cache.DataTable;
import com.quadetec.android.quadetec.ui.ta.PaintAnalysisStore;

class ResetPaintClickListener implements DialogInterface.OnClickListener {
    final Q98_ActionPlan plan;

    ResetPaintClickListener(Q98_ActionPlan action_plan){
        this.plan = action_plan;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        PaintAnalysisStore paintDbHelper = new PaintAnalysisStore(Quadetec.getAppContext(), "trend_PaintAnlysisTable");
        DataTable dataTable = new DataTable(Quadetec.getAppContext(), "db_IndicatorFakeLineDataTable");
        plan.hostActivity.getSharedPreferences("q98_action_plan", Context.MODE_PRIVATE);
        // The suffix builds the delete keys, so for symbol X in the long direction the rows keyed
        // "Xlong" are removed.
        String longOrshort = null;

        // For the saved direction, gain, stop, their previous-day values and the bullish and
        // bearish values become null, and the action position becomes -1.
        if (plan.isMoreDown()) {  // 長期
            longOrshort = "long";
            (WiselyNotifySetting.itemMap.get(Q98_ActionPlan.selectedSymbol)).setLongPainGain(null);
            (WiselyNotifySetting.itemMap.get(Q98_ActionPlan.selectedSymbol)).setLongPainStop(null);
            (WiselyNotifySetting.itemMap.get(Q98_ActionPlan.selectedSymbol)).setLongPainYesterdayGain(null);
            (WiselyNotifySetting.itemMap.get(Q98_ActionPlan.selectedSymbol)).setLongPainYesterdayStop(null);
            (WiselyNotifySetting.itemMap.get(Q98_ActionPlan.selectedSymbol)).setLongPainBullish(null);
            (WiselyNotifySetting.itemMap.get(Q98_ActionPlan.selectedSymbol)).setLongPainBearish(null);
            (WiselyNotifySetting.itemMap.get(Q98_ActionPlan.selectedSymbol)).setLongPainActionPosition(-1);
        } else {
            longOrshort = "short";
            (WiselyNotifySetting.itemMap.get(Q98_ActionPlan.selectedSymbol)).setShortPainGain(null);
            (WiselyNotifySetting.itemMap.get(Q98_ActionPlan.selectedSymbol)).setShortPainStop(null);
            (WiselyNotifySetting.itemMap.get(Q98_ActionPlan.selectedSymbol)).setShortPainYesterdayGain(null);
            (WiselyNotifySetting.itemMap.get(Q98_ActionPlan.selectedSymbol)).setShortPainYesterdayStop(null);
            (WiselyNotifySetting.itemMap.get(Q98_ActionPlan.selectedSymbol)).setShortPainBullish(null);
            (WiselyNotifySetting.itemMap.get(Q98_ActionPlan.selectedSymbol)).setShortPainBearish(null);
            (WiselyNotifySetting.itemMap.get(Q98_ActionPlan.selectedSymbol)).setShortPainActionPosition(-1);
        }
        // The map is saved before the table rows are deleted, and the list is notified after both
        // steps so it shows the cleared state.
        plan.saveChangedItems();
        paintDbHelper.deleteByCommodity("PaintAnlysisTable", Q98_ActionPlan.selectedSymbol + longOrshort);
        dataTable.deleteRow("IndicatorFakeLineDataTable", Q98_ActionPlan.selectedSymbol + longOrshort);
        plan.showChannelSystemDialog();
        plan.listAdapter.notifyDataSetChanged();

        // The confirm dialog closes last, after the channel dialog has been shown again.
        dialog.dismiss();
    }
}
