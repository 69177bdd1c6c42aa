/*
 * Keeps a reusable array of DepthLevel objects plus a count of how many are current, filled from a
 * BitReader in one of two layouts chosen by Quadetec.isLpcbSource. The Lpcb layout has an 8-bit
 * size and, for each level, a prefixed broker id string, a 16-bit source code and a double. The
 * other layout has a 3-bit size, so at most 7 levels, each with two 16-bit codes and a float.
 * Level objects are reused across parses and replaced only when a larger size arrives.
 */
package com.quadetec.android.quadetec.data.tick;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.format.BitReader;

import java.util.Arrays;
import java.util.List;

class LevelArray {

    private DepthLevel[] mLevels = new DepthLevel[0];
    private byte mCount;

    /**
     * The list is a view over the array, trimmed to mCount when the array is longer than the
     * current levels.
     */
    final List getLevels() {
        return mLevels.length == mCount ? Arrays.asList(mLevels) : Arrays.asList(mLevels).subList(0, mCount);
    }

    private void allocate(int size) {
        // The array only grows. For example, 5 levels followed by 3 keeps the 5-slot array with
        // mCount 3, so getLevels shows the first 3. When it grows, every slot is a new DepthLevel,
        // so earlier codes are lost.
        if (mLevels.length < size) {
            DepthLevel[] newParams = new DepthLevel[size];
            for (int i = 0; i < size; i++) {
                newParams[i] = new DepthLevel();
            }
            mLevels = newParams;
        }
        mCount = (byte) size;
    }

    void parse(BitReader bitReader) {
        if (Quadetec.isLpcbSource()) {
            int size = bitReader.readBits(8);
            // A size of 0 returns without touching mCount, so the levels from the previous parse
            // still show.
            if (size != 0) {
                allocate(size);
                for (int i = 0; i < size; i++) {
                    DepthLevel level = mLevels[i];
                    String broker_id = bitReader.readPrefixedString();
                    boolean isDigit = true;
                    // Only an all-digit broker id that parses as a short sets typeCode; otherwise
                    // the code from an earlier parse stays.
                    for (int j = 0; j < broker_id.length(); j++) {
                        if (!Character.isDigit(broker_id.charAt(j))) {
                            isDigit = false;
                        }
                    }
                    if (isDigit) {
                        try {
                            level.typeCode = Short.parseShort(broker_id);
                        } catch (NumberFormatException e) {
                            // an empty or out-of-range id keeps the earlier code
                        }
                    }
                    level.sourceCode = (short) bitReader.readBits(16);
                    level.value = (float) bitReader.readDouble();
                }
            }
        } else {
            int size = bitReader.readBits(3);
            if (size != 0) {
                allocate(size);

                for (int i = 0; i < size; i++) {
                    DepthLevel level = mLevels[i];
                    level.typeCode = (short) bitReader.readBits(16);
                    level.sourceCode = (short) bitReader.readBits(16);
                    level.value = bitReader.readFloat();
                }
            }
        }
    }
}
