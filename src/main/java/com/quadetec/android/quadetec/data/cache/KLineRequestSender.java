/*
 * Serializes a K-line history request. It writes the symbol as "exchange:code", the period code, a
 * zero start key and a method byte, and only for methods 1 and 3 a revision limit and a row limit.
 * It then fills the header with the byte length. packet.args must hold a StockEntry, a Period and
 * three Integers, in that order.
 */
package com.quadetec.android.quadetec.data.cache;

import android.util.Log;

import com.quadetec.android.quadetec.data.client.RequestSender;
import com.quadetec.android.quadetec.data.client.RequestWriter;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.format.BitWriter;
import com.quadetec.android.quadetec.data.format.OutgoingPacket;
import com.quadetec.android.quadetec.data.format.PacketType;

class KLineRequestSender implements RequestWriter {		
	@Override public void writeRequest(OutgoingPacket packet) {		
		// Writing starts at bit 40, leaving the first five bytes for the header.
		BitWriter writer = new BitWriter(packet.data, 5 * 8);		
		StockEntry entry = (StockEntry)packet.args[0];
		Period period = (Period)packet.args[1];
		
		int method = (Integer)packet.args[2];	
		int maxRevision = (Integer)packet.args[3];	
		int maxRow = (Integer)packet.args[4];
		
		writer.writeString( entry.getExchange() + ":" + entry.getCode() );
		writer.writeBits( 8, period.getCode() );				
		writer.writeBits( 32, 0 ); /* start row key, 0 returns entire set of history */
		
		writer.writeBits( 8, method );

		if(method == 1 || method == 3){
			writer.writeBits( 8, maxRevision );
			writer.writeBits( 16, maxRow );
		}
		
		Log.e("devlog4", "sysmbolId" + entry.getExchange() + ":" + entry.getCode() + "mperiod" + period.name());
		// The bit count is rounded up to whole bytes, so 83 bits give 11.
		int length = (writer.position + 7)/8;		
		/*
			send message to server 
		*/ 
		RequestSender.fillHeader(writer.data, length, PacketType.EOD, 11);
	}
}
