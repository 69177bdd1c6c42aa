/*
 * Serializes the login command: an API version byte, the account ID, a 16-bit server port,
 * length-prefixed password, device ID, app version, platform name and system info, a 32-byte hash
 * of the app ID and a two-letter locale, then writes the header with the final length.
 */
package com.quadetec.android.quadetec.data.client;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.format.AppSettings;
import com.quadetec.android.quadetec.data.format.AppUtil;
import com.quadetec.android.quadetec.data.format.BitUtil;
import com.quadetec.android.quadetec.data.format.LoginStore;
import com.quadetec.android.quadetec.data.format.OutgoingPacket;
import com.quadetec.android.quadetec.data.format.PacketType;
import com.quadetec.android.quadetec.data.format.SecurityUtil;

class LoginQuery implements RequestWriter {
	
	@Override
	public void writeRequest(OutgoingPacket outgoingPacket) {
		// When a skip is pending, both flags are cleared and nothing is written, so this call
		// consumes exactly one skip.
		if(Client.skipRequest) {
			Client.skipRequest=false;
			Client.requestPending = false;
			return;
		}
		// 0-4 packet info

		// 5-6 API Version
		byte[] output = outgoingPacket.data;
		
		String loginId = LoginStore.getAccount();
		String loginPW = AppSettings.getInstance().getAccountKey();
		String macId = AppUtil.getDeviceOrMacId();
		String appId = Client.getAppId();
		String systemInfo = Client.getSystemInfo();
		
		BitUtil.writeBits(output, 40, 8,
				Integer.parseInt("2"));


		// 6-37 Login ID
		BitUtil.writeBits(output, 48, 8, loginId.length());
		// Offsets follow the ID length; a 3-character ID fills bytes 7-9, puts the port at 10-11
		// and the password length at 12.
		int pos = 7;
		for (int i = 0; i < loginId.length(); i++) {
			BitUtil.writeBits(output, pos * 8, 8, loginId.charAt(i));
			pos++;
		}

		// 38-39 Server Port
		BitUtil.writeBits(output, pos * 8, 16, Client.serverPort);
		pos += 2;

		// 40-? Password, length + password
		BitUtil.writeBits(output, pos * 8, 8, loginPW.length());
		pos++;
		for (int i = 0; i < loginPW.length(); i++) {
			BitUtil.writeBits(output, pos * 8, 8, loginPW.charAt(i));
			pos++;
		}

		// Mac Address
		BitUtil.writeBits(output, pos * 8, 8, macId.length());
		pos++;
		for (int i = 0; i < macId.length(); i++) {
			BitUtil.writeBits(output, pos * 8, 8, macId.charAt(i));
			pos++;
		}

		// App Version
		String appVersion = "2.0";
		BitUtil.writeBits(output, pos * 8, 8, appVersion.length());
		pos++;
		for (int i = 0; i < appVersion.length(); i++) {
			BitUtil.writeBits(output, pos * 8, 8, appVersion.charAt(i));
			pos++;
		}

		// Device Info
		String deviceInfo = "Android";
		BitUtil.writeBits(output, pos * 8, 8, deviceInfo.length());
		pos++;
		for (int i = 0; i < deviceInfo.length(); i++) {
			BitUtil.writeBits(output, pos * 8, 8, deviceInfo.charAt(i));
			pos++;
		}

		// System Information
		BitUtil.writeBits(output, pos * 8, 8,
				systemInfo.length());
		pos++;
		for (int i = 0; i < systemInfo.length(); i++) {
			BitUtil
					.writeBits(output, pos * 8, 8, systemInfo
							.charAt(i));
			pos++;
		}

		// Build ID, 32 bytes padded with zeros
		byte[] buf;
		// Session state 2 selects the MD5-then-SHA-256 digest; any other state uses plain SHA-256
		// of the app ID.
		if (Quadetec.sessionState == 2) {
			buf = SecurityUtil.md5ThenSha256(appId);
		} else {
			buf = SecurityUtil.sha256(appId);
		}
		// Exactly 32 bytes are written: a shorter digest is zero-padded and a longer one
		// truncated, so the locale always starts 32 bytes after the system info.
		for (int i = 0; i < 32; i++) {
			if (i < buf.length) {
				BitUtil.writeBits(output, pos * 8, 8, buf[i] & 0xFF);
			} else {
				BitUtil.writeBits(output, pos * 8, 8, 0);
			}
			pos++;
		}

		// Language Locale
		String langLocale = "TW";
		// The locale is written without a length byte, as two raw bytes at the end.
		for (int i = 0; i < langLocale.length(); i++) {
			BitUtil.writeBits(output, pos * 8, 8, langLocale.charAt(i));
			pos++;
		}

		RequestSender.fillHeader(output, pos, PacketType.Command, 15);

	}
}
