/*
 * Decodes preload files kept in the app's files directory and applies them to per-stock data.
 * readEntryList turns a sequence file into the shared entries list of "market:code" strings or
 * "not-active". applyUpdate then either matches fixed 26-byte records to those entries by
 * position, parses variable-length records that carry their own codes, or handles "del" files. All
 * reading goes through one static 4096-byte window, refilled by advanceBuffer from the static
 * inputStream, with bitReader re-created over it. Calls therefore share state and must not
 * overlap. modifyTime keeps the time taken from the name of the last applied file.
 */
package com.quadetec.android.quadetec.data.preload;

import com.quadetec.android.quadetec.data.finance.ResponseHandler;

import android.content.Context;
import android.util.Log;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.cache.QuoteSaver;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.format.AppUtil;
import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.Packet;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

import org.apache.http.util.ByteArrayBuffer;

public class PreloadDataLoader {
    /**
     * Sliding 4096-byte window shared by advanceBuffer and, as a read chunk, by readEntryList;
     * both overwrite it.
     */
    private static byte[] buffer = new byte[4096];

    private static  BitReader bitReader;
    private static  BufferedInputStream inputStream;

    /**
     * Position i holds the stock for record i of a fixed-record ("-") file.
     */
    public static  ArrayList entries = new ArrayList();

    static  String modifyTime;
    //get context
    private static Context getContext() {
        return  Quadetec.getAppContext();

    }

    /**
     * apply filename to database
     * @param fileName downloaded file name followed by "," and its length
     */
    public static void applyUpdate(String fileName)  throws IOException {

        // Before the comma is a dot-separated name; after it is a number. "-" types use time[3] as
        // modify time, other types use time[2]. The whole name, comma included, is also the local
        // file opened below.
        String[] file = fileName.split(",");
        String[] time = file[0].split("[.]");


        String state = time[0];
        String type = time[1];

        if (state.equals("new")) {  // new file data
            // These files hold 26-byte records aligned with entries; the character at index 2 of
            // the type, upper-cased, is the quote type passed to QuoteSaver.
            if (type.contains("-"))  {
                inputStream = new BufferedInputStream(getContext().openFileInput(fileName));

                // For example, 520 gives 20 records; the loop also stops when entries runs out.
                int itemSize = Integer.parseInt(file[1]) / 26;
                // Advancing by the full window length fills it with the file's first 4096 bytes,
                // so record 0 starts at offset 0.
                advanceBuffer(buffer.length);

                Log.d("DataPreload","data= "+time[3]);
                for (int i = 0; i < itemSize && i < entries.size(); ++i) {

                    // Inactive or non-TW slots still fall through to advanceBuffer(26), which
                    // keeps record i aligned with entries index i.
                    if ( ! entries.get(i).equals("not-active"))
                    {

                        String market = ((String) entries.get(i)).split(":")[0];
                        String code = ((String) entries.get(i)).split(":")[1];

                        if (market.equals("TW"))
                        {
                            String filename = code + ":" + market + ".db";

                            // The database sits under AppUtil.getDataDir on Q98S and in the
                            // standard database path otherwise. Either way it is first written
                            // from the asset whose name has ':' replaced by '+', so "1234:TW.db"
                            // comes from asset "1234+TW.db".
                            if (Quadetec.isQ98S())
                            {
                                File ascertain = new File(AppUtil.getDataDir(filename));
                                String orignalbase=  filename.replace(':', '+');
                                AppUtil.copyAssetToFile(getContext(), orignalbase , ascertain);
                            }else
                            {

                                File ascertain = getContext().getDatabasePath(filename);
                                String orignalbase=  filename.replace(':', '+');
                                AppUtil.copyAssetToFile(getContext(), orignalbase , ascertain);
                            }

                            StockEntry stocks = new StockEntry(code, 0, 0, market);
                            Log.d("DataPreload",code+":"+market+": startIndex0"+ " type="+type+"  modify="+time[3]);
                            // The packet covers window bytes 0 to 26, which is the current record.
                            applyCharCommand(new Packet(buffer, 0, 26, 0, 2, 1, 0, false), stocks, type.toUpperCase().charAt(2));

                        }

                    }
                    advanceBuffer(26);
                }

                // The modify time is recorded only after all records have been applied.
                modifyTime = time[3];

            } else {

                if ( ! type.equals("seq"))  {
                    inputStream = new BufferedInputStream(getContext().openFileInput(fileName));

                    byte[] header = new byte[2];
                    // The 2-byte count is read before the window is filled, so the window starts
                    // at the first item.
                    inputStream.read(header); // item count header

                    int itemSize = new BitReader(header, 0).readBits(16);
                    advanceBuffer(buffer.length);

                    int i = 0;
                    int itemStart = 0;
                    while (i < itemSize) {

                        // Item layout as read: 2-byte market, 1-byte code length, the code, 1-byte
                        // compress, 1-byte record type, 2-byte payload length, then the payload.
                        // The fixed part totals 7 bytes plus the code.
                        String onceEntry = bitReader.readUtf8(2);

                        String code;

                        int len = bitReader.readBits(8);

                        code = bitReader.readUtf8(len);

                        int compress = bitReader.readBits(8);
                        int len0 = bitReader.readBits(8);
                        int tmp = bitReader.readBits(16);
                        itemStart += 7;
                        // Shifting by the previous payload length plus this header puts this
                        // payload at offset 0. For a first item with a 4-byte code and a 30-byte
                        // payload, the shift is 11, the skip below moves past the 30 payload
                        // bytes, and the next header is read from offset 30. That header is then
                        // shifted away by 30 + 7 + its code length.
                        advanceBuffer(itemStart + len);

                        StockEntry stocks;

                        stocks = new StockEntry(code, 0, 0, onceEntry);

                        // The byte read into len0 is passed on as the record type.
                        dispatchByType(new Packet(buffer, 0, tmp, 0, compress, len0, 0, false), stocks, type, len0);
                        bitReader.skipBits(tmp * 8);

                        i++;

                        itemStart = tmp;
                    }

                    modifyTime = time[2];

                } else {

                    // A "seq" file replaces the entry list that later fixed-record files are
                    // matched against.
                    readEntryList(fileName);
                    modifyTime = time[2];
                }

            }

        } else if (state.equals("del")) { // delete database data

            // For "-" types, time[2] is stamped on every TW database. For other types except
            // "seq", time[2] is a "code-market" pair naming one stock's database.
            modifyTime = time[3];

            if (type.contains("-")) {
                applyToAllDatabases(type.toUpperCase().charAt(2), time[2]);
            } else if ( ! type.contains("seq"))  {
                deleteDatabases(type, time[2]);
            }
        }
    }

