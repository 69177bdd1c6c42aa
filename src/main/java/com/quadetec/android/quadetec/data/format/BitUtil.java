/*
 * Bit-level packing over byte arrays, with bit positions counted from the most significant bit of
 * byte 0. writeBits and readBits use the same layout, so values round-trip, and BaseBitReader and
 * BitWriter call these with a moving position. A non-positive length or a range past the end makes
 * writeBits do nothing and the read methods return 0.
 */
package com.quadetec.android.quadetec.data.format;

public class BitUtil {
	
	/**
	 * Writes the low len bits of value and keeps the other bits of each byte it touches. Example:
	 * 0xBC at position 4 with len 8 puts B in the low nibble of byte 0 and C in the high nibble of
	 * byte 1.
	 */
	public static void writeBits(byte[] data, int position, int len, int value) {
		int end = position + len;
		if (position >= end || end > data.length * 8)
			return;
		while (len > 0) {
			int offset = position >> 3;
			int bitsLeftInByte = 8 - (position & 7);
			int mask = (1 << bitsLeftInByte) - 1;
			int bits;
			if (len < bitsLeftInByte) {
				bits = value << bitsLeftInByte - len;
				mask ^= (1 << bitsLeftInByte - len) - 1;
			} else {
				bits = value >> len - bitsLeftInByte;
			}
			data[offset] = (byte)((data[offset] & ~mask) | (bits & mask));
			len -= bitsLeftInByte;
			position += bitsLeftInByte;
		}		
	}	

	/**
	 * Example: over 0xAB 0xCD, position 4 and len 8 take B from byte 0, shift it left 4, then add
	 * C, the top nibble of byte 1, giving 0xBC. Results fit only when len is at most 32.
	 */
	public static int readBits(byte[] data, int position, int len) {
		int end = position + len;
		if (position >= end || end > data.length * 8)
			return 0;
		int value = 0;
		int bitsToShift = 0;
		do {
			int offset = position >> 3;
			int bitsLeftInByte = 8 - (position & 7);
			int bitsLeftInItem = end - position;
			int mask = (1 << bitsLeftInByte) - 1;
			value |= (data[offset] & mask) >> (bitsLeftInByte > bitsLeftInItem
					? bitsLeftInByte - bitsLeftInItem : 0);
			position += bitsLeftInByte;
			if (position >= end) 
				break;
			bitsToShift = end - position < 8 ? end - position : 8;
			value <<= bitsToShift;
		} while (true);
		return value;
	}

	/**
	 * Same walk as readBits with a long accumulator, for fields of up to 64 bits.
	 */
	public static long readLongBits(byte[] data, int position, int len) {
		int end = position + len;
		if (position >= end || end > data.length * 8)
			return 0;
		long value = 0;
		int bitsToShift = 0;
		do {
			int offset = position >> 3;
			int bitsLeftInByte = 8 - (position & 7);
			int bitsLeftInItem = end - position;
			int mask = (1 << bitsLeftInByte) - 1;
			value |= (data[offset] & mask) >> (bitsLeftInByte > bitsLeftInItem
					? bitsLeftInByte - bitsLeftInItem : 0);
			position += bitsLeftInByte;
			if (position >= end) 
				break;
			bitsToShift = end - position < 8 ? end - position : 8;
			value <<= bitsToShift;
		} while (true);
		return value;
	}	

	/**
	 * Copies len bits into a new left-aligned array, with a trailing partial byte held in its high
	 * bits. Example: position 4, len 12 over 0xAB 0xCD gives 0xBC, 0xD0.
	 */
	public static byte[] extractBits(byte[] data, int position, int len) {
		int byteStart = position >> 3;
		int nFullBytes = len >> 3;
		int bitOffset = position & 7;
		int bitsLeftInByte = 8 - bitOffset;
		int last_bits_to_read = len & 7;
		int last_byte_bits_to_shift = 8 - last_bits_to_read;
		byte[] bits = new byte[last_bits_to_read > 0
				                ? nFullBytes + 1 : nFullBytes];
		if (bitOffset > 0) {
			for (int i = 0; i < nFullBytes; i++) {
				bits[i] = (byte)((data[byteStart + i] << bitOffset)
						| ((data[byteStart + i + 1] & 0xFF) >> bitsLeftInByte));
			}
		} else {
			System.arraycopy(data, byteStart, bits, 0, nFullBytes);
		}
		if (last_bits_to_read > 0) {
			bits[nFullBytes] = (byte)
					(readBits(data, position + (nFullBytes << 3), last_bits_to_read)
					   << last_byte_bits_to_shift);
		}
		return bits;
	}	

}
