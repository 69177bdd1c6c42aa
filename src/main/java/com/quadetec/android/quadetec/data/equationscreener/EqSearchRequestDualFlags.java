/*
 * Builds the equation-screener search packet in the same layout as EqSearchRequest, including the
 * option byte of 100, but takes a ninth request.args slot: a second alert flag that sets bit 0x10
 * in the flag byte. The code list, sub-flag and condition text follow the fixed order. Global
 * market settings decide the header variant given to fillHeader once the body is complete.
 */
package com.quadetec.android.quadetec.data.equationscreener;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.client.RequestSender;
import com.quadetec.android.quadetec.data.client.RequestWriter;
import com.quadetec.android.quadetec.data.format.BitWriter;
import com.quadetec.android.quadetec.data.format.OutgoingPacket;
import com.quadetec.android.quadetec.data.format.PacketType;

class EqSearchRequestDualFlags implements RequestWriter {
	@Override
    public void writeRequest(OutgoingPacket request)
    {
    	// Nine positional slots are read in order, and slot 8 must hold a Boolean; a wrong type
    	// throws during the cast, and a null numeric slot throws during unboxing.
    	Integer[] codes = (Integer[])request.args[0];
    	int itemSize = (Integer)request.args[1];
    	String condition = (String)request.args[2];
    	int subflag = (Integer)request.args[3];
    	int reqSerial = (Integer)request.args[4];
    	int chartPeriod = (Integer)request.args[5];
    	int marketCode = (Integer)request.args[6];
    	boolean watchAlert1 = (Boolean)request.args[7];
    	boolean watchAlert2 = (Boolean)request.args[8];    	
    	// The writer starts at bit 40, so this method does not touch the first five bytes.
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
    	// The four branches cover every alert combination: base 0x08, plus 0x04 for auto-update,
    	// 0x80 for the first alert and 0x10 for the second, so auto-update off with only the
    	// second alert writes 24.
    	if (Quadetec.isAutoUpdateEnabled()) {
    		if (watchAlert1 && watchAlert2) {
    			 writer.writeBits(8, 0x4 + 8 + 128 + 16);
    		}
    		else if (watchAlert1 && !watchAlert2)
    		{
    			writer.writeBits(8, 0x4 + 8 + 128);
    		}
    		else if (!watchAlert1 && watchAlert2){
   			 	writer.writeBits(8, 0x4 + 8 + 16);
    		}
    		else if (!watchAlert1 && !watchAlert2){
    			writer.writeBits(8, 0x4 + 8);
    		}
    	}
    	else {
    		if (watchAlert1 && watchAlert2) {
   			 writer.writeBits(8, 0x8 + 128 + 16);
    		}
    		else if (watchAlert1 && !watchAlert2) {
    			writer.writeBits(8, 0x8 + 128);
    		}
    		else if (!watchAlert1 && watchAlert2) {
      			 writer.writeBits(8, 0x8 + 16);
       		}
    		else if (!watchAlert1 && !watchAlert2) {
       			writer.writeBits(8, 0x8);
       		}
    	}
    	writer.writeBits(8, subflag);
    	writer.writeBits(8, 100);
    	writer.writeBits(16, itemSize);
    	writer.writeFixedString(condition, itemSize);
    	// Coin promotion wins; otherwise US, China and Taiwan take EqForMonth values 1–4, 5–8 and
    	// 9–12, with a nonzero chartPeriod using the upper pair and marketCode 0 the even value,
    	// e.g. Taiwan, chartPeriod 0, marketCode 0 gives 10.
    	if (Quadetec.isCoinPromo()) {
    		// Rounding the bit position up with (position + 7) / 8 yields whole bytes, e.g. 448
    		// bits stay 56.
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
