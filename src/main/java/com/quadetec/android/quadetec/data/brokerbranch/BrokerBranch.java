/*
 * Holds one broker branch built from the current row of a cursor: blob columns 0 and 2 are decoded
 * with BaseBitReader into code and name, and short column 1 is the level.
 */
package com.quadetec.android.quadetec.data.brokerbranch;

import android.database.Cursor;

import com.quadetec.android.quadetec.data.format.BaseBitReader;

public class BrokerBranch {

  final String code;
  private final short level;
  private final String name;

  BrokerBranch(Cursor c) {
    code          =  new BaseBitReader(c.getBlob(0)).readPrefixedString();
    level         =  c.getShort(1);
    name          =  new BaseBitReader(c.getBlob(2)).readPrefixedString();
  }

  public String getCode() {
    return code;
  }

  public int getLevel() {
    return level;
  }

  public String getName() {
    return name;
  }
  
  /**
   * A null argument gives false, and two null codes count as the same.
   */
  public boolean sameCode(BrokerBranch br) {
    return br == null ? false : (code == null ? br.code == null : code.equals(br.code));
  }

  @Override
  public boolean equals(Object object) {
    if (object instanceof BrokerBranch) {
      return sameCode((BrokerBranch) object);
    }
    return super.equals(object);
  }
}