    private static void applyCharCommand(Packet packet, StockEntry stock, char type) {
        QuoteSaver.saveQuote(packet, stock, type);
    }

    // routes a packet to the detail table of the given file type
    private static void dispatchByType(Packet packet, StockEntry stocks, String file, int type) {
        if (file.equals("shm") && type == 21) {
            new ResponseHandler(stocks.detail.getLatestDividend()).handleResult(packet, stocks);
        } else if (file.equals("mho") && type == 9) {
            new ResponseHandler(stocks.detail.getHolders()).handleResult(packet, stocks);
        } else if (file.equals("bhp") && type == 20) {
            new ResponseHandler(stocks.detail.getMarketSeries()).handleResult(packet, stocks);
        } else if (file.equals("mpr") && type == 16) {
            new ResponseHandler(stocks.detail.getProducts()).handleResult(packet, stocks);
        } else if (file.equals("cpf") && type == 8) {
            new ResponseHandler(stocks.detail.getCompanyProfile()).handleResult(packet, stocks);
        } else if (file.equals("bsh") && type == 2) {
            new ResponseHandler(stocks.detail.getPrices()).handleResult(packet, stocks);
        } else if (file.equals("ist") && type == 3) {
            new ResponseHandler(stocks.detail.getIncomeStatements()).handleResult(packet, stocks);
        } else if (file.equals("krt") && type == 4) {
            new ResponseHandler(stocks.detail.getKeyRatios()).handleResult(packet, stocks);
        } else if (file.equals("cfl") && type == 5) {
            new ResponseHandler(stocks.detail.getCashFlowStatement()).handleResult(packet, stocks);
        } else if (file.equals("hdv") && type == 11) {
            new ResponseHandler(stocks.detail.getDividendSplits()).handleResult(packet, stocks);
        } else if (file.equals("hey") && type == 12) {
            new ResponseHandler(stocks.detail.getAnnualEps()).handleResult(packet, stocks);
        } else if (file.equals("heq") && type == 12) {
            new ResponseHandler(stocks.detail.getEpsHistory()).handleResult(packet, stocks);
        } else if (file.equals("rev") && type == 29) {
            new ResponseHandler(stocks.detail.getRevenueHistory()).handleResult(packet, stocks);
        }
        else if (file.equals("bmh") && type == 27) {
            new ResponseHandler(stocks.detail.getHolderInfo()).handleResult(packet, stocks);
        }
        else if (file.equals("bmt")) {
            if (type == 28)
                new ResponseHandler(stocks.detail.getHolderTransfer()).handleResult(packet, stocks);
            else if (type == 34)
                new ResponseHandler(stocks.detail.getHolderTransferNew()).handleResult(packet, stocks);
        }
    } // dispatchByType

    /**
     * read entry
     * @param filename
     */
    public static void readEntryList(String filename) {

        try {
            // Cleared first, so a failed read leaves the list empty or partly filled.
            entries.clear();

            if (getContext() != null) {

                inputStream = new BufferedInputStream(getContext().openFileInput(filename));
                ByteArrayBuffer buf = new ByteArrayBuffer(4096);

                int length;
                // The whole file is collected in memory, using the shared window as a 4096-byte
                // read chunk.
                do {
                    length = inputStream.read(buffer);

                    if (length == -1) break;
                    buf.append(buffer, 0, length);

                }
                while  (length >= 0);

                bitReader = new BitReader( buf.toByteArray(), 0);
                int itemStart = 0;
                // each entry takes 12 bytes
                while (buf.toByteArray().length > itemStart)  {

                    String instant = bitReader.readUtf8(2);
                    String code = bitReader.readUtf8(7);
                    bitReader.readBits(16);
                    int enable = bitReader.readBits(8);

                    // Only flag 1 marks an active entry; any other value keeps the slot as
                    // "not-active" so the positions stay aligned.
                    if (enable == 1)
                        entries.add(instant + ":" + code);
                    else
                        entries.add("not-active");

                    itemStart += 12;
                }

            }
        } catch (Throwable thrown) {
            // Checked exceptions such as IOException propagate unchanged even though this method
            // declares none.
            throw rethrow(thrown);
        }
    } // end read entry List

