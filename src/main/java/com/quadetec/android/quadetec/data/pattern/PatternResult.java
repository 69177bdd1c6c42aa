package com.quadetec.android.quadetec.data.pattern;

/**
 * One symbol a tip pattern was found on: its key (e.g. "2330:TW"), its name and its English name.
 */
public class PatternResult {
	private final String symbol;
	private final String name;
	private final String localizedName;

	public PatternResult(String symbol, String name, String localizedName) {
		this.symbol = symbol;
		this.name = name;
		this.localizedName = localizedName;
	}

	public String getSymbol() {
		return symbol;
	}

	public String getName() {
		return name;
	}

	public String getLocalizedName() {
		return localizedName;
	}
}
