/*
 * Holds an int array unboxed from an array of Integer objects, writes it as a 16-bit count
 * followed by 32-bit ids, and answers membership by a linear search.
 */
package com.quadetec.android.quadetec.data.feed;

import com.quadetec.android.quadetec.data.format.BitWriter;

public class IdList {

    public int[] ids;

    public IdList(Object[] ids) {
        this.ids = new int[ids.length];
        for (int i = 0; i < this.ids.length; i++) {
            // Each element must be an Integer, or the cast throws ClassCastException; a null
            // element throws NullPointerException.
            this.ids[i] = ((Integer) ids[i]).intValue();
        }
    }

    void write(BitWriter writer) {
        writer.writeBits(16, this.ids.length);
        for (int id : this.ids) {
            writer.writeBits(32, id);
        }
    }

    public boolean contains(int id) {
        boolean result = false;
        for (int i = 0; i < this.ids.length; i++) {
            if (this.ids[i] == id) {
                result = true;
                break;
            }
        }
        return result;
    }

}
