/*
 * Builds the same equation-screener search packet as EqSearchRequest from the same eight
 * request.args slots, with one difference: the option byte after the sub-flag is 0 instead of 100.
 * After the two constants and the serial, the fields follow in order: body length, code list, flag
 * byte, sub-flag, option, text length and condition text. Global market settings then choose the
 * header passed to fillHeader.
 */
package com.quadetec.android.quadetec.data.equationscreener;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.client.RequestSender;
import com.quadetec.android.quadetec.data.client.RequestWriter;
import com.quadetec.android.quadetec.data.format.BitWriter;
import com.quadetec.android.quadetec.data.format.OutgoingPacket;
import com.quadetec.android.quadetec.data.format.PacketType;

class EqSearchRequestAlt implements RequestWriter {
	@Override
    public void writeRequest(OutgoingPacket request)
    {
		// Positional slots; a mismatched type throws ClassCastException, and a null numeric or
		// boolean slot throws on unboxing.
		Integer[] codes = (Integer[])request.args[0];
    	int itemSize = (Integer)request.args[1];
    	String condition = (String)request.args[2];
    	int subflag = (Integer)request.args[3];
    	int reqSerial = (Integer)request.args[4];
    	int chartPeriod = (Integer)request.args[5];
    	int marketCode = (Integer)request.args[6];
    	boolean watchAlert = (Boolean)request.args[7];
    	// Bits before position 40, the first five bytes, are not written here.
    	BitWriter writer = new BitWriter(request.data, 40);
		writer.writeBits(16, 0x03);
		writer.writeBits(8, 0x80);
		writer.writeBits(16, reqSerial);
		// Body length in bytes: count, codes, flags, sub-flag, option, text length and text
		writer.writeBits(16, 2 + 4 + itemSize + codes.length*2);
    	writer.writeBits(8, codes.length);
    	for (int i = 0; i < codes.length; ++i) {
    		writer.writeBits(16, codes[i]);
    	}
    	// The flag byte is 0x08 plus 0x04 for auto-update and 0x80 for watchAlert; with
    	// auto-update off and no alert it is just 8.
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
    	writer.writeBits(8, 0);
    	writer.writeBits(16, itemSize);
    	writer.writeFixedString(condition, itemSize);
    	
    	// EqForCoin with 1 when the coin promotion is on; otherwise EqForMonth with US 1–4, China
    	// 5–8 and Taiwan 9–12, where chartPeriod 0 takes the lower pair and a nonzero marketCode
    	// the odd member, e.g. US, chartPeriod 0, marketCode 5 gives 1.
    	if (Quadetec.isCoinPromo()) {
    		// The byte length passed is the bit position rounded up, so 457 bits become (457 + 7)
    		// / 8 = 58.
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
