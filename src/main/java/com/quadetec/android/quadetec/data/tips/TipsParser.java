/*
 * Decodes a byte array into a TipsItem list in wire order. Each field-1 entry is length-prefixed,
 * so that length is pushed as a limit while TipsItem.parseFrom reads the entry; other fields are
 * skipped, and an empty array yields an empty list.
 */
package com.quadetec.android.quadetec.data.tips;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The download-control list message: repeated Item (field 1).
 */
final class TipsParser {
    private final List<TipsItem> items;

    private TipsParser(List<TipsItem> items) {
        this.items = items;
    }

    List<TipsItem> getItemList() {
        return items;
    }

    static TipsParser parseFrom(byte[] data) throws InvalidProtocolBufferException {
        List<TipsItem> items = new ArrayList<TipsItem>();
        CodedInputStream input = CodedInputStream.newInstance(data);
        try {
            for (int tag = input.readTag(); tag != 0; tag = input.readTag()) {
                if (tag >>> 3 == 1) {
                    int limit = input.pushLimit(input.readRawVarint32());
                    items.add(TipsItem.parseFrom(input));
                    // Restores the outer limit; without it the loop would see tag 0 after the
                    // first item and stop.
                    input.popLimit(limit);
                } else {
                    input.skipField(tag);
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Rethrown as is so it isn't wrapped a second time below.
            throw e;
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e);
        }
        return new TipsParser(items);
    }
}
