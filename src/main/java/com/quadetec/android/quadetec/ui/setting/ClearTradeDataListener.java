/*
 * Confirms clearing of trade data. It empties the long and short position tables and the long and
 * short trade-detail tables, then the three watch-list notify-condition tables in
 * db_NotifyAndAlertCondition. All of this runs directly in the click callback, with no worker
 * thread.
 */
package com.quadetec.android.quadetec.ui.setting;

import android.content.DialogInterface;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.portfolio.PositionStore;
import com.quadetec.android.quadetec.data.portfolio.TradeDetailStore;
import com.quadetec.android.quadetec.ui.watchlist.NotifyConditionDb;

class ClearTradeDataListener implements DialogInterface.OnClickListener {
   final SettingButtonListener owner;

   ClearTradeDataListener(SettingButtonListener owner) {
      this.owner = owner;
   }

   public void onClick(DialogInterface dialog, int which) {
      // The stores opened with 0 are used for the _long tables and those opened with 1 for the
      // _short tables, while both pairs share the stockmanage_sum and stockmanage_details names.
      PositionStore posStoreL = new PositionStore(Quadetec.getAppContext(), "stockmanage_sum", 0);
      TradeDetailStore trdeStoreL = new TradeDetailStore(Quadetec.getAppContext(), "stockmanage_details", 0);
      PositionStore posStoreS = new PositionStore(Quadetec.getAppContext(), "stockmanage_sum", 1);
      TradeDetailStore trdeStoreS = new TradeDetailStore(Quadetec.getAppContext(), "stockmanage_details", 1);
      // Each deleteWhere call passes null as its condition argument.
      posStoreL.deleteWhere("stockmanageSUM_long", null);
      trdeStoreL.deleteWhere("stockmanageDetails_long", null);
      posStoreS.deleteWhere("stockmanageSUM_short", null);
      trdeStoreS.deleteWhere("stockmanageDetails_short", null);
      // The four stores are closed only after all four deletes have run.
      posStoreL.close();
      trdeStoreL.close();
      posStoreS.close();
      trdeStoreS.close();
      NotifyConditionDb notify = new NotifyConditionDb(Quadetec.getAppContext(), "db_NotifyAndAlertCondition");
      // The long, short and plain notify-condition tables are all emptied through one
      // NotifyConditionDb instance.
      notify.deleteWhere("WatchListNotifyCondition_long", null);
      notify.deleteWhere("WatchListNotifyCondition_short", null);
      notify.deleteWhere("WatchListNotifyCondition", null);
   }
}
