/*
 * Creates the single brokerBranch.db store, with table brokerBranch, at class initialization using
 * the app context, and returns it to every caller.
 */
package com.quadetec.android.quadetec.data.brokerbranch;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.format.TextTableStore;

public class BrokerBranchDatabase {

  private static final TextTableStore database = new TextTableStore(Quadetec.getAppContext(), "brokerBranch.db", "brokerBranch");

  public static TextTableStore getDatabase() {
    return database;
  }
}
