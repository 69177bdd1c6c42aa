/*
 * Chooses once per process which ChartType the divergence tips use, based on product and market
 * region, and registers the tips-list response handlers. Both happen in the static initializer, so
 * the handlers are in place before requestDownloadControl sends its first request.
 */
package com.quadetec.android.quadetec.data.tips;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.client.CallbackRegistry;
import com.quadetec.android.quadetec.data.client.RequestSender;
import com.quadetec.android.quadetec.data.format.PacketType;

public class DivergenceTipsManager
{
  private static ChartType tipsLocation;
  
  static
  {
    switch (Quadetec.getProduct())
    {
    case DIVERGENCE_TIPS: 
      // Only TW, CN and US have a divergence location; HK, any other region and any other product
      // fall back to UNKNOW.
      switch (Quadetec.getMarketRegion())
      {
      case TW: 
        tipsLocation = ChartType.TW_DIVERGENCE_TIPS_LOCATION;
        break;
      case CN: 
        tipsLocation = ChartType.CN_DIVERGENCE_TIPS_LOCATION;
        break;
      case US: 
        tipsLocation = ChartType.US_DIVERGENCE_TIPS_LOCATION;
        break;
      default: 
        tipsLocation = ChartType.UNKNOW;
        break;
      }
      break;
    default: 
      tipsLocation = ChartType.UNKNOW;
      break;
    }
    // Protocol-buffer packets with id 2 match the id DownloadControlRequest uses; their handler
    // skips a leading prefixed string, which the bRT 33 handler does not.
    CallbackRegistry.register(PacketType.ProtocolBuffer, 2, new TipsListHandler(true));
    CallbackRegistry.register(PacketType.bRT, 33, new TipsListHandler(false));
  }
  
  public static ChartType getTipsLocation()
  {
    return tipsLocation;
  }
  
  public static void requestDownloadControl()
  {
    RequestSender.sendRequestDefault(new DownloadControlRequest(), null);
  }
}
