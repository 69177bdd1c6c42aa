/*
 * Requests analysis branches for one stock, lot size and period, and keeps the parsed records in
 * the inherited list. Construction registers AnalysisResponseHandler for packet type bTA code 46,
 * so responses reach this instance. load and loadRange store the request parameters, clearing the
 * records when any of them changes, then subscribe and call sendRequest. AnalysisRequestSender
 * reads those stored fields to build the packet body, so they must be set before the request is
 * sent. Most parameters and the parsed response header live in static fields, shared by every
 * instance and by the handler.
 */
package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.client.CallbackRegistry;
import com.quadetec.android.quadetec.data.client.RequestSender;
import com.quadetec.android.quadetec.data.client.RequestWriter;
import com.quadetec.android.quadetec.data.format.PacketType;

import java.util.List;

public class AnalysisLoader
    extends BrokerItemList {
  /**
   * Set from each response by AnalysisResponseHandler; static, so every instance sees the latest
   * values.
   */
  static String market;
  static String symbol;
  /**
   * Running total of records received across the packets of one response; the handler resets it to
   * 0 after the packet with status 0.
   */
  static int branchCount;
  static int startDate;
  static int endDate;
  static LotSize dataType;
  /**
   * Monitor the response handler holds while it parses a packet and updates the static fields.
   */
  static Object lock;
  /**
   * The request writer compares this with getLatestSerial and writes a body only when the latest
   * serial is greater.
   */
  short lastSerial;
  private int periodType;
  com.quadetec.android.quadetec.data.company.StockEntry request;
  private final RequestWriter responseListener;

  static {
    lock = new Object();
  }

  public static int getStartDate() {
    return startDate;
  }

  public static int getEndDate() {
    return endDate;
  }

  public String getSymbol() {
    return symbol;
  }

  AnalysisLoader() {
    super();
    this.responseListener = new AnalysisRequestSender(this);
    CallbackRegistry.register(PacketType.bTA, 46, new AnalysisResponseHandler(this));
  }

  @Override
  SingleValue createRecord() {
    return new AnalysisBranch();
  }

  public List getBranches() {
    return this.getList();
  }

  void clearBranches() {
    this.setCount(0);
  }

  void load(final com.quadetec.android.quadetec.data.company.StockEntry request, final LotSize dataType,
      final int periodType) {
    // Only a change of stock, lot size or period discards the records; repeating the same request
    // keeps the current list while the request is sent again.
    if (!request.equals(this.request) || dataType != AnalysisLoader.dataType || periodType != this.periodType) {
      this.request = request;
      AnalysisLoader.dataType = dataType;
      this.periodType = periodType;
      this.clearBranches();
    }
    // Subscribes for the current RecordBuffer entry, not for the request argument.
    this.subscribe(RecordBuffer.getCurrent());
    this.sendRequest();
  }

  void loadRange(final com.quadetec.android.quadetec.data.company.StockEntry request, final LotSize dataType,
      final int periodType, final int startDate, final int endDate) {
    // A null request is ignored here, whereas load compares it directly.
    if (request != null) {
      // The date range is part of the comparison, so a different range also starts an empty list.
      if (!request.equals(this.request) || dataType != AnalysisLoader.dataType || periodType != this.periodType
          || startDate != AnalysisLoader.startDate || endDate != AnalysisLoader.endDate) {
        this.request = request;
        AnalysisLoader.dataType = dataType;
        AnalysisLoader.startDate = startDate;
        AnalysisLoader.endDate = endDate;
        this.periodType = periodType;
        this.clearBranches();
      }
      this.subscribe(RecordBuffer.getCurrent());
      this.sendRequest();
    }
  }

  @Override
  void sendRequest() {
    // AnalysisRequestSender builds the packet body from the fields set by load or loadRange.
    RequestSender.sendRequestDefault(this.responseListener, null);
  }

  static int getLatestSerial() {
    // Returns the history date of the current RecordBuffer entry, or 0 when there is none, so no
    // body is written while lastSerial is 0 or more.
    final com.quadetec.android.quadetec.data.company.StockEntry stockEntry = RecordBuffer.getCurrent();
    return (stockEntry != null) ? stockEntry.history.getDate() : 0;
  }
}
