/*
 * Serializes the logout command from the stored account, device ID, client version, current auth
 * token, system info and locale tag, each as a length byte followed by one byte per character,
 * then writes a header with the final length and command 2.
 */
package com.quadetec.android.quadetec.data.client;

import com.quadetec.android.quadetec.data.format.AppUtil;
import com.quadetec.android.quadetec.data.format.BitUtil;
import com.quadetec.android.quadetec.data.format.LoginStore;
import com.quadetec.android.quadetec.data.format.OutgoingPacket;
import com.quadetec.android.quadetec.data.format.PacketType;

class LogoutQuery implements RequestWriter {
	
	@Override
	public void writeRequest(OutgoingPacket outgoingPacket) {
		// A pending skip is consumed here, clearing both flags without writing the packet.
		if(Client.skipRequest) {
			Client.skipRequest=false;
			Client.requestPending = false;
			return;
		}
		// 0-4 Packet info
		byte[] output = outgoingPacket.data;
		
		String zoneId = LoginStore.getAccount();
		// With no stored account the method returns before any body or header is written.
		if((zoneId==null)||zoneId.equals("")) return;
		
		String loginId = LoginStore.getAccount();
		String macId = AppUtil.getDeviceOrMacId();
		String appVersion = Client.getClientVersion();
		String sessionId = Client.getAuthClient().getAuthInfo().getToken();
		String deviceInfo =  Client.getSystemInfo();
		String langLocale = Client.getLocaleTag();
		

		// 6-37 Zone ID
		BitUtil.writeBits(output, 40, 8,
				zoneId.length());
		// The account appears twice, as zone ID and login ID; with account "ab" byte 5 is 2, bytes
		// 6-7 hold it, byte 8 is 2 again and bytes 9-10 repeat it.
		int pos = 6;
		for (int i = 0; i < zoneId.length(); i++) {
			BitUtil.writeBits(output, pos * 8, 8, zoneId.charAt(i));
			pos++;
		}

		// Login ID
		BitUtil.writeBits(output, pos * 8, 8, loginId.length());
		pos++;
		for (int i = 0; i < loginId.length(); i++) {
			BitUtil.writeBits(output, pos * 8, 8, loginId.charAt(i));
			pos++;
		}

		// Mac ID
		if (macId == null) macId = "";
			// A null device ID is sent as a zero length byte with no characters.
			BitUtil.writeBits(output, pos * 8, 8, macId.length());
		pos++;
		for (int i = 0; i < macId.length(); i++) {
			BitUtil.writeBits(output, pos * 8, 8, macId.charAt(i));
			pos++;
		}

		// App Version
		BitUtil.writeBits(output, pos * 8, 8, appVersion.length());
		pos++;
		for (int i = 0; i < appVersion.length(); i++) {
			BitUtil.writeBits(output, pos * 8, 8, appVersion.charAt(i));
			pos++;
		}

		// Login Session
		BitUtil.writeBits(output, pos * 8, 8, sessionId.length());
		pos++;
		for (int i = 0; i < sessionId.length(); i++) {
			BitUtil.writeBits(output, pos * 8, 8, sessionId.charAt(i));
			pos++;
		}

		// Device Info
		BitUtil.writeBits(output, pos * 8, 8, deviceInfo.length());
		pos++;
		for (int i = 0; i < deviceInfo.length(); i++) {
			BitUtil.writeBits(output, pos * 8, 8, deviceInfo.charAt(i));
			pos++;
		}

		// Language Locale
		BitUtil.writeBits(output, pos * 8, 8,
				langLocale.length());
		pos++;
		for (int i = 0; i < langLocale.length(); i++) {
			BitUtil.writeBits(output, pos * 8, 8,
					langLocale.charAt(i));
			pos++;
		}
		
		RequestSender.fillHeader(output, pos, PacketType.bCommand, 2);
	}
}
