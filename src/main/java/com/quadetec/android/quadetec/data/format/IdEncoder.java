package com.quadetec.android.quadetec.data.format;

/**
 * Reads the id of the next row of a table that the server sends (BlobTableStore.bulkInsert).
 */
public interface IdEncoder {
	int readId(BitReader reader);
}
