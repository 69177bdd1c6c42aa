package com.quadetec.android.quadetec.data.client;

/**
 * Polls the connection. Positive input is processed, and zero polls again. A negative value
 * reports the loss and ends the loop.
 */
class ConnectionMonitor implements Runnable {

	@Override
	public void run() {
		Thread thisThread = Thread.currentThread();

		// runs until another thread replaces this one as the monitor
		while (Client.parseThread == thisThread) {
			int val = Client.mainServer.read();

			if (val > 0) {
				Client.dataReceived = true;
				Client.processReceived();
			} else if (val < 0) {
				Client.onConnectionError();
				break;
			}
		}
	}
}
