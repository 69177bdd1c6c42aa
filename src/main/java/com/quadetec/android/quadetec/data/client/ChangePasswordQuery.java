/*
 * Builds the change-password command: the new password bytes passed in args[0] are copied from
 * byte 6, fixed values go at bytes 5 and 38, and the header declares a 39-byte packet (0x27) of
 * command type 3.
 */
package com.quadetec.android.quadetec.data.client;

import android.util.Log;

import com.quadetec.android.quadetec.data.format.OutgoingPacket;
import com.quadetec.android.quadetec.data.format.PacketType;

public class ChangePasswordQuery implements RequestWriter {
	
	@Override
	public void writeRequest(OutgoingPacket outgoingPacket) {
		// 0-4 Packet info
		
		byte[] output = outgoingPacket.data;
		byte[] os_output_data = (byte[])outgoingPacket.args[0];
		
		// 6-38 Password New
		output[5]=99;
		System.arraycopy(os_output_data, 0, output, 6, os_output_data.length);
		
		// 39 Flag
		output[38]=104;
		
		RequestSender.fillHeader(output,0x27,PacketType.Command,3);
		Log.d("ChangePassword","QueryOfChangePassword");
	}

}
