/*
 * Loads holder rows for a broker, a trade side and a lot size over packet TA code 31. load stores
 * the three parameters and resets the rows and the version when any of them changes. It then
 * subscribes to quotes of the selected stock, so each quote sends the request again through
 * load(), and sends the request. HolderRequestSender builds the body, and HolderResponseHandler
 * fills HolderItem slots and notifies DataManager's listener.
 */
package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.broker.BrokerInfo;
import com.quadetec.android.quadetec.data.client.CallbackRegistry;
import com.quadetec.android.quadetec.data.client.RequestSender;
import com.quadetec.android.quadetec.data.client.RequestWriter;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.stock.Commodity;
import com.quadetec.android.quadetec.data.format.BaseBitReader;
import com.quadetec.android.quadetec.data.format.PacketType;
import com.quadetec.android.quadetec.data.tick.QuoteData;

import java.util.List;

public class HolderLoader
    extends AbstractDataLoader {
  /**
   * The date of the data last received, shared by sender and handler; resetting it to 0 lets the
   * next request go out whenever the selected stock has a positive history date.
   */
  static short version;
  TradeSide query;
  LotSize queryType;
  private final RequestWriter sender;

  public static int getVersion() {
    return HolderLoader.version;
  }

  HolderLoader() {
    super();
    this.sender = new HolderRequestSender(this);
    // Registering here routes every TA code 31 response to this instance.
    CallbackRegistry.register(PacketType.TA, 31, new HolderResponseHandler(this));
  }

  @Override
  FloatQuote createItem() {
    return new HolderItem();
  }

  public List getHolderItems() {
    return this.getItems();
  }

  void reset() {
    HolderLoader.version = 0;
    this.setCount(0);
  }

  static Commodity parseResult(final BaseBitReader reader) {
    return QuoteData.readCommodity(reader);
  }

  /**
   * beginParse and endParse bracket the reading of all rows, so QuoteData treats them as one
   * batch; the response handler calls them around its loop.
   */
  static void beginParse() {
    QuoteData.beginBatch();
  }

  static void endParse() {
    QuoteData.endBatch();
  }

  static int getLatestSerial() {
    // Returns 0 when no stock is selected.
    final StockEntry stockEntry = getCurrentStockSymbol();
    return (stockEntry != null) ? stockEntry.history.getDate() : 0;
  }

  void load(final BrokerInfo client, final TradeSide query, final LotSize queryType) {
    // Unchanged parameters keep the current rows while the request is sent again.
    if (!client.isSameAs(this.client) || query != this.query || queryType != this.queryType) {
      this.client = client;
      this.query = query;
      this.queryType = queryType;
      this.reset();
    }
    // Subscribes for the selected stock, not for a parameter; a null selection subscribes nothing,
    // because requestData ignores null.
    this.requestData(getCurrentStockSymbol());
    this.load();
  }

  @Override
  void load() {
    RequestSender.sendRequestDefault(this.sender, null);
  }
}
