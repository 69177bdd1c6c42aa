/*
 * Tests that need no server. They check that `CipherEncoder` text round-trips only with its
 * password and that `PreferenceStore` falls back from a symbol's period to the global one.
 * `BitReader` must decode values in the order `Payload` wrote them, including reads past the end
 * and blocks taken by a skipper. `PriceFormatter` turns packed dates and ratios into text.
 * `BlobTableStore` retries a failed bulk insert from the first row.
 */
package com.quadetec.android.quadetec.data.format;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.database.Cursor;

import org.robolectric.RuntimeEnvironment;

import com.quadetec.android.stubs.Payload;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Settings, backup encryption, number and date text, and the wire encodings that BitReader and the stand-in share. */
@RunWith(RobolectricTestRunner.class)
public class FormatTest {

    @Test
    public void backupTextRoundTripsOnlyWithItsPassword() {
        String json = "{\"portfolios\":[\"2330:TW\",\"台積電\"]}";
        // The same password and key size 128 appear on both sides of the round trip.
        String sealed = new CipherEncoder("secret", 128, null).encrypt(json);
        assertNotEquals(json, sealed);
        assertEquals(json, new CipherEncoder("secret", 128, null).decrypt(sealed));
        // A wrong password and text that was never encrypted both give null rather than an
        // exception.
        assertNull(new CipherEncoder("other", 128, null).decrypt(sealed));
        assertNull(new CipherEncoder("secret", 128, null).decrypt("not a backup"));
    }

    @Test
    public void symbolPeriodFallsBackToTheGlobalPeriod() {
        Context context = RuntimeEnvironment.getApplication();
        PreferenceStore store = PreferenceStore.getInstance(context);
        store.setPeriod("WEEKLY");
        assertEquals("WEEKLY", store.getPeriod("2330:TW"));
        // A symbol's own period overrides the global one only for that symbol. 2317:TW still reads
        // the global WEEKLY.
        store.setPeriod("2330:TW", "MINUTE_5");
        assertEquals("MINUTE_5", store.getPeriod("2330:TW"));
        assertEquals("WEEKLY", store.getPeriod("2317:TW"));
        // After `reset`, a fresh instance reports DAILY, so the WEEKLY set above is not kept.
        PreferenceStore.reset();
        assertEquals("DAILY", PreferenceStore.getInstance(context).getPeriod());
    }

    @Test
    public void readerDecodesWhatTheStandInWrites() {
        // Values are written in the same order they are read below; `bits(3, 5)` puts the value 5
        // in 3 bits.
        Payload out = new Payload().bits(3, 5).u16(0xABCD).string("台積電").relative(100f, 100f)
                .relative(100f, 101.5f).doubleValue(1.25e9).u64(-2L).floatValue(-0.5f);
        BitReader in = new BitReader(out.toBytes());
        assertEquals(5, in.readBits(3));
        // `readShort` is signed, so 0xABCD is compared as a short.
        assertEquals((short) 0xABCD, in.readShort());
        assertEquals("台積電", in.readPrefixedString());
        // Both relative values are read against the base 100: the first equals it, the second is
        // 101.5.
        assertEquals(100f, in.readRelative(100f), 0f);
        assertEquals(101.5f, in.readRelative(100f), 0f);
        assertEquals(1.25e9, in.readDouble(), 0);
        assertEquals(-2L, in.readLong());
        assertEquals(-0.5f, in.readFloat(), 0f);
        // past the end: 0, the cursor still moves
        int end = in.position;
        assertEquals(0, in.readInt());
        // The position counts bits, so one int read advances it by 32.
        assertEquals(end + 32, in.position);
    }

    @Test
    public void blockIsTheBitsTheSkipperConsumed() {
        Payload out = new Payload().bits(4, 0xF).string("ab").u8(7);
        // The second argument is expected to start after the leading 4 bits, since the block must
        // begin at the string's length prefix.
        BitReader in = new BitReader(out.toBytes(), 4);
        byte[] block = in.readBlock(r -> r.skipPrefixedBytes());
        // The block holds the length byte 2 and then 'a' and 'b'.
        assertArrayEquals(new byte[] { 2, 'a', 'b' }, block);
        // After the block, the reader continues at the byte that follows it.
        assertEquals(7, in.readByte());
        // The block is a complete encoding on its own and can be read by a new reader.
        assertEquals("ab", new BitReader(block).readPrefixedString());
    }

    @Test
    public void packedDatesAndRatiosShowAsTheFieldsSay() {
        // Packs (2024 − 1960) << 9 = 32768, 3 << 5 = 96, plus 15, giving 32879.
        int date = (2024 - 1960) << 9 | 3 << 5 | 15;
        assertEquals("2024/03/15", PriceFormatter.formatDate(date));
        assertEquals("Q1", PriceFormatter.formatDate(date, DateField.Q));
        // 2024 in the Republic of China calendar is year 113.
        assertEquals("113", PriceFormatter.formatDate(date, DateField.ROC_Y));
        assertEquals("03/15", PriceFormatter.formatDate(date, DateField.M_D));
        assertEquals("----", PriceFormatter.formatDate(0, DateField.Y_M_D));
        // 2.5 of 10 is +25.00%. A zero base gives "----" instead of dividing.
        assertEquals("+25.00%", PriceFormatter.formatPercent(2.5, 10, true, true));
        assertEquals("----", PriceFormatter.formatPercent(1, 0, true, true));
        // 12345.678 rounds to 12346 in five digits. 1234567 needs seven, so it shows as 1235K.
        assertEquals("12346", PriceFormatter.formatDigits(12345.678, 5));
        assertEquals("1235K", PriceFormatter.formatDigits(1234567, 5));
    }

    @Test
    public void bulkInsertRetryRereadsTheRowsFromTheStart() {
        // a file left without the table fails the first pass, which resets it
        Context context = RuntimeEnvironment.getApplication();
        // Leaves retry.db holding only the table "other".
        new BlobTableStore(context, "retry.db", "other").saveDate("x", 1);
        BlobTableStore store = new BlobTableStore(context, "retry.db", "rows");
        BitReader in = new BitReader(new Payload().u16(1).u8(10).u16(2).u8(20).toBytes());
        // Each of the 2 rows reads a 16-bit key and skips 8 bits for its blob. After the reset,
        // the retry must read row one again, with key 1.
        store.bulkInsert("rows", in, 2, r -> r.readBits(16), r -> r.skipBits(8));
        Cursor rows = store.queryAll("rows");
        assertEquals(2, rows.getCount());
        rows.moveToFirst();
        // The first stored row keeps key 1 and the single blob byte 10.
        assertEquals(1, rows.getInt(0));
        assertArrayEquals(new byte[] { 10 }, rows.getBlob(1));
        rows.close();
    }
}
