/*
 * Sequential writer that mirrors BaseBitReader, storing bits through BitUtil and moving position
 * forward after each write.
 */
package com.quadetec.android.quadetec.data.format;

public class BitWriter {
	public final byte[] data;
	public int position;

	public BitWriter(byte[] data, int position) {
		this.data = data;
		this.position = position;
	}

	public void writeBits(int len, int value) {
		BitUtil.writeBits(data, position, len, value);
		position += len;
	}		

	public void skipBits(int len) {
		position += len;
	}		
	
	/**
	 * Padding is skipped rather than zeroed, so it reads as the zero terminator that readString
	 * expects only if the buffer was already zero there.
	 */
	public void writeFixedString(String s, int len) {
		final int slen = s.length();
		for (int i = 0; i < len; ++i)
			if (i < slen)
				writeBits(8, s.charAt(i));
			else
				skipBits(8);
	}		
	
	/**
	 * Same layout that BaseBitReader.readPrefixedString reads: one length byte, then one byte per
	 * char.
	 */
	public void writeString(String s) {
		final int slen = s.length();
		writeBits(8, slen);
		for (int i = 0; i < slen; ++i)
			writeBits(8, s.charAt(i));
	}		
}
