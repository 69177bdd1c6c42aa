/*
 * Sequential reader over a byte array addressed in bits, most significant bit first, with each
 * read done by BitUtil and position then advanced by the bits consumed. readBits and readLong past
 * the end return 0 but still move position.
 */
package com.quadetec.android.quadetec.data.format;

import java.io.UnsupportedEncodingException;

public class BaseBitReader {
	public final byte[] data;
	/**
	 * Bit offset into data, not a byte offset.
	 */
	public int position;
	
	public BaseBitReader(byte[] data, int position) {
		this.data = data;
		this.position = position;
	}
	
	public BaseBitReader(byte[] data) {
		this(data, 0);
	}
	
	public int readBits(int len) {
		int result = BitUtil.readBits(data, position, len);
		position += len;
		return result;
	}
	
	public long readLong(int len) {
		long result = BitUtil.readLongBits(data, position, len);
		position += len;
		return result;
	}
	
	public void skipBits(int len) {
		position += len;
	}
	
	public byte[] readBytes(int len) {
		byte[] bytes = BitUtil.extractBits(data, position, len);
		position += len;
		return bytes;
	}
	
	/**
	 * Consumes all len bytes as a fixed-width field but ends the string at the first zero byte.
	 * Example: len 5 over A, B, 0, 0, 0 gives "AB" and moves 40 bits. An unknown charset gives "".
	 */
	public String readString(int len, String charSet) {
		byte[] strData = new byte[len];
		for (int i = 0; i < strData.length; ++i) {
			final byte ch = (byte)readBits(8);
			if (ch != 0)
				strData[i] = ch;
			else if (len == strData.length)
				len = i;
		}
		String result;
		try {
			result = new String(strData, 0, len, charSet);
		} catch (UnsupportedEncodingException e) {
			result = "";
			e.printStackTrace();
		}
		return result;
	}
	
	public String readUtf8(int len) {
		return readString(len, "UTF8");
	}
	
	/**
	 * One length byte, so at most 255 bytes follow.
	 */
	public String readPrefixedString() {
		int len = readBits(8);
		return readUtf8(len);
	}
	
	public void skipBytes(int len) {
		skipBits(len * 8);
	}

	public void skipPrefixedBytes() {
		int len = readBits(8);
		skipBytes(len);
	}
}
