/*
 * Serves broker branches from memory, backed by the shared TextTableStore. The registered handler
 * writes server changes through loadBranches and then sets loaded, and the next getAll or
 * getBranch rebuilds the code-keyed map from the brokerBranch table. requestUpdate asks the server
 * for changes.
 */
package com.quadetec.android.quadetec.data.brokerbranch;

import android.database.Cursor;
import android.database.sqlite.SQLiteException;

import com.quadetec.android.quadetec.data.client.CallbackRegistry;
import com.quadetec.android.quadetec.data.client.RequestSender;
import com.quadetec.android.quadetec.data.client.RequestWriter;
import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.PacketType;
import com.quadetec.android.quadetec.data.format.TextTableStore;

import java.io.UnsupportedEncodingException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class BrokerBranchCache {

  private static final RequestWriter writer  = new BrokerBranchWriter();
  static final TextTableStore database       = BrokerBranchDatabase.getDatabase();
  /**
   * Maps branch code to BrokerBranch; when a code repeats, the last row read wins.
   */
  private static final Map entries           = new HashMap();
  /**
   * True means entries must be rebuilt from the table before the next read; it starts true so that
   * the first read loads.
   */
  static boolean loaded                      = true;
  static BrokerBranchListener listener;

  static {
    // Runs at class initialization, so the subtype 39 handler is registered once the class is
    // first used.
    CallbackRegistry.register(PacketType.BROKER_BRANCH, 39, new BrokerBranchHandler());
  }

  /**
   * Parses all numNewRow rows into arrays before touching the database, so a retried insert reuses
   * the parsed values without reading the stream again.
   */
  public static void loadBranches(String databaseName, BitReader bitReader, int numNewRow) {
	int kk = 0;
	BitReader reader = bitReader;
	String[] codes = new String[numNewRow];
	int[] levels = new int[numNewRow];
	String[] names = new String[numNewRow];
		for (int i = 0; i < numNewRow; i++) {
		  // code
		  int codeLength = reader.readBits(8);
		  byte[] codeBuffer = new byte[codeLength + 1];
		  codeBuffer[0] = (byte) codeLength;
		  for (int j = 1; j < codeLength + 1; j++) {
			codeBuffer[j] = (byte) reader.readBits(8);
		  }
		  String code = "";
		  try {
		    code = new String(codeBuffer, "UTF8");
		  } catch (UnsupportedEncodingException e) {
		    e.printStackTrace();
		  }
		  // level
		  int level = reader.readBits(16);

		  // name
		  int nameLength = reader.readBits(8);
		  byte[] nameBuffer = new byte[nameLength + 1];
		  nameBuffer[0] = (byte) nameLength;
		  for (int j = 1; j < nameLength + 1; j++) {
		    nameBuffer[j] = (byte) reader.readBits(8);
		  }
		  String name = "";
		  try {
		    name = new String(nameBuffer, "UTF8");
		  } catch (UnsupportedEncodingException e) {
		    e.printStackTrace();
		  }
		  codes[i] = code;
		  levels[i] = level;
		  names[i] = name;
		}
	// on an SQLite error the database is reset and the insert is tried once more
	while(kk<2) {
	try {
		database.beginInsert(databaseName);
		for (int i = 0; i < numNewRow; i++) {
		  // insert the row
		  database.insertRow(codes[i], levels[i], names[i]);
		}
		database.endInsert();
		// Any value above 1 ends the loop; after a second SQLiteException the rows are dropped and
		// nothing is thrown.
		kk=3;
	  } catch (SQLiteException e) {
	    database.reset();
	    kk++;
	  }
	}
  }
  
  public static void requestUpdate() {
    RequestSender.sendRequestDefault(writer, null);
  }

  private static void ensureLoaded() {
    if (loaded) {
      Cursor cursor = database.queryAll("brokerBranch");
      entries.clear();
      cursor.moveToFirst();
      while ( !cursor.isAfterLast() ) {
        BrokerBranch branch = new BrokerBranch(cursor);
        entries.put(branch.getCode(), branch);
        cursor.moveToNext();
      }
      cursor.close();
      loaded = false;
    }
  }

  
  /**
   * Returns the values view of the live map; a later rebuild clears and refills it under the
   * caller.
   */
  public static Collection<BrokerBranch> getAll() {
    ensureLoaded();
    return entries.values();
  }

  public static BrokerBranch getBranch(String code) {
    ensureLoaded();
    return (BrokerBranch) entries.get(code);
  }
}
