/*
 * Enumerates tips locations and chart periods. Each constant also carries mutable download-control
 * state (tips id, data time, last data time, range) that DownloadControlDao fills from the
 * database.
 */
package com.quadetec.android.quadetec.data.tips;

/**
 * Constants are singletons, so this state is shared process-wide. ordinal() is used as item_id in
 * download_control, so reordering or inserting constants changes which stored rows each one maps
 * to.
 */
public enum ChartType
{
  UNKNOW,  US_DIVERGENCE_TIPS_LOCATION,  TW_DIVERGENCE_TIPS_LOCATION,  CN_DIVERGENCE_TIPS_LOCATION,  HK_DIVERGENCE_TIPS_LOCATION,  US_PATTERN_TIPS_LOCATION,  TW_PATTERN_TIPS_LOCATION,  CN_PATTERN_TIPS_LOCATION,  HK_PATTERN_TIPS_LOCATION,  DAILY_K_LINE,  WEEKLY_K_LINE,  MONTHLY_K_LINE;
  
  private ChartType() {}
  
  private int tipsId;
  private long dataTime;
  /**
   * Becomes -1 after loadChartType finds no row.
   */
  private long lastDataTime;
  private String range;
  
  public int getTipsId()
  {
    return tipsId;
  }
  
  public void setTipsId(int tipsId)
  {
    this.tipsId = tipsId;
  }
  
  public long getDataTime()
  {
    return dataTime;
  }
  
  public void setDataTime(long dataTime)
  {
    this.dataTime = dataTime;
  }
  
  public long getLastDataTime()
  {
    return lastDataTime;
  }
  
  public void setLastDataTime(long lastDataTime)
  {
    this.lastDataTime = lastDataTime;
  }
  
  public String getRange()
  {
    return range;
  }
  
  public void setRange(String range)
  {
    this.range = range;
  }
}
