/*
 * Runs a reload for one company tab. It compares tabType against DataType ordinals and sends the
 * matching tab either to the host fragment's companyRequester as a loadPage call or to its
 * brokerRequester as an updateBrokerView call. The China market and the other markets use separate
 * mappings. If a needed requester is null, the run returns without loading anything.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.util.Log;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.finance.DataType;

class CompanyTabUpdater
  implements Runnable
{
  final CompanyUpdateListener host;
  
  /**
   * Holds a DataType ordinal, not a FundamentalType one. A value that matches none of the tested
   * ordinals makes run do nothing.
   */
  private final int tabType;
  
  CompanyTabUpdater(CompanyUpdateListener paramCompanyUpdateListener, int paramInt)
  {
    this.host = paramCompanyUpdateListener;
    this.tabType = paramInt;
  }
  
  public void run()
  {
    Log.d("come", "fa_company =" + this.tabType);
    // In the China market only companyRequester is needed, and each page is chosen by a
    // FundamentalType ordinal.
    if (Quadetec.isChinaMarket())
    {
      if (this.host.fragment.companyRequester == null) {
        return;
      }
      if ((this.tabType == DataType.COMPANY_PROFILE_CN.ordinal()) || (this.tabType == DataType.COMPANY_PROFILE_TITLE_CN.ordinal())) {
        this.host.fragment.companyRequester.loadPage(FundamentalType.Company_Profile.ordinal(), 0);
      }
      if (this.tabType == DataType.MAIN_PRODUCTS.ordinal()) {
        this.host.fragment.companyRequester.loadPage(FundamentalType.Company_Product.ordinal(), 0);
      }
      if (this.tabType == DataType.BOARD_HOLDING_CN.ordinal()) {
        this.host.fragment.companyRequester.loadPage(FundamentalType.Board_Holding_Pledge.ordinal(), 0);
      }
      if (this.tabType == DataType.INVESTMENT_CN.ordinal()) {
        this.host.fragment.companyRequester.loadPage(FundamentalType.Investment.ordinal(), 0);
      }
      if (this.tabType == DataType.DIVIDEND_CN.ordinal()) {
        this.host.fragment.companyRequester.loadPage(FundamentalType.Dividend.ordinal(), 0);
      }
      return;
    }
    // Outside China both requesters must be present, even for tabs that use only one of them.
    if ((this.host.fragment.companyRequester == null) || (this.host.fragment.brokerRequester == null)) {
      return;
    }
    // Here loadPage and updateBrokerView take plain numbers, and each test compares against
    // different constants, so a tab reaches at most one call. HOLDER_INFO and HOLDER_TRANSFER
    // share page 2 and differ only in the second argument, 0 or 1.
    if ((this.tabType == DataType.COMPANY_PROFILE.ordinal()) || (this.tabType == DataType.COMPANY_PROFILE_EPS.ordinal()) || (this.tabType == DataType.COMPANY_PROFILE_TITLE.ordinal())) {
      this.host.fragment.companyRequester.loadPage(0, 0);
    }
    if ((this.tabType == DataType.INSTITUTE_FOREIGN.ordinal()) || (this.tabType == DataType.INSTITUTE_FUND.ordinal()) || (this.tabType == DataType.INSTITUTE_BROKER.ordinal())) {
      this.host.fragment.brokerRequester.updateBrokerView(0, 0);
    }
    if (this.tabType == DataType.BOARD_HOLDING.ordinal()) {
      this.host.fragment.brokerRequester.updateBrokerView(1, 0);
    }
    if (this.tabType == DataType.BOARD_PLEDGE.ordinal()) {
      this.host.fragment.brokerRequester.updateBrokerView(2, 0);
    }
    if (this.tabType == DataType.SHARE_HOLDERS.ordinal()) {
      this.host.fragment.companyRequester.loadPage(1, 0);
    }
    if (this.tabType == DataType.MAIN_PRODUCTS.ordinal()) {
      this.host.fragment.companyRequester.loadPage(3, 0);
    }
    if (this.tabType == DataType.HOLDER_INFO.ordinal()) {
      this.host.fragment.companyRequester.loadPage(2, 0);
    }
    if ((this.tabType == DataType.HOLDER_TRANSFER.ordinal()) || (this.tabType == DataType.HOLDER_TRANSFER_New.ordinal())) {
      this.host.fragment.companyRequester.loadPage(2, 1);
    }
  }
}
