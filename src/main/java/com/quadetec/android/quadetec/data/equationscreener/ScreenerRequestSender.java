/*
 * Writes the arguments from EquationScreener.search into an EOD request packet: the type, the
 * symbols as 6-byte fields, then the length-prefixed expression and a zero byte. It then fills the
 * header with the byte length and market code 1, 2 or 3.
 */
package com.quadetec.android.quadetec.data.equationscreener;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.client.RequestSender;
import com.quadetec.android.quadetec.data.client.RequestWriter;
import com.quadetec.android.quadetec.data.format.BitWriter;
import com.quadetec.android.quadetec.data.format.OutgoingPacket;
import com.quadetec.android.quadetec.data.format.PacketType;

class ScreenerRequestSender implements RequestWriter {

	@Override
	public void writeRequest(OutgoingPacket out) {
		// Writing starts at bit 40, which leaves the first five bytes for fillHeader.
		BitWriter writer = new BitWriter(out.data, 40);	
		int commoditysn = (Integer) out.args[0];
		String[] symbol = (String[]) out.args[1];
		String specialword = (String) out.args[2];
		writer.writeBits(16, 0x03);
		writer.writeBits(8, 0x80);

		writer.writeBits(16, commoditysn);
		// Counts 6 bytes per symbol, 5 fixed bytes (type, symbol count, 16-bit word length,
		// trailing zero) and the expression, so 2 symbols and a 10-character expression give 27.
		writer.writeBits(16, symbol.length * 6 + 5+specialword.length() );

		writer.writeBits(8, commoditysn);
		writer.writeBits(8, symbol.length);

		for (int i = 0; i < symbol.length; ++i)
			writer.writeFixedString(symbol[i], 6);


		int wordlength=	specialword.length();
		writer.writeBits(16, wordlength); 
		writer.writeFixedString(specialword, wordlength);
		writer.writeBits(8, 0x00);

		// (position + 7) / 8 rounds bits up to whole bytes, so 300 bits becomes 38 bytes.
		if(Quadetec.isUsMarket())
		RequestSender.fillHeader(writer.data, (writer.position + 7) / 8,
				PacketType.EOD, 1);
		else if(Quadetec.isTaiwanMarket())
			RequestSender.fillHeader(writer.data, (writer.position + 7) / 8,
					PacketType.EOD, 2);
		else if(Quadetec.isChinaMarket())
			RequestSender.fillHeader(writer.data, (writer.position + 7) / 8,
					PacketType.EOD, 3);
	}
}
