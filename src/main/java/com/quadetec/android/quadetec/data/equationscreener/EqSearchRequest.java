/*
 * Builds an equation-screener search packet in request.data from eight positional arguments in
 * request.args. The body is written bit by bit in a fixed order: two constants, the serial, the
 * body length, the code list, a flag byte, the sub-flag, an option byte of 100 and the condition
 * text. Global Quadetec settings then pick the header variant, and fillHeader runs last because it
 * needs the final write position.
 */
package com.quadetec.android.quadetec.data.equationscreener;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.client.RequestSender;
import com.quadetec.android.quadetec.data.client.RequestWriter;
import com.quadetec.android.quadetec.data.format.BitWriter;
import com.quadetec.android.quadetec.data.format.OutgoingPacket;
import com.quadetec.android.quadetec.data.format.PacketType;

class EqSearchRequest implements RequestWriter {
	@Override
    public void writeRequest(OutgoingPacket request)
    {
    	// Slots are read by position; a wrong type fails with ClassCastException, and a null in a
    	// numeric or boolean slot fails on unboxing.
    	Integer[] codes = (Integer[])request.args[0];
    	int itemSize = (Integer)request.args[1];
    	String condition = (String)request.args[2];
    	int subflag = (Integer)request.args[3];
    	int reqSerial = (Integer)request.args[4];
    	int chartPeriod = (Integer)request.args[5];
    	int marketCode = (Integer)request.args[6];
    	boolean watchAlert = (Boolean)request.args[7];
    	// Writing begins at bit 40, so this method leaves the first five bytes of the buffer
    	// alone.
    	BitWriter writer = new BitWriter(request.data, 40);
		writer.writeBits(16, 0x03);
		writer.writeBits(8, 0x80);
		writer.writeBits(16, reqSerial);
		// Body length in bytes: count, codes, flags, sub-flag, option, text length and text
		writer.writeBits(16, 2 + 4 + itemSize + codes.length*2);
    	// One byte holds the count, then two bytes hold each code in array order.
    	writer.writeBits(8, codes.length);
    	for (int i = 0; i < codes.length; ++i) {
    		writer.writeBits(16, codes[i]);
    	}
    	// 0x08 is always set, 0x04 joins it when auto-update is on, and 0x80 joins it when
    	// watchAlert is true; auto-update on with an alert gives 4 + 8 + 128 = 140.
    	if (Quadetec.isAutoUpdateEnabled()) {
    		if (watchAlert) {
    			 writer.writeBits(8, 0x4 + 8 + 128);
    		}
    		else {
    			writer.writeBits(8, 0x4 + 8);
    		}
    	}
    	else {
    		if (watchAlert) {
   			 writer.writeBits(8, 0x8 + 128);
    		}
    		else {
    			writer.writeBits(8, 0x8);
    		}
    	}
    	writer.writeBits(8, subflag);
    	writer.writeBits(8, 100);
    	writer.writeBits(16, itemSize);
    	writer.writeFixedString(condition, itemSize);
    	
    	// Coin promotion takes precedence; otherwise US, China and Taiwan use EqForMonth values
    	// 1–4, 5–8 and 9–12, a nonzero chartPeriod taking the upper pair and marketCode 0 the even
    	// member, so China with chartPeriod 3 and marketCode 0 gives 8.
    	if (Quadetec.isCoinPromo()) {
    		// (position + 7) / 8 rounds the bit position up to whole bytes, e.g. 461 bits become
    		// 58.
    		RequestSender.fillHeader(writer.data, (writer.position + 7) / 8, PacketType.EqForCoin, 1);
    	}
    	else if (Quadetec.isUsMarket()) {
    		if (chartPeriod == 0) {
    			if (marketCode == 0) {
    				RequestSender.fillHeader(writer.data, ((writer.position + 7) / 8), PacketType.EqForMonth, 2);
    			}	
    			else {
    				RequestSender.fillHeader(writer.data, ((writer.position + 7) / 8), PacketType.EqForMonth, 1);	
    			}
    		}
    		else {
    			if (marketCode == 0) {
    				RequestSender.fillHeader(writer.data, ((writer.position + 7) / 8), PacketType.EqForMonth, 4);
    			}	
    			else {
    				RequestSender.fillHeader(writer.data, ((writer.position + 7) / 8), PacketType.EqForMonth, 3);	
    			}
    		}
    	}
    	else if (Quadetec.isChinaMarket()) {
    		if (chartPeriod == 0) {
    			if (marketCode == 0) {
    				RequestSender.fillHeader(writer.data, ((writer.position + 7) / 8), PacketType.EqForMonth, 6);
    			}	
    			else {
    				RequestSender.fillHeader(writer.data, ((writer.position + 7) / 8), PacketType.EqForMonth, 5);	
    			}
    		}
    		else {
    			if (marketCode == 0) {
    				RequestSender.fillHeader(writer.data, ((writer.position + 7) / 8), PacketType.EqForMonth, 8);
    			}	
    			else {
    				RequestSender.fillHeader(writer.data, ((writer.position + 7) / 8), PacketType.EqForMonth, 7);	
    			}
    		}
    	}
    	else if (Quadetec.isTaiwanMarket()) {
    		if (chartPeriod == 0) {
    			if (marketCode == 0) {	
    				RequestSender.fillHeader(writer.data, ((writer.position + 7) / 8), PacketType.EqForMonth, 10);
    			}	
    			else {
    				RequestSender.fillHeader(writer.data, ((writer.position + 7) / 8), PacketType.EqForMonth, 9);	
    			}
    		}
    		else {
    			if (marketCode == 0) {
    				RequestSender.fillHeader(writer.data, ((writer.position + 7) / 8), PacketType.EqForMonth, 12);
    			}	
    			else {
    				RequestSender.fillHeader(writer.data, ((writer.position + 7) / 8), PacketType.EqForMonth, 11);	
    			}
    		}
    	}
    }
    
}
