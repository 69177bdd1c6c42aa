/*
 * Serializes a single int64 field by hand: the builder only stores the value, and toByteArray
 * sizes the array exactly, writes the field and checks the fill.
 */
package com.quadetec.android.quadetec.data.tips;

import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

/**
 * The download-control request: an Item holding only DataTime (field 3, int64), the newest data
 * time already stored.
 */
final class ItemService {
    private final long dataTime;

    private ItemService(long dataTime) {
        this.dataTime = dataTime;
    }

    static Builder newBuilder() {
        return new Builder();
    }

    byte[] toByteArray() {
        // Exact size of tag plus varint; a zero value is still written, taking 2 bytes (tag 24 and
        // one zero byte).
        byte[] data = new byte[CodedOutputStream.computeInt64Size(3, dataTime)];
        CodedOutputStream output = CodedOutputStream.newInstance(data);
        try {
            output.writeInt64(3, dataTime);
            // Fails if fewer bytes were written than computed, so the size call and the write must
            // name the same field and value.
            output.checkNoSpaceLeft();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return data;
    }

    static final class Builder {
        private long dataTime;

        Builder setDataTime(long value) {
            dataTime = value;
            return this;
        }

        ItemService build() {
            return new ItemService(dataTime);
        }
    }
}
