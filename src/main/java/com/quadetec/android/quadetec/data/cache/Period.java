/*
 * Chart periods, each with a one-character wire code, a cache table name and a bar limit. The 15-,
 * 30- and 60-minute periods have no code and no table of their own, and toBaseperiod maps them
 * onto five-minute storage.
 */
package com.quadetec.android.quadetec.data.cache;

public enum Period
{
  DAILY('D', "daily", QuoteCache.dayBars), 
  WEEKLY('W', "weekly", QuoteCache.weekBars), 
  MONTHLY('M', "monthly", QuoteCache.monthBars), 
  MINUTE_1('1', "one_min", 10), 
  MINUTE_5('5', "five_min", 10), 
  /**
   * Code zero marks "no wire code"; fromCode rejects zero, so these three constants can never be
   * looked up by code.
   */
  MINUTE_15('\000', null, 0), 
  MINUTE_30('\000', null, 0), 
  MINUTE_60('\000', null, 0);

   final char code;
   final String tableName;
   final int barLimit;

  Period(char code, String tableName, int barLimit)
  {
    this.code = code;
    this.tableName = tableName;
    this.barLimit = barLimit;
  }

  /**
   * Folds the 15-, 30- and 60-minute periods onto MINUTE_5, whose table holds their data; every
   * other period maps to itself.
   */
  final Period toBaseperiod()
  {
    Period period = this;

    switch (this) {
    case MINUTE_1:
      period = MINUTE_1;
      break;
    case MINUTE_5:
    case MINUTE_15:
    case MINUTE_30:
    case MINUTE_60:
      period = MINUTE_5;
      break;
    default:
      break;
    }
    return period;
  }

  /**
   * Linear search through values(); returns null for code 0 or for a code that no constant
   * carries.
   */
  public static Period fromCode(char code) {
    if (code != 0) {
      for (Period p : values()) {
        if (p.code == code)
          return p;
      }
    }
    return null;
  }

  public char getCode() {
    return this.code;
  }

  public boolean isMinute() {
    // The default branch returns false, and the five minute cases fall out of the switch to return
    // true.
    switch (this) { default:
      return false;
    case MINUTE_1: case MINUTE_5: case MINUTE_15: case MINUTE_30: case MINUTE_60:  } return true;
  }

  public boolean isDaily() {
    // Only DAILY falls through to true; weekly and monthly count as not daily.
    switch (this) { default:
      return false;
    case DAILY:
       }return true;
  }

  public int getBarLimit()
  {
    return this.barLimit;
  }
}
