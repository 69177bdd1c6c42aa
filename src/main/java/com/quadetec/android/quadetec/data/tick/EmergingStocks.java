/*
 * Keeps a cached list of SecurityRecord rows built from the "emerging" table of the shared
 * collection store, and re-reads the table only while listStale is true. Loading the class
 * registers an EmergingHandler for TA packets with code 26, so those responses are routed only
 * after the class has been loaded. unsubscribe sends a default request through EmergingRequester.
 */
package com.quadetec.android.quadetec.data.tick;

import android.database.Cursor;

import com.quadetec.android.quadetec.data.client.CallbackRegistry;
import com.quadetec.android.quadetec.data.client.RequestSender;
import com.quadetec.android.quadetec.data.client.RequestWriter;
import com.quadetec.android.quadetec.data.broker.CollectionStore;
import com.quadetec.android.quadetec.data.format.BlobTableStore;
import com.quadetec.android.quadetec.data.format.PacketType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class EmergingStocks {
  static DataReadyListener emergingHandler;
  private static final RequestWriter emergingListener = new EmergingRequester();
  final static BlobTableStore dataStore;
  private final static List emergingList;
  /**
   * Starts true so the first getEmerging call reads the table. It is package-visible, so setting
   * it true again forces a reload.
   */
  static boolean listStale;

  static {
    dataStore = CollectionStore.getStore();
    emergingList = new ArrayList();
    listStale = true;
    CallbackRegistry.register(PacketType.TA, 26, new EmergingHandler());
  }

  public static void unsubscribe() {
    RequestSender.sendRequestDefault(emergingListener, null);
  }

  public static Collection getEmerging() {
    if (listStale) {
      Cursor cursor = dataStore.queryAll("emerging");
      emergingList.clear();
      cursor.moveToFirst();

      while (!cursor.isAfterLast()) {
        emergingList.add(new SecurityRecord(cursor));
        cursor.moveToNext();
      }

      cursor.close();
      listStale = false;
    }

    return emergingList;
  }

  /**
   * Scans the cached list in order and returns the first record whose id equals code, or null if
   * none does.
   */
  public static SecurityRecord findByCode(int code) {
    Collection records = getEmerging();
    Iterator iterator = records.iterator();

    SecurityRecord record;
    do {
      if (!iterator.hasNext()) {
        record = null;
        break;
      }

      record = (SecurityRecord) iterator.next();
    } while (record.id != code);

    return record;
  }
}
