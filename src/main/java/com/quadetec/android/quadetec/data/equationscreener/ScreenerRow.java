/*
 * A column, row and depth position tied to a PatternScreener; -1 marks each as unset.
 */
package com.quadetec.android.quadetec.data.equationscreener;

public class ScreenerRow {
	public int colIndex;
	public int rowIndex;
	public int depth;
	final PatternScreener owner;

	public ScreenerRow(PatternScreener owner) {
		this.owner = owner;
		this.colIndex = -1;
		this.rowIndex = -1;
		this.depth = -1;
	}

}
