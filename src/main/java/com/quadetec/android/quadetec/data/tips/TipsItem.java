/*
 * Holds one list entry and converts it to and from protobuf wire format by hand. The builder
 * gathers values, with range defaulting to an empty string, and build copies them into the
 * immutable object. parseFrom reads fields from a stream the caller has already bounded. writeTo
 * always emits all three fields, even zero or empty ones, and getSerializedSize sums the sizes of
 * those same three writes, so the two must change together.
 */
package com.quadetec.android.quadetec.data.tips;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

/**
 * The Item message of the download-control list: ItemId (field 1, int32), Range (field 2,
 * string) and DataTime (field 3, int64).
 */
public final class TipsItem {
    private final int itemId;
    private final String range;
    private final long dataTime;

    private TipsItem(Builder builder) {
        itemId = builder.itemId;
        range = builder.range;
        dataTime = builder.dataTime;
    }

    public int getItemId() {
        return itemId;
    }

    public String getRange() {
        return range;
    }

    public long getDataTime() {
        return dataTime;
    }

    public static Builder builder() {
        return new Builder();
    }

    static TipsItem parseFrom(CodedInputStream input) throws IOException {
        Builder builder = new Builder();
        // readTag returns 0 at end of input or at a limit pushed by the caller, which ends this
        // item.
        for (int tag = input.readTag(); tag != 0; tag = input.readTag()) {
            // The field number is the tag shifted past its 3 wire-type bits, e.g. tag 24 gives
            // field 3.
            switch (tag >>> 3) {
                case 1:
                    builder.setItemId(input.readInt32());
                    break;
                case 2:
                    builder.setRange(input.readString());
                    break;
                case 3:
                    // A field seen twice overwrites the earlier value, so the last one wins.
                    builder.setDataTime(input.readInt64());
                    break;
                default:
                    // Unknown fields are skipped by their wire type, so extra fields don't stop
                    // parsing.
                    input.skipField(tag);
                    break;
            }
        }
        return builder.build();
    }

    void writeTo(CodedOutputStream output) throws IOException {
        output.writeInt32(1, itemId);
        // range must not be null here; a range never set keeps the builder's empty string.
        output.writeString(2, range);
        output.writeInt64(3, dataTime);
    }

    int getSerializedSize() {
        return CodedOutputStream.computeInt32Size(1, itemId) + CodedOutputStream.computeStringSize(2, range)
                + CodedOutputStream.computeInt64Size(3, dataTime);
    }

    public static final class Builder {
        private int itemId;
        private String range = "";
        private long dataTime;

        public Builder setItemId(int value) {
            itemId = value;
            return this;
        }

        public Builder setRange(String value) {
            range = value;
            return this;
        }

        public Builder setDataTime(long value) {
            dataTime = value;
            return this;
        }

        public TipsItem build() {
            return new TipsItem(this);
        }
    }
}
