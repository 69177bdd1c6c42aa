/*
 * Holds one table of book rows filled from a BitReader and served through getBids. parse reads two
 * blocks into the same rows: first a count and price/volume pairs stored as bidPrice and
 * bidVolume, then a second count and pairs stored as askPrice and askVolume. count ends as the
 * larger of the two sizes. The finished rows go into bids as a copy of the array, while parse and
 * getBids each lock on the bids array object current when they enter.
 */
package com.quadetec.android.quadetec.data.tick;

import com.quadetec.android.quadetec.data.format.BitReader;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class TickBook {

    public static List emptyList = Collections.emptyList();
    private byte count;
    private BookLevel[] bids = new BookLevel[0];
    private BookLevel[] asks = new BookLevel[0];

    public synchronized List getBids() {
        synchronized (bids) {
            return bids.length == count ? Arrays.asList(bids) : Arrays.asList(bids).subList(0, count);
        }
    }


    public void parse(BitReader bitReader) {

        synchronized (bids) {
            // asks is reset on every parse, so each row is new and nothing from the previous parse
            // carries over.
            asks = new BookLevel[0];

            int sizeA = bitReader.readBits(8);
            if (asks.length < sizeA) {
                BookLevel[] newParams = new BookLevel[sizeA];
                for (int i = 0; i < sizeA; i++) {
                    newParams[i] = new BookLevel();
                }
                asks = newParams;
            }

            count = (byte) sizeA;

            for (int i = 0; i < sizeA; i++) {
                double temp_double = bitReader.readDouble();
                asks[i].bidPrice = (float) temp_double;
                temp_double = bitReader.readDouble();
                asks[i].bidVolume = (float) temp_double;
            }


            int sizeB = bitReader.readBits(8);
            // If the second block is longer, the array grows and the first sizeA rows are carried
            // over so their bid fields survive. For example, sizeA 2 and sizeB 4 give rows 0 and 1
            // with both sides, rows 2 and 3 with asks only, and count 4.
            if (asks.length < sizeB) {
                BookLevel[] newParams = new BookLevel[sizeB];
                for (int i = 0; i < sizeB; i++) {
                    if (i < sizeA) {
                        newParams[i] = asks[i];
                    } else {
                        newParams[i] = new BookLevel();
                    }

                }
                asks = newParams;
            }
            count = (byte) (sizeA <= sizeB ? sizeB : sizeA);

            for (int i = 0; i < sizeB; i++) {
                double temp_double = bitReader.readDouble();
                asks[i].askPrice = (float) temp_double;
                temp_double = bitReader.readDouble();
                asks[i].askVolume = (float) temp_double;
            }
            // The array clone is shallow, so bids and asks share the same BookLevel objects.
            bids = asks.clone();
        }
    }
}
