package com.quadetec.android.quadetec.ui.Candlestick;

/**
 * The action-check row of one symbol: its screening result and whether it is still pending.
 * Running it redraws the row's text view, if it has one.
 */
class StateRefreshRunnable implements Runnable {
	private final String symbol;
	private String result = "";
	private boolean pending = true;
	android.widget.TextView view;

	StateRefreshRunnable(String symbol) {
		this.symbol = symbol;
	}

	String getSymbol() {
		return symbol;
	}

	void setResult(String result) {
		this.result = result;
	}

	String getResult() {
		return result;
	}

	void setPending(boolean pending) {
		this.pending = pending;
	}

	boolean isPending() {
		return pending;
	}

	public void run() {
		if (view != null) {
			view.setText(symbol + "  " + (pending ? "..." : result));
		}
	}
}
