/*
 * Reads incoming SMS and, when a body holds codeMarker and accountMarker followed by enough
 * characters, builds a signup URL from them. The account is the 10 characters after accountMarker
 * and the code is the 4 characters after codeMarker. Both go into urlFormat, and the handler
 * receives the result in a Bundle under the key "url". register must come before unregister has
 * any effect, because the registered flag gates it. Only the first matching message in a broadcast
 * is used.
 */
package com.quadetec.android.q98.sms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.SmsMessage;

public class SignupSmsReceiver extends BroadcastReceiver {
	private final String codeMarker = "認證碼";
	private final String accountMarker = "帳號";
	private final String urlFormat = "https://www.stockapp.example/twleads/signup_step3.php?forapp=1&phone=%1$s&code=%2$s&sms=sms2s4";
	/**
	 * Only used to get the application context for registering and unregistering.
	 */
	private Context context;
	/**
	 * When null, matching messages are parsed but no Message is posted.
	 */
	private Handler handler = null;
	private boolean registered = false;

	public SignupSmsReceiver(Context ctx, Handler handler) {
		this.handler = handler;
		this.context = ctx;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("android.provider.Telephony.SMS_RECEIVED".equals(intent.getAction())) {
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				// Every PDU is one message part, and each is checked separately, so markers that
				// span two parts are not found.
				Object[] pdus = (Object[]) bundle.get("pdus");
				SmsMessage[] messages = new SmsMessage[pdus.length];
				for (int i = 0; i < pdus.length; i++) {
					messages[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);
					String content = messages[i].getMessageBody();

					if (matchesSms(content)) {
						Bundle data = new Bundle();
						// The positional indexes put the account in the %1$s slot and the code in
						// the %2$s slot.
						data.putString("url", String.format(urlFormat, extractAccount(content), extractCode(content)));

						if (handler != null) {
							Message msg = new Message();
							msg.setData(data);
							handler.sendMessage(msg);
						}

						// Once one part matches, the remaining parts of the broadcast are skipped.
						break;
					}
				}
			}
		}
	}
	
	public void register() {
		// Registers on the application context, so the receiver does not depend on the lifetime of
		// ctx.
		registered = true;
		context.getApplicationContext().registerReceiver(this,
				new IntentFilter("android.provider.Telephony.SMS_RECEIVED"));
	}
	
	public void unregister() {
		if (registered) {
			registered = false;
			context.getApplicationContext().unregisterReceiver(this);
		}
	}

	/**
	 * Both markers must appear, and the first occurrence of each must be followed by enough
	 * characters. If accountMarker is at index 0, the body needs at least accountMarker.length() +
	 * 10 characters.
	 */
	private boolean matchesSms(String smsCorpus) {
		return (smsCorpus.contains(codeMarker) && smsCorpus.contains(accountMarker)
				&& smsCorpus.length() >= smsCorpus.indexOf(codeMarker) + codeMarker.length() + 4
				&& smsCorpus.length() >= smsCorpus.indexOf(accountMarker) + accountMarker.length() + 10);
	}

	private String extractCode(String smsCorpus) {
		// Takes exactly 4 characters after the first codeMarker, including any spaces or
		// punctuation placed there.
		int start = smsCorpus.indexOf(codeMarker) + codeMarker.length();
		String code = smsCorpus.substring(start, start + 4);

		return code;
	}

	private String extractAccount(String smsCorpus) {
		// Takes exactly 10 characters after the first accountMarker, with no trimming or
		// validation.
		int start = smsCorpus.indexOf(accountMarker) + accountMarker.length();
		String account = smsCorpus.substring(start, start + 10);

		return account;
	}
}
