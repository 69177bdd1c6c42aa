package com.quadetec.android.quadetec.data.format;

/**
 * The reader of server replies and stored records. It adds typed reads to BaseBitReader's bit
 * cursor (MSB-first, big-endian, position in bits). The encodings are the wire's own and the
 * stand-in server writes them through the same rules:
 * readByte 8 bits, readShort 16 bits signed, readInt 32 bits, readLong() 64 bits, readFloat an
 * IEEE-754 single (32 bits), readDouble an IEEE-754 double (64 bits), and readRelative a 1-bit
 * flag (0: the value equals the base; 1: an IEEE-754 single follows).
 */
public class BitReader extends BaseBitReader {

	public BitReader(byte[] data, int position) {
		super(data, position);
	}

	public BitReader(byte[] data) {
		super(data);
	}

	public byte readByte() {
		return (byte) readBits(8);
	}

	public short readShort() {
		return (short) readBits(16);
	}

	public int readInt() {
		return readBits(32);
	}

	public long readLong() {
		return readLong(64);
	}

	public float readFloat() {
		return Float.intBitsToFloat(readBits(32));
	}

	public double readDouble() {
		return Double.longBitsToDouble(readLong(64));
	}

	/**
	 * A value sent against a base (high, low and close against open, for example): one flag bit,
	 * 0 when the value equals the base, else 1 and the value as a float.
	 */
	public float readRelative(float base) {
		return readBits(1) == 0 ? base : readFloat();
	}

	/** Advances to the next byte boundary. */
	public void readAlignment() {
		position = (position + 7) & ~7;
	}

	/**
	 * Lets the skipper step over one record and returns the bits it consumed, left-aligned, so
	 * that the record can be stored and read again later with new BitReader(block).
	 */
	public byte[] readBlock(QuoteListener skipper) {
		int start = position;
		skipper.onData(this);
		return BitUtil.extractBits(data, start, position - start);
	}
}