    /**
     * Handles every database whose name contains "TW.db" and follows the form "code:market.db";
     * for example, "1234:TW.db" gives code 1234 and market TW.
     */
    private static void applyToAllDatabases(char type, String modifyTime) {
        String[] dbNames = getContext().databaseList();
        for (String name : dbNames) {
            if (name.contains("TW.db")) {
                String[] fileName = name.split("[.]");
                String code = fileName[0].split(":")[0];
                String market = fileName[0].split(":")[1];
                new StockEntry(code, 0, 0, market).quote.setDate(type, modifyTime);
            }
        }
    }

    /**
     * deletecode is "code-market", so "1234-TW" names database "1234:TW.db". "all" deletes that
     * database. Other types call load, save or dispatchRequest on the matching detail tables,
     * unknown types do nothing, and "cfl" calls nothing.
     */
    private static void deleteDatabases(String deletefile, String deletecode) {

        String code = deletecode.split("-")[0];
        String articcode = deletecode.split("-")[1];
        String filename = code + ":" + articcode + ".db";

        StockEntry stocks = new StockEntry(code, 0, 0, articcode);

        if (deletefile.equals("all")) {

            getContext().deleteDatabase(filename);

        } else if (deletefile.equals("shm")) {
            stocks.detail.getLatestDividend().dispatchRequest(stocks);
            stocks.detail.getExRightSchedule().dispatchRequest(stocks);
            stocks.detail.getExDividendSchedule().dispatchRequest(stocks);
            stocks.detail.getCapitalIncreaseSchedule().dispatchRequest(stocks);
        } else if (deletefile.equals("bhp")) {
            stocks.detail.getMarketSeries().load(stocks);
            stocks.detail.getFinancialSeries().dispatchRequest(stocks);
        } else if (deletefile.equals("mho")) {
            stocks.detail.getHolders().dispatchRequest(stocks);
        } else if (deletefile.equals("mpr")) {
            stocks.detail.getProducts().dispatchRequest(stocks);
        } else if (deletefile.equals("cpf")) {
            stocks.detail.getCompanyProfile().save(stocks);
        } else if (deletefile.equals("bsh")) {
            stocks.detail.getPrices().load(stocks);
        } else if (deletefile.equals("ist")) {
            stocks.detail.getIncomeStatements().load(stocks);
        } else if (deletefile.equals("krt")) {
            stocks.detail.getKeyRatios().dispatchRequest(stocks);
        } else if (deletefile.equals("cfl")) {
            // cfl: its loader has no clear method
        } else if (deletefile.equals("hdv")) {
            stocks.detail.getDividendSplits().dispatchRequest(stocks);
        } else if (deletefile.equals("hey")) {
            stocks.detail.getAnnualEps().load(stocks);
        } else if (deletefile.equals("heq")) {
            stocks.detail.getEpsHistory().dispatchRequest(stocks);
        } else if (deletefile.equals("rev")) {
            stocks.detail.getRevenueHistory().dispatchRequest(stocks);
        }
        else if (deletefile.equals("bmh")) {
            stocks.detail.getHolderInfo().dispatchRequest(stocks);
        }
        else if (deletefile.equals("bmt")) {
            stocks.detail.getHolderTransfer().dispatchRequest(stocks);
            stocks.detail.getHolderTransferNew().dispatchRequest(stocks);
        }
    } // delete database

    /**
     * Shifts the window left by offset and fills the freed tail from inputStream. For offset 26,
     * bytes 26..4095 move to 0..4069 and 26 new bytes land at 4070..4095. The offset must not
     * exceed 4096; bytes the read does not supply stay zero.
     */
    private static void advanceBuffer(int offset) throws IOException {

        byte[] BufArr = new byte[offset];
        inputStream.read(BufArr);

        System.arraycopy(buffer, (offset), buffer, 0, buffer.length - offset);
        System.arraycopy(BufArr, 0, buffer, buffer.length - offset, BufArr.length);
        // A fresh reader makes every read start again at window offset 0.
        bitReader = new BitReader(buffer, 0);

    }// end advanceBuffer

    /**
     * Each call opens the file, writes the first length bytes and closes it. MODE_APPEND adds to
     * the file, MODE_PRIVATE replaces it, and errors are only printed.
     */
    public static void writeToFile(byte[] buffer, int mode, String name, int length) {

        OutputStream output;
        try {
            output = new BufferedOutputStream(getContext().openFileOutput(name, mode));
            output.write(buffer, 0, length);
            output.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
